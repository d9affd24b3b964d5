/*
 * Typed holder for fragment_real_info, exposing its plain RecyclerView and tip TextView with no
 * bindable variables. It mirrors the fragment_real_info_2 holder except for the recycler type. All
 * inflate and bind overloads reach ViewDataBinding helpers with R.layout.fragment_real_info.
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

public abstract class FragmentRealInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * Only assigns the views; the subclass finds them and passes the local field count.
   */
  protected FragmentRealInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentRealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pick one; the deprecated
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRealInfoBinding>inflateInternal(inflater, R.layout.fragment_real_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without parent or attachment, so XML layout params on the root are not resolved
    // against a container.
    return ViewDataBinding.<FragmentRealInfoBinding>inflateInternal(inflater, R.layout.fragment_real_info, null, false, component);
  }

  public static FragmentRealInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only for a view built from fragment_real_info.
    return (FragmentRealInfoBinding)bind(component, view, R.layout.fragment_real_info);
  }
}
