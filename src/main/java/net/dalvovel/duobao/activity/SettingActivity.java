/*
 * Wires the gesture-lock switch and the reset link to the GestureUnlock singleton, and turns
 * sign-out and exit into a result for the caller. The switch starts from the stored enabled flag.
 * Turning it on with no stored gesture starts gesture creation instead of enabling the lock.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.duobao.R;
import net.dalvovel.guest.GestureUnlock;

/**
 * Settings of the "me" tab: the gesture lock, sign-out and exit. MainActivity opens it with
 * request 1 and reads the "respond" extra ("logout" or "exit") of a RESULT_OK.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");

        Switch swGesture = findViewById(R.id.sw_gesture);
        // Set before the listener is attached, so this initial state does not trigger a change
        // callback.
        swGesture.setChecked(GestureUnlock.getInstance().isEnableGesture(this));
        swGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking here fires this listener again with isChecked false, which takes the
                // else branch and stores the lock as disabled until a gesture exists.
                if (isChecked && !GestureUnlock.getInstance().isGestureCodeSet(SettingActivity.this)) {
                    // the lock goes on once a gesture has been drawn
                    buttonView.setChecked(false);
                    GestureUnlock.getInstance().createGestureUnlock(SettingActivity.this);
                } else {
                    GestureUnlock.getInstance().setEnableGesture(SettingActivity.this, isChecked);
                }
            }
        });
        // Redrawing the gesture is offered whether or not the lock is enabled.
        findViewById(R.id.tv_gesture_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GestureUnlock.getInstance().createGestureUnlock(SettingActivity.this);
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                respond("logout");
            }
        });
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                respond("exit");
            }
        });
    }

    /**
     * Every exit path ends the screen with RESULT_OK; the caller tells the actions apart only by
     * the "respond" value.
     */
    private void respond(String respond) {
        setResult(RESULT_OK, new Intent().putExtra("respond", respond));
        finish();
    }
}
