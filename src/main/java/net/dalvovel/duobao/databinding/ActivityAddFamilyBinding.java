/*
 * Holds typed references to the views of the activity_add_family layout as eight final fields, set
 * once in the constructor, with no bindable variables. Static inflate and bind factories pass the
 * layout id to ViewDataBinding, which builds the concrete subclass and supplies the views.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class ActivityAddFamilyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llProductName;

  @NonNull
  public final RelativeLayout rlFamilyAddress;

  @NonNull
  public final RelativeLayout rlFamilyName;

  /**
   * Typed as a plain View, so callers must cast it themselves to reach anything more specific.
   */
  @NonNull
  public final View title;

  @NonNull
  public final TextView tvAddFamily;

  @NonNull
  public final TextView tvFamilyAddress;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvProductName;

  /**
   * Parameter order must match the order in which the subclass passes its binding slots, or views
   * would be stored under the wrong fields.
   */
  protected ActivityAddFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llProductName, RelativeLayout rlFamilyAddress, RelativeLayout rlFamilyName,
      View title, TextView tvAddFamily, TextView tvFamilyAddress, TextView tvFamilyName,
      TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProductName = llProductName;
    this.rlFamilyAddress = rlFamilyAddress;
    this.rlFamilyName = rlFamilyName;
    this.title = title;
    this.tvAddFamily = tvAddFamily;
    this.tvFamilyAddress = tvFamilyAddress;
    this.tvFamilyName = tvFamilyName;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static ActivityAddFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads delegate to the deprecated ones with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddFamilyBinding>inflateInternal(inflater, R.layout.activity_add_family, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root stays detached until the
    // caller adds it.
    return ViewDataBinding.<ActivityAddFamilyBinding>inflateInternal(inflater, R.layout.activity_add_family, null, false, component);
  }

  public static ActivityAddFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view is expected to be the root of an activity_add_family layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ActivityAddFamilyBinding)bind(component, view, R.layout.activity_add_family);
  }
}
