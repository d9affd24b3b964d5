/*
 * Shows live readings of circuit-breaker devices in tabbed RealInfo2Fragment pages, filtered by
 * name, network status and selected family, and sends flush commands that ask devices for fresh
 * data. A main-thread Handler serialises the work by message code: fetch data, apply
 * online/offline changes, rebuild or re-filter tabs, send queued commands, re-check pending
 * flushes, hide the progress bar. Per-device FlushMsg queues held by the application's main
 * activity are the shared state: events enqueue, a worker thread sends commands for the queue
 * head, and replies write status back until checkFinish finds every entry final. initAppConfig
 * must load configuration first.
 */
package net.dalvovel.duobao.activity.NB2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.customdialog.custom3.CustomPopupWindow;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.MyPagerAdapter3;
import net.dalvovel.duobao.adapter.recycler.DisplayAdapter;
import net.dalvovel.duobao.eventbusMsg.FlushMsg;
import net.dalvovel.duobao.eventbusMsg.RouteMsg;
import net.dalvovel.duobao.fragment.RealInfo2Fragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.SoftKeyBoardListener;
import net.dalvovel.duobao.util.ViewFindUtils;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.RealData_rcdRspResult;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.collector.SubRouteBeanRspResult;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.param.AppConfig;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the back icon and the position label share one onClick
 * handler; the presenter callbacks overridden below (showRealDataRCD, failure, rspCreateCommand,
 * errProcess and the sub-route replies) receive the results of requests made through presenter.
 */
