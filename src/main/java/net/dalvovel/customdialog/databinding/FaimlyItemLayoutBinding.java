package net.dalvovel.customdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.bean.FamilyBean;

/**
 * Binding for the family item layout, exposing the name TextView and a bindable bean.
 */
public abstract class FaimlyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @Bindable
  protected FamilyBean mBean;

  protected FaimlyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable FamilyBean bean);

  @Nullable
  public FamilyBean getBean() {
    return mBean;
  }

  @NonNull
  public static FaimlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static FaimlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaimlyItemLayoutBinding>inflateInternal(inflater, R.layout.faimly_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FaimlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static FaimlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params come from the caller when it is
    // attached.
    return ViewDataBinding.<FaimlyItemLayoutBinding>inflateInternal(inflater, R.layout.faimly_item_layout, null, false, component);
  }

  public static FaimlyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FaimlyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result; the view must come from the family item layout or the cast fails.
    return (FaimlyItemLayoutBinding)bind(component, view, R.layout.faimly_item_layout);
  }
}
