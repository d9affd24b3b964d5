/*
 * Shows and edits one family picked by id from the stored family list of a product: its name,
 * address, device count, members, a tree of nested subfamilies and pending subfamily requests.
 * onCreate turns the intent's JSON extras into fields, builds the views and registers one result
 * launcher that every child screen returns through; the result code picks which presenter request
 * to send. Presenter replies arrive in the *Rsp overrides, which update the shared family object,
 * the member adapter, the tree adapter and mDatas, then rebuild the family picker. Leaving by the
 * back button or key, by deleting, or by leaving the family calls mySetResult, so the caller gets
 * the edited family and both device lists as JSON.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.BaseDialogFragment;
import net.dalvovel.customdialog.custom1.dialog.CustomDialog;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FamilyMemberAdapter;
import net.dalvovel.duobao.adapter.recycler.RequestSubfamilyAdapter;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.invite.InviterData_v3;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.FamilyRspResult;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth.UserListRspResult;
import net.dalvovel.nb.bean.userAuth.UserRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;
import net.dalvovel.treepicker.FamilyPickerView;
import net.dalvovel.treepicker.TreePickerView;
import net.dalvovel.treepicker.entity.DataBean;
import net.dalvovel.treepicker.entity.LevelData;
import net.dalvovel.treepicker.entity.LevelRoot;
import net.dalvovel.treepicker.entity.PickerData;
import net.dalvovel.treepicker.entity.PickerFamilyData;
import net.dalvovel.treepicker.entity.ProvinceBean;
import net.dalvovel.treepicker.entity.SecondBean;
import net.dalvovel.treepicker.entity.ThirdBean;
import net.dalvovel.treepicker.listener.OnPickerClickListener;
import net.dalvovel.treepicker.listener.OnPickerFamilyClickListener;
import net.dalvovel.treeview.adapter.SimpleTreeListViewAdapter;
import net.dalvovel.treeview.bean.OrgBean;
import net.dalvovel.treeview.utils.Node;
import net.dalvovel.treeview.utils.adapter.TreeListViewAdapter;

/**
 * Implements OnClickListener so that one onClick handles every clickable row. The inherited
 * presenter is made by createPresenter, and its replies come back through the overridden *Rsp and
 * failure methods.
 */
