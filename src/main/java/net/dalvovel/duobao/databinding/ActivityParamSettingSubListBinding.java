/*
 * Binds the views of the activity_param_setting_sub_list layout to typed fields and holds two
 * bindable values for that layout: a ChannelBean and an Integer channel. Callers get an instance
 * in one of two ways. The static inflate methods build the view tree from the layout resource, and
 * bind wraps a view already inflated from it. Both routes go through ViewDataBinding and
 * DataBindingUtil, keyed by the layout resource id. The constructor stores each view reference
 * once. Values enter only through the abstract setters, and the getters read back the protected
 * fields.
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
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.picker_view.SubDevicePickerView;

/**
 * Abstract because the setters for the bound values have no body here, so every usable instance is
 * a subclass that supplies them.
 */
public abstract class ActivityParamSettingSubListBinding extends ViewDataBinding {
  @NonNull
  public final SubDevicePickerView divisionPicker;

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

  @NonNull
  public final TextView tvBelowVoltage;

  @NonNull
  public final TextView tvBelowVoltageThreshold;

  @NonNull
  public final TextView tvCcoid;

  @NonNull
  public final TextView tvChConfig;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLeakage;

  @NonNull
  public final TextView tvLeakageThreshold;

  @NonNull
  public final TextView tvOnOffLine;

  @NonNull
  public final TextView tvOverCurrent;

  @NonNull
  public final TextView tvOverCurrentThreshold;

  @NonNull
  public final TextView tvOverVoltage;

  @NonNull
  public final TextView tvOverVoltageThreshold;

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

  @Bindable
  protected ChannelBean mChannelBean;

  /**
   * Boxed Integer rather than int, so it can be null until a value is set, and getChannel returns
   * that null as is.
   */
  @Bindable
  protected Integer mChannel;

  /**
   * Receives every view already located in the inflated tree, in the same order as the fields. It
   * is protected, so only subclasses can build a binding.
   */
  protected ActivityParamSettingSubListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubDevicePickerView divisionPicker, View head, ImageView ivBelowVoltage,
      ImageView ivChConfig, ImageView ivLeakage, ImageView ivOverCurrent, ImageView ivOverVoltage,
      ImageView ivOverload, ImageView ivRated, ImageView ivSubDevice, ImageView ivTemperature,
      RelativeLayout rlBelowVoltage, RelativeLayout rlChConfig, RelativeLayout rlLeakage,
      RelativeLayout rlOverCurrent, RelativeLayout rlOverVoltage, RelativeLayout rlOverload,
      RelativeLayout rlRated, RelativeLayout rlSubDevice, RelativeLayout rlTemperature,
      RelativeLayout rlTitle, TextView tvBelowVoltage, TextView tvBelowVoltageThreshold,
      TextView tvCcoid, TextView tvChConfig, TextView tvDeviceName, TextView tvLeakage,
      TextView tvLeakageThreshold, TextView tvOnOffLine, TextView tvOverCurrent,
      TextView tvOverCurrentThreshold, TextView tvOverVoltage, TextView tvOverVoltageThreshold,
      TextView tvOverload, TextView tvOverloadThreshold, TextView tvRated, TextView tvTemperature,
      TextView tvTemperatureThreshold, TextView tvVolRated) {
    // The base class must record the binding component, the root view and the count of observed
    // local fields before the view fields are filled.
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
    this.tvBelowVoltageThreshold = tvBelowVoltageThreshold;
    this.tvCcoid = tvCcoid;
    this.tvChConfig = tvChConfig;
    this.tvDeviceName = tvDeviceName;
    this.tvLeakage = tvLeakage;
    this.tvLeakageThreshold = tvLeakageThreshold;
    this.tvOnOffLine = tvOnOffLine;
    this.tvOverCurrent = tvOverCurrent;
    this.tvOverCurrentThreshold = tvOverCurrentThreshold;
    this.tvOverVoltage = tvOverVoltage;
    this.tvOverVoltageThreshold = tvOverVoltageThreshold;
    this.tvOverload = tvOverload;
    this.tvOverloadThreshold = tvOverloadThreshold;
    this.tvRated = tvRated;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureThreshold = tvTemperatureThreshold;
    this.tvVolRated = tvVolRated;
  }

  /**
   * A subclass supplies the body. getChannelBean only reads mChannelBean, so it reflects a value
   * only if that body stores it there.
   */
  public abstract void setChannelBean(@Nullable ChannelBean channelBean);

  @Nullable
  public ChannelBean getChannelBean() {
    return mChannelBean;
  }

  public abstract void setChannel(@Nullable Integer channel);

  @Nullable
  public Integer getChannel() {
    return mChannel;
  }

  /**
   * Shortcut that passes DataBindingUtil's default binding component to the four-argument form.
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityParamSettingSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, inflated from
    // activity_param_setting_sub_list.
    return ViewDataBinding.<ActivityParamSettingSubListBinding>inflateInternal(inflater, R.layout.activity_param_setting_sub_list, root, attachToRoot, component);
  }

  /**
   * With no parent, the tree is inflated with a null root and not attached. Layout parameters on
   * the layout's root element are then not resolved against any container.
   */
  @NonNull
  public static ActivityParamSettingSubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingSubListBinding>inflateInternal(inflater, R.layout.activity_param_setting_sub_list, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one. The view should be the root of an
   * activity_param_setting_sub_list tree, because the lookup below is keyed by that layout id.
   */
  public static ActivityParamSettingSubListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingSubListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivityParamSettingSubListBinding)bind(component, view, R.layout.activity_param_setting_sub_list);
  }
}
