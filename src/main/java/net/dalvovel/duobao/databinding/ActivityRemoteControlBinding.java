/*
 * Binds the activity_remote_control layout to six public views and one bindable String, tip.
 * Callers build it through inflate or bind, both of which end in ViewDataBinding for this layout
 * id, and then pass text through setTip. That setter is left to the subclass, which stores the
 * value in mTip, marks it dirty and requests a rebind; getTip just reads the field back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;

public abstract class ActivityRemoteControlBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFilterKey;
    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final LinearLayout llRca;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvTip;
    /**
     * Holds the last value given to setTip and stays null until then; the subclass reads it when
     * it refreshes the views that show the tip.
     */
    @Bindable
    protected String mTip;

    /**
     * In the subclass llRca is taken from the root slot, so it is the layout's outer view rather
     * than a nested one.
     */
    protected ActivityRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           EditText etFilterKey, LinearLayout ll2, LinearLayout llRca,
                                           RecyclerView recyclerView, TextView tvResult,
                                           TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilterKey = etFilterKey;
        this.ll2 = ll2;
        this.llRca = llRca;
        this.recyclerView = recyclerView;
        this.tvResult = tvResult;
        this.tvTip = tvTip;
    }

    /**
     * Abstract because storing the string alone would not refresh the views; the subclass also
     * sets its tip bit and requests a rebind.
     */
    public abstract void setTip(@Nullable String tip);
    @Nullable
    public String getTip() {
        return mTip;
    }

    @NonNull
    public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A non-null parent supplies layout parameters and receives
        // the root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_remote_control and returns the binding made
        // for its root.
        return ViewDataBinding.<ActivityRemoteControlBinding>inflateInternal(inflater, R.layout.activity_remote_control, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // The root comes back detached and must be placed by the caller.
        return ViewDataBinding.<ActivityRemoteControlBinding>inflateInternal(inflater, R.layout.activity_remote_control, null, false, component);
    }

    public static ActivityRemoteControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRemoteControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is an inflated activity_remote_control root, because the layout id
        // passed selects the binding.
        return (ActivityRemoteControlBinding)bind(component, view, R.layout.activity_remote_control);
    }
}
