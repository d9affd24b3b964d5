/*
 * Abstract binding for the device_item_3_collector header layout. It holds a refresh icon, a
 * signal view and six TextViews as public fields. It also has three bindable variables: a device
 * name, a Long productCollectSd and an NBDevice. Getters read the protected fields directly.
 * Setters are abstract so the subclass can also mark dirty bits and request a rebind. inflate and
 * bind create or wrap a view of this layout and return the matching subclass.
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

public abstract class DeviceItem3CollectorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivRefresh;
    @NonNull
    public final com.jiangdg.singalviewlib.SignalView svSinr;
    @NonNull
    public final android.widget.TextView tvAddGroup;
    @NonNull
    public final android.widget.TextView tvDelGroup;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvImei;
    @NonNull
    public final android.widget.TextView tvShowHide;
    @NonNull
    public final android.widget.TextView tvStatus;

    @Bindable
    protected String mDeviceName;

    /**
     * This is a boxed Long, so null stands for no value; the same-named variable in
     * DeviceItem3DataValueBinding is a String.
     */
    @Bindable
    protected Long mProductCollectSd;

    @Bindable
    protected net.dalvovel.nb.bean.channel.NBDevice mNbDevice;

    /**
     * The subclass supplies views in the order listed here, each cast from its slot in the
     * mapBindings array.
     */
    protected DeviceItem3CollectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivRefresh
        , com.jiangdg.singalviewlib.SignalView svSinr
        , android.widget.TextView tvAddGroup
        , android.widget.TextView tvDelGroup
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvImei
        , android.widget.TextView tvShowHide
        , android.widget.TextView tvStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRefresh = ivRefresh;
        this.svSinr = svSinr;
        this.tvAddGroup = tvAddGroup;
        this.tvDelGroup = tvDelGroup;
        this.tvDeviceName = tvDeviceName;
        this.tvImei = tvImei;
        this.tvShowHide = tvShowHide;
        this.tvStatus = tvStatus;
    }

    /**
     * The subclass implementation stores the name, flags bit 0x1 and requests a rebind of the name
     * text.
     */
    public abstract void setDeviceName(@Nullable String deviceName);

    @Nullable
    public String getDeviceName() {
        return mDeviceName;
    }

    public abstract void setProductCollectSd(@Nullable Long productCollectSd);

    @Nullable
    public Long getProductCollectSd() {
        return mProductCollectSd;
    }

    public abstract void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice nbDevice);

    @Nullable
    public net.dalvovel.nb.bean.channel.NBDevice getNbDevice() {
        return mNbDevice;
    }

    @NonNull
    public static DeviceItem3CollectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3CollectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.device_item_3_collector and returns its binding, attaching to root
        // only when attachToRoot is true.
        return ViewDataBinding.<DeviceItem3CollectorBinding>inflateInternal(inflater, R.layout.device_item_3_collector, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceItem3CollectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3CollectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached and has no parent layout params.
        return ViewDataBinding.<DeviceItem3CollectorBinding>inflateInternal(inflater, R.layout.device_item_3_collector, null, false, component);
    }

    public static DeviceItem3CollectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItem3CollectorBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated device_item_3_collector layout for the cast to
        // hold.
        return (DeviceItem3CollectorBinding)bind(component, view, R.layout.device_item_3_collector);
    }
}
