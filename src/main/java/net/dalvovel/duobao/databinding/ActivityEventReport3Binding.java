/*
 * Abstract data-binding base for the activity_event_report3 layout, exposing its RecyclerView and
 * tip TextView as public final fields; it declares no bindable variables. Static inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, either under a given parent or with
 * none. Bind overloads wrap a view that is already inflated. Overloads without a component
 * argument delegate with DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityEventReport3Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * The subclass passes views already looked up in the inflated layout, and they are stored here
   * without checks.
   */
  protected ActivityEventReport3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityEventReport3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReport3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_event_report3 under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityEventReport3Binding>inflateInternal(inflater, R.layout.activity_event_report3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventReport3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReport3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root belongs to no view group.
    return ViewDataBinding.<ActivityEventReport3Binding>inflateInternal(inflater, R.layout.activity_event_report3, null, false, component);
  }

  public static ActivityEventReport3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventReport3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the activity_event_report3 layout id to this type.
    return (ActivityEventReport3Binding)bind(component, view, R.layout.activity_event_report3);
  }
}
