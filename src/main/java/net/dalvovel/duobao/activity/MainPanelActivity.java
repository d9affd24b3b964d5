/*
 * Runs the dashboard for one product: a three-column grid of nine tiles that open the data,
 * control, event and settings screens, with badge counts for unread tips, warnings and faults.
 * onCreate reads the product from the intent extras and starts a Timer. On each tick the timer
 * asks the presenter for whatever configuration, services or devices are still missing. Presenter
 * callbacks store the answers in DataCollect and the JtdlApplication, and chain the device or QR
 * list to data reports and then to real-time records. A map of LoadInfo flags, replaced through an
 * AtomicReference, keeps the loading dialog open until every load type is finished or has used up
 * its retries. EventBus subscribers apply pushed device data, online/offline changes, command
 * results and event reports to the shared QR info and real-data state.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.customdialog.custom3.CustomPopupWindow;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB2.EventReport3Activity;
import net.dalvovel.duobao.activity.NB2.History2Activity;
import net.dalvovel.duobao.activity.NB2.RealInfo4Activity;
import net.dalvovel.duobao.activity.NB2.RemoteControl2Activity;
import net.dalvovel.duobao.adapter.recycler.NodeMainRecyclerAdapter;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport_rcd;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.guest.PassVerifyActivity;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.RealData_rcdRspResult;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.device.QueryQRInfoListRspResult;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.PropertyList;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceDataChangeMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;
import net.dalvovel.nb.bean.report.DataReportRspResult;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the back icon and the position label; each presenter callback
 * overrides a BaseActivity hook and calls super first.
 */
