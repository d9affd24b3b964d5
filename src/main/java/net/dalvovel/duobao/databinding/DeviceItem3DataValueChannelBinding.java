/*
 * Declares the binding for the device_item_3_data_value_channel layout: two TextView fields, a
 * nullable ChannelBean variable, and static factories that inflate or attach the layout. Every
 * factory passes through ViewDataBinding, using the default component unless one is given, and the
 * object returned must implement setChannelBean, which this class leaves abstract.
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

public abstract class DeviceItem3DataValueChannelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvChannelName;

    @NonNull
    public final android.widget.TextView tvNumber;

    /**
     * Read through getChannelBean and written by setChannelBean in implementations.
     */
    @Bindable
    protected net.dalvovel.nb.bean.collector.ChannelBean mChannelBean;

    /**
     * Views arrive already located by the subclass; _localFieldCount is the number of observable
     * fields the subclass watches.
     */
    protected DeviceItem3DataValueChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvChannelName
        , android.widget.TextView tvNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChannelName = tvChannelName;
        this.tvNumber = tvNumber;
    }

    /**
     * Implementations store the bean and mark it dirty so the next binding pass redraws from it.
     */
    public abstract void setChannelBean(@Nullable net.dalvovel.nb.bean.collector.ChannelBean channelBean);

    @Nullable
    public net.dalvovel.nb.bean.collector.ChannelBean getChannelBean() {
        return mChannelBean;
    }

    @NonNull
    public static DeviceItem3DataValueChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3DataValueChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root; root may be null, and then
        // nothing is attached.
        return ViewDataBinding.<DeviceItem3DataValueChannelBinding>inflateInternal(inflater, R.layout.device_item_3_data_value_channel, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceItem3DataValueChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3DataValueChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller places the root view.
        return ViewDataBinding.<DeviceItem3DataValueChannelBinding>inflateInternal(inflater, R.layout.device_item_3_data_value_channel, null, false, component);
    }

    public static DeviceItem3DataValueChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItem3DataValueChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout id.
        return (DeviceItem3DataValueChannelBinding)bind(component, view, R.layout.device_item_3_data_value_channel);
    }
}
