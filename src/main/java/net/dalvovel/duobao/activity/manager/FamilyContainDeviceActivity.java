/*
 * Shows the devices in one family and moves them into or out of that family, keeping two lists in
 * step with server replies. ownQrInfoList (devices in the family) and addQrInfoList (devices that
 * can still be added) arrive as JSON in the launch extras. A remove from the adapter calls
 * shareDeviceInfoUpdate, and the reply moves the device from ownQrInfoList to addQrInfoList.
 * Adding opens FamilyAddDeviceActivity, sends the chosen ids through familyAddDeviceList, and the
 * reply moves the matched devices the other way. On leaving, both lists go back to the caller as
 * JSON with result code 7.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FamilyDeviceListAdapter;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerListRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerRspResult;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class FamilyContainDeviceActivity extends BaseActivity implements
		View.OnClickListener {

	String productId;

	RecyclerView recyclerView;
	FamilyDeviceListAdapter adapter;

	Family family;
	/**
	 * Devices shown in the family. This instance is handed to the adapter in onCreate and then
	 * changed in place, followed by notifyDataSetChanged.
	 */
	List<QRInfo_circuitBreaker> ownQrInfoList;
	/**
	 * Devices outside the family that may be added. A device moves between this list and
	 * ownQrInfoList only when a server reply confirms it, and both lists are returned to the
	 * caller.
	 */
	List<QRInfo_circuitBreaker> addQrInfoList;

	/**
	 * True only when the logged-in user's id equals the family master's id; it decides whether the
	 * add button works or is hidden.
	 */
	boolean bEditFlag;

	ActivityResultLauncher<Intent> intentActivityResultLauncher;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		family = new Gson().fromJson(bundle.getString("family"), Family.class);
		ownQrInfoList = new ArrayList<>();
		if (bundle.getString("ownQrInfoList") != null) {
			// Gson given the raw List class yields LinkedTreeMap items, so each item is written
			// back to JSON and parsed again as QRInfo_circuitBreaker.
			List<LinkedTreeMap<String, Object>> list = new Gson()
					.fromJson(bundle.getString("ownQrInfoList"), List.class);
			for (LinkedTreeMap<String, Object> item : list) {
				ownQrInfoList.add(new Gson().fromJson(new Gson().toJson(item),
						QRInfo_circuitBreaker.class));
			}
		}

		addQrInfoList = new ArrayList<>();
		if (bundle.getString("addQrInfoList") != null) {
			List<LinkedTreeMap<String, Object>> listAdd = new Gson()
					.fromJson(bundle.getString("addQrInfoList"), List.class);
			for (LinkedTreeMap<String, Object> item : listAdd) {
				addQrInfoList.add(new Gson().fromJson(new Gson()
						.toJson(item), QRInfo_circuitBreaker.class));
			}
		}
		System.err.println("initial   addQrInfoList: " + addQrInfoList.size()
				+ ", ownQrInfoList: " + ownQrInfoList.size());

		// 1.判断是否具有可编辑权限
		bEditFlag = family.getMaster().getId()
				.intValue() == ((JtdlApplication) getApplication()).userInfo
				.getId().intValue();

		// super.onCreate receives the extras bundle rather than savedInstanceState, and it runs
		// after the lists and bEditFlag are already set.
		super.onCreate(bundle);
		setContentView(R.layout.activity_family_contain_device);

		((TextView) findViewById(R.id.tv_title)).setText(family.getName()
				+ "设备列表");
		findViewById(R.id.iv_back).setOnClickListener(this);

		if (bEditFlag) {
			findViewById(R.id.tv_addDevice).setOnClickListener(this);
		} else {
			findViewById(R.id.tv_addDevice).setVisibility(View.GONE);
		}

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView
				.addItemDecoration(new DividerItemDecoration(this,
						DividerItemDecoration.VERTICAL));
		adapter = new FamilyDeviceListAdapter();
		adapter.setData(((JtdlApplication) getApplication()).userInfo.getId(),
				family, ownQrInfoList);
		recyclerView.setAdapter(adapter);
		adapter.setListener(new FamilyDeviceListAdapter.FamilyDeviceListListener() {
			@Override
			public void onRemove(QRInfo_circuitBreaker item) {
				System.out.println("从家庭中移除：" + item.toString());
				// Sends null family and room for the device; the local lists change only when
				// shareDeviceInfoUpdateRsp gets a matching reply.
				presenter.shareDeviceInfoUpdate(item.getId(),
						((JtdlApplication) getApplication()).userInfo.getId(),
						null, null);
			}
		});

		// 注册设备列表视图切换Activity
		intentActivityResultLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						// Only result code 1 is handled; any other code, including a cancel,
						// leaves both lists as they are.
						switch (result.getResultCode()) {
						case 1:
							int roomId = result.getData().getIntExtra("roomId",
									-1);
							// The ids come back through getSerializableExtra as Object[], so each
							// element is cast into a new Integer[] for the presenter.
							Object[] arr = (Object[]) result.getData()
									.getSerializableExtra("qrInfoIdArray");
							Integer[] qrInfoIdArray = new Integer[arr.length];
							for (int i = 0; i < arr.length; i++) {
								qrInfoIdArray[i] = (Integer) arr[i];
							}
							// A roomId of -1, the default when the extra is missing, is sent as
							// null.
							presenter.familyAddDeviceList(
									(((JtdlApplication) getApplication()).userInfo)
											.getId(),
									family.getId(),
									roomId == -1 ? null : roomId,
									qrInfoIdArray);
							break;
						}
					}
				});
	}

	@Override
	protected BasePresenter createPresenter(String productId) {
		this.productId = productId;
		return new HttpPresenter(this, productId,
				((JtdlApplication) getApplication()).userInfo.getId());
	}

	// 分享设备信息更新
	@Override
	public void shareDeviceInfoUpdateRsp(Object responseData) {
		super.shareDeviceInfoUpdateRsp(responseData);
		if (responseData instanceof QRInfo_circuitBreakerRspResult) {
			QRInfo_circuitBreaker newQRInfo = ((QRInfo_circuitBreakerRspResult) responseData)
					.getResult();
			QRInfo_circuitBreaker updateQRInfo = null;
			// Finds the device by id; a reply for a device that is not in ownQrInfoList changes
			// nothing.
			for (QRInfo_circuitBreaker item : ownQrInfoList) {
				if (item.getId().intValue() == newQRInfo.getId().intValue()) {
					updateQRInfo = item;
					break;
				}
			}
			if (updateQRInfo != null) {
				updateQRInfo.setFamily(newQRInfo.getFamily());
				updateQRInfo.setRoom(newQRInfo.getRoom());
				// An existing share-user list is cleared and refilled in place, so it ends up
				// holding exactly the reply's users, or none when the reply has none.
				if (updateQRInfo.getUserAsShare() == null) {
					updateQRInfo.setUserAsShare(newQRInfo.getUserAsShare());
				} else {
					updateQRInfo.getUserAsShare().clear();
					if (newQRInfo.getUserAsShare() != null) {
						updateQRInfo.getUserAsShare().addAll(newQRInfo.getUserAsShare());
					}
				}

				// 从家庭中移除
				addQrInfoList.add(updateQRInfo);
				ownQrInfoList.remove(updateQRInfo);
				System.out.println("删除   addQrInfoList: " + addQrInfoList.size()
						+ ", ownQrInfoList：" + ownQrInfoList.size());

				// The same object now sits in addQrInfoList, so the family list shrinks by one and
				// the add screen can offer it again.
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 家庭设备列表添加设备项列表
	@Override
	public void familyAddDeviceListRsp(Object responseData) {
		super.familyAddDeviceListRsp(responseData);
		if (responseData instanceof QRInfo_circuitBreakerListRspResult) {
			List<QRInfo_circuitBreaker> resultList = ((QRInfo_circuitBreakerListRspResult) responseData)
					.getResult();

			// Each returned device is matched by id against addQrInfoList; returned devices with
			// no match are skipped.
			for (QRInfo_circuitBreaker item : resultList) {
				QRInfo_circuitBreaker match = null;
				for (QRInfo_circuitBreaker f : addQrInfoList) {
					if (f.getId().intValue() == item.getId().intValue()) {
						match = f;
						break;
					}
				}
				if (match != null) {
					// If the reply puts the device in this family, its family and room are copied.
					// Otherwise the reply's share entry for the logged-in user, if there is one,
					// copies shareFamilyId and shareRoomId onto the local share user with the same
					// id.
					if (item.getFamily() != null && item.getFamily().getId()
							.intValue() == family.getId().intValue()) {
						match.setFamily(item.getFamily());
						match.setRoom(item.getRoom());
					} else if (item.getUserAsShare() != null) {
						for (User u : item.getUserAsShare()) {
							if (u.getId()
									.intValue() == ((JtdlApplication) getApplication()).userInfo
											.getId()
											.intValue()) {
								if (match.getUserAsShare() != null) {
									for (User us : match.getUserAsShare()) {
										if (us.getId().intValue() == u.getId()
												.intValue()) {
											us.setShareFamilyId(
													u.getShareFamilyId());
											us.setShareRoomId(
													u.getShareRoomId());
											break;
										}
									}
								}

								break;
							}
						}
					}
					// The match moves to ownQrInfoList in every case, even when neither branch
					// above updated it.
					ownQrInfoList.add(match);
					addQrInfoList.remove(match);
					System.out.println("添加   addQrInfoList: " + addQrInfoList.size()
							+ ", ownQrInfoList：" + ownQrInfoList.size());
				}
			}
			// The adapter is refreshed once, after all returned devices are processed.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			mySetResult(null);
			finish();
			break;

		case R.id.tv_addDevice:
			// With nothing left to add, a toast is shown and the add screen is not opened.
			if (addQrInfoList == null || addQrInfoList.size() == 0) {
				Toast.makeText(FamilyContainDeviceActivity.this, "当前没有可以加入的设备",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Bundle bundle1 = new Bundle();
			bundle1.putString("family", new Gson().toJson(family));
			// Only the family and addQrInfoList are passed on; the chosen ids come back through
			// intentActivityResultLauncher.
			bundle1.putString("addQrInfoList", new Gson().toJson(addQrInfoList));
			Intent intent01 = new Intent(this, FamilyAddDeviceActivity.class);
			intent01.putExtras(bundle1);
			intentActivityResultLauncher.launch(intent01);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not a key repeat, stores the result before the default key
		// handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			mySetResult(null);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Puts both lists into the result intent as JSON. A null resultCode becomes 7, and both
	 * callers pass null.
	 */
	private void mySetResult(Integer resultCode) {
		Intent intent = new Intent();
		intent.putExtra("ownQrInfoList", new Gson().toJson(ownQrInfoList));
		intent.putExtra("addQrInfoList", new Gson().toJson(addQrInfoList));
		System.out.println(
				"1. ownQrInfoList size()：........." + ownQrInfoList.size());
		System.out.println(
				"1. addQrInfoList size()：........." + addQrInfoList.size());

		setResult(resultCode == null ? 7 : resultCode.intValue(), intent);
	}
}
