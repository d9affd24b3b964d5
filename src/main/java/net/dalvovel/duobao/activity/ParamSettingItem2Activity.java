/*
 * Shows and edits one parameter group of a circuit breaker or one of its sub-routes, sends it to
 * the device as a get or set command, and refreshes the form when the device answers. onCreate
 * resolves the breaker, the channel, the request and response services and the per-product channel
 * config from the intent extras and app config. It then lays out the form either from a
 * ParamConfigStruct (flushUI, driven by JSON view tags and reflection on the stored bean) or from
 * fixed per-service code (updateUI, setParamName, setParamUnit). A tap on get or set checks the
 * device state, builds the argument list with packageParam and hands it to the presenter; progress
 * arrives through rspCreateCommand and the EventBus handler onCommandResponse, which re-runs
 * updateUI on success. The progress bar doubles as the busy flag shared by onClick and both
 * response handlers, and the bus registration made at the end of onCreate is released in
 * onDestroy.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jp.widget.Decimal3Dot2PickerLayout;
import com.jp.widget.Decimal4Dot2PickerLayout;
import com.jp.widget.FourNumPickerLayout;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.ParamSettingListAdapter;
import net.dalvovel.duobao.databinding.ActivityParamSettingItem2Binding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.param.ParamConfigStruct;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;
import net.dalvovel.picker_view.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the back arrow and the get and set controls share one
 * onClick; the form state lives in the data-binding object and in the fields below, all filled in
 * onCreate before any UI work.
 */
public class ParamSettingItem2Activity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {
    /**
     * Created by DataBindingUtil.setContentView in onCreate; most methods below read or write
     * views through it, so they must not run before that call.
     */
    ActivityParamSettingItem2Binding binding;
    /**
     * Present when the caller passes a "configStruct" extra; its presence switches the screen to
     * the config-driven path (flushUI, getPrecision, getUI, getDecimal), and its absence to the
     * fixed per-service layout.
     */
    ParamConfigStruct paramConfigStruct;
    /**
     * channel selects the breaker itself or one of its sub-routes (see getSubRouteBean); both
     * values are read from the extras with getInt, which yields 0 when the key is missing.
     */
    Integer channel, type;
    String productId;
    /**
     * Read straight from the extras, or derived from the struct's server identify when a config
     * struct is given; they select serviceInfo and serviceInfoRsp.
     */
    String reqServiceFlag = null, rspServiceFlag = null;//服务标识，响应标识
    /**
     * Title text: the breaker's device name, extended in onCreate with the sub-route name when the
     * channel belongs to a sub-route.
     */
    StringBuilder deviceName;
    /**
     * Breaker looked up by the "qrInfoId" extra; its stored values fill the form, its first
     * closing plate's first NB device is the command target, and its id is handed back in
     * setResultDeal.
     */
    QRInfo_circuitBreaker circuitBreaker;
    /**
     * Channel names taken from the ChannelNameArray string resource.
     */
    List<String> CHANNEL_MAP;
    /**
     * Per-product route-channel config; packageParam reads its "exceptionCase_req" rules when the
     * channel is not one of the breaker's own channels.
     */
    Map routeChannelMap;
    /**
     * Services held by the main activity; getServiceInfoByFlag searches this list by service flag.
     */
    List<ServiceInfo> serviceInfoList;
    /**
     * serviceInfo describes the request sent by get and set; packageParam emits at most one value
     * per property, and a null serviceInfo makes packageParam return null with a toast.
     */
    ServiceInfo serviceInfo = null, serviceInfoRsp = null;
    /**
     * Channel numbers, as strings, that belong to the breaker itself, taken from the "ch" entry of
     * selfChannelMap split on '|'.
     */
    List<String> selfChannel;
    /**
     * Per-product self-channel config; this class reads its keys "broadcast", "ch" and
     * "exceptionCase_req".
     */
    Map selfChannelMap;
    /**
     * Channel value sent in place of the real channel when the broadcast box is checked and the
     * current channel equals it.
     */
    String broadCastChannel;
    /**
     * Passed as packageParam's type; onClick maps them to the "get" and "set" command names.
     */
    final int GET_FLAG = 1, SET_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CHANNEL_MAP = Arrays.asList(getResources().getStringArray(R.array.ChannelNameArray));
        Bundle bundle = getIntent().getExtras();
        // productId keys every AppConfigUtils lookup below; channel and type use getInt, so a
        // missing key gives 0.
        productId = bundle.getString("productId");
        channel = bundle.getInt("channel");
        type = bundle.getInt("type");
        // Depends on the application's main activity reference being set; the list is searched by
        // flag a few lines down.
        serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        // qrInfoId defaults to 0 and the lookup may yield null; deviceName is built only when a
        // breaker is found.
        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(bundle.getInt("qrInfoId", 0));
        if (circuitBreaker != null) {
            deviceName = new StringBuilder(circuitBreaker.getDeviceName());
            //次路名称
            SubRouteBean subRouteBean = getSubRouteBean(channel);
            // getSubRouteBean returns null when no sub-route carries this channel, so only
            // sub-route channels get the extra name part.
            if (subRouteBean != null) {
                //获取次路名称，优先取 “次路”->“主名”
                Map subRouteNames = AppConfigUtils.getInstance(this).getSubRouteNames(productId);
                // The sub-route names map is keyed by channel, and each value is a TreeMap whose
                // key 0 holds the primary name. Example: breaker "Box A", primary name "Pump",
                // bean name "P1" gives "Box A->Pump(P1)"; when the bean name equals the primary
                // name the bracketed part is left off.
                TreeMap treeMap = (TreeMap) subRouteNames.get(channel);
                deviceName.append("->" + treeMap.get(0));
                if (!Objects.equals(treeMap.get(0), subRouteBean.getName())) {
                    deviceName.append("(" + subRouteBean.getName() + ")");
                }
            }

        }

        // A null struct selects the fixed layout path, where both service flags come from the
        // extras with an empty default.
        paramConfigStruct = (ParamConfigStruct) bundle.get("configStruct");
        if (paramConfigStruct == null) {
            reqServiceFlag = bundle.getString("reqServiceFlag", "");
            rspServiceFlag = bundle.getString("rspServiceFlag", "");
        } else {
            // getServerIdentify is a numeric string parsed with Integer.valueOf, so a non-numeric
            // value throws here; the same number selects both the request and the response flag.
            reqServiceFlag = AppConfigUtils.getInstance(getApplicationContext()).getServerIdentify(productId, Integer.valueOf(paramConfigStruct.getServerIdentify()));
            rspServiceFlag = AppConfigUtils.getInstance(getApplicationContext()).getServerRspIdentify(productId, Integer.valueOf(paramConfigStruct.getServerIdentify()));
        }
        // Either may be null when no service carries the flag; later code tests serviceInfo before
        // reading it.
        serviceInfo = getServiceInfoByFlag(reqServiceFlag);
        serviceInfoRsp = getServiceInfoByFlag(rspServiceFlag);
        selfChannelMap = AppConfigUtils.getInstance(getApplicationContext()).getSelfChannel(productId);
        routeChannelMap = AppConfigUtils.getInstance(getApplicationContext()).getRouteChannel(productId);

        // Both casts expect string values in the config map; "ch" must be present or the split
        // below throws a NullPointerException.
        broadCastChannel = (String) selfChannelMap.get("broadcast");
        // The regex "[|]" splits on a literal pipe, whereas a bare "|" is an empty alternation
        // that splits between characters. Example: "1|2|3" gives ["1","2","3"].
        selfChannel = Arrays.asList(((String) selfChannelMap.get("ch")).split("[|]"));

        // Receives the extras bundle rather than savedInstanceState, and runs only after all
        // fields above are set.
        super.onCreate(bundle);

