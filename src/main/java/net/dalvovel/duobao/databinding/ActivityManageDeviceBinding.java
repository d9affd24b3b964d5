/*
 * Exposes the five TextViews of the manage device layout as final fields and provides static
 * factories that inflate activity_manage_device or bind an existing view of it. There are no
 * bindable variables, so a binding only gives typed access to these views. Every factory routes
 * through ViewDataBinding, and the overloads without a component supply DataBindingUtil's default
 * one.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class ActivityManageDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBindGroup;

  @NonNull
  public final TextView tvBindHousehold;

  @NonNull
  public final TextView tvDeviceGroupInfo;

  @NonNull
  public final TextView tvUnbindGroup;

  @NonNull
  public final TextView tvUnbindHousehold;

  /**
   * Filled once by the implementing class from its mapped bindings array; the views never change
   * afterwards.
   */
  protected ActivityManageDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBindGroup, TextView tvBindHousehold, TextView tvDeviceGroupInfo,
      TextView tvUnbindGroup, TextView tvUnbindHousehold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBindGroup = tvBindGroup;
    this.tvBindHousehold = tvBindHousehold;
    this.tvDeviceGroupInfo = tvDeviceGroupInfo;
    this.tvUnbindGroup = tvUnbindGroup;
    this.tvUnbindHousehold = tvUnbindHousehold;
  }

  @NonNull
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params and the view is not
    // added to it.
    return ViewDataBinding.<ActivityManageDeviceBinding>inflateInternal(inflater, R.layout.activity_manage_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<ActivityManageDeviceBinding>inflateInternal(inflater, R.layout.activity_manage_device, null, false, component);
  }

  public static ActivityManageDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityManageDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view rather than inflating; it expects a view that came from
    // activity_manage_device.
    return (ActivityManageDeviceBinding)bind(component, view, R.layout.activity_manage_device);
  }
}
