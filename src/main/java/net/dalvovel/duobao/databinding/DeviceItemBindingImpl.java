/*
 * Binds a device row: a name, a rated current with an A suffix, a state image, the visibility of
 * four panels and the checked state of a switch, all driven by bound variables. Fourteen setters
 * each store a value, OR a distinct bit from 0x1 to 0x2000 into mDirtyFlags under the object lock,
 * notify listeners and request a rebind. executeBindings snapshots and clears the bits, then tests
 * one mask per view; each mask includes the 0x4000 bit that invalidateAll sets, so a full refresh
 * touches every bound view. The constructor locates 30 view slots and ends with invalidateAll.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

@SuppressWarnings("ALL")
public class DeviceItemBindingImpl extends DeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 29 belong to views that have an id but no expression; ivOnOff is listed first
        // yet takes slot 22, since only the stored slot value matters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOnOff, 22);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.ll_head, 10);
        sViewsWithIds.put(R.id.llLeakageCancel, 11);
        sViewsWithIds.put(R.id.llLeakageTest, 12);
        sViewsWithIds.put(R.id.rlState, 13);
        sViewsWithIds.put(R.id.separatorLock, 14);
        sViewsWithIds.put(R.id.separatorLock1, 15);
        sViewsWithIds.put(R.id.separatorSwitching, 16);
        sViewsWithIds.put(R.id.separatorSwitching1, 17);
        sViewsWithIds.put(R.id.separatorTrialJump, 18);
        sViewsWithIds.put(R.id.separatorTrialJump1, 19);
        sViewsWithIds.put(R.id.separatorUnlock, 20);
        sViewsWithIds.put(R.id.separatorUnlock1, 21);
        sViewsWithIds.put(R.id.tvLeakageLock, 23);
        sViewsWithIds.put(R.id.tvLeakageUnlock, 24);
        sViewsWithIds.put(R.id.tvLock, 25);
        sViewsWithIds.put(R.id.tv_state, 26);
        sViewsWithIds.put(R.id.tvSwitching, 27);
        sViewsWithIds.put(R.id.tvTrialJump, 28);
        sViewsWithIds.put(R.id.tvUnlock, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 covers slot 0 for the root and slots 1 to 29; a slot number above 29 would need a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slot numbers jump
        // around; each index must match the view type the parent expects at that position.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the eight views that carry expressions were found through lookup tags;
        // these are cleared once the views are stored.
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvRateCurrent.setTag(null);
        this.ivState.setTag(null);
        this.rlTrialJump.setTag(null);
        this.rlSwitching.setTag(null);
        this.flLeakageLock.setTag(null);
        this.flLeakageUnlock.setTag(null);
        this.switchStatus.setTag(null);
        setRootTag(root);
        // Sets bit 0x4000 and schedules a pass, so every expression view is written on the first
        // pass even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x4000 is in every mask tested in executeBindings, so
                // no pending change is lost.
                mDirtyFlags = 0x4000L;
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
        // Matches the id against the fourteen variable ids in turn; an id outside them returns
        // false and changes nothing.
        boolean variableSet = true;
        if (net.dalvovel.duobao.BR.deviceName == variableId) {
            setDeviceName((String) variable);
        }
        else if (net.dalvovel.duobao.BR.nbDevice == variableId) {
            setNbDevice((net.dalvovel.nb.bean.channel.NBDevice) variable);
        }
        else if (net.dalvovel.duobao.BR.deviceInfo == variableId) {
            setDeviceInfo((net.dalvovel.nb.bean.aep.device.DeviceInfo) variable);
        }
        else if (net.dalvovel.duobao.BR.onOff == variableId) {
            // Boxed types accept null here; a value of the wrong type throws ClassCastException.
            setOnOff((Integer) variable);
        }
        else if (net.dalvovel.duobao.BR.onSwitch == variableId) {
            setOnSwitch((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.offSwitch == variableId) {
            setOffSwitch((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.rateCurrent == variableId) {
            setRateCurrent((Integer) variable);
        }
        else if (net.dalvovel.duobao.BR.resImgId == variableId) {
            // Casting to int unboxes, so a null variable throws NullPointerException here instead
            // of reaching setResImgId.
            setResImgId((int) variable);
        }
        else if (net.dalvovel.duobao.BR.type == variableId) {
            setType((String) variable);
        }
        else if (net.dalvovel.duobao.BR.clickEvent == variableId) {
            setClickEvent((net.dalvovel.duobao.activity.event.ClickEvent) variable);
        }
        else if (net.dalvovel.duobao.BR.bTrialJump == variableId) {
            setBTrialJump((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.bUnlock == variableId) {
            setBUnlock((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.bLock == variableId) {
            setBLock((Boolean) variable);
        }
        else if (net.dalvovel.duobao.BR.bSwitching == variableId) {
            setBSwitching((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceName(@Nullable String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            // Each setter ORs its own bit, so several changes made before a pass are applied
            // together in one executeBindings call.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners registered for BR.deviceName; the view update
        // itself waits for the rebind.
        notifyPropertyChanged(net.dalvovel.duobao.BR.deviceName);
        super.requestRebind();
    }

    @Override
    public void setNbDevice(@Nullable net.dalvovel.nb.bean.channel.NBDevice NbDevice) {
        this.mNbDevice = NbDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.nbDevice);
        super.requestRebind();
    }

    @Override
    public void setDeviceInfo(@Nullable net.dalvovel.nb.bean.aep.device.DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.deviceInfo);
        super.requestRebind();
    }

    @Override
    public void setOnOff(@Nullable Integer OnOff) {
        this.mOnOff = OnOff;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.onOff);
        super.requestRebind();
    }

    @Override
    public void setOnSwitch(@Nullable Boolean OnSwitch) {
        this.mOnSwitch = OnSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.onSwitch);
        super.requestRebind();
    }

    @Override
    public void setOffSwitch(@Nullable Boolean OffSwitch) {
        this.mOffSwitch = OffSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.offSwitch);
        super.requestRebind();
    }

    @Override
    public void setRateCurrent(@Nullable Integer RateCurrent) {
        this.mRateCurrent = RateCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.rateCurrent);
        super.requestRebind();
    }

    @Override
    public void setResImgId(@Nullable int ResImgId) {
        this.mResImgId = ResImgId;
        synchronized(this) {
            // Bit 0x80 is the one the ivState mask 0x4080 tests.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.resImgId);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.type);
        super.requestRebind();
    }

    @Override
    public void setClickEvent(@Nullable net.dalvovel.duobao.activity.event.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public void setBTrialJump(@Nullable Boolean BTrialJump) {
        this.mBTrialJump = BTrialJump;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.bTrialJump);
        super.requestRebind();
    }

    @Override
    public void setBUnlock(@Nullable Boolean BUnlock) {
        this.mBUnlock = BUnlock;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.bUnlock);
        super.requestRebind();
    }

    @Override
    public void setBLock(@Nullable Boolean BLock) {
        this.mBLock = BLock;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.bLock);
        super.requestRebind();
    }

    @Override
    public void setBSwitching(@Nullable Boolean BSwitching) {
        this.mBSwitching = BSwitching;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(net.dalvovel.duobao.BR.bSwitching);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field is tracked and this
        // hook reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter that runs during the pass sets a bit for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read once into a local, so all checks in this pass see the same values
        // even if a setter assigns a field meanwhile.
        String deviceName = mDeviceName;
        net.dalvovel.nb.bean.channel.NBDevice nbDevice = mNbDevice;
        net.dalvovel.nb.bean.aep.device.DeviceInfo deviceInfo = mDeviceInfo;
        Integer onOff = mOnOff;
        Boolean onSwitch = mOnSwitch;
        Boolean offSwitch = mOffSwitch;
        Integer rateCurrent = mRateCurrent;
        // resImgId is a primitive int, so it needs no null handling when used below.
        int resImgId = mResImgId;
        String type = mType;
        net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
        Boolean bTrialJump = mBTrialJump;
        Boolean bUnlock = mBUnlock;
        Boolean bLock = mBLock;
        Boolean bSwitching = mBSwitching;

        // 0x4001 is the deviceName bit with the invalidate bit; a null name puts null text in
        // tvDeviceName.
        if ((dirtyFlags & 0x4001L) != 0) {
            // read deviceName
            java.lang.String tvDeviceNameText0 = deviceName;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, tvDeviceNameText0);
        }

        // Bit 0x40 plus 0x4000. Example: rateCurrent 16 shows 16A; a null rateCurrent writes null
        // text rather than nullA.
        if ((dirtyFlags & 0x4040L) != 0) {
            // read rateCurrent + `A`
            java.lang.String tvRateCurrentText1 = rateCurrent != null ? rateCurrent + "A" : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRateCurrent, tvRateCurrentText1);
        }

        // Bit 0x80 plus 0x4000; the stored id goes to setImageResource as it is.
        if ((dirtyFlags & 0x4080L) != 0) {
            // read resImgId
            int ivStateImageResource2 = resImgId;

            this.ivState.setImageResource(ivStateImageResource2);
        }

        // Bit 0x400 plus 0x4000. safeUnbox turns null into false, so the panel is VISIBLE only for
        // TRUE and GONE for false or null.
        if ((dirtyFlags & 0x4400L) != 0) {
            // read safeUnbox(bTrialJump) ? View.VISIBLE : View.GONE
            int rlTrialJumpVisibility3 = safeUnbox(bTrialJump) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.rlTrialJump.setVisibility(rlTrialJumpVisibility3);
        }

        // 0x6000 is the bSwitching bit 0x2000 plus 0x4000; the same null-means-GONE rule applies.
        if ((dirtyFlags & 0x6000L) != 0) {
            // read safeUnbox(bSwitching) ? View.VISIBLE : View.GONE
            int rlSwitchingVisibility4 = safeUnbox(bSwitching) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.rlSwitching.setVisibility(rlSwitchingVisibility4);
        }

        // 0x5000 is the bLock bit 0x1000 plus 0x4000.
        if ((dirtyFlags & 0x5000L) != 0) {
            // read safeUnbox(bLock) ? View.VISIBLE : View.GONE
            int flLeakageLockVisibility5 = safeUnbox(bLock) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.flLeakageLock.setVisibility(flLeakageLockVisibility5);
        }

        // 0x4800 is the bUnlock bit 0x800 plus 0x4000.
        if ((dirtyFlags & 0x4800L) != 0) {
            // read safeUnbox(bUnlock) ? View.VISIBLE : View.GONE
            int flLeakageUnlockVisibility6 = safeUnbox(bUnlock) ? android.view.View.VISIBLE : android.view.View.GONE;

            this.flLeakageUnlock.setVisibility(flLeakageUnlockVisibility6);
        }

        // Bit 0x8 plus 0x4000. Example: onOff 0 checks the switch; 1, any other number or null
        // leaves it unchecked.
        if ((dirtyFlags & 0x4008L) != 0) {
            // read onOff != null && safeUnbox(onOff) == 0 (0 is closed)
            boolean switchStatusChecked7 = onOff != null && safeUnbox(onOff) == 0;

            this.switchStatus.setChecked(switchStatusChecked7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceName
        flag 1 (0x2L): nbDevice
        flag 2 (0x4L): deviceInfo
        flag 3 (0x8L): onOff
        flag 4 (0x10L): onSwitch
        flag 5 (0x20L): offSwitch
        flag 6 (0x40L): rateCurrent
        flag 7 (0x80L): resImgId
        flag 8 (0x100L): type
        flag 9 (0x200L): clickEvent
        flag 10 (0x400L): bTrialJump
        flag 11 (0x800L): bUnlock
        flag 12 (0x1000L): bLock
        flag 13 (0x2000L): bSwitching
        flag 14 (0x4000L): null
    flag mapping end*/
}