        // Every binding access below depends on this call; findViewById and the binding refer to
        // the same inflated view tree.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_param_setting_item_2);
        TextView textView = findViewById(R.id.tv_title);
        if (paramConfigStruct != null)
            textView.setText(paramConfigStruct.getName());
        // The broadcast box is disabled for direct input here; the code below manages only its
        // visibility and text colour.
        binding.cbBroadcast.setEnabled(false);
        binding.setDeviceName(deviceName.toString());

        // A channel listed in the self-channel config is the breaker's own: the channel row is
        // hidden and the broadcast box is offered only when the breaker has sub-routes, with green
        // text when checked and grey when not. Any other channel shows its number and hides the
        // broadcast box.
        if (selfChannel.contains("" + channel)) {
            binding.llChannel.setVisibility(View.GONE);
            if (circuitBreaker.getSubRouteBeans() == null || circuitBreaker.getSubRouteBeans().size() == 0) {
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

            binding.setChannel("" + channel);
            binding.cbBroadcast.setVisibility(View.GONE);
        }

        // updateUI runs before setParamName on the fixed path, so its llTime visibility checks see
        // the layout's initial state on this first pass and the setParamName result on later
        // refreshes. Exceptions are only printed, which can leave the form partly filled.
        try {
            //设置界面
            updateUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Without a struct both operations are allowed. The test is a case-insensitive substring
        // check, so "GET|Set" enables both buttons and "get" alone hides set; an empty or null
        // value disables both buttons instead of hiding them.
        String operate = paramConfigStruct != null ? paramConfigStruct.getOperate() : "get|set";
        if (operate == null || operate.isEmpty()) {
            //不可读也不可设置，不太可能出现，为了保险期间
            binding.tvGet.setEnabled(false);
            binding.tvSet.setEnabled(false);
        } else {
            if (operate.toLowerCase().contains("get")) {
                binding.tvGet.setOnClickListener(this);
            } else {
                binding.tvGet.setVisibility(View.GONE);
            }
            if (operate.toLowerCase().contains("set")) {
                binding.tvSet.setOnClickListener(this);
            } else {
                binding.tvSet.setVisibility(View.GONE);
            }
        }

        // Without a config struct, names and units come from the fixed layout.
        if (paramConfigStruct == null) {
            // These set slot titles, row and checkbox visibility and picker units; the config path
            // skips them because flushUI sets names and units per item.
            setParamName();
            setParamUnit();
        }


        //注册事件接收
        EventBus.getDefault().register(this);
    }

    /**
     * Reverse lookup: returns the first key whose value equals ch, compared as ints, or null when
     * none does. With duplicate values the winner depends on the map's iteration order, and a null
     * value in the map throws on unboxing.
     */
    private String getNameBych(Map<String, Integer> map, Integer ch) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry.getValue().intValue() == ch.intValue()) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of onCreate; without it the bus would keep a
        // reference to this activity and deliver responses to it after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The first back press (repeat count 0) records the result through onBackPressed; the
            // event is then still passed to the superclass.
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
        // Reuses the launching intent as the result data and adds the breaker id so the caller can
        // find the breaker again; result code 1 is returned for both the back arrow and the back
        // key.
        Intent intent = getIntent();
        intent.putExtra("qrInfoId", circuitBreaker.getId());
        setResult(1, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在主线程运行
    public void onCommandResponse(Map<String, Object> m) {
        // Expects the event map to hold productId, deviceId, result and resultCode; toString on a
        // missing key throws, and resultCode must be an Integer for the (int) cast.
        String productId = m.get("productId").toString();
        String deviceId = m.get("deviceId").toString();
        LinkedTreeMap<Object, Object> result = (LinkedTreeMap) m.get("result");
        int resultCode = (int) m.get("resultCode");
        //进度更新
        binding.progressbar.setProgress(resultCode);
        // Only events for the breaker's first closing plate's first NB device are handled; without
        // a closing plate list every event is ignored.
        if (circuitBreaker.getClosingPlateList() != null) {
            NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (!nbDevice.getProductId().toString().equals(productId) || !nbDevice.getDeviceId().equals(deviceId)) {
                return;
            }
        } else {
            return;
        }
        if (ResultCode.COMPLETED.getCode() == resultCode) {

            // A missing act_result counts as success (0). A present one may arrive from Gson as a
            // Double, so it is first formatted with the pattern "0": 0.0 gives "0" and 1.0 gives
            // "1", which Integer.valueOf then reads.
            Integer act_result = 0;
            if (!m.containsKey("act_result")) {
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0");
                act_result = Integer.valueOf(decimalFormat.format(m.get("act_result")));
            }
            // Success re-runs updateUI so the form shows the values now stored on the breaker;
            // failure leaves the form as it was.
            if (act_result == null || act_result != 0) {
                Utils.showTip(binding.tvTip, "*失败");
            } else {
                updateUI();
                Utils.showTip(binding.tvTip, "√完成");
            }
            // Only completion hides the bar; timeout and expiry keep it visible at the value set
            // above.
            binding.progressbar.setVisibility(View.INVISIBLE);
        } else if (ResultCode.TIMEOUT.getCode() == resultCode) {
            Utils.showTip(binding.tvTip, "*超时");
        } else if (ResultCode.EXPIRED.getCode() == resultCode) {
            Utils.showTip(binding.tvTip, "*失效");
        }
    }

    //创建presenter
    @Override
    protected BasePresenter createPresenter(String jtdlUri) {
        // The presenter is tied to the logged-in user id held by the application.
        return new HttpPresenter(this, jtdlUri, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void rspCreateCommand(Object data) {
        super.rspCreateCommand(data);
        System.out.println("指令下发响应：" + data.getClass().getSimpleName() + ", " + (data == null ? "null" : data.toString()));
        binding.progressbar.setProgress(1);//进度0时代表发送开始，进度1时代表发送完成
    }

    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
        // Only command-creation failures are toasted. substring drops the first 14 characters, the
        // length of "createCommand:", which removes that prefix when the message starts with it.
        if (baseResponse.getMsg().contains("createCommand:")) {
            Toast.makeText(this, baseResponse.getMsg().substring("createCommand:".length()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one path: device checks, set-only validation, the busy check, then a
        // command built by packageParam.
        if (v.getId() == R.id.tv_set || v.getId() == R.id.tv_get) {
            // Without a closing plate there is no device to address, so the click does nothing.
            if (circuitBreaker.getClosingPlateList() == null) return;
            NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
            Integer netStatus = nbDevice.getNetStatus();

            // A null net status is treated as not activated and status 2 as offline; any other
            // value lets the command through.
            if (netStatus == null) {
                Toast.makeText(this, "设备未激活", Toast.LENGTH_SHORT).show();
                return;
            }
            if (netStatus == 2) {
                Toast.makeText(this, "设备不在线", Toast.LENGTH_SHORT).show();
                return;
            }

            int FLAG;
            if (v.getId() == R.id.tv_set) {
                FLAG = SET_FLAG;
                // For the meter-id and channel-config services, set requires that the target
                // (sub-route or breaker) already holds a non-blank ccoid and meter id, as filled
                // by an earlier get, and that both input fields are non-empty.
                if (("set_meterid".equals(serviceInfo == null ? null : serviceInfo.getServiceFlag()))
                        || "set_chconfig".equals(serviceInfo == null ? null : serviceInfo.getServiceFlag())) {
                    //参数校验
                    SubRouteBean subRouteBean = getSubRouteBean(channel);
                    if (subRouteBean == null) {
                        if (circuitBreaker.getCcoid() == null || circuitBreaker.getCcoid().trim().isEmpty()
                                || circuitBreaker.getMeterid() == null || circuitBreaker.getMeterid().trim().isEmpty()) {
                            Toast.makeText(this, "请先读取参数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (subRouteBean.getCcoid() == null || subRouteBean.getCcoid().trim().isEmpty()
                                || subRouteBean.getMeterid() == null || subRouteBean.getMeterid().trim().isEmpty()) {
                            Toast.makeText(this, "请先读取参数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (binding.etCcoid.getText().toString().isEmpty() || binding.etMeterId.getText().toString().isEmpty()) {
                        Toast.makeText(this, "参数填写不完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                FLAG = GET_FLAG;
            }
            // The progress bar is the busy flag: a value strictly between 0 and its max means a
            // command is in flight. Both 0 (just sent) and max (finished) let a new command start.
            if (binding.progressbar.getProgress() != 0 && binding.progressbar.getProgress() < binding.progressbar.getMax()) {
                Toast.makeText(this, "等待设备响应", Toast.LENGTH_SHORT).show();
                return;
            }
            Utils.hideTip(binding.tvTip);
            binding.progressbar.setVisibility(View.VISIBLE);
            // 0 marks the start of sending; rspCreateCommand moves it to 1 and onCommandResponse
            // to the reported result code.
            binding.progressbar.setProgress(0);
            //通讯
            NBDevice nbDevice1 = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);

            // packageParam may return null with a toast when serviceInfo is null; the command call
            // is still made with that null list.
            presenter.createCommand(FLAG == GET_FLAG ? "get" : "set", serviceInfo, nbDevice1.getDeviceId(), null, packageParam(FLAG));


        } else if (v.getId() == R.id.iv_back) {
            // The back arrow records the same result as the back key before finishing.
            setResultDeal();
            finish();
        }

    }

    /**
     * Hides every direct LinearLayout child of llContent except the device, channel and control
     * rows, so flushUI can re-show only the rows its items match. Children that are not
     * LinearLayouts keep their visibility.
     */
    private void goneAllView() {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View view = binding.llContent.getChildAt(i);
            if (view.getId() == R.id.ll_device || view.getId() == R.id.ll_channel || view.getId() == R.id.ll_control) {
                continue;
            }
            if (view instanceof LinearLayout) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void updateUI() {
        // Values are read from the sub-route when the channel belongs to one, else from the
        // breaker itself.
        SubRouteBean subRouteBean = getSubRouteBean(channel);

        if (paramConfigStruct != null) {

            // All rows are hidden first, then each item for which flushUI returns a row turns that
            // row visible; an item that matches no row shows nothing.
            goneAllView();
            for (ParamConfigStruct.Item item : paramConfigStruct.getItemMap().values()) {
                LinearLayout linearLayout = flushUI(item, subRouteBean == null ? circuitBreaker : subRouteBean);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
            return;
        }else {
            //精度
            float[] fs = null;
            // The precision string holds '|'-separated factors; fs[0] scales warn values and fs[1]
            // act values. Example: "10|100" makes a stored 220 show as 2200 and a stored 5 as 500.
            // Without a string, five factors of 1 are used.
            String paramPrecision = serviceInfo != null ? Tools.getParamPrecision(this, serviceInfo.getServiceFlag()) : null;
            if (paramPrecision != null && !paramPrecision.isEmpty()) {
                String[] split = paramPrecision.split("[|]");
                fs = new float[split.length];
                for (int i = 0; i < split.length; i++) {
                    fs[i] = Float.valueOf(split[i]);
                }
            }
            if (fs == null)
                fs = new float[]{1, 1, 1, 1, 1};
            // Stays null unless the chosen service stores an enable bit set; only then are the two
            // enable checkboxes updated.
            Integer check_enable = null;
            // Meter-id and channel config share one form: the ccoid and meter-id editors are
            // filled from the store with the cursor placed at the end.
            if ("set_meterid".equals(reqServiceFlag) || "set_chconfig".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setChconfig)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                String ccoid, meterid;
                if (subRouteBean == null) {
                    ccoid = circuitBreaker.getCcoid();
                    meterid = circuitBreaker.getMeterid();
                } else {
                    ccoid = subRouteBean.getCcoid();
                    meterid = subRouteBean.getMeterid();
                }

                if (ccoid != null) {
                    binding.etCcoid.setText(ccoid);
                    binding.etCcoid.setSelection(ccoid.length());
                }
                if (meterid != null) {
                    binding.etMeterId.setText(meterid);
                    binding.etMeterId.setSelection(meterid.length());
                }

                // The editors are enabled only when both stored values are non-blank; otherwise
                // they are disabled with hints asking for a read first, matching the check onClick
                // makes before a set.
                if (subRouteBean == null) {
                    if (circuitBreaker.getCcoid() == null || circuitBreaker.getCcoid().trim().isEmpty()
                            || circuitBreaker.getMeterid() == null || circuitBreaker.getMeterid().trim().isEmpty()) {
                        binding.etCcoid.setEnabled(false);
                        binding.etMeterId.setEnabled(false);
                        binding.etCcoid.setHint("请先读取采集器地址");
                        binding.etMeterId.setHint("请先读取表号");
                    } else {
                        binding.etCcoid.setEnabled(true);
                        binding.etMeterId.setEnabled(true);
                    }
                } else {
                    if (subRouteBean.getCcoid() == null || subRouteBean.getCcoid().trim().isEmpty()
                            || subRouteBean.getMeterid() == null || subRouteBean.getMeterid().trim().isEmpty()) {
                        binding.etCcoid.setEnabled(false);
                        binding.etMeterId.setEnabled(false);
                        binding.etCcoid.setHint("请先读取采集器地址");
                        binding.etMeterId.setHint("请先读取表号");
                    } else {
                        binding.etCcoid.setEnabled(true);
                        binding.etMeterId.setEnabled(true);
                    }
                }


                // The enable checkbox row is hidden for address settings.
                binding.llEnable.setVisibility(View.GONE);
            } else if ("set_ratedc".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setRatedc)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                if (subRouteBean == null) {
                    if (circuitBreaker.getVol_rated() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (circuitBreaker.getVol_rated() * fs[0]));
                    if (circuitBreaker.getCur_rated() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (circuitBreaker.getCur_rated() * fs[1]));
                    if (circuitBreaker.getCur_rated() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(circuitBreaker.getCur_rated() / 1000);
                } else {
                    if (subRouteBean.getVol_rated() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (subRouteBean.getVol_rated() * fs[0]));
                    if (subRouteBean.getCur_rated() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (subRouteBean.getCur_rated() * fs[1]));
                    if (subRouteBean.getCur_rated() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(subRouteBean.getCur_rated() / 1000);
                }
                binding.llEnable.setVisibility(View.GONE);
                binding.llChConfigCcoid.setVisibility(View.GONE);
                binding.llChConfigMeterId.setVisibility(View.GONE);
            } else if ("set_over_voltage".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverVoltage)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                if (subRouteBean == null) {
                    if (circuitBreaker.getOvervoltage_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (circuitBreaker.getOvervoltage_warn_value() * fs[0]));
                    if (circuitBreaker.getOvervoltage_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (circuitBreaker.getOvervoltage_check_value() * fs[1]));
                    if (circuitBreaker.getOvervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(circuitBreaker.getOvervoltage_check_tm());
                    if (circuitBreaker.getOvervoltage_check_enable() != null)
                        check_enable = circuitBreaker.getOvervoltage_check_enable();
                } else {
                    if (subRouteBean.getOvervoltage_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (subRouteBean.getOvervoltage_warn_value() * fs[0]));
                    if (subRouteBean.getOvervoltage_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (subRouteBean.getOvervoltage_check_value() * fs[1]));
                    if (subRouteBean.getOvervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(subRouteBean.getOvervoltage_check_tm());
                    if (subRouteBean.getOvervoltage_check_enable() != null)
                        check_enable = subRouteBean.getOvervoltage_check_enable();
                }
                binding.llChConfigCcoid.setVisibility(View.GONE);
                binding.llChConfigMeterId.setVisibility(View.GONE);
            } else if ("set_under_voltage".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setUnderVoltage)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                if (subRouteBean == null) {
                    if (circuitBreaker.getUndervoltage_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (circuitBreaker.getUndervoltage_warn_value() * fs[0]));
                    if (circuitBreaker.getUndervoltage_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (circuitBreaker.getUndervoltage_check_value() * fs[1]));
                    if (circuitBreaker.getUndervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(circuitBreaker.getUndervoltage_check_tm());
                    if (circuitBreaker.getUndervoltage_check_enable() != null)
                        check_enable = circuitBreaker.getUndervoltage_check_enable();
                } else {
                    if (subRouteBean.getUndervoltage_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (subRouteBean.getUndervoltage_warn_value() * fs[0]));
                    if (subRouteBean.getUndervoltage_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (subRouteBean.getUndervoltage_check_value() * fs[1]));
                    if (subRouteBean.getUndervoltage_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(subRouteBean.getUndervoltage_check_tm());
                    if (subRouteBean.getUndervoltage_check_enable() != null)
                        check_enable = subRouteBean.getUndervoltage_check_enable();
                }
                binding.llChConfigCcoid.setVisibility(View.GONE);
                binding.llChConfigMeterId.setVisibility(View.GONE);
            } else if ("set_over_current".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setOverCurrent)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                if (subRouteBean == null) {
                    if (circuitBreaker.getOvercurrent_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (circuitBreaker.getOvercurrent_warn_value() * fs[0]));
                    if (circuitBreaker.getOvercurrent_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (circuitBreaker.getOvercurrent_check_value() * fs[1]));
                    if (circuitBreaker.getOvercurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(circuitBreaker.getOvercurrent_check_tm());
                    if (circuitBreaker.getOvercurrent_check_enable() != null)
                        check_enable = circuitBreaker.getOvercurrent_check_enable();
                } else {
                    if (subRouteBean.getOvercurrent_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (subRouteBean.getOvercurrent_warn_value() * fs[0]));
                    if (subRouteBean.getOvercurrent_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (subRouteBean.getOvercurrent_check_value() * fs[1]));
                    if (subRouteBean.getOvercurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(subRouteBean.getOvercurrent_check_tm());
                    if (subRouteBean.getOvercurrent_check_enable() != null)
                        check_enable = subRouteBean.getOvercurrent_check_enable();
                }
                binding.llChConfigCcoid.setVisibility(View.GONE);
                binding.llChConfigMeterId.setVisibility(View.GONE);
            } else if ("set_leakage_current".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setLeakageCurrent)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                if (subRouteBean == null) {
                    if (circuitBreaker.getLeakagecurrent_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue(circuitBreaker.getLeakagecurrent_warn_value());
                    if (circuitBreaker.getLeakagecurrent_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue(circuitBreaker.getLeakagecurrent_check_value());
                    if (circuitBreaker.getLeakagecurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(circuitBreaker.getLeakagecurrent_check_tm());
                    if (circuitBreaker.getLeakagecurrent_check_enable() != null)
                        check_enable = circuitBreaker.getLeakagecurrent_check_enable();
                } else {
                    if (subRouteBean.getLeakagecurrent_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue(subRouteBean.getLeakagecurrent_warn_value());
                    if (subRouteBean.getLeakagecurrent_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue(subRouteBean.getLeakagecurrent_check_value());
                    if (subRouteBean.getLeakagecurrent_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(subRouteBean.getLeakagecurrent_check_tm());
                    if (subRouteBean.getLeakagecurrent_check_enable() != null)
                        check_enable = subRouteBean.getLeakagecurrent_check_enable();
                }
                binding.llChConfigCcoid.setVisibility(View.GONE);
                binding.llChConfigMeterId.setVisibility(View.GONE);
            } else if ("set_temperature".equals(reqServiceFlag)) {
                if (paramConfigStruct == null)
                    ((TextView) findViewById(R.id.tv_title)).setText(Tools.getServiceName(this, getResources().getString(R.string.PROPFLAG_setTemperature)));
                else ((TextView) findViewById(R.id.tv_title)).setText(paramConfigStruct.getName());
                if (subRouteBean == null) {
                    if (circuitBreaker.getTemperature_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (circuitBreaker.getTemperature_warn_value() * fs[0]));
                    if (circuitBreaker.getTemperature_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (circuitBreaker.getTemperature_check_value() * fs[1]));
                    if (circuitBreaker.getTemperature_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(circuitBreaker.getTemperature_check_tm());
                    if (circuitBreaker.getTemperature_check_enable() != null)
                        check_enable = circuitBreaker.getTemperature_check_enable();
                } else {
                    if (subRouteBean.getTemperature_warn_value() != null)
                        binding.fourNumPickerWarnThreshold.setValue((int) (subRouteBean.getTemperature_warn_value() * fs[0]));
                    if (subRouteBean.getTemperature_check_value() != null)
                        binding.fourNumPickerActThreshold.setValue((int) (subRouteBean.getTemperature_check_value() * fs[1]));
                    if (subRouteBean.getTemperature_check_tm() != null && binding.llTime.getVisibility() == View.VISIBLE)
                        binding.fourNumPickerActTime.setValue(subRouteBean.getTemperature_check_tm());
                    if (subRouteBean.getTemperature_check_enable() != null)
                        check_enable = subRouteBean.getTemperature_check_enable();
                }
                binding.llChConfigCcoid.setVisibility(View.GONE);
                binding.llChConfigMeterId.setVisibility(View.GONE);
            }
            // Each checkbox mirrors one bit of check_enable, at the position given by the integer
            // resource. Example: with position 1, check_enable 2 (binary 10) checks the box and 1
            // leaves it unchecked.
            if (check_enable != null) {
                if ((check_enable & (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                    binding.cbWarnEnable.setChecked(true);
                } else {
                    binding.cbWarnEnable.setChecked(false);
                }
                if ((check_enable & (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                    binding.cbActEnable.setChecked(true);
                } else {
                    binding.cbActEnable.setChecked(false);
                }
            }
        }
    }

    /**
     * Finds the row in llContent that displays item, fills it from store and returns it, or
     * returns null. Views are matched by JSON tags: a tag whose "title" equals the item's property
     * (case-insensitive) marks the title view, and a view whose class name contains the item's ui
     * name and whose "tag" equals the item's tag is a value view. The value is read by reflection
     * from the field named by tableField, or by property when tableField is null.
     */
    private <T> LinearLayout flushUI(ParamConfigStruct.Item item, T store) {
        String tag = item.getTag();
        // Items without a tag match no row; a non-numeric tag throws NumberFormatException from
        // Integer.valueOf.
        if (tag == null || tag.isEmpty()) return null;
        Integer gi = Integer.valueOf(tag);
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View itemView = binding.llContent.getChildAt(i);
            // Only direct LinearLayout rows other than the device and channel rows are scanned;
            // the field, value and title view found so far are reset for each row.
            if (itemView.getId() == R.id.ll_device || itemView.getId() == R.id.ll_channel || !(itemView instanceof LinearLayout))
                continue;

            LinearLayout linearLayout = (LinearLayout) itemView;
            Map<Integer, View> igs = null;
            Field propField = null;
            Object result = null;
            View itemTitle = null;
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                View subView = linearLayout.getChildAt(j);
                Map tagMap1 = null;
                // Exact class-name match, so LinearLayout subclasses are handled as leaf views
                // further down. A nested LinearLayout holds sub-fields matched by ui name and
                // "index" rather than by "tag".
                if (subView.getClass().getSimpleName().equals(LinearLayout.class.getSimpleName())) {
                    if (subView.getId() == R.id.ll_control) continue;
                    for (int k = 0; k < ((LinearLayout) subView).getChildCount(); k++) {
                        View subView2 = ((LinearLayout) subView).getChildAt(k);
                        try {
                            // Gson yields null for a null tag; a tag that is not a String throws
                            // ClassCastException, which is caught and the view skipped.
                            tagMap1 = new Gson().fromJson((String) subView2.getTag(), Map.class);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            continue;
                        }
                        if (tagMap1 != null && tagMap1.containsKey("title")) {
                            if (tagMap1.get("title").toString().toLowerCase().equals(item.getProperty().toLowerCase())) {
                                itemTitle = subView2;
                            }
                            continue;
                        }
                        // The contains test already covers the equals test; for example ui
                        // "pickerlayout" matches FourNumPickerLayout.
                        if (!subView2.getClass().getSimpleName().toLowerCase().contains(item.getUi().toLowerCase())
                                && !subView2.getClass().getSimpleName().toLowerCase().equals(item.getUi().toLowerCase())) {
                            continue;
                        }
                        if (tagMap1 == null || tagMap1.containsKey("title")) {
                            continue;
                        }
                        try {
                            // The field is read once per row and the value reused for every
                            // sub-view in it.
                            if (propField == null) {
                                propField = store.getClass().getDeclaredField(item.getTableField() == null ? item.getProperty() : item.getTableField());
                                propField.setAccessible(true);
                                result = propField.get(store);
                            }

                            System.out.println(item.getName() + ": " + (result == null ? "null" : result.toString() + " " + result.getClass().getSimpleName()));
                            // Integer fields are scaled by the item's precision and the picker
                            // gets the truncated int. Example: 2205 with precision 0.1 gives about
                            // 220.5, shown as 220.
                            if (result instanceof Integer) {
                                Double param = null;
                                if (result != null) {
                                    param = ((Integer) result) * item.getPrecision();
                                }
                                switch (item.getUi().toLowerCase()) {

                                    case "pickerlayout":
                                        if (param != null)
                                            ((FourNumPickerLayout) subView2).setValue(param.intValue());
                                        ((FourNumPickerLayout) subView2).setUnit(item.getUnit());
                                        break;
                                    case "edittext":
                                        subView2.setEnabled(false);
                                        ((EditText) subView2).setHint("请先读取" + item.getName());
                                        break;
                                    case "textview":
                                        break;
                                    default:
                                }
                                if (itemTitle != null && itemTitle instanceof TextView) {
                                    ((TextView) itemTitle).setText(item.getName());
                                }
                            } else if (result instanceof String) {
                                //字符串拆解
                                String s = (String) result;
                                // Text fields are split into labelled parts. Each group key found
                                // in s is collected with its position; the sub-view's "index"
                                // picks the n-th found group, counted in group-map order. After
                                // sorting by position, that group's value runs from the end of its
                                // key to the next key's start (trimmed), or to the end of s
                                // (untrimmed). Example: s "A:1 B:2", keys "A:" and "B:", index
                                // "1": B at 4 is last, value "2".
                                if (s != null && !s.isEmpty()) {
                                    Collection<ParamConfigStruct.Group> groups = item.getGroupMap().values();
                                    List<ParamSettingListAdapter.MyData> list = new ArrayList<>();
                                    int i1 = 0;
                                    ParamSettingListAdapter.MyData last = null;
                                    for (ParamConfigStruct.Group group : groups) {
                                        int j1 = s.indexOf(group.getKey());
                                        if (j1 < 0) continue;
                                        // The sub-view's "index" must be a JSON string; a numeric
                                        // index comes back as Double and the cast throws, which
                                        // the catch below absorbs.
                                        String idx = (String) tagMap1.get("index");
                                        if (Integer.valueOf(idx) == i1) {
                                            ParamSettingListAdapter.MyData data = new ParamSettingListAdapter.MyData(j1, group.getName(), group.getKey());
                                            list.add(data);
                                            last = data;
                                        } else {
                                            list.add(new ParamSettingListAdapter.MyData(j1, group.getName(), group.getKey()));
                                        }
                                        i1++;
                                    }

                                    if (last != null) {
                                        Collections.sort(list, new Comparator<ParamSettingListAdapter.MyData>() {
                                            @Override
                                            public int compare(ParamSettingListAdapter.MyData o1, ParamSettingListAdapter.MyData o2) {
                                                return o1.getPos() - o2.getPos();
                                            }
                                        });
                                        for (int i2 = 0; i2 < list.size(); i2++) {
                                            if (last.getPos() == list.get(i2).getPos()) {
                                                String value;
                                                if (i2 != list.size() - 1) {
                                                    value = s.substring(last.getPos() + last.getKey().length(), list.get(i2 + 1).getPos()).trim();
                                                } else {
                                                    value = s.substring(last.getPos() + last.getKey().length());
                                                }
                                                ((TextView) itemTitle).setText(last.getName());
                                                ((TextView) subView2).setText(value);
                                                // The row is shown here directly; this nested branch
                                                // does not return the row, so updateUI's visibility
                                                // step does not apply to it.
                                                linearLayout.setVisibility(View.VISIBLE);
                                            }

                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Nested rows end here; matching goes on with the next child of the outer row.
                    continue;
                }
                try {
                    // Direct children go through the same tag parsing; a parse failure skips the
                    // view.
                    tagMap1 = new Gson().fromJson((String) subView.getTag(), Map.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    continue;
                }
                if (tagMap1 != null && tagMap1.containsKey("title")) {
                    if (tagMap1.get("title").toString().toLowerCase().equals(item.getProperty().toLowerCase())) {
                        itemTitle = subView;
                    }
                    continue;
                }
                if (!subView.getClass().getSimpleName().toLowerCase().contains(item.getUi().toLowerCase())
                        && !subView.getClass().getSimpleName().toLowerCase().equals(item.getUi().toLowerCase())) {
                    continue;
                }
                // Value views need a "tag" entry, and it must be a JSON string such as
                // {"tag":"3"}; the cast and parse on the next test sit outside any try.
                if (tagMap1 == null || !tagMap1.containsKey("tag")) {
                    continue;
                }
                if (gi.intValue() != Integer.valueOf((String) tagMap1.get("tag")).intValue()) {
                    continue;
                }
                try {
                    if (propField == null) {
                        propField = store.getClass().getDeclaredField(item.getTableField() == null ? item.getProperty() : item.getTableField());
                        propField.setAccessible(true);
                        result = propField.get(store);
                    }

                    System.out.println(item.getName() + ": " + (result == null ? "null" : result.toString() + " " + result.getClass().getSimpleName()));
                    Double param = null;


                    // The ui name selects how the value is shown. Check boxes and radio buttons
                    // are only collected by "index" for the bit pass after the loop; pickers get
                    // the scaled value and the item's unit; edit texts are disabled with a hint to
                    // read first.
                    switch (item.getUi().toLowerCase()) {
                        case "checkbox":
                        case "radiobutton":
                            if (tagMap1.containsKey("index")) {
                                if (igs == null) {
                                    igs = new HashMap<>();
                                }

                                igs.put(Integer.valueOf(tagMap1.get("index").toString()), subView);
                            }
                            continue;
                        case "fournumpickerlayout":
                            if (result != null) {
                                param = ((Integer) result) * item.getPrecision();
                            }
                            if (param != null)
                                ((FourNumPickerLayout) subView).setValue(param.intValue());
                            ((FourNumPickerLayout) subView).setUnit(item.getUnit());
                            break;
                        case "decimal3dot2pickerlayout":
                            if (result != null) {
                                // Decimal pickers parse the value's text as a float before
                                // scaling, so numeric fields of any boxed type work. Example: 2205
                                // with precision 0.01 gives about 22.05.
                                param = Float.valueOf(result.toString()) * item.getPrecision();
                            }
                            if (param != null)
                                ((Decimal3Dot2PickerLayout) subView).setValue(param.floatValue());
                            ((Decimal3Dot2PickerLayout) subView).setUnit(item.getUnit());
                            break;
                        case "decimal4dot2pickerlayout":
                            if (result != null) {
                                param = Float.valueOf(result.toString()) * item.getPrecision();
                            }
                            if (param != null)
                                ((Decimal4Dot2PickerLayout) subView).setValue(param.floatValue());
                            ((Decimal4Dot2PickerLayout) subView).setUnit(item.getUnit());
                            break;
                        case "edittext":
                            subView.setEnabled(false);
                            ((EditText) subView).setHint("请先读取" + item.getName());
                            break;
                        case "textview":
                            break;
                        default:
                    }
                    if (itemTitle != null && itemTitle instanceof TextView) {
                        ((TextView) itemTitle).setText(item.getName());
                    }
                    // The first matching value view returns its row at once, so later views in
                    // that row are not filled.
                    return linearLayout;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Collected boxes each show one bit of the stored Integer: the group whose index
            // equals the box's index names it and makes it visible, and that bit of the value sets
            // its state. Example: value 5 (binary 101) checks boxes 0 and 2 and clears box 1.
            // Boxes without a matching group are hidden.
            if (igs != null) {
                for (Integer integer : igs.keySet()) {
                    int visible = View.GONE;
                    for (ParamConfigStruct.Group group : item.getGroupMap().values()) {

                        if (!group.getIndex().equals("" + integer)) continue;
                        ((CheckBox) igs.get(integer)).setText(group.getName());
                        visible = View.VISIBLE;
                        if (result != null) {
                            if (((((Integer) result) >> integer) & 0x01) != 0) {
                                ((CheckBox) igs.get(integer)).setChecked(true);
                            } else {
                                ((CheckBox) igs.get(integer)).setChecked(false);
                            }
                        }
                        break;
                    }
                    igs.get(integer).setVisibility(visible);
                }
                return linearLayout;

            }
        }
        // No row in llContent matched the item.
        return null;
    }

    /**
     * paramName holds six space-separated slots: warn title, act title, time title, warn enable,
     * act enable, smart-leakage enable. "null" hides a slot, and the first three also set the row
     * titles. Example: "告警阀值 null null 告警 null null" shows only the warn row and the warn
     * checkbox.
     */
    private void setParamName() {//修正参数名称
        String paramName = null;
        if ("set_meterid".equals(reqServiceFlag) || "set_chconfig".equals(reqServiceFlag)) {
            paramName = "null null null null null null";
        } else if ("set_ratedc".equals(reqServiceFlag)) {
            // Channels up to 3 show rated voltage and current; higher channels show only current.
            paramName = (channel <= 3 ? "额定电压 额定电流 null null null null" : "null 额定电流 null null null null");
        } else if ("set_over_voltage".equals(reqServiceFlag) || "set_under_voltage".equals(reqServiceFlag)) {
            paramName = "null null null 告警 跳闸 null";
        } else if ("set_over_current".equals(reqServiceFlag)) {
            paramName = "告警阀值 跳闸阀值 null 告警 跳闸 null";
        } else if ("set_leakage_current".equals(reqServiceFlag)) {
            paramName = "告警阀值 null null 告警 null null";
        } else if ("set_temperature".equals(reqServiceFlag)) {
            paramName = "告警阀值 跳闸阀值 动作时间 告警 跳闸 null";
        } else {
            //柔性走这个
            String getChannelNumber = getResources().getString(R.string.PROPFLAG_setBatteryCarCharging);
            // Other services leave paramName null. The resource string needs a numeric second
            // word, or split and parseInt throw here.
            String[] split = getChannelNumber.split(" ");
            int ch = Integer.parseInt(split[1]);
        }
        if (paramName != null) {
            String[] params = paramName.split(" ");
            binding.titleWarnValue.setText("null".equals(params[0]) ? "" : params[0]);
            binding.titleCheckValue.setText("null".equals(params[1]) ? "" : params[1]);
            binding.titleCheckTm.setText("null".equals(params[2]) ? "" : params[2]);
        }
        // Each slot is re-split from paramName. With paramName null the three rows resolve to GONE
        // but the three checkboxes to VISIBLE, because their test looks for "null" rather than for
        // a present name.
        binding.llWarnThreshold.setVisibility((paramName != null && !"null".equals(paramName.split(" ")[0])) ? View.VISIBLE : View.GONE);
        binding.llActThreshold.setVisibility((paramName != null && !"null".equals(paramName.split(" ")[1])) ? View.VISIBLE : View.GONE);
        binding.llTime.setVisibility((paramName != null && !"null".equals(paramName.split(" ")[2])) ? View.VISIBLE : View.GONE);
        binding.cbWarnEnable.setVisibility((paramName != null && "null".equals(paramName.split(" ")[3])) ? View.GONE : View.VISIBLE);
        binding.cbActEnable.setVisibility((paramName != null && "null".equals(paramName.split(" ")[4])) ? View.GONE : View.VISIBLE);
        binding.cbSmartLeakageEnable.setVisibility((paramName != null && "null".equals(paramName.split(" ")[5])) ? View.GONE : View.VISIBLE);
        // The binding receives the raw string, null included.
        binding.setParamName(paramName);
    }

    /**
     * Sets picker units by service: volts, amps, milliamps or degrees Celsius; meter id and
     * channel config set none. The time picker always shows milliseconds.
     */
    private void setParamUnit() {//修正参数单位
        if ("set_meterid".equals(reqServiceFlag) || "set_chconfig".equals(reqServiceFlag)) {
        } else if ("set_ratedc".equals(reqServiceFlag)) {
            binding.fourNumPickerWarnThreshold.setUnit("V");
            binding.fourNumPickerActThreshold.setUnit("A");
        } else if ("set_over_voltage".equals(reqServiceFlag) || "set_under_voltage".equals(reqServiceFlag)) {
            binding.fourNumPickerWarnThreshold.setUnit("V");
            binding.fourNumPickerActThreshold.setUnit("V");
        } else if ("set_over_current".equals(reqServiceFlag)) {
            binding.fourNumPickerWarnThreshold.setUnit("A");
            binding.fourNumPickerActThreshold.setUnit("A");
        } else if ("set_leakage_current".equals(reqServiceFlag)) {
            binding.fourNumPickerWarnThreshold.setUnit("mA");
            binding.fourNumPickerActThreshold.setUnit("mA");
        } else if ("set_temperature".equals(reqServiceFlag)) {
            binding.fourNumPickerWarnThreshold.setUnit("℃");
            binding.fourNumPickerActThreshold.setUnit("℃");
        }
        binding.fourNumPickerActTime.setUnit("ms");
    }

    /**
     * Packs one channel entry as "channel[,ccoid][,meterid];", leaving out empty fields. Example:
     * channel 5, ccoid "12" and an empty meter id give "5,12;". The inputs are the same for each
     * call, so broadcast entries repeat the same addresses.
     */
    StringBuilder chConfigPack(Integer subCh) {

        StringBuilder stringBuilder = new StringBuilder("" + subCh);
        if (!binding.etCcoid.getText().toString().isEmpty())
            stringBuilder.append("," + binding.etCcoid.getText().toString());
        if (!binding.etMeterId.getText().toString().isEmpty())
            stringBuilder.append("," + binding.etMeterId.getText().toString());


        stringBuilder.append(";");
        return stringBuilder;
    }


    /**
     * Returns the precision of the first item with this property, or 1 when none matches or the
     * map is empty; paramConfigStruct must be non-null.
     */
    private float getPrecision(String propertyFlag) {
        if (paramConfigStruct.getItemMap() == null || paramConfigStruct.getItemMap().size() == 0)
            return 1;
        for (ParamConfigStruct.Item item : paramConfigStruct.getItemMap().values()) {
            if (item.getProperty().equals(propertyFlag)) {
                return item.getPrecision().floatValue();
            }
        }
        return 1;
    }

    /**
     * Returns the ui name of the first item with this property, or null; packageParam treats null
     * as no input for that property and sends "0". paramConfigStruct must be non-null.
     */
    private String getUI(String property) {
        if (paramConfigStruct.getItemMap() == null || paramConfigStruct.getItemMap().size() == 0)
            return null;
        for (ParamConfigStruct.Item item : paramConfigStruct.getItemMap().values()) {
            if (item.getProperty().equals(property)) {
                return item.getUi();
            }
        }
        return null;
    }

    /**
     * Returns the decimal count of the first item with this property, or null when none matches;
     * paramConfigStruct must be non-null.
     */
    private Integer getDecimal(String property) {
        if (paramConfigStruct.getItemMap() == null || paramConfigStruct.getItemMap().size() == 0)
            return null;
        for (ParamConfigStruct.Item item : paramConfigStruct.getItemMap().values()) {
            if (item.getProperty().equals(property)) {
                return item.getDecimal();
            }
        }
        return null;
    }

    /**
     * Builds the command arguments for serviceInfo as at most one string per property, in property
     * order; get mostly sends "0" while set reads the form. Channel config differs and sends one
     * packed string. type is GET_FLAG or SET_FLAG.
     */
    private List packageParam(Integer type) {
        if (serviceInfo == null) {
            Toast.makeText(this, "暂不支持", Toast.LENGTH_SHORT).show();
            return null;
        }

        List list = new ArrayList();
        // Channel config packs the current channel, then, when the channel has no sub-route and
        // broadcast is checked, every channel of every group.
        if ("set_chconfig".equals(serviceInfo == null ? null : serviceInfo.getServiceFlag())) {//包装几路几地址，表号
            StringBuilder stringBuilder = new StringBuilder();
            SubRouteBean subRouteBean = getSubRouteBean(channel);
            stringBuilder.append(chConfigPack(channel));
            if (subRouteBean == null && binding.cbBroadcast.isChecked()) {

                for (GroupBean groupBean : circuitBreaker.getGroupBeans()) {
                    List<ChannelBean> channels = groupBean.getChannels();
                    for (ChannelBean channelBean : channels) {
                        // Group channels use ch = (group - 1) * 6 + 3 + channel. Example: group 2,
                        // channel 1 gives 10.
                        int ch = (groupBean.getGroupNum() - 1) * 6 + 3 + channelBean.getChannelNum();
                        stringBuilder.append(chConfigPack(ch));
                    }
                }
            }
            list.add(stringBuilder.toString());
        } else {
            // Precision factors apply only on the fixed path; get uses "1|1", and its value slots
            // send "0" in any case.
            String paramPrecision = null;
            if (paramConfigStruct == null) {
                if (type == SET_FLAG) {
                    paramPrecision = serviceInfo != null ? Tools.getParamPrecision(this, serviceInfo.getServiceFlag()) : "1|1";
                } else {
                    paramPrecision = "1|1";
                }
            }


            if (serviceInfo != null) {
                // 一旦有属性按例外规则填入，后续属性不再按常规填入
                boolean addItem = false;
                // Each property first tries the exception rules; a property they handle is not
                // filled by the regular branches.
                for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
                    LinkedTreeMap map = null;
                    // Self channels take rules from the self-channel config, other channels from
                    // the route-channel config.
                    if (selfChannel.contains("" + channel)) {
                        map = (LinkedTreeMap) selfChannelMap.get("exceptionCase_req");
                    } else {
                        map = (LinkedTreeMap) routeChannelMap.get("exceptionCase_req");
                    }
                    if (map != null) {
                        for (Object o : map.values()) {
                            LinkedTreeMap<String, Object> rules = (LinkedTreeMap) o;
                            // A rule's serverIdentify reads "flag|ch|ch..."; a rule without a
                            // channel list is reported and skipped. The first rule whose flag
                            // equals the service and whose list holds the channel is applied, and
                            // the rule loop stops there even when that rule has no key for this
                            // property.
                            String[] serverIdentifies = rules.get("serverIdentify").toString().split("[|]");
                            if (serverIdentifies.length < 2) {
                                //参数非法
                                Toast.makeText(this, "参数配置有误", Toast.LENGTH_SHORT).show();
                                Log.e(this.getClass().getSimpleName(), "参数配置有误");
                                continue;
                            }
                            List<String> channels = new ArrayList<>();
                            for (int i = 1; i < serverIdentifies.length; i++) {
                                channels.add(serverIdentifies[i]);
                            }
                            if (serverIdentifies[0].equals(serviceInfo.getServiceFlag()) && channels.contains("" + channel)) {
                                SubRouteBean subRouteBean = getSubRouteBean(channel);
                                Object store = subRouteBean == null ? circuitBreaker : subRouteBean;
                                for (Object key : rules.keySet()) {
                                    if (propertyInfo.getPropertyFlag().equals(key)) {
                                        Object value = null;
                                        // Integer properties add the rule value as an offset to
                                        // the store's field of the same name. Example: stored 5
                                        // and rule value "10" send "15". When the field lookup
                                        // fails and the key is "ch", the offset is added to the
                                        // channel instead; if no value results nothing is added,
                                        // and the regular branches fill the property unless an
                                        // earlier property already set addItem.
                                        if ("integer".equals(propertyInfo.getDataType())) {
                                            try {

                                                Field declaredField = store.getClass().getDeclaredField(key.toString());
                                                declaredField.setAccessible(true);
                                                value = ((Integer) declaredField.get(store) + Integer.valueOf((String) rules.get(key)));

                                            } catch (Exception e) {
                                                Log.e(this.getClass().getSimpleName(), "出错了：" + key.toString() + " " + e.getMessage());
                                            }
                                            if (value == null && "ch".equals(key.toString())) {
                                                value = (channel + Integer.valueOf((String) rules.get(key)));
                                            }
                                            if (value == null) break;
                                            list.add("" + value);
                                        } else {
                                            // Other data types send the rule's text as it is.
                                            list.add((String) rules.get(key));
                                        }
                                        addItem = true;
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    if (!addItem) {
                        // ui is null when no config item names the property; the input branches
                        // below then send "0".
                        String ui = getUI(propertyInfo.getPropertyFlag());//ui
                        if ("ch".equals(propertyInfo.getPropertyFlag())) {
                            // A get on the meter-id service sends 8000 plus the channel, so 4
                            // becomes 8004; when the channel is the broadcast channel and the box
                            // is checked, the broadcast value is sent instead.
                            int ch = channel;
                            if (type == 1 && "set_meterid".equals(serviceInfo.getServiceFlag())) {//备案
                                ch = 8000 + ch;
                            }
                            if (broadCastChannel.equals("" + channel) && binding.cbBroadcast.isChecked()) {
                                list.add(broadCastChannel);
                            } else
                                list.add(ch + "");
                        } else if (getResources().getString(R.string.CCOID).equals(propertyInfo.getPropertyFlag())) {
                            // ccoid and meter id come from the editors only for a set of a
                            // property the config shows; otherwise "0" is sent.
                            if (type == SET_FLAG && ui != null) {

                                list.add(binding.etCcoid.getText().toString());
                            } else
                                list.add("0");
                        } else if (getResources().getString(R.string.MeterID).equals(propertyInfo.getPropertyFlag())) {
                            if (type == SET_FLAG && ui != null) {
                                list.add(binding.etMeterId.getText().toString());
                            } else
                                list.add("0");
                        } else if (getResources().getString(R.string.WARN_VAL).equals(propertyInfo.getPropertyFlag())) {
                            if (type == SET_FLAG && ui != null) {
                                // With a config struct the picker value is divided by the
                                // precision and rounded by DecimalFormat("0"), which rounds half
                                // to even. Example: 220 with precision 0.1 sends "2200". The
                                // picker is chosen by comparing ui with each picker's class name,
                                // and a ui matching none of them adds nothing.
                                if (paramConfigStruct != null) {
                                    float precision = getPrecision(propertyInfo.getPropertyFlag());
                                    if ((ui.toLowerCase().equals(binding.fourNumPickerWarnThreshold.getClass().getSimpleName().toLowerCase()))) {
                                        DecimalFormat decimalFormat = new DecimalFormat("0");
                                        list.add(decimalFormat.format(binding.fourNumPickerWarnThreshold.getValue() / precision));
                                    } else if ((ui.toLowerCase().equals(binding.decimal3Dot2Picker.getClass().getSimpleName().toLowerCase()))) {
                                        DecimalFormat decimalFormat = new DecimalFormat("0");
                                        list.add(decimalFormat.format(binding.decimal3Dot2Picker.getValue() / precision));
                                    } else if ((ui.toLowerCase().equals(binding.decimal4Dot2Picker.getClass().getSimpleName().toLowerCase()))) {
                                        DecimalFormat decimalFormat = new DecimalFormat("0");
                                        list.add(decimalFormat.format(binding.decimal4Dot2Picker.getValue() / precision));
                                    }
                                } else {
                                    // On the fixed path the value is divided by the integer in
                                    // precision slot 0, slot 1 for the act value. Example: 2200
                                    // with "10|100" sends 220.
                                    String[] res = paramPrecision.split("[|]");
                                    list.add(String.valueOf((binding.fourNumPickerWarnThreshold.getValue() / Integer.valueOf(res[0]))));
                                }
                            } else list.add("0");
                        } else if (getResources().getString(R.string.ACT_VAL).equals(propertyInfo.getPropertyFlag())) {
                            if (type == SET_FLAG && ui != null) {
                                if (paramConfigStruct != null) {
                                    float precision = getPrecision(propertyInfo.getPropertyFlag());
                                    DecimalFormat decimalFormat = new DecimalFormat("0");
                                    // In config mode the act value comes from the four-digit act
                                    // picker whatever ui names.
                                    list.add(decimalFormat.format(binding.fourNumPickerActThreshold.getValue() / precision));
                                } else {
                                    String[] res = paramPrecision.split("[|]");
                                    list.add(String.valueOf((binding.fourNumPickerActThreshold.getValue() / Integer.valueOf(res[1]))));
                                }
                            } else list.add("0");
                        } else if (getResources().getString(R.string.ACT_TIME).equals(propertyInfo.getPropertyFlag())) {
                            // The time is sent only when its row is visible; a hidden row sends
                            // "0".
                            if (type == SET_FLAG && ui != null && binding.llTime.getVisibility() == View.VISIBLE) {
                                list.add(String.valueOf(binding.fourNumPickerActTime.getValue()));
                            } else list.add("0");
                        } else if (getResources().getString(R.string.ENABLE).equals(propertyInfo.getPropertyFlag())) {
                            // The enable bit set is built only for set; get sends 0.
                            Integer value = 0;
                            if (type == SET_FLAG) {
                                if (paramConfigStruct != null) {
                                    for (ParamConfigStruct.Item item : paramConfigStruct.getItemMap().values()) {
                                        if ("check_enable".equals(item.getProperty())) {
                                            try {
                                                // Starting bits come from the breaker's field for a
                                                // self channel, or from the sub-route whose ch
                                                // equals the channel; a missing value becomes 0, and
                                                // reflection errors are only printed.
                                                if (item.getTableField() == null) {
                                                    // no stored field: the bits start from zero
                                                } else if (selfChannel != null && selfChannel.contains("" + channel)) {
                                                    Field declaredField = circuitBreaker.getClass().getDeclaredField(item.getTableField());
                                                    declaredField.setAccessible(true);
                                                    Integer integer = (Integer) declaredField.get(circuitBreaker);
                                                    value = integer;
                                                } else {
                                                    for (SubRouteBean subRouteBean : circuitBreaker.getSubRouteBeans()) {
                                                        if (subRouteBean.getCh().intValue() == channel.intValue()) {
                                                            Field declaredField = subRouteBean.getClass().getDeclaredField(item.getTableField());
                                                            declaredField.setAccessible(true);
                                                            Integer integer = (Integer) declaredField.get(subRouteBean);
                                                            value = integer;
                                                            break;
                                                        }
                                                    }
                                                }
                                                value = value == null ? 0 : value;

                                                // Each group's checkbox then sets or clears its own
                                                // bit, keeping stored bits that no box maps to.
                                                // Example: stored 6 (binary 110), group 1 unchecked
                                                // gives 4, then group 0 checked gives 5.
                                                Collection<ParamConfigStruct.Group> groupCollection = item.getGroupMap().values();
                                                for (ParamConfigStruct.Group group : groupCollection) {
                                                    CheckBox checkBox = null;

                                                    // Each enable checkbox carries a JSON tag whose
                                                    // "index" is matched against the group index. A
                                                    // checkbox with no tag matches no group.
                                                    if (tagIndexEquals(binding.cbWarnEnable, group.getIndex())) {
                                                        checkBox = binding.cbWarnEnable;
                                                    } else if (tagIndexEquals(binding.cbActEnable, group.getIndex())) {
                                                        checkBox = binding.cbActEnable;
                                                    } else if (tagIndexEquals(binding.cbSmartLeakageEnable, group.getIndex())) {
                                                        checkBox = binding.cbSmartLeakageEnable;
                                                    }
                                                    if (checkBox == null) continue;
                                                    if (checkBox.isChecked()) {
                                                        value = value | (1 << Integer.valueOf(group.getIndex()));
                                                    } else {
                                                        value = value & (~(1 << Integer.valueOf(group.getIndex())));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                } else {
                                    // The fixed path starts from 0 and sets one bit per checked
                                    // box, at the positions given by the integer resources.
                                    value = 0;
                                    if (binding.cbWarnEnable.isChecked()) {
                                        value = value | (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                                    }
                                    if (binding.cbActEnable.isChecked()) {
                                        value = value | (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                                    }
                                    if (binding.cbSmartLeakageEnable.isChecked()) {
                                        value = value | (1 << getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                                    }
                                }
                            }
                            // The list can be shorter than the property list, since a property
                            // matching none of the known flags adds nothing.
                            list.add(value.toString());
                        }
                    }
                }
            }
        }
        // The presenter receives these strings as the command's parameters in this order.
        return list;
    }


    /**
     * Finds the sub-route whose ch equals the given channel, or returns null when the channel is
     * the breaker itself. getCh() is unboxed for the == test, so a sub-route with a null ch
     * throws; a null sub-route list returns null.
     */
    private SubRouteBean getSubRouteBean(int channel) {
        if (circuitBreaker.getSubRouteBeans() == null) return null;
        for (SubRouteBean subRouteBean : circuitBreaker.getSubRouteBeans()) {
            // The int parameter unboxes the Integer channel field at each call site, so a null
            // channel throws before the search starts.
            if (subRouteBean.getCh() == channel) {
                return subRouteBean;
            }
        }
        return null;
    }

    /**
     * True when the view's JSON tag has an "index" equal to the given string. Gson reads JSON
     * numbers as Double, so only a string index such as {"index":"1"} can match; a tag that is not
     * a String throws ClassCastException.
     */
    private boolean tagIndexEquals(View view, String index) {
        Map tagMap = new Gson().fromJson((String) view.getTag(), Map.class);
        return tagMap != null && Objects.equals(tagMap.get("index"), index);
    }

    /**
     * Linear search for the first service with this flag; a null or unknown flag gives null, and a
     * service whose own flag is null throws.
     */
    private ServiceInfo getServiceInfoByFlag(String reqServiceFlag) {
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(reqServiceFlag)) {
                return serviceInfo;
            }
        }
        return null;
    }

}
