/*
 * Declares the eight TextView fields of the activity_device_terminal layout and the static ways to
 * get a binding for it. inflate builds the view tree from the layout resource, optionally under a
 * parent, and bind wraps a tree that already exists. The overloads without a component argument
 * supply the default binding component and delegate to the deprecated ones. There are no data
 * variables; the fields are set once by the constructor from views the subclass finds in the tree.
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

public abstract class ActivityDeviceTerminalBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvGetDeviceByHousehold;

  @NonNull
  public final TextView tvGetDeviceByOwn;

  @NonNull
  public final TextView tvGetHousehold;

  @NonNull
  public final TextView tvRelativeDevice;

  @NonNull
  public final TextView tvShareDevice;

  @NonNull
  public final TextView tvUnShareDevice;

  @NonNull
  public final TextView tvUnbindDevice;

  /**
   * Parameters are sorted by field name, not by position in the layout, so callers must match each
   * view by name.
   */
  protected ActivityDeviceTerminalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBindDevice, TextView tvGetDeviceByHousehold,
      TextView tvGetDeviceByOwn, TextView tvGetHousehold, TextView tvRelativeDevice,
      TextView tvShareDevice, TextView tvUnShareDevice, TextView tvUnbindDevice) {
    // The local field count tells the base class how many observable fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBindDevice = tvBindDevice;
    this.tvGetDeviceByHousehold = tvGetDeviceByHousehold;
    this.tvGetDeviceByOwn = tvGetDeviceByOwn;
    this.tvGetHousehold = tvGetHousehold;
    this.tvRelativeDevice = tvRelativeDevice;
    this.tvShareDevice = tvShareDevice;
    this.tvUnShareDevice = tvUnShareDevice;
    this.tvUnbindDevice = tvUnbindDevice;
  }

  @NonNull
  public static ActivityDeviceTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceTerminalBinding>inflateInternal(inflater, R.layout.activity_device_terminal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned detached.
    return ViewDataBinding.<ActivityDeviceTerminalBinding>inflateInternal(inflater, R.layout.activity_device_terminal, null, false, component);
  }

  public static ActivityDeviceTerminalBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceTerminalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, hence the cast.
    return (ActivityDeviceTerminalBinding)bind(component, view, R.layout.activity_device_terminal);
  }
}
