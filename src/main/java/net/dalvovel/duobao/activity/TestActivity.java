package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.duobao.SplashActivity;

/**
 * Target that NotificationUtil names for a tapped notification: it hands over to the splash, which
 * goes on to the main screen when a login is saved.
 */
public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing from the notification's intent is passed on; the splash decides where to go.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
