/*
 * Shows a device's stored daily maximum and minimum peak records, read from a local database, in a
 * list, and lets the user request fresh readings. A pull-down or a tap on the refresh text sets
 * two target flags on the host NodeMainActivity. An observer registered in initView writes each
 * incoming maximum or minimum record into the database through the same engine that later reads
 * the records back. BleResponsMsg events arrive through EventBus, and once neither target flag is
 * enabled the fragment stops its progress indicators, reloads both lists into the adapter and
 * refreshes the last-update time. The minAftercurRecords and maxAftercurRecords fields are the
 * state shared between loading and display.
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
import net.dalvovel.duobao.database.entity.Record_PeakAfterCur;
import net.dalvovel.duobao.database.manager.DBEngine_PeakAftercurRecord;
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

public class PeakAftercurrentFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = PeakAftercurrentFragment.class.getSimpleName();
    /**
     * The same label is written by LogUtils.log on each refresh and used to query the operator
     * logs back, so the last-update time and the log list only match entries with exactly this
     * text.
     */
    private final String logMsg = "读日剩余电流极值";
    private ImageView iv_back,iv_bleImg;
    private TextView tv_flash,tv_flashtime;
    private View view;
    private FragmentActivity fragmentActivity;
    private BaseFragment baseFragment;
    private ImageView iv_log;
    private RecyclerView recyclerView;
    private RecordPeakViewAdapter adapter;
    private SwipeRefreshLayout swiperRefreshDeviceList;
    /**
     * Filled by updateLogDisplay. Entry 0 supplies the shown last-update time, and the whole list
     * is passed to the log detail fragment.
     */
    private List<LogUtils.OperatorLog> operatorLogs;

    private Toolbar toolbar;

    private AddNodeActivity.NodeBaseInfo baseInfo;
    private String title;
    /**
     * Looked up by device address. While it is null, the Bluetooth icon keeps its layout default
     * until a state change event arrives.
     */
    private Node mNode = null;
    private AppDialogLoader loader;
    private PeakAfterCurrentViewModel mViewModel;
    /**
     * Both lists stay null until getAftercurPeakRecords first succeeds, and the adapter is given
     * whatever they hold at that moment.
     */
    private List<Record_PeakAfterCur> maxAftercurRecords;
    private List<Record_PeakAfterCur> minAftercurRecords;



    private DBEngine_PeakAftercurRecord dbEnginePeakAftercurRecord;
    /**
     * Arguments go into a Bundle, so each instance keeps its own; initView reads them back.
     */
    public static PeakAftercurrentFragment newInstance(AddNodeActivity.NodeBaseInfo n, String title) {
        PeakAftercurrentFragment fragment = new PeakAftercurrentFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", n);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so inflation, listeners, the observer and the
        // EventBus registration run only the first time, even if the fragment's view is created
        // again.
        if (view == null){
            // The arguments must have been set through newInstance, since getArguments is used
            // here without a null check.
            baseInfo = (AddNodeActivity.NodeBaseInfo) getArguments().getSerializable("baseInfo");
            title = getArguments().getString("title");

            this.baseFragment= this;
            fragmentActivity = getActivity();

            loader=AppDialogLoader.getLoader(fragmentActivity);
            view = inflater.inflate(R.layout.peak_after_current_fragment,container,false);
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
            LinearLayoutManager manager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(manager);
            adapter = new RecordPeakViewAdapter(fragmentActivity);




            recyclerView.setAdapter(adapter);

            swiperRefreshDeviceList = view.findViewById(R.id.swiperRefreshDeviceList);
            swiperRefreshDeviceList.setOnRefreshListener(this);

            toolbar.setTitle(title);

            mNode = Utils.getNodeByTag(baseInfo.getDevAddr());
            if (mNode != null){
                updateConnectState(mNode.getState());

            }

            // The observer callbacks use the engine, and a record already held is delivered while
            // the observer is registered, so the engine is made first.
            dbEnginePeakAftercurRecord = new DBEngine_PeakAftercurRecord(fragmentActivity);
            // The observer is tied to this device address and to the after-current peak record
            // type. Only the maximum-phase maximum and minimum callbacks are overridden.
            ViewModelHelper.MaxMinRecordPerDayObserve(fragmentActivity, baseInfo.getDevAddr(), FeatureMeterMaxMinRecordPerDay.PeakRecordType.RECORD_AFTER_CURRENT_PEAK, new OnObserverAdapter(){
                @Override
                public void onUpdateMaxPhaseMaxValRecord(Node node, FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal maxPhaseMaxMinVals) {
                    super.onUpdateMaxPhaseMaxValRecord(node, maxPhaseMaxMinVals);
                    try {
                        // Both kinds of record go through one insert method and are told apart by
                        // its first argument: 1 here, 0 in the minimum callback below.
                        if(dbEnginePeakAftercurRecord.InsertPeakAftercurRecords(1,maxPhaseMaxMinVals)){
                            Log.e(TAG, "插入成功：剩余电流最大相、最大值及发生时刻：" + maxPhaseMaxMinVals.toString());
                        } else {
                            Log.e(TAG, "插入失败：剩余电流最大相、最大值及发生时刻："+ maxPhaseMaxMinVals.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUpdateMaxPhaseMinValRecord(Node node, FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal maxPhaseMaxMinVals) {
                    super.onUpdateMaxPhaseMinValRecord(node, maxPhaseMaxMinVals);
                    try {
                        if(dbEnginePeakAftercurRecord.InsertPeakAftercurRecords(0,maxPhaseMaxMinVals)){
                            Log.e(TAG, "插入成功：剩余电流最大相、最小值及发生时刻：" + maxPhaseMaxMinVals.toString());
                        } else {
                            Log.e(TAG, "插入失败：剩余电流最大相、最小值及发生时刻："+ maxPhaseMaxMinVals.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The first display comes from the database alone, before any new reading is
            // requested.
            updateLogDisplay();
            getAftercurPeakRecords();
            adapter.flushPeakValueList(minAftercurRecords,maxAftercurRecords);
            // Registration comes after the first load. Because both subscribers are sticky, the
            // most recent posted StateChangeWrap and BleResponsMsg are delivered as soon as this
            // call runs.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void updateLogDisplay(){
        operatorLogs = LogUtils.getOperatorLog("info", logMsg);
        // A null or empty log list shows the pull-to-refresh prompt instead of a time.
        if (operatorLogs != null && operatorLogs.size() > 0){
            // Formats with the device's default time zone, for example an operation logged at
            // 14:05:09 on the first of March shows as yyyy-03-01 14:05:09.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次更新："+sdf.format(operatorLogs.get(0).getOperTime()));
        }  else {
            tv_flashtime.setText("下拉刷新");
        }
    }
    /**
     * If any of the three exceptions is thrown, the fields keep their previous contents, which are
     * null on the first call.
     */
    private void getAftercurPeakRecords(){
        try {
            minAftercurRecords = dbEnginePeakAftercurRecord.findAllMinPeakAftercurRecoreds();
            maxAftercurRecords = dbEnginePeakAftercurRecord.findAllMaxPeakAftercurRecoreds();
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
        // Scoped to this fragment, so the same instance is returned across configuration changes
        // while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(PeakAfterCurrentViewModel.class);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the single registration made in initView.
        EventBus.getDefault().unregister(this);
        loader.dismiss();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onNodeStateChange(StateChangeWrap data){
        // Events for other nodes are ignored by comparing this fragment's device address with the
        // node tag.
        if (!baseInfo.getDevAddr().equals(data.node.getTag())) {
            return;
        }
        // The update is posted to the UI thread through the activity, which getActivity must still
        // return when the event arrives.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateConnectState(data.node.getState());
            }
        });

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onBleResponseMsg(BleResponsMsg msg){
        CheckResult checkResult = null;
        String featureName = msg.featureMeter.getName();
        // Only the max/min record feature is handled. Other feature names leave checkResult null,
        // so nothing is logged for them.
        switch (featureName){
            case "Meter Max Min Record Per Day Recognition":
                checkResult = ViewModelHelper.MaxMinRecordPerDayResponse(fragmentActivity, FeatureMeterMaxMinRecordPerDay.PeakRecordType.RECORD_AFTER_CURRENT_PEAK,msg);
                // The refresh is closed only for a response whose ack is not ACK_RESULT and only
                // when neither target flag set by onClick or onRefresh is still enabled. It then
                // hides the loader, shows the time again, stops the spinner and reloads both
                // lists.
                if (checkResult.ack != CheckResult.AckType.ACK_RESULT){
                    if (!Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.isbEnable() && !Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.isbEnable()){
                        loader.hide();
                        tv_flashtime.setVisibility(View.VISIBLE);
                        swiperRefreshDeviceList.setRefreshing(false);
                        updateLogDisplay();
                        getAftercurPeakRecords();
                        adapter.flushPeakValueList(minAftercurRecords,maxAftercurRecords);
                    }
                }
                break;
        }
        if (checkResult != null){
            try {
                // If building or writing the debug text throws, the exception message is logged
                // for the same node instead.
                LogUtils.logger.debug(LogUtils.logMsg(msg.node, checkResult.debugInfo));
            }catch (Exception e){
                LogUtils.logger.debug(LogUtils.logMsg(msg.node, e.getMessage()));
                e.printStackTrace();
            }
        }
    }


    /**
     * Connected shows the on icon, and the five listed non-connected states show the off icon. Any
     * other state leaves the icon as it is.
     */
    private void updateConnectState(Node.State state){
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                ((NodeMainActivity)fragmentActivity).setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE,Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE);
                ((NodeMainActivity)fragmentActivity).setNest(false);
                Utils.deleteFragment(getActivity(),baseFragment);

                break;
            case R.id.tv_flash://刷新显示
                // The loader opened here is hidden in onBleResponseMsg once both target flags are
                // off again.
                loader.show();
                // The entry logged here is the one updateLogDisplay shows as the last-update time
                // after the response arrives.
                LogUtils.log(getActivity(),logMsg);
                ((NodeMainActivity)fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE,Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE);
                break;
            case R.id.iv_log:
                // The list is passed as last loaded, so entries logged since then do not appear
                // until updateLogDisplay runs again.
                Utils.addOrShowFragment(fragmentActivity.getSupportFragmentManager(),R.id.fl_context,new LogItemListFragment(fragmentActivity,operatorLogs));//日志明细，显示日志；
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Unlike the tap refresh, no loader is shown here. The time text is hidden and the swipe
        // spinner keeps running until onBleResponseMsg calls setRefreshing(false).
        LogUtils.log(getActivity(),logMsg);
        tv_flashtime.setVisibility(View.INVISIBLE);
        ((NodeMainActivity)fragmentActivity).setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE,Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE);
    }
}
