/*
 * Binds a curve-history screen: 34 view slots are taken from the inflated layout, and three inputs
 * (a click-event object, a date map and a progress map) are pushed into a date label, a
 * date-selector label and a progress bar. Six click listeners are wired as well. Each setter
 * stores its variable, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose inputs changed.
 * Clicks return through _internalCallbackOnClick with a source id from 1 to 6, which reads the
 * current variables and forwards either to a time picker or to a refresh call.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;

public class ActivityHistoryDetailCurveBindingImpl extends ActivityHistoryDetailCurveBinding implements net.dalvovel.duobao.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array handed to the super constructor.
        // Indices 9 to 33 are views found by id that carry no binding expression; indices 0 to 8
        // are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_curveHead, 9);
        sViewsWithIds.put(R.id.tv_chooseChannel_curve, 10);
        sViewsWithIds.put(R.id.rl_current_curve, 11);
        sViewsWithIds.put(R.id.tv_chooseChannel_curve_current, 12);
        sViewsWithIds.put(R.id.iv_openClose_curve_c, 13);
        sViewsWithIds.put(R.id.recyclerView_curve_c, 14);
        sViewsWithIds.put(R.id.lineChart_current, 15);
        sViewsWithIds.put(R.id.rl_voltage_curve, 16);
        sViewsWithIds.put(R.id.tv_chooseChannel_curve_voltage, 17);
        sViewsWithIds.put(R.id.iv_openClose_curve_u, 18);
        sViewsWithIds.put(R.id.recyclerView_curve_u, 19);
        sViewsWithIds.put(R.id.lineChart_voltage, 20);
        sViewsWithIds.put(R.id.rl_leakage_curve, 21);
        sViewsWithIds.put(R.id.tv_chooseChannel_curve_leakage, 22);
        sViewsWithIds.put(R.id.iv_openClose_curve_rc, 23);
        sViewsWithIds.put(R.id.recyclerView_curve_rc, 24);
        sViewsWithIds.put(R.id.lineChart_leakage, 25);
        sViewsWithIds.put(R.id.rl_rd_curve_avpwr, 26);
        sViewsWithIds.put(R.id.iv_openClose_curve_avpwr, 27);
        sViewsWithIds.put(R.id.recyclerView_curve_avpwr, 28);
        sViewsWithIds.put(R.id.lineChart_avpwr, 29);
        sViewsWithIds.put(R.id.rl_rd_curve_rvpwr, 30);
        sViewsWithIds.put(R.id.iv_openClose_curve_rvpwr, 31);
        sViewsWithIds.put(R.id.recyclerView_curve_rvpwr, 32);
        sViewsWithIds.put(R.id.lineChart_rvpwr, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.TextView tvDate;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHistoryDetailCurveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 34 covers indices 0 through 33, the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryDetailCurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 0 is the count of observable fields this binding listens to, which is why
        // onFieldChange has nothing to handle. The casts must match the view types at those
        // indices in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (com.github.mikephil.charting.charts.LineChart) bindings[29]
            , (com.github.mikephil.charting.charts.LineChart) bindings[15]
            , (com.github.mikephil.charting.charts.LineChart) bindings[25]
            , (com.github.mikephil.charting.charts.LineChart) bindings[33]
            , (com.github.mikephil.charting.charts.LineChart) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags set on views that have binding expressions leaves those views with no
        // leftover tag after mapping.
        this.llAvpwrCurve.setTag(null);
        this.llCurrentCurve.setTag(null);
        this.llLeakageCurve.setTag(null);
        this.llRvpwrCurve.setTag(null);
        this.llVoltageCurve.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvDate.setTag(null);
        this.progressbarCurve.setTag(null);
        this.tvSelectDataCurve.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 5);
        mCallback5 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 1);
        mCallback11 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 6);
        mCallback6 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 2);
        mCallback7 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 3);
        mCallback8 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 4);
        // Must run after the listeners are created, because the first executeBindings attaches
        // them under the 0x200 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones field initializer is replaced.
                // 0x200 is the full-refresh bit: every mask tested in executeBindings (0x222,
                // 0x206, 0x204 and 0x200) includes it, so every view update runs on the next pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one from a setter called during binding, reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The integers are binding variable ids; an unknown id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        if (27 == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (16 == variableId) {
            setClickEvent((net.dalvovel.duobao.activity.event.ClickEvent) variable);
        }
        else if (23 == variableId) {
            setDateMap((java.util.Map) variable);
        }
        else if (17 == variableId) {
            setClickEvent2((net.dalvovel.customdialog.event.ClickEvent) variable);
        }
        else if (78 == variableId) {
            setTimerPickerBuild((com.bigkoo.pickerview.builder.TimePickerBuilder) variable);
        }
        else if (57 == variableId) {
            setProgressInfoMap((java.util.Map) variable);
        }
        else if (42 == variableId) {
            setHttpPresenter((net.dalvovel.nb.presenter.HttpPresenter) variable);
        }
        else if (48 == variableId) {
            setNbDevice((net.dalvovel.nb.bean.channel.NBDevice) variable);
        }
        else if (20 == variableId) {
            setCurveDayViewModel((net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        // Setters own bits 0x1 through 0x100, in the order they appear. Only 0x2 (clickEvent), 0x4
        // (dateMap) and 0x20 (progressInfoMap) occur in executeBindings masks, so this and the
        // other setters only mark the binding dirty; their values are read when a click arrives.
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable net.dalvovel.duobao.activity.event.ClickEvent ClickEvent) {
        // Bit 0x2 lies in masks 0x222 and 0x206, so a new click event recomputes the progress bar
        // and the date label but not the date selector, whose text does not call clickEvent.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setDateMap(@Nullable java.util.Map DateMap) {
        // Bit 0x4 lies in masks 0x206 and 0x204, so a new date map refreshes both date texts.
        this.mDateMap = DateMap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2) {
        this.mClickEvent2 = ClickEvent2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTimerPickerBuild(@Nullable com.bigkoo.pickerview.builder.TimePickerBuilder TimerPickerBuild) {
        this.mTimerPickerBuild = TimerPickerBuild;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setProgressInfoMap(@Nullable java.util.Map ProgressInfoMap) {
        // Bit 0x20 lies only in mask 0x222, so a new progress map updates only the progress bar.
        this.mProgressInfoMap = ProgressInfoMap;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setHttpPresenter(@Nullable net.dalvovel.nb.presenter.HttpPresenter HttpPresenter) {
        this.mHttpPresenter = HttpPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice NbDevice) {
        this.mNbDevice = NbDevice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setCurveDayViewModel(@Nullable net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel CurveDayViewModel) {
        this.mCurveDayViewModel = CurveDayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs while views are being
            // updated sets fresh bits, which trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
        java.util.Map dateMap = mDateMap;
        int progressInfoMapProgressVal = 0;
        java.util.Map progressInfoMap = mProgressInfoMap;
        java.lang.Object dateMapCurve = null;
        boolean dateMapCurveNull = false;
        int progressInfoMapVisibilityVal = 0;
        java.lang.String tvDateText = null;
        java.lang.String dateMapCurveDateStr = null;
        java.lang.String tvSelectDataCurveText = null;

        // Example: after setProgressInfoMap alone, dirtyFlags is 0x20 and this block runs. If
        // clickEvent is null, both values stay 0, which setVisibility treats as visible.
        if ((dirtyFlags & 0x222L) != 0) {
                if (clickEvent != null) {
                    progressInfoMapProgressVal = clickEvent.setProgressVal("curve", progressInfoMap);
                    progressInfoMapVisibilityVal = clickEvent.setVisibilityVal("curve", progressInfoMap);
                }
        }
        if ((dirtyFlags & 0x206L) != 0) {

                if (dateMap != null) {
                    dateMapCurve = dateMap.get("curve");
                }
            // True when dateMap is null, has no "curve" key, or maps "curve" to null.
            dateMapCurveNull = (dateMapCurve) == (null);
            // 0x400/0x800 and 0x1000/0x2000 record which branch of the date texts is needed
            if((dirtyFlags & 0x206L) != 0) {
                // 0x400 and 0x800 are never both set, so the later blocks pick exactly one branch
                // for the date label.
                if(dateMapCurveNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Tested with 0x204 so that a clickEvent-only change (0x2) does not recompute the
            // selector text.
            if((dirtyFlags & 0x204L) != 0) {
                if(dateMapCurveNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // String concatenation turns a null date2Str result, or a null clickEvent, into the
        // literal text "null" between the full-width parentheses.
        if ((dirtyFlags & 0x400L) != 0) {
                tvDateText = "（" + (((clickEvent != null) ? clickEvent.date2Str(0, dateMapCurve) : null)) + "）";
        }
        // Runs only when the date entry is present, so Tools.date2Str is never called with null
        // here.
        if ((dirtyFlags & 0x1000L) != 0) {
                dateMapCurveDateStr = net.dalvovel.nb.Utils.Tools.date2Str(dateMapCurve);
        }
        // Overrides the label to empty when there is no date, so the bracketed text never shows
        // for a missing value.
        if ((dirtyFlags & 0x206L) != 0) {
            if(dateMapCurveNull) {
                    tvDateText = "";
            }
        }
        if ((dirtyFlags & 0x204L) != 0) {
                // With no date the selector shows a fixed prompt string; otherwise it shows the
                // formatted date from Tools.date2Str.
                tvSelectDataCurveText = ((dateMapCurveNull) ? ("\u9009\u62e9\u65e5\u671f") : (dateMapCurveDateStr));
        }
        // The callbacks are final and never replaced, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x200L) != 0) {
            this.llAvpwrCurve.setOnClickListener(mCallback10);
            this.llCurrentCurve.setOnClickListener(mCallback6);
            this.llLeakageCurve.setOnClickListener(mCallback8);
            this.llRvpwrCurve.setOnClickListener(mCallback11);
            this.llVoltageCurve.setOnClickListener(mCallback7);
            this.tvSelectDataCurve.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, tvDateText);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Progress and visibility are applied together from the same pass, both taken from the
            // "curve" entries of progressInfoMap through clickEvent.
            this.progressbarCurve.setProgress(progressInfoMapProgressVal);
            this.progressbarCurve.setVisibility(progressInfoMapVisibilityVal);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectDataCurve, tvSelectDataCurveText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case snapshots the fields into locals, so one click uses a consistent set of values
        // even if setters run meanwhile.
        switch(sourceId) {
            case 1: {
                com.bigkoo.pickerview.builder.TimePickerBuilder timerPickerBuild = mTimerPickerBuild;
                net.dalvovel.customdialog.event.ClickEvent clickEvent2 = mClickEvent2;
                java.util.Map dateMap = mDateMap;
                // Needs both clickEvent2 and dateMap; the picker builder is passed through even
                // when null. The current "curve" date is handed to the picker.
                if (clickEvent2 != null && dateMap != null) {
                    clickEvent2.showTimePicker(view, timerPickerBuild, 0, dateMap.get("curve"));
                }
                break;
            }
            // the five curve sections all refresh the same way
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                // Every section click refreshes with the same inputs; the clicked view is the only
                // thing that differs between ids 2 and 6.
                net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
                java.util.Map dateMap = mDateMap;
                java.util.Map progressInfoMap = mProgressInfoMap;
                net.dalvovel.nb.presenter.HttpPresenter httpPresenter = mHttpPresenter;
                net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
                net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel curveDayViewModel = mCurveDayViewModel;
                net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
                if (clickEvent != null && dateMap != null) {
                    java.lang.Object dateMapCurve = dateMap.get("curve");
                    // NBDevice takes precedence. The break skips the DeviceInfo overload, which
                    // runs only when nbDevice is null, even if deviceInfo is also null.
                    if (nbDevice != null) {
                        clickEvent.Refresh(view, dateMapCurve, progressInfoMap, httpPresenter, nbDevice, curveDayViewModel);
                        break;
                    }
                    clickEvent.Refresh(view, dateMapCurve, progressInfoMap, httpPresenter, deviceInfo, curveDayViewModel);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside the maps or the view model
        // cause no rebind; a setter must be called again for changes to reach the views.
        return false;
    }
}
