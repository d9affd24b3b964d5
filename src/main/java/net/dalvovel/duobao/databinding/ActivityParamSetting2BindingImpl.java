/*
 * Concrete binding for activity_param_setting_2 that locates its views once and then has nothing
 * to update. The public constructor has mapBindings walk the root and fill a five-slot array: slot
 * 0 is the root LinearLayout and slots 1–4 are the views whose ids are listed in sViewsWithIds.
 * The private constructor casts those slots and hands them to the parent. mDirtyFlags starts with
 * every bit set, invalidateAll narrows it to one bit, and executeBindings clears it, which is all
 * hasPendingBindings reports.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;

public class ActivityParamSetting2BindingImpl extends ActivityParamSetting2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; the constructor casts slot 1 to
        // LinearLayout, 2 to EditText, 3 to RecyclerView and 4 to TextView, so reordering or
        // retyping views in the layout means updating both places.
        sViewsWithIds.put(R.id.ll_2, 1);
        sViewsWithIds.put(R.id.et_filter_key, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityParamSetting2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root at index 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityParamSetting2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so a later bind
        // on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports any variable id as accepted and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty bits; no view in this layout receives bound values.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so
     * hasPendingBindings is true from creation until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
