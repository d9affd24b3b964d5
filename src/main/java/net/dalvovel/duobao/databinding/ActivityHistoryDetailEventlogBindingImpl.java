package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class ActivityHistoryDetailEventlogBindingImpl extends ActivityHistoryDetailEventlogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOpenCloseBelowVoltage, 1);
        sViewsWithIds.put(R.id.ivOpenCloseFailure, 2);
        sViewsWithIds.put(R.id.ivOpenCloseLeakage, 3);
        sViewsWithIds.put(R.id.ivOpenCloseOverCurrent, 4);
        sViewsWithIds.put(R.id.ivOpenCloseOverTemperature, 5);
        sViewsWithIds.put(R.id.ivOpenCloseOverVoltage, 6);
        sViewsWithIds.put(R.id.ivOpenCloseOverload, 7);
        sViewsWithIds.put(R.id.ivOpenCloseShortCircuit, 8);
        sViewsWithIds.put(R.id.ivOpenCloseStatus, 9);
        sViewsWithIds.put(R.id.ivOpenCloseSwitch, 10);
        sViewsWithIds.put(R.id.ivOpenCloseWarning, 11);
        sViewsWithIds.put(R.id.tvChooseChannelEvent, 12);
        sViewsWithIds.put(R.id.tvEventLogTitle, 13);
        sViewsWithIds.put(R.id.tvSelectDataBegin, 14);
        sViewsWithIds.put(R.id.tvSelectDataEnd, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHistoryDetailEventlogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryDetailEventlogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventLogVieModel(@Nullable net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel EventLogVieModel) {
        this.mEventLogVieModel = EventLogVieModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.eventLogVieModel);
        super.requestRebind();
    }

    @Override
    public void setDateMap(@Nullable java.util.Map DateMap) {
        this.mDateMap = DateMap;
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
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
    flag mapping end*/
}
