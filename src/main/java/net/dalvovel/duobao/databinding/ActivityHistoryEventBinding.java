/*
 * Exposes the single RecyclerView of the activity_history_event layout. Its static inflate and
 * bind methods each end in a ViewDataBinding call with that layout's resource ID. It declares no
 * bindable variables, so callers use only the recyclerView field.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHistoryEventBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor stores only the RecyclerView reference; the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityHistoryEventBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The non-deprecated overloads fill in DataBindingUtil's default component and defer to the
     * overloads that take it explicitly.
     */
    @NonNull
    public static ActivityHistoryEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHistoryEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryEventBinding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_history_event, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHistoryEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This inflates without a parent, so the caller must attach the returned root itself.
     */
    @NonNull
    @Deprecated
    public static ActivityHistoryEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryEventBinding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_history_event, null, false, component);
    }
    /**
     * bind wraps an existing view of this layout instead of inflating a new one.
     */
    public static ActivityHistoryEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistoryEventBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHistoryEventBinding)bind(component, view, net.dalvovel.duobao.R.layout.activity_history_event);
    }
}
