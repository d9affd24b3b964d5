package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class EnergyItemBindingImpl extends EnergyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.directPQDivide, 4);
        sViewsWithIds.put(R.id.directoryDivide, 5);
        sViewsWithIds.put(R.id.iv_refresh, 6);
        sViewsWithIds.put(R.id.llDirectory, 7);
        sViewsWithIds.put(R.id.llEnergyColumn, 8);
        sViewsWithIds.put(R.id.llPQ, 9);
        sViewsWithIds.put(R.id.rl_refresh, 10);
        sViewsWithIds.put(R.id.tvFwP, 11);
        sViewsWithIds.put(R.id.tvFwQ, 12);
        sViewsWithIds.put(R.id.tvReverse, 13);
        sViewsWithIds.put(R.id.valPQDivide, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EnergyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EnergyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvData.setTag(null);
        this.tvFw.setTag(null);
        this.tvBw.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (net.dalvovel.duobao.BR.show_bwAvMrd == variableId) {
            setShowBwAvMrd((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.show_bwRvMrd == variableId) {
            setShowBwRvMrd((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.show_fwAvMrd == variableId) {
            setShowFwAvMrd((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.show_fwRvMrd == variableId) {
            setShowFwRvMrd((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.energyData == variableId) {
            setEnergyData((net.dalvovel.duobao.adapter.recycler.EnergyListAdapter.EnergyListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBwAvMrd(@Nullable Boolean ShowBwAvMrd) {
        this.mShowBwAvMrd = ShowBwAvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_bwAvMrd);
        super.requestRebind();
    }

    @Override
    public void setShowBwRvMrd(@Nullable Boolean ShowBwRvMrd) {
        this.mShowBwRvMrd = ShowBwRvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_bwRvMrd);
        super.requestRebind();
    }

    @Override
    public void setShowFwAvMrd(@Nullable Boolean ShowFwAvMrd) {
        this.mShowFwAvMrd = ShowFwAvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_fwAvMrd);
        super.requestRebind();
    }

    @Override
    public void setShowFwRvMrd(@Nullable Boolean ShowFwRvMrd) {
        this.mShowFwRvMrd = ShowFwRvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_fwRvMrd);
        super.requestRebind();
    }

    @Override
    public void setEnergyData(@Nullable net.dalvovel.duobao.adapter.recycler.EnergyListAdapter.EnergyListData EnergyData) {
        this.mEnergyData = EnergyData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.energyData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showBwAvMrd = mShowBwAvMrd;
        Boolean showBwRvMrd = mShowBwRvMrd;
        Boolean showFwAvMrd = mShowFwAvMrd;
        Boolean showFwRvMrd = mShowFwRvMrd;
        net.dalvovel.duobao.adapter.recycler.EnergyListAdapter.EnergyListData energyData = mEnergyData;

        if ((dirtyFlags & 0x30L) != 0) {
            // read energyData.date
            java.lang.String tvDataText0 = energyData != null ? energyData.date : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, tvDataText0);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // read safeUnbox(show_fwAvMrd) ? View.VISIBLE : View.GONE
            int tvFwVisibility1 = safeUnbox(showFwAvMrd) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.tvFw.setVisibility(tvFwVisibility1);
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // read safeUnbox(show_bwAvMrd) ? View.VISIBLE : View.GONE
            int tvBwVisibility2 = safeUnbox(showBwAvMrd) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.tvBw.setVisibility(tvBwVisibility2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show_bwAvMrd
        flag 1 (0x2L): show_bwRvMrd
        flag 2 (0x4L): show_fwAvMrd
        flag 3 (0x8L): show_fwRvMrd
        flag 4 (0x10L): energyData
        flag 5 (0x20L): null
    flag mapping end*/
}
