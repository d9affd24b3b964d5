/*
 * Shows a device's settings menu with a parameter-setting entry and a function-option entry,
 * taking the product id and the device record (looked up in the application by qrInfoId) from the
 * launching intent. Each entry first checks the product's self-channel config from AppConfigUtils.
 * When that config names a channel ("ch"), a dialog lets the user pick either the device itself or
 * a sub-device. The device itself opens ParamSettingList4Activity or FunctionSetting3Activity for
 * the first configured channel, and a sub-device opens DeviceSetting_sub2Activity. Without a
 * configured channel, DeviceSetting_sub2Activity opens directly. One bundle built per tap carries
 * productId and qrInfoId to whichever screen is chosen.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.BaseDialogFragment;
import net.dalvovel.customdialog.custom1.dialog.CustomDialog;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.subRoute.SubRouteActivity;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.picker_view.Utils;

public class DeviceSetting2Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Self-channel config for productId; onClick reads its "ch" string (pipe-separated, whose
     * first part is the channel used) and its "edit" flag.
     */
    Map selfChannel;
    String productId;
    QRInfo_circuitBreaker circuitBreaker;
    /**
     * Product id string compared with productId to single out the NB smart breaker; the beta
     * variant is chosen when the package name contains "beta".
     */
    String smartBreakNB;
    /**
     * Function names for the device itself, sent as JSON under "functionItems" to
     * FunctionSetting3Activity.
     */
    List<String> OWN_DeviceFunctionArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so productId and circuitBreaker are set before
        // the layout is filled; the title lookup below depends on circuitBreaker having been
        // found.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productId = extras.getString("productId");
            circuitBreaker = ((JtdlApplication)getApplication()).getQrInfoById(extras.getInt("qrInfoId",0));
            selfChannel = AppConfigUtils.getInstance(getApplicationContext()).getSelfChannel(productId);

        }
        if(getApplicationInfo().packageName.contains("beta")){
            smartBreakNB = getString(R.string.智能断路器NB_beta);
        }else {
            smartBreakNB = getString(R.string.智能断路器NB);
        }

        super.onCreate(extras);
        setContentView(R.layout.activity_device_setting_2);
        OWN_DeviceFunctionArray = Utils.getDeviceFunction_self(this, productId);
        ((TextView)findViewById(R.id.tv_title)).setText(circuitBreaker.getDeviceName());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_param_set).setOnClickListener(this);
        findViewById(R.id.tv_function_option).setOnClickListener(this);
        findViewById(R.id.tv_sub_route).setOnClickListener(this);
        // The sub-route row gets a listener but is hidden, so its branch in onClick runs only if
        // the row is made visible again.
        findViewById(R.id.tv_sub_route).setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }else if(v.getId()==R.id.tv_sub_route){
            startActivity(new Intent(this, SubRouteActivity.class));
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("productId",productId);
            bundle.putInt("qrInfoId",circuitBreaker.getId());
            // This title is used only as the dialog fragment's tag; the title passed on in the
            // bundle comes from string resources, because DeviceSetting_sub2Activity matches it
            // against those resources.
            String title = "";
            if(v.getId()==R.id.tv_param_set){
                title = "参数设置";
            }else if(v.getId()==R.id.tv_function_option){
                title = "功能选项";
            }
            String channelConfig = (String) selfChannel.get("ch");
            // A non-empty "ch" value means the device has its own channel, so the user chooses
            // between the device and its sub-devices; otherwise only the sub-device channel list
            // is offered and it opens directly.
            if(channelConfig != null&& !channelConfig.isEmpty() ){
                CustomDialog.newInstance(0,6,Gravity.TOP,true,new ActionListenerAdapter(){
                    @Override
                    public void onOwnDeviceItemClick(BaseDialogFragment dialog) {
                        super.onOwnDeviceItemClick(dialog);
                        Boolean edit = (Boolean) selfChannel.get("edit");
                        // Live data is checked only when the config marks the channel as editable:
                        // if none of the N, A, B or C phase flags is true (null counts as false),
                        // the toast is shown and nothing opens.
                        if(edit != null && edit){
                            RealData_rcd realDataByQrInfoId = ((JtdlApplication) getApplication()).getRealDataByQrInfoId(circuitBreaker.getId());
                            if((realDataByQrInfoId.getPhaseExist_n()==null||!realDataByQrInfoId.getPhaseExist_n())&&
                                    (realDataByQrInfoId.getPhaseExist_a()==null||!realDataByQrInfoId.getPhaseExist_a())&&
                                    (realDataByQrInfoId.getPhaseExist_b()==null||!realDataByQrInfoId.getPhaseExist_b())&&
                                    (realDataByQrInfoId.getPhaseExist_c()==null||!realDataByQrInfoId.getPhaseExist_c())){
                                Toast.makeText(DeviceSetting2Activity.this,"总进线通道未空",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The first pipe-separated part of "ch" is the channel, so "2|5" gives 2;
                        // a non-numeric first part makes Integer.valueOf throw
                        // NumberFormatException.
                        Integer channel = Integer.valueOf(channelConfig.split("[|]")[0]);
                        Intent intent = null;
                        switch (v.getId()){
                            case R.id.tv_param_set:
                                // For the NB smart breaker only the toast is added and the bundle
                                // gets no channel; ParamSettingList4Activity is started in either
                                // case.
                                if(smartBreakNB.equals(productId)){
                                    Toast.makeText(DeviceSetting2Activity.this,"开发中，敬请期待！",Toast.LENGTH_SHORT).show();
                                }else{
                                    bundle.putInt("channel",channel);
                                }
                                intent = new Intent(DeviceSetting2Activity.this, ParamSettingList4Activity.class);
                                break;
                            case R.id.tv_function_option:
                                intent = new Intent(DeviceSetting2Activity.this, FunctionSetting3Activity.class);
                                bundle.putInt("channel",channel);
                                bundle.putString("functionItems",new Gson().toJson(OWN_DeviceFunctionArray));
                                break;
                            default:
                                intent = null;
                        }
                        if(intent!=null){
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    // The bundle is captured from the enclosing tap and shared by both callbacks,
                    // so the title added here sits beside productId and qrInfoId, and it decides
                    // which settings screen the channel list leads to.
                    @Override
                    public void onSubDeviceChannelClick(BaseDialogFragment dialog) {
                        super.onSubDeviceChannelClick(dialog);
                        Intent intent = null;
                        switch (v.getId()){
                            case R.id.tv_param_set:
                                bundle.putString("title",getResources().getString(R.string.PARAM_SETTING));
                                break;
                            case R.id.tv_function_option:
                                bundle.putString("title",getResources().getString(R.string.FUNCTION_OPTION));
                                break;
                        }
                        intent = new Intent(DeviceSetting2Activity.this, DeviceSetting_sub2Activity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }).show(getSupportFragmentManager(),title);
            }else{
                Intent intent = null;
                switch (v.getId()){
                    case R.id.tv_param_set:
                        bundle.putString("title",getResources().getString(R.string.PARAM_SETTING));
                        break;
                    case R.id.tv_function_option:
                        bundle.putString("title",getResources().getString(R.string.FUNCTION_OPTION));
                        break;
                }
                intent = new Intent(DeviceSetting2Activity.this, DeviceSetting_sub2Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }

    }
}
