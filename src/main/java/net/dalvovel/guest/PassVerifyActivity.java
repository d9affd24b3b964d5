/*
 * Reads a six-character setting/control password from hardware key presses and acts on it
 * according to the mode held in type. Keys build inputStr, and after each key the lock indicator
 * gets a path "12…n" for n characters. A full entry is handled by the current mode: set, confirm,
 * check the old password, verify, or disable/forget. updateTitle changes mode and title together,
 * so flows move from new to confirm, or from modify to new. Outcomes go to the caller through
 * setResult, and a confirmed new password also goes to EventBus and GestureUnlock.
 */
package net.dalvovel.guest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import net.dalvovel.guest.bean.GuestMsg;
import net.dalvovel.guest.widget.LockIndicator;

import org.greenrobot.eventbus.EventBus;

public class PassVerifyActivity extends AppCompatActivity implements View.OnClickListener{

    LockIndicator lockIndicator;
    EditText editView;
    /**
     * Holds a TypeSetOrCtl constant and is assigned only in updateTitle, so mode and title stay in
     * step.
     */
    Integer type; //1：新密码 2：确认新密码 3：修改密码
    TextView tv_title;
    /**
     * Characters typed so far, at most six, since keys are appended only while it is shorter than
     * six.
     */
    String inputStr;
    /**
     * First entry, kept while the user types it again in confirm mode.
     */
    String inputStrBack;
    InputMethodManager imm;
    /**
     * Result code returned on a correct password, 1 when the caller gives no "resultCode" extra.
     */
    int retCode;
    String userPass; //总密码
    String setCtlPass; //设置/控制密码
    TextView tv_forget_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView for the window feature to apply.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_verify);
        lockIndicator = findViewById(R.id.lockIndicator);
        // Tapping the indicator toggles the soft keyboard again.
        lockIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        editView = findViewById(R.id.editView);
        tv_title = findViewById(R.id.tv_title);
        imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        int startType = getIntent().getIntExtra("type", 0);
        // A missing "type" extra gives 0, which matches no mode: the title stays unchanged and
        // full entries are ignored.
        updateTitle(startType);
        retCode = getIntent().getIntExtra("resultCode", 1);
        userPass = getIntent().getStringExtra("userPass");
        setCtlPass = getIntent().getStringExtra("setCtlPass");
        tv_forget_password = findViewById(R.id.tv_forget_password);

        // Only modify mode offers the forget link, which proves the user password in
        // PassUserActivity instead of the old setting password.
        if(type != TypeSetOrCtl.Type_Entry_SetOrCtl_Modify) {
            tv_forget_password.setVisibility(View.GONE);
        }else{
            tv_forget_password.setOnClickListener(this);
        }

        inputStr = "";
        inputStrBack = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HashMap<PassVerifyActivity, Boolean> settingFlag = new HashMap<>();
        settingFlag.put(PassVerifyActivity.this, false);

        // Clears the setting flag in GestureUnlock 200 ms after destruction, posted to the main
        // looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("settingFlag设置为false");

                GestureUnlock.getInstance().setSetting(false);
            }
        }, 200);



    }

    @Override
    protected void onResume() {
        super.onResume();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the forget-password check, and result 1 means the user password matched, so
        // a new password may be set without the old one.
        if(requestCode == 1 && resultCode ==1){ //跳转验证管理员密码-返回验证通过
            updateTitle(TypeSetOrCtl.Type_Entry_SetOrCtl_NEW);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_forget_password:{
                Intent intent = new Intent(PassVerifyActivity.this, PassUserActivity.class);
                intent.putExtra("userPass", userPass);
                startActivityForResult(intent,1);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String path = "";
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            // Delete drops the last character, and on empty input nothing changes.
            if(keyCode == KeyEvent.KEYCODE_DEL){ //回删
                if(inputStr.length() != 0){
                    inputStr = inputStr.substring(0,inputStr.length()-1);
                }
            }else{
                // Only digits and letters are appended; other keys still fall through to the
                // full-length check below.
                if(inputStr.length() < 6){
                    if(keyCode >= KeyEvent.KEYCODE_0 & keyCode <= KeyEvent.KEYCODE_9){
                        // The key code offset gives the digit, e.g. KEYCODE_7 minus KEYCODE_0 is
                        // 7, appended as "7".
                        inputStr+= (keyCode - KeyEvent.KEYCODE_0);
                    }else if(keyCode >= KeyEvent.KEYCODE_A & keyCode <= KeyEvent.KEYCODE_Z){
                        // Letters become lower case: KEYCODE_C minus KEYCODE_A is 2, plus 'a'
                        // gives 'c'.
                        inputStr+=(char)(keyCode-KeyEvent.KEYCODE_A+'a');
                    }
                }

                if(inputStr.length() >= 6){ //密码满六位
                    if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_NEW){ //设置密码

                        // Keeps the first entry and empties the input so the same six characters
                        // can be typed again.
                        inputStrBack = inputStr;
                        inputStr = "";
                        updateTitle(TypeSetOrCtl.Type_Entry_SetOrCtl_NEW2);

                    }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_NEW2){ //确认密码

                        if(inputStr.equals(inputStrBack)){ //两次密码一致
                            // Posts a GuestMsg with 3 and the password on the default EventBus and
                            // stores it in GestureUnlock before closing.
                            EventBus.getDefault().post(new GuestMsg(3,inputStr));
                            GestureUnlock.getInstance().setSetCtlPass(inputStr);
                            delayFinish(200);
                        }else{ //两次密码不一致
                            // On a mismatch the flow restarts in NEW mode, and the next first
                            // entry replaces inputStrBack.
                            inputStr = "";
                            updateTitle(TypeSetOrCtl.Type_Entry_SetOrCtl_NEW);
                            Toast.makeText(PassVerifyActivity.this,"两次输入密码不一致", Toast.LENGTH_SHORT).show();
                        }

                    }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_Modify){ //修改密码
                        if(setCtlPass != null){
                            if(setCtlPass.equals(inputStr)){
                                updateTitle(TypeSetOrCtl.Type_Entry_SetOrCtl_NEW);
                            }else{
                                Toast.makeText(PassVerifyActivity.this,"旧密码输入不正确", Toast.LENGTH_SHORT).show();
                            }
                            // Cleared on either outcome, so the next entry is either the new
                            // password or a retry of the old one.
                            inputStr = "";

                        }
                    }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_Verify){ //验证密码界面

                        if(setCtlPass != null){

                            if(setCtlPass.equals(inputStr)){
                                Intent intent = new Intent();
                                // The caller's retCode means success and -1 means failure; either
                                // way the screen closes 300 ms later.
                                setResult(retCode, intent);
                            }else{
                                Toast.makeText(PassVerifyActivity.this,"密码输入不正确", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                setResult(-1, intent);
                            }

                            delayFinish(300);

                        }

                    }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_Disable || type == TypeSetOrCtl.Type_Entry_SetOrCtl_ForgetGuest){
                        Intent intent = new Intent();
                        // Here equals is called on the input, so a null setCtlPass counts as a
                        // mismatch and returns -1.
                        if(inputStr.equals(setCtlPass)){
                            setResult(retCode, intent);
                        }else{
                            setResult(-1, intent);
                        }
                        delayFinish(300);

                    }

                }
            }

            // Builds "12…n" for n characters, e.g. three characters give "123" and empty input
            // gives "".
            for(int i=1;i<=inputStr.length();i++){
                path += i;
            }

            lockIndicator.setPath(path);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Values that are not in TypeSetOrCtl still change type but leave the previous title.
     */
    private void updateTitle(int t){
        type = t;
        if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_NEW) {
            tv_title.setText("请输入设置/控制密码");
        }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_NEW2) {
            tv_title.setText("请再次输入设置/控制密码");
        }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_Modify){
            tv_title.setText("请输入旧的设置/控制密码");
        }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_Verify || type == TypeSetOrCtl.Type_Entry_SetOrCtl_Disable){
            tv_title.setText("请输入设置/控制密码");
        }else if(type == TypeSetOrCtl.Type_Entry_SetOrCtl_ForgetGuest){
            tv_title.setText("请输入设置/控制密码验证用户");
        }
    }

    private void delayFinish(long delay){

        // Posts to the UI thread's looper here, since key handling runs there.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },delay);

    }

}
