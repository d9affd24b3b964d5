/*
 * Abstract binding for the share_user_list_layout row. It exposes two ImageViews, two
 * LinearLayouts and three TextViews, and holds a nullable User, which a subclass sets through
 * setUser. The static factories inflate the layout or wrap an existing view. The short overloads
 * pass DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the result.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.User;

public abstract class ShareUserListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llService;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSms;

    @NonNull
    public final TextView tvVms;

    /**
     * Written only by the subclass's setUser and returned unchanged by getUser; null is allowed.
     */
    @Bindable
    protected User mUser;

    /**
     * The subclass supplies the seven views already resolved by id, in this parameter order, so
     * each field is final and never null after construction.
     */
    protected ShareUserListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivArrow, ImageView ivImage, LinearLayout llLeft, LinearLayout llService,
            TextView tvCancel, TextView tvSms, TextView tvVms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivImage = ivImage;
        this.llLeft = llLeft;
        this.llService = llService;
        this.tvCancel = tvCancel;
        this.tvSms = tvSms;
        this.tvVms = tvVms;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * With attachToRoot true, the inflated row is added to root; with false, root only guides
     * inflation and may be null.
     */
    @NonNull
    public static ShareUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ShareUserListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_user_list_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached with no parent, so the caller must add the returned root to a container.
     */
    @NonNull
    public static ShareUserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ShareUserListLayoutBinding)ViewDataBinding.<ShareUserListLayoutBinding>inflateInternal(inflater, R.layout.share_user_list_layout, null, false, bindingComponent);
    }

    /**
     * The view must come from share_user_list_layout, because the result is cast to this binding
     * type.
     */
    @NonNull
    public static ShareUserListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareUserListLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ShareUserListLayoutBinding)bind(bindingComponent, view, R.layout.share_user_list_layout);
    }
}
