/*
 * Binds the request sub-item layout to a requesting family and an invite entry. It keeps one
 * button-like text view found by id, and stores the two values the layout's expressions read.
 * Static factories inflate the layout or attach to a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads.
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
import net.dalvovel.nb.bean.invite.InviterData_v3;
import net.dalvovel.nb.bean.userAuth.Family;

/**
 * This class holds the view reference and the two values. The setters are left for a subclass, and
 * only they change those values.
 */
public abstract class ReqSubItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBtn;
    /**
     * Holds the family last passed to setReqFamily, and is null until then. getReqFamily returns
     * it unchanged.
     */
    @Bindable
    protected Family mReqFamily;
    /**
     * Holds the InviterData_v3.Inner entry last passed to setInvite. getInvite returns it
     * unchanged.
     */
    @Bindable
    protected InviterData_v3.Inner mInvite;

    /**
     * tvBtn is the only view handed up from the bindings array. The remaining views are used only
     * by the subclass.
     */
    protected ReqSubItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView tvBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBtn = tvBtn;
    }

    /**
     * An implementation must store the value in mReqFamily for getReqFamily to return it, and must
     * request a rebind for the layout to show it.
     */
    public abstract void setReqFamily(@Nullable Family reqFamily);

    @Nullable
    public Family getReqFamily() {
        return mReqFamily;
    }

    /**
     * An implementation stores the value in mInvite and must request a rebind for the layout to
     * show it.
     */
    public abstract void setInvite(@Nullable InviterData_v3.Inner invite);

    @Nullable
    public InviterData_v3.Inner getInvite() {
        return mInvite;
    }

    @NonNull
    public static ReqSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReqSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates req_sub_item_layout under the given parent, and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<ReqSubItemLayoutBinding>inflateInternal(inflater, R.layout.req_sub_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ReqSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReqSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // With no parent the root element's layout params are not applied, so the caller adds the
        // view and sets its params.
        return ViewDataBinding.<ReqSubItemLayoutBinding>inflateInternal(inflater, R.layout.req_sub_item_layout, null, false, component);
    }

    public static ReqSubItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReqSubItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from req_sub_item_layout, looked up by that
        // layout id, and casts the result to this type.
        return (ReqSubItemLayoutBinding)bind(component, view, R.layout.req_sub_item_layout);
    }
}
