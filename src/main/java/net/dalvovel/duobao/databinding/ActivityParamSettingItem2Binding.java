/*
 * Exposes typed references to the views of the activity_param_setting_item_2 layout: check boxes,
 * numeric pickers from com.jp.widget, text fields, container rows, a progress bar and labels. It
 * also carries three bindable string values: device name, channel and parameter name. The getters
 * read the protected fields directly, while the setters are abstract, so a subclass decides how
 * each value reaches the screen. The static inflate and bind overloads resolve
 * R.layout.activity_param_setting_item_2 through ViewDataBinding, use DataBindingUtil's default
 * component when none is given, and return this abstract type.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jp.widget.Decimal3Dot2PickerLayout;
import com.jp.widget.Decimal4Dot2PickerLayout;
import com.jp.widget.FourNumPickerLayout;

import net.dalvovel.duobao.R;

public abstract class ActivityParamSettingItem2Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbActEnable;

  @NonNull
  public final CheckBox cbBroadcast;

  @NonNull
  public final CheckBox cbSmartLeakageEnable;

  @NonNull
  public final CheckBox cbWarnEnable;

  @NonNull
  public final Decimal3Dot2PickerLayout decimal3Dot2Picker;

  @NonNull
  public final Decimal4Dot2PickerLayout decimal4Dot2Picker;

  @NonNull
  public final EditText etCcoid;

  @NonNull
  public final EditText etMeterId;

  @NonNull
  public final FourNumPickerLayout fourNumPickerActThreshold;

  @NonNull
  public final FourNumPickerLayout fourNumPickerActTime;

  @NonNull
  public final FourNumPickerLayout fourNumPickerWarnThreshold;

  @NonNull
  public final LinearLayout llActThreshold;

  @NonNull
  public final LinearLayout llChConfigCcoid;

  @NonNull
  public final LinearLayout llChConfigMeterId;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llDecimal3;

  @NonNull
  public final LinearLayout llDecimal4;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llHardwareVer;

  @NonNull
  public final LinearLayout llRdChver;

  @NonNull
  public final LinearLayout llSoftwareVer;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llWarnThreshold;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView titleCheckTm;

  @NonNull
  public final TextView titleCheckValue;

  @NonNull
  public final TextView titleDecimal3;

  @NonNull
  public final TextView titleDecimal4;

  @NonNull
  public final TextView titleWarnValue;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvHardwareVer;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSoftwareVer;

  @NonNull
  public final TextView tvTip;

  /**
   * Written by the subclass's setDeviceName; the getter below returns the last value set, which
   * may be null.
   */
  @Bindable
  protected String mDeviceName;

  /**
   * Written by setChannel in the subclass; null until a channel is set.
   */
  @Bindable
  protected String mChannel;

  /**
   * Written by setParamName; getParamName returns it unchanged.
   */
  @Bindable
  protected String mParamName;

  /**
   * Takes 37 views in the same order as the fields. Many neighbouring parameters share a type (15
   * LinearLayouts in a row), so a subclass that passes two of them swapped still compiles but
   * wires the wrong view.
   */
  protected ActivityParamSettingItem2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbActEnable, CheckBox cbBroadcast, CheckBox cbSmartLeakageEnable,
      CheckBox cbWarnEnable, Decimal3Dot2PickerLayout decimal3Dot2Picker,
      Decimal4Dot2PickerLayout decimal4Dot2Picker, EditText etCcoid, EditText etMeterId,
      FourNumPickerLayout fourNumPickerActThreshold, FourNumPickerLayout fourNumPickerActTime,
      FourNumPickerLayout fourNumPickerWarnThreshold, LinearLayout llActThreshold,
      LinearLayout llChConfigCcoid, LinearLayout llChConfigMeterId, LinearLayout llChannel,
      LinearLayout llContent, LinearLayout llControl, LinearLayout llDecimal3,
      LinearLayout llDecimal4, LinearLayout llDevice, LinearLayout llEnable,
      LinearLayout llHardwareVer, LinearLayout llRdChver, LinearLayout llSoftwareVer,
      LinearLayout llTime, LinearLayout llWarnThreshold, ProgressBar progressbar,
      TextView titleCheckTm, TextView titleCheckValue, TextView titleDecimal3, TextView titleDecimal4,
      TextView titleWarnValue, TextView tvGet, TextView tvHardwareVer, TextView tvSet,
      TextView tvSoftwareVer, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbActEnable = cbActEnable;
    this.cbBroadcast = cbBroadcast;
    this.cbSmartLeakageEnable = cbSmartLeakageEnable;
    this.cbWarnEnable = cbWarnEnable;
    this.decimal3Dot2Picker = decimal3Dot2Picker;
    this.decimal4Dot2Picker = decimal4Dot2Picker;
    this.etCcoid = etCcoid;
    this.etMeterId = etMeterId;
    this.fourNumPickerActThreshold = fourNumPickerActThreshold;
    this.fourNumPickerActTime = fourNumPickerActTime;
    this.fourNumPickerWarnThreshold = fourNumPickerWarnThreshold;
    this.llActThreshold = llActThreshold;
    this.llChConfigCcoid = llChConfigCcoid;
    this.llChConfigMeterId = llChConfigMeterId;
    this.llChannel = llChannel;
    this.llContent = llContent;
    this.llControl = llControl;
    this.llDecimal3 = llDecimal3;
    this.llDecimal4 = llDecimal4;
    this.llDevice = llDevice;
    this.llEnable = llEnable;
    this.llHardwareVer = llHardwareVer;
    this.llRdChver = llRdChver;
    this.llSoftwareVer = llSoftwareVer;
    this.llTime = llTime;
    this.llWarnThreshold = llWarnThreshold;
    this.progressbar = progressbar;
    this.titleCheckTm = titleCheckTm;
    this.titleCheckValue = titleCheckValue;
    this.titleDecimal3 = titleDecimal3;
    this.titleDecimal4 = titleDecimal4;
    this.titleWarnValue = titleWarnValue;
    this.tvGet = tvGet;
    this.tvHardwareVer = tvHardwareVer;
    this.tvSet = tvSet;
    this.tvSoftwareVer = tvSoftwareVer;
    this.tvTip = tvTip;
  }

  /**
   * The subclass stores the value and decides whether a rebind follows; in
   * ActivityParamSettingItem2BindingImpl it marks the device-name view for refresh.
   */
  public abstract void setDeviceName(@Nullable String deviceName);

  @Nullable
  public String getDeviceName() {
    return mDeviceName;
  }

  /**
   * As with the device name, the subclass chooses how the channel value is applied; the getter
   * only reads the field.
   */
  public abstract void setChannel(@Nullable String channel);

  @Nullable
  public String getChannel() {
    return mChannel;
  }

  /**
   * Only the getter below is shared; storage and any refresh belong to the subclass.
   */
  public abstract void setParamName(@Nullable String paramName);

  @Nullable
  public String getParamName() {
    return mParamName;
  }

  @NonNull
  public static ActivityParamSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ActivityParamSettingItem2Binding>inflateInternal(inflater, R.layout.activity_param_setting_item_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamSettingItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item view has no container layout parameters.
    return ViewDataBinding.<ActivityParamSettingItem2Binding>inflateInternal(inflater, R.layout.activity_param_setting_item_2, null, false, component);
  }

  public static ActivityParamSettingItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingItem2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding type the library builds for the given view.
    return (ActivityParamSettingItem2Binding)bind(component, view, R.layout.activity_param_setting_item_2);
  }
}
