/*
 * Holds typed references to the views of the activity_param_setting_list layout, a settings screen
 * built from rows of icon, container and text views, plus a circuit-breaker view model variable. A
 * subclass resolves the views and passes them to the protected constructor, which only stores
 * them. The view model goes in through the abstract setter and comes back out through the getter.
 * The inflate overloads build a new tree from the layout through inflateInternal, and the bind
 * overloads wrap a view already inflated from it. The overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class ActivityParamSettingListBinding extends ViewDataBinding {
  @NonNull
  public final net.dalvovel.picker_view.SubDevicePickerView divisionPicker;
  /**
   * Layout variable for the view model. It is null until a subclass setter stores a value, and
   * getCircuitBreakerViewModel returns it as stored.
   */
  @Bindable
  protected QRInfo_circuitBreakerViewModel mCircuitBreakerViewModel;
  /**
   * Held as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View head;
  /**
   * Row icons. Each shares its suffix with a RelativeLayout and a TextView below, as with
   * ivLeakage, rlLeakage and tvLeakage; the exception is ivSubDevice, which has a row but no
   * TextView.
   */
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
  /**
   * The only RelativeLayout with no icon of the same suffix.
   */
  @NonNull
  public final RelativeLayout rlTitle;
  @NonNull
  public final TextView tvBelowVoltage;
  /**
   * Below-voltage, over-voltage and leakage each have separate act and warn threshold views, while
   * overload, over-current and temperature have a single threshold view.
   */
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
  /**
   * Sits beside tvRated but has no row or icon of its own name.
   */
  @NonNull
  public final TextView tvVolRated;
  /**
   * Every argument is stored unchanged, in parameter order. Many neighbouring parameters share a
   * type, so a subclass that swaps two TextViews still compiles but fills the wrong fields.
   */
  protected ActivityParamSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, net.dalvovel.picker_view.SubDevicePickerView divisionPicker, View head,
      ImageView ivBelowVoltage, ImageView ivChConfig, ImageView ivLeakage, ImageView ivOverCurrent,
      ImageView ivOverVoltage, ImageView ivOverload, ImageView ivRated, ImageView ivSubDevice,
      ImageView ivTemperature, RelativeLayout rlBelowVoltage, RelativeLayout rlChConfig,
      RelativeLayout rlLeakage, RelativeLayout rlOverCurrent, RelativeLayout rlOverVoltage,
      RelativeLayout rlOverload, RelativeLayout rlRated, RelativeLayout rlSubDevice,
      RelativeLayout rlTemperature, RelativeLayout rlTitle, TextView tvBelowVoltage,
      TextView tvBelowVoltageActThreshold, TextView tvBelowVoltageWarnThreshold, TextView tvCcoid,
      TextView tvChConfig, TextView tvDeviceName, TextView tvLeakage, TextView tvLeakageActThreshold,
      TextView tvLeakageWarnThreshold, TextView tvOnOffLine, TextView tvOverCurrent,
      TextView tvOverCurrentThreshold, TextView tvOverVoltage, TextView tvOverVoltageActThreshold,
      TextView tvOverVoltageWarnThreshold, TextView tvOverload, TextView tvOverloadThreshold,
      TextView tvRated, TextView tvTemperature, TextView tvTemperatureThreshold,
      TextView tvVolRated) {
    // The local field count tells the base class how many observable fields a subclass may
    // register listeners for.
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
   * Abstract; storing the view model into mCircuitBreakerViewModel is left to a subclass.
   */
  public abstract void setCircuitBreakerViewModel(@Nullable QRInfo_circuitBreakerViewModel circuitBreakerViewModel);

  @Nullable
  public QRInfo_circuitBreakerViewModel getCircuitBreakerViewModel() {
    return mCircuitBreakerViewModel;
  }

  @NonNull
  public static ActivityParamSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the parent only supplies layout parameters for
    // the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Serves callers that pass their own binding component. The three-argument inflate forwards
    // here, while the one-argument form goes to the detached variant below.
    return ViewDataBinding.<ActivityParamSettingListBinding>inflateInternal(inflater, R.layout.activity_param_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root stays detached and is inflated without a parent's layout
    // parameters.
    return ViewDataBinding.<ActivityParamSettingListBinding>inflateInternal(inflater, R.layout.activity_param_setting_list, null, false, component);
  }

  public static ActivityParamSettingListBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to build for the view, and the result is
    // cast to this class.
    return (ActivityParamSettingListBinding)bind(component, view, R.layout.activity_param_setting_list);
  }
}
