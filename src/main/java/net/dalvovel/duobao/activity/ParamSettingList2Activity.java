/*
 * Shows the parameter-setting list for one circuit-breaker record, which is fetched from the
 * application by the "qrInfoId" extra. With no "channel" extra, or a channel listed among the
 * product's own channels, it inflates the breaker layout bound to a LiveData view model; otherwise
 * it inflates the sub-route layout bound to the matching SubRouteBean and hides rows that layout
 * does not support. Tapping a row resolves a service number and request/response flags, then
 * launches ParamSettingItem2Activity through the result launcher. A result code of 1 reloads the
 * record and rebuilds the group/channel/parameter tree shown in the picker, while EventBus
 * online/offline messages redraw the status label while the activity is started.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityParamSettingList2Binding;
import net.dalvovel.duobao.databinding.ActivityParamSettingSubList2Binding;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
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

public class ParamSettingList2Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Its "ch" entry is a '|'-separated string of channel numbers; a requested channel found in it
     * gets the breaker layout instead of the sub-route layout.
     */
    Map selfChannel;    //设备自身选中的通道
    /**
     * Third-level picker leaf (one parameter of one channel) last selected; stays null when there
     * is no sub-device tree, and sub-device taps are refused while it is null.
     */
    DivisionModel curDivision;
    /**
     * onCreate inflates exactly one of binding and binding_sub, so every later UI update checks
     * which one is non-null.
     */
    ActivityParamSettingList2Binding binding;   //定义的layout的绑定
    ActivityParamSettingSubList2Binding binding_sub;

    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    /**
     * Top-level group nodes, replaced wholesale by updateSubDeviceParam; stays null when a channel
     * was requested or the record has no group beans.
     */
    List<DivisionModel> divisions;
    SubDevicePickerView pickerView;//空开页面多个子设备选择框

    /**
     * Null when the intent carries no "channel" extra, which selects the breaker itself rather
     * than one of its sub-routes.
     */
    Integer channel;
    String productId;
    QRInfo_circuitBreaker circuitBreaker;
    QRInfo_circuitBreakerViewModel circuitBreakerViewModel;     //通道配置信息的显示
    SubRouteBean subRouteBean;
    /**
     * Maps a service number to "reqFlag|rspFlag token1 token2", built once by initThresholdArray;
     * keys iterate in ascending order because SparseArray keeps them sorted.
     */
    SparseArray thresholdArray; //存储定义的【参数配置】和服务编号。

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Only result code 1 is handled: the record is
     * reloaded by the returned "qrInfoId" (0 if absent), pushed into the view model when the
     * breaker layout is in use, and the picker tree is rebuilt.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode()==1){
                Intent intent = result.getData();
                circuitBreaker = ((JtdlApplication)getApplication()).getQrInfoById(intent.getIntExtra("qrInfoId",0));
                try{
                    // A record missing from the application leaves the current data and picker
                    // untouched.
                    if(circuitBreaker==null)
                        return;
                    if(circuitBreakerViewModel!=null)
                        circuitBreakerViewModel.getCircuitBreakerMutableLiveData().setValue(circuitBreaker);//void setValue (T value) 设置LiveData
                    updateSubDeviceParam();
                    if(divisions!=null && divisions.size() > 0)
                        pickerView.setDivisions(divisions);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the record, channel and matching route
        // must be known before the layout is chosen below.
        Bundle bundle = getIntent().getExtras();
        // productId must be set before initThresholdArray, which uses it to filter service rows by
        // product.
        productId = AppConfigUtils.getInstance(this).getProductId();
        initThresholdArray();//初始化定义的【参数配置】的显示数据。
        circuitBreaker = ((JtdlApplication)getApplication()).getQrInfoById(bundle.getInt("qrInfoId",0));
        List<SubRouteBean> tmpSubRouteLst = new ArrayList<>(circuitBreaker.getSubRouteBeans());  //获取有生效配置的子设备路由列表
        // Scans the record's routes for the one whose ch equals the requested channel; with no
        // channel nothing matches and subRouteBean stays null.
        channel = bundle.containsKey("channel") ? bundle.getInt("channel") : null;
        for (SubRouteBean routeBean : tmpSubRouteLst) {
            if(channel!=null && routeBean.getCh().intValue()==channel.intValue()){
                subRouteBean = routeBean;   //从配置的子设备路由列表中找到通道对应的子设备配置信息。
                break;
            }
        }

        super.onCreate(bundle);
        selfChannel = AppConfigUtils.getInstance(this).getSelfChannel(productId);
        // For example a "ch" of "1|2" yields ["1","2"], so channel 2 matches through its string
        // form "2".
        List<String> list = selfChannel != null ? Arrays.asList(((String) selfChannel.get("ch")).split("[|]")) : new ArrayList<String>();
        if(channel==null||(selfChannel != null && list.contains(""+channel))){//是空开产品和空开自身通道
            binding = DataBindingUtil.setContentView(this,R.layout.activity_param_setting_list2);
            // The view model is scoped to this activity; its LiveData is filled before binding,
            // and setting the lifecycle owner lets the layout observe later updates such as those
            // from the launcher callback.
            circuitBreakerViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(QRInfo_circuitBreakerViewModel.class);
            circuitBreakerViewModel.getCircuitBreakerMutableLiveData().setValue(circuitBreaker);
            binding.setCircuitBreakerViewModel(circuitBreakerViewModel);
            binding.setLifecycleOwner(this);

            // Each row label is resolved by Tools.getServiceName from the service flag string
            // resource.
            binding.tvChConfig.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setChconfig)));
            binding.tvRated.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setRatedc)));
            binding.tvOverVoltage.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setOverVoltage)));
            binding.tvBelowVoltage.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setUnderVoltage)));
            binding.tvOverCurrent.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setOverCurrent)));
            binding.tvLeakage.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setLeakageCurrent)));
            binding.tvTemperature.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setTemperature)));
            binding.tvOverload.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setOverload)));

            // INVISIBLE hides these threshold texts while keeping their layout space.
            binding.tvOverVoltageWarnThreshold.setVisibility(View.INVISIBLE);
            binding.tvOverVoltageActThreshold.setVisibility(View.INVISIBLE);
            binding.tvBelowVoltageWarnThreshold.setVisibility(View.INVISIBLE);
            binding.tvBelowVoltageActThreshold.setVisibility(View.INVISIBLE);
            binding.tvLeakageActThreshold.setVisibility(View.INVISIBLE);
        }else {//是插座产品
            // subRouteBean may be null here when no route matched the channel.
            binding_sub = DataBindingUtil.setContentView(this,R.layout.activity_param_setting_sub_list2);
            binding_sub.setSubRouteBean(subRouteBean);
            binding_sub.tvChConfig.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setChconfig)));
            binding_sub.tvRated.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setRatedc)));
            binding_sub.tvOverVoltage.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setOverVoltage)));
            binding_sub.tvBelowVoltage.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setUnderVoltage)));
            binding_sub.tvOverCurrent.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setOverCurrent)));
            binding_sub.tvLeakage.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setLeakageCurrent)));
            binding_sub.tvTemperature.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setTemperature)));
            binding_sub.tvOverload.setText(Tools.getServiceName(this,getResources().getString(R.string.PROPFLAG_setOverload)));
        }

        // Looked up from whichever layout was just inflated.
        findViewById(R.id.iv_back).setOnClickListener(this);

        if (binding != null){//空开产品
            binding.tvDeviceName.setText(getResources().getString(R.string.ownDevice));
        }else if (binding_sub !=null){//是插座产品
            // Names are keyed by channel; when the value is itself a Map, its entry under key 0 is
            // used. With a name "A" and route name "B", the label becomes "A（B）"; it shows just
            // "A" when the route name is null or equal.
            TreeMap chNames = AppConfigUtils.getInstance(this).getSubRouteNames(productId);
            Object chName = chNames.get(channel);
            if (chName instanceof Map)
                chName = ((Map) chName).get(0);
            String subName = subRouteBean != null ? subRouteBean.getName() : null;
            if (subName == null || String.valueOf(chName).equals(subName)){
                binding_sub.tvDeviceName.setText(String.valueOf(chName));
            }else
                binding_sub.tvDeviceName.setText(chName+"（"+subName+"）");
        }

        // Breaker layout: every row is clickable. Sub-route layout: channel config, rated,
        // over-current and overload stay clickable, while over/under voltage, leakage, temperature
        // and the sub-device button are removed with GONE.
        if (binding != null)
            binding.rlChConfig.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlChConfig.setOnClickListener(this);
        if (binding != null)
            binding.rlRated.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlRated.setOnClickListener(this);

        if (binding != null)
            binding.rlOverVoltage.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlOverVoltage.setVisibility(View.GONE);
        if (binding != null)
            binding.rlBelowVoltage.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlBelowVoltage.setVisibility(View.GONE);

        if (binding != null)
            binding.rlOverCurrent.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlOverCurrent.setOnClickListener(this);
        if (binding != null)
            binding.rlLeakage.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlLeakage.setVisibility(View.GONE);

        if (binding != null)
            binding.rlTemperature.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlTemperature.setVisibility(View.GONE);
        if (binding != null)
            binding.rlOverload.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.rlOverload.setOnClickListener(this);
        if (binding != null)
            binding.ivSubDevice.setOnClickListener(this);
        else if (binding_sub != null)
            binding_sub.ivSubDevice.setVisibility(View.GONE);
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(circuitBreaker.getDeviceName());//空开设备名字

        // Needs the binding created above, since it writes to tvOnOffLine.
        updateOnOffStatus();
        // The sub-device tree is built only for the breaker itself; with no group beans, or an
        // empty tree, the sub-device row is hidden.
        if (channel==null) {//空开才初始化子设备信息
            if (circuitBreaker.getGroupBeans() != null)
                updateSubDeviceParam();
            if(divisions != null && divisions.size() > 0){
                pickerView = findViewById(R.id.divisionPicker);
                //单位选中监听
                pickerView.setOnSelectedDivisionChangedListener(new SubDevicePickerView.OnSelectedDivisionChangedListener() {
                    @Override
                    public void onSelectedDivisionChanged(Division<? extends Division> division) {
                        // Records the leaf the user scrolls to so onClick can derive the parameter
                        // type and channel from it.
                        curDivision = (DivisionModel) division;
                    }
                });
                pickerView.setDivisions(divisions);
                // Selects the first item on all three wheels and sets curDivision directly to that
                // same leaf, group 0 / channel 0 / parameter 0, so a tap works without scrolling.
                pickerView.setSelectedItemPosition(0, 0,0);
                if(divisions.size()>0 && divisions.get(0).getChildren().size()>0)
                    curDivision = (DivisionModel) divisions.get(0).getChildren().get(0).getChildren().get(0);
            }else {
                findViewById(R.id.rl_subDevice).setVisibility(View.GONE);
            }
        }else {
            findViewById(R.id.rl_subDevice).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so status events reach this activity only
        // while started; being sticky, the last posted message is delivered immediately on
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Returns the first key whose value equals ch, or null when no entry matches.
     */
    private String getNameByCh(Map<String,Integer> chNames, Integer ch) {
        for (Map.Entry<String,Integer> entry:chNames.entrySet()){
            if (entry.getValue().intValue() == ch.intValue()){
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Matches the message against the first NB device of the first closing plate by product ID and
     * device ID; eventType 1 marks it online, any other value offline, then the label is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(NBDeviceOnOffMsg msg) {//EventBus推送过来的设备上下线信息。
        //to data bean
        DeviceUpDownMsg deviceUpDownMsg = gson.fromJson(msg.getTojson(), DeviceUpDownMsg.class);
        QRInfo_closingPlate qrClosingPlate = circuitBreaker.getClosingPlateList().get(0);   //得到空开铭牌中的电表ID
        NBDevice nbDevice = qrClosingPlate.getNbDeviceList().get(0);
        if(nbDevice.getProductId().equals(deviceUpDownMsg.getProductId())
                && nbDevice.getDeviceId().equals(deviceUpDownMsg.getDeviceId())){
            if(deviceUpDownMsg.getEventType().equals(1)){//电表上线
                nbDevice.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
            }else{//电表下线
                nbDevice.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
            }
            updateOnOffStatus();
        }
    }

    /**
     * Three states from the first NB device's netStatus: null shows not-activated in crimson, 1
     * shows online in green, any other value shows offline in gray.
     */
    private void updateOnOffStatus() {
        QRInfo_closingPlate qrClosingPlate = circuitBreaker.getClosingPlateList().get(0);
        NBDevice nbDevice = qrClosingPlate.getNbDeviceList().get(0);
        if(nbDevice.getNetStatus() == null){//未激活状态.
            if (binding!=null)
                binding.tvOnOffLine.setText("（未激活）");
            else if (binding_sub != null)
                binding_sub.tvOnOffLine.setText("（未激活）");
            if (binding!=null)
                binding.tvOnOffLine.setTextColor(Color.parseColor("#DC143C"));  //深红色的十六进制
            else if (binding_sub != null)
                binding_sub.tvOnOffLine.setTextColor(Color.parseColor("#DC143C"));
        }else if(nbDevice.getNetStatus().equals(1)){//在线状态
            if (binding!=null)
                binding.tvOnOffLine.setText("（在线）");
            else if (binding_sub != null)
                binding_sub.tvOnOffLine.setText("（在线）");
            if (binding!=null)
                binding.tvOnOffLine.setTextColor(Color.parseColor("#32CD32"));
            else if (binding_sub != null)
                binding_sub.tvOnOffLine.setTextColor(Color.parseColor("#32CD32"));
        }else{//离线状态
            if (binding!=null)
                binding.tvOnOffLine.setText("（离线）");
            else if (binding_sub != null)
                binding_sub.tvOnOffLine.setText("（离线）");
            if (binding!=null)
                binding.tvOnOffLine.setTextColor(Color.parseColor("#778899"));  //浅灰蓝色的十六进制
            else if (binding_sub != null)
                binding_sub.tvOnOffLine.setTextColor(Color.parseColor("#778899"));
        }
    }

    @Override
    public void onClick(View view) {
        if(R.id.iv_back == view.getId()){
            finish();
        }else{
            // The breaker itself is sent to the next screen as channel 1 unless overridden below.
            Integer bundleChannel = channel!=null?channel:1;//下个页面使用的通道
            // Every clickable row must carry a numeric tag; its value gives the request and
            // response flags used for ordinary rows.
            Integer serviceFlag = Integer.parseInt(view.getTag().toString());   //获取添加的点击view的tag属性。
            String reqFlag =null;
            String rspFlag =null;
            if(serviceFlag!=null){
                reqFlag = Tools.getReqServiceFlag(this,serviceFlag);
                rspFlag = Tools.getRspServiceFlag(this,serviceFlag);
            }
            Integer type = null;
            // The sub-device button takes type and flags from the selected leaf instead of the
            // tag. The channel is (group num − 1) × 6 + 3 + channel num: group 2, channel 1 gives
            // 1 × 6 + 3 + 1 = 10; group 1, channel 1 gives 4. Without a grandparent the default
            // channel is kept.
            if(R.id.iv_subDevice==view.getId()){
                if(curDivision == null){  //当前有子设备？
                    Toast.makeText(this,"当前没有子设备",Toast.LENGTH_SHORT).show();
                    return;
                }
                type = curDivision.num;
                reqFlag = Tools.getReqServiceFlag(this,type);
                rspFlag = Tools.getRspServiceFlag(this,type);
                if(curDivision.getParent()!=null && curDivision.getParent().getParent()!=null){
                    bundleChannel = ((DivisionModel)curDivision.getParent().getParent()).num -1;
                    bundleChannel = bundleChannel * 6 + 3 + ((DivisionModel)curDivision.getParent()).num;    //计算通道
                }
            }else if(R.id.rl_chConfig==view.getId()){
                // Ordinary rows map their service flag resource to a service number; flags already
                // came from the tag.
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setChconfig));
            }else if(R.id.rl_rated==view.getId()){
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setRatedc));
            }else if(R.id.rl_over_voltage==view.getId()){
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setOverVoltage));
            }else if(R.id.rl_below_voltage==view.getId()){
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setUnderVoltage));
            }else if(R.id.rl_over_current==view.getId()){
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setOverCurrent));
            }else if(R.id.rl_leakage==view.getId()){
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setLeakageCurrent));
            }else if(R.id.rl_temperature==view.getId()) {
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setTemperature));
            }else if(R.id.rl_overload ==view.getId()) {
                type = Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setOverload));
            }else{
                // Unknown views are logged and nothing is launched.
                Log.e("ParamSettingListActivity::onClick","错误的点击响应："+view.getClass().getName());
                return;
            }
            // Extras for ParamSettingItem2Activity; launching through the launcher routes its
            // result back to the callback above.
            Bundle options = new Bundle();     //就把options当作bundle就行了
            options.putString("productId", productId);
            options.putInt("channel",bundleChannel);
            // When no service number was resolved, the tap only logs an error.
            if(type!=null){
                options.putInt("type",type);
                options.putInt("qrInfoId",circuitBreaker.getId());
                options.putString("reqServiceFlag",reqFlag);
                options.putString("rspServiceFlag",rspFlag);
                Intent intent = new Intent(this, ParamSettingItem2Activity.class);
                intent.putExtras(options);
                launcher.launch(intent);
            }else{
                Log.e("ParamSettingListActivity onClick","type is null............");
            }
        }
    }
    /**
     * 初始化所有通道的参数设置值
     * @param channelBean   all模式中的ChannelBean
     * @param divisionModel 分类信息
     */
    private void initChannelParam(ChannelBean channelBean, DivisionModel divisionModel) {
        // serverIdentify is the request flag, the text before '|' in getServiceFlags; an unknown
        // number yields "" and so an empty identifier. The branches then copy the matching
        // ChannelBean fields; for ratedc the warn and act strings hold rated voltage and current
        // and actTm the rated voltage, for battery-car charging only checkEnable is set, and an
        // unmatched number leaves the other fields unchanged.
        divisionModel.serverIdentify = getServiceFlags(divisionModel.num).split("[|]")[0];
        if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setChconfig)).intValue()){
            //chconfig
            divisionModel.ccoid = channelBean.getCcoid_r();
            divisionModel.meterid = channelBean.getMeterid_r();
        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setRatedc)).intValue()){
            //ratedc
            divisionModel.warnThreshold_str = channelBean.getVol_rated_r();
            divisionModel.actThreshold_str = channelBean.getCur_rated_r();
            divisionModel.actTm = channelBean.getVol_rated();

        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setOverVoltage)).intValue()){
            //"过压报警阈值：",overvoltage
            divisionModel.checkEnable = channelBean.getOvervoltage_check_enable();
            divisionModel.warnThreshold_str = channelBean.getOverVoltage_warnValue_r();
            divisionModel.actThreshold_str = channelBean.getOverVoltage_actValue_r();
            divisionModel.actTm = channelBean.getOvervoltage_check_tm();
        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setUnderVoltage)).intValue()){
            //"欠压报警阈值：",undervoltage
            divisionModel.checkEnable = channelBean.getUndervoltage_check_enable();
            divisionModel.warnThreshold_str = channelBean.getUnderVoltage_warnValue_r();
            divisionModel.actThreshold_str = channelBean.getUnderVoltage_actValue_r();
            divisionModel.actTm = channelBean.getUndervoltage_check_tm();
        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setOverCurrent)).intValue()){
            //"过流报警阈值：",overcurrent
            divisionModel.checkEnable = channelBean.getOvercurrent_check_enable();
            divisionModel.warnThreshold_str = channelBean.getOverCurrent_warnValue_r();
            divisionModel.actThreshold_str = channelBean.getOverCurrent_actValue_r();
            divisionModel.actTm = channelBean.getOvercurrent_check_tm();

        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setLeakageCurrent)).intValue()){
            //"漏电流报警阈值：",leakagecurrent
            divisionModel.checkEnable = channelBean.getLeakagecurrent_check_enable();
            divisionModel.warnThreshold_str = channelBean.getLeakageCurrent_warnValue_r();
            divisionModel.actThreshold_str = channelBean.getLeakageCurrent_actValue_r();
            divisionModel.actTm = channelBean.getLeakagecurrent_check_tm();

        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setTemperature)).intValue()){
            //"温度配置：",temperature
            divisionModel.checkEnable = channelBean.getTemperature_check_enable();
            divisionModel.warnThreshold_str = channelBean.getTemperature_warnValue_r();
            divisionModel.actThreshold_str = channelBean.getTemperature_actValue_r();
            divisionModel.actTm = channelBean.getTemperature_check_tm();

        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setOverload)).intValue()){
            //"功率配置：",overload
            divisionModel.checkEnable = channelBean.getOverload_check_enable();
            divisionModel.warnThreshold_str = channelBean.getOverload_warnValue_r();
            divisionModel.actThreshold_str = channelBean.getOverload_actValue_r();
            divisionModel.actTm = channelBean.getOverload_check_tm();

        }else if(divisionModel.num == Tools.getServiceNumber(this,getResources().getString(R.string.PROPFLAG_setBatteryCarCharging)).intValue()){
            //"电池车充电功率配置"，batterycar_charging：只设置检测状态
            divisionModel.checkEnable = channelBean.getBatteryCarCharging_check_enable();
        }
    }

    /**
     * Row i of the name array and row i of the flag array describe the same service. Name row
     * tokens: [0] the service number key, [1] and [2] copied into the value, and an optional 7th
     * token that, when non-empty, limits the row to product ids it contains. For example name "12
     * X Y" with flags "a b" stores key 12 → "a|b X Y". Malformed rows throw inside the try and are
     * skipped; a repeated key replaces the earlier value.
     */
    private void initThresholdArray(){
        thresholdArray = new SparseArray();
        //读服务名称数组
        String[] array1 =  this.getResources().getStringArray(R.array.ParamServiceNameArray);//服务名称
        //读服务标识数组
        String[] array3 =  this.getResources().getStringArray(R.array.ParamServiceFlagArray);//服务标识
        //获取配置项index和阈值服务号的对应关系
        for (int i=0;i<array1.length;i++){
            if(array1[i].isEmpty()){
                continue;//跳过空项
            }
            String[] srv = array1[i].split(" ");
            try {
                if(srv.length>6 && !srv[6].isEmpty() && !srv[6].contains(productId)){
                    continue;//第7项限定了适用产品且不包含当前产品
                }
                String[] srv2 = array3[i].split(" ");
                thresholdArray.put(Integer.valueOf(srv[0]),srv2[0]+"|"+srv2[1]+" "+srv[1]+" "+srv[2]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan by key; returns the "req|rsp" part before the first space, or "" when the number
     * is not stored.
     */
    private String getServiceFlags(int serviceNumber) {
        for (int i = 0; i < thresholdArray.size(); i++) {
            if(thresholdArray.keyAt(i)==serviceNumber){
                String[] temp = thresholdArray.valueAt(i).toString().split(" ");
                return temp[0];
            }
        }
        return "";
    }

    /**
     * Rebuilds a three-level tree: group nodes (level 1) hold channel nodes (level 2), which hold
     * one parameter node (level 3) per stored service not excluded by notParams. Each parameter
     * node is filled from its ChannelBean by initChannelParam.
     */
    private void updateSubDeviceParam() {
        divisions = new ArrayList<>();
        // Entries whose request flag is one of these services are not added as parameter items.
        String overVoltage = Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)), underVoltage = Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage));
        // Flags are compared against the request flag, the part of each stored value before '|'.
        List<String> notParams = Arrays.asList(overVoltage, underVoltage, Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)),
                Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setTemperature)), Tools.getReqServiceFlag(this, getResources().getString(R.string.PROPFLAG_setOverload)));
        List<GroupBean> groupBeanLst= circuitBreaker.getGroupBeans();  //获取分组列表
        DivisionModel divisionGroup = null;
        for (GroupBean group : groupBeanLst){   //遍历分组
            // Groups with a null channel list are skipped; groups that end up with no channels are
            // not added either.
            if(group.getChannels()==null){
                continue;//排除empty
            }
            divisionGroup = new DivisionModel(getApplicationContext(),group.getId(),null,1);
            divisionGroup.num = group.getGroupNum();
            divisionGroup.name = group.getGroupName();
            divisionGroup.children = new ArrayList<>();
            DivisionModel groupItem,paramItem;
            boolean btn1=false,btn2=false;
            List<ChannelBean> channelBeanLst = group.getChannels();
            for (ChannelBean cb:channelBeanLst){//遍历通道
                groupItem = new DivisionModel(getApplicationContext(),cb.getId(),divisionGroup,2);
                groupItem.num = cb.getChannelNum();
                groupItem.name = cb.getChannelName();
                groupItem.children = new ArrayList<>();
                for (int i=0;i<thresholdArray.size();i++){
                    String flag = thresholdArray.valueAt(i).toString().split("[|]")[0];
                    if(notParams.contains(flag)){
                        continue;
                    }
                    if(flag.equals(overVoltage)){
                        if(btn1)
                            continue;
                        btn1 = true;
                    }
                    if(flag.equals(underVoltage)){
                        if(btn2)
                            continue;
                        btn2 = true;
                    }
                    // A parameter node keeps the channel number as its id, the service number as
                    // num and the full stored value string as its name.
                    paramItem = new DivisionModel(getApplicationContext(),cb.getChannelNum(),groupItem,3);
                    paramItem.num = thresholdArray.keyAt(i);
                    paramItem.name = thresholdArray.valueAt(i).toString();
                    initChannelParam(cb,paramItem);
                    groupItem.getChildren().add(paramItem);
                }
                if(null == divisionGroup.getChildren())
                    divisionGroup.children = new ArrayList<>();
                divisionGroup.getChildren().add(groupItem);
            }
            // Channels within each group are ordered by DivisionModelSort; groups keep the
            // record's order.
            if(null!=divisionGroup.getChildren())
                divisionGroup.getChildren().sort(new DivisionModelSort());
            if(null!=divisionGroup.getChildren() && divisionGroup.getChildren().size()>0){
                divisions.add(divisionGroup);
            }
        }
    }
}
