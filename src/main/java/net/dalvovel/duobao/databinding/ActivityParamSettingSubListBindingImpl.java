/*
 * Binds a 40-view parameter settings layout where two TextViews, tvDeviceName and tvCcoid, show a
 * ChannelBean's channel name and ccoid. The channelBean and channel setters store the value, OR a
 * bit into mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the
 * lock and rewrites both texts when the channelBean bit or the full-refresh bit is set. The
 * constructor maps 40 slots, passes slots 1 to 39 to the base class in its parameter order and
 * calls invalidateAll, so the first pass fills both texts.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class ActivityParamSettingSubListBindingImpl extends ActivityParamSettingSubListBinding {

    /**
     * Null tells mapBindings there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries cover slots 3 to 39. Slot 0 (the root) and slots 1 and 2 (the two bound
        // TextViews) have no entry and are filled by mapBindings without this table.
        sViewsWithIds = new SparseIntArray();
        // divisionPicker starts the id slots at 3, one higher than in the SubRouteBean variant,
        // because slots 1 and 2 are taken by the two bound TextViews.
        sViewsWithIds.put(R.id.divisionPicker, 3);
        sViewsWithIds.put(R.id.head, 4);
        // The ImageViews take slots 5 to 13 and are passed to the base class in this order.
        sViewsWithIds.put(R.id.iv_below_voltage, 5);
        sViewsWithIds.put(R.id.iv_chConfig, 6);
        sViewsWithIds.put(R.id.iv_leakage, 7);
        sViewsWithIds.put(R.id.iv_over_current, 8);
        sViewsWithIds.put(R.id.iv_over_voltage, 9);
        sViewsWithIds.put(R.id.iv_overload, 10);
        sViewsWithIds.put(R.id.iv_rated, 11);
        sViewsWithIds.put(R.id.iv_subDevice, 12);
        sViewsWithIds.put(R.id.iv_temperature, 13);
        // The RelativeLayouts take slots 14 to 23.
        sViewsWithIds.put(R.id.rl_below_voltage, 14);
        sViewsWithIds.put(R.id.rl_chConfig, 15);
        sViewsWithIds.put(R.id.rl_leakage, 16);
        sViewsWithIds.put(R.id.rl_over_current, 17);
        sViewsWithIds.put(R.id.rl_over_voltage, 18);
        sViewsWithIds.put(R.id.rl_overload, 19);
        sViewsWithIds.put(R.id.rl_rated, 20);
        sViewsWithIds.put(R.id.rl_subDevice, 21);
        sViewsWithIds.put(R.id.rl_temperature, 22);
        sViewsWithIds.put(R.id.rl_title, 23);
        // tv_ccoid has no entry in this list: it is the bound view in slot 2, not one found by id.
        // The TextViews found by id run from 24 to 39.
        sViewsWithIds.put(R.id.tv_below_voltage, 24);
        sViewsWithIds.put(R.id.tvBelowVoltageThreshold, 25);
        sViewsWithIds.put(R.id.tv_chConfig, 26);
        sViewsWithIds.put(R.id.tv_leakage, 27);
        sViewsWithIds.put(R.id.tvLeakageThreshold, 28);
        sViewsWithIds.put(R.id.tv_onOffLine, 29);
        sViewsWithIds.put(R.id.tv_over_current, 30);
        sViewsWithIds.put(R.id.tvOverCurrentThreshold, 31);
        sViewsWithIds.put(R.id.tv_over_voltage, 32);
        sViewsWithIds.put(R.id.tvOverVoltageThreshold, 33);
        sViewsWithIds.put(R.id.tv_overload, 34);
        sViewsWithIds.put(R.id.tvOverloadThreshold, 35);
        sViewsWithIds.put(R.id.tv_rated, 36);
        sViewsWithIds.put(R.id.tv_temperature, 37);
        sViewsWithIds.put(R.id.tvTemperatureThreshold, 38);
        // 39 is the highest slot, which is why mapBindings is asked for 40 entries.
        sViewsWithIds.put(R.id.tvVolRated, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityParamSettingSubListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 40 must exceed the largest index in sViewsWithIds. Adding a view means
        // raising this count along with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityParamSettingSubListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. Slot 2 comes between slots
        // 25 and 26, and slot 1 between 26 and 27. A cast that does not match the layout's view
        // type throws ClassCastException while constructing.
        super(bindingComponent, root, 0
            , (net.dalvovel.picker_view.SubDevicePickerView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            );
        // The root LinearLayout from slot 0 is not passed to the base constructor, so this class
        // keeps it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Mapping has already located the root and both bound TextViews, so their tags are
        // cleared.
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvCcoid.setTag(null);
        // Records this binding on root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs after every field is set, so the first requested pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, the next free bit after channelBean (0x1) and
                // channel (0x2). It passes both 0x5 checks, so both texts are written on the first
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, including channel's 0x2, which no check in
            // executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong class for a known id throws
        // ClassCastException at the cast, while null passes and clears the variable.
        if (net.dalvovel.duobao.BR.channelBean == variableId) {
            setChannelBean((net.dalvovel.nb.bean.collector.ChannelBean) variable);
        }
        else if (net.dalvovel.duobao.BR.channel == variableId) {
            setChannel((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelBean(@Nullable net.dalvovel.nb.bean.collector.ChannelBean ChannelBean) {
        this.mChannelBean = ChannelBean;
        synchronized(this) {
            // OR keeps bits that are already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.channelBean);
        super.requestRebind();
    }

    @Override
    public void setChannel(@Nullable Integer Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // Bit 0x2 falls outside the 0x5 mask, so a channel change alone requests a pass that
            // rewrites neither text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock ensures a setter running meanwhile lands its bit
            // in this pass or the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dalvovel.nb.bean.collector.ChannelBean channelBean = mChannelBean;
        Integer channel = mChannel;

        // 0x5 is channelBean (0x1) plus full refresh (0x4). After setChannel only the flags are
        // 0x2, and 0x2 & 0x5 = 0, so the text stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // read channelBean.channelName
            java.lang.String tvDeviceNameText0 = channelBean != null ? channelBean.getChannelName() : null;

            // A null channelBean, or a null channel name, gives null text, which TextView shows as
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, tvDeviceNameText0);
        }

        // Uses the same mask as the name, so the name and the ccoid always refresh together.
        if ((dirtyFlags & 0x5L) != 0) {
            // read channelBean.ccoid
            java.lang.String tvCcoidText1 = channelBean != null ? channelBean.getCcoid() : null;

            // As with the name, null from a null bean or ccoid shows as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcoid, tvCcoidText1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelBean
        flag 1 (0x2L): channel
        flag 2 (0x4L): null
    flag mapping end*/
}
