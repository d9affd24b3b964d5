/*
 * Declares the typed views and three bindable variables of the leak chart layout, plus static
 * entry points that inflate activity_leak_a_chart or bind an existing view of it. Every factory
 * goes through ViewDataBinding, and the overloads without a component supply DataBindingUtil's
 * default one. View fields are final and set once in the constructor. The variables stay null
 * until the abstract setters, supplied by a subclass, assign them.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.HandleEvent;
import net.dalvovel.duobao.view.customer.RangeBarView;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.viewmodel.RealDataViewModel;

public abstract class ActivityLeakAChartBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final RelativeLayout llData;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvDeviceID;

  @NonNull
  public final TextView tvNextDay;

  @NonNull
  public final TextView tvXMax;

  @NonNull
  public final TextView tvYMax;

  @NonNull
  public final RangeBarView viewRangeBar;

  /**
   * Protected so the getters below can return what the subclass setters store; each is null until
   * its setter first runs.
   */
  @Bindable
  protected HandleEvent mHandleEvent;

  @Bindable
  protected DeviceInfo mDeviceInfo;

  @Bindable
  protected RealDataViewModel mRealData;

  /**
   * The implementing class passes views taken from its mapped bindings array; _localFieldCount is
   * how many observable fields it watches.
   */
  protected ActivityLeakAChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, RelativeLayout llData, SeekBar seekBar1, SeekBar seekBar2, View title,
      TextView tvDeviceID, TextView tvNextDay, TextView tvXMax, TextView tvYMax,
      RangeBarView viewRangeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.llData = llData;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.title = title;
    this.tvDeviceID = tvDeviceID;
    this.tvNextDay = tvNextDay;
    this.tvXMax = tvXMax;
    this.tvYMax = tvYMax;
    this.viewRangeBar = viewRangeBar;
  }

  /**
   * Abstract so the implementation can set a dirty bit and request a rebind on each change.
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
  public static ActivityLeakAChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLeakAChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout params without the view being
    // added to it.
    return ViewDataBinding.<ActivityLeakAChartBinding>inflateInternal(inflater, R.layout.activity_leak_a_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeakAChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLeakAChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityLeakAChartBinding>inflateInternal(inflater, R.layout.activity_leak_a_chart, null, false, component);
  }

  public static ActivityLeakAChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityLeakAChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_leak_a_chart instead of inflating a new
    // hierarchy.
    return (ActivityLeakAChartBinding)bind(component, view, R.layout.activity_leak_a_chart);
  }
}
