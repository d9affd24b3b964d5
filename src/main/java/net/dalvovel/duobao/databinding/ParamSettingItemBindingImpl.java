/*
 * Writes a parameter config's name into the parameter setting item and exposes the rest of its
 * views. Ten views found by id take slots 2 to 11 of the bindings array, and the root and the name
 * view take slots 0 and 1. A single dirty bit for the config, plus a full-refresh bit, decides
 * whether executeBindings rewrites the name. The setter and invalidateAll change the mask while
 * holding a lock on this object, and executeBindings takes and clears it under the same lock.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.param.ParamConfigStruct;

public class ParamSettingItemBindingImpl extends ParamSettingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_click, 2);
        sViewsWithIds.put(R.id.ll_version, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.ll_param, 5);
        sViewsWithIds.put(R.id.tv_ccoid, 6);
        sViewsWithIds.put(R.id.tv_meterid, 7);
        sViewsWithIds.put(R.id.tv_warn_value, 8);
        sViewsWithIds.put(R.id.tv_check_value, 9);
        sViewsWithIds.put(R.id.tv_check_tm, 10);
        sViewsWithIds.put(R.id.tv_check_enable, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ParamSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: ten id views, the root and the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ParamSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parameter order. For example, llParam is the second
        // argument but slot 5, and tvParamName is the ninth argument but slot 1. Each cast must
        // match both.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tvParamName carried binding tags, so only their tags are cleared here.
        this.tvParamName.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the name even if setParamConfig is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests 0x3, so both 0x2 and the
                // config bit 0x1 cause a write.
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
        // 53: paramConfig
        if (53 == variableId) {
            setParamConfig((ParamConfigStruct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParamConfig(@Nullable ParamConfigStruct ParamConfig) {
        this.mParamConfig = ParamConfig;
        synchronized(this) {
            // Sets bit 0x1, keeping any full refresh that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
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
            // Taking and clearing the mask together under the lock makes a setter call during this
            // pass set a fresh bit for a later pass.
            mDirtyFlags = 0;
        }
        ParamConfigStruct paramConfig = mParamConfig;
        java.lang.String paramConfigName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null config leaves paramConfigName null, and that null is what tvParamName
                // then receives.
                if (paramConfig != null) {
                    // read paramConfig.name
                    paramConfigName = paramConfig.getName();
                }
        }
        // Uses the same 0x3 test as the read above, so the view is written only when the name was
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvParamName, paramConfigName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paramConfig
        flag 1 (0x2L): null
    flag mapping end*/
}
