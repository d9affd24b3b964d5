/*
 * Asks for the user password passed in the "userPass" extra and reports when it has been typed.
 * Each text change compares the whole field with that password, and an exact match sets result
 * code 1 and finishes 200 ms later. A back key sets result -1 first. The soft keyboard is toggled
 * half a second after each resume.
 */
package net.dalvovel.guest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PassUserActivity extends AppCompatActivity {
    EditText editTextTextPassword;
    InputMethodManager imm;
    String userPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pass_user);
        // Read before any typing can happen, since the text watcher compares against it on every
        // change.
        userPass = getIntent().getStringExtra("userPass");
        editTextTextPassword = findViewById(R.id.editTextTextPassword);
        editTextTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the full current text, so with password "abc" the match fires as soon
                // as the third character is typed.
                if(userPass.equals(s.toString())){
                    Intent intent = new Intent();
                    // Result code 1 is what PassVerifyActivity checks in onActivityResult to treat
                    // the user as verified.
                    setResult(1, intent);
                    delayFinish(200);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the timer's own thread 500 ms after resume, and a new Timer is created on every
        // resume.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){

            if(keyCode == KeyEvent.KEYCODE_BACK){
                // Set before super handles the key, so if the back press goes on to close the
                // screen the caller sees -1.
                setResult(-1);
            }else{
                System.out.println("keyDown: "+keyCode);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void delayFinish(long delay){

        // Posts to the current thread's looper, which is the UI thread for the text watcher, so
        // finish runs after the delay without blocking input.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },delay);

    }

}
