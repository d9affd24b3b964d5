/*
 * Holds typed references to the seventeen TextViews of the activity_manage_household layout. It
 * also offers static entry points that either inflate that layout or attach to a view already
 * inflated from it. Every entry point ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_manage_household, and the result is cast to this type, so that layout's
 * binding must be this class. The views arrive through the protected constructor, which a concrete
 * subclass calls once it has located them. No bindable variables are declared, so the views are
 * reached only through these fields.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class ActivityManageHouseholdBinding extends ViewDataBinding {

    // variables

    @NonNull
    public final TextView tvAddHousehold;
    @NonNull
    public final TextView tvDelHousehold;
    @NonNull
    public final TextView tvGetHousehold;
    /**
     * The fourteen update views are ordered by string rather than by number (1, 10 to 14, then 2
     * to 9). The constructor parameters use the same order, so a subclass must pass its views in
     * exactly this sequence or they land in the wrong fields.
     */
    @NonNull
    public final TextView tvUpdateHousehold1;
    @NonNull
    public final TextView tvUpdateHousehold10;
    @NonNull
    public final TextView tvUpdateHousehold11;
    @NonNull
    public final TextView tvUpdateHousehold12;
    @NonNull
    public final TextView tvUpdateHousehold13;
    @NonNull
    public final TextView tvUpdateHousehold14;
    @NonNull
    public final TextView tvUpdateHousehold2;
    @NonNull
    public final TextView tvUpdateHousehold3;
    @NonNull
    public final TextView tvUpdateHousehold4;
    @NonNull
    public final TextView tvUpdateHousehold5;
    @NonNull
    public final TextView tvUpdateHousehold6;
    @NonNull
    public final TextView tvUpdateHousehold7;
    @NonNull
    public final TextView tvUpdateHousehold8;
    @NonNull
    public final TextView tvUpdateHousehold9;

    // constructors

    protected ActivityManageHouseholdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView tvAddHousehold, TextView tvDelHousehold, TextView tvGetHousehold,
                                             TextView tvUpdateHousehold1, TextView tvUpdateHousehold10, TextView tvUpdateHousehold11,
                                             TextView tvUpdateHousehold12, TextView tvUpdateHousehold13, TextView tvUpdateHousehold14,
                                             TextView tvUpdateHousehold2, TextView tvUpdateHousehold3, TextView tvUpdateHousehold4,
                                             TextView tvUpdateHousehold5, TextView tvUpdateHousehold6, TextView tvUpdateHousehold7,
                                             TextView tvUpdateHousehold8, TextView tvUpdateHousehold9) {
        // The super call stores the binding component, the root and the local field count before
        // any view is assigned. The count is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddHousehold = tvAddHousehold;
        this.tvDelHousehold = tvDelHousehold;
        this.tvGetHousehold = tvGetHousehold;
        this.tvUpdateHousehold1 = tvUpdateHousehold1;
        this.tvUpdateHousehold10 = tvUpdateHousehold10;
        this.tvUpdateHousehold11 = tvUpdateHousehold11;
        this.tvUpdateHousehold12 = tvUpdateHousehold12;
        this.tvUpdateHousehold13 = tvUpdateHousehold13;
        this.tvUpdateHousehold14 = tvUpdateHousehold14;
        this.tvUpdateHousehold2 = tvUpdateHousehold2;
        this.tvUpdateHousehold3 = tvUpdateHousehold3;
        this.tvUpdateHousehold4 = tvUpdateHousehold4;
        this.tvUpdateHousehold5 = tvUpdateHousehold5;
        this.tvUpdateHousehold6 = tvUpdateHousehold6;
        this.tvUpdateHousehold7 = tvUpdateHousehold7;
        this.tvUpdateHousehold8 = tvUpdateHousehold8;
        this.tvUpdateHousehold9 = tvUpdateHousehold9;
    }

    // others

    @NonNull
    public static ActivityManageHouseholdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the process-wide default component from DataBindingUtil, which is null when none
        // was set, and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload. Root receives the inflated view only when attachToRoot is true;
     * otherwise it only supplies layout parameters. The binding that inflateInternal returns is
     * then cast to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityManageHouseholdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityManageHouseholdBinding) inflateInternal(inflater, R.layout.activity_manage_household, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view gets no container layout parameters and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityManageHouseholdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityManageHouseholdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityManageHouseholdBinding) inflateInternal(inflater, R.layout.activity_manage_household, null, false, component);
    }

    /**
     * The view must have been inflated from activity_manage_household, because the result is cast
     * to this binding type.
     */
    public static ActivityManageHouseholdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that lets the caller pass an explicit component instead of the default
     * one.
     */
    @Deprecated
    public static ActivityManageHouseholdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityManageHouseholdBinding) bind(component, view, R.layout.activity_manage_household);
    }
}
