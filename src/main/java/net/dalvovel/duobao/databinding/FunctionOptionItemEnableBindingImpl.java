/*
 * Concrete binding for the enable sub-layout. It finds the two checkboxes by id and stores the
 * three variables, but its executeBindings writes nothing to the views and only clears the dirty
 * flags. The setters assign their field without a dirty bit, notification or rebind, so the values
 * are only available through the getters.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FunctionOptionItemEnableBindingImpl extends FunctionOptionItemEnableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes. The two ids take slots 1 and 2 after the root in slot 0, and the
        // constructor reads them in swapped order because the superclass takes the act checkbox
        // first.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.dalvovel.duobao.R.id.cb_warn_enable, 1);
        sViewsWithIds.put(net.dalvovel.duobao.R.id.cb_act_enable, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Three slots: the root plus the two checkboxes.
     */
    public FunctionOptionItemEnableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FunctionOptionItemEnableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 matches onFieldChange, which has no slots to handle.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x8 and schedules a rebind; the parent binding calls this from its own
     * invalidateAll.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Ids 11, 86 and 77 go to the three setters, and any other id returns false. A value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setBreakerFlag((java.lang.Boolean) variable);
        }
        else if (86 == variableId) {
            setWarnFlag((java.lang.Boolean) variable);
        }
        else if (77 == variableId) {
            setSubRouteBean((net.dalvovel.nb.bean.collector.SubRouteBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. Unlike the parent's setters, it sets no dirty bit and requests no
     * rebind.
     */
    @Override
    public void setBreakerFlag(@Nullable java.lang.Boolean BreakerFlag) {
        this.mBreakerFlag = BreakerFlag;
    }
    @Override
    public void setWarnFlag(@Nullable java.lang.Boolean WarnFlag) {
        this.mWarnFlag = WarnFlag;
    }
    @Override
    public void setSubRouteBean(@Nullable net.dalvovel.nb.bean.collector.SubRouteBean SubRouteBean) {
        this.mSubRouteBean = SubRouteBean;
    }

    /**
     * Clearing the flags is the whole rebind here, which leaves hasPendingBindings false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
