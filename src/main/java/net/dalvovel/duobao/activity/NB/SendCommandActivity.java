/*
 * Provides a screen where the user fills in the inputs of one device service, sends them as a
 * command through AepUtils and follows that command until the device answers or a timer runs out.
 * onCreate reads the device, service and command log from the intent extras and builds one
 * PropertyView per service property. A click on the send button runs packageParams and then
 * commandSnd, which arms a 30 second timeout on mHandler. Status updates arrive later through
 * EventBus in onCommandResponse. mHandler is the single place that closes the progress dialog and
 * re-enables the send button after a send, and onCommandResponse, the create callbacks and the
 * timeout all report through it.
 */
package net.dalvovel.duobao.activity.NB;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.nb.CommandLogAdapter;
import net.dalvovel.duobao.eventbusMsg.NBFlashCommandListMsg;
import net.dalvovel.duobao.eventbusMsg.NBNoticeMsg;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.customer.PropertiesView;
import net.dalvovel.duobao.view.customer.PropertyView;
import net.dalvovel.nb.bean.aep.command.CancelCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CancelCommandRspResult;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.mq.EnumMessageType;
import net.dalvovel.nb.bean.userAuth.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送指令
 */

public class SendCommandActivity extends AppCompatActivity implements View.OnClickListener, CommandLogAdapter.OnCommandLogListener{

    //指令发送后，等待设备响应的最长时间，如果超出这个时间，设备还未响应，则判定设备无响应
    private static final int COMMAND_TIMEOUT_MILLISECOND = 30000;
    /**
     * Message codes for mHandler. MSG_RESPOSE_NONE is only ever sent with a delay, so it acts as
     * the timeout; the other two end the wait early.
     */
    private static final int MSG_RESPOSE_NONE = 0;              //设备无响应
    private static final int MSG_RESPONSE_ERROR = 1;            //发送指令失败
    private static final int MSG_RESPONSE_DATA = 2;             //发送指令后，设备有响应

    /** 用户信息 */
    public User userInfo = null;
    /**
     * String resource chosen in onCreate and passed to every AepUtils.newInstance call.
     */
    String productId;

    /** 设备信息 */
    private DeviceInfo deviceInfo;
    /** 功能信息 */
    private ServiceInfo serviceInfo;
    /** 指令列表 */
    private List<CommandInfo> commandInfoList;

    private CommandLogAdapter adapter;

    private ImageView iv_back;

    private TextView tv_title;
    private ScrollView scrollView;
    private PropertiesView ll_property;

    private TextView tv_command_snd;
    private RecyclerView recyclerView;

    private ProgressDialog progressDialog;

    /**
     * Pattern set in onCreate; the text in date views must match it, or the parse in packageParams
     * throws ParseException.
     */
    private SimpleDateFormat sdf;   //时间转换格式

