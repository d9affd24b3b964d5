/*
 * Looks up users by phone number and updates members through a UserModel appended to the parent's
 * models, forwarding results to the attached view. Each method logs its entry, runs the parent's
 * version of the same call, then uses the UserModel from this class's own list.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth2.User2;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.UserModel;

/**
 * 支持新的用户权限体系的接口 - 新增成员
 */
public class UserPresenter extends DevicePresenter {

    List<IModel> iModels;

    public UserPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        iModels.addAll(super.iModels);
        iModels.add(new UserModel(context, productId, userId));
    }

    /**
     * 根据成员手机号查询会员
     */
    @Override
    public void queryUserByPhone(String phone) {
        // Logs at error level under the tag "CSP" on every call, whatever the outcome.
        Log.e("CSP","queryUserByPhone...");
        super.queryUserByPhone(phone);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof UserModel) {
                iModel.queryUserByPhone(phone, new UserModel.UserCallback() {
                    @Override
                    public void success(Object data) {
                        // A found user goes to findUserRsp; failures go to the shared failure
                        // method with a Result.
                        if (iBaseView != null) iBaseView.get().findUserRsp(data);
                    }

                    @Override
                    public void failure(Result errResult) {
                        if (iBaseView != null) iBaseView.get().failure(errResult);
                    }
                });
                return;
            }
        }
    }

    /**
     * 新增成员
     */
    @Override
    public void updateMember(User2 user) {
        Log.e("CSP","updateMember...");
        super.updateMember(user);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof UserModel) {
                // With no return after this call, every UserModel in the list is asked to update
                // the member, each with its own callback.
                iModel.updateMember(user, new UserModel.UserCallback() {
                    @Override
                    public void success(Object data) {
                        // Success is reported to addAsMemberRsp.
                        if (iBaseView != null) iBaseView.get().addAsMemberRsp(data);
                    }

                    @Override
                    public void failure(Result errResult) {
                        if (iBaseView != null) iBaseView.get().failure(errResult);
                    }
                });
            }
        }
    }
}
