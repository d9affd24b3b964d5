/*
 * Gives typed handles to three views of the device_status_item layout and holds six variables its
 * expressions read: an IMEI string, a new status, a breaker switch value, a circuit breaker QR
 * info, a data report and PRIVACYOPEN. Setters are abstract and left to a subclass, while each
 * getter returns its protected field directly. The static inflate and bind methods resolve to
 * ViewDataBinding calls with R.layout.device_status_item and return the result cast to this type.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;

public abstract class DeviceStatusItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final LinearLayout llDeviceInfo;
    @NonNull
    public final LinearLayout llDeviceOnOffLine;
    /**
     * All six variables are boxed or object types, so each starts out null and any setter accepts
     * null.
     */
    @Bindable
    protected String mImei;
    @Bindable
    protected Integer mNewStatus;
    @Bindable
    protected Integer mBreakerSwitch;
    @Bindable
    protected QRInfo_circuitBreaker mQrInfo;
    @Bindable
    protected DataReport mDateReport;
    @Bindable
    protected Integer mPRIVACYOPEN;

    /**
     * The three view handles are assigned in argument order after the base class has been set up
     * with the component, root and local field count.
     */
    protected DeviceStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDelete, LinearLayout llDeviceInfo, LinearLayout llDeviceOnOffLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.llDeviceInfo = llDeviceInfo;
        this.llDeviceOnOffLine = llDeviceOnOffLine;
    }
    public abstract void setImei(@Nullable String imei);
    @Nullable
    public String getImei() {
        return mImei;
    }
    public abstract void setNewStatus(@Nullable Integer newStatus);
    @Nullable
    public Integer getNewStatus() {
        return mNewStatus;
    }
    public abstract void setBreakerSwitch(@Nullable Integer breakerSwitch);
    @Nullable
    public Integer getBreakerSwitch() {
        return mBreakerSwitch;
    }
    public abstract void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo);
    @Nullable
    public QRInfo_circuitBreaker getQrInfo() {
        return mQrInfo;
    }
    public abstract void setDateReport(@Nullable DataReport dateReport);
    @Nullable
    public DataReport getDateReport() {
        return mDateReport;
    }
    public abstract void setPRIVACYOPEN(@Nullable Integer PRIVACYOPEN);
    @Nullable
    public Integer getPRIVACYOPEN() {
        return mPRIVACYOPEN;
    }
    @NonNull
    public static DeviceStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default component and passes the parent and attach flag through
        // to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DeviceStatusItemBinding)ViewDataBinding.<DeviceStatusItemBinding>inflateInternal(inflater, R.layout.device_status_item, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root is null and attachToRoot is false. The caller must add
        // the returned view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DeviceStatusItemBinding)ViewDataBinding.<DeviceStatusItemBinding>inflateInternal(inflater, R.layout.device_status_item, null, false, component);
    }
    public static DeviceStatusItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceStatusItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound as the root of a device_status_item layout and cast to this type.
        return (DeviceStatusItemBinding)bind(component, view, R.layout.device_status_item);
    }
}
