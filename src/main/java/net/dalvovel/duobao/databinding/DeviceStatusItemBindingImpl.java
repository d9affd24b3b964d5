/*
 * Binds six variables (a breaker switch state, an IMEI, a DataReport, a privacy constant, a
 * QRInfo_circuitBreaker and an online status) to the eleven text views of a device status item,
 * and writes user edits of seven of those views back into the model objects. Each setter stores
 * its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the instance lock and updates only the views whose inputs are flagged.
 * Bit 0x40 marks the first pass, which also installs the text watchers that carry edits back to
 * the model.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;

/**
 * Concrete binding whose superclass holds the variable fields (mBreakerSwitch, mImei and the rest)
 * and the three views with ids; this class adds the remaining bound views and all rebinding logic.
 */
public class DeviceStatusItemBindingImpl extends DeviceStatusItemBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views with layout ids to slots 12 to 14 of the bindings array; slots 0 to 11
     * hold the views that binding expressions reach.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_delete, 12);
        sViewsWithIds.put(R.id.ll_device_info, 13);
        sViewsWithIds.put(R.id.ll_device_onOffLine, 14);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Device name, two-way bound to qrInfo.deviceName.
     */
    private final TextView mboundView1;
    /**
     * Two-way bound to dateReport.sinr_r.
     */
    private final TextView mboundView10;
    /**
     * Privacy text derived from qrInfo.privatemode and PRIVACYOPEN; one way only.
     */
    private final TextView mboundView11;
    /**
     * Breaker switch text derived from breakerSwitch; one way only.
     */
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    /**
     * Two-way bound to dateReport.software_version_r.
     */
    private final TextView mboundView6;
    /**
     * Status text derived from newStatus; one way only.
     */
    private final TextView mboundView7;
    /**
     * Shows imei; one way only.
     */
    private final TextView mboundView8;
    private final TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs on any text change of mboundView1, including changes made by setText in
        // executeBindings, and copies the new text into the current QRInfo's device name.
        @Override
        public void onChange() {
            // Inverse of qrInfo.deviceName
            //         is qrInfo.setDeviceName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // qrInfo
            QRInfo_circuitBreaker qrInfo = mQrInfo;
            // qrInfo != null
            boolean qrInfoJavaLangObjectNull = false;



            // mQrInfo is read once into a local, so a concurrent setQrInfo cannot swap it between
            // the null check and the write; with no QRInfo set, the edit is dropped.
            qrInfoJavaLangObjectNull = (qrInfo) != (null);
            if (qrInfoJavaLangObjectNull) {




                // No dirty bit is set here, so this binding does not rebind because of the edit.
                qrInfo.setDeviceName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView10: the text goes into the current DataReport's sinr_r, and
        // the edit is dropped while no DataReport is set.
        @Override
        public void onChange() {
            // Inverse of dateReport.sinr_r
            //         is dateReport.setSinr_r((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // dateReport
            DataReport dateReport = mDateReport;
            // dateReport != null
            boolean dateReportJavaLangObjectNull = false;



            dateReportJavaLangObjectNull = (dateReport) != (null);
            if (dateReportJavaLangObjectNull) {





                dateReport.setSinr_r(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView3, writing manufacturer_name of the current DataReport.
        @Override
        public void onChange() {
            // Inverse of dateReport.manufacturer_name
            //         is dateReport.setManufacturer_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // dateReport
            DataReport dateReport = mDateReport;
            // dateReport != null
            boolean dateReportJavaLangObjectNull = false;



            dateReportJavaLangObjectNull = (dateReport) != (null);
            if (dateReportJavaLangObjectNull) {





                dateReport.setManufacturer_name(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView4, writing terminal_type.
        @Override
        public void onChange() {
            // Inverse of dateReport.terminal_type
            //         is dateReport.setTerminal_type((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // dateReport
            DataReport dateReport = mDateReport;
            // dateReport != null
            boolean dateReportJavaLangObjectNull = false;



            dateReportJavaLangObjectNull = (dateReport) != (null);
            if (dateReportJavaLangObjectNull) {





                dateReport.setTerminal_type(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView5, writing hardware_version.
        @Override
        public void onChange() {
            // Inverse of dateReport.hardware_version
            //         is dateReport.setHardware_version((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // dateReport
            DataReport dateReport = mDateReport;
            // dateReport != null
            boolean dateReportJavaLangObjectNull = false;



            dateReportJavaLangObjectNull = (dateReport) != (null);
            if (dateReportJavaLangObjectNull) {





                dateReport.setHardware_version(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView6, writing software_version_r.
        @Override
        public void onChange() {
            // Inverse of dateReport.software_version_r
            //         is dateReport.setSoftware_version_r((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // dateReport
            DataReport dateReport = mDateReport;
            // dateReport != null
            boolean dateReportJavaLangObjectNull = false;



            dateReportJavaLangObjectNull = (dateReport) != (null);
            if (dateReportJavaLangObjectNull) {





                dateReport.setSoftware_version_r(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView9, writing iccid.
        @Override
        public void onChange() {
            // Inverse of dateReport.iccid
            //         is dateReport.setIccid((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // dateReport
            DataReport dateReport = mDateReport;
            // dateReport != null
            boolean dateReportJavaLangObjectNull = false;



            dateReportJavaLangObjectNull = (dateReport) != (null);
            if (dateReportJavaLangObjectNull) {





                dateReport.setIccid(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * mapBindings walks root and fills a 15-slot array (indices 0 to 14) with the bound views and
     * the three id views.
     */
    public DeviceStatusItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 0, because no observable fields are tracked, and hands the id
     * views in slots 12 to 14 to the superclass.
     */
    private DeviceStatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate that bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // Forces a first full pass, so every view is filled and the text watchers are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the first-pass bit 0x40; every mask tested in
                // executeBindings includes 0x40, so each view gets rebound.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has flagged work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches a variable id to its setter; for example setVariable(49, 1) calls
        // setNewStatus(1). A value of the wrong type makes the cast throw ClassCastException, and
        // an unknown id returns false without touching any state.
        boolean variableSet = true;
            if (12 == variableId) {
                setBreakerSwitch((java.lang.Integer) variable);
            }
            else if (43 == variableId) {
                setImei((java.lang.String) variable);
            }
            else if (24 == variableId) {
                setDateReport((DataReport) variable);
            }
            else if (1 == variableId) {
                setPRIVACYOPEN((java.lang.Integer) variable);
            }
            else if (58 == variableId) {
                setQrInfo((QRInfo_circuitBreaker) variable);
            }
            else if (49 == variableId) {
                setNewStatus((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBreakerSwitch(java.lang.Integer BreakerSwitch) {
        // Every setter follows the same order: store the value, set its own dirty bit (0x1 here)
        // under the lock, notify observers of the same property id, then schedule a rebind.
        // Setting an equal value again still triggers a rebind.
        this.mBreakerSwitch = BreakerSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setImei(java.lang.String Imei) {
        // Bit 0x2 selects only the IMEI view in executeBindings (mask 0x42).
        this.mImei = Imei;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setDateReport(DataReport DateReport) {
        // Bit 0x4 rebinds the six DataReport text views (mask 0x44).
        this.mDateReport = DateReport;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPRIVACYOPEN(java.lang.Integer PRIVACYOPEN) {
        // Bit 0x8 recomputes only the privacy text, which mask 0x58 shares with qrInfo.
        this.mPRIVACYOPEN = PRIVACYOPEN;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setQrInfo(QRInfo_circuitBreaker QrInfo) {
        // Bit 0x10 rebinds both the device name (mask 0x50) and the privacy text (mask 0x58).
        this.mQrInfo = QrInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setNewStatus(java.lang.Integer NewStatus) {
        // Bit 0x20 recomputes the status text (mask 0x60).
        this.mNewStatus = NewStatus;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the model objects never trigger a
        // rebind; only the setters and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Pending bits are taken and cleared in one locked step, so a setter running during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        java.lang.Integer breakerSwitch = mBreakerSwitch;
        java.lang.String imei = mImei;
        DataReport dateReport = mDateReport;
        java.lang.Integer pRIVACYOPEN = mPRIVACYOPEN;
        QRInfo_circuitBreaker qrInfo = mQrInfo;
        java.lang.Integer newStatus = mNewStatus;
        boolean breakerSwitchJavaLangObjectNull = false;
        java.lang.String dateReportSinrR = null;
        java.lang.String dateReportSoftwareVersionR = null;
        java.lang.String dateReportIccid = null;
        java.lang.String dateReportManufacturerName = null;
        java.lang.String dateReportHardwareVersion = null;
        java.lang.String dateReportTerminalType = null;
        java.lang.Integer qrInfoPrivatemode = null;
        boolean qrInfoPrivatemodeJavaLangObjectNull = false;
        java.lang.String deviceName = null;
        boolean newStatusJavaLangObjectNull = false;
        boolean breakerSwitchInt1 = false;
        java.lang.String statusText = null;
        boolean privacyClosed = false;
        java.lang.String privacyText = null;
        java.lang.String switchText = null;

        // From here on, dirtyFlags is a local working mask: bits 0x80 and above are never set by
        // setters and are added only to steer later branches. For example, 0x2000 means
        // breakerSwitch is non-null and 0x4000 means it is null.
        if ((dirtyFlags & 0x41L) != 0) {
            breakerSwitchJavaLangObjectNull = breakerSwitch == null;
            if ((dirtyFlags & 0x41L) != 0) {
                if(breakerSwitchJavaLangObjectNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // With no DataReport, all six strings stay null and their views are set to null text.
        if ((dirtyFlags & 0x44L) != 0) {

                if (dateReport != null) {
                    // read dateReport.sinr_r
                    dateReportSinrR = dateReport.getSinr_r();
                    // read dateReport.software_version_r
                    dateReportSoftwareVersionR = dateReport.getSoftware_version_r();
                    // read dateReport.iccid
                    dateReportIccid = dateReport.getIccid();
                    // read dateReport.manufacturer_name
                    dateReportManufacturerName = dateReport.getManufacturer_name();
                    // read dateReport.hardware_version
                    dateReportHardwareVersion = dateReport.getHardware_version();
                    // read dateReport.terminal_type
                    dateReportTerminalType = dateReport.getTerminal_type();
                }
        }
        // Mask 0x58 covers PRIVACYOPEN, qrInfo and the first pass, because the privacy text
        // depends on both variables.
        if ((dirtyFlags & 0x58L) != 0) {

                if (qrInfo != null) {
                    // read qrInfo.privatemode
                    qrInfoPrivatemode = qrInfo.getPrivatemode();
                }

                // A missing qrInfo and a missing privatemode both count as null here; bit 0x80 is
                // then left clear.
                qrInfoPrivatemodeJavaLangObjectNull = qrInfoPrivatemode == null;
            if ((dirtyFlags & 0x58L) != 0) {
                if(qrInfoPrivatemodeJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // The device name is read only when qrInfo or the first pass is flagged. A PRIVACYOPEN
            // change alone leaves deviceName null, and view 1 is then left alone, because its
            // update also needs 0x50.
            if ((dirtyFlags & 0x50L) != 0 && qrInfo != null) {
                // read qrInfo.deviceName
                deviceName = qrInfo.getDeviceName();
            }
        }
        // Bit 0x200 is added for a non-null newStatus and 0x400 for a null one; only 0x200 is
        // tested further on.
        if ((dirtyFlags & 0x60L) != 0) {
            newStatusJavaLangObjectNull = newStatus == null;
            if ((dirtyFlags & 0x60L) != 0) {
                if(newStatusJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if (((dirtyFlags & 0x2000L) != 0)) {
                // Reached only for a non-null breakerSwitch: 1 gives true, while 0 or 2 give
                // false.
                breakerSwitchInt1 = ViewDataBinding.safeUnbox(breakerSwitch) == 1;
        }
        if (((dirtyFlags & 0x200L) != 0)) {
                // Reached only for a non-null newStatus: for example, 1 gives "在线" and 0 gives
                // "离线".
                boolean newStatusInt1 = ViewDataBinding.safeUnbox(newStatus) == 1;
                if((dirtyFlags & 0x200L) != 0) {
                    if(newStatusInt1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                statusText = (newStatusInt1)?("在线"):("离线");
        }
        // Runs only when privatemode is non-null (bit 0x80); otherwise privacyClosed stays false
        // here.
        if (((dirtyFlags & 0x80L) != 0)) {
                // compares the Integer references, as the layout expression does
                privacyClosed = qrInfoPrivatemode != pRIVACYOPEN;
        }
        if ((dirtyFlags & 0x58L) != 0) {

                // A missing qrInfo or privatemode forces privacyClosed to true, so the view shows
                // "关闭".
                if(qrInfoPrivatemodeJavaLangObjectNull) {
                    privacyClosed = true;
                }
                if((dirtyFlags & 0x58L) != 0) {
                    if(privacyClosed) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // privacyClosed true gives "关闭", false gives "开启".
                privacyText = (privacyClosed)?("关闭"):("开启");
        }
        // A null newStatus leaves statusText null from the block above and then sets it to "未激活".
        // When neither newStatus nor the first pass is flagged, statusText is null, and view 7 is
        // not updated at all.
        if ((dirtyFlags & 0x60L) != 0) {
                if(newStatusJavaLangObjectNull) {
                    statusText = "未激活";
                }
        }
        else {
                statusText = null;
        }
        // For example, breakerSwitch 1 or null gives "分闸", while 0 gives "合闸".
        if ((dirtyFlags & 0x41L) != 0) {
                // a missing breaker state is shown as open
                boolean switchOpen = breakerSwitchJavaLangObjectNull ? true : breakerSwitchInt1;
                if((dirtyFlags & 0x41L) != 0) {
                    if(switchOpen) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                switchText = (switchOpen)?("分闸"):("合闸");
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, deviceName);
        }
        // The watchers are installed only on the first pass; each one gets the matching inverse
        // listener, so edits in views 1, 3, 4, 5, 6, 9 and 10 reach the model.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // The six DataReport views are always updated together; with a null dateReport they all
        // receive null text.
        if ((dirtyFlags & 0x44L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, dateReportSinrR);
            TextViewBindingAdapter.setText(this.mboundView3, dateReportManufacturerName);
            TextViewBindingAdapter.setText(this.mboundView4, dateReportTerminalType);
            TextViewBindingAdapter.setText(this.mboundView5, dateReportHardwareVersion);
            TextViewBindingAdapter.setText(this.mboundView6, dateReportSoftwareVersionR);
            TextViewBindingAdapter.setText(this.mboundView9, dateReportIccid);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, privacyText);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, switchText);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, statusText);
        }
        // The IMEI string is shown as given, without conversion.
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, imei);
        }
    }
    // dirty flag
    // bits 0x1..0x20: breakerSwitch, imei, dateReport, PRIVACYOPEN, qrInfo, newStatus; 0x40: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
