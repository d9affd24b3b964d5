/*
 * Declares the public face of the event report row binding: two image views exposed as fields,
 * plus a bindable EventReport and EventHandlerListener with getters and abstract setters that a
 * subclass implements. The static inflate overloads all end in inflateInternal with layout
 * event_report_item, and bind attaches to a view that is already inflated; the overloads without a
 * component use DataBindingUtil's default one.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class EventReportItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivHandle;
    @NonNull
    public final android.widget.ImageView ivMark;
    // variables
    @Bindable
    protected net.dalvovel.nb.bean.event.EventReport mEventReport;
    @Bindable
    protected net.dalvovel.duobao.util.EventHandlerListener mEventHanlerListener;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the two image
     * views arrive already located by the subclass.
     */
    protected EventReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHandle
        , android.widget.ImageView ivMark
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHandle = ivHandle;
        this.ivMark = ivMark;
    }
    public abstract void setEventReport(@Nullable net.dalvovel.nb.bean.event.EventReport eventReport);
    @Nullable
    public net.dalvovel.nb.bean.event.EventReport getEventReport() {
        return mEventReport;
    }
    public abstract void setEventHanlerListener(@Nullable net.dalvovel.duobao.util.EventHandlerListener eventHanlerListener);
    @Nullable
    public net.dalvovel.duobao.util.EventHandlerListener getEventHanlerListener() {
        return mEventHanlerListener;
    }
    @NonNull
    public static EventReportItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventReportItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EventReportItemBinding>inflateInternal(inflater, R.layout.event_report_item, root, attachToRoot, component);
    }
    @NonNull
    public static EventReportItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventReportItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<EventReportItemBinding>inflateInternal(inflater, R.layout.event_report_item, null, false, component);
    }
    @NonNull
    public static EventReportItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventReportItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast expects view to have been inflated from event_report_item.
        return (EventReportItemBinding)bind(component, view, R.layout.event_report_item);
    }
}
