/*
 * Abstract data-binding base for the activity_event_report_detail_3 layout. It exposes the content
 * and event TextViews and two bindable variables: an event-report record entity and an event-type
 * string. The setters are abstract, so the concrete subclass decides how assigning a value marks
 * the binding dirty and schedules a rebind; the getters here just return the stored fields. Static
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind overloads
 * wrap a view that is already inflated, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;

public abstract class ActivityEventReportDetail3Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEvent;

  /**
   * Written through the subclass's setEventReport and may be null; the subclass checks for null
   * before reading from it.
   */
  @Bindable
  protected Record_EventReport_rcd mEventReport;

  /**
   * May be null; the subclass passes it unchanged to a TextView.
   */
  @Bindable
  protected String mEventType;

  protected ActivityEventReportDetail3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvEvent = tvEvent;
  }

  public abstract void setEventReport(@Nullable Record_EventReport_rcd eventReport);

  public abstract void setEventType(@Nullable String eventType);

  @Nullable
  public String getEventType() {
    return mEventType;
  }

  @Nullable
  public Record_EventReport_rcd getEventReport() {
    return mEventReport;
  }

  @NonNull
  public static ActivityEventReportDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReportDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_event_report_detail_3 under root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityEventReportDetail3Binding>inflateInternal(inflater, R.layout.activity_event_report_detail_3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventReportDetail3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReportDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityEventReportDetail3Binding>inflateInternal(inflater, R.layout.activity_event_report_detail_3, null, false, component);
  }

  public static ActivityEventReportDetail3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventReportDetail3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id on an already inflated view.
    return (ActivityEventReportDetail3Binding)bind(component, view, R.layout.activity_event_report_detail_3);
  }
}
