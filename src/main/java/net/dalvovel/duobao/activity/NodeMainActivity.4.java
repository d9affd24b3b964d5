package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.st.BlueSTSDK.Node;
import java.util.ArrayList;
import java.util.Date;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;
import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;
import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.database.entity.Event_protect_trip;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurAlarm;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurOverlimit;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurRecord;
import net.dalvovel.duobao.database.manager.DBEngine_Gaojing;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectSelfcheck;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectTrip;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Rail;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.viewmodel.EventAftercurAlarmViewModel;
import net.dalvovel.duobao.viewmodel.EventAftercurOverlimitViewModel;
import net.dalvovel.duobao.viewmodel.EventAftercurRecordViewModel;
import net.dalvovel.duobao.viewmodel.EventAlarmViewModel;
import net.dalvovel.duobao.viewmodel.EventProtectSelfTestViewModel;
import net.dalvovel.duobao.viewmodel.EventProtectTripViewModel;
import net.dalvovel.duobao.viewmodel.OnObserverAdapter;
import net.dalvovel.duobao.viewmodel.ParamDeviceInfoViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

import org.greenrobot.eventbus.EventBus;

public class NodeMainActivity extends AppCompatActivity {
    private final static String TAG = NodeMainActivity.class.getSimpleName();
    private boolean bNest;

    private Toolbar toolbar;
    private EditText edtName;
    private FrameLayout fl_context;

    private ArrayList<BaseFragment> mBaseFragments;


    AppDialogLoader loader;
    DatabaseUtils httpUtils;
    AddNodeActivity.NodeBaseInfo baseInfo;
    private Node mNode = null;
    private String devAlias;
    private String devType = "未知设备";
    private String commAddr=null;//通信地址;

    //数据库操作类
    public DBEngine_Gaojing dbEngineGaojing;
    public DBEngine_AftercurOverlimit dbEngineAftercurOverlimit;
    public DBEngine_AftercurAlarm dbEngineAftercurAlarm;
    public DBEngine_AftercurRecord dbEngineAftercurRecord;
    public DBEngine_ProtectSelfcheck dbEngineProtectSelfcheck;
    public DBEngine_ProtectTrip dbEngineProtectTrip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before super.onCreate() builds the window; moving
        // this later makes the request fail.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
        initLisenter();

        // The launching intent must carry a "baseInfo" extra; without extras this line throws
        // before anything else is set up.
        baseInfo = (AddNodeActivity.NodeBaseInfo) getIntent().getExtras().get("baseInfo");
        bNest = false;

        // The alias comes from the node already registered in the application's meter tree under
        // this address, so that node must exist before this screen opens.
        devAlias = ((JtdlApplication) getApplication()).meterRootClass.getMyNode(baseInfo.devAddr).getAlias();
        // Only these three node types get a specific title; any other type keeps the default
        // "未知设备" title.
        if(baseInfo.type.name().equalsIgnoreCase(Node.Type.RAIL_METER.name()))
            devType="轨测电表";
        else if(baseInfo.type.name().equalsIgnoreCase(Node.Type.SINGLE_METER.name()))
            devType="单路用采";
        else if(baseInfo.type.name().equalsIgnoreCase(Node.Type.LEXING_METER.name()))
            devType="乐鑫模块";

        toolbar.setTitle(devType);
        edtName.setText(devAlias);

        loader = AppDialogLoader.getLoader(this);
        httpUtils=DatabaseUtils.newInstance(getApplicationContext());

        fl_context=(FrameLayout) findViewById(R.id.fl_context);

        //注册EventBus，接收广播数据
        EventBus.getDefault().register(this);

        //进入activity后，先检查map中是否存在已经连接好的节点信息
        mNode=Utils.getNodeByTag(baseInfo.devAddr);

        // Fragments are built only when a live node is already in the map for this address.
        // Otherwise the screen starts empty and waits for ConnectNode().
        if(mNode!=null){
            //若实例化成功，则加载初始页面
            initFragment();
        }

        // Init the connection to the device

        ConnectNode();

