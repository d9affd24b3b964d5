/*
 * Runs the screen for one metering device reached over BLE. It shows a three-column tile grid that
 * opens detail fragments, a device name that can be renamed through a server call, and an icon for
 * the link state. A Handler loop asks getNext for the next enabled, pending or due item in
 * itemList and sends one bleHelper read, or a write when getItemData yields pending bytes. When
 * nothing went out it reposts itself after DELAY_TIME; otherwise it waits for a NextReadMsg. Tile
 * taps and key presses switch items through setItemsEnableFlag, EventBus connection states stop or
 * restart the loop, and device replies are routed to ViewModelHelper, whose observers store
 * downloaded event records through the DBEngine fields.
 */
package net.dalvovel.duobao.activity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.st.BlueSTSDK.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurAlarm;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurOverlimit;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurRecord;
import net.dalvovel.duobao.database.manager.DBEngine_Gaojing;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectSelfcheck;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectTrip;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.DrawableUtil;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterControlWord;
import com.st.BlueSTSDK.Utils.ConnectionOption;
import com.st.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseInfo;
import com.st.BlueSTSDK.gui.NodeConnectionService;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.util.Constant.TargetDataEnum;
import net.dalvovel.duobao.util.LogUtils;
import androidx.core.content.ContextCompat;
import java.util.Collections;
import java.util.Comparator;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.NextReadMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Window;
import androidx.annotation.NonNull;
import java.util.Date;
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;
import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;
import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.database.entity.Event_protect_trip;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Rail;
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
import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import com.st.BlueSTSDK.Manager;
import java.io.IOException;
import net.dalvovel.duobao.adapter.recycler.NodeMainRecyclerAdapter;
import net.dalvovel.duobao.fragment.node_subinfo.AlarmInfoFragment_Rail;
import net.dalvovel.duobao.fragment.node_subinfo.AlarmInfoFragment_Single;
import net.dalvovel.duobao.fragment.node_subinfo.ControlInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.HistoryInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.LogItemListFragment;
import net.dalvovel.duobao.fragment.node_subinfo.RealdateFragment;
import net.dalvovel.duobao.fragment.node_subinfo.SelfLeaningFragment;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Single;
import net.dalvovel.duobao.fragment.node_subinfo.StatusInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.TipsInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.WarningInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakAftercurrentFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakCurrentFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakVoltageFragment;
import net.dalvovel.duobao.parser.ParseManager;
import net.dalvovel.duobao.util.BitmapUtil_badge;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.view.customer.FolderViewAdapter_2;
import net.dalvovel.duobao.view.customer.FolderView_2;
import okhttp3.Call;
import okhttp3.Response;

import static net.dalvovel.duobao.util.Constant.TargetDataEnum.*;

/**
 * Screen for a single connected Node; the itemList below fixes the order in which its data items
 * are requested.
 * Activity that drives one BLE node through a queue of read and write items. One handler message
 * at a time picks the next pending item and sends one request for it. The loop keeps going by
 * re-posting to itself until a request is sent.
 */
public class NodeMainActivity extends AppCompatActivity {

    private static final String TAG = NodeMainActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before the next MSG_NEXT_READ. It is used when a loop pass sent
     * nothing, after every NextReadMsg, and right after the node connects. With nothing due, the
     * loop therefore calls getNext roughly three times a second (1000 / 300).
     */
    private static final int DELAY_TIME = 300;
    /**
     * Static, so the value is shared by every instance of this activity and survives when one
     * instance is destroyed and another is created.
     * Time in milliseconds when the loader was first seen showing. Zero means the loader is not
     * showing.
     */
    private static long loaderShowTime = 0;
    /**
     * getNext reads both flags: while either is true it only returns items whose isbBackRun() is
     * true. onResume and onPause write bPause. bNest is set through setNest and cleared when a
     * peak fragment is closed in onKeyDown. bPause has no initializer and starts at Java's default
     * of false.
     */
    private boolean bPause, bNest = false;

    private ImageView iv_back;
    private FrameLayout fl_context;
    private ImageView iv_bleImg;
    private EditText edtName;
    private TextView tv_remove;
    private RecyclerView layRecycler;
    private Toolbar toolbar;

    /**
     * The SDK node whose tag equals baseInfo.devAddr, looked up in onCreate through
     * Utils.getNodeByTag. It stays null when no such node exists. onResume, ConnectNode and both
     * connection branches of onNodeStateChange then skip their work, so none of them starts the
     * read loop.
     */
    private Node mNode = null;
    /**
     * Despite the constant-style name this is a per-instance, non-final field and can be changed
     * at run time.
     * Loader timeout in seconds. It is multiplied by 1000 before being compared with millisecond
     * differences, so 60 gives 60000 ms.
     */
    private int LOADER_PROCESS_TIMEOUT = 60;
    /**
     * Toolbar title. onCreate replaces this default only when baseInfo.type's name matches the
     * rail, single or LEXING node type, compared without regard to case.
     */
    private String devType = "未知设备";
    /**
     * Null until an address is known, so use it only after checking for null.
     * Communication address passed to every bleHelper request except the one that reads or sets
     * the address itself.
     */
    private String commAddr = null;//通信地址;
    /**
     * Holds the send result of the bleHelper call made in the current handler pass. The handler
     * clears it at the start of every message and reposts only while it is false. A true value
     * therefore parks the loop until onSendNextRead schedules the next pass.
     */
    private boolean waitForAckFlag;
    /**
     * Device identity read from the launching Intent under the key "baseInfo". devAddr is matched
     * against node tags and used as the view-model key, id goes to the rename request, and type
     * picks the alarm fragment and the toolbar title.
     */
    AddNodeActivity.NodeBaseInfo baseInfo;


    /**
     * Static, so it is shared across instances.
     */
    private static List<Integer> mImagsId = new ArrayList<Integer>(){
        {
            // Index i here, in mTitles and in mBaseFragments must describe the same tile.
            // onItemClick opens getFragment(position) and updateBadge decodes
            // mImagsId.get(position), so reordering one list without the others pairs tiles with
            // the wrong screens or icons.
            add(R.drawable.alarm);
            add(R.drawable.warning);
            add(R.drawable.tips);
            add(R.drawable.status);
            add(R.drawable.realdate);
            add(R.drawable.history);
            add(R.drawable.control);
            add(R.drawable.self_lean);
            add(R.drawable.setting);
        }
    };
    /**
     * Filled with nine colour strings by generateDatas, one per tile. Each call appends nine more;
     * initView calls it once per activity instance.
     */
    List<String> mColors = new ArrayList<String>();
    /**
     * Tile captions, passed with mImagsId to NodeMainRecyclerAdapter. Because the list is static,
     * every instance shares the same nine entries, and a change made by one instance is seen by
     * all.
     */
    private static List<String> mTitles = new ArrayList<String>(){
        {
            add("告警信息");
            add("预警信息");
            add("提示信息");
            add("状态信息");
            add("实时数据");
            add("历史数据");
            add("操作控制");
            add("自学检查");
            add("参数设置");
        }
    };

    /**
     * Starts false for each new instance of the activity.
     * Set when a date read is sent.
     */
    private boolean bGetDate = false;

    /**
     * Tile screens built by initFragment and indexed by grid position. The list stays null if no
     * node was found in onCreate. It has eight entries when the board type is neither single nor
     * rail, so the ninth tile then has no fragment.
     */
    private ArrayList<BaseFragment> mBaseFragments;

    /**
     * Last name confirmed for the device. EdtNameForcus(false) writes it back into edtName,
     * discarding any unsaved edit. The rename flow changes it only after the server reports
     * success.
     */
    private String devAlias;

    /**
     * Server client used by the rename dialog. It is created in onCreate from the application
     * context, so it does not hold the activity itself.
     */
    DatabaseUtils httpUtils;

    //数据库操作类
    public DBEngine_Gaojing dbEngineGaojing;

    /**
     * All six DBEngine fields are assigned at the end of onCreate. The event observers write
     * downloaded records through them, and the public getters below hand the same instances out.
     */
    public DBEngine_ProtectTrip dbEngineProtectTrip;

    public DBEngine_AftercurAlarm dbEngineAftercurAlarm;

    public DBEngine_AftercurOverlimit dbEngineAftercurOverlimit;

    public DBEngine_ProtectSelfcheck dbEngineProtectSelfcheck;

    public DBEngine_AftercurRecord dbEngineAftercurRecord;

    /**
     * Data items to be read from the device, in request order.
     */
    private List<Constant.TargetDataEnum> itemList = new ArrayList<>(
            Arrays.asList(
                    TARGET_COMMADDR,
                    TARGET_BAUD_RATE, TARGET_PROTOCOL_VERSION,
                    TARGET_DEVICE_NUMBER, TARGET_DEVICE_TYPE,
                    TARGET_AMC_NUMBER, TARGET_DATE_OF_MANUFACTURE,
                    TARGET_FACTORY_CODE, TARGET_FIRMWARE_VERSION,
                    TARGET_HARDWARE_VERSION,

                    //slave realtime
                    TARGET_DATE, TARGET_TIME, TARGET_VOLTAGE_THREE_PHASE, TARGET_CURRENT_THREE_PHASE,
                    TARGET_AFTER_CURRENT_ALL, TARGET_AFTER_CURRENT_2, TARGET_FREQENCY,

                    //slave realtime unbalance
                    TARGET_VOL_UNBALANCE, TARGET_CUR_UNBALANCE, TARGET_N_CURRENT,

                    //slave power
                    TARGET_POSITIVEACTIVE_ENERGY_TOTAL, TARGET_POSITIVEREACTIVE_ENERGY_TOTAL,
                    TARGET_COMB_TOTAL_ACTIVE_ENERGY, TARGET_POSITIVE_TOTAL_ACTIVE_ENERGY, TARGET_REVERSE_TOTAL_ACTIVE_ENERGY, TARGET_COMB_TOTAL_REACTIVE_ENERGY_1,
                    TARGET_COMB_TOTAL_REACTIVE_ENERGY_2,

                    TARGET_SENSOR_TEMPERATURE_1, TARGET_SENSOR_TEMPERATURE_2,
                    TARGET_SENSOR_TEMPERATURE_INNER,
                    TARGET_AVERAGE_POWER_PER_MIN, TARGET_BATTERY_VOLTAGE, TARGET_TOTAL_ACTIVE_POWER,
                    TARGET_TOTAL_REACTIVE_POWER, TARGET_TOTAL_APPERANT_POWER,
                    TARGET_TOTAL_POWER_FACTOR,


                    TARGET_PARAM_VOLTAGE_OVER_VAL_W,
                    TARGET_PARAM_VOLTAGE_OVER_DELAY,
                    TARGET_PARAM_VOLTAGE_UNDER_VAL_W,
                    TARGET_PARAM_VOLTAGE_UNDER_DELAY,
                    TARGET_PARAM_VOLTAGE_BREAK_VAL_W,
                    TARGET_PARAM_VOLTAGE_BREAK_DELAY,
                    TARGET_PARAM_VOLTAGE_LOSS_VAL,
                    TARGET_PARAM_VOLTAGE_LOSS_DELAY,
                    TARGET_PARAM_VOLTAGE_VAL_BLOCK,

                    TARGET_PARAM_OVERLOAD_PROTECT_CURRENT,
                    TARGET_PARAM_OVERLOAD_PROTECT_TIME,
                    TARGET_PARAM_SHORTCIRCUIT_INSTANT,
                    TARGET_RATED_SETTING,
                    TARGET_CURRENTOVER_ALARM_SETTING,
                    TARGET_CURRENT_LOG_CHANGE_VALUE,
                    TARGET_CURRENT_LOG_INTERVAL_TIME,
                    TARGET_OVER_CURRENT_THRESHOLD,
                    TARGET_OVER_CURRENT_BREAK_TIME,
                    TARGET_CURRENT_SETTING_BLOCK,
                    TARGET_TRIPTEST_TIME_SETTING,


                    TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT,
                    TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE,
                    TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME,
                    TARGET_AFTERCUR_OVER_ALARM_SETTING,
                    TARGET_AFTERCUR_LOG_D_VALUE_SETTING,
                    TARGET_AFTERCUR_LOG_INTERVAL_SETTING,
                    TARGET_AFTERCUR_SETTING_BLOCK,


                    TARGET_PARAM_UNBALANCE_VOL_VAL,
                    TARGET_PARAM_UNBALANCE_VOL_DELAY,
                    TARGET_PARAM_UNBALANCE_CUR_VAL,
                    TARGET_PARAM_UNBALANCE_CUR_DELAY,
                    TARGET_PARAM_REVERSE_PHASE_VOL_DELAY,
                    TARGET_PARAM_REVERSE_PHASE_CUR_DELAY,
                    TARGET_PARAM_RATED_VOLTAGE,
                    TARGET_PARAM_RATED_CURRENT,
                    TARGET_PARAM_MAX_CURRENT,

                    //STATUS
                    TARGET_RUNNING_STATUSWORD_1,
                    TARGET_RUNNING_STATUSWORD_2,
                    TARGET_RUNNING_STATUSWORD,
                    TARGET_CONTROL_WORD_1,
                    TARGET_CONTROL_WORD_2,
                    TARGET_CONTROL_WORD_3,
                    TARGET_CONTROL_WORD_4,
                    TARGET_CONTROL_WORD_5,
                    TARGET_CONTROL_WORD_BLOCK,
                    TARGET_NUMBER_TRIP_BLOCK,
                    TARGET_NUMBER_DATA_ZEROS,
                    TARGET_NUMBER_EXIT_AFTERCUR_PROTECT,
                    TARGET_NUMBER_PROTECT_RUNTIME,
                    TARGET_MAXPHASE_MAXVALUE,
                    TARGET_MAXPHASE_MINVALUE,
                    TARGET_A_MAXVOLTAGE,
                    TARGET_A_MAXCURRENT,
                    TARGET_A_MINVOLTAGE,
                    TARGET_A_MINCURRENT,
                    TARGET_EVENT_PROTECT_ACTION,
                    TARGET_EVENT_PROTECT_FUNCTION_ONOFF,
                    TARGET_EVENT_GATE_POSITION_CHANGE,
                    TARGET_EVENT_ALARM,
                    TARGET_EVENT_HIGHTVOL_LOSSORRESET,
                    TARGET_EVENT_AFTERCUR_OVERLIMIT,
                    TARGET_EVENT_AFTERCUR_ALARM,
                    TARGET_EVENT_AFTERCUR_RECORD,
                    TARGET_EVENT_PROTECT_TRIP,
                    TARGET_EVENT_PROTECT_SELFCHECK,
                    TARGET_ORDER_CANCEL_REMOTE_TRIP,
                    TARGET_ORDER_CANCEL_REMOTE_CLOSING,
                    TARGET_ORDER_CANCEL_SIMULATE_TRIP,
                    TARGET_BROADCAST_TIMING))
            ;


