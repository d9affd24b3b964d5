/*
 * Shows the circuit-breaker devices held by the application, sends breaker commands to them, and
 * tracks each command until it ends. Commands come from two places. The switch toggle asks for
 * confirmation before it sends, and the test, lock, unlock and named actions go through
 * sendButtonCtl. Both paths call presenter.createCommand and put a SwitchStatus for the device
 * into concurrentHashMap. rspCreateCommand then attaches the returned command id to that status.
 * After that, EventBus events update the status, the adapter's per-device switch values, the
 * result tip and the snackbars; these events are command responses and details, real-data and
 * event reports, and online or offline notices. Initial switch values come from fetchRealDataRCD,
 * which is answered in showRealDataRCD. The EventBus registration made at the end of onCreate is
 * removed in onDestroy.
 */
package net.dalvovel.duobao.activity.NB2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DeviceListAdapter;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.databinding.ActivityRemoteControlBinding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.SoftKeyBoardListener;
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

public class RemoteControl2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Owns the per-device switch values read through getDeviceSwitchByDeviceId, which the report
     * and result handlers below compare against.
     */
    DeviceListAdapter adapter;
    /**
     * Each entry's first closing plate and that plate's first NB device give the device identity
     * used by every lookup in this class. When the list is null, most handlers return early.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Searched by service flag in getServiceInfoByFlag to find the command service definition.
     */
    List<ServiceInfo> serviceInfoList;

    String productId;
    /**
     * Built by splitting the configured "ch" string on '|'. Only its first element is sent as the
     * "ch" value, in sendButtonCtl.
     */
    List<String> selfCh;
    /**
     * Breaker switch permissions from the remote-control config. If neither is configured, both
     * are set to true; DealResult checks them.
     */
    Boolean switch_on;
    Boolean switch_off;

    Map<String, Boolean> remoteControl;

    ActivityRemoteControlBinding binding;

    /**
     * Maps a device id to its last reported switch value. showRealDataRCD replaces the whole map
     * and hands the new one to the adapter.
     */
    HashMap<String, Integer> deviceSwitchMap = new HashMap<>();

    EditText etFilterKey;
    String filterKey;

    /**
     * Used to parse event report content into a Map. Gson turns JSON numbers inside a Map into
     * Double values, which is why callers cast to Double.
     */
    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    /**
     * Holds the pending or finished command status per device id. It is a concurrent map because
     * the ASYNC EventBus handlers write it off the main thread while the UI callbacks read and
     * remove entries.
     */
    ConcurrentHashMap<String, SwitchStatus> concurrentHashMap = new ConcurrentHashMap<>();

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    // handler message: device went online/offline
    static final int EVENT_DEVICE_UPDN = 1;

    /**
     * The life of one command for one device: when it was created, the switch value expected
     * afterwards, the command id once the create response arrives, the furthest result code
     * reached, and its detail map.
     */
    class SwitchStatus {
        public SwitchStatus(Long timestamp, Integer circuit_breaker_switch) {
            this.timestamp = timestamp;
            this.circuit_breaker_switch = circuit_breaker_switch;
        }

        Long timestamp;
        String commandId;
        Integer circuit_breaker_switch;
        ResultCode resultCode;
        Map resultDetail;

        /**
         * A status whose result code is still null has not been acknowledged, so it counts as
         * neither finished nor failed.
         */
        public Boolean isFinished() {
            if (resultCode == null) {
                return false;
            }
            return ResultCode.COMPLETED.getCode() == resultCode.getCode();
        }

        /**
         * TIMEOUT, EXPIRED and FAILED are the terminal failure codes. COMPLETED is handled
         * separately by isFinished.
         */
        public Boolean isFailed() {
            if (resultCode == null) {
                return false;
            }
            return ResultCode.TIMEOUT.getCode() == resultCode.getCode() || ResultCode.EXPIRED.getCode() == resultCode.getCode() ||
                    ResultCode.FAILED.getCode() == resultCode.getCode();
        }

        /**
         * Called from rspCreateCommand. Unlike updateResult, it overwrites the result code without
         * comparing, because at that point no command id has been stored yet.
         */
        public void setCommandIdAndResultCode(String commandId, String resultCode) {
            this.commandId = commandId;
            this.resultCode = ResultCode.getByName(resultCode);
        }

        /**
         * Result events reach this method only through the command id stored earlier. A status
         * that has no id yet ignores every event, and so does an event for another command.
         */
        public void updateResult(String commandId, String resultCode, Map resultDetail) {
            if (this.commandId == null) {
                System.out.println("指令ID为空");
                return;
            }
            if (!this.commandId.equals(commandId)) {
                System.out.println("不是当前的命令：" + commandId + ", " + this.commandId);
                return;
            }
            ResultCode resultCodeNew = ResultCode.getByName(resultCode);
            // The code only moves forward. An arrival with a lower code than the stored one is
            // dropped along with its detail, so a late intermediate event cannot undo a final
            // COMPLETED or FAILED.
            if (this.resultCode == null || this.resultCode.getCode() < resultCodeNew.getCode()) {
                this.resultCode = resultCodeNew;
                this.resultDetail = resultDetail;
            }
        }
    }

    @SuppressLint("ShowToast,SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent's extras are what the base class receives in place of saved instance state.
        Bundle bundle = getIntent().getExtras();
        qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
        serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remote_control);

        /* search filter */
        initSearch();

        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("远程控制");

        // The argument to split is a regex character class, so '|' is taken literally. For example
        // "1|2" gives ["1","2"]. This call needs a "ch" entry to exist in the self-channel config,
        // or it fails.
        selfCh = Arrays.asList(((String) AppConfigUtils.getInstance(this).getSelfChannel(productId).get("ch")).split("[|]"));

        // Each enabled action appends its bracketed label to the tip text. For the switch flags,
        // one label at most is added, and only when at least one switch key exists: the close
        // label if switch_on is true, otherwise the open label if switch_off is present. If any
        // label was added, the triple-tap suffix is appended.
        remoteControl = AppConfigUtils.getInstance(this).getRemoteControl(productId);
        StringBuilder sb = new StringBuilder();
        Boolean tmp = remoteControl.get("trialJump");
        if (tmp != null && tmp) {
            sb.append("「试跳」");
        }
        tmp = remoteControl.get("unlock");
        if (tmp != null && tmp) {
            sb.append("「解锁」");
        }
        tmp = remoteControl.get("lock");
        if (tmp != null && tmp) {
            sb.append("「闭锁」");
        }
        switch_on = remoteControl.get("switch_on");
        switch_off = remoteControl.get("switch_off");
        if (switch_on == null && switch_off == null) {
            switch_on = true;
            switch_off = true;
        } else {
            if (Boolean.TRUE.equals(switch_on))
                sb.append("「合闸」");
            else if (switch_off != null)
                sb.append("「分闸」");
        }
        if (sb.length() > 0) {
            sb.append("三击有效");
            binding.setTip(sb.toString());
        }

        // Only an empty, non-null list hides the recycler and shows the tip view. A null list
        // leaves the recycler visible.
        if (qrInfoList != null && qrInfoList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTip.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTip.setVisibility(View.GONE);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets deviceSwitchMap now, before real data arrives. It keeps reading this
        // empty map until showRealDataRCD supplies a new one.
        adapter = new DeviceListAdapter(this, "switch", remoteControl);
        adapter.setDeviceSwitchMap(deviceSwitchMap);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setListener(new DeviceListAdapter.DeviceClickListenerImpl() {
            @Override
            public void onSwitchStatusClick(Object deviceInfo, Switch switchButton, boolean isChecked) {
                super.onSwitchStatusClick(deviceInfo, switchButton, isChecked);
                String deviceId = null;
                String deviceName = null;
                if (deviceInfo instanceof NBDevice) {
                    NBDevice nbDevice = (NBDevice) deviceInfo;
                    deviceId = nbDevice.getDeviceId();
                    deviceName = nbDevice.getDeviceName();
                } else if (deviceInfo instanceof DeviceInfo) {
                    DeviceInfo deviceInfo1 = (DeviceInfo) deviceInfo;
                    deviceId = deviceInfo1.getDeviceId();
                    deviceName = deviceInfo1.getDeviceName();
                }
                if (deviceId == null) return;
                SwitchStatus switchStatus = concurrentHashMap.get(deviceId);
                Integer circuitBreakerSwitchVal = isChecked ? 1 : 0;
                // An existing status that is terminal or still unacknowledged is dropped, and the
                // tip is rebuilt from the remaining entries. An in-progress command is dropped
                // when the toggle matches its expected value. If the toggle is the opposite, the
                // user is told the current status and nothing is sent. For example, while a close
                // command (1) is pending, switching to open (0) only shows a toast.
                if (switchStatus != null) {
                    if (switchStatus.isFailed() || switchStatus.isFinished() || switchStatus.resultCode == null) {
                        concurrentHashMap.remove(deviceId);
                        showTip(ResultCode.COMPLETED, ResultCode.TIMEOUT, ResultCode.EXPIRED, ResultCode.FAILED);
                    } else {
                        if (switchStatus.circuit_breaker_switch == circuitBreakerSwitchVal) {
                            concurrentHashMap.remove(deviceId);
                        } else {
                            Toast.makeText(RemoteControl2Activity.this, "「" + deviceName + "」指令" + switchStatus.resultCode.getAliasName(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                String prompt = isChecked ? "「" + deviceName + "」合闸？" : "「" + deviceName + "」分闸？";
                final String finalDeviceId = deviceId;
                Utils.AskDialogListener listener = new Utils.AskDialogListener() {
                    @Override
                    public void positive() {
                        ServiceInfo serviceInfo = getServiceInfoByFlag("circuit_breaker_switch_cmd");
                        if (serviceInfo == null) {
                            Log.e(getClass().getSimpleName(), "服务不存在：circuit_breaker_switch_cmd");
                            return;
                        }
                        List<String> values = new ArrayList<>();
                        for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
                            if ("ch".equals(propertyInfo.getPropertyFlag())) {
                                values.add("1");
                            } else if ("circuit_breaker_switch".equals(propertyInfo.getPropertyFlag())) {
                                if (isChecked)
                                    values.add(getResources().getString(R.string.合闸));
                                else
                                    values.add(getResources().getString(R.string.分闸));
                            }
                        }
                        // The status is put after createCommand is called. rspCreateCommand only
                        // attaches the command id when an entry for the device exists, and the
                        // expected value is 1 for close and 0 for open.
                        presenter.createCommand(null, serviceInfo, finalDeviceId, (long) getResources().getInteger(R.integer.TTL_realData), values);
                        concurrentHashMap.put(finalDeviceId, new SwitchStatus(System.currentTimeMillis(), isChecked ? 1 : 0));
                    }

                    @Override
                    public void negative() {

                    }
                };
                Utils.initAskDialog(RemoteControl2Activity.this, prompt, listener).show();
            }

            @SuppressLint("ShowToast")
            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                Toast.makeText(RemoteControl2Activity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("ShowToast")
            @Override
            public void onBreakerTest(QRInfo_circuitBreaker qrInfo, Integer deviceStatus) {
                super.onBreakerTest(qrInfo, deviceStatus);
                if (deviceStatus == null) {
                    Toast.makeText(RemoteControl2Activity.this, "设备未激活", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deviceStatus == 2) {
                    Toast.makeText(RemoteControl2Activity.this, "设备不在线", Toast.LENGTH_SHORT).show();
                } else {
                    sendButtonCtl(getResources().getString(R.string.模拟试跳), "circuit_breaker_switch_cmd", qrInfo);
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onBreakerTestCancel(QRInfo_circuitBreaker qrInfo, Integer deviceStatus) {
                super.onBreakerTestCancel(qrInfo, deviceStatus);
                if (deviceStatus == null) {
                    Toast.makeText(RemoteControl2Activity.this, "设备未激活", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deviceStatus == 2) {
                    Toast.makeText(RemoteControl2Activity.this, "设备不在线", Toast.LENGTH_SHORT).show();
                } else {
                    sendButtonCtl(getResources().getString(R.string.取消模拟试跳), "circuit_breaker_switch_cmd", qrInfo);
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onBreakerUnlock(QRInfo_circuitBreaker qrInfo, Integer deviceStatus) {
                super.onBreakerUnlock(qrInfo, deviceStatus);
                if (deviceStatus == null) {
                    Toast.makeText(RemoteControl2Activity.this, "设备未激活", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deviceStatus == 2) {
                    Toast.makeText(RemoteControl2Activity.this, "设备不在线", Toast.LENGTH_SHORT).show();
                } else {
                    sendButtonCtl(getResources().getString(R.string.解锁), "circuit_breaker_switch_cmd", qrInfo);
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onBreakerLock(QRInfo_circuitBreaker qrInfo, Integer deviceStatus) {
                super.onBreakerLock(qrInfo, deviceStatus);
                if (deviceStatus == null) {
                    Toast.makeText(RemoteControl2Activity.this, "设备未激活", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deviceStatus == 2) {
                    Toast.makeText(RemoteControl2Activity.this, "设备不在线", Toast.LENGTH_SHORT).show();
                } else {
                    sendButtonCtl(getResources().getString(R.string.闭锁), "circuit_breaker_switch_cmd", qrInfo);
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onBreakerSwitch(QRInfo_circuitBreaker qrInfo, Integer deviceStatus, String actionName) {
                super.onBreakerSwitch(qrInfo, deviceStatus, actionName);
                if (deviceStatus == null) {
                    Toast.makeText(RemoteControl2Activity.this, "设备未激活", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deviceStatus == 2) {
                    Toast.makeText(RemoteControl2Activity.this, "设备不在线", Toast.LENGTH_SHORT).show();
                } else {
                    sendButtonCtl(actionName, "circuit_breaker_switch_cmd", qrInfo);
                }
            }
        });
        updateRecycler();

        List<String> deviceIds = new ArrayList<>();
        if (qrInfoList != null)
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getClosingPlateList().get(0) != null && qrInfo.getClosingPlateList().get(0).getNbDeviceList() != null)
                deviceIds.add(qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId());
        }
        if (deviceIds.size() > 0)
            presenter.fetchRealDataRCD(productId, deviceIds);

        EventBus.getDefault().register(this);
    }

    /**
     * Restores the filter text saved in the application under the resource key. The listener
     * applies the filter on IME search, send or done, or on an Enter key-down. It returns false so
     * the default editor handling still runs.
     */
    private void initSearch() {
        etFilterKey = binding.etFilterKey;

        // 监听软键盘隐藏
        onKeyBoardListener();

        /* set filter key */
        filterKey = ((JtdlApplication) getApplication()).getFilterKey(getResources().getString(R.string.REMOTE_FILTER_KEY));
        etFilterKey.setText(filterKey);
        etFilterKey.clearFocus();

        etFilterKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(etFilterKey.getWindowToken(), 0);
                    filterDevice();
                }
                return false;
            }
        });
    }

    /**
     * Saves the new key before filtering, so the next visit restores it through initSearch.
     */
    private void filterDevice() {
        filterKey = etFilterKey.getText().toString();
        ((JtdlApplication) getApplication()).saveFilterKey(getResources().getString(R.string.REMOTE_FILTER_KEY), filterKey);
        updateRecycler();
        etFilterKey.clearFocus();
    }

    /**
     * Hiding the soft keyboard also calls filterDevice, so dismissing the keyboard applies the
     * text just as the search action does.
     */
    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.i(getClass().getSimpleName(), "键盘显示：" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.i(getClass().getSimpleName(), "键盘隐藏：" + height);
                filterDevice();
            }
        });
    }

    /**
     * Unlike the toggle dialog, this takes "ch" from the first configured channel and sends the
     * given action text as the breaker value. The status's expected value is always 0 here,
     * whatever the action is.
     */
    private void sendButtonCtl(String action, String serviceFlag, QRInfo_circuitBreaker qrInfo) {
        ServiceInfo serviceInfo = getServiceInfoByFlag(serviceFlag);
        if (serviceInfo == null) {
            Log.e(getClass().getSimpleName(), "服务不存在：circuit_breaker_switch_cmd");
            return;
        }

        List<String> values = new ArrayList<>();
        for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
            if ("ch".equals(propertyInfo.getPropertyFlag())) {
                values.add(selfCh.get(0));
            } else if ("circuit_breaker_switch".equals(propertyInfo.getPropertyFlag())) {
                values.add(action);
            }
        }
        // Needs the first closing plate and its first NB device to exist. Otherwise the get(0)
        // calls throw before any command is sent.
        String deviceId = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId();
        presenter.createCommand(null, serviceInfo, deviceId, (long) getResources().getInteger(R.integer.TTL_realData), values);
        NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
        if (nbDevice != null)
            concurrentHashMap.put(nbDevice.getDeviceId(), new SwitchStatus(System.currentTimeMillis(), 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate, so no events are delivered after
        // the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    /**
     * Bound to the looper of the thread that builds the activity. For an online/offline message it
     * finds the matching device, marks it online when the event type is 1 and offline otherwise,
     * and gives the adapter the whole unfiltered list. It stops at the first match.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_DEVICE_UPDN: {
                    if (qrInfoList == null) break;
                    DeviceUpDownMsg deviceUpDownMsg = (DeviceUpDownMsg) msg.obj;
                    for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                        NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
                        if (nbDevice.getDeviceId().equals(deviceUpDownMsg.getDeviceId())) {
                            if (deviceUpDownMsg.getEventType() == 1) nbDevice.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                            else nbDevice.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                            adapter.setQrInfoList(qrInfoList);
                            return;
                        }
                    }
                }
                break;
            }
        }
    };

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(DeviceUpDownMsg msg) {
        Message message = handler.obtainMessage();
        message.what = EVENT_DEVICE_UPDN;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /* 设备上报的状态吗 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealDataRCDMsg(RealData_rcd realData) {
        dealStatusReport(realData.getDeviceId(), realData.getCircuit_breaker_switch());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportRCDMsg(Record_EventReport_rcd eventReport) {
        if (eventReport.getServiceId() == 1001) { // 设备主动上报 circuit_breaker_switch信息

            Map map = gson.fromJson(eventReport.getEventContentMap(), Map.class);
            if (map.get("circuit_breaker_switch") != null) {
                Integer circuitBreakerSwitch = (int) Math.floor((Double) map.get("circuit_breaker_switch"));
                dealStatusReport(eventReport.getDeviceId(), circuitBreakerSwitch);
            }

        }
        else if (eventReport.getServiceId() == 1080) {
            Integer deviceSwitch = adapter.getDeviceSwitchByDeviceId(eventReport.getDeviceId());
            if (deviceSwitch != null && deviceSwitch == 0) {
                NBDevice nbDevice = getDeviceInfoByDeviceId(eventReport.getDeviceId());
                showSnackbar("「" + (nbDevice == null ? eventReport.getDeviceId() : nbDevice.getDeviceName()) + "」跳闸", "知道了", null);

                SwitchStatus switchStatus = concurrentHashMap.get(eventReport.getDeviceId());
                if (switchStatus != null) {
                    switchStatus.circuit_breaker_switch = 1;
                }
                adapter.updateDevicesSwitchMap(eventReport.getDeviceId(), 1);
            }
        }
    }

    // 获取命令状态变化
    @SuppressLint("SimpleDateFormat")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCommandResponseEvent(DeviceCommandRspMsg msg) {
        System.out.println(sdf.format(new Date()) + " 命令响应：" + msg.toString());
        Map result = (Map) msg.getResult();
        if (concurrentHashMap.get(msg.getDeviceId()) == null || qrInfoList == null) {
            System.out.println("非当前命令的返回：" + msg.toString());
            concurrentHashMap.get(msg.getDeviceId());
            return;
        }

        NBDevice nbDevice = null;
        Boolean flag = false;
        // The loop breaks on a match, so after it nbDevice is the device that belongs to the
        // message.
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (nbDevice.getDeviceId().equals(msg.getDeviceId())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            concurrentHashMap.get(msg.getDeviceId());
            return;
        }

        // The result must be a Map whose "resultCode" holds a ResultCode name as a String.
        final String RESULT_CODE = (String) result.get("resultCode");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ResultCode.EXPIRED.name().equals(RESULT_CODE) || ResultCode.TIMEOUT.name().equals(RESULT_CODE) ||
                        ResultCode.COMPLETED.name().equals(RESULT_CODE)) {
                    showTip(ResultCode.getByName(RESULT_CODE));
                }
            }
        });

        if (ResultCode.COMPLETED.name().equals(RESULT_CODE)) { // COMPLETED
            Object obj = result.get("resultDetail");
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) obj;
            System.out.println(sdf.format(new Date()) + " 1. DealResult");
            DealResult(nbDevice, linkedTreeMap);
        }

        Object resultDetail = result.get("resultDetail");
        SwitchStatus switchStatus = concurrentHashMap.get(msg.getDeviceId());
        if (resultDetail instanceof LinkedTreeMap) {
            switchStatus.updateResult(msg.getTaskId(), RESULT_CODE, (Map) resultDetail);
        } else {
            switchStatus.updateResult(msg.getTaskId(), RESULT_CODE, null);
        }
        concurrentHashMap.put(msg.getDeviceId(), switchStatus);
        concurrentHashMap.get(msg.getDeviceId());
    }

    @SuppressLint("SimpleDateFormat")
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onCommandDetailEvent(CommandDetail commandDetail) {
        System.out.println(sdf.format(new Date()) + " onCommandDetailEvent.............处理");
        if (concurrentHashMap.get(commandDetail.getDeviceId()) == null || qrInfoList == null) {
            return;
        }

        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (nbDevice.getDeviceId().equals(commandDetail.getDeviceId())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResultCode.EXPIRED.name().equals(commandDetail.getResultCode().name()) || ResultCode.TIMEOUT.name().equals(commandDetail.getResultCode().name()) ||
                                ResultCode.COMPLETED.name().equals(commandDetail.getResultCode().name())) {
                            showTip(commandDetail.getResultCode());
                        }
                    }
                });

                if (ResultCode.COMPLETED.getCode() == commandDetail.getResultCode().getCode()) { // COMPLETED
                    LinkedTreeMap linkedTreeMap = new Gson().fromJson(commandDetail.getResultDetail(), LinkedTreeMap.class);
                    System.out.println(sdf.format(new Date()) + " 2. DealResult");
                    DealResult(nbDevice, linkedTreeMap);
                }

                SwitchStatus switchStatus = concurrentHashMap.get(commandDetail.getDeviceId());
                Map map = null;
                try {
                    map = new Gson().fromJson(commandDetail.getResultDetail(), Map.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the detail does not parse to a map, it is stored under the result code's
                // name. getAllTipMsg reads a FAILED detail under that same key.
                if (map == null) {
                    map = new HashMap();
                    map.put(commandDetail.getResultCode().name(), commandDetail.getResultDetail());
                }
                switchStatus.updateResult(commandDetail.getCommandId(), commandDetail.getResultCode().name(), map);
                concurrentHashMap.put(commandDetail.getDeviceId(), switchStatus);
            }
        }
    }

    /* CALL_BACK */
    @Override
    public void showRealDataRCD(Object result) {
        super.showRealDataRCD(result);
        RealData_rcdRspResult rspResult = (RealData_rcdRspResult) result;
        if (rspResult.getCode() == 0) {
            List<RealData_rcd> realDatas = rspResult.getResult();
            ((JtdlApplication) getApplication()).setRealDataList(realDatas);

            deviceSwitchMap = new HashMap<>();
            for (RealData_rcd realData : realDatas) {
                if (deviceSwitchMap.get(realData.getDeviceId()) == null)
                    deviceSwitchMap.put(realData.getDeviceId(), realData.getCircuit_breaker_switch());
            }
            adapter.setDeviceSwitchMap(deviceSwitchMap);
        } else {
            Toast.makeText(this, rspResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void rspCreateCommand(Object obj) {
        super.rspCreateCommand(obj);
        CreateCommandRspResult rspResult = (CreateCommandRspResult) obj;
        if (rspResult.getCode() == 0) {
            CreateCommandRspBody result = rspResult.getResult();
            if (result == null) {
                System.err.println("result is null.....");
                return;
            }
            SwitchStatus switchStatus = concurrentHashMap.get(result.getDeviceId());
            if (switchStatus != null) {
                switchStatus.setCommandIdAndResultCode(result.getCommandId(), result.getCommandStatus());
                concurrentHashMap.put(result.getDeviceId(), switchStatus);
            }

            NBDevice nbDevice = getDeviceInfoByDeviceId(result.getDeviceId());

            String state = rspResult.getResult().getCommandStatus();
            if ("指令已保存".equals(state)) state = "指令已发送";
            showSnackbar("「" + (nbDevice == null ? result.getDeviceId() : nbDevice.getDeviceName()) + "」:" + state, null, 3000);

            System.out.println("指令下发返回：" + obj.toString());
        } else {
            BaseResponse baseResponse = (BaseResponse) obj;
            Gson gson = new Gson();
            Map map = gson.fromJson(baseResponse.getError_desc(), Map.class);
            // Needs the error description to be JSON with a "deviceId" field. Otherwise map or its
            // get result is null and toString throws.
            String deviceId = map.get("deviceId").toString();
            SwitchStatus switchStatus = concurrentHashMap.get(deviceId);
            if (switchStatus != null) {
                Map tmpMap = new HashMap();
                tmpMap.put(ResultCode.FAILED.name(), rspResult.getMsg());
                switchStatus.resultDetail = tmpMap;
                switchStatus.updateResult(null, ResultCode.FAILED.name(), tmpMap);
                concurrentHashMap.put(deviceId, switchStatus);
            }
        }
    }

    @Override
    public void errProcess(String result) {
        super.errProcess(result);
    }

    @SuppressLint("ShowToast")
    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
        String msg = baseResponse.getMsg();
        if (msg.contains("createCommand:")) {
            Toast.makeText(this, msg.substring(14), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matching is a case-insensitive substring test on the device name. A null or empty key keeps
     * every device, and a null or empty list leaves the adapter unchanged.
     */
    private void updateRecycler() {
        if (qrInfoList == null || qrInfoList.size() <= 0) return;
        List<QRInfo_circuitBreaker> _qrInfoList = new ArrayList<>();
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (filterKey == null || qrInfo.getDeviceName().toLowerCase().contains(filterKey.toLowerCase()))
                _qrInfoList.add(qrInfo);
        }
        adapter.setQrInfoList(_qrInfoList);
        binding.recyclerView.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
        }
    }

    /**
     * The tip text covers every tracked device whose result code matches one of the given codes.
     */
    private void showTip(ResultCode... resultCode) {
        List<ResultCode> resultCodeList = Arrays.asList(resultCode);
        Utils.showTip(binding.tvResult, getAllTipMsg(resultCodeList));
    }

    /**
     * Only a change from a known adapter value produces a snackbar and updates the pending
     * status's expected value. The adapter value is written in every case. The int comparison
     * needs circuit_breaker_switch to be non-null.
     */
    private void dealStatusReport(String deviceId, Integer circuit_breaker_switch) {
        // 合闸或分闸消息是不是来自上次的命令，
        Integer deviceSwitch = adapter.getDeviceSwitchByDeviceId(deviceId);
        if (deviceSwitch != null && deviceSwitch.intValue() != circuit_breaker_switch.intValue()) {
            NBDevice nbDevice = getDeviceInfoByDeviceId(deviceId);
            StringBuilder sb = new StringBuilder("「" + (nbDevice == null ? deviceId : nbDevice.getDeviceName()) + "」");

            SwitchStatus switchStatus = concurrentHashMap.get(deviceId);
            if (circuit_breaker_switch == 0) {
                sb.append("合闸");
                if (switchStatus != null) switchStatus.circuit_breaker_switch = 0;
            } else {
                sb.append("分闸");
                if (switchStatus != null) switchStatus.circuit_breaker_switch = 1;
            }
            showSnackbar(sb.toString(), "知道了", null);
        }
        adapter.updateDevicesSwitchMap(deviceId, circuit_breaker_switch);
    }

    /**
     * Builds one line for each tracked device and matching code, and skips devices not found in
     * qrInfoList. COMPLETED adds a line only when act_result is 1. DecimalFormat("0") turns Gson
     * doubles such as 1.0 into "1". The breaker value then decides which failure text is shown.
     */
    private String getAllTipMsg(List<ResultCode> resultCodes) {
        StringBuilder sb = new StringBuilder();
        for (String deviceId : concurrentHashMap.keySet()) {
            SwitchStatus switchStatus = concurrentHashMap.get(deviceId);
            // An entry removed between keySet and get makes the whole tip empty, not just that
            // device's line.
            if (switchStatus == null) return "";
            for (ResultCode resultCode : resultCodes) {
                if (switchStatus.resultCode != null && resultCode.getCode() == switchStatus.resultCode.getCode()) {

                    NBDevice nbDevice = getDeviceInfoByDeviceId(deviceId);
                    if (nbDevice == null) {
                        System.out.println("deviceInfo 为 Null");
                        continue;
                    }

                    if (sb.length() != 0) {
                        sb.append("\n");
                    }

                    if (ResultCode.EXPIRED.name().equals(resultCode.name())) {
                        sb.append(nbDevice.getDeviceName() + ": 指令失效");
                    } else if (ResultCode.TIMEOUT.name().equals(resultCode.name())) {
                        sb.append(nbDevice.getDeviceName() + ": 指令超时");
                    } else if (ResultCode.COMPLETED.name().equals(resultCode.name())) {
                        Map resultDetail = switchStatus.resultDetail;
                        if (resultDetail != null) {
                            if (resultDetail.get("act_result") != null && resultDetail.get("circuit_breaker_switch") != null) {
                                String act_result = new DecimalFormat("0").format(resultDetail.get("act_result"));
                                if ("1".equals(act_result)) {
                                    String circuit_breaker_switch = new DecimalFormat("0").format(resultDetail.get("circuit_breaker_switch"));
                                    if ("0".equals(circuit_breaker_switch)) {
                                        sb.append(nbDevice.getDeviceName() + ": 分闸失败");
                                    } else {
                                        sb.append(nbDevice.getDeviceName() + ": 合闸失败");
                                    }
                                }
                            } else {
                                System.out.println("AABB: " + switchStatus.toString());
                            }
                        }
                    } else if (ResultCode.FAILED.name().equals(resultCode.name())) {
                        sb.append(nbDevice.getDeviceName() + ": " + switchStatus.resultDetail.get(switchStatus.resultCode.name()));
                    } else {
                        sb.append(deviceId + ": " + resultCode.name());
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * A linear search that compares only each entry's first plate's first device.
     */
    private NBDevice getDeviceInfoByDeviceId(String deviceId) {
        if (qrInfoList == null) return null;
        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            NBDevice device = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (device.getDeviceId().equals(deviceId)) return device;
        }
        return null;
    }

    /**
     * Posts to the UI thread. It needs both "circuit_breaker_switch" and "act_result" in the
     * detail. When both switch permissions are enabled and the adapter has no value for the
     * device, it shows nothing. An act_result of 0 is shown as success, any other value as
     * failure. The formatted breaker value, for example 0.0 as "0", is written back to the
     * adapter.
     */
    private void DealResult(NBDevice nbDevice, Map resultDetail) {
        System.out.println(sdf.format(new Date()) + " 3. in DealResult");
        final Map map = resultDetail;
        runOnUiThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                if (map == null || map.isEmpty() || map.get("circuit_breaker_switch") == null || map.get("act_result") == null) {
                    System.err.println("DealResult err: " + (resultDetail == null ? "null" : resultDetail.toString()));
                    return;
                }
                String circuit_breaker_switch = new DecimalFormat("0").format(resultDetail.get("circuit_breaker_switch"));
                String act_result = new DecimalFormat("0").format(resultDetail.get("act_result"));

                Integer deviceSwitch = adapter.getDeviceSwitchByDeviceId(nbDevice.getDeviceId());
                if (Boolean.TRUE.equals(switch_on) && Boolean.TRUE.equals(switch_off) && deviceSwitch == null) {
                    System.err.println("deviceSwitch is null or deviceSwitch != circuit_breaker_switch...............");
                    return;
                }

                if ("0".equals(act_result)) { // 操作成功
                    System.out.println(sdf.format(new Date()) + " 执行成功");
                    if ("0".equals(circuit_breaker_switch))
                        showSnackbar("「" + nbDevice.getDeviceName() + "」合闸成功", "知道了", null);
                    else
                        showSnackbar("「" + nbDevice.getDeviceName() + "」分闸成功", "知道了", null);
                } else {
                    Log.e(getClass().getSimpleName(), sdf.format(new Date()) + " 执行失败");
                    // 操作失败
                    if ("0".equals(circuit_breaker_switch))
                        showSnackbar("「" + nbDevice.getDeviceName() + "」分闸失败", "知道了", null);
                    else
                        showSnackbar("「" + nbDevice.getDeviceName() + "」合闸失败", "知道了", null);
                }

                adapter.updateDevicesSwitchMap(nbDevice.getDeviceId(), Integer.parseInt(circuit_breaker_switch));
            }
        });
    }

    /**
     * Returns the first service whose flag matches. It returns null when the list is null or
     * nothing matches, and callers then log and send nothing.
     */
    private ServiceInfo getServiceInfoByFlag(String serviceFlag) {
        if (serviceInfoList == null) return null;
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceFlag))
                return serviceInfo;
        }
        return null;
    }


    /**
     * A null duration becomes 60,000 ms. The action's listener does nothing, so tapping the action
     * only dismisses the snackbar.
     */
    private void showSnackbar(String msg, String action, Integer duration) {
        if (duration == null) duration = 60_000;
        Snackbar snackbar = Snackbar.make(binding.llRca, msg, duration);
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
