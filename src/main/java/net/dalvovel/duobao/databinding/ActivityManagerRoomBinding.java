/*
 * Holds references to the head view, the ivAddRoom ImageView and a RecyclerView from the
 * activity_manager_room layout. Its static inflate and bind entry points all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_manager_room and cast the
 * result. The head field is typed as plain View, so callers must cast it to reach anything beyond
 * the View API.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;

public abstract class ActivityManagerRoomBinding extends ViewDataBinding {

    // variables

    @NonNull
    public final View head;
    @NonNull
    public final ImageView ivAddRoom;
    @NonNull
    public final RecyclerView recyclerView;

    // constructors

    protected ActivityManagerRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         View head, ImageView ivAddRoom, RecyclerView recyclerView) {
        // A subclass must pass the views in the order head, ivAddRoom, recyclerView, because each
        // one is stored in the matching final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.ivAddRoom = ivAddRoom;
        this.recyclerView = recyclerView;
    }

    // others

    @NonNull
    public static ActivityManagerRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload. It attaches the view to root only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityManagerRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityManagerRoomBinding) inflateInternal(inflater, R.layout.activity_manager_room, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters apply.
     */
    @NonNull
    public static ActivityManagerRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityManagerRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityManagerRoomBinding) inflateInternal(inflater, R.layout.activity_manager_room, null, false, component);
    }

    /**
     * The view must come from activity_manager_room, because the cast assumes this binding type.
     */
    public static ActivityManagerRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManagerRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityManagerRoomBinding) bind(component, view, R.layout.activity_manager_room);
    }
}
