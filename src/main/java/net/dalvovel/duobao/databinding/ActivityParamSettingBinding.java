/*
 * Holds typed references to the list and tip label of the activity_param_setting layout and
 * provides static ways to obtain them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_param_setting, and bind wraps a view that
 * was already inflated. Overloads without a component argument use DataBindingUtil's default
 * component. Callers receive this abstract type, with the views supplied by a subclass such as
 * ActivityParamSettingBindingImpl through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;

public abstract class ActivityParamSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * The two views are stored exactly as passed; the subclass is responsible for passing them in
   * this order.
   */
  protected ActivityParamSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingBinding>inflateInternal(inflater, R.layout.activity_param_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters.
    return ViewDataBinding.<ActivityParamSettingBinding>inflateInternal(inflater, R.layout.activity_param_setting, null, false, component);
  }

  public static ActivityParamSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to create for this view.
    return (ActivityParamSettingBinding)bind(component, view, R.layout.activity_param_setting);
  }
}
