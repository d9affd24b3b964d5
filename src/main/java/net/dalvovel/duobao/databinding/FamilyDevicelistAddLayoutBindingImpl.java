/*
 * Shows a QR-info record's device name as the text of a check box under a LinearLayout root.
 * setQrInfo stores the record, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits and, if either is set, writes the name to the
 * check box, or null when no record or name is present.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FamilyDevicelistAddLayoutBindingImpl extends FamilyDevicelistAddLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FamilyDevicelistAddLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the check box at 1; no views are mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FamilyDevicelistAddLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits with 0x2, which the 0x3 mask in executeBindings covers, so the
        // next pass writes the text even when no record was set.
        synchronized(this) {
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
        // Only id 58 is accepted; any other id returns false without changing state.
        boolean variableSet = true;
        if (58 == variableId) {
            setQrInfo((net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrInfo(@Nullable net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker QrInfo) {
        this.mQrInfo = QrInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setQrInfo call during the pass marks a new bit
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker qrInfo = mQrInfo;
        java.lang.String qrInfo_DeviceName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (qrInfo != null) {
                    // read qrInfo.DeviceName
                    qrInfo_DeviceName = qrInfo.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, qrInfo_DeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