    /** 显示发送指令后的结果:成功还是失败 */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressDialog.hide();
            tv_command_snd.setEnabled(true);
            switch (msg.what){
                case MSG_RESPONSE_DATA:
                    break;
                case MSG_RESPOSE_NONE:
                    Utils.ToastShow(SendCommandActivity.this, "设备没有响应");
                    break;
                case MSG_RESPONSE_ERROR:
                    Utils.ToastShow(SendCommandActivity.this, (String)msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView for the no-title flag to take effect.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_command);
        // The caller must supply all three extras. deviceInfo and serviceInfo are dereferenced
        // unconditionally below, and commandLog is later added to in place by commandSnd.
        Bundle bundle = getIntent().getExtras();
        deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
        serviceInfo = (ServiceInfo) bundle.getSerializable("serviceInfo");
        commandInfoList = (List<CommandInfo>) bundle.getSerializable("commandLog");

        String applicationId = getApplicationInfo().packageName;
        // Package names containing "beta" use the beta product resource. Every other build uses
        // the regular one.
        if (applicationId.contains("beta")){
            productId = getResources().getString(R.string.智能低压监测终端_beta);
        }else {
            productId = getResources().getString(R.string.智能低压监测终端);
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        progressDialog = new ProgressDialog(SendCommandActivity.this);
        progressDialog.setCancelable(false);
        userInfo = ((JtdlApplication) getApplication()).userInfo;
        initView();

        // Title reads as device name, service type name and service name, joined with "->".
        tv_title.setText(deviceInfo.getDeviceName() +
                "->" +
                EnumServiceType.getNameByType(serviceInfo.getServiceType()) +
                "->" +
                serviceInfo.getServiceName());
        adapter.setCommandInfoList(commandInfoList);

        // Posting defers the scroll until after the first layout pass, so the screen opens at the
        // top of the property form rather than at the focused view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });

        // Registered last, after initView has created the adapter that onCommandResponse uses.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering to a destroyed activity. The dialog is
        // dismissed so its window does not outlive the activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (progressDialog.isShowing()){
            progressDialog.hide();
        }
        progressDialog.dismiss();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onCommandResponse(NBNoticeMsg msg) {
        EnumMessageType type = msg.getType();
        if (EnumMessageType.dataReport.name().equalsIgnoreCase(type.name())){
        }else if (EnumMessageType.commandResponse.name().equalsIgnoreCase(type.name())) {
            Map<String, Object> resultMap = (Map<String, Object>) msg.getCommandRspMsg().getResult();
            // When the adapter reports it could not apply the pushed result, the command at
            // adapter index 0 is fetched from the server instead. commandSnd inserts new commands
            // at index 0.
            boolean result = adapter.updateCommandInfo(resultMap);
            if (!result){
                querySingleCommand(adapter.getCommandId(0));
            }else {
                updateUI();
            }

            if ("COMPLETED".equals(resultMap.get("resultCode")) || "TIMEOUT".equals(resultMap.get("resultCode"))){
                //停止超时定时器
                mHandler.removeCallbacksAndMessages(null);
                // MSG_RESPONSE_DATA shows no toast of its own; it only hides the dialog and
                // re-enables sending, and the toasts below describe the outcome.
                mHandler.sendEmptyMessage(MSG_RESPONSE_DATA);
                if ("COMPLETED".equals(resultMap.get("resultCode"))){
                    Utils.ToastShow(this, "指令完成");
                }else if ("TIMEOUT".equals(resultMap.get("resultCode"))){
                    Utils.ToastShow(this, "指令超时");
                }
            }else if ("SENT".equals(resultMap.get("resultCode"))){
                progressDialog.setMessage("指令已发送\n请稍等...");
            }else if ("DELIVERED".equals(resultMap.get("resultCode"))){
                progressDialog.setMessage("指令已送达\n请稍等...");
            }
        } else if (EnumMessageType.eventReport.name().equalsIgnoreCase(type.name())){

        } else if (EnumMessageType.deviceOnlineOfflineReport.name().equalsIgnoreCase(type.name())){

        }
    }

    /**
     * 初始化界面
     */
    private void initView(){
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.scrollView);
        ll_property = findViewById(R.id.ll_property);

        List<PropertyInfo> propertyInfoList = serviceInfo.getProperties();
        for (PropertyInfo propertyInfo : propertyInfoList){
            PropertyView propertyView = new PropertyView(this, propertyInfo);
            ll_property.addView(propertyView);
        }

        //发送按钮
        tv_command_snd = findViewById(R.id.tv_command_snd);
        tv_command_snd.setOnClickListener(this);

        //指令列表
        adapter = new CommandLogAdapter(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * SneakyThrows lets the ParseException from packageParams leave onClick without being
     * declared, so a date text that does not match sdf is not caught here.
     */
    @SneakyThrows
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_command_snd:
                Map<String, String> map = packageParams();
                commandSnd(map);
                break;
        }
    }

    @Override
    public void onRefreshClick(CommandInfo commandInfo) {
        querySingleCommand(commandInfo.getCommandId());
    }

