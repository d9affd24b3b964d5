/*
 * Exposes the activity_command_history layout's list, swipe-to-refresh container and command-name
 * text as final fields set once in the constructor. The static inflate and bind factories hand the
 * layout id to ViewDataBinding, which creates the concrete subclass.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.dalvovel.duobao.R;

public abstract class ActivityCommandHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvCommandName;

  /**
   * Receives the three views in this order from the subclass, so the order must match the slots
   * that subclass passes.
   */
  protected ActivityCommandHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swiperefresh,
      TextView tvCommandName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swiperefresh = swiperefresh;
    this.tvCommandName = tvCommandName;
  }

  @NonNull
  public static ActivityCommandHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which the deprecated overloads otherwise take as
    // an argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommandHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommandHistoryBinding>inflateInternal(inflater, R.layout.activity_command_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommandHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommandHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root view detached for the caller to add.
    return ViewDataBinding.<ActivityCommandHistoryBinding>inflateInternal(inflater, R.layout.activity_command_history, null, false, component);
  }

  public static ActivityCommandHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommandHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id. The view should be
    // the root of an activity_command_history layout.
    return (ActivityCommandHistoryBinding)bind(component, view, R.layout.activity_command_history);
  }
}
