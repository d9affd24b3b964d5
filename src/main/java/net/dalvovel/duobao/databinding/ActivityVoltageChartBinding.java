/*
 * Binds the activity_voltage_chart layout to eight views, among them a LineChart, a SeekBar, a
 * RangeBarView and several TextViews, and declares three bindable variables: a RealDataViewModel,
 * a DeviceInfo and a HandleEvent. Each variable has a protected field that its getter returns and
 * an abstract setter that a subclass implements, so values reach the layout only through those
 * setters. Instances come from inflate or bind, and all of these end in ViewDataBinding with this
 * layout id.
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

public abstract class ActivityVoltageChartBinding extends ViewDataBinding {
    @NonNull
    public final LineChart chart;
    @NonNull
    public final RelativeLayout llData;
    @NonNull
    public final SeekBar seekBar1;
    /**
     * Typed as plain View, so a caller must cast it before using any narrower type's methods.
     */
    @NonNull
    public final View title;
    @NonNull
    public final TextView tvDeviceID;
    @NonNull
    public final TextView tvNextDay;
    @NonNull
    public final TextView tvXMax;
    @NonNull
    public final RangeBarView viewRangeBar;
    /**
     * Each variable field holds the last value given to its setter, stays null until that setter
     * runs, and is returned as is by its getter.
     */
    @Bindable
    protected RealDataViewModel mRealData;
    @Bindable
    protected DeviceInfo mDeviceInfo;
    @Bindable
    protected HandleEvent mHandleEvent;

    /**
     * Views are passed in alphabetical field order, from chart to viewRangeBar; positional callers
     * must keep that order, especially for the three TextViews, where a swap would not fail to
     * compile.
     */
    protected ActivityVoltageChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LineChart chart, RelativeLayout llData, SeekBar seekBar1,
                                          View title, TextView tvDeviceID, TextView tvNextDay,
                                          TextView tvXMax, RangeBarView viewRangeBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.llData = llData;
        this.seekBar1 = seekBar1;
        this.title = title;
        this.tvDeviceID = tvDeviceID;
        this.tvNextDay = tvNextDay;
        this.tvXMax = tvXMax;
        this.viewRangeBar = viewRangeBar;
    }

    /**
     * Abstract, so storing the model and refreshing the layout are left to the subclass; writing
     * mRealData directly skips whatever the subclass does on set.
     */
    public abstract void setRealData(@Nullable RealDataViewModel RealData);
    @Nullable
    public RealDataViewModel getRealData() {
        return mRealData;
    }

    /**
     * Same contract as setRealData, for the device shown by this layout.
     */
    public abstract void setDeviceInfo(@Nullable DeviceInfo DeviceInfo);
    @Nullable
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Same contract again; the handler is only reachable from the layout after this setter runs.
     */
    public abstract void setHandleEvent(@Nullable HandleEvent HandleEvent);
    @Nullable
    public HandleEvent getHandleEvent() {
        return mHandleEvent;
    }

    @NonNull
    public static ActivityVoltageChartBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent supplies layout parameters and receives the root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoltageChartBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_voltage_chart and returns the binding made
        // for its root.
        return ViewDataBinding.<ActivityVoltageChartBinding>inflateInternal(inflater, R.layout.activity_voltage_chart, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoltageChartBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent, as setContentView expects.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoltageChartBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null parent with attachToRoot false leaves placing the root to the caller.
        return ViewDataBinding.<ActivityVoltageChartBinding>inflateInternal(inflater, R.layout.activity_voltage_chart, null, false, component);
    }

    public static ActivityVoltageChartBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of building a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoltageChartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is an inflated activity_voltage_chart root, because the layout id
        // passed selects the binding.
        return (ActivityVoltageChartBinding)bind(component, view, R.layout.activity_voltage_chart);
    }
}
