/*
 * Lists event alarms for one user and marks them as reminded once viewed. onCreate reads the
 * remind ids, product id and user id from the extras. It loads that user's stored event records
 * from the local database and passes their event ids to the presenter, whose result comes back
 * through showEventReport and fills the RecyclerView adapter. startEventReportDetailActivity opens
 * the detail screen; when that screen returns a report, the stored record's remind flag is set,
 * its id is dropped from remindIds and the list entry is replaced. Leaving through the back icon
 * or the back key sets result code 2.
 */
package net.dalvovel.duobao.activity.NB;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.EventReportRecyclerViewAdapter;
import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport;
import net.dalvovel.duobao.databinding.ActivityEventReport2Binding;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.event.EventReport;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.EventPresenter;
import net.dalvovel.nb.view.IEventReportView;

public class EventReport2Activity extends BaseActivity implements IEventReportView, View.OnClickListener {

    String productId;
    Integer userId;
    ActivityEventReport2Binding binding;
    EventReportRecyclerViewAdapter adapter;
    DBEngine_EventReport dbEngineEventReport;

    ImageView iv_back;
    TextView tv_title;

    List<EventReport> eventReports;
    List<Integer> remindIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getIntent().getExtras();
        // remindIds comes from a Serializable "listIds" extra and is later changed in place in
        // onActivityResult.
        remindIds = (List<Integer>) bundle.getSerializable("listIds");
        productId = bundle.getString("productId");
        // getInt yields 0 when "userId" is missing. userId is assigned before super.onCreate
        // because createPresenter reads it.
        userId = bundle.getInt("userId");

        if(null == savedInstanceState){
            savedInstanceState = new Bundle();
        }
        // The product id goes into the bundle handed to super.onCreate; on first launch a new
        // bundle is created for it.
        savedInstanceState.putString("productId", productId);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_report2);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EventReportRecyclerViewAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("事件告警");

        try {
            dbEngineEventReport = new DBEngine_EventReport(getApplicationContext());
            // The lookup result arrives in a listener. A List of records becomes the list of event
            // ids the presenter is asked to fetch, while any other type is only logged. onFail
            // does nothing, which leaves the list empty.
            dbEngineEventReport.findEventByUserId(userId, new DBEngine_EventReport.EventReportListener() {
                @Override
                public void onSucess(Object data) {
                    if(data instanceof List){
                        List<Record_EventReport> list = (List<Record_EventReport>)data;
                        List<Integer> ids = new ArrayList<>();
                        for(Record_EventReport event: list){
                            ids.add(event.getEventId());
                        }
                        presenter.fetchEventReport(ids);
                    } else {
                        Log.e("EventReport2Activity", "数据类型不匹配: " + data.getClass().getSimpleName());
                    }
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected BasePresenter createPresenter(String productIdStr) {
        return new EventPresenter(getApplication(), productIdStr, userId);
    }
    @Override
    public void showEventReport(Object data) {
        if(data instanceof List){
            eventReports = (List<EventReport>)data;
            // The adapter receives the reports and the remind ids together and is then redrawn in
            // full.
            adapter.setEventReports(eventReports);
            adapter.setRemindIds(remindIds);
            adapter.notifyDataSetChanged();
            for(EventReport eventReport: eventReports){
                System.out.println("事件："+eventReport);
            }
        }
    }
    @Override
    public void rspEventReport(Object data) {

    }

    @Override
    public void errProcess(String msg) {
        // Errors are passed to the base handler with an event-report prefix added.
        super.errProcess("事件上报出错：" + msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            setResult();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default key handling closes the screen, so the caller still
        // receives it. Both this path and the back icon return result code 2 with an empty intent.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setResult(){
        Intent intent = new Intent();
        setResult(2, intent);
    }

    // 事件列表点击事件 --> 跳转事件详情
    public void startEventReportDetailActivity(EventReport eventReport){
        Intent intent = new Intent(this, EventReportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putSerializable("eventReport", eventReport);
        intent.putExtras(bundle);
        // Request code 1 is not checked in onActivityResult, which reacts to any returned intent
        // that carries an "eventReport".
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            EventReport eventReport = (EventReport) data.getExtras().get("eventReport");
            if(eventReport != null){
                try {
                    // Marks the stored record as reminded; if no record matches the user and event
                    // id, the database and remindIds are left as they are. getId returns an
                    // Integer, so the remove call below uses remove(Object) and drops the matching
                    // id value, not an element at that index. A database exception is printed and
                    // does not stop the list update that follows.
                    Record_EventReport recordEventReport = dbEngineEventReport.findEventByUserIdEventId(userId, eventReport.getId());
                    if(recordEventReport != null){
                        System.out.println("更新提醒状态："+recordEventReport.toString());
                        recordEventReport.setRemindFlag(true);
                        dbEngineEventReport.updateEventReport(recordEventReport);
                        // 更新列表提醒状态
                        remindIds.remove(eventReport.getId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                for(int i = 0; i < eventReports.size(); i++){
                    // Ids are compared through intValue so that equal Integer objects match. The
                    // returned report replaces the first entry with the same id, so changes made
                    // in the detail screen show up in the list.
                    if(eventReports.get(i).getId().intValue() == eventReport.getId().intValue()){
                        eventReports.set(i, eventReport);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
