/*
 * Edits the server address and four port values kept in the shared preferences file named by
 * R.string.BASE_INFO. onCreate loads any stored values into the fields, and the confirm button
 * writes every field back. The preference keys come from string resources, so loading and saving
 * use the same keys.
 */
package net.dalvovel.duobao.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

public class ManagerServiceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rc and beta each have an HTTP and an HTTPS port field, four ports in all besides the
     * address.
     */
    EditText       et_ip;
    EditText       et_http_port_rc;
    EditText       et_http_port_beta;
    EditText       et_https_port_rc;
    EditText       et_https_port_beta;
    TextView       tv_confirm;                // 确认
    /**
     * Opened once in onCreate on the BASE_INFO file and used for both reading and writing.
     */
    protected MySharedPreferencesHelper mySharedPreferencesHelper;              // 偏好设置帮助类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_service);

        et_ip = findViewById(R.id.et_ip);
        et_https_port_rc = findViewById(R.id.et_https_port_rc);
        et_http_port_rc = findViewById(R.id.et_http_port_rc);
        et_https_port_beta = findViewById(R.id.et_https_port_beta);
        et_http_port_beta = findViewById(R.id.et_http_port_beta);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);


        mySharedPreferencesHelper = new MySharedPreferencesHelper(getApplicationContext(),
                getResources().getString(R.string.BASE_INFO));
        String ip = mySharedPreferencesHelper.getString(getResources().getString(R.string.service_ip));
        // A key that was never stored returns null here, leaving the field with its layout default
        // text.
        if (ip != null) {
            et_ip.setText(ip);
        }
        String httpsPortRc = mySharedPreferencesHelper.getString(getResources().getString(R.string.https_port_rc));
        if (httpsPortRc != null) {
            et_https_port_rc.setText(httpsPortRc);
        }
        String httpsPortBeta = mySharedPreferencesHelper.getString(getResources().getString(R.string.https_port_beta));
        if (httpsPortBeta != null) {
            et_https_port_beta.setText(httpsPortBeta);
        }
        String httpPortRc = mySharedPreferencesHelper.getString(getResources().getString(R.string.http_port_rc));
        if (httpPortRc != null) {
            et_http_port_rc.setText(httpPortRc);
        }
        String httpPortBeta = mySharedPreferencesHelper.getString(getResources().getString(R.string.http_port_beta));
        if (httpPortBeta != null) {
            et_http_port_beta.setText(httpPortBeta);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // All five values are stored as trimmed strings, so a cleared field is saved as an
                // empty string; nothing here parses the ports as numbers.
                mySharedPreferencesHelper.putString(getResources().getString(R.string.service_ip), et_ip.getText().toString().trim());
                mySharedPreferencesHelper.putString(getResources().getString(R.string.http_port_rc),  et_http_port_rc.getText().toString().trim());
                mySharedPreferencesHelper.putString(getResources().getString(R.string.http_port_beta),  et_http_port_beta.getText().toString().trim());
                mySharedPreferencesHelper.putString(getResources().getString(R.string.https_port_rc),  et_https_port_rc.getText().toString().trim());
                mySharedPreferencesHelper.putString(getResources().getString(R.string.https_port_beta),  et_https_port_beta.getText().toString().trim());
                // Saving does not close the screen; only the back icon does.
                Toast.makeText(this, "保存", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
