/*
 * Declares the typed view fields and three bindable variables, a type, a master id and a user, for
 * the activity_member_detail layout. The views are handed in once through the protected
 * constructor and kept in final fields. The variables live in protected fields written only by
 * subclasses, through setters declared abstract here. The static inflate and bind methods end in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_member_detail and cast the
 * result, so the concrete binding for that layout supplies the variable handling.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.User;

public abstract class ActivityMemberDetailBinding extends ViewDataBinding {

    // variables

    @NonNull
    public final ImageView ivHeadPicture;
    @NonNull
    public final RadioButton rbCloseSms;
    @NonNull
    public final RadioButton rbCloseVms;
    @NonNull
    public final RadioButton rbOpenSms;
    @NonNull
    public final RadioButton rbOpenVms;
    @NonNull
    public final RadioGroup rgSms;
    @NonNull
    public final RadioGroup rgVms;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final TextView separator;
    @NonNull
    public final TextView separator2;
    @NonNull
    public final TextView separator3;
    /**
     * title is typed as plain View, so callers need a cast to use anything beyond the View API.
     */
    @NonNull
    public final View title;
    @NonNull
    public final TextView tvAccountNum;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvFamilySms;
    @NonNull
    public final TextView tvFamilyVms;
    @NonNull
    public final TextView tvIdentify;
    @NonNull
    public final TextView tvRemoveCancel;
    @NonNull
    public final TextView tvUserName;
    /**
     * Integer rather than int, so the variable may be null. Nothing in this class assigns it, so
     * it begins as null.
     */
    @Nullable
    @Bindable
    protected Integer mType;
    /**
     * This is boxed like mType, so unboxing it while it is still null would throw a
     * NullPointerException.
     */
    @Nullable
    @Bindable
    protected Integer mMasterId;
    @Nullable
    @Bindable
    protected User mUser;

    // constructors

    protected ActivityMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView ivHeadPicture,
                                          RadioButton rbCloseSms,
                                          RadioButton rbCloseVms,
                                          RadioButton rbOpenSms,
                                          RadioButton rbOpenVms,
                                          RadioGroup rgSms,
                                          RadioGroup rgVms,
                                          RelativeLayout rlLayout,
                                          TextView separator,
                                          TextView separator2,
                                          TextView separator3,
                                          View title,
                                          TextView tvAccountNum,
                                          TextView tvConfirm,
                                          TextView tvFamilySms,
                                          TextView tvFamilyVms,
                                          TextView tvIdentify,
                                          TextView tvRemoveCancel,
                                          TextView tvUserName) {
        // The parameters follow the field order. Passing two views of the same type in swapped
        // positions would compile but bind them to the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadPicture = ivHeadPicture;
        this.rbCloseSms = rbCloseSms;
        this.rbCloseVms = rbCloseVms;
        this.rbOpenSms = rbOpenSms;
        this.rbOpenVms = rbOpenVms;
        this.rgSms = rgSms;
        this.rgVms = rgVms;
        this.rlLayout = rlLayout;
        this.separator = separator;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.title = title;
        this.tvAccountNum = tvAccountNum;
        this.tvConfirm = tvConfirm;
        this.tvFamilySms = tvFamilySms;
        this.tvFamilyVms = tvFamilyVms;
        this.tvIdentify = tvIdentify;
        this.tvRemoveCancel = tvRemoveCancel;
        this.tvUserName = tvUserName;
    }

    // getting and setting

    public abstract void setType(@Nullable Integer type);

    @Nullable
    public Integer getType() {
        return mType;
    }

    /**
     * Abstract: the subclass decides how storing a master id marks the views for rebinding.
     */
    public abstract void setMasterId(@Nullable Integer masterId);

    /**
     * Reads mMasterId directly, without a lock or a rebind.
     */
    @Nullable
    public Integer getMasterId() {
        return mMasterId;
    }

    /**
     * Abstract like the other setters, so this class itself never changes mUser.
     */
    public abstract void setUser(@Nullable User user);

    /**
     * Returns the stored User reference, not a copy.
     */
    @Nullable
    public User getUser() {
        return mUser;
    }

    // others

    @NonNull
    public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated. Root receives the inflated view only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMemberDetailBinding) inflateInternal(inflater, R.layout.activity_member_detail, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent container.
     */
    @NonNull
    public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMemberDetailBinding) inflateInternal(inflater, R.layout.activity_member_detail, null, false, component);
    }

    /**
     * For a view already inflated from activity_member_detail; the cast requires the binding found
     * for that view to be of this type.
     */
    public static ActivityMemberDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that takes an explicit component.
     */
    @Deprecated
    public static ActivityMemberDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMemberDetailBinding) bind(component, view, R.layout.activity_member_detail);
    }
}
