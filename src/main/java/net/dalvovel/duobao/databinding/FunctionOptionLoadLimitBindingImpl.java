/*
 * Concrete binding for the load-limit option layout. It finds the spinner by id in the bindings
 * array and tracks one SubRouteBean variable with a dirty bit. Setting the bean marks bit 0x1,
 * notifies BR.subRouteBean and requests a rebind. executeBindings takes and clears the flags and
 * sets no view from the bean.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class FunctionOptionLoadLimitBindingImpl extends FunctionOptionLoadLimitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the spinner is found by id, at slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.spinner_nilm_type, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FunctionOptionLoadLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A two-slot array, with the root at 0 and the spinner at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FunctionOptionLoadLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.angmarch.views.NiceSpinner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the invalidate bit. Since the pass checks no bits, any nonzero
                // value simply keeps hasPendingBindings true until the pass runs.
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
        // An unknown id returns false; a value that is not a SubRouteBean throws
        // ClassCastException at the cast.
        if (net.dalvovel.duobao.BR.subRouteBean == variableId) {
            setSubRouteBean((net.dalvovel.nb.bean.collector.SubRouteBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubRouteBean(@Nullable net.dalvovel.nb.bean.collector.SubRouteBean SubRouteBean) {
        this.mSubRouteBean = SubRouteBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.subRouteBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock turns hasPendingBindings false once this pass has
            // taken them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.collector.SubRouteBean subRouteBean = mSubRouteBean;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subRouteBean
        flag 1 (0x2L): null
    flag mapping end*/
}
