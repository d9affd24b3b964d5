package net.dalvovel.duobao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mob.MobSDK;

import net.dalvovel.duobao.activity.LoginActivity;
import net.dalvovel.duobao.activity.RegisterOrResetpassActivity;
import net.dalvovel.duobao.activity.manager.ManagerServiceActivity;
import net.dalvovel.duobao.privacy.OnDialogListener;
import net.dalvovel.duobao.privacy.PrivacyDialog;
import net.dalvovel.duobao.util.ClicksTool;
import net.dalvovel.duobao.util.SignTool;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Request codes for the screens opened with startActivityForResult; onActivityResult switches
     * on them to chain register, reset and login.
     */
    private static final int REGIST_RET = 11;
    private static final int RESET_RET = 22;
    private static final int LOGIN_RET = 33;

    private TextView tv_login;
    private TextView tv_register;

    /**
     * Milliseconds before message 0 moves a saved user on to MainActivity.
     */
    private static final long DELAY = 3000;

    /**
     * Created in onCreate after the views; the privacy dialog callbacks and exit() post to it, so
     * it must exist before either can run.
     */
    private Handler handler;

    /**
     * The handler message that closes the activity on the disagree path.
     */
    private final int MSG_EXCLUSION_PROTOCOL = 4;

    /**
     * Stays null when no login JSON is stored; then the buttons show, no auto-advance is scheduled
     * and back needs a double press.
     */
    private User userInfo = null;

    /**
     * Set by the first back press and cleared by message 1 two seconds later; a second press while
     * it is set ends the process.
     */
    private boolean isExit = false;

    MySharedPreferencesHelper mySharedPreferencesHelper;

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // get last loggedin userinfo
        mySharedPreferencesHelper = new MySharedPreferencesHelper(this,
                getResources().getString(R.string.BASE_INFO));
        String json = mySharedPreferencesHelper.getString(getResources().getString(R.string.LOGIN));
        // An empty string means no earlier login was saved, so userInfo stays null.
        if (!json.isEmpty()) {
            // Dates inside the stored JSON are parsed with this pattern.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
            userInfo = gson.fromJson(json, User.class);
            System.out.println("保存的用户信息：" + userInfo.toString());
            ((JtdlApplication) getApplication()).userInfo = userInfo;
        }
        // initView reads userInfo for button visibility and assigns tv_login and tv_register, so
        // it must follow the restore above and precede initListener.
        setContentView(initView());
        initListener();

        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The what codes are 1 from exit(), 0 from the delayed auto-advance and
                // MSG_EXCLUSION_PROTOCOL from a privacy refusal.
                switch (msg.what) {
                    case 1:
                        // clear isExit flag.
                        isExit = false;
                        break;
                    case 0:
                        ((JtdlApplication) getApplication()).setKeyguardRestricted(true);
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        // Drops any still pending message, such as a queued 1, so nothing is
                        // handled after finish.
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        break;
                    case MSG_EXCLUSION_PROTOCOL:
                        finish();
                        break;
                }
            }
        };

        // begin run handler
        if (userInfo != null && mySharedPreferencesHelper.getBoolean(getResources().getString(R.string.KEY_PRIVACY_GRANTED), false))
            handler.sendEmptyMessageDelayed(0, DELAY);

        // With a saved user and a stored grant, message 0 was just scheduled for DELAY ms; without
        // a stored grant the dialog runs first, and only agreement with a saved user schedules it.
        if (!mySharedPreferencesHelper.getBoolean(getResources().getString(R.string.KEY_PRIVACY_GRANTED), false)) {
            new PrivacyDialog(this, new OnDialogListener() {
                @Override
                public void onAgree() {
                    // Agreement is reported and stored before goOn, so the next launch skips the
                    // dialog and takes the else branch.
                    uploadResult(true);
                    mySharedPreferencesHelper.putBoolean(getResources().getString(R.string.KEY_PRIVACY_GRANTED), true);
                    ((JtdlApplication) getApplication()).goOn(SplashActivity.this);
                    if (userInfo != null)
                        handler.sendEmptyMessageDelayed(0, DELAY);
                }

                @SuppressLint("ApplySharedPref")
                @Override
                public void onDisagree() {
                    uploadResult(false);
                    mySharedPreferencesHelper.putBoolean(getResources().getString(R.string.KEY_PRIVACY_GRANTED), false);
                    // Refusal stores false, so the dialog appears again on the next launch, and
                    // the screen closes 500 ms later through MSG_EXCLUSION_PROTOCOL.
                    handler.sendEmptyMessageDelayed(MSG_EXCLUSION_PROTOCOL, 500);
                }
            }).show();
        } else {
            ((JtdlApplication) getApplication()).goOn(SplashActivity.this);
        }

        // 获取签名信息
        String packName = "net.dalvovel.duobao";
        // The MD5 of the signature for this package name is only printed to the console.
        String signName = SignTool.getMD5MessageDigest(getApplicationContext(), packName);
        System.out.println("md5 ==> " + signName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the privacy choice to MobSDK; both dialog callbacks call it before the choice is
     * stored.
     */
    private void uploadResult(boolean granted) {
        // 传递隐私政策接口的结果
        MobSDK.submitPolicyGrantResult(granted);
    }


    /**
     * 指定监听事件
     */
    private void initListener() {
        // Both buttons pass a "title" extra for the opened screen and use request codes so the
        // result comes back to onActivityResult.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                intent.putExtra("title", "登录");
                startActivityForResult(intent, LOGIN_RET);
            }
        });

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, RegisterOrResetpassActivity.class);
                intent.putExtra("title", "注册");
                startActivityForResult(intent, REGIST_RET);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration or reset opens the login screen; a successful login returns
        // either "忘记密码", which opens the reset screen under RESET_RET, or "MainActivity", which
        // opens the main screen. Any other title or a cancel leaves this screen open.
        switch (requestCode) {
            case REGIST_RET:
                if (resultCode == RESULT_OK) {
                    Log.e(TAG, "注册成功。。。");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("title", "登录");
                    startActivityForResult(intent, LOGIN_RET);

                } else
                    Log.e(TAG, "取消注册。。。");
                break;
            case RESET_RET:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("title", "登录");
                    startActivityForResult(intent, LOGIN_RET);
                }
                break;
            case LOGIN_RET:
                if (resultCode == RESULT_OK) {
                    // data is only read when the result is RESULT_OK.
                    String ret = data.getStringExtra("title");
                    if ("忘记密码".equals(ret)) {
                        Intent intent = new Intent(this, RegisterOrResetpassActivity.class);
                        intent.putExtra("title", "忘记密码");
                        startActivityForResult(intent, RESET_RET);

                    } else if ("MainActivity".equals(ret)) {
                        ((JtdlApplication) getApplication()).setKeyguardRestricted(false);
                        // Unlike the auto-advance path, a fresh login clears the keyguard
                        // restriction and sets the getAppInfo flag for MainActivity.
                        Intent intent = new Intent(this, MainActivity.class);
                        Bundle arguments = new Bundle();
                        arguments.putBoolean(getResources().getString(R.string.getAppInfo), true);
                        intent.putExtras(arguments);
                        startActivity(intent);
                        finish();
                    }
                } else
                    Log.e(TAG, "取消登录");
                break;
        }
    }

    private View initView() {
        RelativeLayout rl = new RelativeLayout(this);

        // logo layout
        ImageView ivLogo = new ImageView(this);
        ivLogo.setId(R.id.ivLogo);
        ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivLogo.setImageResource(R.drawable.db2);
        // The logo is two thirds of the screen width; a 1080 px wide screen gives w = 720 and h =
        // (int)(720 × 0.4511834…) = 324.
        int w = (int) (Tools.getScreenWidth(this) / 1.5);
        int h = (int) ((Tools.getScreenWidth(this) / 1.5) * 0.4511834319526627);
        System.out.println("w = " + w + ", h = " + h);

        // 设置布局参数
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(w,h);
        rlp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin is half the screen height minus a third of the width; for 1080 × 1920
        // that is 960 − 360 = 600 px.
        rlp1.setMargins(0, Tools.getScreenHeight(this)/2 - Tools.getScreenWidth(this)/3, 0, 0);
        rl.addView(ivLogo, rlp1);

        tv_login = new TextView(this);
        tv_login.setId(R.id.tvLogin);
        tv_login.setText("登录");
        tv_login.setGravity(Gravity.CENTER);
        tv_login.setBackgroundResource(R.drawable.text_back);
        tv_login.setTextSize(Tools.sp2px(this, 6));
        tv_login.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Login sits 100 dp under the logo and register 30 dp under login; these BELOW rules rely
        // on the ids set on each view.
        rlp2.addRule(RelativeLayout.BELOW, R.id.ivLogo);
        rlp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp2.setMargins(0, Tools.dip2px(this, 100), 0, 0);
        rl.addView(tv_login, rlp2);


        tv_register = new TextView(this);
        tv_register.setId(R.id.tvRegister);
        tv_register.setText("注册");
        tv_register.setGravity(Gravity.CENTER);
        tv_register.setBackgroundResource(R.drawable.text_back);
        tv_register.setTextSize(Tools.sp2px(this, 6));
        tv_register.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // A saved user hides both buttons, since that path moves on by itself.
        if (userInfo == null) {
            tv_login.setVisibility(View.VISIBLE);
            tv_register.setVisibility(View.VISIBLE);
        } else {
            tv_login.setVisibility(View.GONE);
            tv_register.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp3.addRule(RelativeLayout.BELOW, R.id.tvLogin);
        rlp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp3.setMargins(0, Tools.dip2px(this, 30), 0, 0);

        rl.addView(tv_register, rlp3);

        TextView tvVersion = new TextView(this);
        tvVersion.setTextColor(ContextCompat.getColor(this, R.color.versionColor));
        tvVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvVersion.setText(getResources().getString(R.string.CopyRight));
        // three quick clicks open the manager service page
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClicksTool.threeClickAction(tvVersion.getId(), 300, 400)) {
                    Intent intent = new Intent(SplashActivity.this, ManagerServiceActivity.class);
                    startActivity(intent);
                }
            }
        });

        RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp4.setMargins(0, 0, 0, Tools.dip2px(this, 20));

        rl.addView(tvVersion, rlp4);

        // The badge is added only when the process name contains "beta".
        if (getApplicationInfo().processName.contains("beta")) {
            TextView tvTest = new TextView(this);
            tvTest.setText("测试版");
            tvTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp5.setMargins(0, 0, Tools.dip2px(this, 5), Tools.dip2px(this, 5));

            rl.addView(tvTest, rlp5);
        }

        return rl;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never passed to super; with a saved user it does nothing, so
        // the pending auto-advance still runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (userInfo == null) {
                // exit on double press
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // The first press arms the flag and schedules its reset in 2000 ms; a second press within
        // that window drops pending messages and ends the process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // After 2s，sending Message to change isExit to false.
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            //exit the system.
            handler.removeCallbacksAndMessages(null);
            System.exit(0);
        }
    }

}
