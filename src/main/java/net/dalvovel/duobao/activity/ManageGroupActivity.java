/*
 * Drives a screen of buttons that send device-group requests through the presenter and then log or
 * store the replies. onCreate wires the back view and seven buttons to onClick and asks for the
 * user's groups at once. onClick turns each button into one presenter call, and the matching Rsp
 * callbacks keep or print what comes back. Two fields carry state between calls: ownHouseholds,
 * filled by the household reply, decides where a group is created and which group is deleted, and
 * groupInfos, filled by the group reply, supplies ids for the related-device query. errProcess
 * maps failure text to a tip and re-requests the groups when the server could not be reached.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityManageGroupBinding;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.group.GroupDeviceRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfo;
import net.dalvovel.nb.bean.aep.group.GroupInfoRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.HouseHoldRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HouseHoldPresenter;

public class ManageGroupActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    ActivityManageGroupBinding binding;
    /**
     * Assigned in createPresenter and parsed with Long.valueOf at every use, so it must hold a
     * decimal number or those calls throw NumberFormatException.
     */
    String productId;

    /**
     * Replaced as a whole by each findGroupByUserIdRsp, including the retried request, and read
     * only by the related-device query.
     */
    List<GroupInfo> groupInfos;
    /**
     * Null until a household reply with code 0 arrives; a later failed reply leaves the previous
     * list in place.
     */
    List<HouseHold> ownHouseholds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the content view is set below, because Android rejects window features
        // requested after that.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_group);

        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView title = findViewById(R.id.tv_title);
        title.setText("分组管理");

        binding.tvGetHousehold.setOnClickListener(this);
        binding.tvAddGroup.setOnClickListener(this);
        binding.tvDelGroup.setOnClickListener(this);
        binding.tvDeviceRelation.setOnClickListener(this);
        binding.tvDeviceUnRelation.setOnClickListener(this);
        binding.tvQueryRelation.setOnClickListener(this);
        binding.tvQueryUnRelation.setOnClickListener(this);

        // Relies on createPresenter having already stored productId, and on the application's
        // userInfo being set, before this line runs.
        presenter.findGroupByUserId(Long.valueOf(productId), ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    protected BasePresenter createPresenter(final String productId) {
        // Stored here, before the presenter is built, so that onCreate, the click handlers and the
        // retry in errProcess can pass it on.
        this.productId = productId;
        return new HouseHoldPresenter(this, productId, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_getHousehold: {
                presenter.getAllHouseHoldsByUserId(((JtdlApplication)getApplication()).userInfo.getId());
                break;
            }
            case R.id.tv_addGroup: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    // With households loaded, the group is created under the first household with
                    // fixed name and description; with none loaded, or an empty list, it is
                    // created for the user directly.
                    presenter.createDeviceGroup2(ownHouseholds.get(0), Long.valueOf(productId), "测试部", "总共一个设备");
                } else {
                    presenter.createDeviceGroup2(((JtdlApplication)getApplication()).userInfo, Long.valueOf(productId), "个人分组", "测试个人分组");
                }
                break;
            }
            case R.id.tv_delGroup: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    // Only the first group of the first household is ever deleted; if that
                    // household has no groups, the click does nothing.
                    if (ownHouseholds.get(0).getGroups() != null && ownHouseholds.get(0).getGroups().size() > 0) {
                        presenter.deleteDeviceGroup2(Long.valueOf(productId), ownHouseholds.get(0).getGroups().get(0).getDeviceGroupId());
                    }
                } else {
                    // Without loaded households nothing is deleted; the user info is only printed.
                    System.out.println(((JtdlApplication)getApplication()).userInfo.toString());
                }
                break;
            }
            case R.id.tv_deviceRelation: {
                UpdateDeviceGroupRelationReqBody reqBody = new UpdateDeviceGroupRelationReqBody();
                // All request fields are fixed constants rather than taken from productId or the
                // loaded groups; this case and the next differ only in the flag, 0 here and 1
                // there.
                reqBody.setProductId(15207899L);
                reqBody.setDeviceGroupId(22252);
                ArrayList<String> deviceList = new ArrayList<>();
                deviceList.add("af65c390775c4329a2677f54e14e43a7");
                reqBody.setDeviceList(deviceList);
                reqBody.setFlag(0);
                presenter.updateDeviceGroupRelation(reqBody);
                break;
            }
            case R.id.tv_deviceUnRelation: {
                UpdateDeviceGroupRelationReqBody reqBody = new UpdateDeviceGroupRelationReqBody();
                reqBody.setProductId(15207899L);
                reqBody.setDeviceGroupId(22252);
                ArrayList<String> deviceList = new ArrayList<>();
                deviceList.add("af65c390775c4329a2677f54e14e43a7");
                reqBody.setDeviceList(deviceList);
                reqBody.setFlag(1);
                presenter.updateDeviceGroupRelation(reqBody);
                break;
            }
            case R.id.tv_queryRelation: {
                ArrayList<Integer> groupIDs = new ArrayList<>();
                // groupInfos stays null until findGroupByUserIdRsp has run, so a click before then
                // does nothing.
                if (groupInfos == null) {
                    break;
                }
                for (GroupInfo group : groupInfos) {
                    // Each boxed group id is narrowed with intValue, which keeps only its low 32
                    // bits.
                    groupIDs.add(group.getDeviceGroupId().intValue());
                }
                System.out.println("分组ID: " + groupIDs.toString());
                presenter.QueryGroupRelationDeviceList(Long.valueOf(productId), groupIDs);
                break;
            }
            case R.id.tv_queryUnRelation: {
                presenter.QueryGroupUnRelationDeviceList(Long.valueOf(productId));
                break;
            }
            default: break;
        }
    }

    @Override
    public void getAllHouseHoldsByUserIdRsp(Object object) {
        super.getAllHouseHoldsByUserIdRsp(object);
        // The cast assumes the presenter hands over a HouseHoldRspResult; code 0 is treated as
        // success, and any other code shows the server message as a toast.
        HouseHoldRspResult householdRsp = (HouseHoldRspResult) object;
        if (householdRsp.getCode() == 0) {
            ownHouseholds = householdRsp.getResult();
            System.out.println("2.用户的所有家庭：");
            for (HouseHold hh : ownHouseholds) {
                System.out.println(hh.toString());
            }
        } else {
            System.err.println("获取家庭失败：" + householdRsp.getCode() + ", " + householdRsp.getMsg());
            Toast.makeText(this, householdRsp.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void createDeviceGroupRsp(Object object) {
        super.createDeviceGroupRsp(object);
        // Hides the tip that an earlier failure may have shown.
        Utils.hideTip(binding.tvTip);
    }

    @Override
    public void deleteDeviceGroupRsp(Object object) {
        super.deleteDeviceGroupRsp(object);
        BaseResponse rsp = (BaseResponse) object;
        // The server message is shown whatever the result, so success and failure text both reach
        // the tip.
        Utils.showTip(binding.tvTip, rsp.getMsg());
        System.out.println("移除分组：" + object.toString());
    }

    @Override
    public void findGroupByUserIdRsp(Object object) {
        super.findGroupByUserIdRsp(object);
        Utils.hideTip(binding.tvTip);
        GroupInfoRspResult groupRspResult = (GroupInfoRspResult) object;
        // Assumes the reply carries a result with a list; the loop below iterates that list
        // directly.
        groupInfos = groupRspResult.getResult().getList();
        System.out.println("分组信息：");
        for (GroupInfo info : groupInfos) {
            System.out.println(info.toString());
        }
    }

    @Override
    public void bindDeviceGroupRelationRsp(Object object) {
        super.bindDeviceGroupRelationRsp(object);
        Utils.hideTip(binding.tvTip);
        System.out.println("添加设备到分组：" + object.toString());
    }

    @Override
    public void unbindDeviceGroupRelationRsp(Object object) {
        super.unbindDeviceGroupRelationRsp(object);
        System.out.println("删除设备到分组：" + object.toString());
    }

    @Override
    public void queryGroupRelationDeviceListRsp(Object object) {
        super.queryGroupRelationDeviceListRsp(object);
        GroupDeviceRspResult groupDevices = (GroupDeviceRspResult) object;
        // Guards against a missing reply or result, but the list inside the result is iterated
        // without its own check.
        if (groupDevices != null && groupDevices.getResult() != null) {
            System.out.println("关联设备：pageNum " + groupDevices.getResult().getPageNum() + ", pageSize " + groupDevices.getResult().getPageSize() + ", totoal " + groupDevices.getResult().getTotal());
            for (DeviceInfo deviceInfo : groupDevices.getResult().getList()) {
                System.out.println(deviceInfo.toString());
            }
        }
    }

    @Override
    public void queryGroupUnRelationDeviceListRsp(Object object) {
        super.queryGroupUnRelationDeviceListRsp(object);
        GroupDeviceRspResult groupDevices = (GroupDeviceRspResult) object;
        if (groupDevices != null && groupDevices.getResult() != null) {
            System.out.println("非关联设备：pageNum " + groupDevices.getResult().getPageNum() + ", pageSize " + groupDevices.getResult().getPageSize() + ", totoal " + groupDevices.getResult().getTotal());
            for (DeviceInfo deviceInfo : groupDevices.getResult().getList()) {
                System.out.println(deviceInfo.toString());
            }
        }
    }

    @Override
    public void errProcess(String errMsg) {
        // Checked first and without regard to case, so a connection failure from any request shows
        // the server tip instead of that request's own message.
        if (errMsg.toLowerCase(Locale.ROOT).contains("failed to connect")) {
            Utils.showTip(binding.tvTip, "*服务器异常");
            // Retry loading the groups after a short delay when the server was unreachable
            if (errMsg.contains("findGroupByUserId")) {
                // The retry runs on the looper of the calling thread after 3000 ms; if it fails to
                // connect again, this branch schedules another, so retries repeat for as long as
                // the server stays unreachable.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.findGroupByUserId(Long.valueOf(productId), ((JtdlApplication)getApplication()).userInfo.getId());
                    }
                }, 3000);
            }
            return ;
        } else if (errMsg.contains("createDeviceGroup2")) {
            Utils.showTip(binding.tvTip, "*创建分组失败");
        } else if (errMsg.contains("deleteDeviceGroup2")) {
            Utils.showTip(binding.tvTip, "*删除分组失败");
        } else if (errMsg.contains("updateDeviceGroup2")) {
            Utils.showTip(binding.tvTip, "*更新分组失败");
        } else if (errMsg.contains("updateDeviceGroupRelation")) {
            Utils.showTip(binding.tvTip, "*添加设备到分组失败");
        } else if (errMsg.contains("QueryGroupRelationDeviceList")) {
            Utils.showTip(binding.tvTip, "*查询分组下关联设备失败");
        } else if (errMsg.contains("QueryGroupUnRelationDeviceList")) {
            Utils.showTip(binding.tvTip, "*查询未关联设备失败");
        }
    }

}
