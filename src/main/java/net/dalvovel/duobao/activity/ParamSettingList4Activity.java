/*
 * Shows the adjustable parameters of one breaker, or of one sub-route under it, as a list, and
 * shows the device's online state. onCreate reads the breaker and channel from the intent and the
 * product's config maps, then looks for a sub-route on that channel. With no sub-route, it builds
 * one tab page for each phase present in the breaker's real-time data; with one, it labels the
 * screen with the configured sub-route name. Tapping a list item opens an editor for a result. A
 * result code of 1 reloads the breaker, and online/offline events from EventBus refresh the status
 * label while the activity is started.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.SettingPageAdapter;
import net.dalvovel.duobao.adapter.recycler.ParamSettingListAdapter;
import net.dalvovel.duobao.databinding.ActivityParamSettingList4Binding;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.fragment.SettingParamsFragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.ViewFindUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.param.ParamConfigStruct;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParamSettingList4Activity extends AppCompatActivity implements View.OnClickListener {

    QRInfo_circuitBreaker circuitBreaker;
    SubRouteBean subRouteBean;
    Integer channel;
    String productId;
    /**
     * Product config for the breaker itself; its "phase" entry is a "|"-separated list of phase
     * names, and its "edit" flag filters the parameter list.
     */
    Map selfChannel;
    Map routeChannel;
    /**
     * Keyed by channel number as a string; the value is appended to table fields of certain
     * parameter groups.
     */
    Map<String,String> phaseSuffix;
    /**
     * Phase name to its position in the configured phase list; stays null when no phase list is
     * configured.
     */
    Map<String,Integer>phaseMap;


    ActivityParamSettingList4Binding binding;
    ParamSettingListAdapter adapter;


    RealData_rcd realData_rcd;
    View decorView;
    SettingPageAdapter pageAdapter;
    /**
     * Three pages kept alive on each side of the current one, so with at most four phase pages (N,
     * A, B, C) none is torn down while swiping.
     */
    final int MAX_OFF_PAGE_LIMIT=3;
    ViewPager vp;
    List<BaseFragment>mFragments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        productId = AppConfigUtils.getInstance(this).getProductId();

        // A missing "qrInfoId" extra looks up id 0.
        circuitBreaker= ((JtdlApplication) getApplication()).getQrInfoById(extras.getInt("qrInfoId",0));

        channel=extras.getInt("channel");
        selfChannel = AppConfigUtils.getInstance(getApplicationContext())
                .getSelfChannel(productId);
        phaseSuffix=AppConfigUtils.getInstance(getApplicationContext())
                .getPhaseSuffixMap(productId);
        routeChannel =
                AppConfigUtils.getInstance(getApplicationContext())
                        .getRouteChannel(productId);

        String phase = (String) selfChannel.get("phase");
        if( phase != null && !phase.isEmpty()) {
            // The regex "[|]" matches a literal bar; a plain "|" would split between every
            // character.
            String[] split = phase.split("[|]");
            phaseMap =new HashMap<>();
            for (int i=0;i<split.length;i++){
                // Example: "N|A|B|C" gives N=0, A=1, B=2, C=3; these indexes later offset the
                // channel for each phase page.
                phaseMap.put(split[i],i);
            }
        }

        // Picks the first sub-route whose ch equals the requested channel and is not below the
        // optional "base_ch" threshold; example: base_ch "3" and channel 2 leaves subRouteBean
        // null, so the breaker's own parameters are shown.
        String baseCh = (String) routeChannel.get("base_ch");
        for (SubRouteBean sub : circuitBreaker.getSubRouteBeans()){
            if(sub.getCh() == channel.intValue()){
                if(baseCh == null || Integer.valueOf(baseCh) <= sub.getCh()){
                    subRouteBean = sub;
                    break;
                }
            }
        }
        // The parent onCreate runs only after every field the layout code needs has been set, and
        // it is given the intent extras.
        super.onCreate(extras);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_param_setting_list4);
        findViewById(R.id.iv_back).setOnClickListener(this);


        ((TextView)findViewById(R.id.tv_title)).setText(circuitBreaker.getDeviceName());
        TextView tvDeviceName = binding.tvDeviceName;
        if(subRouteBean == null){
            //回路本身
            realData_rcd=((JtdlApplication) getApplication()).getRealDataByQrInfoId(circuitBreaker.getId());
            // initTabLayout must run before initViewPager, because the pager takes the pageAdapter
            // built here.
            initTabLayout();
            initViewPager();
            tvDeviceName.setText(getResources().getString(R.string.ownDevice));
        }else{//回路下的路由
            TreeMap<Integer, TreeMap<Integer, String>> subRouteNames =
                    AppConfigUtils.getInstance(this).getSubRouteNames(productId);
            try {
                // Compares the first configured name for this channel with the sub-route's name.
                // A missing channel entry throws here and is caught below, leaving the
                // label unset.
                if(subRouteNames.get(channel).get(0).equals(subRouteBean.getName())){
                    String name_s = subRouteNames.get(channel).get(0);
                    tvDeviceName.setText(name_s);
                }else{
                    // The label shows the configured name followed by the sub-route's own name in
                    // full-width brackets when the two differ.
                    String name_s = String.valueOf(subRouteNames.get(channel).get(0));
                    tvDeviceName.setText(name_s+"（"+subRouteBean.getName()+"）");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateOnOffStatus();
        Map selfChannel = AppConfigUtils.getInstance(getApplicationContext())
                .getSelfChannel(productId);
        Map paramSetting = AppConfigUtils.getInstance(getApplicationContext())
                .getParamSetting(productId,subRouteBean==null?true:false);
        if (paramSetting != null) {
            Boolean edit = (Boolean) selfChannel.get("edit");
            List<ParamConfigStruct>list=new ArrayList<>();
            Map<String,String>serverName=new HashMap<>();
            for(Object values:paramSetting.values()){
                // With "edit" on, any parameter group that has a non-empty "phase" is left out of
                // this list.
                if(edit!=null&&edit){
                    String itemPhase = (String)((LinkedTreeMap) values).get("phase");
                    if(itemPhase != null && !itemPhase.isEmpty()){
                        continue;
                    }
                }
                ParamConfigStruct configStruct= ParamConfigStruct.PackageFromMap((LinkedTreeMap) values);
                // Only groups with server identifiers 3, 5, 6, 7 and 37 get the channel's suffix.
                // Example: a field "x" with suffix "s" becomes "xs". Each item is changed in
                // place, so the suffix is added once per build of the list.
                if("3".equals(configStruct.getServerIdentify())
                        ||"5".equals(configStruct.getServerIdentify())
                        ||"6".equals(configStruct.getServerIdentify())
                        ||"7".equals(configStruct.getServerIdentify())
                        ||"37".equals(configStruct.getServerIdentify())){
                    if(phaseSuffix.containsKey(""+channel)){
                        Collection<ParamConfigStruct.Item> values1 = configStruct.getItemMap().values();
                        Iterator<ParamConfigStruct.Item> iterator = values1.iterator();
                        while (iterator.hasNext()){
                            ParamConfigStruct.Item next = iterator.next();
                            String tableField = next.getTableField();
                            next.setTableField(tableField+phaseSuffix.get(""+channel));
                        }
                    }
                }
                list.add(configStruct);
                // Integer.valueOf throws on a non-numeric identifier, which would stop onCreate. A
                // repeated identifier overwrites the earlier name.
                serverName.put(configStruct.getServerIdentify(),
                        AppConfigUtils.getInstance(getApplicationContext())
                                .getServerIdentify(productId,Integer.valueOf(configStruct.getServerIdentify())));
            }
            adapter=new ParamSettingListAdapter(selfChannel,
                    ((JtdlApplication) getApplication()).mMainActivity.getServiceInfoList(),
                    list,
                    serverName,
                    subRouteBean==null?circuitBreaker:subRouteBean,
                    new ParamSettingListAdapter.Listener() {
                @Override
                public void onItemCLick(ParamConfigStruct configStruct) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    // The editor gets the breaker id, not the sub-route. The result callback uses
                    // that id to reload the breaker and find the sub-route again by ch.
                    bundle.putInt("channel", channel);
                    bundle.putInt("qrInfoId", circuitBreaker.getId());
                    bundle.putSerializable("configStruct", configStruct);
                    Intent intent = new Intent(ParamSettingList4Activity.this, ParamSettingItem2Activity.class);
                    intent.putExtras(bundle);
                    launcher.launch(intent);
                }
            });
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Reverse lookup in phaseMap: returns the first phase name whose index equals ch, or null when
     * none does.
     */
    private String getNameByCh(Map<String, Integer> phaseMap, Integer ch) {
        Iterator<Map.Entry<String, Integer>> iterator = phaseMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Integer> next = iterator.next();
            if (next.getValue() == ch.intValue()){
                return next.getKey();
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started
        // period. Because the subscription is sticky, the most recent on/off event is delivered
        // right away on each register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(NBDeviceOnOffMsg event) {
        // The event carries its payload as JSON, parsed into a DeviceUpDownMsg.
        String tojson = event.getTojson();
        Gson gson = new Gson();
        DeviceUpDownMsg msg = gson.fromJson(tojson, DeviceUpDownMsg.class);
        // Only the first NB device of the first closing plate is checked, the same device
        // updateOnOffStatus reads. An empty list throws here.
        QRInfo_closingPlate closingPlate = circuitBreaker.getClosingPlateList().get(0);
        NBDevice nbDevice = closingPlate.getNbDeviceList().get(0);
        if (nbDevice.getProductId().equals(msg.getProductId())
                && nbDevice.getDeviceId().equals(msg.getDeviceId())) {
            // Event type 1 means online; any other value marks the device offline.
            if (msg.getEventType().equals(1)) {
                nbDevice.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
            } else {
                nbDevice.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
            }
            updateOnOffStatus();
        }
    }

    private void updateOnOffStatus() {
        TextView tvOnOffLine=findViewById(R.id.tv_onOffLine);
        QRInfo_closingPlate closingPlate = circuitBreaker.getClosingPlateList().get(0);
        NBDevice nbDevice = closingPlate.getNbDeviceList().get(0);
        // Three states: a null status means not yet activated, 1 means online, and anything else
        // means offline, each with its own text colour.
        if(nbDevice.getNetStatus()==null){
            tvOnOffLine.setText("（未激活）");
            tvOnOffLine.setTextColor(Color.parseColor("#DC143C"));
        }else if(nbDevice.getNetStatus().equals(1)){
            tvOnOffLine.setText("（在线）");
            tvOnOffLine.setTextColor(Color.parseColor("#32CD32"));
        }else{
            tvOnOffLine.setText("（离线）");
            tvOnOffLine.setTextColor(Color.parseColor("#778899"));
        }
    }
    private void initTabLayout() {
        // Each call starts from a fresh list. If realData_rcd is null, the adapter gets an empty
        // page list.
        mFragments = new ArrayList<>();
        if(subRouteBean==null){
            Map paramSetting = AppConfigUtils.getInstance(getApplicationContext())
                    .getParamSetting(productId,true);
            if (realData_rcd != null) {
                // "Single" means the phase list is N plus three phases, or exactly three phases.
                // The && binds tighter than ||. A null phaseMap is not single.
                boolean isSingle=phaseMap!=null&&(phaseMap.containsKey("N")&&phaseMap.size()==4||phaseMap.size()==3);
                if(realData_rcd.getPhaseExist_n()!=null&&realData_rcd.getPhaseExist_n()){
                    SettingParamsFragment fragment_n =BaseFragment.getInstance(SettingParamsFragment.class);
                    fragment_n.setData(circuitBreaker,
                            phaseSuffix,
                            "N",
                            isSingle&&phaseMap.containsKey("N")?channel+phaseMap.get("N"):channel,
                            paramSetting);
                    List<ParamConfigStruct> paramConfigStructList = fragment_n.getParamConfigStructList();
                    // A phase page is added only when its fragment holds at least one parameter
                    // group, so phases with nothing to set get no tab.
                    if(paramConfigStructList!=null&&paramConfigStructList.size()>0){
                        mFragments.add(fragment_n);
                    }
                }
                if(realData_rcd.getPhaseExist_a()!=null&&realData_rcd.getPhaseExist_a()){
                    SettingParamsFragment fragment_a =BaseFragment.getInstance(SettingParamsFragment.class);
                    fragment_a.setData(circuitBreaker,
                            phaseSuffix,
                            "A",
                            isSingle?channel+phaseMap.get("A"):channel,
                            paramSetting);
                    List<ParamConfigStruct> paramConfigStructList = fragment_a.getParamConfigStructList();
                    if(paramConfigStructList!=null&&paramConfigStructList.size()>0){
                        mFragments.add(fragment_a);
                    }
                }
                if(realData_rcd.getPhaseExist_b()!=null&&realData_rcd.getPhaseExist_b()){
                    SettingParamsFragment fragment_b =BaseFragment.getInstance(SettingParamsFragment.class);
                    fragment_b.setData(circuitBreaker,
                            phaseSuffix,
                            "B",
                            isSingle?channel+phaseMap.get("B"):channel,
                            paramSetting);
                    List<ParamConfigStruct> paramConfigStructList = fragment_b.getParamConfigStructList();
                    if(paramConfigStructList!=null&&paramConfigStructList.size()>0){
                        mFragments.add(fragment_b);
                    }
                }
                if(realData_rcd.getPhaseExist_c()!=null&&realData_rcd.getPhaseExist_c()) {
                    SettingParamsFragment fragment_c = BaseFragment.getInstance(SettingParamsFragment.class);
                    fragment_c.setData(circuitBreaker,
                            phaseSuffix,
                            "C",
                            isSingle ? channel+phaseMap.get("C") : channel,
                            paramSetting);
                    List<ParamConfigStruct> paramConfigStructList = fragment_c.getParamConfigStructList();
                    if (paramConfigStructList != null && paramConfigStructList.size() > 0) {
                        mFragments.add(fragment_c);
                    }
                }
            }
            if (pageAdapter == null) {
                // The adapter is created once and reused, with later calls only replacing its
                // pages and data.
                pageAdapter = new SettingPageAdapter(getSupportFragmentManager(), mFragments,realData_rcd);
            } else {
                pageAdapter.setData(mFragments,realData_rcd);
            }
        }

    }

    private void initViewPager() {
        decorView = getWindow().getDecorView();
        vp = ViewFindUtils.find(decorView, R.id.vp);
        vp.setAdapter(pageAdapter);
        vp.setOffscreenPageLimit(MAX_OFF_PAGE_LIMIT);
        //与viewPager产生关联
        SlidingTabLayout tabLayout = ViewFindUtils.find(decorView, R.id.tl_1);
        // The tab strip takes its tabs from the pager's adapter, so it is attached after
        // vp.setAdapter.
        tabLayout.setViewPager(vp);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent>launcher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only result code 1 reloads. Cancel or any other code keeps the current data.
            if(result.getResultCode()==1){
                Intent intent2 = result.getData();
                int qrInfoId= intent2.getIntExtra("qrInfoId",0);
                circuitBreaker= ((JtdlApplication)getApplication()).
                        getQrInfoById(qrInfoId);

                try {
                    if(subRouteBean==null){
                        adapter.setObj(circuitBreaker);
                    }
                    else{
                        // The matching loop has no break, so if several sub-routes share the same
                        // ch, the last one wins.
                        List<SubRouteBean> subRouteBeans = new ArrayList<>(circuitBreaker.getSubRouteBeans());
                        for(SubRouteBean sub : subRouteBeans){
                            if(sub.getCh().intValue() == subRouteBean.getCh().intValue()){
                                subRouteBean = sub;
                                adapter.setObj(subRouteBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });
}
