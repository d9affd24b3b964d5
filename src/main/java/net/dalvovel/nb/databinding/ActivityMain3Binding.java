/*
 * Typed handle on the activity_main3 layout: it holds the layout's nine text views and one
 * RealDataViewModel variable, and its static inflate and bind methods create an instance or attach
 * one to a view tree. The constructor sets each text view once into a final field.
 * ActivityMain3BindingImpl writes the variable through the abstract setRealData, and getRealData
 * only reads it back. The overloads without a component pass DataBindingUtil's default component.
 */
package net.dalvovel.nb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.nb.R;

public abstract class ActivityMain3Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvChrIA;
    @NonNull
    public final android.widget.TextView tvChrIB;
    @NonNull
    public final android.widget.TextView tvChrIC;
    @NonNull
    public final android.widget.TextView tvPhvphsA;
    @NonNull
    public final android.widget.TextView tvPhvphsB;
    @NonNull
    public final android.widget.TextView tvPhvphsC;
    @NonNull
    public final android.widget.TextView tvUserIA;
    @NonNull
    public final android.widget.TextView tvUserIB;
    @NonNull
    public final android.widget.TextView tvUserIC;

    @Bindable
    protected net.dalvovel.nb.viewmodel.RealDataViewModel mRealData;

    /**
     * _localFieldCount tells ViewDataBinding how many observed slots to keep; the implementing
     * class passes 2, one for each LiveData it watches.
     */
    protected ActivityMain3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvChrIA
        , android.widget.TextView tvChrIB
        , android.widget.TextView tvChrIC
        , android.widget.TextView tvPhvphsA
        , android.widget.TextView tvPhvphsB
        , android.widget.TextView tvPhvphsC
        , android.widget.TextView tvUserIA
        , android.widget.TextView tvUserIB
        , android.widget.TextView tvUserIC
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChrIA = tvChrIA;
        this.tvChrIB = tvChrIB;
        this.tvChrIC = tvChrIC;
        this.tvPhvphsA = tvPhvphsA;
        this.tvPhvphsB = tvPhvphsB;
        this.tvPhvphsC = tvPhvphsC;
        this.tvUserIA = tvUserIA;
        this.tvUserIB = tvUserIB;
        this.tvUserIC = tvUserIC;
    }

    /**
     * The implementation stores the model and schedules a rebind; passing null blanks every bound
     * text.
     */
    public abstract void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataViewModel realData);

    @Nullable
    public net.dalvovel.nb.viewmodel.RealDataViewModel getRealData() {
        return mRealData;
    }

    @NonNull
    public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: true adds the new views to root, while false uses
        // root only for layout parameters.
        return ViewDataBinding.<ActivityMain3Binding>inflateInternal(inflater, R.layout.activity_main3, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no parent-derived layout parameters until it
        // is added to one.
        return ViewDataBinding.<ActivityMain3Binding>inflateInternal(inflater, R.layout.activity_main3, null, false, component);
    }

    public static ActivityMain3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMain3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding mapped to activity_main3 is of this type.
        return (ActivityMain3Binding)bind(component, view, R.layout.activity_main3);
    }
}
