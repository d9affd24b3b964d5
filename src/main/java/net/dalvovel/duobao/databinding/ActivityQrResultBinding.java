/*
 * Binds the views of the activity_qr_result layout to typed fields and carries one bindable
 * QRInfoViewModel. Instances come from the static inflate methods, which build the tree from that
 * layout resource, or from bind, which wraps a view already inflated from it. Both paths use
 * either the default binding component or one passed in. The constructor stores each view
 * reference once. The model enters only through the abstract setter, and getQrInfoViewModel reads
 * back the field.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.binding.viewModel.QRInfoViewModel;

/**
 * Abstract because setQrInfoViewModel has no body here, so every usable instance is a subclass
 * that supplies it.
 */
public abstract class ActivityQrResultBinding extends ViewDataBinding {
  /**
   * Declared as a TextView even though the name suggests a button. Code using it can only rely on
   * TextView methods.
   */
  @NonNull
  public final TextView btnGenerate;

  /**
   * The EditText fields are final references to the input views. Their typed contents stay in the
   * views and are not copied into this binding.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final EditText etImsi;

  @NonNull
  public final EditText etMsisdn;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBle;

  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final LinearLayout llCircuitBreaker;

  @NonNull
  public final LinearLayout llClosingPlate;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llNbCard;

  @NonNull
  public final LinearLayout llNbICCID;

  @NonNull
  public final LinearLayout llNbImei;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llWifi;

  /**
   * Picker widget from an external library, exposed with its own type so callers can use its API
   * directly.
   */
  @NonNull
  public final CharacterPickerView pickerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvBreakerName;

  @NonNull
  public final TextView tvNbImei;

  @NonNull
  public final TextView tvQRCode;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected QRInfoViewModel mQrInfoViewModel;

  /**
   * Protected, so only subclasses that have already located each view in the inflated tree can
   * build the binding.
   */
  protected ActivityQrResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGenerate, EditText etContent, EditText etDeviceName, EditText etImsi,
      EditText etMsisdn, ImageView imgQrcode, ImageView ivBack, ImageView ivDelete,
      LinearLayout llBle, LinearLayout llCarrier, LinearLayout llCircuitBreaker,
      LinearLayout llClosingPlate, LinearLayout llDevice, LinearLayout llNbCard,
      LinearLayout llNbICCID, LinearLayout llNbImei, LinearLayout llPosition, LinearLayout llWifi,
      CharacterPickerView pickerView, RelativeLayout rlHead, TextView tvAddDevice, TextView tvBle,
      TextView tvBreakerName, TextView tvNbImei, TextView tvQRCode, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.etContent = etContent;
    this.etDeviceName = etDeviceName;
    this.etImsi = etImsi;
    this.etMsisdn = etMsisdn;
    this.imgQrcode = imgQrcode;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llBle = llBle;
    this.llCarrier = llCarrier;
    this.llCircuitBreaker = llCircuitBreaker;
    this.llClosingPlate = llClosingPlate;
    this.llDevice = llDevice;
    this.llNbCard = llNbCard;
    this.llNbICCID = llNbICCID;
    this.llNbImei = llNbImei;
    this.llPosition = llPosition;
    this.llWifi = llWifi;
    this.pickerView = pickerView;
    this.rlHead = rlHead;
    this.tvAddDevice = tvAddDevice;
    this.tvBle = tvBle;
    this.tvBreakerName = tvBreakerName;
    this.tvNbImei = tvNbImei;
    this.tvQRCode = tvQRCode;
    this.tvTip = tvTip;
  }

  /**
   * A subclass supplies the body. The getter returns mQrInfoViewModel, which is null until that
   * body stores a model there.
   */
  public abstract void setQrInfoViewModel(@Nullable QRInfoViewModel qrInfoViewModel);

  @Nullable
  public QRInfoViewModel getQrInfoViewModel() {
    return mQrInfoViewModel;
  }

  /**
   * Shortcut that passes DataBindingUtil's default component to the four-argument form. With
   * attachToRoot true, the tree is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityQrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrResultBinding>inflateInternal(inflater, R.layout.activity_qr_result, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is inflated with a null root and left unattached.
   */
  @NonNull
  public static ActivityQrResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrResultBinding>inflateInternal(inflater, R.layout.activity_qr_result, null, false, component);
  }

  /**
   * Wraps an existing view whose tree is expected to come from activity_qr_result, because the
   * lookup below is keyed by that layout id.
   */
  public static ActivityQrResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivityQrResultBinding)bind(component, view, R.layout.activity_qr_result);
  }
}
