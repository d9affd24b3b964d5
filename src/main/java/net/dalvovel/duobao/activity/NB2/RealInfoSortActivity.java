/*
 * Displays the circuit-breaker devices of the current family that sit in the room passed through
 * the intent. Each device is a row whose column titles come from a configuration stored as JSON in
 * shared preferences. onCreate fills the device list, then reads the configuration, then builds
 * the adapter from both. It then revives rows whose commands are still pending. EventBus messages
 * and a main-thread Handler keep rows and the progress bar up to date, and the route dialogs post
 * RouteMsg events for other subscribers to act on.
 */
package net.dalvovel.duobao.activity.NB2;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;

import net.dalvovel.customdialog.Utils.Tools;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DisplayAdapter;
import net.dalvovel.duobao.eventbusMsg.AnimalMsg;
import net.dalvovel.duobao.eventbusMsg.FlushMsg;
import net.dalvovel.duobao.eventbusMsg.RouteMsg;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.param.AppConfig;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealInfoSortActivity extends AppCompatActivity implements View.OnClickListener, DisplayAdapter.ClickListener {

    /**
     * Parsed from the stored configuration in initAppConfig; stays null when no configuration
     * string is stored.
     */
    AppConfig appConfig;

    RecyclerView recyclerView;
    DisplayAdapter adapter;
    ProgressBar progressBar;

    /**
     * Filled by filterData and passed to the adapter as is, so an index here is the adapter
     * position used in every notifyItemChanged call.
     */
    List<QRInfo_circuitBreaker> list;

    /**
     * Command lifetime in seconds, since updateStatusByTTL multiplies it by 1000; taken from the
     * config entry at the same index as productId in the product id array.
     */
    Long command_ttl;
    /**
     * Sampling time from the matched display item's "fztime", stamped onto each FlushMsg posted by
     * AnimalEventMsg.
     */
    Long mDisplayItemFztime;
    String productId;
    Family family;
    Room room;

    /**
     * Page type from the intent; it must equal an AnimalMsg's type for that message to be handled,
     * and it gates filterData.
     */
    String type;

    //下发命令超时偏移, 3秒
    final long ttl_offVal = 3 * 1000L;

    /**
     * Field map of the display item whose productId matches; each value is a '|'-separated column
     * spec parsed in initialAdapter.
     */
    LinkedTreeMap displayFieldMap;
    MySharedPreferencesHelper mySharedPreferencesHelper;

    // 链路图命名
    Map selfChannel, routeChannel;
    List<String> serviceIdentify;
    List<String> serviceRspIdentify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must carry "type" and "room", with "room" as Room JSON.
        final Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        type = bundle.getString("type");

        Gson gson = new Gson();
        String room_str = bundle.getString("room");
        room=gson.fromJson(room_str,Room.class);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_info_sort);

        // 实例化标题栏返回图标
        View iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        // productId and family must be set before filterData and initAppConfig run.
        // initRecyclerView then needs the list, the channel maps and the field map those two fill.
        // updateFlushStatus needs the list to map queued messages to row positions.
        productId = AppConfigUtils.getInstance(this).getProductId();//获取当前设备对应的产品id
        family = AppConfigUtils.getInstance(this).getCurFamily(productId);//获取当前家庭

        TextView tv_title=this.findViewById(R.id.tv_title);
        // Needs a non-null family; a missing current family fails here before any list is built.
        tv_title.setText(family.getName()+"->"+room.getName());

        progressBar = findViewById(R.id.progressbar);

        // 获取当前设备
        filterData();
        // 获取应用配置
        initAppConfig();

        // 初始化列表
        initRecyclerView();
        //流程 -> 刷新状态
        updateFlushStatus();

        // Registered only after the list and adapter exist, so bus events never find them unset.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to the finished activity.
        EventBus.getDefault().unregister(this);
    }


    //处理接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RouteMsgEvent(RouteMsg m) {

        // Every row-level case finds the row whose QR id matches and notifies only that position
        // with the payload type, so the adapter can rebind part of the row. PROGRESS_UPDATE
        // instead drives the shared progress bar.
        switch (m.getType()) {
            case FLUSH_STATUS:
                Integer id_s = m.getQrInfoId();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().intValue() == id_s) {
                        adapter.notifyItemChanged(i, m.getPayloadType());
                        break;
                    }
                }
                break;
            case ON_OFF:
            case ROUTE_CHANGE:
            case REALINFO_UPDATE:
                Integer id = m.getQrInfoId();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().intValue() == id) {
                        adapter.notifyItemChanged(i, m.getPayloadType());
                        break;
                    }
                }
                break;
            case PROGRESS_UPDATE:
                ResultCode code = m.getResultCode();
                updateProgressBar(code);
                break;
        }
    }

    /**
     * The bar's progress is the numeric result code. On a terminal code the bar is hidden one
     * second later through the handler, and otherwise it is made visible.
     */
    private void updateProgressBar(ResultCode code) {
        progressBar.setProgress(code.getCode());
        if (isFinish(code)) {
            sendMessage(MESSAGE_PROGRESSBAR_HIDE, null, 1000L);
        } else {
            if (progressBar.getVisibility() == View.INVISIBLE)
                progressBar.setVisibility(View.VISIBLE);
        }
    }

    //定义消息机制
    private void sendMessage(int what, Object obj, long delay) {//定时发送
        // obtainMessage takes a Message from the global pool rather than allocating one.
        Message message = handler.obtainMessage();//获得Message对象
        message.what = what;//what是标识符，以便我们处理事件
        message.obj = obj;//为信息添加信息
        handler.sendMessageDelayed(message, delay);//延迟指定毫秒发送消息
    }
    /**
     * Treats exactly six codes as terminal: completed, timeout, expired, cancel, successful and
     * failed.
     */
    private boolean isFinish(ResultCode code) {
        return code.getCode() == ResultCode.COMPLETED.getCode() || code.getCode() == ResultCode.TIMEOUT.getCode() || code.getCode() == ResultCode.EXPIRED.getCode()
                || code.getCode() == ResultCode.CANCEL.getCode() || code.getCode() == ResultCode.SUCCESSFUL.getCode() || code.getCode() == ResultCode.FAILED.getCode();
    }

    /**
     * Handler message codes; arg1 carries the row position and obj the payload type.
     */
    private static final int MESSAGE_NOTIFY_ITEM_CHANGED = 2;
    private static final int MESSAGE_PROGRESSBAR_HIDE = 5;

    //消息处理
    Handler handler = new Handler(Looper.myLooper()) {//使用创建Activity的线程的Looper
        // Bound to the looper of the thread that constructs the activity, which is the main
        // thread, so adapter and view calls here are on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_NOTIFY_ITEM_CHANGED:
                    adapter.notifyItemChanged(msg.arg1, msg.obj);
                    break;
                case MESSAGE_PROGRESSBAR_HIDE:
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AnimalEventMsg(AnimalMsg msg) {
        // When bFlag is set, asks the main activity for the device's FlushMsg. The sampling time
        // is stamped on it, and it is posted only if it holds at least one item.
        if (msg.getType().equals(type)) {
            System.out.println("2. 获取数据：" + msg.getPosition() + ", " + type + ", " + msg.getType());
            boolean bFlag = msg.isBFlag();
            if (bFlag) {
                FlushMsg flushMsg = getDeviceData(msg.getPosition());
                flushMsg.setFztime(mDisplayItemFztime);
                if (flushMsg != null && flushMsg.getItemArray().size() > 0)
                    EventBus.getDefault().post(flushMsg);
            }
        }
    }

    private FlushMsg getDeviceData(int position) {
        // Delegates to the main activity kept on JtdlApplication, passing the row's device, this
        // adapter and the page type.
        return ((JtdlApplication) getApplication()).mMainActivity.getDeviceData(list.get(position), adapter, type);
    }


    //按当前家庭和房间过滤设备
    private void filterData() {
        // Keeps a device only when the lowercased page type equals the PAGE_SORT resource, the
        // device has both family and room, and both ids equal the current family and intent room
        // ids. Ids are compared through intValue.
        List<QRInfo_circuitBreaker> listQrInfo = ((JtdlApplication) getApplication()).getQrInfoList();
        if (family == null || productId == null) return;

        list = new ArrayList<>();
        for (QRInfo_circuitBreaker qrInfo : listQrInfo) {
            if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_SORT)) &&
                    qrInfo.getFamily() != null && qrInfo.getRoom() != null &&
                    family.getId().intValue() == qrInfo.getFamily().getId().intValue() &&
                    qrInfo.getRoom().getId().intValue()==room.getId().intValue()
                    ) {
                list.add(qrInfo);
                System.out.println("设备：" + qrInfo.getDeviceName());
            }
        }

    }

    //标题栏点击处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }


    /**
     * Picks the beta product id array when the package name contains "beta", otherwise the release
     * array. The index of productId in that array selects command_ttl and both channel maps, so
     * the config arrays are parallel: a productId at index 1 takes the second ttl and second
     * channel maps.
     */
    private void initAppConfig() {
        Application application = getApplication();
        mySharedPreferencesHelper = ((JtdlApplication) application).getMySharedPreferencesHelper();
        String appConfig_str = mySharedPreferencesHelper.getString(getResources().getString(R.string.APP_CONFIG));
        if (appConfig_str != null) {
            Gson gson = new Gson();
            appConfig = gson.fromJson(appConfig_str, AppConfig.class);

            boolean isBeta = getApplicationInfo().packageName.contains("beta");
            String[] beta_rc = isBeta ? appConfig.getProductIdBeta() : appConfig.getProductIdRc();

            //固定页面名称
            List<Map> displayItem = appConfig.getDisplayItem();

            //设置命令过期时间
            for (int i = 0; i < beta_rc.length; i++) {
                if (productId.equals(beta_rc[i])) {
                    Long[] l = appConfig.getCommand_ttl();
                    command_ttl = l[i];
                    break;
                }
            }

            // Returning here also skips the channel setup below, so selfChannel and routeChannel
            // stay null and initialAdapter then returns null through its catch.
            if (displayItem == null || displayItem.size() == 0) return;
            // Only the first display item map is read; each of its values is one page entry
            // holding a "property" map keyed per product group.
            Map map = displayItem.get(0);//页面数据
            Iterator<LinkedTreeMap> iterator = map.values().iterator();//遍历页面数据
            while (iterator.hasNext()) {
                LinkedTreeMap temp = iterator.next();//单条配置数据
                LinkedTreeMap property = (LinkedTreeMap) temp.get("property");
                Iterator<String> productIter = property.keySet().iterator();
                while (productIter.hasNext()) {
                    String key = productIter.next();
                    LinkedTreeMap values = (LinkedTreeMap) property.get(key);
                    String productIds = (String) values.get("productId");
                    // contains is a substring match on the productId string. The break leaves only
                    // the inner loop, so a later page entry that also matches overwrites the field
                    // map and fztime.
                    if (productIds.contains(productId)) {
                        displayFieldMap = (LinkedTreeMap) values.get("field");
                        //采样时间
                        Object fztime = values.get("fztime");
                        if (fztime == null) mDisplayItemFztime = 0L;
                        else {
                            // Gson maps untyped JSON numbers to Double, so a numeric fztime 5
                            // arrives as 5.0 and becomes 5L. A string is parsed as a long, and any
                            // other type leaves the previous value.
                            if (fztime instanceof Double) {
                                mDisplayItemFztime = ((Double) fztime).longValue();
                            } else if (fztime instanceof String) {
                                mDisplayItemFztime = Long.valueOf(fztime.toString());
                            }
                        }
                        break;
                    }

                }

            }

            //设置链路图通道及 公共上行 下行数据标识 serviceIdentify serviceRspIdentify
            for (int i = 0; i < beta_rc.length; i++) {
                if (beta_rc[i].equals(productId)) {
                    selfChannel = appConfig.getChannel_self()[i];
                    routeChannel = appConfig.getChannel_route()[i];
                    serviceIdentify = appConfig.getServiceIdentify();
                    serviceRspIdentify = appConfig.getServiceRspIdentify();
                    break;
                }
            }

        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = initialAdapter();
        // With a null adapter the error is only logged and the list shows nothing.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            Log.e(getClass().getSimpleName(), "adapter 初始化未空。。。");
        }
    }

    /**
     * Each field value is split on '|' and lands in up to three title lists. self needs show true
     * and a nonzero first part. route needs a nonzero first number of the "up-down" second part,
     * "N" among the phases and showN true. sub needs a nonzero second number. Example:
     * "1|1-0|Voltage" goes to self and route, not sub. A non-numeric part throws and the catch
     * returns null.
     */
    private DisplayAdapter initialAdapter() {
        DisplayAdapter adapter = null;
        try {
            adapter = new DisplayAdapter(this);
            String phase = (String) routeChannel.get("phase");
            // The route channel's phase string is split on '|', so "A|B|N" gives [A, B, N].
            List<String> phases = Arrays.asList(phase.split("[|]"));
            List<String> self = new ArrayList<>();
            List<String> route = new ArrayList<>();
            List<String> sub = new ArrayList<>();
            // This check runs after routeChannel is read, so a null channel map fails first and
            // reaches the catch without this toast.
            if (displayFieldMap == null) {
                Toast.makeText(this, "未获取到配置信息", Toast.LENGTH_SHORT).show();
                return null;
            }
            Iterator<String> iterator = displayFieldMap.values().iterator();
            while (iterator.hasNext()) {
                String temp = iterator.next();//单条配置数据
                String[] array = temp.split("[|]");//拆开 -> 0：SV,1: 下, 2:显示标题  ,3 文字内容 ,4,文字颜色
                // At least three parts are needed because array[2] is the title read by
                // getSplitValue.
                if (array.length < 3) {
                    continue;
                }

                //显示
                Object show = selfChannel.get("show");
                if (show != null) {
                    if ((Boolean) show) {
                        if (!array[0].isEmpty() && Integer.valueOf(array[0]) != 0) {//不为空且不等于0
                            self.add(getSplitValue(array));
                        }
                    }
                }


                if(!array[1].isEmpty()) {
                    String[] meterFilterRuleArray = array[1].split("-");
                    //显示上
                    if (Integer.valueOf(meterFilterRuleArray[0]) != 0 && phases.contains("N")) {
                        Object showO = routeChannel.get("showN");
                        if (showO != null) {
                            boolean showN = (Boolean) showO;
                            if (showN) {
                                route.add(getSplitValue(array));
                            }
                        }
                    }

                    //显示下
                    if (meterFilterRuleArray.length > 1 && Integer.valueOf(meterFilterRuleArray[1]) != 0) {
                        sub.add(getSplitValue(array));
                    }
                }

            }

            adapter.setChannelMap(selfChannel, routeChannel);//显示链路图
            adapter.setPhase(phases);
            adapter.setTitle(self, route, sub);//设置标题栏
            adapter.setList(type,list);
            adapter.setClickListener(this);
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Joins title, text and color with '|', so [1, 1-0, Voltage, V, red] gives "Voltage|V|red".
     * Parts after index 4 are dropped, and missing ones are simply omitted.
     */
    private String getSplitValue(String[] array) {
        StringBuilder sb = new StringBuilder();
        sb.append(array[2]);
        if (array.length>3)
        sb.append("|"+ array[3]);

        if (array.length>4)
            sb.append("|"+array[4]);
        return sb.toString();
    }


    /**
     * Walks every queued FlushMsg held by the main activity. In each item's serviceIndexMap, a
     * command list holds the send time in milliseconds at index 0 and the result code name at
     * index 1. A non-terminal command is rechecked against its lifetime. If it is still pending,
     * the matching row gets a start-flush notify 100 ms later through the handler. Messages for
     * devices not in this page's list match no row and are skipped.
     */
    private synchronized void updateFlushStatus() {
        Map<?, Queue<FlushMsg>> map = ((JtdlApplication) getApplication()).mMainActivity.getFlushMsgMap();
        Iterator<? extends Object> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Iterator<FlushMsg> iterator_list = ((Queue<FlushMsg>) iterator.next()).iterator();
            while (iterator_list.hasNext()) {
                FlushMsg flushMsg = iterator_list.next();
                SparseArray<FlushMsg.Item> itemArray = flushMsg.getItemArray();
                boolean needNotify = false;
                for (int i = 0; i < itemArray.size(); i++) {
                    FlushMsg.Item item = itemArray.valueAt(i);
                    Map<Integer, List<String>> serviceIndexMap = item.getServiceIndexMap();
                    Iterator<Integer> iteratorMap = serviceIndexMap.keySet().iterator();
                    while (iteratorMap.hasNext()) {//遍历单条数据项目

                        int serviceIndex = iteratorMap.next();
                        List<String> commandList = serviceIndexMap.get(serviceIndex);
                        if (commandList == null) {
                            continue;
                        }
                        // Assumes each command list has at least two entries.
                        ResultCode code = ResultCode.getByName(commandList.get(1).toString());
                        if (!isFinish(code)) {
                            //需要更新已经超时状态的item
                            //判断他是否超时 updateTTl updateAdapter
                            updateStatusByTTL(commandList, ttl_offVal);
                            code = ResultCode.getByName(commandList.get(1).toString());
                            if (!isFinish(code)) {
                                // One still-pending command is enough to mark the whole message,
                                // so both loops stop early.
                                needNotify = true;
                                break;
                            }
                        }
                    }
                    if (needNotify)
                        break;
                }

                if (needNotify) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().intValue() == flushMsg.getQrInfoId()) {
                            Message message;
                            message = handler.obtainMessage();//获得Message对象
                            message.what = MESSAGE_NOTIFY_ITEM_CHANGED;
                            message.arg1 = i;
                            message.obj = DisplayAdapter.PAYLOAD_TYPE.START_FLUSH_TYPE;
                            handler.sendMessageDelayed(message, 100L);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * A command counts as timed out when the elapsed time exceeds the offset plus command_ttl
     * seconds. Example: command_ttl 10 and offset 3000 mean expiry once now minus send time passes
     * 13000 ms. The status is rewritten to EXPIRED only when the list has more than two entries. A
     * two-entry list stays pending, as does a list when command_ttl is unset, whose unboxing
     * throws into the catch.
     */
    private void updateStatusByTTL(List<String> statusList, long ttl_offVal) {
        // 计算出它不存活的时间，
        // 命令发送时间 +起始存活时间ttl_offVal +命令的存活时间 早于当前时间，就为超时，设置命令为过期命令EXPIRED
        if (statusList == null || statusList.size() == 0) return;
        long currentTime = System.currentTimeMillis();
        long fztime = Long.valueOf(statusList.get(0));
        try {
            boolean isTimeout = currentTime - fztime > ttl_offVal + Long.valueOf(command_ttl * 1000L);
            if (isTimeout) {
                if (statusList.size() > 2) statusList.set(1, ResultCode.EXPIRED.getAliasName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Room clicks do nothing on this page.
     */
    @Override
    public void onRoomClick(String id, Room room) {

    }

    /**
     * Opens the route dialog in add mode (false) with the device's real-time data, the product's
     * configured sub-route names and both channel maps. Only the add and sub-route update
     * callbacks act.
     */
    @Override
    public void onAddRoute(QRInfo_circuitBreaker it) {
        Set<SubRouteBean> set = it.getSubRouteBeans();
        Map curBreakerNames = new TreeMap();
        if (set != null) {
            Iterator<SubRouteBean> iterator = set.iterator();
            while (iterator.hasNext()) {
                SubRouteBean subRoute = iterator.next();
                curBreakerNames.put(subRoute.getCh(), subRoute.getName());
            }
        }

        RealData_rcd mapStauts = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(it.getId());
        Tools.createRouteDialog(this, it, mapStauts, AppConfigUtils.getInstance(this).getSubRouteNames(productId), selfChannel, routeChannel, false, new Tools.RouteListener() {
            @Override
            public void onAddRoute(Integer channel, String name, Integer nChannel, String phase) {
                // A routeChannel without editN sends the route with a null flag.
                Boolean enableOutput = (Boolean) routeChannel.get("editN");
                EventBus.getDefault().post(new RouteMsg(it.getId(), phase, channel, name, nChannel, enableOutput));
            }

            @Override
            public void onUpdateRoute(SubRouteBean subRoute, String name, String phase) {
                // Posts an update carrying the existing sub-route, the new name, the phase and the
                // device id.
                EventBus.getDefault().post(new RouteMsg(subRoute, phase, name, it.getId()));
            }

            @Override
            public void onDeleteRoute(Integer channel, Integer nChannel, String phase) {

            }

            @Override
            public void onUpdateRoute(Integer channel, String name, String phase) {

            }
        }).show(getSupportFragmentManager(), "route");
    }

    /**
     * Shows a toast and stops when the device has no sub-routes. Otherwise it opens the same
     * dialog in delete mode (true), where only onDeleteRoute acts.
     */
    @Override
    public void onDelRoute(QRInfo_circuitBreaker it) {
        if (it.getSubRouteBeans() == null || it.getSubRouteBeans().size() == 0) {
            Toast.makeText(this, "当前没有分路", Toast.LENGTH_SHORT).show();
            return;
        }

        Map curBreakerNames = new TreeMap();
        Iterator<SubRouteBean> iterator = it.getSubRouteBeans().iterator();
        while (iterator.hasNext()) {
            SubRouteBean subRoute = iterator.next();
            curBreakerNames.put(subRoute.getCh(), subRoute.getName());
        }

        RealData_rcd mapStauts = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(it.getId());

        Tools.createRouteDialog(this, it, mapStauts, AppConfigUtils.getInstance(this).getSubRouteNames(productId), selfChannel, routeChannel, true, new Tools.RouteListener() {
            @Override
            public void onAddRoute(Integer channel, String name, Integer nChannel, String phase) {

            }

            @Override
            public void onUpdateRoute(SubRouteBean subRoute, String name, String phase) {

            }

            @Override
            public void onUpdateRoute(Integer channel, String name, String phase) {

            }

            @Override
            public void onDeleteRoute(Integer channel, Integer nChannel, String phase) {
                // Posts a delete request for the chosen channel and its N channel on the given
                // phase.
                EventBus.getDefault().post(new RouteMsg(it.getId(), phase, channel, nChannel));
            }
        }).show(getSupportFragmentManager(), "route");
    }

    @Override
    public void onFlush(QRInfo_circuitBreaker it, Boolean isFiush) {
        try {
            List<QRInfo_closingPlate> closingPlate_list = it.getClosingPlateList();
            // Network status comes from the first NB device of the first closing plate; an empty
            // list throws into the catch with no toast.
            Integer netStatus = closingPlate_list.get(0).getNbDeviceList().get(0).getNetStatus();
            if (netStatus == null) {
                //设备未激活
                Toast.makeText(this, "设备未激活", Toast.LENGTH_SHORT).show();
            } else if (netStatus == 2) {
                //设备不在线
                Toast.makeText(this, "设备不在线", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().intValue() == it.getId().intValue()) {
                        DisplayAdapter.PAYLOAD_TYPE payload_type = null;
                        // A null isFiush is treated as a stop, so only an explicit true starts the
                        // flush payload.
                        if (isFiush != null && isFiush) {
                            payload_type = DisplayAdapter.PAYLOAD_TYPE.START_FLUSH_TYPE;
                        } else {
                            payload_type = DisplayAdapter.PAYLOAD_TYPE.STOP_FLUSH_TYPE;
                        }
                        adapter.notifyItemChanged(i, payload_type);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