        ParamDeviceInfoViewModel paramDeviceInfoViewModel=(ParamDeviceInfoViewModel)ViewModelHelper.getViewModel(this,ParamDeviceInfoViewModel.class);
        ViewModelHelper.ParamDeviceInfoObserve(this,baseInfo.devAddr,new OnObserverAdapter(){
            // The settings fragment is looked up once, when this observer is created. If the
            // fragment list has no SettingFragment_Rail at that moment, every callback below only
            // records the value and skips the UI update.
            private final SettingFragment_Rail fragment=(SettingFragment_Rail) Utils.getFragment(mBaseFragments,SettingFragment_Rail.class);
            @Override
            public void onCommAddrObserver(@NonNull Node node, String newVal) {
                super.onCommAddrObserver(node, newVal);
                // The latest communication address is kept even when no settings fragment exists
                // to show it.
                commAddr=newVal;
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","通信地址",newVal, Constant.TargetDataEnum.TARGET_COMMADDR);
            }

            @Override
            public void onBaudRateObserver(@NonNull Node node, String newVal) {
                super.onBaudRateObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","波特率",newVal, Constant.TargetDataEnum.TARGET_BAUD_RATE);
            }

            @Override
            public void onProtocolVersionObserver(@NonNull Node node, String newVal) {
                super.onProtocolVersionObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","协议版本号",newVal, Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION);
            }

            @Override
            public void onDeviceNumberObserver(@NonNull Node node, String newVal) {
                super.onDeviceNumberObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","设备号",newVal, Constant.TargetDataEnum.TARGET_DEVICE_NUMBER);
            }

            @Override
            public void onDeviceTypeObserver(@NonNull Node node, String newVal) {
                super.onDeviceTypeObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","设备型号",newVal, Constant.TargetDataEnum.TARGET_DEVICE_TYPE);
            }

            @Override
            public void onAMCNumberObserver(@NonNull Node node, String newVal) {
                super.onAMCNumberObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","资产管理编号",newVal, Constant.TargetDataEnum.TARGET_AMC_NUMBER);
            }

            @Override
            public void onDataOfManufactureObserver(@NonNull Node node, String newVal) {
                super.onDataOfManufactureObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","生产日期",newVal, Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE);
            }

            @Override
            public void onFactoryCodeObserver(@NonNull Node node, String newVal) {
                super.onFactoryCodeObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","工厂代码",newVal, Constant.TargetDataEnum.TARGET_FACTORY_CODE);
            }

            @Override
            public void onFirmwareVersionObserver(@NonNull Node node, String newVal) {
                super.onFirmwareVersionObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","固件版本号",newVal, Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION);
            }

            @Override
            public void onHardwareVersionObserver(@NonNull Node node, String newVal) {
                super.onHardwareVersionObserver(node, newVal);
                if(fragment!=null)
                    fragment.updateNotifyChange("设备参数","硬件版本号",newVal, Constant.TargetDataEnum.TARGET_HARDWARE_VERSION);
            }
        });

