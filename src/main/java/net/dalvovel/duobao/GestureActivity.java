/*
 * Activity that, when created, shows the activity_gesture layout and adds no behavior of its own.
 */
package net.dalvovel.duobao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GestureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
    }


}
