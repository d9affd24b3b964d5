/*
 * Two-way binding between a screen's text views and a QRInfo_circuitBreaker held in the
 * MutableLiveData of a QRInfoViewModel. executeBindings reads that value and walks the first
 * element of each nested list (closing plate, BLE device, NB device, NB card, WiFi device) to fill
 * twelve text views. Nine InverseBindingListener fields copy user edits back into the same
 * objects. The mDirtyFlags bitmask, always touched under synchronized(this), is the shared state:
 * invalidateAll, setQrInfoViewModel and onChangeQrInfoViewModelLiveData set bits, and
 * executeBindings reads and clears them. The constructor maps views, clears their tags and calls
 * invalidateAll, so the first pass both fills the text and installs the watchers.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.binding.viewModel.QRInfoViewModel;
import net.dalvovel.nb.bean.channel.BLEDevice;
import net.dalvovel.nb.bean.channel.NBCard;
import net.dalvovel.nb.bean.channel.NBCardPK;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.channel.WifiDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;

/**
 * Concrete binding for the QR result layout; it adds the expression-bound views and listeners to
 * the views its superclass already exposes by id.
 */
public class ActivityQrResultBindingImpl extends ActivityQrResultBinding  {

    /**
     * Null because the layout includes no sub-layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; ids take slots
     * 13 to 35, and slots 0 to 12 hold the views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 13);
        sViewsWithIds.put(R.id.iv_back, 14);
        sViewsWithIds.put(R.id.iv_delete, 15);
        sViewsWithIds.put(R.id.tv_tip, 16);
        sViewsWithIds.put(R.id.ll_device, 17);
        sViewsWithIds.put(R.id.ll_wifi, 18);
        sViewsWithIds.put(R.id.ll_carrier, 19);
        sViewsWithIds.put(R.id.ll_nbImei, 20);
        sViewsWithIds.put(R.id.tv_nbImei, 21);
        sViewsWithIds.put(R.id.ll_nbICCID, 22);
        sViewsWithIds.put(R.id.ll_nb_card, 23);
        sViewsWithIds.put(R.id.ll_ble, 24);
        sViewsWithIds.put(R.id.tv_ble, 25);
        sViewsWithIds.put(R.id.ll_circuitBreaker, 26);
        sViewsWithIds.put(R.id.tv_breakerName, 27);
        sViewsWithIds.put(R.id.ll_closingPlate, 28);
        sViewsWithIds.put(R.id.ll_position, 29);
        sViewsWithIds.put(R.id.pickerView, 30);
        sViewsWithIds.put(R.id.tv_addDevice, 31);
        sViewsWithIds.put(R.id.tv_QRCode, 32);
        sViewsWithIds.put(R.id.et_content, 33);
        sViewsWithIds.put(R.id.btn_generate, 34);
        sViewsWithIds.put(R.id.img_qrcode, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views bound by expression that have no id of their own, so this class can reach them only
     * through these fields; the number in each name is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener etDeviceNameandroidTextAttrChanged = new InverseBindingListener() {
        // Called on each text change in etDeviceName once executeBindings has installed the
        // watcher; it copies the text into qrInfo.deviceName. The edit is dropped if the view
        // model, its live data or the live data's value is null. No setValue is called on the live
        // data here, so the edit sets no dirty flag and schedules no rebind.
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().deviceName
            String textString = TextViewBindingAdapter.getTextString(etDeviceName);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        qrInfo.setDeviceName(textString);
                    }
                }
            }
        }
    };
    /**
     * Copies etImsi's text into the imsi of the first NBCard of the first closing plate. Each step
     * along view model, live data, value, plate list, plate, card list and card is checked for
     * null, and a null at any step drops the edit.
     */
    private InverseBindingListener etImsiandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().closingPlateList.get(0).nbCardList.get(0).imsi
            String textString = TextViewBindingAdapter.getTextString(etImsi);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<QRInfo_closingPlate> closingPlateList = qrInfo.getClosingPlateList();
                        if (closingPlateList != null) {
                            QRInfo_closingPlate plate = closingPlateList.get(0);
                            if (plate != null) {
                                List<NBCard> nbCardList = plate.getNbCardList();
                                if (nbCardList != null) {
                                    NBCard card = nbCardList.get(0);
                                    if (card != null) {
                                        card.setImsi(textString);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Same walk as the imsi listener, but for etMsisdn; it ends at the first NBCard of the first
     * closing plate and sets its msisdn.
     */
    private InverseBindingListener etMsisdnandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().closingPlateList.get(0).nbCardList.get(0).msisdn
            String textString = TextViewBindingAdapter.getTextString(etMsisdn);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<QRInfo_closingPlate> closingPlateList = qrInfo.getClosingPlateList();
                        if (closingPlateList != null) {
                            QRInfo_closingPlate plate = closingPlateList.get(0);
                            if (plate != null) {
                                List<NBCard> nbCardList = plate.getNbCardList();
                                if (nbCardList != null) {
                                    NBCard card = nbCardList.get(0);
                                    if (card != null) {
                                        card.setMsisdn(textString);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView10's text into mac_all of the first entry of bleDeviceList. That list hangs
     * directly off qrInfo, not off a closing plate, which matches how executeBindings reads it.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().bleDeviceList.get(0).mac_all
            String textString = TextViewBindingAdapter.getTextString(mboundView10);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<BLEDevice> bleDeviceList = qrInfo.getBleDeviceList();
                        if (bleDeviceList != null) {
                            BLEDevice device = bleDeviceList.get(0);
                            if (device != null) {
                                device.setMac_all(textString);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes mboundView12's text into the closingPlate string of the first closing plate itself,
     * one level shallower than the card and device listeners.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().closingPlateList.get(0).closingPlate
            String textString = TextViewBindingAdapter.getTextString(mboundView12);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<QRInfo_closingPlate> closingPlateList = qrInfo.getClosingPlateList();
                        if (closingPlateList != null) {
                            QRInfo_closingPlate plate = closingPlateList.get(0);
                            if (plate != null) {
                                plate.setClosingPlate(textString);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into the wifiName of the first WifiDevice under the first closing
     * plate, dropping the edit on any null link.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().closingPlateList.get(0).wifiDeviceList.get(0).wifiName
            String textString = TextViewBindingAdapter.getTextString(mboundView4);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<QRInfo_closingPlate> closingPlateList = qrInfo.getClosingPlateList();
                        if (closingPlateList != null) {
                            QRInfo_closingPlate plate = closingPlateList.get(0);
                            if (plate != null) {
                                List<WifiDevice> wifiDeviceList = plate.getWifiDeviceList();
                                if (wifiDeviceList != null) {
                                    WifiDevice device = wifiDeviceList.get(0);
                                    if (device != null) {
                                        device.setWifiName(textString);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView5's text straight into qrInfo.carrierID; only the view model, live data and
     * value need to be non-null.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().carrierID
            String textString = TextViewBindingAdapter.getTextString(mboundView5);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        qrInfo.setCarrierID(textString);
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into the imei of the first NBDevice under the first closing plate.
     * It is the write-back partner of the value executeBindings stores in qrInfoNbCardListGetImei.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().closingPlateList.get(0).nbDeviceList.get(0).imei
            String textString = TextViewBindingAdapter.getTextString(mboundView6);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<QRInfo_closingPlate> closingPlateList = qrInfo.getClosingPlateList();
                        if (closingPlateList != null) {
                            QRInfo_closingPlate plate = closingPlateList.get(0);
                            if (plate != null) {
                                List<NBDevice> nbDeviceList = plate.getNbDeviceList();
                                if (nbDeviceList != null) {
                                    NBDevice device = nbDeviceList.get(0);
                                    if (device != null) {
                                        device.setImei(textString);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Deepest write-back path: it reaches the first NBCard of the first closing plate, then its
     * NBCardPK, and sets iccid only if that key object is non-null too.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of qrInfoViewModel.liveData.getValue().closingPlateList.get(0).nbCardList.get(0).nbCardPK.iccid
            String textString = TextViewBindingAdapter.getTextString(mboundView7);
            QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
            if (qrInfoViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = qrInfoViewModel.getLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker qrInfo = liveData.getValue();
                    if (qrInfo != null) {
                        List<QRInfo_closingPlate> closingPlateList = qrInfo.getClosingPlateList();
                        if (closingPlateList != null) {
                            QRInfo_closingPlate plate = closingPlateList.get(0);
                            if (plate != null) {
                                List<NBCard> nbCardList = plate.getNbCardList();
                                if (nbCardList != null) {
                                    NBCard card = nbCardList.get(0);
                                    if (card != null) {
                                        NBCardPK nbCardPK = card.getNbCardPK();
                                        if (nbCardPK != null) {
                                            nbCardPK.setIccid(textString);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings scans the root's view tree into an array of 36 slots, 0 through 35: tagged views
     * fill 0 to 12 and sViewsWithIds places id-only views in 13 to 35.
     */
    public ActivityQrResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 is the number of observable local fields, the live data later registered under
     * local id 0. The array casts must follow the superclass constructor's parameter order, or a
     * view would be stored in the wrong field or fail its cast.
     */
    private ActivityQrResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[34]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (cn.jeesoft.widget.pickerview.CharacterPickerView) bindings[30]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[16]
            );
        // Binding tags set on views for mapBindings are cleared once the views are stored, so they
        // do not stay on the views as tags for app code to see.
        this.etDeviceName.setTag(null);
        this.etImsi.setTag(null);
        this.etMsisdn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the initial-binding bit and schedules the first executeBindings, which fills the
        // text and installs every watcher.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, so earlier bits are dropped. Nothing is lost:
     * executeBindings tests 0x7 for values, and 0x4 alone passes that test. For example, pending
     * flags 0x2 become 0x4, and the next pass still rereads all values and also reinstalls the
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is waiting for executeBindings. The check is done under the
     * same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when a variable is set by id; 59 is the only id this binding accepts.
     * Any other id returns false and leaves state unchanged. A non-null value that is not a
     * QRInfoViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setQrInfoViewModel((QRInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x2 is set, so a pass that sees the bit also sees the new
     * model. notifyPropertyChanged(59) tells callbacks registered on this binding. A null model is
     * accepted: the next pass unregisters the live data and sets null text on every bound view,
     * which leaves them empty.
     */
    @Override
    public void setQrInfoViewModel(@Nullable QRInfoViewModel QrInfoViewModel) {
        this.mQrInfoViewModel = QrInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Local field 0 is the live data that executeBindings registers with
     * updateLiveDataRegistration(0, ...). A true return makes the base class schedule a rebind;
     * unknown local ids return false and trigger nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQrInfoViewModelLiveData((androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker>) object, fieldId);
        }
        return false;
    }
    /**
     * Live data value changes arrive here with fieldId 0, which sets bit 0x1 and asks for a
     * rebind. Any other fieldId returns false without touching the flags.
     */
    private boolean onChangeQrInfoViewModelLiveData(androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker> QrInfoViewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. The flags are copied and zeroed under the lock first, so a change
     * that arrives during the pass sets fresh bits and schedules another pass rather than being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String qrInfoIccid = null;
        java.lang.String qrInfoNbCardListGetImei = null;
        java.lang.String qrClosingPlate = null;
        java.lang.String qrInfoWifiDeviceListGetWifiName = null;
        java.lang.String qrInfoModelType = null;
        java.lang.String qrInfoNbCardListGetMsisdn = null;
        java.lang.String qrInfoCarrierID = null;
        java.util.List<net.dalvovel.nb.bean.channel.NBDevice> qrInfoNbDeviceList = null;
        net.dalvovel.duobao.bean.binding.viewModel.QRInfoViewModel qrInfoViewModel = mQrInfoViewModel;
        androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker> qrInfoViewModelLiveData = null;
        java.util.List<net.dalvovel.nb.bean.channel.BLEDevice> qrInfoBleDeviceList = null;
        java.util.List<net.dalvovel.nb.bean.channel.WifiDevice> qrInfoWifiDeviceList = null;
        net.dalvovel.nb.bean.qr.QRInfo_closingPlate qrInfoClosingPlateListGet0 = null;
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker qrInfo = null;
        java.util.List<net.dalvovel.nb.bean.channel.NBCard> qrInfoNbCardList = null;
        java.util.List<net.dalvovel.nb.bean.qr.QRInfo_closingPlate> qrInfoClosingPlateList = null;
        java.lang.String qrInfoBreakerName = null;
        java.lang.String qrInfoMac_all = null;
        net.dalvovel.nb.bean.channel.BLEDevice qrInfoBleDeviceListGet0 = null;
        java.lang.String qrInfoImsi = null;
        net.dalvovel.nb.bean.channel.NBCard qrInfoNbCardListGet0 = null;
        java.lang.String qrInfoDeviceName = null;
        net.dalvovel.nb.bean.channel.WifiDevice qrInfoWifiDeviceListGet0 = null;
        java.lang.String qrInfoProductType_r = null;
        net.dalvovel.nb.bean.channel.NBDevice qrInfoNbDeviceListGet0 = null;
        net.dalvovel.nb.bean.channel.NBCardPK qrInfoNbCardListGet0NbCardPK = null;

        // The mask 0x7 covers all three bits, so every reason to rebind rereads the whole object
        // graph. With dirtyFlags 0x1 (live data changed), 0x1 & 0x7 = 0x1, which is non-zero, so
        // the full read below still runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // Every local above starts as null, and each read below runs only when its source
                // is non-null. A null at any level leaves the values below it null.
                if (qrInfoViewModel != null) {
                    // read QrInfoViewModel.liveData
                    qrInfoViewModelLiveData = qrInfoViewModel.getLiveData();
                }
                // Runs on every pass because the view model may have been replaced. Registering
                // under local id 0 replaces any earlier live data observation, and passing null
                // removes it, so an old model's changes no longer reach onFieldChange.
                updateLiveDataRegistration(0, qrInfoViewModelLiveData);


                if (qrInfoViewModelLiveData != null) {
                    // read QrInfoViewModel.liveData.getValue()
                    qrInfo = qrInfoViewModelLiveData.getValue();
                }


                // All seven top-level values come from the current live data value at once. When
                // qrInfo is null, they and every nested value stay null.
                if (qrInfo != null) {
                    // read qrInfo.circuitBreaker
                    qrInfoBreakerName = qrInfo.getCircuitBreaker();
                    // read qrInfo.productType_r
                    qrInfoProductType_r = qrInfo.getProductType_r();
                    // read qrInfo.deviceName
                    qrInfoDeviceName = qrInfo.getDeviceName();
                    // read qrInfo.closingPlateList
                    qrInfoClosingPlateList = qrInfo.getClosingPlateList();
                    // read qrInfo.carrierID
                    qrInfoCarrierID = qrInfo.getCarrierID();
                    // read qrInfo.modelType
                    qrInfoModelType = qrInfo.getModelType();
                    // read qrInfo.bleDeviceList
                    qrInfoBleDeviceList = qrInfo.getBleDeviceList();
                }


                // Each get(0) below is guarded against a null or empty list, so an empty
                // closingPlateList, bleDeviceList, nbDeviceList, nbCardList or wifiDeviceList
                // leaves its views empty.
                if (qrInfoClosingPlateList != null && !qrInfoClosingPlateList.isEmpty()) {
                    // read qrInfo.closingPlateList.get(0)
                    qrInfoClosingPlateListGet0 = qrInfoClosingPlateList.get(0);
                }
                if (qrInfoBleDeviceList != null && !qrInfoBleDeviceList.isEmpty()) {
                    // read qrInfo.bleDeviceList.get(0)
                    qrInfoBleDeviceListGet0 = qrInfoBleDeviceList.get(0);
                }


                // The closing plate's own text and its three child lists are read together. When
                // the plate is absent, all of them stay null.
                if (qrInfoClosingPlateListGet0 != null) {
                    // read qrInfo.closingPlateList.get(0).closingPlate
                    qrClosingPlate = qrInfoClosingPlateListGet0.getClosingPlate();
                    // read qrInfo.closingPlateList.get(0).nbDeviceList
                    qrInfoNbDeviceList = qrInfoClosingPlateListGet0.getNbDeviceList();
                    // read qrInfo.closingPlateList.get(0).nbCardList
                    qrInfoNbCardList = qrInfoClosingPlateListGet0.getNbCardList();
                    // read qrInfo.closingPlateList.get(0).wifiDeviceList
                    qrInfoWifiDeviceList = qrInfoClosingPlateListGet0.getWifiDeviceList();
                }
                // The BLE MAC comes from the first BLE device only; any later entries in the list
                // are never shown.
                if (qrInfoBleDeviceListGet0 != null) {
                    // read qrInfo.bleDeviceList.get(0).mac_all
                    qrInfoMac_all = qrInfoBleDeviceListGet0.getMac_all();
                }
                // Only the first element of each child list is ever shown; an empty list is
                // handled the same way as a missing one.
                if (qrInfoNbDeviceList != null && !qrInfoNbDeviceList.isEmpty()) {
                    // read qrInfo.closingPlateList.get(0).nbDeviceList.get(0)
                    qrInfoNbDeviceListGet0 = qrInfoNbDeviceList.get(0);
                }
                if (qrInfoNbCardList != null && !qrInfoNbCardList.isEmpty()) {
                    // read qrInfo.closingPlateList.get(0).nbCardList.get(0)
                    qrInfoNbCardListGet0 = qrInfoNbCardList.get(0);
                }
                if (qrInfoWifiDeviceList != null && !qrInfoWifiDeviceList.isEmpty()) {
                    // read qrInfo.closingPlateList.get(0).wifiDeviceList.get(0)
                    qrInfoWifiDeviceListGet0 = qrInfoWifiDeviceList.get(0);
                }


                // The imei read here comes from the NB device list, although the local that holds
                // it is named qrInfoNbCardListGetImei.
                if (qrInfoNbDeviceListGet0 != null) {
                    // read qrInfo.closingPlateList.get(0).nbDeviceList.get(0).imei
                    qrInfoNbCardListGetImei = qrInfoNbDeviceListGet0.getImei();
                }
                // The imsi, msisdn and key object are read from the same first card, so they
                // always come from the same NBCard.
                if (qrInfoNbCardListGet0 != null) {
                    // read qrInfo.closingPlateList.get(0).nbCardList.get(0).imsi
                    qrInfoImsi = qrInfoNbCardListGet0.getImsi();
                    // read qrInfo.closingPlateList.get(0).nbCardList.get(0).msisdn
                    qrInfoNbCardListGetMsisdn = qrInfoNbCardListGet0.getMsisdn();
                    // read qrInfo.closingPlateList.get(0).nbCardList.get(0).nbCardPK
                    qrInfoNbCardListGet0NbCardPK = qrInfoNbCardListGet0.getNbCardPK();
                }
                if (qrInfoWifiDeviceListGet0 != null) {
                    // read qrInfo.closingPlateList.get(0).wifiDeviceList.get(0).wifiName
                    qrInfoWifiDeviceListGetWifiName = qrInfoWifiDeviceListGet0.getWifiName();
                }


                // The iccid sits one level below the card, inside its NBCardPK, so a card without
                // a key shows no iccid even when imsi and msisdn are present.
                if (qrInfoNbCardListGet0NbCardPK != null) {
                    // read qrInfo.closingPlateList.get(0).nbCardList.get(0).nbCardPK.iccid
                    qrInfoIccid = qrInfoNbCardListGet0NbCardPK.getIccid();
                }
        }
        // Uses the same mask as the read block, so every pass pushes all twelve values, including
        // unchanged ones. TextViewBindingAdapter.setText skips a view whose text already has the
        // same contents, so a pass started by a user's own edit does not reset that field or move
        // its cursor.
        if ((dirtyFlags & 0x7L) != 0) {

            // Three edit fields from the superclass (etDeviceName, etImsi, etMsisdn) and nine
            // unnamed text views are filled here. mboundView1, mboundView11 and mboundView2 are
            // display-only and get no write-back watcher below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDeviceName, qrInfoDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etImsi, qrInfoImsi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMsisdn, qrInfoNbCardListGetMsisdn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, qrInfoProductType_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, qrInfoMac_all);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, qrInfoBreakerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, qrClosingPlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, qrInfoModelType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, qrInfoWifiDeviceListGetWifiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, qrInfoCarrierID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, qrInfoNbCardListGetImei);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, qrInfoIccid);
        }
        // Watchers are installed only when the initial-binding bit 0x4 is set, that is on the
        // first pass or after invalidateAll. Each call replaces the watcher set on that view
        // before, so repeated invalidateAll calls do not stack duplicate listeners. Later passes
        // caused only by bits 0x1 or 0x2 leave the installed watchers in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each watcher passes null for the before, on and after text callbacks and supplies
            // only the inverse listener, so a text change only runs that field's write-back into
            // the view model's current value.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDeviceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDeviceNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImsi, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etImsiandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMsisdn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMsisdnandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): qrInfoViewModel.liveData
        flag 1 (0x2L): qrInfoViewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
