/*
 * Test screen whose buttons send household, member, sub-household, share-user and device-group
 * requests through the presenter built in createPresenter, and whose overridden callbacks report
 * each reply by toast and console output. Each reply reaches a matching Rsp method, which hands it
 * to the base class first and then casts it to the response type of its request. The only state
 * carried between clicks is ownHouseholds, filled by the fetch reply, and productId, kept from
 * createPresenter. Until a fetch has succeeded, the buttons that read the cache behave
 * differently: most show a toast, the group button creates the group under the user, and the add
 * button names the household without a number.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityManageHouseholdBinding;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.group.GroupDeviceRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfo;
import net.dalvovel.nb.bean.aep.group.GroupInfoRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.HouseHoldRspResult;
import net.dalvovel.nb.bean.userAuth2.HouseHold2;
import net.dalvovel.nb.bean.userAuth2.User2;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class ManageHouseholdActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    ActivityManageHouseholdBinding binding;

    /**
     * Households from the last successful fetch reply; stays null until then, and no other reply
     * replaces it, so it can trail the server until the list is fetched again.
     */
    List<HouseHold> ownHouseholds = null;

    /**
     * Product id as handed to createPresenter; the group buttons parse it with Long.valueOf, which
     * throws NumberFormatException if it is null or not a decimal number.
     */
    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passes the launching intent's extras, not savedInstanceState, to the base class.
        super.onCreate(getIntent().getExtras());
        // The back button and title are looked up by id below rather than through the binding; the
        // action buttons are reached through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_household);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("家庭管理");

        // Every action button shares this activity as its listener, and onClick tells them apart
        // by view id.
        binding.tvGetHousehold.setOnClickListener(this);
        binding.tvAddHousehold.setOnClickListener(this);
        binding.tvDelHousehold.setOnClickListener(this);
        binding.tvUpdateHousehold1.setOnClickListener(this);
        binding.tvUpdateHousehold2.setOnClickListener(this);
        binding.tvUpdateHousehold3.setOnClickListener(this);
        binding.tvUpdateHousehold4.setOnClickListener(this);
        binding.tvUpdateHousehold5.setOnClickListener(this);
        binding.tvUpdateHousehold6.setOnClickListener(this);
        binding.tvUpdateHousehold7.setOnClickListener(this);
        binding.tvUpdateHousehold8.setOnClickListener(this);
        binding.tvUpdateHousehold9.setOnClickListener(this);
        binding.tvUpdateHousehold10.setOnClickListener(this);
        binding.tvUpdateHousehold11.setOnClickListener(this);
        binding.tvUpdateHousehold12.setOnClickListener(this);
        binding.tvUpdateHousehold13.setOnClickListener(this);
        binding.tvUpdateHousehold14.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        // Also records productId for the group requests; the presenter is keyed to the product and
        // to the logged-in user's id from the application.
        return new HttpPresenter(this, productId, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getHousehold:
                presenter.getAllHouseHoldsByUserId(((JtdlApplication)getApplication()).userInfo.getId());
                break;
            case R.id.tv_addHousehold: {
                // With no cached list, or an empty one, the name is just 家庭; with three cached
                // households it becomes 家庭3, so the number follows the cache size at click time.
                String index = ownHouseholds != null && ownHouseholds.size() > 0 ? String.valueOf(ownHouseholds.size()) : "";

                HouseHold2 household2 = new HouseHold2(new User2(1), "家庭" + index);
                presenter.addHouseHold2(household2);
                break;
            }
            case R.id.tv_delHousehold: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    // Deletes the last household of the cached list; the cache keeps that entry
                    // until the next fetch.
                    presenter.delHouseHoldById(ownHouseholds.get(ownHouseholds.size() - 1).getId());
                } else {
                    Toast.makeText(this, "当前没有家庭信息", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_updateHousehold1: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    // The new address is written into the cached object itself before the update
                    // is sent, so the cache shows it even if the request fails.
                    ownHouseholds.get(0).setAddress("测试路8号样例大厦");
                    presenter.updateHouseHold(ownHouseholds.get(0), null, null, null, null, null, null, null, null);
                } else {
                    Toast.makeText(this, "当前没有家庭信息", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Buttons 2 to 7 come in pairs that send the same update for the HouseHold2 built from
            // the literal 1, first with a one-element list set and then with no list set.
            case R.id.tv_updateHousehold2: {
                HouseHold2 houseHold2 = new HouseHold2(1);
                houseHold2.setMemberusers(Arrays.asList(new User2(2)));
                presenter.updateMembers2(houseHold2);
                break;
            }
            case R.id.tv_updateHousehold3: {
                HouseHold2 houseHold2 = new HouseHold2(1);
                presenter.updateMembers2(houseHold2);
                break;
            }
            case R.id.tv_updateHousehold4: {
                HouseHold2 houseHold2 = new HouseHold2(1);
                houseHold2.setSubhouses(Arrays.asList(new HouseHold2(2)));
                presenter.updateSubHouse2(houseHold2);
                break;
            }
            case R.id.tv_updateHousehold5: {
                HouseHold2 houseHold2 = new HouseHold2(1);
                presenter.updateSubHouse2(houseHold2);
                break;
            }
            case R.id.tv_updateHousehold6: {
                HouseHold2 houseHold2 = new HouseHold2(1);
                houseHold2.setShareUsers(Arrays.asList(new User2(3)));
                presenter.updateShareUsers2(houseHold2);
                break;
            }
            case R.id.tv_updateHousehold7: {
                HouseHold2 houseHold2 = new HouseHold2(1);
                presenter.updateShareUsers2(houseHold2);
                break;
            }
            case R.id.tv_updateHousehold8: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    HouseHold selectHouse = ownHouseholds.get(0);
                    // 在所选家庭创建分组
                    presenter.createDeviceGroup2(selectHouse, Long.valueOf(productId), "测试部del", "总共一个设备");
                } else {
                    // 在个人名下创建分组
                    presenter.createDeviceGroup2(((JtdlApplication) getApplication()).userInfo, Long.valueOf(productId), "个人分组del2", "测试个人分组");
                }
                break;
            }
            case R.id.tv_updateHousehold9: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    HouseHold selectHouse = ownHouseholds.get(0);

                    // If the first household has no groups, the click does nothing and shows no
                    // message.
                    if (selectHouse.getGroups() != null && selectHouse.getGroups().size() > 0) {
                        // 删除所选家庭下的第一个分组
                        presenter.deleteDeviceGroup2(Long.valueOf(productId), selectHouse.getGroups().get(0).getDeviceGroupId());

                    }
                } else {
                    Toast.makeText(this, "当前没有家庭信息", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_updateHousehold10: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    // 修改家庭的分组列表
                    List<GroupInfo_Local> groupList = new ArrayList<>();
                    // Sends a one-element list built from the literal 5 with the flag true,
                    // whereas button 11 resends the household's own groups with false.
                    groupList.add(new GroupInfo_Local(5));

                    presenter.updateHouseHold(ownHouseholds.get(0), null, null, null, null, null, null, groupList, true);
                } else {
                    Toast.makeText(this, "当前没有家庭信息", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_updateHousehold11: {
                if (ownHouseholds != null && ownHouseholds.size() > 0) {
                    // 修改家庭的分组列表
                    List<GroupInfo_Local> groupList = new ArrayList<>();
                    // Copies the existing list; a null group list is treated as empty.
                    if (ownHouseholds.get(0).getGroups() != null) {
                        // Items go one by one into a new list, so the household's own list object
                        // is not the one passed to the request.
                        for (GroupInfo_Local group: ownHouseholds.get(0).getGroups()) {
                            groupList.add(group);
                        }
                    }

                    presenter.updateHouseHold(ownHouseholds.get(0), null, null, null, null, null, null, groupList, false);
                } else {
                    Toast.makeText(this, "当前没有家庭信息", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_updateHousehold12: {
                // Passes productId as the stored string, unlike the other group calls, which parse
                // it to a Long.
                presenter.queryDeviceGroupList(productId, null, 1, 100);
                break;
            }
            case R.id.tv_updateHousehold13: {
                // The two group ids are fixed literals, not values taken from the cache.
                ArrayList<Integer> deviceGroupIds = new ArrayList<>();
                deviceGroupIds.add(23097);
                deviceGroupIds.add(22755);

                System.out.println("分组ID: " + deviceGroupIds.toString());

                presenter.QueryGroupRelationDeviceList(Long.valueOf(productId), deviceGroupIds);
                break;
            }
            case R.id.tv_updateHousehold14: {
                presenter.QueryGroupUnRelationDeviceList(Long.valueOf(productId));
                break;
            }
        }
    }

//===RSP=============================================================================================
    @Override
    public void addHouseHoldRsp(Object obj) {
        // Hands the reply to the base class first, then casts it to the type of this request; a
        // reply of another type throws ClassCastException.
        super.addHouseHoldRsp(obj);

        HouseHoldRspResult result = (HouseHoldRspResult) obj;
        if (result.getCode() == 0) {
            // Takes the first returned household only if the list is non-empty; the cache is not
            // updated, so the next add still numbers from the last fetch.
            HouseHold houseHold = result.getResult() != null && result.getResult().size() != 0 ? result.getResult().get(0) : null;
            if (null != houseHold) {
                System.out.println("添加家庭返回：" + houseHold.toString());
            }
            Toast.makeText(this, "添加家庭成功", Toast.LENGTH_SHORT).show();
        } else {
            System.err.println("添加家庭失败：" + result.getCode() + ", " + result.getMsg());
            Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delHouseHoldRsp(Object obj) {
        super.delHouseHoldRsp(obj);
        BaseResponse response = (BaseResponse) obj;
        if (response.getCode() == 0) {
            Toast.makeText(this, "删除家庭成功", Toast.LENGTH_SHORT).show();
        } else {
            // A failed delete is only printed to standard error; no toast is shown.
            System.err.println("删除家庭失败：" + response.getCode() + ", " + response.getMsg());
        }
    }

    @Override
    public void updateHouseHoldRsp(Object obj) {
        // Only delegates to the base class; update replies get no message here.
        super.updateHouseHoldRsp(obj);
    }

    @Override
    public void getAllHouseHoldsByUserIdRsp(Object obj) {
        super.getAllHouseHoldsByUserIdRsp(obj);

        HouseHoldRspResult result = (HouseHoldRspResult) obj;

        if (result.getCode() == 0) {
            // Stores the list as returned; if it is null nothing is printed and the cache becomes
            // null.
            ownHouseholds = result.getResult();
            Toast.makeText(this, "获取家庭成功成功", Toast.LENGTH_SHORT).show();

            // 打印所有家庭
            System.out.println("1.用户的所有家庭：");
            if (ownHouseholds != null) {
                for (HouseHold house: ownHouseholds) {
                    System.out.println(house.toString());
                }
            }
        } else {
            System.err.println("获取家庭失败：" + result.getCode() + ", " + result.getMsg());
            Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void createDeviceGroupRsp(Object obj) {
        super.createDeviceGroupRsp(obj);
        GroupInfoRspResult result = (GroupInfoRspResult) obj;
        // Unlike the other callbacks, this one accepts a null reply and then shows the failure
        // toast with an empty message.
        if (result != null && result.getCode() == 0) {
            Toast.makeText(this, "分组创建成功", Toast.LENGTH_SHORT).show();
            System.out.println("分组信息：");
            for (GroupInfo info : result.getResult().getList()) {
                System.out.println(info.toString());
            }
        } else {
            Toast.makeText(this, "分组创建失败：" + (result != null ? result.getMsg() : ""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteDeviceGroupRsp(Object obj) {
        super.deleteDeviceGroupRsp(obj);
        BaseResponse response = (BaseResponse) obj;
        if (response.getCode() == 0) {
            Toast.makeText(this, "分组删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "分组删除失败：" + response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void queryDeviceGroupListRsp(Object obj) {
        super.queryDeviceGroupListRsp(obj);
        // An error response, or one with no result, is reported and not read further.
        GroupInfoRspResult result = (GroupInfoRspResult)obj;
        if (result.getCode() != 0 || result.getResult() == null) {
            Toast.makeText(this, "查询分组列表失败：" + result.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println("查询分组列表信息：");
        for (GroupInfo info : result.getResult().getList()) {
            System.out.println(info.toString());
        }
    }

    @Override
    public void queryGroupRelationDeviceListRsp(Object obj) {
        super.queryGroupRelationDeviceListRsp(obj);
        GroupDeviceRspResult result = (GroupDeviceRspResult) obj;
        if (result.getCode() != 0 || result.getResult() == null) {
            Toast.makeText(this, "查询关联设备失败：" + result.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is assumed present once a successful result is returned.
        Toast.makeText(this, "关联设备共"+result.getResult().getList().size(), Toast.LENGTH_SHORT).show();
        System.out.println("关联设备：");
        for (DeviceInfo info : result.getResult().getList()) {
            System.out.println(info.toString());
        }
    }

    @Override
    public void queryGroupUnRelationDeviceListRsp(Object obj) {
        super.queryGroupUnRelationDeviceListRsp(obj);
        GroupDeviceRspResult result = (GroupDeviceRspResult) obj;
        if (result.getCode() != 0 || result.getResult() == null) {
            Toast.makeText(this, "查询非关联设备失败：" + result.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "非关联设备共"+result.getResult().getList().size(), Toast.LENGTH_SHORT).show();
        System.out.println("非关联设备：");
        for (DeviceInfo info : result.getResult().getList()) {
            System.out.println(info.toString());
        }
    }

    @Override
    public void addAsMemberRsp(Object obj) {
        super.addAsMemberRsp(obj);
        // Prints the raw reply, or the text null when none was passed.
        System.out.println("更新家庭成员：" + (obj != null ? obj.toString(): "null"));
    }

    @Override
    public void updateSubHouse(Object obj) {
        super.updateSubHouse(obj);
        System.out.println("更新子家庭");
    }

    @Override
    public void errProcess(String msg) {
        // Only delegates to the base class.
        super.errProcess(msg);
    }

}
