/*
 * Concrete binding for activity_param_setting_item_2 that finds all views once and copies the
 * device name and channel strings into two text views. mapBindings fills a 40-slot array: slot 0
 * is the root LinearLayout, slots 1 and 2 are the text views that show device name and channel,
 * and slots 3–39 follow the ids in sViewsWithIds. Setters and setVariable record a changed value
 * as a bit in mDirtyFlags and schedule a rebind. executeBindings takes and clears those bits under
 * the lock and updates only the views whose bits were set.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dalvovel.duobao.R;

public class ActivityParamSettingItem2BindingImpl extends ActivityParamSettingItem2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots begin at 3 because 0 is the root and 1–2 hold the two bound text views, which are
        // not looked up by id here.
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.ll_device, 5);
        sViewsWithIds.put(R.id.ll_channel, 6);
        sViewsWithIds.put(R.id.ll_chConfig_ccoid, 7);
        sViewsWithIds.put(R.id.et_ccoid, 8);
        sViewsWithIds.put(R.id.ll_chConfig_meterId, 9);
        sViewsWithIds.put(R.id.et_meterId, 10);
        sViewsWithIds.put(R.id.ll_warnThreshold, 11);
        sViewsWithIds.put(R.id.title_warn_value, 12);
        sViewsWithIds.put(R.id.fourNumPicker_warnThreshold, 13);
        sViewsWithIds.put(R.id.ll_actThreshold, 14);
        sViewsWithIds.put(R.id.title_check_value, 15);
        sViewsWithIds.put(R.id.fourNumPicker_actThreshold, 16);
        sViewsWithIds.put(R.id.ll_time, 17);
        sViewsWithIds.put(R.id.title_check_tm, 18);
        sViewsWithIds.put(R.id.fourNumPicker_actTime, 19);
        sViewsWithIds.put(R.id.ll_decimal_4, 20);
        sViewsWithIds.put(R.id.title_decimal_4, 21);
        sViewsWithIds.put(R.id.decimal_4Dot2Picker, 22);
        sViewsWithIds.put(R.id.ll_decimal_3, 23);
        sViewsWithIds.put(R.id.title_decimal_3, 24);
        sViewsWithIds.put(R.id.decimal_3Dot2Picker, 25);
        sViewsWithIds.put(R.id.ll_enable, 26);
        sViewsWithIds.put(R.id.cb_warn_enable, 27);
        sViewsWithIds.put(R.id.cb_act_enable, 28);
        sViewsWithIds.put(R.id.cb_smart_leakage_enable, 29);
        sViewsWithIds.put(R.id.ll_rd_chver, 30);
        sViewsWithIds.put(R.id.ll_hardware_ver, 31);
        sViewsWithIds.put(R.id.tv_hardware_ver, 32);
        sViewsWithIds.put(R.id.ll_software_ver, 33);
        sViewsWithIds.put(R.id.tv_software_ver, 34);
        sViewsWithIds.put(R.id.ll_control, 35);
        sViewsWithIds.put(R.id.tv_set, 36);
        sViewsWithIds.put(R.id.tv_get, 37);
        sViewsWithIds.put(R.id.cb_broadcast, 38);
        sViewsWithIds.put(R.id.tv_tip, 39);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityParamSettingItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the slot count: root, two bound text views, and the 37 mapped ids at 3 through 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityParamSettingItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: cbActEnable is
        // slot 28 and cbBroadcast slot 38. Changing a slot in sViewsWithIds requires changing the
        // matching index here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.CheckBox) bindings[38]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[27]
            , (com.jp.widget.Decimal3Dot2PickerLayout) bindings[25]
            , (com.jp.widget.Decimal4Dot2PickerLayout) bindings[22]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (com.jp.widget.FourNumPickerLayout) bindings[16]
            , (com.jp.widget.FourNumPickerLayout) bindings[19]
            , (com.jp.widget.FourNumPickerLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the root and both bound text views are cleared; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, so the next executeBindings matches both masks and
                // refreshes both text views.
                mDirtyFlags = 0x8L;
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

    // variable ids: 54 = paramName, 28 = deviceName, 13 = channel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a non-String value for a known id throws
        // ClassCastException at the cast.
        if (54 == variableId) {
            setParamName((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setChannel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParamName(@Nullable java.lang.String ParamName) {
        this.mParamName = ParamName;
    }
    @Override
    public void setDeviceName(@Nullable java.lang.String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear flags, so
            // a change racing a rebind is either picked up by it or kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners for property 28, the same id setVariable maps to deviceName.
        notifyPropertyChanged(28);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row can be applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable java.lang.String Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // Channel has its own bit, so changing it alone leaves the device-name view untouched
            // on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags: 0x2 deviceName, 0x4 channel, 0x8 everything
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String channel = null;
        java.lang.String deviceName = null;
        synchronized(this) {
            // Copies and then zeros the flags inside the lock, so bits a setter adds after this
            // point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is the device-name bit 0x2 plus the full-refresh bit 0x8. Example: after only
        // setDeviceName, dirtyFlags is 0x2; 0x2 & 0xa = 0x2, so the name is read, while 0x2 & 0xc
        // = 0, so channel stays null and its view is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            deviceName = mDeviceName;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            channel = mChannel;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Slot 1's text view shows the device name; a null name leaves it empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Slot 2's text view gets the channel only when bit 0x4 or 0x8 was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, channel);
        }
    }
    /**
     * All bits are set at construction; the constructor's invalidateAll replaces this with 0x8,
     * and hasPendingBindings stays true until executeBindings zeros it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
