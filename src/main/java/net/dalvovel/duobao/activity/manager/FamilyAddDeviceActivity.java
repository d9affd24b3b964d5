/*
 * Lets the user pick circuits from a passed-in list and assign them to one room of a family,
 * returning the choice to the caller. onCreate decodes the family and the circuit list from JSON
 * extras, hands the list to FamilyDeviceListAddAdapter, and builds the room list for a popup with
 * a default entry of id -1 added last. Picking in the popup replaces curRoomBean. The check mark
 * reads the adapter's check map and returns the checked circuit ids plus the current room id with
 * result code 1.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.customdialog.custom3.CustomPopupWindow;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FamilyDeviceListAddAdapter;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;

//将设备回路添加到某个家庭的房间中
public class FamilyAddDeviceActivity extends AppCompatActivity implements View.OnClickListener{

    Family family;//当前家庭
    List<FamilyBean> roomBeanList;//房间进行popupWindow展示
    List<QRInfo_circuitBreaker> addQrInfoList;//待新增的回路
    FamilyDeviceListAddAdapter adapter;

    FamilyBean curRoomBean;//当前选中的房间

    CustomPopupWindow customPopupWindow;//显示房间的列表
    RecyclerView recyclerView;//待加入的回路列表

    ImageView iv_checkMark;//确认按钮
    TextView tv_roomSelect;//房间选择列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        family = new Gson().fromJson(bundle.getString("family"), Family.class);
        if(bundle.getString("addQrInfoList") != null){
            // Parsing into raw List.class yields LinkedTreeMap elements, so each one is turned
            // back into JSON and parsed again as QRInfo_circuitBreaker.
            List<LinkedTreeMap> array = new Gson().fromJson(bundle.getString("addQrInfoList"),List.class);
            for(LinkedTreeMap treeMap : array){
                String json = new Gson().toJson(treeMap);
                // The list is created lazily, so when the extra is missing or holds an empty array
                // it stays null and the adapter is given null.
                if (addQrInfoList == null) {
                    addQrInfoList = new ArrayList<>();
                }
                addQrInfoList.add(new Gson().fromJson(json, QRInfo_circuitBreaker.class));
            }
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_family_add_device);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText((family.getName() == null ? "null":family.getName()) +"加入设备");
        iv_checkMark = ((ImageView)findViewById(R.id.iv_checkMark));
        iv_checkMark.setVisibility(View.VISIBLE);
        iv_checkMark.setOnClickListener(this);

        adapter = new FamilyDeviceListAddAdapter(addQrInfoList);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        tv_roomSelect = findViewById(R.id.tv_roomSelect);
        tv_roomSelect.setOnClickListener(this);

        //遍历房间信息
        roomBeanList = new ArrayList<>();
        if(family.getRooms() != null){
            for(Room r : family.getRooms()){
                // Room and family ids are narrowed to int with intValue for the popup entries.
                roomBeanList.add(new FamilyBean(r.getId().intValue(), r.getName(), family.getId().intValue()));
            }
        }
        //设置默认信息
        curRoomBean = new FamilyBean(-1, getResources().getString(R.string.roomSelect),-1);
        roomBeanList.add(curRoomBean);
        customPopupWindow = new CustomPopupWindow(this, roomBeanList,curRoomBean.getId(),new CustomPopupWindow.ClickListener() {
            @Override
            public void onSelect(FamilyBean familyBean) {
                // Choosing the default entry sets curRoomBean back to id -1.
                curRoomBean = familyBean;
                tv_roomSelect.setText(familyBean.getName());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
            break;
            case R.id.tv_roomSelect:
                customPopupWindow.show(v);
            break;
            case R.id.iv_checkMark:
                Intent intent = new Intent();
                TreeMap<QRInfo_circuitBreaker,Boolean> treeMap = adapter.getQrInfoCheckMap();
                List<Object> idArrList = new ArrayList<>();
                // Only circuits whose map value is true contribute their id; unchecked entries are
                // skipped.
                for(QRInfo_circuitBreaker info : treeMap.keySet()){
                    if(treeMap.get(info)){
                        idArrList.add(info.getId());
                    }
                }
                // With nothing checked, a toast is shown and the screen stays open.
                if(idArrList.size() == 0){
                    Toast.makeText(this,"请选择需要加入的设备",Toast.LENGTH_SHORT).show();
                }else {
                    // If the popup was never used, curRoomBean is still the default and -1 is
                    // sent.
                    intent.putExtra("roomId",curRoomBean.getId());//房间id为-1则不归属任何房间
                    // The id list becomes an Object[], which is stored as a Serializable extra.
                    intent.putExtra("qrInfoIdArray",idArrList.toArray());
                    setResult(1,intent);
                    finish();
                }
            break;
        }
    }

}
