/*
 * Shows the details of one event, which arrives in the intent under "eventReport" as either an
 * EventReport or a Record_EventReport_rcd. Before super.onCreate it writes the event's product id
 * into the same bundle and reads userId. createPresenter stores the product id it receives and
 * builds an EventPresenter with that userId. An EventReport gets a layout that shows its handled
 * state and handler. A record gets a layout whose type label comes from its JSON content and whose
 * text uses the sub-route matching its channel. Leaving by either back path returns the shown
 * object with result code 1.
 */
package net.dalvovel.duobao.activity.NB;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.databinding.ActivityEventReportDetail3Binding;
import net.dalvovel.duobao.databinding.ActivityEventReportDetailBinding;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.EventHandlerListener;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.event.EventReport;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Role;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.EventPresenter;
import net.dalvovel.nb.view.IEventReportView;

import okhttp3.Call;
import okhttp3.Response;

public class EventReportDetailActivity extends BaseActivity implements IEventReportView, View.OnClickListener{

    DatabaseUtils databaseUtils;
    EventReport eventReport;
    Record_EventReport_rcd eventReport_rcd;
    SubRouteBean subRouteBean;
    ActivityEventReportDetailBinding binding;
    ActivityEventReportDetail3Binding binding3;
    Integer userId;
    String productId;

    /**
     * Channel settings from AppConfigUtils for the record's product; they are set only when the
     * record's content has a "ch" value, and stay null otherwise.
     */
    Map selfChannel,routeChannel;

    DataCollect dataCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The intent's extras bundle is changed here and passed to super.onCreate in place of
        // savedInstanceState.
        Bundle bundle = getIntent().getExtras();
        Serializable serializable = bundle.getSerializable("eventReport");
         dataCollect = DataCollect.getInstance();

        if(serializable instanceof EventReport){
            eventReport = (EventReport) serializable;
            bundle.putString("productId",eventReport.getProductId());
        }else  if (serializable instanceof Record_EventReport_rcd){
            eventReport_rcd = (Record_EventReport_rcd) serializable;

            ///*************根据通道获取回路信息************///
            Map eventMap = new Gson().fromJson(eventReport_rcd.getEventContentMap(),Map.class);
            if (eventMap.get("ch") != null ){
                int ch = Double.valueOf(Math.round((double) eventMap.get("ch"))).intValue();

                selfChannel = AppConfigUtils.getInstance(this).getSelfChannel(eventReport_rcd.getProductId());
                routeChannel = AppConfigUtils.getInstance(this).getRouteChannel(eventReport_rcd.getProductId());
                //通道不是设备自身的通道
                List<String> selfChList = Arrays.asList(((String) selfChannel.get("ch")).split("[|]"));
                if (!selfChList.contains(ch+"")){
                    QRInfo_circuitBreaker qrInfo_cb = ((JtdlApplication)getApplication()).getQrInfoByDeviceId(eventReport_rcd.getDeviceId());
                    if (qrInfo_cb != null){
                        // The sub-routes are iterated over a copy, and the first one whose channel
                        // matches wins.
                        List<SubRouteBean> subRouteBeans = new ArrayList<>(qrInfo_cb.getSubRouteBeans());
                        for (SubRouteBean bean: subRouteBeans){
                            if (bean.getCh().intValue() == ch){
                                subRouteBean = bean;
                                break;
                            }
                        }
                    }
                }
            }
            bundle.putString("productId",eventReport_rcd.getProductId());
        }
        // Bundle.getInt returns 0 when "userId" is absent; the value is read before super.onCreate
        // and is later given to the EventPresenter.
        userId = bundle.getInt("userId");
        super.onCreate(bundle);
        databaseUtils = DatabaseUtils.newInstance(this);
        if (eventReport != null) {
            binding =  DataBindingUtil.setContentView(this, R.layout.activity_event_report_detail);
            binding.setEventReport(eventReport);

            EventHandlerListener<EventReport> eventHandlerListener = new EventHandlerListener<>(this, eventReport);
            binding.setEventHanlerListener(eventHandlerListener);

            // Only status 0 offers handling. An unhandled event shows a red "处理" button, and a
            // handled one shows the handler info, loaded by parsing getHandler as a user id. Any
            // other status hides both.
            if (eventReport.getStatus().intValue() == 0) {
                if (!eventReport.getHandleFlag()) {
                    binding.llHandleInfo.setVisibility(View.INVISIBLE);
                    binding.tvHandle.setText("处理");
                    binding.tvHandle.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    binding.llHandleInfo.setVisibility(View.VISIBLE);
                    getUserInfo(Integer.valueOf(eventReport.getHandler()));
                    binding.tvHandle.setText("已处理");
                    binding.tvHandle.setTextColor(Color.parseColor("#838383"));
                }
            } else {
                binding.llHandleInfo.setVisibility(View.INVISIBLE);
                binding.tvHandle.setVisibility(View.INVISIBLE);
            }
            TextView tv = findViewById(R.id.tv_title);
            tv.setText(eventReport.getDeviceName());
        }else  if (eventReport_rcd != null){
            binding3 =  DataBindingUtil.setContentView(this, R.layout.activity_event_report_detail_3);
            String msgType ="";
            // The type label comes from substring checks on the raw JSON text, taken in order so
            // the first match wins; the service name is the fallback.
            if(eventReport_rcd.getEventContentMap().contains("messageType")){
                msgType = "设备上下线";
            }else if(eventReport_rcd.getEventContentMap().contains("circuit_breaker_switch")){
                msgType = "分合闸状态";
            }
            else if(eventReport_rcd.getEventContentMap().contains("error_code")){//隐私保护消息
                Map Content = new Gson().fromJson(eventReport_rcd.getEventContentMap(),Map.class);
                // error_code is parsed as a Double and floored. The resulting int is autoboxed to
                // an Integer key for the privacy map lookup.
                Double error_code_d = (Double) Content.get("error_code");
                int error_code = Double.valueOf(Math.floor(error_code_d)).intValue();
                if ((dataCollect.getPrivacyMap() != null) &&(dataCollect.getPrivacyMap().containsKey(error_code))){
                    msgType = "隐私保护";
                }else{
                    msgType = eventReport_rcd.getServiceName();
                }
            }
            else {
                msgType = eventReport_rcd.getServiceName();
            }

            binding3.setEventType(msgType);
            binding3.setEventReport(eventReport_rcd);
            TextView tv = findViewById(R.id.tv_title);
            tv.setText(eventReport_rcd.getDeviceName());
            // productId here is the value createPresenter stored, and it selects the alarm
            // configuration. A channel map that is absent passes null.
            binding3.tvContent.setText(eventReport_rcd.getContent2(subRouteBean,dataCollect.getPrivacyMap(),dataCollect.alarmConfigMaps.get(productId), selfChannel==null?null:(String)selfChannel.get("ch"),routeChannel==null?null:(String)routeChannel.get("base_ch")));
        }

