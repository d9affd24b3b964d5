/*
 * Confirms and registers one discovered BLE node. It receives a serialized NodeBaseInfo, shows its
 * type label, name and address, and lets the user set a nickname. The add button posts a BLEDevice
 * to the server through DatabaseUtils. When the server returns code 0 and the address is not yet
 * stored locally, a MeterNode is numbered from the existing node list, saved into a clone of the
 * application's meter data, and the JSON is rewritten. Every server outcome ends in LoaderProcess,
 * which hides the loader after a short delay, sets RESULT_OK and closes the screen.
 */
package net.dalvovel.duobao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.st.BlueSTSDK.Node;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.gson.GsonTool;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.meterdata.MeterRootClass;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.DrawableUtil;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.channel.BLEDevice;
import net.dalvovel.nb.bean.userAuth.User;

import okhttp3.Call;
import okhttp3.Response;

public class AddNodeActivity extends AppCompatActivity {
    private static final String TAG = AddNodeActivity.class.getSimpleName();
    private ImageView iv_back;
    private TextView tv_add;
    private TextView txtType;
    private TextView txtMac;
    private EditText edtName;
    private TextView tv_test;
    private Toolbar toolbar;

    /**
     * Device details the caller passes under "baseInfo". They are read in onCreate and used by
     * every later step.
     */
    private NodeBaseInfo baseInfo;

