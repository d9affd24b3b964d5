/*
 * Shows the residual-current alarm events stored in a local database for one selected day, and
 * lets the user start a fresh download of those events from the connected node. initView builds
 * the view once per fragment instance. On every call it also recomputes dateArray, resets the
 * selection to the last date and reloads that day's rows. The shared index curSel ties the popup's
 * date cells, dateArray and the date label together. queryEventByDate fills aftercurAlarmEvents
 * and flushAlarmEventDisplay pushes them to the list adapter and the total count, while a
 * confirmed refresh writes an operator log entry that updateLogDisplay reads back for the
 * last-refresh label.
 */
package net.dalvovel.duobao.fragment.node_subinfo.rail;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurAlarm;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.recycler.EventAftercurAlarmAdapter;
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurAlarm;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventConfirm;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.view.customer.WaterfullLayout;
import net.dalvovel.duobao.viewmodel.EventAftercurAlarmViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class AlarmInfo_aftercur_alarm_Fragment extends BaseFragment {

    /**
     * Holds the instance handed out by newInstance; onDestroy clears it so the next call builds a
     * new fragment.
     */
    private static AlarmInfo_aftercur_alarm_Fragment fragment = null;

    /**
     * Inflated once in initView and returned again on later calls, so the adapter and listeners
     * attached to it survive view recreation while this instance lives.
     */
    private View view;
    private View contentView;
    /**
     * Built lazily in the rl_layout click handler; its dismiss listener puts the down arrow back
     * on tv_date.
     */
    private PopupWindow popupWindow;
    private NodeMainActivity activity;

    private final static String TAG = AlarmInfo_aftercur_alarm_Fragment.class.getSimpleName();

    /**
     * Returns one shared instance until it is destroyed: the first call creates it and every later
     * call hands back that same object, so any state stored in its fields carries over between
     * uses.
     */
    public static AlarmInfo_aftercur_alarm_Fragment newInstance(){
        if(fragment == null){
            fragment = new AlarmInfo_aftercur_alarm_Fragment();
        }

        return fragment;
    }

    private TextView tv_date, total_num, tv_flashtime;
    private RecyclerView recyclerView;
    private RelativeLayout rl_layout;
    /**
     * Dates offered by the popup, rebuilt on every initView; its last entry is the default
     * selection, and curSel indexes into it.
     */
    private List<Date> dateArray;

    private DBEngine_AftercurAlarm dbEngineAftercurAlarm;
    private List<Event_Aftercur_alarm> aftercurAlarmEvents;
    private EventAftercurAlarmAdapter eventAftercurAlarmAdapter;
    private List<LogUtils.OperatorLog> operatorLogs;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance(); //设置calendar的时间为当前时间
        c.setTime(new Date());
        Date curSystemDate = c.getTime();
        int curDayOfWeek = Utils.getWeekOfDate(curSystemDate);
        // With a weekday number of 3 the offset passed is -10. This runs before the cached-view
        // check, so the label and query below use the current date even when the old view is
        // reused.
        dateArray = Utils.getDateArray(curSystemDate, -(7+curDayOfWeek));

        // Everything in this block runs once per fragment instance; later calls skip straight to
        // the reset steps below.
        if (view == null) {
            activity = (NodeMainActivity) getActivity();

            mNode = activity.getNode();
            featureMeterEventAfterCurAlarm = mNode.getFeature(FeatureMeterEvent_AfterCurAlarm.class);

            eventAftercurAlarmViewModel = ViewModelHelper.getViewModel(activity, EventAftercurAlarmViewModel.class);
            dbEngineAftercurAlarm = activity.getDbEngineAftercurAlarm();
            getAftercurAlarmLasttime();

            view = inflater.inflate(R.layout.alarminfo_aftercur_alarm_fragment, container, false);
            tv_date = view.findViewById(R.id.tv_date);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            eventAftercurAlarmAdapter = new EventAftercurAlarmAdapter();
            recyclerView.setAdapter(eventAftercurAlarmAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

            total_num = view.findViewById(R.id.total_num);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);

            rl_layout = view.findViewById(R.id.rl_layout);
            rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The popup and its date cells are built on the first tap after each initView
                    // and reused until the next one. The cells reflect the current dateArray.
                    if( popupWindow == null ){
                        // The weekday of the last date decides which of the cells built below can
                        // be picked.
                        int curDayOfWeek = Utils.getWeekOfDate(dateArray.get(dateArray.size() - 1));
                        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_view, null);

                        LinearLayout weekViewGroup = contentView.findViewById(R.id.ll_week);
                        Utils.addWeekTitleToView(mContext, contentView, weekViewGroup);

                        Calendar calendar = Calendar.getInstance();
                        final WaterfullLayout waterfullLayout = contentView.findViewById(R.id.waterfullLayout);

                        /**
                         * 以下是加入日期控件的时候用的
                         */
                        curSel = dateArray.size() - 1;
                        boolean isVisible = false;
                        for (int i = 0; i < dateArray.size(); i++) {
                            calendar.setTime(dateArray.get(i));
                            TextView tv = new TextView(view.getContext());

                            // 默认选中最后一天
                            if(i == curSel) {
                                tv.setBackground(ContextCompat.getDrawable(tv.getContext(), R.drawable.bg_tip_round5));
                            }

                            // 按当前星期几决定哪些日期可选
                            if( curDayOfWeek < 7 ) {
                                if(!isVisible && calendar.get(Calendar.DAY_OF_WEEK)>curDayOfWeek){
                                    isVisible = true; // 从此日期起允许选择
                                }
                                tv.setEnabled(isVisible);
                            }else{
                                tv.setEnabled(isVisible);
                                if(!isVisible && calendar.get(Calendar.DAY_OF_WEEK)>=curDayOfWeek){
                                    isVisible = !isVisible;
                                }
                            }
                            // Zero-padded day of month; the 5th shows as "05".
                            String day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
                            tv.setText(day);
                            tv.setTypeface(Typeface.DEFAULT_BOLD);
                            tv.setGravity(Gravity.CENTER);
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            waterfullLayout.addView(tv, layoutParams);
                        }

                        waterfullLayout.setOnItemClickListener(new WaterfullLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Clears the highlight from the previous selection. Tapping the
                                // already selected cell only closes the popup, without a new
                                // query.
                                View viewSel = waterfullLayout.getChildAt(curSel);
                                viewSel.setBackground(null);

                                if (curSel != position) {
                                    curSel = position;
                                    Date date = dateArray.get(position);

                                    setTvDateText(date);
                                    // Reloads the list for the chosen day. The download-finished
                                    // handler later reads dateArray.get(curSel), so curSel must be
                                    // updated first.
                                    queryEventByDate(date);

                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Toast.makeText(contentView.getContext(), sdf.format(date) + ": 告警信息", Toast.LENGTH_SHORT).show();
                                }

                                popupWindow.dismiss();
                            }
                        });

                        TextView tv_totalEvent = contentView.findViewById(R.id.tv_totalEvent);
                        tv_totalEvent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_eventConfirm = DialogEventConfirm.getInstance(getActivity(), "剩余电流报警事件", new DialogEventConfirm.OnBtnClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        // 写入操作日志
                                        LogUtils.log(getActivity(), "刷新剩余电流告警事件");
                                        eventAftercurAlarmViewModel.initial(mNode.getTag(), (byte) 10);
                                        // The flag set to true here is set back to false in
                                        // onCancelClick below. The event count is reset to -1
                                        // before the download dialog opens.
                                        activity.setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM);
                                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setEventNum(-1);

                                        dialog_eventDownload = DialogEventDownload.getInstance(getActivity(), "剩余电流报警事件", new DialogEventDownload.OnBtnClickListener() {
                                            @Override
                                            public void onCancelClick() {
                                                // Both exit paths refresh the last-refresh label,
                                                // which picks up the log entry written when OK was
                                                // pressed.
                                                updateLogDisplay();
                                                activity.setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM);
                                            }

                                            @Override
                                            public void onFinishDownload() {
                                                updateLogDisplay();
                                                // Restores the same maximum of 10 that is set before
                                                // show, so the next download starts with it.
                                                DialogEventDownload.setMaxProgress(10);
                                                // 刷新显示事件信息
                                                Date date = dateArray.get(curSel);
                                                queryEventByDate(date);
                                            }
                                        });
                                        DialogEventDownload.setVisible(true);
                                        DialogEventDownload.setMaxProgress(10);
                                        dialog_eventDownload.show();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });

                                dialog_eventConfirm.show();
                                // The popup closes as soon as the confirm dialog appears.
                                popupWindow.dismiss();
                            }
                        });

                        popupWindow = new PopupWindow(mContext);
                        // ColorDrawable(0) is fully transparent.
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        int width = WindowManager.LayoutParams.MATCH_PARENT;
                        popupWindow.setWidth(width);
                        // Fixed height of 200dp, converted to pixels by Tools.dip2px.
                        int height = Tools.dip2px(mContext, 200);
                        popupWindow.setHeight(height);

                        popupWindow.setContentView(contentView);
                        popupWindow.setFocusable(true);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.down);
                                // setCompoundDrawables draws the drawable only within its bounds,
                                // so they are set to its minimum size first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_date.setCompoundDrawables(null, null, drawable, null);
                            }
                        });
                    }

                    // 计算显示位置
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    // Places the popup 2dp below the bottom of the tapped row, in window
                    // coordinates. Example: a row top at 300px with height 120px and 2dp
                    // converting to 6px gives y = 426.
                    int y = location[1] + v.getHeight() + Tools.dip2px(mContext, 2);

                    popupWindow.showAtLocation(AlarmInfo_aftercur_alarm_Fragment.this.view, Gravity.TOP | Gravity.LEFT, 0, y);

                    // The up arrow shows while the popup is open; the dismiss listener swaps it
                    // back.
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_date.setCompoundDrawables(null, null, drawable, null);
                }
            });

            // 显示操作日志
            updateLogDisplay();
        }

        // 默认显示当日事件信息,日期控件默认选中最后一天
        setTvDateText(curSystemDate);
        // These reset steps run on every initView, including when the cached view is reused.
        curSel = dateArray.size() - 1;
        // Discards any popup built for an older dateArray, so the next tap rebuilds the cells for
        // the current dates.
        popupWindow = null;
        Date curScheturnDate = dateArray.get(dateArray.size() - 1);
        queryEventByDate(curScheturnDate);

        return view;
    }

    @Override
    protected void initData() {
        // initial for current module
    }

    /**
     * Same text that the refresh confirm handler passes to LogUtils.log, so this lookup finds
     * those refresh entries.
     */
    private static final String logMsg = "刷新剩余电流告警事件";
    private void updateLogDisplay(){
        // 显示操作日志
        operatorLogs = LogUtils.getOperatorLog("info", logMsg);
        // When no entry comes back, the label keeps whatever it showed before.
        if (operatorLogs != null && operatorLogs.size() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_flashtime.setText("上次刷新：" + sdf.format(operatorLogs.get(0).getOperTime()));
        }
    }

    /**
     * 本地数据库中删除7天前的信息
     */
    private void deleteEvents_7dayAgo() {
        // The cutoff is the start of the seventh-from-last date. dateArray needs at least seven
        // entries, or get throws IndexOutOfBoundsException.
        Date date = dateArray.get(dateArray.size()-7);
        List<Date> dats = Utils.getDayOfBeginAndEnd(date);

        dbEngineAftercurAlarm.deleteAftercurAlarmLessThenBeginTime(dats.get(0));
    }

    /**
     * 查找指定日期的数据
     * @param date
     */
    private void queryEventByDate(Date date){
        try{
            List<Date> datePos = Utils.getDayOfBeginAndEnd(date);
            // Expects exactly the begin and end of the day; any other result leaves the shown rows
            // unchanged.
            if(datePos == null || datePos.size() != 2) return;

            aftercurAlarmEvents = dbEngineAftercurAlarm.queryAftercurAlarmByBeginTime(datePos.get(0), datePos.get(1));

            // A null result or a caught exception leaves the previous rows and count on screen.
            if(aftercurAlarmEvents != null){
                flushAlarmEventDisplay();
                //test
                System.out.println("/**********************bein****************************/");
                for (Event_Aftercur_alarm aftercurAlarmEvent: aftercurAlarmEvents) {
                    System.out.println(aftercurAlarmEvent.toString());
                }
                System.out.println("/**********************end*****************************/");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新列表显示
     */
    private void flushAlarmEventDisplay(){
        // Called only after the null check in queryEventByDate, since size() below would throw on
        // null.
        eventAftercurAlarmAdapter.setItems(aftercurAlarmEvents);
        eventAftercurAlarmAdapter.notifyDataSetChanged();
        total_num.setText(String.format("总条数：%d", aftercurAlarmEvents.size()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this object.
        if (fragment == this) {
            fragment = null;
        }
    }

    private Dialog dialog_eventConfirm;
    private Dialog dialog_eventDownload;

    /**
     * Sets the view model from the newest begin time stored locally. If one exists, the desc flag
     * becomes false and that time is kept. With no database engine or no stored rows, the flag
     * becomes true and the time null. If the query throws, the view model is left as it was.
     */
    private void getAftercurAlarmLasttime(){
        if(dbEngineAftercurAlarm != null){
            try {
                Date date = dbEngineAftercurAlarm.queryAftercurAlarmMaxBeginTime();
                if(date != null){
                    eventAftercurAlarmViewModel.setDescFlag(false);
                    eventAftercurAlarmViewModel.setLastHappenTime(date);
                }else {
                    eventAftercurAlarmViewModel.setDescFlag(true);
                    eventAftercurAlarmViewModel.setLastHappenTime(null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            eventAftercurAlarmViewModel.setDescFlag(true);
            eventAftercurAlarmViewModel.setLastHappenTime(null);
        }
    }

    /**
     * Index of the selected date in both dateArray and waterfullLayout. It is reset to the last
     * index by initView and again when the popup is built.
     */
    private int curSel;

    private void setTvDateText(Date date){
        Calendar c = Calendar.getInstance(); //设置calendar的时间为指定日期
        c.setTime(date);

        // Calendar.MONTH is zero-based, hence the +1; 5 March gives "03月05日".
        String dateText = String.format("%02d月%02d日", (c.get(Calendar.MONTH)+1), c.get(Calendar.DAY_OF_MONTH));
        tv_date.setText(dateText);
    }

    private EventAftercurAlarmViewModel eventAftercurAlarmViewModel;

    private FeatureMeterEvent_AfterCurAlarm featureMeterEventAfterCurAlarm;
    private Node mNode;
}
