/*
 * Typed handle for the activity_param_setting_list2 layout. It exposes a SubDevicePickerView, a
 * head view, and for each group (BelowVoltage, ChConfig, Leakage, OverCurrent, OverVoltage,
 * Overload, Rated, SubDevice, Temperature) a RelativeLayout row and an ImageView. It also exposes
 * a title row, text labels and one bindable circuit-breaker view model. The constructor fills the
 * fields once from what a concrete subclass passes in. The model is read through a getter and
 * written only through the abstract setter, so the subclass can refresh the views that depend on
 * it. The static inflate and bind methods pass the layout resource to the data binding library and
 * cast the result to this type.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel;
import net.dalvovel.picker_view.SubDevicePickerView;

public abstract class ActivityParamSettingList2Binding extends ViewDataBinding {
  /**
   * The picker is the only custom view type among the fields; like every view field here it is
   * final and assigned once.
   */
  @NonNull
  public final SubDevicePickerView divisionPicker;

  /**
   * Held only as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View head;

  @NonNull
  public final ImageView ivBelowVoltage;

  @NonNull
  public final ImageView ivChConfig;

  @NonNull
  public final ImageView ivLeakage;

  @NonNull
  public final ImageView ivOverCurrent;

  @NonNull
  public final ImageView ivOverVoltage;

  @NonNull
  public final ImageView ivOverload;

  @NonNull
  public final ImageView ivRated;

  @NonNull
  public final ImageView ivSubDevice;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final RelativeLayout rlBelowVoltage;

  @NonNull
  public final RelativeLayout rlChConfig;

  @NonNull
  public final RelativeLayout rlLeakage;

  @NonNull
  public final RelativeLayout rlOverCurrent;

  @NonNull
  public final RelativeLayout rlOverVoltage;

  @NonNull
  public final RelativeLayout rlOverload;

  @NonNull
  public final RelativeLayout rlRated;

  @NonNull
  public final RelativeLayout rlSubDevice;

  @NonNull
  public final RelativeLayout rlTemperature;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * BelowVoltage, Leakage and OverVoltage each have a WarnThreshold and an ActThreshold label
   * beside their own label. OverCurrent, Overload and Temperature have a single Threshold label.
   */
  @NonNull
  public final TextView tvBelowVoltage;

  @NonNull
  public final TextView tvBelowVoltageActThreshold;

  @NonNull
  public final TextView tvBelowVoltageWarnThreshold;

  @NonNull
  public final TextView tvCcoid;

  @NonNull
  public final TextView tvChConfig;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLeakage;

  @NonNull
  public final TextView tvLeakageActThreshold;

  @NonNull
  public final TextView tvLeakageWarnThreshold;

  @NonNull
  public final TextView tvOnOffLine;

  @NonNull
  public final TextView tvOverCurrent;

  @NonNull
  public final TextView tvOverCurrentThreshold;

  @NonNull
  public final TextView tvOverVoltage;

  @NonNull
  public final TextView tvOverVoltageActThreshold;

  @NonNull
  public final TextView tvOverVoltageWarnThreshold;

  @NonNull
  public final TextView tvOverload;

  @NonNull
  public final TextView tvOverloadThreshold;

  @NonNull
  public final TextView tvRated;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureThreshold;

  @NonNull
  public final TextView tvVolRated;

  /**
   * Null until the subclass setter runs; the getter returns whatever was last stored.
   */
  @Bindable
  protected QRInfo_circuitBreakerViewModel mCircuitBreakerViewModel;

  /**
   * Takes 42 views in a fixed order that must match the subclass's casts. Swapping two arguments
   * of the same type still compiles but points each field at the wrong view.
   */
  protected ActivityParamSettingList2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, SubDevicePickerView divisionPicker, View head, ImageView ivBelowVoltage,
      ImageView ivChConfig, ImageView ivLeakage, ImageView ivOverCurrent,
      ImageView ivOverVoltage, ImageView ivOverload, ImageView ivRated, ImageView ivSubDevice,
      ImageView ivTemperature, RelativeLayout rlBelowVoltage, RelativeLayout rlChConfig,
      RelativeLayout rlLeakage, RelativeLayout rlOverCurrent, RelativeLayout rlOverVoltage,
      RelativeLayout rlOverload, RelativeLayout rlRated, RelativeLayout rlSubDevice,
      RelativeLayout rlTemperature, RelativeLayout rlTitle, TextView tvBelowVoltage,
      TextView tvBelowVoltageActThreshold, TextView tvBelowVoltageWarnThreshold, TextView tvCcoid,
      TextView tvChConfig, TextView tvDeviceName, TextView tvLeakage,
      TextView tvLeakageActThreshold, TextView tvLeakageWarnThreshold, TextView tvOnOffLine,
      TextView tvOverCurrent, TextView tvOverCurrentThreshold, TextView tvOverVoltage,
      TextView tvOverVoltageActThreshold, TextView tvOverVoltageWarnThreshold, TextView tvOverload,
      TextView tvOverloadThreshold, TextView tvRated, TextView tvTemperature,
      TextView tvTemperatureThreshold, TextView tvVolRated) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divisionPicker = divisionPicker;
    this.head = head;
    this.ivBelowVoltage = ivBelowVoltage;
    this.ivChConfig = ivChConfig;
    this.ivLeakage = ivLeakage;
    this.ivOverCurrent = ivOverCurrent;
    this.ivOverVoltage = ivOverVoltage;
    this.ivOverload = ivOverload;
    this.ivRated = ivRated;
    this.ivSubDevice = ivSubDevice;
    this.ivTemperature = ivTemperature;
    this.rlBelowVoltage = rlBelowVoltage;
    this.rlChConfig = rlChConfig;
    this.rlLeakage = rlLeakage;
    this.rlOverCurrent = rlOverCurrent;
    this.rlOverVoltage = rlOverVoltage;
    this.rlOverload = rlOverload;
    this.rlRated = rlRated;
    this.rlSubDevice = rlSubDevice;
    this.rlTemperature = rlTemperature;
    this.rlTitle = rlTitle;
    this.tvBelowVoltage = tvBelowVoltage;
    this.tvBelowVoltageActThreshold = tvBelowVoltageActThreshold;
    this.tvBelowVoltageWarnThreshold = tvBelowVoltageWarnThreshold;
    this.tvCcoid = tvCcoid;
    this.tvChConfig = tvChConfig;
    this.tvDeviceName = tvDeviceName;
    this.tvLeakage = tvLeakage;
    this.tvLeakageActThreshold = tvLeakageActThreshold;
    this.tvLeakageWarnThreshold = tvLeakageWarnThreshold;
    this.tvOnOffLine = tvOnOffLine;
    this.tvOverCurrent = tvOverCurrent;
    this.tvOverCurrentThreshold = tvOverCurrentThreshold;
    this.tvOverVoltage = tvOverVoltage;
    this.tvOverVoltageActThreshold = tvOverVoltageActThreshold;
    this.tvOverVoltageWarnThreshold = tvOverVoltageWarnThreshold;
    this.tvOverload = tvOverload;
    this.tvOverloadThreshold = tvOverloadThreshold;
    this.tvRated = tvRated;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureThreshold = tvTemperatureThreshold;
    this.tvVolRated = tvVolRated;
  }

  /**
   * Abstract so the concrete class can store the model and mark the views that depend on it for
   * rebinding.
   */
  public abstract void setCircuitBreakerViewModel(
      @Nullable QRInfo_circuitBreakerViewModel circuitBreakerViewModel);

  @Nullable
  public QRInfo_circuitBreakerViewModel getCircuitBreakerViewModel() {
    return mCircuitBreakerViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityParamSettingList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly; the other overloads supply
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityParamSettingList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingList2Binding>inflateInternal(inflater, R.layout.activity_param_setting_list2, null, false, component);
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityParamSettingList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingList2Binding>inflateInternal(inflater, R.layout.activity_param_setting_list2, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_param_setting_list2 rather than inflating a new
   * one.
   */
  @NonNull
  public static ActivityParamSettingList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingList2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks for the binding of this layout id and narrows the result to this type.
    return (ActivityParamSettingList2Binding)bind(component, view, R.layout.activity_param_setting_list2);
  }
}
