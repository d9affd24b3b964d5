/*
 * Declares the binding for the on/off switch sub-layout: a RadioGroup and its two RadioButtons
 * exposed as final fields, with no bindable variables. The static inflate and bind methods return
 * instances through the ViewDataBinding library using the function_option_item_switch layout.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class FunctionOptionItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbOn;

  @NonNull
  public final RadioGroup rgOnoff;

  /**
   * Receives the views in off, on, group order from the subclass, which reads them from slots 2, 3
   * and 1.
   */
  protected FunctionOptionItemSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbOff, RadioButton rbOn, RadioGroup rgOnoff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.rgOnoff = rgOnoff;
  }

  /**
   * Default-component overload that attaches the inflated view to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FunctionOptionItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FunctionOptionItemSwitchBinding>inflateInternal(inflater, R.layout.function_option_item_switch, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FunctionOptionItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FunctionOptionItemSwitchBinding>inflateInternal(inflater, R.layout.function_option_item_switch, null, false, component);
  }

  /**
   * Wraps an already inflated switch layout view using the default component.
   */
  @NonNull
  public static FunctionOptionItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunctionOptionItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FunctionOptionItemSwitchBinding)bind(component, view, R.layout.function_option_item_switch);
  }
}
