/*
 * Declares the binding for the enable sub-layout: two CheckBox views exposed as final fields, plus
 * three bindable values (warn flag, breaker flag, SubRouteBean) with plain getters and abstract
 * setters. The static inflate and bind methods produce instances through the ViewDataBinding
 * library using the function_option_item_enable layout, and FunctionOptionItemEnableBindingImpl
 * supplies the setters.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.collector.SubRouteBean;

public abstract class FunctionOptionItemEnableBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbActEnable;

  @NonNull
  public final CheckBox cbWarnEnable;

  /**
   * The getters below return these fields as last assigned; each is null until its setter runs.
   */
  @Bindable
  protected Boolean mWarnFlag;

  @Bindable
  protected Boolean mBreakerFlag;

  @Bindable
  protected SubRouteBean mSubRouteBean;

  /**
   * Stores the views the subclass found through mapBindings; the parameter order here (act first,
   * then warn) must match the subclass's call.
   */
  protected FunctionOptionItemEnableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbActEnable, CheckBox cbWarnEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbActEnable = cbActEnable;
    this.cbWarnEnable = cbWarnEnable;
  }

  public abstract void setWarnFlag(@Nullable Boolean warnFlag);

  @Nullable
  public Boolean getWarnFlag() {
    return mWarnFlag;
  }

  public abstract void setBreakerFlag(@Nullable Boolean breakerFlag);

  @Nullable
  public Boolean getBreakerFlag() {
    return mBreakerFlag;
  }

  public abstract void setSubRouteBean(@Nullable SubRouteBean subRouteBean);

  @Nullable
  public SubRouteBean getSubRouteBean() {
    return mSubRouteBean;
  }

  /**
   * Uses the default DataBindingComponent and attaches the inflated view to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FunctionOptionItemEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FunctionOptionItemEnableBinding>inflateInternal(inflater, R.layout.function_option_item_enable, root, attachToRoot, component);
  }

  @NonNull
  public static FunctionOptionItemEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static FunctionOptionItemEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FunctionOptionItemEnableBinding>inflateInternal(inflater, R.layout.function_option_item_enable, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component; the view must come from
   * function_option_item_enable for the cast to hold.
   */
  @NonNull
  public static FunctionOptionItemEnableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemEnableBinding bind(@NonNull View view, @Nullable Object component) {
    return (FunctionOptionItemEnableBinding)bind(component, view, R.layout.function_option_item_enable);
  }
}
