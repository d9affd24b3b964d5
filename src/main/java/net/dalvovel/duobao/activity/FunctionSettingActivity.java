/*
 * Shows a two-column grid of function options for one circuit breaker, or for one of its
 * sub-channels, and sends "set" and "get" commands for them through the presenter. onCreate turns
 * the intent extras into service definitions, adapter items and a fieldMap that says which breaker
 * or channel fields supply the arguments of each set command. Every command goes to the first NB
 * device of the breaker's first closing plate, and that same id filters the replies. Command
 * results arrive as EventBus events on the main thread. Completed results are written back into
 * the breaker or channel object by reflection, and then the grid is refreshed.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lombok.Data;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FunctionOptionItemAdapter;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionSettingActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    QRInfo_circuitBreaker circuitBreaker;
    ChannelBean channelBean;
    GroupBean groupBean;

    RecyclerView recyclerView;
    List<FunctionOptionItemAdapter.DataStruct> datas;
    FunctionOptionItemAdapter adapter;

    /**
     * Keyed by the function's display name, which is the text after "|" in the first token of an
     * item. onSetFunc looks entries up with getFuncName(), so the two keys must agree.
     */
    Map<String, FieldInfo> fieldMap = new HashMap<>();
    /**
     * Channel labels from resources, indexed by channel - 4, so index 0 labels channel 4.
     */
    List<String> CHANNEL_MAP;
    List<ServiceInfo> serviceInfoList;
    /**
     * Stays null and is passed as the time-to-live of every command created here.
     */
    Long TTL;

    /**
     * Channel index from the extras. Values of 3 and below refer to the breaker itself, both for
     * the title label and when replies are applied.
     */
    Integer channel;
    String productId;

    @Override
    protected void onCreate(Bundle bundle) {
        CHANNEL_MAP = Arrays.asList(this.getResources().getStringArray(R.array.ChannelNameArray));
        TTL = null;
        Bundle extras = getIntent().getExtras();
        productId = extras.getString("productId");
        // Falls back to id 0 when the extras carry no qrInfoId.
        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(extras.getInt("qrInfoId", 0));

        String serviceInfoListStr = extras.getString("serviceInfoList");
        // The list is built only when the extra is not the literal text "null". Otherwise
        // serviceInfoList stays null and getServiceInfoByFlag returns null for every flag.
        if (!"null".equals(serviceInfoListStr)) {
            // Gson parses an untyped List into maps, so each map is written back to JSON and
            // parsed again as a ServiceInfo to get typed objects.
            List<Map> mapList = new Gson().fromJson(serviceInfoListStr, List.class);
            serviceInfoList = new ArrayList<>();
            for (Map map : mapList) {
                serviceInfoList.add(new Gson().fromJson(new Gson().toJson(map), ServiceInfo.class));
            }
        }

        channel = extras.getInt("channel");
        // Channels from 4 up come in groups of six. For example, channel 4 gives group 1, channel
        // 1; channel 9 gives group 1, channel 6; channel 10 gives group 2, channel 1. Channel 3
        // gives (-1)/6 = 0, because Java integer division truncates, so it searches group 1 for
        // channel 0.
        if (channel >= 3) {
            int groupNumber = (channel - 4) / 6 + 1;
            int channelNumber = channel - (groupNumber - 1) * 6 - 3;
            List<GroupBean> groupBeans = circuitBreaker.getGroupBeans();
            label :
            for (GroupBean groupBean : groupBeans) {
                if (groupBean.getGroupNum() == groupNumber) {
                    this.groupBean = groupBean;
                    List<ChannelBean> channelBeans = groupBean.getChannels();
                    for (ChannelBean channelBean : channelBeans) {
                        if (channelBean.getChannelNum() == channelNumber) {
                            this.channelBean = channelBean;
                            break label;
                        }
                    }
                    // only the first group with a matching number is searched
                    break label;
                }
            }
        }

        // Each item is space-separated: "flag|name typeFlags number prop*field|prop*field". For
        // example, "sw|Switch 1|0 2 a*b|c*d" gives funcName "Switch", type "1|0", number 2 and
        // propertyMap {a=b, c=d}.
        String functionListStr = extras.getString("functionItems");
        List<String> functionList = new Gson().fromJson(functionListStr, List.class);
        datas = new ArrayList<>();
        fieldMap = new HashMap<>();
        for (int i = 0; i < functionList.size(); i++) {
            String funcItem = functionList.get(i);
            String[] split = funcItem.split(" ");
            String[] flagNames = split[0].split("[|]");
            String typeName = null;
            String[] property = null;

            if (split.length > 1) {
                typeName = split[1];
            }
            if (split.length > 3) {
                property = split[3].split("[|]");
            }

            ServiceInfo serviceInfo = getServiceInfoByFlag(flagNames[0]);
            // The display name is the explicit name after "|" if one is given, otherwise the
            // matched service's name, otherwise the bare flag.
            String funcName = flagNames.length > 1 ? flagNames[1] : serviceInfo == null ? flagNames[0] : serviceInfo.getServiceName();
            try {
                String type = null;
                if (split.length > 3) {
                    type = split[3];
                }
                // An item whose third token is missing or not an integer throws here and is left
                // out of the grid. Its fieldMap entry below is still built.
                datas.add(new FunctionOptionItemAdapter.DataStruct(funcName, Integer.valueOf(split[2]), type, serviceInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (property != null) {
                FieldInfo fieldInfo = new FieldInfo();
                fieldInfo.setServiceFlag(flagNames[0]);
                fieldInfo.setPropertyMap(new HashMap<>());
                fieldInfo.setType(typeName);
                for (String s : property) {
                    fieldInfo.getPropertyMap().put(s.split("[*]")[0], s.split("[*]")[1]);
                }
                fieldMap.put(flagNames[1], fieldInfo);
            }
        }

        // The fields above are prepared before the base class's onCreate runs, and that call
        // receives the intent extras rather than saved state.
        super.onCreate(extras);
        setContentView(R.layout.activity_function_setting);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_state = findViewById(R.id.tv_subTitle);
        TextView tv_deviceName = findViewById(R.id.tv_deviceName);
        tv_title.setText(circuitBreaker.getDeviceName());
        // Channel 3 is labelled as the device itself even though a channelBean may have been found
        // for it.
        if (channel <= 3) {
            tv_deviceName.setText(getResources().getString(R.string.ownDevice));
        } else {
            tv_deviceName.setText(CHANNEL_MAP.get(channel - 4) + "：" + channelBean.getChannelName());
        }
        tv_state.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the channel when one was found, and the whole breaker otherwise.
        if (channelBean == null) {
            adapter = new FunctionOptionItemAdapter(getSupportFragmentManager(), datas, circuitBreaker);
        } else {
            adapter = new FunctionOptionItemAdapter(getSupportFragmentManager(), datas, channelBean);
        }
        adapter.setListener(new FunctionOptionItemAdapter.FunctionItemListener() {
            @Override
            public void onOpenFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 开启 " + dataStruct.getFuncName());
                // Open and close only log. When the item has no ServiceInfo they also show a
                // toast, and in no case do they send a command.
                if (dataStruct.getObj() == null || !(dataStruct.getObj() instanceof ServiceInfo)) {
                    Toast.makeText(FunctionSettingActivity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCloseFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 关闭 " + dataStruct.getFuncName());
                if (dataStruct.getObj() == null || !(dataStruct.getObj() instanceof ServiceInfo)) {
                    Toast.makeText(FunctionSettingActivity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSetFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 设置 " + dataStruct.getFuncName() + "\n");
                if (dataStruct.getObj() == null || !(dataStruct.getObj() instanceof ServiceInfo)) {
                    Toast.makeText(FunctionSettingActivity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                ServiceInfo serviceInfo = (ServiceInfo) dataStruct.getObj();
                List<String> args = new ArrayList<>();
                // Arguments follow the order of the service's properties. "ch" gets the channel
                // index, properties with no mapped field get "0", and mapped ones get the current
                // value of that field.
                for (PropertyInfo p : serviceInfo.getProperties()) {
                    try {
                        if ("ch".equals(p.getPropertyFlag())) {
                            args.add(channel + "");
                            continue;
                        }
                        FieldInfo fieldInfo = fieldMap.get(dataStruct.getFuncName());
                        String fieldName = fieldInfo.getPropertyMap().get(p.getPropertyFlag());
                        if (fieldName == null) {
                            args.add("0");
                        } else {
                            // The type is "x|y": a non-zero x reads from circuitBreaker, and a
                            // non-zero y reads from channelBean, overriding x. For example, "1|1"
                            // reads from the channel.
                            String[] split = fieldInfo.getType().split("[|]");
                            Object obj = null;
                            if (Integer.valueOf(split[0]) != 0) {
                                obj = circuitBreaker;
                            }
                            if (Integer.valueOf(split[1]) != 0) {
                                obj = channelBean;
                            }
                            if (obj != null) {
                                // getDeclaredField looks only at fields declared on the object's
                                // own class, and setAccessible lets private fields be read.
                                Field field = obj.getClass().getDeclaredField(fieldName);
                                field.setAccessible(true);
                                Object o = field.get(obj);
                                // A field holding null is sent as "0", the same as an unmapped
                                // property.
                                if (o == null) {
                                    args.add("0");
                                } else {
                                    args.add(o + "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The target device id is taken from the same path that rspCreateCommand and
                // onCommandResponse use to filter replies.
                presenter.createCommand("set", serviceInfo, circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, args);
            }

            @Override
            public void onGetFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 获取 " + dataStruct.getFuncName() + "\n");
                if (dataStruct.getObj() == null || !(dataStruct.getObj() instanceof ServiceInfo)) {
                    Toast.makeText(FunctionSettingActivity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                ServiceInfo serviceInfo = (ServiceInfo) dataStruct.getObj();
                List<String> args = new ArrayList<>();
                // A get command only needs the channel. Every other property is given the
                // placeholder "0".
                for (PropertyInfo p : serviceInfo.getProperties()) {
                    if ("ch".equals(p.getPropertyFlag())) {
                        args.add(channel + "");
                    } else {
                        args.add("0");
                    }
                }
                presenter.createCommand("get", serviceInfo, circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, args);
            }
        });
        recyclerView.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    private void test() {
        Integer rated_check_enable = channelBean.getRated_check_enable();
        channelBean.setRated_check_enable((rated_check_enable + 1) % 4);

        DeviceCommandRspMsg rspMsg = new DeviceCommandRspMsg<>();
        rspMsg.setDeviceId("71ebe481b4164c43a161a655cd5bb703");
        LinkedTreeMap<String, Object> result = new LinkedTreeMap<>();
        result.put("resultCode", "COMPLETED");
        LinkedTreeMap<String, Object> resultDetail = new LinkedTreeMap<>();
        resultDetail.put("ch", 4d);
        resultDetail.put("act_result", 0d);
        resultDetail.put("vol_rated", 1d);
        resultDetail.put("cur_rated", 1d);
        resultDetail.put("rated_check_enable", channelBean.getRated_check_enable());
        result.put("resultDetail", resultDetail);
        rspMsg.setResult(result);

        EventBus.getDefault().post(rspMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call at the end of onCreate, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter(String url) {
        // The presenter is bound to the logged-in user's id, held by the application object.
        return new HttpPresenter(this, url, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) finish();
    }

    @Override
    public void rspCreateCommand(Object rsp) {
        super.rspCreateCommand(rsp);
        // A toast appears only for a CreateCommandRspResult aimed at this breaker's device. Every
        // response is logged, whatever its type.
        if (rsp instanceof CreateCommandRspResult) {
            CreateCommandRspResult res = (CreateCommandRspResult) rsp;
            if (!res.getResult().getDeviceId().equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId()))
                return;
            Toast.makeText(this, "指令已发送", Toast.LENGTH_SHORT).show();
        }
        Log.e("FunctionSettingActivity", "rspCreateCommand: " + rsp.toString());
    }

    @Override
    public void failure(BaseResponse response) {
        super.failure(response);
        if (response.getMsg() == null) return;
        // Shows the text after the first colon. For example, "createCommand:timeout" shows
        // "timeout". Messages without this marker are left to the base class's failure handler.
        if (response.getMsg().contains("createCommand:")) {
            int index = response.getMsg().indexOf(":") + 1;
            Toast.makeText(this, response.getMsg().substring(index), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commandDetailMsg(CommandDetail msg) {
        Log.e("FunctionSettingActivity", "commandDetailMsg: " + msg.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(DeviceCommandRspMsg msg) {
        Log.e("FunctionSettingActivity", "onCommandResponse：" + msg.toString());
        if (!msg.getDeviceId().equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId()))
            return;
        Object resultObj = msg.getResult();
        // Gson stores untyped JSON objects as LinkedTreeMap, so the result is read as one.
        LinkedTreeMap result = (LinkedTreeMap) resultObj;
        Object resultCodeObj = result.get("resultCode");
        ResultCode resultCode = ResultCode.getByName(resultCodeObj.toString());
        // SENT needs no action. TIMEOUT and EXPIRED show a failure toast. Only COMPLETED carries
        // values to apply.
        if (ResultCode.SENT.getCode() == resultCode.getCode()) {

        } else if (ResultCode.TIMEOUT.getCode() == resultCode.getCode() ||
                ResultCode.EXPIRED.getCode() == resultCode.getCode()) {
            Toast.makeText(this, "指令失败", Toast.LENGTH_SHORT).show();
        } else if (ResultCode.COMPLETED.getCode() == resultCode.getCode()) {
            Object resultDetail = result.get("resultDetail");
            if (resultDetail instanceof LinkedTreeMap) {
                LinkedTreeMap map = (LinkedTreeMap) resultDetail;
                Object actResult0 = map.get("act_result");
                if (actResult0 != null) {
                    // Gson turns untyped JSON numbers into Double, and DecimalFormat("0") rounds
                    // to whole-number text. For example, 0.0 becomes "0" and then 0.
                    Integer actResult = Integer.valueOf(new DecimalFormat("0").format(actResult0));
                    if (actResult == 0) {
                        Object chObj = map.get("ch");
                        // Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can
                        // parse the text. For example, 4.0 becomes "4.0", then 4.
                        Integer ch = Double.valueOf(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(chObj)).intValue();
                        Set<String> set = map.keySet();
                        for (String key : set) {
                            if ("ch".equals(key) || "act_result".equals(key))
                                continue;
                            try {
                                // Every key other than ch and act_result names a field to update.
                                // A missing field throws inside this try, so only that key is
                                // skipped and the others are still applied.
                                Object obj = ch <= 3 ? circuitBreaker : channelBean;
                                Field field = obj.getClass().getDeclaredField(key);
                                field.setAccessible(true);
                                // Only Integer fields are assigned, using the rounded value.
                                // Fields of other types are just logged with their type and the
                                // incoming value.
                                if (field.getType() == Integer.class) {
                                    field.set(obj, Integer.parseInt(new DecimalFormat("0").format(map.get(key))));
                                } else {
                                    Log.e("FunctionSettingActivity", "给" + field.getName() + "字段赋值：" + field.getType().getName() + ", 结果：" + map.get(key).getClass().getName() + ", " + map.get(key));
                                }
                                // For a sub-channel the same value is also copied into the field
                                // named key + "_r". For example, rated_check_enable is mirrored
                                // into rated_check_enable_r.
                                if (ch > 3) {
                                    field = channelBean.getClass().getDeclaredField(key + "_r");
                                    field.setAccessible(true);
                                    if (field.getType() == Integer.class) {
                                        field.set(channelBean, Integer.parseInt(new DecimalFormat("0").format(map.get(key))));
                                    } else {
                                        Log.e("FunctionSettingActivity", "给" + field.getName() + "字段赋值：" + field.getType().getName() + ", 结果：" + map.get(key).getClass().getName() + ", " + map.get(key));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Rebinds the grid so items show the values just written into the breaker
                        // or channel.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(this, "指令完成", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "指令出错了，错误码：" + actResult, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponseMap(Map map) {
        Log.e("FunctionSettingActivity", "onCommandResponseMap: " + new Gson().toJson(map));
        Object deviceId = map.get("deviceId");
        if (deviceId != null) {
            String deviceId0 = deviceId.toString();

            if (!deviceId0.equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId()))
                return;

        }

    }

    /**
     * Linear search that returns the first service whose flag matches exactly. It returns null
     * when the list was never built or nothing matches.
     */
    private ServiceInfo getServiceInfoByFlag(String flag) {
        if (serviceInfoList == null)
            return null;
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(flag))
                return serviceInfo;
        }
        return null;
    }

    @Data
    private class FieldInfo {
        String func;
        String serviceFlag;
        /**
         * Maps a service property flag to the name of the field that supplies its value.
         */
        Map<String, String> propertyMap;
        /**
         * Holds the "x|y" flags that choose whether the breaker or the channel supplies the
         * property values.
         */
        String type;
    }
}
