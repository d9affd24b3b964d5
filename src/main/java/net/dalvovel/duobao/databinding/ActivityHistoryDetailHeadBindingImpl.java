/*
 * Binds the header of a history-detail screen. Five setters each store one input: two device
 * objects (DeviceInfo and NBDevice), a rate value, a total-energy text and its label. Each setter
 * raises its own dirty bit and requests a rebind. executeBindings later snapshots and clears those
 * bits under the lock, adds a derived bit for each null or -1 case, builds the texts from the
 * snapshot and writes only the text views whose inputs changed. invalidateAll sets one bit that
 * every top-level mask includes, so the first pass after construction writes all four texts.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class ActivityHistoryDetailHeadBindingImpl extends ActivityHistoryDetailHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression are found by ID: ll_deviceName goes to
        // slot 5 and tv_chooseChannel to slot 6 of the bindings array, and slots 0 to 4 hold the
        // views the constructor clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_deviceName, 5);
        sViewsWithIds.put(R.id.tv_chooseChannel, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4 has no public field; executeBindings writes totalEnergyName into it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityHistoryDetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6, and each slot is cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryDetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked, which is why onFieldChange never has anything
        // to handle. Slot 5 must be a RelativeLayout and slots 1 to 3 TextViews, or the casts
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has found it.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvJtdl.setTag(null);
        this.tvTotalPower.setTag(null);
        setRootTag(root);
        // This marks everything dirty and schedules the first pass, so views are filled even if no
        // setter is ever called. With all inputs null, the total-energy view shows - and the
        // device name is the empty string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It replaces the flags instead of being OR-ed in
                // because every mask in executeBindings (0x22, 0x25, 0x28, 0x30) already includes
                // it, so bits 0x1 to 0x10 would add nothing beside it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, input or invalidate, means executeBindings has not yet consumed a
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This routes a variable ID to its typed setter, and a value of the wrong type throws
        // ClassCastException in the cast. An unknown ID returns false without touching state.
        if (27 == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (80 == variableId) {
            setTotalEnergy((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setNbDevice((net.dalvovel.nb.bean.channel.NBDevice) variable);
        }
        else if (60 == variableId) {
            setRateCurrent((java.lang.Integer) variable);
        }
        else if (81 == variableId) {
            setTotalEnergyName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its bit under the lock, notify
     * listeners with its variable ID, then request a rebind. The bits are 0x1 deviceInfo, 0x2
     * totalEnergy, 0x4 nbDevice, 0x8 rateCurrent and 0x10 totalEnergyName.
     */
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setTotalEnergy(@Nullable java.lang.String TotalEnergy) {
        this.mTotalEnergy = TotalEnergy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice NbDevice) {
        this.mNbDevice = NbDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setRateCurrent(@Nullable java.lang.Integer RateCurrent) {
        this.mRateCurrent = RateCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setTotalEnergyName(@Nullable java.lang.String TotalEnergyName) {
        this.mTotalEnergyName = TotalEnergyName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter that runs during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
        java.lang.String nameJtdl = null;
        java.lang.String totalEnergy = mTotalEnergy;
        java.lang.String deviceName = null;
        net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
        boolean totalEnergyIsNull = false;
        boolean nbDeviceNotNull = false;
        int rateCurrentValue = 0;
        java.lang.Integer rateCurrent = mRateCurrent;
        boolean deviceInfoNotNull = false;
        java.lang.String totalEnergyName = mTotalEnergyName;
        boolean rateCurrentIsMinusOne = false;
        java.lang.String nbDeviceGetDeviceName = null;
        java.lang.String rateCurrentText = null;
        java.lang.String deviceInfoGetDeviceName = null;

        // Mask 0x22 is totalEnergy or invalidate-all. The null test picks derived bit 0x200 for
        // null or 0x100 for non-null.
        if ((dirtyFlags & 0x22L) != 0) {

                // read totalEnergy == null
                totalEnergyIsNull = (totalEnergy) == (null);
            if((dirtyFlags & 0x22L) != 0) {
                if(totalEnergyIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Mask 0x25 covers deviceInfo, nbDevice and invalidate. A change to either device
        // recomputes the name because nbDevice overrides deviceInfo. 0x800 marks nbDevice present
        // and 0x400 absent.
        if ((dirtyFlags & 0x25L) != 0) {

                if (nbDevice != null) {
                    // read nbDevice != null
                    nbDeviceNotNull = (nbDevice) != (null);
                }
            if((dirtyFlags & 0x25L) != 0) {
                if(nbDeviceNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Mask 0x28 is rateCurrent or invalidate. 0x2000 marks the value -1 and 0x1000 anything
        // else, including null, because safeUnbox is reached only for a non-null value.
        if ((dirtyFlags & 0x28L) != 0) {

                if (rateCurrent != null) {
                    // read rateCurrent == -1
                    rateCurrentValue = ViewDataBinding.safeUnbox(rateCurrent);
                    rateCurrentIsMinusOne = (rateCurrentValue) == (-1);
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(rateCurrentIsMinusOne) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }


        // toString runs only on the non -1 path; for 16 the text becomes 16.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (rateCurrent != null) {
                    // read rateCurrent.toString()
                    rateCurrentText = rateCurrent.toString();
                }
        }
        // deviceInfo is consulted only when nbDevice is absent (0x400). Then 0x80 marks it present
        // and 0x40 absent.
        if ((dirtyFlags & 0x400L) != 0) {

                // read deviceInfo != null
                deviceInfoNotNull = (deviceInfo) != (null);
                if((dirtyFlags & 0x400L) != 0) {
                    if(deviceInfoNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // Example: a null totalEnergy shows -, while 12.5 is shown unchanged.
        if ((dirtyFlags & 0x22L) != 0) {

                // read totalEnergy == null ? "-" : totalEnergy
                totalEnergy = ((totalEnergyIsNull) ? ("-") : (totalEnergy));
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (nbDevice != null) {
                    // read nbDevice.getDeviceName()
                    nbDeviceGetDeviceName = nbDevice.getDeviceName();
                }
        }
        // Example: rateCurrent -1 gives the fixed label text followed by -, and 16 gives the label
        // followed by 16.
        if ((dirtyFlags & 0x28L) != 0) {

                // read rateCurrent == -1 ? "-" : rateCurrent.toString()
                rateCurrentText = ((rateCurrentIsMinusOne) ? ("-") : (rateCurrentText));
                // read " 额定电流" + (rateCurrent == -1 ? "-" : rateCurrent.toString())
                nameJtdl = " 额定电流" + rateCurrentText;
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (deviceInfo != null) {
                    // read deviceInfo.getDeviceName()
                    deviceInfoGetDeviceName = deviceInfo.getDeviceName();
                }
        }
        // With both nbDevice and deviceInfo null the name is the empty string. With only
        // deviceInfo present it is deviceInfo.getDeviceName().
        if ((dirtyFlags & 0x400L) != 0) {

                // read deviceInfo != null ? deviceInfo.getDeviceName() : ""
                deviceInfoGetDeviceName = ((deviceInfoNotNull) ? (deviceInfoGetDeviceName) : (""));
        }
        // nbDevice wins: if both objects are set, only nbDevice's name is shown.
        if ((dirtyFlags & 0x25L) != 0) {

                // read nbDevice != null ? nbDevice.getDeviceName() : deviceInfo name
                deviceName = ((nbDeviceNotNull) ? (nbDeviceGetDeviceName) : (deviceInfoGetDeviceName));
        }
        // Each view is written only when its own mask matches. Changing totalEnergyName alone
        // (0x10) rewrites mboundView4 and leaves the other three views untouched.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, totalEnergyName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJtdl, nameJtdl);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPower, totalEnergy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
