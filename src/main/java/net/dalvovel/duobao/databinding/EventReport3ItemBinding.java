/*
 * Abstract binding for the event_report3_item layout. It exposes its one id view, ivMark, and two
 * bindable variables, an EventHandlerListener and a Record_EventReport_rcd, whose setters a
 * concrete subclass must implement. The static inflate and bind methods resolve
 * R.layout.event_report3_item, and the forms without a component argument pass DataBindingUtil's
 * default component.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.util.EventHandlerListener;

public abstract class EventReport3ItemBinding extends ViewDataBinding {

    public final ImageView ivMark;

    /**
     * Both bindable fields are returned directly by their getters; storing a value and rebinding
     * are left to the subclass setters.
     */
    @Bindable
    protected EventHandlerListener mEventHanlerListener;

    @Bindable
    protected Record_EventReport_rcd mEventReport;

    /**
     * Stores ivMark after the base constructor has run; no other views of the layout are exposed
     * as fields.
     */
    protected EventReport3ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMark = ivMark;
    }

    public abstract void setEventHanlerListener(EventHandlerListener eventHanlerListener);

    public EventHandlerListener getEventHanlerListener() {
        return mEventHanlerListener;
    }

    public abstract void setEventReport(Record_EventReport_rcd eventReport);

    public Record_EventReport_rcd getEventReport() {
        return mEventReport;
    }

    /**
     * Inflates into root, attaching the new view only when attachToRoot is true.
     */
    public static EventReport3ItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventReport3ItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<EventReport3ItemBinding>inflateInternal(inflater, R.layout.event_report3_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent view and without attaching it anywhere.
     */
    public static EventReport3ItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventReport3ItemBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<EventReport3ItemBinding>inflateInternal(inflater, R.layout.event_report3_item, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from event_report3_item, using the default
     * component.
     */
    public static EventReport3ItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventReport3ItemBinding bind(View view, Object component) {
        return (EventReport3ItemBinding)bind(component, view, R.layout.event_report3_item);
    }
}
