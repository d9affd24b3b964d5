/*
 * Base binding for the history_event_item layout. It holds four text views for an event's channel
 * number, time, fault and detail, plus a bindable EventItem that a subclass renders into them.
 * Static inflate and bind methods create or attach the binding for that layout: the deprecated
 * overloads take an explicit component, and the others use DataBindingUtil's default.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class HistoryEventItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvChannelNum;
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvFault;
    @NonNull
    public final android.widget.TextView tvTime;

    @Bindable
    protected net.dalvovel.nb.bean.event.EventItem mEventItem;

    protected HistoryEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvChannelNum
        , android.widget.TextView tvDetail
        , android.widget.TextView tvFault
        , android.widget.TextView tvTime
        ) {
        // Only stores the views; filling them waits for a binding pass.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChannelNum = tvChannelNum;
        this.tvDetail = tvDetail;
        this.tvFault = tvFault;
        this.tvTime = tvTime;
    }

    /**
     * The implementation stores the item, marks it dirty and requests a rebind so the four texts
     * refresh.
     */
    public abstract void setEventItem(@Nullable net.dalvovel.nb.bean.event.EventItem eventItem);

    @Nullable
    public net.dalvovel.nb.bean.event.EventItem getEventItem() {
        return mEventItem;
    }

    @NonNull
    public static HistoryEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; the row is added to it only when attachToRoot is true.
        return ViewDataBinding.<HistoryEventItemBinding>inflateInternal(inflater, R.layout.history_event_item, root, attachToRoot, component);
    }

    @NonNull
    public static HistoryEventItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is returned unattached and without container layout
        // params.
        return ViewDataBinding.<HistoryEventItemBinding>inflateInternal(inflater, R.layout.history_event_item, null, false, component);
    }

    public static HistoryEventItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryEventItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view of this layout that was inflated elsewhere.
        return (HistoryEventItemBinding)bind(component, view, R.layout.history_event_item);
    }
}
