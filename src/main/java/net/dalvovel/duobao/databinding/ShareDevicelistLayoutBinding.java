/*
 * Abstract binding for the share_devicelist_layout item. It exposes an ImageView and a
 * RelativeLayout and holds a nullable QRInfo_circuitBreaker, which a subclass sets through
 * setQrInfo. The static factories inflate the layout or wrap an existing view. The short overloads
 * pass DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the result.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public abstract class ShareDevicelistLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RelativeLayout rlItem;

    /**
     * Assigned only in the subclass's setQrInfo; getQrInfo returns it unchanged, and it may be
     * null.
     */
    @Bindable
    protected QRInfo_circuitBreaker mQrInfo;

    /**
     * The subclass resolves ivImage and rlItem by their ids and passes them in, so both fields are
     * final.
     */
    protected ShareDevicelistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage, RelativeLayout rlItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.rlItem = rlItem;
    }

    public abstract void setQrInfo(@Nullable QRInfo_circuitBreaker qrInfo);

    @Nullable
    public QRInfo_circuitBreaker getQrInfo() {
        return mQrInfo;
    }

    /**
     * root may be null when attachToRoot is false; when attachToRoot is true, the inflated view is
     * added to root.
     */
    @NonNull
    public static ShareDevicelistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareDevicelistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ShareDevicelistLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_devicelist_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller is responsible for placing the
     * returned root.
     */
    @NonNull
    public static ShareDevicelistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareDevicelistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ShareDevicelistLayoutBinding)ViewDataBinding.<ShareDevicelistLayoutBinding>inflateInternal(inflater, R.layout.share_devicelist_layout, null, false, bindingComponent);
    }

    /**
     * The view must be inflated from share_devicelist_layout, because the result is cast to this
     * binding type.
     */
    @NonNull
    public static ShareDevicelistLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareDevicelistLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ShareDevicelistLayoutBinding)bind(bindingComponent, view, R.layout.share_devicelist_layout);
    }
}
