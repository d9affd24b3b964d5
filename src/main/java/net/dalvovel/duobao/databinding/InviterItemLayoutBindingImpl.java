/*
 * Builds the inviter item's text from the family and the member, and updates only what changed. A
 * bit mask records which inputs are dirty. The setters and invalidateAll set bits while holding a
 * lock on this object, then ask for a rebind. executeBindings copies the mask and clears it under
 * the same lock, then recomputes only the strings whose inputs are marked. The family sets the
 * first text view to the master's telephone and a quoted family name. The member sets the second
 * text view to its inviter timestamp.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

public class InviterItemLayoutBindingImpl extends InviterItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_accept, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public InviterItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all: the root linear layout, two text views and the accept view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InviterItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings matched on, so the tag does not stay on the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass fills both text views even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The 0x5 and 0x6 tests in executeBindings each
                // include it, because 0x4 & 0x5 and 0x4 & 0x6 are both nonzero.
                mDirtyFlags = 0x4L;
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
        // 39: family, 47: member
        if (39 == variableId) {
            setFamily((Family) variable);
        }
        else if (47 == variableId) {
            setMember((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFamily(@Nullable Family Family) {
        this.mFamily = Family;
        synchronized(this) {
            // ORing in 0x1 keeps a member change (0x2) that is still pending. For example, with
            // 0x2 already set the mask becomes 0x3, and both views update in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setMember(@Nullable User Member) {
        this.mMember = Member;
        synchronized(this) {
            // Sets bit 0x2 for the member.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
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
            // Reading and clearing the mask under one lock means a setter that runs during this
            // pass sets a fresh bit and gets a later pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        Family family = mFamily;
        User member = mMember;
        java.lang.String stringBuilderFamily = null;
        java.lang.String memberInviterTimestamp = null;

        // Runs when the family bit or the full-refresh bit is set. A member-only mask of 0x2 gives
        // 0x2 & 0x5 = 0 and skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
                User familyMaster = null;
                java.lang.String familyName = null;
                if (family != null) {
                    // read family.master
                    familyMaster = family.getMaster();
                    // read family.name
                    familyName = family.getName();
                }
                java.lang.String familyMasterTelephone = null;
                // A null family leaves familyMaster null, so the telephone is read only when a
                // master exists.
                if (familyMaster != null) {
                    // read family.master.telephone
                    familyMasterTelephone = familyMaster.getTelephone();
                }

                // Java string concatenation turns a null telephone or a null name into the text
                // "null". The family name goes on a second line inside double quotes.
                stringBuilderFamily = familyMasterTelephone + " \u9080\u8bf7\u4f60\u52a0\u5165" + "\n" + "\"" + familyName + "\"";
        }
        // Runs when the member bit or the full-refresh bit is set. A family-only mask of 0x1 skips
        // it and leaves the timestamp view as it was.
        if ((dirtyFlags & 0x6L) != 0) {
                if (member != null) {
                    // read member.inviterTimestamp
                    memberInviterTimestamp = member.getInviterTimestamp();
                }
        }
        // Uses the same 0x5 test as the computation above, so the view is written only when
        // stringBuilderFamily was recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringBuilderFamily);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, memberInviterTimestamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): family
        flag 1 (0x2L): member
        flag 2 (0x4L): null
    flag mapping end*/
}
