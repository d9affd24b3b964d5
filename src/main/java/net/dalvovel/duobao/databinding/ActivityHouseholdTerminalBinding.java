/*
 * Holds references to the six text views of the activity_household_terminal layout. Its static
 * inflate and bind methods create or attach an instance through ViewDataBinding with that layout's
 * resource ID. It declares no bindable variables and no getters or setters, so the public view
 * fields are all it exposes.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHouseholdTerminalBinding extends ViewDataBinding {
    /**
     * The view fields are public and final, set once by the constructor in the order of its
     * parameters.
     */
    @NonNull
    public final TextView tvBindUserGroup;
    @NonNull
    public final TextView tvCreateGroup;
    @NonNull
    public final TextView tvGetHousehold;
    @NonNull
    public final TextView tvRemoveGroup;
    @NonNull
    public final TextView tvShareDevice;
    @NonNull
    public final TextView tvUnbindUserGroup;

    /**
     * Arguments are stored as given. All six share the TextView type, so passing them in the wrong
     * order would silently swap fields instead of failing.
     */
    protected ActivityHouseholdTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBindUserGroup, TextView tvCreateGroup, TextView tvGetHousehold, TextView tvRemoveGroup, TextView tvShareDevice, TextView tvUnbindUserGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBindUserGroup = tvBindUserGroup;
        this.tvCreateGroup = tvCreateGroup;
        this.tvGetHousehold = tvGetHousehold;
        this.tvRemoveGroup = tvRemoveGroup;
        this.tvShareDevice = tvShareDevice;
        this.tvUnbindUserGroup = tvUnbindUserGroup;
    }

    /**
     * This uses DataBindingUtil's default component and delegates to the overload that takes one
     * explicitly.
     */
    @NonNull
    public static ActivityHouseholdTerminalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHouseholdTerminalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHouseholdTerminalBinding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_household_terminal, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHouseholdTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attach: the caller must add the returned root to a view hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static ActivityHouseholdTerminalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHouseholdTerminalBinding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_household_terminal, null, false, component);
    }
    /**
     * bind wraps an existing view of this layout instead of inflating a new one.
     */
    public static ActivityHouseholdTerminalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHouseholdTerminalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityHouseholdTerminalBinding)bind(component, view, net.dalvovel.duobao.R.layout.activity_household_terminal);
    }
}
