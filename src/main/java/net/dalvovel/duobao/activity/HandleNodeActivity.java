/*
 * Polls one Bluetooth meter node for its communication address, date and time, and queues values
 * the user enters so they are written back to the meter. A Handler loop drives the polling: each
 * MSG_NEXT_READ asks getNext which item is due, then sends one read or write through bleHelper or
 * FeatureMeterDatatime. The reply comes back as a BleResponsMsg event on the main thread, which
 * cancels any pending cycle, passes the bytes to a ViewModel and schedules the next cycle.
 * LiveData observers copy fresh values into the text views. Node state events start the loop on
 * connection and stop it on any other state, while bPause limits polling to background-capable
 * items.
 */
package net.dalvovel.duobao.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterCommuicationAddr;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterDatatime;
import com.st.BlueSTSDK.Manager;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ConnectionOption;
import com.st.BlueSTSDK.gui.NodeConnectionService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Constant.TargetDataEnum;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.CommAddrViewModel;
import net.dalvovel.duobao.viewmodel.DateTimeStruct;
import net.dalvovel.duobao.viewmodel.DateTimeViewModel;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so both subscriber methods run
 * only while the activity exists.
 */
public class HandleNodeActivity extends AppCompatActivity {

    final private static String TAG = "HandleNodeActivity";
    /**
     * Found in onCreate by matching the node tag to baseInfo.devAddr, ignoring case. It stays null
     * if no node matches, and the code below dereferences it without a check, so a matching node
     * must already be known to the Manager.
     */
    private Node mNode;
    /**
     * Stays null until the address observer fills it, and is reset to null on disconnect. While it
     * is null, a COMMADDR cycle reads the address instead of writing a queued one.
     */
    private String commAddr = null;

    //WidgetView
    private ImageView iv_back,iv_bleImg;
    private Toolbar  toolbar;
    private TextView tv_addr, tv_date, tv_time, tv_setAddr, tv_setDate, tv_setTime,tv_remove;


    private CommAddrViewModel commAddrViewModel;
    private DateTimeViewModel dateTimeViewModel;


    //刷新数据
    private static final int DelayTime = 300;
    private Boolean bScanItem = false;

    /**
     * Holds the three polled items, and itemDataSort reorders it in place. Because these are enum
     * constants, their first flags, timestamps and queued send data live in the constants
     * themselves, not in this activity.
     */
    private List<TargetDataEnum> itemList = new ArrayList() {{
        add(Constant.TargetDataEnum.TARGET_COMMADDR);
        add(Constant.TargetDataEnum.TARGET_DATE);
        add(Constant.TargetDataEnum.TARGET_TIME);
    }};

    /**
     * Searches linearly by item number and returns null when no entry matches.
     */
    private TargetDataEnum getItemEnum(int item) {
        for (TargetDataEnum itemEnum : itemList)
            if (itemEnum.getItem() == item)
                return itemEnum;
        return null;
    }

    /**
     * Returns the queued send data of the matching item. The handler treats a null result as
     * "nothing to write" and issues a read instead.
     */
    private byte[] getItemData(int item){
        for (TargetDataEnum itemEnum : itemList) {
            if (itemEnum.getItem() == item) {
                return itemEnum.popSndData();
            }
        }
        return null;
    }


    /**
     * True while the activity is paused or a set dialog is open. While it is true, getNext only
     * returns items whose isbBackRun is set.
     */
    Boolean bPause = false;
    /**
     * Guards the hour-below-5 rule in onBleResponseMsg so that a forced date re-read is requested
     * only once until a reply with hour 5 or later clears it.
     */
    private Boolean bGetDate = false;