public class EditFamilyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered near the end of onCreate. Every launch comes from a click or picker callback, so
     * it runs only after registration is done.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    TextView tv_btnFamily, tv_shareMember, tv_subFamily;
    /**
     * The element of familyList whose id matched familyId, held by reference, so edits to it also
     * change that list element until result code 1 replaces it with a freshly parsed object.
     */
    Family family;
    /**
     * Used to work out the family's depth in launchSubFamily, is sent whole to the subfamily
     * screen, and gets server subfamily sets copied into it in updateTreeUI.
     */
    List<Family> familyList;
    /**
     * Derived in onCreate: true when the logged-in user is not the family master.
     */
    boolean bShare;     //true--分享入口，false--正常编辑入口
    FamilyMemberAdapter memberAdapter;
    TreePickerView pickerView;
    FamilyPickerView familyPickerView;
    /**
     * Flat rows of the subfamily tree. They are built from family in onCreate, kept sorted by id
     * with comparatorOrgBean, searched by getRelatedId when a node is removed, and grown or shrunk
     * in updateTreeUI.
     */
    List<OrgBean> mDatas;
    /**
     * Always non-null after onCreate. Its size is the count in tv_deviceNumber. Result code 7
     * replaces its contents in place, and mySetResult sends it back.
     */
    List<QRInfo_circuitBreaker> ownQrInfoList;
    List<QRInfo_circuitBreaker> addQrInfoList;
    SimpleTreeListViewAdapter treeListViewAdapter;
    /**
     * Filled in onRemove with the rows tied to the removed node. When updateTreeUI finds it
     * non-empty, it takes the delete branch and then clears it. A copy-on-write list, so iterating
     * it while it is cleared does not throw.
     */
    CopyOnWriteArrayList<OrgBean> delOrgBean;
    /**
     * Orders rows by ascending id through subtraction: ids 3 and 7 give -4, so row 3 sorts first.
     */
    Comparator comparatorOrgBean = new Comparator<OrgBean>() {
        @Override
        public int compare(OrgBean obj1, OrgBean obj2) {
            return obj1.getId() - obj2.getId();
        }
    };
    String productId;
    List<InviterData_v3> reqList;
    RequestSubfamilyAdapter requestSubfamilyAdapter;
    /**
     * Set by result code 5 together with subSubFamily. When both are non-null, updateTreeUI treats
     * the reply as a finished add. Both are cleared when the picker opens and after that add.
     */
    Integer subFamilyId;
    Family subSubFamily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // getInt gives 0 when familyId is missing, and 0 then matches no family unless one has id
        // 0.
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        int familyId = bundle.getInt("familyId");
        try {
            // If getFamilyList throws, the trace is printed and family stays null.
            familyList = AppConfigUtils.getInstance(this).getFamilyList(productId);
            for (Family f : familyList
            ) {
                if (f.getId() == familyId) {
                    family = f;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gson parses into a raw List of LinkedTreeMap because List.class carries no element type.
        // Each map is then written back to JSON and parsed again as InviterData_v3. An extra of
        // "[]" leaves reqList null, the same as a missing extra.
        if (bundle.getString("reqList") != null) {
            List<LinkedTreeMap<String, Object>> list = new Gson().fromJson(bundle.getString("reqList"), List.class);
            for (LinkedTreeMap<String, Object> map :list) {
                if (reqList == null) {
                    reqList = new ArrayList<>();
                }
                InviterData_v3 d = new Gson().fromJson(new Gson().toJson(map), InviterData_v3.class);
                reqList.add(d);
            }
        }

        // Made empty before parsing, so a missing extra gives an empty list, not null, and the
        // count shows 0.
        ownQrInfoList = new ArrayList<>();
        if (bundle.getString("ownQrInfoList") != null) {
            List<LinkedTreeMap<String, Object>> list = new Gson().fromJson(bundle.getString("ownQrInfoList"), List.class);
            for (LinkedTreeMap<String, Object> map :list
                 ) {
                ownQrInfoList.add(new Gson().fromJson(new Gson().toJson(map), QRInfo_circuitBreaker.class));
            }
        }

        addQrInfoList = new ArrayList<>();
        if (bundle.getString("addQrInfoList") != null) {
            List<LinkedTreeMap<String, Object>> list = new Gson().fromJson(bundle.getString("addQrInfoList"), List.class);
            for (LinkedTreeMap<String, Object> map :list
            ) {
                addQrInfoList.add(new Gson().fromJson(new Gson().toJson(map), QRInfo_circuitBreaker.class));
            }
        }

        // The intent extras are parsed into fields before super.onCreate runs, which gets the real
        // saved state (open dialogs, pending activity results); createPresenter takes productId
        // from its field. The layout setup below relies on family having been found, so if
        // familyId matches no entry in the stored list, family stays null and the first getName
        // call throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_family);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_familyName)).setText(family.getName());
        ((TextView) findViewById(R.id.tv_familyAddress)).setText(family.getAddress());
        ((TextView) findViewById(R.id.tv_deviceNumber)).setText(new StringBuilder().append(ownQrInfoList == null ? 0 : ownQrInfoList.size()).append("个设备").toString());

        tv_btnFamily = findViewById(R.id.tv_btnFamily);
        tv_shareMember = findViewById(R.id.tv_shareMember);
        tv_subFamily = findViewById(R.id.tv_subFamily);
        // Ids are compared through intValue so that two Integer objects with the same value count
        // as equal rather than being compared by reference.
        bShare = ((JtdlApplication)getApplication()).userInfo.getId().intValue() == family.getMaster().getId().intValue() ? false : true;
        // Only this branch attaches listeners to the name, address, share and subfamily rows. In
        // share mode those rows stay inert and two of them are hidden.
        if (!bShare) {      //正常编辑入口
            ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.family_manager_string));
            tv_btnFamily.setText(getResources().getString(R.string.delete_famile_string));
            tv_shareMember.setVisibility(View.VISIBLE);
            tv_subFamily.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_arrow1).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_arrow2).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_familyName).setOnClickListener(this);
            findViewById(R.id.rl_familyAddress).setOnClickListener(this);
            tv_shareMember.setOnClickListener(this);
            tv_subFamily.setOnClickListener(this);
        } else {            //分享入口
            ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.share_family_string));
            findViewById(R.id.iv_arrow1).setVisibility(View.GONE);
            findViewById(R.id.iv_arrow2).setVisibility(View.GONE);
            tv_btnFamily.setText(getResources().getString(R.string.exitFamily));
            tv_shareMember.setVisibility(View.GONE);
            tv_subFamily.setVisibility(View.GONE);
        }

        // The device list, room and family button rows react in both modes. The button's text and
        // what it sends depend on whether the user is master.
        findViewById(R.id.rl_deviceList).setOnClickListener(this);
        findViewById(R.id.rl_room).setOnClickListener(this);
        tv_btnFamily.setOnClickListener(this);

        // The list shows the master first, then any members. A null or empty member list leaves
        // only the master.
        memberAdapter = new FamilyMemberAdapter();
        memberAdapter.setMasterId(((JtdlApplication)getApplication()).userInfo.getId());
        List<User> userList = new ArrayList<>();
        userList.add(family.getMaster());
        if (family.getMember() != null && family.getMember().size() > 0) {
            userList.addAll(family.getMember());
        }
        memberAdapter.setUserList(userList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_member);
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

        // Opens the member detail screen with type 2 when the current user is master, otherwise 3.
        // Codes 3 and 4 from that screen come back through the launcher as removal or invite
        // revocation.
        memberAdapter.setListener(new FamilyMemberAdapter.ItemListener() {
            @Override
            public void onItemClick(User user) {
                Intent intent = new Intent(EditFamilyActivity.this, MemberDetailActivity.class);
                if (family.getMaster().getId().intValue() == ((JtdlApplication)getApplication()).userInfo.getId().intValue()) {
                    intent.putExtra("type", 2);
                } else {
                    intent.putExtra("type", 3);
                }
                intent.putExtra("familyId", family.getId());
                intent.putExtra("masterId", family.getMaster().getId());
                intent.putExtra("userId", user.getId());
                intentActivityResultLauncher.launch(intent);
            }
        });

        // getSubFamilyTree fills mDatas starting at level 0, and the rows are sorted before the
        // adapter takes them. The adapter's last argument is true only outside share mode.
        try {
            mDatas = new ArrayList<>();
            ManagerTools.getSubFamilyTree(family, (ArrayList<OrgBean>) mDatas, 0);
            Collections.sort(mDatas, comparatorOrgBean);
            treeListViewAdapter = new SimpleTreeListViewAdapter(this, family.getMaster().getId(), mDatas, 1, bShare ? false:true);

            treeListViewAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    System.out.println("点击：" + node.toString() + ", " + position);
                }

                @Override
                public void onLongClick(Node node, int position) {
                    System.out.println("长按：" + node.toString() + ", " + position);
                }

                @Override
                public void onRemove(Node node, int position) {
                    System.out.println("删除：" + node.toString() + ", " + position);
                    // The list is reused between removals: it is created once, then cleared each
                    // time before getRelatedId fills it for this node.
                    if (delOrgBean == null) {
                        delOrgBean = new CopyOnWriteArrayList<>();
                    } else {
                        delOrgBean.clear();
                    }

                    ManagerTools.getRelatedId(mDatas, node.getId(), delOrgBean);
                    // A node whose parent id is 0 hangs directly under the family, so familyId is
                    // sent as the parent. For example, familyId 5 and node 12 with pId 0 send (5,
                    // 5, 12).
                    presenter.subFamily_remove_v2(familyId, node.getpId() == 0 ? familyId : node.getpId(), node.getId());
                }
            });
            RecyclerView subFamilyRecyclerView = findViewById(R.id.recyclerView_subFamily);
            subFamilyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            subFamilyRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            subFamilyRecyclerView.setAdapter(treeListViewAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // familyPickerView holds a snapshot built by pickerFamilyDataInit, so each later change to
        // the subfamily tree builds a new one.
        pickerView = initTreePickerView();
        familyPickerView = initFamilyPickerView();

        // The section for pending subfamily requests is shown only when at least one request came
        // in the extras.
        if (reqList == null || reqList.size() == 0) {
            findViewById(R.id.ll_shareList).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_shareList).setVisibility(View.VISIBLE);
        }
        requestSubfamilyAdapter =  new RequestSubfamilyAdapter();
        requestSubfamilyAdapter.setReqFamilyList(reqList, family.getId());
        RecyclerView reqFamilyRecyclerView = findViewById(R.id.recyclerView_reqFamily);
        reqFamilyRecyclerView.setAdapter(requestSubfamilyAdapter);
        reqFamilyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reqFamilyRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

        requestSubfamilyAdapter.setListener(new RequestSubfamilyAdapter.ItemListener() {
            @Override
            public void onBtnClick(Family family, InviterData_v3.Inner data) {
                // Toggles the request: a confirmed one is sent as refused, and any other status is
                // sent as confirmed. acceptFamily_sub_statusRsp then updates the adapter row.
                InviteStatusEnum status = data.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus() ? InviteStatusEnum.INVITE_REFUSE : InviteStatusEnum.INVITE_CONFIRM;
                presenter.acceptFamily_sub_status(family.getId(), data.getInviter().getId(), data.getInvited().getId(), status.getStatus());
            }
        });

        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Code 1 replaces family with a newly parsed object. From then on it is no longer
                // the element held in familyList, and this branch leaves the labels and adapters
                // as they were.
                if (result.getResultCode() == 1) {
                    String jsonFamily = result.getData().getStringExtra("family");
                    family = new Gson().fromJson(jsonFamily, Family.class);
                    System.out.println("家庭详情：" + family.toString());
                } else if (result.getResultCode() == 2) {
                    String jsonUser = result.getData().getStringExtra("user");
                    User user = new Gson().fromJson(jsonUser, User.class);

                    // An invite is sent only if no current member has the same id. Otherwise a
                    // toast reports that member's status: added, awaiting confirmation or refused.
                    boolean bCanShare = true;
                    if (family.getMember() != null) {
                        for (User u : family.getMember()
                        ) {
                            if (u.getId().intValue() == user.getId().intValue()) {
                                bCanShare = false;
                                if (u.getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus()) {
                                    Toast.makeText(EditFamilyActivity.this, "「" + user.getTelephone() + "」已添加", Toast.LENGTH_SHORT).show();
                                } else if (u.getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()) {
                                    Toast.makeText(EditFamilyActivity.this, "等待确认", Toast.LENGTH_SHORT).show();
                                } else if (u.getInviterStatus() == InviteStatusEnum.INVITE_REFUSE.getStatus()) {
                                    Toast.makeText(EditFamilyActivity.this, "已拒绝", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            }
                        }
                    }
                    if (bCanShare) {
                        // The sms and vms flags default to false when the child screen leaves them
                        // out.
                        boolean bSendSms = result.getData().getBooleanExtra("sms", false);
                        boolean bSendVms = result.getData().getBooleanExtra("vms", false);
                        presenter.familyInviter_user(family.getId(), user.getId(), bSendSms, bSendVms);
                    }
                } else if (result.getResultCode() == 3) {
                    String jsonUser = result.getData().getStringExtra("user");
                    User user = new Gson().fromJson(jsonUser, User.class);
                    System.out.println("移除成员：" + user.toString());
                    // The reply arrives in familyMember_removeRsp, which drops the member from the
                    // adapter and from family.
                    presenter.familyMember_remove(family.getId(), user.getId());
                } else if (result.getResultCode() == 4) {
                    String jsonUser = result.getData().getStringExtra("user");
                    User user = new Gson().fromJson(jsonUser, User.class);
                    System.out.println("撤销成员邀请：" + user.toString());
                    // The reply arrives in familyInviter_user_invokeRsp.
                    presenter.familyInviter_user_invoke(family.getId(), user.getId());
                } else if (result.getResultCode() == 5) {
                    // Stores the target and the family to attach for updateTreeUI.
                    // ManagerTools.getFamily finds the target in the tree, and it is given an
                    // empty subfamily set if it has none, because the reply handlers iterate and
                    // add to that set.
                    subFamilyId = result.getData().getIntExtra("subFamilyId", 0);
                    Family limitFamily = ManagerTools.getFamily(family, subFamilyId);
                    subSubFamily = new Gson().fromJson(result.getData().getStringExtra("subSubFamily"), Family.class);
                    if (limitFamily.getSubfamily() == null) {
                        limitFamily.setSubfamily(new HashSet<>());
                    }
                    presenter.familyInviter_family_v2(family.getId(), subFamilyId, subSubFamily.getId());
                } else if (result.getResultCode() == 6) {
                    // Sends the same invitation but keeps no subFamilyId/subSubFamily state, so
                    // updateTreeUI will not take its add branch for it. The extra key here is
                    // "subSubfamily" with a lowercase f.
                    int limitFamilyId = result.getData().getIntExtra("subFamilyId", 0);
                    Family limitFamily = ManagerTools.getFamily(family, limitFamilyId);
                    Family subSubfamily = new Gson().fromJson(result.getData().getStringExtra("subSubfamily"), Family.class);
                    System.out.println(limitFamily.getId() + limitFamily.getName() + " 请求 " + subSubfamily.getId() + subSubfamily.getName() + " 作为子家庭");
                    presenter.familyInviter_family_v2(family.getId(), limitFamilyId, subSubfamily.getId());
                } else if (result.getResultCode() == 7) {   //接收qrInfoList返回结果
                    // Both lists are cleared and refilled rather than replaced, so the field
                    // objects stay the same. The round trip through LinkedTreeMap is the same one
                    // used in onCreate.
                    List<LinkedTreeMap<String, Object>> list = new Gson().fromJson(result.getData().getStringExtra("ownQrInfoList"), List.class);
                    ownQrInfoList.clear();
                    for (LinkedTreeMap<String, Object> map :list
                    ) {
                        ownQrInfoList.add(new Gson().fromJson(new Gson().toJson(map), QRInfo_circuitBreaker.class));
                    }

                    List<LinkedTreeMap<String, Object>> list2 = new Gson().fromJson(result.getData().getStringExtra("addQrInfoList"), List.class);
                    addQrInfoList.clear();
                    for (LinkedTreeMap<String, Object> map :list2
                    ) {
                        addQrInfoList.add(new Gson().fromJson(new Gson().toJson(map), QRInfo_circuitBreaker.class));
                    }
                    System.out.println("^^^^^^^^^^^^: " + addQrInfoList.size() + ", " + ownQrInfoList.size());
                    ((TextView) findViewById(R.id.tv_deviceNumber)).setText(new StringBuilder().append(ownQrInfoList == null ? 0 : ownQrInfoList.size()).append("个设备").toString());
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter(String logTag) {
        // Reads the productId field and the logged-in user's id.
        return new HttpPresenter(this, productId, ((JtdlApplication)getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        CustomDialog dialog = null;

        if (v.getId() == R.id.rl_familyName || v.getId() == R.id.rl_familyAddress) {
            // One dialog instance serves both rows. The listener writes the trimmed input into
            // family before saving, so if the save fails, failure() restores the old values from
            // the on-screen labels, which change only on success.
            dialog = CustomDialog.newInstance(1, 3, 0, false, new ActionListenerAdapter() {
                @Override
                public void onUpdateFamilyName(BaseDialogFragment fragment) {
                    //命名修改逻辑处理
                    super.onUpdateFamilyName(fragment);
                    family.setName(((CustomDialog)fragment).input.getText().toString().trim());
                    presenter.saveFamily(family);
                }

                @Override
                public void onUpdateFamilyAddress(BaseDialogFragment fragment) {
                    //地址修改逻辑处理
                    super.onUpdateFamilyAddress(fragment);
                    family.setAddress(((CustomDialog)fragment).input.getText().toString().trim());
                    presenter.saveFamily(family);
                }
            });
        }

        switch (v.getId()) {
            case R.id.iv_back:
                // Sets the result before finishing, so the caller gets the edited family and
                // device lists.
                mySetResult(1);
                finish();
                break;
            case R.id.rl_familyName:
                if (dialog != null) {
                    dialog.inputValue = family.getName();
                    dialog.show(getSupportFragmentManager(), getResources().getString(R.string.set_family_name_string));
                }
                break;
            case R.id.rl_familyAddress:
                if (dialog != null) {
                    dialog.inputValue = family.getAddress();
                    dialog.show(getSupportFragmentManager(), getResources().getString(R.string.set_family_addr_string));
                }
                break;
            // The device screen gets the family and both lists and returns code 7 with the updated
            // lists.
            case R.id.rl_deviceList: {
                Bundle bundle = new Bundle();
                bundle.putString("family", new Gson().toJson(family));
                if (ownQrInfoList != null) {
                    bundle.putString("ownQrInfoList", new Gson().toJson(ownQrInfoList));
                }
                if (addQrInfoList != null) {
                    bundle.putString("addQrInfoList", new Gson().toJson(addQrInfoList));
                }

                Intent intent = new Intent(this, FamilyContainDeviceActivity.class);
                intent.putExtras(bundle);
                intentActivityResultLauncher.launch(intent);
                break;
            }
            // The room screen gets productId, the family and the owned devices. It does not get
            // the added-device list.
            case R.id.rl_room: {
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putString("family", new Gson().toJson(family));
                if (ownQrInfoList != null) {
                    bundle.putString("ownQrInfoList", new Gson().toJson(ownQrInfoList));
                }

                Intent intent = new Intent(this, ManagerRoomActivity.class);
                intent.putExtras(bundle);
                intentActivityResultLauncher.launch(intent);
                break;
            }
            case R.id.tv_shareMember: {
                Intent intent = new Intent(this, ManagerShareMemberActivity.class);
                intent.putExtra("familyId", family.getId());
                intent.putExtra("masterId", family.getMaster().getId());
                // The type extra is a display string here, unlike the integer type given to the
                // member detail screen.
                intent.putExtra("type", "邀请成员");
                intentActivityResultLauncher.launch(intent);
                break;
            }
            case R.id.tv_subFamily: {
                // Clears any unfinished add state before the picker opens, so an earlier pair
                // cannot make updateTreeUI treat an unrelated save as an add.
                subFamilyId = null;
                subSubFamily = null;
                familyPickerView.show(v);
                break;
            }
            case R.id.tv_btnFamily: {
                // The master deletes the whole family, and the reply arrives in deleteFamilyRsp.
                // Anyone else removes only their own membership, and familyMember_removeRsp then
                // finishes the screen with result 2.
                if (family.getMaster().getId().intValue() == ((JtdlApplication)getApplication()).userInfo.getId().intValue()) {
                    Log.i("", "删除家庭");
                    presenter.deleteFamily(family.getId());
                } else {
                    Log.i("", "退出家庭");
                    presenter.familyMember_remove(family.getId(), ((JtdlApplication)getApplication()).userInfo.getId());
                }
                break;
            }
        }
    }

    @Override
    public void saveFamilyRsp(Object object) {
        // Every save reply goes through updateTreeUI, which decides from the pending state whether
        // it was an add, a delete or a name/address edit.
        super.saveFamilyRsp(object);
        updateTreeUI(object);
    }

    /**
     * Three cases are chosen by state set earlier: a pending subFamilyId plus subSubFamily means
     * an add, a non-empty delOrgBean means a delete, and otherwise it was a name or address edit.
     */
    private void updateTreeUI(Object object) {
        if (subFamilyId != null && subSubFamily != null) {    //新添加成功
            // For each Family in the reply, each entry of familyList is searched for the
            // subFamilyId node, and that node's subfamily set is replaced with deep clones of the
            // reply's set. Nodes whose set is null are skipped.
            if (object instanceof ArrayList) {
                for (Object obj :(ArrayList) object
                     ) {
                    if (obj instanceof Family) {
                        Family fRP = (Family) obj;
                        for (Family f :familyList
                             ) {
                            Family limitF = ManagerTools.getFamily(f, subFamilyId);
                            if (limitF != null && limitF.getSubfamily() != null && fRP.getSubfamily() != null) {
                                limitF.getSubfamily().clear();
                                for (Family e :fRP.getSubfamily()
                                     ) {
                                    limitF.getSubfamily().add((Family) e.deepClone());
                                }
                            }
                        }
                    }
                }
            }

            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            Integer masterId = subSubFamily.getMaster().getId();
            String master = subSubFamily.getMaster().getTelephone();
            // The new tree node gets status 0 and the current time as its timestamp, with the
            // attached family's master id and telephone.
            treeListViewAdapter.addExtraNode(subFamilyId, subSubFamily.getId(), subSubFamily.getName(), 0, System.currentTimeMillis(), masterId, master);
            //将更新后的邀请状态同步到family数据结构中
            Family limitFamily = ManagerTools.getFamily(family, subSubFamily.getId());
            if (limitFamily != null) {
                limitFamily.setInviterStatus(subSubFamily.getInviterStatus());
                limitFamily.setInviterTimestamp(subSubFamily.getInviterTimestamp());
            } else {
                System.out.println();
            }

            // mDatas gets a matching row and is sorted again, keeping its id order for later
            // getRelatedId calls. The picker is rebuilt so the new node can be chosen.
            mDatas.add(new OrgBean(subSubFamily.getId(), subFamilyId, subSubFamily.getName(), subSubFamily.getInviterStatus(), System.currentTimeMillis()));
            Collections.sort(mDatas, comparatorOrgBean);
            familyPickerView = initFamilyPickerView();

            // Clearing here makes the next save reply fall through to the delete or edit branch.
            subFamilyId = null;
            subSubFamily = null;
        } else {            //修改或删除子家庭，有delOrgBean则为删除子家庭，
            // Removes the collected rows from mDatas, the tree adapter and the family tree,
            // rebuilds the picker, then clears delOrgBean so the next save counts as an edit.
            if (delOrgBean != null && delOrgBean.size() > 0) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                mDatas.removeAll(delOrgBean);
                treeListViewAdapter.removeNode(delOrgBean);

                for (OrgBean o : delOrgBean
                    ) {
                    ManagerTools.removeSubFamily(family, o.getId());
                }
                familyPickerView = initFamilyPickerView();
                delOrgBean.clear();
            } else {
                // The labels are updated only here, after a successful save, which is what lets
                // failure() restore family from them.
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                ((TextView) findViewById(R.id.tv_familyName)).setText(family.getName());
                ((TextView) findViewById(R.id.tv_familyAddress)).setText(family.getAddress());
            }
        }
    }

    /**
     * Each returned family m is found in the tree, and its subfamilies are merged in by id so that
     * existing ones are not added twice.
     */
    @Override
    public void familyInviter_familyRsp(Object object) {
        super.familyInviter_familyRsp(object);
        if (object instanceof FamilyRspResult) {
            List<Family> data = ((FamilyRspResult) object).getResult();
            for (Family m : data
                    ) {
                Family limitFamily = ManagerTools.getFamily(family, m.getId());
                for (Family f : m.getSubfamily()
                ) {
                    boolean bContain = false;
                    for (Family d : limitFamily.getSubfamily()
                            ) {
                        if (d.getId().intValue() == f.getId().intValue()) {
                            bContain = true;
                            break;
                        }
                    }
                    if (!bContain) {        //非重复数据才单独添加
                        limitFamily.getSubfamily().add(f);
                    }

                    // Tree nodes are added only for ids the adapter lacks. A request still
                    // awaiting the other side shows a waiting toast, and any other status shows a
                    // done toast.
                    if (!treeListViewAdapter.isNodeExist(f.getId())) {
                        try {
                            treeListViewAdapter.addExtraNode(limitFamily.getId(), f.getId(), f.getName(), f.getInviterStatus(), f.getInviterTimestamp(), f.getMaster().getId(), f.getMaster().getTelephone());
                            if (f.getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()) {
                                Toast.makeText(this, "等待同意", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "添加完成", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The picker is rebuilt once per returned family so that it shows the merged
                // subfamilies.
                familyPickerView = initFamilyPickerView();
            }
        }
    }

    @Override
    public void familyInviter_userRsp(Object object) {
        super.familyInviter_userRsp(object);
        if (object instanceof UserRspResult) {
            User user = ((UserRspResult) object).getResult();
            // Creates the member list if it is null, then adds the invited user to both family and
            // the adapter so the new member shows as pending.
            if (family.getMember() == null) {
                family.setMember(new ArrayList<>());
            }
            family.getMember().add(user);
            memberAdapter.addOrUpdateUserList(Arrays.asList(new User[]{user}));
            Toast.makeText(EditFamilyActivity.this, "等待确认", Toast.LENGTH_SHORT).show();
        } else {
            // Any other reply type is shown by its class name.
            Toast.makeText(EditFamilyActivity.this, "familyInviter_userRsp: " + object.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
        }
        System.out.println("等待确认：" + object.getClass().getSimpleName() + ", " + object.toString());
    }

    @Override
    public void familyMember_removeRsp(Object object) {
        super.familyMember_removeRsp(object);
        Result result = (Result) object;
        // Gson reads JSON numbers in a map as Double, so memberId is rounded back to int: 42.0
        // becomes 42.
        int memberId = (int) Math.round((double) ((LinkedTreeMap) result.getResult()).get("memberId"));
        removeFamilyMember(new User(memberId));
        // When the current user is master, a member was removed and the screen stays. Otherwise
        // the user removed themselves, so the screen closes with result 2.
        if (family.getMaster().getId().intValue() == ((JtdlApplication)getApplication()).userInfo.getId().intValue()) {
            Toast.makeText(this, "移除成员成功", Toast.LENGTH_SHORT).show();
        } else {
            mySetResult(2);
            finish();
        }
    }

    @Override
    public void subFamily_removeRsp(Object object) {
        super.subFamily_removeRsp(object);
        if (object instanceof FamilyRspResult) {
            // Every returned family is removed from family's tree and wrapped as an id-only
            // OrgBean, so that removeNode can drop all of them in one call. The picker is then
            // rebuilt.
            List<Family> data = ((FamilyRspResult) object).getResult();
            if (data != null) {
                List<OrgBean> ids = new ArrayList<>();

                for (Family f : data
                ) {
                    ManagerTools.removeSubFamily(family, f.getId());
                    ids.add(new OrgBean(f.getId()));
                }

                treeListViewAdapter.removeNode(ids);
                familyPickerView = initFamilyPickerView();
            }
        }
    }

    @Override
    public void deleteFamilyRsp(Object object) {
        super.deleteFamilyRsp(object);
        // Result 3 tells the caller that the family was deleted.
        mySetResult(3);
        finish();
    }

    @Override
    public void familyInviter_user_invokeRsp(Object object) {
        super.familyInviter_user_invokeRsp(object);
        // The toast appears for any reply, but the member is removed only when the reply is a
        // UserRspResult.
        Toast.makeText(this, "撤销共享成功",  Toast.LENGTH_SHORT).show();
        System.out.println("撤销共享成功：" + object.getClass().getSimpleName() + ", " + object.toString());
        if (object instanceof UserRspResult) {
            removeFamilyMember(((UserRspResult)object).getResult());
        }
    }

    private void removeFamilyMember(User user) {
        // Members are matched by id, not by object. The loop stops right after the remove, so the
        // for-each iterator never steps on over the changed list.
        memberAdapter.delUser(user);
        for (User u: family.getMember()
             ) {
            if (u.getId().intValue() == user.getId().intValue()) {
                family.getMember().remove(u);
                break;
            }
        }
    }

    @Override
    public void familyInviter_getShareUserRsp(Object object) {
        super.familyInviter_getShareUserRsp(object);
        if (object instanceof UserListRspResult) {
            List<User> userList = ((UserListRspResult) object).getResult();
            // Members in the reply are added or updated in the adapter only, and family's member
            // list is not touched.
            memberAdapter.addOrUpdateUserList(userList);
        }
    }

    @Override
    public void acceptFamily_sub_statusRsp(Object object) {
        super.acceptFamily_sub_statusRsp(object);
        if (object instanceof Result) {
            // The reply is a list of at least four numbers that Gson parsed as Double. Each is
            // floored to int, e.g. [5.0, 8.0, 9.0, 2.0] gives 5, 8, 9, 2.
            List<Double> data = (List<Double>) ((Result) object).getResult();
            requestSubfamilyAdapter.updateReqFamilyList(Double.valueOf(Math.floor(data.get(0))).intValue(), Double.valueOf(Math.floor(data.get(1))).intValue(), Double.valueOf(Math.floor(data.get(2))).intValue(), Double.valueOf(Math.floor(data.get(3))).intValue());
        }
    }

    @Override
    public void failure(BaseResponse object) {
        super.failure(object);
        // Failures are matched by a substring of the message that names the failed request. A
        // message that matches none of them shows nothing.
        if (object.getMsg().contains("saveFamily()")) {
            Toast.makeText(this, "修改失败：" + object.getCode(), Toast.LENGTH_SHORT).show();
            // Puts the name and address back from the labels, which still show the last saved
            // values, undoing the edit that onClick wrote into family before saving.
            family.setName(((TextView) findViewById(R.id.tv_familyName)).getText().toString());
            family.setAddress(((TextView) findViewById(R.id.tv_familyAddress)).getText().toString());
        } else if (object.getMsg().contains("familyInviter_user()")) {
            Toast.makeText(this, "共享失败："+ object.getCode(), Toast.LENGTH_SHORT).show();
        } else if (object.getMsg().contains("familyInviter_user_invoke()")) {
            Toast.makeText(this, "撤销共享失败："+ object.getCode(), Toast.LENGTH_SHORT).show();
        } else if (object.getMsg().contains("familyInviter_getShareUser")) {
            Toast.makeText(this, "获取共享信息失败："+ object.getCode(), Toast.LENGTH_SHORT).show();
        } else if (object.getMsg().contains("deleteFamily()")) {
            // Delete failures with codes -1, -2 and -3 get their own messages, and any other code
            // is shown as a number.
            if (-1 == object.getCode()) {
                Toast.makeText(this, "删除分组失败：请删除分组下的分类", Toast.LENGTH_SHORT).show();
            } else if(-2 == object.getCode()) {
                Toast.makeText(this, "删除分组失败：请删除分组与设备的关联", Toast.LENGTH_SHORT).show();
            } else if (-3 == object.getCode()) {
                Toast.makeText(this, "删除分组失败：请删除与其它分组之间的关系", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除分组失败：" + object.getCode(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key sets result 1. The event still goes to super, so
        // normal back handling finishes the screen.
        if( (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0) ) {
            mySetResult(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serializes the current family and both device lists into the result intent under the same
     * keys the screen reads from its own extras.
     */
    private void mySetResult(Integer code) {
        Intent intent = new Intent();
        String fJson = new Gson().toJson(family);
        intent.putExtra("family", fJson);
        intent.putExtra("ownQrInfoList" , new Gson().toJson(ownQrInfoList));
        intent.putExtra("addQrInfoList" , new Gson().toJson(addQrInfoList));
        setResult(code, intent);
    }

    /**
     * Runs from both picker callbacks. It shows the not-selected message when no bean is chosen or
     * when the bean's id is not found in family's tree.
     */
    private void launchSubFamily(PickerFamilyData data) {
        DataBean bean = data.getSelectBean();
        if (bean != null) {
            Family selectF = ManagerTools.getFamily(family,  bean.getId());
            if (selectF != null) {
                // Creation is allowed only if the family's level in familyList plus the selected
                // node's depth below family stays under the MAX_LEVEL integer resource. With
                // levels 1 and 2 and a resource of 4, 3 < 4 allows it.
                if ((ManagerTools.getFamilyLevel(familyList, family) + ManagerTools.getSubFamilyLevel(family, bean.getId(), 0)) < this.getResources().getInteger(R.integer.MAX_LEVEL)) {
                    Log.i("launchSubFamily", "在此家庭下创建子家庭：" + bean.toString());
                    Intent intent = new Intent(this, ManagerSubFamilyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    bundle.putString("familyList", new Gson().toJson(familyList));
                    bundle.putInt("familyId", family.getId());
                    bundle.putInt("subFamilyId", selectF.getId());
                    intent.putExtras(bundle);
                    // The subfamily screen answers with code 5, whose reply is handled by
                    // familyInviter_familyRsp and updateTreeUI.
                    intentActivityResultLauncher.launch(intent);
                } else {
                    Toast.makeText(this, "无法在「"+ selectF.getName() + "」下创建" + getResources().getString(R.string.subFamily_string)+"（层级超最大值）", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.not_select_subfamily), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.not_select_subfamily), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a picker of at most four levels: the family as the only root, then up to three levels
     * of subfamilies, each child keyed by its parent's DataBean. Anything deeper is left out, and
     * a level with no entries is passed on as null.
     */
    private PickerFamilyData pickerFamilyDataInit() {
        LevelRoot levelRoot = new LevelRoot();

        LevelData levelData1 = null, levelData2 = null, levelData3 = null;
        DataBean d0 = new DataBean(family.getId(), family.getName(), family.getMaster().getTelephone());
        levelRoot.getRepData().add(d0);
        List<DataBean> dataBeanList0 = levelRoot.getRepData().getOne();

        for (DataBean t :dataBeanList0
        ) {
            if (family.getSubfamily() == null || family.getSubfamily().size() == 0) {
                continue;
            }
            // levelData1 is created again for every root entry, and only one root is ever added.
            // The level 2 and level 3 holders are created once and shared by every parent at their
            // level.
            levelData1 = new LevelData();
            for (Family f :family.getSubfamily()
            ) {
                DataBean d1 = null;
                try {
                    d1 = new DataBean(f.getId(), f.getName(), f.getMaster().getTelephone());
                    levelData1.getRepData().add(t, d1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (d1 == null || f.getSubfamily() == null || f.getSubfamily().size() == 0) {
                    continue;
                }
                // The level-2 and level-3 holders are created only when the first parent with
                // children turns up at that level.
                if (levelData2 == null) {
                    levelData2 = new LevelData();
                }
                for (Family m : f.getSubfamily()) {
                    // Families without a master are skipped at levels 2 and 3, along with their
                    // children.
                    if (m.getMaster() == null){
                        System.err.println("缺失户主信息：" + m.toString());
                        continue;
                    }
                    DataBean d2 = new DataBean(m.getId(), m.getName(), m.getMaster().getTelephone());
                    levelData2.getRepData().add(d1, d2);

                    if (m.getSubfamily() == null || m.getSubfamily().size() == 0) {
                        continue;
                    }
                    if (levelData3 == null) {
                        levelData3 = new LevelData();
                    }
                    for (Family n : m.getSubfamily()) {
                        if (n.getMaster() == null){
                            System.err.println("缺失户主信息：" + n.toString());
                            continue;
                        }
                        DataBean d3 = new DataBean(n.getId(), n.getName(), n.getMaster().getTelephone());
                        levelData3.getRepData().add(d2, d3);
                    }
                }
            }
        }

        PickerFamilyData data = new PickerFamilyData(family.getMaster().getTelephone());
        data.setFirstDatas(levelRoot);
        data.setSecondDatas(levelData1);
        data.setThirdDatas(levelData2);
        data.setFourthDatas(levelData3);
        // The first selection starts as a placeholder with id 0 and the "please select" text.
        data.setInitSelectBean(0, getResources().getString(R.string.PLEASE_SELECT), null);
        return data;
    }

    /**
     * Builds a three-level picker from the data held by ProvinceBean, SecondBean and ThirdBean. A
     * click dismisses it, and confirm only prints a line.
     */
    private TreePickerView initTreePickerView() {
        List<String> firstDatas = new ArrayList<>();
        Map<String, List<String>> secondDatas = new HashMap<>();
        Map<String, List<String>> thirdDatas = new HashMap<>();

        firstDatas.addAll(new ProvinceBean().getRepData().getProvince());
        secondDatas.putAll(new SecondBean().getRepData().getSecond());
        thirdDatas.putAll(new ThirdBean().getRepData().getThird());

        PickerData data = new PickerData();
        data.setFirstDatas(firstDatas);
        data.setSecondDatas(secondDatas);
        data.setThirdDatas(thirdDatas);
        data.setInitSelectText(getResources().getString(R.string.PLEASE_SELECT));

        TreePickerView tv = new TreePickerView(this, data);
        // The setters chain and build() finishes the view. The same styling is used for the family
        // picker.
        tv.setScreenH(3)
                .setDiscolourHook(true)
                .setRadius(25)
                .setContentLine(true)
                .setOnPickerClickListener(new OnPickerClickListener() {
                    @Override
                    public void OnPickerClick(PickerData bean) {
                        // 接口回调 返回选择的数据；
                        System.out.println("OnPickerClick.........");
                        tv.dismiss();
                    }

                    @Override
                    public void OnPickerConfirmClick(PickerData bean) {
                        // 选择确定监听
                        System.out.println("OnPickerConfirmClick.............");
                    }
                })
                .build();
        return tv;
    }

    private FamilyPickerView initFamilyPickerView() {

        // Each call reads family's current tree, which is why every tree change calls this method
        // again.
        PickerFamilyData pickerData = pickerFamilyDataInit();
        FamilyPickerView tv = new FamilyPickerView(this, pickerData);
        tv.setScreenH(3)
                .setDiscolourHook(true)
                .setRadius(25)
                .setContentLine(true)
                .setOnPickerFamilyClickListener(new OnPickerFamilyClickListener() {
                    // Click and confirm both go to launchSubFamily, so either one opens the
                    // subfamily screen for the chosen node.
                    @Override
                    public void OnPickerFamilyClick(PickerFamilyData bean) {
                        // 接口回调 返回选择的数据；
                        launchSubFamily(bean);
                    }

                    @Override
                    public void OnPickerFamilyConfirmClick(PickerFamilyData bean) {
                        // 选择确定监听
                        launchSubFamily(bean);
                    }
                })
                .build();
        return tv;
    }
}
