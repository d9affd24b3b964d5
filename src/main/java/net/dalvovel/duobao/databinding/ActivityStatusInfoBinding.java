/*
 * Binds the activity_status_info layout to four public views: a filter EditText, a LinearLayout, a
 * RecyclerView and a TextView. Callers get an instance from inflate, which builds the tree, or
 * from bind, which wraps an inflated root. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and each path ends in ViewDataBinding with this layout
 * id. There are no variables, so the binding only gives typed access to these views.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;

public abstract class ActivityStatusInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFilterKey;
    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTip;

    /**
     * Views arrive in alphabetical field order, not slot order, so the subclass must match each
     * argument to the slot its id was given.
     */
    protected ActivityStatusInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        EditText etFilterKey, LinearLayout ll2, RecyclerView recyclerView,
                                        TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilterKey = etFilterKey;
        this.ll2 = ll2;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent supplies layout parameters and receives the root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_status_info and returns the binding made for
        // its root.
        return ViewDataBinding.<ActivityStatusInfoBinding>inflateInternal(inflater, R.layout.activity_status_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Suited to setContentView, as the root comes back with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached until the caller places it.
        return ViewDataBinding.<ActivityStatusInfoBinding>inflateInternal(inflater, R.layout.activity_status_info, null, false, component);
    }

    public static ActivityStatusInfoBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of building a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStatusInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is an inflated activity_status_info root, because the layout id
        // passed selects the binding.
        return (ActivityStatusInfoBinding)bind(component, view, R.layout.activity_status_info);
    }
}