        // The back icon is wired only when one of the two layouts was set.
        if ((binding != null) || (binding3 != null)) {
            findViewById(R.id.iv_back).setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter(String productID) {
        productId =productID;
        return new EventPresenter(this, productID, userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // The result is set before finish so the caller receives the event object.
                setResult();
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // The hardware back key sets the same result and still falls through to the default
            // handling, which closes the activity.
            case KeyEvent.KEYCODE_BACK:
                setResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void setResult(){
        Bundle bundle = new Bundle();
        if (eventReport!= null){
            bundle.putSerializable("eventReport",eventReport);
        }else if (eventReport_rcd!= null){
            bundle.putSerializable("eventReport",eventReport_rcd);
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller always gets result code 1, with the shown object under "eventReport" in
        // either of its two types.
        this.setResult(1,intent);
    }

    @Override
    public void showEventReport(Object eventReport){

    }

    @Override
    public void rspEventReport(Object object_eventReport){
        // This assumes the EventReport layout, since it casts to EventReport and uses binding; the
        // handler shown is the current user.
        eventReport = (EventReport) object_eventReport;
        binding.llHandleInfo.setVisibility(View.VISIBLE);
        getUserInfo(userId);
        binding.tvHandle.setText("已处理");
        binding.tvHandle.setTextColor(Color.parseColor("#838383"));
    }

    /**
     * An event that is already handled is left alone; otherwise it is marked handled by the
     * current user at the current time and sent through the presenter.
     */
    public void updateEventReport(){
        if (!eventReport.getHandleFlag()) {
            eventReport.setHandleFlag(true);
            eventReport.setHandler(userId.toString());
            eventReport.setHandleTimestamp(System.currentTimeMillis());
            presenter.updateEventReport(eventReport);
        }
    }


    private void getUserInfo(Integer userId) {
        databaseUtils.FindUserById(userId, new DatabaseUtils.HttpResponseListener() {

            @Override
            public void OnSuccessResult(Call call, Response response) throws IOException {
                final Result result = databaseUtils.getResult(response);
                // Only result code 0 is treated as success, and parsing and view updates then run
                // on the UI thread.
                if (result.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
                                    .create();
                            User user = gson.fromJson(result.getResult().toString(), User.class);
                            String userName = "";
                            // The user name is shown only for a user with the role "系统管理员"; any
                            // other user is shown by telephone, as is one whose name is empty.
                            for (Role role : user.getRoles()) {
                                if ("系统管理员".equals(role.getRoleName())) {
                                    userName = user.getUserName();
                                    break;
                                }
                            }

                            if (userName.isEmpty() == true) {
                                userName = user.getTelephone();
                            }

                            binding.tvHandler.setText("处理者：" + userName);
                            // The handle time comes from eventReport, which rspEventReport
                            // replaces with the server's copy.
                            binding.tvHandleTime.setText("处理时间：" + Tools.LongTimeFormat(eventReport.getHandleTimestamp()));
                        }
                    });
                }
            }

            @Override
            public void OnFailureResult(Call call, IOException e) {

            }

        });
    }

}
