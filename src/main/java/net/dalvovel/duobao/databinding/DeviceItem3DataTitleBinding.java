/*
 * Abstract binding for the device_item_3_data_title layout, whose only exposed view is its root
 * LinearLayout. It declares no variables. inflate creates a new instance of the layout and bind
 * wraps an existing one, each returning the subclass matched to the layout.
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

public abstract class DeviceItem3DataTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llDataTitle;

    /**
     * llDataTitle is the layout root itself, which sits in slot 0 of the subclass mapping.
     */
    protected DeviceItem3DataTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llDataTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDataTitle = llDataTitle;
    }

    @NonNull
    public static DeviceItem3DataTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3DataTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.device_item_3_data_title and attaches it to root only when
        // attachToRoot is true.
        return ViewDataBinding.<DeviceItem3DataTitleBinding>inflateInternal(inflater, R.layout.device_item_3_data_title, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceItem3DataTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceItem3DataTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and no parent layout params.
        return ViewDataBinding.<DeviceItem3DataTitleBinding>inflateInternal(inflater, R.layout.device_item_3_data_title, null, false, component);
    }

    public static DeviceItem3DataTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItem3DataTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of this layout.
        return (DeviceItem3DataTitleBinding)bind(component, view, R.layout.device_item_3_data_title);
    }
}
