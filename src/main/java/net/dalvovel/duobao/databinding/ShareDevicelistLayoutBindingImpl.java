/*
 * Concrete binding for the shared-device list item: it copies qrInfo's device name into one
 * TextView and tracks pending work in mDirtyFlags. setQrInfo sets bit 0x1 and invalidateAll sets
 * bit 0x2, both under this object's lock, and each then requests a rebind. executeBindings takes
 * and clears the bits, and when either is set it reads the name and sets the text. The binding
 * only displays data; it has no listener that writes back.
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
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class ShareDevicelistLayoutBindingImpl extends ShareDevicelistLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rl_item and iv_image are mapped to slots 2 and 3; the root and the TextView have no
        // mapping and are found by their binding tags in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ShareDevicelistLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the slot array: 2 tagged views plus 2 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShareDevicelistLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the sViewsWithIds table: slot 3 is the ImageView and slot 2 is
        // the RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the device name shows as soon as a qrInfo exists or stays
        // unset if none does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards the all-ones initial value; this bit is enough to refresh
                // the text because executeBindings masks with 0x3.
                mDirtyFlags = 0x2L;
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
        // Only id 58 is routed to setQrInfo; any other id returns false.
        if (58 == variableId) {
            setQrInfo((QRInfo_circuitBreaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo) {
        this.mQrInfo = qrInfo;
        synchronized(this) {
            // notifyPropertyChanged lets observers of this binding see the new qrInfo, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed inside qrInfo, so changes to its name appear only after setQrInfo or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringQrInfoGetDeviceName = null;
        QRInfo_circuitBreaker qrInfo = mQrInfo;
        long dirtyFlagsAndBrFqrInfodirtyFlags = 0;

        dirtyFlagsAndBrFqrInfodirtyFlags = dirtyFlags & 0x3L;
        boolean dirtyFlagsdirtyFlagsAndBrFqrInfodirtyFlags0 = (dirtyFlagsAndBrFqrInfodirtyFlags) != (0);
        if (dirtyFlagsdirtyFlagsAndBrFqrInfodirtyFlags0) {
            // If qrInfo is null, setText receives null.
            if (qrInfo != null) {
                // read qrInfo.getDeviceName()
                javaLangStringQrInfoGetDeviceName = qrInfo.getDeviceName();
            }
        }
        if (dirtyFlagsdirtyFlagsAndBrFqrInfodirtyFlags0) {
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringQrInfoGetDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