public class MainPanelActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    RecyclerView layRecycler;
    /**
     * Receives the tile icons, titles and click listener, and holds the badge counters that
     * addTips, addEarlyWarning and addAlarm raise and clearNofitify resets.
     */
    NodeMainRecyclerAdapter adapter;
    // 布局参数
    private Long pageNow = 1L;
    /**
     * Filled from the intent extras in onCreate; productId chooses the config entries, the request
     * parameters, and which incoming EventBus messages are kept.
     */
    String title, productName, productId;
    AepUtils aepUtils;
    /**
     * Shared DataCollect instance holding the configuration maps, device info and data reports;
     * the timer checks it to decide what still has to be fetched.
     */
    DataCollect dataCollect;

    /**
     * Set by showProperty and sent as JSON to the remote-control screen; it is null until a
     * property response arrives.
     */
    List<PropertyInfo> propertyListList;

    /**
     * Launches the real-data and status screens; its callback acts only on result code 800, which
     * carries an updated position and QR info list.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    //显示和图标对应数组
    final List<Integer> mImagsId = new ArrayList<Integer>() {{
        // Icon for each tile, listed in the same order as mTitles.
        add(R.drawable.realdate);
        add(R.drawable.history2);
        add(R.drawable.remote_control);
        add(R.drawable.alarm);
        add(R.drawable.warning);
        add(R.drawable.tips);
        add(R.drawable.device_list);
        add(R.drawable.setting);
        add(R.drawable.instruction_for_use);
    }};
    //显示的文字
    final List<String> mTitles = new ArrayList<String>() {{
        // onItemClick dispatches on these exact strings, so changing a title also needs the
        // matching switch case changed; a title with no case does nothing when tapped.
        add("实时数据");
        add("历史数据");
        add("远程控制");
        add("故障");
        add("告警");
        add("提示信息");
        add("状态信息");
        add("设置");
        add("产品说明");
    }};

    // 页面加载信息
    AppDialogLoader loader;
    /**
     * Load state per request type. Updates copy the map and swap the copy in with compareAndSet,
     * and the loading dialog is dismissed once every entry is finished.
     */
    AtomicReference<Map<String, LoadInfo>> loadFlag;
    /**
     * Its task cancels it once services and devices are already present, and onDestroy cancels it
     * as well.
     */
    Timer timer; // 定时加载数据
    /**
     * Used only to timestamp the load log lines.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    // 用来保存提示、告警和故障的事件id
    private ConcurrentHashMap<Integer, LinkedList<Integer>> eventReportList;
    /**
     * Local event-report store; updateNotifyNums reads it to rebuild the badge counts.
     */
    DBEngine_EventReport_rcd dbEngine_eventReport_rcd;

    /**
     * Product ids that onCreate takes from the beta or release string resources. They are compared
     * with productId to choose between device-list loading and QR-info loading, and to block tiles
     * that a product does not offer.
     */
    String SMART_BREAKER_NB, SMART_COLLECTOR;

    // 位置选择控制器
    CustomPopupWindow positionPopupWindow;
    /**
     * When false, a QR list returned by a child screen replaces the application's list after it is
     * cleared. When true, each returned item overwrites the entry that has the same id and keeps
     * that entry's net status.
     */
    boolean replaceExistingQrInfo = false; // 为true时替换现有的qrInfo，否则清空后重新添加

    /**
     * Handles the startActivityForResult flows. Request 5 comes back from PassVerifyActivity, and
     * its result code says whether the remote-control or the settings screen was verified.
     * Requests 30 to 32 come back from the event screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: // 设置或控制
                if (resultCode == getResources().getInteger(R.integer.resultCode_REMOTECTL)) {
                    startRemoteControlActivity();
                } else if (resultCode == getResources().getInteger(R.integer.resultCode_SETTING)) {
                    startSettingActivity();
                }
                break;
            case 30: // 故障
            case 31: // 告警
            case 32: // 提示信息
                // The counts and id lists are rebuilt from the event store rather than adjusted in
                // place.
                updateNotifyNums();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView for the no-title window feature to take effect.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Extras are required: with none, getExtras returns null and the getString calls throw.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        productId = bundle.getString("productId");
        productName = bundle.getString("productName");
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_panel);
        dataCollect = DataCollect.getInstance();

        // A package name containing "beta" switches both product ids to their beta string
        // resources.
        if (this.getApplicationInfo().packageName.contains("beta")) {
            SMART_BREAKER_NB = getResources().getString(R.string.智能断路器NB_beta);
            SMART_COLLECTOR = getResources().getString(R.string.智能采集断路器_beta);
        } else {
            SMART_BREAKER_NB = getResources().getString(R.string.智能断路器NB);
            SMART_COLLECTOR = getResources().getString(R.string.智能采集断路器);
        }

        // Results from the real-data and status screens arrive here. Their returned QR list
        // becomes the application's list, and DataCollect's device info is then rebuilt from it.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any other result code leaves the position label and the QR info untouched.
                if (result.getResultCode() == 800) {
                    //位置
                    TextView tv_position = findViewById(R.id.tv_position);
                    // The label and the popup's selected id are refreshed from the stored current
                    // family; a negative id is the placeholder entry and shows 未选择.
                    FamilyBean currFamilyBean = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                            .getCurrFamilyBean(productId);

                    if (currFamilyBean != null) {
                        if (currFamilyBean.getId() < 0) {
                            tv_position.setText("未选择");
                        } else {
                            tv_position.setText(currFamilyBean.getName());
                        }

                        positionPopupWindow.setSelId(currFamilyBean.getId());
                    }

                    // For result 800 the returned Intent is dereferenced, so the child screen must
                    // supply one.
                    String qrInfoListStr = result.getData().getStringExtra("qrInfoList");

                    // A null or empty extra keeps the current QR list as it is.
                    if (qrInfoListStr != null && !qrInfoListStr.isEmpty()) {
                        // A missing application list is created empty. Otherwise, outside replace
                        // mode, it is cleared so that the returned list fully replaces it.
                        if (((JtdlApplication) getApplication()).getQrInfoList() == null) {
                            ((JtdlApplication) getApplication()).setQrInfoList(new ArrayList<>());
                        } else if (!replaceExistingQrInfo) {
                            // 主页的qrInfoList清空
                            ((JtdlApplication) getApplication()).getQrInfoList().clear();
                        }

                        // Gson parses the JSON into generic maps; each item is serialised back to
                        // JSON and parsed again as QRInfo_circuitBreaker to get a typed object.
                        List listTemp = new Gson().fromJson(qrInfoListStr, List.class);
                        if (listTemp != null) {
                            for (Object qrInfoItem : listTemp) {
                                QRInfo_circuitBreaker qrInfo_circuitBreaker = new Gson().fromJson(new Gson().toJson(qrInfoItem), QRInfo_circuitBreaker.class);
                                // Replace mode finds the entry with the same id, copies the net
                                // status of its first NB device onto the new item, and sets the
                                // new item at that index. An item with no matching id is not
                                // added. Both items need a non-empty first closing plate and NB
                                // device list.
                                if ( replaceExistingQrInfo ) {
                                    // 替换掉该位置原来的配电箱，并保留状态信息
                                    for (int z = 0; z < ((JtdlApplication) getApplication()).getQrInfoList().size(); z++ ) {
                                        QRInfo_circuitBreaker qrInfo_circuitBreaker_ago = ((JtdlApplication) getApplication()).getQrInfoList().get(z);
                                        if ( qrInfo_circuitBreaker_ago.getId().intValue() == qrInfo_circuitBreaker.getId().intValue() ) {
                                            qrInfo_circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).setNetStatus(qrInfo_circuitBreaker_ago.getClosingPlateList().get(0).getNbDeviceList().get(0).getNetStatus());
                                            ((JtdlApplication) getApplication()).getQrInfoList().set(z, qrInfo_circuitBreaker);
                                            break;
                                        }
                                    }
                                } else {
                                    if (((JtdlApplication) getApplication()).getQrInfoList() != null) {
                                        ((JtdlApplication) getApplication()).getQrInfoList().add(qrInfo_circuitBreaker);
                                    } else {
                                        Log.e(MainPanelActivity.class.getSimpleName(), "qrInfoList is null...........");
                                    }
                                }
                            }
                            // Device info in DataCollect is rebuilt from the updated QR list.
                            DataCollect.getInstance().setDeviceInfoListFromQRInfo(((JtdlApplication) getApplication()).getQrInfoList());
                        }
                    }
                }
            }
        });

        //设置标题
        ((TextView) findViewById(R.id.tv_title)).setText(productName);
        // tv_productName shows the "title" extra, while tv_title shows productName.
        TextView tv_productName = this.getWindow().getDecorView().findViewById(R.id.tv_productName);
        tv_productName.setText(title);

        // 初始化
        View ivMore = findViewById(R.id.iv_back);
        ivMore.setOnClickListener(this);
        //位置
        FamilyBean currFamilyBean = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                .getCurrFamilyBean(productId);
        TextView tv_position = findViewById(R.id.tv_position);
        // The label is shown in both branches; only the text differs, either the current family's
        // name or 未选择.
        if (currFamilyBean != null) {
            tv_position.setVisibility(View.VISIBLE);
            tv_position.setText(currFamilyBean.getName());

        } else {
            tv_position.setVisibility(View.VISIBLE);
            tv_position.setText("未选择");
        }

        // 初始化分组位置
        List<FamilyBean> familyBeanList = new ArrayList<>();
        // Each family of this product becomes a popup entry with its id, name and master id. The
        // master must be present, or getMaster().getId() throws.
        List<Family> familyList = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext()).getFamilyList(productId);
        if (familyList != null) {
            for (Family family : familyList) {
                familyBeanList.add(new FamilyBean(family.getId().intValue(), family.getName(), family.getMaster().getId().intValue()));
            }
        } else {
            Log.e(this.getClass().getSimpleName(), productId + " 当前没有分组。。。");
        }

        // Placeholder entry with id -1, appended last; throughout this class a negative id means
        // that no position is selected.
        familyBeanList.add(new FamilyBean(-1, "请选择", -1));

        FamilyBean currFamilyBean_ = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                .getCurrFamilyBean(productId);
        // The popup starts with the current family's id selected, or with -1 (the placeholder)
        // when none is stored.
        positionPopupWindow = new CustomPopupWindow(this, familyBeanList, currFamilyBean_ != null ? currFamilyBean_.getId() : -1, new CustomPopupWindow.ClickListener() {
            @Override
            public void onSelect(FamilyBean selFamily) {
                // 1. 如果选择的分组与之前选择一样，就不做处理了。
                String productId = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                        .getProductId();
                // This lookup uses AppConfigUtils.getProductId(), held in the local productId that
                // shadows the field.
                FamilyBean currFamilyBean = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                        .getCurrFamilyBean(productId);

                // Re-selecting the current family does nothing. A different choice is stored as
                // current, the whole current-family map is saved to shared preferences as JSON
                // under SELECT_POSITION, and the label is updated.
                if (currFamilyBean == null || currFamilyBean.getId() != selFamily.getId()) {
                    // 2. 更新当前分组
                    AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                            .setCurrFamilyBean(productId, selFamily);

                    // 保存当前分组
                    Map<String, FamilyBean> currFamilyMap = AppConfigUtils.getInstance(MainPanelActivity.this.getApplicationContext())
                            .getCurrFamilyMap();
                    ((JtdlApplication) getApplication())
                            .getMySharedPreferencesHelper()
                            .putString(getResources().getString(R.string.SELECT_POSITION), new Gson().toJson(currFamilyMap));

                    // 3. 更新界面
                    if (selFamily.getId() < 0) {
                        tv_position.setText("未选择");
                    } else {
                        tv_position.setText(selFamily.getName());
                    }
                }
            }
        });
        tv_position.setOnClickListener(this);

        // 开始加载数据
        loader = AppDialogLoader.getProxyLoader(this, "加载中...");
        layRecycler = findViewById(R.id.recyclerView);
        // Three columns with vertical scrolling, so the nine tiles form a 3 by 3 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//滚动方向
        layRecycler.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new NodeMainRecyclerAdapter(this, mImagsId, mTitles, listener);
        layRecycler.setAdapter(adapter);

        // Nine load types, each starting unfinished with sndCnt 1. A response handler marks its
        // type finished, and so does the timer when the data is already cached. The dialog closes
        // when no type is left unfinished.
        Map<String, LoadInfo> loadInfoMap = new HashMap<String, LoadInfo>();
        loadInfoMap.put("server", new LoadInfo());
        loadInfoMap.put("property", new LoadInfo());
        loadInfoMap.put("devices", new LoadInfo());
        loadInfoMap.put("dataReport", new LoadInfo());
        loadInfoMap.put("alarmConfig", new LoadInfo());
        loadInfoMap.put("errCodeConfig", new LoadInfo());
        loadInfoMap.put("privacyCodeConfig", new LoadInfo());
        loadInfoMap.put("loadTypeMapConfig", new LoadInfo());
        loadInfoMap.put("realDataConfig", new LoadInfo());
        loadFlag = new AtomicReference<>();
        loadFlag.set(loadInfoMap);

        // 定时刷新。30秒。
        timer = new Timer();
        // Runs on the Timer's background thread, first at once and then every period.
        // loadFlagFinish posts its work to the UI thread, so the flags and the dialog are changed
        // there.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each configuration is requested only while DataCollect lacks it. Once it is
                // present, its flag is marked finished instead, so a later tick can complete a
                // flag whose response never came.
                if (!dataCollect.alarmConfigMaps.containsKey(productId)) {
                    Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " getAlarmConfiguration.....");
                    presenter.getAlarmConfiguration(productId);
                } else {
                    loadFlagFinish("alarmConfig", true);
                }

                if (!dataCollect.getErrCodeMaps().containsKey(productId)) {
                    Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " getErrCodeConfiguration.....");
                    presenter.getErrCodeConfiguration(productId);
                } else {
                    loadFlagFinish("errCodeConfig", true);
                }

                // The privacy and load-type maps are not per product: a null map means not yet
                // loaded, and the request passes null.
                if (null == dataCollect.getPrivacyMap()) {
                    Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " getPrivacyCodeConfiguration.....");
                    presenter.getPrivacyCodeConfiguration(null);
                } else {
                    loadFlagFinish("privacyCodeConfig", true);
                }

                if (dataCollect.getLoadTypeMap() == null) {
                    Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " getLoadTypeMapConfiguration.....");
                    presenter.getLoadTypeMapConfiguration(null);
                } else {
                    loadFlagFinish("loadTypeMapConfig", true);
                }

                boolean bServerLoaded = false;
                boolean bLoadFinish = false;
                // Services are fetched only when MainActivity exists and has no service list; when
                // there is no MainActivity, the server step also counts as loaded.
                MainActivity mainActivity = ((JtdlApplication) getApplication()).mMainActivity;

                if (mainActivity != null && ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList() == null) {
                    Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " fetchServerList.......");
                    presenter.fetchServiceListDeprecated(Long.valueOf(productId));
                } else {
                    loadFlagFinish("server", true);
                    bServerLoaded = true;
                }

                // This task never requests properties, so the flag is marked finished here to keep
                // it from holding the dialog open.
                loadFlagFinish("property", true);
                // 服务和设备都已加载时才停止定时器
                if (!SMART_BREAKER_NB.equals(productId)) {
                    if (((JtdlApplication) getApplication()).getQrInfoList() == null) {
                        pageNow = 1L;
                        Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " queryQRInfoList.......");
                        presenter.queryQRInfoList(productId, pageNow);
                    } else {
                        bLoadFinish = bServerLoaded;
                    }
                } else {
                    if (DataCollect.getInstance().getDeviceInfoList() == null) {
                        Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " queryDeviceList.......");
                        presenter.queryDeviceList(productId);
                    } else {
                        bLoadFinish = bServerLoaded;
                    }
                }

                // The timer stops only when, on the same tick, the services were already present
                // and the device or QR list already existed; otherwise the next tick tries again.
                if (bLoadFinish) {
                    timer.cancel();
                }
            }
        };
        // First run with no delay.
        timer.schedule(timerTask, 0, 30 * 1000);

        // aepUtils receives its device list later, in showDeviceList and showQRInfoList.
        aepUtils = AepUtils.newInstance((JtdlApplication) getApplication(), productId);
        dbEngine_eventReport_rcd = DBEngine_EventReport_rcd.getInstance(this.getApplicationContext());

        // 开始
        eventReportList = new ConcurrentHashMap<>();
        updateNotifyNums();
        // The dialog stays up until loadFlagFinish or nextLoad finds that every load is done.
        loader.show();

        // Registered last, so the subscriber methods find the adapter and the event map already
        // set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, closes the dialog and stops the timer, so no later callback
        // or tick reaches this finished screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loader != null) loader.dismiss();
        if (timer != null) timer.cancel();
        // The QR list belongs to the application; clearing it and setting it to null makes the
        // next panel's timer load it again from page 1.
        if (((JtdlApplication) getApplication()).getQrInfoList() != null) {
            ((JtdlApplication) getApplication()).getQrInfoList().clear();
            ((JtdlApplication) getApplication()).setQrInfoList(null);
        }
    }

    @Override
    protected BasePresenter createPresenter(String name) {
        User user = ((JtdlApplication) getApplication()).userInfo;
        if (user == null) {
            Toast.makeText(this, "用户为null", Toast.LENGTH_SHORT).show();
        }
        return new HttpPresenter(this, name, user == null ? null : user.getId());
    }

    // 事件通知处理

    /**
     * 实时数据上报
     *
     * @param reportRCDMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReportMsg(DeviceDataChangeMsg reportRCDMsg) {
        // Messages for other products are ignored. DataCollect merges the change and returns a
        // DataReport, or null, in which case nothing is posted. The report is reposted on EventBus
        // for other screens; this class has no DataReport subscriber, so the repost does not come
        // back here.
        if (reportRCDMsg.getProductId().equals(productId)) {

            DataReport dataReport = DataCollect.getInstance().updateDataReportList(reportRCDMsg);
            if (dataReport != null) {
                Log.i(this.getClass().getSimpleName(), "1.刷新信号：");
                EventBus.getDefault().post(dataReport);
            }
        }
    }

    /**
     * 设备上下线
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(DeviceUpDownMsg msg) {
        // Every online/offline message raises the tips badge and stores its id under type 1,
        // whatever its product.
        adapter.addTips();
        int eventType = 1;
        if (eventReportList.get(eventType) == null) {
            eventReportList.put(eventType, new LinkedList<>());
        }
        eventReportList.get(eventType).add(msg.getId());

        DataCollect.getInstance().updateDeviceInfo(msg);

        // 更新qrInfo的状态（NBDevice）
        if (((JtdlApplication) getApplication()).getQrInfoList() != null) {
            // Only the first NB device of the first closing plate is compared, and entries without
            // closing plates are skipped. eventType 1 sets the device online and any other value
            // sets it offline. The loop stops at the first match.
            for (QRInfo_circuitBreaker qrInfoBreaker : ((JtdlApplication) getApplication()).getQrInfoList()) {
                if ( null == qrInfoBreaker.getClosingPlateList() ) {
                    continue;
                }

                NBDevice nbDevice = qrInfoBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
                if (nbDevice.getDeviceId().equals(msg.getDeviceId())) {
                    if (msg.getEventType().intValue() == 1) {
                        nbDevice.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                        Log.i(getClass().getSimpleName(), "更新上线状态" + nbDevice.getNetStatus() + ", " + qrInfoBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getNetStatus());
                    } else {
                        nbDevice.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                        Log.i(getClass().getSimpleName(), "更新下线状态" + nbDevice.getNetStatus() + ", " + qrInfoBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getNetStatus());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 命令执行结果 2 - mq返回 & http返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commandDetailMsg(CommandDetail commandDetail) {
        // A command detail without a result code is ignored.
        ResultCode resultCode = commandDetail.getResultCode();
        if (resultCode == null) {
            return;
        }
        // Here resultDetail is a JSON string; Gson turns it into a map, or it stays null when
        // absent.
        LinkedTreeMap<String, Object> result = !(commandDetail.getResultDetail() == null) ? new Gson().fromJson(commandDetail.getResultDetail(), LinkedTreeMap.class) : null;

        // success holds the act_result value, and 1 is logged as a failed setting. null means no
        // device matched or the command had not completed.
        Integer success = dealResponseData(commandDetail.getProductId(), commandDetail.getDeviceId(), result, resultCode);
        if (success != null) {
            if (success.equals(1)) {
                Log.i(getClass().getSimpleName(), "参数设置失败：" + commandDetail.toString());
            } else {
                Log.i(getClass().getSimpleName(), "参数设置成功：" + commandDetail.toString());
            }
        }
    }

    /**
     * 命令返回 - mq返回 & http返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(DeviceCommandRspMsg rcdMsg) {
        // Here the result is already a parsed map. resultCode is looked up by name, and only a
        // map-valued resultDetail is processed. The product id arrives as a string and is parsed
        // to Long, so a non-numeric id throws.
        LinkedTreeMap<String, Object> result = (LinkedTreeMap<String, Object>) rcdMsg.getResult();
        String resultCode = (String) result.get("resultCode");
        ResultCode resultCode2 = ResultCode.getByName(resultCode);

        if (result.get("resultDetail") != null && result.get("resultDetail") instanceof LinkedTreeMap) {
            LinkedTreeMap<String, Object> result2 = (LinkedTreeMap<String, Object>) result.get("resultDetail");
            Integer success = dealResponseData(Long.parseLong(rcdMsg.getProductId()), rcdMsg.getDeviceId(), result2, resultCode2);
            if (success != null) {
                if (success.equals(1)) {
                    Log.i(getClass().getSimpleName(), "参数设置失败2：" + rcdMsg.toString());
                } else {
                    Log.i(getClass().getSimpleName(), "参数设置成功2：" + rcdMsg.toString());
                }
            }
        }
    }

    /**
     * Finds the QR entry whose first NB device matches the product and device, and applies a
     * completed command's result fields to that entry, its real-data record and its sub-routes. It
     * then posts a map with productId, deviceId, result and resultCode on EventBus. Returns
     * act_result (0 when absent), where 1 means failure. Returns null without posting when no
     * device matched.
     */
    private Integer dealResponseData(Long productId, String deviceId, LinkedTreeMap<String, Object> result, ResultCode resultCode) {
        Integer success = null;
        // 只有找到对应设备且处理结束时才发布结果
        boolean bMatched = false;
        if (((JtdlApplication) getApplication()).getQrInfoList() == null) {
            return null;
        }
        for (QRInfo_circuitBreaker qrInfoBreaker : ((JtdlApplication) getApplication()).getQrInfoList()) {
            NBDevice nbDevice = qrInfoBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
            if (nbDevice.getProductId().equals(productId)) {
                if (nbDevice.getDeviceId().equals(deviceId)) {
                    // A command that has not completed still counts as matched, so its status is
                    // posted, but no fields are applied and success stays null.
                    if (ResultCode.COMPLETED.getCode() != resultCode.getCode()) {
                        bMatched = true;
                        break;
                    }

                    // With no result body the search goes on to later entries; if none of them
                    // matches, nothing is posted.
                    if (result == null) {
                        Log.e("dealResponseData", "结果为null。。。。。。");
                        continue;
                    }

                    // 获取用act_result判断结果
                    if (result.get("act_result") != null) {
                        // DecimalFormat("0") turns the double produced by Gson into an integer
                        // string, so 1.0 becomes "1" and 0.0 becomes "0".
                        success = Integer.parseInt(new DecimalFormat("0").format(result.get("act_result")));
                    } else {
                        success = 0;
                    }

                    // A failed act_result returns 1 at once, before any field is updated and
                    // without posting a result map.
                    if (success == null || success.intValue() == 1) {
                        return success;
                    }

                    // 分通道，分相数据
                    Integer ch;
                    // Channel results are applied only when act_result is 0 or absent.
                    if (result.containsKey("ch")) {
                        if (result.containsKey("act_result")) {
                            success = Integer.valueOf(new DecimalFormat("0").format(result.get("act_result")));
                        }
                        if (success.intValue() == 0) {
                            // The target channel number, also rounded from the double produced by
                            // Gson.
                            ch = Integer.parseInt(new DecimalFormat("0").format(result.get("ch")));

                            // 广播通道配置
                            Map selfChannel = AppConfigUtils.getInstance(this).getSelfChannel(productId + "");
                            // The product's self-channel config gives "broadcast" and "ch" as
                            // pipe-separated channel lists; the regex [|] splits on a literal
                            // pipe. Both keys must be present, or the cast and split throw.
                            List<String> broadcastList = Arrays.asList(((String) selfChannel.get("broadcast")).split("[|]"));
                            List<String> chList = Arrays.asList(((String) selfChannel.get("ch")).split("[|]"));
                            Map<String, String> phaseMap = new HashMap<>();
                            String phases = (String) selfChannel.get("phase");
                            Boolean bHasPhase = false;
                            if (null != phases) {
                                String phaseArray[] = phases.split("[|]");
                                if (null != phaseArray) {
                                    for (int i = 0; i < phaseArray.length; i++) {
                                        // "phase" lists key names whose maps give a phase
                                        // channel's "ch" and "fieldSuffix". Channels already in
                                        // chList are left out; each remaining one maps to the
                                        // first part of its suffix, so fieldSuffix "X|Y" on ch "5"
                                        // stores 5 → X.
                                        LinkedTreeMap<String, String> phaseTreeMap = (LinkedTreeMap)(selfChannel.get(phaseArray[i])); // phaseA\B\C\N
                                        if ( null != phaseTreeMap && !chList.contains(phaseTreeMap.get("ch")) ) {
                                            phaseMap.put(phaseTreeMap.get("ch"), phaseTreeMap.get("fieldSuffix").split("[|]")[0]);
                                            bHasPhase = true;
                                        }
                                    }
                                }
                            }

                            // Sub-routes to update: all of them for a broadcast channel; otherwise
                            // the one whose ch equals the target, when the channel is neither
                            // listed nor a phase channel. Listed and phase channels update no
                            // sub-route.
                            List<SubRouteBean> subRouteBeans = new ArrayList<>();
                            if (broadcastList.contains("" + ch)) {
                                subRouteBeans.addAll(qrInfoBreaker.getSubRouteBeans());
                            } else if (!chList.contains("" + ch) && !phaseMap.containsKey("" + ch)) {
                                for (SubRouteBean subRouteBean : qrInfoBreaker.getSubRouteBeans()) {
                                    if (subRouteBean.getCh().intValue() == ch.intValue()) {
                                        subRouteBeans.add(subRouteBean);
                                        break;
                                    }
                                }
                            }

                            // Real data is keyed by QR info id; a missing record is created for
                            // this channel and device and added to the application before any
                            // field is applied.
                            RealData_rcd realData_rcd = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(qrInfoBreaker.getId());
                            if (realData_rcd == null) {
                                realData_rcd = new RealData_rcd(ch, nbDevice);
                                ((JtdlApplication) getApplication()).addRealData(realData_rcd);
                            }

                            // Makes the timestamp be set once, at the first field that updates the
                            // real-data record.
                            Boolean bSetTimeStamp = true;
                            for (Object field : result.keySet()) {
                                // ch and act_result control the update and are not data fields.
                                if ("ch".equals(field.toString()) || "act_result".equals(field)) {
                                    continue;
                                }

                                // Box and real-data fields are applied only for broadcast, listed
                                // or phase channels.
                                if (broadcastList.contains("" + ch) || chList.contains("" + ch) || phaseMap.containsKey("" + ch)) {
                                    // 配置了分相字段后缀时，字段加上后缀后更新到配电箱
                                    String field_ = field.toString();
                                    // When a phase suffix is configured for this channel, the
                                    // suffix is appended to the rated values, the voltage check
                                    // enables, the overload warning value, and overcurrent_ fields
                                    // not ending in _tm. The value is then written to the box's
                                    // phase-specific field.
                                    Map phaseMap_ = AppConfigUtils.getInstance(getApplicationContext()).getPhaseSuffixMap(productId + "");
                                    if (phaseMap_.containsKey("" + ch)) { // 配置了分相字段后缀
                                        if ("cur_rated".equals(field) || "vol_rated".equals(field) || "overvoltage_check_enable".equals(field) || "undervoltage_check_enable".equals(field)
                                                || "overload_warn_value".equals(field)) {
                                            field_ += (String) phaseMap_.get("" + ch);
                                        } else if (field_.startsWith("overcurrent_") && !field_.endsWith("_tm")) {
                                            field_ += (String) phaseMap_.get("" + ch);
                                        }
                                    }

                                    // 配电箱没有该字段时更新到实时数据
                                    if (Tools.fieldUpdate(qrInfoBreaker, field_, result.get(field)) == null) {
                                        // Reached when Tools.fieldUpdate returns null for the box,
                                        // which the code takes to mean the QR entry has no such
                                        // field; the raw name is then mapped to a real-data field
                                        // name.
                                        String realDataField = field.toString();
                                        int fieldSize = phaseMap.size();
                                        // No phase channel, one phase channel, or two when one key
                                        // is "N", counts as single-phase. Apart from
                                        // residual_current and temperature_ fields, names then get
                                        // an a suffix: curve_cur1 becomes curve_cur_a, x_mrd
                                        // becomes x_mrda, voltage becomes voltage_a. Names that
                                        // already end that way keep it.
                                        if (fieldSize == 0 || (phaseMap.containsKey("N") && phaseMap.size() == 2) || (!phaseMap.containsKey("N") && phaseMap.size() == 1)) {
                                            // 没有分相或者只有一个分相，字段统一加_a后缀
                                            if (!"residual_current".equals(realDataField) && !realDataField.startsWith("temperature_")) {
                                                if (realDataField.startsWith("curve_")) {
                                                    if (realDataField.endsWith("1")) {
                                                        realDataField = realDataField.substring(0, realDataField.length() - 1);
                                                    }
                                                    realDataField += "_a";
                                                } else if (realDataField.contains("_mrd")) {
                                                    if (!realDataField.endsWith("a")) {
                                                        realDataField += "a";
                                                    }
                                                } else {
                                                    if (!realDataField.endsWith("_a")) {
                                                        realDataField += "_a";
                                                    }
                                                }
                                            }
                                        } else if (chList.contains("" + ch)) {
                                            // 有分相配置字段，且不是分相字段，去掉_a后缀
                                            if (realDataField.endsWith("_a")) {
                                                // A listed channel on a product with several phases
                                                // uses unsuffixed names: everything from the first
                                                // "_a" on is cut, so voltage_a becomes voltage.
                                                realDataField = realDataField.substring(0, realDataField.indexOf("_a"));
                                            }
                                        } else if (phaseMap.containsKey("" + ch)) {
                                            // 分相通道的curve_字段换成对应分相后缀
                                            StringBuilder tmp = new StringBuilder();
                                            // On a phase channel, a curve_ field ending in 1 has
                                            // the 1 replaced by that channel's phase suffix; other
                                            // fields keep their name.
                                            if (field.toString().startsWith("curve_") && field.toString().endsWith("1")) {
                                                tmp.append(field.toString().substring(0, field.toString().length() - 1));
                                                tmp.append(phaseMap.get("" + ch));
                                            } else {
                                                tmp.append(field);
                                            }
                                            realDataField = tmp.toString();
                                        }

                                        Object resultData = result.get(field);
                                        // A non-null return from fieldUpdate is taken as a
                                        // successful update, and only the first such update stamps
                                        // the record with the current time.
                                        if (Tools.fieldUpdate(realData_rcd, realDataField, resultData) != null && bSetTimeStamp) {
                                            realData_rcd.setRealData_timestamp(System.currentTimeMillis());
                                            bSetTimeStamp = false;
                                        }
                                    }
                                }

                                // Sub-routes receive every field under its raw name, with no
                                // suffix mapping, including fields the box already accepted.
                                for (SubRouteBean subRouteBean : subRouteBeans) {
                                    Tools.fieldUpdate(subRouteBean, field.toString(), result.get(field));
                                }
                            }
                        }
                    } else if (result.containsKey("chconfig")) {
                        // Entries are separated by ';' as "ch,ccoid,meterid", and those without
                        // exactly three parts are ignored. Channels up to 3 set the box-wide ccoid
                        // and meterid. Higher channels go to the group at list position (ch-4)/6
                        // and channel number ch - 6*group - 3; for example ch 4 gives group 0
                        // channel 1, and ch 15 gives group 1 channel 6.
                        String chconfig = result.get("chconfig").toString();
                        String[] chconfigList = chconfig.split(";");
                        for (int j = 0; j < chconfigList.length; j++) {
                            String singleChConfig = chconfigList[j].toString();
                            String[] fieldArray = singleChConfig.split(",");
                            if (fieldArray.length == 3) {
                                int ch_ = Integer.valueOf(fieldArray[0]);
                                if (ch_ <= 3) {
                                    qrInfoBreaker.setCcoid(fieldArray[1]);//	广播通道ccoid
                                    qrInfoBreaker.setMeterid(fieldArray[2]);//	广播通道meterid
                                } else {
                                    List<GroupBean> breakerGroupBeanList = qrInfoBreaker.getGroupBeans();
                                    int groupIndex = (ch_ - 4) / 6;
                                    if (groupIndex < breakerGroupBeanList.size()) {
                                        int singleGroupCh = ch_ - groupIndex * 6 - 3; //	通道号
                                        for (ChannelBean singleChannelBean : breakerGroupBeanList.get(groupIndex).getChannels()) {
                                            if (singleChannelBean.getChannelNum().intValue() == singleGroupCh) {
                                                singleChannelBean.setCcoid(fieldArray[1]);
                                                singleChannelBean.setMeterid(fieldArray[2]);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A completed match ends the search after that one entry.
                    bMatched = true;
                    break;
                }
            }
        }

        if (!bMatched) {
            return null;
        }

        // A raw Map for other subscribers; resultCode is sent as its numeric code.
        Map resultMap = new HashMap();
        resultMap.put("productId", productId);
        resultMap.put("deviceId", deviceId);
        resultMap.put("result", result);
        resultMap.put("resultCode", resultCode.getCode());
        EventBus.getDefault().post(resultMap);
        return success;
    }

    private ChannelBean getChannelBean(QRInfo_circuitBreaker qrInfoBreaker, int ch) {
        if (ch <= 3) { // 广播通道，没有独立的channelBean
            return null;
        }
        List<GroupBean> breakerGroupBeanList = qrInfoBreaker.getGroupBeans();
        int groupIndex = (ch - 4) / 6; // 通道大于3的通0（4）、1（10）、2（16）、3（22）
        int singleGroupCh = ch - groupIndex * 6 - 3; //	通道号
        for (GroupBean singleGroupBean : breakerGroupBeanList) {
            if (singleGroupBean.getGroupNum().intValue() == groupIndex + 1) {
                for (ChannelBean singleChannelBean : singleGroupBean.getChannels()) {
                    if (singleChannelBean.getChannelNum().intValue() == singleGroupCh) {
                        return singleChannelBean;
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * 故障、告警表修改
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportRCDMsg(Record_EventReport_rcd msg) {
        // eventContentMap is JSON, and in a raw Map Gson gives numbers as Double, which is why
        // error_code is rounded before use.
        Map<String, Object> map = new Gson().fromJson(msg.getEventContentMap(), Map.class);

        // 设置是否隐私
        do {
            // The do/while(false) lets break leave the privacy step early when there is no
            // error_code, the code is not in the privacy map, or there is no QR list.
            if (map.get("error_code") == null) {
                break;
            }
            int errCode = Double.valueOf(Math.round((Double) map.get("error_code"))).intValue();
            if (DataCollect.getInstance().getPrivacyMap() == null || !DataCollect.getInstance().getPrivacyMap().containsKey(errCode)) {
                break;
            }
            if (((JtdlApplication) getApplication()).getQrInfoList() == null) {
                break;
            }
            // The first QR entry whose first NB device matches the message's device stores the
            // code as its privatemode_r.
            for (QRInfo_circuitBreaker qrInfoBreaker : ((JtdlApplication) getApplication()).getQrInfoList()) {
                if (qrInfoBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId().equals(msg.getDeviceId())) {
                    qrInfoBreaker.setPrivatemode_r(errCode);
                    break;
                }
            }
        } while (false);

        // Each known type raises its badge for any product, but only ids from this product are
        // kept for the event screen; unknown types are only logged.
        switch (msg.getEventType().intValue()) {
            case 1: // 提示信息
                Log.i(getClass().getSimpleName(), "信息上报：" + msg.toString());
                adapter.addTips();
                if (eventReportList.get(1) == null) {
                    eventReportList.put(1, new LinkedList<>());
                }
                if (msg.getProductId().equals(productId)) {
                    eventReportList.get(1).add(msg.getId());
                }
                break;
            case 2: // 告警
                Log.i(getClass().getSimpleName(), "警告上报：" + msg.toString());
                adapter.addEarlyWarning();
                if (eventReportList.get(2) == null) {
                    eventReportList.put(2, new LinkedList<>());
                }
                if (msg.getProductId().equals(productId)) {
                    eventReportList.get(2).add(msg.getId());
                }
                break;
            case 3: // 故障
                Log.i(getClass().getSimpleName(), "故障上报3：" + msg.toString());
                adapter.addAlarm();
                if (eventReportList.get(3) == null) {
                    eventReportList.put(3, new LinkedList<>());
                }
                if (msg.getProductId().equals(productId)) {
                    eventReportList.get(3).add(msg.getId());
                }
                break;
            default:
                Log.i(getClass().getSimpleName(), "未知上报：" + msg.toString());
        }
    }

    /**
     * Opens the screen behind a tile, chosen by the tile's title text. The event tiles pass their
     * collected ids to EventReport3Activity and empty their list.
     */
    NodeMainRecyclerAdapter.OnItemClickListener listener = new NodeMainRecyclerAdapter.OnItemClickListener() {
        final Integer tip_data = 1;
        final Integer early_warning = 2;
        final Integer alarm_data = 3;

        @Override
        public void onItemClick(View view, int position) {
            // Shared extras for the tiles that pass them; only productId is set at the start.
            Bundle bundle = new Bundle();
            bundle.putString("productId", productId);
            List<ServiceInfo> serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
            switch (mTitles.get(position)) {
                case "实时数据":
                    // Started through the result launcher, so a returned result 800 can update the
                    // position and the QR info.
                    Intent realDataIntent = new Intent(MainPanelActivity.this, RealInfo4Activity.class);
                    intentActivityResultLauncher.launch(realDataIntent);
                    break;
                case "提示信息":
                    List<Integer> tipList = new ArrayList<>();
                    // Drained with removeLast, so the screen gets the ids newest first: stored [5,
                    // 7, 9] are passed as [9, 7, 5], and the list is left empty for new arrivals.
                    // The warning and fault tiles below work the same way.
                    while (eventReportList.get(tip_data) != null && !eventReportList.get(tip_data).isEmpty()) {
                        tipList.add(eventReportList.get(tip_data).removeLast());
                    }
                    bundle.putInt("eventType", tip_data.intValue());
                    bundle.putString("title", "提示信息");
                    bundle.putSerializable("listIds", (Serializable) tipList);
                    Intent informationIntent = new Intent(MainPanelActivity.this, EventReport3Activity.class);
                    informationIntent.putExtras(bundle);
                    // Request codes 32, 31 and 30 bring control back to onActivityResult, which
                    // recounts the badges.
                    startActivityForResult(informationIntent, 32);
                    break;
                case "告警":
                    List<Integer> earlyWarningList = new ArrayList<>();
                    while (eventReportList.get(early_warning) != null && !eventReportList.get(early_warning).isEmpty()) {
                        earlyWarningList.add(eventReportList.get(early_warning).removeLast());
                    }
                    bundle.putInt("eventType", early_warning.intValue());
                    bundle.putString("title", "告警");
                    bundle.putSerializable("listIds", (Serializable) earlyWarningList);
                    Intent warningIntent = new Intent(MainPanelActivity.this, EventReport3Activity.class);
                    warningIntent.putExtras(bundle);
                    startActivityForResult(warningIntent, 31);
                    break;
                case "故障":
                    List<Integer> alarmDataList = new ArrayList<>();
                    while (eventReportList.get(alarm_data) != null && !eventReportList.get(alarm_data).isEmpty()) {
                        alarmDataList.add(eventReportList.get(alarm_data).removeLast());
                    }
                    bundle.putInt("eventType", alarm_data.intValue());
                    bundle.putString("title", "故障");
                    bundle.putSerializable("listIds", (Serializable) alarmDataList);
                    Intent alarmIntent = new Intent(MainPanelActivity.this, EventReport3Activity.class);
                    alarmIntent.putExtras(bundle);
                    startActivityForResult(alarmIntent, 30);
                    break;
                case "远程控制":
                    // 进入界面密码认证设置
                    if (getResources().getString(R.string.智能采集断路器SD).equals(productId) || getResources().getString(R.string.智能采集断路器SD_beta).equals(productId)
                            || SMART_BREAKER_NB.equals(productId)) {
                        // The SD products and SMART_BREAKER_NB cannot open remote control.
                        Toast.makeText(MainPanelActivity.this, "暂不支持！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Users whose setOrCtl is true must pass PassVerifyActivity first. It is
                    // started with request 5 and told which result code to return, so
                    // onActivityResult opens remote control after a successful check. userInfo
                    // must not be null here.
                    User userInfo = ((JtdlApplication) getApplication()).userInfo;
                    if (userInfo.getSetOrCtl() != null && userInfo.getSetOrCtl()) {
                        Intent intent = new Intent(MainPanelActivity.this, PassVerifyActivity.class);
                        intent.putExtra("type", 5);
                        intent.putExtra("resultCode", getResources().getInteger(R.integer.resultCode_REMOTECTL));
                        intent.putExtra("setCtlPass", userInfo.getSetOrCtlPass());
                        startActivityForResult(intent, 5);
                    } else {
                        startRemoteControlActivity();
                    }
                    break;
                case "历史数据":
                    Intent history2Intent = new Intent(MainPanelActivity.this, History2Activity.class);
                    // The history screen receives only productId.
                    history2Intent.putExtras(bundle);
                    startActivity(history2Intent);
                    break;
                case "产品说明":
                    Intent intent = new Intent(MainPanelActivity.this, ProductInstructionActivity.class);
                    startActivity(intent);
                    break;
                case "设置":
                    // 进入界面密码认证设置
                    if (getResources().getString(R.string.智能采集断路器SD).equals(productId) || getResources().getString(R.string.智能采集断路器SD_beta).equals(productId)
                            || SMART_BREAKER_NB.equals(productId)) {
                        Toast.makeText(MainPanelActivity.this, "暂不支持！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    User userInfo2 = ((JtdlApplication) getApplication()).userInfo;
                    // The same check as for remote control, but with resultCode_SETTING, so a
                    // successful check opens the settings screen.
                    if (userInfo2.getSetOrCtl() != null && userInfo2.getSetOrCtl()) {
                        Intent intent2 = new Intent(MainPanelActivity.this, PassVerifyActivity.class);
                        intent2.putExtra("type", 5);
                        intent2.putExtra("resultCode", getResources().getInteger(R.integer.resultCode_SETTING));
                        intent2.putExtra("setCtlPass", userInfo2.getSetOrCtlPass());
                        startActivityForResult(intent2, 5);
                    } else {
                        startSettingActivity();
                    }
                    break;
                case "状态信息":
                    // The status screen is not offered for SMART_BREAKER_NB; other products open
                    // it through the result launcher.
                    if (SMART_BREAKER_NB.equals(productId)) {
                        Toast.makeText(MainPanelActivity.this, "开发中，敬请期待！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent2 = new Intent(MainPanelActivity.this, StatusInfoActivity.class);
                        intent2.putExtras(bundle);
                        intentActivityResultLauncher.launch(intent2);
                    }
                    break;
            }
        }
    };

    /**
     * Set once the device-based queryDataReportList request has been sent, so showQRInfoList and
     * queryDataReport send it at most once per activity.
     */
    boolean bFlag = false;

    // 通用控件

    @Override
    public void onClick(View v) {
        // The back icon finishes the screen; the position label opens the family popup anchored to
        // the label.
        int id = v.getId();
        if (id == R.id.iv_back) { // 返回
            finish();
        } else if (id == R.id.tv_position) {
            positionPopupWindow.show(v);
        }
    }
    // 通用控件

    // 读取数据

    @Override
    public void getAlarmConfigurationRsp(Object object) {
        // The flag is marked finished before the payload is checked, so a failed or empty answer
        // still counts as loaded, and the timer asks again while the product has no entry.
        super.getAlarmConfigurationRsp(object);

        loadFlagFinish("alarmConfig", true);
        if (object instanceof Result) {
            Result result = (Result) object;
            Object resultData = result.getResult();
            if (resultData != null) {
                // The result text is parsed as a JSON map and stored under this product.
                Map<String, String> alarmConfigMaps = new Gson().fromJson(resultData.toString(), Map.class);
                dataCollect.alarmConfigMaps.put(productId, alarmConfigMaps);
            }
        }
    }

    @Override
    public void getErrCodeConfigurationRsp(Object object) {
        super.getErrCodeConfigurationRsp(object);

        loadFlagFinish("errCodeConfig", true);
        if (object instanceof Result) {
            Result result = (Result) object;
            Object resultData = result.getResult();
            if (resultData != null) {
                // JSON object keys are strings, so they become Integer keys that allow lookup by
                // number; key "101" is stored as 101. A non-numeric key throws.
                Map<String, Object> errCodeConfigMaps = new Gson().fromJson(resultData.toString(), Map.class);
                Map tmp = new LinkedTreeMap<>();
                for (String key : errCodeConfigMaps.keySet()) {
                    tmp.put(Integer.valueOf(key), errCodeConfigMaps.get(key));
                }
                dataCollect.getErrCodeMaps().put(productId, tmp);
            }
        }
    }

    @Override
    public void getPrivacyCodeConfigurationRsp(Object object) {
        super.getPrivacyCodeConfigurationRsp(object);
        loadFlagFinish("privacyCodeConfig", true);
        if (object instanceof Result) {
            Result result = (Result) object;
            Object resultData = result.getResult();
            if (resultData != null) {
                Map privacyCodeConfigMaps = new Gson().fromJson(resultData.toString(), Map.class);
                // A new map replaces any earlier one, and its Integer keys match the int error
                // codes that onEventReportRCDMsg looks up.
                dataCollect.setPrivacyMap(new LinkedTreeMap<>());
                for (String key : (Set<String>) privacyCodeConfigMaps.keySet()) {
                    ((Map) dataCollect.getPrivacyMap()).put(Integer.valueOf(key), privacyCodeConfigMaps.get(key));
                }
            }
        }
    }

    @Override
    public void getLoadTypeMapConfigurationRsp(Object object) {
        super.getLoadTypeMapConfigurationRsp(object);

        loadFlagFinish("loadTypeMapConfig", true);
        if (object instanceof Result) {
            Result result = (Result) object;
            Object resultData = result.getResult();
            if (resultData != null) {
                Map loadTypeMapConfigMaps = new Gson().fromJson(resultData.toString(), Map.class);
                // The same string-to-Integer key conversion, into the load-type map.
                dataCollect.setLoadTypeMap(new LinkedTreeMap<>());
                for (String key : (Set<String>) loadTypeMapConfigMaps.keySet()) {
                    ((Map) dataCollect.getLoadTypeMap()).put(Integer.valueOf(key), loadTypeMapConfigMaps.get(key));
                }
            }
        }
    }

    @Override
    public void showServer(Object object) {
        super.showServer(object);

        // Answers fetchServerList, the call loadFlagSnd makes when retrying "server". It stores
        // the service list on MainActivity, where the timer and the control and settings tiles
        // read it.
        loadFlagFinish("server", true);
        if (object instanceof QueryServiceListRspResult) {
            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " fetchServerList....... 响应");
            QueryServiceListRspResult serviceListRspResult = (QueryServiceListRspResult) object;
            List<ServiceInfo> serviceInfoList = serviceListRspResult.getResult().getList();
            ((JtdlApplication) getApplication()).mMainActivity.setServiceInfoList(serviceInfoList);
        }
    }

    @Override
    public void showServerDeprecated(Object object) {
        // Answers the timer's fetchServiceListDeprecated, logs each service as "name: flag", and
        // stores the list on MainActivity in the same way.
        super.showServerDeprecated(object);

        loadFlagFinish("server", true);
        if (object instanceof QueryServiceListRspResult) {
            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " fetchServiceListDeprecated....... 响应");
            QueryServiceListRspResult serviceListRspResult = (QueryServiceListRspResult) object;
            List<ServiceInfo> serviceList = serviceListRspResult.getResult().getList();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < serviceList.size(); i++) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(serviceList.get(i).getServiceName() + ": " + serviceList.get(i).getServiceFlag());
            }
            System.out.println("获取到的服务：" + sb.toString());
            ((JtdlApplication) getApplication()).mMainActivity.setServiceInfoList(serviceList);
        }
    }

    @Override
    public void showProperty(Object object) {
        // Stores the property list for the remote-control screen; the timer already marks
        // "property" finished, and loadFlagSnd can request it again.
        super.showProperty(object);

        loadFlagFinish("property", true);
        if (object instanceof QueryPropertyListRspResult) {
            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " fetchProperties....... 响应");
            QueryPropertyListRspResult propertyListRspResult = (QueryPropertyListRspResult) object;
            PropertyList propertyList = propertyListRspResult.getResult();
            if (propertyList != null) {
                List<PropertyInfo> list = propertyList.getList();
                propertyListList = list;
            }
        }
    }

    /**
     * 查询设备
     *
     * @param object
     */
    @Override
    public void showDeviceList(Object object) {
        // Loading path for SMART_BREAKER_NB. Code 0 stores the devices and starts the data-report
        // request; -1 shows the message and exits the application; other codes are only logged.
        super.showDeviceList(object);
        loadFlagFinish("devices", true);
        Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " queryDeviceList....... 响应");
        if (object instanceof QueryDeviceListRspResult) {
            QueryDeviceListRspResult deviceListRsp = (QueryDeviceListRspResult) object;
            if (deviceListRsp.getCode() == 0) {
                DataCollect.getInstance().setDeviceInfoList(deviceListRsp.getResult().getList());
                aepUtils.setDeviceInfoList(DataCollect.getInstance().getDeviceInfoList());
                queryDataReport();
            } else {
                Toast.makeText(this, deviceListRsp.getMsg(), Toast.LENGTH_SHORT).show();
                if (deviceListRsp.getCode() == -1) {
                    ((JtdlApplication) getApplication()).exit();
                } else {
                    Log.e(getClass().getSimpleName(), "1.获取设备出错了：" + deviceListRsp.getMsg());
                }
            }
        }
    }

    @Override
    public void showQRInfoList(Object object) {
        // Answers a QR info page; each page's entries are added to the application's list before
        // the paging decision.
        super.showQRInfoList(object);

        // "devices" is marked finished on the first page already, not after the last one.
        loadFlagFinish("devices", true);
        if (object instanceof QueryQRInfoListRspResult) {
            QueryQRInfoListRspResult rspResult = (QueryQRInfoListRspResult) object;
            if (rspResult.getCode() == 0) {
                if (rspResult.getResult() != null) {
                    for (QRInfo_circuitBreaker qrInfoBreaker : rspResult.getResult().getList()) {
                        ((JtdlApplication) getApplication()).addQrInfoList(qrInfoBreaker);
                        Log.i(getClass().getSimpleName(), qrInfoBreaker.toString());
                    }

                    // Paging stops when pageNum*pageSize reaches total, or when the page number
                    // differs from pageNow. With total 25 and size 10, pages 1 and 2 request the
                    // next page, and page 3 gives 30 ≥ 25 and stops.
                    boolean bFetchRealDataRCD = rspResult.getResult().getPageNum() * rspResult.getResult().getPageSize() >= rspResult.getResult().getTotal()
                            || pageNow.longValue() != rspResult.getResult().getPageNum().longValue();
                    if (!bFetchRealDataRCD) {
                        pageNow += 1;
                        presenter.queryQRInfoList(productId, pageNow);
                    } else {
                        // 从qrInfo加载设备和楼栋位置

                        DataCollect.getInstance().setDeviceInfoListFromQRInfo(((JtdlApplication) getApplication()).getQrInfoList());
                        // Once all pages are in, the devices are taken from the QR list, and the
                        // data-report query is sent with each device's IMEI.
                        List<DeviceInfo> deviceInfoList = DataCollect.getInstance().getDeviceInfoList();
                        aepUtils.setDeviceInfoList(deviceInfoList);

                        if (!bFlag && deviceInfoList != null) {
                            List<String> crtDeviceIdList = new ArrayList<>();
                            for (DeviceInfo deviceInfo : deviceInfoList) {
                                crtDeviceIdList.add(deviceInfo.getImei());
                            }
                            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " 1. queryDataReportList.......");
                            presenter.queryDataReportList(getResources().getString(R.string.tenantId), productId, crtDeviceIdList);
                            bFlag = true;
                        }
                        // queryDataReport repeats the same guarded request, so once bFlag is set
                        // it sends nothing.
                        queryDataReport();
                    }
                } else {
                    // Without a result body, or with an error code below, the later steps never
                    // run, so their flags are closed here to let the dialog be dismissed.
                    loadFlagFinish("dataReport", true);
                    loadFlagFinish("realDataConfig", true);
                }
            } else {
                loadFlagFinish("dataReport", true);
                loadFlagFinish("realDataConfig", true);
                if (rspResult.getMsg() != null) {
                    Toast.makeText(this, rspResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (rspResult.getCode() == -1) {
                    ((JtdlApplication) getApplication()).exit();
                } else {
                    Log.e(getClass().getSimpleName(), "2.获取设备出错了：" + rspResult.getMsg());
                }
            }
        }
    }

    /**
     * 获取设备上报
     *
     * @param object
     */
    @Override
    public void queryDataReportRsp(Object object) {
        super.queryDataReportRsp(object);

        // Stores the reports, then requests real-time records for the first NB device of every QR
        // entry that has closing plates. When there is no QR list, or on an error code,
        // realDataConfig is closed directly.
        loadFlagFinish("dataReport", true);
        if (object instanceof DataReportRspResult) {
            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " queryDataReportList....... 响应");
            DataReportRspResult dataReportRspResult = (DataReportRspResult) object;
            if (dataReportRspResult.getCode() == 0) {
                DataCollect.getInstance().setDataReportList(dataReportRspResult.getResult());
                List<QRInfo_circuitBreaker> qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
                if (qrInfoList == null) {
                    loadFlagFinish("realDataConfig", true);
                    return;
                }

                List<String> crtDeviceIdList = new ArrayList<>();
                for (QRInfo_circuitBreaker qrInfoBreaker : qrInfoList) {
                    if ( null == qrInfoBreaker.getClosingPlateList() ) {
                        continue;
                    }
                    NBDevice nbDevice = qrInfoBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
                    crtDeviceIdList.add(nbDevice.getDeviceId());
                }
                Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " fetchRealDataRCD......");
                presenter.fetchRealDataRCD(productId, crtDeviceIdList);
            } else {
                loadFlagFinish("realDataConfig", true);
                Toast.makeText(this, dataReportRspResult.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 实时参数数据获取
     *
     * @param object
     */
    @Override
    public void showRealDataRCD(Object object) {
        super.showRealDataRCD(object);

        // The records are stored in the application, where dealResponseData looks them up by QR
        // info id and adds new ones.
        loadFlagFinish("realDataConfig", true);
        RealData_rcdRspResult realdataRspResult = (RealData_rcdRspResult) object;
        if (realdataRspResult.getCode() == 0) {
            List<RealData_rcd> realdatalist = realdataRspResult.getResult();
            ((JtdlApplication) getApplication()).setRealDataList(realdatalist);
        } else {
            Toast.makeText(this, "获取实时数据失败：" + realdataRspResult.getCode() + ", " + realdataRspResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errProcess(final String err) {
        super.errProcess(err);

        // After 3 seconds the error text goes to nextLoad on the main thread, which retries the
        // load type whose key appears in the text.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                nextLoad(err);
            }
        }, 3000);
    }
    // 读取数据

    // 自有控件

    /**
     * 查询上报，提取数据
     */
    private void queryDataReport() {
        // Sends queryDataReportList once per activity, with the IMEI of every device DataCollect
        // holds; does nothing before devices are loaded.
        List<DeviceInfo> deviceInfoList = DataCollect.getInstance().getDeviceInfoList();
        if (!bFlag && deviceInfoList != null) {
            List<String> crtDeviceIdList = new ArrayList<>();
            for (DeviceInfo deviceInfo : deviceInfoList) {
                crtDeviceIdList.add(deviceInfo.getImei());
            }
            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " 2. queryDataReportList.......");
            presenter.queryDataReportList(getResources().getString(R.string.tenantId), productId, crtDeviceIdList);
            bFlag = true;
        }
    }

    /**
     * 将指定事件记录标记为跳闸恢复
     */
    private void markTripRecovered() {
        try {
            Record_EventReport_rcd event = dbEngine_eventReport_rcd.findEventById(8056);
            event.setErrorCode("跳闸恢复");
            dbEngine_eventReport_rcd.updateEventReport_rcd(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 告警更新
     */
    private void updateNotifyNums() {
        // The badges are zeroed first, then rebuilt from this product's stored events: each event
        // not yet reminded raises its type's badge and adds its id under that type.
        adapter.clearNofitify();

        dbEngine_eventReport_rcd.findByProductId("TENANT_ID_PLACEHOLDER", productId, new DBEngine_EventReport_rcd.Listener() {
            @Override
            public void success(Object o) {
                List<Record_EventReport_rcd> eventReportRcds = (List<Record_EventReport_rcd>) o;
                Log.i(getClass().getSimpleName(), "总事件数量：" + eventReportRcds.size());

                for (Record_EventReport_rcd item : eventReportRcds) {
                    if ( item.getEventType() == 2) {
                        item.getEventContentMap().contains("error_code");
                    }

                    // A null remindFlag counts as not reminded.
                    if (item.getRemindFlag() != null && item.getRemindFlag()) { // true表示已提醒，什么也不用做了。
                        continue;
                    }

                    // false表示未提醒，对于未提醒的，依次算到提示、告警、故障数量里面
                    switch (item.getEventType().intValue()) {
                        case 1: // 信息
                            adapter.addTips();
                            if (eventReportList.get(1) == null) {
                                eventReportList.put(1, new LinkedList<>());
                            }
                            eventReportList.get(1).add(item.getId());
                            break;
                        case 2: // 告警
                            adapter.addEarlyWarning();
                            if (eventReportList.get(2) == null) {
                                eventReportList.put(2, new LinkedList<>());
                            }
                            eventReportList.get(2).add(item.getId());
                            break;
                        case 3: // 故障
                            adapter.addAlarm();
                            if (eventReportList.get(3) == null) {
                                eventReportList.put(3, new LinkedList<>());
                            }
                            eventReportList.get(3).add(item.getId());
                            break;
                    }
                }
            }

            @Override
            public void failure(Object o) {
                Log.i(getClass().getSimpleName(), "查询失败：" + o.toString());
            }
        });
    }

    // 启动远程控制页面
    private void startRemoteControlActivity() {
        // Needs the service list. Only services flagged circuit_breaker_switch_cmd are passed on,
        // together with productId and the QR and property lists as JSON. Without services, a toast
        // asks the user to wait.
        List<ServiceInfo> serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        if (serviceInfoList != null) {
            List<ServiceInfo> serviceInfoList__ = new ArrayList<>();
            for (ServiceInfo serviceInfo : serviceInfoList) {
                if ("circuit_breaker_switch_cmd".equals(serviceInfo.getServiceFlag())) {
                    serviceInfoList__.add(serviceInfo);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("productId", productId);
            bundle.putString("qrInfoList", new Gson().toJson(((JtdlApplication) getApplication()).getQrInfoList()));
            bundle.putString("propertyListList", new Gson().toJson(propertyListList));
            bundle.putString("serviceInfoList", new Gson().toJson(serviceInfoList__));
            Intent realInfoIntent = new Intent(MainPanelActivity.this, RemoteControl2Activity.class);
            realInfoIntent.putExtras(bundle);
            startActivity(realInfoIntent);
        } else {
            Toast.makeText(this, "请稍等...", Toast.LENGTH_SHORT).show();
        }
    }

    private void startSettingActivity() {
        // 获取该产品所支持的相应服务
        List<String> sflist = new ArrayList<>();
        // Each array entry must hold at least two space-separated parts; both the first and the
        // second part are accepted as service flags.
        for (String serviceName_serviceFlag : getResources().getStringArray(R.array.ParamServiceFlagArray)) {
            sflist.add(serviceName_serviceFlag.split(" ")[0]);
            sflist.add(serviceName_serviceFlag.split(" ")[1]);
        }

        List<ServiceInfo> serviceInfoList__ = new ArrayList<>();
        List<ServiceInfo> serviceInfoList = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList();
        // Without the service list the settings screen is not opened.
        if (serviceInfoList == null) {
            Toast.makeText(this, "请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (sflist.contains(serviceInfo.getServiceFlag())) {
                serviceInfoList__.add(serviceInfo);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        // The settings screen receives only productId.
        Intent intent1 = new Intent(MainPanelActivity.this, ParamSetting2Activity.class);
        intent1.putExtras(bundle);
        this.startActivity(intent1);
    }
    // 自有控件

    // 工具

    // 开始加载控制流程
    private void loadFlagFinish(final String type, final boolean finish) {
        // Runs on the UI thread because callers include the Timer thread. The map is copied and
        // swapped in by compareAndSet, but the LoadInfo objects are shared by both maps, so
        // setFinish changes the same object. type must be one of the nine keys, or get returns
        // null and the call throws.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (MainPanelActivity.class) {
                    while (true) {
                        Map<String, LoadInfo> prev = loadFlag.get();
                        Map<String, LoadInfo> updated = new HashMap<>(prev);
                        updated.get(type).setFinish(finish);
                        if (loadFlag.compareAndSet(prev, updated)) {
                            break;
                        }
                    }

                    // Closes the dialog once every type is finished.
                    if (isFinish()) {
                        loader.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Re-sends one load type's request while its sndCnt is below 3; since sndCnt starts at 1, each
     * type is re-sent at most twice. Types without a case (the configuration types and
     * realDataConfig) only have their count raised.
     */
    private void loadFlagSnd(final String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean bIncSnd = true;
                while (true) {
                    Map<String, LoadInfo> prev = loadFlag.get();
                    if (prev.get(type).sndCnt >= 3) {
                        bIncSnd = false;
                        break;
                    }
                    Map<String, LoadInfo> updated = new HashMap<>(prev);
                    updated.get(type).incSndCnt();
                    if (loadFlag.compareAndSet(prev, updated)) {
                        break;
                    }
                }

                if (bIncSnd) {
                    // 按类型重新请求
                    switch (type) {
                        case "server":
                            // A server retry uses fetchServerList, which is answered in showServer
                            // rather than showServerDeprecated.
                            presenter.fetchServerList(null, null, -1);
                            break;
                        case "property":
                            presenter.fetchProperties(null);
                            break;
                        case "devices":
                            if (!SMART_BREAKER_NB.equals(productId)) {
                                // A devices retry restarts paging at page 1.
                                pageNow = 1L;
                                presenter.queryQRInfoList(productId, pageNow);
                            } else {
                                presenter.queryDeviceList(productId);
                            }
                            break;
                        case "dataReport":
                            Log.i(MainPanelActivity.class.getSimpleName(), sdf.format(new Date()) + " 3. queryDataReportList.......");
                            // This retry passes no device list and does not check bFlag.
                            presenter.queryDataReportList(getResources().getString(R.string.tenantId), productId, null);
                            break;
                        default:
                    }
                }
            }
        });
    }

    /**
     * True only when every load type is finished.
     */
    private boolean isFinish() {
        // 遍历所有加载，判断是否都加载完成
        Map<String, LoadInfo> loads = loadFlag.get();
        for (String key : loads.keySet()) {
            if (!loads.get(key).getFinish()) {
                return false;
            }
        }
        return true;
    }

    // 开启下次加载
    private void nextLoad(String msg) {
        // Types whose retries are used up (sndCnt 3 or more) are skipped, and any other type keeps
        // the dialog open. The first such type, in the map's iteration order, whose key appears in
        // the error text is retried; an error containing "devices" re-sends the device query. The
        // dialog is dismissed only when every type has used up its retries.
        boolean bLoadFinish = true;

        Map<String, LoadInfo> loads = loadFlag.get();
        for (String key : loads.keySet()) {
            if (loads.get(key).sndCnt >= 3) {
                continue;
            }
            bLoadFinish = false;

            if (msg.contains(key)) {
                loadFlagSnd(key);
                break;
            }
        }

        // 全部加载完成
        if (bLoadFinish) {
            loader.dismiss();
        }
    }

    /**
     * Load state of one type: how many times its request has been counted as sent, and whether a
     * response has marked it finished.
     */
    class LoadInfo {
        Integer sndCnt = 1; // 从1开始，保证最多3次操作
        Boolean finish = false;

        public void incSndCnt() {
            sndCnt++;
        }

        public void setFinish(Boolean finish) {
            this.finish = finish;
        }

        public Boolean getFinish() {
            return finish;
        }
    }
}
