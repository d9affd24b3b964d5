/*
 * Shows the details of one sent platform command: device, IMEI, status, send and finish times, and
 * the sent and returned payloads. onCreate reads a DeviceInfo and a CommandInfo from the intent
 * extras, loads the issue and response service lists through AepUtils, and parses each JSON
 * payload with Gson to find a matching service. initView must run after that matching, because it
 * renders each payload either as one PropertyDetailView per property of the matched service or,
 * when nothing matched, as the raw text. The back icon finishes the activity.
 */
package net.dalvovel.duobao.activity.NB;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.view.customer.PropertiesView;
import net.dalvovel.duobao.view.customer.PropertyDetailView;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

public class CommandDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private DeviceInfo deviceInfo;
    private CommandInfo commandInfo;

    private ImageView iv_back;

    private TextView tv_title;
    private TextView tv_imei;
    private TextView tv_command_status;
    private TextView tv_snd_time;
    private TextView tv_status_update_time;
    private PropertiesView ll_snd_command_content;
    private PropertiesView ll_rcv_command_content;

    /**
     * Services matched to the sent payload and to the response; each stays null when its payload
     * is absent, fails to parse or matches nothing, which switches initView to raw text.
     */
    private ServiceInfo serviceReq;
    private ServiceInfo serviceRsp;
    /**
     * Turns the command's epoch-millisecond times into local date-time text for the two time
     * fields.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private AepUtils aepUtils;
    /**
     * Candidate services for matching the sent command and the response, fetched once in onCreate.
     */
    private List<ServiceInfo> mCommandIssureServices;
    private List<ServiceInfo> mCommandIssureRspServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_detail);
        // The extras must carry both objects under these keys; a missing bundle or command object
        // fails with a null pointer error before any view is bound.
        Bundle bundle = this.getIntent().getExtras();
        deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
        commandInfo = (CommandInfo) bundle.getSerializable("commandInfo");
        if (commandInfo.getCommand() != null) {
            System.out.println("指令内容：" + commandInfo.getCommand());
        }
        if (commandInfo.getResultMessage() != null) {
            System.out.println("返回内容：" + commandInfo.getResultMessage());
        }
        String appName = getString(R.string.智能低压监测终端);
        // Builds whose package name contains beta pass the beta string resource as the app name
        // given to AepUtils.
        if (getApplicationInfo().packageName.contains("beta")) {
            appName = getString(R.string.智能低压监测终端_beta);
        }
        aepUtils = AepUtils.newInstance(this.getApplication(), appName);
        mCommandIssureServices = aepUtils.getCommandIssueList();
        mCommandIssureRspServices = aepUtils.getCommandIssueRspList();

        // Match the sent command and its response to the known services by their properties
        if (commandInfo.getCommand() != null) {
            // Parse or match failures, including a payload that is not a String, are swallowed and
            // leave serviceReq null, so the page falls back to the raw command text.
            try {
                Gson gson = new Gson();
                Map map = gson.fromJson((String) commandInfo.getCommand(), Map.class);
                serviceReq = Tools.getServiceByProperties(
                        mCommandIssureServices,
                        map
                );
            } catch (Exception e) {

            }
        }
        if (commandInfo.getResultMessage() != null) {
            // Response matching mirrors the sent side against the response service list; failures
            // leave serviceRsp null.
            try {
                Gson gson = new Gson();
                Map map = gson.fromJson((String) commandInfo.getResultMessage(), Map.class);
                serviceRsp = Tools.getServiceByProperties(
                        mCommandIssureRspServices,
                        map
                );
            } catch (Exception e) {

            }
        }
        // Views are bound only now because initView branches on serviceReq and serviceRsp set
        // above.
        initView();

        if (serviceReq != null) {
            // With a match the title joins device name, service type name and service name with
            // arrows; without one it is the device name alone.
            tv_title.setText(deviceInfo.getDeviceName() + "->" + EnumServiceType.getNameByType(serviceReq.getServiceType()) + "->" + serviceReq.getServiceName());
        } else {
            tv_title.setText(deviceInfo.getDeviceName());
        }
        tv_imei.setText(commandInfo.getImei());
        tv_command_status.setText(commandInfo.getCommandStatus());

        // Both times are read as epoch milliseconds; the send time is formatted unconditionally.
        tv_snd_time.setText(sdf.format(new Date(commandInfo.getCreateTime())));
        // With no finish time the update field keeps its layout text and only a console line is
        // written.
        if(commandInfo.getFinishTime() != null){
            tv_status_update_time.setText(sdf.format(new Date(commandInfo.getFinishTime())));
        }else{
            System.out.println("AAAAAAAAAAAA finishTime is null....................");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);

        tv_imei = findViewById(R.id.tv_imei);
        tv_command_status = findViewById(R.id.tv_command_status);
        tv_snd_time = findViewById(R.id.tv_snd_time);
        tv_status_update_time = findViewById(R.id.tv_status_update_time);

        ll_snd_command_content = findViewById(R.id.ll_snd_command_content);
        // A null command adds nothing, leaving the sent-content container empty.
        if (commandInfo.getCommand() != null) {
            if (serviceReq != null) {
                Gson gson = new Gson();
                // The payload is parsed again here because onCreate kept only the matched service,
                // not the map.
                Map map = gson.fromJson((String) commandInfo.getCommand(), Map.class);
                // One PropertyDetailView is added per property of the matched service, each
                // receiving the same whole parsed map.
                for (PropertyInfo pi : serviceReq.getProperties()) {
                    PropertyDetailView pdv = new PropertyDetailView(this, pi, map);
                    ll_snd_command_content.addView(pdv);
                }
            } else {
                // No matching service: show the raw command text
                TextView textView = new TextView(this);
                textView.setText(commandInfo.getCommand().toString());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                ll_snd_command_content.addView(textView);
            }
        }

        ll_rcv_command_content = findViewById(R.id.ll_rcv_command_content);
        // The response side mirrors the sent side, using serviceRsp and the result message.
        if (commandInfo.getResultMessage() != null) {
            if (serviceRsp != null) {
                Gson gson = new Gson();
                Map map = gson.fromJson((String) commandInfo.getResultMessage(), Map.class);
                for (PropertyInfo pi : serviceRsp.getProperties()) {
                    PropertyDetailView pdv = new PropertyDetailView(this, pi, map);
                    ll_rcv_command_content.addView(pdv);
                }
            } else {
                TextView textView = new TextView(this);
                textView.setText(commandInfo.getResultMessage().toString());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                ll_rcv_command_content.addView(textView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and it closes the page.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
