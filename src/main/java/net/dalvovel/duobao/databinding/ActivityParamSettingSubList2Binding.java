/*
 * Holds typed references to the views of the activity_param_setting_sub_list2 layout, together
 * with two layout variables: a SubRouteBean and a boxed channel number. A subclass resolves the
 * views and passes them positionally to the protected constructor, which only stores them. Each
 * variable is written through its abstract setter and read back by its getter from the protected
 * field. The inflate overloads create a fresh tree from the layout through inflateInternal, and
 * the bind overloads wrap a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.nb.bean.collector.SubRouteBean;

public abstract class ActivityParamSettingSubList2Binding extends ViewDataBinding {
    @NonNull
    public final net.dalvovel.picker_view.SubDevicePickerView divisionPicker;
    /**
     * Layout variable for the sub-route data. It is null until a subclass setter stores it, and
     * getSubRouteBean returns it as stored.
     */
    @Bindable
    protected SubRouteBean mSubRouteBean;
    /**
     * A boxed Integer, so it starts out null. Assigning getChannel() to an int unboxes it and
     * throws NullPointerException while no channel has been stored.
     */
    @Bindable
    protected Integer mChannel;
    /**
     * A bare View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final android.view.View head;
    /**
     * Row icons. Each shares a suffix with a RelativeLayout and a TextView, as with ivOverload,
     * rlOverload and tvOverload; the exception is ivSubDevice, whose row has no text view.
     */
    @NonNull
    public final android.widget.ImageView ivBelowVoltage;
    @NonNull
    public final android.widget.ImageView ivChConfig;
    @NonNull
    public final android.widget.ImageView ivLeakage;
    @NonNull
    public final android.widget.ImageView ivOverCurrent;
    @NonNull
    public final android.widget.ImageView ivOverVoltage;
    @NonNull
    public final android.widget.ImageView ivOverload;
    @NonNull
    public final android.widget.ImageView ivRated;
    @NonNull
    public final android.widget.ImageView ivSubDevice;
    @NonNull
    public final android.widget.ImageView ivTemperature;
    @NonNull
    public final android.widget.RelativeLayout rlBelowVoltage;
    @NonNull
    public final android.widget.RelativeLayout rlChConfig;
    @NonNull
    public final android.widget.RelativeLayout rlLeakage;
    @NonNull
    public final android.widget.RelativeLayout rlOverCurrent;
    @NonNull
    public final android.widget.RelativeLayout rlOverVoltage;
    @NonNull
    public final android.widget.RelativeLayout rlOverload;
    @NonNull
    public final android.widget.RelativeLayout rlRated;
    @NonNull
    public final android.widget.RelativeLayout rlSubDevice;
    @NonNull
    public final android.widget.RelativeLayout rlTemperature;
    /**
     * The only row container with no icon of the same suffix.
     */
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.TextView tvBelowVoltage;
    /**
     * Unlike the circuit-breaker list binding, each kind here has one threshold view, such as
     * tvBelowVoltageThreshold, rather than separate act and warn views.
     */
    @NonNull
    public final android.widget.TextView tvBelowVoltageThreshold;
    @NonNull
    public final android.widget.TextView tvCcoid;
    @NonNull
    public final android.widget.TextView tvChConfig;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvLeakage;
    @NonNull
    public final android.widget.TextView tvLeakageThreshold;
    @NonNull
    public final android.widget.TextView tvOnOffLine;
    @NonNull
    public final android.widget.TextView tvOverCurrent;
    @NonNull
    public final android.widget.TextView tvOverCurrentThreshold;
    @NonNull
    public final android.widget.TextView tvOverVoltage;
    @NonNull
    public final android.widget.TextView tvOverVoltageThreshold;
    @NonNull
    public final android.widget.TextView tvOverload;
    @NonNull
    public final android.widget.TextView tvOverloadThreshold;
    @NonNull
    public final android.widget.TextView tvRated;
    @NonNull
    public final android.widget.TextView tvTemperature;
    @NonNull
    public final android.widget.TextView tvTemperatureThreshold;
    /**
     * Paired with tvRated, but it has no row or icon of its own name.
     */
    @NonNull
    public final android.widget.TextView tvVolRated;
    /**
     * Arguments are stored as given, in declaration order. Many share a type, so swapping two of
     * them in a subclass call still compiles but fills the wrong fields.
     */
    protected ActivityParamSettingSubList2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , net.dalvovel.picker_view.SubDevicePickerView divisionPicker
        , android.view.View head
        , android.widget.ImageView ivBelowVoltage
        , android.widget.ImageView ivChConfig
        , android.widget.ImageView ivLeakage
        , android.widget.ImageView ivOverCurrent
        , android.widget.ImageView ivOverVoltage
        , android.widget.ImageView ivOverload
        , android.widget.ImageView ivRated
        , android.widget.ImageView ivSubDevice
        , android.widget.ImageView ivTemperature
        , android.widget.RelativeLayout rlBelowVoltage
        , android.widget.RelativeLayout rlChConfig
        , android.widget.RelativeLayout rlLeakage
        , android.widget.RelativeLayout rlOverCurrent
        , android.widget.RelativeLayout rlOverVoltage
        , android.widget.RelativeLayout rlOverload
        , android.widget.RelativeLayout rlRated
        , android.widget.RelativeLayout rlSubDevice
        , android.widget.RelativeLayout rlTemperature
        , android.widget.RelativeLayout rlTitle
        , android.widget.TextView tvBelowVoltage
        , android.widget.TextView tvBelowVoltageThreshold
        , android.widget.TextView tvCcoid
        , android.widget.TextView tvChConfig
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvLeakage
        , android.widget.TextView tvLeakageThreshold
        , android.widget.TextView tvOnOffLine
        , android.widget.TextView tvOverCurrent
        , android.widget.TextView tvOverCurrentThreshold
        , android.widget.TextView tvOverVoltage
        , android.widget.TextView tvOverVoltageThreshold
        , android.widget.TextView tvOverload
        , android.widget.TextView tvOverloadThreshold
        , android.widget.TextView tvRated
        , android.widget.TextView tvTemperature
        , android.widget.TextView tvTemperatureThreshold
        , android.widget.TextView tvVolRated
    ) {
        // The local field count sizes the base class's listener slots for the observable fields a
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.divisionPicker = divisionPicker;
        this.head = head;
        this.ivBelowVoltage = ivBelowVoltage;
        this.ivChConfig = ivChConfig;
        this.ivLeakage = ivLeakage;
        this.ivOverCurrent = ivOverCurrent;
        this.ivOverVoltage = ivOverVoltage;
        this.ivOverload = ivOverload;
        this.ivRated = ivRated;
        this.ivSubDevice = ivSubDevice;
        this.ivTemperature = ivTemperature;
        this.rlBelowVoltage = rlBelowVoltage;
        this.rlChConfig = rlChConfig;
        this.rlLeakage = rlLeakage;
        this.rlOverCurrent = rlOverCurrent;
        this.rlOverVoltage = rlOverVoltage;
        this.rlOverload = rlOverload;
        this.rlRated = rlRated;
        this.rlSubDevice = rlSubDevice;
        this.rlTemperature = rlTemperature;
        this.rlTitle = rlTitle;
        this.tvBelowVoltage = tvBelowVoltage;
        this.tvBelowVoltageThreshold = tvBelowVoltageThreshold;
        this.tvCcoid = tvCcoid;
        this.tvChConfig = tvChConfig;
        this.tvDeviceName = tvDeviceName;
        this.tvLeakage = tvLeakage;
        this.tvLeakageThreshold = tvLeakageThreshold;
        this.tvOnOffLine = tvOnOffLine;
        this.tvOverCurrent = tvOverCurrent;
        this.tvOverCurrentThreshold = tvOverCurrentThreshold;
        this.tvOverVoltage = tvOverVoltage;
        this.tvOverVoltageThreshold = tvOverVoltageThreshold;
        this.tvOverload = tvOverload;
        this.tvOverloadThreshold = tvOverloadThreshold;
        this.tvRated = tvRated;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureThreshold = tvTemperatureThreshold;
        this.tvVolRated = tvVolRated;
    }
    /**
     * Abstract, so how the bean reaches mSubRouteBean is up to the subclass.
     */
    public abstract void setSubRouteBean(@Nullable SubRouteBean subRouteBean);
    @Nullable
    public SubRouteBean getSubRouteBean() {
        // Reads the protected field directly, so it sees only what a subclass setter stored there,
        // or null.
        return mSubRouteBean;
    }
    /**
     * Takes a boxed channel, so null is accepted.
     */
    public abstract void setChannel(@Nullable Integer channel);
    @Nullable
    public Integer getChannel() {
        // Returns the stored channel, which is null until a value is stored.
        return mChannel;
    }

    @NonNull
    public static ActivityParamSettingSubList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a non-null parent only borrows the parent's layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityParamSettingSubList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Entry point for callers with their own component; the three-argument inflate forwards
        // here.
        return androidx.databinding.ViewDataBinding.<ActivityParamSettingSubList2Binding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_param_setting_sub_list2, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityParamSettingSubList2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the parent-less variant with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityParamSettingSubList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the root stays detached and has no parent's layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ActivityParamSettingSubList2Binding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_param_setting_sub_list2, null, false, component);
    }
    public static ActivityParamSettingSubList2Binding bind(@NonNull View view) {
        // Binds a view that already holds this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityParamSettingSubList2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library builds, and the result is cast to
        // this type.
        return (ActivityParamSettingSubList2Binding)bind(component, view, net.dalvovel.duobao.R.layout.activity_param_setting_sub_list2);
    }
}
