/*
 * Lists a device's sub-route channels for the user to pick, then opens the parameter or function
 * screen for the chosen channel. The launching intent's "title" decides which screen opens: it is
 * compared with the PARAM_SETTING and FUNCTION_OPTION resource strings, so callers must pass one
 * of those exact strings. Channels come from the device record held by the application. They are
 * filtered by the product's route-channel config (N-phase visibility and a base channel) before
 * reaching DeviceSubListSettingAdapter.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.DeviceSubListSettingAdapter;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.picker_view.Utils;

/**
 * 提供给用户选择通道的页面
 */
public class DeviceSetting_sub2Activity extends AppCompatActivity implements View.OnClickListener {
    QRInfo_circuitBreaker circuitBreaker;
    String productId;
    DeviceSubListSettingAdapter adapter;

    /**
     * Chosen by the caller from resources; any other value makes item taps open nothing.
     */
    String title;
    /**
     * Function names for sub-device channels, sent as JSON with each tap.
     */
    List<String> SUB_DeviceFunctionArray;


    RecyclerView recyclerView;
    String serviceInfoListStr;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are required here: productId, qrInfoId and title all come from them, and the
        // device record is looked up in the application by qrInfoId, with 0 used when the id is
        // absent.
        Bundle extras = getIntent().getExtras();
        productId = extras.getString("productId");
        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(extras.getInt("qrInfoId", 0));
        serviceInfoListStr = extras.getString("serviceInfoList");
        title = extras.getString("title");
        super.onCreate(extras);
        AppConfigUtils.getInstance(this).getSelfChannel(productId);
        Map routeChannel = AppConfigUtils.getInstance(this).getRouteChannel(productId);

            SUB_DeviceFunctionArray = Utils.getDeviceFunction_sub(this, productId);
            setContentView(R.layout.activity_device_setting_sub2);
            ((TextView)findViewById(R.id.tv_title)).setText(title);
            ((TextView)findViewById(R.id.tv_deviceName)).setText(circuitBreaker.getDeviceName());
            findViewById(R.id.iv_back).setOnClickListener(this);

            adapter = new DeviceSubListSettingAdapter();

            // 过滤掉不显示的N相通道及基准通道之前的通道
            Boolean showN = (Boolean) routeChannel.get("showN");
            // A HashSet keeps no insertion order and drops beans that are equal under equals, so
            // the adapter receives the channels without the device list's order.
            Set<SubRouteBean> subRouteBeans = new HashSet();
            String base_ch = (String) routeChannel.get("base_ch");
            for (SubRouteBean subRouteBean : circuitBreaker.getSubRouteBeans()) {
                // A channel is skipped if it is an N-phase channel and showN is not true, or if
                // base_ch is set and greater than its number; with base_ch "3", channels 1 and 2
                // are dropped and 3 onward stay. A non-numeric base_ch makes Integer.valueOf
                // throw.
                if((subRouteBean.getB_nPhase()!=null&&subRouteBean.getB_nPhase()&&(showN==null||!showN))||(base_ch!=null&&Integer.valueOf(base_ch) > subRouteBean.getCh())){
                    continue;
                }
                subRouteBeans.add(subRouteBean);
            }
            adapter.setSubRouteBeanList(subRouteBeans);
            adapter.setListener(new DeviceSubListSettingAdapter.ItemListener() {
                @Override
                public void onClick(SubRouteBean subRouteBean) {
                    // Each tap builds a fresh bundle, so nothing carries over between selected
                    // channels.
                    Bundle bundle = new Bundle();
                    bundle.putString("productId",productId);
                    bundle.putInt("qrInfoId",circuitBreaker.getId());
                    bundle.putInt("channel",subRouteBean.getCh());
                    bundle.putString("functionItems",new Gson().toJson(SUB_DeviceFunctionArray));

                    Intent intent = null;
                    // Routing matches on the title text, so it follows whatever the current
                    // resource strings are.
                    if(getResources().getString(R.string.PARAM_SETTING).equals(title)){
                        intent = new Intent(DeviceSetting_sub2Activity.this, ParamSettingList3Activity.class);
                    }else if(getResources().getString(R.string.FUNCTION_OPTION).equals(title)){
                        intent = new Intent(DeviceSetting_sub2Activity.this, FunctionSetting2Activity.class);
                    }
                    if(intent!=null){
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }


                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

            // The tip is hidden whenever the device has any sub-routes, even if every one was
            // filtered out above, which leaves an empty list with no tip.
            if(circuitBreaker.getSubRouteBeans()!=null && circuitBreaker.getSubRouteBeans().size()>0){
                findViewById(R.id.tv_tip).setVisibility(View.GONE);
            }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.iv_back){
            finish();
        }

    }

    /**
     * 返回包含该通道的第一个分组，没有则返回null
     */
    @Nullable
    private GroupBean getGroupBeanByChannelId(Integer channelId) {
        // Ids are compared by intValue because == on two Integer objects would compare identity;
        // groups and their channels are searched in list order.
        for (GroupBean groupBean : circuitBreaker.getGroupBeans()) {
            for (ChannelBean channelBean : groupBean.getChannels()) {
                if(channelBean.getId().intValue()==channelId.intValue()){
                    return groupBean;
                }
            }
        }
        return null;
    }


}
