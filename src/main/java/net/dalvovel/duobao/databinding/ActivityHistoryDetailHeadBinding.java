/*
 * Holds the views and bindable values for the activity_history_detail_head layout. It keeps five
 * view references: a RelativeLayout and four TextViews. It also keeps five nullable variables: two
 * Strings, an NBDevice, a DeviceInfo and an Integer. The setters are abstract, so a subclass
 * handles notification and rebinding. The static inflate and bind factories pass this layout's
 * resource id to ViewDataBinding and return the result typed as this binding.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;

/**
 * Abstract because applying each variable to the views is left to a subclass's setters.
 */
public abstract class ActivityHistoryDetailHeadBinding extends ViewDataBinding {

  /**
   * Declared as a RelativeLayout despite its name, so code that uses it must treat it as one.
   */
  @NonNull
  public final RelativeLayout llDeviceName;

  @NonNull
  public final TextView tvChooseChannel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvJtdl;

  @NonNull
  public final TextView tvTotalPower;

  /**
   * The two String values are stored as given, and either may be null.
   */
  @Bindable
  protected String mTotalEnergy;

  @Bindable
  protected String mTotalEnergyName;

  /**
   * NBDevice and DeviceInfo are separate variables, and either may be set without the other.
   */
  @Bindable
  protected NBDevice mNbDevice;

  @Bindable
  protected DeviceInfo mDeviceInfo;

  /**
   * A boxed Integer, so it can hold null, which an int could not; code that unboxes it must check
   * for null first.
   */
  @Bindable
  protected Integer mRateCurrent;

  /**
   * The four TextView arguments share one type, so their order decides which field each view
   * fills.
   */
  protected ActivityHistoryDetailHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llDeviceName, TextView tvChooseChannel,
      TextView tvDeviceName, TextView tvJtdl, TextView tvTotalPower) {
    // Must run first, as Java requires, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeviceName = llDeviceName;
    this.tvChooseChannel = tvChooseChannel;
    this.tvDeviceName = tvDeviceName;
    this.tvJtdl = tvJtdl;
    this.tvTotalPower = tvTotalPower;
  }

  public abstract void setTotalEnergy(@Nullable String TotalEnergy);

  @Nullable
  public String getTotalEnergy() {
    return mTotalEnergy;
  }

  public abstract void setTotalEnergyName(@Nullable String TotalEnergyName);

  @Nullable
  public String getTotalEnergyName() {
    return mTotalEnergyName;
  }

  public abstract void setNbDevice(@Nullable NBDevice NbDevice);

  @Nullable
  public NBDevice getNbDevice() {
    return mNbDevice;
  }

  public abstract void setDeviceInfo(@Nullable DeviceInfo DeviceInfo);

  @Nullable
  public DeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  /**
   * Abstract like the other setters; the subclass stores the value and requests a view update.
   */
  public abstract void setRateCurrent(@Nullable Integer rateCurrent);

  @Nullable
  public Integer getRateCurrent() {
    return mRateCurrent;
  }

  /**
   * Uses the default binding component and can attach the new tree to root when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityHistoryDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailHeadBinding>inflateInternal(inflater, R.layout.activity_history_detail_head, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view into a container.
   */
  @NonNull
  public static ActivityHistoryDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailHeadBinding>inflateInternal(inflater, R.layout.activity_history_detail_head, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_history_detail_head.
   */
  public static ActivityHistoryDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryDetailHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHistoryDetailHeadBinding)bind(component, view, R.layout.activity_history_detail_head);
  }
}
