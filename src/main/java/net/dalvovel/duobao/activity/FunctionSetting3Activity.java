/*
 * Shows the settings functions for one channel of a circuit-breaker device and turns user actions
 * into "set" and "get" commands for it. onCreate first picks the target, which is either the
 * breaker itself or one of its sub-routes. It then builds the list of DataStruct entries from app
 * config or from intent JSON, may spread them over per-phase SettingFunctionsFragment pages, and
 * binds them to a two-column RecyclerView. Commands come from the adapter listener or from
 * FunctionCommandSendMsg events, and each carries one string per service property, mostly read by
 * reflection from the target bean. Completed command responses arriving over EventBus write the
 * returned values back into that bean reflectively and refresh the list.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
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
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Data;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.SettingPageAdapter;
import net.dalvovel.duobao.adapter.recycler.FunctionOptionItemAdapter;
import net.dalvovel.duobao.adapter.recycler.FunctionOptionItemAdapter.DataStruct;
import net.dalvovel.duobao.eventbusMsg.FunctionCommandSendMsg;
import net.dalvovel.duobao.fragment.SettingFunctionsFragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.ViewFindUtils;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionSetting3Activity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener{

    /**
     * Time-to-live read per product from AppConfigUtils and passed unchanged with every
     * createCommand call.
     */
    Long TTL;
    /**
     * Device described by the QR record whose id comes in the "qrInfoId" extra. Its first closing
     * plate's first NB device id is where every command goes and is the filter for every response.
     */
    QRInfo_circuitBreaker circuitBreaker;
    List<ServiceInfo> serviceInfoList;
    /**
     * Sub-route labels per channel; onCreate reads only the entry at index 0 of the current
     * channel.
     */
    TreeMap<Integer, TreeMap<Integer, String>> subRouteNames;
    Integer channel;
    SubRouteBean subRouteBean;
    /**
     * Own-channel config for the product. onCreate reads its "ch" list and "phase" order, and
     * getDatasFromRemote reads its "edit" flag.
     */
    Map selfChannel;
    /**
     * Channels, as strings, that belong to the breaker itself. A channel outside this list is
     * served through a sub-route, and its fields live on subRouteBean.
     */
    List<String> listCh;
    /**
     * Route config for the product; only its "base_ch" entry is read, as the lowest channel a
     * chosen sub-route may have.
     */
    Map routeChannel;
    RecyclerView recyclerView;
    FunctionOptionItemAdapter adapter;
    /**
     * Entries shown by the adapter. They are filled by getDatasFromLocal or getDatasFromRemote and
     * extended by initTabLayout, so the list must exist before initTabLayout runs and before the
     * adapter is created.
     */
    List<FunctionOptionItemAdapter.DataStruct> datas;
    final String LOCAL = "local";
    final String REMOTE = "remote";
    /**
     * Chooses which loader and which parameter lookup run; it starts as REMOTE.
     */
    String from = REMOTE;

    /**
     * Filled only by getDatasFromLocal: maps a function name to the service flag, type and
     * property-to-field map parsed from the intent strings.
     */
    Map<String, FieldInfo> fieldMap = new HashMap<>();
    String productId;

    View decorView;
    ViewPager vp;
    SettingPageAdapter pageAdapter;

    List<String> CHANNEL_MAP;

    RealData_rcd realData_rcd;

    /**
     * Maps a phase letter to its position in the "phase" config, used as a channel offset per
     * phase. It stays null when no phase order is configured.
     */
    Map<String, Integer> phaseMap;

    /**
     * Loads all state before super.onCreate and the layout, then builds the list and listeners.
     * The order matters: getDatasFromRemote asks for a setting chosen by whether subRouteBean is
     * null, so the sub-route search must come first, and datas must exist before initTabLayout and
     * the adapter read it. EventBus registration comes last and is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CHANNEL_MAP = Arrays.asList(getResources().getStringArray(R.array.ChannelNameArray));

        final Bundle bundle = getIntent().getExtras();

        // Turns the product id into text so it can key every AppConfigUtils lookup below.
        productId = "" + ((JtdlApplication) getApplication()).mMainActivity.getProductId();
        // A missing "qrInfoId" extra looks up id 0.
        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(bundle.getInt("qrInfoId", 0));
        channel = bundle.getInt("channel");

        // The "phase" value is a pipe-separated phase order. For example "A|B|C|N" gives A=0, B=1,
        // C=2, N=3, and initTabLayout adds these to the channel for each phase page.
        String phaseStr = (String) AppConfigUtils.getInstance(this).getSelfChannel(productId).get("phase");
        if (phaseStr != null && !phaseStr.isEmpty()) {
            String[] phases = phaseStr.split("[|]");
            phaseMap = new HashMap<>();
            for (int i = 0; i < phases.length; i++) {
                phaseMap.put(phases[i], i);
            }
        }
        serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        subRouteNames = AppConfigUtils.getInstance(FunctionSetting3Activity.this).getSubRouteNames(productId);

        selfChannel = AppConfigUtils.getInstance(this).getSelfChannel(productId);
        // "ch" is a pipe-separated channel list such as "1|2|3". Membership is tested with the
        // channel's decimal text, so "" + channel must match an element exactly.
        listCh = Arrays.asList(((String) selfChannel.get("ch")).split("[|]"));
        routeChannel = AppConfigUtils.getInstance(this.getApplicationContext()).getRouteChannel(productId);

        String baseCh = (String) routeChannel.get("base_ch");
        //关联的线路
        if (!listCh.contains("" + channel) && circuitBreaker.getSubRouteBeans() != null) {
            // Runs only for a channel that is not the breaker's own. It takes the first sub-route
            // whose ch equals the channel and, when base_ch is set, is at least base_ch. With
            // base_ch "4" and channel 5, a sub-route with ch 5 is chosen; with channel 3 none is,
            // so subRouteBean stays null and the breaker itself is the target.
            for (SubRouteBean bean : circuitBreaker.getSubRouteBeans()) {
                if (bean.getCh().intValue() == channel.intValue()) {
                    if (baseCh == null || Integer.valueOf(baseCh) <= bean.getCh()) {
                        subRouteBean = bean;
                        break;
                    }
                }
            }
        }
        TTL = AppConfigUtils.getInstance(this.getApplicationContext()).getTTL(productId);

        // With from at its initial REMOTE the config-based loader runs; the local loader instead
        // parses the "functionItems" extra.
        if (from.equals(LOCAL)) {
            getDatasFromLocal(bundle);
        } else if (from.equals(REMOTE)) {
            getDatasFromRemote();
        }

        super.onCreate(bundle);

        setContentView(R.layout.activity_function_setting3);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSubTitle = findViewById(R.id.tv_subTitle);
        TextView tvDeviceName = findViewById(R.id.tv_deviceName);

        tvTitle.setText(circuitBreaker.getDeviceName());

        // Label under the title. The breaker's own channel shows the own-device text. A sub-route
        // without a name shows the sub-channel text, but only when its B_nPhase flag is true.
        // Otherwise the label is the configured name at index 0, followed by the sub-route name
        // after a full-width colon when the two differ.
        if (listCh.contains("" + channel)) {
            tvDeviceName.setText(getResources().getString(R.string.ownDevice));
        } else if (subRouteBean != null) {
            if (subRouteBean.getName() == null) {
                if (subRouteBean.getB_nPhase() != null && subRouteBean.getB_nPhase()) {
                    tvDeviceName.setText(getResources().getString(R.string.subChannel));
                }
            } else {
                if (subRouteNames.get(channel).get(0).equals(subRouteBean.getName())) {
                    tvDeviceName.setText(subRouteNames.get(channel).get(0));
                } else {
                    tvDeviceName.setText(subRouteNames.get(channel).get(0) + "："  + subRouteBean.getName());
                }
            }
        }
        tvSubTitle.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // Two tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunctionSetting3Activity.this, 2);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Phase pages are built only for the breaker itself; a sub-route gets a flat list and an
        // adapter bound to the sub-route bean.
        if (subRouteBean == null) {
            // Real-time data for the breaker. Its phase-exist flags decide which phase pages
            // initTabLayout builds, and when it is null no pages are built.
            realData_rcd = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(circuitBreaker.getId());
            // With urlGet false, initTabLayout returns false on every path, so the list is
            // stretched to match_parent here. The per-phase entries reach datas inside that call.
            boolean urlGet = initTabLayout(false);
            if (urlGet) {
                initViewPager();
            } else {
                //高度修改为match_parent
                ViewGroup.LayoutParams recycler_params = recyclerView.getLayoutParams();
                recycler_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutParams(recycler_params);
            }
            adapter = new FunctionOptionItemAdapter(getSupportFragmentManager(), datas, circuitBreaker);
        } else {
            adapter = new FunctionOptionItemAdapter(getSupportFragmentManager(), datas, subRouteBean);
        }
        // Callbacks from tapping a function tile. Each one logs the action, and when the entry
        // carries no ServiceInfo it shows a not-supported toast instead of sending anything.
        adapter.setListener(new FunctionOptionItemAdapter.FunctionItemListener() {
            @Override
            public void onOpenFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 开启 " + dataStruct.getFuncName());
                if (dataStruct.getObj() != null && dataStruct.getObj() instanceof ServiceInfo) {

                } else {
                    Toast.makeText(FunctionSetting3Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCloseFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 关闭 " + dataStruct.getFuncName());
                if (dataStruct.getObj() != null && dataStruct.getObj() instanceof ServiceInfo) {

                } else {
                    Toast.makeText(FunctionSetting3Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSetFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 设置 " + dataStruct.getFuncName() + "\n");
                if (dataStruct.getObj() != null && dataStruct.getObj() instanceof ServiceInfo) {
                    // Builds one string per service property, in the order of getProperties; that
                    // list is the parameter list createCommand sends.
                    ServiceInfo mService = (ServiceInfo) dataStruct.getObj();
                    List<String> data = new ArrayList<>();
                    for (PropertyInfo propertyInfo : mService.getProperties()) {
                        String value = null;
                        try {
                            if (from.equals(LOCAL)) {
                                value = getCommandParamFromLocal(dataStruct, propertyInfo);
                            } else if (from.equals(REMOTE)) {
                                value = getCommandParamFromRemote(dataStruct, propertyInfo);
                            }
                            // A property with no value found becomes "0". The exception is the
                            // "warn_value" property of the two leakage functions, which is filled
                            // with the target bean's current leakagecurrent_warn_value.
                            if (value == null) {
                                if (("smartLeakageProtect".equals(dataStruct.getFunction()) || "leakageTripping".equals(dataStruct.getFunction()))
                                        && "warn_value".equals(propertyInfo.getPropertyFlag())) {
                                    //漏保报警电流值未设置，直接拿漏保原有值
                                    Object obj;
                                    if (subRouteBean == null) {
                                        obj = circuitBreaker;
                                    } else {
                                        obj = subRouteBean;
                                    }
                                    try {
                                        Field field = obj.getClass().getDeclaredField("leakagecurrent_warn_value");
                                        field.setAccessible(true);
                                        data.add(field.get(obj).toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        data.add("0");
                                    }
                                    // continue skips the "0" default. If the reflective read above
                                    // failed, "0" is added for this property.
                                    continue;
                                }
                                data.add("0");
                            } else {
                                data.add(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The command always goes to the breaker's first NB device, even when a
                    // sub-route is the target; the channel is carried by any property flagged
                    // "ch".
                    presenter.createCommand("set", mService, circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, data);
                } else {
                    Toast.makeText(FunctionSetting3Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetFunc(FunctionOptionItemAdapter.DataStruct dataStruct) {
                Log.i("CSP", circuitBreaker.getDeviceName() + ": 获取 " + dataStruct.getFuncName() + "\n");
                if (dataStruct.getObj() != null && dataStruct.getObj() instanceof ServiceInfo) {
                    ServiceInfo mService = (ServiceInfo) dataStruct.getObj();
                    List<String> data = new ArrayList<>();
                    // A get command carries only the channel. The "ch" property gets the channel,
                    // offset by 8000 for the set_privatemode service, and every other property
                    // gets "0". Channel 5 gives "8005" for set_privatemode and "5" otherwise.
                    for (PropertyInfo propertyInfo : mService.getProperties()) {
                        if ("ch".equals(propertyInfo.getPropertyFlag())) {
                            if ("set_privatemode".equals(mService.getServiceFlag())) {
                                data.add("" + (channel + 8000));
                            } else {
                                data.add("" + channel);
                            }
                        } else {
                            data.add("0");
                        }
                    }
                    FunctionSetting3Activity.this.presenter.createCommand("get", mService, circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, data);
                } else {
                    Toast.makeText(FunctionSetting3Activity.this, "设备暂不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Registered after the adapter exists, since onCommandResponse calls
        // adapter.notifyDataSetChanged.
        EventBus.getDefault().register(this);
    }

    /**
     * Splits the breaker's functions into one SettingFunctionsFragment per existing phase and
     * merges them into datas. It returns true only when urlGet is true and at least two pages
     * remain, which tells the caller to show the ViewPager.
     */
    private boolean initTabLayout(boolean urlGet) {
        //初始化Fragment集合
        mFragments = new ArrayList<>();
        if (subRouteBean == null) {
            // Uses the same boolean that getDatasFromRemote passes when subRouteBean is null.
            Map realSetting = AppConfigUtils.getInstance(getApplicationContext()).getFunctionSetting(productId, true);
            if (realData_rcd != null) {
                boolean isvirtualN = false;
                // Operator precedence makes this (has N and 4 phases) or (exactly 3 phases). In
                // either case each phase's channel is offset by that phase's index. A null
                // phaseMap leaves the offset off.
                if (phaseMap != null && (phaseMap.containsKey("N") && phaseMap.size() == 4 || phaseMap.size() == 3)) isvirtualN = true;
                int ch;
                List<FunctionOptionItemAdapter.DataStruct> allfuncs_N = new ArrayList<>();
                //N相
                if (realData_rcd.getPhaseExist_n() != null && realData_rcd.getPhaseExist_n()) {
                    // Phases are checked in the order N, A, B, C, so pages keep that order. Each
                    // present phase gets its own fragment, and setData receives the phase letter
                    // and the channel moved by that phase's index. With channel 5 and order
                    // "A|B|C", A is on 5, B on 6 and C on 7. A fragment whose own list stays empty
                    // is not added as a page.
                    SettingFunctionsFragment fragment = (SettingFunctionsFragment) BaseFragment.getInstance(SettingFunctionsFragment.class);
                    ch = channel;
                    if (isvirtualN) {
                        ch += phaseMap.get("N");
                    }
                    List<FunctionOptionItemAdapter.DataStruct> funcstructs_N = fragment.setData(serviceInfoList, circuitBreaker, "N", ch, realSetting);
                    if (fragment.getFunctionDataStructList() == null || fragment.getFunctionDataStructList().size() == 0) {
                        allfuncs_N.addAll(funcstructs_N);
                    } else {
                        mFragments.add(fragment);
                    }
                }
                //A相
                if (realData_rcd.getPhaseExist_a() != null && realData_rcd.getPhaseExist_a()) {
                    SettingFunctionsFragment fragment = (SettingFunctionsFragment) BaseFragment.getInstance(SettingFunctionsFragment.class);
                    ch = channel;
                    if (isvirtualN) {
                        ch += phaseMap.get("A");
                    }
                    List<FunctionOptionItemAdapter.DataStruct> funcstructs_A = fragment.setData(serviceInfoList, circuitBreaker, "A", ch, realSetting);
                    if (fragment.getFunctionDataStructList() == null || fragment.getFunctionDataStructList().size() == 0) {
                        allfuncs_N.addAll(funcstructs_A);
                    } else {
                        mFragments.add(fragment);
                    }
                }
                //B相
                if (realData_rcd.getPhaseExist_b() != null && realData_rcd.getPhaseExist_b()) {
                    SettingFunctionsFragment fragment = (SettingFunctionsFragment) BaseFragment.getInstance(SettingFunctionsFragment.class);
                    ch = channel;
                    if (isvirtualN) {
                        ch += phaseMap.get("B");
                    }
                    List<FunctionOptionItemAdapter.DataStruct> funcstructs_B = fragment.setData(serviceInfoList, circuitBreaker, "B", ch, realSetting);
                    if (fragment.getFunctionDataStructList() == null || fragment.getFunctionDataStructList().size() == 0) {
                        allfuncs_N.addAll(funcstructs_B);
                    } else {
                        mFragments.add(fragment);
                    }
                }
                //C相
                if (realData_rcd.getPhaseExist_c() != null && realData_rcd.getPhaseExist_c()) {
                    SettingFunctionsFragment fragment = (SettingFunctionsFragment) BaseFragment.getInstance(SettingFunctionsFragment.class);
                    ch = channel;
                    if (isvirtualN) {
                        ch += phaseMap.get("C");
                    }
                    List<FunctionOptionItemAdapter.DataStruct> funcstructs_C = fragment.setData(serviceInfoList, circuitBreaker, "C", ch, realSetting);
                    if (fragment.getFunctionDataStructList() == null || fragment.getFunctionDataStructList().size() == 0) {
                        allfuncs_N.addAll(funcstructs_C);
                    } else {
                        mFragments.add(fragment);
                    }
                }
            }
            // Maps page index to page channel, but only for pages that contain the privacyProtect
            // function.
            SparseArray<Integer> func2 = new SparseArray<>();
            //判断含私有化功能的各页是否是同一个通道
            for (int i = 0; i < mFragments.size(); i++) {
                List<FunctionOptionItemAdapter.DataStruct> dataStructs = ((SettingFunctionsFragment) mFragments.get(i)).getFunctionDataStructList();
                for (FunctionOptionItemAdapter.DataStruct data : dataStructs) {
                    if ("privacyProtect".equals(data.getFunction())) {
                        //通道包含私有化的功能
                        func2.put(i, ((SettingFunctionsFragment) mFragments.get(i)).getChannel());
                        break;
                    }
                }
            }
            boolean sameCh = true;
            // Compares neighbouring entries, so with zero or one privacy page sameCh stays true.
            // Channels 5,5 keep it true; 5,6 make it false.
            for (int i = 1; i < func2.size(); i++) {
                if (func2.valueAt(i - 1).intValue() != func2.valueAt(i).intValue()) {
                    sameCh = false;
                    break;
                }
            }
            // When all privacy pages share one channel, the privacy function is removed from every
            // page and added once to datas, taken from the first page that returned one. Pages
            // left with no functions are dropped.
            if (sameCh == true) {
                DataStruct dataStruct = null;
                //删除私有化的功能
                List<BaseFragment> delFragment = new ArrayList<>();
                for (BaseFragment fragment : mFragments) {
                    SettingFunctionsFragment fragment1 = (SettingFunctionsFragment) fragment;
                    DataStruct deldata = fragment1.delPrivacyFunc();
                    if (deldata != null && dataStruct == null) {
                        datas.add(deldata);
                        dataStruct = deldata;
                    }
                    if (fragment1.getFunctionDataStructList().size() == 0) {
                        //页面没有功能加入到删除列表中
                        delFragment.add(fragment);
                    }
                }
                if (delFragment.size() > 0) {
                    mFragments.removeAll(delFragment);
                }
            }
            // With two or more pages, the SettingPageAdapter is created once and updated on later
            // calls.
            if (mFragments.size() > 1) {
                //添加的fragment数为n相两页效果
                if (pageAdapter == null) {
                    pageAdapter = new SettingPageAdapter(getSupportFragmentManager(), mFragments, realData_rcd);
                } else {
                    pageAdapter.setData(mFragments, realData_rcd);
                }
                if (urlGet) {
                    return true;
                } else {
                    //重新整合datas
                    //数据添加到datas中去除相同的功能,
                    CopyOnWriteArrayList<DataStruct> setdataStructListNoEqual = new CopyOnWriteArrayList<>();
                    // With urlGet false the pages' entries are merged into datas; addIfAbsent
                    // keeps one copy of entries that are equal by DataStruct.equals across phases.
                    for (BaseFragment fragment : mFragments) {
                        SettingFunctionsFragment fragment1 = (SettingFunctionsFragment) fragment;
                        for (DataStruct dataStruct2 : fragment1.getFunctionDataStructList()) {
                            //去除重复
                            setdataStructListNoEqual.addIfAbsent(dataStruct2);
                        }
                    }
                    datas.addAll(setdataStructListNoEqual);
                    return false;
                }
            } else {
                // With zero or one page, its entries are appended to datas as they are.
                for (BaseFragment fragment : mFragments) {
                    SettingFunctionsFragment fragment1 = (SettingFunctionsFragment) fragment;
                    datas.addAll(fragment1.getFunctionDataStructList());
                }
            }
        }
        return false;
    }

    /**
     * Phase pages built by initTabLayout, which replaces this list on each call.
     */
    List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Needs pageAdapter, which initTabLayout creates only when at least two pages remain.
     */
    private void initViewPager() {
        decorView = getWindow().getDecorView();
        vp = ViewFindUtils.find(decorView, R.id.vp);
        vp.setAdapter(pageAdapter);
        vp.setOffscreenPageLimit(MAX_OFF_PAGE_LIMIT);
        SlidingTabLayout tabLayout_1 = ViewFindUtils.find(decorView, R.id.tl_1);
        tabLayout_1.setViewPager(vp);
    }

    /**
     * Number of pages on each side of the current one that the ViewPager keeps created.
     */
    final int MAX_OFF_PAGE_LIMIT = 3;

    /**
     * Local-mode parameter lookup. "ch" gets the channel; other properties are resolved through
     * fieldMap, by function name, to a field name of the target bean and read by reflection. It
     * returns "0" when no field is mapped or the field holds null, and null when the reflective
     * read fails.
     */
    private String getCommandParamFromLocal(FunctionOptionItemAdapter.DataStruct dataStruct, PropertyInfo propertyInfo) {
        String param = "0";
        if ("ch".equals(propertyInfo.getPropertyFlag())) {
            param = "" + channel;
        } else {
            String field = null;
            if (fieldMap == null) {
                for (FunctionOptionItemAdapter.Item item : (List<FunctionOptionItemAdapter.Item>) dataStruct.getItems()) {
                    if (item.getProperty().equals(propertyInfo.getPropertyFlag())) {
                        field = item.getTableField();
                        break;
                    }
                }
            } else {
                // Keyed by getFuncName, which matches fieldMap keys: the names after the pipe in
                // each local entry.
                field = fieldMap.get(dataStruct.getFuncName()).getPropertyMap().get(propertyInfo.getPropertyFlag());
            }
            if (field != null) {
                param = null;
                Object obj;
                if (subRouteBean == null) {
                    obj = circuitBreaker;
                } else {
                    obj = subRouteBean;
                }
                if (obj != null) {
                    try {
                        Field f = obj.getClass().getDeclaredField(field);
                        f.setAccessible(true);
                        Object o = f.get(obj);
                        if (o != null) {
                            param = "" + o;
                        } else {
                            param = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return param;
    }

    /**
     * Remote-mode lookup. It finds the item whose property equals the property flag and reads the
     * bean field named by its tableField. It returns null when no item matches or the read fails,
     * and "0" when the field holds null; callers turn null into "0" or the leakage fallback.
     */
    private String getCommandParamFromRemote(FunctionOptionItemAdapter.DataStruct dataStruct, PropertyInfo propertyInfo) {
        String param = null;
        if ("ch".equals(propertyInfo.getPropertyFlag())) {
            param = "" + channel;
        } else {
            String field = null;
            for (FunctionOptionItemAdapter.Item item : (List<FunctionOptionItemAdapter.Item>) dataStruct.getItems()) {
                if (item.getProperty().equals(propertyInfo.getPropertyFlag())) {
                    field = item.getTableField();
                    break;
                }
            }
            // The target bean is the sub-route when one was chosen, otherwise the breaker.
            if (field != null) {
                Object obj;
                if (subRouteBean == null) {
                    obj = circuitBreaker;
                } else {
                    obj = subRouteBean;
                }
                if (obj != null) {
                    try {
                        Field f = obj.getClass().getDeclaredField(field);
                        f.setAccessible(true);
                        Object o = f.get(obj);
                        if (o != null) {
                            param = "" + o;
                        } else {
                            param = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return param;
    }

    /**
     * Builds datas from the product's function-setting map in config; each value is a Gson
     * LinkedTreeMap describing one function.
     */
    private void getDatasFromRemote() {

        // When "edit" is true, functions with a non-empty "phase" are skipped below.
        Boolean isPrivate = (Boolean) selfChannel.get("edit");
        datas = new ArrayList<>();
        Map map = AppConfigUtils.getInstance(this.getApplicationContext()).getFunctionSetting(productId, subRouteBean == null);

        for (Object obj : map.values()) {
            LinkedTreeMap tree = (LinkedTreeMap) obj;

            // "productId" is a pipe-separated list, and entries not listing this product are
            // skipped. For example "12|34" matches product 34 but not 3, since whole elements are
            // compared.
            List<String> productList = Arrays.asList(((String) tree.get("productId")).split("[|]"));
            if (!productList.contains(productId)) {
                continue;
            }
            if (isPrivate != null && isPrivate == true) {
                String p1_nPhase = (String) tree.get("phase");
                //私有化的线路如果有分相，就不显示
                if (p1_nPhase != null && !p1_nPhase.isEmpty()) {
                    continue;
                }
            }
            String functionName = (String) tree.get("name");
            String code = (String) tree.get("function");

            ServiceInfo mService = null;
            if (tree.get("serverIdentify") != null) {
                // "serverIdentify" is an integer as text. Config turns it into a service flag,
                // which is then matched to a ServiceInfo; no match leaves mService null.
                mService = getServiceInfoByFlag(AppConfigUtils.getInstance(this.getApplicationContext()).getServerIdentify(productId, Integer.valueOf((String) tree.get("serverIdentify"))));
            }

            String propertyFlag;
            // The "operate" flag is kept only when a service was found.
            if (mService != null) {
                propertyFlag = (String) tree.get("operate");
            } else {
                propertyFlag = null;
            }
            DataStruct function = new DataStruct(functionName, code, (String) tree.get("phase"), propertyFlag, mService);

            // The nested "item" map becomes Items, each with an optional "group" map of Groups,
            // added in the maps' key order.
            LinkedTreeMap is = (LinkedTreeMap) tree.get("item");
            if (is != null) {
                List<FunctionOptionItemAdapter.Item> items = new ArrayList<>();
                function.setItems(items);
                Set set = is.keySet();
                for (Object o : set) {
                    LinkedTreeMap mt = (LinkedTreeMap) is.get(o);
                    FunctionOptionItemAdapter.Item item = new FunctionOptionItemAdapter.Item(mt);
                    items.add(item);
                    LinkedTreeMap g = (LinkedTreeMap) mt.get("group");
                    if (g != null) {
                        List<FunctionOptionItemAdapter.Group> groups = new ArrayList<>();
                        item.setGroups(groups);
                        Set set1 = g.keySet();
                        for (Object o1 : set1) {
                            LinkedTreeMap lt = (LinkedTreeMap) g.get(o1);
                            FunctionOptionItemAdapter.Group group = new FunctionOptionItemAdapter.Group(lt);
                            groups.add(group);
                        }
                    }
                }
            }
            // Entries without items or a service are still added.
            datas.add(function);
        }
    }

    /**
     * Parses the "functionItems" extra, a JSON array of strings of the form "flag|name type number
     * prop*field|prop*field". For example "svc|Timer t 2 p1*f1|p2*f2" gives an entry named Timer
     * and sets fieldMap["Timer"] to service flag svc, type t and map {p1=f1, p2=f2}.
     */
    private void getDatasFromLocal(Bundle bundle) {
        datas = new ArrayList<>();
        // A missing extra gives a null list and leaves datas empty.
        List<String> list = new Gson().fromJson(bundle.getString("functionItems"), List.class);

        fieldMap = new HashMap<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String fu = list.get(i);
                String[] strings = fu.split(" ");
                String[] functions = strings[0].split("[|]");
                String type = null;
                if (strings.length > 1) {
                    type = strings[1];
                }
                String[] items = null;
                if (strings.length > 3) {
                    items = strings[3].split("[|]");
                }

                // The name is the part after the pipe, else the service name, else the flag
                // itself.
                ServiceInfo mService = getServiceInfoByFlag(functions[0]);
                String functionName;
                if (functions.length > 1) {
                    functionName = functions[1];
                } else {
                    if (mService == null) {
                        functionName = functions[0];
                    } else {
                        functionName = mService.getServiceName();
                    }
                }
                try {
                    // The third token must parse as an integer. If it is missing or does not
                    // parse, the entry is left out of datas, but its fieldMap entry is still made.
                    datas.add(new DataStruct(functionName, Integer.valueOf(strings[2]), (strings.length > 3) ? strings[3] : null, mService));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (items != null) {
                    FieldInfo info = new FieldInfo();
                    info.setServiceFlag(functions[0]);
                    info.setPropertyMap(new HashMap<String, String>());
                    info.setType(type);
                    for (int j = 0; j < items.length; j++) {
                        // Each item splits on "*" into a property flag and a field name.
                        info.getPropertyMap().put(items[j].split("[*]")[0], items[j].split("[*]")[1]);
                    }
                    // Keyed by functions[1], so an entry with items needs a name after the pipe.
                    fieldMap.put(functions[1], info);
                }
            }
        }
    }

    private void test() {
        Integer rated_check_enable = subRouteBean.getRated_check_enable();

        int n = (rated_check_enable + 1) % 4;
        subRouteBean.setRated_check_enable(n);

        DeviceCommandRspMsg msg = new DeviceCommandRspMsg();
        msg.setDeviceId("71ebe481b4164c43a161a655cd5bb703");
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("resultCode", "COMPLETED");
        LinkedTreeMap lt = new LinkedTreeMap();
        lt.put("ch", 4.0);
        lt.put("act_result", 0.0);
        lt.put("vol_rated", 1.0);
        lt.put("cur_rated", 1.0);
        lt.put("rated_check_enable", subRouteBean.getRated_check_enable());
        map.put("resultDetail", lt);
        msg.setResult(map);
        EventBus.getDefault().post(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter(String to) {
        // The presenter is bound to the logged-in user's id.
        return new HttpPresenter(this, to, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void rspCreateCommand(Object data) {
        super.rspCreateCommand(data);

        // Shows the sent toast only for results addressed to this activity's device; every result
        // is logged.
        if (data instanceof CreateCommandRspResult) {
            CreateCommandRspResult commandRspResult = (CreateCommandRspResult) data;
            if (!commandRspResult.getResult().getDeviceId().equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId())) {
                return;
            }
            Toast.makeText(this, "指令已发送", Toast.LENGTH_SHORT).show();
        }
        Log.e("FunctionSettingActivity", "rspCreateCommand: " + data.toString());
    }

    @Override
    public void failure(BaseResponse response) {
        super.failure(response);
        // Only createCommand failures are shown, as the text after the first colon:
        // "createCommand:busy" shows "busy".
        if (response.getMsg() != null && response.getMsg().contains("createCommand:")) {
            int index = response.getMsg().indexOf(":") + 1;
            Toast.makeText(this, response.getMsg().substring(index), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same parameter rules as the adapter's set and get callbacks, for commands raised
     * through EventBus. Here the leakage fallback always reads the breaker, and get uses the
     * channel carried by the message. An operate other than "set" or "get" sends an empty
     * parameter list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void functionCmdSndMsg(FunctionCommandSendMsg msg) {
        List<String> data = new ArrayList<>();
        for (PropertyInfo propertyInfo : msg.getServiceInfo().getProperties()) {
            String value = null;
            switch (msg.getOperate()) {
                case "set":
                    try {
                        if (from.equals(LOCAL)) {
                            value = getCommandParamFromLocal(msg.getDataStruct(), propertyInfo);
                        } else if (from.equals(REMOTE)) {
                            value = getCommandParamFromRemote(msg.getDataStruct(), propertyInfo);
                        }
                        if (value == null) {
                            if (("smartLeakageProtect".equals(msg.getDataStruct().getFunction()) || "leakageTripping".equals(msg.getDataStruct().getFunction()))
                                    && "warn_value".equals(propertyInfo.getPropertyFlag())) {
                                //漏保报警电流值未设置，直接拿漏保原有值
                                try {
                                    Field field = circuitBreaker.getClass().getDeclaredField("leakagecurrent_warn_value");
                                    field.setAccessible(true);
                                    data.add(field.get(circuitBreaker).toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    data.add("0");
                                }
                                continue;
                            }
                            data.add("0");
                        } else {
                            data.add(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "get":
                    if ("ch".equals(propertyInfo.getPropertyFlag())) {
                        if ("set_privatemode".equals(msg.getServiceInfo().getServiceFlag())) {
                            data.add("" + (msg.getChannel() + 8000));
                        } else {
                            data.add("" + msg.getChannel());
                        }
                    } else {
                        data.add("0");
                    }
                    break;
            }
        }
        presenter.createCommand(msg.getOperate(), msg.getServiceInfo(), circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId(), TTL, data);
    }

    /**
     * Only logs command details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commandDetailMsg(CommandDetail mcommand) {
        Log.e("FunctionSettingActivity", "commandDetailMsg: " + mcommand.toString());
    }


    /**
     * Handles device replies for this device. SENT is ignored, and TIMEOUT and EXPIRED show a
     * failure toast. COMPLETED with act_result 0 copies each returned value into the bean; other
     * codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(DeviceCommandRspMsg commandRspMsg) {
        Log.e("FunctionSettingActivity", "onCommandResponse：" + commandRspMsg.toString());
        if (!commandRspMsg.getDeviceId().equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId())) {
            return;
        }
        LinkedTreeMap result = (LinkedTreeMap) commandRspMsg.getResult();
        ResultCode resultCode = ResultCode.getByName(result.get("resultCode").toString());

        if (ResultCode.SENT.getCode() == resultCode.getCode()) {
            return;
        }
        if (ResultCode.TIMEOUT.getCode() == resultCode.getCode() || ResultCode.EXPIRED.getCode() == resultCode.getCode()) {
            Toast.makeText(FunctionSetting3Activity.this, "指令失败", Toast.LENGTH_SHORT).show();
        } else if (ResultCode.COMPLETED.getCode() == resultCode.getCode()) {
            Object obj = result.get("resultDetail");
            if (obj instanceof LinkedTreeMap) {
                LinkedTreeMap map = (LinkedTreeMap) obj;
                Object act_result = map.get("act_result");
                if (act_result != null) {
                    // act_result arrives as a number parsed by Gson, so formatting with pattern
                    // "0" rounds it to integer text; 0.0 gives "0".
                    int resultNum = Integer.valueOf(new DecimalFormat("0").format(act_result));
                    if (resultNum == 0) {
                        // ch is formatted with a root-locale "0.0" pattern so the decimal point
                        // parses on any device locale: 4.0 becomes "4.0" and then 4.
                        int ch = (Double.valueOf(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(map.get("ch")))).intValue();
                        Set keys = map.keySet();
                        for (Object key : keys) {
                            // Every other key is treated as a field name of the target bean. The
                            // breaker is the target for its own channels, otherwise the sub-route.
                            if ("ch".equals(key) || "act_result".equals(key)) {
                                continue;
                            }
                            try {
                                Object target;
                                if (listCh.contains("" + ch)) {
                                    target = circuitBreaker;
                                } else {
                                    target = subRouteBean;
                                }
                                Field field = target.getClass().getDeclaredField((String) key);
                                field.setAccessible(true);
                                // Only Integer fields are written, with the value rounded by
                                // DecimalFormat, so 1.0 becomes 1; other types are logged and left
                                // unchanged. A missing field throws, and only that key is skipped.
                                if (field.getType() == Integer.class) {
                                    field.set(target, Integer.parseInt(new DecimalFormat("0").format(map.get(key))));
                                } else {
                                    Log.e("FunctionSettingActivity", "给" + field.getName() + "字段赋值：" + field.getType().getName() + ", 结果：" + map.get(key).getClass().getName() + ", " + map.get(key));
                                }
                                // For a sub-route, the same value is also written to the field
                                // with the "_r" suffix; cur_rated also fills cur_rated_r.
                                if (!listCh.contains("" + ch)) {
                                    field = subRouteBean.getClass().getDeclaredField((String) key + "_r");
                                    field.setAccessible(true);
                                    if (field.getType() == Integer.class) {
                                        field.set(subRouteBean, Integer.parseInt(new DecimalFormat("0").format(map.get(key))));
                                    } else {
                                        Log.e("FunctionSettingActivity", "给" + field.getName() + "字段赋值：" + field.getType().getName() + ", 结果：" + map.get(key).getClass().getName() + ", " + map.get(key));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Redraws the tiles so they show the updated bean values.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(FunctionSetting3Activity.this, "指令完成", Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-zero act_result is shown as the error code.
                        Toast.makeText(FunctionSetting3Activity.this, "指令出错了，错误码：" + resultNum, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Subscribes to every Map posted on the default bus. It logs the map as JSON and returns early
     * for maps carrying another device's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponseMap(Map obj) {
        Log.e("FunctionSettingActivity", "onCommandResponseMap: " + new Gson().toJson(obj));
        Object deviceId = obj.get("deviceId");
        if (deviceId != null && !deviceId.toString().equals(circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId())) {
            return;
        }
    }

    /**
     * Linear search for the first service with the given flag. It returns null when the list is
     * missing or nothing matches.
     */
    private ServiceInfo getServiceInfoByFlag(String serviceFlag) {
        if (serviceInfoList == null) return null;
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceFlag)) {
                return serviceInfo;
            }
        }
        return null;
    }

    @Data
    private class FieldInfo {
        String func;
        String serviceFlag;
        /**
         * Maps a property flag to the name of the bean field read for it.
         */
        Map<String, String> propertyMap;
        String type;
    }
}
