/*
 * Abstract binding for the device_item_3_data_value layout. It exposes two TextViews, tvAlias and
 * tvNumber, and two bindable variables: a String productCollectSd and a RealData_rcd record.
 * Getters return the protected fields. Setters are left abstract for the subclass to implement.
 * inflate and bind create or wrap a view of this layout and return the matching subclass.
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

public abstract class DeviceItem3DataValueBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAlias;
    @NonNull
    public final android.widget.TextView tvNumber;

    /**
     * This is a String here, while the collector binding declares a Long under the same name, so
     * the two setters accept different types.
     */
    @Bindable
    protected String mProductCollectSd;

    @Bindable
    protected net.dalvovel.nb.bean.RealData_rcd mRealData;

    /**
     * Views are assigned in parameter order, so subclasses pass tvAlias before tvNumber.
     */
    protected DeviceItem3DataValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvAlias
        , android.widget.TextView tvNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAlias = tvAlias;
        this.tvNumber = tvNumber;
    }

    public abstract void setProductCollectSd(@Nullable String productCollectSd);

    @Nullable
    public String getProductCollectSd() {
        return mProductCollectSd;
    }

    public abstract void setRealData(@Nullable net.dalvovel.nb.bean.RealData_rcd realData);

    @Nullable
    public net.dalvovel.nb.bean.RealData_rcd getRealData() {
        return mRealData;
    }

    @NonNull
    public static DeviceItem3DataValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3DataValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.device_item_3_data_value, attaching it to root only when attachToRoot
        // is true.
        return ViewDataBinding.<DeviceItem3DataValueBinding>inflateInternal(inflater, R.layout.device_item_3_data_value, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceItem3DataValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3DataValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: with no parent, no parent layout params apply.
        return ViewDataBinding.<DeviceItem3DataValueBinding>inflateInternal(inflater, R.layout.device_item_3_data_value, null, false, component);
    }

    public static DeviceItem3DataValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItem3DataValueBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated device_item_3_data_value layout for the cast to
        // succeed.
        return (DeviceItem3DataValueBinding)bind(component, view, R.layout.device_item_3_data_value);
    }
}
