/*
 * Binds a room row: the room name, a device count text, an edit icon and a delete icon. Setters
 * set bits 0x1 (delete flag), 0x2 (room), 0x4 (device count) and 0x8 (edit flag) under the object
 * lock and request a rebind. executeBindings takes the bits, derives visibilities through chained
 * checks on those inputs, and writes only the views whose masks match. The edit icon shows only
 * when the edit flag is true and the delete flag is not, and the delete icon can appear only when
 * the delete flag is true.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Room;

public class RoomItemLayoutBindingImpl extends RoomItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_delete and ll_roomInfo have ids but no expressions, so this table puts them at slots
        // 5 and 6 of the seven; neither gets its tag cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.ll_roomInfo, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public RoomItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RoomItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, passed up as rlItem, and slot 1 is ivDelete.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.ivDelete.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask used below (0x12, 0x13, 0x14, 0x19), so a full
                // rebind writes all four views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 26, 66, 29 and 31 route to the typed setters; other ids return false.
        if (26 == variableId) {
            setDelFlag((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setRoom((Room) variable);
        }
        else if (29 == variableId) {
            setDeviceNum((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setEditFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelFlag(@Nullable Boolean DelFlag) {
        this.mDelFlag = DelFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setRoom(@Nullable Room Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setDeviceNum(@Nullable Integer DeviceNum) {
        this.mDeviceNum = DeviceNum;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setEditFlag(@Nullable Boolean EditFlag) {
        this.mEditFlag = EditFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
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
            // The locked read-and-clear keeps a setter's bit that arrives mid-bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean delFlag = mDelFlag;
        Room room = mRoom;
        java.lang.Integer deviceNum = mDeviceNum;
        java.lang.Boolean editFlag = mEditFlag;
        boolean notDelFlag = false;
        java.lang.String roomName = null;
        java.lang.String deviceNumToString = null;
        boolean booleanSafeUnboxEditFlag = false;
        int editIconVisibility = 0;
        int roomAllVisibility = 0;
        int ivDeleteVisibility = 0;

        // 0x13 covers the delete flag, the room and a full rebind, which are the inputs of the
        // delete icon. A null delete flag unboxes to false, so notDelFlag is true.
        if ((dirtyFlags & 0x13L) != 0) {
            // read !safeUnbox(delFlag)
            notDelFlag = !androidx.databinding.ViewDataBinding.safeUnbox(delFlag);
            if((dirtyFlags & 0x400L) != 0) {
                if(notDelFlag) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x13L) != 0) {
                // Bit 0x80 marks the delete-flag-true case, which alone needs the room name
                // compared below.
                if(notDelFlag) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                if (room != null) {
                    // read room.name
                    roomName = room.getName();
                }
        }
        // A null count prints as "null" before the unit; a count of 3 gives "3" followed by the
        // unit.
        if ((dirtyFlags & 0x14L) != 0) {
                // read deviceNum + "个设备"
                deviceNumToString = (deviceNum) + ("个设备");
        }
        // 0x19 covers the delete flag, the edit flag and a full rebind, which are the inputs of
        // the edit icon.
        if ((dirtyFlags & 0x19L) != 0) {
                // read safeUnbox(editFlag)
                booleanSafeUnboxEditFlag = androidx.databinding.ViewDataBinding.safeUnbox(editFlag);
            if((dirtyFlags & 0x19L) != 0) {
                // Bit 0x400 records edit mode on, which alone lets the delete flag decide the edit
                // icon below.
                if(booleanSafeUnboxEditFlag) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Runs only in edit mode: the icon is VISIBLE when the delete flag is false or null, and
        // GONE when it is true.
        if ((dirtyFlags & 0x400L) != 0) {
                // read !safeUnbox(delFlag)
                notDelFlag = !androidx.databinding.ViewDataBinding.safeUnbox(delFlag);
            if((dirtyFlags & 0x400L) != 0) {
                if(notDelFlag) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(notDelFlag) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read !safeUnbox(delFlag) ? View.VISIBLE : View.GONE
                editIconVisibility = ((notDelFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // the edit icon is only shown in edit mode
            if(!booleanSafeUnboxEditFlag) {
                    editIconVisibility = android.view.View.GONE;
            }
        }
        // Reached only when the delete flag is true. The null check lets a missing room or name
        // count as not matching the literal.
        if ((dirtyFlags & 0x80L) != 0) {
                if (room != null) {
                    // read room.name
                    roomName = room.getName();
                }

                // read room.name.equals("所有")
                boolean roomRoomAll = roomName != null && roomName.equals("所有");
            if((dirtyFlags & 0x80L) != 0) {
                if(roomRoomAll) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read room.name.equals("所有") ? View.INVISIBLE : View.VISIBLE
                roomAllVisibility = ((roomRoomAll) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Worked cases: a delete flag of false or null gives GONE; true with room name "Kitchen"
        // gives VISIBLE; true with the literal name gives INVISIBLE, which keeps the icon's space
        // in the row.
        if ((dirtyFlags & 0x13L) != 0) {
                // read !safeUnbox(delFlag) ? View.GONE : roomAllVisibility
                ivDeleteVisibility = ((notDelFlag) ? (android.view.View.GONE) : (roomAllVisibility));
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.ivDelete.setVisibility(ivDeleteVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, roomName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, deviceNumToString);
        }
        // Worked cases for the edit icon: edit true with delete false gives VISIBLE, edit true
        // with delete true gives GONE, and edit false or null gives GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView4.setVisibility(editIconVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: delFlag
        0x2L: room
        0x4L: deviceNum
        0x8L: editFlag
        0x10L: rebind everything
        higher bits record which branch of the delFlag, editFlag and room name checks was taken
    */
}
