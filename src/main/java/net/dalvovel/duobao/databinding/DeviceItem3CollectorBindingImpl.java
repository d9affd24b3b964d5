/*
 * Binds the collector header: deviceName drives the name TextView and nbDevice.getImei drives the
 * IMEI TextView. Each setter stores its value, ORs in its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and rewrites only the texts whose mask
 * matches. Views without expressions are located by id. Only the root and the two bound TextViews
 * are found through binding tags.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class DeviceItem3CollectorBindingImpl extends DeviceItem3CollectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These six views have no binding expressions and are looked up by view id into slots 3 to
        // 8. Slots 1 and 2 hold the bound name and IMEI TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.sv_sinr, 5);
        sViewsWithIds.put(R.id.tv_addGroup, 6);
        sViewsWithIds.put(R.id.tv_delGroup, 7);
        sViewsWithIds.put(R.id.tv_showHide, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceItem3CollectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceItem3CollectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence 0. The argument order follows the superclass
        // constructor, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.jiangdg.singalviewlib.SignalView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvImei.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-everything bit, and both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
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
        // Ids are compared against BR constants, and an id matching none returns false and sets
        // nothing. A value of the wrong type for a matched id fails the cast with
        // ClassCastException.
        if (net.dalvovel.duobao.BR.deviceName == variableId) {
            setDeviceName((String) variable);
        }
        else if (net.dalvovel.duobao.BR.product_collect_sd == variableId) {
            setProductCollectSd((Long) variable);
        }
        else if (net.dalvovel.duobao.BR.nbDevice == variableId) {
            setNbDevice((net.dalvovel.nb.bean.channel.NBDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceName(@Nullable String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.deviceName);
        super.requestRebind();
    }

    @Override
    public void setProductCollectSd(@Nullable Long ProductCollectSd) {
        this.mProductCollectSd = ProductCollectSd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.product_collect_sd);
        super.requestRebind();
    }

    @Override
    public void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice NbDevice) {
        this.mNbDevice = NbDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.nbDevice);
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
        // Each field is read once into a local, so both text updates use the same snapshot.
        String deviceName = mDeviceName;
        Long productCollectSd = mProductCollectSd;
        net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;

        // Mask 0x9 is deviceName (0x1) plus rebind-all (0x8). After setDeviceName the flags are
        // 0x1, and 0x1 & 0x9 = 1, so the name is written. After only setNbDevice (0x4), 0x4 & 0x9
        // = 0, so the name is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            // read deviceName
            java.lang.String tvDeviceNameText0 = deviceName;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, tvDeviceNameText0);
        }

        // Mask 0xc is nbDevice (0x4) plus rebind-all (0x8). A null device clears the IMEI text
        // instead of calling getImei.
        if ((dirtyFlags & 0xcL) != 0) {
            // read nbDevice.imei
            java.lang.String tvImeiText1 = nbDevice != null ? nbDevice.getImei() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvImei, tvImeiText1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceName
        flag 1 (0x2L): product_collect_sd
        flag 2 (0x4L): nbDevice
        flag 3 (0x8L): null
    flag mapping end*/
}
