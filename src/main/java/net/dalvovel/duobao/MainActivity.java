/*
 * MainActivity is the app's main screen. It hosts a three-tab ViewPager, turns server pushes into
 * database records, notifications and EventBus posts, and holds per-device state that other
 * screens call into. onCreate loads the cached app config into supportProducts before
 * super.onCreate, builds the views and tabs and opens the websocket. It then either requests a
 * fresh config (getAppInfo, answered by getAppInfoRsp) or applies the cached one. Pushes arrive
 * through showRabbitData from the presenter and through socketListener from the websocket.
 * Connectivity, Bluetooth and GPS receivers are registered in onResume and unregistered in
 * onPause.
 */
package net.dalvovel.duobao;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.telvevel.moble.mobleSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.baselibrary.exception.ExceptionCrashHandler;
import net.dalvovel.customdialog.event.ClickEvent;
import net.dalvovel.duobao.activity.AddDeviceActivity;
import net.dalvovel.duobao.activity.BaseActivity;
import net.dalvovel.duobao.activity.NB.EventReport2Activity;
import net.dalvovel.duobao.activity.SettingActivity;
import net.dalvovel.duobao.adapter.MyFragmentStatePagerAdapter;
import net.dalvovel.duobao.adapter.recycler.DisplayAdapter;
import net.dalvovel.duobao.bean.instance.EventReportInstance;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.database.manager.DBEngine_Command;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport_rcd;
import net.dalvovel.duobao.eventbusMsg.FlushMsg;
import net.dalvovel.duobao.eventbusMsg.FlushMsg.Item;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.eventbusMsg.NBNoticeMsg;
import net.dalvovel.duobao.eventbusMsg.ReLoginMsg;
import net.dalvovel.duobao.fragment.top.SmartFrameFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.BitmapUtil_badge;
import net.dalvovel.duobao.util.NotificationUtil;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.websocket.WebsocketHelper;
import net.dalvovel.guest.GestureUnlock;
import net.dalvovel.guest.bean.GuestMsg;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspBody;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.aep.product.Product;
import net.dalvovel.nb.bean.aep.product.ProductRspResult;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.event.EventReport_rcd;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceDataChangeMsg;
import net.dalvovel.nb.bean.mq.DeviceEventReportMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.mq.EnumMessageType;
import net.dalvovel.nb.bean.param.AppConfig;
import net.dalvovel.nb.bean.param.AppConfigRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.RabbitPresenter;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;
import net.dalvovel.nb.view.IHttpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Implementing IHttpView obliges the activity to provide every response callback of that view.
 * Only getAppInfoRsp, findFamilyRsp, rspQueryProductList, showRabbitData, errProcess and failure
 * do any work here; the rest at the end of the class are empty.
 */
public class MainActivity extends BaseActivity implements IHttpView {
    private static final String TAG = MainActivity.class.getSimpleName();
    private boolean bSupportBLE;
    /**
     * Set to true by the first back press and reset to false by the EXIT_FLAG message two seconds
     * later; a second press while it is true ends the process.
     */
    private boolean isExit;//退出状态 默认不退出
    /**
     * Static slot that HandlerOnPosition overwrites with the fragment at the page the user last
     * selected.
     */
    static private Fragment myTabFragment;
    private ViewPager viewpager;
    private TabLayout tab_layout;
    private MyFragmentStatePagerAdapter adapter;
    private HandlerOnPosition handlerOnPosition;

    private WebsocketHelper websocketHelper;
    private BluetoothAdapter mBluetoothAdapter;

    // 文案
    private int[] navIcons = {
            R.drawable.ic_tab_home1,
            R.drawable.ic_tab_smart1,
            R.drawable.ic_tab_me1,
    };
    /**
     * Indexed by tab position and parallel to navIcons and navLabels. setTabsLayout reads entry i
     * for every tab, so each array needs at least as many entries as initUi adds tabs (three).
     */
    private int[] navIconsActive = {
            R.drawable.ic_tab_home_press1,
            R.drawable.ic_tab_smart_press1,
            R.drawable.ic_tab_me_press1,
    };
    private String[] navLabels = {
            "首页",
            "智能",
            "我的"
    };
    private ImageView tv_add, iv_alarm;
    /**
     * Event ids shown as unread on the alarm badge; its size is the badge number. push adds at the
     * front, so removeLast in the alarm click handler yields the oldest id first. updateEvent
     * skips ids already held here.
     */
    private LinkedList<Integer> eventReportList;
    private TextView tv_exit;
    private TextView tv_framelayout;
    private TextView tv_tablayout;
    private DBEngine_EventReport dbEngineEventReport;
    private DBEngine_EventReport_rcd dbEngine_eventReport_rcd;
    private DatabaseUtils databaseUtils;
    private Handler handler;

