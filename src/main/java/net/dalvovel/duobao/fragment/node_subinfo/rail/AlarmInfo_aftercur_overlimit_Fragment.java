/*
 * Lists the over-limit events stored in a local database for one chosen day, with a popup day
 * picker and a refresh action that starts an event download from the connected node. initView
 * inflates and wires the layout only once and caches it in view, but on every call it rebuilds
 * dateArray, resets curSel and popupWindow, and reloads the events for the last entry of
 * dateArray. Tapping the date row builds the popup on first use; its grid cells map by index to
 * dateArray, and picking one updates curSel and re-queries that day. The popup's total entry asks
 * for confirmation, logs the refresh under logMsg, starts the ViewModel download and reloads the
 * curSel day when the download dialog reports completion.
 */
package net.dalvovel.duobao.fragment.node_subinfo.rail;

import android.app.Dialog;
import android.graphics.Color;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurOver;
import com.st.BlueSTSDK.Node;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.recycler.EventAftercurOverlimitAdapter;
import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurOverlimit;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventConfirm;
import net.dalvovel.duobao.view.DialogEventDownload;
import net.dalvovel.duobao.view.customer.WaterfullLayout;
import net.dalvovel.duobao.viewmodel.EventAftercurOverlimitViewModel;
import net.dalvovel.duobao.viewmodel.ViewModelHelper;

public class AlarmInfo_aftercur_overlimit_Fragment extends BaseFragment {
    /**
     * Used both as the message written by LogUtils.log when a refresh is confirmed and as the key
     * updateLogDisplay reads back, so the two uses must keep the same text.
     */
    private final String logMsg = "刷新剩余电流越限事件";

    private static final String TAG = "AlarmInfo_aftercur_overlimit_Fragment";

    /**
     * Holds the most recently created instance. newInstance creates a new fragment on every call.
     */
    private static AlarmInfo_aftercur_overlimit_Fragment fragment = null;

    /**
     * Obtained by casting getActivity(), so this fragment must be hosted by a NodeMainActivity or
     * initView fails with a ClassCastException.
     */
    private NodeMainActivity activity;
    private Node mNode;

    private EventAftercurOverlimitViewModel eventAftercurOverlimitViewModel; // 剩余电流超限；
    private FeatureMeterEvent_AfterCurOver featureMeterEventAfterCurOver;

    private List<Event_Aftercur_overlimit> aftercurOverlimitEvents;
    private List<LogUtils.OperatorLog> operatorLogs;

    private EventAftercurOverlimitAdapter eventAftercurOverlimitAdapter;

    private DBEngine_AftercurOverlimit dbEngineAftercurOverlimit;

    private Dialog dialog_eventConfirm;
    private Dialog dialog_eventDownload;

    private View view;
    private RecyclerView recyclerView;

    private TextView total_num;
    private RelativeLayout rl_layout;
    private TextView tv_date;
    private TextView tv_flashtime;

    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Days offered by the popup in the order they are drawn. A cell's index in the waterfall
     * layout equals its index here.
     */
    private List<Date> dateArray;
    /**
     * Index into dateArray and into the popup's child views for the selected day. It is reset to
     * the last index on each initView and on each popup build.
     */
    private int curSel;

    public AlarmInfo_aftercur_overlimit_Fragment() {
    }

