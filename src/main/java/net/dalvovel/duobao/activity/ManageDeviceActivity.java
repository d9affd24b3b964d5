/*
 * Offers test actions that bind or unbind one device to a household and to a device group, and
 * query that device's group, using ids fixed inside onClick. Each button sends one presenter
 * request, and the reply comes back through the matching response override, which logs it and, for
 * most, shows a toast. The product id from the intent extras is stored before the base onCreate
 * runs and is used only by the group query. The group bind and unbind bodies carry a separate
 * fixed numeric product id.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityManageDeviceBinding;
import net.dalvovel.nb.bean.aep.group.GetGroupDetailByDeviceIdRspResult;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class ManageDeviceActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    ActivityManageDeviceBinding binding;
    /**
     * Read from the "productId" extra in onCreate; inside onClick a local Long of the same name
     * hides it, so only this.productId reaches the field there.
     */
    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = this.getIntent().getExtras();
        // Stored ahead of the base onCreate call, which receives the same extras bundle.
        this.productId = bundle.getString("productId");
        super.onCreate(bundle);

        //databinding相关
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_device);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设备管理");

        binding.tvBindHousehold.setOnClickListener(this);
        binding.tvUnbindHousehold.setOnClickListener(this);
        binding.tvBindGroup.setOnClickListener(this);
        binding.tvUnbindGroup.setOnClickListener(this);
        binding.tvDeviceGroupInfo.setOnClickListener(this);

    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        // The product id here comes from the caller, not from the field, and the user id comes
        // from the application object.
        return new HttpPresenter(this, productId, ((JtdlApplication) this.getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        //家庭ID
        Integer householdId = 79;
        //设备分组ID
        Integer deviceGroupId = 23097;
        //产品ID
        Long productId = 15207899L;
        //设备ID
        String devEUI_kzj = "d02494c794454b329d2553e226c7859e";
        // Every case uses the fixed ids declared above, so each action targets the same household,
        // group and device.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            /*****************************设备管理****************************************/

            case R.id.tv_bindHousehold://绑定家庭
                presenter.bindHousehold(householdId, 8);
                break;
            case R.id.tv_UnbindHousehold://解绑家庭
                presenter.unbindHousehold(householdId);
                break;
            case R.id.tv_bindGroup://绑定设备分组
                // The bind and unbind bodies differ only in the flag value; each gets a fresh
                // one-element device list holding devEUI_kzj.
                UpdateDeviceGroupRelationReqBody bodyBind = new UpdateDeviceGroupRelationReqBody();
                bodyBind.setProductId(productId);
                bodyBind.setDeviceGroupId(deviceGroupId);
                ArrayList<String> deviceListBind = new ArrayList<String>();
                deviceListBind.add(devEUI_kzj);
                bodyBind.setDeviceList(deviceListBind);
                bodyBind.setFlag(0);//绑定
                presenter.updateDeviceGroupRelation(bodyBind);
                break;
            case R.id.tv_unbindGroup://解绑设备分组
                UpdateDeviceGroupRelationReqBody bodyUnbind = new UpdateDeviceGroupRelationReqBody();
                bodyUnbind.setProductId(productId);
                bodyUnbind.setDeviceGroupId(deviceGroupId);
                ArrayList<String> deviceListUnbind = new ArrayList<String>();
                deviceListUnbind.add(devEUI_kzj);
                bodyUnbind.setDeviceList(deviceListUnbind);
                bodyUnbind.setFlag(1);//解绑
                presenter.updateDeviceGroupRelation(bodyUnbind);
                break;
            case R.id.tv_deviceGroupInfo://查询设备分组
                // Passes the String product id taken from the intent, not the local Long 15207899
                // that the group bodies carry.
                presenter.getGroupDetailByDeviceId(this.productId, devEUI_kzj);
                break;

        }
    }

    /***************************设备管理**************************************/

    @Override
    public void rspBindHousehold(Object object) {
        super.rspBindHousehold(object);
        ((QRInfo_circuitBreakerRspResult) object).getResult();
        System.out.println("绑定家庭：" + object.toString());
    }

    @Override
    public void rspUnbindHousehold(Object object) {
        super.rspUnbindHousehold(object);
        // The cast means a reply of any other type throws ClassCastException before the toast is
        // shown.
        QRInfo_circuitBreakerRspResult rspResult = (QRInfo_circuitBreakerRspResult) object;
        // The toast text is the device name from the reply's result, wrapped in corner brackets,
        // and it uses the long display duration.
        Toast.makeText(this, "「" + rspResult.getResult().getDeviceName() + "」设备解绑家庭", Toast.LENGTH_LONG).show();
        System.out.println("解绑家庭：" + object.toString());
    }

    @Override
    public void bindDeviceGroupRelationRsp(Object object) {
        super.bindDeviceGroupRelationRsp(object);
        // Shown for every reply that reaches this callback; unlike the group query reply, no
        // result code is checked here.
        Toast.makeText(this, "绑定分组成功", Toast.LENGTH_SHORT).show();
        System.out.println("绑定分组成功：" + object.toString());
    }

    @Override
    public void unbindDeviceGroupRelationRsp(Object object) {
        super.unbindDeviceGroupRelationRsp(object);
        // As with binding, the success toast does not depend on any field of the reply.
        Toast.makeText(this, "解绑分组成功", Toast.LENGTH_SHORT).show();
        System.out.println("解绑分组成功：" + object.toString());
    }

    @Override
    public void getGroupDetailByDeviceIdRsp(Object object) {
        super.getGroupDetailByDeviceIdRsp(object);
        GetGroupDetailByDeviceIdRspResult rspResult = (GetGroupDetailByDeviceIdRspResult) object;
        // Checking for null first sends a missing reply to the failure log instead of throwing;
        // success also needs code 0.
        if (rspResult != null && rspResult.getCode() == 0) {
            System.out.println("设备所属分组信息：" + rspResult.getResult().toString());
            // The toast shows only the group name, while the log above prints the whole result
            // object.
            Toast.makeText(this, "设备所属分组：" + rspResult.getResult().getDeviceGroupName(), Toast.LENGTH_SHORT).show();
        } else {
            // For a null reply the log shows the text null; otherwise it shows the code and
            // message joined by a comma.
            System.out.println("设备所属分组信息查询失败：" + (rspResult != null ? (rspResult.getCode() + ", " + rspResult.getMsg()) : "null"));
        }
    }

}
