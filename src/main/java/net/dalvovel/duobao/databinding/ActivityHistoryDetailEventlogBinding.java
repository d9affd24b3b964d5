/*
 * Holds the views and bindable variables for the activity_history_detail_eventlog layout. It keeps
 * final references to eleven ImageViews and four TextViews, and six nullable variables: an
 * EventLogVieModel, two raw Maps, two ClickEvent types and a TimePickerBuilder. The setters are
 * abstract, so a subclass must store each value and trigger the view update. The getters read the
 * protected fields back, and the static inflate and bind factories pass this layout's resource id
 * to ViewDataBinding to create or attach the view tree.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel;

/**
 * Abstract because how each variable change reaches the views is left to a subclass's setters.
 */
public abstract class ActivityHistoryDetailEventlogBinding extends ViewDataBinding {

  /**
   * The eleven ImageView fields all share one type and are assigned in the order of the
   * constructor's arguments.
   */
  @NonNull
  public final ImageView ivOpenCloseBelowVoltage;

  @NonNull
  public final ImageView ivOpenCloseFailure;

  @NonNull
  public final ImageView ivOpenCloseLeakage;

  @NonNull
  public final ImageView ivOpenCloseOverCurrent;

  @NonNull
  public final ImageView ivOpenCloseOverTemperature;

  @NonNull
  public final ImageView ivOpenCloseOverVoltage;

  @NonNull
  public final ImageView ivOpenCloseOverload;

  @NonNull
  public final ImageView ivOpenCloseShortCircuit;

  @NonNull
  public final ImageView ivOpenCloseStatus;

  @NonNull
  public final ImageView ivOpenCloseSwitch;

  @NonNull
  public final ImageView ivOpenCloseWarning;

  /**
   * The four TextViews are assigned after the ImageViews and also share one type, so their order
   * must match as well.
   */
  @NonNull
  public final TextView tvChooseChannelEvent;

  @NonNull
  public final TextView tvEventLogTitle;

  @NonNull
  public final TextView tvSelectDataBegin;

  @NonNull
  public final TextView tvSelectDataEnd;

  /**
   * Bindable, so a setter in a subclass can notify observers by this property's id.
   */
  @Bindable
  protected EventLogVieModel mEventLogVieModel;

  /**
   * A raw Map with no key or value types; this class never reads it, it only stores it and hands
   * it back.
   */
  @Bindable
  protected Map mDateMap;

  /**
   * Also a raw Map; how its keys are used depends on the subclass and the layout.
   */
  @Bindable
  protected Map mDateTypeMap;

  @Bindable
  protected ClickEvent mClickEvent;

  /**
   * Fully qualified because the imported ClickEvent of the activity package already takes the
   * short name.
   */
  @Bindable
  protected net.dalvovel.customdialog.event.ClickEvent mClickEvent2;

  @Bindable
  protected TimePickerBuilder mTimerPickerBuild;

  /**
   * Eleven ImageView arguments come in a row and four TextViews follow, so a swapped pair would
   * compile and quietly fill the wrong fields; callers must keep this order.
   */
  protected ActivityHistoryDetailEventlogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOpenCloseBelowVoltage, ImageView ivOpenCloseFailure,
      ImageView ivOpenCloseLeakage, ImageView ivOpenCloseOverCurrent,
      ImageView ivOpenCloseOverTemperature, ImageView ivOpenCloseOverVoltage,
      ImageView ivOpenCloseOverload, ImageView ivOpenCloseShortCircuit,
      ImageView ivOpenCloseStatus, ImageView ivOpenCloseSwitch, ImageView ivOpenCloseWarning,
      TextView tvChooseChannelEvent, TextView tvEventLogTitle, TextView tvSelectDataBegin,
      TextView tvSelectDataEnd) {
    // Must come first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenCloseBelowVoltage = ivOpenCloseBelowVoltage;
    this.ivOpenCloseFailure = ivOpenCloseFailure;
    this.ivOpenCloseLeakage = ivOpenCloseLeakage;
    this.ivOpenCloseOverCurrent = ivOpenCloseOverCurrent;
    this.ivOpenCloseOverTemperature = ivOpenCloseOverTemperature;
    this.ivOpenCloseOverVoltage = ivOpenCloseOverVoltage;
    this.ivOpenCloseOverload = ivOpenCloseOverload;
    this.ivOpenCloseShortCircuit = ivOpenCloseShortCircuit;
    this.ivOpenCloseStatus = ivOpenCloseStatus;
    this.ivOpenCloseSwitch = ivOpenCloseSwitch;
    this.ivOpenCloseWarning = ivOpenCloseWarning;
    this.tvChooseChannelEvent = tvChooseChannelEvent;
    this.tvEventLogTitle = tvEventLogTitle;
    this.tvSelectDataBegin = tvSelectDataBegin;
    this.tvSelectDataEnd = tvSelectDataEnd;
  }

  /**
   * Abstract: the subclass stores the model and decides which views to refresh.
   */
  public abstract void setEventLogVieModel(@Nullable EventLogVieModel EventLogVieModel);

  /**
   * Returns the last value set, or null if no setter has run yet.
   */
  @Nullable
  public EventLogVieModel getEventLogVieModel() {
    return mEventLogVieModel;
  }

  public abstract void setDateMap(@Nullable Map DateMap);

  @Nullable
  public Map getDateMap() {
    return mDateMap;
  }

  public abstract void setDateTypeMap(@Nullable Map DateTypeMap);

  @Nullable
  public Map getDateTypeMap() {
    return mDateTypeMap;
  }

  public abstract void setClickEvent(@Nullable ClickEvent ClickEvent);

  @Nullable
  public ClickEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2);

  @Nullable
  public net.dalvovel.customdialog.event.ClickEvent getClickEvent2() {
    return mClickEvent2;
  }

  public abstract void setTimerPickerBuild(@Nullable TimePickerBuilder TimerPickerBuild);

  @Nullable
  public TimePickerBuilder getTimerPickerBuild() {
    return mTimerPickerBuild;
  }

  /**
   * Uses the process-wide default binding component.
   */
  @NonNull
  public static ActivityHistoryDetailEventlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's resource id so that ViewDataBinding inflates the matching tree and
   * returns it typed as this binding.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryDetailEventlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailEventlogBinding>inflateInternal(inflater, R.layout.activity_history_detail_eventlog, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and must be added to a container by the
   * caller.
   */
  @NonNull
  public static ActivityHistoryDetailEventlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryDetailEventlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailEventlogBinding>inflateInternal(inflater, R.layout.activity_history_detail_eventlog, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_history_detail_eventlog instead of inflating a new
   * one.
   */
  public static ActivityHistoryDetailEventlogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryDetailEventlogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHistoryDetailEventlogBinding)bind(component, view, R.layout.activity_history_detail_eventlog);
  }
}
