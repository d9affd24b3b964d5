/*
 * Binds a family and an invite entry to a request row. One text joins the family master's
 * telephone with the invited family's name, and another shows the invited family's timestamp.
 * Setters record dirty bits 0x1 and 0x2 under the object lock and request a rebind;
 * executeBindings takes the bits and updates only views whose inputs changed. The accept view
 * carries no expression and is only handed to the superclass.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

public class RequestItemLayoutBindingImpl extends RequestItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_accept has an id but no binding expression, so this table places it at slot 3; that
        // is also why its tag is never cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_accept, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RequestItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 are the bound views, and 3 is tvAccept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RequestItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so a full rebind writes both texts.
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
        // Ids 39 and 44 route to the typed setters; other ids return false.
        if (39 == variableId) {
            setFamily((net.dalvovel.nb.bean.userAuth.Family) variable);
        }
        else if (44 == variableId) {
            setInvite((net.dalvovel.nb.bean.invite.InviterData_v3.Inner) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        // Schedules rather than runs the bind, so setting both variables together costs one pass.
        super.requestRebind();
    }
    @Override
    public void setInvite(@Nullable net.dalvovel.nb.bean.invite.InviterData_v3.Inner Invite) {
        this.mInvite = Invite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Family family = mFamily;
        java.lang.String inviteInvitedInviterTimestamp_r = null;
        java.lang.String requestText = null;
        java.lang.String inviteInvitedName = null;
        net.dalvovel.nb.bean.invite.InviterData_v3.Inner invite = mInvite;
        java.lang.String familyMasterTelephone = null;
        User familyMaster = null;
        Family inviteInvited = null;

        // 0x7 takes every bit because the request text reads both the family and the invite.
        if ((dirtyFlags & 0x7L) != 0) {
            if (family != null) {
                // read family.master
                familyMaster = family.getMaster();
            }
            if (invite != null) {
                // read invite.invited
                inviteInvited = invite.getInvited();
            }
            // Any missing link in the chain leaves its part null, and concatenation prints it as
            // "null". With telephone "123" and name "Home", the text is 123, the fixed phrase, a
            // line break, then "Home" in quotes.
            if (familyMaster != null) {
                // read family.master.telephone
                familyMasterTelephone = familyMaster.getTelephone();
            }
            if (inviteInvited != null) {
                // read invite.invited.name
                inviteInvitedName = inviteInvited.getName();
            }

            // read family.master.telephone + " 请求你共享\n\"" + invite.invited.name + "\""
            requestText = (familyMasterTelephone) + (" 请求你共享\n\"") + (inviteInvitedName) + ("\"");

            // A family-only change (bit 0x1) skips this read and leaves the timestamp null. The
            // timestamp view uses the same 0x6 mask below, so it is not overwritten with that
            // null.
            if ((dirtyFlags & 0x6L) != 0 && inviteInvited != null) {
                // read invite.invited.inviterTimestamp_r
                inviteInvitedInviterTimestamp_r = inviteInvited.getInviterTimestamp_r();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, requestText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, inviteInvitedInviterTimestamp_r);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: family
        0x2L: invite
        0x4L: rebind everything
    */
}
