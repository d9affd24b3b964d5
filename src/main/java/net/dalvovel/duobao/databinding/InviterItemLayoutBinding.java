/*
 * Binds the inviter item layout to a family and a member. It keeps one view found by id, the
 * accept text, and stores the two values that the layout's expressions read. Static factories
 * either inflate the layout or attach to a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which do the
 * work.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

/**
 * The subclass supplies the setters and the code that writes the text views. This class only holds
 * state and creates instances.
 */
public abstract class InviterItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAccept;
    /**
     * Holds the value last passed to setFamily, and is null until then. getFamily returns it
     * unchanged.
     */
    @Bindable
    protected Family mFamily;
    @Bindable
    protected User mMember;

    protected InviterItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView tvAccept) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAccept = tvAccept;
    }

    /**
     * The implementation stores the value in mFamily, marks it dirty and schedules a rebind, so
     * the view updates on the next binding pass rather than at once.
     */
    public abstract void setFamily(@Nullable Family family);

    @Nullable
    public Family getFamily() {
        return mFamily;
    }

    /**
     * The implementation stores the value in mMember and marks it dirty separately from the
     * family, so only the views that depend on the member are rewritten.
     */
    public abstract void setMember(@Nullable User member);

    @Nullable
    public User getMember() {
        return mMember;
    }

    @NonNull
    public static InviterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InviterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates inviter_item_layout under the given parent, and attaches it only when
        // attachToRoot is true, then returns the binding built for it.
        return ViewDataBinding.<InviterItemLayoutBinding>inflateInternal(inflater, R.layout.inviter_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static InviterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InviterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // With a null parent and no attach, LayoutInflater ignores the root element's layout
        // params, so the caller must add the view and set its params.
        return ViewDataBinding.<InviterItemLayoutBinding>inflateInternal(inflater, R.layout.inviter_item_layout, null, false, component);
    }

    public static InviterItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InviterItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from inviter_item_layout, looked up by that
        // layout id, and casts the result to this type.
        return (InviterItemLayoutBinding)bind(component, view, R.layout.inviter_item_layout);
    }
}
