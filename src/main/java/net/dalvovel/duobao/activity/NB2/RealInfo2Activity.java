/*
 * Shows a table of live readings for the NB devices passed in as JSON extras, and runs a "one-key
 * read" that sends each selected device its read services (serverFlags) one at a time. Presenter
 * callbacks (rspCreateCommand, rspQueryCommand, rspDeviceParams) and EventBus subscribers turn
 * results into handler messages 1 to 5, handled on the main looper. Those handlers update parallel
 * per-device lists (names, rated current, last read time, online status, read state), the content
 * matrix, the local command store and OneKeyReadInfoHelper. Each valid device response calls
 * commandSend again, so reads advance row by row through the table view's per-row command index.
 * Helper state is saved in onDestroy and restored by onKeyReadInit, which resumes sending if a
 * read was in progress.
 */
package net.dalvovel.duobao.activity.NB2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;
import net.dalvovel.duobao.bean.OneKeyReadInfo;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.database.manager.DBEngine_Command;
import net.dalvovel.duobao.databinding.ActivityRealInfo2Binding;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.util.OneKeyReadInfoHelper;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.command.CommandList;
import net.dalvovel.nb.bean.aep.command.CreateCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.param.DeviceParam;
import net.dalvovel.nb.bean.param.DeviceParamResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;
import net.dalvovel.nb.view.IHttpView;
import net.dalvovel.table.TableView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports results through the IHttpView rsp* methods. Clicks on the back icon and
 * the read-all label arrive in onClick.
 */
public class RealInfo2Activity extends BaseActivity implements IHttpView, View.OnClickListener {

    ActivityRealInfo2Binding binding;
    TextView tv_readAll;
    /**
     * Local command records: a row is inserted when a create-command response arrives, updated on
     * later responses, and read back in onKeyReadInit to restore results.
     */
    DBEngine_Command dbEngineCommand;
    /**
     * Holds, per product and device, the list of command details and the "read in progress" flag
     * that gates row selection and resuming.
     */
    OneKeyReadInfoHelper oneKeyReadInfoHelper;

    /**
     * Assigned only in createPresenter. Used as the key for every helper lookup.
     */
    String productId;
    List<DeviceInfo> deviceInfoList; // 设备列表
    List<ServiceInfo> serviceInfoList; // 服务信息
    List<PropertyInfo> propertyListList; // 属性信息

    /**
     * Outer collection has one list per entry of columnLabelFlagList (a table column). Each inner
     * list has one slot per device (a table row), so a cell is content.toArray()[column].get(row).
     */
    Collection<Collection<CharSequence>> content = new ArrayList<Collection<CharSequence>>();
    /**
     * This list and the four below are indexed by a device's position in deviceInfoList and must
     * stay the same length as it for the set(i, ...) calls elsewhere.
     */
    ArrayList<CharSequence> rowLabelList = new ArrayList<>(); //设备名称
    ArrayList<CharSequence> rateCurrentLabelList = new ArrayList<>(); //额定电流
    ArrayList<CharSequence> timingLabelList = new ArrayList<>(); //定时
    ArrayList<CharSequence> statusLabelList = new ArrayList<>(); //状态
    ArrayList<CharSequence> readLabelList = new ArrayList<>(); //抄表

    /**
     * Keys looked up in each device's result-detail JSON. The order here is the column order of
     * the table and of every inner list of content.
     */
    ArrayList<String> columnLabelFlagList = new ArrayList<String>(){{ // 数据标识
        add("current_a");
        add("voltage_a");
        add("in_temperature");
        add("out_temperature");
        add("residual_current");
        add("fw_av_mrd");
    }};
    /**
     * Column titles, matched to columnLabelFlagList by index. A blank entry makes getColumnTitle
     * use the property name instead.
     */
    ArrayList<String> columnLabelNameList = new ArrayList<String>(){{ // 数据名称
        add("电流");
        add("电压");
        add("进线温度");
        add("出线温度");
        add("漏电流");
        add("电量");
    }};
    AtomicInteger iServiceAndProperty = new AtomicInteger(0);
    /**
     * Services sent to each device in this order. Its length is the command total, and a row's
     * command index n means serverFlags[n] is sent next, so a full read of one device takes two
     * commands.
     */
    final String[] serverFlags = {"rd_real1", "rd_mrd1"};
    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();


    // 各设备上次下发指令的时间
    ConcurrentHashMap<String, Long> commandSendTimestamp = new ConcurrentHashMap<>();