    /*loader*/
    AppDialogLoader loader;
    /**
     * Watches taps on edtName's compound drawables. The listener given in initLisenter starts
     * editing on a middle tap, and on a right tap either confirms a changed name or starts
     * editing.
     */
    DrawableUtil drawableUtil;



    /**
     * Built with only a Callback, so the Handler uses the Looper of the thread that creates the
     * activity, the main thread, and every pass runs there. Each pass does three things in order:
     * it checks the loader timeout, runs a reconnect or one item request, and reposts
     * MSG_NEXT_READ unless a request was sent.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Cleared first so that every pass that sends nothing reaches the repost at the end.
            // That covers no item due, an item no branch matches, a write-only item with no data,
            // and an exception.
            waitForAckFlag = false;
            try {
                // Loader watchdog. loaderShowTime takes the time of the first pass that sees the
                // loader up. A later pass closes the loader once more than the timeout has passed.
                // For example, if the loader is first seen at time T, the first pass after T +
                // 60,000 ms dismisses it and shows a timeout toast.
                if(getLoader().isShow()){
                    if(loaderShowTime == 0){
                        loaderShowTime = System.currentTimeMillis();
                    }
                    if((System.currentTimeMillis() - loaderShowTime) > (LOADER_PROCESS_TIMEOUT*1000)){
                        getLoader().dismiss();
                        Toast.makeText(NodeMainActivity.this, "处理超时", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Once the loader is down the start time is cleared, so the next time it
                    // shows, the count starts fresh. After a timeout dismissal this reset happens
                    // on the following pass.
                    loaderShowTime = 0;
                }
                switch (msg.what) {
                    case Constant.MSG_NODE_CONNET://  设备断开   发现设备
                        // Reconnect request, sent by onResume and ConnectNode. Nothing happens
                        // here if the node already reports connected. Either way the tail of this
                        // handler then posts MSG_NEXT_READ, because waitForAckFlag is still false,
                        // so a reconnect pass also starts the read loop.
                        if (!mNode.isConnected()) {
                            // This local MeterNode shadows the mNode field inside the block; the
                            // field is reached as NodeMainActivity.this.mNode. The stored meter
                            // record is looked up by the node's advertised address.
                            MeterNode mNode = ((JtdlApplication) getApplication()).meterRootClass.getMyNode
                                    (NodeMainActivity.this.mNode.getAdvertiseInfo().getAddress());
                            BlueSTSDKAdvertiseInfo blueSTSDKAdvertiseInfo = NodeMainActivity.this.mNode.getAdvertiseInfo();
                            // Copies the alias from the application's stored meter data into the
                            // node's advertise info, so that info holds the stored name when
                            // connect_r starts the connection.
                            blueSTSDKAdvertiseInfo.setmAlias(mNode.getAlias());
                            NodeConnectionService.connect_r(NodeMainActivity.this, NodeMainActivity.this.mNode,
                                                  ConnectionOption.builder());
                        }
                        break;
                    case Constant.MSG_NEXT_READ:// read or write the next pending item
                        // Passing false skips the resort before the due-time scan. The result is
                        // null while the node is disconnected, and TARGET_NULL when no enabled
                        // item is pending a first read or is due.
                        TargetDataEnum readWriteItem = getNext(false);
                        // Nothing to send, so break leaves the switch without stamping any item,
                        // and the repost below tries again after DELAY_TIME.
                        if(readWriteItem ==null || Constant.TargetDataEnum.TARGET_NULL.toString().equals(readWriteItem.toString())){
                            break;
                        }
                        // Items are told apart by comparing toString() values. The communication
                        // address is read or written without a commAddr argument, while every
                        // other branch below passes commAddr.
                        if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_COMMADDR.toString())){
                            // getItemData returns the item's popSndData() result. Every paired
                            // branch treats null as "read the value" and non-null bytes as "write
                            // these bytes".
                            byte[] addr = getItemData(Constant.TargetDataEnum.TARGET_COMMADDR.getItem());
                            if(addr == null){
                                // The reply to this read is not handled here. commAddr is filled
                                // later by onCommAddrObserver, registered in onCreate.
                                waitForAckFlag = bleHelper.getCommunication(mNode);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取通信地址，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取通信地址，发送失败"));
                                }

                            }else {
                                // A pending address is sent as the address bytes alone.
                                waitForAckFlag = bleHelper.setCommunication(mNode, addr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置通信地址，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置通信地址，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_BAUD_RATE.toString())){
                            // From here on, requests carry commAddr, which stays null until
                            // onCommAddrObserver has delivered an address. A send failure in these
                            // device-information branches only logs, so the item stays enabled and
                            // comes round again after its interval.
                            byte[] baudRate = getItemData(Constant.TargetDataEnum.TARGET_BAUD_RATE.getItem());
                            if(baudRate == null){
                                waitForAckFlag = bleHelper.getBaudRate(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取波特率，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取波特率，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setBaudRate(mNode, commAddr, baudRate);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置波特率，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置波特率，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION.toString())){
                            // The device-information branches follow one shape: protocol version,
                            // device number, type, asset number, manufacture date, factory code,
                            // and firmware and hardware versions. Each reads when nothing is
                            // pending, writes the pending bytes otherwise, and logs which request
                            // went out and whether it was sent.
                            byte[] bProtocolVersion = getItemData(Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION.getItem());
                            if(bProtocolVersion == null){
                                waitForAckFlag = bleHelper.getProtocolVersion(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取协议版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取议版本号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setProtocolVersion(mNode, commAddr, bProtocolVersion);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置协议版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置议版本号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DEVICE_NUMBER.toString())){
                            byte[] bDeviceNumber = getItemData(Constant.TargetDataEnum.TARGET_DEVICE_NUMBER.getItem());
                            if(bDeviceNumber == null){
                                waitForAckFlag = bleHelper.getDeviceNumber(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setDeviceNumber(mNode, commAddr, bDeviceNumber);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DEVICE_TYPE.toString())){
                            byte[] bDeviceType = getItemData(Constant.TargetDataEnum.TARGET_DEVICE_TYPE.getItem());
                            if(bDeviceType == null){
                                waitForAckFlag = bleHelper.getDeviceType(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备型号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备型号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setDeviceType(mNode, commAddr, bDeviceType);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备型号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备型号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AMC_NUMBER.toString())){
                            byte[] bAmcNumber = getItemData(Constant.TargetDataEnum.TARGET_AMC_NUMBER.getItem());
                            if(bAmcNumber == null){
                                waitForAckFlag = bleHelper.getAMCNumber(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取资产管理编号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取资产管理编号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setAMCNumber(mNode, commAddr, bAmcNumber);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置资产管理编号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置资产管理编号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE.toString())){
                            byte[] bDateOfManufacture = getItemData(Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE.getItem());
                            if(bDateOfManufacture == null){
                                waitForAckFlag = bleHelper.getDateOfManufacture(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取生产日期，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取生产日期，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setDateOfManufacture(mNode, commAddr, bDateOfManufacture);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置生产日期，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置生产日期，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_FACTORY_CODE.toString())){
                            byte[] bFactoryCode = getItemData(Constant.TargetDataEnum.TARGET_FACTORY_CODE.getItem());
                            if(bFactoryCode == null){
                                waitForAckFlag = bleHelper.getFactoryCode(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取工厂代码，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取工厂代码，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setFactoryCode(mNode, commAddr, bFactoryCode);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置工厂代码，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置工厂代码，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION.toString())){
                            byte[] bFirmwareVersion = getItemData(Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION.getItem());
                            if(bFirmwareVersion == null){
                                waitForAckFlag = bleHelper.getFirmwareVersion(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取固件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取固件版本号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setFirmwareVersion(mNode, commAddr, bFirmwareVersion);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置固件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置固件版本号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_HARDWARE_VERSION.toString())){
                            byte[] bHardwareVersion = getItemData(Constant.TargetDataEnum.TARGET_HARDWARE_VERSION.getItem());
                            if(bHardwareVersion == null){
                                waitForAckFlag = bleHelper.getHardwareVersion(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取硬件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取硬件版本号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setHardwareVersion(mNode, commAddr, bHardwareVersion);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置硬件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置硬件版本号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DATE.toString())){
                            // Date and time use the same read/write split but log through android
                            // Log before sending, without checking the send result.
                            byte[] bDate = getItemData(Constant.TargetDataEnum.TARGET_DATE.getItem());
                            if(bDate == null){
                                bGetDate = true;
                                Log.e(TAG,"读取日期...");
                                waitForAckFlag = bleHelper.getDate(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置日期...");

                                waitForAckFlag = bleHelper.setDate(mNode, commAddr, bDate);
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_TIME.toString())){
                            byte[] bTime = getItemData(Constant.TargetDataEnum.TARGET_TIME.getItem());
                            if(bTime == null){
                                Log.e(TAG,"读取时间...");
                                waitForAckFlag = bleHelper.getTime(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置时间...");

                                waitForAckFlag = bleHelper.setTime(mNode, commAddr, bTime);
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W.toString())){
                            byte[] bParamOverVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W.getItem());
                            if(bParamOverVal != null){
                                waitForAckFlag = bleHelper.setParam_Voltage_Over_Val(mNode, commAddr, bParamOverVal);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过电压整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过电压整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取过电压整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY.toString())){
                            // Readable delay parameters such as this one switch between get and
                            // set and never disable the item; a failed send just leaves
                            // waitForAckFlag false.
                            byte[] bParamOverDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY.getItem());
                            if(bParamOverDelay == null){
                                Log.e(TAG,"读取过压事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Over_Delay(mNode, commAddr);

                            }else {
                                Log.e(TAG,"设置过压事件判定延时时间");

                                waitForAckFlag = bleHelper.setParam_Voltage_Over_Delay(mNode, commAddr, bParamOverDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W.toString())){
                            // Write-only threshold. Pending bytes are written; with nothing
                            // pending there is no read to send, so the item is passed to
                            // setItemsEnableFlag with mask 2. A failed send uses mask 3, which
                            // matches an item whose RW flag has either of the two low bits set.
                            byte[] bVoltageUnderVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W.getItem());
                            if(bVoltageUnderVal != null){
                                waitForAckFlag = bleHelper.setParam_Voltage_Under_Val(mNode, commAddr, bVoltageUnderVal);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置欠电压整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置欠电压整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_UNDER_VAL_W);

                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取欠电压整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY.toString())){
                            byte[] bParamUnderDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY.getItem());
                            if(bParamUnderDelay == null){
                                Log.e(TAG,"读取欠压事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Under_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置欠压事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_Voltage_Under_Delay(mNode, commAddr, bParamUnderDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W.toString())){
                            byte[] bVolBreakVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W.getItem());
                            if(bVolBreakVal != null){
                                waitForAckFlag = bleHelper.setParam_Voltage_Break_Val(mNode, commAddr, bVolBreakVal);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置断相整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置断相整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取断相整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY.toString())){
                            byte[] bParamBreakDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY.getItem());
                            if(bParamBreakDelay == null){
                                Log.e(TAG,"读取断相事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Break_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置断相事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_Voltage_Break_Delay(mNode, commAddr, bParamBreakDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL.toString())){
                            byte[] bParamLossVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL.getItem());
                            if(bParamLossVal == null){
                                Log.e(TAG,"读取失压整定值");
                                waitForAckFlag = bleHelper.getParam_Voltage_Loss_Val(mNode, commAddr);

                            }else {
                                Log.e(TAG,"设置失压整定值");
                                waitForAckFlag = bleHelper.setParam_Voltage_Loss_Val(mNode, commAddr, bParamLossVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY.toString())){
                            byte[] bParamLossDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY.getItem());
                            if(bParamLossDelay == null){
                                Log.e(TAG,"读取失压事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Loss_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置失压事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_Voltage_Loss_Delay(mNode, commAddr, bParamLossDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK.toString())){
                            // The voltage parameter block is only read here. A null result sends
                            // the block read, while pending bytes are not written and the item is
                            // passed to setItemsEnableFlag with mask 2.
                            byte[] bParamVoltageVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK.getItem());
                            if(bParamVoltageVal == null){
                                Log.e(TAG,"读取电压整定参数块");
                                waitForAckFlag = bleHelper.getParam_Voltage_Block(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电压整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电压整定参数块，发送失败"));
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电压整定参数块 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_RATED_SETTING.toString())){
                            // Rated current setting is write-only like the voltage thresholds.
                            // With mask 2, an item whose RW flag lacks bit 2 is left enabled; for
                            // example, a flag of 1 gives 1 & 2 = 0, so setItemsEnableFlag skips
                            // it.
                            byte[] bParamRatedSetting = getItemData(Constant.TargetDataEnum.TARGET_RATED_SETTING.getItem());
                            if(bParamRatedSetting != null){
                                waitForAckFlag = bleHelper.setParam_RatedCurrentSetting(mNode, commAddr, bParamRatedSetting);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_RATED_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_RATED_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电流整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENTOVER_ALARM_SETTING.toString())){
                            // Alarm setting, log change value, log interval, over-current
                            // threshold and break time are all write-only. A missing pending value
                            // disables the item through setItemsEnableFlag; a failed send does the
                            // same with the mask given in each branch.
                            byte[] bParamAlarmSetting = getItemData(Constant.TargetDataEnum.TARGET_CURRENTOVER_ALARM_SETTING.getItem());
                            if(bParamAlarmSetting != null){
                                waitForAckFlag = bleHelper.setParam_currentOverAlarmSetting(mNode, commAddr, bParamAlarmSetting);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流超限报警整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流超限报警整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_CURRENTOVER_ALARM_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_CURRENTOVER_ALARM_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流超限报警整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENT_LOG_CHANGE_VALUE.toString())){
                            byte[] bLogChangeValue = getItemData(Constant.TargetDataEnum.TARGET_CURRENT_LOG_CHANGE_VALUE.getItem());
                            if(bLogChangeValue != null){
                                waitForAckFlag = bleHelper.setParam_currentLogChangeValue(mNode, commAddr, bLogChangeValue);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录变化差值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录变化差值，发送失败"));
                                    setItemsEnableFlag(false, 2, TARGET_CURRENT_LOG_CHANGE_VALUE);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_CURRENT_LOG_CHANGE_VALUE);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流记录变化差值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENT_LOG_INTERVAL_TIME.toString())){
                            byte[] bLogIntervalTime = getItemData(Constant.TargetDataEnum.TARGET_CURRENT_LOG_INTERVAL_TIME.getItem());
                            if(bLogIntervalTime != null){
                                waitForAckFlag = bleHelper.setParam_currentLogIntervalTime(mNode, commAddr, bLogIntervalTime);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录间隔时间，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录间隔时间，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_CURRENT_LOG_INTERVAL_TIME);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_CURRENT_LOG_INTERVAL_TIME);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流记录间隔时间 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD.toString())){
                            byte[] bOverCurrentThreshold = getItemData(Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD.getItem());
                            if(bOverCurrentThreshold != null){
                                waitForAckFlag = bleHelper.setParam_overCurrentThreshold(mNode, commAddr, bOverCurrentThreshold);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流门限值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流门限值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_OVER_CURRENT_THRESHOLD);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_OVER_CURRENT_THRESHOLD);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取过流门限值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME.toString())){
                            byte[] bOverCurrentBreakTime = getItemData(Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME.getItem());
                            if(bOverCurrentBreakTime != null){
                                waitForAckFlag = bleHelper.setParam_overCurrentBreakTime(mNode, commAddr, bOverCurrentBreakTime);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流断开动作时间值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流断开动作时间值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_OVER_CURRENT_BREAK_TIME);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_OVER_CURRENT_BREAK_TIME);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取过流断开动作时间 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK.toString())){
                            byte[] currentSettingBlock = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK.getItem());
                            if(currentSettingBlock == null){
                                Log.e(TAG,"读取电流整定参数块");
                                waitForAckFlag = bleHelper.getParam_currentSetting(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流整定参数块，发送失败"));
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流整定参数块 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING.toString())){
                            // The timing-trip setting is readable and writable. A failed send only
                            // logs, so the item stays enabled and is tried again after its
                            // interval.
                            byte[] bTripTestTimeSetting = getItemData(Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING.getItem());
                            if(bTripTestTimeSetting == null){
                                waitForAckFlag = bleHelper.getParam_TimingTripSetting(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取定时试跳整定时间，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取定时试跳整定时间，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_TimingTripSetting(mNode, commAddr, bTripTestTimeSetting);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置定时试跳整定时间，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置定时试跳整定时间，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL.toString())){
                            byte[] bVolZeroVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL.getItem());
                            if(bVolZeroVal == null){
                                Log.e(TAG,"读取零对地电压整定值");
                                waitForAckFlag = bleHelper.getParam_Voltage_ZeroGnd_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零对地电压整定值");
                                waitForAckFlag = bleHelper.setParam_Voltage_ZeroGnd_Val(mNode, commAddr, bVolZeroVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY.toString())){
                            byte[] bZeroGndDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY.getItem());
                            if(bZeroGndDelay == null){
                                Log.e(TAG,"读取零对地电压越限告警延时");
                                waitForAckFlag = bleHelper.getParam_Voltage_ZeroGnd_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零对地电压越限告警延时");
                                waitForAckFlag = bleHelper.setParam_Voltage_ZeroGnd_Delay(mNode, commAddr, bZeroGndDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE.toString())){
                            // Rated voltage, rated current and maximum current read when nothing
                            // is pending and write otherwise. A failure only logs.
                            byte[] bParamRatedVoltage = getItemData(Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE.getItem());
                            if(bParamRatedVoltage == null){
                                waitForAckFlag = bleHelper.getParam_RatedVoltage(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电压，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电压，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_RatedVoltage(mNode, commAddr, bParamRatedVoltage);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电压，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电压，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT.toString())){
                            byte[] bParamRatedCurrent = getItemData(Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT.getItem());
                            if(bParamRatedCurrent == null){
                                waitForAckFlag = bleHelper.getParam_AC_RatedCurrent(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电流，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_AC_RatedCurrent(mNode, commAddr, bParamRatedCurrent);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT.toString())){
                            byte[] bParamMaxCurrent = getItemData(Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT.getItem());
                            if(bParamMaxCurrent == null){
                                waitForAckFlag = bleHelper.getParam_AC_MaxCurrent(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取最大电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取最大电流，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_AC_MaxCurrent(mNode, commAddr, bParamMaxCurrent);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置最大电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置最大电流，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL.toString())){
                            byte[] bParamCurrentZeroVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL.getItem());
                            if(bParamCurrentZeroVal == null){
                                Log.e(TAG,"读取零线电流整定值");
                                waitForAckFlag = bleHelper.getParam_Zero_Cur_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零线电流整定值");
                                waitForAckFlag = bleHelper.setParam_Zero_Cur_Val(mNode, commAddr, bParamCurrentZeroVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY.toString())){
                            byte[] bParamCurrentZeroDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY.getItem());
                            if(bParamCurrentZeroDelay == null){
                                Log.e(TAG,"读取零线电流越限告警延时");
                                waitForAckFlag = bleHelper.getParam_Zero_Cur_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零线电流越限告警延时");
                                waitForAckFlag = bleHelper.setParam_Zero_Cur_Delay(mNode, commAddr, bParamCurrentZeroDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL.toString())){
                            byte[] bParamCurrentWeightVal = NodeMainActivity.this
                                    .getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL.getItem());
                            if(bParamCurrentWeightVal ==null){
                                Log.e(TAG,"读取重载电流整定值");
                                waitForAckFlag = bleHelper.getParam_Weight_Cur_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置重载电流整定值");
                                waitForAckFlag = bleHelper.setParam_Weight_Cur_Val(mNode, commAddr, bParamCurrentWeightVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY.toString())){
                            byte[] bParamCurrentWeightDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY.getItem());
                            if(bParamCurrentWeightDelay ==null){
                                Log.e(TAG,"读取重载电流告警延时");
                                waitForAckFlag = bleHelper.getParam_Weight_Cur_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置重载电流告警延时");
                                waitForAckFlag = bleHelper.setParam_Weight_Cur_Delay(mNode, commAddr, bParamCurrentWeightDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT.toString())){
                            // Overload protect current, overload time and short-circuit instant
                            // current use the read/write split. They log through android Log
                            // without checking the send result.
                            byte[] bParamCurrentOverload = getItemData(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT.getItem());
                            if(bParamCurrentOverload == null){
                                Log.e(TAG,"读取额定电流过载保护动作电流Ir1");
                                waitForAckFlag = bleHelper.getParam_Current_OverloadProtect(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置额定电流过载保护动作电流Ir1");
                                waitForAckFlag = bleHelper.setParam_Current_OverloadProtect(mNode, commAddr, bParamCurrentOverload);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME.toString())){
                            byte[] bParamOverloadTime = getItemData(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME.getItem());
                            if(bParamOverloadTime == null){
                                Log.e(TAG,"读取过载保护动作时间t1");
                                waitForAckFlag = bleHelper.getParam_Current_OverloadDelay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置过载保护动作时间t1");
                                waitForAckFlag = bleHelper.setParam_Current_OverloadDelay(mNode, commAddr, bParamOverloadTime);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT.toString())){
                            byte[] bParamShortcircuitInstant = getItemData(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT.getItem());
                            if(bParamShortcircuitInstant == null){
                                Log.e(TAG,"读取短路瞬时电流Ir3");
                                waitForAckFlag = bleHelper.getParam_Current_ShortCircuitInstant(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置短路瞬时电流Ir3");
                                waitForAckFlag = bleHelper.setParam_Current_ShortCircuitInstant(mNode, commAddr, bParamShortcircuitInstant);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK.toString())){
                            // The residual-current parameter block is readable and writable. A
                            // failed send in either direction disables the item with mask 3.
                            byte[] bParamAfterCurBlock = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK.getItem());
                            if(bParamAfterCurBlock == null){
                                waitForAckFlag = bleHelper.getParam_Aftercur_block(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流整定参数块，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_SETTING_BLOCK);
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_AfterCur_block(mNode, commAddr, bParamAfterCurBlock);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流整定参数块，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_SETTING_BLOCK);
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING.toString())){
                            // Write-only: with nothing pending there is no read to fall back to,
                            // so the item is disabled with mask 2.
                            byte[] bParamAfterCurAlarm = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING.getItem());
                            if(bParamAfterCurAlarm != null){
                                waitForAckFlag = bleHelper.setParam_AfterCur_Over_Alarm(mNode, commAddr, bParamAfterCurAlarm);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流超限报警整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流超限报警整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_OVER_ALARM_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_AFTERCUR_OVER_ALARM_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流超限报警整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT.toString())){
                            // This parameter item sends the same setParam_AfterCur_Over_Alarm call
                            // as the alarm-setting branch above, but it can also read the value.
                            byte[] bParamAfterCurOverAlarm = getItemData(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT.getItem());
                            if(bParamAfterCurOverAlarm == null){
                                Log.e(TAG,"读取剩余电流超限报警整定值");
                                waitForAckFlag = bleHelper.getParam_AfterCur_Over_Alarm(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置剩余电流超限报警整定值");
                                waitForAckFlag = bleHelper.setParam_AfterCur_Over_Alarm(mNode, commAddr, bParamAfterCurOverAlarm);
                            }

                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING.toString())){
                            byte[] bParamAfterCurLogValue = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING.getItem());
                            if(bParamAfterCurLogValue != null){
                                waitForAckFlag = bleHelper.setParam_AfterCur_Log_D_Value(mNode, commAddr, bParamAfterCurLogValue);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流记录变化差值整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流记录变化差值整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流记录变化差值整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING.toString())){
                            byte[] bParamAfterCurLogTime = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING.getItem());
                            if(bParamAfterCurLogTime != null){
                                waitForAckFlag = bleHelper.setParam_AfterCur_Log_Interval(mNode, commAddr, bParamAfterCurLogTime);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余记录间隔时间整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余记录间隔时间整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流记录间隔时间整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE.toString())){
                            byte[] bParamAfterCurPreAlarmValue = getItemData(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE.getItem());
                            if(bParamAfterCurPreAlarmValue == null){
                                Log.e(TAG,"读取剩余电流预警限值");
                                waitForAckFlag = bleHelper.getParam_AfterCur_Pre_Alarm(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置剩余电流预警限值");
                                waitForAckFlag = bleHelper.setParam_AfterCur_Pre_Alarm(mNode, commAddr, bParamAfterCurPreAlarmValue);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME.toString())){
                            byte[] bParamAfterCurOverPreAlarmTime = getItemData(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME.getItem());
                            if(bParamAfterCurOverPreAlarmTime == null){
                                Log.e(TAG, "读取剩余电流超预警/超限值持续时长");
                                waitForAckFlag = bleHelper.getParam_AfterCur_OverPre_Alarm(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置剩余电流超预警/超限值持续时长");
                                waitForAckFlag = bleHelper.setParam_AfterCur_OverPre_Alarm(mNode, commAddr, bParamAfterCurOverPreAlarmTime);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL.toString())){
                            // Unbalance and reverse-phase thresholds and delays use the read/write
                            // split with android Log messages only. A failed send leaves them
                            // enabled.
                            byte[] bParamUnbalanceVolVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL.getItem());
                            if(bParamUnbalanceVolVal == null){
                                Log.e(TAG,"读取电压不平衡度整定值");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Vol_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电压不平衡度整定值");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Vol_Val(mNode, commAddr, bParamUnbalanceVolVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY.toString())){
                            byte[] bUnbalanceVolDelay = NodeMainActivity.this.getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY.getItem());
                            if(bUnbalanceVolDelay == null){
                                Log.e(TAG,"读取电压不平衡越限延时");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Vol_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电压不平衡越限延时");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Vol_Delay(mNode, commAddr, bUnbalanceVolDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL.toString())){
                            byte[] bParamUnbalanceCurVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL.getItem());
                            if(bParamUnbalanceCurVal == null){
                                Log.e(TAG,"读取电流不平衡度整定值");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Cur_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电流不平衡度整定值");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Cur_Val(mNode, commAddr, bParamUnbalanceCurVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY.toString())){
                            byte[] bParamUnbalanceCurDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY.getItem());
                            if(bParamUnbalanceCurDelay == null){
                                Log.e(TAG,"读取电流不平衡越限延时");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Cur_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电流不平衡越限延时");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Cur_Delay(mNode, commAddr, bParamUnbalanceCurDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY.toString())){
                            byte[] bParamVolReversePhaseSeqDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY.getItem());
                            if(bParamVolReversePhaseSeqDelay == null){
                                Log.e(TAG,"读取电压逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_VolReversePhaseSeq_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电压逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_VolReversePhaseSeq_Delay(mNode, commAddr, bParamVolReversePhaseSeqDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY.toString())){
                            byte[] bParamCurReversePhaseSeqDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY.getItem());
                            if(bParamCurReversePhaseSeqDelay == null){
                                Log.e(TAG,"读取电流逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_CurReversePhaseSeq_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电流逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_CurReversePhaseSeq_Delay(mNode, commAddr, bParamCurReversePhaseSeqDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(TARGET_VOLTAGE_THREE_PHASE.toString())){
                            // Measurement items from here on have no write path. They never call
                            // getItemData and always send a read when chosen.
                            waitForAckFlag = bleHelper.getThreePhaseVoltage(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电压：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电压：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CURRENT_THREE_PHASE.toString())){
                            waitForAckFlag = bleHelper.getThreePhaseCurrent(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电流：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电流：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_ALL.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_All(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-数据块：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-数据块：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_MAXPHASE.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_maxPhase(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-最大相：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-最大相：发送失败"));
                            }
                        } else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_1.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_1(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流1：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流1：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_2.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_2(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流2：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流2：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_N_CURRENT.toString())){
                            waitForAckFlag = bleHelper.getNCurrent(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取零线电流：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取零线电流：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_FREQENCY.toString())){
                            waitForAckFlag = bleHelper.getFrequency(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电网频率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电网频率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_VOL_UNBALANCE.toString())){
                            // The unbalance-rate reads log before sending and do not check the
                            // result.
                            Log.e(TAG,"读取三相电压不平衡率");

                            waitForAckFlag = bleHelper.getVolUnbalance(mNode, commAddr);
                        }else if(readWriteItem.toString().equals(TARGET_CUR_UNBALANCE.toString())){
                            Log.e(TAG,"读取三相电流不平衡率");

                            waitForAckFlag = bleHelper.getCurUnbalance(mNode, commAddr);
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_block(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-数据块：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-数据块：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_TOTAL.toString())){
                            // Energy totals in itemList are plain reads, repeated each time their
                            // interval has passed.
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_total(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-总值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-总值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_FENG.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_feng(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-峰值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-峰值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_PING.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_ping(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-平值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-平值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_GUO.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_guo(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-谷值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-谷值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_JIAN.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_jian(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-尖值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-尖值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_block(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-数据块：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-数据块：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_TOTAL.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_total(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-总值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-总值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_FENG.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_feng(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-峰值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-峰值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_PING.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_ping(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-平值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-平值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_GUO.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_guo(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-谷值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-谷值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_JIAN.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_jian(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-尖值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-尖值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_COMB_TOTAL_ACTIVE_ENERGY.toString())){
                            waitForAckFlag = bleHelper.getCombTotalActiveEnergy(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合有功总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合有功总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVE_TOTAL_ACTIVE_ENERGY.toString())){
                            waitForAckFlag = bleHelper.getPosTotalActiveEnergy(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_REVERSE_TOTAL_ACTIVE_ENERGY.toString())){
                            waitForAckFlag = bleHelper.getRevTotalActiveEnergy(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取反向有功总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取反向有功总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_COMB_TOTAL_REACTIVE_ENERGY_1.toString())){
                            waitForAckFlag = bleHelper.getCombTotalReactiveEnergy1(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功1总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功1总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_COMB_TOTAL_REACTIVE_ENERGY_2.toString())){
                            waitForAckFlag = bleHelper.getCombTotalReactiveEnergy2(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功2总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功2总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_SENSOR_TEMPERATURE_1.toString())){
                            // Temperatures, battery voltage and the power figures are plain
                            // periodic reads; a failure is only logged.
                            waitForAckFlag = bleHelper.getSensorTemperature_1(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度1：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度1：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_SENSOR_TEMPERATURE_2.toString())){
                            waitForAckFlag = bleHelper.getSensorTemperature_2(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度2：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度2：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_SENSOR_TEMPERATURE_INNER.toString())){
                            waitForAckFlag = bleHelper.getSensorTemperature_inner(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取内部温度：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取内部温度：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_BATTERY_VOLTAGE.toString())){
                            waitForAckFlag = bleHelper.getBatteryVoltage(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取时钟电池电压：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取时钟电池电压：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AVERAGE_POWER_PER_MIN.toString())){
                            waitForAckFlag = bleHelper.getAveragePowerPerMin(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取一分钟有功总平均功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取一分钟有功总平均功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_ACTIVE_POWER.toString())){
                            waitForAckFlag = bleHelper.getTotalActivePower(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总有功功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总有功功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_REACTIVE_POWER.toString())){
                            waitForAckFlag = bleHelper.getTotalReactivePower(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总无功功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总无功功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_APPERANT_POWER.toString())){
                            waitForAckFlag = bleHelper.getTotalApperantPower(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总视在功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总视在功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_POWER_FACTOR.toString())){
                            waitForAckFlag = bleHelper.getTotalPowerFactor(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取功率因数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取功率因数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_TRIP_BLOCK.toString())){
                            // Record counters are single reads: the trip-count block, data-clear
                            // count, residual-protection exits and total runtime.
                            waitForAckFlag = bleHelper.getRecord_block(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取跳闸次数参数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取跳闸次数参数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_DATA_ZEROS.toString())){
                            waitForAckFlag = bleHelper.getRecord_TotalNumberDataZeros(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取数据清零总次数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取数据清零总次数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_EXIT_AFTERCUR_PROTECT.toString())){
                            waitForAckFlag = bleHelper.getRecord_ExistAftercurProtect(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取退出剩余电流保护次数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取退出剩余电流保护次数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_PROTECT_RUNTIME.toString())){
                            waitForAckFlag = bleHelper.getRecord_ProtectRuntime(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取保护器运行时间总累计：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取保护器运行时间总累计：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_MAXPHASE_MAXVALUE.toString())){
                            // Max/min day records send the item's getEventNum() as the index of
                            // the past day to fetch. The same number is written into the log text.
                            waitForAckFlag = bleHelper.getMaxMinRecord_MaxPhaseMaxValue(mNode, commAddr, TARGET_MAXPHASE_MAXVALUE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MAXVALUE.getEventNum()+"日剩余电流最大相、最大值及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MAXVALUE.getEventNum()+"日剩余电流最大相、最大值及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_MAXPHASE_MINVALUE.toString())){
                            waitForAckFlag = bleHelper.getMaxMInRecord_MaxPhaseMinValue(mNode, commAddr, TARGET_MAXPHASE_MINVALUE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MINVALUE.getEventNum()+"日剩余电流最大相、最小值及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MINVALUE.getEventNum()+"日剩余电流最大相、最小值及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MAXVOLTAGE.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMaxVoltage(mNode, commAddr, TARGET_A_MAXVOLTAGE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXVOLTAGE.getEventNum()+"日A相最大电压及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXVOLTAGE.getEventNum()+"日A相最大电压及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MAXCURRENT.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMaxCurrent(mNode, commAddr, TARGET_A_MAXCURRENT.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXCURRENT.getEventNum()+"日A相最大电流及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXCURRENT.getEventNum()+"日A相最大电流及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MINVOLTAGE.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMinVoltage(mNode, commAddr, TARGET_A_MINVOLTAGE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINVOLTAGE.getEventNum()+"日A相最小电压及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINVOLTAGE.getEventNum()+"日A相最小电压及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MINCURRENT.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMinCurrent(mNode, commAddr, TARGET_A_MINCURRENT.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINCURRENT.getEventNum()+"日A相最小电流及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINCURRENT.getEventNum()+"日A相最小电流及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_AFTERCUR_OVERLIMIT.toString())){
                            // Event records likewise send getEventNum() as the index of the past
                            // event. onBleResponseMsg passes that item's number to the matching
                            // ViewModelHelper handler, so request and reply refer to the same
                            // record.
                            waitForAckFlag = bleHelper.getEvent_Aftercur_Overlimint(mNode, commAddr, TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum()+"次剩余电流越限事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum()+"次剩余电流越限事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_AFTERCUR_ALARM.toString())){
                            waitForAckFlag = bleHelper.getEvent_Aftercur_Alarm(mNode, commAddr, TARGET_EVENT_AFTERCUR_ALARM.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_AFTERCUR_ALARM.getEventNum()+"次剩余电流报警事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_AFTERCUR_ALARM.getEventNum()+"次剩余电流报警事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_AFTERCUR_RECORD.toString())){
                            waitForAckFlag = bleHelper.getEvent_Aftercur_Record(mNode, commAddr, TARGET_EVENT_AFTERCUR_RECORD.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_AFTERCUR_RECORD.getEventNum()+"次剩余电流记录：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_AFTERCUR_RECORD.getEventNum()+"次剩余电流记录：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_TRIP.toString())){
                            waitForAckFlag = bleHelper.getEvent_Protect_Trip(mNode, commAddr, TARGET_EVENT_PROTECT_TRIP.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_PROTECT_TRIP.getEventNum()+"次保护器跳闸事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_PROTECT_TRIP.getEventNum()+"次保护器跳闸事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_SELFCHECK.toString())){
                            waitForAckFlag = bleHelper.getProtectorSelfTest(mNode, commAddr, TARGET_EVENT_PROTECT_SELFCHECK.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_PROTECT_SELFCHECK.getEventNum()+"次保护器自检事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_PROTECT_SELFCHECK.getEventNum()+"次保护器自检事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_ACTION.toString())){
                            Log.e(TAG, "读取保护动作事件记录");
                            waitForAckFlag = bleHelper.getEvent_Protect_Action(mNode, commAddr, TARGET_EVENT_PROTECT_FUNCTION_ONOFF.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_FUNCTION_ONOFF.toString())){
                            Log.e(TAG, "读取保护功能投退事件记录");
                            waitForAckFlag = bleHelper.getEvent_Protect_Function_OnOff(mNode, commAddr, TARGET_EVENT_PROTECT_FUNCTION_ONOFF.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_GATE_POSITION_CHANGE.toString())){
                            Log.e(TAG, "读取闸位变化事件记录");
                            waitForAckFlag = bleHelper.getEvent_Gate_Postion_Change(mNode, commAddr, TARGET_EVENT_GATE_POSITION_CHANGE.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_ALARM.toString())){
                            Log.e(TAG, "读取告警事件记录");
                            // The alarm download continues while sndCountInc() or next_decNum()
                            // returns true; next_decNum() is only called when sndCountInc()
                            // returns false, because || short-circuits. The request then asks for
                            // the current event number. When both return false, the item is
                            // disabled with mask 1, which also resets its event number to 1.
                            if(TARGET_EVENT_ALARM.sndCountInc() || TARGET_EVENT_ALARM.next_decNum()){
                                waitForAckFlag = bleHelper.getEvent_Alarm(mNode, commAddr, TARGET_EVENT_ALARM.getEventNum());
                                if(!waitForAckFlag){
                                    // A failed send also ends the download, with the same reset to
                                    // event number 1.
                                    setItemsEnableFlag(false, 1, TARGET_EVENT_ALARM);
                                }
                            }else {
                                setItemsEnableFlag(false, 1, TARGET_EVENT_ALARM);
                                // nothing left to read: skip the timestamp update
                                break;
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_HIGHTVOL_LOSSORRESET.toString())){
                            Log.e(TAG, "读取高压失/复电事件记录");
                            waitForAckFlag = bleHelper.getEvent_HightVol_LossOrReset(mNode, commAddr, TARGET_EVENT_HIGHTVOL_LOSSORRESET.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_RUNNING_STATUSWORD.toString())){
                            // The running-status and control-word block reads serve
                            // StatusInfoFragment and ControlInfoFragment. onItemClick switches
                            // these items on when those tiles open, and onKeyDown switches them
                            // off.
                            waitForAckFlag = bleHelper.getRunningStatusBlock(mNode, commAddr);
                            if(waitForAckFlag){
                                Log.e(TAG, "读运行状态字 ：发送成功");

                            }else {
                                Log.e(TAG,"读运行状态字 ：发送失败");

                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getControlWordBlock(mNode, commAddr);
                            if(waitForAckFlag){
                                Log.e(TAG, "读控制字参数块 ：发送成功");

                            }else {
                                Log.e(TAG,"读控制字参数块 ：发送失败");

                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_1.toString())){
                            // Control words are write-only. With no pending byte the item is
                            // switched off through setbEnable directly. That skips the timestamp
                            // change, resort and event-number reset that setItemsEnableFlag would
                            // do.
                            byte[] data = getItemData(TARGET_CONTROL_WORD_1.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_1.setbEnable(false);
                            }else {
                                // The first pending byte is stored on the node's
                                // FeatureMeterControlWord feature, then the full data is sent as
                                // control word 1. Words 2 to 4 below repeat this with their own
                                // index and setter.
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_1(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 1, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字1：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字1：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_2.toString())){
                            byte[] data = getItemData(TARGET_CONTROL_WORD_2.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_2.setbEnable(false);
                            }else {
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_2(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 2, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字2：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字2：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_3.toString())){
                            byte[] data = getItemData(TARGET_CONTROL_WORD_3.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_3.setbEnable(false);
                            }else {
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_3(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 3, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字3：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字3：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_4.toString())){
                            byte[] data = getItemData(TARGET_CONTROL_WORD_4.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_4.setbEnable(false);
                            }else {
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_4(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 4, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字4：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字4：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_ORDER_CANCEL_REMOTE_TRIP.toString())){
                            // Remote trip, remote closing and simulated trip are one-shot
                            // commands. They send only when the item holds pending bytes and
                            // otherwise switch the item off.
                            byte[] data = getItemData(TARGET_ORDER_CANCEL_REMOTE_TRIP.getItem());
                            if(data == null){
                                TARGET_ORDER_CANCEL_REMOTE_TRIP.setbEnable(false);
                            }else {
                                waitForAckFlag = bleHelper.sndControlRemoteTrip(mNode, commAddr, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "发送远程跳闸控制：发送成功");
                                }else {
                                    Log.e(TAG,"发送远程跳闸控制：发送失败");
                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_ORDER_CANCEL_REMOTE_CLOSING.toString())){
                            byte[] data = getItemData(TARGET_ORDER_CANCEL_REMOTE_CLOSING.getItem());
                            if(data == null){
                                TARGET_ORDER_CANCEL_REMOTE_CLOSING.setbEnable(false);
                            }else {
                                waitForAckFlag = bleHelper.sndControlRemoteClosing(mNode, commAddr, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "发送远程合闸控制：发送成功");
                                }else {
                                    Log.e(TAG,"发送远程合闸控制：发送失败");
                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_ORDER_CANCEL_SIMULATE_TRIP.toString())){
                            byte[] data = getItemData(TARGET_ORDER_CANCEL_SIMULATE_TRIP.getItem());
                            if(data == null){
                                TARGET_ORDER_CANCEL_SIMULATE_TRIP.setbEnable(false);
                            }else {
                                waitForAckFlag = bleHelper.sndControlSimulateTrip(mNode, commAddr, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "发送模拟试跳控制：发送成功");
                                }else {
                                    Log.e(TAG,"发送模拟试跳控制：发送失败");
                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_BROADCAST_TIMING.toString())){
                            // With no pending data, showSystemTime refreshes the settings screen.
                            // With pending data a timing broadcast is sent. Its result does not
                            // set waitForAckFlag, so the loop reposts after DELAY_TIME.
                            byte[] data = getItemData(TARGET_BROADCAST_TIMING.getItem());
                            if(data == null){
                                showSystemTime();
                            }else {
                                bleHelper.broadcastTiming(null, mNode);
                                // Marking TARGET_DATE as first-read makes getNext's first pass
                                // return it ahead of the due-time scan, so the device date is read
                                // back soon after the broadcast.
                                Constant.TargetDataEnum item = getItem(Constant.TargetDataEnum.TARGET_DATE.toString());
                                if(item != null) item.setbFirst(true);
                            }
                        }

                        // Stamps every handled item, even one whose branch sent nothing or matched
                        // no branch. getNext then passes it over until more than its interval has
                        // gone by. For example, with an interval of 5000 ms, an item stamped at
                        // time T is next chosen at T + 5001 ms or later.
                        if(readWriteItem != null){
                            readWriteItem.setTimeStamp(System.currentTimeMillis());
                        }
                        break;
                }
            } catch (Exception e){
                // Any exception from the branches is printed and swallowed. waitForAckFlag keeps
                // whatever was set before the throw, so the repost below still runs when it is
                // false.
                e.printStackTrace();
            }

            // Only the no-send case reposts. After a send, the next pass comes from a NextReadMsg
            // handled by onSendNextRead, so each request waits for that signal before the next one
            // goes out.
            if(!waitForAckFlag){
                handler.sendEmptyMessageDelayed(Constant.MSG_NEXT_READ, DELAY_TIME);
            }

            // Returning false lets Handler.handleMessage run as well; this plain Handler has an
            // empty one.
            return false;
        }
    });


    /**
     * Nine colours, one per tile in mImagsId order.
     */
    private void generateDatas(){
        mColors.add("#FF2D2D");
        mColors.add("#FF5809");
        mColors.add("#F0E68C");
        mColors.add("#0000E3");
        mColors.add("#79FF79");
        mColors.add("#006000");
        mColors.add("#9D9D9D");
        mColors.add("#272727");
        mColors.add("#B15BFF");
    }

