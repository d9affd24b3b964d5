/*
 * Shows one page of a live-data list, either gateways (circuit breakers) with their channel titles
 * or the rooms of a family, and keeps the rows current. The host sets type, list, family and
 * filter before the view is created. onCreateView then reads the product id, parses the stored app
 * configuration into display fields, a refresh interval and channel maps, and builds the adapter
 * only when the list has entries. AnimalMsg events trigger data fetches that are posted as
 * FlushMsg. Adapter callbacks open route dialogs and post RouteMsg, and notifyDataChange schedules
 * row redraws through a main-looper Handler.
 */
package net.dalvovel.duobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.customdialog.Utils.Tools;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB2.RealInfo3Activity;
import net.dalvovel.duobao.activity.NB2.RealInfoSortActivity;
import net.dalvovel.duobao.adapter.recycler.DeviceList3Adapter;
import net.dalvovel.duobao.adapter.recycler.DisplayAdapter;
import net.dalvovel.duobao.databinding.FragmentRealInfo2Binding;
import net.dalvovel.duobao.eventbusMsg.AnimalMsg;
import net.dalvovel.duobao.eventbusMsg.FlushMsg;
import net.dalvovel.duobao.eventbusMsg.RouteMsg;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.GroupBean;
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

public class RealInfo2Fragment extends BaseFragment implements DisplayAdapter.ClickListener {

    /**
     * type is the page key compared against PAGE_ALL, PAGE_UNSORT and PAGE_SORT; it must be set
     * before the view is created, because initRecyclerView calls type.toLowerCase().
     */
    String type, name;
    Family family;
    List<QRInfo_circuitBreaker> qrInfoList;
    DisplayAdapter mAdapter;

    AppConfig appConfig;
    MySharedPreferencesHelper mySharedPreferencesHelper;
    /**
     * Both maps are picked from the configured channel_self and channel_route arrays at the index
     * whose product id matches productId; both stay null when nothing matches or the config is
     * missing.
     */
    Map mSelfChannel, routeChannel;
    /**
     * selfCh holds the own-circuit channel numbers as strings, e.g. "1|2" becomes ["1","2"], so
     * channel numbers are compared as text in onAddRoute.
     */
    List<String> serviceIdentify, selfCh;
    /**
     * Maps each three-phase channel number to its field suffix, built only when the self channel
     * config has a "phase" entry; null otherwise.
     */
    Map<String, String> threePhaseCh;
    /**
     * Values are "|"-separated field specs: self flag, "N-L" sub flags, title, property flag, then
     * extra parts.
     */
    LinkedTreeMap mDisplayFieldMap;
    /**
     * Refresh interval for the matched display item; 0 when the item has no fztime, and left null
     * when no item matches.
     */
    Long mDisplayItemFztime;
    String productId, smartBreaker_SD;
    String filterKey;   // 搜索框内容
    /**
     * Only stored and returned by this class; filtering by status is left to whoever reads it.
     */
    int deviceNetStatus = 3;    //设备状态：1、在线， 2、离线，3、全部
    RecyclerView recyclerView;
    TextView tvTip;

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    /**
     * Needs the adapter, which exists only after a view was created while the list had entries.
     */
    public void resetClickFlush() {
        mAdapter.resetClickFlush();
    }

    public String getFilterKey() {
        return this.filterKey;
    }

    public void setDeviceNetStatus(int deviceNetStatus) {
        this.deviceNetStatus = deviceNetStatus;
    }

    public int getDeviceNetStatus() {
        return this.deviceNetStatus;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public Family getFamily() {
        return this.family;
    }

    public void setType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setList(List<QRInfo_circuitBreaker> list) {
        this.qrInfoList = list;
    }

    public List<QRInfo_circuitBreaker> getList() {
        return qrInfoList;
    }

    public void clearList() {
        // Clears the list object in place, so any holder of the same reference also sees it empty.
        if (qrInfoList != null) qrInfoList.clear();
    }

    public List<QRInfo_circuitBreaker> getQrInfoList() {
        // When no list was set, a fresh empty list is returned, so additions to it do not reach
        // this fragment.
        if (qrInfoList == null) return new ArrayList<>();
        return qrInfoList;
    }

    public DisplayAdapter getAdapter(){
        return mAdapter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the recycler and tip views in fields, because onCreateView uses them right after
        // the base class returns.
        FragmentRealInfo2Binding fragmentRealInfoSortBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_real_info_2, container, false);
        recyclerView = fragmentRealInfoSortBinding.recyclerView;
        tvTip = fragmentRealInfoSortBinding.tvTip;
        return fragmentRealInfoSortBinding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Read before initAppConfig, which picks display items and channel maps by comparing
        // against this id.
        productId = AppConfigUtils.getInstance(getContext()).getProductId();
        initAppConfig();
        // With an empty or missing list, no adapter is built and the tip is shown, so mAdapter
        // stays null and the adapter-dependent methods below guard or fail on that.
        if (qrInfoList != null && qrInfoList.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.INVISIBLE);

            initRecyclerView();
        }else{
            recyclerView.setVisibility(View.INVISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }

        // Unregistration happens only in onDestroy, and the pager recreates a kept fragment's view.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so a recreated view does not register a
        // second time.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AnimalEventMsg(AnimalMsg animalMsg) {
        // Each fragment only answers messages for its own page; the sort page is excluded because
        // its rows are rooms while the position indexes qrInfoList.
        if(animalMsg.getType().equals(type) && !getResources().getString(R.string.PAGE_SORT).equals(animalMsg.getType())) {
            System.out.println("1. 获取数据：" + animalMsg.getPosition() + ", " + type + ", " + animalMsg.getType());
            if(animalMsg.isBFlag()){
                FlushMsg flushMsg = getDeviceData(animalMsg.getPosition());

                // 设置参数：
                //      采集器id/断路器id
                //      间隔时间(-1时, 停止更新；其他：更新间隔时间)
                flushMsg.setFztime(mDisplayItemFztime);

                // Posts only when the fetch produced at least one channel to read, so an empty
                // request never reaches the subscribers.
                if (flushMsg != null && flushMsg.getItemArray().size()>0) {
                    EventBus.getDefault().post(flushMsg);
                }
            }
        }
    }