public class RealInfo4Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed by initAppConfig from the APP_CONFIG JSON string in shared preferences; stays null
     * when that string is absent.
     */
    AppConfig appConfig;
    /**
     * Keys are tab types and values their titles; initTabLayout makes one tab per key when a
     * family is selected, and isContainPage matches keys case-insensitively.
     */
    Map<String, String> page; // 页面
    /**
     * Config map for the device's own channel: its "ch" entry is a '|'-separated list of channel
     * numbers, its "phase" entry a '|'-separated list of phase names, each naming a sub-map with
     * "ch" and "fieldSuffix" entries.
     */
    Map selfChannel; // 本通道
    /**
     * Filled by initAppConfig only for phases whose channel is in selfCh; checkIsSubRoute reads it
     * first, keyed by channel and then by phase name.
     */
    Map<String, Map<String, String>> selfSuffix = new HashMap<>(); // 「通道号」下各「相」所对应的 fieldSuffix 值
    /**
     * The "ch" entry of selfChannel split on '|', used to decide which configured phases belong to
     * the own channel.
     */
    List<String> selfCh;
    /**
     * Phases whose channel is not in selfCh land here, one suffix per channel; checkIsSubRoute
     * falls back to it when selfSuffix has no entry.
     */
    Map<String, String> threePhaseSuffix = new HashMap<>(); // 「通道号」所对应的 fieldSuffix 值（i.e., 哪一相）
    /**
     * Only its "phase" entry is read: the number of '|'-separated names caps the route count
     * returned by checkRouteCount.
     */
    Map routeChannel; // 分路通道
    /**
     * Entries are "identifier" or "identifier|count"; the integer keys of each FlushMsg item's
     * serviceIndexMap are indexes into this list, so its order is what gives those keys meaning.
     */
    List<String> serviceIdentify;
    List<String> serviceRspIdentify;
    /**
     * Taken from the application's main activity in onCreate.
     */
    public List<ServiceInfo> serviceInfoList;
    /**
     * Product id from AppConfigUtils; every command event is checked against it, and its position
     * in the configured product-id list selects the per-product config entries.
     */
    String mProductId;
    /**
     * Passed as the timeout of each created command and, multiplied by 1000, compared with
     * millisecond ages in updateStatusByTTL, so it is treated as seconds; stays null when
     * mProductId matches no configured product id.
     */
    Long command_ttl;
    /**
     * Pause lengths handed to Thread.sleep, so in milliseconds: "channel_inner" after each service
     * of a channel, "channel_outside" after each channel; an absent key means no pause.
     */
    Map<String, Double> displayItem_sendInterval;

    EditText etFilterKey;
    RadioGroup rgOnoff;
    RecyclerView recyclerView;
    DisplayAdapter adapter;
    ViewPager vp;
    /**
     * Index of the selected tab in mFragments; set by the tab listener and reset to 0 whenever the
     * tabs are rebuilt.
     */
    int mPage;
    /**
     * Used both as the view pager's offscreen page limit and as the cap on pages torn down in
     * initTabLayout.
     */
    final int MAX_OFF_PAGE_LIMIT = 5;
    MyPagerAdapter3 pageAdapter;
    ArrayList<BaseFragment> mFragments = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Grace period in milliseconds added to command_ttl*1000 before a pending status entry is
     * marked EXPIRED.
     */
    final long ttl_offVal = 3000;

    /**
     * Bound to the looper of the thread that constructs the activity, which for an Android
     * Activity is the main thread, so the cases below run on the UI thread except the body of the
     * thread started in case 3.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Refetches real data; errProcess schedules this code 10 seconds after a failed
                // fetch.
                case 0:
                    fetchRealData();
                    break;
                // Online/offline change forwarded by onDeviceOnOffEvent; ignored until qrInfoList
                // has been loaded.
                case 1:
                    if (qrInfoList == null) {
                        return;
                    }
                    DeviceUpDownMsg deviceUpDownMsg = (DeviceUpDownMsg) msg.obj;
                    for (int index = 0; index < qrInfoList.size(); index ++) {
                        QRInfo_circuitBreaker qrInfo = qrInfoList.get(index);
                        // Each device is identified by the first NB device of its first closing
                        // plate; entries lacking either list cannot match and are skipped.
                        if (qrInfo.getClosingPlateList() == null || qrInfo.getClosingPlateList().get(0).getNbDeviceList() == null) {
                            continue;
                        }
                        NBDevice device = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
                        if (device.getDeviceId().equals(deviceUpDownMsg.getDeviceId())) {
                            // Event type 1 sets the device online and any other value offline.
                            // Only the first device with a matching id is changed (break below),
                            // and every fragment is told to redraw that device's status.
                            if (deviceUpDownMsg.getEventType() == 1) {
                                device.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                            } else {
                                device.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                            }
                            for (BaseFragment fragment : mFragments) {
                                fragment.notifyDataChange(qrInfoList.get(index).getId(), DisplayAdapter.PAYLOAD_TYPE.STATUS_TYPE);
                            }
                            break;
                        }
                    }
                    break;
                // A non-null obj (the "initTabLayout()" string sent from onCreate and after a
                // family change) rebuilds the fragments and view pager; filterDeviceHandle sends
                // this code with a null obj, which only refetches data and re-filters the lists.
                case 2:
                    if (msg.obj != null) {
                        mPage = 0;
                        initTabLayout();
                    }
                    // Fetched on every pass so rebuilt or re-filtered tabs receive fresh readings
                    // once showRealDataRCD answers.
                    fetchRealData();
                    /// 实时状态更新表格数据
                    try {
                        // initTabLayout may have replaced mFragments, so mPage is checked against
                        // the new size; a failing cast or filter is logged and the rest of the
                        // case still runs.
                        if (mPage < mFragments.size()) {
                            RealInfo2Fragment fragment = (RealInfo2Fragment)mFragments.get(mPage);
                            updateTableList(fragment.getFilterKey(), ((RealInfo2Fragment)mFragments.get(mPage)).getDeviceNetStatus());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The pager is attached after the lists are filled, so the new adapter starts
                    // with the filtered devices.
                    if (msg.obj != null) {
                        initViewPager();
                    }
                    // Each fragment then rebuilds its recycler from the list it now holds.
                    updateFamilyDeviceList();
                    break;
                // Sends the commands of a FlushMsg on a new thread, because the configured pauses
                // call Thread.sleep and would otherwise stall the UI thread.
                case 3:
                    final Object obj = msg.obj;

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            try {
                                if (obj != null && obj instanceof FlushMsg) {
                                    // The obj only selects which device queue to use; the FlushMsg
                                    // actually sent is that queue's head, read with peek so it
                                    // stays in the queue.
                                    Queue<FlushMsg> queue = ((JtdlApplication)getApplication()).mMainActivity
                                            .getFlushMsgQueue(((FlushMsg) obj).getQrInfoId());
                                    FlushMsg flushMsg = queue.peek();
                                    if (flushMsg != null) {
                                        QRInfo_circuitBreaker qrInfo = getQrInfoById(flushMsg.getQrInfoId());
                                        // Without a device and its first NB device there is no id
                                        // to address, so the whole FlushMsg is skipped with a log
                                        // entry.
                                        if (qrInfo == null || qrInfo.getClosingPlateList() == null
                                                || qrInfo.getClosingPlateList().get(0).getNbDeviceList() == null) {
                                            Log.e(getClass().getSimpleName(), "查找设备信息失败：" + (qrInfo == null ? "" : qrInfo.getId() + ", " + qrInfo.getDeviceName()));
                                            return;
                                        }
                                        NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);

                                        // Per service index, the channels that a multi-route
                                        // command already sent for a lower channel will cover;
                                        // lets later channels skip that service.
                                        Map<Integer, List<Integer>> map = new HashMap<>();

                                        Long fztime = flushMsg.getFztime();
                                        SparseArray<FlushMsg.Item> sparseArray = flushMsg.getItemArray();
                                        // SparseArray keys are kept in ascending order, so
                                        // channels are visited low to high, which the coverage
                                        // bookkeeping in map relies on.
                                        for (int index = 0; index < sparseArray.size(); index++) {
                                            int ch = sparseArray.keyAt(index);
                                            // 已发送的服务
                                            List<String> sentList = new ArrayList<>();
                                            Map<Integer, List<String>> serviceIndexMap = sparseArray.valueAt(index).getServiceIndexMap();
                                            if (serviceIndexMap == null) {
                                                continue;
                                            }

                                            // 多路服务已覆盖的后续通道不再单独发送
                                            Set<Integer> set = serviceIndexMap.keySet();
                                            for (Integer integer : set) {
                                                List<Integer> chList = map.get(integer);
                                                if (chList == null) {
                                                    chList = new ArrayList<>();
                                                    map.put(integer, chList);
                                                } else if (chList.size() > 0) {
                                                    boolean isInclude2Route = false;
                                                    // Example: an entry "svc|3" with three configured
                                                    // route phases sent for channel 4 puts 5 and 6 in
                                                    // map[index]; at channel 5 the list contains 5, so 5
                                                    // is removed, this channel's status entry for the
                                                    // service is emptied and no command is sent. An
                                                    // emptied entry has fewer than two items, so
                                                    // checkFinish and updateFlushStatus skip it.
                                                    if (chList.contains(ch)) {
                                                        /// 该通道已由前一通道的命令覆盖
                                                        try {
                                                            for (int idx = 0; idx < chList.size(); idx++) {
                                                                if (chList.get(idx) == ch) {
                                                                    chList.remove(idx);
                                                                    break;
                                                                }
                                                            }
                                                            List<String> idxList = serviceIndexMap.get(integer);
                                                            if (idxList != null) {
                                                                idxList.clear();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        continue;
                                                    } else {
                                                        // When no covered channel at or above ch remains,
                                                        // the stored channels belong to an earlier range and
                                                        // are dropped before this channel records its own.
                                                        for (Integer chIdx : chList) {
                                                            if (chIdx >= ch) {
                                                                isInclude2Route = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!isInclude2Route) {
                                                            chList.clear();
                                                        }
                                                    }
                                                }

                                                // "[|]" is a character class, so the split is on a
                                                // literal bar; the first part names the service and
                                                // an optional second part gives its route count.
                                                String[] split = serviceIdentify.get(integer).split("[|]");
                                                String serviceIdentity = split[0];
                                                Integer nRouteCnt = checkRouteCount(split);
                                                if (nRouteCnt > 1) {
                                                    // Records channels ch+1 up to ch+count-1 as covered
                                                    // by the command about to be sent for ch.
                                                    for (int f = 1; f < nRouteCnt; f++) {
                                                        if (ch + f < ch + nRouteCnt) {
                                                            chList.add(ch + f);
                                                        }
                                                    }
                                                }

                                                // Looked up by identifier in the main activity; an
                                                // unknown service is logged and skipped without
                                                // touching its status entry.
                                                ServiceInfo serviceInfo = ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoByFlag(serviceIdentity);
                                                if (serviceInfo == null) {
                                                    Log.e(getClass().getSimpleName(), "服务不存在：" + serviceIdentity);
                                                    continue;
                                                }

                                                boolean hasFzTime = false;
                                                // 参数
                                                List<Object> paramList = new ArrayList<>();
                                                // Parameters come only from properties flagged "ch"
                                                // or "fztime", in the service's property order and
                                                // both as strings; a null freeze time is sent as
                                                // "0".
                                                for (PropertyInfo propertyInfo : serviceInfo.getProperties()) {
                                                    if ("ch".equals(propertyInfo.getPropertyFlag())) {
                                                        paramList.add(ch + "");
                                                    } else if ("fztime".equals(propertyInfo.getPropertyFlag())) {
                                                        paramList.add(fztime == null ? "0" : fztime + "");
                                                        hasFzTime = true;
                                                    }
                                                }

                                                // The item keeps the freeze time only when this
                                                // service carries one; dealCommand later treats an
                                                // item with fztime -1 and a non-final reply as still
                                                // in progress.
                                                if (hasFzTime) {
                                                    sparseArray.valueAt(index).setFztime(fztime);
                                                } else {
                                                    sparseArray.valueAt(index).setFztime(null);
                                                }

                                                /// 发送命令
                                                CreateCommand(serviceInfo, nbDevice.getDeviceId(), command_ttl, paramList);

                                                // Status entry layout used throughout: position 0 is
                                                // the send time in milliseconds, position 1 a
                                                // ResultCode alias, and position 2, once present,
                                                // the task id that device replies are matched
                                                // against.
                                                List<String> serviceIndex = serviceIndexMap.get(integer);
                                                if (serviceIndex == null) {
                                                    serviceIndex = new ArrayList<>();
                                                    serviceIndexMap.put(integer, serviceIndex);
                                                } else {
                                                    serviceIndex.clear();
                                                }
                                                // Re-sending resets the entry to the current time
                                                // and SENT, which restarts the TTL clock used by
                                                // updateStatusByTTL.
                                                serviceIndex.add(System.currentTimeMillis() + "");
                                                serviceIndex.add(ResultCode.SENT.getAliasName());
                                                Log.e("状态", "1. qrId = " + flushMsg.getQrInfoId() + " SENT");
                                                serviceIndexMap.put(integer, serviceIndex);

                                                String uri = serviceInfo.getServiceFlag();
                                                sentList.add(uri + "|" + serviceIndex);
                                                if (displayItem_sendInterval != null && displayItem_sendInterval.containsKey("channel_inner")) {
                                                    try {
                                                        Thread.sleep(displayItem_sendInterval.get("channel_inner").longValue());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // Applied once per channel after all of its services
                                            // have been sent.
                                            if (displayItem_sendInterval != null && displayItem_sendInterval.containsKey("channel_outside")) {
                                                try {
                                                    Thread.sleep(displayItem_sendInterval.get("channel_outside").longValue());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
                case 4:// 比较刷新状态，若有变更则更新
                    updateFlushStatus((BaseFragment) msg.obj);
                    break;
                case 5:
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * Collects the first NB device id of each device that has one and requests their readings in
     * one call; showRealDataRCD handles success and errProcess schedules a retry on failure. With
     * devices but no usable ids, an empty list is still sent.
     */
    private void fetchRealData() {
        List<String> deviceList = new ArrayList<>();
        if (qrInfoList == null) {
            return;
        }

        for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
            if (qrInfo.getClosingPlateList() == null || qrInfo.getClosingPlateList().get(0).getNbDeviceList() == null) {
                continue;
            }
            NBDevice device = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
            deviceList.add(device.getDeviceId());
        }
        presenter.fetchRealDataRCD(mProductId, deviceList);
    }

    /**
     * Family chooser built in initPosition and opened from onClick on the position label.
     */
    CustomPopupWindow positionPopupWindow;
    /**
     * Currently selected family for mProductId; null gives a single all-devices tab and turns off
     * the family routing in updateTableList.
     */
    Family family;
    MySharedPreferencesHelper mySharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView installs the layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mProductId = AppConfigUtils.getInstance(this).getProductId();

        // The product id is written into the incoming bundle, creating one when none was given,
        // before super.onCreate receives it.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("productId", mProductId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_info4);
        ((TextView)findViewById(R.id.tv_title)).setText("实时数据");
        findViewById(R.id.iv_back).setOnClickListener(this);
        progressBar = findViewById(R.id.progressbar);
        etFilterKey = findViewById(R.id.et_filter_key);
        rgOnoff = findViewById(R.id.rg_onoff);
        family = AppConfigUtils.getInstance(this).getCurFamily(mProductId);

        // 从「主页面」获取服务列表信息
        serviceInfoList = ((JtdlApplication)getApplication()).mMainActivity.getServiceInfoList();

        // 获取设备信息
        qrInfoList = ((JtdlApplication)getApplication()).getQrInfoList();

        // initAppConfig fills serviceIdentify, selfChannel and routeChannel, which handler cases
        // and event handlers read; the messages queued below run only after onCreate returns.
        initSearch();
        initAppConfig();
        initPosition();

        // Code 2 with a non-null obj builds tabs and pager; code 4 with a null obj 100 ms later
        // runs updateFlushStatus for every fragment.
        sendMessage(2, "initTabLayout()",0);
        sendMessage(4,null,100);

        // Registered last; a sticky DeviceUpDownMsg already posted is delivered at registration
        // and only queues handler code 1.
        EventBus.getDefault().register(this);
    }

    private void updateFamilyDeviceList() {
        // Skipped until devices are loaded; each fragment then rebuilds its recycler from its
        // current list.
        if (qrInfoList == null || qrInfoList.size() <= 0 || mFragments == null) {
            return;
        }
        for (BaseFragment fragment : mFragments) {
            ((RealInfo2Fragment)fragment).updateRecycler();
        }
    }

    private void CreateCommand(ServiceInfo serviceInfo, String deviceId, Long timeout, Object params) {
        // Passes a null first argument; params is the ordered list built in handler case 3 and
        // timeout is command_ttl.
        presenter.createCommand(null, serviceInfo, deviceId, timeout, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing every pending message (null token) keeps delayed fetches, flush checks and
        // progress-bar hides from running after destruction; unregistering stops further event
        // delivery.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter(String token) {
        // Presenter built with the session token and the logged-in user's id held by the
        // application.
        return new HttpPresenter(RealInfo4Activity.this, token, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    /*
     * 获取【实时数据】响应
     */
    @Override
    public void showRealDataRCD(Object data) {
        super.showRealDataRCD(data);

        RealData_rcdRspResult rcdRspResult = (RealData_rcdRspResult)data;
        // On code 0 all pending handler messages are dropped, including a retry queued by
        // errProcess, and the readings are stored in the application and handed to every fragment;
        // any other code is shown in a toast.
        if (rcdRspResult.getCode() == 0) {
            handler.removeCallbacksAndMessages(null);
            List<RealData_rcd> realDataRCDs = rcdRspResult.getResult();
            ((JtdlApplication)getApplication()).setRealDataList(realDataRCDs);
            // Fragments receive the list as the application returns it after storing.
            List<RealData_rcd> realDataList = ((JtdlApplication)getApplication()).getRealDataRcdList();
            for (BaseFragment fragment : mFragments) {
                ((RealInfo2Fragment)fragment).setRealDataList(realDataList);
            }
        } else {
            Toast.makeText(this,  "获取实时数据失败：" + rcdRspResult.getCode() + ", " + rcdRspResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 获取报错失败信息
     */
    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
        String msg = baseResponse.getMsg();
        // Only create-command failures are handled: error_desc is parsed as JSON carrying deviceId
        // and a content map with params.ch and serviceIdentifier, which locate the status entry to
        // mark FAILED.
        if (msg.contains("createCommand")) {
            Toast.makeText(this, msg.substring(13), Toast.LENGTH_SHORT).show();
            Map resultMap = new Gson().fromJson(baseResponse.getError_desc(), Map.class);
            String did = (String) resultMap.get("deviceId");

            Map contentMap = (LinkedTreeMap) resultMap.get("content");
            Map paramMap = (LinkedTreeMap) contentMap.get("params");
            // Gson reads JSON numbers in a raw Map as Double, so the channel is rounded to an int;
            // rspCreateCommand and dealCommand do the same.
            int  ch = (int) Math.round((Double) paramMap.get("ch"));
            String siRsp = (String) contentMap.get("serviceIdentifier");
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getClosingPlateList() != null && qrInfo.getClosingPlateList().get(0).getNbDeviceList() != null &&
                        qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId().equals(did)) {
                    Queue<FlushMsg> queue = ((JtdlApplication)getApplication()).mMainActivity.getFlushMsgQueue(qrInfo.getId());
                    // Only the first FlushMsg in the device's queue carrying this device's id is
                    // updated.
                    for (FlushMsg flushMsg : queue) {
                        if (flushMsg.getQrInfoId() != qrInfo.getId()) {
                            continue;
                        }
                        SparseArray<FlushMsg.Item> itemArray = flushMsg.getItemArray();
                        Map<Integer, List<String>> serviceIndexMap = itemArray.get(ch).getServiceIndexMap();

                        /// 更新开关量状态
                        for (int index = 0; index < serviceIdentify.size(); index++) {
                            String[] split = serviceIdentify.get(index).split("[|]");
                            if (siRsp.equals(split[0])) {
                                List<String> serviceIndex = serviceIndexMap.get(index);
                                serviceIndex.set(1, ResultCode.FAILED.getAliasName());
                                Log.e("状态", "2. qrId = " + flushMsg.getQrInfoId() + " FAILED");
                                break;
                            }
                        }
                        // FAILED counts as final, so this check can end the flush for the device.
                        checkFinish(flushMsg);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /*
     * 创建命令响应
     */
    @Override
    public void rspCreateCommand(Object data) {
        super.rspCreateCommand(data);
        // A non-zero code only shows the message; on success msg holds JSON whose content map
        // gives the service identifier and the channel used to find the status entry.
        if (data instanceof CreateCommandRspResult) {
            CreateCommandRspResult rspResult = (CreateCommandRspResult) data;
            if (rspResult.getCode() != 0) {
                Toast.makeText(this, rspResult.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            Map contentMap = (LinkedTreeMap) new Gson().fromJson(rspResult.getMsg(), Map.class).get("content");
            String siRsp = (String) contentMap.get("serviceIdentifier");
            Map paramMap = (LinkedTreeMap) contentMap.get("params");
            int ch = (int) Math.round((Double) paramMap.get("ch"));
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getClosingPlateList() == null || qrInfo.getClosingPlateList().get(0).getNbDeviceList() == null
                        || !qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId().equals(rspResult.getResult().getDeviceId())) {
                    continue;
                }
                // updateQueue records the command result in the device's queue and returns the
                // affected FlushMsg, or null.
                FlushMsg flushMsg = ((JtdlApplication)getApplication()).mMainActivity
                        .updateQueue(qrInfo.getId(), ch, serviceIdentify, siRsp, rspResult.getResult(), null, null);
                if (flushMsg != null) {
                    SparseArray<FlushMsg.Item> itemArray = flushMsg.getItemArray();
                    // Only the item for the replied channel and the first status entry whose
                    // identifier matches are read; their status goes to the sort page as a
                    // RouteMsg or, on other pages, to the progress bar.
                    for (int index = 0; index < itemArray.size(); index++) {
                        if (ch != itemArray.keyAt(index)) {
                            continue;
                        }
                        FlushMsg.Item item = itemArray.valueAt(index);
                        for (Integer integer : item.getServiceIndexMap().keySet()) {
                            if (!serviceIdentify.get(integer).split("[|]")[0].equals(siRsp)) {
                                continue;
                            }
                            List<String> serviceIndex = item.getServiceIndexMap().get(integer);
                            if (serviceIndex == null) {
                                break;
                            }
                            // Position 1 of the entry holds the status name.
                            ResultCode byName = ResultCode.getByName(serviceIndex.get(1));
                            if (flushMsg.getType().equals(getResources().getString(R.string.PAGE_SORT))) {
                                EventBus.getDefault().post(new RouteMsg(qrInfo.getId(), byName));
                                break;
                            }
                            updateProgressBar(byName);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            rspResult.getResult().getDeviceId();
        }
    }

    /* 设备上下线消息 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(DeviceUpDownMsg deviceUpDownMsg) {
        // Hands the message to handler code 1 with no delay, so the update runs in the handler's
        // queue order.
        sendMessage(1, deviceUpDownMsg, 0);
    }

    /**
     * For each channel in the FlushMsg, clears stored freeze state before a new freeze request. An
     * own channel resets the device's real-data record; any other channel resets every sub-route
     * of the device. A freeze that had completed (fztime -1 and COMPLETED) first has its command
     * id and timestamp kept in the _pre fields.
     */
    private void initialFreezeStatus(FlushMsg flushMsg) {
        // 初始化冻结状态
        List<String> selfChannelCh = Arrays.asList(((String)selfChannel.get("ch")).split("[|]"));
        List<String> chList = new ArrayList<>();
        for (int idx = 0; idx < flushMsg.getItemArray().size(); idx++) {
            chList.add(flushMsg.getItemArray().keyAt(idx) + "");
        }
        Set<SubRouteBean> subRouteBeans = getQrInfoById(flushMsg.getQrInfoId()).getSubRouteBeans();
        for (String channel : chList) {
            if (!selfChannelCh.contains(channel)) {
                if (subRouteBeans != null) {
                    for (SubRouteBean subRouteBean : subRouteBeans) {
                        if (subRouteBean.getFztime() != null && subRouteBean.getFztime() == -1
                                && subRouteBean.getResultCode() != null && subRouteBean.getResultCode().getCode() == ResultCode.COMPLETED.getCode()) {
                            ///  保存上次冻结值
                            subRouteBean.setCommandId_pre(subRouteBean.getCommandId());
                            subRouteBean.setFz_timestamp_pre(subRouteBean.getFz_timestamp());
                        }

                        // 更新冻结命令前，先行重置
                        subRouteBean.setFztime(null);
                        subRouteBean.setResultCode(null);
                        subRouteBean.setCommandId(null);
                        subRouteBean.setFz_timestamp(null);
                    }
                }
            } else {
                RealData_rcd realData_rcd = ((JtdlApplication)getApplication()).getRealDataByQrInfoId(flushMsg.getQrInfoId());
                if (realData_rcd != null) {
                    if (realData_rcd.getFztime() != null && realData_rcd.getFztime() == -1 && realData_rcd.getResultCode() != null &&
                            realData_rcd.getResultCode().getCode() == ResultCode.COMPLETED.getCode()) {
                        realData_rcd.setCommandId_pre(realData_rcd.getCommandId());
                        realData_rcd.setFz_timestamp_pre(realData_rcd.getFz_timestamp());
                    }

                    realData_rcd.setFztime(null);
                    realData_rcd.setResultCode(null);
                    realData_rcd.setCommandId(null);
                    realData_rcd.setFz_timestamp(null);
                }
            }
        }
    }

    /**
     * 接收 EventBus 所发送的刷新数据事件
     * @param flushMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushDataEvent(FlushMsg flushMsg) {
        ((JtdlApplication)getApplication()).mMainActivity.addQueue(flushMsg);
        System.out.println("刷新获取数据。。。。。。。。。。。。。" + flushMsg.toString());
        // -1 marks a freeze request. A null fztime is not a freeze request.
        if (flushMsg.getFztime() != null && flushMsg.getFztime() == -1) {
            // 初始化冻结状态
            initialFreezeStatus(flushMsg);
        }
        // Sending happens through handler code 3, after the FlushMsg is queued and its freeze
        // state reset, so replies to the new freeze start from empty state.
        sendMessage(3, flushMsg, 0);
    }

    /**
     * Route edits are passed to the presenter by message type; other types, such as FLUSH_STATUS,
     * are not handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RouteMsgEvent(RouteMsg msg) {
        switch (msg.getType()) {
            case ADD: addSubRouteBean(msg.getSubRouteBean(), msg.getChN()); break;
            case UPDATE: updateRouteBean(msg.getSubRouteBean()); break;
            case DELETE: delSubRouteBean(msg.getQrInfoId(), msg.getChannelNum(), msg.getChN(), msg.getPhase()); break;
        }
    }

    /* 指令报送消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commandDetailMsg(CommandDetail commandDetail) {
        // Command-detail and command-reply events both end in dealCommand, which shares this
        // activity's lock with checkFinish and updateFlushStatus.
        dealCommand(commandDetail);
    }

    /* 指令应答消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResponse(DeviceCommandRspMsg deviceCommandRspMsg) {
        dealCommand(deviceCommandRspMsg);
    }

    /**
     * Normalises a CommandDetail or DeviceCommandRspMsg into product, device, channel, task id,
     * status and detail, then records the status in the device's queue, updates freeze state,
     * copies reported values onto matching sub-routes, reports progress and checks whether the
     * whole FlushMsg is finished. Events for another product are dropped.
     */
    private synchronized void dealCommand(Object obj) {
        String product;
        String serviceIdentity = null;
        Integer ch;
        String deviceId;
        Long timeStamp;
        String taskId;
        ResultCode resultCode;
        Map command;
        LinkedTreeMap resDetail;
        if (obj instanceof CommandDetail) {
            // The numeric product id is joined with "" so it can be compared as a string with
            // mProductId.
            product = ((CommandDetail)obj).getProductId() + "";
            taskId = ((CommandDetail)obj).getCommandId();
            serviceIdentity = ((CommandDetail)obj).getServiceIdentify();
            deviceId = ((CommandDetail)obj).getDeviceId();
            timeStamp = ((CommandDetail)obj).getCreateTime();
            resultCode = ((CommandDetail)obj).getResultCode();
            // A CommandDetail's result detail is parsed from JSON, while a device reply already
            // carries it as a map.
            command = new Gson().fromJson(((CommandDetail)obj).getCommand(), Map.class);
            resDetail = ((CommandDetail)obj).getResultDetail() == null ? null : new Gson().fromJson(((CommandDetail)obj).getResultDetail(), LinkedTreeMap.class);
        } else if (obj instanceof DeviceCommandRspMsg) {
            product = ((DeviceCommandRspMsg) obj).getProductId();
            deviceId = ((DeviceCommandRspMsg)obj).getDeviceId();
            timeStamp = ((DeviceCommandRspMsg)obj).getTimestamp();
            taskId = ((DeviceCommandRspMsg)obj).getTaskId();
            LinkedTreeMap result = (LinkedTreeMap)((DeviceCommandRspMsg)obj).getResult();
            // The reply's result map holds the status as a name, converted by
            // ResultCode.getByName.
            resultCode = ResultCode.getByName((String) result.get("resultCode"));
            Object resultDetail = result.get("resultDetail");
            command = new Gson().fromJson(((DeviceCommandRspMsg)obj).getCommand(), Map.class);
            resDetail = resultDetail instanceof LinkedTreeMap ? (LinkedTreeMap) resultDetail : null;
        } else {
            Log.e(getClass().getSimpleName(), "未知的对象：" + obj.getClass().getSimpleName());
            return;
        }

        if (!mProductId.equals(product)) {
            Log.e(getClass().getSimpleName(), "与当前产品不匹配：" + product + ", " + mProductId);
            return;
        }

        // 解析 ch 号
        if (resDetail != null) {
            Object chValue = resDetail.get("ch");
            ch = chValue != null ? (int) Math.round((Double) chValue) : null;
        } else {
            if (command != null) {
                Object chValue = command.get("ch");
                ch = chValue != null ? (int) Math.round((Double) chValue) : null;
            } else {
                ch = null;
            }
        }

        // 根据设备 ID，查找设备信息
        QRInfo_circuitBreaker qrInfo = getQrInfoByDeviceId(deviceId);

        // 根据设备 ID & ch号，查找【命令队列】
        FlushMsg flushMsg = null;
        if (qrInfo != null) {
            // Only CommandDetail supplies the service identifier; for replies it is recovered by
            // matching the task id at position 2 of a status entry for this channel.
            if (serviceIdentity == null) {
                serviceIdentity = getServiceIdentifyByDeviceCommandRsp(ch, qrInfo, taskId);
            }
            // updateQueue writes the task id and status into the device's queue and returns the
            // FlushMsg it touched, or null.
            flushMsg = ((JtdlApplication)getApplication()).mMainActivity.updateQueue(qrInfo.getId(), ch, null, null, null, taskId, resultCode);
        }

        // Own-channel numbers from config, re-read on each call.
        List<String> selfChannelCh = Arrays.asList(((String)selfChannel.get("ch")).split("[|]"));

        // 更新冻结状态
        if (command != null && command.containsKey("ch") && command.containsKey("fztime")) {
            Object fztime = command.get("fztime");
            if (fztime instanceof Double) {
                Long fz = ((Double)fztime).longValue();

                // 冻结数据
                if (fz == -1) {
                    // Own channels update the device's real-data record, other channels the
                    // sub-route on that channel. In both, a stored status is replaced only by one
                    // with a higher code, so a lower status arriving late cannot overwrite a later
                    // one; each replacement also stamps the current time and the task id.
                    if (selfChannelCh.contains(ch + "")) {
                        RealData_rcd rcd = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(qrInfo.getId());
                        if (rcd != null && (rcd.getResultCode() == null || (rcd.getResultCode().getCode() < resultCode.getCode()))) {
                            rcd.setResultCode(resultCode);
                            rcd.setFztime(fz);
                            rcd.setFz_timestamp(System.currentTimeMillis());
                            rcd.setCommandId(taskId);
                        }
                    } else {
                        Set<SubRouteBean> subRouteBeans2 = qrInfo.getSubRouteBeans();
                        if (subRouteBeans2 != null) {
                            for (SubRouteBean subRouteBean : subRouteBeans2) {
                                if (subRouteBean.getCh().intValue() == ch.intValue()) {
                                    if (subRouteBean.getResultCode() != null && subRouteBean.getResultCode().getCode() >= resultCode.getCode()) {
                                        break;
                                    }
                                    subRouteBean.setFztime(fz);
                                    subRouteBean.setResultCode(resultCode);
                                    subRouteBean.setFz_timestamp(System.currentTimeMillis());
                                    subRouteBean.setCommandId(taskId);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        /// 更新【实时数据】
        if (serviceIdentity != null && resDetail != null) {
            for (int index = 0; index < serviceIdentify.size(); index++) {
                if (serviceIdentify.get(index).equals(serviceIdentity)) {
                    AppConfigUtils.getInstance(this).getDisplayPropertyFlag(mProductId, index);

                    String[] split = serviceIdentify.get(index).split("[|]");

                    /// 检查分路数量
                    if (qrInfo.getSubRouteBeans() == null) {
                        break;
                    }
                    Integer nCheckCount = checkRouteCount(split);
                    // Example: a reply for channel 4 on an entry whose route count resolves to 3
                    // touches sub-routes on channels 4, 5 and 6 with suffixes "a", "b" and "c".
                    // For channel 5, each declared field X not itself in the detail is looked up
                    // as "X_b" and then "Xb", and found values are written through
                    // Tools.fieldUpdate.
                    for (SubRouteBean subRouteBean : qrInfo.getSubRouteBeans()) {
                        for (int step = 0; step < nCheckCount; step++) {
                            if (subRouteBean.getCh() != ch + step) {
                                continue;
                            }

                            // Declared fields of the sub-route's own class, so inherited fields
                            // are not candidates.
                            Field[] fields = subRouteBean.getClass().getDeclaredFields();

                            // 按相序确定字段后缀
                            String fieldSuffix = null;
                            // Steps beyond 2 get no suffix, so such routes only have timeStamp
                            // written.
                            if (step == 0) {
                                fieldSuffix = "a";
                            } else if (step == 1) {
                                fieldSuffix = "b";
                            } else if (step == 2) {
                                fieldSuffix = "c";
                            }

                            for (Field field : fields) {
                                String fieldName = field.getName();
                                // timeStamp takes the event's time, or the current time when the
                                // event has none.
                                if ("timeStamp".equals(fieldName)) {
                                    if (timeStamp == null) {
                                        Tools.fieldUpdate(subRouteBean, fieldName, System.currentTimeMillis());
                                    } else {
                                        Tools.fieldUpdate(subRouteBean, fieldName, timeStamp);
                                    }
                                    continue;
                                }

                                // A field name present unsuffixed in the detail is skipped, so
                                // only phase-suffixed values are copied.
                                if (resDetail.get(fieldName) == null && fieldSuffix != null) {
                                    Object value = resDetail.get(field.getName() + "_" + fieldSuffix);
                                    if (value == null) {
                                        value = resDetail.get(field.getName() + fieldSuffix);
                                    }
                                    if (value != null) {
                                        Tools.fieldUpdate(subRouteBean, field.getName(), value);
                                    }
                                }
                            }

                            if (flushMsg != null && flushMsg.getType().equals(getResources().getString(R.string.PAGE_SORT))) {
                                Log.e(getClass().getSimpleName(), "分类。。。。。。。更新显示");
                            }
                            // Every fragment is told to redraw this device once per matched
                            // sub-route.
                            for (BaseFragment fragment : mFragments) {
                                ((RealInfo2Fragment) fragment).notifyDataChange(qrInfo.getId(), DisplayAdapter.PAYLOAD_TYPE.REAL_INFO_TYPE);
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Sort-page flushes report status through a RouteMsg for the device; any other case,
        // including no FlushMsg, drives the shared progress bar.
        if (flushMsg != null && flushMsg.getType().equals(getResources().getString(R.string.PAGE_SORT))) {
            EventBus.getDefault().post(new RouteMsg(qrInfo.getId(), resultCode));
        } else {
            updateProgressBar(resultCode);
        }

        // Completion bookkeeping needs both the device and its FlushMsg.
        if (qrInfo == null || flushMsg == null) {
            return;
        }
        // 视所有项完成方为最终完成状态
        List<String> checkChList = new ArrayList<>();
        SparseArray<FlushMsg.Item> sparseArray = flushMsg.getItemArray();
        boolean bFinish = false;
        boolean flag = true;
        for (int index = 0; index < sparseArray.size(); index++) {
            checkChList.add(sparseArray.keyAt(index) + "");
            Map<Integer, List<String>> serviceIndexMap = sparseArray.valueAt(index).getServiceIndexMap();
            if (serviceIndexMap == null) {
                continue;
            }
            Set<Integer> set = serviceIndexMap.keySet();
            for (Integer integer : set) {
                List<String> list = serviceIndexMap.get(integer);
                if (list == null) {
                    flag = false;
                    continue;
                }
                try {
                    if (list.size() <= 2) {
                        flag = false;
                        continue;
                    }
                    if (!list.get(2).equals(taskId)) {
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                boolean bClear;
                try {
                    if (list.size() >= 3) {
                        // A freeze item stays unfinished while the reply's status is not final.
                        bClear = sparseArray.valueAt(index).getFztime() != null && (sparseArray.valueAt(index).getFztime() == -1) && !isFinish(resultCode);
                        if (bClear) {
                            flag = false;
                            Log.e("刷新未完成", index + ": " + sparseArray.valueAt(index).toString());
                        }
                    } else {
                        flag = false;
                    }
                    bFinish = true;
                    break;
                } catch (Exception e) {
                    bFinish = true;
                    e.printStackTrace();
                }
            }
        }

        // 同步已完成分路的冻结时间
        if (flag) {
            RealData_rcd rcd = ((JtdlApplication)getApplication()).getRealDataByQrInfoId(qrInfo.getId());
            // 本通道是否已完成
            boolean bSelfDone = false;
            if (rcd != null && (rcd.getResultCode() == null || rcd.getResultCode().getCode() == ResultCode.COMPLETED.getCode())) {
                for (String ch2 : checkChList) {
                    if (selfChannelCh.contains(ch2)) {
                        bSelfDone = true;
                        break;
                    }
                }
            }

            Set<SubRouteBean> subRouteBeans2 = qrInfo.getSubRouteBeans();
            SubRouteBean selectedSubRouteBean = null;
            if (!bSelfDone && subRouteBeans2 != null) {
                // 取首个分路通道中已完成的分路
                for (String saveCh : checkChList) {
                    if (selfChannelCh.contains(saveCh)) {
                        continue;
                    }
                    for (SubRouteBean subRouteBean : subRouteBeans2) {
                        if (subRouteBean.getResultCode() != null && subRouteBean.getResultCode().getCode() == ResultCode.COMPLETED.getCode()
                                && saveCh.equals(subRouteBean.getCh() + "")) {
                            selectedSubRouteBean = subRouteBean;
                            break;
                        }
                    }
                    break;
                }
            }

            // 以第一相的冻结时间为准 fz_timestamp
            if ((bSelfDone || selectedSubRouteBean != null) && subRouteBeans2 != null && subRouteBeans2.size() > 0) {
                /// 更新「完成」通道的fz_timestamp
                for (SubRouteBean subRouteBean : subRouteBeans2) {
                    if (subRouteBean.getResultCode() != null && subRouteBean.getResultCode().getCode() == ResultCode.COMPLETED.getCode()) {
                        if (bSelfDone) {
                            subRouteBean.setFz_timestamp(rcd.getFz_timestamp());
                            continue;
                        }
                        if (selectedSubRouteBean != null && selectedSubRouteBean.getCh().intValue() != subRouteBean.getCh().intValue()) {
                            subRouteBean.setFz_timestamp(selectedSubRouteBean.getFz_timestamp());
                        }
                    }
                }
            }
        }

        // Fragments reload their readings only when this reply matched an entry and checkFinish
        // reports the whole FlushMsg final, so the table is redrawn once per finished flush.
        if (bFinish && checkFinish(flushMsg)) {// 只刷新一次表格
            for (BaseFragment fragment : mFragments) {
                ((RealInfo2Fragment) fragment).setRealDataList(((JtdlApplication) getApplication()).getRealDataRcdList());
            }
        }
    }

    /**
     * Returns true when every status entry with a status slot is final, after giving pending ones
     * a TTL check that can make them EXPIRED. Shorter entries are ignored, scanning stops after
     * the first unfinished item, and an item whose lookup throws is logged and skipped. When
     * finished, each fragment stops the device's flush indicator, and a sort-page flush also posts
     * a STOP_FLUSH RouteMsg.
     */
    private synchronized boolean checkFinish(FlushMsg flushMsg) {
        boolean nResult = true;
        for (int index = 0; index < flushMsg.getItemArray().size(); index++) {
            try {
                SparseArray<FlushMsg.Item> sparseArray = flushMsg.getItemArray();
                Map<Integer, List<String>> serviceIndexMap = sparseArray.valueAt(index).getServiceIndexMap();
                Collection<List<String>> collection = serviceIndexMap.values();
                List<List<String>> lists = new ArrayList<List<String>>(collection);
                for (List<String> serviceIndex : lists) {
                    if (serviceIndex == null || serviceIndex.size() <= 1) {
                        continue;
                    }

                    ResultCode byName = ResultCode.getByName(serviceIndex.get(1));
                    if (isFinish(byName)) {
                        continue;
                    }

                    /// 检查非終態（即：处理中）是否有超时
                    updateStatusByTTL(flushMsg.getQrInfoId(), serviceIndex, ttl_offVal);

                    // Read again because updateStatusByTTL may have changed position 1 in place.
                    byName = ResultCode.getByName(serviceIndex.get(1));
                    if (!isFinish(byName)) {
                        nResult = false;
                    }
                }

                if (!nResult) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (nResult) {
            Log.e(getClass().getSimpleName(), "bFinish == true");
            for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getId() != flushMsg.getQrInfoId()) {
                    continue;
                }

                /// 发布「刷新已完成」事件
                if (flushMsg.getType().equals(getResources().getString(R.string.PAGE_SORT))) {
                    EventBus.getDefault().post(new RouteMsg(RouteMsg.TYPE.FLUSH_STATUS, qrInfo.getId(), DisplayAdapter.PAYLOAD_TYPE.STOP_FLUSH_TYPE));
                }

                for (BaseFragment fragment : mFragments) {
                    Log.e(getClass().getSimpleName(), qrInfo.getId() + ": 停止刷新。。。" + qrInfo.getDeviceName());
                    ((RealInfo2Fragment) fragment).onFlush(qrInfo, false);
                }
                break;
            }
        }
        return nResult;
    }

    /**
     * Marks an entry EXPIRED when its age exceeds command_ttl seconds plus timeOff milliseconds,
     * and only once a task id is stored at position 2. Example: command_ttl 30 and timeOff 3000
     * give a 33000 ms limit; an entry sent 34000 ms ago with a task id becomes EXPIRED, while one
     * still awaiting its create reply is left unchanged.
     */
    private void updateStatusByTTL(int id, List<String> serviceIndex, long timeOff) {
        if (serviceIndex == null || serviceIndex.size() == 0) {
            return;
        }
        long curTime = System.currentTimeMillis();
        long hisTime = Long.valueOf(serviceIndex.get(0));
        try {
            Long expired = command_ttl * 1000;
            Log.e(getClass().getSimpleName(), id + ": 判断TTL延时：" + (curTime - hisTime) / 1000 + "秒, " + (curTime - hisTime) / 1000 / 60 +"分, " + serviceIndex);
            if (curTime - hisTime > expired + timeOff) {
                if (serviceIndex.size() > 2) {
                    serviceIndex.set(1, ResultCode.EXPIRED.getAliasName());
                    Log.e("状态", "5. qrId = " + id + " EXPIRED");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isFinish(ResultCode byName) {
        // The six listed codes are final; any other, such as SENT, counts as pending.
        return byName.getCode() == ResultCode.COMPLETED.getCode() || byName.getCode() == ResultCode.TIMEOUT.getCode()
                || byName.getCode() == ResultCode.EXPIRED.getCode() || byName.getCode() == ResultCode.CANCEL.getCode()
                || byName.getCode() == ResultCode.SUCCESSFUL.getCode() || byName.getCode() == ResultCode.FAILED.getCode();
    }

    private void updateProgressBar(ResultCode rc) {
        // The bar's progress is the status code's number; a final status hides the bar after one
        // second through handler code 5, and a pending one makes it visible.
        progressBar.setProgress(rc.getCode());
        if (isFinish(rc)) {
            sendMessage(5, null,1000);
        } else {
            // 显示「刷新」
            if (progressBar.getVisibility() == View.INVISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void sendMessage(int what, Object obj, long delayed) {
        // Takes a pooled Message from the handler; the delay is in milliseconds, and 0 still
        // defers the work until the current main-thread task returns.
        Message message = handler.obtainMessage();
        message.what =  what;
        message.obj = obj;
        handler.sendMessageDelayed(message, delayed);
    }

    private void initPosition() {
        // Shows the current family name, or 未选择 when none, and builds a chooser of the product's
        // families. Picking a different entry stores it for the product, saves the whole selection
        // map as JSON under SELECT_POSITION, reloads family, clears the filter, resets the online
        // radio and rebuilds the tabs through handler code 2.
        Family curFamily = AppConfigUtils.getInstance(this).getCurFamily(mProductId);
        TextView view = findViewById(R.id.tv_position);
        if (curFamily != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(curFamily.getName());
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText("未选择");
        }

        List<FamilyBean> familyBeans = new ArrayList<>();
        List<Family> familyList = AppConfigUtils.getInstance(this).getFamilyList(mProductId);
        for (Family family_ : familyList) {
            // Each chooser entry carries the family's id, name and its master's id.
            familyBeans.add(new FamilyBean(family_.getId(), family_.getName(), family_.getMaster().getId()));
        }
        // Extra entry with id -1; selecting it is stored like any other, and the label shows 未选择
        // for any negative id.
        familyBeans.add(new FamilyBean(-1, "请选择", -1));
        FamilyBean selectedBean = AppConfigUtils.getInstance(this).getCurrFamilyBean(mProductId);
        positionPopupWindow = new CustomPopupWindow(this, familyBeans, selectedBean != null ? selectedBean.getId() : -1, new CustomPopupWindow.ClickListener() {
            @Override
            public void onSelect(FamilyBean bean) {
                String productId = AppConfigUtils.getInstance(RealInfo4Activity.this).getProductId();
                FamilyBean currFamilyBean = AppConfigUtils.getInstance(RealInfo4Activity.this).getCurrFamilyBean(productId);
                // Choosing the entry already selected changes nothing.
                boolean isChange = currFamilyBean == null || currFamilyBean.getId() != bean.getId();
                if (isChange) {
                    AppConfigUtils.getInstance(RealInfo4Activity.this).setCurrFamilyBean(productId, bean);
                    Map<String, FamilyBean> currFamilyMap = AppConfigUtils.getInstance(RealInfo4Activity.this).getCurrFamilyMap();
                    ((JtdlApplication)getApplication()).getMySharedPreferencesHelper().putString(getResources().getString(R.string.SELECT_POSITION), new Gson().toJson(currFamilyMap));
                    family = AppConfigUtils.getInstance(RealInfo4Activity.this).getCurFamily(mProductId);
                    if (bean.getId() < 0) {
                        view.setText("未选择");
                    } else {
                        view.setText(bean.getName());
                    }
                    // Checking rb_all can fire the radio listener, which re-filters the previously
                    // current fragment before the queued rebuild runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etFilterKey.setText(null);
                            rgOnoff.check(R.id.rb_all);
                            sendMessage(2, "initTabLayout()",0);
                        }
                    });
                }
            }
        });
        view.setOnClickListener(this);
    }

    private void initSearch() {
        // Search runs on the IME search, send or done action or an Enter key-down; returning false
        // leaves the editor's default handling in place.
        onKeyBoardListener();

        etFilterKey.clearFocus();
        etFilterKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE) || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(etFilterKey.getWindowToken(), 0);

                    filterDeviceHandle(0);
                }
                return false;
            }
        });

        // Checked before the listener is attached, so the initial selection does not trigger
        // filtering.
        rgOnoff.check(R.id.rb_all);
        rgOnoff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All, offline and online map to net status 3, 2 and 1 on the current fragment,
                // then the lists are re-filtered and flush progress is re-checked for every
                // fragment.
                if (checkedId == R.id.rb_all) {
                    ((RealInfo2Fragment)mFragments.get(mPage)).setDeviceNetStatus(3);
                } else if (checkedId == R.id.rb_offline) {
                    ((RealInfo2Fragment)mFragments.get(mPage)).setDeviceNetStatus(2);
                } else if (checkedId == R.id.rb_online) {
                    ((RealInfo2Fragment)mFragments.get(mPage)).setDeviceNetStatus(1);
                }
                filterDeviceHandle(0);
                sendMessage(4, null, 100);
            }
        });
    }

    /**
     *  键盘事件
     */
    private void onKeyBoardListener() {
        // Hiding the soft keyboard applies the typed filter as if search had been pressed.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // 软键盘显示
                Log.i(getClass().getSimpleName(), "键盘显示：" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                // 软键盘隐藏
                Log.i(getClass().getSimpleName(), "键盘隐藏：" + height);

                filterDeviceHandle(0);
                sendMessage(4, null, 100);
            }
        });
    }

    private void filterDeviceHandle(long delayed) {
        // Saves the text as the current fragment's filter key and queues handler code 2 with a
        // null obj, which re-filters without rebuilding tabs; mFragments must already hold index
        // mPage.
        String filterKey = etFilterKey.getText().toString();
        ((RealInfo2Fragment)mFragments.get(mPage)).setFilterKey(filterKey);
        handler.sendEmptyMessageDelayed(2, delayed);
        etFilterKey.clearFocus();
    }

    private void initAppConfig() {
        // Finds mProductId in the beta or release product-id list, chosen by whether the package
        // name contains "beta"; that index selects command_ttl, page, selfChannel and routeChannel
        // from parallel arrays. The display field map comes from the first display item, and
        // own-channel phases are split into selfSuffix and threePhaseSuffix.
        mySharedPreferencesHelper = ((JtdlApplication)getApplication()).getMySharedPreferencesHelper();
        String appConfigStr = mySharedPreferencesHelper.getString(getResources().getString(R.string.APP_CONFIG));
        if (appConfigStr != null) {
            appConfig = new Gson().fromJson(appConfigStr, AppConfig.class);
            String[] productId = getApplicationInfo().packageName.contains("beta") ? appConfig.getProductIdBeta() : appConfig.getProductIdRc();
            List<Map> displayItems = appConfig.getDisplayItem();
            for (int index = 0; index < productId.length; index ++) {
                if (mProductId.equals(productId[index])) {
                    command_ttl = appConfig.getCommand_ttl()[index];
                    break;
                }
            }

            // Returning here leaves page, selfChannel, routeChannel, serviceIdentify and both
            // suffix maps unset.
            if (displayItems == null || displayItems.size() == 0) {
                return;
            }

            for (Object value : displayItems.get(0).values()) {
                LinkedTreeMap treeMap = (LinkedTreeMap) value;
                LinkedTreeMap property = (LinkedTreeMap) treeMap.get("property");
                Set<Object> objectSet = property.keySet();
                // The inner break stops at the first property whose productId contains mProductId,
                // but a later outer value with a match still replaces displayFieldMap.
                for (Object key : objectSet) {
                    LinkedTreeMap ltm = (LinkedTreeMap) property.get(key);
                    String productId2 = (String) ltm.get("productId");
                    if (productId2.contains(mProductId)) {
                        displayFieldMap = (LinkedTreeMap) ltm.get("field");
                        break;
                    }
                }
            }

            for (int index = 0; index < productId.length; index++) {
                if (productId[index].equals(mProductId)) {
                    page = appConfig.getPage()[index];
                    selfChannel = appConfig.getChannel_self()[index];
                    routeChannel = appConfig.getChannel_route()[index];

                    serviceIdentify = appConfig.getServiceIdentify();
                    serviceRspIdentify = appConfig.getServiceRspIdentify();

                    displayItem_sendInterval = AppConfigUtils.getInstance(getApplicationContext()).getDisplayItemSendInterval(mProductId);

                    selfCh = Arrays.asList(((String)selfChannel.get("ch")).split("[|]"));

                    /// 检查并获取自通道相信息
                    String phase = (String) selfChannel.get("phase");

                    if (phase != null) {
                        String[] aPhase = phase.split("[|]");
                        for (String concretePhase : aPhase) {
                            LinkedTreeMap ltm = (LinkedTreeMap) selfChannel.get(concretePhase);
                            if (ltm == null || ltm.get("fieldSuffix") == null) {
                                continue;
                            }

                            String channelRole = (String) ltm.get("ch");
                            String fieldSuffix = ((String)ltm.get("fieldSuffix")).split("[|]")[0];
                            if (selfCh.contains((String)ltm.get("ch"))) {
                                Map<String, String> phaseAry = selfSuffix.get(channelRole);
                                if (phaseAry == null) {
                                    phaseAry = new HashMap<>();
                                    selfSuffix.put(channelRole, phaseAry);
                                }
                                phaseAry.put(concretePhase, fieldSuffix);
                            } else {
                                threePhaseSuffix.put((String)ltm.get("ch"), fieldSuffix);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    private boolean isContainPage(String type) {
        // Case-insensitive test for a page key; false when no page config exists.
        if (page == null || page.size() == 0) {
            return false;
        }
        Set<String> dictPages = page.keySet();
        for (String dictPage : dictPages) {
            if (dictPage.toLowerCase().equals(type.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private void initTabLayout() {
        // With existing fragments, up to MAX_OFF_PAGE_LIMIT pages are destroyed with a null
        // container (failures logged), each old fragment's device list is cleared and mFragments
        // emptied. No family then gives a single "all" tab bound to totalList; a family gives one
        // tab per page key, with the sort tab given the family.
        if (pageAdapter != null) {
            int nCnt = MAX_OFF_PAGE_LIMIT < pageAdapter.getCount() ? MAX_OFF_PAGE_LIMIT : pageAdapter.getCount();
            for (int index = 0; index < nCnt; index++) {
                try {
                    pageAdapter.destroyItem(null, index, pageAdapter.getItem(index));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            while (mFragments.size() > 0) {
                ((RealInfo2Fragment)mFragments.get(0)).getQrInfoList().clear();
                mFragments.remove(mFragments.get(0));
            }
            mFragments.clear();
        }
        if (family == null) {
            RealInfo2Fragment fragment = (RealInfo2Fragment)BaseFragment.getInstance(RealInfo2Fragment.class);
            fragment.setList(totalList);
            fragment.setType(getResources().getString(R.string.PAGE_ALL), "全部");
            fragment.setDeviceNetStatus(3);
            mFragments.add(fragment);
        } else {
            // Tab order follows the iteration order of the page map.
            for (String key : page.keySet()) {
                RealInfo2Fragment fragment = (RealInfo2Fragment)BaseFragment.getInstance(RealInfo2Fragment.class);
                if (key.toLowerCase().equals(getResources().getString(R.string.PAGE_SORT))) {
                    fragment.setFamily(family);
                }
                fragment.setType(key, page.get(key));
                fragment.setDeviceNetStatus(3);
                mFragments.add(fragment);
            }
        }

        // The adapter is created once and later fed the new fragment list and family.
        if (pageAdapter == null) {
            pageAdapter = new MyPagerAdapter3(getSupportFragmentManager(), mFragments, family);
        } else {
            pageAdapter.setData(mFragments, family);
        }
    }

    View decorView;
    private void initViewPager() {
        // Attaches the adapter and tab strip. Selecting a tab restores that fragment's filter key
        // and online choice into the shared controls, re-checks flush progress for that fragment
        // only, and on the sort tab switches the hint to room names and hides the online radio.
        decorView = getWindow().getDecorView();
        vp = ViewFindUtils.find(decorView, R.id.vp);
        vp.setAdapter(pageAdapter);
        // Keeps up to MAX_OFF_PAGE_LIMIT neighbouring pages alive, matching the teardown count in
        // initTabLayout.
        vp.setOffscreenPageLimit(MAX_OFF_PAGE_LIMIT);
        SlidingTabLayout tabLayout = ViewFindUtils.find(decorView, R.id.tl_1);
        tabLayout.setViewPager(vp);
        OnTabSelectListener pageListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPage = position;

                // 切换tab时恢复该页的筛选关键字
                String filterKey = ((RealInfo2Fragment)mFragments.get(mPage)).getFilterKey();
                // Re-filters only when the saved key differs from the field's trimmed text,
                // avoiding an extra rebuild pass.
                if (!etFilterKey.getText().toString().trim().equals(filterKey)) {
                    etFilterKey.setText(filterKey);
                    filterDeviceHandle(0);
                }
                int deviceNetStatus = ((RealInfo2Fragment)mFragments.get(mPage)).getDeviceNetStatus();
                switch (deviceNetStatus) {
                    case 3:
                        rgOnoff.check(R.id.rb_all);
                        break;
                    case 2:
                        rgOnoff.check(R.id.rb_offline);
                        break;
                    case 1:
                        rgOnoff.check(R.id.rb_online);
                        break;
                }

                RealInfo2Fragment realInfo2Fragment = (RealInfo2Fragment)mFragments.get(position);
                sendMessage(4, mFragments.get(position), 100);
                if (realInfo2Fragment.getType().equals(getResources().getString(R.string.PAGE_SORT))) {
                    etFilterKey.setHint("分类名称");
                    rgOnoff.setVisibility(View.INVISIBLE);
                } else {
                    etFilterKey.setHint("设备名称");
                    rgOnoff.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        };
        tabLayout.setOnTabSelectListener(pageListener);
    }

    private boolean isMeetCondition(QRInfo_circuitBreaker deviceInfo, String filterKey, int netStatus) {
        // Passes a device whose name contains the trimmed key case-insensitively, a null key
        // matching every name; devices without a first NB device skip the status test, and status
        // 3 accepts any net status.
        if ((filterKey != null && !deviceInfo.getDeviceName().toLowerCase().contains(filterKey.toLowerCase().trim()))) {
            return false;
        }

        if (deviceInfo.getClosingPlateList() == null || deviceInfo.getClosingPlateList().get(0).getNbDeviceList() == null) {
            return true;
        }
        NBDevice device = deviceInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);

        // 过滤网络状态
        if (netStatus != 3 && netStatus != device.getNetStatus()) {
            return false;
        }

        return true;
    }

    private boolean isMeetCondition(QRInfo_circuitBreaker deviceInfo, String filterKey) {
        // Room variant used for the sort list: a device without a room never passes, otherwise its
        // room name must contain the trimmed key.
        if (deviceInfo.getRoom() == null || (filterKey != null && !deviceInfo.getRoom().getName().toLowerCase()
                .contains(filterKey.trim().toLowerCase()))) {
            return false;
        }
        return true;
    }

    private void updateTableList(int position) {
        if (qrInfoList == null) {
            return;
        }
        RealInfo2Fragment realInfo2Fragment = (RealInfo2Fragment) mFragments.get(position);
        String type = realInfo2Fragment.getType();
        String filterKey = realInfo2Fragment.getFilterKey();
        int deviceNetStatus = realInfo2Fragment.getDeviceNetStatus();
        boolean first = true;
        for (QRInfo_circuitBreaker deviceInfo : qrInfoList) {
            if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_ALL))) {
                // 清空
                if (first) {
                    totalList.clear();
                } else if (!isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                    continue;
                } else if (family != null && (deviceInfo.getFamily() == null || family.getId().intValue() != deviceInfo.getFamily().getId().intValue())) {
                    continue;
                } else {
                    totalList.add(deviceInfo);
                }
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_SORT))) {
                // 清空
                if (first) {
                    sortList.clear();
                } else if (deviceInfo.getFamily() == null) {
                    continue;
                } else if (deviceInfo.getFamily() == null || deviceInfo.getRoom() == null || family.getId().intValue() != deviceInfo.getFamily().getId().intValue()) {
                    continue;
                } else {
                    sortList.add(deviceInfo);
                }
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_UNSORT))) {
                // 清空
                if (first) {
                    noSortList.clear();
                } else if (deviceInfo.getFamily() == null) {
                    continue;
                } else if (deviceInfo.getFamily() == null || deviceInfo.getRoom() != null || family.getId().intValue() != deviceInfo.getFamily().getId().intValue()) {
                    continue;
                } else {
                    sortList.add(deviceInfo);
                }
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_DEVCICE_SHARE))) {
                // 清空
                if (first) {
                    deviceShareList.clear();
                } else if (deviceInfo.getFamily() == null) {
                    continue;
                }
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_FAMILY_SHARE))) {
                // 清空
                if (first) {
                    familyShareList.clear();
                } else if (deviceInfo.getFamily() == null) {
                    continue;
                }
            }
            first = false;
        }
    }

    /**
     * These lists are cleared and refilled in place by updateTableList and handed to the fragments
     * by tab type.
     */
    List<QRInfo_circuitBreaker> totalList = new ArrayList<>();
    List<QRInfo_circuitBreaker> sortList = new ArrayList<>(); // 分类
    List<QRInfo_circuitBreaker> noSortList = new ArrayList<>(); // 未分类
    List<QRInfo_circuitBreaker> familyShareList = new ArrayList<>(); // 家庭共享
    List<QRInfo_circuitBreaker> deviceShareList = new ArrayList<>(); // 设备共享
    /**
     * Taken from the application in onCreate; device lookups in this class scan it and use the
     * first NB device of each entry.
     */
    List<QRInfo_circuitBreaker> qrInfoList; // 所有设备信息

    private void updateTableList(String filterKey, int deviceNetStatus) {
        // Rebuilds every tab list from qrInfoList. With no family, devices passing name and status
        // go to totalList. With a family, its own devices go to totalList, then to sortList if
        // they have a matching room or noSortList if they have none; each list is filled only when
        // page has its key.
        totalList.clear();
        sortList.clear();
        noSortList.clear();
        familyShareList.clear();
        deviceShareList.clear();

        if (qrInfoList != null) {
            for (QRInfo_circuitBreaker deviceInfo : qrInfoList) {
                if (family == null) {
                    if (isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                        totalList.add(deviceInfo);
                    }
                } else if (deviceInfo.getFamily() == null) {
                    continue;
                } else if (deviceInfo.getFamily().getId().intValue() == family.getId().intValue()) {
                    if (isContainPage(getResources().getString(R.string.PAGE_ALL)) && isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                        totalList.add(deviceInfo);
                    }

                    if (deviceInfo.getRoom() != null) {
                        if (isContainPage(getResources().getString(R.string.PAGE_SORT)) && isMeetCondition(deviceInfo, filterKey)) {
                            sortList.add(deviceInfo);
                        }
                    } else {
                        if (isContainPage(getResources().getString(R.string.PAGE_UNSORT)) && isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                            noSortList.add(deviceInfo);
                        }
                    }
                } else {
                    // Devices of another family are listed when the user is one of its members
                    // (totalList and familyShareList) or one of the device's share users
                    // (totalList and deviceShareList).
                    User user = ((JtdlApplication)getApplication()).userInfo;
                    List<User> shares = deviceInfo.getFamily().getMember();
                    if (shares != null) {
                        for (User share : shares) {
                            if (share.getId().intValue() == user.getId().intValue()) {
                                if (isContainPage(getResources().getString(R.string.PAGE_ALL)) && isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                                    totalList.add(deviceInfo);
                                }
                                if (isContainPage(getResources().getString(R.string.PAGE_FAMILY_SHARE)) && isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                                    familyShareList.add(deviceInfo);
                                }
                                break;
                            }
                        }
                    }

                    List<User> shares2 = deviceInfo.getUserAsShare();
                    for (User share : shares2) {
                        if (share.getId().intValue() == user.getId().intValue()) {
                            if (isContainPage(getResources().getString(R.string.PAGE_ALL)) && isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                                totalList.add(deviceInfo);
                            }
                            if (isContainPage(getResources().getString(R.string.PAGE_DEVCICE_SHARE)) && isMeetCondition(deviceInfo, filterKey, deviceNetStatus)) {
                                deviceShareList.add(deviceInfo);
                            }
                        }
                    }
                }
            }
        }

        // Each fragment gets the list matching its type; a type matching none receives null.
        for (BaseFragment fragment : mFragments) {
            RealInfo2Fragment realInfo2Fragment = (RealInfo2Fragment)fragment;
            String type = realInfo2Fragment.getType();
            List<QRInfo_circuitBreaker> realDeviceInfos = null;
            if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_ALL))) {
                realDeviceInfos = totalList;
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_SORT))) {
                realDeviceInfos = sortList;
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_UNSORT))) {
                realDeviceInfos = noSortList;
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_DEVCICE_SHARE))) {
                realDeviceInfos = deviceShareList;
            } else if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_FAMILY_SHARE))) {
                realDeviceInfos = familyShareList;
            }
            realInfo2Fragment.setList(realDeviceInfos);
        }
    }

    private synchronized void updateFlushStatus(BaseFragment baseFragment) {
        // Finds every FlushMsg, across all devices, with an entry still pending after a TTL check,
        // and calls onFlush(qrInfo, true) for that device: in every fragment when baseFragment is
        // null, or only in baseFragment. onFlush is called only for a fragment with devices and an
        // adapter; resetClickFlush runs either way.
        Collection<Queue<FlushMsg>> flushMsgQueue = ((JtdlApplication)getApplication()).mMainActivity.getFlushMsgMap().values();
        for (Queue<FlushMsg> queue : flushMsgQueue) {
            for (FlushMsg flushMsg : queue) {
                boolean bStatus = false;
                SparseArray<FlushMsg.Item> sparseArray = flushMsg.getItemArray();
                for (int index = 0; index < sparseArray.size(); index++) {
                    Map<Integer, List<String>> serviceIndexMap = sparseArray.valueAt(index).getServiceIndexMap();
                    Set<Integer> set = serviceIndexMap.keySet();
                    for (Integer integer : set) {
                        List<String> list = serviceIndexMap.get(integer);
                        // Entries without a status slot are ignored.
                        if (list == null || list.size() <= 1) {
                            continue;
                        }

                        ResultCode byName = ResultCode.getByName(list.get(1));
                        if (isFinish(byName)) {
                            continue;
                        }

                        /// 检测TTL
                        updateStatusByTTL(flushMsg.getQrInfoId(), list, ttl_offVal);

                        byName = ResultCode.getByName(list.get(1));
                        if (!isFinish(byName)) {
                            bStatus = true;
                            break;
                        }
                    }

                    if (bStatus) {
                        break;
                    }
                }

                if (bStatus) {
                    if (qrInfoList == null) {
                        continue;
                    }
                    for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                        if (qrInfo.getId() != flushMsg.getQrInfoId()) {
                            continue;
                        }

                        // 有刷新项未完成，则刷新
                        for (BaseFragment fragment : mFragments) {
                            if (baseFragment == null || baseFragment == fragment) {
                                ((RealInfo2Fragment)fragment).resetClickFlush();
                                List<QRInfo_circuitBreaker> qrInfoList = ((RealInfo2Fragment)fragment).getQrInfoList();
                                if (qrInfoList != null && qrInfoList.size() > 0 && ((RealInfo2Fragment)fragment).getAdapter() != null) {
                                    ((RealInfo2Fragment)fragment).onFlush(qrInfo, true);
                                }

                                // When a specific fragment was given, the loop stops after
                                // handling it.
                                if (baseFragment != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    private boolean isFragmentPrepare() {
        for (BaseFragment fragment : mFragments) {
            List<QRInfo_circuitBreaker> qrInfoList = ((RealInfo2Fragment)fragment).getQrInfoList();
            if (qrInfoList != null && qrInfoList.size() > 0 && ((RealInfo2Fragment)fragment).getAdapter() == null) {
                return false;
            }
        }
        return true;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = initialAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        } else {
            Log.e(getClass().getSimpleName(), "adapter 初始化失败。。。");
        }
    }

    private DisplayAdapter initialAdapter() {
        try {
            DisplayAdapter adapter = new DisplayAdapter(this);
            List<String> titles = new ArrayList<>();
            List<String> serviceFlags = new ArrayList<>();
            List<String> serviceBdFlags = new ArrayList<>();
            Collection<String> values = displayFieldMap.values();
            for (String value : values) {
                String[] split = value.split("[|]");
                if (split.length >= 3) {
                    if (!split[0].isEmpty() && Integer.valueOf(split[0]) != 0) {
                        titles.add(getSplitValue(split));
                    }
                    if (!split[1].isEmpty()) {
                        String[] serviceFlag = split[1].split("-");
                        if (Integer.valueOf(serviceFlag[0]) != 0) {
                            serviceFlags.add(getSplitValue(split));
                        }
                        if (serviceFlag.length > 1 && Integer.valueOf(serviceFlag[1]) != 0) {
                            serviceBdFlags.add(getSplitValue(split));
                        }
                    }
                }
            }
            adapter.setTitle(titles, serviceFlags, serviceBdFlags);
            return adapter;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The back icon finishes with a result; the position label opens the family chooser.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishActivity();
        } else if (id == R.id.tv_position) {
            positionPopupWindow.show(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press returns a result and finishes; the key event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    LinkedTreeMap displayFieldMap;
    private String getSplitValue(String[] split) {
        StringBuilder strBdr = new StringBuilder();
        strBdr.append(split[2]);
        if (split.length > 3) {
            strBdr.append("|" + split[3]);
        }
        return strBdr.toString();
    }

    public void addSubRouteBean(SubRouteBean subRoute, Integer ch) {
        // Route edits go to the presenter; replies arrive in addSubRouteBeanRsp,
        // updateSubRouteBeanRsp and delSubRouteBeanRsp, failures in errProcess.
        presenter.addSubRouteBean(subRoute, ch);
    }

    public void updateRouteBean(SubRouteBean subRoute) {
        presenter.updateSubRouteBean(subRoute);
    }

    public void delSubRouteBean(Integer qrInfoId, Integer channelNum, Integer chN, String phase) {
        presenter.delSubRouteBean(qrInfoId, channelNum, chN, phase);
    }

    @Override
    public void errProcess(String type) {
        super.errProcess(type);
        // A failed real-data fetch drops all pending messages and retries through handler code 0
        // after 10 seconds; failed route edits show part of type in a toast.
        if (type.contains("getRealDataRCD")) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 10000);
        } else if (type.contains("addSubRouteBean")) {
            Toast.makeText(this, "添加失败：" + type.substring(15), Toast.LENGTH_SHORT).show();
        } else if (type.contains("updateSubRouteBean")) {
            Toast.makeText(this, "修改失败：" + type.substring(15), Toast.LENGTH_SHORT).show();
        } else if (type.contains("delSubRouteBean")) {
            Toast.makeText(this, "删除失败：" + type.substring(15), Toast.LENGTH_SHORT).show();
        }
    }

    // 检查子路的改变是否是电表相的改变
    private boolean checkIsSubRoute(QRInfo_circuitBreaker qrInfo, List<SubRouteBean> subRouteBeans, final String operation) {
        // Returns false once any route's phase fields have been written on a real-data record,
        // true otherwise. For a route on a configured phase, the record for its breaker gets
        // "phaseExist"+suffix set by reflection: false on delete, true on add or update with
        // "phaseName"+suffix set to the route name. Example: suffix "a" writes phaseExista and
        // phaseNamea.
        boolean flag = true;

        for (SubRouteBean subRouteBean : subRouteBeans) {
            if (subRouteBean == null || subRouteBean.getCircuitBreaker() == null) {
                continue;
            }
            String fieldSuffix = null;
            // Own-channel routes are looked up by channel and phase, other routes by channel
            // alone; a route on neither is left alone.
            if (selfSuffix.containsKey(subRouteBean.getCh() + "")) {
                Map<String, String> phaseAry = selfSuffix.get(subRouteBean.getCh() + "");
                fieldSuffix = phaseAry.get(subRouteBean.getPhase());
            } else if (threePhaseSuffix.containsKey(subRouteBean.getCh() + "")) {
                fieldSuffix = threePhaseSuffix.get(subRouteBean.getCh() + "");
            } else {
                continue;
            }

            if (fieldSuffix != null) {
                RealData_rcd realData = ((JtdlApplication)getApplication()).getRealDataByQrInfoId(subRouteBean.getCircuitBreaker().getId());
                if (realData == null) {
                    // Falls back to a new record for the device's first NB device when the
                    // application holds none for the route's breaker.
                    NBDevice nbDevice = qrInfo.getClosingPlateList().get(0).getNbDeviceList().get(0);
                    realData = new RealData_rcd(nbDevice);
                }
                try {
                    Field field = realData.getClass().getDeclaredField("phaseExist" + fieldSuffix);
                    field.setAccessible(true);
                    if ("delete".equals(operation)) {
                        field.set(realData, false);
                    } else {
                        field.set(realData, true);
                        field = realData.getClass().getDeclaredField("phaseName" + fieldSuffix);
                        field.setAccessible(true);
                        field.set(realData, subRouteBean.getName());
                    }

                    // Add and delete hand the record to addRealData; update does not.
                    if (!"update".equals(operation)) {
                        ((JtdlApplication) getApplication()).addRealData(realData);
                    }
                    flag = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return flag;
    }

    @Override
    public void addSubRouteBeanRsp(Object data) {
        super.addSubRouteBeanRsp(data);
        if (data instanceof SubRouteBeanRspResult) {
            List<SubRouteBean> result = ((SubRouteBeanRspResult) data).getResult();
            if (result == null || result.size() == 0) {
                return;
            }
            for (final QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getId().intValue() == result.get(0).getCircuitBreaker().getId().intValue()) {
                    boolean nResult = checkIsSubRoute(qrInfo, result, "add");
                    if (nResult) {
                        List<SubRouteBean> targetBeans = new ArrayList<>();
                        for (SubRouteBean subRouteBean : qrInfo.getSubRouteBeans()) {
                            boolean find = false;
                            for (SubRouteBean subRouteBean_add : result) {
                                if (subRouteBean.getCh().intValue() == subRouteBean_add.getCh().intValue()) {
                                    find = true;
                                    break;
                                }
                            }
                            if (!find) {
                                targetBeans.add(subRouteBean);
                            }
                        }
                        if (targetBeans.size() > 0) {
                            result.addAll(targetBeans);
                        }
                        qrInfo.getSubRouteBeans().addAll(result);
                        Collections.sort(result, new Comparator<SubRouteBean>() {
                            @Override
                            public int compare(SubRouteBean o1, SubRouteBean o2) {
                                return o1.getCh() - o2.getCh();
                            }
                        });
                        qrInfo.setSubRouteBeans(new HashSet<SubRouteBean>(result));
                    }

                    for (BaseFragment fragment : mFragments) {
                        ((RealInfo2Fragment)fragment).notifyDataChange(qrInfo.getId(), DisplayAdapter.PAYLOAD_TYPE.ROUTE_CHANGE_TYPE);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RealInfo4Activity.this, "「" + qrInfo.getDeviceName() + "」添加成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void updateSubRouteBeanRsp(Object data) {
        super.updateSubRouteBeanRsp(data);
        if (data instanceof SubRouteBeanRspResult) {
            List<SubRouteBean> result = ((SubRouteBeanRspResult) data).getResult();
            if (result == null || result.size() <= 0) {
                return;
            }
            // Only the first result is applied; it replaces the stored route that has the same id.
            final SubRouteBean subRouteBean = result.get(0);
            for (final QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (subRouteBean.getCircuitBreaker() == null) {
                    // 所属断路器可能为 null
                    continue;
                }
                if (qrInfo.getId().intValue() == subRouteBean.getCircuitBreaker().getId().intValue()) {
                    boolean nResult = checkIsSubRoute(qrInfo, result, "update");
                    if (nResult) {
                        List<SubRouteBean> subRouteBeans = new ArrayList<>(qrInfo.getSubRouteBeans());
                        for (int i = 0; i < subRouteBeans.size(); i++) {
                            // Stored routes are matched by id; a result without an id replaces
                            // nothing.
                            if (subRouteBean.getId() != null && subRouteBeans.get(i).getId().longValue() == subRouteBean.getId().longValue()) {
                                subRouteBeans.set(i, subRouteBean);
                                qrInfo.setSubRouteBeans(new HashSet<>(subRouteBeans));
                                break;
                            }
                        }
                    }
                    for (BaseFragment fragment : mFragments) {
                        ((RealInfo2Fragment)fragment).notifyDataChange(qrInfo.getId(), DisplayAdapter.PAYLOAD_TYPE.ROUTE_CHANGE_TYPE);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RealInfo4Activity.this, "「" + qrInfo.getDeviceName() + "」更新成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void delSubRouteBeanRsp(Object data) {
        super.delSubRouteBeanRsp(data);

        // The first result with a breaker identifies the device; for ordinary routes, each stored
        // route whose channel matches any returned route is removed.
        if (data instanceof SubRouteBeanRspResult) {
            List<SubRouteBean> result = ((SubRouteBeanRspResult) data).getResult();
            if (result == null || result.size() == 0) {
                return;
            }
            SubRouteBean subRouteBean = null;
            for (SubRouteBean subRouteBean_result : result) {
                if (subRouteBean_result != null && subRouteBean_result.getCircuitBreaker() != null) {
                    subRouteBean = subRouteBean_result;
                    break;
                }
            }
            if (subRouteBean == null) {
                return;
            }
            for (final QRInfo_circuitBreaker qrInfo : qrInfoList) {
                if (qrInfo.getId().intValue() == subRouteBean.getCircuitBreaker().getId().intValue()) {
                    boolean nResult = checkIsSubRoute(qrInfo, result, "delete");
                    if (nResult) {
                        List<SubRouteBean> targetBeans = new ArrayList<>();
                        for (SubRouteBean ckSubRouteBean: qrInfo.getSubRouteBeans()) {
                            for (SubRouteBean subRouteBean_del : result) {
                                if (subRouteBean_del == null) {
                                    continue;
                                }
                                if (ckSubRouteBean.getCh().intValue() == subRouteBean_del.getCh().intValue()) {
                                    targetBeans.add(ckSubRouteBean);
                                    break;
                                }
                            }
                        }
                        if (targetBeans.size() > 0) {
                            qrInfo.getSubRouteBeans().removeAll(targetBeans);
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RealInfo4Activity.this, "「" + qrInfo.getDeviceName() + "」删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                    for (BaseFragment fragment : mFragments) {
                        ((RealInfo2Fragment)fragment).notifyDataChange(qrInfo.getId(), DisplayAdapter.PAYLOAD_TYPE.ROUTE_CHANGE_TYPE);
                    }
                    break;
                }
            }
        }
    }

    private QRInfo_circuitBreaker getQrInfoByDeviceId(String deviceId) {
        // Returns the first device whose first NB device has this id, or null.
        QRInfo_circuitBreaker deviceInfo = null;

        for (QRInfo_circuitBreaker aDeviceInfo : qrInfoList) {
            if (aDeviceInfo.getClosingPlateList() != null && aDeviceInfo.getClosingPlateList().get(0).getNbDeviceList() != null
                    && aDeviceInfo.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId().equals(deviceId)) {
                deviceInfo = aDeviceInfo;
                break;
            }
        }
        return deviceInfo;
    }

    private QRInfo_circuitBreaker getQrInfoById(Integer qrInfoId) {
        // Compared by int value, so equal ids held in different Integer objects match.
        QRInfo_circuitBreaker deviceInfo = null;

        for (QRInfo_circuitBreaker aDeviceInfo : qrInfoList) {
            if (aDeviceInfo.getId().intValue() == qrInfoId) {
                deviceInfo = aDeviceInfo;
                break;
            }
        }
        return deviceInfo;
    }

    private String getServiceIdentifyByDeviceCommandRsp(Integer ch, QRInfo_circuitBreaker deviceInfo, String taskId) {
        // Returns the full serviceIdentify entry whose status entry for channel ch holds taskId at
        // position 2. Only the first FlushMsg of the device's queue with its id is searched, and
        // null results when the channel, device or item is absent.
        if (ch == null || deviceInfo == null) {
            return null;
        }

        String sServiceIdentity = null;
        Queue<FlushMsg> flushMsgQueue = ((JtdlApplication)getApplication()).mMainActivity.getFlushMsgQueue(deviceInfo.getId());
        for (FlushMsg flushMsg : flushMsgQueue) {
            if (flushMsg.getQrInfoId() != deviceInfo.getId()) {
                continue;
            }
            // 查找该通道对应的命令项
            FlushMsg.Item item = flushMsg.getItemArray().get(ch);
            if (item == null) {
                return null;
            }

            Map<Integer, List<String>> serviceIndexMap = item.getServiceIndexMap();
            Set<Integer> set = serviceIndexMap.keySet();
            for (Integer integer : set) {
                List<String> serviceIdx = serviceIndexMap.get(integer);
                if (serviceIdx != null && serviceIdx.size() > 2) {
                    if (taskId.equals(serviceIdx.get(2))) {
                        sServiceIdentity = serviceIdentify.get(integer);
                        break;
                    }
                }
            }
            break;
        }

        return sServiceIdentity;
    }

    /*
    * 解析并检查分路数目
    * */
    private Integer checkRouteCount(String[] strAry) {
        // 分路数目
        String[] phaseAry = ((String) routeChannel.get("phase")).split("[|]");

        // Example: with route phase config "p|q", an entry "svc|3" gives min(2, 3) = 2 and a bare
        // "svc" gives 1, so a count in the entry never exceeds the configured phases.
        Integer nRouteCount = 1;
        if (strAry.length > 1) {
            // 检查是否有分路
            nRouteCount = Integer.valueOf(strAry[1]);
        }
        return Math.min(phaseAry.length, nRouteCount.intValue());
    }

    private void finishActivity() {
        // Sets result code 800 with an empty Intent before finishing; the back icon and the Back
        // key both end here.
        Intent intent = new Intent();
        setResult(800, intent);
        finish();
    }
}
