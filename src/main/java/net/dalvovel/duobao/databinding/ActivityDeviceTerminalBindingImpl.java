/*
 * Concrete binding for the device-terminal layout, a LinearLayout root with eight TextViews and no
 * data variables. mapBindings fills a nine-slot array from the id table, and the private
 * constructor passes those slots to the parent fields. The constructor ends by scheduling a first
 * rebind. Since nothing is bound by expression, executeBindings only clears the dirty flag, and
 * hasPendingBindings reports whether that first pass is still outstanding.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class ActivityDeviceTerminalBindingImpl extends ActivityDeviceTerminalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the order of this table and the root takes slot 0, which gives the 9
        // passed to mapBindings.
        sViewsWithIds.put(R.id.tv_getHousehold, 1);
        sViewsWithIds.put(R.id.tv_getDeviceByHousehold, 2);
        sViewsWithIds.put(R.id.tv_getDeviceByOwn, 3);
        sViewsWithIds.put(R.id.tv_shareDevice, 4);
        sViewsWithIds.put(R.id.tv_unShareDevice, 5);
        sViewsWithIds.put(R.id.tv_bindDevice, 6);
        sViewsWithIds.put(R.id.tv_unbindDevice, 7);
        sViewsWithIds.put(R.id.tv_relativeDevice, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceTerminalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceTerminalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are rearranged into the parent's parameter order: slot 6 is tvBindDevice, slot 1
        // tvGetHousehold and slot 8 tvRelativeDevice.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers a count of 0 observable fields, so there is no field whose
        // change could need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
