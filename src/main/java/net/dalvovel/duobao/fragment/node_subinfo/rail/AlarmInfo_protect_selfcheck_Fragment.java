/*
 * Shows a six-month calendar of stored protector self-test event counts for the connected node,
 * and lets the user pull to refresh by confirming and then downloading events through the view
 * model. initView takes the node, the view model and the database engine from the host
 * NodeMainActivity. It seeds the view model with getLastTime and wires the refresh dialogs.
 * initData needs recyclerView from initView, so initView must run first; initData builds the
 * months in initDates and fills per-day counts on a background thread in updateDateRecord. Tapping
 * a day opens the sub fragment listing that day's records.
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

import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorSelfTest;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectSelfcheck;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventConfirm;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.view.customer.MonthBean;
import net.dalvovel.duobao.view.customer.MonthListAdapter;
import net.dalvovel.duobao.view.customer.MonthView;
import net.dalvovel.duobao.viewmodel.EventProtectSelfTestViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class AlarmInfo_protect_selfcheck_Fragment extends BaseFragment {

    private NodeMainActivity activity;

    private static final String TAG = "AlarmInfo_protect_selfcheck_Fragment";


    /**
     * Also passed as the key argument to Utils.getMonthArray in initDates.
     */
    public static String getTAG() {
        return TAG;
    }

    private EventProtectSelfTestViewModel eventProtectSelfTestViewModel;
    private Node mNode;
    private TextView tv_flashtime;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefresh;

    private List<Event_protect_selfcheck> protectSelfcheckEvents;
    private DBEngine_ProtectSelfcheck dbEngineProtectSelfcheck;

    private List<LogUtils.OperatorLog> operatorLogs;
    private FeatureMeterEvent_ProtectorSelfTest featureMeterEventProtectorSelfTest;
    /**
     * Written to the operator log on every confirmed refresh, and also the text updateLogDisplay
     * filters on, so the shown time comes from these refresh entries only.
     */
    private final String logMsg = "刷新保护器自检事件";

    /**
     * Each MonthBean keeps its dates alongside two SparseArrays, eventNum and valid, keyed by the
     * same date index.
     */
    private List<MonthBean> dateLists; // 每个月的数据

    private MonthListAdapter monthListAdapter;

    private Dialog dialog_eventConfirm;
    private Dialog dialog_eventDownload;

    /**
     * One shared instance until it is destroyed: newInstance returns the same fragment until then,
     * so its fields outlive a single attach.
     */
    private static AlarmInfo_protect_selfcheck_Fragment fragment;

    public AlarmInfo_protect_selfcheck_Fragment() {
    }


    public static AlarmInfo_protect_selfcheck_Fragment newInstance() {
        if (fragment == null) {
            fragment = new AlarmInfo_protect_selfcheck_Fragment();
        }
        return fragment;
    }
    /**
     * The inflated view of this instance, with its listeners built once; later initView calls
     * return it unchanged and skip all setup, including getLastTime.
     */
    private View view;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup happens once per instance; the cast fails with ClassCastException if the host
        // is not a NodeMainActivity.
        if (view == null){
            activity = (NodeMainActivity)getActivity();
            mNode=activity.getNode();
            featureMeterEventProtectorSelfTest=mNode.getFeature(FeatureMeterEvent_ProtectorSelfTest.class);
            eventProtectSelfTestViewModel = ViewModelHelper.getViewModel(activity,EventProtectSelfTestViewModel.class);
            dbEngineProtectSelfcheck=activity.getDbEngineProtectSelfcheck();
            // Runs before any refresh calls initial, so the view model already holds the newest
            // stored begin time, or null, when a download starts.
            getLastTime();
            view = inflater.inflate(R.layout.alarm_info_trip_fragment, container, false);
            swiperefresh = view.findViewById(R.id.swiperefresh);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            recyclerView = view.findViewById(R.id.recyclerView);

            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The pull gesture only opens a confirm dialog; cancelling it must stop the
                    // spinner, or it would keep spinning.
                    dialog_eventConfirm = DialogEventConfirm.getInstance(getActivity(), "保护器自检事件", new DialogEventConfirm.OnBtnClickListener() {
                        @Override
                        public void onCancelClick() {
                            swiperefresh.setRefreshing(false);
                        }

                        @Override
                        public void onOkClick() {
                            LogUtils.log(getActivity(), logMsg);
                            // Starts the download for this node's tag and marks the activity items
                            // for this target as enabled; the download dialog's cancel path sets
                            // the flag back to false.
                            eventProtectSelfTestViewModel.initial(mNode.getTag(), (byte) 10);
                            activity.setItemsEnableFlag(true,1, Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK);
                            dialog_eventDownload = DialogEventDownload.getInstance(getActivity(), "保护器自检事件", new DialogEventDownload.OnBtnClickListener() {
                                @Override
                                public void onCancelClick() {
                                    // Reloading both the last-refresh text and the counts shows
                                    // the refresh log entry and whatever rows were stored before
                                    // cancelling.
                                    updateLogDisplay();
                                    updateDateRecord();
                                    activity.setItemsEnableFlag(false,1, Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK);
                                }

                                @Override
                                public void onFinishDownload() {
                                    updateLogDisplay();
                                    updateDateRecord();
                                    // Restores the same maximum set before show, so the next reuse
                                    // of the dialog starts from it.
                                    DialogEventDownload.setMaxProgress(10);
                                }
                            });
                            DialogEventDownload.setVisible(true);
                            DialogEventDownload.setMaxProgress(10);
                            dialog_eventDownload.show();
                            // The spinner is cleared 500 ms after the download dialog opens,
                            // whatever the download's state; progress is shown by the dialog
                            // instead.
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
            updateLogDisplay();
        }


        return view;
    }

    /**
     * Takes the first operator-log entry returned for the refresh message; with no entries the
     * text view keeps whatever it already shows.
     */
    private void updateLogDisplay() {
        operatorLogs = LogUtils.getOperatorLog("info", logMsg);
        if (operatorLogs != null && operatorLogs.size() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次刷新：" + sdf.format(operatorLogs.get(0).getOperTime()));
        }
    }


    /**
     * An existing engine with a stored date sets descFlag false and that date; an empty table or a
     * missing engine sets descFlag true and null. Interrupted, execution or timeout failures are
     * only printed and leave the view model as it was.
     */
    private void getLastTime() {
        if (dbEngineProtectSelfcheck!=null){
            try {
                Date date  = dbEngineProtectSelfcheck.queryProtectSelfcheckMaxBeginTime();
                if (date!=null){
                    eventProtectSelfTestViewModel.setDescFlag(false);
                    eventProtectSelfTestViewModel.setLastHappenTime(date);
                }else {
                    eventProtectSelfTestViewModel.setDescFlag(true);
                    eventProtectSelfTestViewModel.setLastHappenTime(null);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }else {
            eventProtectSelfTestViewModel.setDescFlag(true);
            eventProtectSelfTestViewModel.setLastHappenTime(null);
        }

    }

    @Override
    protected void initData() {

        // initDates must run first: updateDateRecord does nothing while dateLists is null, and it
        // queries only days initDates marked valid.
        initDates();
        updateDateRecord();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each day click adds or shows a new sub fragment in R.id.fl_context for that date.
        monthListAdapter = new MonthListAdapter(getActivity(), dateLists, new MonthView.MonthViewAdapter.OnCalenderDateListener() {
            @Override
            public void onFindEventsClick(Date date) {
                Utils.addOrShowFragment(activity.getSupportFragmentManager(),R.id.fl_context, AlarmInfo_protect_selfcheck_sub_Fragment.newInstance("保护器自检",date));
            }
        });
        recyclerView.setAdapter(monthListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only if it still refers to this instance, so a newer instance is
        // not dropped.
        if (fragment == this)
            fragment = null;
    }

    /**
     * Asks Utils.getMonthArray for six months from now, then gives every date a count of 0 and a
     * valid flag. Any exception is printed and can leave dateLists null or partly filled.
     */
    private void initDates() {
        try {
            dateLists = Utils.getMonthArray(new Date(), 6, getTAG());
            if (dateLists != null) {
                Calendar calendar = Calendar.getInstance();

                for (int i = 0; i < dateLists.size(); i++) {
                    MonthBean monthBean = dateLists.get(i);
                    List<Date> dates = monthBean.getDates();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    for (int j = 0; j < dates.size(); j++) {
                        calendar.setTime(dates.get(j));
                        monthBean.getEventNum().put(j, 0);
                        // A date for which Utils.compareDate(now, date) returns -1 is marked
                        // invalid and never queried.
                        if (-1 == Utils.compareDate(new Date(),dates.get(j))){
                            monthBean.getValid().put(j, false);
                        }else{
                            monthBean.getValid().put(j, true);
                            calendar.setTime(dates.get(j));
                            // Dates whose calendar month differs from the bean's month are marked
                            // invalid; getMonth must use the same zero-based numbering as
                            // Calendar.MONTH for this to match.
                            if (calendar.get(Calendar.MONTH) != monthBean.getMonth()) {
                                // setValueAt takes an index, not a key; it reaches key j only
                                // because keys 0..j were put in ascending order, so index and key
                                // coincide.
                                monthBean.getValid().setValueAt(j,false);
                            } else {
                                // For the last bean only, days up to and including today's day of
                                // month become invalid: if today is the 15th, its days 1 to 15 are
                                // marked false and the 16th onward keep the earlier result.
                                if (i == dateLists.size() - 1) {
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    calendar.setTime(new Date());
                                    if (day <= calendar.get(Calendar.DAY_OF_MONTH)) {
                                        monthBean.getValid().setValueAt(j,false);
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

    /**
     * Counts are written into the shared MonthBeans on a worker thread and the adapter is told on
     * the UI thread. Invalid days keep the 0 from initDates, and a failed query leaves that day's
     * previous count.
     */
    private void updateDateRecord(){

        try {
            if (dateLists != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        for (MonthBean item : dateLists) {
                            List<Date> dates = item.getDates();
                            SparseArray<Boolean> valids =  item.getValid();
                            for (int i = 0; i < dates.size(); i++) {
                                // Comparing with true unboxes the Boolean, so this relies on
                                // initDates having put a flag for every index.
                                if (true== valids.get(i)){
                                    try {
                                        // Index 0 and 1 of the returned list are used as the start
                                        // and end bounds of that day's count query.
                                        List<Date> mStartEndTime = Utils.getDayOfBeginAndEnd(dates.get(i));
                                        item.getEventNum().put(i,dbEngineProtectSelfcheck.queryProtectSelfcheckCountByBeginTime(mStartEndTime.get(0),mStartEndTime.get(1)));
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (TimeoutException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // getActivity returns null once the fragment is detached, so the refresh
                        // is skipped if the thread finishes after detach.
                        Activity act = getActivity();
                        if (act == null)
                            return;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                monthListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
