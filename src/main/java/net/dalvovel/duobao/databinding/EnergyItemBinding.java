/*
 * Abstract binding for the energy_item layout. It exposes the fourteen views that have ids as
 * public final fields and holds five bindable variables, four Boolean flags and an EnergyListData,
 * whose setters a concrete subclass must implement. The static inflate and bind methods create or
 * attach an instance for R.layout.energy_item. The forms without a component argument delegate to
 * the deprecated ones with DataBindingUtil's default component.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;

public abstract class EnergyItemBinding extends ViewDataBinding {

    public final View directPQDivide;

    public final View directoryDivide;

    public final ImageView ivRefresh;

    public final LinearLayout llDirectory;

    public final LinearLayout llEnergyColumn;

    public final LinearLayout llPQ;

    public final RelativeLayout rlRefresh;

    public final TextView tvBw;

    public final TextView tvData;

    public final TextView tvFw;

    public final TextView tvFwP;

    public final TextView tvFwQ;

    public final TextView tvReverse;

    public final View valPQDivide;

    /**
     * The getters return the stored value directly; storing a value and scheduling the rebind are
     * left to the subclass's setter.
     */
    @Bindable
    protected Boolean mShowBwAvMrd;

    @Bindable
    protected Boolean mShowBwRvMrd;

    @Bindable
    protected Boolean mShowFwAvMrd;

    @Bindable
    protected Boolean mShowFwRvMrd;

    @Bindable
    protected EnergyListAdapter.EnergyListData mEnergyData;

    /**
     * Only stores the view references; _localFieldCount and the component are forwarded to
     * ViewDataBinding unchanged.
     */
    protected EnergyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View directPQDivide, View directoryDivide, ImageView ivRefresh, LinearLayout llDirectory,
        LinearLayout llEnergyColumn, LinearLayout llPQ, RelativeLayout rlRefresh, TextView tvBw,
        TextView tvData, TextView tvFw, TextView tvFwP, TextView tvFwQ, TextView tvReverse,
        View valPQDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directPQDivide = directPQDivide;
        this.directoryDivide = directoryDivide;
        this.ivRefresh = ivRefresh;
        this.llDirectory = llDirectory;
        this.llEnergyColumn = llEnergyColumn;
        this.llPQ = llPQ;
        this.rlRefresh = rlRefresh;
        this.tvBw = tvBw;
        this.tvData = tvData;
        this.tvFw = tvFw;
        this.tvFwP = tvFwP;
        this.tvFwQ = tvFwQ;
        this.tvReverse = tvReverse;
        this.valPQDivide = valPQDivide;
    }

    /**
     * Each abstract setter pairs with a getter that reads the protected field; code that changes
     * the flags should call the setter, so that the subclass can rebind.
     */
    public abstract void setShowBwAvMrd(Boolean showBwAvMrd);

    public Boolean getShowBwAvMrd() {
        return mShowBwAvMrd;
    }

    public abstract void setShowBwRvMrd(Boolean showBwRvMrd);

    public Boolean getShowBwRvMrd() {
        return mShowBwRvMrd;
    }

    public abstract void setShowFwAvMrd(Boolean showFwAvMrd);

    public Boolean getShowFwAvMrd() {
        return mShowFwAvMrd;
    }

    public abstract void setShowFwRvMrd(Boolean showFwRvMrd);

    public Boolean getShowFwRvMrd() {
        return mShowFwRvMrd;
    }

    public abstract void setEnergyData(EnergyListAdapter.EnergyListData energyData);

    public EnergyListAdapter.EnergyListData getEnergyData() {
        return mEnergyData;
    }

    /**
     * Inflates energy_item into root; when attachToRoot is false, root only supplies layout
     * parameters.
     */
    public static EnergyItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnergyItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<EnergyItemBinding>inflateInternal(inflater, R.layout.energy_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent view and without attaching it anywhere.
     */
    public static EnergyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnergyItemBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<EnergyItemBinding>inflateInternal(inflater, R.layout.energy_item, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from energy_item, using the default component; the
     * result is cast to EnergyItemBinding.
     */
    public static EnergyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnergyItemBinding bind(View view, Object component) {
        return (EnergyItemBinding)bind(component, view, R.layout.energy_item);
    }
}
