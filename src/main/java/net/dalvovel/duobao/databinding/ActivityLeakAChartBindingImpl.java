/*
 * Drives the leak chart layout from three variables. DeviceInfo fills tvDeviceID with its device
 * name, RealDataViewModel's dataStr LiveData is shown two-way in mboundView3, and HandleEvent gets
 * preDay and nextDay for clicks on mboundView2 and tvNextDay. Setters OR a bit into mDirtyFlags
 * and request a rebind; executeBindings takes and clears the flags under a lock and updates only
 * the views whose bits are set. Typed edits return to dataStr through
 * mboundView3androidTextAttrChanged, and dataStr changes come back through onFieldChange as bit 0.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class ActivityLeakAChartBindingImpl extends ActivityLeakAChartBinding implements net.dalvovel.duobao.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 5 to 12. Slot 0 is the root and slots 1 to 4 hold the bound
        // views located by tag, which gives the 13 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.ll_data, 6);
        sViewsWithIds.put(R.id.chart, 7);
        sViewsWithIds.put(R.id.seekBar1, 8);
        sViewsWithIds.put(R.id.seekBar2, 9);
        sViewsWithIds.put(R.id.tvXMax, 10);
        sViewsWithIds.put(R.id.tvYMax, 11);
        sViewsWithIds.put(R.id.view_range_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of realData.dataStr
            //         is realData.dataStr.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // realData
            net.dalvovel.nb.viewmodel.RealDataViewModel realData = mRealData;
            // realData != null
            boolean realDataJavaLangObjectNull = false;
            // realData.dataStr
            androidx.lifecycle.MutableLiveData<java.lang.String> realDataDataStr = null;
            // realData.dataStr != null
            boolean realDataDataStrJavaLangObjectNull = false;



            realDataJavaLangObjectNull = (realData) != (null);
            if (realDataJavaLangObjectNull) {


                realDataDataStr = realData.getDataStr();

                realDataDataStrJavaLangObjectNull = (realDataDataStr) != (null);
                if (realDataDataStrJavaLangObjectNull) {




                    // Runs on the main thread from the text watcher, as setValue requires. If the
                    // binding is observing dataStr, the change returns through onFieldChange as
                    // local field 0 and the text is set on mboundView3 on the next pass.
                    realDataDataStr.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityLeakAChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLeakAChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for realData.dataStr as local field 0. The
        // casts follow the superclass parameter order, so slot 7, the chart, comes first.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (net.dalvovel.duobao.view.customer.RangeBarView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDeviceID.setTag(null);
        this.tvNextDay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 1);
        mCallback19 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone is enough, because masks 0x12, 0x19 and 0x10 all contain it, so
                // every block in executeBindings runs on the next pass.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27, 41 and 61 match what the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (27 == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (41 == variableId) {
            setHandleEvent((net.dalvovel.duobao.activity.event.HandleEvent) variable);
        }
        else if (61 == variableId) {
            setRealData((net.dalvovel.nb.viewmodel.RealDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            // Bit 1 is only in mask 0x12, so the next pass rereads the device name and touches
            // only tvDeviceID.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setHandleEvent(@Nullable net.dalvovel.duobao.activity.event.HandleEvent HandleEvent) {
        this.mHandleEvent = HandleEvent;
        synchronized(this) {
            // Bit 2 is in no mask, since the click code reads mHandleEvent when the click happens;
            // it only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataViewModel RealData) {
        this.mRealData = RealData;
        synchronized(this) {
            // Bit 3 is in mask 0x19, so the next pass moves the dataStr registration to the new
            // view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRealDataDataStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRealDataDataStr(androidx.lifecycle.MutableLiveData<java.lang.String> RealDataDataStr, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true to ask for a rebind; other ids return false
        // and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock the setters use, so a bit set during this pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so a setter running mid-pass cannot mix old and new
        // values.
        net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
        net.dalvovel.duobao.activity.event.HandleEvent handleEvent = mHandleEvent;
        java.lang.String deviceInfoDeviceName = null;
        net.dalvovel.nb.viewmodel.RealDataViewModel realData = mRealData;
        java.lang.String realDataDataStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> realDataDataStr = null;

        // 0x12 is deviceInfo (0x2) or a full invalidate (0x10); a null deviceInfo leaves the name
        // null, which clears tvDeviceID.
        if ((dirtyFlags & 0x12L) != 0) {



                if (deviceInfo != null) {
                    // read deviceInfo.deviceName
                    deviceInfoDeviceName = deviceInfo.getDeviceName();
                }
        }
        // 0x19 covers dataStr (0x1), realData (0x8) and a full invalidate (0x10). After only
        // setRealData, 0x8 & 0x19 = 0x8, so this block runs while the 0x12 block is skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (realData != null) {
                    // read realData.dataStr
                    realDataDataStr = realData.getDataStr();
                }
                // Also runs with null, so clearing realData stops observation of the previous
                // LiveData in slot 0.
                updateLiveDataRegistration(0, realDataDataStr);


                if (realDataDataStr != null) {
                    // read realData.dataStr.getValue()
                    realDataDataStrGetValue = realDataDataStr.getValue();
                }
        }
        // Listeners and the text watcher depend on no variable, so they are attached only on a
        // full pass from the constructor or invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback18);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.tvNextDay.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, realDataDataStrGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceID, deviceInfoDeviceName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handleEvent != null
        boolean handleEventJavaLangObjectNull = false;
        // handleEvent
        net.dalvovel.duobao.activity.event.HandleEvent handleEvent = mHandleEvent;


        switch(sourceId) {
            case 1: {
                // A click with no handleEvent set does nothing.
                handleEventJavaLangObjectNull = (handleEvent) != (null);
                if (handleEventJavaLangObjectNull) {


                    handleEvent.preDay();
                }
                break;
            }
            case 2: {
                handleEventJavaLangObjectNull = (handleEvent) != (null);
                if (handleEventJavaLangObjectNull) {


                    handleEvent.nextDay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realData.dataStr
        flag 1 (0x2L): deviceInfo
        flag 2 (0x4L): handleEvent
        flag 3 (0x8L): realData
        flag 4 (0x10L): null
    flag mapping end*/
}
