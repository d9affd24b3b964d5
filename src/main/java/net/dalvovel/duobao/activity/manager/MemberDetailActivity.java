/*
 * Shows one family member and lets the viewer turn that member's family SMS and voice-reminder
 * services on or off. onCreate takes the member either from the cached family list, using the
 * familyId and userId extras, or from a JSON extra. It then shows or hides the two radio groups
 * based on invite status, viewer type and whether the member is the master. A radio change sends
 * both service flags through the presenter. failure() rolls the radios back under bOperationFail
 * so the rollback sends nothing, and shareFamily_smsServiceRsp stores the confirmed flags on the
 * user. The buttons finish with result codes 2, 3 or 4.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityMemberDetailBinding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.invite.Invitation;
import net.dalvovel.nb.bean.invite.InvitationRspResult;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class MemberDetailActivity extends BaseActivity implements View.OnClickListener {

    ActivityMemberDetailBinding binding;
    User user;
    Integer type, familyId,masterId;
    String productId;

    /**
     * Set before a radio is changed in code, so the next listener call clears it and returns
     * without sending a request.
     */
    boolean bOperationFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        productId = AppConfigUtils.getInstance(this).getProductId();
        familyId = getIntent().getIntExtra("familyId", 0);
        // A non-zero familyId means the member is looked up in the cached family list. The labeled
        // break leaves both loops on a match. The plain break stops after the matching family even
        // when no member matched, so user stays null.
        if (familyId != 0) {
            int userId = getIntent().getIntExtra("userId", 0);
            List<Family> familyList = AppConfigUtils.getInstance(this).getFamilyList(productId);
            out:
            for (Family family : familyList) {
                if (family.getId().intValue() == familyId) {
                    for (User user : family.getMember()) {
                        if (user.getId().intValue() == userId) {
                            this.user = user;
                            break out;
                        }
                    }
                    break;
                }
            }

        } else {
            // Otherwise the caller passed the member as JSON under "user".
            this.user = new Gson().fromJson(getIntent().getStringExtra("user"), User.class);
        }
        masterId = getIntent().getIntExtra("masterId", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_detail);
        binding.setType(type);
        binding.setMasterId(masterId);
        binding.setUser(user);
        binding.tvRemoveCancel.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        try {
            // A member whose invite is still a pending request gets the waiting title, and only
            // the SMS views are hidden here.
            if (user.getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()) {
                tv_title.setText("等待确认");
                smsView(View.GONE);
            } else {
                tv_title.setText("成员信息");
                // Type 3, or viewing the master, hides both groups. Otherwise each group appears
                // only when its flag is non-null.
                if (type.intValue() == 3 || masterId.intValue() == user.getId().intValue()) {
                    smsView(View.GONE);
                    vmsView(View.GONE);
                } else {
                    if (user.getFamily_sms() != null) {
                        smsView(View.VISIBLE);
                        // The radio is checked before the listener is attached, so setting the
                        // starting state does not send a request.
                        if (user.getFamily_sms()) {
                            binding.rbOpenSms.setChecked(true);
                        } else {
                            binding.rbCloseSms.setChecked(true);
                        }
                        binding.rgSms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (bOperationFail) {
                                    bOperationFail = false;
                                    return;
                                }
                                RadioButton rb = group.findViewById(checkedId);
                                boolean sms = "open".equals(rb.getTag());
                                // Sends the new SMS choice together with the member's current
                                // voice flag, which shareFamily_smsServiceRsp updates after each
                                // successful change.
                                presenter.shareFamily_smsService(familyId, user.getId(), sms, user.getFamily_vms());
                            }
                        });
                    }
                    if (user.getFamily_vms() != null) {
                        vmsView(View.VISIBLE);
                        if (user.getFamily_vms()) {
                            binding.rbOpenVms.setChecked(true);
                        } else {
                            binding.rbCloseVms.setChecked(true);
                        }
                        binding.rgVms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (bOperationFail) {
                                    bOperationFail = false;
                                    return;
                                }
                                RadioButton rb = group.findViewById(checkedId);
                                boolean vms = "open".equals(rb.getTag());
                                // Works like the SMS listener: the new voice choice is sent with
                                // the current SMS flag.
                                presenter.shareFamily_smsService(familyId, user.getId(), user.getFamily_sms(), vms);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter(String userId) {
        return new HttpPresenter(this, userId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
        try {
            // The response is cast to InvitationRspResult, and any other type throws and is only
            // printed. The first invitation in the result sets the rollback.
            InvitationRspResult rsp = (InvitationRspResult) baseResponse;
            Toast.makeText(this, "操作失败：" + rsp.getCode(), Toast.LENGTH_SHORT).show();
            if (rsp.getResult() != null && rsp.getResult().size() > 0) {
                Invitation in = rsp.getResult().get(0);
                bOperationFail = true;
                // The radios are set to the opposite of the returned values. The skip flag is set
                // for each group and cleared afterwards, so neither rollback sends a request.
                if (in.getSms()) {
                    binding.rbCloseSms.setChecked(true);
                } else {
                    binding.rbOpenSms.setChecked(true);
                }
                bOperationFail = true;
                if (in.getVms()) {
                    binding.rbCloseVms.setChecked(true);
                } else {
                    binding.rbOpenVms.setChecked(true);
                }
                bOperationFail = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareFamily_smsServiceRsp(Object obj) {
        super.shareFamily_smsServiceRsp(obj);
        if (obj instanceof InvitationRspResult) {
            // Copies the returned flags onto the member when the invitation's invited id matches,
            // so the next request from either group sends current values.
            for (Invitation in : ((InvitationRspResult) obj).getResult()) {
                if (in.getInvitedId() == user.getId()) {
                    this.user.setFamily_sms(in.getSms());
                    this.user.setFamily_vms(in.getVms());
                    break;
                }
            }
        }
        System.out.println("短信服务响应：" + obj.getClass().getName() + ", " + obj.toString());
    }

    /*
     * 设置短信服务的可见性
     * */
    private void smsView(int visibility) {
        // The separator, label and radio group are switched together, so the SMS row is either
        // fully shown or fully gone.
        binding.separator2.setVisibility(visibility);
        binding.tvFamilySms.setVisibility(visibility);
        binding.rgSms.setVisibility(visibility);
    }

    /*
     * 设置语音提醒的可见性
     * */
    private void vmsView(int visibility) {
        binding.separator3.setVisibility(visibility);
        binding.tvFamilyVms.setVisibility(visibility);
        binding.rgVms.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm is refused with a toast when the member is the master (masterId is
                // non-zero and equal to the member's id). Otherwise the activity returns result 2
                // without data.
                if (masterId.intValue() != 0 && masterId.intValue() == user.getId().intValue()) {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(2);
                    finish();
                }
                break;
            case R.id.tv_remove_cancel:
                Intent it = new Intent();
                it.putExtra("user", new Gson().toJson(user));
                // Returns the member as JSON under "user": result 3 for a confirmed or default
                // invite, 4 for any other status.
                if (user.getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus()
                        || user.getInviterStatus() == InviteStatusEnum.INVITE_DEFAULT.getStatus()) {
                    setResult(3, it);
                } else {
                    setResult(4, it);
                }
                finish();
                break;
        }
    }
}
