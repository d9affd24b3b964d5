/*
 * Shows a month-by-month calendar of protector-trip event counts read from a local database, and
 * lets the user pull to refresh. Pulling opens a confirmation dialog, and confirming starts a
 * download through the view model with a progress dialog. initView runs its setup once: it caches
 * the node, the feature, the view model and the database engine, and seeds the view model with the
 * newest stored event time. initData then builds the month list, marks which days can be opened,
 * and counts each valid day's events on a worker thread before redrawing on the UI thread. Tapping
 * a day opens the sub-fragment for that date, and one shared instance lives in a static field that
 * onDestroy clears.
 */
package net.dalvovel.duobao.fragment.node_subinfo.rail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorTrip;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.database.entity.Event_protect_trip;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectTrip;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventConfirm;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.view.customer.MonthBean;
import net.dalvovel.duobao.view.customer.MonthListAdapter;
import net.dalvovel.duobao.view.customer.MonthView;
import net.dalvovel.duobao.viewmodel.EventProtectTripViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

/**
 * 保护器跳闸类
 */
public class AlarmInfo_protect_trip_Fragment extends BaseFragment {
    /**
     * Shared instance returned by newInstance, and cleared in onDestroy only when it still points
     * at the instance being destroyed.
     */
    private static AlarmInfo_protect_trip_Fragment fragment;
    private static final String TAG = AlarmInfo_protect_trip_Fragment.class.getSimpleName();
    public static String getTAG(){return TAG;}

    /**
     * The same text is written to the operator log when a refresh is confirmed and used as the
     * lookup key in updateLogDisplay, so changing it on one side means the last-refresh label no
     * longer finds those entries.
     */
    private String logMsg = "刷新保护器跳闸事件";

    private NodeMainActivity activity;
    private Node mNode;
    private EventProtectTripViewModel eventProtectTripViewModel;
    private FeatureMeterEvent_ProtectorTrip featureMeterEventProtectorTrip;
    private SwipeRefreshLayout swiperefresh;
    private Dialog dialog_eventConfirm, dialog_eventDownload;

    private View view;
    private TextView tv_flashtime;
    private RecyclerView recyclerView;
    private MonthListAdapter monthListAdapter;

    private List<MonthBean> dateLists;
    private List<Event_protect_trip> protectTripEvents;
    private List<LogUtils.OperatorLog> operatorLogs;
    private DBEngine_ProtectTrip dbEngineProtectTrip;

    public AlarmInfo_protect_trip_Fragment() { }

