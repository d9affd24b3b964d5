/*
 * Concrete binding for the device real-data screen: it shows the last update time of the selected
 * device and sends clicks on one TextView to the event handler. Each setter and both LiveData
 * observers OR a bit into mDirtyFlags and request a rebind. executeBindings copies and clears the
 * flags, then recomputes only what those bits affect. The text comes from the view model's map
 * LiveData, looked up with the current device id from a second LiveData, so both are observed as
 * fields 0 and 1. Clicks reach _internalCallbackOnClick through a listener built once in the
 * constructor.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.generated.callback.OnClickListener;

public class ActivityDeviceRealDataBindingImpl extends ActivityDeviceRealDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three id-only views take slots 3 to 5. Slots 1 and 2 hold the two TextViews that
        // have binding expressions but no id, and slot 0 is the root, so mapBindings needs 6
        // slots.
        sViewsWithIds.put(R.id.head, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.ll_point_group, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback17;

    public ActivityDeviceRealDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceRealDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields: field 0 is the real-data map LiveData and
        // field 1 the current device id LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 marks a full refresh: executeBindings tests it alone for the click
                // listener, and the 0x33 mask includes it so the update text is recomputed as
                // well.
                mDirtyFlags = 0x20L;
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
        // These are the same ids the setters pass to notifyPropertyChanged; any other id returns
        // false, meaning the variable is not part of this layout.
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

    @Override
    public void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataViewModel RealData) {
        this.mRealData = RealData;
        synchronized(this) {
            // 0x10 lies inside the 0x33 mask, so a new view model re-registers both observers and
            // recomputes the update text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            // Bit 0x4 is outside every mask tested in executeBindings, so setting the device info
            // changes no view; the value is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setHandleEvent(@Nullable net.dalvovel.duobao.activity.event.HandleEvent HandleEvent) {
        this.mHandleEvent = HandleEvent;
        synchronized(this) {
            // Like 0x4, bit 0x8 triggers no view update, because the handler is read at click
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings; any
        // other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeRealDataRealDataLiveData((androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData>>) object, fieldId);
            case 1 :
                return onChangeRealDataCurDeviceId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRealDataRealDataLiveData(androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData>> RealDataRealDataLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRealDataCurDeviceId(androidx.lifecycle.MutableLiveData<java.lang.String> RealDataCurDeviceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged while this pass runs sets
            // a fresh bit and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData> realDataLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> realDataCurDeviceId = null;
        net.dalvovel.nb.viewmodel.RealDataViewModel realData = mRealData;
        java.lang.String realDataCurDeviceIdGetValue = null;
        net.dalvovel.nb.bean.RealData realDataCurDeviceIdValue = null;
        java.lang.String realDataRealDataLiveDataCurDeviceIdGetUpdateDate = null;
        java.lang.String realDataRealDataLiveDataCurDeviceIdGetUpdateDateMboundView2AndroidStringLastUpdateDateString = null;
        androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, net.dalvovel.nb.bean.RealData>> realDataLiveData = null;
        java.lang.String updateDateText = null;
        boolean realDataRealDataLiveDataCurDeviceIdGetUpdateDateJavaLangObjectNull = false;

        // 0x33 covers a full refresh, a new view model and a change in either observed LiveData,
        // which are the only things that affect the update text.
        if ((dirtyFlags & 0x33L) != 0) {


                if (realData != null) {
                    // read realData.realDataLiveData
                    realDataLiveData = realData.getRealDataLiveData();
                    // read realData.curDeviceId
                    realDataCurDeviceId = realData.getCurDeviceId();
                }
                // Registering even a null LiveData drops the observer left from a previous view
                // model, so its data stops triggering rebinds.
                updateLiveDataRegistration(0, realDataLiveData);
                updateLiveDataRegistration(1, realDataCurDeviceId);


                if (realDataLiveData != null) {
                    // read realData.realDataLiveData.getValue()
                    realDataLiveDataGetValue = realDataLiveData.getValue();
                }
                if (realDataCurDeviceId != null) {
                    // read realData.curDeviceId.getValue()
                    realDataCurDeviceIdGetValue = realDataCurDeviceId.getValue();
                }


                // Each step checks for null, so a missing model, an empty map LiveData or no map
                // entry for the current id all give a null update date. Example: a map holding
                // only id "A" while the current id is "B" gives null.
                if (realDataLiveDataGetValue != null) {
                    // read realData.realDataLiveData.getValue().get(realData.curDeviceId.getValue())
                    realDataCurDeviceIdValue = realDataLiveDataGetValue.get(realDataCurDeviceIdGetValue);
                }


                if (realDataCurDeviceIdValue != null) {
                    // read realData.realDataLiveData.getValue().get(realData.curDeviceId.getValue()).getUpdateDate()
                    realDataRealDataLiveDataCurDeviceIdGetUpdateDate = realDataCurDeviceIdValue.getUpdateDate();
                }


                // the update time is shown only when one is known
                realDataRealDataLiveDataCurDeviceIdGetUpdateDateJavaLangObjectNull = realDataRealDataLiveDataCurDeviceIdGetUpdateDate != null;
            // Sets one of two bits used only inside this method: 0x80 when a date is known and
            // 0x40 otherwise. Only 0x80 causes the text to be built.
            if((dirtyFlags & 0x33L) != 0) {
                if(realDataRealDataLiveDataCurDeviceIdGetUpdateDateJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    // read ("更新时间：" + realData.realDataLiveData.getValue().get(realData.curDeviceId.getValue()).getUpdateDate())
                    updateDateText = ("更新时间：" + realDataRealDataLiveDataCurDeviceIdGetUpdateDate);
        }
        if ((dirtyFlags & 0x33L) != 0) {

                // With no date, the TextView is cleared to an empty string rather than showing the
                // prefix alone. Example: a date of 10:05 gives the fixed prefix followed by 10:05.
                realDataRealDataLiveDataCurDeviceIdGetUpdateDateMboundView2AndroidStringLastUpdateDateString = realDataRealDataLiveDataCurDeviceIdGetUpdateDateJavaLangObjectNull ? updateDateText : "";
        }
        // The click listener is attached only on a full refresh, since it never changes
        // afterwards.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, realDataRealDataLiveDataCurDeviceIdGetUpdateDateMboundView2AndroidStringLastUpdateDateString);
        }
    }
    /**
     * Called by the shared listener with the id it was built with; sourceId is not checked, and
     * the one listener field in this binding is built with id 1.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handleEvent
        net.dalvovel.duobao.activity.event.HandleEvent handleEvent = mHandleEvent;
        // handleEvent != null
        boolean handleEventJavaLangObjectNull = false;
        // deviceInfo
        net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;



        // With no handler set the click is dropped; deviceInfo is passed through even when it is
        // null.
        handleEventJavaLangObjectNull = (handleEvent) != (null);
        if (handleEventJavaLangObjectNull) {


            handleEvent.onLeakACurveClick(deviceInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
