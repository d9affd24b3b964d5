/*
 * Shows and edits protection parameters for a circuit breaker, either for the device itself or for
 * one of its sub-device channels. onCreate reads the extras, loads the circuit breaker from the
 * application by id, builds a service table from string-array resources and turns the breaker's
 * groups and channels into a three-level picker tree. A click on a row or on the sub-device button
 * resolves a service number, a channel and the request and response ServiceInfo entries, then
 * opens ParamSettingItemActivity. When that screen returns code 1, the breaker is reloaded and the
 * view model, binding and picker tree are refreshed. EventBus on/off messages update the stored
 * net status of the breaker's first NB device.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityParamSettingListBinding;
import net.dalvovel.duobao.databinding.ActivityParamSettingSubListBinding;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.picker_view.Division;
import net.dalvovel.picker_view.SubDevicePickerView;
import net.dalvovel.picker_view.Tools;
import net.dalvovel.picker_view.model.DivisionModel;
import net.dalvovel.picker_view.model.DivisionModelSort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParamSettingListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only one of binding and binding_sub is set in onCreate: binding when channel is 3 or less,
     * binding_sub otherwise. Later code tests binding first and falls back to binding_sub.
     */
    ActivityParamSettingListBinding binding;
    ActivityParamSettingSubListBinding binding_sub;
    String productId;
    QRInfo_circuitBreaker circuitBreaker;
    QRInfo_circuitBreakerViewModel circuitBreakerViewModel;
    /**
     * Built from the "serviceInfoList" extra. It stays null when that extra is the text "null",
     * and then getServiceInfoByFlag returns null for every flag.
     */
    List<ServiceInfo> serviceInfoList;
    final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            .create();
    /**
     * Each value has the form "reqFlag|rspFlag name1 name2" as built in initThresholdArray. Keys
     * are kept in ascending order, as SparseArray always does.
     */
    SparseArray thresholdArray; // 服务编号 -> 服务标识及名称信息
    /**
     * Tree built by updateSubDeviceParam: group nodes, then channel nodes, then one item per
     * parameter service. Only groups that end up with at least one channel are kept.
     */
    List<DivisionModel> divisions;
    SubDevicePickerView pickerView;
    /**
     * Item picked in the picker. It stays null when there is no picker or no item, and the
     * sub-device button then shows a toast.
     */
    DivisionModel curDivision;
    GroupBean groupBean;
    ChannelBean channelBean;
    /**
     * Filled by getInt, so it is boxed from an int and is 0 when the extra is missing. A value of
     * 3 or less selects the device's own view; larger values encode a group and a channel.
     */
    Integer channel;
    /**
     * Indexed by channel - 4, so channel 4 uses the first name in the array.
     */
    List<String> CHANNEL_MAP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CHANNEL_MAP = Arrays.asList(this.getResources().getStringArray(R.array.ChannelNameArray));

        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        // Must run after productId is read, because the product filter uses it. It must also run
        // before updateSubDeviceParam, which reads thresholdArray.
        initThresholdArray();
        Integer qrInfoId = bundle.getInt("qrInfoId", 0);
        circuitBreaker = ((JtdlApplication) this.getApplication()).getQrInfoById(qrInfoId);
        // When the breaker has no groups, divisions stays null, and the sub-device picker row is
        // hidden further down.
        if (circuitBreaker.getGroupBeans() != null)
            updateSubDeviceParam();

        channel = bundle.getInt("channel");
        // Decodes the channel into a group and a channel in blocks of six. Channels 4 to 9 are
        // group 1, channels 1 to 6; channel 10 starts group 2.
        if (channel != null && channel > 3) {
            // Example: channel 10 gives (10-4)/6+1 = 2, then 10-6-3 = 1, that is group 2, channel
            // 1. Channel 9 gives group 1, channel 6.
            int gNum = (channel - 3 - 0 - 1) / 6 + 1; // 组号
            int chNum = channel - ((gNum - 1) * 6) - 3; // 通道号
            // Takes the first group whose number matches, then the first channel whose number
            // matches. If either search fails, groupBean or channelBean stays null.
            for (int i = 0; i < circuitBreaker.getGroupBeans().size(); i++) {
                if (circuitBreaker.getGroupBeans().get(i).getGroupNum() == gNum) {
                    groupBean = circuitBreaker.getGroupBeans().get(i);
                    for (int j = 0; j < groupBean.getChannels().size(); j++) {
                        if (groupBean.getChannels().get(j).getChannelNum() == chNum) {
                            channelBean = groupBean.getChannels().get(j);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // The service list arrives as JSON text. The literal "null" means no list was passed.
        String json = bundle.getString("serviceInfoList");
        if (!"null".equals(json)) {
            // This local Gson hides the field of the same name and has no @Expose filter, so every
            // ServiceInfo field is read.
            Gson gson = new Gson();
            List list = gson.fromJson(json, List.class);
            serviceInfoList = new ArrayList<ServiceInfo>();
            // Parsing to a raw List yields LinkedTreeMap elements. Each one is written back to
            // JSON and read again as a ServiceInfo.
            for (LinkedTreeMap object : (List<LinkedTreeMap>) list) {
                serviceInfoList.add(new Gson().fromJson(new Gson().toJson(object), ServiceInfo.class));
            }
        }

        super.onCreate(bundle);

        // Own-device layout: backed by a view model whose LiveData holds the breaker, so the
        // launcher callback can push a reloaded breaker into it.
        if (channel != null && channel <= 3) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_param_setting_list);
            circuitBreakerViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                    .get(QRInfo_circuitBreakerViewModel.class);
            circuitBreakerViewModel.getCircuitBreakerMutableLiveData().setValue(circuitBreaker);
            binding.setCircuitBreakerViewModel(circuitBreakerViewModel);
            binding.setLifecycleOwner(this);
            // Each row label is the service name that Tools returns for the matching PROPFLAG
            // resource string.
            binding.tvChConfig.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setChconfig)));
            binding.tvRated.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setRatedc)));
            binding.tvOverVoltage.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)));
            binding.tvBelowVoltage.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)));
            binding.tvOverCurrent.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)));
            binding.tvLeakage.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)));
            binding.tvTemperature.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setTemperature)));
            binding.tvOverload.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverload)));

            // The warning and action threshold texts for voltage and leakage are not shown in the
            // own-device list.
            binding.tvOverVoltageWarnThreshold.setVisibility(View.INVISIBLE);
            binding.tvOverVoltageActThreshold.setVisibility(View.INVISIBLE);
            binding.tvBelowVoltageWarnThreshold.setVisibility(View.INVISIBLE);
            binding.tvBelowVoltageActThreshold.setVisibility(View.INVISIBLE);
            binding.tvLeakageActThreshold.setVisibility(View.INVISIBLE);
        } else {
            // Sub-channel layout, bound directly to the ChannelBean found above.
            binding_sub = DataBindingUtil.setContentView(this, R.layout.activity_param_setting_sub_list);
            binding_sub.setChannelBean(channelBean);
            binding_sub.tvChConfig.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setChconfig)));
            binding_sub.tvRated.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setRatedc)));
            binding_sub.tvOverVoltage.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)));
            binding_sub.tvBelowVoltage.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)));
            binding_sub.tvOverCurrent.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)));
            binding_sub.tvLeakage.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)));
            binding_sub.tvTemperature.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setTemperature)));
            binding_sub.tvOverload.setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverload)));
        }


        // Both layouts contain iv_back. onClick handles it before any tag is read.
        findViewById(R.id.iv_back).setOnClickListener(ParamSettingListActivity.this);
        if (binding != null) {
            binding.tvDeviceName.setText(this.getResources().getString(R.string.ownDevice));
        } else if (binding_sub != null) {
            // Example: channel 4 shows CHANNEL_MAP.get(0), then "：", then the channel's name.
            binding_sub.tvDeviceName.setText(CHANNEL_MAP.get(channel - 4) + "："
                    + channelBean.getChannelName());
        }
        if (binding != null) {
            binding.rlChConfig.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlChConfig.setOnClickListener(ParamSettingListActivity.this);
        }
        if (binding != null) {
            binding.rlRated.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlRated.setOnClickListener(ParamSettingListActivity.this);
        }
        // In the sub-channel layout only the config, rated, over-current and overload rows stay
        // clickable. The voltage, leakage and temperature rows, and the sub-device button, are
        // removed.
        if (binding != null) {
            binding.rlOverVoltage.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlOverVoltage.setVisibility(View.GONE);
        }
        if (binding != null) {
            binding.rlBelowVoltage.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlBelowVoltage.setVisibility(View.GONE);
        }
        if (binding != null) {
            binding.rlOverCurrent.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlOverCurrent.setOnClickListener(ParamSettingListActivity.this);
        }
        if (binding != null) {
            binding.rlLeakage.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlLeakage.setVisibility(View.GONE);
        }
        if (binding != null) {
            binding.rlTemperature.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlTemperature.setVisibility(View.GONE);
        }
        if (binding != null) {
            binding.rlOverload.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.rlOverload.setOnClickListener(ParamSettingListActivity.this);
        }
        if (binding != null) {
            binding.ivSubDevice.setOnClickListener(ParamSettingListActivity.this);
        } else if (binding_sub != null) {
            binding_sub.ivSubDevice.setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_title)).setText(circuitBreaker.getDeviceName());

        // Applies the current status of the first NB device before any EventBus message arrives.
        updateOnOffStatus();
        // The picker is set up only in the own-device layout, and only when the tree has at least
        // one group.
        if (binding != null && divisions != null && divisions.size() > 0) {
            pickerView = findViewById(R.id.divisionPicker);
            pickerView.setOnSelectedDivisionChangedListener(new SubDevicePickerView.OnSelectedDivisionChangedListener() {
                @Override
                public void onSelectedDivisionChanged(Division division) {
                    curDivision = (DivisionModel) division;
                }
            });
            pickerView.setDivisions(divisions);
            // Selects the first entry at each of the three levels. The listener keeps curDivision
            // in step with later changes.
            pickerView.setSelectedItemPosition(0, 0, 0);

            // Also sets curDivision directly to the first item of the first channel of the first
            // group, matching the position selected above.
            if (divisions.size() > 0 && divisions.get(0).getChildren().size() > 0)
                curDivision = (DivisionModel) divisions.get(0).getChildren().get(0).getChildren().get(0);
        } else {
            // With no picker data, or in the sub-channel layout, the whole sub-device row is
            // hidden.
            findViewById(R.id.rl_subDevice).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscriber is sticky, so the last NBDeviceOnOffMsg posted is delivered when
        // registering here. Registration is paired with unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 设备上下线事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(NBDeviceOnOffMsg event) {
        // Parsed with the @Expose-only gson field, not with a plain Gson.
        DeviceUpDownMsg msg = gson.fromJson(event.getTojson(), DeviceUpDownMsg.class);
        // Only the first NB device of the first closing plate is tracked. Messages whose product
        // id or device id differ from it are ignored.
        NBDevice device = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
        if (device.getProductId().equals(msg.getProductId()) && device.getDeviceId().equals(msg.getDeviceId())) {
            // Event type 1 means online; any other value marks the device offline.
            if (msg.getEventType().equals(1)) {
                device.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
            } else {
                device.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
            }
            updateOnOffStatus();
        }
    }

    /**
     * 更新设备的在离线状态
     */
    private void updateOnOffStatus() {
        // The status is read from the same first NB device that onDeviceOnOffEvent updates. A null
        // status is shown as not activated.
        NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
        if (nbDevice.getNetStatus() == null) {
            if (binding != null) {
                binding.tvOnOffLine.setText("（未激活）");
            } else if (binding_sub != null) {
                binding_sub.tvOnOffLine.setText("（未激活）");
            }
            if (binding != null) {
                binding.tvOnOffLine.setTextColor(Color.parseColor("#DC143C"));
            } else if (binding_sub != null) {
                binding_sub.tvOnOffLine.setTextColor(Color.parseColor("#DC143C"));
            }
        } else if (nbDevice.getNetStatus().equals(1)) {
            // 在线
            if (binding != null) {
                binding.tvOnOffLine.setText("（在线）");
            } else if (binding_sub != null) {
                binding_sub.tvOnOffLine.setText("（在线）");
            }
            if (binding != null) {
                binding.tvOnOffLine.setTextColor(Color.parseColor("#32CD32"));
            } else if (binding_sub != null) {
                binding_sub.tvOnOffLine.setTextColor(Color.parseColor("#32CD32"));
            }
        } else {
            // 离线
            if (binding != null) {
                binding.tvOnOffLine.setText("（离线）");
            } else if (binding_sub != null) {
                binding_sub.tvOnOffLine.setText("（离线）");
            }
            if (binding != null) {
                binding.tvOnOffLine.setTextColor(Color.parseColor("#778899"));
            } else if (binding_sub != null) {
                binding_sub.tvOnOffLine.setTextColor(Color.parseColor("#778899"));
            }
        }
        // After the text and colour are set, the status view is set to GONE in whichever layout is
        // bound.
        if (binding != null) {
            binding.tvOnOffLine.setVisibility(View.GONE);
        } else if (binding_sub != null) {
            binding_sub.tvOnOffLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Back is handled first, so that view never reaches the tag parsing below.
        if (R.id.iv_back == v.getId()) {
            finish();
            return;
        }
        // The channel is sent on to the item screen unchanged, except when the sub-device branch
        // below recomputes it.
        Integer curChannel = channel == null ? 1 : channel;
        // Every other clickable view must carry a decimal integer tag, or parseInt throws. The
        // request and response flags start from this tag value.
        Integer type = Integer.parseInt(v.getTag().toString());
        String serviceFlag = null;
        String serviceFlagRsp = null;
        if (type != null) {
            serviceFlag = Tools.getReqServiceFlag(this, type);
            serviceFlagRsp = Tools.getRspServiceFlag(this, type);
        }
        switch (v.getId()) {
            // Sub-device button: type and both flags come from the picked item instead of the tag.
            case R.id.iv_subDevice: {
                if (curDivision == null) {
                    Toast.makeText(this, "当前没有子设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                type = curDivision.num;
                serviceFlag = Tools.getReqServiceFlag(this, type);
                serviceFlagRsp = Tools.getRspServiceFlag(this, type);
                // Encodes the channel again from the item's grandparent (group) and parent
                // (channel), reversing the decoding in onCreate. Example: group 2, channel 3 gives
                // 3 + 6*1 + 3 = 12.
                if (curDivision.getParent() != null && curDivision.getParent().getParent() != null)
                    curChannel = 3 + (6 * (((DivisionModel) (curDivision.getParent().getParent())).num - 1)) + ((DivisionModel) curDivision.getParent()).num;
            }
            break;
            // For the list rows only type is replaced, by the service number that Tools looks up
            // from the resource string. serviceFlag and serviceFlagRsp still come from the view's
            // tag.
            case R.id.rl_chConfig: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setChconfig));
            }
            break;
            case R.id.rl_rated: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setRatedc));
            }
            break;
            case R.id.rl_over_voltage: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverVoltage));
            }
            break;
            case R.id.rl_below_voltage: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage));
            }
            break;
            case R.id.rl_over_current: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverCurrent));
            }
            break;
            case R.id.rl_leakage: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent));
            }
            break;
            case R.id.rl_temperature: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setTemperature));
            }
            break;
            case R.id.rl_overload: {
                type = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverload));
            }
            break;
            // Any other view is logged and nothing is launched.
            default: {
                Log.e("ParamSettingListActivity::onClick", "错误的点击响应：" + v.getClass().getName());
                return;
            }
        }

        // Either lookup returns null when serviceInfoList is absent or no entry has that flag. The
        // nulls are still put into the extras.
        ServiceInfo info = getServiceInfoByFlag(serviceFlag);
        ServiceInfo infoRsp = getServiceInfoByFlag(serviceFlagRsp);

        // Extras read by ParamSettingItemActivity: productId, channel, type, qrInfoId and the
        // request and response ServiceInfo.
        Bundle bundle2 = new Bundle();
        bundle2.putString("productId", productId);
        bundle2.putInt("channel", curChannel);
        if (type != null) {
            bundle2.putInt("type", type);
            bundle2.putInt("qrInfoId", circuitBreaker.getId());
            bundle2.putSerializable("serviceInfo", info);
            bundle2.putSerializable("serviceInfoRsp", infoRsp);
            Intent intent = new Intent(this, ParamSettingItemActivity.class);
            intent.putExtras(bundle2);
            // Started through the launcher, so its result comes back to the callback registered
            // below.
            launcher.launch(intent);
        } else {
            Log.e("ParamSettingListActivity onClick", "type is null............");
        }
    }

    /**
     * 初始化通道参数
     */
    private void initChannelParam(ChannelBean channelBean, DivisionModel element) {
        // getServiceFlags returns the "req|rsp" token, and the split keeps only the request flag.
        // An unknown service number gives "".
        element.serverIdentify = getServiceFlags(element.num);
        element.serverIdentify = element.serverIdentify.split("[|]")[0];
        int num = Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setChconfig));
        // element.num is compared with each known service number in turn, and only the first match
        // copies values from the channel.
        if (element.num == num) {
            element.ccoid = channelBean.getCcoid_r();
            element.meterid = channelBean.getMeterid_r();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setRatedc))) {
            element.warnThreshold_str = channelBean.getVol_rated_r();
            element.actThreshold_str = channelBean.getCur_rated_r();
            element.actTm = channelBean.getVol_rated();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverVoltage))) {
            element.checkEnable = channelBean.getOvervoltage_check_enable();
            element.warnThreshold_str = channelBean.getOverVoltage_warnValue_r();
            element.actThreshold_str = channelBean.getOverVoltage_actValue_r();
            element.actTm = channelBean.getOvervoltage_check_tm();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage))) {
            element.checkEnable = channelBean.getUndervoltage_check_enable();
            element.warnThreshold_str = channelBean.getUnderVoltage_warnValue_r();
            element.actThreshold_str = channelBean.getUnderVoltage_actValue_r();
            element.actTm = channelBean.getUndervoltage_check_tm();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverCurrent))) {
            element.checkEnable = channelBean.getOvercurrent_check_enable();
            element.warnThreshold_str = channelBean.getOverCurrent_warnValue_r();
            element.actThreshold_str = channelBean.getOverCurrent_actValue_r();
            element.actTm = channelBean.getOvercurrent_check_tm();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent))) {
            element.checkEnable = channelBean.getLeakagecurrent_check_enable();
            element.warnThreshold_str = channelBean.getLeakageCurrent_warnValue_r();
            element.actThreshold_str = channelBean.getLeakageCurrent_actValue_r();
            element.actTm = channelBean.getLeakagecurrent_check_tm();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setTemperature))) {
            element.checkEnable = channelBean.getTemperature_check_enable();
            element.warnThreshold_str = channelBean.getTemperature_warnValue_r();
            element.actThreshold_str = channelBean.getTemperature_actValue_r();
            element.actTm = channelBean.getTemperature_check_tm();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setOverload))) {
            element.checkEnable = channelBean.getOverload_check_enable();
            element.warnThreshold_str = channelBean.getOverload_warnValue_r();
            element.actThreshold_str = channelBean.getOverload_actValue_r();
            element.actTm = channelBean.getOverload_check_tm();
        } else if (element.num == Tools.getServiceNumber(this, getResources().getString(R.string.PROPFLAG_setBatteryCarCharging))) {
            element.checkEnable = channelBean.getBatteryCarCharging_check_enable();
        }
    }

    /**
     * Linear search that returns the first entry whose service flag equals the argument. A null
     * list or no match gives null.
     */
    private ServiceInfo getServiceInfoByFlag(String serviceFlagRsp) {
        if (serviceInfoList == null) {
            return null;
        }
        for (ServiceInfo info : serviceInfoList) {
            if (info.getServiceFlag().equals(serviceFlagRsp)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 初始化阀值信息
     */
    private void initThresholdArray() {
        // Rebuilt on each call. The name and flag arrays are parallel and are matched by index.
        thresholdArray = new SparseArray();
        String[] temp = getResources().getStringArray(R.array.ParamServiceNameArray);
        String[] temp_flags = getResources().getStringArray(R.array.ParamServiceFlagArray);
        for (int i = 0; i < temp.length; i++) {
            // Empty name entries are skipped, so their flag entries are never read.
            if (temp[i].isEmpty())
                continue;
            String[] items = temp[i].split(" ");
            // An entry applies to every product when its seventh space-separated token is missing
            // or empty. Otherwise it applies only when that token contains productId.
            if (items.length <= 6 || items[6].isEmpty() || items[6].contains(productId)) {
                String[] flags_temp = temp_flags[i].split(" ");
                // Example: a name entry "5 A B" with a flag entry "r s" stores key 5 and value
                // "r|s A B". A repeated key replaces the earlier value.
                thresholdArray.put(Integer.valueOf(items[0]), flags_temp[0]
                        + "|" + flags_temp[1] + " " + items[1] + " " + items[2]);
            }
        }
    }

    private String getServiceFlags(int type) {
        // Scans keys in order and returns the first space-separated token of the match ("r|s" in
        // the example above). Returns "" when the key is absent.
        for (int i = 0; i < thresholdArray.size(); i++) {
            int key = thresholdArray.keyAt(i);
            if (key == type) {
                String[] temp = thresholdArray.valueAt(i).toString().split(" ");
                return temp[0];
            }
        }
        return "";
    }

    // 参数设置页面返回结果的回调
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // The callback is registered in a field initializer, so registration happens while
                // the activity is being built, before it starts.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 1 triggers a refresh. Every other code, including a
                    // cancelled screen, is ignored.
                    if (result.getResultCode() == 1) {
                        Intent intent = result.getData();
                        // The breaker is fetched again from the application by the id that the
                        // item screen returns. A missing id becomes 0.
                        int qrInfoId = intent.getIntExtra("qrInfoId", 0);
                        circuitBreaker = ((JtdlApplication) ParamSettingListActivity.this.getApplication()).getQrInfoById(qrInfoId);
                        // 更新界面UI
                        try {
                            if (circuitBreaker == null) {
                                return;
                            }

                            if (circuitBreakerViewModel != null)
                                circuitBreakerViewModel.getCircuitBreakerMutableLiveData().setValue(circuitBreaker);
                            // channelBean is still the object found in onCreate. Setting it again
                            // makes the sub-channel binding re-read its values.
                            if (channelBean != null) {
                                binding_sub.setChannelBean(channelBean);
                            }
                            // Rebuilds the tree from the reloaded breaker. The picker receives it
                            // only when it has at least one group.
                            updateSubDeviceParam();
                            if (divisions != null && divisions.size() > 0) {
                                pickerView.setDivisions(divisions);
                            }
                        } catch (Exception e) {
                            // Any exception during the refresh is printed and swallowed, and the
                            // screen keeps its previous state.
                            e.printStackTrace();
                        }
                    }
                }
            });

    /**
     * 更新子设备列表的内容
     */
    private void updateSubDeviceParam() {
        // A new list replaces the old tree. Callers must hand it to the picker themselves.
        divisions = new ArrayList<>();
        // Entries whose request flag is one of these services are not added as parameter items.
        String overVoltage = Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setOverVoltage));
        String underVoltage = Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage));
        List<String> notParams = Arrays.asList(overVoltage, underVoltage,
                Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)),
                Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setTemperature)),
                Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setOverload)));
        // 子设备
        for (GroupBean groupBean : circuitBreaker.getGroupBeans()) {
            // 称之为组信息
            if (groupBean.getChannels() != null) {
                // Group node at level 1 with no parent, using the group's id, number and name.
                DivisionModel groupDivisionModel = new DivisionModel(getApplicationContext(),
                        groupBean.getId(),
                        null,
                        1);
                groupDivisionModel.num = groupBean.getGroupNum();
                groupDivisionModel.name = groupBean.getGroupName();
                groupDivisionModel.children = new ArrayList<>();
                // Reset for each group, so at most one over-voltage and one under-voltage item can
                // be added across a group's channels.
                boolean isOverVoltAppended = false, isUnderVoltAppended = false;
                for (ChannelBean channelBean : groupBean.getChannels()) {
                    // Channel node at level 2, with the group node as its parent.
                    DivisionModel channelDivisionModel = new DivisionModel(getApplicationContext(),
                            channelBean.getId(),
                            groupDivisionModel,
                            2);
                    channelDivisionModel.num = channelBean.getChannelNum();
                    channelDivisionModel.name = channelBean.getChannelName();
                    channelDivisionModel.children = new ArrayList<>();

                    // thresholdArray is walked in ascending service-number order, so each
                    // channel's items follow that order.
                    for (int i = 0; i < thresholdArray.size(); i++) {
                        // Only the request flag before the '|' is compared against the excluded
                        // services.
                        String flag = thresholdArray.valueAt(i).toString().split("[|]")[0];
                        if (notParams.contains(flag))
                            continue;
                        // 去除重复的过压、欠压项
                        if (flag.equals(overVoltage)) {
                            if (isOverVoltAppended)
                                continue;
                            isOverVoltAppended = true;
                        }
                        if (flag.equals(underVoltage)) {
                            if (isUnderVoltAppended)
                                continue;
                            isUnderVoltAppended = true;
                        }
                        // Item node at level 3. Its id is the channel number, num is the service
                        // number, and name is the full stored value.
                        DivisionModel item = new DivisionModel(getApplicationContext(),
                                channelBean.getChannelNum(),
                                channelDivisionModel,
                                3);
                        item.num = thresholdArray.keyAt(i);
                        item.name = thresholdArray.valueAt(i).toString();
                        // Copies the channel's current readings and settings for this service into
                        // the item.
                        initChannelParam(channelBean, item);
                        channelDivisionModel.getChildren().add(item);
                    }
                    // children was already set to an empty list for this group above.
                    if (groupDivisionModel.getChildren() == null) {
                        groupDivisionModel.children = new ArrayList<>();
                    }
                    groupDivisionModel.getChildren().add(channelDivisionModel);
                }
                // 进行排序
                if (groupDivisionModel.getChildren() != null)
                    groupDivisionModel.getChildren().sort(new DivisionModelSort());
                // Groups with no channels are left out, so the picker only lists groups it can
                // drill into.
                if (groupDivisionModel.getChildren() != null && groupDivisionModel.getChildren().size() > 0)
                    divisions.add(groupDivisionModel);
            }
        }
    }
}
