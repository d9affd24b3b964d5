/*
 * Binds an invite entry and a requesting family to a row of five views: two status icons, the
 * family text, a timestamp and the button tvBtn. Each setter stores its value, sets its dirty bit
 * under the object lock, notifies observers and requests a rebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose inputs changed. The constructor must call
 * invalidateAll last, after every view field is assigned, because the first bind writes to all of
 * them.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

public class ReqSubItemLayoutBindingImpl extends ReqSubItemLayoutBinding  {

    /**
     * Both null: mapBindings gets no included layouts and no id-only views, so all six slots hold
     * views that carry binding expressions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ReqSubItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 5 goes to the superclass as tvBtn, and indices 0 to 4 become the
        // private view fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReqSubItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 falls inside both the 0x5 and 0x6 masks, so the
                // next pass recomputes and rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings; it is read under the same lock the setters
        // write under.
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
        // Ids 44 and 63 route to the typed setters, and any other id returns false so the caller
        // can tell this layout lacks that variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (44 == variableId) {
            setInvite((net.dalvovel.nb.bean.invite.InviterData_v3.Inner) variable);
        }
        else if (63 == variableId) {
            setReqFamily((Family) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvite(@Nullable net.dalvovel.nb.bean.invite.InviterData_v3.Inner Invite) {
        this.mInvite = Invite;
        synchronized(this) {
            // Bit 0x1 marks only the invite-driven views: the two icons, the timestamp and the
            // button text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        // requestRebind schedules executeBindings instead of running it, so setting invite and
        // reqFamily back to back yields one pass with both bits.
        super.requestRebind();
    }
    @Override
    public void setReqFamily(@Nullable Family ReqFamily) {
        this.mReqFamily = ReqFamily;
        synchronized(this) {
            // Bit 0x2 marks only the family text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during the bind
        // sets fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inviteConfirmed = false;
        boolean inviteRefused = false;
        net.dalvovel.nb.bean.invite.InviterData_v3.Inner invite = mInvite;
        java.lang.String invitedInviterTimestamp_r = null;
        Family reqFamily = mReqFamily;
        Family invited = null;
        java.lang.String reqFamilyName = null;
        User reqFamilyMaster = null;
        java.lang.String reqFamilyMasterTelephone = null;
        java.lang.String reqFamilyText = null;
        int invitedInviterStatus = 0;
        java.lang.String btnText = null;
        int refusedVisibility = 0;
        int confirmedVisibility = 0;

        // 0x5 is the invite bit plus the rebind-all bit.
        if ((dirtyFlags & 0x5L) != 0) {
            if (invite != null) {
                // read invite.invited
                invited = invite.getInvited();
            }
            // With a null invite or a null invited family, the status stays 0 and the timestamp
            // stays null, and the checks below compare that 0 against the enum's status values.
            if (invited != null) {
                // read invited.inviterStatus
                invitedInviterStatus = invited.getInviterStatus();
                // read invited.inviterTimestamp_r
                invitedInviterTimestamp_r = invited.getInviterTimestamp_r();
            }

            // read invited.inviterStatus == InviteStatusEnum.INVITE_CONFIRM.getStatus()
            inviteConfirmed = (invitedInviterStatus) == (InviteStatusEnum.INVITE_CONFIRM.getStatus());
            // read invited.inviterStatus == InviteStatusEnum.INVITE_REFUSE.getStatus()
            inviteRefused = (invitedInviterStatus) == (InviteStatusEnum.INVITE_REFUSE.getStatus());
            if((dirtyFlags & 0x5L) != 0) {
                if(inviteConfirmed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(inviteRefused) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // a confirmed invite offers "撤销" (revoke), any other one "同意" (agree)
            btnText = ((inviteConfirmed) ? ("\u64a4\u9500") : ("\u540c\u610f"));
            // read invited.inviterStatus == InviteStatusEnum.INVITE_CONFIRM.getStatus() ? View.VISIBLE : View.GONE
            confirmedVisibility = ((inviteConfirmed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read invited.inviterStatus == InviteStatusEnum.INVITE_REFUSE.getStatus() ? View.VISIBLE : View.GONE
            refusedVisibility = ((inviteRefused) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is the family bit plus the rebind-all bit.
        if ((dirtyFlags & 0x6L) != 0) {
            if (reqFamily != null) {
                // read reqFamily.name
                reqFamilyName = reqFamily.getName();
                // read reqFamily.master
                reqFamilyMaster = reqFamily.getMaster();
            }

            // A null master leaves the telephone null, and string concatenation writes null as
            // "null": a family named "Home" with no master gives "null「Home」".
            if (reqFamilyMaster != null) {
                // read reqFamily.master.telephone
                reqFamilyMasterTelephone = reqFamilyMaster.getTelephone();
            }

            // read reqFamily.master.telephone + "「" + reqFamily.name + "」"
            reqFamilyText = reqFamilyMasterTelephone + "\u300c" + reqFamilyName + "\u300d";
        }
        // Icons 1 and 2 show the confirmed and refused states; a status matching neither hides
        // both.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(confirmedVisibility);
            this.mboundView2.setVisibility(refusedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, invitedInviterTimestamp_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtn, btnText);
        }
        // Only a family change or a full rebind rewrites mboundView3, so an invite change leaves
        // its text untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reqFamilyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: invite
        0x2L: reqFamily
        0x4L: rebind everything
        higher bits record which branch of the invite status checks was taken
    */
}
