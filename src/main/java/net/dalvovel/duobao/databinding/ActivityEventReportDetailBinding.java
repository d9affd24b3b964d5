/*
 * Abstract data-binding base for the activity_event_report_detail layout. It exposes the
 * handle-info container, the head view and three TextViews for handle, handle time and handler as
 * public final fields. It carries two bindable variables, an EventReport bean and an
 * EventHandlerListener. Their setters are abstract, so a subclass decides how a new value is
 * applied, and the getters return the stored fields unchanged. Static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal under an optional parent, and bind overloads wrap
 * a view that is already inflated, using DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.EventHandlerListener;
import net.dalvovel.nb.bean.event.EventReport;

public abstract class ActivityEventReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHandleInfo;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View llHead;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvHandleTime;

  @NonNull
  public final TextView tvHandler;

  @Bindable
  protected EventReport mEventReport;

  /**
   * The field, the abstract setter and the getter all share this spelling, so renaming one means
   * renaming the others together.
   */
  @Bindable
  protected EventHandlerListener mEventHanlerListener;

  /**
   * Three parameters are TextViews, so a subclass that passes them in the wrong order still
   * compiles but assigns the wrong views to tvHandle, tvHandleTime and tvHandler.
   */
  protected ActivityEventReportDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llHandleInfo, View llHead, TextView tvHandle,
      TextView tvHandleTime, TextView tvHandler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHandleInfo = llHandleInfo;
    this.llHead = llHead;
    this.tvHandle = tvHandle;
    this.tvHandleTime = tvHandleTime;
    this.tvHandler = tvHandler;
  }

  /**
   * Type is net.dalvovel.nb.bean.event.EventReport, not the database entity used by the detail_3
   * binding.
   */
  public abstract void setEventReport(@Nullable EventReport eventReport);

  /**
   * Abstract; null is allowed, and the subclass decides how the listener reaches the views.
   */
  public abstract void setEventHanlerListener(@Nullable EventHandlerListener eventHanlerListener);

  @Nullable
  public EventReport getEventReport() {
    return mEventReport;
  }

  @Nullable
  public EventHandlerListener getEventHanlerListener() {
    return mEventHanlerListener;
  }

  @NonNull
  public static ActivityEventReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_event_report_detail under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityEventReportDetailBinding>inflateInternal(inflater, R.layout.activity_event_report_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityEventReportDetailBinding>inflateInternal(inflater, R.layout.activity_event_report_detail, null, false, component);
  }

  public static ActivityEventReportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventReportDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for the activity_event_report_detail layout id on an already
    // inflated view.
    return (ActivityEventReportDetailBinding)bind(component, view, R.layout.activity_event_report_detail);
  }
}