        //告警事件订阅
        ViewModelHelper.EventAlarmObserve(this, baseInfo.devAddr, new OnObserverAdapter() {
            @Override
            public void onEventAlarmValObserver(@NonNull EventAlarmViewModel eventAlarmViewModel, SparseArray<EventAlarmViewModel.EventAlarmStruct> sparseArray) {
                super.onEventAlarmValObserver(eventAlarmViewModel,sparseArray);
                // Entries are walked in SparseArray key order, which is ascending. The key is the
                // "last N-th" event index reported by the device.
                for(int i=0;i<sparseArray.size();i++)
                {
                    int num=sparseArray.keyAt(i);
                    EventAlarmViewModel.EventAlarmStruct struct=sparseArray.get(num);
                    // Device timestamps carry a two-digit year counted from 2000 and a 1-based
                    // month. java.util.Date wants years since 1900 and a 0-based month, so year
                    // 23, month 5 becomes new Date(123, 4, ...), which is May 2023. A null device
                    // time gives a null Date.
                    Event_GaoJing gaojing=new Event_GaoJing(struct.gatePosChange,
                            struct.changeReason.getType(),
                            struct.faultPhase,
                            struct.happenTime==null?null:new Date(struct.happenTime.year+2000-1900,struct.happenTime.month-1,struct.happenTime.day,struct.happenTime.hour,struct.happenTime.min,struct.happenTime.sec),
                            struct.afterCurrentBeforeChange,
                            struct.phaseAVolBeforeChange,
                            struct.phaseBVolBeforeChange,
                            struct.phaseCVolBeforeChange,
                            struct.phaseACurBeforeChange,
                            struct.phaseBCurBeforeChange,
                            struct.phaseCCurBeforeChange,
                            struct.directOfCurrent);
                    //信息存盘
                    try {
                        // The last happen time is advanced only after the row is stored, so a
                        // failed insert leaves the previous mark in place.
                        if(true==dbEngineGaojing.InsertGaojingEvents(new Event_GaoJing[]{gaojing})){
                            eventAlarmViewModel.setLastHappenTime(gaojing.getHappenTime());
                            Log.e(TAG,"插入上"+num+"次剩余电流告警事件记录成功："+gaojing.toString());
                        }else{
                            Log.e(TAG,"插入上"+num+"次剩余电流告警事件记录失败："+gaojing.toString());

                        }
                        // Progress counts down from the maximum by event index. With max 10, index
                        // 10 gives progress 1 and index 1 gives 10, so index 1 is the final step
                        // and closes the dialog.
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        if(num==1)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The array is cleared once it has been consumed, so a later notification with the
                // same array does not insert these events again.
                sparseArray.clear();
            }
        });

        //剩余电流越限事件订阅
        ViewModelHelper.EventAftercurOverlimitObserve(this, baseInfo.devAddr, new OnObserverAdapter() {

            @Override
            public void onEventAftercurOverlimitObserver(@NonNull EventAftercurOverlimitViewModel eventAftercurOverlimitViewModel
                    , SparseArray<EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct> sparseArray) {
                super.onEventAftercurOverlimitObserver(eventAftercurOverlimitViewModel, sparseArray);
                for(int i=0;i<sparseArray.size();i++){
                    int num=sparseArray.keyAt(i);
                    EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct struct=sparseArray.get(num);
                    // Begin and end times use the same two-digit-year and 1-based-month conversion
                    // as the alarm events; either one may be null on its own.
                    Event_Aftercur_overlimit aftercur=new Event_Aftercur_overlimit(struct.aftercurPhase,
                            struct.aftercurValue,
                            struct.beginTime==null?null:new Date(struct.beginTime.year+2000-1900,struct.beginTime.month-1,struct.beginTime.day,struct.beginTime.hour,struct.beginTime.min,struct.beginTime.sec),
                            struct.endTime==null?null:new Date(struct.endTime.year+2000-1900,struct.endTime.month-1,struct.endTime.day,struct.endTime.hour,struct.endTime.min,struct.endTime.sec));
                    //信息存盘
                    try {
                        if(true==dbEngineAftercurOverlimit.InsertAftercurOverlimitEvents(aftercur)){
                            // The stored begin time, not the end time, becomes this view model's
                            // last happen time.
                            eventAftercurOverlimitViewModel.setLastHappenTime(aftercur.getBeginTime());
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流越限事件记录成功："+aftercur.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流越限事件记录失败："+aftercur.toString());

                        }
                        // The progress formula matches the one used for alarm events: max minus
                        // index plus one.
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        if(1==num)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // A current number of -1 forces the dialog to full progress and closes it, even
                // when this batch held no entry with index 1.
                if(-1==eventAftercurOverlimitViewModel.getCurNum()) {
                    DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress());
                    DialogEventDownload.finishProgress(true);
                }
                sparseArray.clear();
            }
        });

        //剩余电流报警事件订阅
        ViewModelHelper.EventAftercurAlarmObserve(this, baseInfo.devAddr, new OnObserverAdapter() {
            @Override
            public void onEventAftercurAlarmValObserver(@NonNull EventAftercurAlarmViewModel eventAftercurAlarmViewModel,
                                                        SparseArray<EventAftercurAlarmViewModel.EventAftercurAlarmStruct> sparseArray) {
                super.onEventAftercurAlarmValObserver(eventAftercurAlarmViewModel,sparseArray);
                for(int i=0;i<sparseArray.size();i++)
                {
                    int num=sparseArray.keyAt(i);
                    EventAftercurAlarmViewModel.EventAftercurAlarmStruct struct=sparseArray.get(num);
                    // This entity holds only begin and end times, each converted from a two-digit
                    // year and 1-based month, or null.
                    Event_Aftercur_alarm alarm=new Event_Aftercur_alarm(struct.beginTime==null?null:new Date(struct.beginTime.year+2000-1900,struct.beginTime.month-1,struct.beginTime.day,struct.beginTime.hour,struct.beginTime.min,struct.beginTime.sec),
                            struct.endTime==null?null:new Date(struct.endTime.year+2000-1900,struct.endTime.month-1,struct.endTime.day,struct.endTime.hour,struct.endTime.min,struct.endTime.sec));
                    //信息存盘
                    try {
                        if(true==dbEngineAftercurAlarm.InsertAftercurAlarmEvents(alarm)){
                            eventAftercurAlarmViewModel.setLastHappenTime(alarm.getBeginTime());
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流报警事件记录成功："+alarm.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流报警事件记录失败："+alarm.toString());

                        }
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        if(1==num)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // A current number of -1 fills and closes the progress dialog here too, whatever
                // indexes this batch held.
                if(-1==eventAftercurAlarmViewModel.getCurNum()) {
                    DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress());
                    DialogEventDownload.finishProgress(true);
                }
                // The array is cleared after the batch so the same alarm entries are not written
                // twice.
                sparseArray.clear();
            }
        });

        //剩余电流记录事件订阅
        ViewModelHelper.EventAftercurRecordObserve(this, baseInfo.devAddr, new OnObserverAdapter() {
            @Override
            public void onEventAftercurRecordObserver(@NonNull EventAftercurRecordViewModel eventAftercurRecordViewModel,
                                                      SparseArray<EventAftercurRecordViewModel.EventAftercurRecordStruct> sparseArray) {
                super.onEventAftercurRecordObserver(eventAftercurRecordViewModel,sparseArray);
                for(int i=0;i<sparseArray.size();i++)
                {
                    int num=sparseArray.keyAt(i);
                    EventAftercurRecordViewModel.EventAftercurRecordStruct struct=sparseArray.get(num);
                    // The record time uses the same conversion: year plus 2000 minus 1900, and
                    // month minus one.
                    Event_Aftercur_record record=new Event_Aftercur_record(struct.phase,
                            struct.aftercur,
                            struct.happenTime==null?null:new Date(struct.happenTime.year+2000-1900,struct.happenTime.month-1,struct.happenTime.day,struct.happenTime.hour,struct.happenTime.min,struct.happenTime.sec));
                    //信息存盘
                    try {
                        if(true==dbEngineAftercurRecord.InsertAftercurRecordEvents(record)){
                            eventAftercurRecordViewModel.setLastHappenTime(record.getHappenTime());
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流记录成功："+record.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流记录失败："+record.toString());

                        }
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        // For records the dialog closes on index 0, not 1, so the final progress
                        // value set just before this is max + 1.
                        if(num==0)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                sparseArray.clear();
            }
        });

        //保护器跳闸记录事件订阅
        ViewModelHelper.EventProtectTripObserve(this, baseInfo.devAddr, new OnObserverAdapter() {
            @Override
            public void onEventProtectTripObserver(@NonNull EventProtectTripViewModel eventProtectTripViewModel,
                                                   SparseArray<EventProtectTripViewModel.EventProtectTripStruct> sparseArray) {
                super.onEventProtectTripObserver(eventProtectTripViewModel,sparseArray);
                for(int i=0;i<sparseArray.size();i++)
                {
                    int num=sparseArray.keyAt(i);
                    EventProtectTripViewModel.EventProtectTripStruct struct=sparseArray.get(num);
                    // Trip events store the reason, phase and time, then the residual current and
                    // the A/B/C voltages and currents, in constructor order.
                    Event_protect_trip trip=new Event_protect_trip(struct.reason,
                            struct.phase,
                            struct.happenTime==null?null:new Date(struct.happenTime.year+2000-1900,struct.happenTime.month-1,struct.happenTime.day,struct.happenTime.hour,struct.happenTime.min,struct.happenTime.sec),
                            struct.aftercur,
                            struct.a_volatage,
                            struct.b_volatage,
                            struct.c_volatage,
                            struct.a_current,
                            struct.b_current,
                            struct.c_current
                    );
                    //信息存盘
                    try {
                        // The insert takes an array; a single trip is wrapped so it goes through
                        // the same batch call.
                        if(true==dbEngineProtectTrip.InsertProtectTripEvents(new Event_protect_trip[]{trip})){
                            eventProtectTripViewModel.setLastHappenTime(trip.getHappenTime());
                            Log.e(TAG,"插入上"+(num+1)+"次保护器跳闸记录成功："+trip.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次保护器跳闸记录失败："+trip.toString());

                        }
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        // As with records, index 0 is the entry that closes the progress dialog.
                        if(num==0)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                sparseArray.clear();
            }
        });

        //保护器自检记录事件订阅
        ViewModelHelper.EventProtectSelfTestObserve(this, baseInfo.devAddr, new OnObserverAdapter() {
            @Override
            public void onEventProtectSelfTestObserver(@NonNull EventProtectSelfTestViewModel eventProtectSelfTestViewModel ,
                                                       SparseArray<EventProtectSelfTestViewModel.EventProtectSelfcheckStruct> sparseArray) {
                super.onEventProtectSelfTestObserver(eventProtectSelfTestViewModel,sparseArray);
                for(int i=0;i<sparseArray.size();i++)
                {
                    int num=sparseArray.keyAt(i);
                    EventProtectSelfTestViewModel.EventProtectSelfcheckStruct struct=sparseArray.get(num);
                    // Self-check events order the constructor as result and check time first, then
                    // type, phase and the electrical readings.
                    Event_protect_selfcheck selfcheck=new Event_protect_selfcheck(struct.result,
                            struct.checkTime==null?null:new Date(struct.checkTime.year+2000-1900,struct.checkTime.month-1,struct.checkTime.day,struct.checkTime.hour,struct.checkTime.min,struct.checkTime.sec),
                            struct.type,
                            struct.phase,
                            struct.aftercur,
                            struct.a_volatage,
                            struct.b_volatage,
                            struct.c_volatage,
                            struct.a_current,
                            struct.b_current,
                            struct.c_current
                    );
                    //信息存盘
                    try {
                        if(true==dbEngineProtectSelfcheck.InsertProtectSelfcheckEvents(new Event_protect_selfcheck[]{selfcheck})){
                            // The check time is the self-check's happen time for this view model.
                            eventProtectSelfTestViewModel.setLastHappenTime(selfcheck.getCheckTime());
                            Log.e(TAG,"插入上"+(num+1)+"次保护器自检记录成功："+selfcheck.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次保护器自检记录失败："+selfcheck.toString());

                        }
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        // Index 0 closes the dialog for self-check downloads.
                        if(num==0)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                sparseArray.clear();
            }
        });

        //信息存盘对象实例
        dbEngineGaojing=new DBEngine_Gaojing(this);
        dbEngineAftercurOverlimit=new DBEngine_AftercurOverlimit(this);
        dbEngineAftercurAlarm=new DBEngine_AftercurAlarm(this);
        dbEngineAftercurRecord =new DBEngine_AftercurRecord(this);
        dbEngineProtectSelfcheck=new DBEngine_ProtectSelfcheck(this);
        dbEngineProtectTrip=new DBEngine_ProtectTrip(this);
    }
}
