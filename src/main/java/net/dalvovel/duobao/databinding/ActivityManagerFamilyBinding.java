/*
 * Binds the activity_manager_family layout: three RecyclerViews, a ScrollView and four TextViews
 * are held in final fields, next to one bindable inviter list. The static inflate and bind methods
 * end in ViewDataBinding's inflateInternal or bind with R.layout.activity_manager_family, and they
 * cast the result. The list setter is abstract, so storing a new list and scheduling the view
 * update happen in the concrete subclass. getInviterList reads the protected field directly.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.duobao.R;

public abstract class ActivityManagerFamilyBinding extends ViewDataBinding {

    // variables

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The fields appear in the order the constructor assigns them, which is also the order a
     * subclass must pass the views in.
     */
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvAddFamily;
    @NonNull
    public final TextView tvInviter;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvRequest;
    @Nullable
    @Bindable
    protected CopyOnWriteArrayList mInviterList;

    // constructors

    protected ActivityManagerFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView recyclerView,
                                           RecyclerView recyclerView2,
                                           RecyclerView recyclerView3,
                                           ScrollView scrollView,
                                           TextView tvAddFamily,
                                           TextView tvInviter,
                                           TextView tvNotice,
                                           TextView tvRequest) {
        // The super call records the component, the root and the observable field count before the
        // eight views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.scrollView = scrollView;
        this.tvAddFamily = tvAddFamily;
        this.tvInviter = tvInviter;
        this.tvNotice = tvNotice;
        this.tvRequest = tvRequest;
    }

    // getting and setting

    public abstract void setInviterList(@Nullable CopyOnWriteArrayList inviterList);

    /**
     * Returns the stored reference itself, not a copy, and gives null before any list is set.
     */
    @Nullable
    public CopyOnWriteArrayList getInviterList() {
        return mInviterList;
    }

    // others

    @NonNull
    public static ActivityManagerFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set, and forwards
        // to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that passes an explicit component to inflateInternal. Root receives the
     * view only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityManagerFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityManagerFamilyBinding) inflateInternal(inflater, R.layout.activity_manager_family, root, attachToRoot, component);
    }

    /**
     * Inflates detached from any parent, so no container layout parameters apply.
     */
    @NonNull
    public static ActivityManagerFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityManagerFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityManagerFamilyBinding) inflateInternal(inflater, R.layout.activity_manager_family, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_manager_family; the cast assumes that layout's
     * binding is this type.
     */
    public static ActivityManagerFamilyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManagerFamilyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityManagerFamilyBinding) bind(component, view, R.layout.activity_manager_family);
    }
}
