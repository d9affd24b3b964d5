/*
 * Shows the alarm events stored locally for one node, one day at a time, with a total count and
 * the time of the last refresh. Each initView call recomputes a list of dates from today and
 * deletes stored alarms older than a cutoff taken from that list. It then queries the local table
 * for the last date in the list and fills the RecyclerView. Tapping the date bar opens a popup
 * grid with one cell per date, and picking a cell reloads that day. The popup's total-events entry
 * asks for confirmation, starts a 50-item download through the shared EventAlarmViewModel, and
 * reloads the selected day when the download finishes. getGaojingLasttime first seeds that view
 * model with the latest stored alarm time.
 */
package net.dalvovel.duobao.fragment.node_subinfo.single;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_Alarm;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.recycler.MyAlarmEventAdapter;
import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.database.manager.DBEngine_Gaojing;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventConfirm;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.view.customer.WaterfullLayout;
import net.dalvovel.duobao.viewmodel.EventAlarmViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

/**
 * Keeps its inflated view, adapter and listeners in fields of the one static instance, so they
 * survive later initView calls while the host activity stays the same.
 */
public class AlarmInfo_alarm_Fragment extends BaseFragment {

    /**
     * The same text is written by LogUtils.log on a confirmed refresh and used by updateLogDisplay
     * as the lookup filter, so the two must stay equal or the last-refresh label stops updating.
     */
    private final String logMsg="刷新告警信息事件";
    private static final String TAG = "AlarmInfo_alarm_Fragment";

    private AlarmInfoAlarmViewModel mViewModel;

    private NodeMainActivity activity;
    private RecyclerView recyclerView;
    private Dialog dialog_eventDownload;
    private Dialog dialog_eventConfirm;

    private View view;
    private MyAlarmEventAdapter myAlarmEventAdapter;

    private EventAlarmViewModel eventAlarmViewModel;

    private TextView tv_date;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Day list built in initView; popup cell i and curSel both index into it, and its last entry
     * is the day shown when the screen opens.
     */
    private List<Date> dateArray;
    /**
     * Index of the day last chosen in the popup; reset to the last index whenever the popup is
     * rebuilt, and reused by onFinishDownload to reload that day.
     */
    private int curSel;
    private List<LogUtils.OperatorLog> operatorLogs;
    private TextView tv_flashtime;
    private RelativeLayout rl_layout;
    private TextView total_num;

    /**
     * Result of the most recent day query; flushAlarmEventDisplay hands it to the adapter and
     * counts it.
     */
    private List<Event_GaoJing> gaoJingEvents;

    private FeatureMeterEvent_Alarm featureMeterEventAlarm;

    private Node mNode;

    /**
     * Returns the single shared instance, creating it on the first call; nothing clears it, so
     * every later call gets the same object and its fields.
     */
    public static AlarmInfo_alarm_Fragment newInstance() {
        if(null==fragment){
            fragment=new AlarmInfo_alarm_Fragment();
        }
        return fragment;
    }

    private static AlarmInfo_alarm_Fragment fragment;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final Date today = calendar.getTime();
        int week = Utils.getWeekOfDate(today);
        // The offset passed depends on the weekday number of today, so the list length and start
        // shift with the day of the week.
        dateArray= Utils.getDateArray(today,-(week+7));
        popupWindow = null;

        // The view and its listeners are built once per activity and reused; the date window above
        // is recomputed on every call, and the popup built from it is recreated on the next click.
        if (null == view || activity != getActivity()) {
            // The host must be a NodeMainActivity, or this cast throws; a new host activity forces
            // the view and its listeners to be rebuilt.
            activity= (NodeMainActivity) getActivity();

            mNode=activity.getNode();
            featureMeterEventAlarm =mNode.getFeature(FeatureMeterEvent_Alarm.class);
            // The view model comes from the activity, so it is shared with whatever else in that
            // activity drives the event download.
            eventAlarmViewModel = ViewModelHelper.getViewModel(activity, EventAlarmViewModel.class);

            // The engine and the view model must both be set before getGaojingLasttime, which
            // reads the engine and writes the view model.
            dbEngineGaojing=activity.getDbEngineGaojing();

            getGaojingLasttime();

            view = inflater.inflate(R.layout.alarm_info_alarm_fragment, container, false);

            tv_date=view.findViewById(R.id.tv_date);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            myAlarmEventAdapter=new MyAlarmEventAdapter();
            recyclerView.setAdapter(myAlarmEventAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));

            total_num=view.findViewById(R.id.total_num);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            rl_layout=view.findViewById(R.id.rl_layout);

