/*
 * Declares the view and variable handles for the accept_device_list_layout row: six view fields
 * set once in the constructor, plus two bindable variables, a sharing User and a
 * QRInfo_circuitBreaker. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which builds the concrete subclass. The setters are abstract so that subclass
 * can mark its bindings dirty and rebind, while the getters just return the stored fields.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;

public abstract class AcceptDeviceListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShowCancel;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvText;

  /**
   * Stored by the subclass setter and read during each binding pass. Null is allowed and leads to
   * the default label in the subclass.
   */
  @Bindable
  protected User mShareUser;

  @Bindable
  protected QRInfo_circuitBreaker mQrInfo;

  /**
   * The subclass passes its binding slots in this parameter order, so reordering them here would
   * store views under the wrong fields.
   */
  protected AcceptDeviceListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView ivShowCancel, LinearLayout llAccept, LinearLayout llLeft,
      TextView tvCancel, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivShowCancel = ivShowCancel;
    this.llAccept = llAccept;
    this.llLeft = llLeft;
    this.tvCancel = tvCancel;
    this.tvText = tvText;
  }

  public abstract void setShareUser(@Nullable User shareUser);

  @Nullable
  public User getShareUser() {
    return mShareUser;
  }

  public abstract void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo);

  @Nullable
  public QRInfo_circuitBreaker getQrInfo() {
    return mQrInfo;
  }

  @NonNull
  public static AcceptDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcceptDeviceListLayoutBinding>inflateInternal(inflater, R.layout.accept_device_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AcceptDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<AcceptDeviceListLayoutBinding>inflateInternal(inflater, R.layout.accept_device_list_layout, null, false, component);
  }

  public static AcceptDeviceListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcceptDeviceListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for the accept_device_list_layout id to this
    // type.
    return (AcceptDeviceListLayoutBinding)bind(component, view, R.layout.accept_device_list_layout);
  }
}
