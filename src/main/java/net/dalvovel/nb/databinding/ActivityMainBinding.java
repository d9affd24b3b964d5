/*
 * Typed handle on the activity_main layout, holding nine Guideline views, eighteen text views and
 * one RealDataObservField variable. The constructor takes each view once and stores it in a final
 * field. The abstract setRealData lets an implementing class store the variable and schedule its
 * own updates, and getRealData reads it back. The static inflate and bind overloads create a
 * binding from a new or an existing view tree; those without a component argument pass
 * DataBindingUtil's default component.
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

/**
 * The class is abstract: the view fields and static factories live here, while setRealData and the
 * binding logic are left to a subclass.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Guidelines only position other views within a ConstraintLayout and draw nothing, but they
     * are still kept as fields like any other view with an id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline3;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline4;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline5;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline6;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline7;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline8;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline9;
    /**
     * The text fields keep their layout ids as names, sorted as strings, so textView2 follows
     * textView19 and textView9 comes last; the constructor parameters use the same order.
     */
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final android.widget.TextView textView12;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView16;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.widget.TextView textView18;
    @NonNull
    public final android.widget.TextView textView19;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView20;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView textView22;
    @NonNull
    public final android.widget.TextView textView23;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView9;

    /**
     * Protected so the subclass can assign it inside setRealData; it stays null until a
     * RealDataObservField is set, and getRealData returns whatever was last stored.
     */
    @Bindable
    protected net.dalvovel.nb.viewmodel.RealDataObservField mRealData;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed slots by
     * it; the views are then stored in parameter order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline2
        , androidx.constraintlayout.widget.Guideline guideline3
        , androidx.constraintlayout.widget.Guideline guideline4
        , androidx.constraintlayout.widget.Guideline guideline5
        , androidx.constraintlayout.widget.Guideline guideline6
        , androidx.constraintlayout.widget.Guideline guideline7
        , androidx.constraintlayout.widget.Guideline guideline8
        , androidx.constraintlayout.widget.Guideline guideline9
        , android.widget.TextView textView
        , android.widget.TextView textView10
        , android.widget.TextView textView11
        , android.widget.TextView textView12
        , android.widget.TextView textView13
        , android.widget.TextView textView14
        , android.widget.TextView textView15
        , android.widget.TextView textView16
        , android.widget.TextView textView17
        , android.widget.TextView textView18
        , android.widget.TextView textView19
        , android.widget.TextView textView2
        , android.widget.TextView textView20
        , android.widget.TextView textView21
        , android.widget.TextView textView22
        , android.widget.TextView textView23
        , android.widget.TextView textView3
        , android.widget.TextView textView9
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.textView = textView;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView2 = textView2;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView3 = textView3;
        this.textView9 = textView9;
    }

    /**
     * The implementing class decides how a new value, or null, reaches the views.
     */
    public abstract void setRealData(@Nullable net.dalvovel.nb.viewmodel.RealDataObservField realData);

    @Nullable
    public net.dalvovel.nb.viewmodel.RealDataObservField getRealData() {
        return mRealData;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: true adds the inflated tree to root, while false
        // uses root only for layout parameters. Either way, the returned binding's root is the
        // activity_main view.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no parent-derived layout parameters until it is added
        // to one.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from activity_main, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding mapped to activity_main is an ActivityMainBinding.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