    /**
     * 产品列表
     */
    final int QUERYPRODUCTLIST = 0;
    /**
     * Message codes for getProductHandler: product list query, the delayed re-login check
     * scheduled by createPresenter, and a presenter fetch requested by internetReceiver.
     */
    final int CHECK_Rabbit_delay = 1;
    final int Rabbit_fetch = 2;
    /**
     * Bound to the looper of the thread that constructs the activity, so every case runs there.
     * errProcess clears all of its pending messages at once, including a pending re-login check or
     * fetch.
     */
    private Handler getProductHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERYPRODUCTLIST:
                    presenter.queryProductList();
                    break;
                case CHECK_Rabbit_delay:
                    if (((RabbitPresenter) presenter).isReLogin()) {
                        Log.e(TAG, "重新登录");
                        //重新登录
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast is routed through runOnUiThread and the decor view's
                                // context; the handler only logs when the presenter reports that
                                // no re-login is needed.
                                Toast.makeText(MainActivity.this.getWindow().getDecorView().getContext(),
                                        "请重新登录", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Log.e(TAG, "无须重新登录");
                    }
                    break;
                case Rabbit_fetch:
                    presenter.fetch();
                    break;
            }
        }
    };
    /**
     * Maps a QR info id to its queue of FlushMsg. getFlushMsgQueue fills it lazily, addQueue and
     * updateQueue change it under the activity lock, and getFlushMsgMap returns the live map
     * itself.
     */
    private Map<Integer, Queue<FlushMsg>> flushMsgMap = new HashMap<>();

    /**
     * Passing null empties the current list in place before dropping the reference, so any other
     * holder of that same list object also sees it empty. A non-null argument is stored as the
     * same reference.
     */
    public void setServiceInfoList(List<ServiceInfo> serviceInfoList) {
        if (serviceInfoList == null && this.serviceInfoList != null) {
            this.serviceInfoList.clear();
            this.serviceInfoList = null;
        } else {
            this.serviceInfoList = serviceInfoList;
        }
    }

    /**
     * aep
     */
    private List<ServiceInfo> serviceInfoList;

    /**
     * Returns the stored reference, which is null until setServiceInfoList receives a list and
     * again after it receives null.
     */
    public List<ServiceInfo> getServiceInfoList() {
        return serviceInfoList;
    }

    /**
     * Linear scan that returns the first service whose flag equals the argument. It returns null
     * when no list is stored or nothing matches.
     */
    public ServiceInfo getServiceInfoByFlag(String serviceFlag) {
        if (serviceInfoList == null) {
            return null;
        }

        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceFlag)) {
                return serviceInfo;
            }
        }

        return null;
    }

    /**
     * serviceIdentify and serviceRspIdentify in the app config are parallel lists. If serviceFlag
     * sits at index 2 of the first, element 2 of the second becomes the response flag, and the
     * first service carrying that flag is returned. An unknown request flag leaves serviceRspFlag
     * null, no service equals null, and the result is null.
     */
    public ServiceInfo getServiceInfoRspByFlag(String serviceFlag) {
        if (serviceInfoList == null) {
            return null;
        }

        String serviceRspFlag = null;
        List<String> serviceIdentify = AppConfigUtils.getInstance(this).getAppConfig().getServiceIdentify();
        for (int i = 0; i < serviceIdentify.size(); i++) {
            if (serviceIdentify.get(i).equals(serviceFlag)) {
                String s = AppConfigUtils.getInstance(this).getAppConfig().getServiceRspIdentify().get(i);
                serviceRspFlag = s;
                break;
            }
        }

        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceRspFlag)) {
                return serviceInfo;
            }
        }

        return null;
    }

    /**
     * Ids are compared through longValue(), so the Integer argument matches a service id of
     * another numeric box type when the numbers agree.
     */
    public ServiceInfo getServiceInfoByServiceId(Integer serviceId) {
        if (serviceId == null) {
            return null;
        }

        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceId().longValue() == serviceId.longValue()) {
                return serviceInfo;
            }
        }

        return null;
    }

    /**
     * Exact match on the property flag across all services, in service order and then property
     * order; the first hit wins.
     */
    public PropertyInfo getPropertyInfoByFlag(String propertyFlag) {
        if (serviceInfoList == null) {
            return null;
        }

        List<PropertyInfo> res = new ArrayList<>();
        for (ServiceInfo serviceInfo : serviceInfoList) {
            /* 属性 */
            List<PropertyInfo> properties = serviceInfo.getProperties();
            for (int i = 0; i < properties.size(); i++) {
                PropertyInfo propertyInfo = properties.get(i);
                if (propertyInfo.getPropertyFlag().equals(propertyFlag)) {
                    return propertyInfo;
                }
            }
        }

        return null;
    }

    /**
     * Prefix match. relatedFlag "cur" collects properties flagged "cur", "curA" and "cur_1" from
     * every service, in service order. The result is an empty list when nothing matches and null
     * only when no service list is stored.
     */
    public List<PropertyInfo> getPropertyInfoByRelatedFlag(String relatedFlag) {
        if (serviceInfoList == null) {
            return null;
        }

        List<PropertyInfo> res = new ArrayList<>();
        for (ServiceInfo serviceInfo : serviceInfoList) {
            /* 属性 */
            List<PropertyInfo> properties = serviceInfo.getProperties();
            for (int i = 0; i < properties.size(); i++) {
                PropertyInfo propertyInfo = properties.get(i);
                if (propertyInfo.getPropertyFlag().startsWith(relatedFlag)) {
                    res.add(propertyInfo);
                }
            }
        }

        return res;
    }

    /**
     * Collects the adapter's fragments first, then removes each in its own transaction.
     * commitAllowingStateLoss lets the removal go through even after the activity state has been
     * saved, where commit() would throw.
     */
    public void destroyAdapter() {
        List<Fragment> mFragmentList = new ArrayList<>();

        for (int i = 0; i < adapter.getCount(); i++) {
            mFragmentList.add(adapter.getItem(i));
        }

        for (Fragment f : mFragmentList) {
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    /**
     * Drops the first queued message whose QR info id matches before appending, so a newer message
     * for a device replaces an older one. The lock is the activity, shared with updateQueue.
     */
    public synchronized void addQueue(FlushMsg msg) {
        Queue<FlushMsg> msgQueue = getFlushMsgQueue(msg.getQrInfoId());
        for (FlushMsg m : msgQueue) {
            if (m.getQrInfoId() == msg.getQrInfoId()) {
                msgQueue.remove(m);
                break;
            }
        }

        msgQueue.add(msg);
    }

    /**
     * Each service index list is laid out as [entry, status alias, command id]. With rsp set, the
     * item keyed by ch gets its status and command id written into slots 1 and 2. With only
     * resultCode set, every item is searched for the list whose slot 2 equals queryCommandId and
     * slot 1 is overwritten. The FlushMsg is returned either way, or null when none is queued for
     * qrInfoId.
     */
    public synchronized FlushMsg updateQueue(Integer qrInfoId, Integer ch, List<String> chCmdList, String extraControlNameFlag,
                                             @Nullable CreateCommandRspBody rsp, @Nullable String queryCommandId,
                                             @Nullable ResultCode resultCode) {
        FlushMsg flushMsg = getFlushMsg_(qrInfoId);

        /* 设置操作 */
        if (rsp != null) {
            if (flushMsg == null) {
                return null;
            }

            SparseArray<Item> itemArray = flushMsg.getItemArray();

            for (int i = 0; i < itemArray.size(); i++) {
                int key = itemArray.keyAt(i);

                if (ch == key) {
                    //这里面就是每一个数据项
                    Item item = itemArray.valueAt(i);

                    Map<Integer, List<String>> serviceIndexMap = item.getServiceIndexMap();
                    Set<Integer> serviceIndexKeys = serviceIndexMap.keySet();
                    for (Integer serviceIndexKey : serviceIndexKeys) {
                        // chCmdList entries are bar-separated and indexed by the service index
                        // key; the regex "[|]" splits on a literal bar. Only entries whose first
                        // field equals extraControlNameFlag are updated.
                        String[] itemCmd = chCmdList.get(serviceIndexKey).split("[|]");
                        if (itemCmd[0].equals(extraControlNameFlag)) {
                            List<String> serviceIndexList = serviceIndexMap.get(serviceIndexKey);
                            if (serviceIndexList == null) {
                                // A missing list ends the scan of this item's service keys
                                // outright rather than moving on to the next key.
                                break;
                            }
                            // Appends when the slot is absent, overwrites when present. Starting
                            // from ["x"], the first call gives ["x", status] and then ["x",
                            // status, commandId]; a later call on that three-element list
                            // overwrites slots 1 and 2 in place.
                            if (serviceIndexList.size() == 1) {
                                serviceIndexList.add(ResultCode.getByName(rsp.getCommandStatus()).getAliasName());
                            } else if (serviceIndexList.size() > 1) {
                                serviceIndexList.set(1, ResultCode.getByName(rsp.getCommandStatus()).getAliasName());
                            }
                            Log.e("状态", "3. qrId = " + flushMsg.getQrInfoId() + " " + rsp.getCommandStatus());
                            if (serviceIndexList.size() == 2) {
                                serviceIndexList.add(rsp.getCommandId());
                            } else if (serviceIndexList.size() > 2) {
                                serviceIndexList.set(2, rsp.getCommandId());
                            }
                        }
                    }
                }
            }
        } else if (resultCode != null && flushMsg != null) {
            SparseArray<Item> itemArray = flushMsg.getItemArray();

            for (int i = 0; i < itemArray.size(); i++) {
                //这里面就是每一个数据项
                Item item = itemArray.valueAt(i);

                Map<Integer, List<String>> serviceIndexMap = item.getServiceIndexMap();

                if (serviceIndexMap == null) {
                    continue;
                }
                Set<Integer> serviceIndexKeys = serviceIndexMap.keySet();

                for (Integer serviceIndexKey : serviceIndexKeys) {
                    List<String> serviceIndexList = serviceIndexMap.get(serviceIndexKey);

                    if (serviceIndexList == null) {
                        continue;
                    }

                    // A failure on one entry, such as a null command id in slot 2, is printed and
                    // the loop goes on to the next service key.
                    try {
                        if (serviceIndexList.size() >= 3) {
                            String commandId = serviceIndexList.get(2);

                            if (commandId.equals(queryCommandId)) {
                                serviceIndexList.set(1, resultCode.getAliasName());
                                Log.e("状态", "4. qrId = " + flushMsg.getQrInfoId() + " " + resultCode.getAliasName());
                                // Only the first matching list per item is updated; the outer loop
                                // still visits the remaining items.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return flushMsg;
    }

    public Map<Integer, Queue<FlushMsg>> getFlushMsgMap() {
        return flushMsgMap;
    }

    /**
     * Never returns null: the first request for an id creates an empty ArrayDeque and stores it in
     * the map.
     */
    public Queue<FlushMsg> getFlushMsgQueue(Integer qrInfoId) {
        Queue<FlushMsg> msgQueue = flushMsgMap.get(qrInfoId);
        if (msgQueue == null) {
            msgQueue = new ArrayDeque<>();
            flushMsgMap.put(qrInfoId, msgQueue);
        }

        return msgQueue;
    }

    /**
     * Unlike getFlushMsgQueue, this creates nothing; it returns null when the id has no queue or
     * its queue holds no matching message.
     */
    public FlushMsg getFlushMsg_(Integer qrInfoId) {
        Queue<FlushMsg> msgQueue = flushMsgMap.get(qrInfoId);

        if (msgQueue == null) {
            return null;
        }

        for (FlushMsg msg : msgQueue) {
            if (msg.getQrInfoId() == qrInfoId) {
                return msg;
            }
        }

        return null;
    }

    private Long productId;

    /**
     * Stores the id, then asks the presenter for families only when none are cached for this
     * product. findFamilyRsp caches the answer under the same key. Failures, for example a missing
     * user, are printed and swallowed.
     */
    public void setProductId(Long productId) {
        this.productId = productId;

        try {
            List<Family> familyList = AppConfigUtils.getInstance(this).getFamilyList("" + productId);
            if (familyList == null) {
                presenter.findFamily(((JtdlApplication) getApplication()).userInfo.getId(), null, null, productId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getProductId() {
        return productId;
    }

    private MySharedPreferencesHelper mySharedPreferencesHelper;
    private final int EXIT_FLAG = 0;
    private final int RE_LOGIN_FLAG = 1;
    private List<String> supportProducts;

    /**
     * The queue name is the user's stored mobile device value, even when the local device UUID
     * differs, which is only logged. Any failure, such as no logged-in user, falls back to an
     * empty name. The presenter receives the supportProducts list object that getProductList later
     * refills, and a re-login check is scheduled 3000 ms after creation.
     */
    @Override
    protected BasePresenter createPresenter() {
        String queueName = Tools.getDeviceUUID(MainActivity.this);
        try {
            JtdlApplication jtdlApplication = (JtdlApplication) getApplication();
            User userInfo = jtdlApplication.userInfo;

            if (!queueName.isEmpty()) {
                if (!userInfo.getMobileDevice().equals(queueName)) {
                    Log.e("MainActiviyt", "手机唯一标识变化了。。。。。。。。。。" + userInfo.getMobileDevice() + ", " + queueName);
                }
            }

            queueName = userInfo.getMobileDevice();
            System.out.println("queueName = " + queueName);
        } catch (Exception e) {
            e.printStackTrace();
            queueName = "";
        }

        presenter = new RabbitPresenter(this, supportProducts, queueName);
        getProductHandler.sendEmptyMessageDelayed(CHECK_Rabbit_delay, 3000);
        return presenter;
    }

    /**
     * On code 0 the config is persisted as JSON and shown. bFlushAppConfig is set to false before
     * getProductList because that method reads the stored config only when the flag is null or
     * false. supportProducts is then rebuilt, handed to the presenter and followed by a fetch. Any
     * other code is only shown as a toast.
     */
    @Override
    public void getAppInfoRsp(Object obj) {
        if (obj instanceof AppConfigRspResult) {
            AppConfigRspResult result = (AppConfigRspResult) obj;
            if (result.getCode() == 0) {
                AppConfig appConfig = result.getAppConfig();
                String config = new Gson().toJson(appConfig);
                mySharedPreferencesHelper.putString(getResources().getString(R.string.APP_CONFIG), config);
                updateProductUI(appConfig);

                bFlushAppConfig = false;
                getProductList();
                ((RabbitPresenter) presenter).setQueueNameMap(supportProducts);
                presenter.fetch();
            } else {
                Toast.makeText(this, result.getCode() + ":" + result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sorts families by id, then moves those owned by another user to the end, grouped by owner.
     * Own 1, shared-from-A 2, own 3 and shared-from-A 4 become 1, 3, 2, 4. The order between owner
     * groups follows HashMap iteration. The result is cached per product id after the sticky
     * "findFamilyRsp" string is posted.
     */
    @Override
    public void findFamilyRsp(Object obj) {
        if (obj instanceof ArrayList) {
            List<Family> families = (List<Family>) obj;
            Collections.sort(families, new Comparator<Family>() {
                @Override
                public int compare(Family f1, Family f2) {
                    return f1.getId() - f2.getId();
                }
            });

            /* 他人共享的家庭，按家庭主人分组后放到列表末尾 */
            Map<Integer, List<Family>> sharedFamilies = new HashMap<>();
            for (Family family : families) {
                if (family.getMaster().getId() != ((JtdlApplication) getApplication()).userInfo.getId()) {
                    if (sharedFamilies.get(family.getMaster().getId()) == null) {
                        sharedFamilies.put(family.getMaster().getId(), new ArrayList<>());
                    }
                    sharedFamilies.get(family.getMaster().getId()).add(family);
                }
            }

            if (sharedFamilies.size() > 0) {
                for (List<Family> list : sharedFamilies.values()) {
                    families.removeAll(list);
                    families.addAll(list);
                }
            }

            EventBus.getDefault().postSticky("findFamilyRsp");
            AppConfigUtils.getInstance(this).setFamilyList("" + productId, families);
        }
    }

    /**
     * Only product list failures are handled. Every pending message on getProductHandler is
     * dropped first, then a new query is scheduled 6000 ms later, so repeated failures keep a
     * single retry pending.
     */
    @Override
    public void errProcess(String msg) {
        if (msg.contains("queryProductList")) {
            System.out.println("errProcess: 获取产品列表失败");
            getProductHandler.removeCallbacksAndMessages(null);
            getProductHandler.sendEmptyMessageDelayed(QUERYPRODUCTLIST, 6000);
        }
    }

    /**
     * A findFamily failure schedules one retry 3000 ms later on the current thread's looper; a
     * retry that fails again comes back here and schedules another.
     */
    @Override
    public void failure(BaseResponse br) {
        if ("findFamily()".equals(br.getMsg())) {
            System.err.println("获取用户家庭信息失败：" + br.getCode());

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        presenter.findFamily(((JtdlApplication) getApplication()).userInfo.getId(), null, null, productId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Sorts products by id, then splits them by whether their id appears in supportProducts,
     * comparing numerically after parsing each string. Only the supported list reaches the pager
     * adapter; both lists are printed.
     */
    @Override
    public void rspQueryProductList(Object obj) {
        ProductRspResult result = (ProductRspResult) obj;
        if (result.getCode() == 0) {
            List<Product> supportList = new ArrayList<>();
            List<Product> unsupportList = new ArrayList<>();
            Collections.sort(result.getBody().getList(), new Comparator<Product>() {
                @Override
                public int compare(Product p1, Product p2) {
                    return (int) (p1.getProductId() - p2.getProductId());
                }
            });

            for (Product product : result.getBody().getList()) {
                boolean supported = false;
                for (String id : supportProducts) {
                    if (Long.valueOf(id).longValue() == product.getProductId()) {
                        supported = true;
                        break;
                    }
                }

                if (supported) {
                    supportList.add(product);
                } else {
                    unsupportList.add(product);
                }
            }

            adapter.setProducts(supportList);

            System.out.println("产品列表：");
            for (Product product : supportList) {
                System.out.println("支持：" + product.toString());
            }
            for (Product product : unsupportList) {
                System.out.println("不支持：" + product.toString());
            }
        } else {
            System.err.println("获取产品列表失败：" + result.getCode() + ", " + result.getMsg());
        }
    }

    /**
     * Static callback that reaches the live activity through Utils.contextMainActivity, which
     * onCreate sets, and marks provisioning as finished.
     */
    public static final mobleSettings.onProvisionComplete mProvisionCallback = new mobleSettings.onProvisionComplete() {
        @Override
        public void onCompleted(byte status) {
            ((MainActivity) Utils.contextMainActivity).mProvisingInProgress = false;
        }
    };
    public static mobleSettings mSettings;
    private boolean mProvisingInProgress = false;

    private boolean is_bluetooth_pop = false;
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            .create();
    private final Gson gson2 = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            .create();
    private DBEngine_Command dbEngineCommand;
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 蓝牙广播
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state extra is read, but nothing else is done with the Bluetooth state change.
            final String action = intent.getAction();//获取到已经收到的广播
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            }
        }
    };

    /**
     * A change of location providers restarts the screen: a fresh MainActivity is started and
     * finishAffinity closes this task's existing activities.
     */
    private BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                Log.d(TAG, "gps状态改变");

                Intent intent1 = new Intent(MainActivity.this, MainActivity.class);
                startActivity(intent1);
                finishAffinity();
            }
        }
    };

    /**
     * Last connectivity state seen, starting false. internetReceiver fetches only on a change from
     * offline to online. Because the flag survives onPause, re-registering in onResume while still
     * online does not fetch again.
     */
    boolean bNetWork = false;
    BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Utils.isOnline(context)) {
                Log.e(TAG, new SimpleDateFormat("hh:MM:ss.SSS").format(new Date()) + ": 网络正常");
                /* 网络恢复后重新拉取数据 */
                if (!bNetWork) {
                    getProductHandler.sendEmptyMessageDelayed(Rabbit_fetch, 0);
                }
                bNetWork = true;
            } else {
                Log.e(TAG, "网络异常");
                ((RabbitPresenter) presenter).close();
                bNetWork = false;
            }
        }
    };

    /**
     * Cancelling the progress dialog hides it, aborts provisioning if it is running, and clears
     * the network advise listener; any exception from that last step is ignored.
     */
    public progress mProgress = new progress(this, new progress.onEventListener() {
        @Override
        public void onCancel() {
            mProgress.hide();
            if (mProvisingInProgress) {
                mProvisingInProgress = false;
                mSettings.cancel();
            }
            try {
                ((JtdlApplication) getApplication()).mConfiguration.getNetwork().advise(null);
            } catch (Exception e) {
            }
        }

        @Override
        public void onHide() {
        }

        @Override
        public void onShow() {
        }
    });

    /**
     * Paired with unregisterReceiver through onResume and onPause. Unregistering a receiver that
     * was never registered throws IllegalArgumentException, so the two must stay balanced.
     */
    private void registerReceiver() {
        if (internetReceiver != null) {
            registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (bluetoothReceiver != null) {
            registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));//注册Receiver来获取蓝牙设备相关的结果
        }
        if (gpsReceiver != null) {
            registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));//监听GPS开关状态
        }
    }


    private void unregisterReceiver() {
        if (internetReceiver != null) {
            unregisterReceiver(internetReceiver);
        }
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (gpsReceiver != null) {
            unregisterReceiver(gpsReceiver);
        }
    }

    /**
     * Activity监听蓝牙 各种状态 断开，异常断开，蓝牙有没开启等
     */
    private void enableBluetooth() {
        // Any running provisioning is cancelled on every call. The adapter check and the enable
        // request below run only once per activity, because is_bluetooth_pop is never reset.
        if (mProvisingInProgress) { //正在进行设备入网
            mProvisingInProgress = false;
            mSettings.cancel();//取消入网
        }
        if (!is_bluetooth_pop) {//蓝牙还没弹出请求
            is_bluetooth_pop = true;
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//获取出手机蓝牙
            if (mBluetoothAdapter == null) {//判断是否有蓝牙
                Utils.ToastShow(this, "设备不支持蓝牙");
            } else if (!mBluetoothAdapter.isEnabled()) {//判断蓝牙是否打开
                //弹出提醒，建议打开蓝牙
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(enableBtIntent);
            }
        }
    }
    private void enablePermissions() {
        // Records BLE support in bSupportBLE. Location must be on before Bluetooth is checked:
        // with location off the user is sent to the location settings, otherwise an adapter that
        // is not STATE_ON triggers enableBluetooth.
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {//手机是否支持蓝牙
            Utils.ToastShow(this, "此设备中没有BLE支持");
            bSupportBLE = false;
        }else{
            bSupportBLE = true;
        }
        //GPS开关是否打开
        if (!checkGPS()) {//没打开
            Utils.turnGPSOn(this);//跳到GPS开启界面
        } else {//打开了
            //检测蓝牙开关
            if (BluetoothAdapter.getDefaultAdapter().getState()!=BluetoothAdapter.STATE_ON) {//没打开蓝牙，提醒打开
                MainActivity.this.enableBluetooth();
            }
        }
    }
    /**
     * True when the GPS provider is enabled or the system location mode is anything but OFF. A
     * network-only location mode therefore counts as on.
     */
    private boolean checkGPS(){
        boolean flagGPStatus=false;
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        flagGPStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!flagGPStatus) {
            int status = getLocationMode(this);
            if(status==Settings.Secure.LOCATION_MODE_OFF){
                flagGPStatus = false;
            }else{
                flagGPStatus = true;
            }
        }
        return flagGPStatus;
    }
    private static int getLocationMode(Context context){
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
    }
    @Override
    protected void onResume() {
        // Receivers are registered on every resume and unregistered on every pause.
        registerReceiver();
        // Receivers are registered before super.onResume, so a connectivity broadcast delivered at
        // registration is seen from the start of the resume.
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // EventBus, the socket and the presenter are all released here.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        closeSocket();
        presenter.detachView();
    }

    /**
     * Both the helper and its listener are nulled after closing, so later calls find nothing to
     * close. Errors from close are printed and swallowed.
     */
    private void closeSocket() {
        try {
            if (null != websocketHelper) {
                System.out.println("websocketHelper.close() 1");
                websocketHelper.close();

                websocketHelper = null;
                socketListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three-state flag: null when the activity was started without extras, true when the caller
     * asked for a fresh app config, and false otherwise or once a config response has been
     * applied.
     */
    Boolean bFlushAppConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* 清除缓存 */
        AepUtils.clear();

        // The flag and mySharedPreferencesHelper must both be set before getProductList runs, and
        // all three steps come before super.onCreate so supportProducts is already filled at that
        // point.
        bFlushAppConfig = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bFlushAppConfig = extras.getBoolean(getResources().getString(R.string.getAppInfo));
        }
        /* 产品列表 */
        mySharedPreferencesHelper = new MySharedPreferencesHelper(this, getResources().getString(R.string.BASE_INFO));
        getProductList();

        super.onCreate(savedInstanceState);
        ClickEvent.getInstance(this);
        JtdlApplication app = ((JtdlApplication) getApplication());
        app.mMainActivity = this;
        Utils.contextMainActivity = this;//上下文传递

        // 去掉标题栏
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // A UUID is generated once and then reused from preferences on every later launch; it
        // identifies this client to the websocket.
        String uuid = mySharedPreferencesHelper.getString(getResources().getString(R.string.WebSocket_UUID));
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            mySharedPreferencesHelper.putString(getResources().getString(R.string.WebSocket_UUID), uuid);
        }
        EventBus.getDefault().register(this);

        initView();//控件初始化
        initListener();//控件监听事件
        initUi();
        initWebsocket(uuid);//通过socket获取服务器请求的数据

        ((JtdlApplication) getApplication()).goOn(this);
        // Handles the delayed messages sent by exit() and by the websocket listener: EXIT_FLAG
        // ends the double-back window, and RE_LOGIN_FLAG logs out.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == EXIT_FLAG) {
                    isExit = false;
                } else if (msg.what == RE_LOGIN_FLAG) {
                    //重新登录
                    reLogin();
                }
            }
        };

        dbEngineCommand = new DBEngine_Command(getApplicationContext());
        dbEngineEventReport = new DBEngine_EventReport(getApplicationContext());
        dbEngine_eventReport_rcd = DBEngine_EventReport_rcd.getInstance(getApplicationContext());
        eventReportList = new LinkedList<>();
        databaseUtils = DatabaseUtils.newInstance(getApplicationContext());
        // Loads events with remind flag false into the badge and passes the user's passwords to
        // GestureUnlock. A missing user or a database error is printed and startup continues.
        try {
            List<Record_EventReport> events = getEventReportByUserIdRemindFlag(((JtdlApplication) getApplication()).userInfo.getId(), false);
            updateNotify(events);

            GestureUnlock.getInstance().setUserPass(((JtdlApplication) getApplication()).userInfo.getPassword());
            GestureUnlock.getInstance().setSetCtlPass(((JtdlApplication) getApplication()).userInfo.getSetOrCtlPass());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A forced refresh clears cached families and the saved selected position before
        // requesting the config. Otherwise a cached config is used, or fetched when absent. It is
        // applied 500 ms later so the runnable posted by initUi has already created adapter, which
        // updateProductUI calls.
        if (bFlushAppConfig != null && bFlushAppConfig) {
            AppConfigUtils.getInstance(this).clearFamilyInfo();
            ((JtdlApplication) getApplication()).getMySharedPreferencesHelper().putString(getResources().getString(R.string.SELECT_POSITION), null);
            getAppInfo();
        } else {
            AppConfig appConfig = AppConfigUtils.getInstance(this).getAppConfig();
            if (appConfig == null) {
                getAppInfo();
            } else {
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateProductUI(appConfig);
                    }
                }, 500);
            }
        }

        /* 捕获崩溃信息 */
        ExceptionCrashHandler.getInstance().getCrashFiles();

        // Reads the crash file in 1024-byte chunks; a missing file or read error is printed and
        // startup continues.
        File crashFile = ExceptionCrashHandler.getInstance().getCrashFile();
        try {
            FileInputStream f = new FileInputStream(crashFile);
            int len;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = new byte[1024];
            while ((len = f.read(bytes)) != -1) {
                builder.append(new String(bytes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app type is "beta" when the process name contains "beta" and "rc" otherwise; the answer
     * arrives in getAppInfoRsp.
     */
    private void getAppInfo() {
        String apptype;
        if (getApplicationInfo().processName.contains("beta")) {
            /* 测试版APP */
            apptype = "beta";
        } else {
            /* rc版APP */
            apptype = "rc";
        }
        presenter.getAppInfo(getResources().getString(R.string.APP_TYPE), apptype);
    }

    /**
     * Skipped while a forced refresh is pending. Otherwise the stored config JSON is parsed and
     * stored, and supportProducts is refilled with product ids as strings. The existing list
     * object is cleared and reused, so the presenter holding that reference sees the new ids.
     */
    private void getProductList() {
        if (bFlushAppConfig == null || !bFlushAppConfig) {
            String config = mySharedPreferencesHelper.getString(getResources().getString(R.string.APP_CONFIG));
            if (config != null) {
                try {
                    AppConfig appConfig = new Gson().fromJson(config, AppConfig.class);
                    if (appConfig != null) {
                        AppConfigUtils.getInstance(this).setAppConfig(appConfig);
                        if (supportProducts != null) {
                            supportProducts.clear();
                        } else {
                            supportProducts = new ArrayList<>();
                        }
                        for (Product product : AppConfigUtils.getInstance(this).getProductList()) {
                            supportProducts.add("" + product.getProductId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs adapter to exist; onCreate delays the cached path and the network path arrives later
     * for that reason.
     */
    private void updateProductUI(AppConfig result) {
        Log.e(TAG, "app配置信息：" + result.toString());

        AppConfigUtils.getInstance(this).setAppConfig(result);
        List<Product> products = AppConfigUtils.getInstance(this).getProductList();

        adapter.setProducts(products);
    }

    /**
     * Only type 4 acts, logging out through reLogin; types 1 and 2 only read their payload, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuestEventMsg(GuestMsg guestMsg) {
        switch (guestMsg.getType()) {
            case 1:
                Map<Integer, String> mapXY = (Map<Integer, String>) guestMsg.getObject();
                break;
            case 2:
                String pattern = (String) guestMsg.getObject();
                System.out.println("手势密码。。。。。。：");
                break;
            case 4:
                reLogin();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReLogin(ReLoginMsg msg) {
        reLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLogin(User user) {
        System.out.println("保存用户信息：" + user.toString());
        mySharedPreferencesHelper.putString(getResources().getString(R.string.LOGIN), gson2.toJson(user));
    }

    /**
     * The socket is closed first so it is no longer open when the application exits.
     */
    private void reLogin() {
        closeSocket();

        ((JtdlApplication) getApplication()).exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes: 1 is the settings screen opened by tv_add on tab 2, 2 is the event list
        // opened by the alarm icon, and 123 carries families as JSON strings. Only an "exit" or
        // "logout" reply from settings clears the login, resets the collected data and the service
        // list, and returns to the splash screen.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("respond");
                if ("exit".equals(result)
                        || "logout".equals(result)) {
                    //清除登录信息
                    mySharedPreferencesHelper.putString(getResources().getString(R.string.LOGIN), "");

                    Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                    startActivity(intent);

                    DataCollect.getInstance().clear();//数据采集作废

                    ((JtdlApplication) getApplication()).mMainActivity.setServiceInfoList(null);
                    finish();
                }
            }
        } else if (requestCode == 2) {
            try {
                List<Record_EventReport> events = getEventReportByUserIdRemindFlag(((JtdlApplication) getApplication()).userInfo.getId(), false);
                updateNotify(events);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 123) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<CharSequence> charSequenceArrayList = bundle.getCharSequenceArrayList("familyList");
                if (charSequenceArrayList != null) {
                    List<Family> familyList = new ArrayList<>();
                    for (CharSequence chars : charSequenceArrayList) {
                        familyList.add(new Gson().fromJson(chars.toString(), Family.class));
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the name of dataType. Command and event types are stored through the database
     * engines. Real-time types are forwarded over EventBus, some as sticky posts so later
     * subscribers still receive them, and several also raise a notification.
     */
    @Override
    public void showRabbitData(DataType dataType, Object obj) {
        try {
            System.out.println("dataType: " + dataType.name() + ", data: " + obj.getClass().getSimpleName() + ", " + obj.toString());
        } catch (Exception e) {
            System.err.println("dataType 为空");
            e.printStackTrace();
        }

        // Event happen and event recovery data go through the same path: JSON is parsed with gson2
        // and merged by updateEvent.
        if (dataType.name().equals(DataType.EVENT_HAPPEN_DATA.name())) {
            if (obj instanceof String) {
                Record_EventReport jsonConvertEventReport = gson2.fromJson(obj.toString(), Record_EventReport.class);
                if (jsonConvertEventReport != null) {
                    updateEvent(jsonConvertEventReport);
                }
            }
        } else if (dataType.name().equals(DataType.EVENT_RECOVERY_DATA.name())) {
            if (obj instanceof String) {
                Record_EventReport jsonConvertEventReport = gson2.fromJson(obj.toString(), Record_EventReport.class);
                if (jsonConvertEventReport != null) {
                    updateEvent(jsonConvertEventReport);
                }
            }
        } else if (dataType.name().equals(DataType.COMMAND_DETAIL.name())) {
            if (obj instanceof CommandDetail) {
                // The detail is posted sticky first. A COMPLETED result updates the stored
                // command, and any other result is inserted as a new command record.
                EventBus.getDefault().postSticky(obj);

                if (((CommandDetail) obj).getResultCode().name().equals(ResultCode.COMPLETED.name())) {
                    /* 更新命令下发主数据库 */
                    try {
                        dbEngineCommand.updateCommandAsync((CommandDetail) obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    /* 更新命令下发主数据库 */
                    try {
                        dbEngineCommand.insertCommandAsync(new Record_Command((CommandDetail) obj));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println(sdf.format(new Date()) + ": 保存指令下发响应 " + obj.toString());
                }
            } else {
                System.out.println(sdf.format(new Date()) + ": REAL_DATA " + obj.getClass().getSimpleName() + ", " + obj.toString());
            }
        } else if (dataType.name().equals(DataType.COMMAND_RESPONSE.name())) {//mq 服务器响应
            if (obj instanceof DeviceCommandRspMsg) {
                // Database update and sticky post share one try, so a failure in the update also
                // skips the post.
                try {
                    /* 更新命令下发主数据库 */
                    dbEngineCommand.updateCommandAsync((DeviceCommandRspMsg) obj);
                    EventBus.getDefault().postSticky((DeviceCommandRspMsg) obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println(sdf.format(new Date()) + ": COMMAND_RESPONSE " + obj.toString());
            }
        } else if (dataType.name().equals(DataType.STATE_REPORT.name())) {
            if (obj instanceof RealData_rcd) {
                System.out.println("状态上报：" + obj.toString());

                RealData_rcd realData_rcd = (RealData_rcd) obj;
                // Falls back to the device id when the name is missing. The notification id is the
                // record id plus 10000, so a record with id 5 uses 10005, outside the -9999..9999
                // range notification() draws from when the record id is not negative.
                String deviceName = realData_rcd.getDeviceName() == null ? realData_rcd.getDeviceId() : realData_rcd.getDeviceName();
                String content = deviceName + ": " +
                        (realData_rcd.getCircuit_breaker_switch() == 0 ? "合闸" : "分闸");

                NotificationUtil.getInstance(getApplicationContext()).tipNotification(realData_rcd.getId() + 10000, "状态上报", content, realData_rcd.getSwitchTime());
                EventBus.getDefault().post(realData_rcd);
            }
        } else if (dataType.name().equals(DataType.EVENT_REPORT.name())) {
            // Accepts the bean, the database record, or anything whose toString is JSON for the
            // record. The record is posted sticky before the notification is built.
            Record_EventReport_rcd eventReport_rcd = null;
            if (obj instanceof EventReport_rcd) {
                eventReport_rcd = new Record_EventReport_rcd((EventReport_rcd) obj);
            } else if (obj instanceof Record_EventReport_rcd) {
                eventReport_rcd = (Record_EventReport_rcd) obj;
            } else {
                eventReport_rcd = gson2.fromJson(obj.toString(), Record_EventReport_rcd.class);
            }

            if (eventReport_rcd != null) {
                EventBus.getDefault().postSticky(eventReport_rcd);

                String title = "";
                // Types 1, 2 and 3 get fixed titles; any other type is titled with its number
                // appended, for example 7 gives the generic title followed by 7.
                switch (eventReport_rcd.getEventType()) {
                    case 1:
                        title = "提示";
                        break;
                    case 2:
                        title = "告警";
                        break;
                    case 3:
                        title = "故障";
                        break;
                    default:
                        title = "事件上报" + eventReport_rcd.getEventType();
                        break;
                }

                Long timeStamp = NotificationUtil.getTimeStamp(eventReport_rcd.getEventContentMap());
                // The body shows the error code when present, otherwise the service name. The
                // record is saved only when a notification was shown, which needs a timestamp in
                // the event content.
                Integer notificationId = notification(timeStamp, title, eventReport_rcd.getDeviceName(), eventReport_rcd.getErrorCode() == null ?
                        eventReport_rcd.getServiceName() : eventReport_rcd.getErrorCode());
                if (notificationId != null) {
                    eventReport_rcd.setNotificationID(notificationId);
                    updateEvent_rcd(eventReport_rcd);
                }
            } else {
                System.out.println("未知事件：" + obj.toString());
            }
        } else if (dataType.name().equals(DataType.DATA_REPORT.name())) {
            // The payload is cast without a type check and only forwarded and logged here.
            DeviceDataChangeMsg deviceDataChangeMsg = (DeviceDataChangeMsg) obj;
            EventBus.getDefault().post(deviceDataChangeMsg);
            System.out.println("数据上报：" + deviceDataChangeMsg.toString());
        } else if (dataType.name().equals(DataType.ONLINE_OFFLINE_REPORT.name())) {
            DeviceUpDownMsg deviceUpDownMsg = (DeviceUpDownMsg) obj;
            String deviceName = deviceUpDownMsg.getDeviceName() == null ? deviceUpDownMsg.getDeviceId() : deviceUpDownMsg.getDeviceName();
            String title = "提示";
            // eventType 1 means online and any other value offline. The record is saved and the
            // message posted only when a timestamp allows a notification.
            String content = deviceUpDownMsg.getEventType() == 1 ? "上线" : "下线";

            Long timeStamp = deviceUpDownMsg.getTimestamp();
            Integer notificationId = notification(timeStamp, title, deviceName, content);
            if (notificationId != null) {
                Record_EventReport_rcd event = new Record_EventReport_rcd(deviceUpDownMsg);
                event.setNotificationID(notificationId);

                updateEvent_rcd(event);
                EventBus.getDefault().post(deviceUpDownMsg);
            }
        } else {
            System.out.println(sdf.format(new Date()) + ": 未知数据 " + dataType.toString() + ", value: " + obj.toString());
        }
    }

    /**
     * The id is a random int modulo 10000, so it lies in -9999..9999: 123456789 gives 6789 and
     * -123456789 gives -6789. A null timestamp shows nothing and returns null, which callers read
     * as "do not save".
     */
    private Integer notification(Long timeStamp, String title, String deviceName, String content) {
        if (timeStamp != null) {
            Integer notificationId = new Random().nextInt() % 10000;
            NotificationUtil.getInstance(getApplicationContext()).alarmNotification(notificationId, title,
                    deviceName + ": " + content, timeStamp);
            return notificationId;
        }

        return null;
    }

    /**
     * Queries the user's events whose remind flag is false. Any error is printed and becomes null,
     * which updateNotify(List) treats as nothing to show.
     */
    private List<Record_EventReport> getEventReportByUserIdRemindFlag(Integer userId, Boolean remindFlag) {
        try {
            return dbEngineEventReport.findEventByUserIdRemindFlag(userId, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The insert runs through the engine with a listener that only logs success or failure.
     */
    private void updateEvent_rcd(Record_EventReport_rcd event) {
        System.out.println("rcd 事件：" + event.toString());
        dbEngine_eventReport_rcd.insertData(Arrays.asList(event), new DBEngine_EventReport_rcd.Listener() {
            @Override
            public void success(Object obj) {
                System.out.println("rcd 事件保存成功：" + obj.toString());
            }

            @Override
            public void failure(Object obj) {
                System.out.println("rcd 事件保存失败：" + obj.toString());
            }
        });
    }

    /**
     * Synchronized on the activity. A new event is inserted; a known one takes the incoming remind
     * flag and is updated, then the stored record is used from here on. A toast appears when the
     * flag is null or true. The id is added to the badge only if it is not already there.
     */
    private synchronized void updateEvent(Record_EventReport eventReport) {
        try {
            System.out.println("更新事件：" + eventReport.toString());
            Record_EventReport event = dbEngineEventReport.findEventByUserIdEventId(eventReport.getUserId(), eventReport.getEventId());
            if (event == null) {
                if (eventReport.getRemindFlag() == null || eventReport.getRemindFlag()) {
                    Toast.makeText(this, "1.remind:" + eventReport.getRemindFlag(), Toast.LENGTH_SHORT).show();
                }
                dbEngineEventReport.insertEventReport(eventReport);
            } else {
                event.setRemindFlag(eventReport.getRemindFlag());

                if (event.getRemindFlag() == null || event.getRemindFlag()) {
                    Toast.makeText(this, "2.remind:" + event.getRemindFlag(), Toast.LENGTH_SHORT).show();
                }
                dbEngineEventReport.updateEventReport(event);
                eventReport = event;
            }

            for (Integer listId : eventReportList) {
                if (listId.intValue() == eventReport.getEventId().intValue()) {
                    System.out.println("重复事件：" + listId.toString() + ", " + eventReport.toString());
                    return;
                }
            }

            eventReportList.push(eventReport.getEventId());
            updateNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the alarm icon from the notice bitmap: no badge when the list is empty, otherwise
     * the count, so three unread ids show "3".
     */
    private void updateNotify() {
        Bitmap rawBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.notice);
        Boolean showBadge = eventReportList.size() != 0;
        String badgeCount = eventReportList.size() == 0 ? "0" : String.valueOf(eventReportList.size());

        Bitmap bmp = BitmapUtil_badge.generatorNumIcon2(this, rawBitmap, showBadge, badgeCount);
        iv_alarm.setImageBitmap(bmp);
    }

    private void updateNotify(List<Record_EventReport> events) {
        if (events == null) {
            return;
        }

        // This local list holds records to mark as read and shadows the field;
        // this.eventReportList below is the badge list.
        List<Record_EventReport> eventReportList = new ArrayList<>();

        for (Record_EventReport eventReport : events) {
            this.eventReportList.push(eventReport.getEventId());

            // Every loaded id is pushed onto the badge; records still flagged for reminding are
            // switched to read and saved in a single batch update.
            if (eventReport.getRemindFlag()) {
                /* 已读 */
                eventReport.setRemindFlag(false);
                eventReportList.add(eventReport);
            }
        }

        try {
            if (eventReportList.size() > 0) {
                dbEngineEventReport.updateEventReport(eventReportList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateNotify();
    }

    /**
     * Messages are parsed to a Map, and messageType is compared case-insensitively against
     * EnumMessageType names. A message that parses to null is shown raw as a toast and dropped.
     */
    private WebsocketHelper.SocketListener socketListener = new WebsocketHelper.SocketListener() {
        @Override
        public void onOpen(ServerHandshake handshakedata) {
            System.out.println("onOpen..............");
        }

        @Override
        public void onMessage(String message) {
            Map map = gson.fromJson(message, Map.class);
            if (map == null) {
                Utils.ToastShow(MainActivity.this, message);
                return;
            }
            String messageType = (String) map.get("messageType");

            // Repeat or invalid login: the socket is closed, the server's content is shown, and
            // RE_LOGIN_FLAG is sent to handler after 300 ms, which runs reLogin.
            if (EnumMessageType.repeatLogin.name().equalsIgnoreCase(messageType)
                    || EnumMessageType.invalidLogin.name().equalsIgnoreCase(messageType)) {
                //重复或失效登陆，断开后重新登陆
                websocketHelper.close();

                //显示在设备上
                Utils.ToastShow_Long(MainActivity.this, map.get("content").toString());
                MainActivity.this.handler.sendEmptyMessageDelayed(RE_LOGIN_FLAG, 300L);
            } else if (EnumMessageType.dataReport.name().equalsIgnoreCase(messageType)) {
                /* 实时数据 */
                DeviceDataChangeMsg dataChangeMsg = gson.fromJson(message, DeviceDataChangeMsg.class);
                // For data reports only a sticky notice of that type is posted; the parsed change
                // message is logged, not forwarded.
                EventBus.getDefault().postSticky(NBNoticeMsg.newInstance(EnumMessageType.dataReport));
                System.out.println("数据变化：" + dataChangeMsg.toString());
            } else if (EnumMessageType.commandResponse.name().equalsIgnoreCase(messageType)) {
                /* 指令响应 */
                DeviceCommandRspMsg commandRspMsg = gson.fromJson(message, DeviceCommandRspMsg.class);
                // Unlike the other notices, this one carries the parsed command response for
                // subscribers.
                NBNoticeMsg msg = NBNoticeMsg.newInstance(EnumMessageType.commandResponse);
                msg.setCommandRspMsg(commandRspMsg);
                EventBus.getDefault().postSticky(msg);
                System.out.println("1.命令响应：" + commandRspMsg.toString());
            } else if (EnumMessageType.eventReport.name().equalsIgnoreCase(messageType)) {
                /* 事件上报 */
                DeviceEventReportMsg eventReportMsg = gson.fromJson(message, DeviceEventReportMsg.class);
                // The event is recorded per device before a sticky notice is posted. eventContent
                // is then treated as a Map for logging and for the text built by
                // Tools.analysisEvent, and the device name is resolved through AepUtils for the
                // product.
                EventReportInstance.newInstance(MainActivity.this).eventReportAdd(eventReportMsg.getDeviceId(), eventReportMsg);
                /* title内容，发送notification */
                EventBus.getDefault().postSticky(NBNoticeMsg.newInstance(EnumMessageType.eventReport));
                System.out.println("事件 内容类型：" + eventReportMsg.getEventContent().getClass().getSimpleName() + ", 内容：" + eventReportMsg.getEventContent());
                Map eventContent = (Map) eventReportMsg.getEventContent();
                Set keySet = eventContent.keySet();
                for (Object k : keySet) {
                    System.out.println(k + ": " + k.getClass().getSimpleName() + ", " + eventContent.get(k) + ": " + eventContent.get(k).getClass().getSimpleName());
                }


                AepUtils aepUtils = AepUtils.newInstance((JtdlApplication) getApplication(), eventReportMsg.getProductId());
                NotificationUtil.showNotification(MainActivity.this, "示例能源", aepUtils.getDeviceNameById(eventReportMsg.getDeviceId()),
                        "事件上报：" + Tools.analysisEvent(getApplication(), eventReportMsg.getServiceId(), (Map) eventReportMsg.getEventContent()),
                        eventReportMsg.getDeviceId());
                System.out.println("事件上报：" + eventReportMsg.toString());
            } else if (EnumMessageType.deviceOnlineOfflineReport.name().equalsIgnoreCase(messageType)) {
                /* 设备上下线 */

                EventBus.getDefault().postSticky(NBDeviceOnOffMsg.getInstance(message));
                // The raw message is posted sticky as NBDeviceOnOffMsg before parsing. Here
                // eventType 0 means offline and any other value online.
                DeviceUpDownMsg deviceUpDownMsg = gson.fromJson(message, DeviceUpDownMsg.class);
                EventBus.getDefault().postSticky(NBNoticeMsg.newInstance(EnumMessageType.deviceOnlineOfflineReport));

                String s;
                if (deviceUpDownMsg.getEventType() == 0) {
                    s = "设备下线";
                } else {
                    s = "设备上线";
                }

                AepUtils aepUtils = AepUtils.newInstance((JtdlApplication) getApplication(), deviceUpDownMsg.getProductId());
                NotificationUtil.showNotification(MainActivity.this, "示例能源", aepUtils.getDeviceNameById(deviceUpDownMsg.getDeviceId()),
                        s, deviceUpDownMsg.getDeviceId());
                System.out.println(s + "：" + deviceUpDownMsg.toString());
            } else {
                Utils.ToastShow(MainActivity.this, messageType + ":" + map.get("content").toString());
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            System.out.println("onClose.............." + reason + ", remote=" + remote);
        }

        @Override
        public void onError(Exception ex) {
            System.out.println("onError.............." + ex.getMessage());
        }
    };

    /**
     * The helper is keyed by the user's telephone and the persisted uuid. On failure
     * websocketHelper stays null and closeSocket then has nothing to close.
     */
    private void initWebsocket(String uuid) {
        try {
            String telephone = ((JtdlApplication) getApplication()).userInfo.getTelephone();
            websocketHelper = new WebsocketHelper(getBaseContext(), telephone, socketListener, uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setContentView(R.layout.activity_main);

        String s;
        // Builds whose process name contains "beta" get a suffix on the title text.
        if (getApplicationInfo().processName.contains("beta")) {
            /* 测试版APP */
            TextView tv_title = findViewById(R.id.tv_title);
            s = tv_title.getText().toString() + "（测试版）";
            tv_title.setText(s);
        }

        tv_add = findViewById(R.id.tv_add);
        iv_alarm = findViewById(R.id.iv_alarm);
        viewpager = findViewById(R.id.viewpager);
        tab_layout = findViewById(R.id.tab_layout);
        tv_exit = findViewById(R.id.tv_exit);
        tv_framelayout = findViewById(R.id.tv_framelayout);
        tv_tablayout = findViewById(R.id.tv_tablayout);
    }

    private void initListener() {
        // Drains the badge list oldest first and passes those ids, the product id and the user id
        // to the event screen under request code 2. The badge is redrawn empty straight away.
        // productId.toString() throws while no product is set, and that exception is printed.
        iv_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    List<Integer> allEvents = new ArrayList<>();
                    while (!eventReportList.isEmpty()) {
                        allEvents.add(eventReportList.removeLast());
                    }

                    Intent intent = new Intent(MainActivity.this, EventReport2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listIds", (Serializable) allEvents);
                    bundle.putString("productId", productId.toString());
                    bundle.putInt("userId", ((JtdlApplication) getApplication()).userInfo.getId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    updateNotify();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // On tab 2 the button opens settings for a result (code 1); on other tabs it opens the
        // add-device screen.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == tab_layout.getSelectedTabPosition()) {
                    Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(MainActivity.this, AddDeviceActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Clears only the stored login before returning to the splash screen.
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySharedPreferencesHelper.putString(getResources().getString(R.string.LOGIN), "");

                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                startActivity(intent);

                finish();
            }
        });
        tv_framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, FrameLayoutActivity.class);
                startActivity(intent);
            }
        });
        tv_tablayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TabLayoutActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The three tabs must match the nav arrays. setTabsLayout with overwrite false creates the
     * custom tab views. The adapter is built in a posted runnable, so it is still null until the
     * current message, onCreate included, has finished.
     */
    private void initUi() {
        tab_layout.addTab(tab_layout.newTab());
        tab_layout.addTab(tab_layout.newTab());
        tab_layout.addTab(tab_layout.newTab());
        setTabsLayout(tab_layout, 0, false);
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tab_layout.getTabCount(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
                viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
                viewpager.setAdapter(adapter);
                viewpager.setCurrentItem(0);
                // A limit of 3 exceeds the two neighbours any of the three pages can have, so all
                // pages stay alive.
                viewpager.setOffscreenPageLimit(3);
                viewpager.setPageMargin(5);
            }
        });
        // Selecting a tab moves the pager. Tab 2 shows tv_add with the settings icon; other tabs
        // hide it and restore the add icon.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 2) {
                    tv_add.setVisibility(View.VISIBLE);
                    tv_add.setImageResource(R.drawable.setting1);
                } else {
                    tv_add.setVisibility(View.INVISIBLE);
                    tv_add.setImageResource(R.drawable.add);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // overwrite true restyles the custom views created by the first setTabsLayout
                // call, then the fragment at the new page is refreshed through HandlerOnPosition.
                setTabsLayout(tab_layout, position, true);

                updateFragmentsGui(position);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        new ControlCallbacksThread(MainActivity.this, position).start();
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private static class ControlCallbacksThread extends Thread {
        private final int position;
        private final Context context;

        public ControlCallbacksThread(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void run() {
            controlCallBacks_ScanFlag(context, position);
        }

        private static void controlCallBacks_ScanFlag(Context ctx, final int postion) {
        }

    }

    /**
     * Posted so it runs after the tabs exist. With overwrite false each tab receives a new
     * inflated cell. With overwrite true the existing custom views are restyled, so a false call
     * must have run first, as initUi ensures. The selected tab gets the active icon and the
     * sharpwhite label colour.
     */
    private void setTabsLayout(final TabLayout tabLayout, final int position, final boolean overwrite) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (overwrite) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        TextView l = tab.getCustomView().findViewById(R.id.nav_label);
                        ImageView v = tab.getCustomView().findViewById(R.id.nav_icon);

                        if (i == position) {
                            l.setTextColor(getResources().getColor(R.color.sharpwhite));
                            v.setImageResource(navIconsActive[i]);
                        } else {
                            l.setTextColor(getResources().getColor(R.color.black_overlay));
                            v.setImageResource(navIcons[i]);
                        }
                        l.setTextSize(10);
                        v.setMaxWidth(10);
                        v.setMaxHeight(10);
                    }
                } else {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                        LinearLayout tabCell = (LinearLayout) inflater.inflate(R.layout.nav_tab, null);
                        TextView l = tabCell.findViewById(R.id.nav_label);
                        ImageView v = tabCell.findViewById(R.id.nav_icon);
                        l.setText(navLabels[i]);
                        if (i == position) {
                            l.setTextColor(getResources().getColor(R.color.sharpwhite));
                            v.setImageResource(navIconsActive[i]);
                        } else {
                            l.setTextColor(getResources().getColor(R.color.black_overlay));
                            v.setImageResource(navIcons[i]);
                        }
                        l.setTextSize(10);
                        v.setMaxWidth(10);
                        v.setMaxHeight(10);
                        tabLayout.getTabAt(i).setCustomView(tabCell);
                    }
                }
            }
        });
    }

    /**
     * 通过Pager_Adapter,在指定的Position,获取响应的Fragemnt,来实例化控制视图
     */
    private static class HandlerOnPosition extends Handler {
        /**
         * Built on the current thread's looper. Each message fetches the fragment for position
         * through instantiateItem into MainActivity.myTabFragment. Position 1 is cast to
         * SmartFrameFragment so it can refresh its notification phone info.
         */
        private final int position;
        private final Context context;
        private final PagerAdapter adapter;
        private final ViewPager viewPager;

        public HandlerOnPosition(Context context, PagerAdapter adapter, ViewPager viewPager, int position) {
            this.context = context;
            this.adapter = adapter;
            this.viewPager = viewPager;
            this.position = position;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            getFrgmentOnPosition(context, adapter, viewPager, position);
        }

        private static void getFrgmentOnPosition(Context ctx, PagerAdapter adapter, ViewPager v, int postionb) {
            MainActivity.myTabFragment = (Fragment) adapter.instantiateItem(v, postionb);
            if (postionb == 0) {
                System.out.println("选择页面 1");
            } else if (postionb == 1) {
                System.out.println("选择页面 2");
                ((SmartFrameFragment) myTabFragment).getSmsNotifyPhoneInfo();
            } else if (postionb == 2) {
                System.out.println("选择页面 3");
            }
        }
    }

    /**
     * A new handler is created for every page change and sent message 0, so the fragment is
     * fetched once the current call has returned.
     */
    private void updateFragmentsGui(int position) {
        handlerOnPosition = new HandlerOnPosition(MainActivity.this, adapter, viewpager, position);
        handlerOnPosition.sendEmptyMessage(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: exit() runs and super is not called, so the activity is not
        // finished from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            exit();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出应用程序
     */
    private void exit() {
        // The first press sets isExit and schedules its reset 2000 ms later. A second press inside
        // that window removes every pending message on handler, including a pending RE_LOGIN_FLAG,
        // and ends the process with System.exit(0).
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(EXIT_FLAG, 2000);
        } else {
            // 如果2s钟之内按了第二次，移除延时标记；
            handler.removeCallbacksAndMessages(null);
            System.exit(0);
        }
    }

    /**
     * Builds the FlushMsg that lists which channel numbers a circuit breaker should refresh, from
     * the display items and channel maps of the app config. It returns null when the display
     * adapter, the config, its display items, the matching field map or the channel maps for this
     * product are missing. Self channels are grouped under the channel_self start channel or under
     * exception channels; sub-route N and L channels go under the sub-route's own channel.
     */
    public FlushMsg getDeviceData(QRInfo_circuitBreaker qrInfoCircuitBreaker, DisplayAdapter displayAdapter, String productId) {
        if (displayAdapter == null) {
            return null;
        }

        AppConfig appConfig = AppConfigUtils.getInstance(this).getAppConfig();
        if (appConfig == null) {
            return null;
        }

        String[] productIdArray = null;
        // The product id array is chosen by whether the package name contains "beta". It is
        // parallel to the channel_self and channel_route arrays, which are read at the index where
        // this product's id appears.
        if (getApplicationInfo().packageName.contains("beta")) {
            /* 测试版APP */
            productIdArray = appConfig.getProductIdBeta();
        } else {
            /* rc版APP */
            productIdArray = appConfig.getProductIdRc();
        }

        List<Map> displayItem = appConfig.getDisplayItem();
        if (displayItem == null || displayItem.size() == 0) {
            return null;
        }
        Collection<LinkedTreeMap> values = displayItem.get(0).values();
        Iterator<LinkedTreeMap> iterator = values.iterator();
        Map<String, String> field = null;
        Map channel_self = null;
        Map channel_route = null;
        // Picks the field map of the first service in each display entry whose productId string
        // contains this product's id as a substring. break leaves only the inner loop, so a later
        // entry that also matches overwrites field.
        while (iterator.hasNext()) {
            LinkedTreeMap next = iterator.next();
            LinkedTreeMap property = (LinkedTreeMap) next.get("property");
            Set keys = property.keySet();
            for (Object key : keys) {
                LinkedTreeMap serviceInfo = (LinkedTreeMap) property.get(key);
                String productIdRsp = (String) serviceInfo.get("productId");
                if (!productIdRsp.contains(this.productId + "")) {
                    continue;
                }
                field = (LinkedTreeMap) serviceInfo.get("field");
                break;
            }
        }

        for (int i = 0; i < productIdArray.length; i++) {
            String pId = productIdArray[i];
            if (pId.equals(this.productId + "")) {
                channel_self = appConfig.getChannel_self()[i];
                channel_route = appConfig.getChannel_route()[i];
                break;
            }
        }

        if (field == null || channel_self == null || channel_route == null) {
            return null;
        }

        Map<String, List<String>> serviceFlagsOfSelf = new HashMap<>();
        // serverIdentify lists allowed channel numbers separated by bars; "3|4|5" becomes ["3",
        // "4", "5"]. The N entry is stored under "N" and the A entry under "ABC".
        if (channel_self.containsKey("N")) {
            if (((LinkedTreeMap) channel_self.get("N")).get("serverIdentify") != null) {
                String ns = (String) ((LinkedTreeMap) channel_self.get("N")).get("serverIdentify");
                serviceFlagsOfSelf.put("N", Arrays.asList(ns.split("[|]")));
            }
        }
        if (channel_self.containsKey("A")) {
            if (((LinkedTreeMap) channel_self.get("A")).get("serverIdentify") != null) {
                String as = (String) ((LinkedTreeMap) channel_self.get("A")).get("serverIdentify");
                serviceFlagsOfSelf.put("ABC", Arrays.asList(as.split("[|]")));
            }
        }

        CopyOnWriteArrayList<Integer> selfChs = new CopyOnWriteArrayList<>();
        boolean show = (boolean) channel_self.get("show");
        if (show && displayAdapter.getSelfTitleList() != null && displayAdapter.getSelfTitleList().size() > 0) {
            Collection<String> fieldValues = field.values();
            for (String fieldValue : fieldValues) {
                String[] strings = fieldValue.split("[|]");
                // Field values need at least six bar-separated parts: part 0 marks a self channel
                // with "1", part 1 holds the sub-route flags and part 5 the channel number.
                // "1|1-0|a|b|c|7" makes 7 a self channel and a sub N channel, but not a sub L
                // channel.
                if (strings.length < 6) {
                    continue;
                }
                if (strings[0].isEmpty()) {
                    continue;
                }

                if ("1".equals(strings[0])) {
                    /* 自身通道 */
                    selfChs.addIfAbsent(Integer.valueOf(strings[5]));
                }
            }
        }

        CopyOnWriteArrayList<Integer> subNChs = new CopyOnWriteArrayList<>();
        Object showN = channel_route.get("showN");
        if (showN != null) {
            if ((boolean) showN && displayAdapter.getSubNTitleList() != null && displayAdapter.getSubNTitleList().size() > 0) {
                Collection<String> fieldValues = field.values();
                for (String fieldValue : fieldValues) {
                    String[] strings = fieldValue.split("[|]");
                    if (strings.length < 6) {
                        continue;
                    }
                    if (strings[1].isEmpty()) {
                        continue;
                    }

                    String[] split = strings[1].split("-");
                    // The first part before "-" flags a second-level N channel.
                    if ("1".equals(split[0])) {
                        /* 二级回路N通道 */
                        subNChs.addIfAbsent(Integer.valueOf(strings[5]));
                    }
                }
            }
        }

        CopyOnWriteArrayList<Integer> subLChs = new CopyOnWriteArrayList<>();
        if (displayAdapter.getSubLTitleList() != null && displayAdapter.getSubLTitleList().size() > 0) {
            Collection<String> fieldValues = field.values();
            for (String fieldValue : fieldValues) {
                String[] strings = fieldValue.split("[|]");
                if (strings.length < 6) {
                    continue;
                }
                if (strings[1].isEmpty()) {
                    continue;
                }

                String[] split = strings[1].split("-");
                // The part after "-" flags a second-level L channel; "0-1" qualifies and a value
                // without "-" does not.
                if (split.length > 1 && "1".equals(split[1])) {
                    /* 二级回路L通道 */
                    subLChs.addIfAbsent(Integer.valueOf(strings[5]));
                }
            }
        }

        // Keyed by the QR info id and the productId argument, not the activity's productId field.
        FlushMsg flushMsg = new FlushMsg(qrInfoCircuitBreaker.getId(), productId);
        if (selfChs.size() > 0) {
            /* 自身通道 */
            String ch = (String) channel_self.get("ch");
            String[] strings = ch.split("[|]");

            // Only the first bar-separated part of channel_self "ch" is used as the start channel.
            Integer chStart = Integer.valueOf(strings[0]);

            CopyOnWriteArrayList<Integer> specialList = new CopyOnWriteArrayList<>();

            RealData_rcd realData_rcd = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(qrInfoCircuitBreaker.getId());
            boolean b = realData_rcd.getPhaseExist_a() != null ? realData_rcd.getPhaseExist_a() : false;
            boolean b1 = realData_rcd.getPhaseExist_b() != null ? realData_rcd.getPhaseExist_b() : false;
            boolean b2 = realData_rcd.getPhaseExist_c() != null ? realData_rcd.getPhaseExist_c() : false;
            // The exception handling below runs only when real data reports at least one existing
            // phase; a null phase flag counts as absent.
            boolean isABC = b || b1 || b2;
            if (isABC) {
                /*
                 * 相电流是否存在
                 *  true:    相电流存在
                 *  false:   中性线电流存在
                 * ABC异常处理 相规避控制
                 * */
                Map<String, Object> exceptionCase_req = (Map<String, Object>) channel_self.get("exceptionCase_req");
                // Each self channel with a known server identify is skipped when an "ABC" list
                // exists and does not contain it. It goes under chStart unless an
                // exceptionCase_req entry claims it.
                for (Integer i : selfChs) {
                    String serverIdentify = AppConfigUtils.getInstance(getApplicationContext()).getServerIdentify(this.productId + "", i);
                    if (serverIdentify != null) {
                        if (serviceFlagsOfSelf.containsKey("ABC") && !serviceFlagsOfSelf.get("ABC").contains(i + "")) {
                            continue;
                        }

                        boolean b3 = true;
                        if (exceptionCase_req != null) {
                            Set<String> keySet = exceptionCase_req.keySet();
                            for (String _key : keySet) {
                                Map<String, String> _values = (Map<String, String>) exceptionCase_req.get(_key);
                                String serverIdentify_rep = _values.get("serverIdentify");

                                String[] _strings = serverIdentify_rep.split("[|]");
                                if (_strings.length > 1) {
                                    String[] split = serverIdentify.split("[|]");
                                    // An entry whose serverIdentify is "svc|1|2" and whose ch is
                                    // "20" claims any channel whose own identify starts with
                                    // "svc". That channel is added at 21 and 22, recorded as
                                    // special, and kept out of chStart.
                                    if (split[0].equals(_strings[0])) {
                                        /* 请求控制通道 ch + reqCh(i序号) */
                                        for (int reqCh = 1; reqCh < _strings.length; reqCh ++) {
                                            flushMsg.add(Integer.valueOf(_values.get("ch")) + Integer.valueOf(_strings[reqCh]), Arrays.asList(i));
                                        }

                                        /* 异常情况处理 */
                                        specialList.add(i);

                                        b3 = false;
                                        break;
                                    }
                                }
                            }
                        }

                        if (b3) {
                            flushMsg.add((int)chStart, Arrays.asList(i));
                        }
                    }
                }
            }

            // When some self channels were not special, those are filtered by the "N" list if
            // present and added at chStart. With no existing phase, specialList is empty, so every
            // self channel is considered.
            if (selfChs.size() > specialList.size()) {
                /* 删除特殊处理通道列表 */
                selfChs.removeAll(specialList);

                List<Integer> sublistN = new ArrayList<>();
                for (Integer i : selfChs) {
                    if (serviceFlagsOfSelf.containsKey("N") && !serviceFlagsOfSelf.get("N").contains(i + "")) {
                        continue;
                    }
                    sublistN.add(i);
                }


                flushMsg.add((int) chStart, sublistN);
            }
        }

        // 获取二级回路信息
        List<SubRouteBean> subRouteBeans = new ArrayList<>(qrInfoCircuitBreaker.getSubRouteBeans());

        // Sub-routes are handled in ascending channel order, so an N-phase route sets subN_Ch
        // before the L-phase routes after it use it.
        Collections.sort(subRouteBeans, new Comparator<SubRouteBean>() {
            @Override
            public int compare(SubRouteBean o1, SubRouteBean o2) {
                return o1.getCh() - o2.getCh();
            }
        });
        Integer subN_Ch = null;
        Integer subUpdate_Ch = null;
        for (SubRouteBean subRouteBean : subRouteBeans) {
            // An N-phase route records its channel, receives all sub N channels and clears
            // subUpdate_Ch for the L-phase routes that follow.
            if (subRouteBean.getB_nPhase() == null ? false : subRouteBean.getB_nPhase()) {
                /* N相分解命令 */
                subN_Ch = subRouteBean.getCh();

                if (subNChs.size() > 0) {
                    flushMsg.add((int) subRouteBean.getCh(), subNChs);
                }
                subUpdate_Ch = null;
            } else if (subLChs.size() > 0) {
                /* L相分解命令 */
                List<Integer> subLChList = new ArrayList<>();
                // 根据类型分解通道
                for (Integer ch : subLChs) {
                    // Takes only the first sub L channel whose service name contains "rd_real3ch".
                    // After an N-phase route on channel 3 it is added at channel 4, and
                    // subUpdate_Ch then advances to 7. The loop stops after that channel.
                    String serviceName = AppConfigUtils.getInstance(getApplicationContext()).getServerIdentify(this.productId + "", ch);
                    if (serviceName == null || !serviceName.contains("rd_real3ch")) {
                        continue;
                    }

                    /* 电流通道占用 */
                    if (subN_Ch != null) {
                        subLChList.add(ch);
                        if (subUpdate_Ch == null) {
                            subUpdate_Ch = subN_Ch + 1;
                            flushMsg.add(subUpdate_Ch, subLChList);
                            subUpdate_Ch += 3;
                        }
                    }
                    break;
                }
                // The remaining sub L channels go under this route's channel. removeAll changes
                // subLChs itself, so later sub-routes see the shortened list.
                if (subLChs.size() > subLChList.size()) {
                    subLChs.removeAll(subLChList);
                    flushMsg.add((int) subRouteBean.getCh(), subLChs);
                }
            }
        }

        return flushMsg;
    }

    /**
     * From here to the end of the class, the IHttpView response callbacks that this screen does
     * not use are left empty.
     */
    @Override
    public void acceptFamily_subRsp(Object obj) {
    }

    @Override
    public void acceptFamily_sub_statusRsp(Object obj) {
    }

    @Override
    public void acceptFamily_userRsp(Object obj) {
    }

    @Override
    public void addAsMemberRsp(Object obj) {
    }

    @Override
    public void addChannelBeanRsp(Object obj) {
    }

    @Override
    public void addGroupBeanRsp(Object obj) {
    }

    @Override
    public void addHouseHoldRsp(Object obj) {
    }

    @Override
    public void addSubRouteBeanRsp(Object obj) {
    }

    @Override
    public void bindDeviceGroupRelationRsp(Object obj) {
    }

    @Override
    public void bindHouseholdRspResult(Object obj) {
    }

    @Override
    public void createDeviceGroupRsp(Object obj) {
    }

    @Override
    public void delChannelBeanRsp(Object obj) {
    }

    @Override
    public void delGroupBeanRsp(Object obj) {
    }

    @Override
    public void delHouseHoldRsp(Object obj) {
    }

    @Override
    public void delRoomRsp(Object obj) {
    }

    @Override
    public void delSubRouteBeanRsp(Object obj) {
    }

    @Override
    public void deleteDeviceGroupRsp(Object obj) {
    }

    @Override
    public void deleteFamilyRsp(Object obj) {
    }

    @Override
    public void downloadAppPackageRsp(Object obj) {
    }

    @Override
    public void familyAddDeviceListRsp(Object obj) {
    }

    @Override
    public void familyInvited_familyRsp(Object obj) {
    }

    @Override
    public void familyInviter_familyRsp(Object obj) {
    }

    @Override
    public void familyInviter_getShareUserRsp(Object obj) {
    }

    @Override
    public void familyInviter_userRsp(Object obj) {
    }

    @Override
    public void familyInviter_user_invokeRsp(Object obj) {
    }

    @Override
    public void familyMember_removeRsp(Object obj) {
    }

    @Override
    public void findGroupByUserIdRsp(Object obj) {
    }

    @Override
    public void findUserRsp(Object obj) {
    }

    @Override
    public void getAlarmConfigurationRsp(Object obj) {
    }

    @Override
    public void getAllHouseHoldsByMemberIdRsp(Object obj) {
    }

    @Override
    public void getAllHouseHoldsByUserIdRsp(Object obj) {
    }

    @Override
    public void getAppPackageInfoRsp(Object obj) {
    }

    @Override
    public void getErrCodeConfigurationRsp(Object obj) {
    }

    @Override
    public void getGroupDetailByDeviceIdRsp(Object obj) {
    }

    @Override
    public void getHouseholdGroupsRsp(Object obj) {
    }

    @Override
    public void getLoadTypeMapConfigurationRsp(Object obj) {
    }

    @Override
    public void getPrivacyCodeConfigurationRsp(Object obj) {
    }

    @Override
    public void getSpecialHoseHoldByUserIdAndNameRsp(Object obj) {
    }

    @Override
    public void queryDataReportRsp(Object obj) {
    }

    @Override
    public void queryDeviceGroupListRsp(Object obj) {
    }

    @Override
    public void queryGroupRelationDeviceListRsp(Object obj) {
    }

    @Override
    public void queryGroupUnRelationDeviceListRsp(Object obj) {
    }

    @Override
    public void rspBindHousehold(Object obj) {
    }

    @Override
    public void rspCreateCommand(Object obj) {
    }

    @Override
    public void rspDeleteQRInfo(Object obj) {
    }

    @Override
    public void rspDeviceParams(Object obj) {
    }

    @Override
    public void rspQueryCommand(Object obj) {
    }

    @Override
    public void rspUnbindHousehold(Object obj) {
    }

    @Override
    public void rspUpdateQRInfo(Object obj) {
    }

    @Override
    public void saveFamilyRsp(Object obj) {
    }

    @Override
    public void saveRoomRsp(Object obj) {
    }

    @Override
    public void shareDeviceInfoUpdateRsp(Object obj) {
    }

    @Override
    public void shareDeviceToUserRspResult(Object obj) {
    }

    @Override
    public void shareDevice_acceptRsp(Object obj) {
    }

    @Override
    public void shareDevice_cancelRsp(Object obj) {
    }

    @Override
    public void shareDevice_queryByUserIdRsp(Object obj) {
    }

    @Override
    public void shareDevice_queryRsp(Object obj) {
    }

    @Override
    public void shareDevice_requestRsp(Object obj) {
    }

    @Override
    public void shareDevice_smsServiceRsp(Object obj) {
    }

    @Override
    public void shareFamily_smsServiceRsp(Object obj) {
    }

    @Override
    public void showCurrentStatFreezeData(Object obj) {
    }

    @Override
    public void showCurveData(Object obj) {
    }

    @Override
    public void showDeviceList(Object obj) {
    }

    @Override
    public void showElectricEnergyFreezeData(Object obj) {
    }

    @Override
    public void showLeakageCurrentFreezeData(Object obj) {
    }

    @Override
    public void showProperty(Object obj) {
    }

    @Override
    public void showQRInfoList(Object obj) {
    }

    @Override
    public void showRealData(Object obj) {
    }

    @Override
    public void showRealDataRCD(Object obj) {
    }

    @Override
    public void showResetStatFreezeData(Object obj) {
    }

    @Override
    public void showServer(Object obj) {
    }

    @Override
    public void showServerDeprecated(Object obj) {
    }

    @Override
    public void showVoltageStatFreezeData(Object obj) {
    }

    @Override
    public void subFamily_removeRsp(Object obj) {
    }

    @Override
    public void unShareDeviceToUserRspResult(Object obj) {
    }

    @Override
    public void unbindDeviceGroupRelationRsp(Object obj) {
    }

    @Override
    public void unbindHouseholdRspResult(Object obj) {
    }

    @Override
    public void updateChannelBeanRsp(Object obj) {
    }

    @Override
    public void updateDeviceGroupRsp(Object obj) {
    }

    @Override
    public void updateGroupBeanRsp(Object obj) {
    }

    @Override
    public void updateHouseHoldRsp(Object obj) {
    }

    @Override
    public void updateSubHouse(Object obj) {
    }

    @Override
    public void updateSubRouteBeanRsp(Object obj) {
    }

    @Override
    public void userInvited_familyRsp(Object obj) {
    }
}
