/*
 * Lists the services of one device, passed in through the launching Intent, and opens a
 * send-command screen for the service the user picks. On creation and on each pull-to-refresh, a
 * combined request fetches the services and the commands already issued. The services feed the
 * adapter, and the commands are kept in a field. A bus message reloads only the command list.
 * Clicking a service picks out the stored commands whose JSON keys match that service's property
 * flags, then passes them on together with the device and the service.
 */
package net.dalvovel.duobao.activity.NB;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.nb.CommandIssueAdapter;
import net.dalvovel.duobao.eventbusMsg.NBFlashCommandListMsg;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommandIssueActivity extends AppCompatActivity implements View.OnClickListener, CommandIssueAdapter.ItemListener {
    /**
     * Built in onCreate; the callbacks read the fetched lists back from its getters instead of
     * from the response objects.
     */
    private AepUtils aepUtils;
    /**
     * Set from the extra keyed deviceInfo and used without a null check, so the launching Intent
     * must carry it.
     */
    private DeviceInfo deviceInfo;
    /**
     * Last service list from a successful service-list response; it is given to the adapter and
     * used when matching commands.
     */
    private List<ServiceInfo> mServiceInfoList;
    /**
     * Null until the first successful command-list response; getCommandListByService treats null
     * as no commands.
     */
    private List<CommandInfo> mCommandInfoList;
    private RecyclerView recyclerView;
    private CommandIssueAdapter adapter;
    private SwipeRefreshLayout swiperefresh;
    //header
    private ImageView iv_back;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this comes ahead
        // of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_issue);
        deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
        // The display name passed to AepUtils depends on whether the package name contains "beta",
        // which picks one of two string resources.
        String APP_NAME = getApplicationInfo().packageName.contains("beta") ? getString(R.string.智能低压监测终端_beta) : getString(R.string.智能低压监测终端);
        aepUtils = AepUtils.newInstance((JtdlApplication) getApplication(), APP_NAME);
        initView();
        tv_title.setText(deviceInfo.getDeviceName() + "->指令下发");
        // initView must run first because the response callbacks use adapter and swiperefresh.
        flush();
        // From here on, each NBFlashCommandListMsg posted on the default bus reloads the command
        // list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread; it refreshes only the commands and leaves the adapter's
     * service list untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushCommandList(NBFlashCommandListMsg flashCommandListMsg){
        queryCommandList();
    }
    /**
     * Shared by the first load and the pull-to-refresh gesture.
     */
    private void flush() {
        getServiceAndCommandListRx();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        //刷新
        swiperefresh = findViewById(R.id.swiperefresh);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                flush();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CommandIssueAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    public void getServiceAndCommandListRx() {
        // productId goes through a string and is parsed back into a Long, so a null productId
        // becomes the text "null" and the parse throws NumberFormatException.
        aepUtils.queryServiceAndCommandListRx(Long.valueOf(String.valueOf(deviceInfo.getProductId())), deviceInfo.getDeviceId(), new AepListenerAdapter() {
            @Override
            public void onQueryServiceListRsp(QueryServiceListRspResult result) {
                super.onQueryServiceListRsp(result);
                // A response without a result only shows its message, and the stored lists keep
                // their old values.
                if (result.getResult() == null) {
                    Utils.ToastShow(CommandIssueActivity.this, result.getMsg());
                } else {
                    mServiceInfoList = aepUtils.getCommandIssueList();
                    adapter.setServiceInfoList(mServiceInfoList);
                    // Posted with runOnUiThread so that the adapter refresh and the indicator stop
                    // happen on the main thread, whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            swiperefresh.setRefreshing(false);
                        }
                    });
                }
            }

            @Override
            public void onQueryServiceListFailure(Throwable e) {
                super.onQueryServiceListFailure(e);
                // Connection errors are found by a case-insensitive search for "failed to connect
                // to" in the message, so "Failed to connect to host" matches. Those errors show a
                // fixed server-error text, and any other message is shown as it is.
                if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to".toLowerCase(Locale.ROOT))) {
                    Utils.ToastShow(CommandIssueActivity.this, "服务器异常");
                } else {
                    Utils.ToastShow(CommandIssueActivity.this, e.getMessage());
                }
                // A failure also ends the pull-to-refresh animation.
                swiperefresh.setRefreshing(false);
            }

            @Override
            public void onQueryCommandListRsp(QueryCommandListRspResult result) {
                super.onQueryCommandListRsp(result);
                if (result.getResult() == null) {
                    Utils.ToastShow(CommandIssueActivity.this, result.getMsg());
                } else {
                    // The commands are only stored here; the loop prints each command whose
                    // matching service is found to standard output, and nothing is shown on
                    // screen.
                    mCommandInfoList = aepUtils.getCommandInfoList();
                    //匹配每条命令对应的服务并打印
                    for (CommandInfo commandInfo : mCommandInfoList) {
                        // The command field is cast to String, so a value of any other type throws
                        // ClassCastException here.
                        ServiceInfo serviceInfo = Tools.getServiceByProperties(mServiceInfoList, new Gson().fromJson((String) commandInfo.getCommand(), Map.class));
                        if (serviceInfo != null) {
                            System.out.println(commandInfo.getCommandId() + ": " + serviceInfo.toString());
                        }
                    }
                }
            }

            @Override
            public void onQueryCommandListFailure(Throwable e) {
                super.onQueryCommandListFailure(e);
                if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to".toLowerCase(Locale.ROOT))) {
                    Utils.ToastShow(CommandIssueActivity.this, "服务器异常");
                } else {
                    Utils.ToastShow(CommandIssueActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Sequential form of the load: only after a successful service-list response does it start
     * queryCommandList, so the command response sees the new service list.
     */
    public void getServiceList() {
        aepUtils.queryServiceList(this, new AepListenerAdapter() {
            @Override
            public void onQueryServiceListRsp(QueryServiceListRspResult result) {
                super.onQueryServiceListRsp(result);
                if (result.getResult() == null) {
                    Utils.ToastShow(CommandIssueActivity.this, result.getMsg());
                } else {
                    mServiceInfoList = aepUtils.getCommandIssueList();
                    adapter.setServiceInfoList(mServiceInfoList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    swiperefresh.setRefreshing(false);
                    queryCommandList();
                }
            }

            @Override
            public void onQueryServiceListFailure(Throwable e) {
                super.onQueryServiceListFailure(e);
                if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to".toLowerCase(Locale.ROOT))) {
                    Utils.ToastShow(CommandIssueActivity.this, "服务器异常");
                } else {
                    Utils.ToastShow(CommandIssueActivity.this, e.getMessage());
                }
                swiperefresh.setRefreshing(false);
            }
        });
    }

    private void queryCommandList() {
        // Here productId is unboxed to int and widened to long, instead of the string round trip
        // in getServiceAndCommandListRx. A null productId throws NullPointerException.
        aepUtils.queryCommandList((long) deviceInfo.getProductId().intValue(), deviceInfo.getDeviceId(), new AepListenerAdapter() {
            @Override
            public void onQueryCommandListRsp(QueryCommandListRspResult result) {
                super.onQueryCommandListRsp(result);
                if (result.getResult() == null) {
                    Utils.ToastShow(CommandIssueActivity.this, result.getMsg());
                } else {
                    // Replaces the stored commands, so later clicks build their command log from
                    // this list.
                    mCommandInfoList = aepUtils.getCommandInfoList();
                    //匹配每条命令对应的服务并打印
                    for (CommandInfo commandInfo : mCommandInfoList) {
                        ServiceInfo serviceInfo = Tools.getServiceByProperties(mServiceInfoList, new Gson().fromJson((String) commandInfo.getCommand(), Map.class));
                        if (serviceInfo != null) {
                            System.out.println(commandInfo.getCommandId() + ": " + serviceInfo.toString());
                        }
                    }
                }
            }

            @Override
            public void onQueryCommandListFailure(Throwable e) {
                super.onQueryCommandListFailure(e);
                if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to".toLowerCase(Locale.ROOT))) {
                    Utils.ToastShow(CommandIssueActivity.this, "服务器异常");
                } else {
                    Utils.ToastShow(CommandIssueActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * 通过服务的属性去比较，获得可用此服务的已下发命令列表
     */
    private List<CommandInfo> getCommandListByService(ServiceInfo item) {
        // A new list is returned on every call, empty when nothing matches, so onItemClick can
        // pass it on without a null check.
        List<CommandInfo> commandLog = new ArrayList<>();
        // mCommandInfoList is assigned only once a command-list response arrives; until then no
        // commands are matched.
        if (mCommandInfoList == null) {
            return commandLog;
        }
        for (CommandInfo commandInfo : mCommandInfoList) {
            // Gson returns null for a null command string, and the next check skips such commands.
            Map commandMap = new Gson().fromJson((String) commandInfo.getCommand(), Map.class);
            // A command matches only when its map has exactly as many keys as the service has
            // properties and holds every property flag. Example: with flags a and b, {"a":1,"b":0}
            // matches, {"a":1} fails the size test, and {"a":1,"c":0} fails the key test.
            if (commandMap != null && commandMap.size() == item.getProperties().size()) {
                Boolean b = true;
                for (PropertyInfo pp : item.getProperties()) {
                    if (!commandMap.containsKey(pp.getPropertyFlag())) {
                        b = false;
                        break;
                    }
                }
                if (b) {
                    commandLog.add(commandInfo);
                }
            }
        }
        return commandLog;
    }

    @Override
    public void onItemClick(ServiceInfo item) {
        // Any exception while building the extras or starting the activity is caught and only
        // printed, so a failed click leaves this screen unchanged.
        try {
            Intent intent = new Intent(this, SendCommandActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceInfo", deviceInfo);
            bundle.putSerializable("serviceInfo", item);
            // The cast holds because getCommandListByService always returns an ArrayList, which is
            // Serializable.
            bundle.putSerializable("commandLog", (Serializable) getCommandListByService(item));
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
