/*
 * Binds a statistics screen layout to its variables. It finds the bound views once and keeps a
 * 64-bit dirty mask of what has changed. Each binding pass then rewrites only the views whose
 * inputs changed. Thirteen string ObservableFields of a StatisticDayBean fill the min and max
 * value and time texts and a reset count, a shared map's "statistic" entry drives the two date
 * labels, and ClickEvent supplies the progress bar state. Ten text views carry watchers that copy
 * user edits back into their bean field. Clicks on the date label and on four rows go through one
 * dispatcher, which reads whatever variables are set at click time.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;

/**
 * Implements the click listener interface, so every click wrapper built in the constructor calls
 * back into _internalCallbackOnClick with its own source id. All view writes happen in
 * executeBindings, driven by the bits in mDirtyFlags.
 */
public class ActivityHistoryDetailStatisticBindingImpl extends ActivityHistoryDetailStatisticBinding implements net.dalvovel.duobao.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here and hasPendingBindings only has
     * to check this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that are only looked up, never bound, to slots 21 to 28 of the
     * bindings array; slots 0 to 20 are filled during mapBindings from the views marked for
     * binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes, no child binding exists for executeBindings to run or for
        // hasPendingBindings to query.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the cast used for it in the private constructor; slot 21,
        // for example, is handed to the parent as a TextView, and changing one side alone yields
        // the wrong view or a ClassCastException.
        sViewsWithIds.put(R.id.tv_statisticHead, 21);
        sViewsWithIds.put(R.id.tv_chooseChannel_statistic, 22);
        sViewsWithIds.put(R.id.tv_min_head_leakage, 23);
        sViewsWithIds.put(R.id.tv_max_head_leakage, 24);
        sViewsWithIds.put(R.id.tv_min_head_current, 25);
        sViewsWithIds.put(R.id.tv_max_head_current, 26);
        sViewsWithIds.put(R.id.tv_min_head_voltage, 27);
        sViewsWithIds.put(R.id.tv_max_head_voltage, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 0 is the root LinearLayout and slot 1 is this TextView; both are kept here rather than
     * in the parent, and mboundView1 shows the date range text built in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each wrapper carries the source id that _internalCallbackOnClick switches on: mCallback3 has
     * id 1, mCallback4 id 2, mCallback5 id 3, mCallback6 id 4 and mCallback7 id 5, so the digit in
     * a field name is not its id.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Fires on each change of tvMaxTimeCurrent's text once executeBindings has attached it with
     * setTextWatcher during the first full pass. It copies the text into
     * statisticDayBean.maxCurrentTime and drops the edit when the bean or that field is null.
     */
    private androidx.databinding.InverseBindingListener tvMaxTimeCurrentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.maxCurrentTime.get()
            //         is statisticDayBean.maxCurrentTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMaxTimeCurrent);
            // localize variables for thread safety
            // statisticDayBean.maxCurrentTime
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxCurrentTime = null;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean.maxCurrentTime != null
            boolean statisticDayBeanMaxCurrentTimeJavaLangObjectNull = false;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;



            // A null bean ends the handler with nothing written and no exception, and the view
            // keeps the typed text.
            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                // The field is fetched again on every edit, so after setStatisticDayBean the edit
                // goes to the new bean's field.
                statisticDayBeanMaxCurrentTime = statisticDayBean.getMaxCurrentTime();

                // A bean whose field is null also ignores the edit; no field is created for it.
                statisticDayBeanMaxCurrentTimeJavaLangObjectNull = (statisticDayBeanMaxCurrentTime) != (null);
                if (statisticDayBeanMaxCurrentTimeJavaLangObjectNull) {




                    // The set notifies the field's registered callback, which reaches
                    // onFieldChange as local field 11, sets bit 0x800 and schedules a pass that
                    // writes the text back into tvMaxTimeCurrent.
                    statisticDayBeanMaxCurrentTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvMaxTimeVoltage and statisticDayBean.maxVoltageTime; that field is
     * registered as local field 6, so an edit sets bit 0x40 and only the 0xc00040 block rewrites
     * this view.
     */
    private androidx.databinding.InverseBindingListener tvMaxTimeVoltageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.maxVoltageTime.get()
            //         is statisticDayBean.maxVoltageTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMaxTimeVoltage);
            // localize variables for thread safety
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.maxVoltageTime
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxVoltageTime = null;
            // statisticDayBean.maxVoltageTime != null
            boolean statisticDayBeanMaxVoltageTimeJavaLangObjectNull = false;



            // The edit is discarded on a null bean, as in the other watchers.
            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMaxVoltageTime = statisticDayBean.getMaxVoltageTime();

                statisticDayBeanMaxVoltageTimeJavaLangObjectNull = (statisticDayBeanMaxVoltageTime) != (null);
                if (statisticDayBeanMaxVoltageTimeJavaLangObjectNull) {




                    // The field is set only when it exists, so the bean's shape decides whether
                    // edits stick.
                    statisticDayBeanMaxVoltageTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMaxValCurrent into statisticDayBean.maxCurrentVal, which is local field 2
     * with dirty bit 0x4; a null bean or field leaves the model unchanged.
     */
    private androidx.databinding.InverseBindingListener tvMaxValCurrentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.maxCurrentVal.get()
            //         is statisticDayBean.maxCurrentVal.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMaxValCurrent);
            // localize variables for thread safety
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.maxCurrentVal
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxCurrentVal = null;
            // statisticDayBean.maxCurrentVal != null
            boolean statisticDayBeanMaxCurrentValJavaLangObjectNull = false;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMaxCurrentVal = statisticDayBean.getMaxCurrentVal();

                statisticDayBeanMaxCurrentValJavaLangObjectNull = (statisticDayBeanMaxCurrentVal) != (null);
                if (statisticDayBeanMaxCurrentValJavaLangObjectNull) {




                    statisticDayBeanMaxCurrentVal.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMaxValVoltage into maxVoltageVal, which is local field 0 with bit 0x1, the
     * lowest bit of the mask.
     */
    private androidx.databinding.InverseBindingListener tvMaxValVoltageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.maxVoltageVal.get()
            //         is statisticDayBean.maxVoltageVal.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMaxValVoltage);
            // localize variables for thread safety
            // statisticDayBean.maxVoltageVal != null
            boolean statisticDayBeanMaxVoltageValJavaLangObjectNull = false;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.maxVoltageVal
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxVoltageVal = null;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMaxVoltageVal = statisticDayBean.getMaxVoltageVal();

                statisticDayBeanMaxVoltageValJavaLangObjectNull = (statisticDayBeanMaxVoltageVal) != (null);
                if (statisticDayBeanMaxVoltageValJavaLangObjectNull) {




                    statisticDayBeanMaxVoltageVal.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMinTimeCurrent into minCurrentTime, which is local field 10 with bit
     * 0x400; the write back happens in the 0xc00400 block.
     */
    private androidx.databinding.InverseBindingListener tvMinTimeCurrentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.minCurrentTime.get()
            //         is statisticDayBean.minCurrentTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMinTimeCurrent);
            // localize variables for thread safety
            // statisticDayBean.minCurrentTime != null
            boolean statisticDayBeanMinCurrentTimeJavaLangObjectNull = false;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.minCurrentTime
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinCurrentTime = null;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMinCurrentTime = statisticDayBean.getMinCurrentTime();

                statisticDayBeanMinCurrentTimeJavaLangObjectNull = (statisticDayBeanMinCurrentTime) != (null);
                if (statisticDayBeanMinCurrentTimeJavaLangObjectNull) {




                    statisticDayBeanMinCurrentTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMinTimeLeakage into minLeakageTime, which is local field 9 with bit 0x200,
     * rewritten by the 0xc00200 block.
     */
    private androidx.databinding.InverseBindingListener tvMinTimeLeakageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.minLeakageTime.get()
            //         is statisticDayBean.minLeakageTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMinTimeLeakage);
            // localize variables for thread safety
            // statisticDayBean.minLeakageTime != null
            boolean statisticDayBeanMinLeakageTimeJavaLangObjectNull = false;
            // statisticDayBean.minLeakageTime
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinLeakageTime = null;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMinLeakageTime = statisticDayBean.getMinLeakageTime();

                statisticDayBeanMinLeakageTimeJavaLangObjectNull = (statisticDayBeanMinLeakageTime) != (null);
                if (statisticDayBeanMinLeakageTimeJavaLangObjectNull) {




                    statisticDayBeanMinLeakageTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMinTimeVoltage into minVoltageTime, which is local field 8 with bit 0x100,
     * rewritten by the 0xc00100 block.
     */
    private androidx.databinding.InverseBindingListener tvMinTimeVoltageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.minVoltageTime.get()
            //         is statisticDayBean.minVoltageTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMinTimeVoltage);
            // localize variables for thread safety
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.minVoltageTime != null
            boolean statisticDayBeanMinVoltageTimeJavaLangObjectNull = false;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean.minVoltageTime
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinVoltageTime = null;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMinVoltageTime = statisticDayBean.getMinVoltageTime();

                statisticDayBeanMinVoltageTimeJavaLangObjectNull = (statisticDayBeanMinVoltageTime) != (null);
                if (statisticDayBeanMinVoltageTimeJavaLangObjectNull) {




                    statisticDayBeanMinVoltageTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMinValCurrent into minCurrentVal, which is local field 4 with bit 0x10,
     * rewritten by the 0xc00010 block.
     */
    private androidx.databinding.InverseBindingListener tvMinValCurrentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.minCurrentVal.get()
            //         is statisticDayBean.minCurrentVal.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMinValCurrent);
            // localize variables for thread safety
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.minCurrentVal
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinCurrentVal = null;
            // statisticDayBean.minCurrentVal != null
            boolean statisticDayBeanMinCurrentValJavaLangObjectNull = false;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMinCurrentVal = statisticDayBean.getMinCurrentVal();

                statisticDayBeanMinCurrentValJavaLangObjectNull = (statisticDayBeanMinCurrentVal) != (null);
                if (statisticDayBeanMinCurrentValJavaLangObjectNull) {




                    statisticDayBeanMinCurrentVal.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMinValLeakage into minLeakageVal, which is local field 5 with bit 0x20,
     * rewritten by the 0xc00020 block.
     */
    private androidx.databinding.InverseBindingListener tvMinValLeakageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.minLeakageVal.get()
            //         is statisticDayBean.minLeakageVal.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMinValLeakage);
            // localize variables for thread safety
            // statisticDayBean.minLeakageVal
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinLeakageVal = null;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
            // statisticDayBean.minLeakageVal != null
            boolean statisticDayBeanMinLeakageValJavaLangObjectNull = false;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMinLeakageVal = statisticDayBean.getMinLeakageVal();

                statisticDayBeanMinLeakageValJavaLangObjectNull = (statisticDayBeanMinLeakageVal) != (null);
                if (statisticDayBeanMinLeakageValJavaLangObjectNull) {




                    statisticDayBeanMinLeakageVal.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of tvMinValVoltage into minVoltageVal, which is local field 3 with bit 0x8,
     * rewritten by the 0xc00008 block.
     */
    private androidx.databinding.InverseBindingListener tvMinValVoltageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of statisticDayBean.minVoltageVal.get()
            //         is statisticDayBean.minVoltageVal.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvMinValVoltage);
            // localize variables for thread safety
            // statisticDayBean.minVoltageVal
            androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinVoltageVal = null;
            // statisticDayBean != null
            boolean statisticDayBeanJavaLangObjectNull = false;
            // statisticDayBean.minVoltageVal != null
            boolean statisticDayBeanMinVoltageValJavaLangObjectNull = false;
            // statisticDayBean
            net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;



            statisticDayBeanJavaLangObjectNull = (statisticDayBean) != (null);
            if (statisticDayBeanJavaLangObjectNull) {


                statisticDayBeanMinVoltageVal = statisticDayBean.getMinVoltageVal();

                statisticDayBeanMinVoltageValJavaLangObjectNull = (statisticDayBeanMinVoltageVal) != (null);
                if (statisticDayBeanMinVoltageValJavaLangObjectNull) {




                    statisticDayBeanMinVoltageVal.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x1000 are the thirteen observable fields in registration order, 0x2000 to
     * 0x400000 are the ten variables, and 0x800000 forces a full pass. Bits 0x1000000 to 0x8000000
     * only record the date branch inside one pass. The start value of -1 has every bit set until
     * the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 29-slot array, slots 0 to 20 from the bound views and 21
     * to 28 from sViewsWithIds, then passes it to the private constructor.
     */
    public ActivityHistoryDetailStatisticBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The parent constructor takes the views by position, so slot order matters. The 13 passed
     * first is the number of observable field registrations, matching local ids 0 to 12 used by
     * updateRegistration and onFieldChange.
     */
    private ActivityHistoryDetailStatisticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tag each bound view carried in the layout, which mapBindings used to find it.
        this.llCurrentStatistic.setTag(null);
        this.llLeakageStatistic.setTag(null);
        this.llResetStatistic.setTag(null);
        this.llVoltageStatistic.setTag(null);
        // The root and the date range text view are cast here from slots 0 and 1, which the parent
        // call skips.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressbarStatistic.setTag(null);
        this.tvMaxTimeCurrent.setTag(null);
        this.tvMaxTimeLeakage.setTag(null);
        this.tvMaxTimeVoltage.setTag(null);
        this.tvMaxValCurrent.setTag(null);
        this.tvMaxValLeakage.setTag(null);
        this.tvMaxValVoltage.setTag(null);
        this.tvMinTimeCurrent.setTag(null);
        this.tvMinTimeLeakage.setTag(null);
        this.tvMinTimeVoltage.setTag(null);
        this.tvMinValCurrent.setTag(null);
        this.tvMinValLeakage.setTag(null);
        this.tvMinValVoltage.setTag(null);
        this.tvSelectDataStatistic.setTag(null);
        this.tvValReset.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 5);
        // The wrappers are built before invalidateAll, so they exist when the first full pass
        // attaches them.
        mCallback6 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 4);
        mCallback5 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 3);
        mCallback4 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 2);
        mCallback3 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 1);
        // Sets only the force bit and asks for a rebind; the first executeBindings then runs every
        // block, including the one-time setup of listeners and watchers.
        invalidateAll();
    }

    /**
     * Each mask in executeBindings either includes bit 0x800000 or tests a derived bit set from
     * one that does, so this single bit redoes the whole screen. It is written under the object
     * lock, the same lock executeBindings uses to read and clear the mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the pending bits, which loses nothing because
                // a full pass covers all of them.
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; with no child bindings, the flags alone
     * decide.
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
     * Routes a variable id to its setter and returns false for ids this layout does not declare,
     * changing nothing. For a known id, a value of the wrong type fails the cast with
     * ClassCastException before any field is written; null passes the cast and is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are data binding's variable id constants; each setter passes the same id to
        // notifyPropertyChanged, for example 27 for deviceInfo.
        if (27 == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (17 == variableId) {
            setClickEvent2((net.dalvovel.customdialog.event.ClickEvent) variable);
        }
        else if (78 == variableId) {
            setTimerPickerBuild((com.bigkoo.pickerview.builder.TimePickerBuilder) variable);
        }
        else if (42 == variableId) {
            setHttpPresenter((net.dalvovel.nb.presenter.HttpPresenter) variable);
        }
        else if (16 == variableId) {
            setClickEvent((net.dalvovel.duobao.activity.event.ClickEvent) variable);
        }
        else if (68 == variableId) {
            setServerList((java.util.List) variable);
        }
        else if (23 == variableId) {
            setDateMap((java.util.Map) variable);
        }
        else if (57 == variableId) {
            setProgressInfoMap((java.util.Map) variable);
        }
        else if (48 == variableId) {
            setNbDevice((net.dalvovel.nb.bean.channel.NBDevice) variable);
        }
        else if (76 == variableId) {
            setStatisticDayBean((net.dalvovel.duobao.bean.binding.StatisticDayBean) variable);
        }
        else {
            // For an unknown id nothing is stored, and the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x2000 under the lock, notifies property observers with id 27
     * and schedules a rebind. No mask in executeBindings tests 0x2000, so no view is redrawn for
     * it; deviceInfo is read only when one of the four row clicks arrives.
     */
    @Override
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            // The value is stored before the lock is taken, so a pass already running may see the
            // new value before its bit is set, and then runs again for that bit.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 changes no view; clickEvent2 is read only by the date label click, id 1, which
     * skips the picker call while it is null.
     */
    @Override
    public void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2) {
        this.mClickEvent2 = ClickEvent2;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is in no binding mask; the builder is passed unchanged to showTimePicker on the
     * date label click, even when it is null.
     */
    @Override
    public void setTimerPickerBuild(@Nullable com.bigkoo.pickerview.builder.TimePickerBuilder TimerPickerBuild) {
        this.mTimerPickerBuild = TimerPickerBuild;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * No binding mask tests bit 0x10000; the presenter is handed to Refresh on each row click and
     * may be null there.
     */
    @Override
    public void setHttpPresenter(@Nullable net.dalvovel.nb.presenter.HttpPresenter HttpPresenter) {
        this.mHttpPresenter = HttpPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 is in masks 0x920000 and 0x8a0000, so a new ClickEvent recomputes the progress
     * bar state and the range text. The date label's mask, 0x880000, lacks this bit, so the label
     * is not redone.
     */
    @Override
    public void setClickEvent(@Nullable net.dalvovel.duobao.activity.event.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 triggers no view update; the list reaches Refresh only at click time.
     */
    @Override
    public void setServerList(@Nullable java.util.List ServerList) {
        this.mServerList = ServerList;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 is in masks 0x8a0000 and 0x880000, so a new map redoes both date texts from its
     * "statistic" entry. Nothing observes the map itself, so entries changed inside the same map
     * show only after a setter call or invalidateAll.
     */
    @Override
    public void setDateMap(@Nullable java.util.Map DateMap) {
        this.mDateMap = DateMap;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 is in mask 0x920000, so progress and visibility are fetched again from
     * ClickEvent. As with dateMap, edits inside the same map are not seen until a new call.
     */
    @Override
    public void setProgressInfoMap(@Nullable java.util.Map ProgressInfoMap) {
        this.mProgressInfoMap = ProgressInfoMap;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 is in no binding mask; at click time a non-null nbDevice is used ahead of
     * deviceInfo.
     */
    @Override
    public void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice NbDevice) {
        this.mNbDevice = NbDevice;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 is in every per-field mask, so a new bean makes all thirteen field blocks run.
     * Each block reads its ObservableField from the new bean, re-registers it under the same local
     * id and rewrites its view.
     */
    @Override
    public void setStatisticDayBean(@Nullable net.dalvovel.duobao.bean.binding.StatisticDayBean StatisticDayBean) {
        this.mStatisticDayBean = StatisticDayBean;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Called when a registered ObservableField reports a change. localFieldId is the index given
     * to updateRegistration in executeBindings, so case N must stay paired with registration N.
     * Returning true makes the parent schedule a rebind; for unknown ids the method returns false
     * and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatisticDayBeanMaxVoltageVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStatisticDayBeanMaxLeakageTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStatisticDayBeanMaxCurrentVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStatisticDayBeanMinVoltageVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStatisticDayBeanMinCurrentVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStatisticDayBeanMinLeakageVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStatisticDayBeanMaxVoltageTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeStatisticDayBeanResetCnt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeStatisticDayBeanMinVoltageTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeStatisticDayBeanMinLeakageTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeStatisticDayBeanMinCurrentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeStatisticDayBeanMaxCurrentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeStatisticDayBeanMaxLeakageVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change that an ObservableField sends from set, marks bit
     * 0x1; any other id returns false and no rebind follows.
     */
    private boolean onChangeStatisticDayBeanMaxVoltageVal(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMaxVoltageVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 pairs with registration 1 and the block that writes tvMaxTimeLeakage.
     */
    private boolean onChangeStatisticDayBeanMaxLeakageTime(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMaxLeakageTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 pairs with registration 2 and tvMaxValCurrent.
     */
    private boolean onChangeStatisticDayBeanMaxCurrentVal(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMaxCurrentVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 pairs with registration 3 and tvMinValVoltage.
     */
    private boolean onChangeStatisticDayBeanMinVoltageVal(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMinVoltageVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 pairs with registration 4 and tvMinValCurrent.
     */
    private boolean onChangeStatisticDayBeanMinCurrentVal(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMinCurrentVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 pairs with registration 5 and tvMinValLeakage.
     */
    private boolean onChangeStatisticDayBeanMinLeakageVal(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMinLeakageVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 pairs with registration 6 and tvMaxTimeVoltage.
     */
    private boolean onChangeStatisticDayBeanMaxVoltageTime(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMaxVoltageTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 pairs with registration 7, the resetCnt field, and tvValReset.
     */
    private boolean onChangeStatisticDayBeanResetCnt(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanResetCnt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 pairs with registration 8 and tvMinTimeVoltage.
     */
    private boolean onChangeStatisticDayBeanMinVoltageTime(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMinVoltageTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 pairs with registration 9 and tvMinTimeLeakage.
     */
    private boolean onChangeStatisticDayBeanMinLeakageTime(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMinLeakageTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 pairs with registration 10 and tvMinTimeCurrent.
     */
    private boolean onChangeStatisticDayBeanMinCurrentTime(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMinCurrentTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 pairs with registration 11 and tvMaxTimeCurrent.
     */
    private boolean onChangeStatisticDayBeanMaxCurrentTime(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMaxCurrentTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 pairs with registration 12 and tvMaxValLeakage, the highest field bit, so mask
     * 0x1fff covers all thirteen.
     */
    private boolean onChangeStatisticDayBeanMaxLeakageVal(androidx.databinding.ObservableField<java.lang.String> StatisticDayBeanMaxLeakageVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass: compute each value whose inputs are dirty, then write only the affected
     * views. Example: after setDateMap alone the mask is 0x80000. The progress block is skipped,
     * since 0x920000 & 0x80000 is 0. The "statistic" entry is read, and a non-null entry adds
     * 0x1000000 and 0x4000000, so both date texts are formatted and set while the field blocks and
     * the progress bar stay untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under the lock means a change that lands during this pass
        // sets a fresh bit and leads to another pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied once, so every block in this pass works on the same objects
        // even if a setter runs meanwhile.
        java.util.Map progressInfoMap = mProgressInfoMap;
        java.util.Map dateMap = mDateMap;
        net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
        net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
        // Defaults apply when a source is absent: a null clickEvent leaves progress at 0 and
        // visibility at 0, which is View.VISIBLE.
        int progressVal = 0;
        int visibilityVal = 0;
        java.lang.Object dateMapStatistic = null;
        boolean dateMapStatisticNull = false;
        java.lang.String maxVoltageValText = null;
        java.lang.String maxLeakageTimeText = null;
        java.lang.String maxCurrentValText = null;
        java.lang.String minVoltageValText = null;
        java.lang.String minCurrentValText = null;
        java.lang.String minLeakageValText = null;
        java.lang.String maxVoltageTimeText = null;
        java.lang.String resetCntText = null;
        java.lang.String minVoltageTimeText = null;
        java.lang.String minLeakageTimeText = null;
        java.lang.String minCurrentTimeText = null;
        java.lang.String maxCurrentTimeText = null;
        java.lang.String maxLeakageValText = null;
        java.lang.String dateRangeText = null;
        java.lang.String selectDateText = null;

        // Progress bar state is asked of ClickEvent with the "statistic" key and the progress map,
        // on a full pass or after a new clickEvent or progressInfoMap.
        if ((dirtyFlags & 0x920000L) != 0) {

                if (clickEvent != null) {
                    // read clickEvent.setProgressVal("statistic", progressInfoMap)
                    progressVal = clickEvent.setProgressVal("statistic", progressInfoMap);
                    // read clickEvent.setVisibilityVal("statistic", progressInfoMap)
                    visibilityVal = clickEvent.setVisibilityVal("statistic", progressInfoMap);
                }
        }
        // The date block reruns when the map, the clickEvent or a full pass is dirty; a null map
        // counts the same as a missing "statistic" entry.
        if ((dirtyFlags & 0x8a0000L) != 0) {

                if (dateMap != null) {
                    // read dateMap["statistic"]
                    dateMapStatistic = dateMap.get("statistic");
                }

                // read dateMap["statistic"] == null
                dateMapStatisticNull = dateMapStatistic == null;
                // The branch bits are set only on the local copy. 0x1000000 selects formatting the
                // range with clickEvent, and 0x2000000, the null case, is recorded but not tested
                // later.
                if (dateMapStatisticNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                // The date label is recomputed only when the map or a full pass is dirty, so a
                // clickEvent change alone sets neither 0x4000000 nor 0x8000000 and the label keeps
                // its old text.
                if ((dirtyFlags & 0x880000L) != 0) {
                    if (dateMapStatisticNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
        }
        // Outer gate for the bean blocks: any of the thirteen field bits, a new bean or a full
        // pass. Each inner mask adds its own field bit to 0xc00000, so a change to one field
        // redoes only that field.
        if ((dirtyFlags & 0xc01fffL) != 0) {

                if ((dirtyFlags & 0xc00001L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxVoltageVal = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.maxVoltageVal
                            statisticDayBeanMaxVoltageVal = statisticDayBean.getMaxVoltageVal();
                        }
                        // Re-registers local field 0 on the field just read, which drops the
                        // listener on a previous bean's field; passing null only unregisters,
                        // which is how a null bean detaches all thirteen.
                        updateRegistration(0, statisticDayBeanMaxVoltageVal);

                        if (statisticDayBeanMaxVoltageVal != null) {
                            // read statisticDayBean.maxVoltageVal.get()
                            maxVoltageValText = statisticDayBeanMaxVoltageVal.get();
                        }
                }
                if ((dirtyFlags & 0xc00002L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxLeakageTime = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.maxLeakageTime
                            statisticDayBeanMaxLeakageTime = statisticDayBean.getMaxLeakageTime();
                        }
                        // Registration 1; later changes to this field arrive in onFieldChange case
                        // 1 and set bit 0x2.
                        updateRegistration(1, statisticDayBeanMaxLeakageTime);

                        if (statisticDayBeanMaxLeakageTime != null) {
                            // read statisticDayBean.maxLeakageTime.get()
                            maxLeakageTimeText = statisticDayBeanMaxLeakageTime.get();
                        }
                }
                if ((dirtyFlags & 0xc00004L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxCurrentVal = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.maxCurrentVal
                            statisticDayBeanMaxCurrentVal = statisticDayBean.getMaxCurrentVal();
                        }
                        // Registration 2, matching case 2 and bit 0x4; the text read here is what
                        // the inverse watcher on tvMaxValCurrent last wrote, if anything.
                        updateRegistration(2, statisticDayBeanMaxCurrentVal);

                        if (statisticDayBeanMaxCurrentVal != null) {
                            // read statisticDayBean.maxCurrentVal.get()
                            maxCurrentValText = statisticDayBeanMaxCurrentVal.get();
                        }
                }
                if ((dirtyFlags & 0xc00008L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinVoltageVal = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.minVoltageVal
                            statisticDayBeanMinVoltageVal = statisticDayBean.getMinVoltageVal();
                        }
                        updateRegistration(3, statisticDayBeanMinVoltageVal);

                        if (statisticDayBeanMinVoltageVal != null) {
                            // read statisticDayBean.minVoltageVal.get()
                            minVoltageValText = statisticDayBeanMinVoltageVal.get();
                        }
                }
                if ((dirtyFlags & 0xc00010L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinCurrentVal = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.minCurrentVal
                            statisticDayBeanMinCurrentVal = statisticDayBean.getMinCurrentVal();
                        }
                        updateRegistration(4, statisticDayBeanMinCurrentVal);

                        if (statisticDayBeanMinCurrentVal != null) {
                            // read statisticDayBean.minCurrentVal.get()
                            minCurrentValText = statisticDayBeanMinCurrentVal.get();
                        }
                }
                if ((dirtyFlags & 0xc00020L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinLeakageVal = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.minLeakageVal
                            statisticDayBeanMinLeakageVal = statisticDayBean.getMinLeakageVal();
                        }
                        updateRegistration(5, statisticDayBeanMinLeakageVal);

                        if (statisticDayBeanMinLeakageVal != null) {
                            // read statisticDayBean.minLeakageVal.get()
                            minLeakageValText = statisticDayBeanMinLeakageVal.get();
                        }
                }
                if ((dirtyFlags & 0xc00040L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxVoltageTime = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.maxVoltageTime
                            statisticDayBeanMaxVoltageTime = statisticDayBean.getMaxVoltageTime();
                        }
                        updateRegistration(6, statisticDayBeanMaxVoltageTime);

                        if (statisticDayBeanMaxVoltageTime != null) {
                            // read statisticDayBean.maxVoltageTime.get()
                            maxVoltageTimeText = statisticDayBeanMaxVoltageTime.get();
                        }
                }
                if ((dirtyFlags & 0xc00080L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanResetCnt = null;
                        // Unlike the other twelve, resetCnt is read as a field on the bean, not
                        // through a getter.
                        if (statisticDayBean != null) {
                            // read statisticDayBean.resetCnt
                            statisticDayBeanResetCnt = statisticDayBean.resetCnt;
                        }
                        // Registration 7 ties changes to resetCnt to bit 0x80 and the tvValReset
                        // write.
                        updateRegistration(7, statisticDayBeanResetCnt);

                        if (statisticDayBeanResetCnt != null) {
                            // read statisticDayBean.resetCnt.get()
                            resetCntText = statisticDayBeanResetCnt.get();
                        }
                }
                if ((dirtyFlags & 0xc00100L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinVoltageTime = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.minVoltageTime
                            statisticDayBeanMinVoltageTime = statisticDayBean.getMinVoltageTime();
                        }
                        updateRegistration(8, statisticDayBeanMinVoltageTime);

                        if (statisticDayBeanMinVoltageTime != null) {
                            // read statisticDayBean.minVoltageTime.get()
                            minVoltageTimeText = statisticDayBeanMinVoltageTime.get();
                        }
                }
                if ((dirtyFlags & 0xc00200L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinLeakageTime = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.minLeakageTime
                            statisticDayBeanMinLeakageTime = statisticDayBean.getMinLeakageTime();
                        }
                        updateRegistration(9, statisticDayBeanMinLeakageTime);

                        if (statisticDayBeanMinLeakageTime != null) {
                            // read statisticDayBean.minLeakageTime.get()
                            minLeakageTimeText = statisticDayBeanMinLeakageTime.get();
                        }
                }
                if ((dirtyFlags & 0xc00400L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMinCurrentTime = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.minCurrentTime
                            statisticDayBeanMinCurrentTime = statisticDayBean.getMinCurrentTime();
                        }
                        updateRegistration(10, statisticDayBeanMinCurrentTime);

                        if (statisticDayBeanMinCurrentTime != null) {
                            // read statisticDayBean.minCurrentTime.get()
                            minCurrentTimeText = statisticDayBeanMinCurrentTime.get();
                        }
                }
                if ((dirtyFlags & 0xc00800L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxCurrentTime = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.maxCurrentTime
                            statisticDayBeanMaxCurrentTime = statisticDayBean.getMaxCurrentTime();
                        }
                        updateRegistration(11, statisticDayBeanMaxCurrentTime);

                        if (statisticDayBeanMaxCurrentTime != null) {
                            // read statisticDayBean.maxCurrentTime.get()
                            maxCurrentTimeText = statisticDayBeanMaxCurrentTime.get();
                        }
                }
                if ((dirtyFlags & 0xc01000L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> statisticDayBeanMaxLeakageVal = null;
                        if (statisticDayBean != null) {
                            // read statisticDayBean.maxLeakageVal
                            statisticDayBeanMaxLeakageVal = statisticDayBean.getMaxLeakageVal();
                        }
                        // Registration 12 is the last of the thirteen slots reserved by the 13
                        // passed to the parent constructor.
                        updateRegistration(12, statisticDayBeanMaxLeakageVal);

                        if (statisticDayBeanMaxLeakageVal != null) {
                            // read statisticDayBean.maxLeakageVal.get()
                            maxLeakageValText = statisticDayBeanMaxLeakageVal.get();
                        }
                }
        }
        // Reached only with a non-null entry; the range formatted by clickEvent with first
        // argument 0 is wrapped in full-width parentheses.
        if ((dirtyFlags & 0x1000000L) != 0) {

                // read ("（") + (clickEvent.date2Str(0, dateMap["statistic"])) + ("）")
                dateRangeText = ("（") + (clickEvent != null ? clickEvent.date2Str(java.lang.Integer.valueOf(0), dateMapStatistic) : null) + ("）");
        }
        // The label text comes from the static Tools.date2Str on the raw map entry; this runs only
        // for a non-null entry, because bit 0x4000000 is set only then.
        if ((dirtyFlags & 0x4000000L) != 0) {

                // read Tools.date2Str(dateMap["statistic"])
                selectDateText = net.dalvovel.nb.Utils.Tools.date2Str(dateMapStatistic);
        }
        // For a null entry, dateRangeText was never built above, so this line is what gives the
        // view an empty string instead of null.
        if ((dirtyFlags & 0x8a0000L) != 0) {

                // no date selected: empty range text
                dateRangeText = dateMapStatisticNull ? ("") : (dateRangeText);
        }
        // For a null entry, the skipped format step left null, so the literal prompt is used in
        // its place.
        if ((dirtyFlags & 0x880000L) != 0) {

                // no date selected: prompt to choose one
                selectDateText = dateMapStatisticNull ? ("选择日期") : (selectDateText);
        }

        // Runs only on a full pass, which the constructor's invalidateAll guarantees once: it
        // attaches the five click wrappers and the ten text watchers. A later invalidateAll runs
        // this setup again.
        if ((dirtyFlags & 0x800000L) != 0) {

            // Row-to-id pairs: llCurrentStatistic gets id 3, llLeakageStatistic id 2,
            // llResetStatistic id 5 and llVoltageStatistic id 4, matching the cases in
            // _internalCallbackOnClick.
            this.llCurrentStatistic.setOnClickListener(mCallback5);
            this.llLeakageStatistic.setOnClickListener(mCallback4);
            this.llResetStatistic.setOnClickListener(mCallback7);
            this.llVoltageStatistic.setOnClickListener(mCallback6);
            // Only the last adapter argument is set, so each text change of the view calls only
            // the matching inverse listener, which copies the text into the bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMaxTimeCurrent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMaxTimeCurrentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMaxTimeVoltage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMaxTimeVoltageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMaxValCurrent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMaxValCurrentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMaxValVoltage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMaxValVoltageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMinTimeCurrent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMinTimeCurrentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMinTimeLeakage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMinTimeLeakageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMinTimeVoltage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMinTimeVoltageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMinValCurrent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMinValCurrentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMinValLeakage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMinValLeakageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvMinValVoltage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvMinValVoltageandroidTextAttrChanged);
            // The date label uses id 1, the only click that opens the time picker instead of
            // calling Refresh.
            this.tvSelectDataStatistic.setOnClickListener(mCallback3);
        }
        // mboundView1 shows the range text, or an empty string when no date is set.
        if ((dirtyFlags & 0x8a0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dateRangeText);
        }
        // Progress and visibility are applied together from the values read in the 0x920000 block,
        // so with a null clickEvent the bar goes back to progress 0 and visible.
        if ((dirtyFlags & 0x920000L) != 0) {

            this.progressbarStatistic.setProgress(progressVal);
            this.progressbarStatistic.setVisibility(visibilityVal);
        }
        // Each text view below is written only when its own field bit, a new bean or a full pass
        // is set; a null bean or field writes null text, which leaves the view empty.
        if ((dirtyFlags & 0xc00800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxTimeCurrent, maxCurrentTimeText);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxTimeLeakage, maxLeakageTimeText);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxTimeVoltage, maxVoltageTimeText);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxValCurrent, maxCurrentValText);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxValLeakage, maxLeakageValText);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxValVoltage, maxVoltageValText);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinTimeCurrent, minCurrentTimeText);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinTimeLeakage, minLeakageTimeText);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinTimeVoltage, minVoltageTimeText);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinValCurrent, minCurrentValText);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinValLeakage, minLeakageValText);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinValVoltage, minVoltageValText);
        }
        // The date label is written only on a full pass or after a new map, the same mask that
        // computed selectDateText.
        if ((dirtyFlags & 0x880000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectDataStatistic, selectDateText);
        }
        // tvValReset receives resetCnt through this one-way write only.
        if ((dirtyFlags & 0xc00080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValReset, resetCntText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id fixed in the click wrapper, and callbackArg_0 is the clicked view,
        // passed on as the handler's first argument. Ids outside 1 to 5 match no case and do
        // nothing.
        switch(sourceId) {
            // Reset row: the values are read from the fields now rather than from the last binding
            // pass, so a variable set after the last pass is still used.
            case 5: {
                // localize variables for thread safety
                // serverList
                java.util.List serverList = mServerList;
                // deviceInfo
                net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
                // dateMap
                java.util.Map dateMap = mDateMap;
                // progressInfoMap
                java.util.Map progressInfoMap = mProgressInfoMap;
                // httpPresenter
                net.dalvovel.nb.presenter.HttpPresenter httpPresenter = mHttpPresenter;
                // nbDevice
                net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
                // clickEvent
                net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
                // statisticDayBean
                net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
                // nbDevice != null
                boolean nbDeviceJavaLangObjectNull = false;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // dateMap != null
                boolean dateMapJavaLangObjectNull = false;
                // dateMap["statistic"]
                java.lang.Object dateMapStatistic = null;



                clickEventJavaLangObjectNull = (clickEvent) != (null);
                dateMapJavaLangObjectNull = (dateMap) != (null);
                // Nothing is called unless both clickEvent and dateMap are set; the "statistic"
                // entry itself may be null and is passed as it is.
                if ((clickEventJavaLangObjectNull) && (dateMapJavaLangObjectNull)) {

                    // read dateMap["statistic"]
                    dateMapStatistic = dateMap.get("statistic");
                    // A non-null nbDevice is passed in the device position; otherwise deviceInfo
                    // is passed there, even when it is null too.
                    nbDeviceJavaLangObjectNull = (nbDevice) != (null);
                    if (nbDeviceJavaLangObjectNull) {


                        // progressInfoMap, httpPresenter, statisticDayBean and serverList are not
                        // checked and may reach Refresh as null.
                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, nbDevice, statisticDayBean, serverList);
                    }
                    else {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, deviceInfo, statisticDayBean, serverList);
                    }
                }
                break;
            }
            // Voltage row, with the same guard and device choice as the reset row.
            case 4: {
                // localize variables for thread safety
                // serverList
                java.util.List serverList = mServerList;
                // nbDevice
                net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
                // deviceInfo
                net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
                // dateMap
                java.util.Map dateMap = mDateMap;
                // progressInfoMap
                java.util.Map progressInfoMap = mProgressInfoMap;
                // httpPresenter
                net.dalvovel.nb.presenter.HttpPresenter httpPresenter = mHttpPresenter;
                // clickEvent
                net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
                // statisticDayBean
                net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
                // dateMap != null
                boolean dateMapJavaLangObjectNull = false;
                // nbDevice != null
                boolean nbDeviceJavaLangObjectNull = false;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // dateMap["statistic"]
                java.lang.Object dateMapStatistic = null;



                clickEventJavaLangObjectNull = (clickEvent) != (null);
                dateMapJavaLangObjectNull = (dateMap) != (null);
                if ((clickEventJavaLangObjectNull) && (dateMapJavaLangObjectNull)) {

                    // read dateMap["statistic"]
                    dateMapStatistic = dateMap.get("statistic");
                    nbDeviceJavaLangObjectNull = (nbDevice) != (null);
                    if (nbDeviceJavaLangObjectNull) {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, nbDevice, statisticDayBean, serverList);
                    }
                    else {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, deviceInfo, statisticDayBean, serverList);
                    }
                }
                break;
            }
            // Current row, again with the same guard, device choice and argument order.
            case 3: {
                // localize variables for thread safety
                // statisticDayBean
                net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
                // nbDevice != null
                boolean nbDeviceJavaLangObjectNull = false;
                // deviceInfo
                net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
                // httpPresenter
                net.dalvovel.nb.presenter.HttpPresenter httpPresenter = mHttpPresenter;
                // serverList
                java.util.List serverList = mServerList;
                // dateMap != null
                boolean dateMapJavaLangObjectNull = false;
                // clickEvent
                net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
                // dateMap
                java.util.Map dateMap = mDateMap;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // nbDevice
                net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
                // dateMap["statistic"]
                java.lang.Object dateMapStatistic = null;
                // progressInfoMap
                java.util.Map progressInfoMap = mProgressInfoMap;


                clickEventJavaLangObjectNull = (clickEvent) != (null);
                dateMapJavaLangObjectNull = (dateMap) != (null);
                if ((clickEventJavaLangObjectNull) && (dateMapJavaLangObjectNull)) {

                    // read dateMap["statistic"]
                    dateMapStatistic = dateMap.get("statistic");
                    nbDeviceJavaLangObjectNull = (nbDevice) != (null);
                    if (nbDeviceJavaLangObjectNull) {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, nbDevice, statisticDayBean, serverList);
                    }
                    else {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, deviceInfo, statisticDayBean, serverList);
                    }
                }
                break;
            }
            // Leakage row; the four row cases differ only in the view passed as the first
            // argument.
            case 2: {
                // localize variables for thread safety
                // statisticDayBean
                net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
                // nbDevice != null
                boolean nbDeviceJavaLangObjectNull = false;
                // deviceInfo
                net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
                // httpPresenter
                net.dalvovel.nb.presenter.HttpPresenter httpPresenter = mHttpPresenter;
                // serverList
                java.util.List serverList = mServerList;
                // dateMap != null
                boolean dateMapJavaLangObjectNull = false;
                // clickEvent
                net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
                // dateMap
                java.util.Map dateMap = mDateMap;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // nbDevice
                net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
                // dateMap["statistic"]
                java.lang.Object dateMapStatistic = null;
                // progressInfoMap
                java.util.Map progressInfoMap = mProgressInfoMap;


                clickEventJavaLangObjectNull = (clickEvent) != (null);
                dateMapJavaLangObjectNull = (dateMap) != (null);
                if ((clickEventJavaLangObjectNull) && (dateMapJavaLangObjectNull)) {

                    // read dateMap["statistic"]
                    dateMapStatistic = dateMap.get("statistic");
                    nbDeviceJavaLangObjectNull = (nbDevice) != (null);
                    if (nbDeviceJavaLangObjectNull) {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, nbDevice, statisticDayBean, serverList);
                    }
                    else {


                        clickEvent.Refresh(callbackArg_0, dateMapStatistic, progressInfoMap, httpPresenter, deviceInfo, statisticDayBean, serverList);
                    }
                }
                break;
            }
            // Date label click: it needs clickEvent2 and dateMap and otherwise does nothing;
            // timerPickerBuild is passed even when null.
            case 1: {
                // localize variables for thread safety
                // timerPickerBuild
                com.bigkoo.pickerview.builder.TimePickerBuilder timerPickerBuild = mTimerPickerBuild;
                // clickEvent2 != null
                boolean clickEvent2JavaLangObjectNull = false;
                // dateMap != null
                boolean dateMapJavaLangObjectNull = false;
                // dateMap["statistic"]
                java.lang.Object dateMapStatistic = null;
                // dateMap
                java.util.Map dateMap = mDateMap;
                // clickEvent2
                net.dalvovel.customdialog.event.ClickEvent clickEvent2 = mClickEvent2;



                clickEvent2JavaLangObjectNull = (clickEvent2) != (null);
                dateMapJavaLangObjectNull = (dateMap) != (null);
                if ((clickEvent2JavaLangObjectNull) && (dateMapJavaLangObjectNull)) {

                    // read dateMap["statistic"]
                    dateMapStatistic = dateMap.get("statistic");


                    // The 0 here is the same first argument the range text passes to
                    // clickEvent.date2Str, and both use the current "statistic" entry.
                    clickEvent2.showTimePicker(callbackArg_0, timerPickerBuild, 0, dateMapStatistic);
                }
                break;
            }
        }
    }
}
