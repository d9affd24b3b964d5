/*
 * Fills twelve TextViews with content, happen time and recovery time for four event entries, keys
 * 1001, 1009, 1080 and 1081, taken from a LiveData map on the event-log view model. Each setter
 * stores its variable, sets its own dirty bit and requests a rebind; the LiveData observer sets
 * bit 0x80 when the map changes. executeBindings later takes and clears the bits under a lock.
 * When the view model, the LiveData or a full invalidation is dirty, it rereads the map and
 * rewrites all twelve texts.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class ActivityHistoryDetailEventlogBindingImpl extends ActivityHistoryDetailEventlogBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 13 to 27 of the bindings array; those views go to the
     * superclass, while slots 0 to 12 hold the root and the views this class writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOpenCloseBelowVoltage, 13);
        sViewsWithIds.put(R.id.ivOpenCloseFailure, 14);
        sViewsWithIds.put(R.id.ivOpenCloseLeakage, 15);
        sViewsWithIds.put(R.id.ivOpenCloseOverCurrent, 16);
        sViewsWithIds.put(R.id.ivOpenCloseOverTemperature, 17);
        sViewsWithIds.put(R.id.ivOpenCloseOverVoltage, 18);
        sViewsWithIds.put(R.id.ivOpenCloseOverload, 19);
        sViewsWithIds.put(R.id.ivOpenCloseShortCircuit, 20);
        sViewsWithIds.put(R.id.ivOpenCloseStatus, 21);
        sViewsWithIds.put(R.id.ivOpenCloseSwitch, 22);
        sViewsWithIds.put(R.id.ivOpenCloseWarning, 23);
        sViewsWithIds.put(R.id.tvChooseChannelEvent, 24);
        sViewsWithIds.put(R.id.tvEventLogTitle, 25);
        sViewsWithIds.put(R.id.tvSelectDataBegin, 26);
        sViewsWithIds.put(R.id.tvSelectDataEnd, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;

    public ActivityHistoryDetailEventlogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: 0 to 12 for the root and the bound text views, 13 to 27 for the id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryDetailEventlogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, namely the single LiveData
        // registered at slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared so the binding marker tags do not stay on the views after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: it replaces the initial all-ones value with only the
                // full-refresh bit 0x40, which lies inside the 0xc1 mask that executeBindings
                // checks.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means some dirty bit is set that executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id; the cast assumes the caller passes the matching type and throws
        // ClassCastException otherwise.
        if (net.dalvovel.duobao.BR.eventLogVieModel == variableId) {
            setEventLogVieModel((net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel) variable);
        }
        else if (net.dalvovel.duobao.BR.dateMap == variableId) {
            setDateMap((java.util.Map) variable);
        }
        else if (net.dalvovel.duobao.BR.dateTypeMap == variableId) {
            setDateTypeMap((java.util.Map) variable);
        }
        else if (net.dalvovel.duobao.BR.clickEvent == variableId) {
            setClickEvent((net.dalvovel.duobao.activity.event.ClickEvent) variable);
        }
        else if (net.dalvovel.duobao.BR.clickEvent_2 == variableId) {
            setClickEvent2((net.dalvovel.customdialog.event.ClickEvent) variable);
        }
        else if (net.dalvovel.duobao.BR.timerPickerBuild == variableId) {
            setTimerPickerBuild((com.bigkoo.pickerview.builder.TimePickerBuilder) variable);
        }
        else {
            // Unknown ids change nothing and return false, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventLogVieModel(@Nullable net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel EventLogVieModel) {
        this.mEventLogVieModel = EventLogVieModel;
        synchronized(this) {
            // Bit 0x1 lies in the 0xc1 mask, so a new view model makes executeBindings re-register
            // its LiveData and reread the map.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding; requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(net.dalvovel.duobao.BR.eventLogVieModel);
        super.requestRebind();
    }

    @Override
    public void setDateMap(@Nullable java.util.Map DateMap) {
        this.mDateMap = DateMap;
        synchronized(this) {
            // Bit 0x2 lies outside the 0xc1 mask (0x2 & 0xc1 == 0), so setting only dateMap
            // schedules a pass that rewrites no text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.dateMap);
        super.requestRebind();
    }

    @Override
    public void setDateTypeMap(@Nullable java.util.Map DateTypeMap) {
        this.mDateTypeMap = DateTypeMap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.dateTypeMap);
        super.requestRebind();
    }

    @Override
    public void setClickEvent(@Nullable net.dalvovel.duobao.activity.event.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2) {
        this.mClickEvent2 = ClickEvent2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.clickEvent_2);
        super.requestRebind();
    }

    @Override
    public void setTimerPickerBuild(@Nullable com.bigkoo.pickerview.builder.TimePickerBuilder TimerPickerBuild) {
        this.mTimerPickerBuild = TimerPickerBuild;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.timerPickerBuild);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that updateLiveDataRegistration(0, ...) uses for the view
        // model's LiveData, and it is the only slot here.
        switch (localFieldId) {
            case 0 :
                return onChangeEventLogVieModelEventLogLiveData((androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.Integer, net.dalvovel.nb.bean.binding.EventLogBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventLogVieModelEventLogLiveData(androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.Integer, net.dalvovel.nb.bean.binding.EventLogBean>> EventLogVieModelEventLogLiveData, int fieldId) {
        // LiveData changes arrive with fieldId 0, meaning the whole value changed; returning true
        // asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x80 lies inside the 0xc1 mask, so the next pass rereads the map.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock; a setter that runs after this point sets
        // fresh bits and gets its own pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel eventLogVieModel = mEventLogVieModel;
        java.util.Map dateMap = mDateMap;
        java.util.Map dateTypeMap = mDateTypeMap;
        net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
        net.dalvovel.customdialog.event.ClickEvent clickEvent2 = mClickEvent2;
        com.bigkoo.pickerview.builder.TimePickerBuilder timerPickerBuild = mTimerPickerBuild;
        androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.Integer, net.dalvovel.nb.bean.binding.EventLogBean>> eventLogVieModelEventLogLiveData = null;
        java.util.Map<java.lang.Integer, net.dalvovel.nb.bean.binding.EventLogBean> eventLogVieModelEventLogLiveDataGetValue = null;
        net.dalvovel.nb.bean.binding.EventLogBean eventLog1001 = null;
        net.dalvovel.nb.bean.binding.EventLogBean eventLog1009 = null;
        net.dalvovel.nb.bean.binding.EventLogBean eventLog1080 = null;
        net.dalvovel.nb.bean.binding.EventLogBean eventLog1081 = null;

        // 0xc1 = 0x80 | 0x40 | 0x1, which covers a LiveData change, a full invalidation or a new
        // view model; for example, flags 0x80 give 0x80 & 0xc1 = 0x80, so the texts are rewritten.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (eventLogVieModel != null) {
                    // read eventLogVieModel.eventLogLiveData
                    eventLogVieModelEventLogLiveData = eventLogVieModel.getEventLogLiveData();
                }
                // Registering even when the LiveData is null drops the observer on a previous view
                // model's LiveData in slot 0, so stale data cannot trigger rebinds.
                updateLiveDataRegistration(0, eventLogVieModelEventLogLiveData);

                if (eventLogVieModelEventLogLiveData != null) {
                    // read eventLogVieModel.eventLogLiveData.getValue()
                    eventLogVieModelEventLogLiveDataGetValue = eventLogVieModelEventLogLiveData.getValue();
                }
                // With no view model, no LiveData or a null value, all four entries stay null and
                // every text is set to null, which clears the rows.
                if (eventLogVieModelEventLogLiveDataGetValue != null) {
                    // read eventLogVieModel.eventLogLiveData[1001], [1009], [1080], [1081]
                    eventLog1001 = eventLogVieModelEventLogLiveDataGetValue.get(1001);
                    eventLog1009 = eventLogVieModelEventLogLiveDataGetValue.get(1009);
                    eventLog1080 = eventLogVieModelEventLogLiveDataGetValue.get(1080);
                    eventLog1081 = eventLogVieModelEventLogLiveDataGetValue.get(1081);
                }

            // Rows are fixed: views 1 to 3 show entry 1001, 4 to 6 entry 1009, 7 to 9 entry 1080
            // and 10 to 12 entry 1081, each as content, happen time and recovery time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, eventLog1001 != null ? eventLog1001.getContent_r() : null);
            // The adapter leaves a TextView untouched when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventLog1001 != null ? eventLog1001.getHappenTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, eventLog1001 != null ? eventLog1001.getRecoveryTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventLog1009 != null ? eventLog1009.getContent_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, eventLog1009 != null ? eventLog1009.getHappenTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, eventLog1009 != null ? eventLog1009.getRecoveryTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, eventLog1080 != null ? eventLog1080.getContent_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, eventLog1080 != null ? eventLog1080.getHappenTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, eventLog1080 != null ? eventLog1080.getRecoveryTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, eventLog1081 != null ? eventLog1081.getContent_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, eventLog1081 != null ? eventLog1081.getHappenTime_r() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, eventLog1081 != null ? eventLog1081.getRecoveryTime_r() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventLogVieModel
        flag 1 (0x2L): dateMap
        flag 2 (0x4L): dateTypeMap
        flag 3 (0x8L): clickEvent
        flag 4 (0x10L): clickEvent_2
        flag 5 (0x20L): timerPickerBuild
        flag 6 (0x40L): null
        flag 7 (0x80L): eventLogVieModel.eventLogLiveData
    flag mapping end*/
}
