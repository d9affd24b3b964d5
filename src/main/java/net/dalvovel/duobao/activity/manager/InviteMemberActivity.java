/*
 * Looks up a user by phone number and, after MemberDetailActivity confirms, returns that user and
 * two checkbox choices to the caller. A search tap sends the trimmed number through
 * queryUserByPhone. findUserRsp stores the found user and opens MemberDetailActivity with type 1
 * and the masterId from the launch intent. When that screen returns anything other than
 * RESULT_CANCELED, its result code is passed on with the user as JSON and the sms and vms flags,
 * and this screen finishes.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth.UserRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class InviteMemberActivity extends BaseActivity implements View.OnClickListener {

	String productId;
	String type;
	/**
	 * Read from the launch intent, with 0 when the extra is missing, and only forwarded to
	 * MemberDetailActivity.
	 */
	Integer masterId;

	EditText telephone_edit;
	CheckBox cbSmsService, cbVmsService;

	/**
	 * The last user found by phone number; it is null after a lookup that finds nobody or after a
	 * failed request.
	 */
	User user;

	ActivityResultLauncher<Intent> intentActivityResultLauncher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		productId = ((JtdlApplication) getApplication()).mMainActivity
				.getProductId().toString();
		type = getIntent().getStringExtra("type");

		super.onCreate(savedInstanceState);
		
		masterId = getIntent().getIntExtra("masterId", 0);
		
		setContentView(R.layout.activity_invite_member);
		((TextView) findViewById(R.id.tv_title)).setText(type);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_search).setOnClickListener(this);

		telephone_edit = findViewById(R.id.et_phone);
		cbSmsService = findViewById(R.id.cb_sms_service);
		cbVmsService = findViewById(R.id.cb_vms_service);

		intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						// A cancelled detail screen leaves this screen open so another number can
						// be searched; any other code is forwarded unchanged.
						if (result.getResultCode() != RESULT_CANCELED) {
							Intent intent = new Intent();
							intent.putExtra("user", new Gson().toJson(user));
							intent.putExtra("sms", cbSmsService.isChecked());
							intent.putExtra("vms", cbVmsService.isChecked());
							setResult(result.getResultCode(), intent);
							finish();
						}
					}
				});
	}

	@Override
	protected BasePresenter createPresenter(String productId) {
		// A null argument falls back to the product id read from the main activity in onCreate.
		if (productId == null) {
			productId = this.productId;
		}
		return new HttpPresenter(this, productId,
				((JtdlApplication) getApplication()).userInfo.getId());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_search:
			String phonenumber = telephone_edit.getText().toString().trim();
			// An empty or all-space number sends no request.
			if (phonenumber.isEmpty()) {
				return;
			}
			presenter.queryUserByPhone(phonenumber);
			break;
		}
	}

	@Override
	public void findUserRsp(Object responseData) {
		super.findUserRsp(responseData);
		if (responseData instanceof UserRspResult) {
			UserRspResult userRsp = (UserRspResult) responseData;
			// A reply with no result clears user and shows a toast instead of opening the detail
			// screen.
			if (userRsp.getResult() != null) {
				user = userRsp.getResult();
				Intent intent = new Intent(InviteMemberActivity.this, MemberDetailActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("masterId", masterId);
				intent.putExtra("user", new Gson().toJson(user));
				intentActivityResultLauncher.launch(intent);

			} else {
				user = null;
				Toast.makeText(InviteMemberActivity.this, "无法找到该用户", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void failure(BaseResponse baseResponse) {
		super.failure(baseResponse);
		// Any failed request clears the stored user.
		user = null;
	}
}
