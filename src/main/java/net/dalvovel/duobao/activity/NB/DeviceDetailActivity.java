/*
 * Shows one device handed in through the starting intent, loads its server record and latest
 * real-time data, and offers actions on it. In onCreate the device is read, the views are bound,
 * the notice badge is drawn, the device record lookup starts and the EventBus subscription is
 * made. In onResume a Handler message starts the real-data fetch under a progress dialog with a
 * ten-second timeout; showRealData or errProcess ends it. Clicks open other device screens or run
 * delete, NB card change and unbind. Those card requests share one HTTP listener, which reads
 * typeHttpResponse to decide how to parse each reply.
 */
package net.dalvovel.duobao.activity.NB;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.instance.EventReportInstance;
import net.dalvovel.duobao.eventbusMsg.NBFlashDeviceMsg;
import net.dalvovel.duobao.eventbusMsg.NBNoticeMsg;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.BitmapUtil_badge;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogControlConfirm;
import net.dalvovel.duobao.view.MyDialog_5;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.bean.RealDataRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.channel.NBCard;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.RealDataPresenter;
import net.dalvovel.nb.view.IRealDataView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceDetailActivity extends BaseActivity implements IRealDataView,View.OnClickListener,View.OnLongClickListener{

    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_delete;
    private RelativeLayout rl_eventReport;
    private TextView tv_test,tv_commandIssue,tv_realData;

    private ImageView iv_notice;

    private MyDialog_5 dialog;

    private DeviceInfo deviceInfo;

    private TextView tv_tipMsg,tv_changeNBCard,tv_unBindNBCard,tv_cardNumber;
    private LinearLayout ll_handleNBCard,ll_showNBCard;

    /**
     * Tells the shared listener how to read the next reply: 1 is a bind, 2 is an NB card lookup, 3
     * is a device update, and 0 or any other value is ignored.
     */
    private int typeHttpResponse = 0;

    DatabaseUtils databaseUtils;
    /**
     * Parses server dates written as ISO-style timestamps with milliseconds and a numeric zone
     * offset.
     */
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    User user;
    /**
     * Stays null until the lookup started in onCreate returns a record, so the owner delete check
     * and the unbind both depend on that lookup.
     */
    NBDevice nbDevice;
    /**
     * Stays null until the first real-data reply arrives; onResume uses that null to decide
     * whether to fetch.
     */
    RealData realData;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The starting intent must carry a bundle extra named "bundle" holding a Serializable
        // "deviceInfo"; without it this line throws before any view exists.
        deviceInfo = (DeviceInfo)getIntent().getBundleExtra("bundle").getSerializable("deviceInfo");

        // The product id goes into the bundle passed to super.onCreate, so the base class gets it
        // during that call. A fresh bundle is made on first launch because savedInstanceState is
        // then null.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("productId", deviceInfo.getProductId().toString());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_detail);

        String deviceUUID = Tools.getDeviceUUID(this);
        System.out.println("deviceUUID: " + deviceUUID);

        initView();
        tv_title.setText(deviceInfo.getDeviceName());

        updateNotice();

        databaseUtils = DatabaseUtils.newInstance(getBaseContext());
        user = ((JtdlApplication)getApplication()).userInfo;

            typeHttpResponse = 1;
            // This lookup has its own callback and does not go through the shared listener; its
            // only result is the nbDevice field.
            databaseUtils.FindNBDeviceByDeviceIds(Arrays.asList(deviceInfo.getDeviceId()), new DatabaseUtils.HttpResponseListener() {
                @Override
                public void OnSuccessResult(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        Result result = databaseUtils.getResult(response);
                        if (result.getCode() == 0) {
                            // A raw ArrayList class gives Gson no element type, so each element
                            // comes back as a generic map. The loop turns each one back into JSON
                            // and parses that as NBDevice.
                            List<NBDevice> nbDeviceList = gson.fromJson(result.getResult().toString(), new ArrayList<NBDevice>().getClass());
                            for(Object nbdevice : nbDeviceList){
                                try{
                                    // Each element overwrites nbDevice, so with several matches
                                    // the last one wins. An empty list leaves it null, and an
                                    // element that fails to parse is printed and skipped.
                                    nbDevice = gson.fromJson(gson.toJson(nbdevice), NBDevice.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }catch(Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            System.out.println("FindNBDeviceByDeviceIds.OnSuccessResult: " + result.getMsg());
                        }
                    }
                }

                @Override
                public void OnFailureResult(Call call, IOException e) {
                    System.out.println("FindNBDeviceByDeviceIds.OnFailureResult: " + e.getMessage());
                }
            });

        dialog = new MyDialog_5(this, R.style.mdialog,onCloseListener);

        // Registration comes after initView and updateNotice because the subscription is sticky.
        // An earlier notice is delivered at once and redraws iv_notice, so that view must already
        // be bound.
        EventBus.getDefault().register(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
    }

    /**
     * Message codes: 1 shows the progress dialog, starts the fetch and schedules 2 after 10000 ms.
     * 2 posts 4 and then falls into 3. 3 hides the dialog. 4 shows the server-error toast. A reply
     * that comes in time cancels the pending 2.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressDialog.show();
                    presenter.fetchRealData(deviceInfo.getDeviceId());
                    handler.sendEmptyMessageDelayed(2, 10000);
                    break;
                // There is no break here, so a timeout both queues the error toast and hides the
                // dialog in case 3.
                case 2://超时结束进度条
                    handler.sendEmptyMessage(4);
                case 3:
                    if (progressDialog.isShowing())
                        progressDialog.hide();
                    break;
                case 4:
                    Toast.makeText(DeviceDetailActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // The fetch is skipped once data has arrived or while one is already running, so coming
        // back from another screen does not repeat the request.
        if (realData == null) {
            if (!progressDialog.isShowing()) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending messages stops a queued timeout from showing a toast or touching the
        // dialog after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog.isShowing())
            progressDialog.hide();
        progressDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        // Needs the application's userInfo to be set; its id goes into the presenter together with
        // the product id.
        return new RealDataPresenter(this.getApplication(),productId,((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void showRealData(Object response) {
        // Replies of any other type are ignored and leave the timeout running.
        if(response instanceof RealDataRspResult) {
            // Clearing the queue cancels the pending timeout (2) before message 3 hides the
            // dialog.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(3);
            List<RealData> resultList = ((RealDataRspResult)response).getResult();
            if ( resultList != null && resultList.size() > 0) {
                // Only the first entry is kept. An empty or null list stores an empty RealData
                // instead, so realData becomes non-null and onResume stops fetching.
                realData = resultList.get(0);
            }else{
                realData = new RealData();
            }
        }
    }

    @Override
    public void errProcess(String msg) {
        super.errProcess(msg);
        handler.removeCallbacksAndMessages(null);
        // An error takes the same path as a timeout: the pending messages are cleared and 2 shows
        // the error toast and hides the dialog.
        handler.sendEmptyMessage(2);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)//注意，这里有sticky
    public void onNoticeMsg(NBNoticeMsg msg){
        //刷新通知图标上的计数
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateNotice();
            }
        });
    }


    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back  = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_delete = findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);

        tv_test = findViewById(R.id.tv_test);
        tv_test.setOnClickListener(this);

        tv_commandIssue = findViewById(R.id.tv_commandIssue);
        tv_commandIssue.setOnClickListener(this);

        rl_eventReport = findViewById(R.id.rl_eventReport);
        rl_eventReport.setOnClickListener(this);

        tv_realData = findViewById(R.id.tv_realData);
        tv_realData.setOnClickListener(this);

        iv_notice = findViewById(R.id.iv_notice);

        ll_handleNBCard = findViewById(R.id.ll_handleNBCard);
        tv_tipMsg = findViewById(R.id.tv_tipMsg);
        tv_tipMsg.setOnLongClickListener(this);
        tv_changeNBCard = findViewById(R.id.tv_changeNBCard);
        tv_changeNBCard.setOnClickListener(this);
        tv_unBindNBCard = findViewById(R.id.tv_unBindNBCard);
        tv_unBindNBCard.setOnClickListener(this);

        ll_showNBCard = findViewById(R.id.ll_showNBCard);
        tv_cardNumber = findViewById(R.id.tv_cardNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                if (user == null){
                    return;
                }
                if (DatabaseUtils.isSystemManager(user) ||
                        ((nbDevice != null) && (user.getId().intValue() == nbDevice.getCreateBy().intValue())) ) {
                    confirmDialog(1, "确定要删除设备？");
                } else {
                    Toast.makeText(v.getContext(), "仅管理员或设备拥有者才能删除设备", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_eventReport:
                Intent intent = new Intent(DeviceDetailActivity.this, EventReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceInfo", deviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_changeNBCard:
                dialog.setTitle("更换NB卡");
                dialog.setHint("请输入新的NB卡号");
                // The dialog is limited to 13 characters for a card number. A confirmed entry goes
                // to onCloseListener.
                dialog.setValueLen(13);
                dialog.show();
                break;
            case R.id.tv_commandIssue:
                Intent intent1 = new Intent(DeviceDetailActivity.this, CommandIssue2Activity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("deviceInfo", deviceInfo);
                // realData may still be null here if the fetch has not finished.
                bundle1.putSerializable("realData",  realData);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.tv_realData:
                Intent intent2 = new Intent(DeviceDetailActivity.this, DeviceRealDataActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("deviceInfo", deviceInfo);
                // This screen gets its device inside a nested "bundle" extra, the same way this
                // activity reads its own. The other screens get the values flattened into the
                // intent extras.
                intent2.putExtra("bundle",bundle2);
                startActivity(intent2);
                break;
            case R.id.tv_test:
                Intent intent3 = new Intent(DeviceDetailActivity.this, CommandIssueActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("deviceInfo", deviceInfo);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.tv_unBindNBCard:
                confirmDialog(2, "解除当前NB卡绑定？");
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch(v.getId()){
            case R.id.tv_tipMsg:
                System.out.println("绑定NB卡");

                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void updateNotice(){
        EventReportInstance eventReportInstance = EventReportInstance.newInstance(this);
        Integer count = eventReportInstance.eventReportCount(deviceInfo.getDeviceId());

        Bitmap in = BitmapFactory.decodeResource(getResources(), R.drawable.notice3);
        // A non-zero count draws its number on the badge (for example 3 shows "3"). Zero draws the
        // icon with the badge flag off.
        if (count != 0) {
            iv_notice.setImageBitmap(BitmapUtil_badge.generatorNumIcon2(this, in, true, String.valueOf(count)));
        }else{
            iv_notice.setImageBitmap(BitmapUtil_badge.generatorNumIcon2(this, in, false, "0"));
        }
    }

    private MyDialog_5.OncloseListener onCloseListener = new MyDialog_5.OncloseListener() {
        @Override
        public void onClick(boolean confirm, Map<String, Object> result) {
            // Cancel or an entry that is blank after trimming sends nothing. The map must hold a
            // "value" entry.
            if(true == confirm) {
                String sValue = result.get("value").toString().trim();
                if(!sValue.isEmpty()) {
                        // Set before the request so that the shared listener parses the reply as
                        // an NBCard.
                        typeHttpResponse = 2;
                        databaseUtils.findNBCardInfo(sValue, listener);
                }
            }
        }
    };

    private DatabaseUtils.HttpResponseListener listener = new DatabaseUtils.HttpResponseListener() {
        @Override
        public void OnSuccessResult(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                Result result = databaseUtils.getResult(response);
                if (result.getCode() == 0) {
                    // Only replies with a server code of 0 get here. The case reads
                    // typeHttpResponse as it is when the reply arrives, not when the request was
                    // sent.
                    switch (typeHttpResponse) {
                        case 1:
                            NBDevice info = gson.fromJson(result.getResult().toString(), NBDevice.class);
                            Utils.ToastShow(DeviceDetailActivity.this, "绑定成功");
                            System.out.println("绑定成功：" + info.toString());

                            // View changes go through runOnUiThread, so this callback does not
                            // have to run on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_tipMsg.setVisibility(View.GONE);
                                    ll_handleNBCard.setVisibility(View.VISIBLE);
                                }
                            });

                            // Resetting to 0 makes later replies fall to the default case until a
                            // new request sets a type.
                            typeHttpResponse = 0;
                            break;

                        case 2:
                            NBCard cardInfo = gson.fromJson(result.getResult().toString(), NBCard.class);
                            break;

                        case 3:
                            System.out.println("更新设备信息：" + result.getResult().toString());
                            break;

                        default:
                            break;
                    }
                } else {
                    // Shows the server's error message.
                    Utils.ToastShow(DeviceDetailActivity.this, result.getMsg());
                }
            }
        }

        @Override
        public void OnFailureResult(Call call, IOException e) {
        }
    };

    Dialog confirmDialog;
    /**
     * flag 1 deletes the device, and flag 2 unbinds the NB card by sending nbDevice with its card
     * (imsi) cleared as an update, once the device lookup has given it.
     */
    public void confirmDialog(int flag, String title){
        // The flag is captured by the button listener, so the action is chosen when the dialog is
        // built and runs only on OK.
        confirmDialog = DialogControlConfirm.getInstance(this, "", title,
                new DialogControlConfirm.OnBtnClickListener() {

                    @Override
                    public void onOkClick() {
                        if (flag == 1){
                            deleteDevice();
                        }else if(flag == 2 && nbDevice != null){
                            System.out.println("解除NB卡绑定");
                            typeHttpResponse = 3;
                            nbDevice.setImsi("");
                            databaseUtils.updateNBDevice(nbDevice, listener);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
        confirmDialog.show();
    }

    public void deleteDevice() {
        // A package name containing "beta" selects the beta product id resource; otherwise the
        // standard one is used. The value must parse as a long on the next line.
        String productId = this.getApplicationInfo().packageName.contains("beta") ?
        getResources().getString(R.string.智能低压监测终端_beta) : getResources().getString(R.string.智能低压监测终端);
        AepUtils aepuUitls = AepUtils.newInstance(getApplication(), getResources().getString(R.string.智能低压监测终端));
        aepuUitls.DeleteDevice(Long.valueOf(productId), new AepListenerAdapter() {
            @Override
            public void onDeleteDeviceRsp(BaseResponse response) {
                super.onDeleteDeviceRsp(response);
                if (response.getCode() == 0) {
                    //删除成功，通知刷新列表
                    EventBus.getDefault().post(NBFlashDeviceMsg.getInstance());
                    Utils.ToastShow(DeviceDetailActivity.this, "删除成功");
                    finish();
                } else {
                    Utils.ToastShow(DeviceDetailActivity.this, response.getMsg());
                }
            }

            @Override
            public void onDeleteDeviceFailure(Throwable t) {
                super.onDeleteDeviceFailure(t);
                // The message is lowercased with Locale.ROOT so the match does not depend on the
                // device language. Connection failures show the generic server-error toast, and
                // other failures show their own message.
                if (t.getMessage() != null && t.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")) {
                    Utils.ToastShow(DeviceDetailActivity.this, "服务器异常");
                }else{
                    Utils.ToastShow(DeviceDetailActivity.this, t.getMessage());
                }
            }
        }, deviceInfo.getDeviceId());
    }

    /**
     * Takes a pooled Message from the handler and fills in what and obj. The handler's cases read
     * only what.
     */
    private void sendMessage(int what, Object obj){
        //通过Message对象的what属性标识不同的消息
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
