/*
 * Declares the binding for a layout that shows one QR-info record on a check box. It holds the
 * check box reference and the qrInfo variable, leaves setQrInfo to its subclass, and supplies
 * static inflate and bind entry points. Each overload without a component passes DataBindingUtil's
 * default component to its counterpart that takes one.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public abstract class FamilyDevicelistAddLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Observers are told of changes under this property's id when the subclass setter calls
   * notifyPropertyChanged.
   */
  @Bindable
  protected QRInfo_circuitBreaker mQrInfo;

  protected FamilyDevicelistAddLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo);

  @Nullable
  public QRInfo_circuitBreaker getQrInfo() {
    return mQrInfo;
  }

  @NonNull
  public static FamilyDevicelistAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyDevicelistAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FamilyDevicelistAddLayoutBinding>inflateInternal(inflater, R.layout.family_devicelist_add_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyDevicelistAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyDevicelistAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root stands alone.
    return ViewDataBinding.<FamilyDevicelistAddLayoutBinding>inflateInternal(inflater, R.layout.family_devicelist_add_layout, null, false, component);
  }

  @NonNull
  public static FamilyDevicelistAddLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyDevicelistAddLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the family device-list add layout.
    return (FamilyDevicelistAddLayoutBinding)bind(component, view, R.layout.family_devicelist_add_layout);
  }
}
