/*
 * Declares typed fields for the views of the activity_param_setting_list4 layout and the static
 * factories that create or attach a binding for it. A subclass resolves the views and passes them
 * to the protected constructor, which only stores them, so after construction each field refers to
 * one view of the tree. The inflate overloads build a new tree from the layout through
 * inflateInternal, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityParamSettingList4Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout ll1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tl1;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvOnOffLine;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vp;
    /**
     * Views must arrive in this parameter order. The two TextView parameters sit side by side, so
     * swapping them still compiles but puts the device-name and on/off-line views in each other's
     * fields.
     */
    protected ActivityParamSettingList4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ll1
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.flyco.tablayout.SlidingTabLayout tl1
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvOnOffLine
        , androidx.viewpager.widget.ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll1 = ll1;
        this.recyclerView = recyclerView;
        this.tl1 = tl1;
        this.tvDeviceName = tvDeviceName;
        this.tvOnOffLine = tvOnOffLine;
        this.vp = vp;
    }

    @NonNull
    public static ActivityParamSettingList4Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the parent only supplies layout parameters
        // for the inflated root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityParamSettingList4Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityParamSettingList4Binding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_param_setting_list4, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityParamSettingList4Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityParamSettingList4Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root stays detached and gets no layout parameters
        // from a parent.
        return androidx.databinding.ViewDataBinding.<ActivityParamSettingList4Binding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_param_setting_list4, null, false, component);
    }
    public static ActivityParamSettingList4Binding bind(@NonNull View view) {
        // Wraps a view tree that already exists instead of inflating a new one, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityParamSettingList4Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityParamSettingList4Binding)bind(component, view, net.dalvovel.duobao.R.layout.activity_param_setting_list4);
    }
}
