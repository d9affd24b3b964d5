/*
 * Shows and edits one parameter set of a circuit breaker, or of one of its grouped channels, and
 * sends read ("get") or write ("set") commands for it through the presenter. onCreate resolves the
 * breaker record, the channel bean and the service descriptions from the intent, shapes the layout
 * for the service, then calls updateUI to copy the stored values into pickers and checkboxes.
 * onClick checks device state and input, builds the parameter list with packageParam and calls
 * createCommand; the asynchronous reply arrives as an EventBus map in onCommandResponse, which
 * refreshes the fields on success. The progress bar's value is state shared by these steps and
 * holds back a second command while one is pending. Channel numbers above 3 map to group/channel
 * pairs through getChannelBean, and packageParam applies the inverse formula.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.internal.LinkedTreeMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityParamSettingItemBinding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;
import net.dalvovel.picker_view.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so the back icon and the get and set buttons all route
 * through onClick.
 */
public class ParamSettingItemActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {
    /**
     * Generated binding for the layout. It is assigned only after super.onCreate, so nothing may
     * use it earlier in onCreate.
     */
    ActivityParamSettingItemBinding binding;

    /**
     * Channel number from the intent. Values of 3 and below have no ChannelBean and use the
     * breaker's own fields; higher values are decoded by getChannelBean, e.g. 10 is group 2,
     * channel 1.
     */
    Integer channel;
    /**
     * Service number from the intent. updateUI, setParamName and setParamUnit each pick their
     * branch by comparing it with the number Tools returns for each service flag resource.
     */
    Integer type;
    /**
     * Title text: the breaker's name, followed by the channel's CHANNEL_MAP entry and its own name
     * when a ChannelBean exists.
     */
    StringBuilder deviceName;
    String productId;
    /**
     * Breaker record looked up in the application by id. setResultDeal, onClick and getChannelBean
     * (for channels above 3) dereference it without a null check, so the intent must name a record
     * the application knows.
     */
    QRInfo_circuitBreaker circuitBreaker;
    /**
     * Service used to send commands. packageParam walks its properties to build the parameter list
     * and returns null when it is null.
     */
    ServiceInfo serviceInfo = null; // 下发服务
    /**
     * Report-side service read from the intent; within this class it is only stored.
     */
    ServiceInfo serviceInfoRsp = null; // 上报服务

