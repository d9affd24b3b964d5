/*
 * Binds the history detail screen's root layout to fourteen variables and hands each one to
 * whichever of the five included sub-layout bindings use it. Each setter stores its value, sets
 * one bit in a dirty mask, fires a property notification and asks for a rebind. executeBindings
 * later snapshots and clears that mask, pushes only the changed values down to the includes, then
 * runs the includes' own pending bindings in the same pass. invalidateAll sets bit 0x80000, which
 * every test in executeBindings contains, so it forces a full push. The includes are linked back
 * to this binding as contained bindings, and changes reported for them set bits 0 to 4 through
 * onFieldChange.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHistoryDetailBindingImpl extends ActivityHistoryDetailBinding  {

    /**
     * Describes which include layouts hang off which view slot. The array handed to mapBindings
     * has 8 entries: slots 0 and 1 are the two LinearLayouts, 2 to 6 are the include bindings and
     * 7 is the ScrollView.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the head layout at slot 2. Slot 1 includes energy, eventlog,
        // statistic and curve at slots 3 to 6, in the same order as the three parallel arrays
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"activity_history_detail_head"},
            new int[] {2},
            new int[] {net.dalvovel.duobao.R.layout.activity_history_detail_head});
        sIncludes.setIncludes(1, 
            new String[] {"activity_history_detail_energy", "activity_history_detail_eventlog", "activity_history_detail_statistic", "activity_history_detail_curve"},
            new int[] {3, 4, 5, 6},
            new int[] {net.dalvovel.duobao.R.layout.activity_history_detail_energy, net.dalvovel.duobao.R.layout.activity_history_detail_eventlog, net.dalvovel.duobao.R.layout.activity_history_detail_statistic, net.dalvovel.duobao.R.layout.activity_history_detail_curve});
        // The ScrollView has an id but no binding expression, so this map is what gets it placed
        // at slot 7 for the constructor to cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.dalvovel.duobao.R.id.scrollView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Inner container that holds the four lower includes; kept so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the inflated tree from root and fills an 8-slot array using the two static
     * tables. The private constructor then casts each slot to its expected type.
     */
    public ActivityHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 given to super is the number of local observable fields. They are the five includes,
     * whose ids 0 to 4 match the cases in onFieldChange. Slot casts must agree with the static
     * tables, or a ClassCastException is thrown here.
     */
    private ActivityHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (net.dalvovel.duobao.databinding.ActivityHistoryDetailCurveBinding) bindings[6]
            , (net.dalvovel.duobao.databinding.ActivityHistoryDetailEnergyBinding) bindings[3]
            , (net.dalvovel.duobao.databinding.ActivityHistoryDetailEventlogBinding) bindings[4]
            , (net.dalvovel.duobao.databinding.ActivityHistoryDetailHeadBinding) bindings[2]
            , (net.dalvovel.duobao.databinding.ActivityHistoryDetailStatisticBinding) bindings[5]
            , (android.widget.ScrollView) bindings[7]
            );
        // Marks this binding as the container of each include, so a rebind an include requests is
        // routed up to this binding rather than scheduled alone.
        setContainedBinding(this.includeCurve);
        setContainedBinding(this.includeEnergy);
        setContainedBinding(this.includeEventLog);
        setContainedBinding(this.includeHead);
        setContainedBinding(this.includeStatistic);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view carried for slot lookup, now that mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs once at construction so the first executeBindings pushes every variable to the
        // includes, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This drops bits 0 to 4, but bit 19 (0x80000) alone
                // satisfies every mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x80000L;
        }
        // The includes are invalidated too, so their own views refresh and not just the values
        // forwarded to them.
        includeHead.invalidateAll();
        includeEnergy.invalidateAll();
        includeEventLog.invalidateAll();
        includeStatistic.invalidateAll();
        includeCurve.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own mask is read under the lock that setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked as well because their bindings run from this binding's
        // executeBindings. Pending work in any include counts as pending here.
        if (includeHead.hasPendingBindings()) {
            return true;
        }
        if (includeEnergy.hasPendingBindings()) {
            return true;
        }
        if (includeEventLog.hasPendingBindings()) {
            return true;
        }
        if (includeStatistic.hasPendingBindings()) {
            return true;
        }
        if (includeCurve.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller can tell the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast. For example,
        // setVariable(80, "12.5") reaches setTotalEnergy and returns true.
        boolean variableSet = true;
        if (27 == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (35 == variableId) {
            setEventLogVieModel((net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel) variable);
        }
        else if (57 == variableId) {
            setProgressInfoMap((java.util.Map) variable);
        }
        else if (23 == variableId) {
            setDateMap((java.util.Map) variable);
        }
        else if (42 == variableId) {
            setHttpPresenter((net.dalvovel.nb.presenter.HttpPresenter) variable);
        }
        else if (80 == variableId) {
            setTotalEnergy((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setNbDevice((net.dalvovel.nb.bean.channel.NBDevice) variable);
        }
        else if (20 == variableId) {
            setCurveDayViewModel((net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel) variable);
        }
        else if (16 == variableId) {
            setClickEvent((net.dalvovel.duobao.activity.event.ClickEvent) variable);
        }
        else if (18 == variableId) {
            setClickEvent2((net.dalvovel.customdialog.event.ClickEvent) variable);
        }
        else if (25 == variableId) {
            setDateTypeMap((java.util.Map) variable);
        }
        else if (78 == variableId) {
            setTimerPickerBuild((com.bigkoo.pickerview.builder.TimePickerBuilder) variable);
        }
        else if (60 == variableId) {
            setRateCurrent((java.lang.Integer) variable);
        }
        else if (76 == variableId) {
            setStatisticDayBean((net.dalvovel.duobao.bean.binding.StatisticDayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        // Each setter follows this pattern with its own bit, from 0x20 here up to 0x40000 for
        // setStatisticDayBean, matching flags 5 to 18 in the map below. Writing the field before
        // taking the lock is fine because executeBindings reads fields only after clearing the
        // mask.
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Fires the same id that setVariable uses for this variable, so anything observing this
        // binding hears of the change.
        notifyPropertyChanged(27);
        // Only schedules a pass; nothing reaches the include views until executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setEventLogVieModel(@Nullable net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel EventLogVieModel) {
        this.mEventLogVieModel = EventLogVieModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setProgressInfoMap(@Nullable java.util.Map ProgressInfoMap) {
        // Reaches curve, energy and statistic, but not head or eventlog.
        this.mProgressInfoMap = ProgressInfoMap;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setDateMap(@Nullable java.util.Map DateMap) {
        this.mDateMap = DateMap;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setHttpPresenter(@Nullable net.dalvovel.nb.presenter.HttpPresenter HttpPresenter) {
        this.mHttpPresenter = HttpPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setTotalEnergy(@Nullable java.lang.String TotalEnergy) {
        // Only the head include receives this value.
        this.mTotalEnergy = TotalEnergy;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice NbDevice) {
        // Goes to curve, head and statistic.
        this.mNbDevice = NbDevice;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setCurveDayViewModel(@Nullable net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel CurveDayViewModel) {
        // Only the curve include uses this view model.
        this.mCurveDayViewModel = CurveDayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable net.dalvovel.duobao.activity.event.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2) {
        this.mClickEvent2 = ClickEvent2;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setDateTypeMap(@Nullable java.util.Map DateTypeMap) {
        // Forwarded to energy and eventlog only.
        this.mDateTypeMap = DateTypeMap;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTimerPickerBuild(@Nullable com.bigkoo.pickerview.builder.TimePickerBuilder TimerPickerBuild) {
        this.mTimerPickerBuild = TimerPickerBuild;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setRateCurrent(@Nullable java.lang.Integer RateCurrent) {
        // Head include only; it is tested under mask 0xa0000, which is this bit 0x20000 plus
        // 0x80000.
        this.mRateCurrent = RateCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setStatisticDayBean(@Nullable net.dalvovel.duobao.bean.binding.StatisticDayBean StatisticDayBean) {
        // Statistic include only, tested under mask 0xc0000.
        this.mStatisticDayBean = StatisticDayBean;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so any lifecycle-aware observables inside them follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeHead.setLifecycleOwner(lifecycleOwner);
        includeEnergy.setLifecycleOwner(lifecycleOwner);
        includeEventLog.setLifecycleOwner(lifecycleOwner);
        includeStatistic.setLifecycleOwner(lifecycleOwner);
        includeCurve.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order curve 0, energy 1, statistic 2, head 3, eventlog 4. This is
        // not the slot order, so keep them aligned if includes are added or moved. Unknown ids
        // return false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCurve((net.dalvovel.duobao.databinding.ActivityHistoryDetailCurveBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEnergy((net.dalvovel.duobao.databinding.ActivityHistoryDetailEnergyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatistic((net.dalvovel.duobao.databinding.ActivityHistoryDetailStatisticBinding) object, fieldId);
            case 3 :
                return onChangeIncludeHead((net.dalvovel.duobao.databinding.ActivityHistoryDetailHeadBinding) object, fieldId);
            case 4 :
                return onChangeIncludeEventLog((net.dalvovel.duobao.databinding.ActivityHistoryDetailEventlogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCurve(net.dalvovel.duobao.databinding.ActivityHistoryDetailCurveBinding IncludeCurve, int fieldId) {
        // Only fieldId 0 marks a change, setting 0x1. No test in executeBindings reads bits 0 to
        // 4; they only make hasPendingBindings true so a pass runs and reaches executeBindingsOn
        // for the includes.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeEnergy(net.dalvovel.duobao.databinding.ActivityHistoryDetailEnergyBinding IncludeEnergy, int fieldId) {
        // Same pattern as the curve handler, with bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeStatistic(net.dalvovel.duobao.databinding.ActivityHistoryDetailStatisticBinding IncludeStatistic, int fieldId) {
        // Statistic sets bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeHead(net.dalvovel.duobao.databinding.ActivityHistoryDetailHeadBinding IncludeHead, int fieldId) {
        // Head sets bit 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeEventLog(net.dalvovel.duobao.databinding.ActivityHistoryDetailEventlogBinding IncludeEventLog, int fieldId) {
        // Eventlog sets bit 0x10, the last of the include bits.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A setter called during this pass therefore
        // sets a fresh bit for the next pass instead of being cleared here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read once into a local, so the whole pass works from one consistent set
        // of values.
        net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
        net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel eventLogVieModel = mEventLogVieModel;
        java.util.Map progressInfoMap = mProgressInfoMap;
        java.util.Map dateMap = mDateMap;
        net.dalvovel.nb.presenter.HttpPresenter httpPresenter = mHttpPresenter;
        java.lang.String totalEnergy = mTotalEnergy;
        net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
        net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel curveDayViewModel = mCurveDayViewModel;
        net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
        net.dalvovel.customdialog.event.ClickEvent clickEvent2 = mClickEvent2;
        java.util.Map dateTypeMap = mDateTypeMap;
        com.bigkoo.pickerview.builder.TimePickerBuilder timerPickerBuild = mTimerPickerBuild;
        java.lang.Integer rateCurrent = mRateCurrent;
        net.dalvovel.duobao.bean.binding.StatisticDayBean statisticDayBean = mStatisticDayBean;
        // Each mask is one variable's bit plus 0x80000. For example, after only setHttpPresenter
        // the mask is 0x200, and 0x200 & 0x80200 is nonzero, so curve and statistic get the
        // presenter while every other test is zero and skipped.
        if ((dirtyFlags & 0x80200L) != 0) {
            this.includeCurve.setHttpPresenter(httpPresenter);
            this.includeStatistic.setHttpPresenter(httpPresenter);
        }
        if ((dirtyFlags & 0x80800L) != 0) {
            this.includeCurve.setNbDevice(nbDevice);
            this.includeHead.setNbDevice(nbDevice);
            this.includeStatistic.setNbDevice(nbDevice);
        }
        // Bit 0x20 from setDeviceInfo, or a full invalidate, sends deviceInfo to curve, head and
        // statistic.
        if ((dirtyFlags & 0x80020L) != 0) {
            this.includeCurve.setDeviceInfo(deviceInfo);
            this.includeHead.setDeviceInfo(deviceInfo);
            this.includeStatistic.setDeviceInfo(deviceInfo);
        }
        // dateMap is the only variable sent to all four lower includes plus nothing for head.
        if ((dirtyFlags & 0x80100L) != 0) {
            this.includeCurve.setDateMap(dateMap);
            this.includeEnergy.setDateMap(dateMap);
            this.includeEventLog.setDateMap(dateMap);
            this.includeStatistic.setDateMap(dateMap);
        }
        if ((dirtyFlags & 0x81000L) != 0) {
            this.includeCurve.setCurveDayViewModel(curveDayViewModel);
        }
        // Both click handlers go to the four lower includes, never to head.
        if ((dirtyFlags & 0x82000L) != 0) {
            this.includeCurve.setClickEvent(clickEvent);
            this.includeEnergy.setClickEvent(clickEvent);
            this.includeEventLog.setClickEvent(clickEvent);
            this.includeStatistic.setClickEvent(clickEvent);
        }
        if ((dirtyFlags & 0x84000L) != 0) {
            this.includeCurve.setClickEvent2(clickEvent2);
            this.includeEnergy.setClickEvent2(clickEvent2);
            this.includeEventLog.setClickEvent2(clickEvent2);
            this.includeStatistic.setClickEvent2(clickEvent2);
        }
        // Mask 0x90000 is bit 0x10000 plus 0x80000.
        if ((dirtyFlags & 0x90000L) != 0) {
            this.includeCurve.setTimerPickerBuild(timerPickerBuild);
            this.includeEnergy.setTimerPickerBuild(timerPickerBuild);
            this.includeEventLog.setTimerPickerBuild(timerPickerBuild);
            this.includeStatistic.setTimerPickerBuild(timerPickerBuild);
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            this.includeCurve.setProgressInfoMap(progressInfoMap);
            this.includeEnergy.setProgressInfoMap(progressInfoMap);
            this.includeStatistic.setProgressInfoMap(progressInfoMap);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            this.includeEnergy.setDateTypeMap(dateTypeMap);
            this.includeEventLog.setDateTypeMap(dateTypeMap);
        }
        // eventLogVieModel is consumed only by the eventlog include.
        if ((dirtyFlags & 0x80040L) != 0) {
            this.includeEventLog.setEventLogVieModel(eventLogVieModel);
        }
        if ((dirtyFlags & 0x80400L) != 0) {
            this.includeHead.setTotalEnergy(totalEnergy);
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            this.includeHead.setRateCurrent(rateCurrent);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.includeStatistic.setStatisticDayBean(statisticDayBean);
        }
        // Runs after all values have been pushed, so each include renders the new values in this
        // same pass instead of waiting for its own scheduled rebind.
        executeBindingsOn(includeHead);
        executeBindingsOn(includeEnergy);
        executeBindingsOn(includeEventLog);
        executeBindingsOn(includeStatistic);
        executeBindingsOn(includeCurve);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCurve
        flag 1 (0x2L): includeEnergy
        flag 2 (0x4L): includeStatistic
        flag 3 (0x8L): includeHead
        flag 4 (0x10L): includeEventLog
        flag 5 (0x20L): deviceInfo
        flag 6 (0x40L): eventLogVieModel
        flag 7 (0x80L): progressInfoMap
        flag 8 (0x100L): dateMap
        flag 9 (0x200L): httpPresenter
        flag 10 (0x400L): totalEnergy
        flag 11 (0x800L): nbDevice
        flag 12 (0x1000L): curveDayViewModel
        flag 13 (0x2000L): clickEvent
        flag 14 (0x4000L): clickEvent2
        flag 15 (0x8000L): dateTypeMap
        flag 16 (0x10000L): timerPickerBuild
        flag 17 (0x20000L): rateCurrent
        flag 18 (0x40000L): statisticDayBean
        flag 19 (null)
    flag mapping end*/
}