    @Override
    public void onDetailClick(CommandInfo commandInfo) {
        Intent i = new Intent(this, CommandDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("deviceInfo", deviceInfo);
        b.putSerializable("commandInfo", commandInfo);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onCandelClick(CommandInfo commandInfo) {
        String commandId = commandInfo.getCommandId();
        cancelCommand(commandId);
    }

    /**
     * 如果控件对应的标签为String类型，则认为此控件选中了
     */
    public Map<String, String> packageParams() throws ParseException {
        Map<String, String> resultMap = new HashMap<>();
        List<PropertyInfo> propertyInfoList = serviceInfo.getProperties();

        List<String> params = new ArrayList<>();

        for (int i = 0 ; i < ll_property.getChildCount(); i++){
            PropertyView propertyView = (PropertyView) ll_property.getChildAt(i);
            for (int j = 0; j < propertyView.getChildCount(); j++){
                View childrenView = propertyView.getChildAt(j);
                Object object = childrenView.getTag();
                // Children without a tag are only searched when they are a RelativeLayout. Inside
                // it, String-tagged TextViews hold an enum label that is converted back to its
                // numeric key.
                if (object == null){
                    if (childrenView instanceof RelativeLayout){
                        for (int k = 0; k < ((RelativeLayout) childrenView).getChildCount(); k++){
                            RelativeLayout relativeLayout = (RelativeLayout) childrenView;
                            View v = relativeLayout.getChildAt(k);
                            Object tag = v.getTag();
                            if (tag == null){
                                continue;
                            }

                            if (tag instanceof String){
                                if (v instanceof TextView){
                                    String valueStr = ((TextView) v).getText().toString();
                                    // Labels that match no enum entry return null and add nothing.
                                    Integer value = getEnumPropertyByValue(valueStr);
                                    if (value != null){
                                        params.add(String.valueOf(value));
                                        resultMap.put(propertyInfoList.get(i).getPropertyFlag(), String.valueOf(value));
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (object instanceof String){
                    // EditText is a subclass of TextView, so it must be tested first. Otherwise
                    // typed text would be parsed as a date by the branch below.
                    if (childrenView instanceof EditText){
                        String value = ((EditText) childrenView).getText().toString();
                        if (!value.isEmpty()){
                            params.add(value);
                            resultMap.put(propertyInfoList.get(i).getPropertyFlag(), value);
                        }
                    }else if (childrenView instanceof TextView){
                        String value = ((TextView) childrenView).getText().toString();
                        if (!value.isEmpty()){
                            Date dateTime = sdf.parse(value);
                            if (dateTime != null){
                                params.add(String.valueOf(dateTime.getTime()));
                                resultMap.put(propertyInfoList.get(i).getPropertyFlag(), String.valueOf(dateTime.getTime()));
                            }else {
                                System.out.println("csp ---------- value ==> " + value);
                            }
                        }
                    }else if (childrenView instanceof RadioGroup){
                        // If no radio button is checked the id is -1 and rb is null, so the group
                        // adds nothing for this property.
                        int id = ((RadioGroup) childrenView).getCheckedRadioButtonId();
                        // Looked up from ll_property instead of the group, so the checked id is
                        // resolved anywhere inside the property container. The button's tag, not
                        // its label, is the value sent.
                        RadioButton rb = ll_property.findViewById(id);
                        if (rb == null){
                            continue;
                        }
                        String value = String.valueOf(rb.getTag());
                        params.add(String.valueOf(value));
                        resultMap.put(propertyInfoList.get(i).getPropertyFlag(), String.valueOf(value));
                    }
                }else {
                    System.out.println("tag 类型 ==> " + object.getClass().getName());
                }
            }
        }

        return resultMap;
    }

    /**
     * 发送指令
     * @param resultMap 参数值
     */
    private void commandSnd(Map<String, String> resultMap){
        // A null map returns silently. An empty map tells the user to choose at least one item and
        // sends nothing.
        if (resultMap == null){
            return;
        }
        if (resultMap.size() == 0){
            Utils.ToastShow(this, "至少选择一项");
            return;
        }
        // The dialog and the disabled button stay in place until mHandler gets a message. That
        // happens through the timeout, an error below, or a final status in onCommandResponse.
        progressDialog.setMessage("等待设备响应，请稍等...");
        progressDialog.show();
        tv_command_snd.setEnabled(false);

        //超时后若设备仍未响应，则提示设备没有响应
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_RESPOSE_NONE, COMMAND_TIMEOUT_MILLISECOND);
        AepUtils.newInstance(getApplication(), productId)
                .createCommand((long)deviceInfo.getProductId(),
                        deviceInfo.getDeviceId(),
                        userInfo.getTelephone(),
                        serviceInfo,
                        new AepListenerAdapter(){
                            @Override
                            public void onCreateCommandRsp(CreateCommandRspResult result) {
                                super.onCreateCommandRsp(result);
                                // A response without a result body is a server-side rejection. The
                                // timeout is cancelled, and the message is shown here and again by
                                // the handler's error case.
                                if (result.getResult() == null){
                                    Utils.ToastShow(SendCommandActivity.this, result.getMsg());
                                    mHandler.removeCallbacksAndMessages(null);
                                    Message msg = mHandler.obtainMessage(MSG_RESPONSE_ERROR);
                                    msg.obj = result.getMsg();
                                    mHandler.sendMessage(msg);
                                }else {
                                    CreateCommandRspBody body = result.getResult();
                                    EventBus.getDefault().post(NBFlashCommandListMsg.getInstance(result.getResult().getCommand()));
                                    //创建一个指令信息对象
                                    CommandInfo commandInfo = new CommandInfo();
                                    commandInfo.setCommandStatus(body.getCommandStatus());
                                    commandInfo.setCommand(body.getCommand());
                                    commandInfo.setCommandId(body.getCommandId());
                                    commandInfo.setCreateTime(body.getCreateTime());
                                    commandInfo.setCreateBy(body.getCreateBy());
                                    commandInfo.setDeviceId(body.getDeviceId());
                                    commandInfo.setImei(body.getImei());
                                    commandInfo.setProductId(body.getProductId());
                                    commandInfo.setTtl(body.getTtl());
                                    commandInfoList.add(0, commandInfo);
                                    adapter.setCommandInfoList(commandInfoList);
                                    updateUI();
                                }
                            }

                            @Override
                            public void onCreateCommandFailure(Throwable e) {
                                super.onCreateCommandFailure(e);
                                String errorStr = e.getMessage();
                                // Connection refusals are reported with a generic server error
                                // text. Any other exception shows its own message, which may be
                                // null.
                                if (errorStr != null && errorStr.toLowerCase(Locale.ROOT).contains("failed to connect to")){
                                    errorStr = "服务器异常";
                                }else {
                                    errorStr = e.getMessage();
                                }
                                mHandler.removeCallbacksAndMessages(null);
                                Message msg = mHandler.obtainMessage(MSG_RESPONSE_ERROR);
                                msg.obj = errorStr;
                                mHandler.sendMessage(msg);
                            }
                        },
                        resultMap);
    }

    /**
     * 更新指令结果界面
     */
    private void updateUI(){
        // runOnUiThread makes the refresh reach the RecyclerView on the main thread whichever
        // thread the network callback uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 查询单个指令
     * @param commandId 指令ID
     */
    private void querySingleCommand(String commandId){
        // A null id returns without showing the dialog. Otherwise the dialog is hidden in both
        // callbacks. Neither callback touches the timeout or the send button, so a pending send
        // stays armed.
        if (commandId == null){
            return;
        }
        progressDialog.show();
        AepUtils.newInstance(getApplication(), productId)
                .queryCommand((long)deviceInfo.getProductId(), deviceInfo.getDeviceId(), commandId,
                        new AepListenerAdapter(){
                            @Override
                            public void onQueryCommandRsp(QueryCommandRspResult result) {
                                super.onQueryCommandRsp(result);
                                adapter.updateCommandInfo(result.getResult());
                                updateUI();
                                progressDialog.hide();
                            }

                            @Override
                            public void onQueryCommandFailure(Throwable e) {
                                super.onQueryCommandFailure(e);
                                progressDialog.hide();
                            }
                        });
    }

    /**
     * 取消指令
     * @param commandId 指令ID
     */
    private void cancelCommand(String commandId){
        // Code 0 counts as success. The server's message is used as the new command status and is
        // also posted to other subscribers. The message is shown as a toast in both cases.
        progressDialog.show();
        AepUtils.newInstance(getApplication(), productId)
                .cancelCommand(new CancelCommandReqBody((long)deviceInfo.getProductId(), deviceInfo.getDeviceId(), commandId),
                        new AepListenerAdapter(){
                            @Override
                            public void onCancelCommandRsp(CancelCommandRspResult result) {
                                super.onCancelCommandRsp(result);
                                if (result.getCode() == 0) {
                                    EventBus.getDefault().post(NBFlashCommandListMsg.getInstance(result.getMsg()));
                                    //更新指令状态
                                    for (CommandInfo commandInfo : commandInfoList){
                                        if (TextUtils.equals(commandInfo.getCommandId(), commandId)){
                                            commandInfo.setCommandStatus(result.getMsg());
                                            adapter.setCommandInfoList(commandInfoList);
                                            updateUI();
                                            break;
                                        }
                                    }
                                }
                                Utils.ToastShow(SendCommandActivity.this, result.getMsg());
                                progressDialog.hide();
                            }

                            @Override
                            public void onCancelCommandFailure(Throwable e) {
                                super.onCancelCommandFailure(e);
                                // Same error mapping as in commandSnd: connection failures become
                                // a generic server error text.
                                if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")){
                                    Utils.ToastShow(SendCommandActivity.this, "服务器异常");
                                }else {
                                    Utils.ToastShow(SendCommandActivity.this, e.getMessage());
                                }
                                progressDialog.hide();
                            }
                        });
    }

    /**
     * 通过值获取枚举属性
     * @param value 枚举属性值
     * @return 枚举值
     */
    private Integer getEnumPropertyByValue(String value){
        List<PropertyInfo> propertyInfoList = serviceInfo.getProperties();
        for (PropertyInfo propertyInfo : propertyInfoList){
            String dataType = propertyInfo.getDataType();
            if ("enum".equalsIgnoreCase(dataType)){
                String description = propertyInfo.getDescription();
                if (description != null){
                    Gson gson = new Gson();
                    Map<String, String> resultMap = gson.fromJson(description, Map.class);
                    for (Object tmp : resultMap.keySet()){
                        if (value.equalsIgnoreCase(resultMap.get(tmp))){
                            return Integer.valueOf((String) tmp);
                        }
                    }
                }
            }
        }
        // No enum property has a matching label, so the caller adds nothing for this view.
        return null;
    }

    /**
     * Returns the name of the first property whose flag matches, ignoring case, or null when none
     * does.
     */
    private String getPropertyNameByFlag(String resFlag){
        List<PropertyInfo> propertyInfoList = serviceInfo.getProperties();
        for (PropertyInfo propertyInfo : propertyInfoList){
            if (propertyInfo.getPropertyFlag().equalsIgnoreCase(resFlag)){
                return propertyInfo.getPropertyName();
            }
        }
        return null;
    }
}
