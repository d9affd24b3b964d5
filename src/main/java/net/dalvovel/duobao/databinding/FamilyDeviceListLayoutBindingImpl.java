/*
 * Binds one family device row: a family, the current user id, a room and a QR-info record drive an
 * arrow's visibility, a device-name label and a category label. Each setter stores its value, ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under
 * the instance lock, then recomputes only the views whose inputs changed, adding bits for the
 * branches it takes. The constructor's invalidateAll sets the catch-all bit so the first pass
 * fills every view.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.dalvovel.duobao.R;

public class FamilyDeviceListLayoutBindingImpl extends FamilyDeviceListLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no bound expression take slots 4 to 6, after the tagged views
        // in slots 0 to 3, which is why mapBindings is asked for seven slots.
        sViewsWithIds.put(R.id.ll_left, 4);
        sViewsWithIds.put(R.id.rl_image, 5);
        sViewsWithIds.put(R.id.tv_remove, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView deviceNameView;
    @NonNull
    private final android.widget.TextView categoryView;

    public FamilyDeviceListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root, slot 1 the device-name label, slot 2 the category label and slot 3 the
     * arrow.
     */
    private FamilyDeviceListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ivArrow.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceNameView = (android.widget.TextView) bindings[1];
        this.deviceNameView.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[2];
        this.categoryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x10, which every mask in executeBindings includes, so the
     * next pass recomputes all three views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Dispatches on the numeric variable id and casts the value to the setter's type; an unknown
     * id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setFamily((net.dalvovel.nb.bean.userAuth.Family) variable);
        }
        else if (84 == variableId) {
            setUserId((java.lang.Integer) variable);
        }
        else if (66 == variableId) {
            setRoom((net.dalvovel.nb.bean.userAuth.Room) variable);
        }
        else if (58 == variableId) {
            setQrInfo((net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before its bit is set, so the pass that requestRebind schedules reads
     * it. notifyPropertyChanged reports the change under the same id that setVariable accepts. The
     * other setters follow this pattern with bits 0x2, 0x4 and 0x8.
     */
    @Override
    public void setFamily(@Nullable net.dalvovel.nb.bean.userAuth.Family Family) {
        this.mFamily = Family;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setUserId(@Nullable java.lang.Integer UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setRoom(@Nullable net.dalvovel.nb.bean.userAuth.Room Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setQrInfo(@Nullable net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker QrInfo) {
        this.mQrInfo = QrInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter called during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.userAuth.Family family = mFamily;
        java.lang.Integer userId = mUserId;
        net.dalvovel.nb.bean.userAuth.Room room = mRoom;
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker qrInfo = mQrInfo;
        // The master comparison is redone only when family, userId or the full-refresh bit
        // changed.
        long familyDirty = dirtyFlags & 0x13L;
        int masterIdValue = 0;
        int userIdValue = 0;
        int arrowVisibility = 0;
        boolean roomNull = false;
        boolean fromOtherUser = false;
        net.dalvovel.nb.bean.userAuth.User qrInfoUser = null;
        java.lang.String qrInfoDeviceName = null;

        if (familyDirty != 0) {
            net.dalvovel.nb.bean.userAuth.User familyMaster = null;
            java.lang.Integer familyMasterId = null;
            if (family != null) {
                familyMaster = family.getMaster();
            }
            if (familyMaster != null) {
                familyMasterId = familyMaster.getId();
            }
            if (familyMasterId != null) {
                masterIdValue = familyMasterId;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if (userId != null) {
                userIdValue = userId;
            }
            if (familyDirty != 0) {
                // A missing family, master, id or userId counts as 0. Example: master id 7 and
                // userId 7 give VISIBLE, while userId 3 gives INVISIBLE, which keeps the arrow's
                // space. With neither family nor userId set, both sides are 0, so the arrow shows.
                boolean isMaster = masterIdValue == userIdValue;
                dirtyFlags |= isMaster ? 0x40L : 0x20L;
                // the arrow is only shown to the family master
                arrowVisibility = isMaster ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            roomNull = room == null;
            dirtyFlags |= roomNull ? 0x100L : 0x80L;
            if (qrInfo != null) {
                qrInfoUser = qrInfo.getUser();
            }
            java.lang.Integer qrInfoUserId = null;
            if (qrInfoUser != null) {
                qrInfoUserId = qrInfoUser.getId();
            }
            // A missing qrInfo, user or id counts as 0. Example: owner id 5 with userId 3 sets
            // fromOtherUser and bit 0x400, so the owner text is built below.
            fromOtherUser = (qrInfoUserId != null ? qrInfoUserId.intValue() : 0) != userIdValue;
            dirtyFlags |= fromOtherUser ? 0x400L : 0x200L;
            // The name depends on qrInfo alone, so a room or userId change skips this read. The
            // label is written under the same 0x18 mask, so the null local is never shown in that
            // case.
            if ((dirtyFlags & 0x18L) != 0 && qrInfo != null) {
                // read qrInfo.deviceName
                qrInfoDeviceName = qrInfo.getDeviceName();
            }
        }
        // names the owner when the device was shared by another user
        java.lang.String from = null;
        // The owner text is a fixed prefix followed by the owner's telephone, and is built only
        // when bit 0x400 was set above.
        if ((dirtyFlags & 0x400L) != 0) {
            from = "   \u6765\u81ea" + (qrInfoUser != null ? qrInfoUser.getTelephone() : null);
        }
        java.lang.String roomName = null;
        if ((dirtyFlags & 0x80L) != 0 && room != null) {
            roomName = room.getName();
        }
        java.lang.String category = null;
        // A fixed prefix, then the room name or a fixed placeholder when room is null, then the
        // owner text only for another user's device. Example: a room named Hall whose device owner
        // id equals userId yields the prefix and Hall with nothing after.
        if ((dirtyFlags & 0x1eL) != 0) {
            category = "\u5206\u7c7b:" + (roomNull ? "\u672a\u6307\u5b9a" : roomName) + (fromOtherUser ? from : "");
        }
        // Each view is written under the mask of the inputs its value uses, so unrelated changes
        // leave it untouched.
        if ((dirtyFlags & 0x13L) != 0) {
            this.ivArrow.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameView, qrInfoDeviceName);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): family
        flag 1 (0x2L): userId
        flag 2 (0x4L): room
        flag 3 (0x8L): qrInfo
        flag 4 (0x10L): null
        flag 5 (0x20L): user is not the family master
        flag 6 (0x40L): user is the family master
        flag 7 (0x80L): room != null
        flag 8 (0x100L): room == null
        flag 9 (0x200L): device belongs to the user
        flag 10 (0x400L): device belongs to another user
    flag mapping end*/
}