    /**
     * The three lists come in as JSON text. Gson first yields a raw List of maps, so each element
     * is re-serialised and parsed again into its bean type. The text "null" leaves the field null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Bundle bundle1 = getIntent().getExtras();
        String json = bundle1.getString("deviceInfoList");
        // When deviceInfoList stays null, onClick, commandSend and the on/off handler return
        // early, and tableViewInit skips filling the row lists.
        if (!"null".equals(json)) {
            List deviceInfoList1 = new Gson().fromJson(json, List.class);
            deviceInfoList = new ArrayList<>();
            for (Object deviceInfo : deviceInfoList1) {
                DeviceInfo deviceData = new Gson().fromJson(new Gson().toJson(deviceInfo), DeviceInfo.class);
                deviceInfoList.add(deviceData);
            }
        }
        String json1 = bundle1.getString("propertyListList");
        if (!"null".equals(json1)) {
            List propertyListList1 = new Gson().fromJson(json1, List.class);
            propertyListList = new ArrayList<>();
            for (Object propertyListInfo : propertyListList1) {
                PropertyInfo properyData = new Gson().fromJson(new Gson().toJson(propertyListInfo), PropertyInfo.class);
                propertyListList.add(properyData);
            }
        }
        String json2 = bundle1.getString("serviceInfoList");
        if (!"null".equals(json2)) {
            List serviceInfoList1 = new Gson().fromJson(json2, List.class);
            serviceInfoList = new ArrayList<>();
            for (Object serviceInfo : serviceInfoList1) {
                ServiceInfo serviceData = new Gson().fromJson(new Gson().toJson(serviceInfo), ServiceInfo.class);
                serviceInfoList.add(serviceData);
            }
        }
        // The intent's extras bundle is passed to the base class in place of savedInstanceState.
        super.onCreate(bundle1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_info_2);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("实时数据");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_readAll = findViewById(R.id.tv_readAll);
        tv_readAll.setOnClickListener(this);
        // The label's text doubles as the read state: "一键抄读" means idle and "重置抄读" means a read
        // was started. onClick branches on it.
        tv_readAll.setVisibility(View.VISIBLE);

        dbEngineCommand = new DBEngine_Command(getApplicationContext());
        // The helper is created for productId and given the device list before its stored info is
        // read back and printed.
        oneKeyReadInfoHelper = OneKeyReadInfoHelper.newInstance(this, productId);
        oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceInfoList, null, null,null, null, null);
        OneKeyReadInfo oneKeyReadInfo = oneKeyReadInfoHelper.getOneKeyReadInfo(productId);
        System.out.println("一键抄读信息：" + oneKeyReadInfo.toString());
        // The guard avoids registering twice. Because onDeviceOnOffEvent is sticky, EventBus
        // delivers the latest on/off event posted before this point as soon as registration
        // happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Builds the table and, if a previous one-key read was in progress, resumes sending
        // through onKeyReadInit.
        updateTableView();
    }

    /**
     * Helper state is saved here so the next opening can restore timings, read states and command
     * indexes in onKeyReadInit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (oneKeyReadInfoHelper != null) oneKeyReadInfoHelper.saveOneKeyReadInfo();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Records productId and builds the HTTP presenter with the product and the logged-in user's id
     * from the application.
     */
    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HttpPresenter(RealInfo2Activity.this, productId, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_readAll: {
                // With no device list there is nothing to read or reset.
                if (deviceInfoList == null) return;
                // Idle state: after confirmation the first commands are sent, then the label
                // switches to reset mode.
                if ("一键抄读".equals(tv_readAll.getText())) {
                    Utils.initAskDialog(RealInfo2Activity.this, "一键抄读", new Utils.AskDialogListener() {
                        @Override
                        public void positive() {
                            // commandSend sets the helper's in-progress flag. From then on, cell
                            // clicks no longer change which rows are selected.
                            commandSend();
                            tv_readAll.setText("重置抄读");
                            tv_readAll.setBackgroundResource(R.drawable.bg_gray_round_2);
                        }
                        @Override
                        public void negative() {

                        }
                    }).show();
                } else {
                    Utils.initAskDialog(RealInfo2Activity.this, "重置抄读", new Utils.AskDialogListener() {
                        @Override
                        public void positive() {
                            // Reset clears all readings and last-read times, rebuilds status and
                            // read labels from net status, zeroes the per-row command index and
                            // read counters, clears helper progress and returns the label to idle.
                            contentInit(); // 实时数据
                            timingLabelInit(); // 上次抄读时间
                            resetReadStatus();
                            // With every index back at 0, the next commandSend starts each device
                            // again at serverFlags[0].
                            binding.tableView.zeroCommandIndexData(); // 各个设备（列）抄读命令索引
                            binding.tableView.setStatusLabelData(statusLabelList);
                            binding.tableView.setReadLabelData(readLabelList);
                            binding.tableView.zeroReadMsgData(); // 各个设备（列）抄读接口抄表成功的次数与失败的次数
                            oneKeyReadInfoHelper.onKeyReadReset();
                            tv_readAll.setText("一键抄读");
                            tv_readAll.setBackgroundResource(R.drawable.bg_red_round_2);
                            oneKeyReadInfoHelper.onKeyReadReset();
                        }
                        @Override
                        public void negative() {
                        }
                    }).show();
                }
                break;
            }
        }
    }

    /**
     * 设备上下线通知
     *
     * @param nbDeviceOnOffMsg 设备上下线消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(NBDeviceOnOffMsg nbDeviceOnOffMsg) {
        // The JSON in the event is parsed with the Expose-only gson and handed to the handler as
        // message 1, so all row-list changes go through the same queue.
        DeviceUpDownMsg deviceUpDownMsg = gson.fromJson(nbDeviceOnOffMsg.getTojson(), DeviceUpDownMsg.class);
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = deviceUpDownMsg;
        handler.sendMessage(message);
    }


    /**
     * Built during field initialisation, so it uses the looper of the thread constructing the
     * activity, which is the main thread. Messages: 1 device on/off, 2 create-command accepted, 3
     * device command response, 4 command detail, 5 command refused as too frequent.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 设备上下线通知
                    if (deviceInfoList == null) return;
                    // The helper is created again if it was never set.
                    if (oneKeyReadInfoHelper == null)
                        oneKeyReadInfoHelper = OneKeyReadInfoHelper.newInstance(RealInfo2Activity.this, productId);
                    DeviceUpDownMsg deviceUpDownMsg = (DeviceUpDownMsg) msg.obj;
                    // Linear search by device id. An id with no matching row changes nothing and
                    // falls through to break.
                    for (int i = 0; i < deviceInfoList.size(); i++) {
                        if (deviceInfoList.get(i).getDeviceId().equals(deviceUpDownMsg.getDeviceId())) {
                            // Event type 1 means online. Any other value is treated as offline.
                            if (deviceUpDownMsg.getEventType() == 1) {
                                deviceInfoList.get(i).setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                                statusLabelList.set(i, TableView.STATUS_ON);
                                // A device in the middle of a read keeps its read label. Otherwise
                                // coming online marks it selected (READ_USED) and registers it
                                // with the helper.
                                if (!oneKeyReadInfoHelper.isInReadingStatus(deviceUpDownMsg.getProductId(), deviceUpDownMsg.getDeviceId())) {
                                    readLabelList.set(i, TableView.READ_USED);
                                    oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceUpDownMsg, null, null,null, null, null);
                                }
                            } else {
                                deviceInfoList.get(i).setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                                statusLabelList.set(i, TableView.STATUS_OFF);
                                // Offline and not reading becomes READ_UNUSED, which commandSend
                                // skips.
                                if (!oneKeyReadInfoHelper.isInReadingStatus(deviceUpDownMsg.getProductId(), deviceUpDownMsg.getDeviceId())) {
                                    readLabelList.set(i, TableView.READ_UNUSED);
                                }
                            }
                            // The table is redrawn from the lists after the first matching row,
                            // then the method returns.
                            binding.tableView.setStatusLabelData(statusLabelList);
                            binding.tableView.setReadLabelData(readLabelList);
                            System.out.println("readLabelList: " + readLabelList);
                            return;
                        }
                    }
                    break;
                }
                // Order matters: commandDataUpdate and onKeyReadUpdate both read the row's command
                // index, already advanced by commandSend, and use index-1 to name the service just
                // sent.
                case 2: {
                    // 创建设备命令请求成功
                    CreateCommandRspBody createCommandRspResult = (CreateCommandRspBody) msg.obj;
                    // 更新命令数据
                    commandDataUpdate(createCommandRspResult);
                    // 一键抄读信息更新
                    onKeyReadUpdate(createCommandRspResult.getDeviceId(), createCommandRspResult.getCommandId(), msg.obj);
                    // UI更新
                    uiUpdate(createCommandRspResult); // 主线程更新ui
                    break;
                }
                // A response whose task id the helper does not hold is dropped. A valid one is
                // stored, shown, written into the content matrix, and then commandSend runs again
                // so this and other eligible devices get their next command.
                case 3: {
                    // 设备命令响应（异步）
                    DeviceCommandRspMsg deviceCommandRspMsg = (DeviceCommandRspMsg) msg.obj;
                    // 命令更新有效，则更新命令数据
                    if (oneKeyReadInfoHelper.isValidCommandId(deviceCommandRspMsg.getProductId(), deviceCommandRspMsg.getDeviceId(), deviceCommandRspMsg.getTaskId())) {
                        commandDataUpdate(deviceCommandRspMsg);
                        System.out.println("设备命令响应：" + deviceCommandRspMsg.toString());
                        // 一键抄读信息更新
                        onKeyReadUpdate(deviceCommandRspMsg.getDeviceId(), deviceCommandRspMsg.getTaskId(), msg.obj);
                        // 实时数据更新
                        contentUpdate(deviceCommandRspMsg);
                        // UI更新
                        uiUpdate(deviceCommandRspMsg); // 主线程更新ui
                        // 继续下一条命令发送
                        commandSend();
                    }
                    break;
                }
                // A command detail updates the helper and the read label only. It does not touch
                // the database or send further commands.
                case 4: {
                    // 查询单个指令详情请求成功
                    CommandDetail commandDetail = (CommandDetail) msg.obj;
                    System.out.println("指令详情：" + commandDetail.toString());
                    // 一键抄读信息更新
                    onKeyReadUpdate(commandDetail.getDeviceId(), commandDetail.getCommandId(), msg.obj);
                    // UI更新
                    uiUpdate(msg.obj); // 主线程更新ui
                    break;
                }
                // The map comes from rspCreateCommand's code -1 branch. A null command id steers
                // onKeyReadUpdate into its Map branch, which stores a "-1" detail with READ_ERROR.
                case 5: {
                    // 指令频繁下发
                    Map obj = (Map) msg.obj;
                    System.out.println("指令频繁下发：" + obj.toString());
                    String deviceId = obj.get("deviceId").toString();
                    onKeyReadUpdate(deviceId, null, msg.obj);
                    uiUpdate(obj);
                    break;
                }
                default: {

                }
            }
        }
    };

    /**
     * Already on the main thread, but passed through the handler as message 3 so it is handled in
     * queue order with the other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponseEvent(DeviceCommandRspMsg deviceCommandRspMsg) {
        Message message = handler.obtainMessage();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        System.out.println("2. 调用commandSend" + sdf.format(new Date()) + ", " + deviceCommandRspMsg.toString());
        message.what = 3;
        message.obj = deviceCommandRspMsg;
        handler.sendMessage(message);
    }

    /**
     * Forwarded as message 4. Unlike the on/off subscriber, this one is not sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandDetailEvent(CommandDetail commandDetail) {
        Message message = handler.obtainMessage();
        message.what = 4;
        message.obj = commandDetail;
        handler.sendMessage(message);
    }

    /**
     * Code 0 forwards the created command body as message 2. Code -1 is treated as a refused send.
     * Any other code shows its message. Results of other types are ignored.
     */
    @Override
    public void rspCreateCommand(Object result) {
        if (result instanceof CreateCommandRspResult) {
            CreateCommandRspResult rsp = (CreateCommandRspResult) result;
            if (rsp.getCode() == 0) {
                System.out.println("指令下发应答：" + rsp.getResult().toString());
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = rsp.getResult();
                handler.sendMessage(msg);
            } else if (rsp.getCode() == -1) {
                System.out.println("指令下发出错了：" + rsp.getMsg() + ", " + rsp.getError_desc());
                // In the -1 case error_desc is parsed as the JSON of the original request, which
                // is how the product and device ids of the refused command are recovered.
                CreateCommandReqBody createCommandReqBody = new Gson().fromJson(rsp.getError_desc(), CreateCommandReqBody.class);
                if (createCommandReqBody != null) {
                    // 首先需要更新抄读信息：更新DeviceAndCommandId部分
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    Map<String, Object> map = new HashMap<>();
                    map.put("productId", createCommandReqBody.getProductId());
                    map.put("deviceId", createCommandReqBody.getDeviceId());
                    map.put("ReadStatus", TableView.READ_ERROR);
                    map.put("Reason", "抄读频繁");
                    msg.obj = map;
                    handler.sendMessage(msg);
                }
            } else {
                Toast.makeText(this, rsp.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles both a single command query and a page of a command list. Each feeds the helper and
     * then onKeyReadUpdate(List), which matches cloud records to stored details.
     */
    @Override
    public void rspQueryCommand(Object result) {
        if (result == null) return;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("rspQueryCommand....: " + sdf.format(new Date()) + " " + result.getClass().getSimpleName() + ", " + result.toString());
        if (result instanceof QueryCommandRspResult) {
            // 查询单个命令详情
            QueryCommandRspResult rsp = (QueryCommandRspResult) result;
            if (rsp.getCode() == 0) {
                CommandInfo commandInfo = rsp.getResult();
                System.out.println("AAAAAAA1: " + commandInfo.toString());
                oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, Arrays.asList(commandInfo), null, null,null, null, null);
                onKeyReadUpdate(Arrays.asList(commandInfo));
            } else {
                Toast.makeText(this, rsp.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (result instanceof QueryCommandListRspResult) {
            // 分页查询命令列表
            QueryCommandListRspResult rsp = (QueryCommandListRspResult) result;
            if (rsp.getCode() == 0) {
                CommandList commandList = rsp.getResult();
                if (commandList != null) {
                    List<CommandInfo> commandInfoList = commandList.getList();
                    System.out.println("AAAAAAA2: " + commandInfoList.toString());
                    oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, commandInfoList, null, null, null, null, null);
                    onKeyReadUpdate(commandInfoList);
                    // The next page is requested while items seen so far are below total, computed
                    // in long arithmetic. Example: pageSize 10, pageNum 2, 7 items, total 20 gives
                    // 10*1+7=17 < 20, so page 3 is queried.
                    if (commandInfoList.size() > 0
                            && commandList.getPageSize() * (commandList.getPageNum() - 1L) + commandInfoList.size() < commandList.getTotal()) {
                        // 查询下一页的命令
                        presenter.queryCommandList(commandInfoList.get(0).getProductId().toString(), commandInfoList.get(0).getDeviceId(), null, null, commandList.getPageNum() + 1L, null);
                    }
                }
            } else {
                Toast.makeText(this, rsp.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For each row, the first parameter with the same device id sets its rated current, or null
     * when absent. Rows without a match keep their value.
     */
    @Override
    public void rspDeviceParams(Object result) {
        if (result instanceof DeviceParamResult) {
            DeviceParamResult rsp = (DeviceParamResult) result;
            if (rsp.getCode() == 0) {
                List<DeviceParam> deviceParamList = rsp.getResult();
                if (deviceParamList != null && deviceParamList.size() != 0) {
                    // set(i, ...) relies on rateCurrentLabelList already holding one slot per
                    // device from rateCurrentLabelInit.
                    for (int i = 0; i < deviceInfoList.size(); i++) {
                        for (DeviceParam devParam : deviceParamList) {
                            if (devParam.getDeviceId().equals(deviceInfoList.get(i).getDeviceId())) {
                                rateCurrentLabelList.set(i, devParam.getRatedCurrent() == null ? null : devParam.getRatedCurrent().toString());
                                break;
                            }
                        }
                    }
                    binding.tableView.setRowRateCurrentList(rateCurrentLabelList);
                }
            }
        }
    }

    // 数据界面的整体更新（无则初始化）
    private void updateTableView() {

        // tableViewInit must run first: onKeyReadInit writes into the row lists and command
        // indexes that it sizes, and may start commandSend.
        tableViewInit(); // 界面初始化
        onKeyReadInit(); // 一键抄读初始化，在数据库里有记录则更新界面抄读情况

        // 查询设备参数
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            List<String> deviceIds = new ArrayList<>();
            for (DeviceInfo deviceInfo : deviceInfoList) {
                deviceIds.add(deviceInfo.getDeviceId());
            }
            // Parameters come back asynchronously in rspDeviceParams, which fills the
            // rated-current column.
            presenter.queryDeviceParam(productId, deviceIds);
        }
    }

    // 重置抄读状态
    private void resetReadStatus() {
        // Rebuilds names, status and read labels from each device's net status. An online device
        // keeps READ_UNUSED if it was deselected before and otherwise becomes READ_USED. An
        // offline one becomes READ_UNUSED.
        rowLabelList.clear();
        statusLabelList.clear();
        // The old labels are copied before clearing because they decide the new label of online
        // rows. The copy needs at least one entry per device, since get(index) is reached for
        // online rows.
        ArrayList<CharSequence> readLabelListTemp = new ArrayList<>(readLabelList);
        readLabelList.clear();
        int index = 0;
        for (DeviceInfo deviceInfo : deviceInfoList) {
            rowLabelList.add(Tools.clipString_middle(this, deviceInfo.getDeviceName()));
            if (deviceInfo.getNetStatus() == null) {
                statusLabelList.add(TableView.STATUS_UNREGISTER);
                readLabelList.add(TableView.READ_UNREGISTER);
                // index also advances on the unregistered path so it stays aligned with the copied
                // labels.
                index = index + 1;
                continue;
            } else if (deviceInfo.getNetStatus().intValue() == EnumNewStatus.ON_LINE_STATUS.getStatus().intValue()) {
                statusLabelList.add(TableView.STATUS_ON);
                if (readLabelListTemp.get(index).toString().equals(TableView.READ_UNUSED.toString())) {
                    readLabelList.add(TableView.READ_UNUSED);
                } else {
                    readLabelList.add(TableView.READ_USED);
                }
            } else {
                statusLabelList.add(TableView.STATUS_OFF);
                readLabelList.add(TableView.READ_UNUSED);
            }
            index = index + 1;
        }
    }


    // 额定电流列更新
    private void rateCurrentLabelInit() {
        // One null per device, so rspDeviceParams can set by index.
        rateCurrentLabelList.clear();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            rateCurrentLabelList.add(null);
        }
    }

    // 上次抄读时间初始化
    private void timingLabelInit() {
        // One empty time per device, pushed to the table at once.
        timingLabelList.clear();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            timingLabelList.add(null);
        }
        binding.tableView.setRowTimingList(timingLabelList);
    }

    // 状态和抄表初始化
    private void readStatusInit(String productId) {
        // Both early returns leave the name, status and read lists untouched.
        OneKeyReadInfo oneKeyReadInfo = oneKeyReadInfoHelper.getOneKeyReadInfo(productId);
        if (oneKeyReadInfo == null) return;
        if (oneKeyReadInfo.getDeviceAndCommandId() == null) return;
        rowLabelList.clear();
        statusLabelList.clear();
        readLabelList.clear();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            List<OneKeyReadInfo.Detail> commandIDList = null;
            ConcurrentHashMap<String, List<OneKeyReadInfo.Detail>> deviceAndCommandId = null;
            if (oneKeyReadInfo != null) {
                // Stored details for this product, keyed by device id. A device's presence as a
                // key is what marks it selected.
                deviceAndCommandId = (ConcurrentHashMap) oneKeyReadInfo.getDeviceAndCommandId().get(productId);
                if (deviceAndCommandId != null) {
                    commandIDList = deviceAndCommandId.get(deviceInfo.getDeviceId());
                }
            }
            rowLabelList.add(Tools.clipString_middle(this, deviceInfo.getDeviceName()));
            // A null net status means the device is unregistered, whatever was stored for it.
            if (deviceInfo.getNetStatus() == null) {
                statusLabelList.add(TableView.STATUS_UNREGISTER);
                readLabelList.add(TableView.READ_UNREGISTER);
                continue;
            } else if (deviceInfo.getNetStatus().intValue() == EnumNewStatus.ON_LINE_STATUS.getStatus().intValue()) {
                statusLabelList.add(TableView.STATUS_ON);
                // Online: the last stored detail's result code if any; a key with no details means
                // selected but not yet read (READ_USED); no key means not selected.
                if (commandIDList != null && commandIDList.size() > 0) {
                    readLabelList.add(commandIDList.get(commandIDList.size() - 1).resultCode);
                } else if (deviceAndCommandId != null && deviceAndCommandId.containsKey(deviceInfo.getDeviceId())) {
                    readLabelList.add(TableView.READ_USED);
                } else {
                    readLabelList.add(TableView.READ_UNUSED);
                }
            } else {
                // Offline rows show their last stored code if any, otherwise READ_UNUSED.
                statusLabelList.add(TableView.STATUS_OFF);
                if (commandIDList != null && commandIDList.size() > 0) {
                    readLabelList.add(commandIDList.get(commandIDList.size() - 1).resultCode);
                } else {
                    readLabelList.add(TableView.READ_UNUSED);
                }
            }
        }
    }

    // 清空表格内容
    private void contentInit() {
        // Rebuilds the matrix with nulls: one inner list per data flag, each holding one null per
        // device. For example, 6 flags and 3 devices give 6 lists of 3 nulls.
        content.clear();
        for (int i = 0; i < columnLabelFlagList.size(); i++) {
            Collection<CharSequence> rowList = new ArrayList<>();
            content.add(rowList);
            for (int j = 0; j < deviceInfoList.size(); j++) {
                rowList.add(null);
            }
        }
        binding.tableView.setContentDataByVertical(content);
    }

    // 指令响应更新表格内容
    private void contentUpdate(DeviceCommandRspMsg deviceCommandRspMsg) {
        // The response result is a Gson LinkedTreeMap. Its resultDetail is JSON text that the
        // three-argument overload parses. Only the first matching row is updated.
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (deviceInfoList.get(i).getDeviceId().equals(deviceCommandRspMsg.getDeviceId())) {
                contentUpdate(i, null, ((LinkedTreeMap)deviceCommandRspMsg.getResult()).get("resultDetail").toString());
                break;
            }
        }
    }
    // 更新表格内容
    private void contentUpdate(int column, List<CharSequence> contentList) {
        // Here column is the device's position inside each inner list, while i walks the flag
        // lists. Only the first min(contentList size, flag count) flags are written, so extra
        // values are ignored.
        final int SIZE = contentList.size() > columnLabelFlagList.size() ? columnLabelFlagList.size() : contentList.size();
        for (int i = 0; i < SIZE; i++) {
            ((ArrayList) content.toArray()[i]).set(column, contentList.get(i));
        }
        binding.tableView.updateContentDataByVertical(content);
    }
    /**
     * Parses contentStr into a map. A parse failure is logged and returns without changing the
     * table. A null or absent key leaves that cell null.
     */
    private void contentUpdate(int i, ServiceInfo serviceInfo, String contentStr) {
        if (contentStr == null) return;
        Map<String, Object> infoMap = null;
        try {
            infoMap = new Gson().fromJson(contentStr, Map.class);
        } catch (Exception e) {
            System.err.println("contentUpdate出错了：" + (contentStr == null ? "null" : contentStr));
        }

        if (infoMap == null) return;

        List<CharSequence> contentList = new ArrayList<>();
        for (int j = 0; j < columnLabelFlagList.size(); j++) {
            Object contentObj = infoMap.get(columnLabelFlagList.get(j));
            if (contentObj == null) {
                contentList.add(null);
            } else {
                // Gson maps untyped JSON numbers to Double, so numeric readings take this branch
                // and are scaled by flag. Other types are shown with toString.
                if (contentObj instanceof Double) {
                    String contentTemp = null;
                    switch (columnLabelFlagList.get(j)) {
                        // 两位小数
                        case "fw_av_mrd":
                        case "av_mrd":
                        case "fw_rv_mrd":
                        case "rv_mrd":
                        case "bw_av_mrd":
                        case "bw_rv_mrd":
                            // Energy flags are divided by EnergyListData.PRECISION_ENERGY and
                            // shown with two decimals.
                            contentTemp = new DecimalFormat("0.00").format(((Double) contentObj).doubleValue() / EnergyListAdapter.EnergyListData.PRECISION_ENERGY.floatValue());
                            break;

                        // 四位小数
                        case "apparent_power_a":
                        case "apparent_power_b":
                        case "apparent_power_c":
                        case "reactive_power_a":
                        case "reactive_power_b":
                        case "reactive_power_c":
                        case "active_power_a":
                        case "active_power_b":
                        case "active_power_c":
                        case "reactive_power":
                        case "apparent_power":
                            // Power values are divided by 10000 and shown with four decimals, e.g.
                            // 12345.0 gives "1.2345".
                            contentTemp = new DecimalFormat("0.0000").format(((Double) contentObj).doubleValue() / 10000);
                            break;
                        // 一位小数
                        case "temperature_1":
                        case "temperature_2":
                        case "temperature_3":
                        case "temperature_4":
                        case "voltage_a":
                        case "voltage_b":
                        case "voltage_c":
                            // Temperatures and voltages are divided by 10 with one decimal, e.g. a
                            // voltage_a of 2205.0 gives "220.5".
                            contentTemp = new DecimalFormat("0.0").format(((Double) contentObj).doubleValue() / 10);
                            break;
                        // 3位小数
                        case "current_a":
                        case "current_b":
                        case "current_c":
                        case "powerfactor":
                        case "powerfactor_a":
                        case "powerfactor_b":
                        case "powerfactor_c":
                            // Currents and power factors are divided by 1000 with three decimals,
                            // e.g. current_a 1523.0 gives "1.523".
                            contentTemp = new DecimalFormat("0.000").format(((Double) contentObj).doubleValue() / 1000);
                            break;
                        default: {
                            // Other flags, such as in_temperature and residual_current here, are
                            // rounded to a whole number with no scaling, e.g. 36.6 gives "37".
                            DecimalFormat df = new DecimalFormat("0");
                            contentTemp = df.format(contentObj);
                        }
                    }
                    contentList.add(contentTemp);
                } else {
                    contentList.add(contentObj.toString());
                }
            }
        }
        // contentList was built in flag order, so entry j lands in column j.
        contentUpdate(i, contentList);
    }

    // 界面UI初始化
    private void tableViewInit() {
        // The command total equals the number of services, so the table can tell when a row has
        // sent them all. Row lists are filled only when a device list exists.
        binding.tableView.setSupportScale(true);
        binding.tableView.setCommandTotal(serverFlags.length);
        binding.tableView.setTitle("实时数据");
        binding.tableView.setTopCornerLabel("设备名称");
        binding.tableView.setBottomCornerLabel("总计");
        if (deviceInfoList != null) {
            rateCurrentLabelInit();
            timingLabelInit();
            readStatusInit(productId);
            contentInit(); // 实时数据
        }
        binding.tableView.setBottomLabelContent(rowLabelList.size() + " 台设备");
        // The generator reads the live fields on each call, so later set or clear calls on these
        // lists are seen when the table redraws.
        binding.tableView.setDataGenerator(new TableView.DataGenerator() {
            @Override
            public int getRowCount() {
                return rowLabelList.size();
            }

            @Override
            public CharSequence getRowTitle(int row) {
                return rowLabelList.get(row);
            }

            @Override
            public int getColumnCount() {
                return columnLabelFlagList.size();
            }

            @Override
            public CharSequence getColumnTitle(int column) {
                // When a name is blank and the property exists, the property's own name and unit
                // are used. Otherwise the fixed name is shown, with the property's unit appended
                // when the property is found.
                PropertyInfo propertyInfo = getPropertyByFlag(columnLabelFlagList.get(column));
                if (propertyInfo != null && (columnLabelNameList.get(column) == null || columnLabelNameList.get(column).isEmpty())) {
                    return propertyInfo.getPropertyName() + propertyInfo.getUnit();
                } else {
                    return columnLabelNameList.get(column) + (propertyInfo == null ? "" : propertyInfo.getUnit());
                }
            }

            @Override
            public CharSequence getContentData(int row, int column) {
                // content is indexed column first (data flag), then row (device).
                ArrayList<CharSequence> contentRow = ((ArrayList) content.toArray()[column]);
                return (contentRow.get(row) == null ? null : contentRow.get(row).toString());
            }

            @Override
            public int getRateCurrentCount() {
                return rateCurrentLabelList.size();
            }

            @Override
            public CharSequence getRateCurrentTitle(int row) {
                return rateCurrentLabelList.get(row);
            }

            @Override
            public int getTimingCount() {
                return timingLabelList.size();
            }

            @Override
            public CharSequence getTimingTitle(int row) {
                return timingLabelList.get(row);
            }

            @Override
            public int getStatusCount() {
                return statusLabelList.size();
            }

            @Override
            public CharSequence getStatusTitle(int row) {
                return statusLabelList.get(row);
            }

            @Override
            public int getReadCount() {
                return readLabelList.size();
            }

            @Override
            public CharSequence getReadTitle(int row) {
                return readLabelList.get(row);
            }
        });
        binding.tableView.setOnCellItemClickListener(new TableView.OnCellItemClickListener() {
            @Override
            public void onCellItemClicked(int row, int column) {
                // Clicking any cell of a row asks the helper to record that device. Its boolean
                // result sets the row to selected (READ_USED) or not.
                if (deviceInfoList.get(row) != null) {
                    System.out.println("点击了设备：" + deviceInfoList.get(row).getDeviceName());
                    // 更新记录到一键抄读实体类并更新界面抄读状态
                    if (!oneKeyReadInfoHelper.getFlag(productId)) {
                        boolean result = oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceInfoList.get(row), null, null,null, null, null);
                        if (result) {
                            readLabelList.set(row, TableView.READ_USED);
                        } else {
                            readLabelList.set(row, TableView.READ_UNUSED);
                        }
                        binding.tableView.setReadLabelData(readLabelList);
                    }
                }
            }
        });
    }

    // 指令轮序下发
    private void commandSend() {
        // Runs over all rows on every call. It is called when a read starts, on resume, and after
        // each valid device response, so each call may send to several devices.
        if (deviceInfoList == null) return;
        // 标记一键抄读开始
        oneKeyReadInfoHelper.setFlag(true);
        for (int i = 0; i < deviceInfoList.size(); i++) {
            try {
                // Only rows that are selected and not yet sent (READ_USED), finished with a
                // service (COMPLETED) or timed out are eligible. Rows in sent, delivered, saved,
                // prepared or error states are skipped, so a device never has two commands queued
                // here.
                if (TableView.READ_USED.equals(readLabelList.get(i)) || TableView.READ_COMPLETED.toString().equalsIgnoreCase(readLabelList.get(i).toString())
                        || TableView.READ_CMD_TIMEOUT.toString().equalsIgnoreCase(readLabelList.get(i).toString())
                        || TableView.READ_TTL_TIMEOUT.toString().equalsIgnoreCase(readLabelList.get(i).toString())
                ) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    // Shares the activity lock with onKeyReadUpdate and commandDataUpdate, which
                    // read the same command index.
                    synchronized (this) {
                        Long lastCommandTimestamp = commandSendTimestamp.get(deviceInfoList.get(i).getDeviceId());
                        // Unless the row just completed, a device sent to within the last 10
                        // seconds (1000*10 ms) is skipped. For example, a timeout reported 4 s
                        // after the send waits for a later call.
                        if (!TableView.READ_COMPLETED.toString().equalsIgnoreCase(readLabelList.get(i).toString())
                                && lastCommandTimestamp != null && System.currentTimeMillis() - lastCommandTimestamp <= 1000 * 10) {
                            System.out.println("请勿频繁发送指令：" + deviceInfoList.get(i).getDeviceName() + ", " + sdf.format(new Date()) + ", " + readLabelList.get(i).toString());
                            continue;
                        }
                        // A null index takes the else branch below and sends nothing for the row.
                        Integer commandIndex = binding.tableView.getCommandIndexData(i);
                        // The command index is the next service to send. Once it reaches the
                        // total, this device's sequence is finished, unless its last service timed
                        // out: that one is stepped back below and sent again.
                        if (commandIndex != null && (commandIndex < binding.tableView.getCommandTotal()
                                || TableView.READ_CMD_TIMEOUT.toString().equalsIgnoreCase(readLabelList.get(i).toString()) || TableView.READ_TTL_TIMEOUT.toString().equalsIgnoreCase(readLabelList.get(i).toString()))) {
                            // 界面状态更新为：准备发送
                            binding.tableView.updateReadLabelData(i, TableView.READ_PREPARED, "");
                            // A timed-out row steps its index back one so the same service is sent
                            // again. Example: rd_mrd1 timed out with index 2, the step back gives
                            // 1, rd_mrd1 is re-sent, and the increment returns the index to 2.
                            if (TableView.READ_CMD_TIMEOUT.toString().equalsIgnoreCase(readLabelList.get(i).toString()) || TableView.READ_TTL_TIMEOUT.toString().equalsIgnoreCase(readLabelList.get(i).toString()) || TableView.READ_ERROR.toString().equalsIgnoreCase(readLabelList.get(i).toString())) {
                                System.out.println("命令重复。。。。。。。。" + deviceInfoList.get(i).getDeviceId() + ", " + readLabelList.get(i) + ", " + sdf.format(new Date()));
                                binding.tableView.decCommandIndexData(i); // 命令索引减一
                                commandIndex = binding.tableView.getCommandIndexData(i); // 获取新的命令索引（减一后）
                                // Resets the label in the list so the row passes the eligibility
                                // check on later calls.
                                readLabelList.set(i, TableView.READ_USED);
                            } else {
                                System.out.println("发送命令。。。。。。。。" + deviceInfoList.get(i).getDeviceId() + ", " + sdf.format(new Date()));
                            }
                            // Picks the service for the current index. If the service list lacks
                            // it, a toast is shown and the index stays as it was.
                            ServiceInfo serviceInfo = getServiceInfoByFlag(serverFlags[commandIndex]);
                            if (serviceInfo != null) {
                                // The index is advanced before the request, so when the response
                                // arrives the handlers use index-1 for the service just sent. The
                                // send time feeds the 10-second check.
                                binding.tableView.incCommandIndexData(i);  // 命令索引加一
                                presenter.createCommand(null, serviceInfo, deviceInfoList.get(i).getDeviceId(), null, Arrays.asList("0"));
                                commandSendTimestamp.put(deviceInfoList.get(i).getDeviceId(), System.currentTimeMillis());
                            } else {
                                Toast.makeText(this, "获取服务失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            System.out.println("命令索引退出：" + deviceInfoList.get(i).getDeviceName() + ", " + commandIndex);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 刷新抄读状态列
        binding.tableView.setReadLabelData(readLabelList);
    }
    // 根据标识获取属性信息
    private PropertyInfo getPropertyByFlag(String flag) {
        // Returns the first property with a matching flag, or null when the list is absent or has
        // no match.
        if (propertyListList == null) return null;
        for (PropertyInfo propertyInfo : propertyListList) {
            if (propertyInfo.getPropertyFlag().equals(flag)) return propertyInfo;
        }
        return null;
    }
    // 根据标识获取服务信息
    private ServiceInfo getServiceInfoByFlag(String flag) {
        // Same lookup for services, used to map serverFlags entries and stored service identifiers
        // to ServiceInfo.
        if (serviceInfoList == null) return null;
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(flag)) return serviceInfo;
        }
        return null;
    }

    // 显示一键抄读情况
    private void onKeyReadInit() {

        // Restores a one-key read saved earlier. For each stored device it shows the time of its
        // first detail and sets its command index, replays each detail's result, queries the cloud
        // for results that are not final, then resumes sending.
        if (oneKeyReadInfoHelper == null) {
            System.err.println("oneKeyReadInfoHelper is null..........");
            return;
        }

        OneKeyReadInfo oneKeyReadInfo = oneKeyReadInfoHelper.getOneKeyReadInfo(productId);
        // With the in-progress flag unset the method stops here, so nothing is restored or sent.
        // The info is expected to be non-null.
        if (oneKeyReadInfo.getFlag()) {
            tv_readAll.setText("重置抄读"); // 按钮名称变更为“重置抄读”
            tv_readAll.setBackgroundResource(R.drawable.bg_gray_round_2);
        } else {
            return;
        }


        ConcurrentHashMap<String, List<OneKeyReadInfo.Detail>> deviceAndCommandId = (ConcurrentHashMap) oneKeyReadInfo.getDeviceAndCommandId().get(productId);

        for (String deviceId : deviceAndCommandId.keySet()) {
            List<OneKeyReadInfo.Detail> commandIDList = deviceAndCommandId.get(deviceId);
            // Devices with no details, or a missing device list, are skipped.
            if (commandIDList.size() == 0) continue;
            if (deviceInfoList == null) continue;
            for (int i = 0; i < deviceInfoList.size(); i++) {
                if (deviceId.equals(deviceInfoList.get(i).getDeviceId())) {
                    try {
                        if (commandIDList.size() > 0) {
                            try {
                                if (commandIDList.get(0).timestamp == null) {
                                    System.out.println("时间戳为null：" + commandIDList.toString());
                                } else {
                                    // Detail timestamps are epoch milliseconds kept as text, shown
                                    // as local HH:mm:ss.
                                    Date date = new Date(Long.valueOf(commandIDList.get(0).timestamp));
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                    String lastReadTime = sdf.format(date);
                                    timingLabelList.set(i, lastReadTime);
                                    // 刷新上次抄读时间控件
                                    binding.tableView.updateTimingLabelData(i, lastReadTime);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The index becomes the number of stored details. For example, one detail
                        // gives index 1, so if the row is eligible the next commandSend sends
                        // serverFlags[1].
                        binding.tableView.setCommandIndexData(i, commandIDList.size());  // 命令索引更新为当前疑似抄读次数
                        System.out.println("\n");
                        for (OneKeyReadInfo.Detail detail : commandIDList) {
                            System.out.println("上次一键抄读记录：" + deviceId  + ", " + detail.toString());
                            ServiceInfo serviceInfo = null;
                            // A non-numeric id throws here. The outer catch logs it and skips the
                            // rest of this device's details.
                            int commandId = Integer.parseInt(detail.commandId);
                            // 每个设备的抄读，进行命令的同步
                            String resultCode = null;
                            String resultDetail = null;
                            String resultReason = null;
                            // A positive id is loaded from the local store and its result is
                            // copied into the helper. A missing record skips to the next detail.
                            if (commandId > 0) {
                                Record_Command cmd = dbEngineCommand.findByDeviceIdAndCommandId(deviceId, commandId);
                                if (cmd == null) continue;
                                resultCode = cmd.getResultCode();
                                resultDetail = cmd.getResultDetail();
                                serviceInfo = getServiceInfoByFlag(cmd.getServiceIdentify());
                                // 更新详情到 OneKeyReadInfo类
                                System.out.println("AAAAAAA3_1: " + deviceId);
                                oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceId, null, detail.commandId, resultCode, resultDetail, null);
                                System.out.println("本地指令详情：" + cmd);
                            } else {
                                // 获取列表最新一条抄读记录状态
                                resultCode = commandIDList.get(commandIDList.size()-1).resultCode;
                                resultReason = commandIDList.get(commandIDList.size()-1).resultReason; // 错误原因
                            }
                            // Readings are refreshed only from a local record whose result code is
                            // COMPLETED.
                            if (resultDetail != null && "COMPLETED".equals(resultCode)) {
                                // 实时数据刷新
                                contentUpdate(i, serviceInfo, resultDetail);
                            }
                            if (resultCode == null || resultCode.isEmpty()) {
                                System.out.println("1. 结果码为空：" + detail.toString());
                            }
                            // 状态界面刷新
                            updateReadStatus(i, resultCode, resultReason);
                            // A command that is not in a final state (completed, timeout, expired),
                            // or has no result code yet, is queried from the cloud for its latest state.
                            if (commandId > 0
                                    && !"COMPLETED".equalsIgnoreCase(resultCode)
                                    && !"TIMEOUT".equalsIgnoreCase(resultCode)
                                    && !"EXPIRED".equalsIgnoreCase(resultCode)) {
                                // 从云端查询指令详情并刷新时间和界面
                                List<OneKeyReadInfo.Detail> detailList = deviceAndCommandId.get(deviceId);
                                // The query uses the command id of the device's latest detail. Its
                                // answer arrives later in rspQueryCommand.
                                if (detailList != null && detailList.size() > 0) {
                                    System.out.println("从云端查询指令：");
                                    presenter.queryCommand(productId, deviceId, detailList.get(detailList.size()-1).commandId);
                                }
                            }
                        } // end for(OneKeyReadInfo.Detail detail : commandIDList) ....
                        System.out.println("\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        // 执行一键抄读
        {
            // Runs after the loop whatever happened per device, so restored rows continue from
            // their saved index.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            System.out.println("1. 调用commandSend" + sdf.format(new Date()));
            commandSend();
        }
    }

    /**
     * Shows the time for the first row with this device id. Unknown ids change nothing.
     */
    private void updateTimingLabelData(String deviceId, Long timestamp) {
        if (deviceInfoList == null) return;
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (deviceId.equals(deviceInfoList.get(i).getDeviceId())) {
                // 设置上次抄读时间
                Date date = new Date(timestamp);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String lastReadTime = sdf.format(date);
                timingLabelList.set(i, lastReadTime);
                // 刷新上次抄读时间控件
                binding.tableView.updateTimingLabelData(i, lastReadTime);
                break;
            }
        }
    }
    // 更新一键抄读信息
    private void onKeyReadUpdate(String deviceId, String commandId, Object obj) {
        // Finds the row index j for the device, then records the event in the helper according to
        // its type. A missing row only matters for the create-response and Map branches.
        int j = -1;
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (deviceId.equals(deviceInfoList.get(i).getDeviceId())) {
                j = i;
                break;
            }
        }
        if (obj instanceof CreateCommandRspBody) {
            CreateCommandRspBody body = (CreateCommandRspBody) obj;
            final String status = body.getCommandStatus();
            // 更新DeviceAndCommandId部分
            if (j != -1) {
                synchronized (this) {
                    // The index has already moved past the sent service, so index-1 is its
                    // position. For example, after sending rd_mrd1 the index is 2 and position 1
                    // is stored.
                    final Integer commandIndex = binding.tableView.getCommandIndexData(j);
                    System.out.println("AAAAAAA3_2: " + productId + ", " + (commandIndex) + ", " + body.toString());
                    oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(
                            productId, deviceId, commandIndex-1, commandId, status, null, body.getCreateTime().toString());
                }
            } else {
                Toast.makeText(this, "1.出错了。。。", Toast.LENGTH_SHORT).show();
            }
            // The create time from the response becomes the row's last read time.
            updateTimingLabelData(deviceId, body.getCreateTime()); // 同步刷新指令下发时间到界面
        } else if (obj instanceof DeviceCommandRspMsg) {
            // 通过命令响应消息Msg获取
            DeviceCommandRspMsg deviceCommandRspMsg = (DeviceCommandRspMsg) obj;
            // The result code is read from the response's result map, the same field uiUpdate
            // uses.
            String status = ((LinkedTreeMap)deviceCommandRspMsg.getResult()).get("resultCode").toString();
            // 更新DeviceAndCommandId部分
            System.out.println("AAAAAAA3_4: " + deviceId);
            oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceId, null, deviceCommandRspMsg.getTaskId(), status, null, null);
        } else if (obj instanceof CommandDetail) {
            // 通过命令详情更新
            final CommandDetail commandDetail = (CommandDetail) obj;
            final String status = commandDetail.getResultCode().name();
            // 更新DeviceAndCommandId部分
            System.out.println("AAAAAAA3_5: " + deviceId);
            oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceId, null, commandDetail.getCommandId(), status, null, null);
        } else if ((obj instanceof Map)) {
            // 指令频繁
            final Map obj_map = (Map) obj;
            // Only the case-5 call passes a null command id, so refused sends reach this block.
            if (commandId == null) {
                if (j != -1) {
                    synchronized (this) {
                        final Integer commandIndex = binding.tableView.getCommandIndexData(j);
                        System.out.println("AAAAAAA3_6: " + deviceId);
                        // Stores a detail with id "-1", the ReadStatus code, the reason and the
                        // current time, which onKeyReadInit later treats as a non-positive id.
                        oneKeyReadInfoHelper.addOrUpdateOneKeyReadInfo(productId, deviceId,
                                commandIndex-1, "-1", ((Map) obj).get("ReadStatus").toString(), obj_map.get("Reason").toString(), String.valueOf(System.currentTimeMillis()));
                        OneKeyReadInfo.Detail detail = new OneKeyReadInfo.Detail(
                                new String("-1"),
                                ((Map) obj).get("ReadStatus").toString(),
                                String.valueOf(System.currentTimeMillis()),
                                obj_map.get("Reason").toString()
                        );
                    }
                } else {
                    Toast.makeText(this, "2.出错了。。。", Toast.LENGTH_SHORT).show();
                }
                // The refusal time is shown as the row's last read time.
                updateTimingLabelData(deviceId, System.currentTimeMillis()); // 同步刷新指令下发时间到界面
            }
        } else {
            // Unknown types are only logged.
            System.out.println("未知的obj类型：" + obj.getClass().getSimpleName() + ", " + obj.toString());
            return;
        }
    }

    /**
     * Matches cloud command records to stored details and refreshes status and database. This runs
     * on a new thread, not the main thread; the status refresh is posted to the main thread.
     */
    private void onKeyReadUpdate(List<CommandInfo> commandInfoList) {
        // 状态界面刷新
        if (commandInfoList == null || commandInfoList.size() == 0) return;

        new Thread() {
            @Override
            public void run() {
                // A missing info or missing device entry for the product ends the thread without
                // changes.
                OneKeyReadInfo oneKeyReadInfo = oneKeyReadInfoHelper.getOneKeyReadInfo(productId);
                if (oneKeyReadInfo == null) return;
                ConcurrentHashMap<String, List<OneKeyReadInfo.Detail>> deviceAndCommandId = (ConcurrentHashMap) oneKeyReadInfo.getDeviceAndCommandId().get(productId);
                if (commandInfoList.size() > 0) {
                    // 该设备的抄读记录
                    List<OneKeyReadInfo.Detail> commandIDList = deviceAndCommandId.get(commandInfoList.get(0).getDeviceId());
                    for (OneKeyReadInfo.Detail detail : commandIDList) {
                        for (CommandInfo commandInfo : commandInfoList) {
                            // Each stored detail takes the first cloud record with the same
                            // command id. The UI change is posted to the main thread, while the
                            // database write runs on this thread under the activity lock inside
                            // commandDataUpdate.
                            if (commandInfo.getCommandId().equals(detail.commandId)) {
                                handler.post(new Runnable() { // 主线程更新ui
                                    @Override
                                    public void run() {
                                        uiUpdate(commandInfo);
                                    }
                                });
                                commandDataUpdate(commandInfo);
                                break;
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Used for refused sends. The map must hold deviceId, ReadStatus and Reason. Reason is shown
     * as the label text.
     */
    private void uiUpdate(Map map) {
        String deviceId_temp = map.get("deviceId").toString();
        String resultCode_temp = map.get("ReadStatus").toString();
        String resultDetail_temp = map.get("Reason").toString();
        System.out.println("uiUpdate(Map map)...");
        String resultCode = null;
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (deviceId_temp.equals(deviceInfoList.get(i).getDeviceId())) {
                resultCode = resultCode_temp;
                if (resultCode == null || resultCode.isEmpty()) {
                    System.out.println("2. 结果码为空：" + map.toString());
                }
                // With READ_ERROR the three-argument updateReadStatus pins the row's index at the
                // total, so commandSend stops sending to it until a reset.
                updateReadStatus(i, resultCode, resultDetail_temp);
                // The raw code is also stored in readLabelList, which commandSend checks. An error
                // code is not among its eligible states.
                readLabelList.set(i, resultCode);
                break;
            }
        }
    }

    //  CreateCommand, DeviceCommandRspMsg, CommandDetail, CommandInfo
    private void uiUpdate(Object obj) {
        String deviceId = null;
        String commandId = null;
        String resultCode = null;
        if (obj instanceof CreateCommandRspBody) {
            final CreateCommandRspBody body = (CreateCommandRspBody) obj;
            deviceId = body.getDeviceId();
            commandId = body.getCommandId();
            resultCode = body.getCommandStatus();
        } else if (obj instanceof DeviceCommandRspMsg) {
            DeviceCommandRspMsg deviceCommandRspMsg = (DeviceCommandRspMsg) obj;
            deviceId = deviceCommandRspMsg.getDeviceId();
            commandId = deviceCommandRspMsg.getTaskId();
            resultCode = ((LinkedTreeMap)deviceCommandRspMsg.getResult()).get("resultCode").toString();
        } else if (obj instanceof CommandDetail) {
            final CommandDetail commandDetail = (CommandDetail) obj;
            deviceId = commandDetail.getDeviceId();
            commandId = commandDetail.getCommandId();
            resultCode = commandDetail.getResultCode().name();
        } else if (obj instanceof CommandInfo) {
            final CommandInfo commandInfo = (CommandInfo) obj;
            deviceId = commandInfo.getDeviceId();
            commandId = commandInfo.getCommandId();
            // A command with no result code but status "指令已发送" is shown as sent. Any other case
            // leaves the code null, which updateReadStatus ignores.
            if (commandInfo.getResultCode() != null && !commandInfo.getResultCode().isEmpty()) {
                resultCode = commandInfo.getResultCode();
            } else if ("指令已发送".equals(commandInfo.getCommandStatus())) {
                resultCode = ResultCode.SENT.name();
            } else {
                System.out.println("请添加判断命令状态判断：" + commandInfo.getCommandStatus());
            }
        } else {
            System.out.println("1 未知的指令响应：" + obj.toString());
            return;
        }

        // Create responses skip the id check. The other types must carry a command id the helper
        // holds.
        if (obj instanceof CreateCommandRspBody || oneKeyReadInfoHelper.isValidCommandId(productId, deviceId, commandId)) {
            System.out.println("uiUpdate(Object obj)...");
            for (int i = 0; i < deviceInfoList.size(); i++) {
                if (deviceId.equals(deviceInfoList.get(i).getDeviceId())) {
                    if (resultCode == null || resultCode.isEmpty()) {
                        System.out.println("3. 结果码为空：" + obj.toString());
                    }
                    updateReadStatus(i, resultCode);
                    // The raw code is stored in readLabelList, and commandSend compares it with
                    // the table constants' text ignoring case.
                    readLabelList.set(i, resultCode);
                    return;
                }
            }
        }
    }


    /**
     * Writes the response to the local command store. Only the row's command index decides which
     * service flag a new record gets.
     */
    private void commandDataUpdate(Object obj) {
        String deviceId = null;
        if (obj instanceof CreateCommandRspBody) {
            CreateCommandRspBody createCommandRspBody = (CreateCommandRspBody) obj;
            deviceId = createCommandRspBody.getDeviceId();
        } else if (obj instanceof DeviceCommandRspMsg) {
            DeviceCommandRspMsg deviceCommandRspMsg = (DeviceCommandRspMsg) obj;
            deviceId = deviceCommandRspMsg.getDeviceId();
        } else if (obj instanceof CommandDetail) {
            CommandDetail commandDetail = (CommandDetail) obj;
            deviceId = commandDetail.getDeviceId();
        } else if (obj instanceof CommandInfo) {
            CommandInfo commandInfo = (CommandInfo) obj;
            deviceId = commandInfo.getDeviceId();
        } else {
            System.out.println("2 未知的指令响应：" + obj.toString());
            return;
        }
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (deviceId.equals(deviceInfoList.get(i).getDeviceId())) {
                synchronized (this) {
                    Integer commandIndex = binding.tableView.getCommandIndexData(i);
                    // A null or zero index means nothing was sent for this row yet, so no record
                    // is written for it.
                    if (commandIndex == null || commandIndex == 0) {
                        continue;
                    }
                    // 创建或更新到数据库
                    ServiceInfo serviceInfo = getServiceInfoByFlag(serverFlags[commandIndex-1]);
                    try {
                        if (obj instanceof CreateCommandRspBody) {
                            // A create response inserts a new record tagged with the service flag.
                            // The other types update an existing one, all asynchronously.
                            Record_Command command = new Record_Command((CreateCommandRspBody) obj, serviceInfo.getServiceFlag());
                            System.out.println("保存数据库：" + command.toString());
                            dbEngineCommand.insertCommandAsync(command);
                        } else if (obj instanceof DeviceCommandRspMsg) {
                            System.out.println("1. 更新数据库：" + obj.toString());
                            dbEngineCommand.updateCommandAsync((DeviceCommandRspMsg) obj);
                        } else if (obj instanceof CommandDetail) {
                            System.out.println("2. 更新数据库：" + obj.toString());
                            dbEngineCommand.updateCommandAsync((CommandDetail) obj);
                        } else if (obj instanceof CommandInfo) {
                            System.out.println("3. 更新数据库：" + obj.toString());
                            dbEngineCommand.updateCommandAsync((CommandInfo) obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    // 状态界面刷新
    private void updateReadStatus(final int row, String resultCode) {
        // Maps result codes, compared upper-cased, to the table's read states with a Chinese
        // label. For example, "delivered" becomes READ_DELIVERED "已送达". Unknown codes show as
        // READ_ERROR with the code as text, and null is ignored.
        if (resultCode == null) return;
        if ("指令已保存".equals(resultCode) || "SAVED".equals(resultCode.toUpperCase())) {
            binding.tableView.updateReadLabelData(row, TableView.READ_SAVED, "已保存");
        } else if ("SENT".equals(resultCode.toUpperCase())) {
            binding.tableView.updateReadLabelData(row, TableView.READ_SENT, "已发送");
        } else if ("DELIVERED".equals(resultCode.toUpperCase())) {
            binding.tableView.updateReadLabelData(row, TableView.READ_DELIVERED, "已送达");
        } else if ("COMPLETED".equals(resultCode.toUpperCase())) {
            binding.tableView.updateReadLabelData(row, TableView.READ_COMPLETED, "已完成");
        } else if ("TIMEOUT".equals(resultCode.toUpperCase())) {
            binding.tableView.updateReadLabelData(row, TableView.READ_CMD_TIMEOUT, "指令超时");
        } else if ("EXPIRED".equals(resultCode.toUpperCase())) {
            binding.tableView.updateReadLabelData(row, TableView.READ_TTL_TIMEOUT, "指令失效");
        } else {
            binding.tableView.updateReadLabelData(row, TableView.READ_ERROR, resultCode);
            System.out.println("指令出错了，返回：" + resultCode);
        }
    }

    private void updateReadStatus(final int row, String resultCode, String resultDetail) {
        // For an error the index is set to the total, so commandSend's index check fails and the
        // row stays stopped until reset zeroes the indexes. Other codes go to the two-argument
        // form, and the detail is dropped.
        if (TableView.READ_ERROR.equals(resultCode)) {
            System.out.println("读出错了：" + resultDetail + "," + row + ", " + resultCode + ", 需要重置后才能读设备数据");
            binding.tableView.setCommandIndexData(row, binding.tableView.getCommandTotal()); // 命令索引置为最大值
            binding.tableView.updateReadLabelData(row, resultCode, resultDetail);
        } else {
            updateReadStatus(row, resultCode);
        }
    }
}