    private AppDialogLoader loader;
    private DatabaseUtils httpUtils;
    private User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);     //隐藏标题
        super.onCreate(savedInstanceState);
        // Views must be bound before baseInfo is applied, because the type, name and MAC fields
        // are filled right after.
        initView();
        initListener();
        baseInfo = (NodeBaseInfo) getIntent().getExtras().getSerializable("baseInfo");
        // Only the three meter types get a label. Any other type keeps the layout's own text in
        // txtType.
        if (baseInfo.type == Node.Type.RAIL_METER) {
            txtType.setText("轨测电表");
        }else if (baseInfo.type == Node.Type.SINGLE_METER) {
            txtType.setText("单路用采");
        } else if (baseInfo.type == Node.Type.LEXING_METER) {
            txtType.setText("乐鑫模块");
        }
        edtName.setText(baseInfo.devName);
        txtMac.setText(baseInfo.devAddr);
        loader = AppDialogLoader.getLoader(this);
        httpUtils = DatabaseUtils.newInstance(getApplicationContext());
        userInfo = ((JtdlApplication)getApplication()).userInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity's window.
        loader.dismiss();
    }

    private void initView() {
        setContentView(R.layout.activity_add_node);

        iv_back = findViewById(R.id.iv_back);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("添加设备");
        txtType = findViewById(R.id.txtType);
        edtName = findViewById(R.id.edtName);
        // The name field starts locked; EdtNameForcus(false) leaves it unable to take focus.
        EdtNameForcus(false);
        txtMac = findViewById(R.id.txtMac);
        tv_add = findViewById(R.id.tv_add);
    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNodeActivity.this.finish();
            }
        });

        // Handles taps on the name field's drawables. The right icon unlocks editing, a tap in the
        // text area asks for the soft keyboard, and the left icon does nothing.
        new DrawableUtil(edtName, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onRight(View v, Drawable right) {
                EdtNameForcus(true);
            }

            @Override
            public void onMiddle(View v) {
                InputMethodManager manager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(v, 0);
            }

        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user the tap does nothing; no loader or message is shown.
                if(((JtdlApplication)getApplication()).userInfo == null) {
                    return;
                }
                loader.show();
                // The server receives the type enum name, the original device name, the
                // user-edited nickname and the MAC address.
                BLEDevice device = new BLEDevice(baseInfo.type.name(), baseInfo.devName, edtName.getText().toString(), baseInfo.devAddr);
                httpUtils.AddDevice(device, new DatabaseUtils.HttpResponseListener() {
                    @Override
                    public void OnSuccessResult(Call call, Response response) throws IOException {
                        // Code -1 shows the server's message, code 0 means the device was created,
                        // and any other code falls through silently. All of them still reach
                        // LoaderProcess.
                        Result myResult = httpUtils.getResult(response);
                        if (myResult != null && myResult.getCode() != null) {
                            switch (myResult.getCode()) {
                                case -1:
                                    Utils.ToastShow(AddNodeActivity.this, myResult.getMsg());
                                    break;
                                case 0:
                                    // Parsed from the server's result so the server-assigned
                                    // device id goes into the local node.
                                    BLEDevice bleDevice = GsonTool.getBLEDevicefromJson(myResult.getResult().toString());
                                    // Local meter data is only changed when this address is not
                                    // already present. Re-adding a known device leaves the stored
                                    // list as it is but still reports completion.
                                    if (false == ((JtdlApplication)getApplication()).isAlreadyAdded(baseInfo.devAddr)) {
                                        MeterRootClass rootClass = ((JtdlApplication) getApplication()).meterRootClass;
                                        if (rootClass.getMyNodes() != null) {
                                            // The node list is sorted before numbering, so
                                            // getNextMeterNodeNumber is given the ordered list.
                                            Collections.sort(rootClass.getMyNodes());
                                        }
                                        int number = Utils.getNextMeterNodeNumber(rootClass.getMyNodes());
                                        User user = ((JtdlApplication) getApplication()).userInfo;
                                        boolean result = setCurrentNode(number,
                                                user.getId(), bleDevice.getId(), edtName.getText().toString());
                                        // The JSON is rewritten only when the node was stored, so
                                        // a failed clone or save leaves the file unchanged.
                                        if (result == true) {
                                            ((JtdlApplication) getApplication()).updateMeterJsonData();
                                        }
                                    }
                                    Utils.ToastShow(AddNodeActivity.this, "添加完成");
                                    break;
                                default:
                                    break;
                            }
                        }else {
                            // A null result or a missing code is treated as a server error.
                            Utils.ToastShow(AddNodeActivity.this, "服务器异常");
                        }
                        // Reached after every server response, including error codes, so the
                        // screen always closes.
                        LoaderProcess();
                    }

                    @Override
                    public void OnFailureResult(Call call, IOException e) {
                        // A network failure also closes the screen through LoaderProcess.
                        Utils.ToastShow(AddNodeActivity.this, "网络异常，添加失败");
                        LoaderProcess();
                    }
                });
            }
        });
    }

    /**
     * Finishes every add attempt. The HTTP callback may run off the main thread, so the work moves
     * to the UI thread, where new Handler() binds to the main looper. After 500 ms the loader
     * hides, RESULT_OK is set even for failed attempts, and the activity finishes.
     */
    private void LoaderProcess() {
        AddNodeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loader.hide();
                        AddNodeActivity.this.setResult(RESULT_OK);
                        AddNodeActivity.this.finish();
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds the MeterNode from the computed number, user id, server device id and nickname, plus
     * baseInfo's name, MAC and type. It passes the node with a clone of the application's meter
     * root to Utils.setAddedMeterNodeData. If cloning throws, it returns false without saving.
     */
    private boolean setCurrentNode(int number, int UserId, int DeviceId, String NickName) {
        MeterNode newNode = new MeterNode(number, UserId, DeviceId, baseInfo.devName, NickName, baseInfo.devAddr, baseInfo.type);
        MeterRootClass oldClass = null;
        try {
            oldClass = (MeterRootClass)((JtdlApplication)getApplication()).meterRootClass.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return false;
        }
        return Utils.setAddedMeterNodeData(AddNodeActivity.this, newNode, oldClass);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach here. When the finger lifts, the keyboard is
        // dismissed if showing and the name field is locked again.
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (Tools.isSoftShowing(AddNodeActivity.this)) {
                    // With a focused view the keyboard is hidden using that view's window token;
                    // otherwise toggleSoftInput is used to flip it.
                    if (getCurrentFocus() != null)
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    else
                        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
                EdtNameForcus(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * requestFocus succeeds only after the flags are set to true. So false leaves the field unable
     * to take input, and true gives it focus ready for typing.
     */
    private void EdtNameForcus(boolean flag) {
        edtName.clearFocus();
        edtName.setFocusable(flag);
        edtName.setFocusableInTouchMode(flag);
        edtName.requestFocus();
    }

    /**
     * Serializable so it can travel in Intent extras. Its fields are package-visible and read
     * directly here, and this activity uses type rather than devType for labels and uploads.
     */
    public static class NodeBaseInfo implements Serializable{
        Integer id;
        Node.Type devType;
        String devName;
        String devAddr;
        Node.Type type;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Node.Type getDevType() {
            return devType;
        }

        public void setDevType(Node.Type devType) {
            this.devType = devType;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getDevAddr() {
            return devAddr;
        }

        public void setDevAddr(String devAddr) {
            this.devAddr = devAddr;
        }

        public Node.Type getType() {
            return type;
        }

        public void setType(Node.Type type) {
            this.type = type;
        }

        public NodeBaseInfo(Integer id, Node.Type devType, String devName, String devAddr, Node.Type type) {
            this.id = id;
            this.devType = devType;
            this.devName = devName;
            this.devAddr = devAddr;
            this.type = type;
        }
    }
}
