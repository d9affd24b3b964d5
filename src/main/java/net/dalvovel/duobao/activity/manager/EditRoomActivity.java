/*
 * Creates a new room name or renames an existing room and hands the result back to the calling
 * screen. An optional "room" JSON extra selects the mode: absent means create, present means edit.
 * The name is entered through an input dialog, and the check mark returns the room as JSON with
 * result code 1 when it was created or its name changed, or 0 when the name is unchanged. Rooms
 * whose id is null or -1 cannot be renamed: their arrow is hidden and the dialog is not opened.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.BaseDialogFragment;
import net.dalvovel.customdialog.custom1.dialog.CustomDialog;
import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Room;

public class EditRoomActivity extends AppCompatActivity implements View.OnClickListener{

    Room room;

    //当修改房间名称时传入一个房间对象，新增时传入null
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // room stays null when there are no extras or no "room" key, which puts the screen in
        // create mode.
        room = null;
        if(bundle != null){
            String json = bundle.getString("room");
            if(json != null){
                room = new Gson().fromJson(json.toString(), Room.class);
            }
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_room);

        //响应onClick方法
        findViewById(R.id.iv_checkMark).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_checkMark).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_roomName).setOnClickListener(this);

        //新建房间
        if(room == null){
            ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.add_room_string));
        } else {
            //修改房间名称
            ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.edit_room_string));
            ((TextView)findViewById(R.id.tv_roomName)).setText(room.getName());
            //一键回路不可编辑
            if(room.getId() == null || room.getId() == -1){
                findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_checkMark:
                //提交结果，房间名不能为空
                String roomName = ((TextView)findViewById(R.id.tv_roomName)).getText().toString();
                // An empty name does nothing and keeps the screen open.
                if(!roomName.isEmpty()){
                    Intent intent = new Intent();
                    // 0 signals that nothing changed; the room JSON is still attached, e.g.
                    // keeping the name "Kitchen" as "Kitchen" returns 0.
                    int resultCode = 0;
                    //新建房间
                    if(room == null){
                        room = new Room(roomName);
                        resultCode = 1;
                    }else{
                        //修改房间
                        if(!room.getName().equals(roomName)){
                            room.setName(roomName);
                            resultCode = 1;
                        }
                    }
                    intent.putExtra("room",new Gson().toJson(room));
                    setResult(resultCode,intent);
                    finish();
                }
                break;
            case R.id.rl_roomName:
                //一键回路不可编辑
                if(room == null || room.getId() != null && room.getId() != -1){
                    CustomDialog customDialog = CustomDialog.newInstance(1, 3, 0,false, new ActionListenerAdapter(){
                        @Override
                        public void onDoneClick(BaseDialogFragment dialog) {
                            super.onDoneClick(dialog);
                            TextView tv_name = ((TextView)findViewById(R.id.tv_roomName));
                            // Trimming means whitespace-only input leaves the name empty, which
                            // the check mark then refuses.
                            tv_name.setText(((CustomDialog)dialog).input.getText().toString().trim());
                        }
                    });
                    // Prefilling with the shown name lets the dialog start from the current value.
                    customDialog.inputValue = ((TextView)findViewById(R.id.tv_roomName)).getText().toString();
                    customDialog.show(getSupportFragmentManager(),getResources().getString(R.string.set_room_name_string));
                }
                break;
        }
    }
}
