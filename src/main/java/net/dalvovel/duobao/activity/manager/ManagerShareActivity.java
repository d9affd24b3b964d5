/*
 * Entry screen for sharing: it reads productId from the extras and forwards it either to the
 * family sharing screen or to the device sharing screen, depending on which row is tapped.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.duobao.R;

public class ManagerShareActivity extends AppCompatActivity implements View.OnClickListener {

    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");

        // The extras bundle is what is passed to super.onCreate.
        super.onCreate(bundle);
        setContentView(R.layout.activity_manager_share);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("共享");
        findViewById(R.id.tv_share_family).setOnClickListener(this);
        findViewById(R.id.tv_share_device).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share_family:
                Bundle bundle = new Bundle();
                // Both destinations receive only the productId extra, and they are started without
                // waiting for a result.
                bundle.putString("productId", productId.toString());
                Intent intent = new Intent(this, ManagerFamilyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_share_device:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());
                intent = new Intent(this, ShareDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
