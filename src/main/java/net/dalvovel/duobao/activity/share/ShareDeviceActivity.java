/*
 * Manages who a single device is shared with: it lists shared users, adds and cancels shares, and
 * turns SMS and voice alerts on or off for each user. onCreate finds the device in
 * ShareDetailActivity's static family map by the qrInfoId extra, so that map must already be
 * filled. It then queries the current shares. Adding a member opens ManagerShareMemberActivity;
 * the chosen user returns as JSON and is turned into a share request. Presenter responses update
 * the device's in-memory notify-phone lists and the list adapter.
 */
package net.dalvovel.duobao.activity.share;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.manager.ManagerShareMemberActivity;
import net.dalvovel.duobao.activity.manager.ShareDetailActivity;
import net.dalvovel.duobao.adapter.recycler.ShareUserListAdapter;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.invite.ShareInfo;
import net.dalvovel.nb.bean.invite.ShareInfoRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.sms.SmsNotifyPhone;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth.UserListRspResult;
import net.dalvovel.nb.bean.userAuth.UserRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

/**
 * 共享成员管理<br>
 * 增、删、查<br>
 **/
public class ShareDeviceActivity extends BaseActivity implements View.OnClickListener {
    String productId;
    QRInfo_circuitBreaker qrInfo;
    Family family;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    List<User> shareUserList;
    ShareUserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle b = getIntent().getExtras();
        family = (Family) b.getSerializable("family");
        int qrInfoId = b.getInt("qrInfoId");

        // The device is located before super.onCreate; if the id is not in the map, qrInfo stays
        // null and the title line below throws.
        Map<Family, List<QRInfo_circuitBreaker>> dd = ShareDetailActivity.getFamilyDevicesMap();
        for (List<QRInfo_circuitBreaker> list : dd.values()) {
            for (QRInfo_circuitBreaker q : list) {
                if (q.getId() == qrInfoId) {
                    qrInfo = q;
                    // break leaves only the inner loop, so the scan goes on through the remaining
                    // families.
                    break;
                }
            }
        }

        b.putString("productId", b.getString("productId"));
        super.onCreate(b);
        setContentView(R.layout.activity_share_device);

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(qrInfo.getDeviceName() + "共享管理");
        findViewById(R.id.tv_addShare).setOnClickListener(this);

        adapter = new ShareUserListAdapter();
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv.addItemDecoration(dividerItemDecoration);

        adapter.setListener(new ShareUserListAdapter.ShareUserListListener() {
            @Override
            public void onOpenSmsClick(User user) {
                // The presenter receives both flags each time, so turning SMS on sends the user's
                // current voice flag unchanged, read from whether their phone is in the voice
                // list.
                presenter.shareDevice_smsService(qrInfoId, qrInfo.getUser().getId(), user.getId(), true, getVmsStatus(user.getTelephone()));
            }

            @Override
            public void onCloseSmsClick(User user) {
                presenter.shareDevice_smsService(qrInfoId, qrInfo.getUser().getId(), user.getId(), false, getVmsStatus(user.getTelephone()));
            }

            @Override
            public void onOpenVmsClick(User user) {
                // Changing voice keeps the current SMS flag in the same way.
                presenter.shareDevice_smsService(qrInfoId, qrInfo.getUser().getId(), user.getId(), getSmsStatus(user.getTelephone()), true);
            }

            @Override
            public void onCloseVmsClick(User user) {
                presenter.shareDevice_smsService(qrInfoId, qrInfo.getUser().getId(), user.getId(), getSmsStatus(user.getTelephone()), false);
            }

            @Override
            public void onCancelClick(User user) {
                // 取消共享
                presenter.shareDevice_cancel(qrInfo.getId(), ((JtdlApplication) getApplication()).userInfo.getId(), user.getId());
            }
        });

