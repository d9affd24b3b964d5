/*
 * Lets the user send commands to a single device and shows the device's live values. The device
 * and its current data arrive in the launching Intent. When the screen resumes, it asks the
 * presenter for the command services and lists their names in a picker. Choosing a service
 * rebuilds one CustomPropertyView per property, and updateUI fills those views from realData.
 * Commands go out through the form button or, for control services, through a switch and a
 * confirmation dialog. A main-thread Handler runs a timeout message for each request, and the
 * presenter callbacks cancel that timeout and post the outcome as a toast.
 */
package net.dalvovel.duobao.activity.NB;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityCommandIssue2Binding;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogControlConfirm;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.aep.model.ServiceList;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;
import net.dalvovel.nb.view.IHttpView;
import net.dalvovel.nb.view.custom.CustomPropertyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommandIssue2Activity extends BaseActivity implements IHttpView {
    private final String TAG = getClass().getSimpleName();

    ServiceList serviceList;
    ActivityCommandIssue2Binding binding;
    DeviceInfo deviceInfo;
    RealData realData;
    int option1;
    User userInfo;
    ProgressDialog progressDialog;
    Dialog dialog;

    /**
     * Message codes: 1 loads the service list, 2 loads properties, 3 ends a request (hides
     * progress and forwards obj to 6), 4 only hides progress, and 6 toasts obj. Codes 1 and 2 also
     * post a delayed 3 as a 10-second timeout, which the response callbacks cancel with
     * removeCallbacksAndMessages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 获取服务列表
                    progressDialog.show();
                    presenter.fetchServerList(null, EnumServiceType.SERVICE_COMMAND_ISSUE.name(), -1);
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = "服务器异常";
                    handler.sendMessageDelayed(message, 10000);
                    break;
                case 2: // 获取属性
                    progressDialog.show();
                    presenter.fetchProperties(null);
                    handler.sendEmptyMessageDelayed(3,  10000);
                    break;
                case 4: // 隐藏进度框
                    if (progressDialog.isShowing()) {
                        progressDialog.hide();
                    }
                    break;
                // Reached either by a timeout firing or by a response callback, so both paths end
                // with the same toast and progress hide.
                case 3:
                    Message message2 = handler.obtainMessage();
                    message2.what = 6;
                    message2.obj = msg.obj;
                    handler.sendMessage(message2);
                    if (progressDialog.isShowing()) {
                        progressDialog.hide();
                    }
                    break;
                case 6:
                    Utils.ToastShow(CommandIssue2Activity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The extras must carry deviceInfo, or the productId lookup below throws.
        Bundle extras = getIntent().getExtras();
        deviceInfo =  (DeviceInfo) extras.getSerializable("deviceInfo");
        realData = (RealData) extras.getSerializable("realData");
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        // Written into the bundle before super.onCreate, so the base class receives a bundle with
        // productId already set, even on a fresh start.
        savedInstanceState.putString("productId", deviceInfo.getProductId().toString());
        super.onCreate(savedInstanceState);

        userInfo = ((JtdlApplication) getApplication()).userInfo;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_command_issue2);
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.tv_title)).setText(deviceInfo.getDeviceName());
        binding.pickerView.setMaxTextSize(14);
        binding.pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int options3) {
                addProperView(option1);
            }
        });
        binding.tvBtn.setOnClickListener(clickListener);
        binding.ivLogger.setOnClickListener(clickListener);

        // The subscriber method is sticky, so a CommandDetail posted before this registration is
        // still delivered here.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without realData the screen has nothing to show, so it only toasts and skips the service
        // fetch.
        if (null == realData) {
            Message message = handler.obtainMessage();
            message.what = 6;
            message.obj = "服务器异常";
            handler.sendMessage(message);
        } else {
            // Fetches once: a list already loaded, or a request still in progress, stops repeat
            // requests on later resumes.
            if (serviceList == null && !progressDialog.isShowing()) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending timeout and toast messages so none run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        progressDialog.dismiss();
    }

    /**
     * Used to parse the command result JSON; when parsing into a raw Map, Gson turns every JSON
     * number into a Double.
     */
    final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    /**
     * 响应EventBus发送的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCommandRspMsg(CommandDetail commandDetail) {
        // Copies each key of the result JSON into the realData field of the same name, as a
        // string. For example, {"onoff":1} becomes the Double 1.0 and is stored as "1.0". A key
        // with no matching field, or a field that is not a String, throws; the exception is caught
        // and that key is skipped.
        String str = commandDetail.getResultDetail();
        Map<String, Double> map = gson.fromJson(str, Map.class);
        Set<String> keys = map.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Field field = null;
            try {
                field = realData.getClass().getDeclaredField(key);
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                field.set(realData, map.get(key).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Refreshes the views after every key, so the views show each new value as soon as it
            // is copied.
            updateUI();
        }
    }

    @Override
    protected BasePresenter createPresenter(String mqttUri) {
        return new HttpPresenter(getApplication(), mqttUri, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    public void showProperty(Object Obj) {
        if (null == Obj) return;
        super.showProperty(Obj);
        // A reply arrived, so the pending 10-second timeout is cancelled before the progress
        // dialog is hidden.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(4);
    }

    @Override
    public void showServer(Object Obj) {
        if (null == Obj) return;
        super.showServer(Obj);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(4);

        if (Obj instanceof QueryServiceListRspResult) {
            // The service names fill the picker in list order, so picker index N always maps to
            // serviceList.getList().get(N), and option1 relies on this.
            serviceList = ((QueryServiceListRspResult) Obj).getResult();
            List<String> list = new ArrayList<>();
            for (ServiceInfo serviceInfo : serviceList.getList()) {
                list.add(serviceInfo.getServiceName());
            }
            binding.pickerView.setPicker(list);
            // Shows the first service's properties without waiting for a picker change.
            addProperView(0);
        } else {
            System.out.println(Obj);
        }
    }

    /**
     * Set by sendCommand and read by rspCreateCommand, so a rejected switch command can put the
     * switch back to the state it was sent with.
     */
    private CompoundButton mCompoundButton;
    private Boolean mSwitch;

    @Override
    public void rspCreateCommand(Object Obj) {
        if (Obj instanceof CreateCommandRspResult) {
            CreateCommandRspResult commandResult = (CreateCommandRspResult) Obj;
            Message message = handler.obtainMessage();
            message.what = 3;
            // A null result counts as rejection by the platform; its msg is toasted instead of the
            // success text.
            if (commandResult.getResult() != null) {
                message.obj = "指令已下发";
            } else {
                if (mCompoundButton != null && mSwitch != null) {
                    mCompoundButton.setChecked(mSwitch);
                    if (dialog != null) dialog.dismiss();
                }
                message.obj = commandResult.getMsg();
            }
            // Cancels the 30-second timeout that sendCommand posted before the result message goes
            // out.
            handler.removeCallbacksAndMessages(null);
            handler.sendMessage(message);
        }
    }

    @Override
    public void errProcess(String err) {
        super.errProcess(err);
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage();
        message.what = 3;
        message.obj = "指令下发失败: ";
        // Connection failures are shown as a generic server error; any other error text is
        // appended to the message as received.
        if (err.toLowerCase(Locale.ROOT).contains("failed to connect")) {
            message.obj += "服务器异常";
        } else {
            message.obj += err;
        }
        handler.sendMessage(message);
    }

    CustomPropertyView.SwitchChangedListener switchChangedListener = new CustomPropertyView.SwitchChangedListener() {
        @Override
        public void onCheckedChange(CompoundButton compoundButton, boolean isChecked) {
            // 控制类命令，需要手动确认
            isChecked = !isChecked;
            // Only services of the control type ask for confirmation; for other types the toggle
            // sends nothing.
            if (serviceList.getList().get(option1).getCmdIssueType().getType().longValue()
                    == EnumServiceType.COMMAND_ISSUE_CTL.getType().longValue()) {
                dialog = confirmDialog("", compoundButton, isChecked);
                if (null != dialog) dialog.show();
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.iv_logger) {
                // The catch also covers a tap before the service list has loaded.
                try {
                    ServiceInfo serviceInfo = serviceList.getList().get(option1);
                    Intent intent = new Intent(CommandIssue2Activity.this, CommandHistoryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", deviceInfo);
                    bundle.putSerializable("serviceInfo", serviceInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.tv_btn) {
                Log.e(TAG, "onClick: " + serviceList.getList().get(option1).toString());
                // packageParams reads the inputs in llProperty for the selected service and
                // returns null when a field is left empty, which gives the fill-in prompt.
                Map map = Tools.packageParams(serviceList.getList().get(option1), binding.llProperty);
                if (null == map) {
                    Toast.makeText(v.getContext(), "请填充完整", Toast.LENGTH_SHORT).show();
                } else {
                    sendCommand(map);
                }
            }
        }
    };

    /**
     * 添加属性视图
     */
    private void addProperView(int index) {
        // Stored first so that later switch handlers, getPropertyName and sendCommand all use the
        // service now shown.
        option1 = index;
        binding.llProperty.removeAllViews();

        // If the index is out of range, the property area stays empty and the button keeps its
        // previous state.
        if (serviceList.getList().size() <= index) return;

        ServiceInfo serviceInfo = serviceList.getList().get(index);

        if (null == serviceInfo.getCmdIssueType()) {
            binding.tvBtn.setVisibility(View.VISIBLE);
            binding.tvBtn.setText("未知");
        } else if (EnumServiceType.COMMAND_ISSUE_SET.getType().longValue() == serviceInfo.getCmdIssueType().getType()
                .longValue()) {
            binding.tvBtn.setVisibility(View.VISIBLE);
            binding.tvBtn.setText("设置");
        } else if (EnumServiceType.COMMAND_ISSUE_GET.getType().longValue() == serviceInfo.getCmdIssueType().getType()
                .longValue()) {
            binding.tvBtn.setVisibility(View.VISIBLE);
            binding.tvBtn.setText("抄读");
        } else if (EnumServiceType.COMMAND_ISSUE_CTL.getType().longValue() == serviceInfo.getCmdIssueType().getType()
                .longValue()) {
            // Control services act through their switches and confirmation dialog, so the form
            // button is hidden but keeps its space.
            binding.tvBtn.setVisibility(View.INVISIBLE);
        }

        // Each view gets the same switch listener, which reads option1 to find its service.
        for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
            CustomPropertyView CProperView = new CustomPropertyView(this, serviceInfo.getCmdIssueType(),
                    propertyInfo, switchChangedListener);
            binding.llProperty.addView(CProperView);
        }
        updateUI();
    }

    /**
     * 更新UI
     *
     */
    private void updateUI() {
        if (realData == null) return;
        // Each realData field is matched to a child view whose tag equals the field name. Only the
        // first match is updated, and then the search moves on to the next field.
        Field[] fields = realData.getClass().getDeclaredFields();

        for (Field field : fields) {
            Boolean flag = false;
            for (int i = 0; i < binding.llProperty.getChildCount(); i++) {
                CustomPropertyView propertyView = (CustomPropertyView) binding.llProperty.getChildAt(i);
                for (int j = 0; j < propertyView.getChildCount(); j++) {
                    String tag = (String) propertyView.getChildAt(j).getTag();
                    if (tag != null && field.getName().equals(tag)) {
                        flag = true;
                        try {
                            field.setAccessible(true);
                            if (field.get(realData) != null) {
                                // A switch is set only for the onoff tag: it is checked when the
                                // value is 0, so "0.0" gives checked and "1.0" gives unchecked.
                                if (propertyView.getChildAt(j) instanceof TextView) { // 监测传进来的对象是不是TextView类对象，
                                    // Switch 也是 TextView 的子类，需要再区分
                                    if (propertyView.getChildAt(j).getClass().getName().contains("Switch")) {
                                        // 判断属性标识为onoff时，更新开关量
                                        if ("onoff".equals(tag)) {
                                            ((Switch) propertyView.getChildAt(j)).setChecked(
                                                    field.get(realData) != null && (Double.valueOf(
                                                            field.get(realData).toString()) == 0));
                                        }
                                    } else {
                                        String value = field.get(realData).toString();
                                        // A non-numeric value throws here; the catch below skips
                                        // that field and leaves its text unchanged.
                                        Double dvalue = Double.valueOf(value);
                                        // 此处计算的逻辑要根据协议来定
                                        if (dvalue != null) {
                                            // Scaling depends on the property name: voltage and
                                            // current are divided by 10, frequency by 100. For
                                            // example, a voltage of "2205" shows as 220.5 and a
                                            // frequency of "5000" as 50.0. Any other property
                                            // shows its Double form, such as "3" as 3.0.
                                            String name = getPropertyName(tag);
                                            if (name.contains("电压")) {
                                                value = String.valueOf(dvalue / 10);
                                            } else if (name.contains("电流")) {
                                                value = String.valueOf(dvalue / 10);
                                            } else if (name.contains("频率")) {
                                                value = String.valueOf(dvalue / 100);
                                            } else {
                                                value = dvalue.toString();
                                            }
                                        }
                                        ((TextView) propertyView.getChildAt(j)).setText(value);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                if (flag) break;
            }
        }
    }

    /**
     * 通过属性标识查询属性名
     *
     * @param propertyFlag 属性标识
     */
    private String getPropertyName(String propertyFlag) {
        // Searches only the properties of the selected service, and returns null when no
        // propertyFlag matches.
        for (PropertyInfo propertyInfo : serviceList.getList().get(option1).getProperties()) {
            if (propertyInfo.getPropertyFlag().equals(propertyFlag)) return propertyInfo.getPropertyName();
        }
        return null;
    }

    /**
     * 二级命令对话框
     */
    private Dialog confirmDialog(String title, CompoundButton compoundButton, Boolean bSwtich) {
        // The switch's tag is the property flag that packageParams and getDescription use for the
        // command.
        String onoff = compoundButton.getTag().toString();

        boolean deviceSwitch;
        // Same rule as updateUI: an onoff of 0 means the device is off, and anything else,
        // including null, counts as on.
        if (null != realData.getOnoff() && Double.valueOf(realData.getOnoff()) == 0) {
            deviceSwitch = false;
        } else {
            deviceSwitch = true;
        }

        // Returning null shows no dialog when the requested state already matches realData. For
        // example, the device's onoff is 0 and the user checks the switch, so bSwtich is false.
        if (deviceSwitch == bSwtich) return null;

        return DialogControlConfirm.getInstance(this,
                title,
                "设备 「" + Tools.getDescription(serviceList.getList().get(option1), onoff, bSwtich) + "」",
                new DialogControlConfirm.OnBtnClickListener() {
                    @Override public void onCancelClick() {
                        // Cancel puts the switch back to the state it had before the tap.
                        compoundButton.setChecked(bSwtich);
                        if (dialog != null) dialog.dismiss();
                    }
                    @Override public void onOkClick() {
                        ServiceInfo serviceInfo = serviceList.getList().get(option1);
                        Map map = Tools.packageParams(serviceInfo.getProperties(), onoff, bSwtich);
                        // Passes the switch and state so that a rejected command can restore the
                        // switch in rspCreateCommand.
                        sendCommand(compoundButton, bSwtich, map);
                    }
                });
    }

    /**
     * 发送命令，不关联开关控件
     */
    private void sendCommand(Map map) {
        // Called from the form button; null button and state mean a rejection has no switch to
        // restore.
        sendCommand(null, null, map);
    }

    /**
     * 发送命令
     */
    private void sendCommand(CompoundButton compoundButton, Boolean button, Map map) {
        // A null parameter map sends nothing and leaves the stored switch fields as they were.
        if (null == map) return;
        mCompoundButton = compoundButton;
        mSwitch = button;
        progressDialog.show();
        Message message = handler.obtainMessage();
        message.what = 3;
        message.obj = "指令下发超时";
        // The timeout is posted before the request is made, so any presenter callback that clears
        // the handler also removes this message.
        handler.sendMessageDelayed(message, 30_000);
        presenter.createCommand(null, serviceList.getList().get(option1), deviceInfo.getDeviceId(), null, map);
    }
}