    public static AlarmInfo_aftercur_overlimit_Fragment newInstance() {
        fragment = new AlarmInfo_aftercur_overlimit_Fragment();
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        Date curDate = calendar.getTime();
        int weekOfDate = Utils.getWeekOfDate(curDate);
        // The span passed to Utils.getDateArray grows with weekOfDate, so the number of days shown
        // depends on the current day of the week. curSel then points at the last entry.
        dateArray = Utils.getDateArray(curDate, -(weekOfDate + 7));
        popupWindow = null;
        curSel = dateArray.size() - 1;

        // The layout, adapter, listeners and database lookups are set up only on the first call.
        // Later calls reuse the cached view and fall through to the date label and query below.
        if(view==null) {
            activity = (NodeMainActivity) getActivity();
            mNode = activity.getNode();
            featureMeterEventAfterCurOver = mNode.getFeature(FeatureMeterEvent_AfterCurOver.class);
            eventAftercurOverlimitViewModel = ViewModelHelper.getViewModel(activity, EventAftercurOverlimitViewModel.class);

            // Must be assigned before getAftercurOverlimitLasttime runs, because that method falls
            // back to "no last time" when the engine is null.
            dbEngineAftercurOverlimit = activity.getDbEngineAftercurOverlimit();

            // 获得最后一次剩余电流越限时间；
            getAftercurOverlimitLasttime();

            view = inflater.inflate(R.layout.alarminfo_aftercur_overlimit_fragment, container, false);
            tv_date = view.findViewById(R.id.tv_date);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(DividerItemDecoration.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            eventAftercurOverlimitAdapter = new EventAftercurOverlimitAdapter();
            recyclerView.setAdapter(eventAftercurOverlimitAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

            total_num = view.findViewById(R.id.total_num);
            tv_flashtime = view.findViewById(R.id.tv_flashtime);
            rl_layout = view.findViewById(R.id.rl_layout);
            rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup and its day cells are built lazily on the first tap after each
                    // initView and reused until the next one. Its cells reflect the current dateArray.
                    if(popupWindow == null){
                        // Recomputed from the last day in dateArray and compared against
                        // Calendar.DAY_OF_WEEK values below to decide which cells can be tapped.
                        int weekOfDate = Utils.getWeekOfDate(dateArray.get(dateArray.size() - 1));
                        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_view,
                                null);
                        LinearLayout ll_week = contentView.findViewById(R.id.ll_week);
                        Utils.addWeekTitleToView(mContext, contentView, ll_week);

                        Calendar cale = Calendar.getInstance();

                        WaterfullLayout waterfullLayout = contentView.findViewById(R.id.waterfullLayout);
                        // The popup opens with today (the last cell) highlighted. curSel also
                        // persists across popup reopenings until the popup is rebuilt.
                        curSel = dateArray.size() - 1;

                        // 可选状态跨日期延续，一旦开启后续日期均可选；
                        boolean isEnable = false;
                        // The enable flag latches: once set to true it stays true for every later
                        // cell. If weekOfDate is 3, cells are disabled until the first one whose
                        // DAY_OF_WEEK is 4, which is enabled along with all after it. In the else
                        // branch the flag is applied before it is updated, so the first cell with
                        // DAY_OF_WEEK >= weekOfDate stays disabled and only the following cells
                        // are enabled.
                        for (int i = 0; i < dateArray.size(); i++) {
                            cale.setTime(dateArray.get(i));

                            TextView textView = new TextView(view.getContext());

                            if(i == curSel)
                                textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_tip_round5));

                            if(weekOfDate < 7) {
                                if(!isEnable && (cale.get(Calendar.DAY_OF_WEEK) > weekOfDate)) {
                                    isEnable = true;
                                }
                                textView.setEnabled(isEnable);
                            }else{
                                textView.setEnabled(isEnable);
                                if(!isEnable && cale.get(Calendar.DAY_OF_WEEK) >= weekOfDate){
                                    isEnable = true;
                                }
                            }

                            textView.setText(String.format("%02d", cale.get(Calendar.DAY_OF_MONTH)));
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            textView.setGravity(Gravity.CENTER);
                            waterfullLayout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        waterfullLayout.setOnItemClickListener(new WaterfullLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                // getChildAt(curSel) finds the highlighted cell because cells were
                                // added in dateArray order. The highlight is removed before the
                                // position check, so it is cleared even when the same day is
                                // tapped again.
                                waterfullLayout.getChildAt(curSel).setBackground(null);

                                if(curSel != position){
                                    curSel = position;

                                    // The popup position is used directly as a dateArray index,
                                    // which relies on the one-to-one order set up when the cells
                                    // were added.
                                    Date tarDate = dateArray.get(position);
                                    setTvDateText(tarDate);
                                    queryEventByDate(tarDate);

                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Toast.makeText(contentView.getContext(), simpleDateFormat.format(tarDate)+": 剩余电流越限", Toast.LENGTH_SHORT).show();
                                }

                                popupWindow.dismiss();
                            }
                        });

                        TextView tv_totalEvent = contentView.findViewById(R.id.tv_totalEvent);
                        tv_totalEvent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_eventConfirm = DialogEventConfirm.getInstance(getActivity(), "剩余电流超限事件", new DialogEventConfirm.OnBtnClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        // This log entry is what updateLogDisplay later reads as
                                        // the last refresh time.
                                        LogUtils.log(getActivity(), logMsg);

                                        // 初始化功能项FW功能；
                                        eventAftercurOverlimitViewModel.initial(mNode.getTag(), (byte) 10);
                                        // Paired with the false call in onCancelClick below. Both
                                        // use the same index and target enum.
                                        activity.setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT);
                                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT.setEventNum(-1);

                                        // 初始化进度框
                                        dialog_eventDownload = DialogEventDownload.getInstance(getActivity(), "剩余电流超限事件", new DialogEventDownload.OnBtnClickListener() {
                                            @Override
                                            public void onCancelClick() {
                                                // 显示上次刷新时间；
                                                updateLogDisplay();

                                                activity.setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT);
                                            }

                                            @Override
                                            public void onFinishDownload() {
                                                // 显示上次刷新时间；
                                                updateLogDisplay();

                                                DialogEventDownload.setMaxProgress(10);
                                                // Reloads whichever day the popup currently has
                                                // selected, not necessarily the last day, so the
                                                // list matches the date label after a download.
                                                Date tarDate = dateArray.get(curSel);
                                                queryEventByDate(tarDate);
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
                                popupWindow.dismiss();
                            }
                        });