    /**
     * Uses two passes. The first returns any permitted item whose first flag is set, clearing the
     * flag without touching its timestamp. The second returns the first permitted item whose
     * interval has elapsed and stamps it with the current time, for example interval 1000, now
     * 5000, stamp 3000 gives 2000 > 1000, so it is returned and restamped to 5000. TARGET_NULL
     * means nothing is due.
     */
    private TargetDataEnum getNext(boolean bNormal) {
        for (int i = 0; i < itemList.size(); i++) {
            TargetDataEnum ItemEnum = itemList.get(i);
            // 无须时间间隔的先执行
            if (true != bPause || ItemEnum.isbBackRun()) //后台只跑适应的需求
            {
                if (ItemEnum.isbFirst()) {
                    ItemEnum.setbFirst(false);
                    return ItemEnum;
                }
            }
        }

        if (bNormal)
            itemDataSort(); // order by timeStamp

        for (int i = 0; i < itemList.size(); i++) {
            TargetDataEnum ItemEnum = itemList.get(i);
            // The elapsed time must be strictly greater than the interval, so an item whose
            // elapsed time exactly equals its interval waits for the next cycle.
            if (System.currentTimeMillis() - ItemEnum.getTimeStamp() > ItemEnum.getInterval()) //时间已到
            {
                if (true != bPause || ItemEnum.isbBackRun()) //后台只跑适应的需求
                {
                    ItemEnum.setTimeStamp(System.currentTimeMillis());
                    return ItemEnum;
                }

            }
        }
        return TargetDataEnum.TARGET_NULL;
    }

    /**
     * Sorts by descending timestamp: with stamps 1000 and 500, compare(1000, 500) returns -1, so
     * the more recently run item comes first in the due scan.
     */
    private void itemDataSort() {
        Collections.sort(itemList, new Comparator<TargetDataEnum>() {
            @Override
            public int compare(TargetDataEnum d1, TargetDataEnum d2) {
                if (d1.getTimeStamp() <= d2.getTimeStamp())
                    return 1;
                return -1;
            }
        });
    }



    /**
     * A delay of 0 runs the next cycle as soon as the message queue allows.
     */
    private void reStartScanItem(int delay) {
        handler.sendEmptyMessageDelayed(Constant.MSG_NEXT_READ, delay);
    }

    // 延时也要停掉
    final void pauseScanItem() {
        // Passing null removes every pending message and posted runnable on this handler, so no
        // queued cycle survives. This keeps at most one cycle scheduled, because onBleResponseMsg
        // calls it before rescheduling.
        handler.removeCallbacksAndMessages(null);
    }

    AddNodeActivity.NodeBaseInfo baseInfo;
    DatabaseUtils httpUtils;
    AppDialogLoader loader;

    //Handler
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            // Branches that send a Bluetooth request do not reschedule here. The loop continues
            // only when onBleResponseMsg calls reStartScanItem after a reply arrives.
            switch (msg.what) {
                case Constant.MSG_NEXT_READ:
                    TargetDataEnum tar = getNext(true);
                    // Items are compared by enum name. When nothing is due, the handler checks
                    // again after DelayTime.
                    if (TargetDataEnum.TARGET_NULL.toString().equals(tar.toString())) {
                        reStartScanItem(DelayTime);
                    } else if (tar.toString().equals(Constant.TargetDataEnum.TARGET_COMMADDR.toString())) {
                        // The address has to be read before it can be written, so a queued address
                        // waits until commAddr is known.
                        if (commAddr == null) {
                            Log.e(TAG, "读取通信地址...");
                            bleHelper.getCommunication(mNode);
                        } else {
                            byte[] arrCommAddr = getItemData(Constant.TargetDataEnum.TARGET_COMMADDR.getItem());
                            if (arrCommAddr != null) {
                                Log.e(TAG, "设置通信地址...");
                                bleHelper.setCommunication(mNode, arrCommAddr);
                            } else {
                                // No address is queued, so the next cycle runs at once rather than
                                // after DelayTime.
                                reStartScanItem(0);
                            }
                        }
                    } else if (tar.toString().equals(Constant.TargetDataEnum.TARGET_DATE.toString())) {
                        // Without the date/time feature on the node, no request can be sent, so
                        // the cycle is retried after DelayTime.
                        FeatureMeterDatatime featureMeter = mNode.getFeature(FeatureMeterDatatime.class);
                        if (featureMeter != null) {
                            byte[] arrDate = getItemData(Constant.TargetDataEnum.TARGET_DATE.getItem());
                            if (arrDate == null) {
                                // Marks that a date read is in flight, which stops
                                // onBleResponseMsg from forcing another one.
                                bGetDate = true;
                                Log.e(TAG, "读取日期...");
                                featureMeter.getDate(commAddr);
                            } else {
                                Log.e(TAG, "设置日期...");
                                featureMeter.setDate(commAddr, mNode, arrDate);
                            }
                        } else {
                            reStartScanItem(DelayTime);
                        }
                    } else if (tar.getItem() == Constant.TargetDataEnum.TARGET_TIME.getItem()) {
                        FeatureMeterDatatime featureMeter = mNode.getFeature(FeatureMeterDatatime.class);
                        if (featureMeter != null) {
                            byte[] arrDate = getItemData(Constant.TargetDataEnum.TARGET_TIME.getItem());
                            if (arrDate == null ) {
                                Log.e(TAG, "读取时间...");
                                featureMeter.getTime(commAddr);
                            }else {
                                Log.e(TAG, "设置时间...");
                                featureMeter.setTime(commAddr, mNode, arrDate);
                            }
                        } else {
                            reStartScanItem(DelayTime);
                        }
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; the plain Handler's version
            // does nothing.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which initView does
        // next.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        // The "baseInfo" extra must be present; the toolbar title, node lookup and every event
        // filter rely on it.
        baseInfo = (AddNodeActivity.NodeBaseInfo) getIntent().getExtras().get("baseInfo");
        toolbar.setTitle(baseInfo.devName);
        List<Node> nodes = Manager.getSharedInstance().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getTag().equalsIgnoreCase(baseInfo.devAddr)) {
                this.mNode = nodes.get(i);
                break;
            }
        }

