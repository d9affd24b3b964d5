/*
 * Concrete binding for the parameter-setting item: it finds the layout's views, tracks which
 * inputs changed in a bit set, and on each binding pass turns those inputs into text and
 * visibility. Setters store a value, set its dirty bit, send a property-change notice and request
 * a rebind. executeBindings later copies and clears the bits under the same lock and updates only
 * the views whose inputs are marked. The parameter name is split on spaces into up to five parts:
 * parts 0 and 1 become label text, and a part spelled "null" hides one row or checkbox, while
 * channel and device name go straight into two labels.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class ActivityParamSettingItemBindingImpl extends ActivityParamSettingItemBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 10 to 24 of the bindings array. Slots 0 to 9 are filled by
        // mapBindings from view tags, which gives 25 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressbar, 10);
        sViewsWithIds.put(R.id.ll_device, 11);
        sViewsWithIds.put(R.id.ll_channel, 12);
        sViewsWithIds.put(R.id.fourNumPicker_warnThreshold, 13);
        sViewsWithIds.put(R.id.fourNumPicker_actThreshold, 14);
        sViewsWithIds.put(R.id.fourNumPicker_actTime, 15);
        sViewsWithIds.put(R.id.ll_enable, 16);
        sViewsWithIds.put(R.id.ll_chConfig_ccoid, 17);
        sViewsWithIds.put(R.id.et_ccoid, 18);
        sViewsWithIds.put(R.id.ll_chConfig_meterId, 19);
        sViewsWithIds.put(R.id.et_meterId, 20);
        sViewsWithIds.put(R.id.tv_set, 21);
        sViewsWithIds.put(R.id.tv_get, 22);
        sViewsWithIds.put(R.id.cb_broadcast, 23);
        sViewsWithIds.put(R.id.tv_tip, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows deviceName; it has no public field because only this class writes it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows channel.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows part 0 of the space-split parameter name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows part 1 of the space-split parameter name.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Collects the views into a 25-slot array with mapBindings; the size must cover the highest
     * index in sViewsWithIds (24) plus one. The private constructor then hands the slots out.
     */
    public ActivityParamSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityParamSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding observes no observable objects, only plain strings set
        // through setters. Each index must match the slot its view was stored in; for example,
        // slot 9 is cbActEnable, slot 8 is cbWarnEnable and slot 3 is llWarnThreshold.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (com.jp.widget.FourNumPickerLayout) bindings[14]
            , (com.jp.widget.FourNumPickerLayout) bindings[15]
            , (com.jp.widget.FourNumPickerLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            );
        // These views were found through their tags in mapBindings; their tags are cleared once
        // they are held in fields.
        this.cbActEnable.setTag(null);
        this.cbWarnEnable.setTag(null);
        this.llActThreshold.setTag(null);
        this.llTime.setTag(null);
        this.llWarnThreshold.setTag(null);
        // Views with binding expressions but no public field are kept privately, cast from their
        // slots.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view later.
        setRootTag(root);
        // Schedules a first full pass, so every view gets its initial text and visibility even if
        // no setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x8 rather than OR-ing it in, which also drops the all-ones
     * start value. Every update mask below (0x9, 0xa, 0xc) includes 0x8, so the next pass
     * refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears mDirtyFlags, and true again
     * after any setter or invalidateAll until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter; each id is the same one that setter passes
     * to notifyPropertyChanged. An unknown id returns false and changes nothing, and a non-String
     * value for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setParamName((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setChannel((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the dirty bit is set, so a pass that sees bit 0x1 also sees the
     * new name. The bit is set under the lock that executeBindings uses to copy and clear the
     * flags, so a change made during a pass stays set for the next pass instead of being lost.
     */
    @Override
    public void setParamName(@Nullable java.lang.String ParamName) {
        this.mParamName = ParamName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Same order as setParamName, using bit 0x2. Only mboundView2 depends on this bit.
     */
    @Override
    public void setChannel(@Nullable java.lang.String Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Same order, using bit 0x4. Only mboundView1 depends on this bit.
     */
    @Override
    public void setDeviceName(@Nullable java.lang.String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Copies and clears the dirty bits as one step, then recomputes only what the marked inputs
     * feed. Example: after setChannel alone the copy is 0x2, so only the 0xa test passes and only
     * mboundView2 is updated, and all parameter-name work is skipped.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the whole pass works from a single set of values even if a
        // setter runs while it is in progress.
        java.lang.String paramName = mParamName;
        java.lang.String channel = mChannel;
        java.lang.String deviceName = mDeviceName;

        java.lang.String[] paramNameJavaLangStringSplitSpaceJavaLangStringGetter = null;
        boolean paramNameJavaLangStringNull = false;
        java.lang.String paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull = null;
        java.lang.String paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull1 = null;
        java.lang.String paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull2 = null;
        java.lang.String paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull3 = null;
        java.lang.String paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull4 = null;
        int paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNullViewGONEViewVISIBLE = 0;
        int paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNullViewGONEViewVISIBLE = 0;
        int paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNullViewGONEViewVISIBLE = 0;
        int paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNullViewGONEViewVISIBLE = 0;
        int paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNullViewGONEViewVISIBLE = 0;
        boolean paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull = false;
        boolean paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull = false;
        boolean paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull = false;
        boolean paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull = false;
        boolean paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull = false;

        // Parameter-name work runs when the copy has bit 0x1 (paramName set) or bit 0x8 (full
        // invalidate).
        if ((dirtyFlags & 0x9L) != 0) {



                // split(" ") breaks on each single space, so two spaces in a row produce an empty
                // part; a null name leaves the array null.
                if (paramName != null) {
                    // read paramName.split(" ")
                    paramNameJavaLangStringSplitSpaceJavaLangStringGetter = paramName.split(" ");
                }
                // read paramName == null
                paramNameJavaLangStringNull = (paramName) == (null);
            // These extra bits live only in the local copy. For a non-null name, 0x40000, 0x10000,
            // 0x10, 0x100000 and 0x40 gate the "null" tests of parts 0, 1, 2, 3 and 4 below; a
            // null name sets a different group of bits, so all five tests are skipped.
            if((dirtyFlags & 0x9L) != 0) {
                if(paramNameJavaLangStringNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }


            // getFromArray returns null for an index past the end, so a one-part name gives part 1
            // as null instead of throwing.
            if (paramNameJavaLangStringSplitSpaceJavaLangStringGetter != null) {
                // read paramName.split(" ")[0]
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull = getFromArray(paramNameJavaLangStringSplitSpaceJavaLangStringGetter, 0);
                // read paramName.split(" ")[1]
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull1 = getFromArray(paramNameJavaLangStringSplitSpaceJavaLangStringGetter, 1);
            }
        }
        // Each flag starts false; only the exact text "null" in that part makes it true, and a
        // missing (null) part compares false, so its view stays visible.
        paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull = false;
        // Part 4 is read here only, and only for a non-null name.
        if ((dirtyFlags & 0x40L) != 0) {
            if (paramNameJavaLangStringSplitSpaceJavaLangStringGetter != null) {
                // read paramName.split(" ")[4]
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull4 = getFromArray(paramNameJavaLangStringSplitSpaceJavaLangStringGetter, 4);
            }


            // read ("null").equals(paramName.split(" ")[4])
            paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull = ("null").equals(paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull4);
        }
        paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull = false;
        if ((dirtyFlags & 0x100000L) != 0) {
            if (paramNameJavaLangStringSplitSpaceJavaLangStringGetter != null) {
                // read paramName.split(" ")[3]
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull3 = getFromArray(paramNameJavaLangStringSplitSpaceJavaLangStringGetter, 3);
            }


            // read ("null").equals(paramName.split(" ")[3])
            paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull = ("null").equals(paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull3);
        }
        paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull = false;
        // Part 1 was already read above, so this block only compares it.
        if ((dirtyFlags & 0x10000L) != 0) {



            // read ("null").equals(paramName.split(" ")[1])
            paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull = ("null").equals(paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull1);
        }
        paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull = false;
        // Part 2 is read here only, and only for a non-null name.
        if ((dirtyFlags & 0x10L) != 0) {
            if (paramNameJavaLangStringSplitSpaceJavaLangStringGetter != null) {
                // read paramName.split(" ")[2]
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull2 = getFromArray(paramNameJavaLangStringSplitSpaceJavaLangStringGetter, 2);
            }


            // read ("null").equals(paramName.split(" ")[2])
            paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull = ("null").equals(paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull2);
        }
        paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull = false;
        // Part 0 was already read above, so this block only compares it.
        if ((dirtyFlags & 0x40000L) != 0) {



            // read ("null").equals(paramName.split(" ")[0])
            paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull = ("null").equals(paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull);
        }

        // A null paramName forces all five flags true, which hides every optional row and
        // checkbox. Otherwise each flag is that part's "null" test. Example: "A B null C null"
        // splits into A, B, null, C, null, so llTime (part 2) and cbActEnable (part 4) become GONE
        // and the other three stay VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

                // read (paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull)
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull = ((paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull));
                // read (paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull)
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull = ((paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull));
                // read (paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull)
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull = ((paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull));
                // read (paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull)
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull = ((paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull));
                // read (paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull)
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull = ((paramNameJavaLangStringNull) ? (true) : (paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull));
                if((dirtyFlags & 0x9L) != 0) {
                    if(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read ("null").equals(paramName.split(" ")[n]) ? View.GONE : View.VISIBLE
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNullViewGONEViewVISIBLE = ((paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNullViewGONEViewVISIBLE = ((paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNullViewGONEViewVISIBLE = ((paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNullViewGONEViewVISIBLE = ((paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNullViewGONEViewVISIBLE = ((paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Part 4 drives cbActEnable, part 3 cbWarnEnable, part 1 llActThreshold, part 2 llTime and
        // part 0 llWarnThreshold. Parts 0 and 1 are also shown as text in mboundView4 and
        // mboundView6, even when a part reads "null" and hides its row.
        if ((dirtyFlags & 0x9L) != 0) {

            this.cbActEnable.setVisibility(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals4JavaLangStringNullViewGONEViewVISIBLE);
            this.cbWarnEnable.setVisibility(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals3JavaLangStringNullViewGONEViewVISIBLE);
            this.llActThreshold.setVisibility(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals1JavaLangStringNullViewGONEViewVISIBLE);
            this.llTime.setVisibility(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals2JavaLangStringNullViewGONEViewVISIBLE);
            this.llWarnThreshold.setVisibility(paramNameJavaLangStringSplitSpaceJavaLangStringGetterEquals0JavaLangStringNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, paramNameJavaLangStringSplitSpaceJavaLangStringGetterJavaLangStringNull1);
        }
        // Mask 0xc: deviceName changed or full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceName);
        }
        // Mask 0xa: channel changed or full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, channel);
        }
    }
    /**
     * No observable fields are registered (the local count is 0), so there is never a field change
     * to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paramName
        flag 1 (0x2L): channel
        flag 2 (0x4L): deviceName
        flag 3 (0x8L): null
flag mapping end*/
}
