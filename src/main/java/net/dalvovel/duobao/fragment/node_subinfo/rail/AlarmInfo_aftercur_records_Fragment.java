/*
 * Shows recent months as a calendar for the connected node, with a count of stored
 * residual-current records on each day. Pulling down lets the user download new records from the
 * device, and tapping a date opens that day's list. initView takes the node, view model and
 * database engine from NodeMainActivity and gives the view model the newest stored begin time. It
 * then wires the pull-to-refresh flow: a confirm dialog first, then a download dialog. initData
 * builds the month list, counts each day's records on a background thread and attaches the
 * adapter; the download dialog's callbacks recount the days and update the last-refresh label.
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

import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurRecord;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurRecord;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventConfirm;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.view.customer.MonthBean;
import net.dalvovel.duobao.view.customer.MonthListAdapter;
import net.dalvovel.duobao.view.customer.MonthView;
import net.dalvovel.duobao.viewmodel.EventAftercurRecordViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class AlarmInfo_aftercur_records_Fragment extends BaseFragment {
    @Override
    protected View initView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // The view belongs to this instance; only the first call inflates and wires listeners,
        // and later calls reuse that view and skip the setup block.
        if (view==null){
            activity = (NodeMainActivity) getActivity();
            mNode = activity.getNode();
            featureMeterEventAfterCurRecord = mNode.getFeature(FeatureMeterEvent_AfterCurRecord.class);
            eventAftercurRecordViewModel = ViewModelHelper.getViewModel(activity,
                    EventAftercurRecordViewModel.class);

            //获取剩余电流记录的数据库操作类
            dbEngineAftercurRecord = activity.getDbEngineAftercurRecord();

            //刷新历史记录最晚日期
            getLastTime();

            view = inflater.inflate(R.layout.alarm_info_trip_fragment, container, false);
            //下拉刷新控件
            swiperefresh = view.findViewById(R.id.swiperefresh);
            //最晚刷新时间
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            recyclerView = view.findViewById(R.id.recyclerView);
            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Pulling down does not start a download directly: the confirm dialog decides,
                    // and each of its two buttons is responsible for ending the refresh spinner.
                    dialog_eventConfirm = DialogEventConfirm.getInstance(getActivity(), "剩余电流", new DialogEventConfirm.OnBtnClickListener() {
                        @Override
                        public void onOkClick() {
                            // Writes logMsg to the operator log; updateLogDisplay later looks up
                            // entries with this same text, so the label shows when a refresh was
                            // last confirmed.
                            LogUtils.log(getActivity(), logMsg);
                            //初始化接口数据
                            eventAftercurRecordViewModel.initial(mNode.getTag(), 512);
                            // Marks the residual-current target in the activity before the
                            // download dialog opens; onCancelClick below clears it with the same
                            // index 1 and target.
                            activity.setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD);
                            dialog_eventDownload = DialogEventDownload.getInstance(getActivity(), "剩余电流", new DialogEventDownload.OnBtnClickListener() {
                                @Override
                                public void onCancelClick() {
                                    // Both download callbacks reread the operator log and recount
                                    // the per-day records, so records stored during the download
                                    // appear in the calendar.
                                    updateLogDisplay();
                                    updateDateRecord();
                                    //下载事件时的按键使能
                                    activity.setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD);
                                }

                                @Override
                                public void onFinishDownload() {
                                    updateLogDisplay();
                                    updateDateRecord();
                                    // Sets the maximum back to 512 so the next download dialog
                                    // starts from the same range.
                                    DialogEventDownload.setMaxProgress(512);
                                }
                            });
                            // Visibility and maximum are set as static settings on
                            // DialogEventDownload before show(), so the dialog opens with them.
                            DialogEventDownload.setVisible(true);
                            DialogEventDownload.setMaxProgress(512);
                            dialog_eventDownload.show();
                            // The spinner is stopped 500 ms after the download dialog opens, not
                            // when the download ends.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swiperefresh.setRefreshing(false);
                                }
                            }, 500);
                        }

                        @Override
                        public void onCancelClick() {
                            // Declining only ends the spinner; nothing is logged, initialised or
                            // downloaded.
                            swiperefresh.setRefreshing(false);
                        }
                    });
                    dialog_eventConfirm.show();
                }
            });
            // Fills the last-refresh label as soon as the view exists; if no log entry matches
            // logMsg, the label keeps its layout text.
            updateLogDisplay();
        }
        return view;
    }

    private void updateLogDisplay() {
        //从日志数据库中读取最近的一次更新时间,并显示到界面上
        operatorLogs = LogUtils.getOperatorLog("info", logMsg);
        // A null or empty result leaves the label unchanged; only element 0 is shown.
        if (operatorLogs != null && operatorLogs.size() > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次刷新：" + simpleDateFormat.format(operatorLogs.get(0).getOperTime()));
        }
    }


    /**
     * 获取数据库中最晚的记录时间,并设置到ViewModel
     *
     */
    private void getLastTime() {
        DBEngine_AftercurRecord dbEngineAftercurRecord = this.dbEngineAftercurRecord;
        // With no engine, or with an empty table (null max time), the view model gets descFlag
        // true and no last time; otherwise descFlag false and the newest begin time.
        if(dbEngineAftercurRecord !=null){
            try {
                Date lastHappenTime = dbEngineAftercurRecord.queryAftercurRecordMaxBeginTime();
                if(lastHappenTime!=null){
                    eventAftercurRecordViewModel.setDescFlag(false);
                    eventAftercurRecordViewModel.setLastHappenTime(lastHappenTime);
                }
                else{
                    eventAftercurRecordViewModel.setDescFlag(true);
                    eventAftercurRecordViewModel.setLastHappenTime(null);
                }
            } catch (InterruptedException e) {
                // A failed or timed-out query only prints the trace, so the view model keeps
                // whatever values it held before.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }
        else{
            eventAftercurRecordViewModel.setDescFlag(true);
            eventAftercurRecordViewModel.setLastHappenTime(null);
        }
    }

    @Override
    protected void initData() {

        // initDates must run first: updateDateRecord returns at once while dateLists is null.
        initDates();
        updateDateRecord();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same dateLists instance that updateDateRecord writes counts into,
        // so that thread's notifyDataSetChanged call shows the new counts.
        monthListAdapter = new MonthListAdapter(getActivity(), dateLists, new MonthView.MonthViewAdapter.OnCalenderDateListener() {
            @Override
            public void onFindEventsClick(Date date) {
                // Each tap builds a new detail fragment for the tapped day and shows it in
                // fl_context through Utils.addOrShowFragment.
                AlarmInfo_aftercur_records_sub_Fragment selectFragment = AlarmInfo_aftercur_records_sub_Fragment.newInstance( "剩余电流记录",date );
                Utils.addOrShowFragment(activity.getSupportFragmentManager(),R.id.fl_context,selectFragment);
            }
        } );
        recyclerView.setAdapter( monthListAdapter );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static cache only when it holds this instance, so destroying some other
        // instance leaves the cached one in place.
        if (fragment == this)
            fragment = null;
    }

    private void initDates() {
        try {
            Date curDate = new Date();
            // Utils.getMonthArray is given today, the count 6 and this class's tag; if it returns
            // null the loop is skipped and updateDateRecord later does nothing.
            dateLists = (List<MonthBean> )Utils.getMonthArray( curDate,6,getTAG() );
            if( null == dateLists )
                return;

            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < dateLists.size(); i++) {
                MonthBean monthBean = dateLists.get( i );
                //可选日期列表
                List<Date> dates = monthBean.getDates();
                SimpleDateFormat myFmt = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS" );
                for (int j = 0; j < dates.size(); j++) {
                    cal.setTime( dates.get( j ) );
                    //每日事件个数
                    monthBean.getEventNum().put( j,0 );
                    //晚于当前日期的日期无效
                    if (-1 == Utils.compareDate( new Date(),dates.get( j ) ))
                        monthBean.getValid().put( j,false );
                    else {
                        monthBean.getValid().put( j,true );
                        //不属于本月的日期无效
                        cal.setTime( dates.get( j ) );
                        if (cal.get( Calendar.MONTH ) !=  (monthBean.getMonth()))
                            monthBean.getValid().setValueAt( j,false );
                        else if (i == dateLists.size()-1) {
                            int day = cal.get( Calendar.DAY_OF_MONTH );
                            cal.setTime( new Date() );
                            if (day <= cal.get( Calendar.DAY_OF_MONTH ))
                                monthBean.getValid().setValueAt( j,false );
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception stops the fill part-way, and dateLists keeps whatever counts and flags
            // were set before it.
            ex.printStackTrace();
        }
    }
    private void updateDateRecord() {
        if (null == dateLists)
            return;
        // The per-day counting runs on a new thread, one database query per valid day across all
        // months, and the list is redrawn once when all are done.
        new Thread( new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (MonthBean monthBean : dateLists) {
                    //可选日期列表
                    List<Date> dates = monthBean.getDates();
                    SparseArray<Boolean> validDates = monthBean.getValid();
                    for (int i = 0; i < dates.size(); i++) {
                        //每日事件个数
                        if (true == validDates.get( i ))
                            try {
                                // The day is turned into two bounds, and the number of records
                                // whose begin time lies between them becomes that day's count.
                                List<Date> beginAndEndDate = Utils.getDayOfBeginAndEnd( dates.get( i ) );
                                int aftercurRecordByBeginTimeNum = dbEngineAftercurRecord.queryAftercurRecordCountByBeginTime( beginAndEndDate.get( 0 ),
                                        beginAndEndDate.get( 1 ) );
                                monthBean.getEventNum().put( i,aftercurRecordByBeginTimeNum );
                            } catch (InterruptedException e) {
                                // A failed query for one day only prints the trace; that day keeps
                                // its previous count and the loop moves on to the next day.
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (TimeoutException e) {
                                e.printStackTrace();
                            }
                    }

                }

                // getActivity() is null once the fragment is detached, so the refresh is skipped then.
                Activity act = getActivity();
                if (act == null)
                    return;
                act.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because the adapter must be notified there; all
                        // months are redrawn together.
                        monthListAdapter.notifyDataSetChanged();
                    }
                } );

            }
        } ).start();
    }

    private static final String TAG = AlarmInfo_aftercur_records_Fragment.class.getSimpleName();

    public static String getTAG() {
        return TAG;
    }

    /**
     * The inflated view of this instance, reused when the view is created again.
     */
    private View view;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefresh;
    private TextView tv_flashtime;
    private NodeMainActivity activity;

    private EventAftercurRecordViewModel eventAftercurRecordViewModel;

    private Node mNode;
    private Dialog dialog_eventDownload;
    private Dialog dialog_eventConfirm;
    private MonthListAdapter monthListAdapter;
    /**
     * Holds the instance handed out by newInstance; onDestroy sets it back to null.
     */
    private static AlarmInfo_aftercur_records_Fragment fragment;

    //获取数据库中的异常事件
    private List<Event_Aftercur_record> aftercurRecords;

    //最近一次更新操作的日志
    private List<LogUtils.OperatorLog> operatorLogs;
    /**
     * Built by initDates, shared with monthListAdapter, and given per-day counts by the thread in
     * updateDateRecord.
     */
    private List<MonthBean> dateLists;

    /**
     * Taken from the activity in initView; read by getLastTime and by the per-day counting.
     */
    private DBEngine_AftercurRecord dbEngineAftercurRecord;

    /**
     * Returns one cached instance until it is destroyed; later calls then build a new one.
     */
    public static AlarmInfo_aftercur_records_Fragment newInstance() {
        if (fragment == null)
            fragment = new AlarmInfo_aftercur_records_Fragment();
        return fragment;
    }

    //蓝牙Feature 事件
    private FeatureMeterEvent_AfterCurRecord featureMeterEventAfterCurRecord;

    //记录事件刷新的日志信息
    private final String logMsg="刷新剩余电流记录";

}