                        // The transparent background drawable together with setFocusable(true)
                        // lets the popup take focus and be dismissed from outside. The height is
                        // fixed at 200dp, converted to pixels.
                        popupWindow = new PopupWindow(mContext);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        int height = Tools.dip2px(mContext, 200);
                        popupWindow.setHeight(height);
                        popupWindow.setContentView(contentView);
                        popupWindow.setFocusable(true);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.down);
                                // setCompoundDrawables uses the drawable's existing bounds, so the
                                // bounds must be set first or the arrow icon is drawn with zero
                                // size. The same applies at the up arrow below.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_date.setCompoundDrawables(null, null, drawable, null);
                            }
                        });
                    }

                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    // getLocationInWindow gives window coordinates. Adding the row height plus 2dp
                    // places the popup just below the tapped row, aligned to the left edge.
                    popupWindow.showAtLocation(AlarmInfo_aftercur_overlimit_Fragment.this.view, Gravity.LEFT|Gravity.TOP, 0, location[1] + v.getHeight() + Tools.dip2px(mContext, 2));

                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_date.setCompoundDrawables(null, null, drawable, null);
                }
            });

            updateLogDisplay();
        }

        // Runs on every initView, including re-entry with a cached view, so the label and the list
        // always return to the last day of the freshly built range.
        setTvDateText(curDate);
        queryEventByDate(dateArray.get(dateArray.size() - 1)); // 从数据库中，查询当天事件；
        return view;
    }

    private void updateLogDisplay(){
        // Only the first returned entry is shown. If there are no entries, the existing label text
        // is kept.
        operatorLogs = LogUtils.getOperatorLog("info", logMsg);
        if (operatorLogs != null && operatorLogs.size() > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date operTime = operatorLogs.get(0).getOperTime();
            tv_flashtime.setText("上次刷新：" + simpleDateFormat.format(operTime));
        }
    }

    private void deleteEvents_7dayAgo(){ // 删除7日前的events;
        // Needs at least seven entries in dateArray or get throws. Only the start-of-day value
        // (index 0) from Utils.getDayOfBeginAndEnd is passed to the delete call.
        Date date = dateArray.get(dateArray.size() - 7);
        List<Date> dateList = Utils.getDayOfBeginAndEnd(date);
        dbEngineAftercurOverlimit.deleteAftercurOverlimitThenBeginTime(dateList.get(0));
    }

    /**
     * Queries the range between the two bounds returned by Utils.getDayOfBeginAndEnd. If the
     * bounds list is not exactly two items, the query returns null, or anything throws, the screen
     * keeps its previous list and count.
     */
    private void queryEventByDate(Date date){ // 根据日期，从数据库查询事件；
        try {
            List<Date> dateList = Utils.getDayOfBeginAndEnd(date);
            if(dateList != null && dateList.size() == 2){
                aftercurOverlimitEvents = dbEngineAftercurOverlimit.queryAftercurOverlimitByBeginTime(dateList.get(0), dateList.get(1));
                if(aftercurOverlimitEvents != null){
                    flushAlarmEventDisplay(); // 刷新界面显示；
                    System.out.println("/**********************bein****************************/");
                    for (Event_Aftercur_overlimit alarmEvent : aftercurOverlimitEvents) {
                        System.out.println(alarmEvent.toString());
                    }
                    System.out.println("/**********************end*****************************/");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryAll(){ // 查询所有事件；
        try {
            // The three catch blocks match the checked exceptions this engine query declares,
            // since Java would reject catching checked exceptions it cannot throw.
            List<Event_Aftercur_overlimit> allEvents = dbEngineAftercurOverlimit.queryAftercurOverlimitEvents();
            for (Event_Aftercur_overlimit event_aftercur_overlimit : allEvents) {
                System.out.println(event_aftercur_overlimit.toString());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
    }

    private void deleteAll(){ // 删除所有；
        dbEngineAftercurOverlimit.deleteAftercurOverlimitAll();
    }

    /**
     * Requires aftercurOverlimitEvents to be non-null, which queryEventByDate checks before
     * calling. notifyDataSetChanged redraws every row, and the total count is taken from the same
     * list.
     */
    private void flushAlarmEventDisplay(){ // 显示在屏幕；
        eventAftercurOverlimitAdapter.setItems(aftercurOverlimitEvents);
        eventAftercurOverlimitAdapter.notifyDataSetChanged();

        total_num.setText(String.format("总条数：%d", aftercurOverlimitEvents.size()));
    }

    /**
     * Called from initView after the ViewModel and database engine are assigned. A stored maximum
     * begin time sets the desc flag to false along with that time. No engine or no stored time
     * sets it to true with a null time. If the query throws, the ViewModel is left as it was.
     */
    private void getAftercurOverlimitLasttime() { // 从数据库，获得最后一次剩余电流越限时间；

        if(dbEngineAftercurOverlimit != null) {
            try {
                Date date = dbEngineAftercurOverlimit.queryAftercurOverlimitMaxBeginTime();
                if(date != null){ // 从数据库获取；
                    eventAftercurOverlimitViewModel.setDescFlag(false);
                    eventAftercurOverlimitViewModel.setLastHappenTime(date);
                }else{
                    eventAftercurOverlimitViewModel.setDescFlag(true);
                    eventAftercurOverlimitViewModel.setLastHappenTime(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            eventAftercurOverlimitViewModel.setDescFlag(true);
            eventAftercurOverlimitViewModel.setLastHappenTime(null);
        }
    }

    private void setTvDateText(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1. For example, 5 March is shown as "03月05日".
        tv_date.setText(String.format("%02d月%02d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
