/*
 * Shows the logged-in user's child users in a list and reloads them from the server on
 * pull-to-refresh. A refresh calls getUserFamilyMember, and the single httpResponseListener
 * handles both that reply and any add or delete reply. On success it replaces the shared user
 * field and posts messages to the handler, so that stopping the spinner, showing toasts and
 * refilling the adapter from user.getChildren() happen on the handler's looper. The add and delete
 * buttons share one dialog, and its title later decides which success toast appears.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.user.UserListAdapter;
import net.dalvovel.duobao.gson.GsonTool;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.view.MyDialog_5;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import okhttp3.Call;
import okhttp3.Response;

public class ManageSubuserActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts as the application's userInfo; each successful lookup reply replaces it, and
     * ACTION_UI reads its children.
     */
    private User user;

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_add;
    private TextView tv_del;
    private RecyclerView recyclerView;
    private UserListAdapter adapter;
    private SwipeRefreshLayout swiperefresh;

    private MyDialog_5 dialog;

    private DatabaseUtils databaseUtils;
    private MySharedPreferencesHelper helper;
    /**
     * Used only to write the user to shared preferences after an add or delete reply, with dates
     * in this explicit pattern.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // initView comes first because initListener attaches to the views it looks up; initData
        // creates the dialog and network helper used later by clicks and refreshes.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_manage_subuser);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("子用户");

        tv_add = findViewById(R.id.tv_add);
        tv_del = findViewById(R.id.tv_del);
        swiperefresh = findViewById(R.id.swiperefresh);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new UserListAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserFamilyMember();
            }
        });
    }

    private void initData() {
        databaseUtils = DatabaseUtils.newInstance(this);
        user = ((JtdlApplication)getApplication()).userInfo;
        // The preferences file is named by the BASE_INFO resource; the success path stores the
        // serialized user here under the LOGIN key.
        helper = new MySharedPreferencesHelper(getApplicationContext(), getApplication().getResources().getString(R.string.BASE_INFO));
        // onCloseListener is a field initializer, so it is already set when the activity's
        // constructor finishes and is non-null here.
        dialog = new MyDialog_5(this, R.style.mdialog, onCloseListener);
    }

    private void getUserFamilyMember() {
        // System managers are looked up by user name and everyone else by telephone; both replies
        // go to the same listener.
        if(DatabaseUtils.isSystemManager(user)) {
            databaseUtils.FindUserByUserName(user.getUserName(), httpResponseListener);
        } else {
            databaseUtils.FindUserByPhone(user.getTelephone(), httpResponseListener);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // Both buttons reconfigure the same dialog, and the title set here ("添加" or "删除")
                // is what the response listener compares to choose its toast.
                dialog.setTitle("添加").setParam("用户名：")
                        .setHint("电话号码").setValueLen(11);
                dialog.show();
                break;
            case R.id.tv_del:
                dialog.setTitle("删除").setParam("用户名：")
                        .setHint("电话号码").setValueLen(11);
                dialog.show();
                break;
        }
    }


    /**
     * On confirm, a null value or one whose text is not exactly 11 characters (e.g. 7 digits)
     * shows a toast and returns; cancel does nothing.
     */
    private MyDialog_5.OncloseListener onCloseListener = new MyDialog_5.OncloseListener() {
        @Override
        public void onClick(boolean confirm, Map<String, Object> map) {
            if(confirm) {
                if(map.get("value") == null || map.get("value").toString().length() != 11) {
                    Toast.makeText(getBaseContext(), "请输入合法的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    };

    /**
     * Serves refreshes and add/delete replies alike. A 2xx status with result code 0 rebuilds the
     * user from the result JSON; other codes toast the server message, and a non-2xx status toasts
     * the numeric status.
     */
    private DatabaseUtils.HttpResponseListener httpResponseListener = new DatabaseUtils.HttpResponseListener() {
        @Override
        public void OnSuccessResult(Call call, okhttp3.Response response) throws IOException {
            if(response.isSuccessful()) {
                Result result = databaseUtils.getResult(response);
                if(result.getCode() == 0) {
                    // Reassigns the shared user that ACTION_UI later reads on the handler's
                    // thread.
                    user = GsonTool.getUserfromJson(result.getResult().toString());
                    // A spinning refresh marks this as a pull-to-refresh reply; otherwise it
                    // counts as an add/delete reply, which toasts by dialog title and persists the
                    // user.
                    if(swiperefresh.isRefreshing()) {
                        sendMessage(ACTION_COMPLETE, null);
                    } else {
                        if("添加".equals(dialog.getTitle())) {
                            sendMessage(ACTION_TOAST, "子用户绑定成功");
                        } else {
                            sendMessage(ACTION_TOAST, "子用户解绑成功");
                        }
                        helper.putString(getResources().getString(R.string.LOGIN), gson.toJson(user));
                    }
                    // Sent in both branches, so the list always shows the new user's children.
                    sendMessage(ACTION_UI, null);
                } else {
                    sendMessage(ACTION_TOAST, result.getMsg());
                }
            } else {
                // The status is boxed to an Integer and turned into text by the handler's
                // toString.
                sendMessage(ACTION_TOAST, response.code());
            }
        }

        @Override
        public void OnFailureResult(Call call, IOException e) {
            // A failed refresh only stops the spinner; other failures show the exception message.
            if(swiperefresh.isRefreshing()) {
                sendMessage(ACTION_COMPLETE, null);
            } else {
                sendMessage(ACTION_TOAST, e.getMessage());
                System.out.println("OnFailureResult：" + e.getMessage());
            }
        }
    };


    /**
     * handler部分代码
     */
    private static final int ACTION_COMPLETE = 1;                  // 刷新结束
    private static final int ACTION_TOAST = 2;                     // 通知提示
    private static final int ACTION_UI = 3;                        // 更新界面

    /**
     * Bound to the looper of the thread that creates the activity, the main thread, so view
     * updates in handleMessage run there.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTION_COMPLETE:
                    swiperefresh.setRefreshing(false);
                    break;
                case ACTION_TOAST:
                    // obj is either a String message or an Integer status code; toString covers
                    // both.
                    Toast.makeText(getBaseContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case ACTION_UI:
                    adapter.setUsers(user.getChildren());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * obtainMessage takes a pooled Message; what and obj are filled before it is queued.
     */
    private void sendMessage(int msgId, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = msgId;
        msg.obj = obj;
        handler.sendMessage(msg);
    }


}
