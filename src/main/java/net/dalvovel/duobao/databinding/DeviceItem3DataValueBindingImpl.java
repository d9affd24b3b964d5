/*
 * Keeps the tvNumber TextView of a one-row layout in step with the IMEI of a RealData_rcd value.
 * Each setter stores its variable, sets that variable's bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears the bits, then rewrites only views
 * whose bits it tests. The constructor maps the views into a three-slot array and ends with
 * invalidateAll, so the first pass writes every bound view.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class DeviceItem3DataValueBindingImpl extends DeviceItem3DataValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views that have an id but no binding expression; tv_alias goes to slot 2, and
        // the other slots come from views bound by expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_alias, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceItem3DataValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the slot array, so every index used below must stay under 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceItem3DataValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 is part of the mask tested in executeBindings,
                // so bits it replaces are still covered.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false without touching state; a known id with a value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (net.dalvovel.duobao.BR.product_collect_sd == variableId) {
            setProductCollectSd((String) variable);
        }
        else if (net.dalvovel.duobao.BR.realData == variableId) {
            setRealData((net.dalvovel.nb.bean.RealData_rcd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductCollectSd(@Nullable String ProductCollectSd) {
        this.mProductCollectSd = ProductCollectSd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.product_collect_sd);
        super.requestRebind();
    }

    @Override
    public void setRealData(@Nullable net.dalvovel.nb.bean.RealData_rcd RealData) {
        this.mRealData = RealData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.realData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so there is no observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productCollectSd = mProductCollectSd;
        net.dalvovel.nb.bean.RealData_rcd realData = mRealData;

        // 0x6 joins the realData bit 0x2 with the invalidate bit 0x4. Example: after setRealData
        // only, 0x2 & 0x6 = 0x2 and the text is rewritten; after setProductCollectSd only, 0x1 &
        // 0x6 = 0 and tvNumber is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // read realData.imei
            java.lang.String tvNumberText0 = realData != null ? realData.getImei() : null;

            // A null realData puts null text in tvNumber.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, tvNumberText0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product_collect_sd
        flag 1 (0x2L): realData
        flag 2 (0x4L): null
    flag mapping end*/
}