    /**
     * Loader created in onCreate before ConnectNode. The handler watchdog calls isShow() on it in
     * every pass, and so does onBleResponseMsg for parameter replies.
     */
    public AppDialogLoader getLoader() {return loader;}

    /**
     * Public setters for the two flags getNext consults. onResume and onPause also write bPause
     * directly, so a value set here lasts only until the next of those lifecycle calls.
     */
    public void setPause(boolean bPause) {
        this.bPause = bPause;
    }

    public void setNest(boolean bNest) {
        this.bNest = bNest;
    }

    public Node getNode() {
        return mNode;
    }

    /**
     * Null until onCommAddrObserver has stored the device address.
     */
    public String getCommAddr() {
        return commAddr;
    }

    public DBEngine_Gaojing getDbEngineGaojing() {
        return dbEngineGaojing;
    }

    public DBEngine_AftercurOverlimit getDbEngineAftercurOverlimit() {
        return dbEngineAftercurOverlimit;
    }

    public DBEngine_AftercurAlarm getDbEngineAftercurAlarm() {
        return dbEngineAftercurAlarm;
    }

    public DBEngine_AftercurRecord getDbEngineAftercurRecord() {
        return dbEngineAftercurRecord;
    }

    public DBEngine_ProtectSelfcheck getDbEngineProtectSelfcheck() {
        return dbEngineProtectSelfcheck;
    }

