/*
 * Declares the binding for the device_item_3_group layout: six nested channel-row bindings, two
 * ImageViews, eight LinearLayouts, three TextViews and a nullable GroupBean variable. The
 * constructor only stores the views it receives, so a subclass must locate them and pass them in
 * the declared order. Static inflate and bind methods route through ViewDataBinding, using the
 * default component unless one is supplied, and the caller gets back an object whose setGroupBean
 * is implemented elsewhere.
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

public abstract class DeviceItem3GroupBinding extends ViewDataBinding {
    /**
     * Each inChannel field is a full channel-row binding of its own, so its ChannelBean is set
     * through that binding's setChannelBean; nothing in this class passes data into them.
     */
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel1;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel2;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel3;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel4;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel5;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel6;
    @NonNull
    public final android.widget.ImageView ivDirect;
    @NonNull
    public final android.widget.ImageView ivRefresh;
    @NonNull
    public final android.widget.LinearLayout llChannel;
    @NonNull
    public final android.widget.LinearLayout llChannel1;
    @NonNull
    public final android.widget.LinearLayout llChannel2;
    @NonNull
    public final android.widget.LinearLayout llChannel3;
    @NonNull
    public final android.widget.LinearLayout llChannel4;
    @NonNull
    public final android.widget.LinearLayout llChannel5;
    @NonNull
    public final android.widget.LinearLayout llChannel6;
    @NonNull
    public final android.widget.LinearLayout llGroup;
    @NonNull
    public final android.widget.TextView tvAddChannel;
    @NonNull
    public final android.widget.TextView tvDelChannel;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Exposed through getGroupBean; holds whatever setGroupBean last stored and may be null.
     */
    @Bindable
    protected net.dalvovel.nb.bean.collector.GroupBean mGroupBean;

    /**
     * Parameters match the field order exactly; a subclass that swaps two of the same type
     * compiles but wires the wrong view to each field.
     */
    protected DeviceItem3GroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel1
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel2
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel3
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel4
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel5
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBinding inChannel6
        , android.widget.ImageView ivDirect
        , android.widget.ImageView ivRefresh
        , android.widget.LinearLayout llChannel
        , android.widget.LinearLayout llChannel1
        , android.widget.LinearLayout llChannel2
        , android.widget.LinearLayout llChannel3
        , android.widget.LinearLayout llChannel4
        , android.widget.LinearLayout llChannel5
        , android.widget.LinearLayout llChannel6
        , android.widget.LinearLayout llGroup
        , android.widget.TextView tvAddChannel
        , android.widget.TextView tvDelChannel
        , android.widget.TextView tvName
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.inChannel1 = inChannel1;
        this.inChannel2 = inChannel2;
        this.inChannel3 = inChannel3;
        this.inChannel4 = inChannel4;
        this.inChannel5 = inChannel5;
        this.inChannel6 = inChannel6;
        this.ivDirect = ivDirect;
        this.ivRefresh = ivRefresh;
        this.llChannel = llChannel;
        this.llChannel1 = llChannel1;
        this.llChannel2 = llChannel2;
        this.llChannel3 = llChannel3;
        this.llChannel4 = llChannel4;
        this.llChannel5 = llChannel5;
        this.llChannel6 = llChannel6;
        this.llGroup = llGroup;
        this.tvAddChannel = tvAddChannel;
        this.tvDelChannel = tvDelChannel;
        this.tvName = tvName;
    }

    /**
     * Left to the implementation, which decides which views react to a new group.
     */
    public abstract void setGroupBean(@Nullable net.dalvovel.nb.bean.collector.GroupBean groupBean);

    @Nullable
    public net.dalvovel.nb.bean.collector.GroupBean getGroupBean() {
        return mGroupBean;
    }

    @NonNull
    public static DeviceItem3GroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3GroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; the row is added to root only when attachToRoot is true.
        return ViewDataBinding.<DeviceItem3GroupBinding>inflateInternal(inflater, R.layout.device_item_3_group, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceItem3GroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3GroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is detached and is inflated without parent
        // layout parameters.
        return ViewDataBinding.<DeviceItem3GroupBinding>inflateInternal(inflater, R.layout.device_item_3_group, null, false, component);
    }

    public static DeviceItem3GroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItem3GroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from device_item_3_group.
        return (DeviceItem3GroupBinding)bind(component, view, R.layout.device_item_3_group);
    }
}