        loader = AppDialogLoader.getLoader(this);
        // Registration happens after baseInfo is set because both subscriber methods read
        // baseInfo.devAddr.
        EventBus.getDefault().register(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts the connection. The resulting state changes arrive as StateChangeWrap
                // events in onNodeStateChange.
                NodeConnectionService.connect_r(HandleNodeActivity.this, mNode, ConnectionOption.builder());
            }
        });

        //初始化ViewModel
        commAddrViewModel = new ViewModelProvider(this).get(CommAddrViewModel.class);
        // The outer map is keyed by device address. The inner map's first entry holds the
        // communication address and a fresh flag. The flag is set to false once the address is
        // applied, so a repeat delivery of the same map does not reapply it. An empty inner map
        // would make iterator().next() throw.
        commAddrViewModel.getMapCommAddr().observe(this, new Observer<Map<String, Map<String, Boolean>>>() {
            @Override
            public void onChanged(Map<String, Map<String, Boolean>> mapCommAddr) {
                if (mapCommAddr == null) return;
                for (Map.Entry<String, Map<String, Boolean>> entry : mapCommAddr.entrySet()) {
                    if (baseInfo.devAddr.equalsIgnoreCase(entry.getKey())) {
                        Map<String, Boolean> map = entry.getValue();
                        Map.Entry<String, Boolean> entry1 = map.entrySet().iterator().next();
                        if (entry1 != null && true == entry1.getValue()) {
                            map.put(entry1.getKey(), false);
                            // Setting commAddr switches later COMMADDR cycles from reading to
                            // writing, and supplies the address used by the date and time
                            // commands.
                            commAddr = entry1.getKey();
                            tv_addr.setText(commAddr);
                        }
                        break;
                    }
                }
            }
        });

        dateTimeViewModel = new ViewModelProvider(this).get(DateTimeViewModel.class);
        dateTimeViewModel.getDateTimeMap().observe(this, new Observer<Map<String, DateTimeStruct>>() {
            @Override
            public void onChanged(Map<String, DateTimeStruct> dateTimeMap) {
                if (dateTimeMap == null) return;
                // The map is keyed by node tag. The isbDate and isbTime flags mark values not yet
                // shown, and they are cleared after display so each value is applied once.
                DateTimeStruct dateTimeStruct = dateTimeMap.get(mNode.getTag());
                if (dateTimeStruct != null) {
                    // 是否设置日期成功
                    if(dateTimeStruct.isbDate()){
                        tv_date.setText(dateTimeStruct.date);
                        dateTimeStruct.setbDate(false);
                    }

                    // 是否设置时间成功
                    if(dateTimeStruct.isbTime()){
                        tv_time.setText(dateTimeStruct.time);
                        dateTimeStruct.setbTime(false);
                    }
                }
            }
        });

        // Used only by the remove action to delete the device on the server.
        httpUtils = DatabaseUtils.newInstance(getApplicationContext());
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Polling keeps running while paused, but only items flagged for background runs are
        // returned.
        this.bPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.bPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs in this order: the loader is dismissed, the node disconnected and EventBus
        // unregistered, and pending handler cycles are cancelled so none runs after destruction.
        loader.dismiss();
        disConnectNode();
        EventBus.getDefault().unregister(this);
        pauseScanItem();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(final StateChangeWrap message) {
        // Events for other devices are ignored.
        if (!message.node.getTag().equalsIgnoreCase(baseInfo.devAddr)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (message.node.getState()) {
                    // Every item's first flag is set so that each runs once immediately, in list
                    // order. The COMMADDR timestamp is also refreshed, so after that first read it
                    // is not picked again by interval straight away.
                    case Connected:
                        iv_bleImg.setImageDrawable(ContextCompat.getDrawable(HandleNodeActivity.this,R.drawable.ble_on));
                        //连接上后立刻读取通信地址(初始化)
                        for (int i = 0; i < itemList.size(); i++) {
                            TargetDataEnum tar = itemList.get(i);
                            if (tar.toString().equals(Constant.TargetDataEnum.TARGET_COMMADDR.toString()))
                                tar.setTimeStamp((System.currentTimeMillis()));
                            tar.setbFirst(true);
                        }
                        // Starts the loop after DelayTime; onBleResponseMsg keeps it going after
                        // that.
                        handler.sendEmptyMessageDelayed(Constant.MSG_NEXT_READ, DelayTime);
                        break;
                    // Any state other than Connected stops the loop and clears commAddr, so the
                    // next connection reads the address again.
                    default:
                        iv_bleImg.setImageDrawable(ContextCompat.getDrawable(HandleNodeActivity.this,R.drawable.ble_off));
                        pauseScanItem();
                        commAddr = null;
                        break;
                }
            }
        });
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg message) {
        // Cancels the pending cycle first, so that the single reschedule at the end leaves exactly
        // one cycle queued, whatever the outcome.
        pauseScanItem();
        CheckResult result = null;
        // Replies are routed by the feature's name string, and an unlisted name only triggers the
        // reschedule.
        switch (message.featureMeter.getName()) {
            case "Meter Device Param Recognition":  // bleHelper reads the address through the device params
            case "Meter CommunicationAddr Recognition":
                // ViewModelProvider returns the same instance for this activity, so the observer
                // registered in onCreate receives the value posted here.
                commAddrViewModel = new ViewModelProvider(this).get(CommAddrViewModel.class);
                result = commAddrViewModel.dealResult(message.node, message.finalidentify, message.bytes, message.featureMeter);
                // A write acknowledgement (ACK_OK) and a read result (ACK_RESULT) both post the
                // device entry to the LiveData. postValue delivers it to the observer later, on
                // the main thread.
                if(result.ack == CheckResult.AckType.ACK_OK){
                    commAddrViewModel.getMapCommAddr().postValue(commAddrViewModel.getDevAddrEntry());
                }else if(result.ack == CheckResult.AckType.ACK_RESULT){
                    commAddrViewModel.getMapCommAddr().postValue(commAddrViewModel.getDevAddrEntry());
                }else{
                    Toast.makeText(HandleNodeActivity.this,result.debugInfo, Toast.LENGTH_SHORT).show();
                }
                break;
            // Here ACK_RESULT is the reply to a read, and ACK_OK acknowledges a write.
            case "Meter Datatime Recognition":
                FeatureMeterDatatime featureMeter = (FeatureMeterDatatime) message.featureMeter;
                dateTimeViewModel = new ViewModelProvider(this).get(DateTimeViewModel.class);
                result = dateTimeViewModel.dealResult(message.node, message.finalidentify, message.bytes, message.featureMeter);
                if(result.ack == CheckResult.AckType.ACK_RESULT){
                    dateTimeViewModel.getDateTimeMap().postValue(dateTimeViewModel.getDateTimeEntry());
                    // A time reply with an hour below 5 forces one date read on the next cycle by
                    // setting DATE's first flag. For example, hour 3 with bGetDate false sets
                    // bGetDate to true and queues the read. Another early-hour reply then does
                    // nothing until a reply with hour 5 or later resets bGetDate.
                    if (featureMeter.getHour() < 5) {
                        if (!bGetDate) {
                            bGetDate = true;
                            // 置上标志立即再次读取
                            for (int i = 0; i < itemList.size(); i++) {
                                TargetDataEnum tarEnum = itemList.get(i);
                                if (tarEnum.toString().equals(Constant.TargetDataEnum.TARGET_DATE.toString())) {
                                    tarEnum.setbFirst(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        bGetDate = false;
                    }
                }else if(result.ack == CheckResult.AckType.ACK_OK){ // 设置
                    // After a write is acknowledged, the written field is read back so the view
                    // shows the meter's value, and its flag is cleared.
                    DateTimeStruct datetime = dateTimeViewModel.getDateTimeEntry().get(mNode.getTag());
                    if (datetime.isbDate()) {
                        ((FeatureMeterDatatime) message.featureMeter).getDate(commAddr);
                        datetime.setbDate(false);
                    }
                    // 是否设置时间成功
                    if (datetime.isbTime()) {
                        ((FeatureMeterDatatime) message.featureMeter).getTime(commAddr);
                        datetime.setbTime(false);
                    }
                }else{
                    Toast.makeText(HandleNodeActivity.this,result.debugInfo, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every handled reply logs its debugInfo, whether it succeeded or failed.
        if(result != null) {
            Log.e(TAG, result.debugInfo);
        }
        // Schedules the next cycle after each reply. Without this call the loop would stop.
        reStartScanItem(DelayTime);
    }


    private void initView() {

        setContentView(R.layout.activity_handle_node);

        iv_back = findViewById(R.id.iv_back);
        toolbar = findViewById(R.id.toolbar);
        // The title is cleared here and set to devName in onCreate once baseInfo is read.
        toolbar.setTitle("");

        iv_bleImg = findViewById(R.id.iv_bleImg);
        tv_addr = findViewById(R.id.tv_addr);
        tv_setAddr = findViewById(R.id.tv_setAddr);
        tv_date = findViewById(R.id.tv_date);
        tv_setDate = findViewById(R.id.tv_setDate);
        tv_time = findViewById(R.id.tv_time);
        tv_setTime = findViewById(R.id.tv_setTime);
        tv_remove = findViewById(R.id.tv_remove);
    }



    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HandleNodeActivity.this.finish();
            }
        });
        tv_setAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limits polling to background items while the dialog is open, and the result
                // callback clears the flag.
                bPause = true;
                FeatureMeterCommuicationAddr featureMeter = mNode.getFeature(FeatureMeterCommuicationAddr.class);
                if(featureMeter != null){
                    featureMeter.ShowSetAddressDialog(HandleNodeActivity.this, new FeatureMeterCommuicationAddr.OnSetCommDialogListener() {
                        @Override
                        public void onSetCommResult(final String commAddr) {
                            bPause = false;
                            // The parameter hides the commAddr field. A non-empty value is queued
                            // using the feature's first identifier, and the first flag is set so
                            // it is sent on the next cycle, but only once the field commAddr is
                            // known.
                            if(commAddr.length() != 0){
                                TargetDataEnum tar = getItemEnum(Constant.TargetDataEnum.TARGET_COMMADDR.getItem());
                                if(tar != null){
                                    tar.pushSndData(featureMeter.getIdentifyArr().get(0),commAddr.getBytes());
                                    tar.setbFirst(true);
                                }
                            }else{
                                Toast.makeText(HandleNodeActivity.this,"通信地址输入为空",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        tv_setDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bPause = true;
                FeatureMeterDatatime featureMeter = mNode.getFeature(FeatureMeterDatatime.class);
                if(featureMeter != null){
                    featureMeter.ShowDateDialog(HandleNodeActivity.this, new FeatureMeterDatatime.OnDatePickerDialogListener() {
                        @Override
                        public void onDateChange(final byte[] arrData) {
                            bPause = false;
                            if (arrData.length > 0) {
                                TargetDataEnum tar = getItemEnum(Constant.TargetDataEnum.TARGET_DATE.getItem());
                                if(tar != null){
                                    // The date is queued with identifier index 0, and the time
                                    // below with index 1.
                                    tar.pushSndData(featureMeter.getIdentifyArr().get(0),arrData);
                                    tar.setbFirst(true);
                                }
                            }
                        }
                    });
                }
            }
        });

        tv_setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bPause = true;
                FeatureMeterDatatime featureMeter = mNode.getFeature(FeatureMeterDatatime.class);
                if(featureMeter != null){
                    featureMeter.ShowTimeDialog(HandleNodeActivity.this, new FeatureMeterDatatime.OnTimePickerDialogListener() {
                        @Override
                        public void onTimeChange(final byte[] arrData) {
                            bPause = false;
                            if (arrData.length > 0) {
                                TargetDataEnum tar = getItemEnum(Constant.TargetDataEnum.TARGET_TIME.getItem());
                                if(tar != null){
                                    tar.pushSndData(featureMeter.getIdentifyArr().get(1),arrData);
                                    tar.setbFirst(true);
                                }
                            }
                        }
                    });
                }
            }
        });

        tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Polling stays limited while the dialog and the server request are pending. Both
                // failure paths and the "否" button restore it.
                bPause = true;
                final AlertDialog.Builder builder = new AlertDialog.Builder(HandleNodeActivity.this);
                builder.setMessage("该操作将从本地移除设备，继续吗？");
                builder.setCancelable(true);

                builder.setPositiveButton("是", (dialog, which) -> {
                    loader.show();
                    httpUtils.delDeviceById(baseInfo.id, new DatabaseUtils.HttpResponseListener() {
                        @Override
                        public void OnSuccessResult(Call call, Response response) throws IOException {
                            // The device is removed locally only when the server's result code
                            // is 0. Otherwise the loader is hidden, a message is shown and
                            // normal polling resumes.
                            Result result = httpUtils.getResult(response);
                            if (result != null && Integer.valueOf(0).equals(result.getCode())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On server success, the node is removed from the locally
                                        // stored JSON, disconnected and polling stopped. The
                                        // activity then finishes with RESULT_OK after 500 ms.
                                        Utils.removeNodeFromJson(((JtdlApplication)HandleNodeActivity.this.getApplication()).mMainActivity,baseInfo.devAddr);
                                        disConnectNode();
                                        pauseScanItem();
                                        // Created on the main thread inside runOnUiThread, so the
                                        // delayed runnable also runs there.
                                        new Handler().postDelayed(new Runnable(){
                                            public void run() {
                                                loader.hide();
                                                setResult(RESULT_OK);
                                                HandleNodeActivity.this.finish();
                                            }
                                        }, 500);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loader.hide();
                                        Toast.makeText(HandleNodeActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
                                        bPause = false;
                                    }
                                });
                            }
                        }

                        @Override
                        public void OnFailureResult(Call call, IOException e) {
                            // A network failure is reported and normal polling resumes, and the
                            // device stays in the local list.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loader.hide();
                                    Toast.makeText(HandleNodeActivity.this, "网络异常，移除失败", Toast.LENGTH_SHORT).show();
                                    bPause = false;
                                }
                            });
                        }
                    });
                });

                builder.setNegativeButton("否", (dialog, which) -> {
                    dialog.dismiss();
                    bPause = false;
                });

                AlertDialog alertDialog1 = builder.create();
                alertDialog1.show();

                // The dialog's buttons exist only after show(), so they are styled after it is
                // called.
                alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT);

                alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT);
            }
        });

    }

    /**
     * Disconnects every node whose tag matches the device address and is still connected, and does
     * nothing if none is connected.
     */
    final void disConnectNode() {
        List<Node> nodes = Manager.getSharedInstance().getNodes();
        for (Node node : nodes) {   //退出时已连接，则断开
            if (node.getTag().equalsIgnoreCase(baseInfo.devAddr) && node.isConnected()) {
                NodeConnectionService.disconnect(HandleNodeActivity.this, node);
            }
        }
    }



}
