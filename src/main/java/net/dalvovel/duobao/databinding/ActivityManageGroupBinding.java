/*
 * Holds typed references to the manage group layout's picker view and eight TextViews, and
 * provides static factories to inflate activity_manage_group or bind an already inflated view of
 * it. The class declares no bindable variables, so it only offers view access. Each factory goes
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

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import net.dalvovel.duobao.R;

public abstract class ActivityManageGroupBinding extends ViewDataBinding {
  /**
   * A CharacterPickerView from cn.jeesoft.widget.pickerview, the only field here that is not a
   * TextView.
   */
  @NonNull
  public final CharacterPickerView pickerView;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvDelGroup;

  @NonNull
  public final TextView tvDeviceRelation;

  @NonNull
  public final TextView tvDeviceUnRelation;

  @NonNull
  public final TextView tvGetHousehold;

  @NonNull
  public final TextView tvQueryRelation;

  @NonNull
  public final TextView tvQueryUnRelation;

  @NonNull
  public final TextView tvTip;

  /**
   * Called by the implementing class with views taken from its mapped array in this parameter
   * order; every field is final and set once.
   */
  protected ActivityManageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterPickerView pickerView, TextView tvAddGroup, TextView tvDelGroup,
      TextView tvDeviceRelation, TextView tvDeviceUnRelation, TextView tvGetHousehold,
      TextView tvQueryRelation, TextView tvQueryUnRelation, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerView = pickerView;
    this.tvAddGroup = tvAddGroup;
    this.tvDelGroup = tvDelGroup;
    this.tvDeviceRelation = tvDeviceRelation;
    this.tvDeviceUnRelation = tvDeviceUnRelation;
    this.tvGetHousehold = tvGetHousehold;
    this.tvQueryRelation = tvQueryRelation;
    this.tvQueryUnRelation = tvQueryUnRelation;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params; true adds the inflated
    // view to it.
    return ViewDataBinding.<ActivityManageGroupBinding>inflateInternal(inflater, R.layout.activity_manage_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityManageGroupBinding>inflateInternal(inflater, R.layout.activity_manage_group, null, false, component);
  }

  public static ActivityManageGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityManageGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_manage_group instead of creating a new
    // hierarchy.
    return (ActivityManageGroupBinding)bind(component, view, R.layout.activity_manage_group);
  }
}
