/*
 * onCreate inflates the shared account layout, reads the title, binds every row's view and creates
 * the HTTP helper and the preferences helper that subclasses use. Listeners are not attached here.
 * A subclass calls initListener after its own setup, and an override calls super to keep the
 * country picker. The picker's answer comes back through onActivityResult under COUNTRY_RET.
 */
package net.dalvovel.duobao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.Country;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

/**
 * The account form that sign-in, registration and password reset share: country code, phone,
 * verification code row, password, confirm button and the forgot-password link. The title comes
 * from the "title" extra; subclasses show or hide the rows they need.
 */
public abstract class UserActivity extends AppCompatActivity {

    /**
     * Request code of the country picker, matched in onActivityResult to tell its answer apart
     * from others.
     */
    protected static final int COUNTRY_RET = 44;

    protected Toolbar toolbar;
    protected TextView tv_country;
    protected EditText tv_phone;
    protected LinearLayout ll_veritfication;
    protected EditText et_code;
    protected TextView v_code;
    protected EditText et_password;
    protected TextView tv_confirm;
    protected TextView tv_forgetPass;

    /**
     * Shown in the toolbar and on the confirm button, and compared by subclasses to choose their
     * action; it is null if the extra is absent.
     */
    protected String title;
    protected DatabaseUtils httpUtils;
    protected MySharedPreferencesHelper mySharedPreferencesHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the toolbar is the action bar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user);
        title = getIntent().getStringExtra("title");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        // The title is set on the toolbar before it becomes the action bar.
        setSupportActionBar(toolbar);
        tv_country = findViewById(R.id.tv_country);
        tv_phone = findViewById(R.id.tv_phone);
        ll_veritfication = findViewById(R.id.ll_veritfication);
        et_code = findViewById(R.id.et_code);
        v_code = findViewById(R.id.v_code);
        et_password = findViewById(R.id.et_password);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_forgetPass = findViewById(R.id.tv_forgetPass);
        tv_confirm.setText(title);

        httpUtils = DatabaseUtils.newInstance(getApplicationContext());
        // Opens the preferences file named by the BASE_INFO string resource.
        mySharedPreferencesHelper = new MySharedPreferencesHelper(this, getResources().getString(R.string.BASE_INFO));
    }

    /**
     * Attaches only the country picker; subclasses add the confirm button and other handlers in
     * their override.
     */
    protected void initListener() {
        tv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(UserActivity.this, CountryActivity.class), COUNTRY_RET);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to the picker with data updates the code. A country with code 86 shows
        // as "+86".
        if (requestCode == COUNTRY_RET && resultCode == Activity.RESULT_OK && data != null) {
            Country country = (Country) data.getSerializableExtra("Country");
            tv_country.setText("+" + country.getCode());
        }
    }
}
