/*
 * Shows a family's rooms in a list and lets the family's master add, rename or delete them. The
 * family, the product id and an optional device list arrive as JSON extras. Edits made in
 * EditRoomActivity come back through an activity-result launcher and go to the presenter. Its
 * saveRoomRsp and delRoomRsp callbacks then patch both the in-memory family and the adapter. When
 * the user leaves by the back icon or the back key, the updated family is returned to the caller
 * as JSON with result code 1.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.RoomListAdapter;
import net.dalvovel.duobao.databinding.ActivityManagerRoomBinding;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.RoomRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class ManagerRoomActivity extends BaseActivity implements View.OnClickListener {

    ActivityManagerRoomBinding binding;
    RoomListAdapter adapter;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    String productId;
    /**
     * Deserialized copy of the family extra; the room callbacks below keep its room list in step
     * with the server replies so it can be returned on exit.
     */
    Family family;
    /**
     * Devices handed to the adapter along with the rooms; empty when no ownQrInfoList extra was
     * supplied.
     */
    List<QRInfo_circuitBreaker> ownQrInfoList;
    TextView edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are parsed before super.onCreate, and it is the extras bundle, not
        // savedInstanceState, that is passed to it.
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        family = new Gson().fromJson(bundle.getString("family"), Family.class);
        ownQrInfoList = new ArrayList<>();
        if (bundle.getString("ownQrInfoList") != null) {
            // Gson given the raw List class yields a list of maps, so each map is written back to
            // JSON and parsed again to get typed QRInfo_circuitBreaker objects.
            List<Map<String, Object>> temList = new Gson().fromJson(bundle.getString("ownQrInfoList"), List.class);
            for (Map<String, Object> temMap : temList) {
                QRInfo_circuitBreaker temQrInfo = new Gson().fromJson(new Gson().toJson(temMap), QRInfo_circuitBreaker.class);
                ownQrInfoList.add(temQrInfo);
            }
        }

        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_manager_room);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.room_manager_string));
        edit = findViewById(R.id.tv_edit);
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(Color.parseColor("#0000ff"));

        adapter = new RoomListAdapter();
        List<Room> roomList = new ArrayList<>();
        // A placeholder entry with id -1 always heads the list, ahead of the family's real rooms.
        roomList.add(new Room(-1, "所有"));
        if (family.getRooms() != null) {
            try {
                roomList.addAll(family.getRooms());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.setRoomList(roomList, family.getId(), ownQrInfoList);
        adapter.setListener(new RoomListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Room room) {
                // Only the family master can open a room for editing; for anyone else a tap does
                // nothing. The launcher is assigned later in onCreate, but taps only arrive after
                // onCreate has finished.
                if (family.getMaster().getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
                    Intent intent = new Intent(ManagerRoomActivity.this, EditRoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("room", new Gson().toJson(room));
                    intent.putExtras(bundle);
                    intentActivityResultLauncher.launch(intent);
                }
            }

            @Override
            public void onRightDeleteClick(Room room) {
                // 删除房间
                System.out.println("删除：" + room.toString());

                // The list is not changed here; it updates only after the server confirms, in
                // delRoomRsp.
                presenter.delRoom(room.getId());
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 当前账户是家庭的主管理员时才能编辑房间，否则不可编辑
        if (family.getMaster().getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
            adapter.setEditFlag(true);
            edit.setVisibility(View.VISIBLE);
            binding.ivAddRoom.setVisibility(View.VISIBLE);
            edit.setOnClickListener(this);
            binding.ivAddRoom.setOnClickListener(this);
        } else {
            adapter.setEditFlag(false);
            edit.setVisibility(View.GONE);
            binding.ivAddRoom.setVisibility(View.GONE);
        }

        // Registered inside onCreate because the activity-result API requires registration before
        // the activity is started. EditRoomActivity signals a save with result code 1 and a room
        // JSON extra; any other code, such as a cancel, is ignored.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == 1) {
                            Room room = new Gson().fromJson(result.getData().getStringExtra("room"), Room.class);
                            // The room is tied to its family by id only before it is sent; the
                            // server reply arrives in saveRoomRsp.
                            room.setFamily(new Family(family.getId()));
                            presenter.saveRoom(room);
                        }
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter(String tag) {
        // Every request made from this screen is tagged with the signed-in user's id.
        return new HttpPresenter(this, tag, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult();
                finish();
                break;
            case R.id.iv_addRoom:
                Intent intent = new Intent(this, EditRoomActivity.class);
                intentActivityResultLauncher.launch(intent);
                break;
            case R.id.tv_edit:
                // Toggles delete mode; the add button is hidden while deleting and shown again
                // when editing ends.
                if (adapter.isDelFlag()) {
                    adapter.setDelFlag(false);
                    edit.setText("编辑");
                    binding.ivAddRoom.setVisibility(View.VISIBLE);
                } else {
                    adapter.setDelFlag(true);
                    edit.setText("完成");
                    binding.ivAddRoom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event stores the result; super still handles the key, so the
        // activity closes as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands the possibly edited family back to the caller as JSON with result code 1; both exit
     * paths use it.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("family", new Gson().toJson(family));
        setResult(1, intent);
    }
    /*************************************************************************************/
    /*                        网络请求响应 ： 添加、修改、删除                              *
     ************************************************************************************/
    @Override
    public void saveRoomRsp(Object rspObj) {
        super.saveRoomRsp(rspObj);

        // A list reply carries the saved room first. A room id already in the family means a
        // rename, so only the name is copied; an unknown id means a new room, which is appended.
        // For example, with rooms 3 and 5, a reply for room 5 renames it and shows the modify
        // toast, while a reply for room 7 appends it and shows the add toast.
        if (rspObj instanceof ArrayList) {
            if (family.getRooms() == null) {
                family.setRooms(new ArrayList<>());
            }
            Room room = ((List<Room>)rspObj).get(0);
            boolean isAdd = true;
            boolean have = false;
            for (Room temR : family.getRooms()) {
                if (temR.getId().intValue() == room.getId().intValue()) {
                    isAdd = false;
                    have = true;
                    temR.setName(room.getName());
                    break;
                }
            }
            if (!have) {
                family.getRooms().add(room);
            }
            if (isAdd) {
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();

            }
            // The adapter is given the same room so the visible list matches the family.
            adapter.addOrUpdateRoomList(room);
        }
    }

    @Override
    public void delRoomRsp(Object rspObj) {
        super.delRoomRsp(rspObj);

        // Code 0 is success, a negative code shows the server message, and a positive code shows
        // nothing.
        if (rspObj instanceof RoomRspResult) {
            RoomRspResult rspResult = (RoomRspResult) rspObj;
            if (rspResult.getCode() == 0) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                if (rspResult.getResult() != null && rspResult.getResult().size() > 0) {
                    Room room = rspResult.getResult().get(0);
                    System.out.println("删除房间：" + room.toString());
                    adapter.updateRoom(room, false);
                    // Breaking right after remove ends the for-each loop before its iterator
                    // advances again, which would otherwise throw ConcurrentModificationException.
                    for (Room temR : family.getRooms()) {
                        if (temR.getId().intValue() == room.getId().intValue()) {
                            family.getRooms().remove(temR);
                            break;
                        }
                    }
                }
            } else if (rspResult.getCode() < 0){
                Toast.makeText(this, "删除失败：\n" + rspResult.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void failure(BaseResponse rsp) {
        super.failure(rsp);
        // A failed save or delete shows the same generic toast, and the family and list stay as
        // they were.
        Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
        System.err.println("网络请求失败：" + rsp.toString());
    }
}
