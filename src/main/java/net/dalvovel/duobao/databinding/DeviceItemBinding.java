/*
 * Gives typed handles to the views of the device_item row layout and holds the variables its
 * expressions read. These include the device name, NB device and device info, on/off state, rated
 * current, image resource id, type, click handler, and four flags named after trial jump, unlock,
 * lock and switching. Each variable has an abstract setter left to a subclass, plus a getter that
 * returns the protected field directly. The static inflate and bind methods all resolve to
 * ViewDataBinding calls with R.layout.device_item and return the result cast to this type.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;

/**
 * Only view fields and the bindable variables are held here. The logic that turns variables into
 * view state must live in a subclass.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout flLeakageLock;
    @NonNull
    public final RelativeLayout flLeakageUnlock;
    @NonNull
    public final ImageView ivOnOff;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final LinearLayout llLeakageCancel;
    @NonNull
    public final LinearLayout llLeakageTest;
    @NonNull
    public final RelativeLayout rlState;
    @NonNull
    public final RelativeLayout rlSwitching;
    @NonNull
    public final RelativeLayout rlTrialJump;
    @NonNull
    public final TextView separatorLock;
    @NonNull
    public final TextView separatorLock1;
    @NonNull
    public final TextView separatorSwitching;
    @NonNull
    public final TextView separatorSwitching1;
    @NonNull
    public final TextView separatorTrialJump;
    @NonNull
    public final TextView separatorTrialJump1;
    @NonNull
    public final TextView separatorUnlock;
    @NonNull
    public final TextView separatorUnlock1;
    @NonNull
    public final Switch switchStatus;
    @NonNull
    public final TextView tvDeviceName;
    /**
     * Despite its tv prefix this handle is an ImageView, and so is tvLeakageUnlock. Calling
     * TextView methods on either would not compile.
     */
    @NonNull
    public final ImageView tvLeakageLock;
    @NonNull
    public final ImageView tvLeakageUnlock;
    @NonNull
    public final TextView tvLock;
    @NonNull
    public final TextView tvRateCurrent;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvSwitching;
    @NonNull
    public final TextView tvTrialJump;
    @NonNull
    public final TextView tvUnlock;
    /**
     * Every variable except mResImgId is a boxed type, so each starts out null and may be set back
     * to null.
     */
    @Bindable
    protected String mDeviceName;
    @Bindable
    protected NBDevice mNbDevice;
    @Bindable
    protected DeviceInfo mDeviceInfo;
    @Bindable
    protected Integer mOnOff;
    @Bindable
    protected Boolean mOnSwitch;
    @Bindable
    protected Boolean mOffSwitch;
    @Bindable
    protected Integer mRateCurrent;
    /**
     * This is a primitive int, so it reads 0 until a value is set and can never be null.
     */
    @Bindable
    protected int mResImgId;
    @Bindable
    protected String mType;
    @Bindable
    protected ClickEvent mClickEvent;
    @Bindable
    protected Boolean mBTrialJump;
    @Bindable
    protected Boolean mBUnlock;
    @Bindable
    protected Boolean mBLock;
    @Bindable
    protected Boolean mBSwitching;

    /**
     * The view arguments arrive in the same order as the fields they fill. A caller that swaps two
     * arguments of the same type, such as two TextViews, would bind the wrong views without any
     * compile error.
     */
    protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout flLeakageLock, RelativeLayout flLeakageUnlock, ImageView ivOnOff
        , ImageView ivState, LinearLayout llContent, LinearLayout llHead, LinearLayout llLeakageCancel
        , LinearLayout llLeakageTest, RelativeLayout rlState, RelativeLayout rlSwitching
        , RelativeLayout rlTrialJump, TextView separatorLock, TextView separatorLock1
        , TextView separatorSwitching, TextView separatorSwitching1, TextView separatorTrialJump
        , TextView separatorTrialJump1, TextView separatorUnlock, TextView separatorUnlock1
        , Switch switchStatus, TextView tvDeviceName, ImageView tvLeakageLock
        , ImageView tvLeakageUnlock, TextView tvLock, TextView tvRateCurrent, TextView tvState
        , TextView tvSwitching, TextView tvTrialJump, TextView tvUnlock
    ) {
        // _localFieldCount is passed straight through to ViewDataBinding, which sizes its change
        // tracking from this count.
        super(_bindingComponent, _root, _localFieldCount);
        this.flLeakageLock = flLeakageLock;
        this.flLeakageUnlock = flLeakageUnlock;
        this.ivOnOff = ivOnOff;
        this.ivState = ivState;
        this.llContent = llContent;
        this.llHead = llHead;
        this.llLeakageCancel = llLeakageCancel;
        this.llLeakageTest = llLeakageTest;
        this.rlState = rlState;
        this.rlSwitching = rlSwitching;
        this.rlTrialJump = rlTrialJump;
        this.separatorLock = separatorLock;
        this.separatorLock1 = separatorLock1;
        this.separatorSwitching = separatorSwitching;
        this.separatorSwitching1 = separatorSwitching1;
        this.separatorTrialJump = separatorTrialJump;
        this.separatorTrialJump1 = separatorTrialJump1;
        this.separatorUnlock = separatorUnlock;
        this.separatorUnlock1 = separatorUnlock1;
        this.switchStatus = switchStatus;
        this.tvDeviceName = tvDeviceName;
        this.tvLeakageLock = tvLeakageLock;
        this.tvLeakageUnlock = tvLeakageUnlock;
        this.tvLock = tvLock;
        this.tvRateCurrent = tvRateCurrent;
        this.tvState = tvState;
        this.tvSwitching = tvSwitching;
        this.tvTrialJump = tvTrialJump;
        this.tvUnlock = tvUnlock;
    }
    public abstract void setDeviceName(@Nullable String deviceName);
    @Nullable
    public String getDeviceName() {
        return mDeviceName;
    }
    public abstract void setNbDevice(@Nullable NBDevice nbDevice);
    @Nullable
    public NBDevice getNbDevice() {
        return mNbDevice;
    }
    public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);
    @Nullable
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }
    public abstract void setOnOff(@Nullable Integer onOff);
    @Nullable
    public Integer getOnOff() {
        return mOnOff;
    }
    public abstract void setOnSwitch(@Nullable Boolean onSwitch);
    @Nullable
    public Boolean getOnSwitch() {
        return mOnSwitch;
    }
    public abstract void setOffSwitch(@Nullable Boolean offSwitch);
    @Nullable
    public Boolean getOffSwitch() {
        return mOffSwitch;
    }
    public abstract void setRateCurrent(@Nullable Integer rateCurrent);
    @Nullable
    public Integer getRateCurrent() {
        return mRateCurrent;
    }
    /**
     * Because the parameter is a primitive, this setter cannot receive null, unlike all the other
     * setters.
     */
    public abstract void setResImgId(int resImgId);
    public int getResImgId() {
        return mResImgId;
    }
    public abstract void setType(@Nullable String type);
    @Nullable
    public String getType() {
        return mType;
    }
    public abstract void setClickEvent(@Nullable ClickEvent clickEvent);
    @Nullable
    public ClickEvent getClickEvent() {
        return mClickEvent;
    }
    public abstract void setBTrialJump(@Nullable Boolean bTrialJump);
    @Nullable
    public Boolean getBTrialJump() {
        return mBTrialJump;
    }
    public abstract void setBUnlock(@Nullable Boolean bUnlock);
    @Nullable
    public Boolean getBUnlock() {
        return mBUnlock;
    }
    public abstract void setBLock(@Nullable Boolean bLock);
    @Nullable
    public Boolean getBLock() {
        return mBLock;
    }
    public abstract void setBSwitching(@Nullable Boolean bSwitching);
    @Nullable
    public Boolean getBSwitching() {
        return mBSwitching;
    }
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload fills in the default component from DataBindingUtil, then goes through the
        // component-taking overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag are handed to the layout inflation unchanged. With
        // attachToRoot true, the row is added to root as part of inflation.
        return (DeviceItemBinding)ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent here, so inflation runs with a null root and attachToRoot set to
        // false. Attaching the returned root view is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DeviceItemBinding)ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item, null, false, component);
    }
    public static DeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound as the root of a device_item layout, and the result is cast to this
        // type.
        return (DeviceItemBinding)bind(component, view, R.layout.device_item);
    }
}
