/*
 * Binds the activity_real_info_3 layout to nine public views: a filter EditText, a ProgressBar, a
 * RadioGroup, three RadioButtons, a RecyclerView, a SlidingTabLayout and a ViewPager. Callers get
 * an instance from inflate, which builds the view tree, or from bind, which wraps a tree already
 * inflated. Each path ends in ViewDataBinding with this layout id. The binding declares no
 * variables, so it only gives typed access to these views.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import net.dalvovel.duobao.R;

public abstract class ActivityRealInfo3Binding extends ViewDataBinding {
    @NonNull
    public final EditText etFilterKey;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final RadioButton rbAll;
    @NonNull
    public final RadioButton rbOffline;
    @NonNull
    public final RadioButton rbOnline;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RadioGroup rgOnoff;
    @NonNull
    public final SlidingTabLayout tl1;
    @NonNull
    public final ViewPager vp;

    /**
     * Parameters come in alphabetical field order, not layout order; the subclass passes each view
     * from its slot, so swapping two same-typed arguments, such as rbOffline and rbOnline, would
     * bind the wrong view without any error.
     */
    protected ActivityRealInfo3Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                       EditText etFilterKey, ProgressBar progressbar, RadioButton rbAll,
                                       RadioButton rbOffline, RadioButton rbOnline,
                                       RecyclerView recyclerView, RadioGroup rgOnoff,
                                       SlidingTabLayout tl1, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilterKey = etFilterKey;
        this.progressbar = progressbar;
        this.rbAll = rbAll;
        this.rbOffline = rbOffline;
        this.rbOnline = rbOnline;
        this.recyclerView = recyclerView;
        this.rgOnoff = rgOnoff;
        this.tl1 = tl1;
        this.vp = vp;
    }

    @NonNull
    public static ActivityRealInfo3Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A non-null parent gives the root its layout parameters and
        // receives the root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealInfo3Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_real_info_3 and returns the binding made for
        // its root view.
        return ViewDataBinding.<ActivityRealInfo3Binding>inflateInternal(inflater, R.layout.activity_real_info_3, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRealInfo3Binding inflate(@NonNull LayoutInflater inflater) {
        // Suited to an activity content view, as the root comes back with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealInfo3Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached until the caller places it.
        return ViewDataBinding.<ActivityRealInfo3Binding>inflateInternal(inflater, R.layout.activity_real_info_3, null, false, component);
    }

    public static ActivityRealInfo3Binding bind(@NonNull View view) {
        // Wraps a view that is already inflated rather than building a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRealInfo3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is an inflated activity_real_info_3 root, because the layout id
        // passed decides which binding is built.
        return (ActivityRealInfo3Binding)bind(component, view, R.layout.activity_real_info_3);
    }
}
