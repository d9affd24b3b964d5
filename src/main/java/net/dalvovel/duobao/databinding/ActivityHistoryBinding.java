/*
 * Declares the view handles for the history screen, plus the static entry points that inflate or
 * bind its layout. A concrete subclass resolves the four public final fields from the inflated
 * view tree and sets them once in the constructor. Every inflate and bind overload ends in
 * ViewDataBinding with the activity_history layout id, and the shorter overloads supply the
 * default component from DataBindingUtil.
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

public abstract class ActivityHistoryBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFilterKey;
    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTip;
    /**
     * ActivityHistoryBindingImpl passes 0 for _localFieldCount and the views in this parameter
     * order; reordering the parameters would assign the wrong views to the fields.
     */
    protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etFilterKey, LinearLayout ll2, RecyclerView recyclerView, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilterKey = etFilterKey;
        this.ll2 = ll2;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
    }
    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_history, because bind looks up the
        // binding by that layout id.
        return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
    }
}