    public DBEngine_ProtectTrip getDbEngineProtectTrip() {
        return dbEngineProtectTrip;
    }

    /**
     * Returns the live list, not a copy. Callers see its current sort order and share the item
     * objects whose flags, stamps and send data the loop reads.
     */
    public List<Constant.TargetDataEnum> getItemList() {
        return itemList;
    }

    /**
     * Orders itemList by timestamp, newest first. Stamps 100, 300 and 200 become 300, 200, 100.
     * Equal stamps compare as 0 and Collections.sort is stable, so such items keep their relative
     * order. The order matters because both passes of getNext take the first match in list order.
     */
    private void itemDataSort(){
        Collections.sort(itemList, new Comparator<Constant.TargetDataEnum>() {
            @Override
            public int compare(Constant.TargetDataEnum o, Constant.TargetDataEnum t1) {
                if(o.getTimeStamp() < t1.getTimeStamp()){
                    return 1;
                }
                if(o.getTimeStamp() > t1.getTimeStamp()){
                    return -1;
                }

                return 0;
            }
        });
    }

    /**
     * Linear scan comparing toString() with qualifier. It returns the first match, or null when
     * the name is not in itemList.
     */
    public Constant.TargetDataEnum getItem(String qualifier){
        Constant.TargetDataEnum item = null;
        for(int i = 0; i < itemList.size(); i++){
            Constant.TargetDataEnum tItem = itemList.get(i);
            if(tItem.toString().equals(qualifier)){
                item = tItem;
                break;
            }
        }

        return item;
    }