    /**
     * Returns the same object on every call until onDestroy resets the static field, so arguments
     * or state cannot differ between callers.
     */
    public static AlarmInfo_protect_trip_Fragment newInstance() {
        if (fragment == null) {
            fragment = new AlarmInfo_protect_trip_Fragment();
        }

        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so on later calls every field assignment and listener setup
        // is skipped and the same view is returned.
        if(view==null){
            activity = (NodeMainActivity) getActivity();
            mNode = activity.getNode();
            featureMeterEventProtectorTrip = mNode.getFeature(FeatureMeterEvent_ProtectorTrip.class);
            eventProtectTripViewModel = ViewModelHelper.getViewModel(activity, EventProtectTripViewModel.class);
            dbEngineProtectTrip = activity.getDbEngineProtectTrip();
            // Must run after the view model and database engine are assigned, because getLastTime
            // reads both.
            getLastTime();

            view = inflater.inflate(R.layout.alarm_info_trip_fragment, container, false);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            swiperefresh = view.findViewById(R.id.swiperefresh);
            recyclerView = view.findViewById(R.id.recyclerView);

            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Cancelling the confirmation only stops the refresh spinner; nothing is
                    // requested from the device.
                    dialog_eventConfirm = DialogEventConfirm.getInstance(getActivity(), "保护器跳闸事件", new DialogEventConfirm.OnBtnClickListener() {
                        @Override
                        public void onCancelClick() {
                            swiperefresh.setRefreshing(false);
                        }

                        @Override
                        public void onOkClick() {
                            LogUtils.log(getActivity(), logMsg);

                            // The value 10 passed to the view model matches the maximum progress
                            // set on the download dialog below.
                            eventProtectTripViewModel.initial(mNode.getTag(), (byte) 10);
                            activity.setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_EVENT_PROTECT_TRIP);

                            dialog_eventDownload = DialogEventDownload.getInstance(getActivity(), "保护器跳闸事件", new DialogEventDownload.OnBtnClickListener() {
                                @Override
                                public void onCancelClick() {
                                    // Both cancel and finish reload the last-refresh label and the
                                    // per-day counts, but only cancel clears the enable flag set
                                    // just before the dialog opened.
                                    updateLogDisplay();
                                    updateDateRecord();
                                    activity.setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_EVENT_PROTECT_TRIP);
                                }

                                @Override
                                public void onFinishDownload() {
                                    updateLogDisplay();
                                    updateDateRecord();
                                    // Resets the dialog's maximum progress after a finished
                                    // download, back to the same 10 used when it was opened.
                                    DialogEventDownload.setMaxProgress(10);
                                }
                            });
                            DialogEventDownload.setVisible(true);
                            DialogEventDownload.setMaxProgress(10);
                            dialog_eventDownload.show();
                            // The spinner is hidden after 500 ms while the download dialog stays
                            // open, so the pull gesture does not stay active during the download.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swiperefresh.setRefreshing(false);
                                }
                            }, 500);
                        }
                    });
                    dialog_eventConfirm.show();
                }
            });

            // Fills the last-refresh label when the view is first built; later refreshes update it
            // from the dialog callbacks.
            updateLogDisplay();
        }

        return view;
    }
    private void updateLogDisplay(){
        // 更新刷新记录
        operatorLogs = LogUtils.getOperatorLog("info", logMsg);
        // Takes the time of the first returned log entry; when no entry exists the label keeps
        // whatever text the layout gives it.
        if(operatorLogs!=null && operatorLogs.size()>0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次刷新：" + df.format(operatorLogs.get(0).getOperTime()));
        }
    }

    // 初始化最近一次事件发生时间的值
    private void getLastTime(){
        // With no database engine, or no stored event, the view model gets descFlag true and a
        // null time; with a stored event it gets descFlag false and that event's latest begin
        // time. If the query throws, neither value is set.
        if(null != dbEngineProtectTrip){
            try {
                Date _date = dbEngineProtectTrip.queryProtectTripMaxBeginTime();
                if(null != _date){
                    eventProtectTripViewModel.setDescFlag(false);
                    eventProtectTripViewModel.setLastHappenTime(_date);
                } else {
                    eventProtectTripViewModel.setDescFlag(true);
                    eventProtectTripViewModel.setLastHappenTime(null);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }else {
            eventProtectTripViewModel.setDescFlag(true);
            eventProtectTripViewModel.setLastHappenTime(null);
        }
    }

    @Override
    protected void initData() {
        // initDates must run first: updateDateRecord returns early while dateLists is null, and it
        // queries only the days marked valid here.
        initDates();
        updateDateRecord();

        // recyclerview Orientation
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // recyclerview添加data和adapter
        monthListAdapter = new MonthListAdapter(getActivity(), dateLists, new MonthView.MonthViewAdapter.OnCalenderDateListener(){
            @Override
            public void onFindEventsClick(Date date) {
                Utils.addOrShowFragment(
                        activity.getSupportFragmentManager(),
                        R.id.fl_context,
                        AlarmInfo_protect_trip_sub_Fragment.newInstance("保护器跳闸", date)
                );
            }
        });
        recyclerView.setAdapter(monthListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance, created after this one, from being dropped
        // from the static field.
        if (fragment == this) {
            fragment = null;
        }
    }

    // 往月份日期数组里每个月的日期数组中添加数据是否有效
    private void initDates(){
        try {
            // The month list is built from today with the count 6. Any exception in this method is
            // printed and swallowed, which can leave some days unmarked.
            dateLists = Utils.getMonthArray(new Date(), 6, TAG);
            if(dateLists!=null){
                Calendar calTmp = Calendar.getInstance();
                for(int i=0; i<dateLists.size(); i++){
                    MonthBean monthBean = dateLists.get(i);
                    List<Date> monthList = monthBean.getDates();

                    SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    for(int j=0; j<monthList.size(); j++){
                        calTmp.setTime(monthList.get(j));

                        // 初始化表数据为0
                        monthBean.getEventNum().put(j, 0);
                        // 表示今天之前才能查看数据
                        if(-1 == Utils.compareDate(new Date(), monthList.get(j))){  //new Date()比dates[i]早则取反
                            monthBean.getValid().put(j, false);
                        } else {
                            // 此处表示monthList中有的日期不包含在本月内，所以失效
                            monthBean.getValid().put(j, true);
                            calTmp.setTime(monthList.get(j));
                            // Grid days that belong to a neighbouring month are invalid even when
                            // they are in the past.
                            if(calTmp.get(Calendar.MONTH)!=monthBean.getMonth()){
                                monthBean.getValid().setValueAt(j, false);

                            } else {
                                // 最后一个月中，日号不大于今天日号的日期失效
                                if(i == dateLists.size()-1){
                                    int dayMonthList = calTmp.get(Calendar.DAY_OF_MONTH);
                                    calTmp.setTime(new Date());
                                    if(dayMonthList <= calTmp.get(Calendar.DAY_OF_MONTH)){
                                        monthBean.getValid().setValueAt(j, false);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDateRecord(){
        if(null == dateLists){
            return;
        }
        // The counts are queried on a new thread. Each valid day is bounded by the first and
        // second dates from getDayOfBeginAndEnd. If one query fails, that day keeps its earlier
        // count and the loop carries on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sdf_tmp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for(MonthBean monthBean : dateLists){
                    List<Date> monthList = monthBean.getDates();
                    SparseArray<Boolean> valids = monthBean.getValid();
                    for(int i=0; i<monthList.size(); i++){
                        // Only days marked valid in initDates are queried; the others keep the
                        // zero set there.
                        if(true == valids.get(i)){
                            try {
                                List<Date> list = Utils.getDayOfBeginAndEnd(monthList.get(i));
                                monthBean.getEventNum().put(i, dbEngineProtectTrip.queryProtectTripCountByBeginTime(list.get(0), list.get(1)));
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            } catch (ExecutionException e1) {
                                e1.printStackTrace();
                            } catch (TimeoutException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }

                // getActivity() returns null once the fragment is detached, so the update is
                // skipped if the worker finishes after that.
                final Activity host = getActivity();
                if (host == null) {
                    return;
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is notified on the UI thread because the counts were written
                        // on the worker thread.
                        monthListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();

    }
}
