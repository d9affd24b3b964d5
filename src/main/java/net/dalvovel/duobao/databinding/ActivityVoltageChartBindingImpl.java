/*
 * Binds a layout with a LineChart, where the device id text follows a DeviceInfo and two views
 * forward clicks to a HandleEvent as preDay and nextDay. Setters store their variable, OR a bit
 * into mDirtyFlags and request a rebind. executeBindings swaps the flags out under the lock,
 * rewrites the device id on the deviceInfo or full-refresh bit, and attaches the two click
 * listeners only on the full-refresh bit. The click path reads mHandleEvent at click time, so a
 * new HandleEvent takes effect without reattaching the listeners.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class ActivityVoltageChartBindingImpl extends ActivityVoltageChartBinding implements net.dalvovel.duobao.generated.callback.OnClickListener.Listener {

    /**
     * Null tells mapBindings there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 are found by id. Slots 1 to 3 have no entry and hold the views that get
        // text or clicks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart, 4);
        sViewsWithIds.put(R.id.ll_data, 5);
        sViewsWithIds.put(R.id.seekBar1, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tvXMax, 8);
        sViewsWithIds.put(R.id.view_range_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 is not passed to the base constructor, so this class keeps it. It receives the click
     * that calls preDay.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;

    public ActivityVoltageChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 9, so the array needs 10 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVoltageChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the layout's view type at that slot throws ClassCastException
        // while constructing.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (net.dalvovel.duobao.view.customer.RangeBarView) bindings[9]
            );
        // Slot 0 is the root LinearLayout, kept here because the base class does not receive it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Mapping has already located these views, so their tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDeviceID.setTag(null);
        this.tvNextDay.setTag(null);
        // Records this binding on root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // listeners
        mCallback21 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 1);
        mCallback22 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are built, because the first pass attaches them under the
        // 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x8, so only the first pass and later full refreshes
                // reattach the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, including realData's 0x1 and handleEvent's 0x4,
            // which executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong class for a known id throws
        // ClassCastException at the cast, while null passes and clears the variable.
        if (net.dalvovel.duobao.BR.realData == variableId) {
            setRealData((net.dalvovel.nb.viewmodel.RealDataViewModel) variable);
        }
        else if (net.dalvovel.duobao.BR.deviceInfo == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (net.dalvovel.duobao.BR.handleEvent == variableId) {
            setHandleEvent((net.dalvovel.duobao.activity.event.HandleEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataViewModel RealData) {
        this.mRealData = RealData;
        synchronized(this) {
            // Bit 0x1 appears in no mask in executeBindings, so setting realData changes no view
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.realData);
        super.requestRebind();
    }

    @Override
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            // Bit 0x2 passes the 0xa check, so the device id text is rewritten on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.deviceInfo);
        super.requestRebind();
    }

    @Override
    public void setHandleEvent(@Nullable net.dalvovel.duobao.activity.event.HandleEvent HandleEvent) {
        this.mHandleEvent = HandleEvent;
        synchronized(this) {
            // No mask tests bit 0x4. The click path reads mHandleEvent directly, so the new
            // handler is used from the next click on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.handleEvent);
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
            // Swapping the flags under the lock ensures a concurrent setter's bit lands in this
            // pass or the next.
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.viewmodel.RealDataViewModel realData = mRealData;
        net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
        net.dalvovel.duobao.activity.event.HandleEvent handleEvent = mHandleEvent;

        // 0xa is deviceInfo (0x2) plus full refresh (0x8). After setDeviceInfo alone, 0x2 & 0xa =
        // 0x2 and the id is rewritten. A null deviceInfo shows empty text.
        if ((dirtyFlags & 0xaL) != 0) {
            // read deviceInfo.deviceId
            java.lang.String tvDeviceIDText0 = deviceInfo != null ? deviceInfo.getDeviceId() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceID, tvDeviceIDText0);
        }
        // Setters set only 0x1, 0x2 or 0x4, so the listeners are attached only on the first pass
        // and on calls to invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback21);
            this.tvNextDay.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once per click. With a null handler the click does nothing, and a sourceId other
        // than 1 or 2 matches no case and is ignored.
        net.dalvovel.duobao.activity.event.HandleEvent handleEvent = mHandleEvent;
        switch(sourceId) {
            case 1: {
                if (handleEvent != null) {
                    handleEvent.preDay();
                }
                break;
            }
            case 2: {
                if (handleEvent != null) {
                    handleEvent.nextDay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realData
        flag 1 (0x2L): deviceInfo
        flag 2 (0x4L): handleEvent
        flag 3 (0x8L): null
    flag mapping end*/
}
