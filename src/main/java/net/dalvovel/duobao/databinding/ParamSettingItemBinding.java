/*
 * Binds the parameter setting item layout to one parameter config. It exposes eleven views found
 * by id as public final fields, and holds the config value that the layout's expression reads. Of
 * these views the binding writes text only to tvParamName. Nothing in the binding writes to the
 * others, so callers fill or wire them through these fields. Static factories inflate the layout
 * or attach to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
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
import net.dalvovel.nb.bean.param.ParamConfigStruct;

/**
 * The subclass maps each view to a slot of the bindings array and writes the config name. This
 * class holds the references and the config.
 */
public abstract class ParamSettingItemBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is marked non-null. The subclass
     * casts every one of them from its own slot.
     */
    @NonNull
    public final ImageView ivClick;
    @NonNull
    public final LinearLayout llParam;
    @NonNull
    public final LinearLayout llVersion;
    @NonNull
    public final TextView tvCcoid;
    @NonNull
    public final TextView tvCheckEnable;
    @NonNull
    public final TextView tvCheckTm;
    @NonNull
    public final TextView tvCheckValue;
    @NonNull
    public final TextView tvMeterid;
    @NonNull
    public final TextView tvParamName;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvWarnValue;
    /**
     * Holds the config last passed to setParamConfig, and is null until then. getParamConfig
     * returns it unchanged.
     */
    @Bindable
    protected ParamConfigStruct mParamConfig;

    /**
     * The view parameters are in alphabetical order by field name, not in layout order. The
     * subclass passes slots to match this order, so adding or reordering a parameter must change
     * both.
     */
    protected ParamSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView ivClick, LinearLayout llParam, LinearLayout llVersion, TextView tvCcoid,
                                      TextView tvCheckEnable, TextView tvCheckTm, TextView tvCheckValue, TextView tvMeterid,
                                      TextView tvParamName, TextView tvVersion, TextView tvWarnValue) {
        // _localFieldCount is the number of observed fields. The subclass passes 0 because it
        // watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClick = ivClick;
        this.llParam = llParam;
        this.llVersion = llVersion;
        this.tvCcoid = tvCcoid;
        this.tvCheckEnable = tvCheckEnable;
        this.tvCheckTm = tvCheckTm;
        this.tvCheckValue = tvCheckValue;
        this.tvMeterid = tvMeterid;
        this.tvParamName = tvParamName;
        this.tvVersion = tvVersion;
        this.tvWarnValue = tvWarnValue;
    }

    /**
     * The implementation stores the value, sets its dirty bit and schedules a rebind, so
     * tvParamName changes on the next pass.
     */
    public abstract void setParamConfig(@Nullable ParamConfigStruct paramConfig);

    @Nullable
    public ParamConfigStruct getParamConfig() {
        return mParamConfig;
    }

    @NonNull
    public static ParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates param_setting_item under the given parent, and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<ParamSettingItemBinding>inflateInternal(inflater, R.layout.param_setting_item, root, attachToRoot, component);
    }

    @NonNull
    public static ParamSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // With no parent the root element's layout params are not applied, so the caller adds the
        // view and sets its params.
        return ViewDataBinding.<ParamSettingItemBinding>inflateInternal(inflater, R.layout.param_setting_item, null, false, component);
    }

    public static ParamSettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ParamSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from param_setting_item and casts the result to
        // this type.
        return (ParamSettingItemBinding)bind(component, view, R.layout.param_setting_item);
    }
}