    /**
     * rwFlag is a bit mask tested against each item's getRWFlag(). With mask 3, an item flagged 1
     * or 2 is changed. With mask 1, an item flagged 2 is skipped because 2 & 1 is 0, and it keeps
     * its enable state, stamp and event number.
     */
    public void setItemsEnableFlag(boolean bEnable, int rwFlag, Constant.TargetDataEnum... items){
        for(Constant.TargetDataEnum item: items){
            if(0 == (item.getRWFlag() & rwFlag)){
                continue;
            }
            item.setbEnable(bEnable);
            if(bEnable){
                // Enabling backdates the stamp by one interval so the item is due at once. With
                // interval 2000 and now 10,000, the stamp becomes 8,000; at 10,001 the elapsed
                // 2,001 exceeds 2,000 and getNext can pick it.
                item.setTimeStamp(System.currentTimeMillis() - item.getInterval());
            }else{
                // Disabling resets the event index to 1, so a later event download starts again
                // from index 1.
                item.setEventNum(1);
            }
        }

        // The resort runs even when the mask skipped every item.
        itemDataSort();

        mNode.isConnected();
    }

    /**
     * List form, used with a folder view's scan list. It applies the same mask test and due-now
     * stamping, but disabling here leaves the event number as it was.
     */
    public void setItemsEnableFlag(boolean bEnable, int rwFlag, List<Constant.TargetDataEnum> items){
        for(Constant.TargetDataEnum item: items){
            if(0 == (item.getRWFlag() & rwFlag)){
                continue;
            }
            item.setbEnable(bEnable);
            if(bEnable){
                item.setTimeStamp(System.currentTimeMillis() - item.getInterval());
            }
        }
        itemDataSort();

    }

