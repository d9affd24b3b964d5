/*
 * Shows a meter node's daily peak current records. The view is built once: each max or min record
 * delivered by the observer is saved to the local database, then all stored min and max records
 * are loaded into the list adapter. A refresh, by pull or by the flash button, writes an operation
 * log and asks NodeMainActivity to enable the A-phase max and min current items. Replies arrive as
 * BleResponsMsg events, and the list and label refresh only once both enable flags are off. State
 * events for the same device address swap the Bluetooth icon, and the EventBus registration in
 * initView is undone in onDestroy.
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
import net.dalvovel.duobao.database.entity.Record_PeakCurrent;
import net.dalvovel.duobao.database.manager.DBEngine_PeakCurrentRecord;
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

public class PeakCurrentFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "PeakCurrentFragment";

    private AppDialogLoader loader;
    private PeakCurrentViewModel mViewModel;
    private FragmentActivity fragmentActivity;
    private String title;
    private AddNodeActivity.NodeBaseInfo baseInfo;
    private Node mNode = null;
    private SwipeRefreshLayout swiperRefreshDeviceList;
    private List<LogUtils.OperatorLog> operatorLogs;
    private RecyclerView recyclerView;
    private List<Record_PeakCurrent> minCurrentRecords; // 某日的最小电流数据
    private List<Record_PeakCurrent> maxCurrentRecords; // 某日的最大电流数据
    /**
     * Created in initView before the observer is registered, because the observer's insert
     * callbacks and getCurrentPeakRecords both use it.
     */
    private DBEngine_PeakCurrentRecord dbEnginePeakCurrentRecord;

    /**
     * Stores the node info and title in the arguments, so each instance keeps its own values and a
     * recreated fragment reads them back.
     */
    public static PeakCurrentFragment newInstance(AddNodeActivity.NodeBaseInfo pBaseInfo, String pTitle) {
        PeakCurrentFragment fragment = new PeakCurrentFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", pBaseInfo);
        args.putString("title", pTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds this fragment so the back click can hand it to Utils.deleteFragment from inside
     * onClick.
     */
    private BaseFragment baseFragment;
    private Toolbar toolbar;
    private ImageView iv_bleImg;
    private TextView tv_flash, tv_flashtime;
    private ImageView iv_log;
    private RecordPeakViewAdapter adapter;
    /**
     * Cached root view; while it is non-null, initView returns it without rebuilding anything.
     */
    private View view;
    private ImageView iv_back;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes setup run once per instance, so the observer and the EventBus
        // registration are not repeated when initView is called again.
        if (view == null) {
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            title = getArguments().getString("title");
            baseFragment = this;
            fragmentActivity = getActivity();
            loader = AppDialogLoader.getLoader(fragmentActivity);
            view = inflater.inflate(R.layout.peak_current_fragment, container, false);
            iv_back = view.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
            toolbar = view.findViewById(R.id.toolbar);
            iv_bleImg = view.findViewById(R.id.iv_bleImg);
            tv_flash = view.findViewById(R.id.tv_flash);
            tv_flash.setOnClickListener(this);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            iv_log = view.findViewById(R.id.iv_log);
            iv_log.setOnClickListener(this);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new RecordPeakViewAdapter(fragmentActivity);
            recyclerView.setAdapter(adapter);
            swiperRefreshDeviceList = view.findViewById(R.id.swiperRefreshDeviceList);
            swiperRefreshDeviceList.setOnRefreshListener(this);
            toolbar.setTitle(title);
            // The node is looked up by device address. If none is found, the icon keeps its layout
            // default until a state event arrives.
            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if (mNode != null) {
                updateConnectState(mNode.getState());
            }
            // 数据库
            // The observer callbacks use dbEnginePeakCurrentRecord, and a record already held
            // is delivered while the observer is registered, so the engine is made first.
            dbEnginePeakCurrentRecord = new DBEngine_PeakCurrentRecord(fragmentActivity);
            // Only current-peak records are observed. A-phase maximum records are stored with type
            // 1 and minimum records with type 0, which the max and min queries below read back
            // separately.
            ViewModelHelper.MaxMinRecordPerDayObserve(fragmentActivity, baseInfo.getDevAddr(), FeatureMeterMaxMinRecordPerDay.PeakRecordType.RECORD_CURRENT_PEAK, new OnObserverAdapter() {
                @Override
                public void onUpdateAMaxCurrentRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent maxPowerRecord) {
                    super.onUpdateAMaxCurrentRecord(node,maxPowerRecord);
                    boolean isInserted = false;
                    try {
                        isInserted = dbEnginePeakCurrentRecord.InsertPeakCurrentRecords(1, maxPowerRecord);
                        if (isInserted){
                            Log.e(TAG, "插入成功：A相最大电流及发生时刻："+maxPowerRecord.toString());
                        }else{
                            Log.e(TAG, "插入失败：A相最大电流及发生时刻："+maxPowerRecord.toString());
                        }
                    } catch (Exception e) {
                        // A failed insert is only printed and not rethrown, so later records still
                        // reach the database.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUpdateAMinCurrentRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent minPowerRecord) {
                    super.onUpdateAMinCurrentRecord(node ,minPowerRecord);
                    boolean isInserted = false;
                    try {
                        isInserted = dbEnginePeakCurrentRecord.InsertPeakCurrentRecords(0, minPowerRecord);
                        if (isInserted){
                            Log.e(TAG, "插入成功：A相最小电流及发生时刻："+minPowerRecord.toString());
                        }else{
                            Log.e(TAG, "插入失败：A相最小电流及发生时刻："+minPowerRecord.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Order matters: getCurrentPeakRecords fills the two list fields that the flush reads.
            // If the query threw, the fields keep their old values, which are null on the first
            // run.
            getOperatorLogs();
            getCurrentPeakRecords();
            adapter.flushPeakValueList(minCurrentRecords,maxCurrentRecords);
            // Registration comes last because sticky events are delivered during register, and
            // their handlers use the views, loader and adapter set up above.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    // 更新最新的一条历史消息记录
    private void getOperatorLogs() {
        // Reads the entries logged under this fragment's logMsg. The first entry's time becomes
        // the last-update label, formatted as year-month-day hours:minutes:seconds.
        operatorLogs = LogUtils.getOperatorLog("info", this.logMsg);
        if (operatorLogs != null && operatorLogs.size() > 0) {
            // 格式化时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次更新：" + format.format(operatorLogs.get(0).getOperTime()));
        } else {
            // A null or empty log list shows the pull-to-refresh prompt instead of a time.
            tv_flashtime.setText("下拉刷新");
        }
    }

    /**
     * 从数据库读取所有的 最大电流值  最小电流值 及其 对应的发生时间
     */
    private void getCurrentPeakRecords() {

        try {
            // If any of the three exceptions is thrown, it is only printed, and both list fields
            // stay as they were.
            minCurrentRecords = dbEnginePeakCurrentRecord.findAllMinPeakCurrentRecords();
            maxCurrentRecords = dbEnginePeakCurrentRecord.findAllMaxPeakCurrentRecords();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(PeakCurrentViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销
        EventBus.getDefault().unregister(this);
        // Closes the loading dialog so it does not outlive the fragment.
        loader.dismiss();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(final StateChangeWrap message) {
        // Sticky state events come for every node, so ones whose tag differs from this device's
        // address are ignored.
        if (!baseInfo.getDevAddr().equals(message.node.getTag())) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(message.node.getState());
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg msg) {
        CheckResult checkResult = null;
        // Only the daily max/min record feature is handled. Any other feature leaves checkResult
        // null, which also skips the debug log below.
        switch (msg.featureMeter.getName()) {
            case "Meter Max Min Record Per Day Recognition":
                checkResult = ViewModelHelper.MaxMinRecordPerDayResponse(fragmentActivity, FeatureMeterMaxMinRecordPerDay.PeakRecordType.RECORD_CURRENT_PEAK, msg);
                // The UI is reset only when the reply is not ACK_RESULT and both A-phase max and
                // min current flags are cleared. For example, if the max flag is still enabled,
                // the condition is false and the loader keeps showing.
                if (checkResult.ack != CheckResult.AckType.ACK_RESULT && !(Constant.TargetDataEnum.TARGET_A_MAXCURRENT.isbEnable() || Constant.TargetDataEnum.TARGET_A_MINCURRENT.isbEnable())){
                    loader.hide();
                    // Brings back the time label that onRefresh hid.
                    tv_flashtime.setVisibility(View.VISIBLE);
                    swiperRefreshDeviceList.setRefreshing(false);
                    // 更新状态
                    getOperatorLogs();
                    getCurrentPeakRecords();
                    adapter.flushPeakValueList(minCurrentRecords,maxCurrentRecords);
                }
                break;
        }
        if (checkResult != null) {
            try {
                // If building the log text throws, the exception message is logged in its place.
                LogUtils.logger.debug(LogUtils.logMsg(msg.node, checkResult.debugInfo));
            } catch (Exception e) {
                LogUtils.logger.debug(LogUtils.logMsg(msg.node, e.getMessage()));
                e.printStackTrace();
            }
        }
    }

    private void updateConnectState(Node.State state) {
        // Connected shows the on icon and the other listed states show the off icon. A state not
        // listed leaves the icon unchanged.
        switch (state) {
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
        }
    }

    /**
     * The same text is written as the operation log on each refresh and used as the filter in
     * getOperatorLogs, so the time label shows these refreshes.
     */
    private final String logMsg = "读日电流极值";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flash:
                loader.show();
                LogUtils.log(getActivity(), logMsg);
                ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_A_MAXCURRENT,Constant.TargetDataEnum.TARGET_A_MINCURRENT);
                break;
            case R.id.iv_log:
                // Passes the list read by the last getOperatorLogs call, which can be null or
                // empty.
                LogItemListFragment logItemListFragment = new LogItemListFragment(fragmentActivity, operatorLogs);
                Utils.addOrShowFragment(fragmentActivity.getSupportFragmentManager(), R.id.fl_context, logItemListFragment);
                break;
            case R.id.iv_back:
                ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_A_MAXCURRENT,Constant.TargetDataEnum.TARGET_A_MINCURRENT);
                ((NodeMainActivity) fragmentActivity).setNest(false);
                Utils.deleteFragment(getActivity(), baseFragment);
                break;
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.log(getActivity(), logMsg);
        // Hides the time label until the response handler shows it again. Unlike the button, no
        // loader is shown here; the swipe spinner shows progress instead.
        tv_flashtime.setVisibility(View.INVISIBLE);
        ((NodeMainActivity) fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_A_MAXCURRENT,Constant.TargetDataEnum.TARGET_A_MINCURRENT);
    }
}
