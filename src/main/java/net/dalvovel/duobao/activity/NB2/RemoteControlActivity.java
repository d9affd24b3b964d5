/*
 * Shows the user's circuit breakers and lets them send switch, test-trip, lock and unlock commands
 * to each breaker's NB device, then follows each switch command's progress through pushed
 * messages. onCreate rebuilds the service and property models from intent JSON, wires the
 * adapter's click listener, fetches the current switch values and registers with EventBus. A
 * confirmed switch toggle sends a command through the presenter and records a SwitchStatus per
 * device ID in concurrentHashMap. rspCreateCommand attaches the command ID, and the
 * command-response and command-detail events advance that record's result code. Status reports,
 * event reports and command results update the adapter's switch map and show snackbars, while
 * showTip summarizes the stored results in the result text view.
 */
package net.dalvovel.duobao.activity.NB2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DeviceListAdapter;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.databinding.ActivityRemoteControlBinding;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.RealData_rcdRspResult;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteControlActivity extends BaseActivity implements View.OnClickListener {

    ActivityRemoteControlBinding binding;
    /**
     * Starts empty and is handed to the adapter in onCreate; showRealDataRCD builds a new map from
     * the fetched data and gives that one to the adapter instead.
     */
    HashMap<String, Integer> deviceSwitchMap = new HashMap<>();
    DeviceListAdapter adapter;
    /**
     * Breaker list held by the application object. Every lookup in this class treats the first NB
     * device of a breaker's first closing plate as that breaker's device.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Assigned in createPresenter and passed to fetchRealDataRCD at the end of onCreate.
     */
    String productId;
    final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            .create();
    /**
     * Holds the last switch command per device ID. It is concurrent because onCommandResponseEvent
     * and onCommandDetailEvent run on EventBus background threads, while the click, response and
     * status handlers read and write it on the main thread.
     */
    ConcurrentHashMap<String, SwitchStatus> concurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Used only to timestamp console log lines.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    List<RealData_rcd> realData_rcds;

    List<PropertyInfo> propertyInfoList;
    /**
     * Services from the "serviceInfoList" extra. getServiceInfoByFlag searches this list; while it
     * is null, no command can be built.
     */
    List<ServiceInfo> serviceInfoList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are parsed before super.onCreate, and this extras bundle, not
        // savedInstanceState, is what gets passed to it.
        Bundle bundle = getIntent().getExtras();
        qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();


        String propertyList_str_json = bundle.getString("propertyListList");
        // A literal "null" string in the extra skips parsing and leaves propertyInfoList null.
        if (!"null".equals(propertyList_str_json)) {
            // Gson first reads the array as a list of untyped maps. Each map is then written back
            // to JSON and parsed again, which turns every element into a typed PropertyInfo.
            List<Map> list = new Gson().fromJson(propertyList_str_json, List.class);
            propertyInfoList = new ArrayList<>();
            for (Map map : list) {
                propertyInfoList.add(new Gson().fromJson(new Gson().toJson(map), PropertyInfo.class));
            }
        }

        String serviceInfoList_str_json = bundle.getString("serviceInfoList");
        // The same round trip is used for services. When it is skipped, serviceInfoList stays
        // null, so every command callback logs an error and sends nothing.
        if (!"null".equals(serviceInfoList_str_json)) {
            List<Map> list = new Gson().fromJson(serviceInfoList_str_json, List.class);
            serviceInfoList = new ArrayList<>();
            for (Map map : list) {
                serviceInfoList.add(new Gson().fromJson(new Gson().toJson(map), ServiceInfo.class));
            }
        }


        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remote_control);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title_header = findViewById(R.id.tv_title);
        tv_title_header.setText("远程控制");

        // With no breakers, the tip text is shown in place of the list.
        if (qrInfoList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTip.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTip.setVisibility(View.GONE);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(this, "switch", null);
        // The adapter receives the empty map here; the real values arrive later through
        // showRealDataRCD.
        adapter.setDeviceSwitchMap(deviceSwitchMap);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setListener(new DeviceListAdapter.DeviceClickListenerImpl() {

            @Override
            public void onSwitchStatusClick(Object deviceObj, Switch switchBtn, boolean newSwitchStatus) {
                super.onSwitchStatusClick(deviceObj, switchBtn, newSwitchStatus);
                String deviceId = null;
                String deviceName = null;
                if (deviceObj instanceof NBDevice) {
                    NBDevice nbDevice = (NBDevice) deviceObj;
                    deviceId = nbDevice.getDeviceId();
                    deviceName = nbDevice.getDeviceName();
                } else if (deviceObj instanceof DeviceInfo) {
                    DeviceInfo deviceInfo = (DeviceInfo) deviceObj;
                    deviceId = deviceInfo.getDeviceId();
                    deviceName = deviceInfo.getDeviceName();
                }
                if (deviceId == null) {
                    return;
                }

                // The device's existing record decides the next step. A finished, failed or
                // not-yet-acknowledged command is dropped, and then a tip summarizing the other
                // devices' records is shown. Because the removal happens first, this device is
                // absent from that tip. A pending command aimed at the other position only shows a
                // toast with its status. A pending command aimed at the same position is dropped,
                // and the user can send it again.
                SwitchStatus s = concurrentHashMap.get(deviceId);
                // true is encoded as 1 and false as 0; the same encoding is stored in SwitchStatus
                // at creation.
                Integer toValue = (!newSwitchStatus) ? 0 : 1;
                if (s != null) {
                    if (s.isFailed() || s.isFinished() || s.resultCode == null) {
                        concurrentHashMap.remove(deviceId);
                        showTip(ResultCode.COMPLETED, ResultCode.TIMEOUT, ResultCode.EXPIRED, ResultCode.FAILED);
                    } else {
                        // This compares Integer references. It behaves as a value comparison
                        // because 0 and 1 are always boxed through Integer.valueOf's cache of
                        // small values.
                        if (s.circuit_breaker_switch != toValue) {
                            Toast.makeText(RemoteControlActivity.this, "「" + deviceName + "」指令" + s.resultCode.getAliasName(), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            concurrentHashMap.remove(deviceId);
                        }
                    }
                }
                String title = newSwitchStatus ? "「" + deviceName + "」合闸？" : "「" + deviceName + "」分闸？";
                String finalDeviceId = deviceId;
                // A command is sent only from the dialog's positive button.
                Utils.initAskDialog(RemoteControlActivity.this, title, new Utils.AskDialogListener() {

                    @Override
                    public void positive() {
                        // serviceInfo is null when serviceInfoList was "null" or has no
                        // circuit_breaker_switch_cmd entry. No command is sent in that case.
                        ServiceInfo serviceInfo = getServiceInfoByFlag("circuit_breaker_switch_cmd");
                        if (serviceInfo == null) {
                            Log.e(RemoteControlActivity.this.getClass().getSimpleName(), "服务不存在：circuit_breaker_switch_cmd");
                            return;
                        }
                        // Parameters follow the service's property order. "ch" gets "0",
                        // circuit_breaker_switch gets the localized string, and other properties
                        // add nothing. For example, properties [ch, circuit_breaker_switch] with
                        // newSwitchStatus true give ["0", the 合闸 string].
                        List<String> list = new ArrayList<>();
                        for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
                            if ("ch".equals(propertyInfo.getPropertyFlag())) {
                                list.add("0");
                            } else if ("circuit_breaker_switch".equals(propertyInfo.getPropertyFlag())) {
                                if (newSwitchStatus) {
                                    list.add(getResources().getString(R.string.合闸));
                                } else {
                                    list.add(getResources().getString(R.string.分闸));
                                }
                            }
                        }
                        // The command's time to live comes from the TTL_realData integer resource,
                        // widened to long.
                        presenter.createCommand(null, serviceInfo, finalDeviceId, (long) getResources().getInteger(R.integer.TTL_realData), list);
                        // The record starts with no command ID or result code. updateResult
                        // ignores results until rspCreateCommand fills in the command ID.
                        concurrentHashMap.put(finalDeviceId, new SwitchStatus(System.currentTimeMillis(), (!newSwitchStatus) ? 0 : 1));
                    }

                    @Override
                    public void negative() {

                    }
                }).show();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                Toast.makeText(RemoteControlActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            // Test trip, cancel test, unlock and lock all call the same switch service and differ
            // only in the label placed in the switch parameter. They create no SwitchStatus
            // record.
            @Override
            public void onBreakerTest(QRInfo_circuitBreaker breaker, Integer deviceSwitch) {
                super.onBreakerTest(breaker, deviceSwitch);
                String label = getResources().getString(R.string.模拟试跳);
                sendButtonCtl(label, "circuit_breaker_switch_cmd", breaker);
            }

            @Override
            public void onBreakerTestCancel(QRInfo_circuitBreaker breaker, Integer deviceSwitch) {
                super.onBreakerTestCancel(breaker, deviceSwitch);
                String label = getResources().getString(R.string.取消模拟试跳);
                sendButtonCtl(label, "circuit_breaker_switch_cmd", breaker);
            }

            @Override
            public void onBreakerUnlock(QRInfo_circuitBreaker breaker, Integer deviceSwitch) {
                super.onBreakerUnlock(breaker, deviceSwitch);
                String label = getResources().getString(R.string.解锁);
                sendButtonCtl(label, "circuit_breaker_switch_cmd", breaker);
            }

            @Override
            public void onBreakerLock(QRInfo_circuitBreaker breaker, Integer deviceSwitch) {
                super.onBreakerLock(breaker, deviceSwitch);
                String label = getResources().getString(R.string.闭锁);
                sendButtonCtl(label, "circuit_breaker_switch_cmd", breaker);
            }
        });
        // EventBus registration comes last because sticky events are delivered right away on
        // register, and their handlers need the adapter and listener to exist.
        updateRecycler();
        presenter.fetchRealDataRCD(productId, null);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds parameters the same way as the switch toggle, with the given label in place of the
     * switch value. The command goes to the breaker's first device, and no tracking record is
     * made.
     */
    private void sendButtonCtl(String label, String serviceFlag, QRInfo_circuitBreaker breaker) {
        ServiceInfo serviceInfo = getServiceInfoByFlag(serviceFlag);
        if (serviceInfo == null) {
            Log.e(this.getClass().getSimpleName(), "服务不存在：circuit_breaker_switch_cmd");
            return;
        }
        List<String> paramList = new ArrayList<>();
        for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
            if ("ch".equals(propertyInfo.getPropertyFlag())) {
                paramList.add("0");
            } else if ("circuit_breaker_switch".equals(propertyInfo.getPropertyFlag())) {
                paramList.add(label);
            }
        }
        // Requires a non-empty closing-plate list and a non-empty device list; an empty list
        // throws IndexOutOfBoundsException.
        QRInfo_closingPlate qrInfo_closingPlate = breaker.getClosingPlateList().get(0);
        NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
        presenter.createCommand(null, serviceInfo, nbDevice.getDeviceId(), (long) getResources().getInteger(R.integer.TTL_realData), paramList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        // The presenter is bound to this activity, the product ID and the logged-in user's ID from
        // the application.
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    /////=================================================== EventBus ===============================================////

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(DeviceUpDownMsg msg) {
        // As a sticky subscriber, this receives the last posted online/offline message on
        // registration. The message is passed to the handler as message 1 rather than handled
        // inline.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealDataRCDMsg(RealData_rcd realData_rcd) {
        // Pushed real data follows the same path as status events: compare, notify, then update
        // the adapter.
        dealStatusReport(realData_rcd.getDeviceId(), realData_rcd.getCircuit_breaker_switch());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportRCDMsg(Record_EventReport_rcd rcd) {
        // Service 1001 carries the switch value inside JSON event content. Service 1080 is handled
        // only when the device is known and its current switch value is 0; the code then shows a
        // trip snackbar and sets the record and the adapter to 1.
        if (rcd.getServiceId() == 1001) {
            Map map = gson.fromJson(rcd.getEventContentMap(), Map.class);
            if (map.get("circuit_breaker_switch") != null) {
                // Gson parses every JSON number in an untyped Map as Double, so the value is
                // floored and converted to int, for example 1.0 becomes 1.
                Double d = (double) map.get("circuit_breaker_switch");
                Integer circuit_breaker_switch = Double.valueOf(Math.floor(d)).intValue();
                dealStatusReport(rcd.getDeviceId(), circuit_breaker_switch);
            }
        } else if (rcd.getServiceId() == 1080) {
            Integer deviceSwitch = adapter.getDeviceSwitchByDeviceId(rcd.getDeviceId());
            // Unknown devices, and devices whose switch is not 0, are ignored.
            if (deviceSwitch == null || deviceSwitch != 0) {
                return;
            }
            NBDevice nbDevice = getDeviceInfoByDeviceId(rcd.getDeviceId());
            showSnackbar("「" + (nbDevice == null ? rcd.getDeviceId() : nbDevice.getDeviceName()) + "」跳闸", "知道了", null);
            SwitchStatus s = concurrentHashMap.get(rcd.getDeviceId());
            if (s != null) {
                s.circuit_breaker_switch = 1;
            }
            adapter.updateDevicesSwitchMap(rcd.getDeviceId(), 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCommandResponseEvent(DeviceCommandRspMsg msg) {
        System.out.println(sdf.format(new Date()) + " 命令响应：" + msg.toString());
        Map result = (Map) msg.getResult();
        if (null != concurrentHashMap.get(msg.getDeviceId()) && null != qrInfoList) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                QRInfo_closingPlate qrInfo_closingPlate = qrInfo.getClosingPlateList().get(0);
                NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
                if (nbDevice.getDeviceId().equals(msg.getDeviceId())) {
                    // The result code arrives as a string and is matched against enum names.
                    String resultCode = (String) result.get("resultCode");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ResultCode.EXPIRED.name().equals(resultCode)
                                    || ResultCode.TIMEOUT.name().equals(resultCode)
                                    || ResultCode.COMPLETED.name().equals(resultCode)) {
                                showTip(ResultCode.getByName(resultCode));
                            }
                        }
                    });

                    if (ResultCode.COMPLETED.name().equals(resultCode)) {
                        LinkedTreeMap resultDetailMap = (LinkedTreeMap) result.get("resultDetail");
                        System.out.println(sdf.format(new Date()) + " 1. DealResult");
                        DealResult(nbDevice, resultDetailMap);
                    }
                    // A detail that is not a map is stored as null.
                    Object resultDetail = result.get("resultDetail");
                    SwitchStatus s = concurrentHashMap.get(msg.getDeviceId());
                    if (resultDetail instanceof LinkedTreeMap) {
                        s.updateResult(msg.getTaskId(), resultCode, (Map) resultDetail);
                    } else {
                        s.updateResult(msg.getTaskId(), resultCode, null);
                    }
                    // The record is changed in place; the put keeps the entry mapped to that same
                    // object.
                    concurrentHashMap.put(msg.getDeviceId(), s);
                    break;
                }
            }
            concurrentHashMap.get(msg.getDeviceId());
            return;
        }
        // Reached when the device has no record or the breaker list is null.
        System.out.println("非当前命令的返回：" + msg.toString());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onCommandDetailEvent(CommandDetail commandDetail) {
        System.out.println(sdf.format(new Date()) + " onCommandDetailEvent.............处理");
        // As a sticky subscriber, this receives the last CommandDetail on registration, but it
        // acts only if that device has a record. Unlike the response handler, it gets the result
        // code as an enum and the detail as a JSON string.
        if (null != concurrentHashMap.get(commandDetail.getDeviceId()) && null != qrInfoList) {
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                QRInfo_closingPlate qrInfo_closingPlate = qrInfo.getClosingPlateList().get(0);
                NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
                if (nbDevice.getDeviceId().equals(commandDetail.getDeviceId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ResultCode.EXPIRED.name().equals(commandDetail.getResultCode().name())
                                    || ResultCode.TIMEOUT.name().equals(commandDetail.getResultCode().name())
                                    || ResultCode.COMPLETED.name().equals(commandDetail.getResultCode().name())) {
                                showTip(commandDetail.getResultCode());
                            }
                        }
                    });

                    // Here completion is checked by numeric code rather than by name.
                    if (ResultCode.COMPLETED.getCode() == commandDetail.getResultCode().getCode()) {
                        LinkedTreeMap resultDetailMap = new Gson().fromJson(commandDetail.getResultDetail(), LinkedTreeMap.class);
                        System.out.println(sdf.format(new Date()) + " 2. DealResult");
                        DealResult(nbDevice, resultDetailMap);
                    }
                    SwitchStatus s = concurrentHashMap.get(commandDetail.getDeviceId());
                    Map map = null;
                    // The detail may not be a JSON object. On a parse error or a null result, a
                    // fallback map stores the raw detail under the result-code name, which is the
                    // key the FAILED branch of getAllTipMsg reads.
                    try {
                        map = new Gson().fromJson(commandDetail.getResultDetail(), Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (map == null) {
                        map = new HashMap();
                        map.put(commandDetail.getResultCode().name(), commandDetail.getResultDetail());
                    }
                    s.updateResult(commandDetail.getCommandId(), commandDetail.getResultCode().name(), map);
                    concurrentHashMap.put(commandDetail.getDeviceId(), s);
                }
            }
        }
    }

    //// onResponse ////////////////////////


    @Override
    public void showRealDataRCD(Object obj) {
        super.showRealDataRCD(obj);
        RealData_rcdRspResult result = (RealData_rcdRspResult) obj;
        // Code 0 means success; any other code shows the response message as a toast.
        if (result.getCode() == 0) {
            realData_rcds = result.getResult();
            deviceSwitchMap = new HashMap<>();
            for (RealData_rcd realData_rcd : realData_rcds) {
                Integer deviceSwitch = deviceSwitchMap.get(realData_rcd.getDeviceId());
                // When device IDs repeat, the first reported value is kept.
                if (deviceSwitch == null) {
                    deviceSwitchMap.put(realData_rcd.getDeviceId(), realData_rcd.getCircuit_breaker_switch());
                }
            }
            adapter.setDeviceSwitchMap(deviceSwitchMap);
        } else {
            Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void rspCreateCommand(Object obj) {
        super.rspCreateCommand(obj);
        CreateCommandRspResult rspResult = (CreateCommandRspResult) obj;
        // On success, the status string becomes the record's result code through
        // ResultCode.getByName. On failure, the device ID is read from the JSON in error_desc, so
        // that field must be a JSON object containing deviceId.
        if (rspResult.getCode() == 0) {
            CreateCommandRspBody result = rspResult.getResult();
            if (result == null) {
                System.err.println("result is null.....");
                return;
            }
            SwitchStatus s = concurrentHashMap.get(result.getDeviceId());
            if (s != null) {
                s.setCommandIdAndResultCode(result.getCommandId(), result.getCommandStatus());
                concurrentHashMap.put(result.getDeviceId(), s);
            }

            NBDevice deviceInfo = getDeviceInfoByDeviceId(result.getDeviceId());
            String commandStatus = rspResult.getResult().getCommandStatus();
            // The status text is changed only for display; the record keeps the original status.
            if ("指令已保存".equals(commandStatus)) {
                commandStatus = "指令已发送";
            }

            // Uses a three-second snackbar, showing the device ID when the device is not in the
            // breaker list.
            showSnackbar("「" + (deviceInfo == null ? result.getDeviceId() : deviceInfo.getDeviceName()) + "」:" + commandStatus, null, 3000);
            System.out.println("指令下发返回：" + obj.toString());
        } else {
            BaseResponse baseResponse = (BaseResponse) obj;
            String deviceId = new Gson().fromJson(baseResponse.getError_desc(), Map.class).get("deviceId").toString();
            SwitchStatus s = concurrentHashMap.get(deviceId);
            if (s != null) {
                Map map = new HashMap();
                map.put(ResultCode.FAILED.name(), rspResult.getMsg());
                // Stores the failure message under the FAILED name, the key getAllTipMsg reads for
                // FAILED records.
                s.resultDetail = map;
                s.updateResult(null, ResultCode.FAILED.name(), map);
                concurrentHashMap.put(deviceId, s);
            }
        }

    }


    @Override
    public void errProcess(String errMsg) {
        super.errProcess(errMsg);
    }

    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
        // Messages prefixed "createCommand:" are shown without the prefix, so "createCommand:abc"
        // shows "abc". Other failures go only to the superclass.
        if (baseResponse.getMsg().contains("createCommand:")) {
            Toast.makeText(this, baseResponse.getMsg().substring("createCommand:".length()), Toast.LENGTH_SHORT).show();
        }
    }


    private void updateRecycler() {
        // Only a non-null, non-empty list is pushed to the adapter.
        if (qrInfoList != null && qrInfoList.size() > 0) {
            adapter.setQrInfoList(qrInfoList);
            binding.recyclerView.invalidate();
        }
    }


    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }

    /**
     * Tracks one switch command per device: the target value (1 or 0), the command ID, the highest
     * result code seen so far, the creation time and the result detail.
     */
    class SwitchStatus {
        Integer circuit_breaker_switch;
        String commandId;
        ResultCode resultCode;
        Long timestamp;
        Map resultDetail;

        public SwitchStatus(Long timestamp, Integer circuit_breaker_switch) {
            this.timestamp = timestamp;
            this.circuit_breaker_switch = circuit_breaker_switch;
        }

        /**
         * A null result code counts as neither finished nor failed.
         */
        public Boolean isFinished() {
            if (resultCode == null) {
                return false;
            }
            return ResultCode.COMPLETED.getCode() == resultCode.getCode() ? true : false;
        }

        public Boolean isFailed() {
            if (resultCode == null) {
                return false;
            }
            return ResultCode.TIMEOUT.getCode() == resultCode.getCode()
                    || ResultCode.EXPIRED.getCode() == resultCode.getCode()
                    || ResultCode.FAILED.getCode() == resultCode.getCode()
                    ? true : false;
        }

        public void setCommandIdAndResultCode(String commandId, String commandStatus) {
            this.commandId = commandId;
            this.resultCode = ResultCode.getByName(commandStatus);
        }

        /**
         * Results are ignored until a command ID is known, and also when they belong to another
         * command. A result replaces the stored one only if its numeric code is higher, so a late
         * message with a lower code never overwrites a later state.
         */
        public void updateResult(String commandId, String resultCodeStr, Map resultDetailMap) {
            if (this.commandId == null) {
                System.out.println("指令ID为空");
                return;
            }

            if (this.commandId.equals(commandId)) {
                ResultCode resultCode1 = ResultCode.getByName(resultCodeStr);
                if (resultCode == null || resultCode.getCode() < resultCode1.getCode()) {
                    resultCode = resultCode1;
                    // The detail changes only together with the code, so it always belongs to the
                    // stored code.
                    resultDetail = resultDetailMap;
                }
            } else {
                System.out.println("不是当前的命令：" + commandId + ", " + this.commandId);
            }


        }
    }

    private void showTip(ResultCode... codes) {
        // Builds one summary over every device record whose result code is among the given codes.
        List<ResultCode> codelist = Arrays.asList(codes);
        Utils.showTip(binding.tvResult, getAllTipMsg(codelist));
    }

    private void dealStatusReport(String deviceId, Integer circuit_breaker_switch) {
        // Compares the reported value with the adapter's current value. A snackbar appears only on
        // a change for a device the adapter already knows, and the record's target is set to the
        // reported value so a later toggle compares against it. The adapter map is updated in
        // every case.
        Integer deviceSwitch = adapter.getDeviceSwitchByDeviceId(deviceId);
        if (deviceSwitch != null && deviceSwitch.intValue() != circuit_breaker_switch.intValue()) {
            NBDevice nbDevice = getDeviceInfoByDeviceId(deviceId);
            StringBuilder sb = new StringBuilder("「" + (nbDevice == null ? deviceId : nbDevice.getDeviceName()) + "」");
            SwitchStatus s = concurrentHashMap.get(deviceId);
            // Any reported value other than 0 is treated as 1.
            if (circuit_breaker_switch == 0) {
                sb.append("合闸");
                if (s != null) {
                    s.circuit_breaker_switch = 0;
                }
            } else {
                sb.append("分闸");
                if (s != null) {
                    s.circuit_breaker_switch = 1;
                }
            }
            showSnackbar(sb.toString(), "知道了", null);
        }

        adapter.updateDevicesSwitchMap(deviceId, circuit_breaker_switch);
    }

    /**
     * For each record and each requested code that matches its result code, appends one line with
     * the device name. Devices not in the breaker list are skipped, and lines are separated by
     * newlines. For example, A with TIMEOUT and B with EXPIRED, asked for both codes, give "A:
     * timeout text" and "B: expired text" on two lines.
     */
    private String getAllTipMsg(List<ResultCode> codeList) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = concurrentHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String deviceId = iterator.next();
            SwitchStatus s = concurrentHashMap.get(deviceId);

            if (s == null) {
                return "";
            }

            for (ResultCode code : codeList) {
                if (s.resultCode != null && code.getCode() == s.resultCode.getCode()) {
                    NBDevice deviceInfo = getDeviceInfoByDeviceId(deviceId);
                    if (deviceInfo == null) {
                        System.out.println("deviceInfo 为 Null");
                        continue;
                    }

                    if (sb.length() != 0) {
                        sb.append("\n");
                    }

                    if (ResultCode.EXPIRED.name().equals(code.name())) {
                        sb.append(deviceInfo.getDeviceName() + ": " + "指令失效");
                    } else if (ResultCode.TIMEOUT.name().equals(code.name())) {
                        sb.append(deviceInfo.getDeviceName() + ": " + "指令超时");
                    } else if (ResultCode.COMPLETED.name().equals(code.name())) {
                        // A COMPLETED record adds a line only when act_result is 1; a successful
                        // result adds nothing to the summary.
                        if (s.resultDetail != null) {
                            Map resultDetail = s.resultDetail;
                            if (resultDetail.get("act_result") != null && resultDetail.get("circuit_breaker_switch") != null) {
                                // DecimalFormat("0") turns Gson's Double into an integer string,
                                // for example 1.0 gives "1".
                                if ("1".equals(new DecimalFormat("0").format(resultDetail.get("act_result")))) {
                                    // The failure wording depends on the reported switch value,
                                    // the same mapping DealResult uses.
                                    if ("0".equals(new DecimalFormat("0").format(resultDetail.get("circuit_breaker_switch")))) {
                                        sb.append(deviceInfo.getDeviceName() + ": " + "分闸失败");
                                    } else {
                                        sb.append(deviceInfo.getDeviceName() + ": " + "合闸失败");
                                    }
                                }
                            } else {
                                System.out.println("AABB: " + s.toString());
                            }
                        }
                    } else if (ResultCode.FAILED.name().equals(code.name())) {
                        // This relies on the FAILED paths storing the message under the
                        // result-code name. If resultDetail is null, the code name is shown.
                        sb.append(deviceInfo.getDeviceName() + ": " + (s.resultDetail == null ? code.name() : s.resultDetail.get(s.resultCode.name())));
                    } else {
                        // Any other code shows the raw device ID with the code name.
                        sb.append(deviceId + ": " + code.name());
                    }
                }
            }
        }
        return sb.toString();
    }


    /**
     * Created during activity construction, so Looper.myLooper() is the main looper and messages
     * run on the UI thread. Message 1 sets the matching device's network status and re-sends the
     * list to the adapter; only the first match is changed.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (qrInfoList == null) {
                        return;
                    }
                    DeviceUpDownMsg mq = (DeviceUpDownMsg) msg.obj;
                    for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                        QRInfo_closingPlate qrInfo_closingPlate = qrInfo.getClosingPlateList().get(0);
                        NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
                        if (nbDevice.getDeviceId().equals(mq.getDeviceId())) {
                            // Event type 1 means online; any other type is treated as offline.
                            if (mq.getEventType() == 1) {
                                nbDevice.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                            } else {
                                nbDevice.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                            }
                            adapter.setQrInfoList(qrInfoList);
                            break;
                        }
                    }
                    break;
                }
                default: {
                }
            }
        }
    };


    /**
     * Linear search over each breaker's first device. Returns null when the list is null or no ID
     * matches.
     */
    private NBDevice getDeviceInfoByDeviceId(String deviceId) {
        if (qrInfoList == null) {
            return null;
        }
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            QRInfo_closingPlate qrInfo_closingPlate = qrInfo.getClosingPlateList().get(0);
            NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
            if (nbDevice.getDeviceId().equals(deviceId)) {
                return nbDevice;
            }
        }
        return null;
    }

    /**
     * Called from background handlers, so all work is posted to the UI thread. An empty or null
     * detail, or a device missing from the adapter's map, shows nothing. act_result "0" is
     * reported as success and any other value as failure; the wording is chosen by the switch
     * value. The adapter is then updated.
     */
    private void DealResult(NBDevice nbDevice, Map resultDetail) {
        System.out.println(sdf.format(new Date()) + " 3. in DealResult");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultDetail == null || resultDetail.isEmpty()) {
                    System.err.println("DealResult err: " + (resultDetail == null ? "null" : resultDetail.toString()));
                    return;
                }
                // 结果
                String circuit_breaker_switch = new DecimalFormat("0").format(resultDetail.get("circuit_breaker_switch"));// 当前开关状态 0:合闸，1:分闸
                String act_result = new DecimalFormat("0").format(resultDetail.get("act_result"));  // 执行结果 0：成功，1：失败

                if (adapter.getDeviceSwitchByDeviceId(nbDevice.getDeviceId()) == null) {
                    System.err.println("deviceSwitch is null or deviceSwitch != circuit_breaker_switch...............");
                    return;
                }
                if ("0".equals(act_result)) {
                    System.out.println(sdf.format(new Date()) + " 执行成功");
                    if ("0".equals(circuit_breaker_switch)) {
                        showSnackbar("「" + nbDevice.getDeviceName() + "」合闸成功", "知道了", null);
                    } else {
                        showSnackbar("「" + nbDevice.getDeviceName() + "」分闸成功", "知道了", null);
                    }
                } else {
                    System.out.println(sdf.format(new Date()) + " 执行失败");
                    if ("0".equals(circuit_breaker_switch)) {
                        showSnackbar("「" + nbDevice.getDeviceName() + "」分闸失败", "知道了", null);
                    } else {
                        showSnackbar("「" + nbDevice.getDeviceName() + "」合闸失败", "知道了", null);
                    }
                }
                // The formatted string is parsed back to an int, for example 0.0 gives "0", which
                // gives 0.
                adapter.updateDevicesSwitchMap(nbDevice.getDeviceId(), Integer.parseInt(circuit_breaker_switch));
            }
        });
    }

    /**
     * Returns the first service whose flag matches, or null when the list is null or nothing
     * matches.
     */
    private ServiceInfo getServiceInfoByFlag(String serviceFlag) {
        if (serviceInfoList == null) {
            return null;
        }
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceFlag)) {
                return serviceInfo;
            }
        }
        return null;
    }

    private void showSnackbar(String s, String action, Integer duration) {
        if (duration == null) {
            // A null duration becomes 60 000 ms, which is 60 seconds.
            duration = 60 * 1000;
        }
        Snackbar snackbar = Snackbar.make(binding.llRca, s, duration);
        // The action listener does nothing; clicking a Snackbar action dismisses the Snackbar.
        if (action != null && !action.isEmpty()) {
            snackbar.setAction(action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        snackbar.show();
    }

}