    /**
     * Marks every item for a first read after a connect. Only TARGET_COMMADDR gets a fresh stamp,
     * so the descending sort moves it ahead of items with older stamps. getNext's first pass then
     * returns it before the others, provided it is enabled.
     */
    private void reObtainAllItem(){

        for(Constant.TargetDataEnum item: itemList){
            if(item.toString().equals(Constant.TargetDataEnum.TARGET_COMMADDR.toString())){
                item.setTimeStamp(System.currentTimeMillis());
            }

            item.setbFirst(true);
        }

        itemDataSort();

    }

    /**
     * Finds the first item whose getItem() code equals item and returns its popSndData() result.
     * It returns null when no item in itemList has that code, or when the item gives no data.
     */
    public byte[] getItemData(int item){
        byte[] data = null;

        for(Constant.TargetDataEnum tItem:itemList){

            int qualifier = tItem.getItem();

            if(qualifier == item){
                data = tItem.popSndData();
                break;
            }
        }

        return data;
    }

    /**
     * Picks the next item in two passes over itemList in its current order. The first pass returns
     * any enabled item still marked for a first read and clears that mark. Otherwise the first
     * enabled item whose stamp is more than its interval old is returned. While paused or nested,
     * items without isbBackRun() are passed over in both passes, and a passed-over first-read item
     * keeps its mark.
     */
    private Constant.TargetDataEnum getNext(boolean bFirst){
        Constant.TargetDataEnum nextT = Constant.TargetDataEnum.TARGET_NULL;

        // null, not TARGET_NULL, means the node is disconnected; the handler treats both the same.
        if(!mNode.isConnected()){
            return null;
        }

        for(int i = 0; i < itemList.size(); i++){
            Constant.TargetDataEnum item = itemList.get(i);
            if(item.isbEnable() && item.isbFirst()){
                if(true == bPause || true == bNest){
                    if(!item.isbBackRun()){
                        continue;
                    }
                }
                item.setbFirst(false);
                return item;
            }
        }

        // bFirst only adds a resort before the due-time pass. The handler passes false, so its
        // order changes only through setItemsEnableFlag and reObtainAllItem.
        if(bFirst){
            itemDataSort();
        }

        for(int i = 0; i < itemList.size(); i++){
            Constant.TargetDataEnum item = itemList.get(i);
            if(item.isbEnable()){
                // Strictly greater: an item stamped exactly one interval ago waits one more
                // millisecond.
                if((System.currentTimeMillis() - item.getTimeStamp()) > item.getInterval()){
                    if(true == bPause || true == bNest){
                        if(!item.isbBackRun()){
                            continue;
                        }
                    }
                    nextT = item;
                    break;
                }
            }
        }

        return nextT;
    }




