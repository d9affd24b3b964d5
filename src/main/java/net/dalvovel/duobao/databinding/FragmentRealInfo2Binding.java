/*
 * Gives typed access to the two views of fragment_real_info_2, a DisplayRecyclerView and a tip
 * TextView, and declares no bindable variables. Every static inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.fragment_real_info_2. When the caller gives no
 * component, DataBindingUtil's default component is filled in.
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
import net.dalvovel.duobao.view.customer.DisplayRecyclerView;

public abstract class FragmentRealInfo2Binding extends ViewDataBinding {
  @NonNull
  public final DisplayRecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores the views only; locating them and choosing the local field count is left to the
   * subclass.
   */
  protected FragmentRealInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DisplayRecyclerView recyclerView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentRealInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag; with attachToRoot true the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRealInfo2Binding>inflateInternal(inflater, R.layout.fragment_real_info_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the root comes back detached for the caller to place.
    return ViewDataBinding.<FragmentRealInfo2Binding>inflateInternal(inflater, R.layout.fragment_real_info_2, null, false, component);
  }

  public static FragmentRealInfo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealInfo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_real_info_2.
    return (FragmentRealInfo2Binding)bind(component, view, R.layout.fragment_real_info_2);
  }
}
