/*
 * Declares the binding for a family list item: a RelativeLayout reference plus five bindable
 * inputs (family, room alias, share text, master id and device count). The subclass implements
 * their setters, and each getter returns the last stored value. Static inflate and bind methods
 * create the binding from the family item layout, routing overloads without a component through
 * DataBindingUtil's default component.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Family;

public abstract class FamilyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlItem;

  @Bindable
  protected String mRoomAlias;

  @Bindable
  protected String mShareFamily;

  /**
   * Compared with the family master's id to decide whether the item shows the room and device
   * summary or the share text.
   */
  @Bindable
  protected Integer mMasterId;

  @Bindable
  protected Family mFamily;

  @Bindable
  protected Integer mDeviceNumber;

  protected FamilyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem = rlItem;
  }

  public abstract void setRoomAlias(@Nullable String roomAlias);

  @Nullable
  public String getRoomAlias() {
    return mRoomAlias;
  }

  public abstract void setShareFamily(@Nullable String shareFamily);

  @Nullable
  public String getShareFamily() {
    return mShareFamily;
  }

  public abstract void setMasterId(@Nullable Integer masterId);

  @Nullable
  public Integer getMasterId() {
    return mMasterId;
  }

  public abstract void setFamily(@Nullable Family family);

  @Nullable
  public Family getFamily() {
    return mFamily;
  }

  public abstract void setDeviceNumber(@Nullable Integer deviceNumber);

  @Nullable
  public Integer getDeviceNumber() {
    return mDeviceNumber;
  }

  @NonNull
  public static FamilyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FamilyItemLayoutBinding>inflateInternal(inflater, R.layout.family_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyItemLayoutBinding>inflateInternal(inflater, R.layout.family_item_layout, null, false, component);
  }

  @NonNull
  public static FamilyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the family item layout.
    return (FamilyItemLayoutBinding)bind(component, view, R.layout.family_item_layout);
  }
}
