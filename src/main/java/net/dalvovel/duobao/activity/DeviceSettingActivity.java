/*
 * Shows a device's settings menu in the same way as DeviceSetting2Activity, but its extras also
 * carry a serialized data-report list plus property and service-info JSON strings, which it keeps
 * and passes along. Tapping parameter setting or function option always opens a dialog. Choosing
 * the device itself uses fixed channel 1 and opens ParamSettingListActivity or
 * FunctionSettingActivity. Choosing a sub-device opens DeviceSetting_subActivity with a title
 * taken from resources. Parameter setting for the device itself requires the serviceInfoList extra
 * to be present.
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
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.BaseDialogFragment;
import net.dalvovel.customdialog.custom1.dialog.CustomDialog;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.subRoute.SubRouteActivity;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;
import net.dalvovel.picker_view.Utils;

public class DeviceSettingActivity extends AppCompatActivity implements View.OnClickListener {
    String productId;
    QRInfo_circuitBreaker circuitBreaker;
    String smartBreakNB;
    List<String> OWN_DeviceFunctionArray;
    /**
     * Data reports rebuilt from the "dataReportList" extra; the field stays null when that extra
     * is the literal text "null".
     */
    List<DataReport> dataReportList;
    /**
     * Passed through unchanged to every settings screen opened from here.
     */
    String propertyListListStr;
    /**
     * Gates the device's own parameter settings: while null, that entry only asks the user to
     * wait.
     */
    String serviceInfoListStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productId = extras.getString("productId");
            circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(extras.getInt("qrInfoId", 0));
            String dataReportList_str = extras.getString("dataReportList");
            // Gson serializes a null list as the text "null", so that value is skipped and
            // dataReportList stays null.
            if (!"null".equals(dataReportList_str)) {
                // Parsing against the raw List type yields LinkedTreeMap entries, so each one is
                // written back to JSON and parsed again as a DataReport; a list of two reports
                // becomes two typed DataReport objects in the same order.
                List<LinkedTreeMap> maps = new Gson().fromJson(dataReportList_str, List.class);
                this.dataReportList = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : maps) {
                    DataReport dataReport = new Gson().fromJson(new Gson().toJson(linkedTreeMap), DataReport.class);
                    this.dataReportList.add(dataReport);
                }

            }

            propertyListListStr = extras.getString("propertyListList");
            serviceInfoListStr = extras.getString("serviceInfoList");

        }
        if (getApplicationInfo().packageName.contains("beta")) {
            smartBreakNB = getString(R.string.智能断路器NB_beta);
        } else {
            smartBreakNB = getString(R.string.智能断路器NB);
        }
        super.onCreate(extras);
        setContentView(R.layout.activity_device_setting);
        OWN_DeviceFunctionArray = Utils.getDeviceFunction_self(this, productId);
        ((TextView) findViewById(R.id.tv_title)).setText(circuitBreaker.getDeviceName());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_param_set).setOnClickListener(this);
        findViewById(R.id.tv_function_option).setOnClickListener(this);
        findViewById(R.id.tv_sub_route).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_sub_route) {
            startActivity(new Intent(this, SubRouteActivity.class));
        } else {
            // Built once per tap and captured by both dialog callbacks, so the extras put here
            // reach whichever screen the dialog opens.
            Bundle bundle = new Bundle();
            bundle.putString("productId", productId);
            bundle.putInt("qrInfoId", circuitBreaker.getId());
            bundle.putString("propertyListList", propertyListListStr);
            bundle.putString("serviceInfoList", serviceInfoListStr);
            // Used only as the dialog's fragment tag; the title sent to DeviceSetting_subActivity
            // comes from string resources.
            String title = "";
            if (v.getId() == R.id.tv_param_set) {
                title = "参数设置";
            } else if (v.getId() == R.id.tv_function_option) {
                title = "功能选项";
            }
            CustomDialog.newInstance(0, 6, Gravity.TOP, true, new ActionListenerAdapter() {
                @Override
                public void onOwnDeviceItemClick(BaseDialogFragment dialog) {
                    super.onOwnDeviceItemClick(dialog);
                    // The device itself is always treated as channel 1 here, whereas
                    // DeviceSetting2Activity reads the channel from config.
                    Integer channel = 1;
                    Intent intent = null;
                    switch (v.getId()) {
                        case R.id.tv_param_set:
                            if (smartBreakNB.equals(productId)) {
                                Toast.makeText(DeviceSettingActivity.this, "开发中，敬请期待！", Toast.LENGTH_SHORT).show();
                            } else {
                                // Without service info the parameter list is not opened; the user
                                // sees a wait message and the callback returns before any intent
                                // is built.
                                if (serviceInfoListStr == null) {
                                    Toast.makeText(DeviceSettingActivity.this, "请稍等", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                bundle.putInt("channel", channel);
                                // The data reports are sent on as JSON again; a null list goes out
                                // as the text "null".
                                bundle.putString("dataReportList", new Gson().toJson(dataReportList));

                            }
                            intent = new Intent(DeviceSettingActivity.this, ParamSettingListActivity.class);
                            break;
                        case R.id.tv_function_option:
                            intent = new Intent(DeviceSettingActivity.this, FunctionSettingActivity.class);
                            bundle.putInt("channel", channel);
                            bundle.putString("functionItems", new Gson().toJson(OWN_DeviceFunctionArray));
                            break;
                        default:
                            intent = null;
                    }
                    if (intent != null) {
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }

                @Override
                public void onSubDeviceChannelClick(BaseDialogFragment dialog) {
                    super.onSubDeviceChannelClick(dialog);
                    Intent intent = null;
                    switch (v.getId()) {
                        case R.id.tv_param_set:
                            bundle.putString("title", getResources().getString(R.string.PARAM_SETTING));
                            break;
                        case R.id.tv_function_option:
                            bundle.putString("title", getResources().getString(R.string.FUNCTION_OPTION));
                            break;
                    }
                    intent = new Intent(DeviceSettingActivity.this, DeviceSetting_subActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }).show(getSupportFragmentManager(), title);

        }

    }
}
