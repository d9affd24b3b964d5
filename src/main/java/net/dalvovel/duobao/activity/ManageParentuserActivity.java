/*
 * Shows the parent users of the logged-in user in a pull-to-refresh list and deletes one on long
 * press after a confirmation dialog. The list query, made by the user's telephone, and the delete,
 * sent as a user update, both go through DatabaseUtils with one shared response listener, and bDel
 * tells that listener which request the reply answers. The listener updates the parents list and
 * the adapter, then posts numbered messages to a Handler that redraws the list, shows toasts and
 * stops the spinner. initView must run before initData, because the first query's reply uses the
 * adapter and the layout views.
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
import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.user.UserListAdapter;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.view.DialogControlConfirm;
import net.dalvovel.nb.bean.userAuth.User;

import okhttp3.Call;
import okhttp3.Response;

public class ManageParentuserActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private SwipeRefreshLayout swiperefresh;
    private RecyclerView recyclerView;
    private UserListAdapter adapter;

    private DatabaseUtils databaseUtils;

    /**
     * Reads and writes dates in this pattern, with milliseconds and a numeric zone offset, when
     * mapping replies to User.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
    /**
     * Logged-in user from the application, read in initData; its telephone drives the parent
     * query.
     */
    private User user;
    /**
     * Backing list handed to the adapter; cleared and refilled on each list reply and shortened on
     * each delete reply.
     */
    private List<User> parents;
    /**
     * Tells the shared response listener whether the next reply answers a delete or a list query;
     * it is set before the delete request and cleared when any reply or failure arrives.
     */
    private Boolean bDel = false;

    /**
     * Built with the looper of the thread that creates the activity, so the cases below run there
     * rather than inside the HTTP listener: what 1 stops the spinner, 2 shows msg.obj as a toast,
     * 3 redraws the list.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Sent after a successful reply so the spinner stops after a refresh.
                    swiperefresh.setRefreshing(false);
                    break;
                case 2:
                    // msg.obj may be a String or a boxed HTTP status code, and toString covers
                    // both.
                    Toast.makeText(getBaseContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        setContentView(R.layout.activity_manage_parentuser);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("父用户");
        swiperefresh = findViewById(R.id.swiperefresh);
        recyclerView = findViewById(R.id.recyclerView);

        // 设置用户列表
        adapter = new UserListAdapter();
        adapter.setListener(itemListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 增加分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initListener() {
        // 返回
        iv_back.setOnClickListener(this);
        // 下拉刷新
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserParent();
            }
        });
    }

    private void initData(){
        this.databaseUtils = DatabaseUtils.newInstance(this);
        user = ((JtdlApplication)getApplication()).userInfo;
        parents = new ArrayList<>();

        getUserParent();
    }

    /**
     * Shared by the first load and pull-to-refresh; bDel stays false, so the reply is read as a
     * list.
     */
    private void getUserParent() {
        // 查询父用户的信息
        databaseUtils.FindUserByChild(user.getTelephone(), httpResponseListener);
    }

    /**
     * obtainMessage reuses a pooled Message already bound to this handler.
     */
    private void sendMessage(int what, Object data) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private DatabaseUtils.HttpResponseListener httpResponseListener = new DatabaseUtils.HttpResponseListener() {
        @Override
        public void OnSuccessResult(Call call, Response response) throws IOException {
            // The flag is copied and cleared before parsing, so the branch below follows the
            // request this reply answers, and an exception while parsing still leaves the flag
            // reset.
            final boolean del = bDel;
            bDel = false;
            if (response.isSuccessful()) {
                Result result = databaseUtils.getResult(response);
                if (result.getCode() == 0) {
                    if (del) {
                        bDel = false;
                        // A delete reply carries one user; the first parent with the same
                        // telephone is removed, and the break is needed because removing during a
                        // for-each loop would throw ConcurrentModificationException on the next
                        // step.
                        User owner = gson.fromJson(result.getResult().toString(), User.class);
                        for (User parent : parents) {
                            if (parent.getTelephone().equals(owner.getTelephone())) {
                                parents.remove(parent);
                                break;
                            }
                        }
                        sendMessage(2, "删除成功");
                    } else {
                        // Gson reads the list as untyped maps, so each entry is written back to
                        // JSON and read as a User. The list is cleared first so each refresh
                        // replaces the previous entries.
                        parents.clear();
                        for (Object parent : gson.fromJson(result.getResult().toString(), ArrayList.class)) {
                            User parentUser = gson.fromJson(gson.toJson(parent), User.class);
                            parents.add(parentUser);
                        }
                        adapter.setUsers(parents);
                    }

                    // Both branches end here, so the adapter is pointed at the list again, then
                    // the redraw message is posted before the spinner stop.
                    adapter.setUsers(parents);
                    sendMessage(3, null);
                    sendMessage(1, null);
                } else {
                    sendMessage(2, result.getMsg());
                }
            } else {
                // A status outside 200 to 299 is shown as its number, for example 500.
                sendMessage(2, response.code());
            }
        }

        @Override
        public void OnFailureResult(Call call, IOException e) {
            bDel = false;
            sendMessage(2, e.getMessage());
            System.out.println("OnFailureResult：" + e.getMessage());
        }
    };

    private final UserListAdapter.ItemListener itemListener = new UserListAdapter.ItemListener() {
        @Override
        public void onLongClick(View view, final User user) {
            System.out.println("弹出对话框，判断是否要删除父用户");
            // System managers are labelled 【管理员】; any other user is shown by telephone in
            // brackets.
            String username = DatabaseUtils.isSystemManager(user) ? "【管理员】": "【" + user.getTelephone() + "】";
            DialogControlConfirm.getInstance(view.getContext(), "", "确定要删除" + username, new DialogControlConfirm.OnBtnClickListener() {
                @Override
                public void onOkClick() {
                    // 更新user信息
                    bDel = true;
                    // The user here is the long-pressed row, not the logged-in user field; the
                    // flag is set just before the call so that its reply takes the delete branch.
                    databaseUtils.UpdateUser(user, httpResponseListener);
                }

                @Override
                public void onCancelClick() {

                }
            }).show();
        }
    };
}
