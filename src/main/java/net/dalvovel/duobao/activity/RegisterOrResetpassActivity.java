/*
 * Checks the phone, the password and the network, shows the loader, then takes one of two request
 * chains chosen by the title. Registration sends a new User straight to doneListener. A reset
 * first looks the phone up through findListener, sets the new password on the user it finds and
 * sends it with UpdateUser to the same doneListener. The loader stays up while the chain runs, and
 * each path that ends the chain dismisses it: doneListener, a failed request, or a lookup that
 * finds no user.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.dalvovel.duobao.gson.GsonTool;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.userAuth.User;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers a new user ("注册") or sets a new password for an existing one ("忘记密码"), as the
 * "title" extra says. On success the screen closes with RESULT_OK and the splash moves on to
 * sign-in. No SMS service is part of the app, so the verification-code row stays hidden.
 */
public class RegisterOrResetpassActivity extends UserActivity {

    /**
     * Compared with the "title" extra; any other title, null included, takes the reset path.
     */
    private static final String REGISTER = "注册";
    private AppDialogLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_veritfication.setVisibility(View.GONE);
        tv_forgetPass.setVisibility(View.GONE);
        loader = AppDialogLoader.getLoader(this);
        // UserActivity.onCreate does not attach listeners, so this subclass calls initListener
        // itself once its views are set up.
        initListener();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = tv_phone.getText().toString();
                if (phone.isEmpty()) {
                    Utils.ToastShow(RegisterOrResetpassActivity.this, "请输入手机号");
                    return;
                }
                if (et_password.getText().toString().isEmpty()) {
                    Utils.ToastShow(RegisterOrResetpassActivity.this, "请输入密码");
                    return;
                }
                if (!Tools.isNetworkConnected(RegisterOrResetpassActivity.this)) {
                    Utils.ToastShow(RegisterOrResetpassActivity.this, "网络异常，请稍后重试!");
                    return;
                }
                loader.show();
                // The form values are checked before this point, so both requests start only with
                // a non-empty phone and password on a connected network.
                if (REGISTER.equals(title)) {
                    httpUtils.RegisterUser(new User(phone, et_password.getText().toString()), doneListener);
                } else {
                    // a reset changes the password of the user that has this phone
                    httpUtils.FindUserByPhone(phone, findListener);
                }
            }
        });
    }

    /**
     * Counts as found only when the answer has code 0 and a non-null result that GsonTool turns
     * into a User; a non-zero code is reported as "用户不存在", like a missing user.
     */
    private final DatabaseUtils.HttpResponseListener findListener = new DatabaseUtils.HttpResponseListener() {
        @Override
        public void OnSuccessResult(Call call, Response response) throws IOException {
            Result result = httpUtils.getResult(response);
            User found = result != null && result.getCode() != null && result.getCode() == 0 && result.getResult() != null
                    ? GsonTool.getUserfromJson(result.getResult().toString()) : null;
            if (found == null) {
                loader.dismiss();
                Utils.ToastShow(RegisterOrResetpassActivity.this, "用户不存在");
                return;
            }
            // The password is read from the field when the lookup answers, not when confirm was
            // tapped, so an edit made in between is what gets saved.
            found.setPassword(et_password.getText().toString());
            httpUtils.UpdateUser(found, doneListener);
        }

        @Override
        public void OnFailureResult(Call call, IOException e) {
            loader.dismiss();
            Utils.ToastShow(RegisterOrResetpassActivity.this, "服务器异常");
        }
    };

    /**
     * Shared end of both chains. On code 0 it returns RESULT_OK with the title, so the caller can
     * tell registration from reset; otherwise it stays open so the user can retry.
     */
    private final DatabaseUtils.HttpResponseListener doneListener = new DatabaseUtils.HttpResponseListener() {
        @Override
        public void OnSuccessResult(Call call, Response response) throws IOException {
            loader.dismiss();
            Result result = httpUtils.getResult(response);
            if (result != null && result.getCode() != null && result.getCode() == 0) {
                Utils.ToastShow(RegisterOrResetpassActivity.this, title + "成功");
                setResult(RESULT_OK, new Intent().putExtra("title", title));
                finish();
            } else {
                // A null Result shows a timeout text; any other failure shows the server's own
                // message.
                Utils.ToastShow(RegisterOrResetpassActivity.this, result == null ? "网络超时." : result.getMsg());
            }
        }

        @Override
        public void OnFailureResult(Call call, IOException e) {
            loader.dismiss();
            Utils.ToastShow(RegisterOrResetpassActivity.this, "服务器异常");
        }
    };
}
