/*
 * Shows a device node's stored daily phase-A voltage maximum and minimum records and lets the user
 * ask the device for fresh ones. initView builds the view once and subscribes to the per-day
 * max/min stream, storing each incoming max record with type 1 and each min record with type 0. It
 * then loads both lists from the database into the adapter. A refresh tap or pull-down logs the
 * operation and sets the phase-A max/min target flags on NodeMainActivity. When a response arrives
 * that is not ACK_RESULT and both flags are off, the EventBus handler reloads logs and records.
 * Connection-state events switch the Bluetooth icon.
 */
package net.dalvovel.duobao.fragment.node_subinfo.peak;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.recycler.RecordPeakViewAdapter;
import net.dalvovel.duobao.database.entity.Record_PeakVoltage;
import net.dalvovel.duobao.database.manager.DBEngine_PeakVoltageRecord;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.LogItemListFragment;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.viewmodel.CheckResult;
import net.dalvovel.duobao.viewmodel.OnObserverAdapter;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeakVoltageFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = PeakVoltageFragment.class.getSimpleName();

    /**
     * Cached root view: initView does its setup only while this is null, so a later call returns
     * the same view without inflating, subscribing or registering again.
     */
    private View view;
    private Node mNode = null;
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private String title;
    private ImageView iv_back;
    private Toolbar toolbar;
    private ImageView iv_bleImg;
    private TextView tv_flash;
    private TextView tv_flashtime;
    private RecyclerView recyclerView;
    private ImageView iv_log;
    /**
     * The same text is written as the operator log entry on refresh and used to look those entries
     * up again, so the "last updated" time only reflects refreshes made here.
     */
    private final String logMsg = "读日电压极值";
    /**
     * Reused by the log button, which shows whatever was loaded by the last getOperatorLogs call.
     */
    private List<LogUtils.OperatorLog> operatorLogs;
    private RecordPeakViewAdapter adapter;
    private List<Record_PeakVoltage> maxVoltageREcords;
    private List<Record_PeakVoltage> minVoltageRecords;
    private DBEngine_PeakVoltageRecord dbEnginePeakVoltageRecord;
    private BaseFragment baseFragment;
    private FragmentActivity fragmentActivity;
    private  AppDialogLoader loader;
    /**
     * Pull-down refresh control; its spinner stays on until a matching response stops it in
     * onBleResponseMsg.
     */
    private SwipeRefreshLayout swiperRefreshDeviceList;//下拉刷新控件
    public PeakVoltageFragment() {
    }

    /**
     * Arguments go into a Bundle, so each instance keeps its own, and a fragment re-created by the
     * system reads them back.
     */
    public static PeakVoltageFragment newInstance(AddNodeActivity.NodeBaseInfo baseInfo, String title){
        PeakVoltageFragment fragment = new PeakVoltageFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", baseInfo);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
    private PeakVoltageViewModel mViewModel;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view){
            // Both arguments come from newInstance; a fragment built with the bare constructor has
            // no arguments and fails here.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            title = getArguments().getString("title");
            baseFragment = this;
            fragmentActivity = getActivity();
            loader = AppDialogLoader.getLoader(fragmentActivity);
            view = inflater.inflate(R.layout.peak_voltage_fragment, container,false);
            //初始化控件
            iv_back = view.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
            //填充标题栏
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            tv_flash = view.findViewById(R.id.tv_flash);
            tv_flash.setOnClickListener(this);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            iv_log = view.findViewById(R.id.iv_log);
            iv_log.setOnClickListener(this);
            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager ptlinearLayoutManagerolinearLayoutManager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(ptlinearLayoutManagerolinearLayoutManager);
            adapter = new RecordPeakViewAdapter(fragmentActivity);
            recyclerView.setAdapter(adapter);
            swiperRefreshDeviceList = view.findViewById(R.id.swiperRefreshDeviceList);
            //设置下拉刷新监听器
            swiperRefreshDeviceList.setOnRefreshListener(this);
            toolbar.setTitle(title);
            // The node is looked up by its device address tag; if none is found the icon keeps its
            // layout default until a state event arrives.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if (null != mNode) {
                updateConnectState(mNode.getState());
            }
            // The observer callbacks use the engine, and a record already held is delivered while
            // the observer is registered, so the engine is made first.
            dbEnginePeakVoltageRecord = new  DBEngine_PeakVoltageRecord(fragmentActivity);
            //获取实时数据
            ViewModelHelper.MaxMinRecordPerDayObserve(
                    fragmentActivity,
                    baseInfo.getDevAddr(),
                    FeatureMeterMaxMinRecordPerDay.PeakRecordType.RECORD_VOLTAGE_PEAK,
                    new OnObserverAdapter(){
                        @Override
                        public void onUpdateAMaxVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage maxMinVoltage){
                            super.onUpdateAMaxVoltageRecord(node, maxMinVoltage);
                            try{
                                // Type 1 marks a maximum record; the min callback below uses 0 for
                                // the same table.
                                if(dbEnginePeakVoltageRecord.InsertPeakVoltageRecords(1 ,maxMinVoltage)){
                                    Log.e(TAG, "插入成功：A相最大电压及发生时刻：" + maxMinVoltage.toString());
                                }else{
                                    Log.e(TAG, "插入失败：A相最大电压及发生时刻：" + maxMinVoltage.toString());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onUpdateAMinVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage maxMinVoltage){
                            super.onUpdateAMinVoltageRecord(node, maxMinVoltage);
                            try{
                                if(dbEnginePeakVoltageRecord.InsertPeakVoltageRecords(0 ,maxMinVoltage)){
                                    Log.e(TAG, "插入成功：A相最小电压及发生时刻：" + maxMinVoltage.toString());
                                }else{
                                    Log.e(TAG, "插入失败：A相最小电压及发生时刻：" + maxMinVoltage.toString());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

            // Runs after the subscription is set up, so the first list shows what the database
            // already holds before any new response.
            getOperatorLogs();
            getVoltagePeakRecords();

            // The min list goes first and the max list second, matching the adapter's parameter
            // order.
            adapter.flushPeakValueList(minVoltageRecords,maxVoltageREcords);
            // Registering delivers sticky events at once, so the icon and any pending response are
            // handled right after setup.
            EventBus.getDefault().register(PeakVoltageFragment.this);
        }
        return view;
    }

    private void getOperatorLogs(){
        // Shows the first returned entry's time, formatted like 2024-01-05 08:30:00; with no
        // entries it prompts the user to pull down.
        operatorLogs = LogUtils.getOperatorLog("info",logMsg);
        if (null != operatorLogs && operatorLogs.size() > 0){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次更新：" + format.format(operatorLogs.get(0).getOperTime()));
        }else {
            tv_flashtime.setText("下拉刷新");
        }
    }

    private void getVoltagePeakRecords(){
        // On any of the three exceptions the fields keep what they held before, which is null on
        // the first load.
        try{
            minVoltageRecords = dbEnginePeakVoltageRecord.findAllMinPeakVoltageRecords();
            maxVoltageREcords = dbEnginePeakVoltageRecord.findAllMaxPeakVoltageRecords();
        }catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(PeakVoltageViewModel.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; the loader is dismissed so no dialog outlives the
        // fragment.
        EventBus.getDefault().unregister(this);
        loader.dismiss();
    }
    /**
     * Sticky, so the last posted state change is also delivered when the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap message) {
        // Events for other nodes are ignored by comparing the node tag with this fragment's device
        // address.
        if (!baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        // The icon update is posted to the activity's UI thread queue.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    /**
     * Sticky as well, so a response posted before registration is still processed once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg message){
        CheckResult checkResult = null;
        // Only the per-day max/min feature is handled; other features leave checkResult null and
        // nothing is logged.
        switch (message.featureMeter.getName()) {
            case "Meter Max Min Record Per Day Recognition": {
                // The helper checks the response for voltage peaks and returns an ack type plus
                // debug text.
                checkResult = ViewModelHelper.MaxMinRecordPerDayResponse(fragmentActivity, FeatureMeterMaxMinRecordPerDay.PeakRecordType.RECORD_VOLTAGE_PEAK, message);
                // The UI is only reset when the response is not ACK_RESULT and both phase-A
                // targets are already disabled, i.e. the request cycle has finished.
                if (checkResult.ack != CheckResult.AckType.ACK_RESULT && !Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE.isbEnable() && !Constant.TargetDataEnum.TARGET_A_MINVOLTAGE.isbEnable()) {
                    loader.hide();
                    tv_flashtime.setVisibility(View.VISIBLE);
                    swiperRefreshDeviceList.setRefreshing(false);

                    getOperatorLogs();
                    getVoltagePeakRecords();
                    // Records are read again from the database because the observer callbacks have
                    // been inserting them as they arrived.
                    adapter.flushPeakValueList(minVoltageRecords,maxVoltageREcords);
                }
            }
        }
        if (null != checkResult) {
            try {
                LogUtils.logger.debug(LogUtils.logMsg(message.node, checkResult.debugInfo));
            } catch (Exception e) {
                // If building the debug message throws, the exception text is logged for the same
                // node instead.
                LogUtils.logger.debug(LogUtils.logMsg(message.node, e.getMessage()));
                e.printStackTrace();
            }
        }
    }

    private void updateConnectState(Node.State s) {

        // Connected shows the "on" icon; the listed non-connected states show "off"; any other
        // state leaves the icon as it was.
        switch (s) {
            case Connected:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_on));
                break;
            case Connecting:
            case Idle:
            case Lost:
            case Dead:
            case Unreachable:
                iv_bleImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ble_off));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving clears both phase-A target flags and the nested state before removing this
            // fragment, so no request stays pending for a screen that is gone.
            case R.id.iv_back:
                ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false,1,Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE,Constant.TargetDataEnum.TARGET_A_MINVOLTAGE);
                ((NodeMainActivity) fragmentActivity).setNest(false);
                Utils.deleteFragment(getActivity(), baseFragment);
                break;
            case R.id.tv_flash:
                // The loader stays up until onBleResponseMsg sees the finished response and hides
                // it.
                loader.show();

                LogUtils.log(getActivity(), logMsg);
                ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true,1,Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE,Constant.TargetDataEnum.TARGET_A_MINVOLTAGE);
                break;
            case R.id.iv_log:
                // The log screen is opened into the activity's content container with the current
                // log list.
                Utils.addOrShowFragment(fragmentActivity.getSupportFragmentManager(), R.id.fl_context, new LogItemListFragment(fragmentActivity, operatorLogs));
                break;
        }
    }
    @Override
    public void onRefresh() {
        LogUtils.log(getActivity(), logMsg);
        // The last-update time is hidden while the request runs and made visible again by the
        // response handler.
        tv_flashtime.setVisibility(View.INVISIBLE);
        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true,1,Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE,Constant.TargetDataEnum.TARGET_A_MINVOLTAGE);
    }
}