    /**
     * Display names for channels, indexed in onCreate by (groupNum - 1) * 6 + channelNum - 1.
     */
    List<String> CHANNEL_MAP;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loaded first because the device-name lookup a few lines below indexes into it.
        CHANNEL_MAP = Arrays.asList(getResources().getStringArray(R.array.ChannelNameArray));

        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        // Bundle.getInt returns 0 when channel or type is absent, which getChannelBean treats like
        // any channel of 3 or below.
        channel = bundle.getInt("channel");
        type = bundle.getInt("type");
        // qrInfoId falls back to 0 when the extra is missing.
        circuitBreaker = ((JtdlApplication)getApplication()).getQrInfoById(bundle.getInt("qrInfoId", 0));
        if (circuitBreaker != null) {
            deviceName = new StringBuilder(circuitBreaker.getDeviceName());
            ChannelBean channelBean = getChannelBean(channel);
            if (channelBean != null) {
                // The group is picked by list position (channel - 4) / 6, while the name index
                // uses that group's own number. Example: channel 10 in a group numbered 2, channel
                // number 1, gives position 1 and index (2 - 1) * 6 + 1 - 1 = 6.
                int index = (circuitBreaker.getGroupBeans().get((channel - 4) / 6).getGroupNum() - 1) * 6 + channelBean.getChannelNum() - 1;
                deviceName.append(": " + CHANNEL_MAP.get(index));
                deviceName.append("("+ channelBean.getChannelName() + ")");
            }
        }
        // Both services arrive as Serializable extras and may be null; the flag comparisons below
        // compare against null in that case.
        serviceInfo = (ServiceInfo)bundle.getSerializable("serviceInfo");
        serviceInfoRsp = (ServiceInfo)bundle.getSerializable("serviceInfoRsp");
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_param_setting_item);
        // The broadcast checkbox starts disabled; the code below only sets its visibility and text
        // colour.
        binding.cbBroadcast.setEnabled(false);
        binding.setDeviceName(deviceName.toString());
        ChannelBean channelBean = getChannelBean(channel);
        // The per-product self-channel config holds a '|'-separated list under the key "ch", e.g.
        // "1|2|3". The cast requires that value to be a String.
        String[] selfChArray = ((String) AppConfigUtils.getInstance(this).getSelfChannel(productId).get("ch")).split("[|]");
        if (Arrays.asList(selfChArray).contains(channel + "")) { // 自带通道；先隐藏通道选择控件
            binding.llChannel.setVisibility(View.GONE);
            // Without groups there are no channels to broadcast to, so the checkbox is hidden;
            // with groups its text turns green when checked and grey when unchecked.
            if (circuitBreaker.getGroupBeans() == null || circuitBreaker.getGroupBeans().size() == 0) {
                binding.cbBroadcast.setVisibility(View.GONE);
            } else {
                binding.cbBroadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            buttonView.setTextColor(Color.GREEN);
                        } else {
                            buttonView.setTextColor(Color.GRAY);
                        }
                    }
                });
            }
        } else {
            // Shows the channel number minus 3, e.g. channel 10 is shown as "7". The broadcast
            // option is hidden for these channels.
            Integer ch = channel - 3;
            binding.setChannel(ch.toString());
            binding.cbBroadcast.setVisibility(View.GONE);
        }
        // For the channel-configuration service, the threshold and enable rows are replaced by
        // collector-address and meter-id fields. For every other service those two fields are
        // hidden instead.
        if (Tools.getReqServiceFlag(this, Integer.valueOf(getResources().getString(R.string.PROPFLAG_setChconfig)).intValue()).equals(serviceInfo == null? null : serviceInfo.getServiceFlag())) {
            binding.llWarnThreshold.setVisibility(View.GONE);
            binding.llActThreshold.setVisibility(View.GONE);
            binding.llEnable.setVisibility(View.GONE);
            // Editing stays locked until an address and a meter id have been read and stored: on
            // the breaker when there is no ChannelBean, otherwise on the channel. onClick repeats
            // the same check before a set.
            if (channelBean == null) {
                if (circuitBreaker.getCcoid() == null || circuitBreaker.getCcoid().trim().isEmpty()
                        || circuitBreaker.getMeterid() == null || circuitBreaker.getMeterid().trim().isEmpty()) {
                    binding.etCcoid.setEnabled(false);
                    binding.etMeterId.setEnabled(false);
                    binding.etCcoid.setHint("请先读取采集器地址");
                    binding.etMeterId.setHint("请先读取表号");
                }
            } else {
                if (channelBean.getCcoid() == null || channelBean.getCcoid().trim().isEmpty()
                        || channelBean.getMeterid() == null || channelBean.getMeterid().trim().isEmpty()) {
                    binding.etCcoid.setEnabled(false);
                    binding.etMeterId.setEnabled(false);
                    binding.etCcoid.setHint("请先读取采集器地址");
                    binding.etMeterId.setHint("请先读取表号");
                }
            }
        } else {
            binding.llChConfigCcoid.setVisibility(View.GONE);
            binding.llChConfigMeterId.setVisibility(View.GONE);
        }
        // Wrapped so that a failure while filling the fields, such as a precision string
        // Integer.valueOf cannot parse, does not stop the listener and EventBus registration
        // below.
        try { updateUI(); } catch (Exception e) { e.printStackTrace(); }

        findViewById(R.id.iv_back).setOnClickListener(this);
        binding.tvGet.setOnClickListener(this);
        binding.tvSet.setOnClickListener(this);
        setParamName();
        setParamUnit();
        // Registered last, after binding exists, because onCommandResponse writes to the binding;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key runs onBackPressed, so the result is set once per
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResultDeal();
        super.onBackPressed();
    }

    private void setResultDeal() {
        Intent intent = getIntent();
        // Result code 1 and the breaker's id let the caller identify the record this screen worked
        // on; the same path runs for the back icon in onClick.
        intent.putExtra("qrInfoId", circuitBreaker.getId());
        setResult(1, intent);
    }

    /**
     * 下发命令应答
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(Map commandResponse) {
        // The event map carries productId, deviceId, a result map, an int resultCode and
        // optionally act_result. The ids are compared with this breaker's device before anything
        // beyond the progress update happens.
        String productId = commandResponse.get("productId").toString();
        String deviceId = commandResponse.get("deviceId").toString();
        LinkedTreeMap rsp = (LinkedTreeMap)commandResponse.get("result");
        int resultCode = (int) commandResponse.get("resultCode");

        // The progress bar stores the latest result code. onClick treats any value strictly
        // between 0 and the bar's max as a command still pending.
        binding.progressbar.setProgress(resultCode);
        if (circuitBreaker.getClosingPlateList() != null) {
            // Only the first NB device of the first closing plate is matched, the same device
            // onClick sends commands to.
            NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (nbDevice.getProductId().toString().equals(productId) && nbDevice.getDeviceId().equals(deviceId)) {
                if (ResultCode.COMPLETED.getCode() == resultCode) {
                    Integer actResult = 0;
                    if (commandResponse.containsKey("act_result")) {
                        // The number may arrive as a Double (as Gson produces), so it is formatted
                        // with no decimals before parsing, e.g. 0.0 becomes "0" and then 0.
                        actResult = Integer.valueOf(new DecimalFormat("0").format(commandResponse.get("act_result")));
                    }
                    // A missing act_result counts as 0, i.e. success. On success updateUI refills
                    // the fields from the stored records.
                    if (actResult != null && actResult == 0) {
                        updateUI();
                        Utils.showTip(binding.tvTip, "√完成");
                    } else {
                        Utils.showTip(binding.tvTip, "*失败");
                    }
                    // The bar is hidden only on completion; after a timeout or expiry it stays
                    // visible at its last progress.
                    binding.progressbar.setVisibility(View.INVISIBLE);
                } else if (ResultCode.TIMEOUT.getCode() == resultCode) {
                    Utils.showTip(binding.tvTip, "*超时");
                } else if (ResultCode.EXPIRED.getCode() == resultCode) {
                    Utils.showTip(binding.tvTip, "*失效");
                }
            }
        }
    }

    @Override
    protected BasePresenter createPresenter(String TAG) {
        // Each presenter is bound to the logged-in user's id held by the application.
        return new HttpPresenter(this, TAG, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    public void rspCreateCommand(Object rspObj) {
        super.rspCreateCommand(rspObj);
        System.out.println("指令下发响应：" + rspObj.getClass().getSimpleName() + ", " + (rspObj == null ? "null" : rspObj.toString()));
        // Moving progress from 0 to 1 marks the command as accepted and pending. onClick then
        // refuses another send until onCommandResponse sets a code of 0 or the bar's max.
        binding.progressbar.setProgress(1);
    }

    /**
     * Request kinds passed to packageParam, which tests for the literal 2, so SET_FLAG has to stay
     * 2.
     */
    final int GET_FLAG = 1; // 读取参数
    final int SET_FLAG = 2; // 设置参数

    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
        // Only createCommand failures are shown. substring(14) drops the first 14 characters, the
        // length of "createCommand:", which strips that prefix when the message starts with it.
        if (baseResponse.getMsg().contains("createCommand:")) {
            Toast.makeText(this, baseResponse.getMsg().substring(14), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_set || v.getId() == R.id.tv_get) {
            // netStatus is read from the device that commands are sent to. Null and 2 stop the
            // send; any other value allows it.
            Integer netStatus = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getNetStatus();
            if (netStatus == null) {// 未激活
                Toast.makeText(this, "设备未激活", Toast.LENGTH_SHORT).show();
            } else if (netStatus == 2) { //离线
                Toast.makeText(this, "设备不在线", Toast.LENGTH_SHORT).show();
            } else { // 下发命令
                int reqFlag = GET_FLAG;
                if (v.getId() == R.id.tv_set) {
                    // A set on the channel-configuration service needs the stored address and
                    // meter id and both input fields filled. A get skips these checks.
                    if (Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setChconfig)).equals(serviceInfo == null ? null : serviceInfo.getServiceFlag())) {
                        ChannelBean channelBean = getChannelBean(channel);
                        if (channelBean == null) {
                            if (circuitBreaker.getCcoid() == null || circuitBreaker.getCcoid().trim().isEmpty()
                                    || circuitBreaker.getMeterid() == null || circuitBreaker.getMeterid().trim().isEmpty()) {
                                Toast.makeText(this, "请先读取参数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (channelBean.getCcoid() == null || channelBean.getCcoid().trim().isEmpty()
                                    || channelBean.getMeterid() == null || channelBean.getMeterid().trim().isEmpty()) {
                                Toast.makeText(this, "请先读取参数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Both fields must be non-empty here even though chConfigPack would skip
                        // an empty one.
                        if (binding.etCcoid.getText().toString().isEmpty() || binding.etMeterId.getText().toString().isEmpty()) {
                            Toast.makeText(this, "参数填写不完整", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    reqFlag = SET_FLAG;
                }
                // Blocks a new command while progress is strictly between 0 and max. Right after a
                // send the value is still 0, so a second tap is allowed until rspCreateCommand
                // moves it to 1.
                if (binding.progressbar.getProgress() != 0 && binding.progressbar.getProgress() < binding.progressbar.getMax()) {
                    Toast.makeText(this, "等待设备响应", Toast.LENGTH_SHORT).show();
                } else { // 可以下发命令
                    Utils.hideTip(binding.tvTip);

                    binding.progressbar.setVisibility(View.VISIBLE);
                    // Resetting to 0 starts the cycle that rspCreateCommand and onCommandResponse
                    // advance.
                    binding.progressbar.setProgress(0);

                    NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
                    // The parameter list is built at send time from the current widget values;
                    // packageParam sets its order.
                    presenter.createCommand(reqFlag == GET_FLAG? "get" : "set", serviceInfo,
                            nbDevice.getDeviceId(), null,
                            packageParam(reqFlag));
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            setResultDeal();
            finish();
        }
    }

    /**
     * Copies the stored values for the current service into the pickers and checkboxes, from the
     * ChannelBean when one exists and from the breaker otherwise. Thresholds are divided by the
     * service's precision factors, so a stored 2200 with precision 10 shows as 220; packageParam
     * multiplies by the same factors on a set.
     */
    private void updateUI() {
        // 获取参数精度
        int warnPrc = 1, actPrc = 1;
        if (serviceInfo != null) {
            // The precision string has the form "warn|act". A missing part keeps factor 1, e.g.
            // "10" gives warnPrc 10 and actPrc 1.
            String prc = Tools.getParamPrecision(this, serviceInfo.getServiceFlag());
            if (prc != null) {
                String[] prcStr = prc.split("[|]");
                if (prcStr.length > 0) {
                    warnPrc = Integer.valueOf(prcStr[0]);
                }
                if (prcStr.length > 1) {
                    actPrc = Integer.valueOf(prcStr[1]);
                }
            }
        }

        Integer enable = null;
        ChannelBean channelBean = getChannelBean(channel);
        // Each branch compares type with one service's number, sets the title and fills the
        // fields. An unmatched type leaves the fields and title as they are and enable stays null.
        if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setChconfig)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setChconfig)));

            // Breaker-level values are used whenever getChannelBean finds nothing, which covers
            // channels of 3 and below and channels missing from the groups.
            String ccoid = channelBean == null ? circuitBreaker.getCcoid() : channelBean.getCcoid();
            String meterId = channelBean == null ? circuitBreaker.getMeterid() : channelBean.getMeterid();
            if (ccoid != null) {
                binding.etCcoid.setText(ccoid);
                binding.etCcoid.setSelection(ccoid.length());
            }
            if (meterId != null) {
                binding.etMeterId.setText(meterId);
                binding.etMeterId.setSelection(meterId.length());
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setRatedc)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setRatedc)));

            if (channelBean == null) {
                if (circuitBreaker.getVol_rated() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getVol_rated() / warnPrc);
                }
                if (circuitBreaker.getCur_rated() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getCur_rated() / actPrc);
                }
                // The action-time picker is filled only while its row is visible; in this branch
                // it receives the rated current divided by 1000.
                if (circuitBreaker.getCur_rated() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getCur_rated()/1000);
                }
            } else {
                if (channelBean.getVol_rated() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getVol_rated() / warnPrc);
                }
                if (channelBean.getCur_rated() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getCur_rated() / actPrc);
                }
                if (channelBean.getCur_rated() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getCur_rated()/1000);
                }
            }
            // This branch reads no enable bits, so the enable row is hidden.
            binding.llEnable.setVisibility(View.GONE);
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)));

            if (channelBean == null) {
                if (circuitBreaker.getOvervoltage_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getOvervoltage_warn_value() / warnPrc);
                }
                if (circuitBreaker.getOvervoltage_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getOvervoltage_check_value() / actPrc);
                }
                if (circuitBreaker.getOvervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    // Action times are written without precision scaling, unlike the thresholds.
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getOvervoltage_check_tm());
                }
                if (circuitBreaker.getOvervoltage_check_enable() != null) {
                    enable = circuitBreaker.getOvervoltage_check_enable();
                }
            } else {
                if (channelBean.getOvervoltage_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getOvervoltage_warn_value() / warnPrc);
                }
                if (channelBean.getOvervoltage_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getOvervoltage_check_value() / actPrc);
                }
                if (channelBean.getOvervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getOvervoltage_check_tm());
                }
                if (channelBean.getOvervoltage_check_enable() != null) {
                    enable = channelBean.getOvervoltage_check_enable();
                }
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)));

            if (channelBean == null) {
                if (circuitBreaker.getUndervoltage_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getUndervoltage_warn_value() / warnPrc);
                }
                if (circuitBreaker.getUndervoltage_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getUndervoltage_check_value() / actPrc);
                }
                if (circuitBreaker.getUndervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getUndervoltage_check_tm());
                }
                if (circuitBreaker.getUndervoltage_check_enable() != null) {
                    enable = circuitBreaker.getUndervoltage_check_enable();
                }
            } else {
                if (channelBean.getUndervoltage_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getUndervoltage_warn_value() / warnPrc);
                }
                if (channelBean.getUndervoltage_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getUndervoltage_check_value() / actPrc);
                }
                if (channelBean.getUndervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getUndervoltage_check_tm());
                }
                if (channelBean.getUndervoltage_check_enable() != null) {
                    enable = channelBean.getUndervoltage_check_enable();
                }
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)));

            if (channelBean == null) {
                if (circuitBreaker.getOvercurrent_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getOvercurrent_warn_value() / warnPrc);
                }
                if (circuitBreaker.getOvercurrent_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getOvercurrent_check_value() / actPrc);
                }
                if (circuitBreaker.getOvercurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getOvercurrent_check_tm());
                }
                if (circuitBreaker.getOvercurrent_check_enable() != null) {
                    enable = circuitBreaker.getOvercurrent_check_enable();
                }
            } else {
                if (channelBean.getOvercurrent_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getOvercurrent_warn_value() / warnPrc);
                }
                if (channelBean.getOvercurrent_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getOvercurrent_check_value() / actPrc);
                }
                if (channelBean.getOvercurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getOvercurrent_check_tm());
                }
                if (channelBean.getOvercurrent_check_enable() != null) {
                    enable = channelBean.getOvercurrent_check_enable();
                }
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)));

            if (channelBean == null) {
                if (circuitBreaker.getLeakagecurrent_warn_value() != null) {
                    // Leakage-current thresholds are shown without dividing by the precision
                    // factors, unlike the other services.
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getLeakagecurrent_warn_value());
                }
                if (circuitBreaker.getLeakagecurrent_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getLeakagecurrent_check_value());
                }
                if (circuitBreaker.getLeakagecurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getLeakagecurrent_check_tm());
                }
                if (circuitBreaker.getLeakagecurrent_check_enable() != null) {
                    enable = circuitBreaker.getLeakagecurrent_check_enable();
                }
            } else {
                if (channelBean.getLeakagecurrent_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getLeakagecurrent_warn_value());
                }
                if (channelBean.getLeakagecurrent_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getLeakagecurrent_check_value());
                }
                if (channelBean.getLeakagecurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getLeakagecurrent_check_tm());
                }
                if (channelBean.getLeakagecurrent_check_enable() != null) {
                    enable = channelBean.getLeakagecurrent_check_enable();
                }
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setTemperature)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setTemperature)));

            if (channelBean == null) {
                if (circuitBreaker.getTemperature_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getTemperature_warn_value() / warnPrc);
                }
                if (circuitBreaker.getTemperature_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getTemperature_check_value() / actPrc);
                }
                if (circuitBreaker.getTemperature_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getTemperature_check_tm());
                }
                if (circuitBreaker.getTemperature_check_enable() != null) {
                    enable = circuitBreaker.getTemperature_check_enable();
                }
            } else {
                if (channelBean.getTemperature_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getTemperature_warn_value() / warnPrc);
                }
                if (channelBean.getTemperature_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getTemperature_check_value() / actPrc);
                }
                if (channelBean.getTemperature_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getTemperature_check_tm());
                }
                if (channelBean.getTemperature_check_enable() != null) {
                    enable = channelBean.getTemperature_check_enable();
                }
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverload)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverload)));

            if (channelBean == null) {
                if (circuitBreaker.getOverload_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getOverload_warn_value() / warnPrc);
                }
                if (circuitBreaker.getOverload_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(circuitBreaker.getOverload_check_value() / actPrc);
                }
                if (circuitBreaker.getOverload_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(circuitBreaker.getOverload_check_tm());
                }
                if (circuitBreaker.getOverload_check_enable() != null) {
                    enable = circuitBreaker.getOverload_check_enable();
                }
            } else {
                if (channelBean.getOverload_warn_value() != null) {
                    binding.fourNumPickerWarnThreshold.setValue(channelBean.getOverload_warn_value() / warnPrc);
                }
                if (channelBean.getOverload_check_value() != null) {
                    binding.fourNumPickerActThreshold.setValue(channelBean.getOverload_check_value() / actPrc);
                }
                if (channelBean.getOverload_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE) {
                    binding.fourNumPickerActTime.setValue(channelBean.getOverload_check_tm());
                }
                if (channelBean.getOverload_check_enable() != null) {
                    enable = channelBean.getOverload_check_enable();
                }
            }
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setBatteryCarCharging)).intValue()) {
            ((TextView)findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setBatteryCarCharging)));

            // Battery charging reads only enable bits, and only from a ChannelBean.
            if (channelBean != null && channelBean.getBatteryCarCharging_check_enable() != null) {
                enable = channelBean.getBatteryCarCharging_check_enable();
            }
        }
        // enable is a bit mask. The warning and action checkboxes follow the bits at the positions
        // given by the ENABLE_CHARGE_WARNING and ENABLE_CHARGE_BREAKER integer resources. With
        // positions 0 and 1, a value of 2 unchecks the warning box and checks the action box.
        if (enable != null) {
            if ((enable & (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                binding.cbWarnEnable.setChecked(true);
            } else {
                binding.cbWarnEnable.setChecked(false);
            }
            if ((enable & (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                binding.cbActEnable.setChecked(true);
            } else {
                binding.cbActEnable.setChecked(false);
            }
        }
    }



    /**
     * Builds five space-separated labels with "null" in slots that have no label and hands the
     * whole string to the binding. Services without labels pass null.
     */
    private void setParamName() {
        String paramName = null;

        if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setChconfig)).intValue()) {
            ; // 通道配置暂时未做
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setRatedc)).intValue()){
            // The rated-voltage label is set only for channels of 3 and below.
            paramName = (channel <= 3? "额定电压 额定电流 null null null" : "null 额定电流 null null null");
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)).intValue()) {
            paramName = "告警阀值 null null 告警 null";
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)).intValue()
                || type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)).intValue()){
            paramName = "null null null 告警 跳闸";
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)).intValue()
                    || type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverload)).intValue()) {
            paramName = "告警阀值 跳闸阀值 null 告警 跳闸";
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setTemperature)).intValue()){
            paramName = "告警阀值 跳闸阀值 动作时间 告警 跳闸";
        } else if (type == Integer.parseInt(getResources().getString(R.string.PROPFLAG_setBatteryCarCharging).split(" ")[1])){
            ; // 电瓶车充电无参数名
        }

        binding.setParamName(paramName);
    }

    /**
     * Sets units for the two threshold pickers per service; channel configuration and battery
     * charging leave them unchanged.
     */
    private void setParamUnit() {
        if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setChconfig)).intValue()) {
            ; // 通道配置暂时未做
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setRatedc)).intValue()){
            binding.fourNumPickerWarnThreshold.setUnit("V");
            binding.fourNumPickerActThreshold.setUnit("A");
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)).intValue()
                    || type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)).intValue()) {
            binding.fourNumPickerWarnThreshold.setUnit("V");
            binding.fourNumPickerActThreshold.setUnit("V");
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)).intValue()) {
            binding.fourNumPickerWarnThreshold.setUnit("A");
            binding.fourNumPickerActThreshold.setUnit("A");
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)).intValue()){
            binding.fourNumPickerWarnThreshold.setUnit("mA");
            binding.fourNumPickerActThreshold.setUnit("mA");
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setTemperature)).intValue()){
            binding.fourNumPickerWarnThreshold.setUnit("℃");
            binding.fourNumPickerActThreshold.setUnit("℃");
        } else if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverload)).intValue()){
            binding.fourNumPickerWarnThreshold.setUnit("kw");
            binding.fourNumPickerActThreshold.setUnit("kw");
        }
        // The action-time picker shows ms for every service.
        binding.fourNumPickerActTime.setUnit("ms");
    }

    /**
     * Formats one channel entry as number, address, meter id and a closing semicolon, leaving out
     * empty fields: channel 5 with "A1" and "M9" gives "5,A1,M9;", and with an empty meter id
     * "5,A1;".
     */
    StringBuilder chConfigPack(Integer chNo) {
        StringBuilder builder = new StringBuilder(chNo + "");
        if (!binding.etCcoid.getText().toString().isEmpty()) {
            builder.append("," + binding.etCcoid.getText().toString());
        }
        if (!binding.etMeterId.getText().toString().isEmpty()) {
            builder.append("," + binding.etMeterId.getText().toString());
        }
        return builder.append(";");
    }

    /**
     * Builds the command parameters for serviceInfo. For channel configuration the list holds one
     * string of chConfigPack entries; otherwise it holds one value per service property, in
     * getProperties order, and properties with other flags add nothing. Returns null after a toast
     * when serviceInfo is null.
     */
    private List packageParam(Integer reqFlag) {
        if (serviceInfo == null) {
            Toast.makeText(this, "暂不支持", Toast.LENGTH_SHORT).show();
            return null;
        }
        List param = new ArrayList();
        if (Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setChconfig)).equals(serviceInfo == null? null : serviceInfo.getServiceFlag())) {
            StringBuilder builder = new StringBuilder();
            ChannelBean channelBean = getChannelBean(channel);
            builder.append(chConfigPack(channel));
            // With the broadcast box checked and no ChannelBean, every grouped channel gets an
            // entry carrying the same address and meter id.
            if (channelBean == null && binding.cbBroadcast.isChecked()) {
                for(GroupBean g : circuitBreaker.getGroupBeans()) {
                    for (ChannelBean c : g.getChannels()) {
                        // Inverse of getChannelBean: group 2, channel 1 gives 3 + (2 - 1) * 6 + 1
                        // = 10.
                        int ch = 3 + (g.getGroupNum() - 1)*6 +  c.getChannelNum();
                        builder.append(chConfigPack(ch));
                    }
                }
            }
            // All entries travel as one concatenated string, e.g. "2,A1,M9;4,A1,M9;".
            param.add(builder.toString());
        } else {
            // A get keeps precision "1|1"; its threshold values are "0" regardless.
            String prc = "1|1";
            if (reqFlag == 2 && serviceInfo != null)
                prc = Tools.getParamPrecision(this, serviceInfo.getServiceFlag());
            if (serviceInfo != null) {
                for (PropertyInfo pinfo : serviceInfo.getProperties()) {
                    if (getResources().getString(R.string.CHANNEL).equals(pinfo.getPropertyFlag())) {
                        // A broadcast on a channel of 3 or below is encoded as channel "0". The
                        // leakage service sends a fixed channel string from resources instead of
                        // the channel number.
                        if (channel <= 3 && binding.cbBroadcast.isChecked()) {
                            param.add("0");
                        } else {
                            if (type == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)).intValue()) {
                                param.add(getResources().getString(R.string.leakageCurrent_channel));
                            } else {
                                param.add(channel.toString());
                            }
                        }
                    } else if (getResources().getString(R.string.ENABLE).equals(pinfo.getPropertyFlag())) {
                        // Encodes the checkboxes as a bit mask, the inverse of the decoding at the
                        // end of updateUI; a get sends 0.
                        Integer enableVal = 0;
                        if (reqFlag == 2) {
                            if (binding.cbWarnEnable.isChecked()) {
                                enableVal |= (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                            }
                            if (binding.cbActEnable.isChecked()) {
                                enableVal |= (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                            }
                        }
                        param.add(enableVal.toString());
                    } else if (getResources().getString(R.string.WARN_VAL).equals(pinfo.getPropertyFlag())) {
                        if (reqFlag == 2) {
                            // Picker value times the precision factor: a picker at 220 with
                            // precision "10|1" sends "2200".
                            param.add(String.valueOf(binding.fourNumPickerWarnThreshold.getValue() * Integer.valueOf(prc.split("[|]")[0])));
                        } else {
                            param.add("0");
                        }
                    } else if (getResources().getString(R.string.ACT_VAL).equals(pinfo.getPropertyFlag())) {
                        if (reqFlag == 2) {
                            param.add(String.valueOf(binding.fourNumPickerActThreshold.getValue() * Integer.valueOf(prc.split("[|]")[1])));
                        } else {
                            param.add("0");
                        }
                    } else if (getResources().getString(R.string.ACT_TIME).equals(pinfo.getPropertyFlag())) {
                        // The action time is sent unscaled, and only on a set while its row is
                        // shown; otherwise "0".
                        if (reqFlag == 2 && binding.llTime.getVisibility() == View.VISIBLE) {
                            param.add(String.valueOf(binding.fourNumPickerActTime.getValue()));
                        } else {
                            param.add("0");
                        }
                    }
                }
            }
        }
        return param;
    }

    /**
     * Decodes a channel number: gNo = (ch - 4) / 6 + 1 and chNum = ch - 3 - (gNo - 1) * 6, so
     * channels 4 to 9 are group 1, channels 1 to 6, and 10 is group 2, channel 1. Returns null for
     * 3 and below or when no channel matches.
     */
    private ChannelBean getChannelBean(int ch) {
        if (ch <= 3)
            return null;
        int gNo = (ch - 4)/6 + 1;
        int chNum = ch - 3 - (gNo-1)*6;
        for (GroupBean g : circuitBreaker.getGroupBeans()) {
            if (g.getGroupNum() != gNo)
                continue;
            for (ChannelBean c : g.getChannels()) {
                if (c.getChannelNum() == chNum) {
                    return c;
                }
            }
            // Only the first group carrying the wanted number is searched; a miss there ends the
            // search with null.
            break;
        }
        return null;
    }
}
