/*
 * Shows one product's devices in a pull-to-refresh RecyclerView and keeps the list current from
 * platform queries and EventBus messages. initView builds the list and an AepUtils client, then
 * registers for events; initData fires the device, service and property queries. Device list
 * responses hand new data to the adapter, on/off messages patch it, refresh messages and swipes
 * re-run the query, and event reports only redraw. Tapping a row opens DeviceDetailActivity for
 * that device. newInstance hands out one shared object, so its view can be rebuilt by initView
 * while the event registration stays until onDestroy.
 */
package net.dalvovel.duobao.fragment.top;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB.DeviceDetailActivity;
import net.dalvovel.duobao.adapter.nb.DeviceListAdapter;
import net.dalvovel.duobao.eventbusMsg.NBDeviceOnOffMsg;
import net.dalvovel.duobao.eventbusMsg.NBFlashDeviceMsg;
import net.dalvovel.duobao.eventbusMsg.NBNoticeMsg;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.userAuth.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFrameFragment extends BaseFragment implements DeviceListAdapter.ItemListener {
    private static final String TAG = "MainFrameFragment";

    /**
     * One instance is kept per process.
     */
    private static MainFrameFragment fragment = null;
    private RecyclerView recyclerView;
    private User user;
    private DatabaseUtils httpUtils;
    private DeviceListAdapter adapter;
    /**
     * Created in initView; getNBDevice and the other queries call through it, so they need
     * initView to have run first.
     */
    private AepUtils aepUtils;
    private SwipeRefreshLayout swiperefresh;

    /**
     * The field is set once and never cleared in this class, so every later call returns that same
     * object.
     */
    public static MainFrameFragment newInstance() {
        if (fragment == null) {
            fragment = new MainFrameFragment();
        }
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_frame_fragment_layout, null);

        swiperefresh = view.findViewById(R.id.swiperefresh);
        // A swipe re-runs the device query; the refresh spinner is stopped in both its success and
        // failure callbacks.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNBDevice();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new DeviceListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        // The label passed to AepUtils depends on whether the package name contains "beta".
        String labelName = "";
        String packageName = getActivity().getApplicationInfo().packageName;
        if (packageName.contains("beta")) {
            labelName = getString(R.string.智能低压监测终端_beta);
        } else {
            labelName = getString(R.string.智能低压监测终端);
        }
        aepUtils = AepUtils.newInstance((JtdlApplication) getActivity().getApplication(), labelName);

        // The check matters because the instance is reused and initView can run again: EventBus
        // throws when an already registered subscriber registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getNBDevice();
        getNBServiceList();
        getNBPropertyList();

        // The activity is read through this instance, which may not be the static one after a
        // restore from saved state.
        user = ((JtdlApplication) getActivity().getApplication()).userInfo;
        httpUtils = DatabaseUtils.newInstance(getContext());
    }

    //返回设备在线离线控制
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceOnOffEvent(NBDeviceOnOffMsg msg) {
        // Sticky delivery means the last posted on/off message arrives as soon as this fragment
        // registers, so a status sent earlier is still applied. The JSON payload is parsed into a
        // DeviceUpDownMsg, and the adapter merges it.
        DeviceUpDownMsg fromJson = new Gson().fromJson(msg.getTojson(), DeviceUpDownMsg.class);
        adapter.updateDeviceInfos(fromJson);
        updateUI();
    }

    /**
     * Not sticky, so only messages posted while registered trigger a re-query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashDevice(NBFlashDeviceMsg msg) {
        getNBDevice();
    }

    /**
     * Also sticky. The type is matched by enum name ignoring case, and only an event report leads
     * to a redraw.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNoticeMsg(NBNoticeMsg msg) {
        net.dalvovel.nb.bean.mq.EnumMessageType type = msg.getType();
        if (net.dalvovel.nb.bean.mq.EnumMessageType.dataReport.name().equalsIgnoreCase(type.name())) {
            //上报属性
        } else if (net.dalvovel.nb.bean.mq.EnumMessageType.commandResponse.name().equalsIgnoreCase(type.name())) {
            //下发TLV指令后，设备响应上报信息

        } else if (net.dalvovel.nb.bean.mq.EnumMessageType.eventReport.name().equalsIgnoreCase(type.name())) {
            //事件上报
            updateUI();
        } else if (net.dalvovel.nb.bean.mq.EnumMessageType.deviceOnlineOfflineReport.name().equalsIgnoreCase(type.name())) {
            //设备上下线通知
        }
    }

    private void updateUI() {
        // This is called from network callbacks, which may not run on the main thread. It does
        // nothing without an attached activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Redraws every row; the same call follows full list loads and single-device
                // patches.
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void getNBDevice() {
        aepUtils.QueryDeviceList(null, null, null, new AepListenerAdapter() {
            @Override
            public void onQueryDeviceListRsp(QueryDeviceListRspResult queryDeviceListRspResult) {
                super.onQueryDeviceListRsp(queryDeviceListRspResult);
                List<String> deviceIds = new ArrayList<>();
                List<DeviceInfo> list = queryDeviceListRspResult.getResult().getList();
                for (DeviceInfo info : list) {
                    System.out.println(info.toString());
                    deviceIds.add(info.getDeviceId());
                }
                adapter.setDeviceInfos(list);
                updateUI();
                // Also stops the spinner for the query started by initData, where no swipe
                // happened.
                swiperefresh.setRefreshing(false);
            }

            @Override
            public void onQueryDeviceListFailure(Throwable e) {
                super.onQueryDeviceListFailure(e);
                // Classifies the error by its text. A timeout whose message contains "failed to
                // connect to", in any letter case, gets the server-error toast; other timeouts get
                // the network-timeout toast. For example, a SocketTimeoutException with message
                // "Failed to connect to host" gives the server-error toast.
                if (e.toString().contains("SocketTimeoutException")) {
                    // Locale.ROOT keeps the lower-casing independent of the device language.
                    if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")) {
                        Utils.ToastShow(getActivity(), "服务器异常");
                    } else {
                        Utils.ToastShow(getActivity(), "网络超时");
                    }
                } else if (e.toString().contains("java.lang.Throwable")) {
                    // A bare Throwable's toString starts with its class name, for example
                    // "java.lang.Throwable: bad token". Errors raised as plain Throwable therefore
                    // show their own message text.
                    Utils.ToastShow(getActivity(), e.getMessage());
                } else {
                    // Every other error gets the same two-way rule as timeouts.
                    if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")) {
                        Utils.ToastShow(getActivity(), "服务器异常");
                    } else {
                        Utils.ToastShow(getActivity(), "网络超时");
                    }
                }
                swiperefresh.setRefreshing(false);
            }
        });
    }


    /**
     * service 查询接囗
     */
    private void getNBServiceList() {
        // The result is not kept here; both callbacks only run the AepListenerAdapter defaults.
        aepUtils.queryServiceList(getActivity(), new AepListenerAdapter() {
            @Override
            public void onQueryServiceListRsp(QueryServiceListRspResult queryServiceListRspResult) {
                super.onQueryServiceListRsp(queryServiceListRspResult);
            }

            @Override
            public void onQueryServiceListFailure(Throwable e) {
                super.onQueryServiceListFailure(e);
            }
        });
    }

    /**
     * property 查询接口
     */
    private void getNBPropertyList() {
        // Same as the service query: the callbacks defer to AepListenerAdapter and nothing is
        // stored.
        aepUtils.queryPropertyList(new AepListenerAdapter() {
            @Override
            public void onQueryPropertyListRsp(QueryPropertyListRspResult queryPropertyListRspResult) {
                super.onQueryPropertyListRsp(queryPropertyListRspResult);
            }

            @Override
            public void onQueryPropertyListFailure(Throwable e) {
                super.onQueryPropertyListFailure(e);
            }
        });
    }

    @Override
    public void onItemClick(DeviceInfo deviceInfo) {
        // The device travels as a Serializable inside a nested bundle. The receiving screen must
        // read the "bundle" extra first, then "deviceInfo" from it.
        Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", deviceInfo);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

}
