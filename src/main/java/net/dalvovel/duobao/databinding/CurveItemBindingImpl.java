/*
 * Binds one CurveItemData entry to a root LinearLayout holding two TextViews, showing the item's
 * section and value fields. setCurveItemData stores the object, marks bit 0x1 dirty and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the lock, then writes both
 * texts. The constructor locates the views with mapBindings, clears their tags and calls
 * invalidateAll, so the first pass fills both views even before any data is set.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class CurveItemBindingImpl extends CurveItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CurveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 3-slot array: slot 0 is the root
        // LinearLayout, and slots 1 and 2 are the section and value TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvSection.setTag(null);
        this.tvValue.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind() on that view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the rebind-everything flag. Assigning it, rather than OR-ing it in,
                // also replaces the all-ones initial value.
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
        // Only the curveItemData id is accepted. Any other id changes nothing and returns false.
        if (net.dalvovel.duobao.BR.curveItemData == variableId) {
            setCurveItemData((net.dalvovel.duobao.adapter.recycler.CurveListAdapter.CurveItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurveItemData(@Nullable net.dalvovel.duobao.adapter.recycler.CurveListAdapter.CurveItemData CurveItemData) {
        this.mCurveItemData = CurveItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.curveItemData);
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
            // Copying and then zeroing under the lock means a setter called during this pass marks
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.duobao.adapter.recycler.CurveListAdapter.CurveItemData curveItemData = mCurveItemData;

        // Mask 0x3 covers the data bit and the rebind-everything bit. After setCurveItemData the
        // flags are 0x1, and 0x1 & 0x3 = 1, so both texts are rewritten. A null item writes null
        // into both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // read curveItemData.section
            java.lang.String tvSectionText0 = curveItemData != null ? curveItemData.section : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSection, tvSectionText0);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read curveItemData.value
            java.lang.String tvValueText1 = curveItemData != null ? curveItemData.value : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, tvValueText1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): curveItemData
        flag 1 (0x2L): null
    flag mapping end*/
}
