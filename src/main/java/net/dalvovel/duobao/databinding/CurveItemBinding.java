/*
 * Declares the fields and entry points shared by bindings of the curve_item layout: two TextViews,
 * a CurveItemData variable, and inflate and bind helpers that all resolve to R.layout.curve_item.
 * The overloads without a component pass DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one. Subclasses supply setCurveItemData, while getCurveItemData
 * returns the stored field.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

public abstract class CurveItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSection;
    @NonNull
    public final android.widget.TextView tvValue;

    @Bindable
    protected net.dalvovel.duobao.adapter.recycler.CurveListAdapter.CurveItemData mCurveItemData;

    /**
     * Receives views that the subclass's layout mapping has already found, and only stores them.
     */
    protected CurveItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvSection
        , android.widget.TextView tvValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSection = tvSection;
        this.tvValue = tvValue;
    }

    public abstract void setCurveItemData(@Nullable net.dalvovel.duobao.adapter.recycler.CurveListAdapter.CurveItemData curveItemData);

    @Nullable
    public net.dalvovel.duobao.adapter.recycler.CurveListAdapter.CurveItemData getCurveItemData() {
        return mCurveItemData;
    }

    @NonNull
    public static CurveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.curve_item and returns its binding as a
        // CurveItemBinding.
        return ViewDataBinding.<CurveItemBinding>inflateInternal(inflater, R.layout.curve_item, root, attachToRoot, component);
    }

    @NonNull
    public static CurveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view gets no layout parameters from a parent and is not
        // attached.
        return ViewDataBinding.<CurveItemBinding>inflateInternal(inflater, R.layout.curve_item, null, false, component);
    }

    public static CurveItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurveItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing curve_item's layout id makes the created binding that layout's. The cast assumes
        // view came from curve_item.
        return (CurveItemBinding)bind(component, view, R.layout.curve_item);
    }
}
