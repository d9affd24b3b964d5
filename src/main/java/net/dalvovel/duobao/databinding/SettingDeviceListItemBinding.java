/*
 * Abstract binding for the setting_device_list_item layout. It exposes the root LinearLayout and
 * holds a nullable QRInfo_circuitBreaker, which a subclass sets through setQrInfo. Each static
 * factory either inflates the layout or wraps a view that is already inflated. The short overloads
 * pass DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the result to this type.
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

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public abstract class SettingDeviceListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llItem;

    /**
     * Written only by the subclass's setQrInfo and returned as is by getQrInfo; it may be null.
     */
    @Bindable
    protected QRInfo_circuitBreaker mQrInfo;

    /**
     * The subclass resolves llItem from the inflated hierarchy and passes it here, so the field is
     * final and set once.
     */
    protected SettingDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
    }

    public abstract void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo);

    @Nullable
    public QRInfo_circuitBreaker getQrInfo() {
        return mQrInfo;
    }

    /**
     * When attachToRoot is true, the new view is added to root; root may be null if it is not
     * attached.
     */
    @NonNull
    public static SettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SettingDeviceListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_device_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container.
     */
    @NonNull
    public static SettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SettingDeviceListItemBinding)ViewDataBinding.<SettingDeviceListItemBinding>inflateInternal(inflater, R.layout.setting_device_list_item, null, false, bindingComponent);
    }

    /**
     * The view must come from setting_device_list_item, because the result is cast to this binding
     * type.
     */
    @NonNull
    public static SettingDeviceListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingDeviceListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SettingDeviceListItemBinding)bind(bindingComponent, view, R.layout.setting_device_list_item);
    }
}
