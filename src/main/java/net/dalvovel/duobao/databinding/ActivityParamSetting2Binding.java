/*
 * Holds typed references to the four views of the activity_param_setting_2 layout (a filter text
 * field, a container row, a list and a tip label) and offers static ways to obtain them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_param_setting_2,
 * and bind wraps a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component. Callers receive this abstract type; a subclass such as
 * ActivityParamSetting2BindingImpl supplies the views through the protected constructor.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;

public abstract class ActivityParamSetting2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etFilterKey;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already located and are stored as given.
   */
  protected ActivityParamSetting2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFilterKey, LinearLayout ll2, RecyclerView recyclerView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFilterKey = etFilterKey;
    this.ll2 = ll2;
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityParamSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParamSetting2Binding>inflateInternal(inflater, R.layout.activity_param_setting_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParamSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container and
    // is not attached anywhere.
    return ViewDataBinding.<ActivityParamSetting2Binding>inflateInternal(inflater, R.layout.activity_param_setting_2, null, false, component);
  }

  public static ActivityParamSetting2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParamSetting2Binding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library create the binding type that matches this layout for
    // the given view.
    return (ActivityParamSetting2Binding)bind(component, view, R.layout.activity_param_setting_2);
  }
}
