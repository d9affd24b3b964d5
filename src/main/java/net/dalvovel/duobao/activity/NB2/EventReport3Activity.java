/*
 * Lists the locally stored event records of one event type for a product and opens a record's
 * details when it is tapped. A tap asks the presenter for that record by id. When the answer
 * reaches showEventReport, the matching local record is flagged as reminded, saved, has its
 * notification cancelled and its row refreshed, and then EventReport3DetailActivity opens with the
 * event content. The eventReport_rcds list loaded in onCreate is shared by showEventReport and
 * onActivityResult, and both find entries in it by record id. startEventReportDetailActivity opens
 * EventReportDetailActivity, whose returned record is handled in onActivityResult.
 */
package net.dalvovel.duobao.activity.NB2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB.EventReportDetailActivity;
import net.dalvovel.duobao.adapter.recycler.EventReport3RecyclerViewAdapter;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport_rcd;
import net.dalvovel.duobao.databinding.ActivityEventReport3Binding;
import net.dalvovel.duobao.util.NotificationUtil;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.event.EventReport_rcd;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

/*
* 指定类型的历史记录
* */
public class EventReport3Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Ids passed in under "listIds"; onActivityResult removes an id once that record is flagged as
     * reminded.
     */
    List<Integer> remindIds;
    Integer userId;
    String productId;
    ActivityEventReport3Binding binding;
    Integer eventType;
    String title;
    DBEngine_EventReport_rcd dbEngine_eventReport_rcd;
    EventReport3RecyclerViewAdapter adapter;
    /**
     * Records from the database for this event type. It stays null until findByEventType succeeds,
     * and showEventReport and onActivityResult both search it by id.
     */
    List<Record_EventReport_rcd> eventReport_rcds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The extras are read before super.onCreate, and the extras bundle, not
        // savedInstanceState, is what gets passed to it.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        remindIds = (List<Integer>) bundle.getSerializable("listIds");

        // A missing "productId" makes toString throw, while a missing "userId" or "eventType"
        // reads as 0 from getInt.
        this.productId = bundle.get("productId").toString();
        this.userId = bundle.getInt("userId");
        this.eventType = bundle.getInt("eventType");
        this.title = bundle.getString("title");

        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_report3);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(this.title);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new EventReport3RecyclerViewAdapter(this);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        this.adapter.setListener(new EventReport3RecyclerViewAdapter.EventReportItemListener() {
            @Override
            public void itemClick(Record_EventReport_rcd eventReport_rcd) {
                // A tap does not open a detail screen directly: it requests the record by id, and
                // the reply arrives in showEventReport.
                presenter.fetchEventReportById_rcd(eventReport_rcd.getId());
            }
        });


        this.dbEngine_eventReport_rcd = DBEngine_EventReport_rcd.getInstance(getApplicationContext());
        // The query filters on a fixed literal, the product id and the event type, and its results
        // come back through the listener rather than as a return value.
        dbEngine_eventReport_rcd.findByEventType("2000023159", this.productId, this.eventType, new DBEngine_EventReport_rcd.Listener() {
            @Override
            public void success(Object msg) {
                eventReport_rcds = (List<Record_EventReport_rcd>) msg;

                // Only types 1, 2 and 3 set the empty-list tip text; any other value keeps the
                // layout's default text.
                if (EventReport3Activity.this.eventType == 1) {
                    binding.tvTip.setText("无提示记录");
                    Log.i(getClass().getSimpleName(), "提示信息条数：" + eventReport_rcds.size());
                } else if (EventReport3Activity.this.eventType == 2) {
                    binding.tvTip.setText("无告警记录");
                    Log.i(getClass().getSimpleName(), "告警条数：" + eventReport_rcds.size());
                } else if (EventReport3Activity.this.eventType == 3) {
                    binding.tvTip.setText("无故障记录");
                    Log.i(getClass().getSimpleName(), "故障条数：" + eventReport_rcds.size());
                }
                for (Record_EventReport_rcd eventReport_rcd : eventReport_rcds) {
                    System.out.println(eventReport_rcd.toString());
                }
                // With no records the list is hidden and the tip is shown, so the adapter keeps no
                // data.
                if (eventReport_rcds.size() > 0) {
                    adapter.setEventReport_rcds(eventReport_rcds);

                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.tvTip.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.tvTip.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void failure(Object msg) {
                // On failure the error is only logged, and eventReport_rcds stays null.
                System.err.println("findByEventType: " + msg.toString());
            }
        });
    }

    /**
     * 点击返回
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter(String tag) {
        // The presenter is built with the id of the logged-in user held by the application.
        return new HttpPresenter(this, tag, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void showEventReport(Object result) {
        super.showEventReport(result);
        Bundle bundle = new Bundle();
        List<EventReport_rcd> eventReport_rcds = (List<EventReport_rcd>) result;
        // Only the first element of the server result is used, and its id is matched against the
        // local records.
        if (eventReport_rcds != null && eventReport_rcds.size() > 0 && eventReport_rcds.get(0) != null) {
            for (Record_EventReport_rcd rcd : this.eventReport_rcds) {
                if (rcd.getId().intValue() == eventReport_rcds.get(0).getId().intValue()) {
                    // A null flag counts as not yet reminded, so the update, the notification
                    // cancel and the row refresh run only for records not yet flagged.
                    if(rcd.getRemindFlag() == null || rcd.getRemindFlag() == false){
                        rcd.setRemindFlag(true);
                        // Passing null means no callback is asked for on this write.
                        this.dbEngine_eventReport_rcd.updateData(rcd, null);//更新提示记录为已提示
                        NotificationUtil.getInstance(getApplicationContext()).cancelNotification(rcd.getNotificationID());
                        this.adapter.updateEventReport_rcd(rcd.getId());
                    }
                }
            }

            // The detail screen opens with the server's content whether or not a local record
            // matched.
            bundle.putString("content", eventReport_rcds.get(0).getEventContent());

            Intent intent = new Intent(this, EventReport3DetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(this, "记录为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the other detail screen with request code 1 and sends the user id and the whole
     * record.
     */
    public void startEventReportDetailActivity(Record_EventReport_rcd eventReport_rcd) {
        Intent intent = new Intent(EventReport3Activity.this, EventReportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", this.userId);
        bundle.putSerializable("eventReport", eventReport_rcd);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request and result codes are not checked; any returned data carrying an
        // "eventReport" record is handled.
        if (data != null) {
            //EventReportDetailActivity返回的结果
            Bundle bundle = data.getExtras();
            Record_EventReport_rcd eventReport_rcd = (Record_EventReport_rcd) bundle.get("eventReport");
            //返回值非空，则执行以下代码
            if (eventReport_rcd != null) {
                // The flag, the database write and the id removal share one try, so a failure is
                // only printed and the list update below still runs.
                try {
                    System.out.println("更新提醒状态：" + eventReport_rcd.toString());
                    eventReport_rcd.setRemindFlag(true);
                    dbEngine_eventReport_rcd.updateEventReport_rcd(eventReport_rcd);//更新提醒状态到数据库
                    this.remindIds.remove(eventReport_rcd.getId());//从List<Integer> 中移除
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Swaps the returned instance in at the same position so the adapter shows its new
                // flag; the loop stops at the first id match.
                for (int i = 0; i < eventReport_rcds.size(); i++) {
                    if (eventReport_rcds.get(i).getId().intValue() == eventReport_rcd.getId().intValue()) {
                        this.eventReport_rcds.set(i, eventReport_rcd);
                        break;
                    }
                }
                //更新数据
                adapter.notifyDataSetChanged();
            }
        }
    }

}
