/*
 * Writes a SubRouteBean's start time, end time and minimum current into three text views of the
 * min-power option layout. Setting the bean stores it, marks bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, and if bit 0x1 or the invalidate
 * bit 0x2 is set, it refreshes all three texts together. The constructor ends with invalidateAll
 * so the first pass fills the texts even before a bean is set.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class FunctionOptionMinPowerBindingImpl extends FunctionOptionMinPowerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The row containers and the unit label are found by id at slots 4 to 7. Slots 1 to 3, the
        // texts this binding writes, come from binding tags instead.
        sViewsWithIds.put(R.id.ll_nilm_startTime, 4);
        sViewsWithIds.put(R.id.ll_nilm_endTime, 5);
        sViewsWithIds.put(R.id.ll_nilm_minCurrent, 6);
        sViewsWithIds.put(R.id.tv_nilm_minUnit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FunctionOptionMinPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the views at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FunctionOptionMinPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, the
        // start-time container is slot 4 and the start-time text is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags of the three written texts; the views found by id are left as
        // they are.
        this.tvNilmStartTime.setTag(null);
        this.tvNilmEndTime.setTag(null);
        this.tvNilmMinCurrent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask of every text block, so this bit alone forces a full
                // refresh.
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
            // One bit covers all three texts, since they share mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.subRouteBean);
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
        net.dalvovel.nb.bean.collector.SubRouteBean subRouteBean = mSubRouteBean;

        // Example: a fresh binding has dirtyFlags 0x2 and a null bean, so 0x2 & 0x3 passes and
        // each text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read subRouteBean.nilmStartTime
            java.lang.String tvNilmStartTimeText0 = subRouteBean != null ? subRouteBean.getNilmStartTime() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNilmStartTime, tvNilmStartTimeText0);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read subRouteBean.nilmEndTime
            java.lang.String tvNilmEndTimeText1 = subRouteBean != null ? subRouteBean.getNilmEndTime() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNilmEndTime, tvNilmEndTimeText1);
        }

        // getNilmMinCurrent already yields a String, so no conversion happens; tvNilmMinUnit is
        // not set in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // read subRouteBean.nilmMinCurrent
            java.lang.String tvNilmMinCurrentText2 = subRouteBean != null ? subRouteBean.getNilmMinCurrent() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNilmMinCurrent, tvNilmMinCurrentText2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subRouteBean
        flag 1 (0x2L): null
    flag mapping end*/
}
