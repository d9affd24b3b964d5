/*
 * Base binding for the function_option_min_power layout. It holds final references to three row
 * containers and four text views, plus a bindable SubRouteBean whose start time, end time and
 * minimum current a subclass writes into those texts. The constructor only stores the views it is
 * given, in the order the subclass passes them. Static inflate and bind methods create or attach
 * the binding for that layout: the deprecated ones take an explicit component, and the others use
 * DataBindingUtil's default.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class FunctionOptionMinPowerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llNilmEndTime;
    @NonNull
    public final android.widget.LinearLayout llNilmMinCurrent;
    @NonNull
    public final android.widget.LinearLayout llNilmStartTime;
    @NonNull
    public final android.widget.TextView tvNilmEndTime;
    @NonNull
    public final android.widget.TextView tvNilmMinCurrent;
    @NonNull
    public final android.widget.TextView tvNilmMinUnit;
    @NonNull
    public final android.widget.TextView tvNilmStartTime;

    @Bindable
    protected net.dalvovel.nb.bean.collector.SubRouteBean mSubRouteBean;

    protected FunctionOptionMinPowerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llNilmEndTime
        , android.widget.LinearLayout llNilmMinCurrent
        , android.widget.LinearLayout llNilmStartTime
        , android.widget.TextView tvNilmEndTime
        , android.widget.TextView tvNilmMinCurrent
        , android.widget.TextView tvNilmMinUnit
        , android.widget.TextView tvNilmStartTime
        ) {
        // Passes the observable-field count on; the views are already found, so the rest only
        // stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.llNilmEndTime = llNilmEndTime;
        this.llNilmMinCurrent = llNilmMinCurrent;
        this.llNilmStartTime = llNilmStartTime;
        this.tvNilmEndTime = tvNilmEndTime;
        this.tvNilmMinCurrent = tvNilmMinCurrent;
        this.tvNilmMinUnit = tvNilmMinUnit;
        this.tvNilmStartTime = tvNilmStartTime;
    }

    /**
     * The implementation stores the bean, marks it dirty and requests a rebind so the text views
     * pick it up.
     */
    public abstract void setSubRouteBean(@Nullable net.dalvovel.nb.bean.collector.SubRouteBean subRouteBean);

    @Nullable
    public net.dalvovel.nb.bean.collector.SubRouteBean getSubRouteBean() {
        return mSubRouteBean;
    }

    @NonNull
    public static FunctionOptionMinPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FunctionOptionMinPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives the inflated view layout params; the view joins root only when attachToRoot
        // is true.
        return ViewDataBinding.<FunctionOptionMinPowerBinding>inflateInternal(inflater, R.layout.function_option_min_power, root, attachToRoot, component);
    }

    @NonNull
    public static FunctionOptionMinPowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FunctionOptionMinPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, for callers that add the view
        // themselves.
        return ViewDataBinding.<FunctionOptionMinPowerBinding>inflateInternal(inflater, R.layout.function_option_min_power, null, false, component);
    }

    public static FunctionOptionMinPowerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FunctionOptionMinPowerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of creating a new one.
        return (FunctionOptionMinPowerBinding)bind(component, view, R.layout.function_option_min_power);
    }
}
