/*
 * Binds one option row whose four included sub-layouts (switch, enable, load limit, min power) are
 * shown or hidden based on five nullable inputs. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings then copies and clears those bits under the lock and sets
 * only the root visibilities whose inputs changed. For each include, a non-null Boolean decides
 * VISIBLE or GONE directly, while a null Boolean defers to whether dataType equals that include's
 * number (1 switch, 2 enable, 3 load limit, 4 min power). The included bindings are invalidated,
 * given lifecycle owners and executed together with this one.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FunctionOptionItemBindingImpl extends FunctionOptionItemBinding  {

    /**
     * Declares that view slot 0 (the root) holds four includes, placed in binding slots 1–4 in the
     * order switch, enable, load limit, min power. The layout array must stay index-aligned with
     * the name and slot arrays.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 is the total slot count and must equal the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"function_option_item_switch", "function_option_item_enable", "function_option_load_limit", "function_option_min_power"},
            new int[] {1, 2, 3, 4},
            new int[] {net.dalvovel.duobao.R.layout.function_option_item_switch,
                net.dalvovel.duobao.R.layout.function_option_item_enable,
                net.dalvovel.duobao.R.layout.function_option_load_limit,
                net.dalvovel.duobao.R.layout.function_option_min_power});
        // Maps view ids that have no bindings of their own to slots 5–9, after the include slots.
        // The private constructor reads these exact indices, so changing a number here means
        // changing the matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.dalvovel.duobao.R.id.rl_top, 5);
        sViewsWithIds.put(net.dalvovel.duobao.R.id.cb_enable, 6);
        sViewsWithIds.put(net.dalvovel.duobao.R.id.tv_text, 7);
        sViewsWithIds.put(net.dalvovel.duobao.R.id.tv_set_func, 8);
        sViewsWithIds.put(net.dalvovel.duobao.R.id.tv_get_func, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated root and fills a 10-element array indexed by the slot numbers
     * above, which the private constructor then unpacks.
     */
    public FunctionOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FunctionOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching the four localFieldId cases in onFieldChange.
        // Each cast pulls a view or included binding out of its slot, so an index that disagrees
        // with sIncludes or sViewsWithIds fails with ClassCastException or a null view.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[6]
            , (net.dalvovel.duobao.databinding.FunctionOptionItemEnableBinding) bindings[2]
            , (net.dalvovel.duobao.databinding.FunctionOptionLoadLimitBinding) bindings[3]
            , (net.dalvovel.duobao.databinding.FunctionOptionMinPowerBinding) bindings[4]
            , (net.dalvovel.duobao.databinding.FunctionOptionItemSwitchBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Attaches each included binding to this one so that their rebind requests are routed
        // through this binding.
        setContainedBinding(this.incEnable);
        setContainedBinding(this.incLoadLimit);
        setContainedBinding(this.incMinPower);
        setContainedBinding(this.incSwitch);
        // The root LinearLayout sits in slot 0. Its tag is cleared, and setRootTag records this
        // binding on the root view so the binding can later be looked up from that view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field above is set before the first rebind is scheduled; it
        // replaces the all-ones initial flags with 0x200 alone.
        invalidateAll();
    }

    /**
     * Sets only bit 0x200, which all four visibility masks (0x290, 0x2a0, 0x2c0, 0x380) share, so
     * the next pass recomputes every include's visibility. The includes are invalidated too, so
     * they also rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        incSwitch.invalidateAll();
        incEnable.invalidateAll();
        incLoadLimit.invalidateAll();
        incMinPower.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then each include in turn. It returns
     * true at the first sign of pending work and false only when all five are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incSwitch.hasPendingBindings()) {
            return true;
        }
        if (incEnable.hasPendingBindings()) {
            return true;
        }
        if (incLoadLimit.hasPendingBindings()) {
            return true;
        }
        if (incMinPower.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its setter and returns false for any id not listed. A value of
     * the wrong type for a listed id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setBShowNicesPinner((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setBShowCheckbox((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setBShowTextView((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setDataType((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setBShowRadiobutton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the five setters follows the same steps: store the value, OR in its own bit under
     * the lock (0x10, 0x20, 0x40, 0x80, 0x100 in order), notify observers with the id setVariable
     * uses, then schedule a rebind. dataType's bit 0x80 is in every visibility mask, so setting it
     * can change all four includes at once.
     */
    @Override
    public void setBShowNicesPinner(@Nullable java.lang.Boolean BShowNicesPinner) {
        this.mBShowNicesPinner = BShowNicesPinner;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBShowCheckbox(@Nullable java.lang.Boolean BShowCheckbox) {
        this.mBShowCheckbox = BShowCheckbox;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBShowTextView(@Nullable java.lang.Boolean BShowTextView) {
        this.mBShowTextView = BShowTextView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDataType(@Nullable java.lang.Integer dataType) {
        this.mDataType = dataType;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setBShowRadiobutton(@Nullable java.lang.Boolean BShowRadiobutton) {
        this.mBShowRadiobutton = BShowRadiobutton;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all four includes so they observe against the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.incSwitch.setLifecycleOwner(lifecycleOwner);
        this.incEnable.setLifecycleOwner(lifecycleOwner);
        this.incLoadLimit.setLifecycleOwner(lifecycleOwner);
        this.incMinPower.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field slot 0–3 to the handler for the include in that slot. The
     * slot order here (switch, enable, min power, load limit) differs from the include order in
     * sIncludes. Unknown slots return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncSwitch((net.dalvovel.duobao.databinding.FunctionOptionItemSwitchBinding) object, fieldId);
            case 1 :
                return onChangeIncEnable((net.dalvovel.duobao.databinding.FunctionOptionItemEnableBinding) object, fieldId);
            case 2 :
                return onChangeIncMinPower((net.dalvovel.duobao.databinding.FunctionOptionMinPowerBinding) object, fieldId);
            case 3 :
                return onChangeIncLoadLimit((net.dalvovel.duobao.databinding.FunctionOptionLoadLimitBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets the include's bit and returns true so a rebind is
     * requested; any other field id is ignored. The three handlers below do the same with bits
     * 0x2, 0x4 and 0x8.
     */
    private boolean onChangeIncSwitch(net.dalvovel.duobao.databinding.FunctionOptionItemSwitchBinding IncSwitch, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncEnable(net.dalvovel.duobao.databinding.FunctionOptionItemEnableBinding IncEnable, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncMinPower(net.dalvovel.duobao.databinding.FunctionOptionMinPowerBinding IncMinPower, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncLoadLimit(net.dalvovel.duobao.databinding.FunctionOptionLoadLimitBinding IncLoadLimit, int fieldId) {
        if (fieldId == net.dalvovel.duobao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock before reading anything. A setter that
     * races with this pass therefore leaves its bit for the next pass instead of losing it. The
     * rest of the method uses only the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works from one consistent set
        // of values.
        java.lang.Boolean bShowNicesPinner = mBShowNicesPinner;
        boolean bShowNicesPinnerJavaLangObjectNull = false;
        java.lang.Boolean bShowCheckbox = mBShowCheckbox;
        boolean bShowCheckboxJavaLangObjectNull = false;
        java.lang.Boolean bShowTextView = mBShowTextView;
        boolean bShowTextViewJavaLangObjectNull = false;
        java.lang.Integer dataType = mDataType;
        java.lang.Boolean bShowRadiobutton = mBShowRadiobutton;
        boolean bShowRadiobuttonJavaLangObjectNull = false;
        boolean safeUnboxBShowNicesPinner = false;
        int bShowNicesPinnerViewVISIBLEViewGONE = 0;
        boolean safeUnboxBShowCheckbox = false;
        int bShowCheckboxViewVISIBLEViewGONE = 0;
        boolean safeUnboxBShowTextView = false;
        int bShowTextViewViewVISIBLEViewGONE = 0;
        boolean safeUnboxBShowRadiobutton = false;
        int bShowRadiobuttonViewVISIBLEViewGONE = 0;
        int safeUnboxDataType = 0;
        boolean dataTypeInt1 = false;
        int dataTypeInt1ViewVISIBLEViewGONE = 0;
        boolean dataTypeInt2 = false;
        int dataTypeInt2ViewVISIBLEViewGONE = 0;
        boolean dataTypeInt3 = false;
        int dataTypeInt3ViewVISIBLEViewGONE = 0;
        boolean dataTypeInt4 = false;
        int dataTypeInt4ViewVISIBLEViewGONE = 0;
        int incEnableVisibility = 0;
        int incLoadLimitVisibility = 0;
        int incMinPowerVisibility = 0;
        int incSwitchVisibility = 0;

        // Mask 0x290 is invalidate (0x200), dataType (0x80) and the NicesPinner flag (0x10). A
        // null flag adds 0x8000, which later asks for the dataType == 3 test; a non-null flag adds
        // 0x4000, which unboxes the flag itself. The next three blocks repeat this: checkbox 0x2a0
        // leads to 0x20000000 or 0x10000000, text view 0x2c0 to 0x200000 or 0x100000, radio button
        // 0x380 to 0x800 or 0x400.
        if ((dirtyFlags & 0x290L) != 0) {

                // read bShowNicesPinner == null
                bShowNicesPinnerJavaLangObjectNull = (bShowNicesPinner) == (null);
            if((dirtyFlags & 0x290L) != 0) {
                if(bShowNicesPinnerJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

                // read bShowCheckbox == null
                bShowCheckboxJavaLangObjectNull = (bShowCheckbox) == (null);
            if((dirtyFlags & 0x2a0L) != 0) {
                if(bShowCheckboxJavaLangObjectNull) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

                // read bShowTextView == null
                bShowTextViewJavaLangObjectNull = (bShowTextView) == (null);
            if((dirtyFlags & 0x2c0L) != 0) {
                if(bShowTextViewJavaLangObjectNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // read bShowRadiobutton == null
                bShowRadiobuttonJavaLangObjectNull = (bShowRadiobutton) == (null);
            if((dirtyFlags & 0x380L) != 0) {
                if(bShowRadiobuttonJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Reached only when the checkbox flag is non-null, so safeUnbox yields its real value:
        // true gives VISIBLE and false gives GONE. The NicesPinner and text view blocks below
        // follow the same pattern.
        if ((dirtyFlags & 0x10000000L) != 0) {

                // read safeUnbox(bShowCheckbox)
                safeUnboxBShowCheckbox = ViewDataBinding.safeUnbox(bShowCheckbox);
            if((dirtyFlags & 0x10000000L) != 0) {
                if(safeUnboxBShowCheckbox) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                bShowCheckboxViewVISIBLEViewGONE = ((safeUnboxBShowCheckbox) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

                // read safeUnbox(bShowNicesPinner)
                safeUnboxBShowNicesPinner = ViewDataBinding.safeUnbox(bShowNicesPinner);
            if((dirtyFlags & 0x4000L) != 0) {
                if(safeUnboxBShowNicesPinner) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
                bShowNicesPinnerViewVISIBLEViewGONE = ((safeUnboxBShowNicesPinner) ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x100000L) != 0) {

                // read safeUnbox(bShowTextView)
                safeUnboxBShowTextView = ViewDataBinding.safeUnbox(bShowTextView);
            if((dirtyFlags & 0x100000L) != 0) {
                if(safeUnboxBShowTextView) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                bShowTextViewViewVISIBLEViewGONE = ((safeUnboxBShowTextView) ? View.VISIBLE : View.GONE);
        }

        // 0x20208800 combines the four null-branch bits (0x20000000, 0x200000, 0x8000, 0x800), so
        // dataType is unboxed only when at least one flag is null. A null dataType unboxes to 0,
        // which matches none of 1 to 4, so every include that defers to it becomes GONE.
        if ((dirtyFlags & 0x20208800L) != 0) {

                // read safeUnbox(dataType)
                safeUnboxDataType = ViewDataBinding.safeUnbox(dataType);
            // Example: radio button flag null and dataType 1 set 0x800 earlier, so dataTypeInt1 is
            // true and the switch include becomes VISIBLE; with dataType 2 it becomes GONE. Each
            // test below pairs one null flag with one number.
            if ((dirtyFlags & 0x800L) != 0) {

                    // read dataType == 1
                    dataTypeInt1 = (1) == (safeUnboxDataType);
                if((dirtyFlags & 0x800L) != 0) {
                    if(dataTypeInt1) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    dataTypeInt1ViewVISIBLEViewGONE = ((dataTypeInt1) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x8000L) != 0) {

                    // read dataType == 3
                    dataTypeInt3 = (3) == (safeUnboxDataType);
                if((dirtyFlags & 0x8000L) != 0) {
                    if(dataTypeInt3) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    dataTypeInt3ViewVISIBLEViewGONE = ((dataTypeInt3) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x200000L) != 0) {

                    // read dataType == 4
                    dataTypeInt4 = (4) == (safeUnboxDataType);
                if((dirtyFlags & 0x200000L) != 0) {
                    if(dataTypeInt4) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    dataTypeInt4ViewVISIBLEViewGONE = ((dataTypeInt4) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x20000000L) != 0) {

                    // read dataType == 2
                    dataTypeInt2 = (2) == (safeUnboxDataType);
                if((dirtyFlags & 0x20000000L) != 0) {
                    if(dataTypeInt2) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    dataTypeInt2ViewVISIBLEViewGONE = ((dataTypeInt2) ? View.VISIBLE : View.GONE);
            }
        }

        // Non-null radio button flag: its own value decides the switch include's visibility, as in
        // the blocks above.
        if ((dirtyFlags & 0x400L) != 0) {

                // read safeUnbox(bShowRadiobutton)
                safeUnboxBShowRadiobutton = ViewDataBinding.safeUnbox(bShowRadiobutton);
            if((dirtyFlags & 0x400L) != 0) {
                if(safeUnboxBShowRadiobutton) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                bShowRadiobuttonViewVISIBLEViewGONE = ((safeUnboxBShowRadiobutton) ? View.VISIBLE : View.GONE);
        }
            // a null flag falls back to the visibility chosen by dataType
            if ((dirtyFlags & 0x380L) != 0) {
                    // The null test made earlier picks which precomputed value applies. Only the
                    // branch whose bit was set filled in its candidate; the other stays at its 0
                    // default and is never selected.
                    incSwitchVisibility = ((bShowRadiobuttonJavaLangObjectNull) ? (dataTypeInt1ViewVISIBLEViewGONE) : (bShowRadiobuttonViewVISIBLEViewGONE));
            }
            if ((dirtyFlags & 0x290L) != 0) {
                    incLoadLimitVisibility = ((bShowNicesPinnerJavaLangObjectNull) ? (dataTypeInt3ViewVISIBLEViewGONE) : (bShowNicesPinnerViewVISIBLEViewGONE));
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                    incMinPowerVisibility = ((bShowTextViewJavaLangObjectNull) ? (dataTypeInt4ViewVISIBLEViewGONE) : (bShowTextViewViewVISIBLEViewGONE));
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                    incEnableVisibility = ((bShowCheckboxJavaLangObjectNull) ? (dataTypeInt2ViewVISIBLEViewGONE) : (bShowCheckboxViewVISIBLEViewGONE));
            }
            // Each visibility is applied only under the same mask that computed it, so an include
            // whose inputs did not change keeps its current visibility. For example, setting only
            // the checkbox flag (0x20) updates incEnable and nothing else.
            if ((dirtyFlags & 0x2a0L) != 0) {
                    this.incEnable.getRoot().setVisibility(incEnableVisibility);
            }
            if ((dirtyFlags & 0x290L) != 0) {
                    this.incLoadLimit.getRoot().setVisibility(incLoadLimitVisibility);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                    this.incMinPower.getRoot().setVisibility(incMinPowerVisibility);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    this.incSwitch.getRoot().setVisibility(incSwitchVisibility);
            }
        // Each include then runs its own pending bindings within this pass, whether or not any
        // visibility changed.
        executeBindingsOn(this.incSwitch);
        executeBindingsOn(this.incEnable);
        executeBindingsOn(this.incLoadLimit);
        executeBindingsOn(this.incMinPower);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
