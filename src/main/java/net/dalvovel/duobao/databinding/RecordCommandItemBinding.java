/*
 * Binds the record command item layout to a record command and to service info. No view in this
 * layout is exposed by id, so the class only stores the two values the layout's expressions read
 * and offers static factories. The factories inflate the layout or attach to a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones.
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
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

public abstract class RecordCommandItemBinding extends ViewDataBinding {
    /**
     * Holds the record last passed to setRecordCommand, and is null until then. Both the time
     * texts and the result text read it.
     */
    @Bindable
    protected Record_Command mRecordCommand;
    /**
     * Holds the service info last passed to setServiceInfo. Only the result text reads it.
     */
    @Bindable
    protected ServiceInfo mServiceInfo;

    /**
     * Takes no view arguments because no view in this layout has an id the binding keeps.
     */
    protected RecordCommandItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the value and marks its own dirty bit, so a change here rewrites
     * all three text views.
     */
    public abstract void setRecordCommand(@Nullable Record_Command recordCommand);

    @Nullable
    public Record_Command getRecordCommand() {
        return mRecordCommand;
    }

    /**
     * The implementation stores the value and marks a separate bit, so a change here rewrites only
     * the result text.
     */
    public abstract void setServiceInfo(@Nullable ServiceInfo serviceInfo);

    @Nullable
    public ServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    @NonNull
    public static RecordCommandItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecordCommandItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates record_command_item under the given parent, and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<RecordCommandItemBinding>inflateInternal(inflater, R.layout.record_command_item, root, attachToRoot, component);
    }

    @NonNull
    public static RecordCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecordCommandItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // With no parent the root element's layout params are not applied, and the view is left
        // for the caller to add.
        return ViewDataBinding.<RecordCommandItemBinding>inflateInternal(inflater, R.layout.record_command_item, null, false, component);
    }

    public static RecordCommandItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecordCommandItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from record_command_item and casts the result to
        // this type.
        return (RecordCommandItemBinding)bind(component, view, R.layout.record_command_item);
    }
}
