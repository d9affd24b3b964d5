/*
 * Declares the binding type for request_item_layout: two bindable inputs, a family and an invite
 * entry, plus the tvAccept view, with abstract setters that a subclass implements to store the
 * value and schedule a rebind. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which create the binding
 * through ViewDataBinding.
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

public abstract class RequestItemLayoutBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters; the getters return them as stored.
     */
    @Bindable
    protected Family mFamily;
    @Bindable
    protected InviterData_v3.Inner mInvite;
    /**
     * The only view exposed, supplied by the subclass constructor.
     */
    public final TextView tvAccept;

    protected RequestItemLayoutBinding(Object localFieldComponent, View root, int localFieldCount
        , TextView tvAccept
        ) {
        super(localFieldComponent, root, localFieldCount);
        this.tvAccept = tvAccept;
    }

    public abstract void setFamily(@Nullable Family Family);

    @Nullable
    public Family getFamily() {
        return mFamily;
    }

    public abstract void setInvite(@Nullable InviterData_v3.Inner Invite);

    @Nullable
    public InviterData_v3.Inner getInvite() {
        return mInvite;
    }

    @NonNull
    public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.request_item_layout and returns the binding attached
        // to the new views.
        return ViewDataBinding.<RequestItemLayoutBinding>inflateInternal(inflater, R.layout.request_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view unattached, so the caller must
        // add it to a parent itself.
        return ViewDataBinding.<RequestItemLayoutBinding>inflateInternal(inflater, R.layout.request_item_layout, null, false, component);
    }

    @NonNull
    public static RequestItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RequestItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from request_item_layout; the cast relies on bind
        // returning this layout's binding.
        return (RequestItemLayoutBinding)bind(component, view, R.layout.request_item_layout);
    }
}
