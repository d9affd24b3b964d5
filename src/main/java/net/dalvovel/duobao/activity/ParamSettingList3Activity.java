/*
 * Shows the parameter-setting list for one circuit breaker record, or for one of its sub-routes
 * when a sub-route's ch equals the intent's channel. onCreate looks up the record in the
 * application by qrInfoId, loads the product's parameter structures from AppConfigUtils and hands
 * them to a ParamSettingListAdapter. Tapping an item opens ParamSettingItem2Activity through
 * launcher, and a result code of 1 re-fetches the record and swaps the adapter's object. While the
 * activity is started, sticky on/off EventBus messages update the online label for the first NB
 * device of the first closing plate.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.ParamSettingListAdapter;
import net.dalvovel.duobao.databinding.ActivityParamSettingList3Binding;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.util.AppConfigUtils;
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

public class ParamSettingList3Activity extends AppCompatActivity implements View.OnClickListener {


    ActivityParamSettingList3Binding binding;
    QRInfo_circuitBreaker circuitBreaker;
    Integer channel;
    ParamSettingListAdapter adapter;
    String productId;
    /**
     * Null means the device itself is shown. Otherwise it holds the matching sub-route. This
     * choice drives the name label, which parameter set is loaded, and which object the adapter
     * edits.
     */
    SubRouteBean subRouteBean;


    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                             new ActivityResultCallback<ActivityResult>() {
                                 @Override
                                 public void onActivityResult(ActivityResult result) {
                                     // Only result code 1 is handled. Any other result leaves the
                                     // adapter on its current object. The record is fetched again
                                     // by id, defaulting to 0 if the extra is absent.
                                     if (result.getResultCode() == 1) {
                                         Intent data = result.getData();
                                         circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(data.getIntExtra("qrInfoId", 0));
                                         try {
                                             if (subRouteBean == null) {
                                                 adapter.setObj(circuitBreaker);
                                             }else {
                                                 // Looks for the sub-route with the same ch in the
                                                 // refreshed record so the adapter gets the new
                                                 // instance. The loop has no break, so with duplicate
                                                 // ch values the last match wins. If none matches,
                                                 // the adapter keeps the old object.
                                                 for (SubRouteBean subRouteBean1: circuitBreaker.getSubRouteBeans()){
                                                     if(subRouteBean1.getCh().intValue() == subRouteBean.getCh().intValue()){
                                                         subRouteBean = subRouteBean1;
                                                         adapter.setObj(subRouteBean);
                                                     }
                                                 }
                                             }

                                         } catch (Exception e) {
                                             // Any failure in the lookup or in setObj is only
                                             // printed.
                                             e.printStackTrace();
                                         }
                                     }

                                 }
                             });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle intentBundle = intent.getExtras();

        productId = AppConfigUtils.getInstance(this).getProductId();

        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(intentBundle.getInt("qrInfoId", 0));
        // getInt returns 0 when the channel extra is missing.
        channel = intentBundle.getInt("channel");



        // This runs before the layout is set because the chosen sub-route decides everything
        // below. The break makes the first sub-route with an equal ch win.
        for (SubRouteBean subRouteBean1: circuitBreaker.getSubRouteBeans()){
            if(subRouteBean1.getCh().intValue() == channel.intValue()){
                 subRouteBean = subRouteBean1;
                break;
            }
        }
        super.onCreate(intentBundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_param_setting_list3);


        findViewById(R.id.iv_back).setOnClickListener(this);
        //设置title
        TextView title = findViewById(R.id.tv_title);
        title.setText(circuitBreaker.getDeviceName());

        TextView deviceName = binding.tvDeviceName;
        if(subRouteBean == null){
            deviceName.setText(getResources().getString(R.string.ownDevice));
        }else{
            // The names map is keyed by channel, then by level. The level-0 entry becomes the
            // prefix, so the label reads as the level name, a full-width colon, then the
            // sub-route's name.
            TreeMap<Integer, TreeMap<Integer, String>> subroutes =
                    AppConfigUtils.getInstance(this).getSubRouteNames(productId);
            try {
                String subRouteName_level = subroutes.get(channel).get(0);
                deviceName.setText(subRouteName_level + "：" + subRouteBean.getName());
            } catch (Exception e) {
                // A channel or level missing from the map throws here. The label then keeps its
                // layout text.
                e.printStackTrace();
            }
        }

        // This has to come after setContentView because it finds tv_onOffLine in the inflated
        // layout.
        updateOnOffStatus();

        // 绑定数据
        Map<String,String> selfChannel = AppConfigUtils.getInstance(getApplicationContext()).getSelfChannel(productId);

        // The flag is true for the device's own parameter set and false for the sub-route set.
        Map<String, LinkedTreeMap> map_struct = AppConfigUtils.getInstance(getApplicationContext()).getParamSetting(productId, subRouteBean == null ? true:false);

        // If no parameter map exists, no adapter or list is set up, so there is nothing to tap.
        if (map_struct != null){
            List<ParamConfigStruct> configStructs = new ArrayList<>();
            Map<String,String> serverIdentifyStrs = new HashMap<>();
            for(LinkedTreeMap st: map_struct.values()){
                ParamConfigStruct struct = ParamConfigStruct.PackageFromMap(st);
                configStructs.add(struct);
                // Integer.valueOf throws NumberFormatException for a non-numeric server identify.
                // Labels are keyed by the raw string, so structures that share an identify share
                // one entry.
                String str = AppConfigUtils.getInstance(getApplicationContext()).getServerIdentify(productId, Integer.valueOf(struct.getServerIdentify()));
                serverIdentifyStrs.put(struct.getServerIdentify(), str);
            }


            adapter = new ParamSettingListAdapter(selfChannel, ((JtdlApplication)getApplication()).mMainActivity.getServiceInfoList(),
                    configStructs, serverIdentifyStrs,
                    subRouteBean == null ? circuitBreaker : subRouteBean, new ParamSettingListAdapter.Listener() {
                @Override
                public void onItemCLick(ParamConfigStruct struct) {
                    // The item screen receives the product, the channel, the record id and the
                    // chosen structure. On return, this record id is used to reload the record.
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    bundle.putInt("channel", channel);
                    bundle.putInt("qrInfoId",circuitBreaker.getId());
                    bundle.putSerializable("configStruct", struct);
                    Intent intent = new Intent(ParamSettingList3Activity.this, ParamSettingItem2Activity.class);
                    intent.putExtras(bundle);
                    launcher.launch(intent);
                }
            });


            RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

        }




    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check stops a second register call for the same subscriber, which EventBus rejects.
        // Because the subscriber is sticky, the last posted on/off message is delivered right
        // after registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Unregistering here limits updates to the time the activity is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Returns the key of the first entry whose value equals ch, or null if none does. The value is
     * unboxed, so a null ch throws.
     */
    private String getNameByCh(Map<String, Integer> subRouteNames, Integer ch) {
        for (Map.Entry<String, Integer> entry : subRouteNames.entrySet()) {
            if (entry.getValue() == ch.intValue()) {
                return entry.getKey();
            }
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDeviceOnOffEvent(NBDeviceOnOffMsg slaveEvent) {

        // The local productId shadows the field. It is the device's numeric product id as a
        // string, compared to the message's product id.
        DeviceUpDownMsg upDownMsg = new Gson().fromJson(slaveEvent.getTojson(), DeviceUpDownMsg.class);
        NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
        String productId = String.valueOf(nbDevice.getProductId());
        String deviceId = nbDevice.getDeviceId();
        if(productId.equals(upDownMsg.getProductId()) && deviceId.equals(upDownMsg.getDeviceId())){
            // Only an event type equal to Integer 1 marks the device online. Every other value
            // marks it offline. The device object is changed in place on the shared record.
            if(upDownMsg.getEventType().equals(1)){
                nbDevice.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
            } else{
                nbDevice.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
            }

            updateOnOffStatus();
        }
    }


    private void updateOnOffStatus(){
        TextView tvOnOff = findViewById(R.id.tv_onOffLine);
        NBDevice nbDevice = circuitBreaker.getClosingPlateList().get(0).getNbDeviceList().get(0);
        // There are three states. A null net status shows the inactive label in red, a status of 1
        // shows online in green, and any other status shows offline in grey.
        if(nbDevice.getNetStatus() == null){
            tvOnOff.setText("（未激活）");
            tvOnOff.setTextColor(Color.parseColor("#DC143C"));
        } else {
            if(nbDevice.getNetStatus().equals(1)){
                tvOnOff.setText("（在线）");
                tvOnOff.setTextColor(Color.parseColor("#32CD32"));
            }else{
                tvOnOff.setText("（离线）");
                tvOnOff.setTextColor(Color.parseColor("#778899"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is wired to this listener, and it closes the screen.
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }
}
