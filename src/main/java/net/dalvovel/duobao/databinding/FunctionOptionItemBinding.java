/*
 * Typed handle for function_option_item: a header row with a checkbox and three text views, plus
 * four nested bindings for included sub-layouts, all as final fields. Five bindable values, one
 * Integer data type and four Boolean show flags, are stored by setters the subclass implements and
 * read back through plain getters. Inflation and binding go through static overloads keyed by
 * R.layout.function_option_item. When none is given, DataBindingUtil's default component is filled
 * in.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class FunctionOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbEnable;

  /**
   * Included sub-layouts come as their own binding objects, so their views are reached through
   * these fields, such as incEnable's own fields, not directly on this class.
   */
  @NonNull
  public final FunctionOptionItemEnableBinding incEnable;

  @NonNull
  public final FunctionOptionLoadLimitBinding incLoadLimit;

  @NonNull
  public final FunctionOptionMinPowerBinding incMinPower;

  @NonNull
  public final FunctionOptionItemSwitchBinding incSwitch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGetFunc;

  @NonNull
  public final TextView tvSetFunc;

  @NonNull
  public final TextView tvText;

  /**
   * Boxed types, so each field starts as null and a getter returns null until a value has been
   * stored.
   */
  @Bindable
  protected Integer mDataType;

  @Bindable
  protected Boolean mBShowRadiobutton;

  @Bindable
  protected Boolean mBShowCheckbox;

  @Bindable
  protected Boolean mBShowNicesPinner;

  @Bindable
  protected Boolean mBShowTextView;

  /**
   * Nine views in a fixed order; three are TextView, so swapping tvGetFunc, tvSetFunc or tvText
   * still compiles and only shows up as the wrong view at runtime.
   */
  protected FunctionOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbEnable, FunctionOptionItemEnableBinding incEnable,
      FunctionOptionLoadLimitBinding incLoadLimit, FunctionOptionMinPowerBinding incMinPower,
      FunctionOptionItemSwitchBinding incSwitch, RelativeLayout rlTop, TextView tvGetFunc,
      TextView tvSetFunc, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEnable = cbEnable;
    this.incEnable = incEnable;
    this.incLoadLimit = incLoadLimit;
    this.incMinPower = incMinPower;
    this.incSwitch = incSwitch;
    this.rlTop = rlTop;
    this.tvGetFunc = tvGetFunc;
    this.tvSetFunc = tvSetFunc;
    this.tvText = tvText;
  }

  /**
   * Abstract so the concrete binding decides which dirty bits a new value sets; getDataType just
   * returns the field.
   */
  public abstract void setDataType(@Nullable Integer dataType);

  @Nullable
  public Integer getDataType() {
    return mDataType;
  }

  public abstract void setBShowRadiobutton(@Nullable Boolean bShowRadiobutton);

  @Nullable
  public Boolean getBShowRadiobutton() {
    return mBShowRadiobutton;
  }

  public abstract void setBShowCheckbox(@Nullable Boolean bShowCheckbox);

  @Nullable
  public Boolean getBShowCheckbox() {
    return mBShowCheckbox;
  }

  public abstract void setBShowNicesPinner(@Nullable Boolean bShowNicesPinner);

  @Nullable
  public Boolean getBShowNicesPinner() {
    return mBShowNicesPinner;
  }

  public abstract void setBShowTextView(@Nullable Boolean bShowTextView);

  @Nullable
  public Boolean getBShowTextView() {
    return mBShowTextView;
  }

  @NonNull
  public static FunctionOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag through; with attachToRoot true the inflated tree
    // joins root.
    return ViewDataBinding.<FunctionOptionItemBinding>inflateInternal(inflater, R.layout.function_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static FunctionOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<FunctionOptionItemBinding>inflateInternal(inflater, R.layout.function_option_item, null, false, component);
  }

  public static FunctionOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FunctionOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from function_option_item.
    return (FunctionOptionItemBinding)bind(component, view, R.layout.function_option_item);
  }
}
