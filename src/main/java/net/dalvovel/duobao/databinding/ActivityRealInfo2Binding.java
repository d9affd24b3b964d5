/*
 * Binds the activity_real_info_2 layout to a ViewDataBinding subclass whose only named view is a
 * TableView. The inflate methods build the view tree from the layout, and the bind methods wrap a
 * tree that is already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking ones, which call
 * ViewDataBinding with this layout id.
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
import net.dalvovel.table.TableView;

public abstract class ActivityRealInfo2Binding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view the subclass resolves, so it refers to the
     * layout's TableView for the whole life of this binding.
     */
    @NonNull
    public final TableView tableView;

    protected ActivityRealInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TableView tableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tableView = tableView;
    }

    @NonNull
    public static ActivityRealInfo2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent, when not null, gives the root its layout parameters; the root is added to it
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealInfo2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_real_info_2 and returns the binding made for
        // the new root view.
        return ViewDataBinding.<ActivityRealInfo2Binding>inflateInternal(inflater, R.layout.activity_real_info_2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRealInfo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealInfo2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached root, which the caller places
        // itself, for instance with setContentView(getRoot()).
        return ViewDataBinding.<ActivityRealInfo2Binding>inflateInternal(inflater, R.layout.activity_real_info_2, null, false, component);
    }

    public static ActivityRealInfo2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRealInfo2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_real_info_2 layout, because
        // the layout id passed decides which binding is built.
        return (ActivityRealInfo2Binding)bind(component, view, R.layout.activity_real_info_2);
    }
}
