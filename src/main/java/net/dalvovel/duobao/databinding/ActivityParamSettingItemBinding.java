/*
 * Typed handle for the activity_param_setting_item layout. Its checkboxes, text fields,
 * four-number pickers, row layouts, progress bar and labels are exposed as final view fields.
 * Three string values (parameter name, channel, device name) are held as bindable state. The
 * getters read that state directly, while writes go through abstract setters so a concrete
 * subclass can mark its views for refresh. Callers get an instance only through the static inflate
 * or bind methods, which pass the layout resource to the data binding library and cast its result
 * back to this type.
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

import com.jp.widget.FourNumPickerLayout;

import net.dalvovel.duobao.R;

public abstract class ActivityParamSettingItemBinding extends ViewDataBinding {
  /**
   * View fields are final and are set only once, in the constructor, from the views the subclass
   * passes in.
   */
  @NonNull
  public final CheckBox cbActEnable;

  @NonNull
  public final CheckBox cbBroadcast;

  @NonNull
  public final CheckBox cbWarnEnable;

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
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llWarnThreshold;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTip;

  /**
   * Backing values for the three bindable strings. Each stays null until its setter runs, and the
   * getters below return it unchanged.
   */
  @Bindable
  protected String mParamName;

  @Bindable
  protected String mChannel;

  @Bindable
  protected String mDeviceName;

  /**
   * Argument order must match how the subclass casts its bindings array. Two views of the same
   * type passed in swapped order still compile, but each field would then point at the other view.
   */
  protected ActivityParamSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbActEnable, CheckBox cbBroadcast, CheckBox cbWarnEnable,
      EditText etCcoid, EditText etMeterId, FourNumPickerLayout fourNumPickerActThreshold,
      FourNumPickerLayout fourNumPickerActTime, FourNumPickerLayout fourNumPickerWarnThreshold,
      LinearLayout llActThreshold, LinearLayout llChConfigCcoid, LinearLayout llChConfigMeterId,
      LinearLayout llChannel, LinearLayout llDevice, LinearLayout llEnable, LinearLayout llTime,
      LinearLayout llWarnThreshold, ProgressBar progressbar, TextView tvGet, TextView tvSet,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbActEnable = cbActEnable;
    this.cbBroadcast = cbBroadcast;
    this.cbWarnEnable = cbWarnEnable;
    this.etCcoid = etCcoid;
    this.etMeterId = etMeterId;
    this.fourNumPickerActThreshold = fourNumPickerActThreshold;
    this.fourNumPickerActTime = fourNumPickerActTime;
    this.fourNumPickerWarnThreshold = fourNumPickerWarnThreshold;
    this.llActThreshold = llActThreshold;
    this.llChConfigCcoid = llChConfigCcoid;
    this.llChConfigMeterId = llChConfigMeterId;
    this.llChannel = llChannel;
    this.llDevice = llDevice;
    this.llEnable = llEnable;
    this.llTime = llTime;
    this.llWarnThreshold = llWarnThreshold;
    this.progressbar = progressbar;
    this.tvGet = tvGet;
    this.tvSet = tvSet;
    this.tvTip = tvTip;
  }

  /**
   * Abstract so the implementing class can store the value and also flag the dependent views for
   * rebinding; assigning mParamName directly would skip that refresh.
   */
  public abstract void setParamName(@Nullable String paramName);

  /**
   * Returns the last value given to setParamName, or null if it was never called.
   */
  @Nullable
  public String getParamName() {
    return mParamName;
  }

  public abstract void setChannel(@Nullable String channel);

  @Nullable
  public String getChannel() {
    return mChannel;
  }

  public abstract void setDeviceName(@Nullable String deviceName);

  @Nullable
  public String getDeviceName() {
    return mDeviceName;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityParamSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly; the other overloads fill it with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingItemBinding>inflateInternal(inflater, R.layout.activity_param_setting_item, null, false, component);
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingItemBinding>inflateInternal(inflater, R.layout.activity_param_setting_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityParamSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityParamSettingItemBinding)bind(component, view, R.layout.activity_param_setting_item);
  }
}