    /**
     * Sticky subscription, so the last state posted before register() is delivered while onCreate
     * registers. At that point mNode has not been looked up yet, and the Unreachable, Connecting
     * and Connected branches only log a null node.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message){
        // Ignores state changes of other nodes. Tags are compared with devAddr without regard to
        // case.
        if (!message.node.getTag().equalsIgnoreCase(baseInfo.devAddr)) {
            return;
        }
        // ThreadMode.MAIN already delivers on the UI thread, where runOnUiThread runs the block at
        // once.
        runOnUiThread(new Runnable() {     //update the UI
            @Override
            public void run() {
                switch (message.node.getState()){
                    // Both states count as disconnected. The connection service is told, the icon
                    // turns off, and every pending handler message is dropped, which stops the
                    // read loop until the next Connected.
                    case Unreachable:
                    case Connecting:{
                        if(null==mNode){
                            Log.e(TAG,"连接断开，当前node == null");
                        }else{
                            NodeConnectionService.startService_disconnected(getApplicationContext(),mNode);
                            iv_bleImg.setImageDrawable(ContextCompat.getDrawable(NodeMainActivity.this, R.drawable.ble_off));
                            handler.removeCallbacksAndMessages(null);
                        }

                        break;
                    }

                    // On connect, every item is marked for a first read, with the address item
                    // sorted to the front. The loop then starts after DELAY_TIME.
                    case Connected:{
                        if(null==mNode){
                            Log.e(TAG,"连接成功，当前node == null");
                        }else{
                            NodeConnectionService.startService_connected(getApplicationContext(),mNode);
                            iv_bleImg.setImageDrawable(ContextCompat.getDrawable(NodeMainActivity.this, R.drawable.ble_on));
                            reObtainAllItem();
                            handler.sendEmptyMessageDelayed(Constant.MSG_NEXT_READ, DELAY_TIME);
                        }
                        break;
                    }


                    // Lost and Idle only change the icon, and only when the node is not connected.
                    // Handler messages are left in place, so the loop keeps polling and getNext
                    // returns null until the link is back.
                    case Lost:
                    case Idle:{
                        if (null != mNode && !mNode.isConnected()) {
                            Log.e(TAG,"isConnected = " + mNode.isConnected()+", node ==>"+mNode);
                            iv_bleImg.setImageDrawable(ContextCompat.getDrawable(NodeMainActivity.this, R.drawable.ble_off));
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Continues the request chain after a send: each NextReadMsg schedules one more pass after
     * DELAY_TIME. Several messages close together schedule several passes.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onSendNextRead(NextReadMsg crtNode){
        handler.sendEmptyMessageDelayed(Constant.MSG_NEXT_READ, DELAY_TIME);
    }


    /**
     * Routes a device reply by its feature name to the matching ViewModelHelper handler. Event
     * replies pass their item's current getEventNum(), so handler and request use the same record
     * index. Names not listed fall to default and are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg bleResponsMsg){
        final String qualifier = bleResponsMsg.featureMeter.getName();

        CheckResult checkResult = null;
        switch (qualifier){

            // A switch on a String compares with equals, so each label must match the feature name
            // exactly, including case and spacing.
            case "Meter Alarm Recognition":{
                checkResult = ViewModelHelper.EventAlarmResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_ALARM.getEventNum());
                break;
            }

            case "Meter AfterCurAlarm Recognition":{
                checkResult = ViewModelHelper.EventAfterCurAlarmResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.getEventNum());
                break;
            }

            case "Meter ProtectorSelfTest Recognition":{
                checkResult = ViewModelHelper.EventProtectorSelfTestResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.getEventNum());
                break;
            }

            case "Meter ProtectorTrip Recognition":{
                checkResult = ViewModelHelper.EventProtectTripResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_TRIP.getEventNum());
                break;
            }

            case "Meter AfterCurRecord Recognition":{
                checkResult = ViewModelHelper.EventAfterCurRecordResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.getEventNum());
                break;
            }

            case "Meter AfterCurrent OverEvent Recognition":{
                checkResult = ViewModelHelper.EventAfterCurOverResponse(this, bleResponsMsg,
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum());
                break;
            }

            // A device-parameter reply also closes the loader. The watchdog then clears
            // loaderShowTime on its next pass.
            case "Meter Device Param Recognition": {      //device param
                if (getLoader().isShow()) {
                    getLoader().dismiss();
                }

                checkResult = ViewModelHelper.ParamDeviceInfoResponse(this, bleResponsMsg);

                break;
            }

            case "Meter Gate Position Change Recognition":{
                checkResult = ViewModelHelper.EventGatePosChangeResponse(this, bleResponsMsg);
                break;
            }

            case "Meter Protecting function on/off Recognition":{
                checkResult = ViewModelHelper.EventProtectFunOnOffResponse(this, bleResponsMsg);
                break;
            }

            case "Meter Hight Voltage Loss or Reset Recognition":{
                checkResult = ViewModelHelper.EventHightVolLossOrResetResponse(this, bleResponsMsg);
                break;
            }

            case "Meter Protecting Action Recognition":{
                checkResult = ViewModelHelper.EventProtectActionResponse(this, bleResponsMsg);
                break;
            }

            default:{
                break;
            }
        }

        // Only the handler's debugInfo text is used here; it goes to the node log.
        if(checkResult != null){
            if(checkResult != null){
                LogUtils.logger.debug(LogUtils.logMsg(mNode, checkResult.debugInfo));
            }
        }
    }


    /**
     * Setup order: window feature, views and listeners, then baseInfo, names and loader, then
     * EventBus registration, the node lookup and fragments, and the connect request. The
     * view-model observers follow, and last come the database engines that the observers write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set. initView calls
        // setContentView, so this line comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
        initLisenter();

        // The launching Intent must carry extras with the baseInfo entry; without extras this line
        // throws.
        baseInfo = (AddNodeActivity.NodeBaseInfo) getIntent().getExtras().get("baseInfo");
        bNest = false;

        // The alias comes from the application's stored meter data for devAddr. That address must
        // be present for getAlias() to be reached.
        devAlias = ((JtdlApplication) getApplication()).meterRootClass.getMyNode(baseInfo.devAddr).getAlias();
        // Type names are compared without regard to case. An unmatched type keeps the default
        // title.
        if(baseInfo.type.name().equalsIgnoreCase(Node.Type.RAIL_METER.name()))
            devType="轨测电表";
        else if(baseInfo.type.name().equalsIgnoreCase(Node.Type.SINGLE_METER.name()))
            devType="单路用采";
        else if(baseInfo.type.name().equalsIgnoreCase(Node.Type.LEXING_METER.name()))
            devType="乐鑫模块";

        toolbar.setTitle(devType);
        edtName.setText(devAlias);

        // The loader must exist before the first handler pass, since the watchdog calls
        // getLoader().isShow() on every message.
        loader = AppDialogLoader.getLoader(this);
        httpUtils=DatabaseUtils.newInstance(getApplicationContext());

        fl_context=findViewById(R.id.fl_context);

        //注册EventBus，接收广播数据
        EventBus.getDefault().register(this);

        //进入activity后，先检查map中是否存在已经连接好的节点信息
        mNode=Utils.getNodeByTag(baseInfo.devAddr);

        // Fragments are built only when the node exists. Otherwise mBaseFragments stays null, and
        // tile clicks end in the catch of onItemClick.
        if(mNode!=null){
            //若实例化成功，则加载初始页面
            initFragment();
        }

        // Init the connection to the device

        ConnectNode();

        // The device-parameter observer pushes each received value into the device-parameter group
        // of SettingFragment_Rail. It also stores commAddr for the request loop.
        ParamDeviceInfoViewModel paramDeviceInfoViewModel=ViewModelHelper.getViewModel(this,ParamDeviceInfoViewModel.class);
        ViewModelHelper.ParamDeviceInfoObserve(this,baseInfo.devAddr,new OnObserverAdapter(){
            // Resolved once, when the observer object is created after initFragment. It is null
            // when no SettingFragment_Rail was built, and each callback then skips the UI update.
            private final SettingFragment_Rail fragment=(SettingFragment_Rail) Utils.getFragment(mBaseFragments,SettingFragment_Rail.class);
            @Override
            public void onCommAddrObserver(@NonNull Node node, String newVal) {
                super.onCommAddrObserver(node, newVal);
                // This is the only place in this class that assigns commAddr, which every request
                // except the address one passes to bleHelper.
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
                // Each key in the SparseArray is the event number of a downloaded alarm record.
                // Each record is converted, stored on its own with its own try/catch, and moves
                // the download dialog's progress.
                for(int i=0;i<sparseArray.size();i++)
                {
                    int num=sparseArray.keyAt(i);
                    EventAlarmViewModel.EventAlarmStruct struct=sparseArray.get(num);
                    // The device sends a two-digit year and a month counted from 1. The deprecated
                    // Date constructor wants years since 1900 and months from 0, hence year + 2000
                    // - 1900 (23 becomes 123) and month - 1. A missing time gives a null Date.
                    Event_GaoJing gaojing=new Event_GaoJing(struct.gatePosChange,
                            struct.changeReason,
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
                        // The view model's last happen time moves only when the insert succeeds,
                        // so a failed insert leaves it at the previous record.
                        if(true==dbEngineGaojing.InsertGaojingEvents(new Event_GaoJing[]{gaojing})){
                            eventAlarmViewModel.setLastHappenTime(gaojing.getHappenTime());
                            Log.e(TAG,"插入上"+num+"次剩余电流告警事件记录成功："+gaojing.toString());
                        }else{
                            Log.e(TAG,"插入上"+num+"次剩余电流告警事件记录失败："+gaojing.toString());

                        }
                        // Progress counts down through the event numbers. With a maximum of 10,
                        // event 10 shows 1, and event 1 shows 10 and closes the dialog as
                        // finished.
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        if(num==1)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Cleared after processing, so this array's records are not stored again if the
                // same array is delivered later.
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
                    // Overlimit records carry phase, value, and begin and end times, each time
                    // converted as in the alarm observer.
                    Event_Aftercur_overlimit aftercur=new Event_Aftercur_overlimit(struct.aftercurPhase,
                            struct.aftercurValue,
                            struct.beginTime==null?null:new Date(struct.beginTime.year+2000-1900,struct.beginTime.month-1,struct.beginTime.day,struct.beginTime.hour,struct.beginTime.min,struct.beginTime.sec),
                            struct.endTime==null?null:new Date(struct.endTime.year+2000-1900,struct.endTime.month-1,struct.endTime.day,struct.endTime.hour,struct.endTime.min,struct.endTime.sec));
                    //信息存盘
                    try {
                        if(true==dbEngineAftercurOverlimit.InsertAftercurOverlimitEvents(aftercur)){
                            eventAftercurOverlimitViewModel.setLastHappenTime(aftercur.getBeginTime());
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流越限事件记录成功："+aftercur.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次剩余电流越限事件记录失败："+aftercur.toString());

                        }
                        // Same countdown formula as the alarm observer: with a maximum of 10,
                        // event number 3 shows 8.
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
                        if(1==num)
                            DialogEventDownload.finishProgress(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // A getCurNum() of -1 closes the dialog at full progress, even when this callback
                // brought no record.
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
                    // Residual-current alarm records carry only a begin time and an end time; the
                    // begin time becomes the view model's last happen time.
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
                if(-1==eventAftercurAlarmViewModel.getCurNum()) {
                    DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress());
                    DialogEventDownload.finishProgress(true);
                }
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
                    // Residual-current records carry phase, value and the time the value was
                    // taken.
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
                    // Trip records are inserted as one-element arrays, like alarm records. The
                    // other three kinds go through single-object insert methods.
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
                        if(true==dbEngineProtectTrip.InsertProtectTripEvents(new Event_protect_trip[]{trip})){
                            eventProtectTripViewModel.setLastHappenTime(trip.getHappenTime());
                            Log.e(TAG,"插入上"+(num+1)+"次保护器跳闸记录成功："+trip.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次保护器跳闸记录失败："+trip.toString());

                        }
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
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
                    // Self-check records use checkTime as the time passed to setLastHappenTime.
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
                            eventProtectSelfTestViewModel.setLastHappenTime(selfcheck.getCheckTime());
                            Log.e(TAG,"插入上"+(num+1)+"次保护器自检记录成功："+selfcheck.toString());
                        }else{
                            Log.e(TAG,"插入上"+(num+1)+"次保护器自检记录失败："+selfcheck.toString());

                        }
                        DialogEventDownload.setProgress(DialogEventDownload.getMaxProgress()-num+1);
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
        // The engines are created last; the callbacks above use these fields only when they fire.
        dbEngineAftercurOverlimit=new DBEngine_AftercurOverlimit(this);
        dbEngineAftercurAlarm=new DBEngine_AftercurAlarm(this);
        dbEngineAftercurRecord =new DBEngine_AftercurRecord(this);
        dbEngineProtectSelfcheck=new DBEngine_ProtectSelfcheck(this);
        dbEngineProtectTrip=new DBEngine_ProtectTrip(this);
    }

    @Override
    protected void onResume() {
        // Clearing bPause lets getNext return foreground items again.
        super.onResume();

        bPause = false;
        if (mNode == null) return;

        // Starts a reconnect unless the node is connected or connecting. The MSG_NODE_CONNET pass
        // also reposts MSG_NEXT_READ, so the loop runs again afterwards.
        if (mNode.getState() != Node.State.Connected && mNode.getState() != Node.State.Connecting) {
            handler.sendEmptyMessage(Constant.MSG_NODE_CONNET);
        }
        else
        {
            Log.e(TAG, "onResume ==> node state ==> " + mNode.getState());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, getNext serves only items marked to read in the background.
        bPause = true;
    }

    @Override
    protected void onDestroy() {
        // The loader is dismissed and all queued handler messages removed before the disconnect,
        // so no pass runs after the activity is gone. EventBus is unregistered last.
        loader.dismiss();
        handler.removeCallbacksAndMessages(null);

        disConnectNode();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * A finger lift that no child consumed ends name editing; the event still goes to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                EdtNameForcus(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the content, binds the views and builds the tile grid.
     */
    private void initView() {
        setContentView(R.layout.activity_node_main);

        iv_back = this.findViewById(R.id.iv_back);
        toolbar = this.findViewById(R.id.toolbar);

        iv_bleImg = this.findViewById(R.id.iv_bleImg);

        edtName = this.findViewById(R.id.edtName);
        // On the UI thread this runs at once, while devAlias is still unset; onCreate puts the
        // real name into edtName afterwards.
        EdtNameForcus(false);

        tv_remove = this.findViewById(R.id.tv_remove);
        layRecycler = this.findViewById(R.id.layRecycler);
        // Three columns, so the nine tiles form three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layRecycler.setLayoutManager(layoutManager);

        // The colours are generated before the adapter is built.
        generateDatas();
        NodeMainRecyclerAdapter adapter = new NodeMainRecyclerAdapter(this, mImagsId, mTitles, new MyOnItemClickListener());
        layRecycler.setAdapter(adapter);
        // The touch listener only ends name editing and returns false, so the grid still scrolls
        // and its items still receive clicks.
        layRecycler.setOnTouchListener(new MyOnTouchListener());
    }

