/*
 * Implements the login screen on top of UserActivity's layout, using a password only and hiding
 * the verification code views. Confirming checks for a non-empty password and a network, shows the
 * loader, then looks the user up by username when the phone field reads "Manager" and by phone
 * otherwise. The shared listener compares the typed password with the fetched user's password,
 * saves the user to the application and shared preferences, and removes meter nodes owned by other
 * users. Both outcomes close the activity with RESULT_OK and a "title" extra naming the next
 * screen.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.gson.GsonTool;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.meterdata.MeterRootClass;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.userAuth.User;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends UserActivity {
    /**
     * Controls how the user's Date fields are written into the JSON saved at login.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
    private static final String TAG = "LoginActivity";
    private AppDialogLoader loader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_veritfication.setVisibility(View.GONE);
        v_code.setVisibility(View.GONE);
        tv_forgetPass.setVisibility(View.VISIBLE);
        loader = AppDialogLoader.getLoader(this);
        initListener();

    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty password is rejected; whitespace passes and the phone
                // field is not checked.
                if ("".equals(et_password.getText().toString())) {
                    Utils.ToastShow(LoginActivity.this, "请输入密码");
                    return;
                }
                if (Tools.isNetworkConnected(LoginActivity.this)) {
                    // Both listener callbacks dismiss this loader, so every request path closes
                    // it.
                    loader.show();
                    // Only the exact text "Manager" selects the username lookup; anything else,
                    // including empty text, is sent as a phone number.
                    if (tv_phone.getText().toString().equals("Manager")) {
                        httpUtils.FindUserByUserName(tv_phone.getText().toString(), listener);
                    } else {
                        httpUtils.FindUserByPhone(tv_phone.getText().toString(), listener);
                    }

                } else {
                    Utils.ToastShow(LoginActivity.this, "网络异常，请稍后重试!");
                }
            }
        });
        tv_forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finsishActivity("忘记密码");
            }
        });

    }

    /**
     * http请求回调
     */
    private DatabaseUtils.HttpResponseListener listener = new DatabaseUtils.HttpResponseListener() {
        @Override
        public void OnSuccessResult(Call call, Response response) throws IOException {
            loader.dismiss();
            // The password is read when the response arrives, so edits made during the request are
            // what get compared.
            String pass = et_password.getText().toString();
            Result result = httpUtils.getResult(response);
            // A null code is reported as a timeout, while a non-null, non-zero code shows the
            // server's own message.
            if (result.getCode() == null) {
                Utils.ToastShow(LoginActivity.this, "网络超时.");
                return;
            }
            if (result.getCode() != null && result.getCode() == 0) {
                //登录验证成功，保存账号信息
                User user = GsonTool.getUserfromJson(result.getResult().toString());
                // A success code with no parsable user still counts as a missing user.
                if (user == null) {
                    Utils.ToastShow(LoginActivity.this, "1. 用户不存在");
                    return;
                }
                if (pass.equals(user.getPassword())) {
                    ((JtdlApplication) getApplication()).userInfo = user;
                    System.out.println("用户登录信息："+user.toString());
                    // Saved under the R.string.LOGIN key, replacing any earlier login.
                    mySharedPreferencesHelper.putString(getResources().getString(R.string.LOGIN), gson.toJson(user));
                    MeterRootClass meterRootClass = ((JtdlApplication) getApplication()).meterRootClass;
                    if (meterRootClass.getMyNodes() != null) {
                        // Other users' nodes are gathered first, so the scan over getMyNodes()
                        // finishes before any node is removed by address.
                        List<MeterNode> others = new ArrayList<>();
                        for (int i = 0; i < meterRootClass.getMyNodes().size(); i++) {
                            if (meterRootClass.getMyNodes().get(i).getUserId() != user.getId()) {
                                others.add(meterRootClass.getMyNodes().get(i));
                            }
                        }
                        for (int j = 0; j < others.size(); j++) {
                            //清除非自己的电表
                            Utils.removeNodeFromJson(LoginActivity.this, others.get(j).getAddress());
                        }

                        // Sorts by MeterNode's natural ordering and runs only when the node list
                        // exists.
                        Collections.sort(meterRootClass.getMyNodes());
                    }

                    ((JtdlApplication) getApplication()).updateMeterJsonData();
                    finsishActivity("MainActivity");
                } else {
                    Utils.ToastShow(LoginActivity.this, "密码错误");
                }
            } else {
                Utils.ToastShow(LoginActivity.this, result.getMsg());
            }

        }

        @Override
        public void OnFailureResult(Call call, IOException e) {
            loader.dismiss();
            // Locale.ROOT keeps the lowercasing independent of the device language; other failures
            // show the raw exception message.
            if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")) {
                Utils.ToastShow(LoginActivity.this, "服务器异常");
            } else {
                Utils.ToastShow(LoginActivity.this, e.getMessage());
            }
        }
    };


    /**
     * The caller receives RESULT_OK and tells the outcomes apart by the "title" extra:
     * "MainActivity" after login, "忘记密码" for forgotten password.
     */
    private void finsishActivity(String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loader if the activity is destroyed while a request is still pending.
        loader.dismiss();
    }
}
