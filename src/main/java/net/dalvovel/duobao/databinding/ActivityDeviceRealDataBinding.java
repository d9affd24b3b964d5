/*
 * Declares the views and data variables for the activity_device_real_data layout. The views are a
 * head view, a ViewPager and a LinearLayout of page points. The bindable variables hold a
 * RealDataViewModel, a DeviceInfo and a HandleEvent. Setters are abstract so the concrete subclass
 * can mark the matching dirty bits and request a rebind, while getters return the stored field.
 * The static inflate and bind overloads either build the view tree from the layout resource or
 * wrap an existing one, and the shorter forms fill in the default binding component.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.HandleEvent;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.viewmodel.RealDataViewModel;

public abstract class ActivityDeviceRealDataBinding extends ViewDataBinding {
  @NonNull
  public final View head;

  @NonNull
  public final LinearLayout llPointGroup;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by the subclass during executeBindings to reach the LiveData it observes; when null, the
   * update-time text is left empty.
   */
  @Bindable
  protected RealDataViewModel mRealData;

  /**
   * Passed unchanged to the click handler, so it may still be null when a click arrives.
   */
  @Bindable
  protected DeviceInfo mDeviceInfo;

  /**
   * When null, clicks on the bound view do nothing.
   */
  @Bindable
  protected HandleEvent mHandleEvent;

  protected ActivityDeviceRealDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View head, LinearLayout llPointGroup, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.llPointGroup = llPointGroup;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the value, flags it dirty and schedules a rebind rather than updating
   * views at once.
   */
  public abstract void setRealData(@Nullable RealDataViewModel realData);

  @Nullable
  public RealDataViewModel getRealData() {
    return mRealData;
  }

  public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);

  @Nullable
  public DeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  public abstract void setHandleEvent(@Nullable HandleEvent handleEvent);

  @Nullable
  public HandleEvent getHandleEvent() {
    return mHandleEvent;
  }

  @NonNull
  public static ActivityDeviceRealDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceRealDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal builds for this tree.
    return ViewDataBinding.<ActivityDeviceRealDataBinding>inflateInternal(inflater, R.layout.activity_device_real_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceRealDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceRealDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent.
    return ViewDataBinding.<ActivityDeviceRealDataBinding>inflateInternal(inflater, R.layout.activity_device_real_data, null, false, component);
  }

  public static ActivityDeviceRealDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceRealDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, hence the cast.
    return (ActivityDeviceRealDataBinding)bind(component, view, R.layout.activity_device_real_data);
  }
}
