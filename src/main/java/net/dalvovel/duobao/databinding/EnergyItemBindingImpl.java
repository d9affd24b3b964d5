/*
 * Fills one energy list row from an EnergyListData and four Boolean switches, using the data
 * binding library. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose bits are set. The date text and the four reading texts follow energyData, while each
 * reading's visibility follows its own switch, and the constructor ends with invalidateAll so the
 * first pass writes every view.
 */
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
        // Maps view ids to slots of the bindings array. Slots 6 to 14 are found by id, while slots
        // 1 to 5, the text views the binding pass writes, are absent here and are filled from
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.directPQDivide, 6);
        sViewsWithIds.put(R.id.directoryDivide, 7);
        sViewsWithIds.put(R.id.iv_refresh, 8);
        sViewsWithIds.put(R.id.llDirectory, 9);
        sViewsWithIds.put(R.id.llEnergyColumn, 10);
        sViewsWithIds.put(R.id.llPQ, 11);
        sViewsWithIds.put(R.id.rl_refresh, 12);
        sViewsWithIds.put(R.id.tvFw, 13);
        sViewsWithIds.put(R.id.valPQDivide, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EnergyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 15-slot array with the root LinearLayout at slot
        // 0, so 15 must stay above the highest slot used, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EnergyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; the views follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags of the root and of the five text views the pass writes, once
        // mapBindings has used them to find those views.
        this.mboundView0.setTag(null);
        this.tvData.setTag(null);
        this.tvFwP.setTag(null);
        this.tvFwQ.setTag(null);
        this.tvBw.setTag(null);
        this.tvReverse.setTag(null);
        setRootTag(root);
        // Sets only the invalidate bit 0x20, which every mask in executeBindings contains, so the
        // first pass writes all texts and visibilities even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x20 alone is enough because each
                // mask below (0x30, 0x24, 0x28, 0x21, 0x22) includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has set a bit that executeBindings has not yet
            // taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a BR id to its typed setter. An unknown id returns false and changes nothing,
        // while a value of the wrong type throws ClassCastException at the cast.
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
        // Stores the value before setting bit 0x1, which the pass checks only for tvBw's
        // visibility.
        this.mShowBwAvMrd = ShowBwAvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_bwAvMrd);
        super.requestRebind();
    }

    @Override
    public void setShowBwRvMrd(@Nullable Boolean ShowBwRvMrd) {
        // Bit 0x2 gates only tvReverse's visibility.
        this.mShowBwRvMrd = ShowBwRvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_bwRvMrd);
        super.requestRebind();
    }

    @Override
    public void setShowFwAvMrd(@Nullable Boolean ShowFwAvMrd) {
        // Bit 0x4 gates only tvFwP's visibility.
        this.mShowFwAvMrd = ShowFwAvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_fwAvMrd);
        super.requestRebind();
    }

    @Override
    public void setShowFwRvMrd(@Nullable Boolean ShowFwRvMrd) {
        // Bit 0x8 gates only tvFwQ's visibility.
        this.mShowFwRvMrd = ShowFwRvMrd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.show_fwRvMrd);
        super.requestRebind();
    }

    @Override
    public void setEnergyData(@Nullable net.dalvovel.duobao.adapter.recycler.EnergyListAdapter.EnergyListData EnergyData) {
        // Bit 0x10 refreshes the date and all four reading texts together through mask 0x30;
        // visibilities are untouched.
        this.mEnergyData = EnergyData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.energyData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local observable fields are registered that could trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter running during this pass
            // sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so every view in this pass uses the same values.
        Boolean showBwAvMrd = mShowBwAvMrd;
        Boolean showBwRvMrd = mShowBwRvMrd;
        Boolean showFwAvMrd = mShowFwAvMrd;
        Boolean showFwRvMrd = mShowFwRvMrd;
        net.dalvovel.duobao.adapter.recycler.EnergyListAdapter.EnergyListData energyData = mEnergyData;

        // Example: after only setEnergyData, dirtyFlags is 0x10. Then 0x10 & 0x30 passes for the
        // five text blocks, while 0x10 & 0x24 and the other visibility masks give 0.
        if ((dirtyFlags & 0x30L) != 0) {
            // read energyData.date
            java.lang.String tvDataText0 = energyData != null ? energyData.date : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, tvDataText0);
        }

        // A null energyData or a null fw_av_mrd gives null text; otherwise String.valueOf renders
        // whatever value the field holds.
        if ((dirtyFlags & 0x30L) != 0) {
            // read energyData.fw_av_mrd
            java.lang.String tvFwPText1 = energyData != null && energyData.fw_av_mrd != null ? String.valueOf(energyData.fw_av_mrd) : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFwP, tvFwPText1);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // read energyData.fw_rv_mrd
            java.lang.String tvFwQText2 = energyData != null && energyData.fw_rv_mrd != null ? String.valueOf(energyData.fw_rv_mrd) : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFwQ, tvFwQText2);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // read energyData.bw_av_mrd
            java.lang.String tvBwText3 = energyData != null && energyData.bw_av_mrd != null ? String.valueOf(energyData.bw_av_mrd) : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBw, tvBwText3);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // read energyData.bw_rv_mrd
            java.lang.String tvReverseText4 = energyData != null && energyData.bw_rv_mrd != null ? String.valueOf(energyData.bw_rv_mrd) : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReverse, tvReverseText4);
        }

        // safeUnbox turns a null switch into false. An unset switch therefore hides tvFwP with
        // GONE, which removes its space from the row instead of leaving a gap.
        if ((dirtyFlags & 0x24L) != 0) {
            // read safeUnbox(show_fwAvMrd) ? View.VISIBLE : View.GONE
            int tvFwPVisibility5 = safeUnbox(showFwAvMrd) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.tvFwP.setVisibility(tvFwPVisibility5);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // read safeUnbox(show_fwRvMrd) ? View.VISIBLE : View.GONE
            int tvFwQVisibility6 = safeUnbox(showFwRvMrd) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.tvFwQ.setVisibility(tvFwQVisibility6);
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // read safeUnbox(show_bwAvMrd) ? View.VISIBLE : View.GONE
            int tvBwVisibility7 = safeUnbox(showBwAvMrd) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.tvBw.setVisibility(tvBwVisibility7);
        }

        // Example: setShowBwRvMrd(true) sets 0x2. Since 0x2 & 0x22 is nonzero, this block runs and
        // tvReverse becomes VISIBLE, while every other block sees 0.
        if ((dirtyFlags & 0x22L) != 0) {
            // read safeUnbox(show_bwRvMrd) ? View.VISIBLE : View.GONE
            int tvReverseVisibility8 = safeUnbox(showBwRvMrd) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.tvReverse.setVisibility(tvReverseVisibility8);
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
