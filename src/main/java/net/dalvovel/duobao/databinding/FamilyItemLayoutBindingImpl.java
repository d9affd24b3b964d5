/*
 * Fills a family list item with the family's name and a second line chosen by whether masterId
 * equals the family master's id. Five setters store their input, set a dirty bit and request a
 * rebind. executeBindings snapshots and clears the bits, derives the comparison, room count and
 * summary, and writes only the views whose inputs changed. When the ids match, the second line is
 * a summary of room count, room alias and device count; otherwise it is the shareFamily text.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FamilyItemLayoutBindingImpl extends FamilyItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView familyNameView;
    @NonNull
    private final android.widget.TextView summaryView;

    public FamilyItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root RelativeLayout at 0, the name label at 1 and the second-line label
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FamilyItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.familyNameView = (android.widget.TextView) bindings[1];
        this.familyNameView.setTag(null);
        this.summaryView = (android.widget.TextView) bindings[2];
        this.summaryView.setTag(null);
        this.rlItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of both the 0x21 and 0x3f masks, so the next pass writes both
                // labels.
                mDirtyFlags = 0x20L;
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
        // Maps each numeric variable id to its setter; an unmatched id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (39 == variableId) {
            setFamily((net.dalvovel.nb.bean.userAuth.Family) variable);
        }
        else if (67 == variableId) {
            setRoomAlias((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setDeviceNumber((java.lang.Integer) variable);
        }
        else if (46 == variableId) {
            setMasterId((java.lang.Integer) variable);
        }
        else if (70 == variableId) {
            setShareFamily((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before its bit is set so the scheduled pass reads it; the other setters
     * repeat this with bits 0x2 to 0x10.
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
    public void setRoomAlias(@Nullable java.lang.String RoomAlias) {
        this.mRoomAlias = RoomAlias;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setDeviceNumber(@Nullable java.lang.Integer DeviceNumber) {
        this.mDeviceNumber = DeviceNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setMasterId(@Nullable java.lang.Integer MasterId) {
        this.mMasterId = MasterId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setShareFamily(@Nullable java.lang.String ShareFamily) {
        this.mShareFamily = ShareFamily;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setter called mid-pass marks a fresh bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.userAuth.Family family = mFamily;
        java.lang.String roomAlias = mRoomAlias;
        java.lang.Integer deviceNumber = mDeviceNumber;
        java.lang.Integer masterId = mMasterId;
        java.lang.String shareFamily = mShareFamily;
        int roomCount = 0;
        boolean isMaster = false;
        java.lang.String familyName = null;
        java.util.List<net.dalvovel.nb.bean.userAuth.Room> roomsList = null;
        boolean roomsListNull = false;
        java.lang.String summary = null;

        // Any input change reaches this block. A missing family, master or id and a null masterId
        // all become 0, so with neither set the ids match. Example: master id 4 and masterId 4 set
        // bit 0x200, while masterId 9 sets 0x100.
        if ((dirtyFlags & 0x3fL) != 0) {
            net.dalvovel.nb.bean.userAuth.User familyMaster = null;
            java.lang.Integer familyMasterId = null;
            if (family != null) {
                // read family.master
                familyMaster = family.getMaster();
            }
            int masterIdValue = masterId != null ? masterId.intValue() : 0;
            if (familyMaster != null) {
                // read family.master.id
                familyMasterId = familyMaster.getId();
            }
            isMaster = (familyMasterId != null ? familyMasterId.intValue() : 0) == masterIdValue;
            dirtyFlags |= isMaster ? 0x200L : 0x100L;
            // The name depends only on family, so changes to other inputs skip this read.
            if ((dirtyFlags & 0x21L) != 0 && family != null) {
                familyName = family.getName();
            }
        }
        // The rooms list and the summary are computed only in the matching-id case, since only
        // then is the summary shown.
        if ((dirtyFlags & 0x200L) != 0) {
            if (family != null) {
                // read family.rooms
                roomsList = family.getRooms();
            }
            // A null list sets 0x80 and is shown as a count of 0; a non-null list sets 0x40 so its
            // size is read below.
            roomsListNull = roomsList == null;
            dirtyFlags |= roomsListNull ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x40L) != 0 && roomsList != null) {
            roomCount = roomsList.size();
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: 3 rooms, a room alias of Floor and 5 devices give 3, a fixed unit text,
            // Floor, a bar separator, 5 and a fixed suffix.
            summary = (roomsListNull ? "0" : java.lang.String.valueOf(roomCount)) + "\u4e2a" + roomAlias + " | " + deviceNumber + "\u4e2a\u8bbe\u5907";
        }
        // the family master sees the summary, others see the share text
        if ((dirtyFlags & 0x3fL) != 0) {
            // The shareFamily local is overwritten with the summary for a match; otherwise it
            // keeps the value given to setShareFamily.
            if (isMaster) {
                shareFamily = summary;
            }
        }
        else {
            // Reached only when no input bit is set, and in that case the second-line label is not
            // written below.
            shareFamily = null;
        }
        // Each label is written only under the mask of the inputs its text depends on.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyNameView, familyName);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, shareFamily);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): family
        flag 1 (0x2L): roomAlias
        flag 2 (0x4L): deviceNumber
        flag 3 (0x8L): masterId
        flag 4 (0x10L): shareFamily
        flag 5 (0x20L): null
        flag 6 (0x40L): family.rooms != null
        flag 7 (0x80L): family.rooms == null
        flag 8 (0x100L): masterId is not the family master's id
        flag 9 (0x200L): masterId is the family master's id
    flag mapping end*/
}
