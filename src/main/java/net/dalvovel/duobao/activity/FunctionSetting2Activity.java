/*
 * Shows a two-column grid of settable functions for one channel of a circuit-breaker device and
 * sends "set" and "get" commands for them. onCreate resolves the device, the channel and, for
 * channels outside the device's own list, the matching sub-route, then builds the option list from
 * either remote config or a JSON list in the intent. Command parameters are read by reflection
 * from the sub-route bean when present, otherwise from the breaker itself. Command results arrive
 * over EventBus and are written back into the same beans by field name, after which the grid is
 * refreshed.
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
import java.util.TreeMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FunctionOptionItemAdapter;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lombok.Data;

/**
 * Fields are declared at the end of the class; subRouteBean, circuitBreaker, channel and listCh
 * are shared by the item listener, the parameter builders and the EventBus handlers.
 */
public class FunctionSetting2Activity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CHANNEL_MAP = Arrays.asList(getResources().getStringArray(R.array.ChannelNameArray));

        Bundle bundle = getIntent().getExtras();

        // The numeric product id is turned into a string because every config lookup is keyed by
        // it and remote entries match it against pipe-separated id lists.
        productId = ((JtdlApplication) getApplication()).mMainActivity.getProductId() + "";
        // A missing qrInfoId falls back to 0; circuitBreaker is dereferenced unconditionally
        // below, so the lookup must yield a device.
        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(bundle.getInt("qrInfoId", 0));
        channel = bundle.getInt("channel");
        serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        subRouteNames = AppConfigUtils.getInstance(this).getSubRouteNames(productId);

        // The device's own channels come as one pipe-separated string, e.g. "1|2" gives ["1","2"];
        // channel is compared as text, so channel 2 counts as own and channel 5 does not.
        listCh = Arrays.asList(((String) AppConfigUtils.getInstance(this).getSelfChannel(productId).get("ch")).split("[|]"));

        // Only a non-own channel looks for a sub-route, and the first one whose ch matches wins;
        // if none matches, subRouteBean stays null and the breaker becomes the reflection target
        // everywhere.
        if (!listCh.contains(channel + "")) {
            if (circuitBreaker.getSubRouteBeans() != null) {
                for (SubRouteBean subRouteBean : circuitBreaker.getSubRouteBeans()) {
                    if (subRouteBean.getCh().intValue() == channel.intValue()) {
                        this.subRouteBean = subRouteBean;
                        break;
                    }
                }
            }
        }

        // The same TTL is passed with every command this screen creates.
        TTL = AppConfigUtils.getInstance(getApplicationContext()).getTTL(productId);

        // datas must be filled before the adapter is built further down.
        if (from.equals(LOCAL))
            getDatasFromLocal(bundle);
        else if (from.equals(REMOTE))
            getDatasFromRemote();

        super.onCreate(bundle);
        setContentView(R.layout.activity_function_setting2);

        TextView tv_name = findViewById(R.id.tv_title);
        TextView tv_channelName = findViewById(R.id.tv_subTitle);
        TextView tv_deviceName = findViewById(R.id.tv_deviceName);
        tv_name.setText(circuitBreaker.getDeviceName());

        //是否为设备自身通道
        if (listCh.contains(channel + "")) {
            tv_deviceName.setText(getResources().getString(R.string.ownDevice));
        } else if (subRouteBean != null) {
            // This branch runs only when the lookup above found a sub-route for a non-own channel.
            if (subRouteBean.getName() == null) {
                // With no sub-route name, a label is set only when b_nPhase is true; otherwise the
                // layout's default text stays.
                if (subRouteBean.getB_nPhase() != null && subRouteBean.getB_nPhase())
                    tv_deviceName.setText(getResources().getString(R.string.subChannel));
            } else {
                // subRouteNames is keyed by channel, and inner key 0 supplies the prefix placed
                // before the sub-route's own name.
                tv_deviceName.setText(subRouteNames.get(channel).get(0) + "：" + subRouteBean.getName());
            }
        }
        tv_channelName.setVisibility(View.GONE);

        findViewById(R.id.iv_back).setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the same bean the parameters are read from, so field updates made
        // by onCommandResponse show up after a refresh.
        if (subRouteBean == null)
            adapter = new FunctionOptionItemAdapter(getSupportFragmentManager(), datas, circuitBreaker);
        else
            adapter = new FunctionOptionItemAdapter(getSupportFragmentManager(), datas, subRouteBean);
        adapter.setListener(new FunctionOptionItemAdapter.FunctionItemListener() {
            @Override
            public void onOpenFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 开启 " + data.getFuncName());
                if (data.getObj() != null && data.getObj() instanceof ServiceInfo) {

                } else {
                    // Reached when the option has no ServiceInfo, i.e. its service flag was not
                    // found on the device.
                    Toast.makeText(FunctionSetting2Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCloseFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 关闭 " + data.getFuncName());

                if (data.getObj() != null && data.getObj() instanceof ServiceInfo) {

                } else {
                    Toast.makeText(FunctionSetting2Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSetFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 设置 " + data.getFuncName() + "\n");

                if (data.getObj() != null && data.getObj() instanceof ServiceInfo) {
                    ServiceInfo serviceInfo = (ServiceInfo) data.getObj();
                    String paramString;
                    List<String> param = new ArrayList<>();
                    Object object;
                    Field field;

                    // One parameter is added per service property, in property order. A property
                    // whose lookup throws adds "0", so param never shortens.
                    for (PropertyInfo info : serviceInfo.getProperties()) {
                        try {
                            paramString = null;
                            // The local builder yields null only when a table field was found but
                            // could not be read; the remote one also yields null when no item
                            // matches the property.
                            if (from.equals(LOCAL)) paramString = getCommandParamFromLocal(data, info);
                            else if (from.equals(REMOTE)) paramString = getCommandParamFromRemote(data, info);
                            if (paramString != null) {
                                param.add(paramString);
                            } else if (("smartLeakageProtect".equals(data.getFunction()) || "leakageTripping".equals(data.getFunction())) && "warn_value".equals(info.getPropertyFlag())) {
                                object = (subRouteBean == null) ? circuitBreaker : subRouteBean;
                                field = object.getClass().getDeclaredField("leakagecurrent_warn_value");
                                field.setAccessible(true);
                                param.add(field.get(object).toString());
                            } else {
                                param.add("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            param.add("0");
                        }
                    }
                    // Commands always target the first NB device of the first closing plate; the
                    // response handlers filter on this same id.
                    presenter.createCommand("set", serviceInfo, circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, param);
                } else {
                    Toast.makeText(FunctionSetting2Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetFunc(FunctionOptionItemAdapter.DataStruct data) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 获取 " + data.getFuncName() + "\n");

                if (data.getObj() != null && data.getObj() instanceof ServiceInfo) {
                    ServiceInfo serviceInfo = (ServiceInfo) data.getObj();

                    List<String> param = new ArrayList<>();
                    for (PropertyInfo info : serviceInfo.getProperties()) {
                        // A get command carries only the channel; all other properties are sent as
                        // "0".
                        if ("ch".equals(info.getPropertyFlag())) {
                            // Private-mode queries offset the channel by 8000, so channel 3 is
                            // sent as "8003".
                            if ("set_privatemode".equals(serviceInfo.getServiceFlag()))
                                param.add((channel + 8000) + "");
                            else
                                param.add(channel + "");
                        } else {
                            param.add("0");
                        }
                    }
                    presenter.createCommand("get", serviceInfo, circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, param);
                } else {
                    Toast.makeText(FunctionSetting2Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    /**
     * Returns "0" when the property has no mapped table field, the channel for "ch", and otherwise
     * the field's value as text, e.g. an Integer 5 gives "5".
     */
    private String getCommandParamFromLocal(FunctionOptionItemAdapter.DataStruct data, PropertyInfo info) {
        String paramString = "0";
        if ("ch".equals(info.getPropertyFlag())) {
            paramString = channel + "";
        } else {
            String tableField = null;
            // fieldMap is created at declaration and again in getDatasFromLocal, so the fieldMap
            // lookup is the path taken. A function name with no entry throws here, and onSetFunc's
            // catch then sends "0" for that property.
            if (fieldMap != null) {
                // fieldMap is keyed by the function label and each propertyMap maps a property
                // flag to the bean field name holding its value.
                tableField = fieldMap.get(data.getFuncName()).getPropertyMap().get(info.getPropertyFlag());
            } else {
                for (FunctionOptionItemAdapter.Item item1 : (List<FunctionOptionItemAdapter.Item>) data.getItems()) {
                    if (item1.getProperty().equals(info.getPropertyFlag())) {
                        tableField = item1.getTableField();
                        break;
                    }
                }
            }

            if (tableField != null) {
                paramString = null;
                // When a sub-route exists its fields take priority over the breaker's.
                Object object = (subRouteBean == null) ? circuitBreaker : subRouteBean;
                if (object != null) {
                    try {
                        Field field = object.getClass().getDeclaredField(tableField);
                        field.setAccessible(true);
                        Object fieldValue = field.get(object);

                        // A null field value is sent as "0".
                        paramString = (fieldValue == null) ? "0" : fieldValue + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return paramString;
    }

    /**
     * Unlike the local builder, the default here is null, so onSetFunc's fallback applies whenever
     * no item matches the property. If the option has no items, iterating them throws and
     * onSetFunc's catch sends "0".
     */
    private String getCommandParamFromRemote(FunctionOptionItemAdapter.DataStruct data, PropertyInfo info) {
        String paramString = null;
        if ("ch".equals(info.getPropertyFlag())) {
            paramString = channel + "";
        } else {
            String tableField = null;
            FunctionOptionItemAdapter.Item item = null;
            for (FunctionOptionItemAdapter.Item item1 : (List<FunctionOptionItemAdapter.Item>) data.getItems()) {
                if (item1.getProperty().equals(info.getPropertyFlag())) {
                    item = item1;
                    break;
                }
            }
            if (item != null) tableField = item.getTableField();

            if (tableField != null) {
                Object object = (subRouteBean == null) ? circuitBreaker : subRouteBean;
                if (object != null) {
                    try {
                        Field field = object.getClass().getDeclaredField(tableField);
                        field.setAccessible(true);
                        Object fieldValue = field.get(object);

                        paramString = (fieldValue == null) ? "0" : fieldValue + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return paramString;
    }

    private void getDatasFromRemote() {
        datas = new ArrayList<>();

        // The flag chooses between the function set for the device itself (no sub-route) and the
        // one for sub-routes.
        Map<String, LinkedTreeMap> linkedTreeMap = AppConfigUtils.getInstance(getApplicationContext()).getFunctionSetting(productId, subRouteBean == null ? true : false);
        for (LinkedTreeMap mapValue : linkedTreeMap.values()) {
            // Entries whose pipe-separated productId list lacks this product are skipped;
            // "101|102" keeps product 102.
            if (!Arrays.asList(((String) mapValue.get("productId")).split("[|]")).contains(productId))
                continue;
            String name = (String) mapValue.get("name");
            String function = (String) mapValue.get("function");
            String servilceFlag = null;

            ServiceInfo serviceInfo = null;
            if (mapValue.get("serverIdentify") != null) {
                // serverIdentify is a numeric string that config maps to a service flag, which is
                // then resolved against the device's service list and may stay null.
                servilceFlag = AppConfigUtils.getInstance(getApplicationContext()).getServerIdentify(productId, Integer.valueOf((String) mapValue.get("serverIdentify")));
                serviceInfo = getServiceInfoByFlag(servilceFlag);
            }

            String operate = null;
            // operate is kept only when the service resolved, so options without a service carry
            // no operate value.
            if (serviceInfo != null) operate = (String) mapValue.get("operate");

            FunctionOptionItemAdapter.DataStruct dataStruct = new FunctionOptionItemAdapter.DataStruct(
                    name,
                    function,
                    (String) mapValue.get("phase"),
                    operate,
                    serviceInfo
            );

            // Gson's LinkedTreeMap keeps insertion order, so items and their groups appear in
            // config order.
            LinkedTreeMap items = (LinkedTreeMap) mapValue.get("item");
            if (items != null) {
                dataStruct.setItems(new ArrayList<>());
                FunctionOptionItemAdapter.Item item;
                LinkedTreeMap v;
                for (Object o1 : items.values()) {
                    v = (LinkedTreeMap) o1;
                    item = new FunctionOptionItemAdapter.Item(v);
                    dataStruct.getItems().add(item);

                    LinkedTreeMap group = (LinkedTreeMap) v.get("group");
                    if (group != null) {
                        item.setGroups(new ArrayList<>());
                        for (Object o : group.values()) {
                            v = (LinkedTreeMap) o;
                            item.getGroups().add(new FunctionOptionItemAdapter.Group(v));
                        }
                    }
                }
            }
            datas.add(dataStruct);
        }
    }

    /**
     * Each list entry is space-separated: "flag|label", a switch type, an integer, and optional
     * "property*field" pairs joined by "|". For example "f|L t 2 p*a|q*b" adds option "L" with 2
     * and maps p to a and q to b.
     */
    private void getDatasFromLocal(Bundle bundle) {
        datas = new ArrayList<>();
        List list = new Gson().fromJson(bundle.getString("functionItems"), List.class);

        fieldMap = new HashMap<>();
        if (list != null) {
            String[] temp, temp1, tempList;
            String switchInfo = null;
            ServiceInfo serviceInfo;
            String key = null;
            for (int i = 0; i < list.size(); i++) {
                temp = ((String) list.get(i)).split(" ");
                temp1 = temp[0].split("[|]");
                switchInfo = temp.length > 1 ? temp[1] : null;
                tempList = temp.length > 3 ? temp[3].split("[|]") : null;
                serviceInfo = getServiceInfoByFlag(temp1[0]);

                // The option's key is the explicit label, else the resolved service name, else the
                // raw flag.
                if (temp1.length > 1) key = temp1[1];
                else if (serviceInfo != null) key = serviceInfo.getServiceName();
                else key = temp1[0];

                // A missing or non-numeric third token drops the option from datas; with four
                // tokens present the fieldMap entry below is still added.
                try {
                    datas.add(new FunctionOptionItemAdapter.DataStruct(key, Integer.valueOf(temp[2]), temp.length > 3 ? temp[3] : null, serviceInfo)
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (tempList != null) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setServiceFlag(temp1[0]);
                    fieldInfo.setPropertyMap(new HashMap<>());
                    fieldInfo.setType(switchInfo);

                    for (String s : tempList) {
                        String[] temps = s.split("[*]");
                        // An entry without "*" throws here, and nothing in this method catches it.
                        fieldInfo.getPropertyMap().put(temps[0], temps[1]);
                    }
                    // Keyed by the label after "|", so a field-mapping entry needs that label;
                    // without it this line throws.
                    fieldMap.put(temp1[1], fieldInfo);
                }
            }
        }
    }

    @Data
    private class FieldInfo {
        String func;
        String serviceFlag;         //服务标识
        Map<String, String> propertyMap;
        String type;

    }

    private void test() {
        Integer i = subRouteBean.getRated_check_enable();
        subRouteBean.setRated_check_enable((i + 1) % 4);

        DeviceCommandRspMsg rspMsg = new DeviceCommandRspMsg();
        rspMsg.setDeviceId("71ebe481b4164c43a161a655cd5bb703");

        LinkedTreeMap result = new LinkedTreeMap();
        result.put("resultCode", "COMPLETED");
        LinkedTreeMap resultDetail = new LinkedTreeMap();
        resultDetail.put("ch", 4d);
        resultDetail.put("act_result", 0d);
        resultDetail.put("vol_rated", 1d);
        resultDetail.put("cur_rated", 1d);
        resultDetail.put("rated_check_enable", subRouteBean.getRated_check_enable());
        result.put("resultDetail", resultDetail);

        rspMsg.setResult(result);

        EventBus.getDefault().post(rspMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Linear search returning the first service with an equal flag, or null when the list is
     * absent or nothing matches.
     */
    private ServiceInfo getServiceInfoByFlag(String flag) {
        if (serviceInfoList == null) return null;
        for (ServiceInfo info : serviceInfoList) {
            if (info.getServiceFlag().equals(flag)) return info;
        }
        return null;
    }

    @Override
    protected BasePresenter createPresenter(String token) {
        return new HttpPresenter(this, token, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) finish();
    }

    @Override
    public void rspCreateCommand(Object re) {
        // Only results for this screen's device show the toast; any result reaches the log below.
        super.rspCreateCommand(re);

        if (re instanceof CreateCommandRspResult) {
            CreateCommandRspResult response = (CreateCommandRspResult) re;

            if (!response.getResult().getDeviceId().equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId())) {
                return;
            }

            Toast.makeText(this, "指令已发送", Toast.LENGTH_SHORT).show();
        }
        Log.e("FunctionSettingActivity", "rspCreateCommand: " + re.toString());
    }

    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);

        // Only messages containing "createCommand:" are shown, cut after the first colon:
        // "createCommand:busy" shows "busy", and "x:createCommand:y" shows "createCommand:y".
        if (baseResponse.getMsg() != null && baseResponse.getMsg().contains("createCommand:")) {
            int index;
            index = baseResponse.getMsg().indexOf(":") + 1;
            Toast.makeText(this, baseResponse.getMsg().substring(index), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commandDetailMsg(CommandDetail msg) {
        Log.e("FunctionSettingActivity", "commandDetailMsg: " + msg.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(DeviceCommandRspMsg msg) {
        Log.e("FunctionSettingActivity", "onCommandResponse：" + msg.toString());

        //该命令状态不是当前所操作设备的
        if (!msg.getDeviceId().equals(
                circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId())
        ) return;

        LinkedTreeMap result = (LinkedTreeMap) msg.getResult();
        // SENT is an intermediate state and is ignored; TIMEOUT or EXPIRED reports failure; only
        // COMPLETED is applied.
        ResultCode code = ResultCode.getByName(result.get("resultCode").toString());
        if (ResultCode.SENT.getCode() == code.getCode()) return;
        if (ResultCode.TIMEOUT.getCode() == code.getCode() || ResultCode.EXPIRED.getCode() == code.getCode()) {
            Toast.makeText(this, "指令失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ResultCode.COMPLETED.getCode() == code.getCode()) {
            LinkedTreeMap resultDetail;
            Object valObject = result.get("resultDetail");
            if (valObject instanceof LinkedTreeMap) {
                resultDetail = (LinkedTreeMap) valObject;
            } else {
                return;
            }
            valObject = resultDetail.get("act_result");
            if (valObject != null) {
                // Gson delivers numbers as Double, so 0.0 is formatted to "0" before parsing; 0
                // means success.
                int act_result = Integer.valueOf(new DecimalFormat("0").format(valObject));
                if (act_result == 0) {
                    // Locale.ROOT keeps "." as the decimal separator, so 4.0 becomes "4.0" and
                    // then 4 regardless of device locale.
                    int ch = Double.valueOf(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resultDetail.get("ch"))).intValue();

                    Field field;
                    Object object;
                    // Every other detail key is taken as a bean field name; Integer fields get the
                    // rounded value, e.g. 2.0 becomes 2, and other field types are only logged.
                    for (Object obj : resultDetail.keySet()) {
                        if ("ch".equals(obj) || "act_result".equals(obj)) continue;
                        try {
                            // The target is picked from the channel in the response, not from this
                            // screen's channel.
                            if (listCh.contains(ch + "")) object = circuitBreaker;
                            else object = subRouteBean;
                            field = object.getClass().getDeclaredField((String) obj);
                            field.setAccessible(true);
                            if (field.getType() == Integer.class) {
                                field.set(object, Integer.parseInt(new DecimalFormat("0").format(resultDetail.get(obj))));
                            } else {
                                Log.e("FunctionSettingActivity", "给" + field.getName() + "字段赋值：" + field.getType().getName() + ", 结果：" + resultDetail.get(obj).getClass().getName() + ", " + resultDetail.get(obj));
                            }

                            //处理其它功能使用的用通道，并行添加功能
                            if (!listCh.contains(ch + "")) {
                                field = subRouteBean.getClass().getDeclaredField((String) obj + "_r");
                                field.setAccessible(true);
                                if (field.getType() == Integer.class) {
                                    field.set(subRouteBean, Integer.parseInt(new DecimalFormat("0").format(resultDetail.get((String) obj))));
                                } else {
                                    Log.e("FunctionSettingActivity", "给" + field.getName() + "字段赋值：" + field.getType().getName() + ", 结果：" + resultDetail.get(obj).getClass().getName() + ", " + resultDetail.get(obj));
                                }
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter holds these same beans, so a refresh is enough to show the new
                    // values.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(this, "指令完成", Toast.LENGTH_SHORT).show();
                } else {
                    // A non-zero act_result is shown to the user as the error code.
                    Toast.makeText(this, "指令出错了，错误码：" + act_result, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponseMap(Map map) {
        Log.e("FunctionSettingActivity", "onCommandResponseMap: " + new Gson().toJson(map));
        Object object = map.get("deviceId");
        if (object == null || object.toString().equals(
                circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId())) {

        } else {
            return;
        }
    }

    final String LOCAL = "local";
    final String REMOTE = "remote";
    /**
     * REMOTE by default, which selects getDatasFromRemote and getCommandParamFromRemote.
     */
    String from = REMOTE;
    String productId;
    Long TTL;                  //超时指令
    RecyclerView recyclerView;
    /**
     * Filled only by getDatasFromLocal; maps function label to its property-to-field mapping.
     */
    Map<String, FieldInfo> fieldMap = new HashMap<>();
    QRInfo_circuitBreaker circuitBreaker;
    /**
     * Null while the screen shows one of the device's own channels.
     */
    SubRouteBean subRouteBean;
    List<ServiceInfo> serviceInfoList;
    List<FunctionOptionItemAdapter.DataStruct> datas;
    FunctionOptionItemAdapter adapter;
    Integer channel;
    /**
     * Outer key is the channel; inner key 0 holds the name prefix used in the subtitle.
     */
    TreeMap<Integer, TreeMap<Integer, String>> subRouteNames;
    List<String> CHANNEL_MAP;
    /**
     * The device's own channel numbers as strings, compared against channel and response ch
     * values.
     */
    List<String> listCh;
}
