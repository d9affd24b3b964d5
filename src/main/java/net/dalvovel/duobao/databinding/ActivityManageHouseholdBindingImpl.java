/*
 * Concrete binding for activity_manage_household. It maps each TextView id to a slot index, lets
 * ViewDataBinding.mapBindings fill an array from the view tree, and passes the slots to the parent
 * constructor in the parent's field order. With no variables and no observable fields, a rebind
 * pass only clears the dirty flag, and executeBindings changes no view.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public class ActivityManageHouseholdBindingImpl extends ActivityManageHouseholdBinding {

    // variables

    private final LinearLayout mboundView0;
    /**
     * There are no included layouts, so mapBindings resolves every slot from the root and
     * sViewsWithIds alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are indexes into the bindings array. Slot 0 is kept for the
        // root LinearLayout, so the ids use 1 through 17 and the array needs 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_getHousehold, 1);
        sViewsWithIds.put(R.id.tv_updateHousehold1, 2);
        sViewsWithIds.put(R.id.tv_addHousehold, 3);
        sViewsWithIds.put(R.id.tv_delHousehold, 4);
        sViewsWithIds.put(R.id.tv_updateHousehold2, 5);
        sViewsWithIds.put(R.id.tv_updateHousehold3, 6);
        sViewsWithIds.put(R.id.tv_updateHousehold4, 7);
        sViewsWithIds.put(R.id.tv_updateHousehold5, 8);
        sViewsWithIds.put(R.id.tv_updateHousehold6, 9);
        sViewsWithIds.put(R.id.tv_updateHousehold7, 10);
        sViewsWithIds.put(R.id.tv_updateHousehold12, 11);
        sViewsWithIds.put(R.id.tv_updateHousehold13, 12);
        sViewsWithIds.put(R.id.tv_updateHousehold14, 13);
        sViewsWithIds.put(R.id.tv_updateHousehold8, 14);
        sViewsWithIds.put(R.id.tv_updateHousehold9, 15);
        sViewsWithIds.put(R.id.tv_updateHousehold10, 16);
        sViewsWithIds.put(R.id.tv_updateHousehold11, 17);
    }

    // constructors

    public ActivityManageHouseholdBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 must exceed the largest index in sViewsWithIds, which is 17, because mapBindings
        // writes each view it finds into bindings[index].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityManageHouseholdBindingImpl(DataBindingComponent bindingComponent,
                                               View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter list. tv_addHousehold was mapped
        // to 3, so bindings[3] comes first and becomes tvAddHousehold; tv_updateHousehold10,
        // mapped to 16, is passed fifth. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared first. setRootTag then records this binding on the
        // root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // others

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind, and 0x1 is the only bit this class sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with the write in invalidateAll, so a flag raised on another thread is
        // either cleared here or survives for the next pass.
        synchronized (this) {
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