    /**
     * 初始化AppConfig配置文件
     */
    private void initAppConfig(){
        // The host application must be JtdlApplication; the cast throws for any other Application.
        JtdlApplication application = (JtdlApplication)getActivity().getApplication();
        mySharedPreferencesHelper = application.getMySharedPreferencesHelper();

        // A missing config string leaves every config-derived field null, and later steps such as
        // initialDeviceAdapter then fail inside their try blocks.
        String appConfigString = mySharedPreferencesHelper.getString(getResources().getString(R.string.APP_CONFIG));

        if (appConfigString != null){
            try {
                appConfig = new Gson().fromJson(appConfigString, AppConfig.class);
                //多产品配置Id (1号位：beta， 2号位：rc)
                String[] beta_productId;
                // Package names containing "beta" use the beta product id array, all others the rc
                // array; the chosen array's positions line up with channel_self and channel_route.
                if (getActivity().getApplicationInfo().packageName.contains("beta")){
                    beta_productId = appConfig.getProductIdBeta();
                }else{
                    beta_productId = appConfig.getProductIdRc();
                }

                // 首页展示信息
                List<Map> _displayItems = appConfig.getDisplayItem();
                // Returning here also skips the channel lookup below, so mSelfChannel and
                // routeChannel stay null when no display items are configured.
                if (_displayItems == null || _displayItems.size() == 0) return;

                // Only the first display-item map is read; each of its values carries a "property"
                // map keyed per product.
                for (Iterator iterator = _displayItems.get(0).values().iterator(); iterator.hasNext();) {
                    LinkedTreeMap  linkedTreeMap = (LinkedTreeMap) iterator.next();

                    // 更新id及显示项
                    LinkedTreeMap _property = (LinkedTreeMap)linkedTreeMap.get("property");

                    for (Object key : _property.keySet()) {
                        LinkedTreeMap _property_id = (LinkedTreeMap)_property.get(key);
                        // This local shadows the field, so the test below compares the configured
                        // id against this.productId.
                        String productId = (String)_property_id.get("productId");
                        // contains is a substring test, so one configured entry may list several
                        // product ids in a single string.
                        if (!productId.contains(this.productId)) continue;

                        mDisplayFieldMap = (LinkedTreeMap)_property_id.get("field");
                        Object fztime = _property_id.get("fztime");
                        // Gson turns untyped JSON numbers into Double, so 5000 arrives as 5000.0
                        // and becomes 5000L, while the string "5000" is parsed to 5000L; other
                        // types leave the previous value.
                        if (fztime == null) {
                            mDisplayItemFztime = 0L;
                        }else if (fztime instanceof Double){
                            mDisplayItemFztime = ((Double)fztime).longValue();
                        }else if (fztime instanceof String){
                            mDisplayItemFztime = Long.valueOf(fztime.toString());
                        }
                        // Stops at the first matching property of this item only; the outer loop
                        // continues, so a later display item that also matches overwrites both
                        // fields.
                        break;
                    }
                }


                // Looks for the exact product id (equals, unlike the contains test above); its
                // index selects the matching entry from the parallel channel arrays.
                for (int i = 0; i < beta_productId.length; i++) {
                    if (beta_productId[i].equals(productId)){
                        mSelfChannel = appConfig.getChannel_self()[i];
                        routeChannel = appConfig.getChannel_route()[i];
                        serviceIdentify = appConfig.getServiceIdentify();
                        if (mSelfChannel != null) {
                            // split takes a regex, so "[|]" matches a literal bar; a bare "|"
                            // would be an empty alternation and split between every character.
                            selfCh = Arrays.asList(((String) mSelfChannel.get("ch")).split("[|]"));
                            String phase = (String)mSelfChannel.get("phase");
                            if (phase != null){
                                threePhaseCh = new HashMap<>();
                                // For a phase value "A|B|C", each name is looked up as a sub-map
                                // of the self channel, and its "ch" maps to its "fieldSuffix";
                                // names without a sub-map are skipped.
                                for (String p : phase.split("[|]")){
                                    LinkedTreeMap channel = (LinkedTreeMap)mSelfChannel.get(p);
                                    if (channel != null){
                                        threePhaseCh.put((String)channel.get("ch"), (String)channel.get("fieldSuffix"));
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }catch (Exception e) {
                // Any parse or cast failure stops filling at that point, leaving fields set so far
                // in place and the rest null.
                e.printStackTrace();
            }
        }
    }

    /**
     * All and unsorted pages are matched after lowercasing type, while the sort page needs an
     * exact match; every non-sort page gets the gateway layout.
     */
    private void initRecyclerView(){

        // 展示画面
        mAdapter = new DisplayAdapter(getActivity());
        // 各区域采集通道回路数据初始化
        if (type.toLowerCase().equals(getResources().getString(R.string.PAGE_ALL))
                || type.toLowerCase().equals(getResources().getString(R.string.PAGE_UNSORT))){
            initialDeviceAdapter(mAdapter);
        }else if(type.equals(getResources().getString(R.string.PAGE_SORT))){
            // Only the sort page routes row clicks to onRoomClick; gateway pages set their
            // listener inside initialDeviceAdapter.
            mAdapter.setClickListener(this);    // 分项中点击房间事件接口初始化
            initialFamilyAdapter(mAdapter);
        }else{
            // 具体分区下数据初始化
            initialDeviceAdapter(mAdapter);
        }

        if (mAdapter != null){
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }else{
            Log.e(getClass().getSimpleName(), "adapter 初始化失败。。。");
        }
    }


    /**
     * 展示数据显示表格
     */
    private void initialFamilyAdapter(DisplayAdapter adapter){
        // 分项采集单元数据切片
        if (family == null) return;

        // With no filter every room is kept; otherwise the match is a case-insensitive substring
        // test on the trimmed key, e.g. "kit" keeps "Kitchen".
        List rooms = new ArrayList();
        for (Room room : family.getRooms()){
            if (filterKey == null || filterKey.isEmpty()){
                rooms.add(room);
            }else if (room.getName().toLowerCase().contains(filterKey.trim().toLowerCase())){
                rooms.add(room);
            }
        }

        // Called again by updateRecycler, so changing filterKey and then calling updateRecycler
        // refilters the rooms.
        adapter.setList(type, rooms);
    }

    /**
     * 采集回路数据初始化
     */
    private void initialDeviceAdapter(DisplayAdapter adapter){
        try {
            // routeChannel must be set by initAppConfig; if it is null this throws, and the catch
            // skips every adapter setter below.
            List phase = Arrays.asList(((String)routeChannel.get("phase")).split("[|]"));
            CopyOnWriteArrayList<String> selfTitles = new CopyOnWriteArrayList<>(); //A.
            CopyOnWriteArrayList<String> nTitles = new CopyOnWriteArrayList<>();    //B.相线
            CopyOnWriteArrayList<String> lTitles = new CopyOnWriteArrayList<>();    //C.分路

            if (mDisplayFieldMap != null){
                // Each spec yields one title per section it qualifies for; addIfAbsent keeps the
                // titles unique in first-seen order.
                for (String displayItem : (Collection<String>) mDisplayFieldMap.values()){
                    String[] itemSplit = displayItem.split("[|]");
                    // String.split drops trailing empty parts, so "1|0-1|" gives only two parts
                    // and is skipped, while "1|0-1|T" gives three.
                    if (itemSplit.length < 3) continue;

                    // 判断是否有显示自身回路及相线、分路

                    //① 自身回路
                    Object b_selfPhase = mSelfChannel.get("show");
                    if (b_selfPhase != null && (Boolean) b_selfPhase){
                        // 有自身回路-判断子类是否需要显示
                        if (!itemSplit[0].isEmpty() && Integer.valueOf(itemSplit[0]) != 0){
                            selfTitles.addIfAbsent(getSplitValue(itemSplit));
                        }
                    }

                    //② 相线、分路
                    if (itemSplit[1].isEmpty()) continue;

                    // For "0-1" the parts are ["0","1"]: the first part gates the N-phase titles,
                    // the second the branch titles.
                    String[] _subItem = itemSplit[1].split("-");

                    // 判断某相线，是否有回路配置
                    if (Integer.valueOf(_subItem[0]) != 0 && phase.contains("N")){
                        // 判断某相线的分路，是否需要显示
                        Object b_nPhase = routeChannel.get("showN");
                        if (b_nPhase != null && (Boolean) b_nPhase) nTitles.addIfAbsent(getSplitValue(itemSplit));
                    }

                    // Continuing the "0-1" example, the second part is 1, so "T" is added to the
                    // branch titles; a value without "-" never adds one.
                    if (_subItem.length > 1 && Integer.valueOf(_subItem[1])!= 0){
                        lTitles.addIfAbsent(getSplitValue(itemSplit));
                    }
                }
            }

            // The adapter receives channel maps, phases and titles before the list, and any
            // exception above skips all of them together.
            adapter.setChannelMap(mSelfChannel, routeChannel);
            adapter.setPhase(phase);    // 相位值
            adapter.setTitle(selfTitles, nTitles, lTitles); // 标题设置
            adapter.setList(type, qrInfoList);  // 网关列表
            adapter.setClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 拆分数据
     * @param itemSplit
     * @return
     */
    private String getSplitValue(String[] itemSplit){
        // Builds "title|flag|extra|propertyName", leaving out parts that are absent; e.g.
        // ["1","0-1","T"] gives "T".
        StringBuilder sb = new StringBuilder();

        // An empty title part is filled from the property found by the flag in part four, falling
        // back to the first property found by related flag; with no flag part, a fixed placeholder
        // text is used.
        if (itemSplit[2].isEmpty()){
            if (itemSplit.length > 3){
                JtdlApplication application = (JtdlApplication)getActivity().getApplication();
                PropertyInfo propertyInfo = application.mMainActivity.getPropertyInfoByFlag(itemSplit[3]);
                if (propertyInfo == null){
                    List<PropertyInfo> propertyInfoList = application.mMainActivity.getPropertyInfoByRelatedFlag(itemSplit[3]);
                    if (propertyInfoList != null && propertyInfoList.size() > 0) propertyInfo = propertyInfoList.get(0);
                }
                if (propertyInfo != null)  sb.append(propertyInfo.getPropertyName());
            }else{
                sb.append("未知");
            }
        }else{
            sb.append(itemSplit[2]);
        }

        String propertyName = null;
        // When the flag also names a property, its name is appended at the end, so
        // ["1","0-1","","U"] with property P yields "P|U|P".
        if (itemSplit.length > 3){
            sb.append("|"+itemSplit[3]);

            JtdlApplication application = (JtdlApplication)getActivity().getApplication();
            PropertyInfo  _propertyInfo = application.mMainActivity.getPropertyInfoByFlag(itemSplit[3]);
            if (_propertyInfo != null) propertyName = _propertyInfo.getPropertyName();
        }

        if (itemSplit.length > 4) sb.append("|"+itemSplit[4]);

        if (propertyName != null) sb.append("|"+propertyName);

        return sb.toString();
    }

    /**
     * 获取设备实时数据
     */
    private FlushMsg getDeviceData(int pos){
        // pos indexes qrInfoList, which is the same list handed to the adapter on gateway pages,
        // so adapter rows and list positions match there.
        JtdlApplication application = (JtdlApplication)getActivity().getApplication();
        FlushMsg flushMsg = application.mMainActivity.getDeviceData(qrInfoList.get(pos), mAdapter, type);

        return flushMsg;
    }

    /**
     * 获取网关实时数据 (已经不用了)
     * @param qrInfo
     */
    private void getDeviceData(QRInfo_circuitBreaker qrInfo){
        // 遍历展示列表-获取需要获取数据的网关数据
        if (mAdapter == null) return;

        // 展示画面-自身回路
        CopyOnWriteArrayList<Integer> idsSpots = new CopyOnWriteArrayList<>();
        Boolean b_selfPhase = (Boolean)mSelfChannel.get("show");
        if (b_selfPhase && mAdapter.getSelfTitleList() != null && mAdapter.getSelfTitleList().size() > 0){
            // 更新实时数据
            for (String displayItem : (Collection<String>) mDisplayFieldMap.values()){
                String[] itemSplit = displayItem.split("[|]");
                // 6项，第六项是结构体参数项
                if (itemSplit.length < 6) continue;

                // 判断是否是自身回路需要展示的
                if (itemSplit[0].isEmpty() || !"1".equals(itemSplit[0])) continue;

                // 实时数据参数id
                Integer id = Integer.valueOf(itemSplit[5]);
                idsSpots.addIfAbsent(id);
            }
        }

        // 展示画面-N线
        CopyOnWriteArrayList<Integer> nSpots = new CopyOnWriteArrayList<>();
        Boolean b_nPhase = (Boolean)routeChannel.get("showN");
        if (b_nPhase != null && b_nPhase && mAdapter.getSubNTitleList() != null && mAdapter.getSubNTitleList().size() > 0){
            for (String displayItem : (Collection<String>) mDisplayFieldMap.values()){
                String[] itemSplit = displayItem.split("[|]");
                if (itemSplit.length < 6) continue;

                if (itemSplit[1].isEmpty()) continue;

                String[] _subItem = itemSplit[1].split("-");
                if (!"1".equals(_subItem[0])) continue;   //是否需要展示相线参数

                //① 实时数据参数id
                Integer id = Integer.valueOf(itemSplit[5]);
                nSpots.addIfAbsent(id);
            }
        }

        // 展示画面-分路数据初始化
        CopyOnWriteArrayList<Integer> subRouteSpots = new CopyOnWriteArrayList<>();
        if (mAdapter.getSubLTitleList() != null && mAdapter.getSubLTitleList().size()>0){
            for (String displayItem : (Collection<String>) mDisplayFieldMap.values()){
                String[] itemSplit = displayItem.split("[|]");
                // 6项，第六项是结构体参数项
                if (itemSplit.length < 6) continue;
                if (itemSplit[1].isEmpty()) continue;

                String[] _subItem = itemSplit[1].split("-");
                if (_subItem.length <= 1 || !"1".equals(_subItem[1])) continue;

                // 实时数据参数id
                Integer id = Integer.valueOf(itemSplit[5]);
                subRouteSpots.addIfAbsent(id);
            }
        }

        FlushMsg flushMsg = new FlushMsg(qrInfo.getId(), type);
        if (idsSpots.size() > 0){
            Integer ch_self = Integer.valueOf(((String)mSelfChannel.get("ch")).split("[|]")[0]);
            flushMsg.add(ch_self, idsSpots);
        }



        // 回路通道排序
        List<SubRouteBean> subRouteBeanList = new ArrayList<>(qrInfo.getSubRouteBeans());
        Collections.sort(subRouteBeanList, new Comparator<SubRouteBean>() {
            @Override
            public int compare(SubRouteBean lhs, SubRouteBean rhs) {
                return lhs.getCh()-rhs.getCh();
            }
        });
        for (SubRouteBean subRouteBean : subRouteBeanList){
            // 获取实时图标通道
            if (subRouteBean.getB_nPhase() != null && subRouteBean.getB_nPhase()){
                if (nSpots.size() > 0) flushMsg.add(subRouteBean.getCh(), nSpots);
            }else{
                if (subRouteSpots.size() > 0) flushMsg.add(subRouteBean.getCh(), subRouteSpots);
            }
        }

        // 发送EventBus事件
        if (flushMsg.getItemArray().size() > 0){
            EventBus.getDefault().post(flushMsg);
        }
    }

    /** what, row and payload of each merged redraw still pending, see sendMessageDelayed. */
    private final java.util.Set<String> delayedRedraws = new java.util.HashSet<>();

    /**
     * Bound to the looper of the thread that builds the fragment, so handleMessage runs there and
     * may touch the adapter; all three kinds redraw one row with the payload.
     */
    Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1: //除手动刷新外其他更新
                    // Removing the key before the redraw lets the next update for the same row and
                    // payload schedule again.
                    delayedRedraws.remove(msg.what + ":" + msg.arg1 + ":" + msg.obj);
                    Log.e(getClass().getSimpleName(), "上下线更新："+msg.arg1+", "+msg.obj);
                    if (mAdapter != null) mAdapter.notifyItemChanged(msg.arg1, msg.obj);
                    break;
                case 2: // 手动刷新 图标 更新
                    Log.e(getClass().getSimpleName(), type+" 刷新图标: "+msg.arg1+", "+msg.obj);
                    if (mAdapter != null) mAdapter.notifyItemChanged(msg.arg1, msg.obj);
                    break;
                case 3: // 刷新数据
                    Log.e(getClass().getSimpleName(), "刷新数据: "+msg.arg1+", "+msg.obj);
                    if (mAdapter != null) mAdapter.notifyItemChanged(msg.arg1, msg.obj);
                    break;
            }
        }
    };
    /**
     * With a positive delay a message of the same kind, row and payload that is still pending takes
     * the place of this one, so a burst of updates redraws each row once; other rows keep theirs.
     * A zero delay always sends.
     */
    private void sendMessageDelayed(int what, int index, Object obj, long delayed){
        // Two status updates for row 4 within 100 ms: the first adds "1:4:STATUS_TYPE" and queues,
        // the second finds the key and returns; only kind 1 removes keys, and it is the only kind
        // sent with a positive delay here.
        if (delayed>0 && !delayedRedraws.add(what + ":" + index + ":" + obj)){
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = index;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, delayed); // 延迟发送
    }

    @Override
    public void notifyDataChange(Integer gatewayId, DisplayAdapter.PAYLOAD_TYPE data_payload_type) {
        super.notifyDataChange(gatewayId, data_payload_type);
        if (mAdapter == null) return;

        // Adapter rows are either gateways on device pages or rooms on the sort page, and the two
        // are handled differently below.
        List adapterList = mAdapter.getList();
        if (adapterList == null){
            System.out.println(qrInfoList);
            return;
        }

        for (int i = 0; i < adapterList.size(); i++) {
            if (adapterList.get(i) instanceof QRInfo_circuitBreaker){
                if (((QRInfo_circuitBreaker)adapterList.get(i)).getId().intValue() == gatewayId.intValue()){
                    // Real-time data redraws at once as kind 3; other payloads go through the 100
                    // ms merge as kind 1; the loop stops after the first row with this gateway id.
                    if (data_payload_type.name().equals(DisplayAdapter.PAYLOAD_TYPE.REAL_INFO_TYPE.name())){
                        sendMessageDelayed(3, i, data_payload_type, 0);//发送事件
                    }else{
                        sendMessageDelayed(1, i, data_payload_type, 100);//发送事件
                    }

                    return;
                }
            }else if (adapterList.get(i) instanceof Room){

                // Room rows cannot be redrawn per gateway, so when the gateway is in qrInfoList
                // the change is relayed as a RouteMsg whose type follows the payload; other
                // payload types post nothing.
                for (int j = 0; j < qrInfoList.size(); j++) {
                    if (qrInfoList.get(j).getId().intValue() == gatewayId.intValue()){
                        if (data_payload_type.name().equals(DisplayAdapter.PAYLOAD_TYPE.STATUS_TYPE.name())){
                            EventBus.getDefault().post(new RouteMsg(RouteMsg.TYPE.ON_OFF, gatewayId, data_payload_type));//发送事件
                        }else if (data_payload_type.name().equals(DisplayAdapter.PAYLOAD_TYPE.ROUTE_CHANGE_TYPE.name())){
                            EventBus.getDefault().post(new RouteMsg(RouteMsg.TYPE.ROUTE_CHANGE, gatewayId, data_payload_type));//发送事件
                        }else if (data_payload_type.name().equals(DisplayAdapter.PAYLOAD_TYPE.REAL_INFO_TYPE.name())){
                            EventBus.getDefault().post(new RouteMsg(RouteMsg.TYPE.REALINFO_UPDATE, gatewayId, data_payload_type));//发送事件
                        }
                        break;
                    }
                }

            }
        }
    }

    /**
     * 分项列表刷新
     */
    public void updateRecycler(){
        // Does nothing before the adapter exists; on the sort page it first rebuilds the room list
        // with the current filter, then clears the adapter's maps and redraws every row.
        if (mAdapter != null){
            // 分项采集单元数据切片
            if(type.equals(getResources().getString(R.string.PAGE_SORT))) initialFamilyAdapter(mAdapter);
            mAdapter.initMapClear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加分路实现业务
     * @param qrInfo_circuitBreaker
     */
    @Override
    public void onAddRoute(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        System.out.println("分路："+qrInfo_circuitBreaker.getDeviceName());
        // The stored real-time record for this gateway goes to the dialog together with the
        // configured branch names for the current product.
        RealData_rcd realData_rcd = ((JtdlApplication)getActivity().getApplication()).getRealDataByQrInfoId(qrInfo_circuitBreaker.getId());
        //获取分路名称配置
        TreeMap<Integer, TreeMap<Integer, String>> subRouteNames = AppConfigUtils.getInstance(getContext()).getSubRouteNames(productId);
        // The false argument opens the dialog for adding and renaming; only the add and update
        // callbacks post here.
        Tools.createRouteDialog(getActivity(), qrInfo_circuitBreaker, realData_rcd, subRouteNames, mSelfChannel, routeChannel, false, new Tools.RouteListener() {
            @Override
            public void onAddRoute(Integer ch, String qrName, Integer ch_sub, String subName) {
                // 不能编辑相线N，1：如果含有自身回路名称 或 含有三相采集主机通道名称，2：配置文件中设置为false
                Boolean editN = !selfCh.contains(""+ch_sub) && ((threePhaseCh == null) || !threePhaseCh.containsKey(""+ch_sub));
                editN = editN ? (Boolean)routeChannel.get("editN") : Boolean.FALSE;
                EventBus.getDefault().post(new RouteMsg(qrInfo_circuitBreaker.getId(), subName, ch, qrName, ch_sub, editN));//发送事件
            }

            @Override
            public void onUpdateRoute(SubRouteBean subRouteBean, String qrName, String subName) {
                subRouteBean.setCircuitBreaker(qrInfo_circuitBreaker);
                EventBus.getDefault().post(new RouteMsg(subRouteBean, subName, qrName, qrInfo_circuitBreaker.getId()));//发送事件
            }

            @Override
            public void onUpdateRoute(Integer ch_sub, String qrName, String subName) {
                // If a branch with this channel number already exists, the update carries that
                // bean; otherwise the four-argument form is posted without an existing bean.
                for (SubRouteBean subRouteBean: qrInfo_circuitBreaker.getSubRouteBeans()){
                    if (subRouteBean.getCh().intValue() == ch_sub.intValue()){
                        EventBus.getDefault().post(new RouteMsg(subRouteBean, subName, qrName, qrInfo_circuitBreaker.getId()));//发送事件
                        return;
                    }
                }

                EventBus.getDefault().post(new RouteMsg(qrInfo_circuitBreaker.getId(), subName, ch_sub, qrName));//发送事件
            }

            @Override
            public void onDeleteRoute(Integer ch, Integer ch_sub, String subName) {

            }

        }).show(getActivity().getSupportFragmentManager(), "route");
    }

    /**
     * 删除分路实现业务
     * @param qrInfo_circuitBreaker
     */
    @Override
    public void onDelRoute(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        System.out.println("分路："+qrInfo_circuitBreaker.getDeviceName());
        RealData_rcd realData_rcd = ((JtdlApplication)getActivity().getApplication()).getRealDataByQrInfoId(qrInfo_circuitBreaker.getId());

        //是否显示相线分路（有三相采集通道）
        Boolean showN = false;

        // The phase check runs only when the self channel allows editing, a real-time record
        // exists and a "phase" entry is configured.
        Boolean self_edit = (Boolean)mSelfChannel.get("edit");
        if (self_edit != null && self_edit && realData_rcd != null && mSelfChannel.containsKey("phase")){

            String[] phase = ((String)mSelfChannel.get("phase")).split("[|]");

            for (String key : phase){
                LinkedTreeMap phaseChannel = (LinkedTreeMap) mSelfChannel.get(key);
                if (phaseChannel == null) continue;

                String fieldSuffix = (String) phaseChannel.get("fieldSuffix");
                // Only the part before the first bar is used, so a suffix "A|x" looks up a field
                // named phaseExistA on the record.
                fieldSuffix = fieldSuffix.split("[|]")[0];
                try {
                    //判断是否有三相采集主机
                    Field phaseExist = realData_rcd.getClass().getDeclaredField("phaseExist"+fieldSuffix);
                    phaseExist.setAccessible(true); // 允许访问private值
                    Boolean _phaseExist = (Boolean) phaseExist.get(realData_rcd);
                    if (_phaseExist != null &&  _phaseExist){
                        showN = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 是否显示相线
        if (!showN && (qrInfo_circuitBreaker.getSubRouteBeans() == null || qrInfo_circuitBreaker.getSubRouteBeans().size() == 0)){
            Toast.makeText(getActivity(), "当前没有分路", Toast.LENGTH_SHORT).show();
            return;
        }

        //获取分路名称配置
        TreeMap<Integer, TreeMap<Integer, String>> subRouteNames = AppConfigUtils.getInstance(getActivity()).getSubRouteNames(productId);

        //弹出分路列表
        Tools.createRouteDialog(getActivity(), qrInfo_circuitBreaker, realData_rcd, subRouteNames, mSelfChannel, routeChannel, true, new Tools.RouteListener() {
            @Override
            public void onAddRoute(Integer ch, String qrName, Integer ch_sub, String subName) {

            }

            @Override
            public void onUpdateRoute(SubRouteBean subRouteBean, String qrName, String subName) {

            }

            @Override
            public void onUpdateRoute(Integer ch_sub, String qrName, String subName) {

            }

            @Override
            public void onDeleteRoute(Integer ch, Integer ch_sub, String subName) {
                EventBus.getDefault().post(new RouteMsg(qrInfo_circuitBreaker.getId(), subName, ch, ch_sub));//发送事件
            }
        }).show(getActivity().getSupportFragmentManager(), "route");
    }

    /**
     * 手动刷新（开始/停止）
     * @param qrInfo_circuitBreaker
     * @param isStart
     */
    @Override
    public void onFlush(final QRInfo_circuitBreaker qrInfo_circuitBreaker, Boolean isStart) {
        System.out.println("刷新："+qrInfo_circuitBreaker.getDeviceName()+", "+isStart);
        try{
            // Status comes from the first NB device of the first closing plate; an empty list
            // throws, and the catch ends the call silently.
            QRInfo_closingPlate qrInfo_closingPlate = qrInfo_circuitBreaker.getClosingPlateList().get(0);
            NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);

            // null means the device was never activated and 2 means offline, matching the status
            // codes noted on deviceNetStatus; any other value counts as usable.
            Integer onlineStatus = nbDevice.getNetStatus();
            if (onlineStatus == null ){
                Toast.makeText(getActivity(), "设备未激活", Toast.LENGTH_SHORT).show();
                return;
            }else if (onlineStatus != 2){
                for(int i = 0; i<qrInfoList.size(); i++){
                    if (qrInfoList.get(i).getId().intValue() == qrInfo_circuitBreaker.getId().intValue()){

                        // The row is looked up by gateway id in qrInfoList and redrawn at once
                        // with a start or stop payload; a null isStart counts as stop.
                        sendMessageDelayed(
                                2,    // 手动刷新图标
                                i,
                                (isStart != null && isStart) ? DisplayAdapter.PAYLOAD_TYPE.START_FLUSH_TYPE : DisplayAdapter.PAYLOAD_TYPE.STOP_FLUSH_TYPE,
                                0
                        );
                        return;
                    }
                }
            }else{
                Toast.makeText(getActivity(), "设备不在线", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 分项界面点击房间跳转
     * @param _type
     * @param room
     */
    @Override
    public void onRoomClick(String _type, Room room) {
        // Only the sort page opens the room detail screen, passing the page type and the room
        // serialized to JSON with Gson.
        if(_type.toLowerCase().equals(getResources().getString(R.string.PAGE_SORT))){

            Intent intent1 = new Intent (getActivity(), RealInfoSortActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", _type);
            bundle.putString("room", new Gson().toJson(room));
            intent1.putExtras(bundle);
            startActivity(intent1);
        }
    }

    /**
     * 数据更新
     * @param realData_rcdList
     */
    public void setRealDataList(List<RealData_rcd> realData_rcdList){
        // Real-time records are handed to the adapter; before the adapter exists they are dropped
        // with a log entry.
        if (mAdapter != null) mAdapter.setRealDataList(realData_rcdList);
        else{
            Log.e("error", "setRealDataList adapter is null");
        }
    }

    private ServiceInfo getServiceInfoByFlag(String _flag){
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        if (app.serviceInfoList == null) return null;
        for (ServiceInfo serviceInfo: app.serviceInfoList){
            if (serviceInfo.getServiceFlag().equals(Boolean.FALSE)) return serviceInfo;
        }
        return null;
    }

    private void flushOwnData(NBDevice nbDevice) {
        // The host activity must be RealInfo3Activity; the cast throws if the fragment sits in any
        // other activity, and the same holds for each forwarder below.
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.flushOwnData(nbDevice);
    }

    private void flushGroupData_SD(NBDevice nbDevice, List<GroupBean> groupBeanList, Integer flushIndex){
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.flushGroupData_SD(nbDevice, groupBeanList, flushIndex);
    }

    private void flushGroupData(NBDevice nbDevice, List<GroupBean> groupBeanList, Integer appliance_channel_id, Integer flushIndex){
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.flushGroupData(nbDevice, groupBeanList, appliance_channel_id, flushIndex);
    }

    private void addGroup(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.addGroup(qrInfo_circuitBreaker);
    }

    private void delGroup(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.delGroup(qrInfo_circuitBreaker);
    }

    private void addChannel(GroupBean groupBean){
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.addChannel(groupBean);
    }

    private void delChannel(GroupBean groupBean){
        RealInfo3Activity app = (RealInfo3Activity)getActivity();
        app.delChannel(groupBean);
    }

    /**
     * Forwards device-list events to the host activity through the private helpers above; the
     * in-progress and error callbacks only show a toast.
     */
    DeviceList3Adapter.ClickListener clickListener = new DeviceList3Adapter.ClickListener() {
        @Override
        public void flushOwnData(NBDevice nbDevice) {
            RealInfo2Fragment.this.flushOwnData(nbDevice);
        }

        @Override
        public void flushGroupData(NBDevice nbDevice, List<GroupBean> groupBeanList,
                                   Integer appliance_channel_id, Integer flushIndex) {
            if (Long.parseLong(smartBreaker_SD) == nbDevice.getProductId()){
                RealInfo2Fragment.this.flushGroupData_SD(nbDevice, groupBeanList, appliance_channel_id);
            }else{
                RealInfo2Fragment.this.flushGroupData(nbDevice, groupBeanList, appliance_channel_id, flushIndex);
            }
        }

        @Override
        public void isOwnInflushing(NBDevice nbDevice) {
            Toast.makeText(getContext(), "「"+nbDevice.getDeviceName()+"」正在更新中...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void isGroupInflushing(NBDevice nbDevice, GroupBean groupBean) {
            Toast.makeText(getContext(), "「"+ nbDevice.getDeviceName()+":"+groupBean.getGroupName() +"」正在更新中...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void addGroup(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
            RealInfo2Fragment.this.addGroup(qrInfo_circuitBreaker);
        }

        @Override
        public void delGroup(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
            RealInfo2Fragment.this.delGroup(qrInfo_circuitBreaker);
        }

        @Override
        public void addChannel(GroupBean groupBean) {
            RealInfo2Fragment.this.addChannel(groupBean);
        }

        @Override
        public void delChannel(GroupBean groupBean) {
            RealInfo2Fragment.this.delChannel(groupBean);
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };
}
