/*
 * Fills in the family member row binding by mapping the layout's views into slots and tracking
 * pending work as bits in mDirtyFlags. setRole stores the value, sets bit 0x4 and asks for a
 * rebind, while invalidateAll sets bit 0x8. executeBindings then copies and zeroes the mask under
 * the lock and writes role into tvMasterUser when either bit is present. masterId and user are
 * only stored, and no view reads them here.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.User;

public class FamilyMemberLayoutBindingImpl extends FamilyMemberLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    public FamilyMemberLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root RelativeLayout at 0, tvMasterUser at 1, tvName at 2 and ivArrow at
        // 3, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FamilyMemberLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rlItem.setTag(null);
        this.tvMasterUser.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes role into tvMasterUser even if no
        // setter has run yet.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 46 = masterId, 83 = user, 65 = role
        if (46 == variableId) {
            // A mismatched object type throws ClassCastException here; an unrecognised id returns
            // false instead.
            setMasterId((Integer) variable);
        }
        else if (83 == variableId) {
            setUser((User) variable);
        }
        else if (65 == variableId) {
            setRole((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMasterId(@Nullable Integer MasterId) {
        this.mMasterId = MasterId;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }

    @Override
    public void setRole(@Nullable String Role) {
        // Example: from a clean mask, setRole("x") leaves 0x4; 0x4 & 0xc is nonzero, so the next
        // pass shows x.
        this.mRole = Role;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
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
            // Copying and zeroing in one locked block means a concurrent setRole either lands
            // before the copy or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String role = mRole;

        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMasterUser, role);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
