/*
 * Abstract binding for the device_item_3 layout. It exposes the layout's views and its seven
 * included sub-bindings as public final fields. Its inflate and bind factories return the subclass
 * matched to that layout. Callers use inflate to create new views, or bind to wrap a view already
 * inflated from device_item_3. The subclass constructor fills every field through the protected
 * constructor here.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

/**
 * group1 to group4 share one type because each is a separate inclusion of the device_item_3_group
 * layout.
 */
public abstract class DeviceItem3Binding extends ViewDataBinding {
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataTitleBinding dataTitle;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3DataValueBinding dataValue;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group1;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group2;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group3;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group4;
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScrollView1;
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScrollView2;
    @NonNull
    public final net.dalvovel.duobao.databinding.DeviceItem3CollectorBinding includeCollector;
    @NonNull
    public final android.widget.LinearLayout llGroup;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * subclass passes 7, one for each included binding.
     */
    protected DeviceItem3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , net.dalvovel.duobao.databinding.DeviceItem3DataTitleBinding dataTitle
        , net.dalvovel.duobao.databinding.DeviceItem3DataValueBinding dataValue
        , net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group1
        , net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group2
        , net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group3
        , net.dalvovel.duobao.databinding.DeviceItem3GroupBinding group4
        , android.widget.HorizontalScrollView horizontalScrollView1
        , android.widget.HorizontalScrollView horizontalScrollView2
        , net.dalvovel.duobao.databinding.DeviceItem3CollectorBinding includeCollector
        , android.widget.LinearLayout llGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataTitle = dataTitle;
        this.dataValue = dataValue;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.horizontalScrollView1 = horizontalScrollView1;
        this.horizontalScrollView2 = horizontalScrollView2;
        this.includeCollector = includeCollector;
        this.llGroup = llGroup;
    }

    @NonNull
    public static DeviceItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent has been set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.device_item_3, attaching it to root only when
        // attachToRoot is true, and returns the binding for it.
        return ViewDataBinding.<DeviceItem3Binding>inflateInternal(inflater, R.layout.device_item_3, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceItem3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false leaves the new view tree detached, with no parent layout
        // params applied.
        return ViewDataBinding.<DeviceItem3Binding>inflateInternal(inflater, R.layout.device_item_3, null, false, component);
    }

    public static DeviceItem3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItem3Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a device_item_3 inflation for the cast to hold.
        return (DeviceItem3Binding)bind(component, view, R.layout.device_item_3);
    }
}
