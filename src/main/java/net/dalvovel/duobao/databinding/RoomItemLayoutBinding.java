/*
 * Declares the binding type for room_item_layout: four bindable inputs (a delete flag, a room, a
 * device count and an edit flag) and four views reachable by id. Each input has a getter here and
 * an abstract setter that the subclass implements to store it and schedule a rebind. The static
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Room;

public abstract class RoomItemLayoutBinding extends ViewDataBinding {

    /**
     * Boxed types, so each input may be null; the subclass unboxes the flags with safeUnbox, which
     * reads null as false.
     */
    @Bindable
    protected Boolean mDelFlag;
    @Bindable
    protected Room mRoom;
    @Bindable
    protected Integer mDeviceNum;
    @Bindable
    protected Boolean mEditFlag;
    /**
     * Filled by the subclass constructor from binding slots 1, 6, 0 and 5, in that order.
     */
    public final ImageView ivDelete;
    public final LinearLayout llRoomInfo;
    public final RelativeLayout rlItem;
    public final TextView tvDelete;

    protected RoomItemLayoutBinding(Object localFieldComponent, View root, int localFieldCount
        , ImageView ivDelete
        , LinearLayout llRoomInfo
        , RelativeLayout rlItem
        , TextView tvDelete
        ) {
        super(localFieldComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.llRoomInfo = llRoomInfo;
        this.rlItem = rlItem;
        this.tvDelete = tvDelete;
    }

    public abstract void setDelFlag(@Nullable Boolean DelFlag);

    @Nullable
    public Boolean getDelFlag() {
        return mDelFlag;
    }

    public abstract void setRoom(@Nullable Room Room);

    @Nullable
    public Room getRoom() {
        return mRoom;
    }

    /**
     * A null count is not rejected; the subclass prints it as "null" followed by the unit.
     */
    public abstract void setDeviceNum(@Nullable Integer DeviceNum);

    @Nullable
    public Integer getDeviceNum() {
        return mDeviceNum;
    }

    public abstract void setEditFlag(@Nullable Boolean EditFlag);

    @Nullable
    public Boolean getEditFlag() {
        return mEditFlag;
    }

    @NonNull
    public static RoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.room_item_layout and returns the binding for the new
        // views.
        return ViewDataBinding.<RoomItemLayoutBinding>inflateInternal(inflater, R.layout.room_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new view is not attached, so the caller
        // adds it.
        return ViewDataBinding.<RoomItemLayoutBinding>inflateInternal(inflater, R.layout.room_item_layout, null, false, component);
    }

    @NonNull
    public static RoomItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RoomItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from room_item_layout for the cast to hold.
        return (RoomItemLayoutBinding)bind(component, view, R.layout.room_item_layout);
    }
}