    class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    EdtNameForcus(false);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Builds one fragment per tile in mTitles order. The alarm screen depends on baseInfo.type and
     * the settings screen on the node's advertised board type. Other board types get no settings
     * fragment, leaving eight entries.
     */
    private void initFragment() {
        mBaseFragments = new ArrayList<>();

        if (baseInfo.type.name().equalsIgnoreCase(Node.Type.RAIL_METER.name())) {
            mBaseFragments.add(AlarmInfoFragment_Rail.newInstance(baseInfo));
        } else {
            mBaseFragments.add(AlarmInfoFragment_Single.newInstance(baseInfo));
        }

        mBaseFragments.add(WarningInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(TipsInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(StatusInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(RealdateFragment.newInstance(baseInfo));
        mBaseFragments.add(HistoryInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(ControlInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(SelfLeaningFragment.newInstance(baseInfo));
        if (mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            mBaseFragments.add(SettingFragment_Single.newInstance(baseInfo));
        } else if (mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            mBaseFragments.add(SettingFragment_Rail.newInstance(baseInfo));
        }
    }

    /**
     * Refreshes the current folder of the first SettingFragment_Single so its values are redrawn.
     * Does nothing before the fragments exist.
     */
    private void showSystemTime() {
        if (mBaseFragments == null) return;

        for (int i=0; i<mBaseFragments.size(); i++) {
            BaseFragment baseFragment = mBaseFragments.get(i);
            if (baseFragment instanceof SettingFragment_Single) {
                SettingFragment_Single settingFragment_Single = (SettingFragment_Single)baseFragment;
                settingFragment_Single.getFolderViewAdapter_2().getCurFolderView().getFolderAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * A position past the end yields null, for example position 8 when only eight fragments were
     * built.
     */
    private BaseFragment getFragment(int position) {
        if (position >= mBaseFragments.size()) return null;
        return mBaseFragments.get(position);
    }

    /**
     * Inserting shifts every later fragment up one position, which changes the screen each
     * following tile opens.
     */
    private void putFragement(BaseFragment baseFragment, int position) {
        mBaseFragments.add(position, baseFragment);
    }

    /**
     * Handles every key while a detail fragment is shown, not only back. The fragment is hidden
     * and the items it had enabled are switched off. super runs only when no fragment was visible.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the fragment that was visible, or null when the grid itself is showing.
        Fragment visibleFragment = Utils.hideFragment(getSupportFragmentManager());
        if (visibleFragment == null) {
            return super.onKeyDown(keyCode, event);
        }
        try {
            // The realtime screen switches its own items off.
            if (visibleFragment instanceof RealdateFragment) {
                RealdateFragment realdateFragment = (RealdateFragment)visibleFragment;
                realdateFragment.updateItemEnableFlag(NodeMainActivity.this, mNode,false);
            } else if (visibleFragment instanceof SettingFragment_Single) {
                SettingFragment_Single settingFragment = (SettingFragment_Single)visibleFragment;
                FolderView_2 curFolderView = settingFragment.getFolderViewAdapter_2().getCurFolderView();
                if (curFolderView != null) {
                    // Mask 1 undoes the setItemsEnableFlag(true, 1, ...) done when the tile was
                    // opened.
                    setItemsEnableFlag(false, 1, curFolderView.getScanItemList());
                }
            } else if (visibleFragment instanceof StatusInfoFragment) {
                // Status and control screens switch off the same items, with the same masks, that
                // onItemClick switched on.
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_RUNNING_STATUSWORD);
            } else if (visibleFragment instanceof ControlInfoFragment) {
                setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_CONTROL_WORD_BLOCK);
            } else if (visibleFragment instanceof PeakAftercurrentFragment) {
                // Peak screens are removed rather than hidden. Clearing bNest lets getNext serve
                // items that do not run in the background again.
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE, Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE);
                bNest = false;
            } else if (visibleFragment instanceof PeakVoltageFragment) {
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE, Constant.TargetDataEnum.TARGET_A_MINVOLTAGE);
                bNest = false;
            } else if (visibleFragment instanceof PeakCurrentFragment) {
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_A_MAXCURRENT, Constant.TargetDataEnum.TARGET_A_MINCURRENT);
                bNest = false;
            } else if (visibleFragment instanceof LogItemListFragment) {
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key counts as not handled, but super is not called, so the activity's default
        // handling does not see it.
        return false;
    }

    /**
     * Wires the back icon, the drawables of the name field and the remove-device text.
     */
    private void initLisenter() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The node is disconnected before finishing, so the link is already closing when
                // the result goes back.
                disConnectNode();
                // onDestroy calls disConnectNode again, and it finds
                // the matching nodes again.
                setResult(RESULT_OK);
                finish();
            }
        });

        // Middle taps start editing. Right taps confirm a changed name when the field has focus,
        // and start editing when it does not.
        drawableUtil = new DrawableUtil(edtName, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {
            }

            @Override
            public void onMiddle(View v) {
                EdtNameForcus(true);
            }

            @Override
            public void onRight(View v, Drawable right) {
                if(edtName.hasFocus()){
                    // The comparison ignores case, so a change of letter case only (Meter to
                    // meter) counts as no change and just leaves edit mode.
                    if (!devAlias.equalsIgnoreCase(edtName.getText().toString())) {
                        AlertDialog.Builder builder  = new AlertDialog.Builder(NodeMainActivity.this);
                        builder.setTitle("此操作将修改设备名称")
                                .setMessage("确定吗？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The rename is sent with baseInfo.id and the field text.
                                        // Local data changes only in the success callback.
                                        httpUtils.UpdateDeviceAliasById(baseInfo.id, edtName.getText().toString(), new DatabaseUtils.HttpResponseListener() {
                                            @Override
                                            public void OnSuccessResult(Call call, Response response) throws IOException {
                                                Result result = httpUtils.getResult(response);
                                                // Code 0 means success. The alias is set in the
                                                // application's meter data, buffered map data is
                                                // cleared, the whole structure is serialized to JSON
                                                // and saved locally, and the application reloads it.
                                                if(result != null && result.getCode() != null && result.getCode() == 0){
                                                    ((JtdlApplication)getApplication()).meterRootClass.getMyNode(baseInfo.devAddr).setAlias(edtName.getText().toString());

                                                    ((JtdlApplication)getApplication()).meterRootClass.clearBufferMapData();
                                                    String json = ParseManager.getInstance().toJson(((JtdlApplication)getApplication()).meterRootClass);
                                                    Utils.setMeterDataToLocal(NodeMainActivity.this.getApplicationContext(), json);
                                                    ((JtdlApplication)getApplication()).updateMeterJsonData();

                                                    // devAlias must change before EdtNameForcus(false),
                                                    // which writes devAlias back into the field. On any
                                                    // other outcome the field reverts to the old name.
                                                    devAlias = edtName.getText().toString();
                                                    Utils.ToastShow(NodeMainActivity.this, "修改完成");

                                                } else if (result != null && result.getMsg() != null) {
                                                    Utils.ToastShow(NodeMainActivity.this, result.getMsg());
                                                } else {
                                                    Utils.ToastShow(NodeMainActivity.this, "修改失败");
                                                }
                                                // Edit mode ends after every server outcome,
                                                // including a failure.
                                                EdtNameForcus(false);
                                            }

                                            @Override
                                            public void OnFailureResult(Call call, IOException e) {
                                                Utils.ToastShow(NodeMainActivity.this, "网络异常，修改失败");
                                                EdtNameForcus(false);
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EdtNameForcus(false);
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // The window and buttons are styled after show(), because getButton
                        // returns null until the dialog has been shown.
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_tip_round6);
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT);
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        EdtNameForcus(false);
                    }
                } else {
                    EdtNameForcus(true);
                }
            }
        });

        tv_remove.setOnClickListener(new RemoveDeviceClickListener(this));
    }

    /**
     * Switches edit mode on the name field through runOnUiThread, so callers on any thread can use
     * it. Leaving edit mode restores devAlias and hides the keyboard; entering it moves the cursor
     * to the end and shows the keyboard.
     */
    private void EdtNameForcus(boolean editable) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                edtName.clearFocus();
                edtName.setFocusable(editable);
                edtName.setFocusableInTouchMode(editable);
                edtName.requestFocus();
                if (!editable) {
                    setDevName(devAlias);
                    Tools.HideSoftKey(NodeMainActivity.this);
                } else {
                    edtName.setSelection(edtName.getText().length());
                    Tools.ShowSoftKey(NodeMainActivity.this, edtName);
                }
            }
        });
    }

    /**
     * Asks for the keyboard for edtName only when it is not already showing.
     */
    private void ShowSoftKey() {
        InputMethodManager imm = (InputMethodManager) NodeMainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!Tools.isSoftShowing(this)) {
            imm.showSoftInput(edtName, InputMethodManager.SHOW_IMPLICIT);//动态显示软键盘
        }
    }

    /**
     * Hides the keyboard when it is showing, using the focused view's window token. With no
     * focused view it calls toggleSoftInput, which flips the keyboard state; since it was showing,
     * that hides it.
     */
    private void HideSoftKey() {
        InputMethodManager imm = (InputMethodManager) NodeMainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Tools.isSoftShowing(this)) {  //检测软键盘是否显示，如果显示就隐藏
            if (NodeMainActivity.this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(NodeMainActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }

    /**
     * Asks the handler to connect unless the node already reports connected, in which case it only
     * shows a toast. Does nothing when mNode is null.
     */
    private void ConnectNode() {
        if (mNode == null) return;

        if (mNode.isConnected()) {
            Toast.makeText(NodeMainActivity.this, "is already connected.......", Toast.LENGTH_LONG).show();
        } else {
            handler.sendEmptyMessage(Constant.MSG_NODE_CONNET);
        }
    }

    /**
     * Disconnects every node in the SDK manager whose tag matches devAddr, ignoring case, so more
     * than one node can be disconnected. It runs both from the back button and from onDestroy.
     */
    final void disConnectNode()
    {
        List<Node> nodes = Manager.getSharedInstance().getNodes();
        for (Node node : nodes) {
            if (node.getTag().equalsIgnoreCase(baseInfo.devAddr)) {
                NodeConnectionService.disconnect(this, node);
            }
        }
    }

    //响应界面改变
    class MyOnItemClickListener implements  NodeMainRecyclerAdapter.OnItemClickListener {
        boolean bExist = false;
        /**
         * Opens the tapped tile's fragment and enables the items that screen reads; onKeyDown
         * later undoes this. Exceptions, including one from a null fragment list, are printed and
         * ignored.
         */
        @Override
        public void onItemClick(View view, int position) {
            EdtNameForcus(false);

            try {
                // A null fragment for a position past the end is ignored.
                BaseFragment baseFragment = getFragment(position);
                if (baseFragment != null) {
                    Utils.addOrShowFragment(getSupportFragmentManager(), R.id.fl_context, baseFragment);

                    // The realtime screen enables the items for its current page itself.
                    if (baseFragment instanceof RealdateFragment) {
                        int curPosition = ((RealdateFragment) baseFragment).getCurPosition();
                        ((RealdateFragment) baseFragment).updateItemEnableFlag(NodeMainActivity.this, mNode, curPosition, true);
                    } else if (baseFragment instanceof SettingFragment_Single) {
                        SettingFragment_Single settingFragment = (SettingFragment_Single)baseFragment;
                        FolderViewAdapter_2 folderViewAdapter_2 = settingFragment.getFolderViewAdapter_2();
                        if (folderViewAdapter_2 != null) {
                            FolderView_2 curFolderView = folderViewAdapter_2.getCurFolderView();
                            if (curFolderView != null) {
                                // Mask 1 enables the current folder's scan items and makes each
                                // one due at once.
                                setItemsEnableFlag(true, 1, curFolderView.getScanItemList());
                            }
                        }
                    } else if (baseFragment instanceof StatusInfoFragment) {
                        setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_RUNNING_STATUSWORD);
                    } else if (baseFragment instanceof ControlInfoFragment) {
                        setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_CONTROL_WORD_BLOCK);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the text change to the UI thread, so it can be called from callbacks on other threads.
     */
    private void setDevName(final String name) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                edtName.setText(name);
            }
        });
    }

    /**
     * Toggles a number badge on a tile image, keeping the state in the view tag
     * R.id.image_node_item. With no tag or false, the icon is drawn with badgeNumber and the tag
     * set to true. The next call draws the plain icon and sets the tag to false, whatever number
     * is passed.
     */
    public void updateBadge(View view, int position, int badgeNumber) {
        ImageView v = view.findViewById(R.id.img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mImagsId.get(position));
        Boolean flag = (Boolean) v.getTag(R.id.image_node_item);
        if (flag != null && flag) {
            v.setTag(R.id.image_node_item, false);
            v.setImageBitmap(BitmapUtil_badge.generatorNumIcon2(view.getContext(), bitmap, false, ""));
        } else {
            v.setTag(R.id.image_node_item, true);
            v.setImageBitmap(BitmapUtil_badge.generatorNumIcon2(view.getContext(), bitmap, true, badgeNumber + ""));
        }
    }
}
