/*
 * Declares the typed handle for family_member_layout: four views kept as final fields and three
 * bindable values, masterId, user and role, whose setters a subclass supplies. Callers get an
 * instance either by inflating a new tree or by binding a view already built from that layout.
 * Every route ends in a ViewDataBinding helper keyed by R.layout.family_member_layout.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.User;

public abstract class FamilyMemberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvMasterUser;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected Integer mMasterId;

  @Bindable
  protected User mUser;

  @Bindable
  protected String mRole;

  /**
   * Views arrive already located; this constructor only stores them, so the caller must pass them
   * in the roles the parameter names give.
   */
  protected FamilyMemberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, RelativeLayout rlItem, TextView tvMasterUser, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.rlItem = rlItem;
    this.tvMasterUser = tvMasterUser;
    this.tvName = tvName;
  }

  /**
   * Abstract so the concrete binding decides whether storing a value also schedules a rebind; the
   * matching getter just returns the field.
   */
  public abstract void setMasterId(@Nullable Integer masterId);

  @Nullable
  public Integer getMasterId() {
    return mMasterId;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setRole(@Nullable String role);

  @Nullable
  public String getRole() {
    return mRole;
  }

  @NonNull
  public static FamilyMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component and defers to the deprecated overload, so both paths
    // inflate the same resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyMemberLayoutBinding>inflateInternal(inflater, R.layout.family_member_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached and the caller must
    // add it to a container.
    return ViewDataBinding.<FamilyMemberLayoutBinding>inflateInternal(inflater, R.layout.family_member_layout, null, false, component);
  }

  public static FamilyMemberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMemberLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyMemberLayoutBinding)bind(component, view, R.layout.family_member_layout);
  }
}