        // 获取共享用户列表
        presenter.shareDevice_query(qrInfo.getId(), ((JtdlApplication) getApplication()).userInfo.getId());

        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only result code 2 from the member picker starts a share; any other result is
                // ignored.
                if (result.getResultCode() == 2) {
                    // 发起共享请求.
                    Intent intent = result.getData();
                    // 选中的用户以JSON字符串传递
                    User selectedUser = new Gson().fromJson(intent.getStringExtra("user"), User.class);
                    // 已在共享列表中的用户直接跳过
                    if (shareUserList != null) {
                        // The list filled by shareDevice_queryRsp is used to skip users already
                        // shared with; ids are compared as int values.
                        for (User u : shareUserList) {
                            if (u.getId().intValue() == selectedUser.getId().intValue()) {
                                return;
                            }
                        }
                    }


                    // Missing extras default to false, so the share is sent with alerts off.
                    boolean sms = intent.getBooleanExtra("sms", false);
                    boolean vms = intent.getBooleanExtra("vms", false);

                    // 发起共享请求
                    presenter.shareDevice_request(qrInfo.getId(), ((JtdlApplication) getApplication()).userInfo.getId(), selectedUser.getId(), null, null, sms, vms);

                }
            }
        });

    }




    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void failure(BaseResponse r) {
        super.failure(r);

        // The failure is matched by the method name in its message, so only SMS/voice changes show
        // this toast.
        if (r.getMsg().contains("shareDevice_smsService()")) {
            Toast.makeText(ShareDeviceActivity.this, "短信服务修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void shareDevice_smsServiceRsp(Object o) {
        super.shareDevice_smsServiceRsp(o);

        if (o instanceof ShareInfoRspResult) {
            ShareInfoRspResult r = (ShareInfoRspResult) o;
            if (r.getCode() == 0) {
                // The result maps device ids to share records, and only the entry for this device
                // is handled, using its first record.
                for (Integer key : r.getResult().keySet()) {
                    if (key.intValue() == qrInfo.getId().intValue()) {
                        List<ShareInfo> sis = r.getResult().get(key);
                        User shareusr = null;
                        // Looks up the affected user among the device's shared users by the first
                        // record's target id; a failed comparison is printed and the scan moves
                        // on.
                        for (User u : qrInfo.getUserAsShare()) {
                            try {
                                if (u.getId().intValue() == sis.get(0).getShare2UserId().intValue()) {
                                    shareusr = u;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sis.get(0) != null && shareusr != null) {
                            // Keeps qrInfo's phone lists in step with the server: when SMS is off,
                            // the first matching phone is removed, and when it is on, the phone is
                            // appended.
                            if (!sis.get(0).getSms()) {
                                // 关闭短信
                                for (SmsNotifyPhone notifyPhone : qrInfo.getSmsnotifyphones()) {
                                    if (notifyPhone.getPhone().equals(shareusr.getTelephone())) {
                                        qrInfo.getSmsnotifyphones().remove(notifyPhone);
                                        // Stopping right after the remove keeps the for-each loop
                                        // from going on over a list that has just changed, which
                                        // would throw ConcurrentModificationException.
                                        break;
                                    }
                                }

                            } else {
                                // 打开短信
                                qrInfo.getSmsnotifyphones().add(new SmsNotifyPhone(shareusr.getTelephone()));
                            }

                            if (sis.get(0).getVms()) {
                                // 打开语音
                                qrInfo.getVmsnotifyphones().add(new SmsNotifyPhone(shareusr.getTelephone()));
                            } else {
                                // 关闭语音
                                for (SmsNotifyPhone notifyPhone : qrInfo.getVmsnotifyphones()) {
                                    if (notifyPhone.getPhone().equals(shareusr.getTelephone())) {
                                        qrInfo.getVmsnotifyphones().remove(notifyPhone);
                                        break;
                                    }
                                }
                            }
                        }

                    }

                    // Runs once for each key in the result, refreshing the adapter's alert
                    // indicators from the updated lists.
                    adapter.setSmsNotifyPhones(qrInfo.getSmsnotifyphones(), qrInfo.getVmsnotifyphones());

                    Toast.makeText(ShareDeviceActivity.this, "操作完成", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void shareDevice_cancelRsp(Object o) {
        super.shareDevice_cancelRsp(o);

        if (o instanceof ShareInfoRspResult) {
            ShareInfoRspResult r = (ShareInfoRspResult) o;
            // Each returned record becomes a User with just its id, share status and request time,
            // and the adapter updates the matching row with it.
            for (List<ShareInfo> list : r.getResult().values()) {
                for (ShareInfo shareInfo : list) {
                    User user = new User(shareInfo.getShare2UserId());
                    user.setShareStatus(shareInfo.getStatusEnum().getStatus());
                    user.setShareReqTimestamp(shareInfo.getReqTimestamp());

                    adapter.updateShareUserList(user);
                }
            }

            System.out.println("取消共享成功：" + o.toString());
        }
    }

    @Override
    public void shareDevice_requestRsp(Object o) {
        super.shareDevice_requestRsp(o);
        // The server returns the shared user, and the adapter adds or updates that row.
        if (o instanceof UserRspResult) {
            UserRspResult r = (UserRspResult) o;
            User user = r.getResult();

            adapter.updateShareUserList(user);
        }
    }

    @Override
    public void shareDevice_queryRsp(Object o) {
        super.shareDevice_queryRsp(o);
        if (o instanceof UserListRspResult) {
            UserListRspResult r = (UserListRspResult) o;

            // 把共享结果进行回显
            this.shareUserList = r.getResult();
            adapter.setShareUserList(this.shareUserList);
            // The alert state comes from the device's local phone lists, not from the query
            // result.
            adapter.setSmsNotifyPhones(qrInfo.getSmsnotifyphones(), qrInfo.getVmsnotifyphones());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Result code 123 tells the caller that this screen was closed with the back
                // button.
                setResult(123);
                finish();
                break;
            case R.id.tv_addShare:
                Intent intent = new Intent(ShareDeviceActivity.this, ManagerShareMemberActivity.class);
                // The picker is scoped to the family master when there is one, otherwise to the
                // device owner.
                intent.putExtra("masterId", (family.getMaster() == null ? qrInfo.getUser().getId() : family.getMaster().getId()));
                intent.putExtra("type", "添加共享");
                intentActivityResultLauncher.launch(intent);
                break;
        }
    }

    /**
     * Returns true only if the phone is in the device's SMS notify list; a null list counts as
     * off.
     */
    private boolean getSmsStatus(String telephone) {
        if (qrInfo.getSmsnotifyphones() == null) {
            return false;
        } else {
            for (SmsNotifyPhone p : qrInfo.getSmsnotifyphones()) {
                if (p.getPhone().equals(telephone)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same check against the voice notify list, used to keep the other flag unchanged when SMS is
     * toggled.
     */
    private boolean getVmsStatus(String telephone) {
        if (qrInfo.getVmsnotifyphones() == null) {
            return false;
        } else {
            for (SmsNotifyPhone p : qrInfo.getVmsnotifyphones()) {
                if (p.getPhone().equals(telephone)) {
                    return true;
                }
            }
            return false;
        }
    }

}
