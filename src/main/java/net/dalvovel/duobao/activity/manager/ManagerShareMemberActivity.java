/*
 * Relay screen that passes masterId and type on to InviteMemberActivity. When that screen returns
 * anything other than a cancel, this screen copies its result code and data to its own caller and
 * closes, so the invite result reaches the screen that opened this one.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.duobao.R;

public class ManagerShareMemberActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    String type;
    Integer masterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // 0 is used when the caller supplied no masterId extra.
        masterId = intent.getIntExtra("masterId", 0);
        type = intent.getStringExtra("type");

        setContentView(R.layout.activity_manager_share_member);

        ((TextView) findViewById(R.id.tv_title)).setText("共享给");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_phoneAccount).setOnClickListener(this);

        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancel keeps this screen open so the user can try again; any other code is
                // passed on unchanged.
                if (result.getResultCode() != RESULT_CANCELED) {
                    setResult(result.getResultCode(), result.getData());
                    finish();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_phoneAccount:
                Intent intent = new Intent(this, InviteMemberActivity.class);
                intent.putExtra("masterId", masterId);
                intent.putExtra("type", type);
                intentActivityResultLauncher.launch(intent);
                break;
        }
    }


}