            // Builds the popup only on the first tap after initView nulled it, then shows it below
            // the bar on every tap.
            rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == popupWindow) {
                        // The weekday number of the last listed date decides where the enabled
                        // cells begin in the loop below.
                        int week = Utils.getWeekOfDate(dateArray.get(dateArray.size() - 1));
                        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_view, null);
                        LinearLayout ll_week = contentView.findViewById(R.id.ll_week);
                        Utils.addWeekTitleToView(mContext,contentView,ll_week);

                        Calendar c = Calendar.getInstance();
                        final WaterfullLayout waterfullLayout = contentView.findViewById(R.id.waterfullLayout);
                        TextView textView;
                        boolean enabled=false;
                        // Preselects the last date, the one loaded when the screen opened, and
                        // gives only that cell the highlight.
                        curSel=dateArray.size()-1;
                        for(int i=0;i<dateArray.size();i++){
                            c.setTime(dateArray.get(i));
                            textView=new TextView(AlarmInfo_alarm_Fragment.this.view.getContext());
                            if(i==curSel){
                                textView.setBackground(ContextCompat.getDrawable(textView.getContext(),R.drawable.bg_tip_round5));
                            }
                            // Enabling is a latch: leading cells stay disabled until a date's
                            // Calendar.DAY_OF_WEEK (1 to 7) passes the threshold, and every later
                            // cell is enabled. If week is 3, cells for weekdays 1, 2 and 3 are
                            // disabled and the cell for weekday 4 is the first enabled one. When
                            // week is 7 or more, the first cell that meets the threshold is itself
                            // still disabled.
                            if(week<7) {
                                if (false == enabled) {
                                    if (c.get(Calendar.DAY_OF_WEEK) > week)
                                        enabled = true;
                                }
                                textView.setEnabled(enabled);
                            }else{
                                if(false==enabled){
                                    if(c.get(Calendar.DAY_OF_WEEK)>=week){
                                        textView.setEnabled(enabled);
                                        enabled=true;
                                    }else
                                        textView.setEnabled(enabled);
                                }else
                                    textView.setEnabled(enabled);
                            }
                            // Shows the day of the month as two digits, for example 5 becomes
                            // "05".
                            textView.setText(String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            textView.setGravity(Gravity.CENTER);
                            // Cells are added in list order, so child index pos maps directly to
                            // dateArray.get(pos) in the click handler.
                            waterfullLayout.addView(textView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        waterfullLayout.setOnItemClickListener(new WaterfullLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // Removes the current highlight on every tap. Only a tap on a
                                // different day changes curSel, relabels the bar, reloads the list
                                // and shows a toast. Any tap closes the popup.
                                waterfullLayout.getChildAt(curSel).setBackground(null);
                                if(curSel!=pos) {
                                    curSel=pos;
                                    Date date = dateArray.get(pos);
                                    setTvDateText(date);
                                    queryEventByDate(date);
                                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                                    Toast.makeText(contentView.getContext(),sdf.format(date)+": 告警信息", Toast.LENGTH_SHORT).show();
                                }
                                popupWindow.dismiss();
                            }
                        });

                        TextView tv_totalEvent=contentView.findViewById(R.id.tv_totalEvent);
                        tv_totalEvent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming records the refresh in the operator log, starts the
                                // download through the view model with the node tag and a count of
                                // 50, and marks the activity's alarm items busy. It then opens a
                                // progress dialog whose cancel clears that flag and whose finish
                                // reloads the day at curSel.
                                dialog_eventConfirm=
                                        DialogEventConfirm.getInstance(v.getContext(), "告警事件", new DialogEventConfirm.OnBtnClickListener() {
                                            @Override
                                            public void onOkClick() {
                                                LogUtils.log(getActivity(), logMsg);
                                                eventAlarmViewModel.initial(mNode.getTag(),(byte) 50);
                                                mNode.getFeature(FeatureMeterEvent_Alarm.class);
                                                activity.setItemsEnableFlag(true,1, Constant.TargetDataEnum.TARGET_EVENT_ALARM);
                                                //等待设备交互的状态
                                                dialog_eventDownload =
                                                        DialogEventDownload.getInstance(v.getContext(), "告警信息", new DialogEventDownload.OnBtnClickListener() {
                                                            @Override
                                                            public void onCancelClick() {
                                                                //加载日志显示
                                                                updateLogDisplay();
                                                                activity.setItemsEnableFlag(false,1,Constant.TargetDataEnum.TARGET_EVENT_ALARM);
                                                            }

                                                            @Override
                                                            public void onFinishDownload() {
                                                                //加载日志显示
                                                                updateLogDisplay();
                                                                //下载完成，查询显示事件
                                                                DialogEventDownload.setMaxProgress(50);
                                                                // curSel still points at the day picked before the
                                                                // download, so the newly stored events for that day
                                                                // appear without reopening the popup.
                                                                Date date = dateArray.get(curSel);
                                                                queryEventByDate(date);
                                                            }
                                                        });
                                                DialogEventDownload.setVisible(true);
                                                DialogEventDownload.setMaxProgress(50);
                                                dialog_eventDownload.show();
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                                dialog_eventConfirm.show();
                                // Closes the popup so that only the confirm dialog remains on
                                // screen.
                                popupWindow.dismiss();
                            }
                        });

                        popupWindow = new PopupWindow(mContext);
                        // A transparent background with focusable set lets the popup take input
                        // while it overlays the screen. Its height is fixed at 200 dp, held in
                        // dp_100.
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        int dp_100 = Tools.dip2px(mContext, 200);
                        popupWindow.setHeight(dp_100);
                        popupWindow.setContentView(contentView);
                        popupWindow.setFocusable(true);
                        // Restores the down arrow on the date label whenever the popup closes,
                        // however it was closed.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Drawable drawable= ContextCompat.getDrawable(mContext,R.drawable.down);
                                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                tv_date.setCompoundDrawables(null,null,drawable,null);
                            }
                        });
                    }
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    // Places the popup just under the clicked bar: y is the bar's top in the
                    // window plus its height plus 2 dp. For example, a top of 300 px, a height of
                    // 120 px and 2 dp at density 3 give 300 + 120 + 6 = 426 px.
                    popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, location[1] + v.getHeight()+ Tools.dip2px(mContext,2));
                    Drawable drawable= ContextCompat.getDrawable(mContext,R.drawable.up);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_date.setCompoundDrawables(null,null,drawable,null);
                }
            });

        }
        // The label always shows today on entry, while the list shows the last entry of dateArray.
        setTvDateText(today);

        // Deletion runs before the first query, so the opening list never includes rows that are
        // about to be removed.
        deleteEvents_7dayAgo();
        queryEventByDate(dateArray.get(dateArray.size()-1));
        return view;
    }

    /**
     * Takes the time of the first matching operator-log entry as the last refresh; with no entries
     * the label is left as it was.
     */
    private void updateLogDisplay() {
        operatorLogs= LogUtils.getOperatorLog("info", logMsg);
        if(null!=operatorLogs&&operatorLogs.size()>0) {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次刷新："+sdf.format(operatorLogs.get(0).getOperTime()));
        }
    }

    /**
     * Needs at least seven dates in the list. If the entries are consecutive days ending today,
     * the cutoff is midnight six days ago, and every alarm that happened before it is deleted.
     */
    private void deleteEvents_7dayAgo() {
        Date date = dateArray.get(dateArray.size() - 7);
        List<Date> dayOfBeginAndEnd = Utils.getDayOfBeginAndEnd(date);//获取起始和结束时间边界值
        //删除7天前的告警事件
        dbEngineGaojing.deleteGaojingLessThenHappentime(dayOfBeginAndEnd.get(0));
    }

    private DBEngine_Gaojing dbEngineGaojing;
    /**
     * Loads all alarms between the start and end bounds of the given day and shows them. If the
     * bounds are not exactly two values, nothing changes. An exception is printed and swallowed,
     * which leaves the previous list on screen.
     */
    private void queryEventByDate(Date date) {
        try {
            List<Date> timeBound = Utils.getDayOfBeginAndEnd(date);
            if (null!=timeBound&&timeBound.size()==2) {
                gaoJingEvents = dbEngineGaojing.queryGaojingByHappentime(timeBound.get(0), timeBound.get(1));
                flushAlarmEventDisplay();

                System.out.println("/**********************bein****************************/");
                for(Event_GaoJing event_gaoJing:gaoJingEvents){
                    System.out.println(event_gaoJing.toString());
                }
                System.out.println("/**********************end*****************************/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's items with a full redraw and shows the count, for example "总条数：3" for
     * three events.
     */
    private void flushAlarmEventDisplay() {
        myAlarmEventAdapter.setItems(gaoJingEvents);
        myAlarmEventAdapter.notifyDataSetChanged();
        total_num.setText(String.format("总条数：%d",gaoJingEvents.size()));
    }


    /**
     * If a latest stored happen time exists, the view model gets descFlag false and that time.
     * With no stored alarms or no engine, it gets descFlag true and a null time. If the query
     * throws, the view model keeps its earlier values.
     */
    private void getGaojingLasttime() {
        if(null!=dbEngineGaojing) {
            try {
                Date date=dbEngineGaojing.queryGaojingMaxHappentime();
                if(null!=date) {
                    eventAlarmViewModel.setDescFlag(false);
                    eventAlarmViewModel.setLastHappenTime(date);
                }else {
                    eventAlarmViewModel.setDescFlag(true);
                    eventAlarmViewModel.setLastHappenTime(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            eventAlarmViewModel.setDescFlag(true);
            eventAlarmViewModel.setLastHappenTime(null);
        }
    }


    private void setTvDateText(Date date) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1; 5 March prints as "03月05日".
        tv_date.setText(String.format("%02d月%02d日",calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH)));
    }


    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(AlarmInfoAlarmViewModel.class);
    }

    /**
     * Leaves the static instance in place, so newInstance keeps returning this object after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
