/*
 * Base binding for the function_option_load_limit layout. It exposes the NiceSpinner view and a
 * bindable SubRouteBean, and offers static factories that inflate or bind that layout. Subclasses
 * supply setSubRouteBean, and getSubRouteBean returns whatever was last stored. The deprecated
 * overloads take an explicit binding component, while the plain ones pass DataBindingUtil's
 * default.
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

public abstract class FunctionOptionLoadLimitBinding extends ViewDataBinding {
    @NonNull
    public final org.angmarch.views.NiceSpinner spinnerNilmType;

    @Bindable
    protected net.dalvovel.nb.bean.collector.SubRouteBean mSubRouteBean;

    protected FunctionOptionLoadLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , org.angmarch.views.NiceSpinner spinnerNilmType
        ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.spinnerNilmType = spinnerNilmType;
    }

    public abstract void setSubRouteBean(@Nullable net.dalvovel.nb.bean.collector.SubRouteBean subRouteBean);

    @Nullable
    public net.dalvovel.nb.bean.collector.SubRouteBean getSubRouteBean() {
        return mSubRouteBean;
    }

    @NonNull
    public static FunctionOptionLoadLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FunctionOptionLoadLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params even when attachToRoot is false; only a true flag adds the
        // new view to it.
        return ViewDataBinding.<FunctionOptionLoadLimitBinding>inflateInternal(inflater, R.layout.function_option_load_limit, root, attachToRoot, component);
    }

    @NonNull
    public static FunctionOptionLoadLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FunctionOptionLoadLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view gets no layout params from a container and is not attached.
        return ViewDataBinding.<FunctionOptionLoadLimitBinding>inflateInternal(inflater, R.layout.function_option_load_limit, null, false, component);
    }

    public static FunctionOptionLoadLimitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FunctionOptionLoadLimitBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout rather than inflating a new one.
        return (FunctionOptionLoadLimitBinding)bind(component, view, R.layout.function_option_load_limit);
    }
}
