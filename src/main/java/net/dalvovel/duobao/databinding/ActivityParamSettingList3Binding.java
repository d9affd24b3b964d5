/*
 * Typed handle for the activity_param_setting_list3 layout, exposing a RecyclerView and two labels
 * as final fields set once by the constructor. It declares no bindable variables, so it has no
 * setters or getters. The static inflate and bind methods pass the layout resource to the data
 * binding library and cast the result back.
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

public abstract class ActivityParamSettingList3Binding extends ViewDataBinding {
  /**
   * No adapter or layout manager is set on the RecyclerView here; whoever holds the binding must
   * supply both before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvOnOffLine;

  /**
   * View arguments must arrive in the order the subclass casts them; tvDeviceName and tvOnOffLine
   * share a type, so swapping them still compiles.
   */
  protected ActivityParamSettingList3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvDeviceName, TextView tvOnOffLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDeviceName = tvDeviceName;
    this.tvOnOffLine = tvOnOffLine;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
   * parent.
   */
  @NonNull
  public static ActivityParamSettingList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingList3Binding>inflateInternal(inflater, R.layout.activity_param_setting_list3, null, false, component);
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityParamSettingList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSettingList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSettingList3Binding>inflateInternal(inflater, R.layout.activity_param_setting_list3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamSettingList3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSettingList3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks for the binding of this layout id and narrows the result to the List3 type.
    return (ActivityParamSettingList3Binding)bind(component, view, R.layout.activity_param_setting_list3);
  }
}
