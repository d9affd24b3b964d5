/*
 * Declares the binding for the family device list layout: four views exposed as fields (an
 * ImageView, a LinearLayout, a RelativeLayout and a TextView) and four bindable variables, a
 * Family, a QRInfo_circuitBreaker, an Integer user id and a Room. Each variable has a getter here
 * and an abstract setter that is left to a subclass. The inflate overloads load
 * family_device_list_layout through inflateInternal, and bind attaches to an existing view; the
 * forms without a component fall back to DataBindingUtil's default component.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class FamilyDeviceListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout llLeft;
    @NonNull
    public final android.widget.RelativeLayout rlImage;
    @NonNull
    public final android.widget.TextView tvRemove;
    // variables
    @Bindable
    protected net.dalvovel.nb.bean.userAuth.Family mFamily;
    @Bindable
    protected net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker mQrInfo;
    /**
     * Boxed Integer, so null means no user id has been set; the getter returns it as stored.
     */
    @Bindable
    protected Integer mUserId;
    @Bindable
    protected net.dalvovel.nb.bean.userAuth.Room mRoom;

    protected FamilyDeviceListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow
        , android.widget.LinearLayout llLeft
        , android.widget.RelativeLayout rlImage
        , android.widget.TextView tvRemove
        ) {
        // The four views arrive already located, and _localFieldCount sets how many observable
        // fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.llLeft = llLeft;
        this.rlImage = rlImage;
        this.tvRemove = tvRemove;
    }
    public abstract void setUserId(@Nullable Integer userId);
    @Nullable
    public Integer getUserId() {
        return mUserId;
    }
    public abstract void setFamily(@Nullable net.dalvovel.nb.bean.userAuth.Family family);
    @Nullable
    public net.dalvovel.nb.bean.userAuth.Family getFamily() {
        return mFamily;
    }
    public abstract void setRoom(@Nullable net.dalvovel.nb.bean.userAuth.Room room);
    @Nullable
    public net.dalvovel.nb.bean.userAuth.Room getRoom() {
        return mRoom;
    }
    public abstract void setQrInfo(@Nullable net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker qrInfo);
    @Nullable
    public net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker getQrInfo() {
        return mQrInfo;
    }
    @NonNull
    public static FamilyDeviceListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this form and the deprecated one behave
        // alike when no component is supplied.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FamilyDeviceListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FamilyDeviceListLayoutBinding>inflateInternal(inflater, R.layout.family_device_list_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FamilyDeviceListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FamilyDeviceListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must place the returned root view itself.
        return ViewDataBinding.<FamilyDeviceListLayoutBinding>inflateInternal(inflater, R.layout.family_device_list_layout, null, false, component);
    }
    @NonNull
    public static FamilyDeviceListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FamilyDeviceListLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast expects view to come from family_device_list_layout.
        return (FamilyDeviceListLayoutBinding)bind(component, view, R.layout.family_device_list_layout);
    }
}
