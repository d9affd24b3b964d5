/*
 * Concrete binding for activity_real_info_3 that gathers the root LinearLayout and nine views with
 * ids into fixed slots and hands them to the superclass fields. With no layout variables and no
 * observed fields, its update cycle is one dirty bit: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import net.dalvovel.duobao.R;

public class ActivityRealInfo3BindingImpl extends ActivityRealInfo3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 9 and slot 0 is the root, so mapBindings is asked for ten slots;
        // adding a view needs a new slot here, a larger count and a matching cast in the
        // constructor.
        sViewsWithIds.put(R.id.progressbar, 1);
        sViewsWithIds.put(R.id.tl_1, 2);
        sViewsWithIds.put(R.id.et_filter_key, 3);
        sViewsWithIds.put(R.id.rg_onoff, 4);
        sViewsWithIds.put(R.id.rb_all, 5);
        sViewsWithIds.put(R.id.rb_online, 6);
        sViewsWithIds.put(R.id.rb_offline, 7);
        sViewsWithIds.put(R.id.vp, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRealInfo3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRealInfo3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order because the superclass takes its views alphabetically; for
        // example, etFilterKey comes from slot 3 and progressbar from slot 1.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ProgressBar) bindings[1]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RecyclerView) bindings[9]
            , (RadioGroup) bindings[4]
            , (SlidingTabLayout) bindings[2]
            , (ViewPager) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then associates this binding with root for
        // later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the dirty bit set, so one executeBindings pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is safe here because 0x1L is the only flag
                // defined.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no id can need handling, and false asks for no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock invalidateAll uses means a later request sets a
            // new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
