/*
 * Lists a device's reported events in pages of ten, over a time window that ends now. onCreate
 * picks the product id, reads the device from the intent and passes a total request and a
 * first-page list request to queryDeviceEventTotalAndListRx. The listener works out the page count
 * from the total, caches each list response under its page number and requests the next page until
 * all events have arrived. It then passes every loaded event to eventReportDel, posts a sticky
 * event-report notice and shows the current page. The previous and next buttons redisplay cached
 * pages, and swipe-to-refresh restarts the whole load.
 */
package net.dalvovel.duobao.activity.NB;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.nb.EventReportListAdapter;
import net.dalvovel.duobao.bean.instance.EventReportInstance;
import net.dalvovel.duobao.eventbusMsg.NBNoticeMsg;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.ereport.EnumEventType;
import net.dalvovel.nb.bean.aep.ereport.EventInfo;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalRspResult;
import net.dalvovel.nb.bean.mq.EnumMessageType;

import org.greenrobot.eventbus.EventBus;

public class EventReportActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_title;
    private ImageView iv_back;

    private SwipeRefreshLayout swiperefresh;
    private RecyclerView recyclerView;
    private EventReportListAdapter adapter;
    private LinearLayout ll_pre_page;
    private TextView tv_pre_page;
    private ImageView iv_pre_page;
    private LinearLayout ll_next_page;
    private TextView tv_next_page;
    private ImageView iv_next_page;
    private TextView tv_page_info;

    private DeviceInfo deviceInfo;

    /**
     * Cache of fetched pages keyed by 1-based page number; refreshing clears it so stale pages
     * never mix with new ones.
     */
    private SparseArray<List<EventInfo>> pageEventInfoArray;
    /**
     * Total reported by the server; mCurrentEventNum counts events received so far in this load,
     * and mTotalPage is the total rounded up to whole pages.
     */
    private Long mTotalEvent;
    private Long mCurrentEventNum;
    private Long mTotalPage;
    private static final Long PAGE_SIZE =10L;//每10条数据一页
    /**
     * Stays null until the first non-empty page arrives, and the click handlers and
     * updateEventList return early while it is null.
     */
    private Long mCurrentPage;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_report);
        // A package name containing "beta" selects the beta product id; it must be set before
        // initView, because the adapter is built with it.
        if(getApplicationInfo().packageName.contains("beta")){
            productId = getResources().getString(R.string.智能低压监测终端_beta);
        } else {
            productId = getResources().getString(R.string.智能低压监测终端);
        }
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a Serializable DeviceInfo under "deviceInfo", since its name and
        // ids are used straight away.
        deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
        initView();
        tv_title.setText(deviceInfo.getDeviceName());
        queryEventReportCountAndList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    String productId ;
    private void initView(){
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);

        swiperefresh = findViewById(R.id.swiperefresh);
        // A pull reruns the full load, which resets counters and the page cache.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryEventReportCountAndList();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EventReportListAdapter(AepUtils.newInstance(getApplication(),productId));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),DividerItemDecoration.VERTICAL));

        ll_pre_page = findViewById(R.id.ll_pre_page);
        ll_pre_page.setOnClickListener(this);
        tv_pre_page = findViewById(R.id.tv_pre_page);
        // The paging controls start disabled; next is enabled once the total is known, and
        // previous once the user has moved forward.
        tv_pre_page.setEnabled(false);
        iv_pre_page = findViewById(R.id.iv_pre_page);
        iv_pre_page.setEnabled(false);
        ll_next_page = findViewById(R.id.ll_next_page);
        ll_next_page.setOnClickListener(this);
        tv_next_page = findViewById(R.id.tv_next_page);
        tv_next_page.setEnabled(false);
        iv_next_page = findViewById(R.id.iv_next_page);
        iv_next_page.setEnabled(false);
        tv_page_info = findViewById(R.id.tv_page_info);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pre_page:
                // Clicks before any page has loaded are ignored.
                if (mCurrentPage == null) break;

                if(mCurrentPage>1){
                    mCurrentPage--;
                    tv_page_info.setText("共"+ mTotalEvent+ "条\t"+PAGE_SIZE+"条/页"+"\t 第"+mCurrentPage+"页("+ mTotalPage+")");
                    updateEventList();
                }
                // For example, with 25 events (3 pages) on page 2, previous goes to page 1,
                // disables previous and re-enables next.
                if (mCurrentPage==1){
                    tv_pre_page.setEnabled(false);
                    iv_pre_page.setEnabled(false);
                }
                if (mTotalPage>1){
                    tv_next_page.setEnabled(true);
                    iv_next_page.setEnabled(true);
                }
                break;
            case R.id.ll_next_page:
                if (mCurrentPage == null) break;
                // The less-than comparison unboxes the Longs, while the check below uses equals,
                // because == on Long objects compares references. On page 2 of 3, next goes to
                // page 3 and disables next.
                if( mCurrentPage < mTotalPage){
                    mCurrentPage++;
                    tv_page_info.setText("共"+ mTotalEvent+ "条\t"+PAGE_SIZE+"条/页"+"\t 第"+mCurrentPage+"页("+ mTotalPage+")");
                    updateEventList();
                }
                if (mCurrentPage.equals(mTotalPage)){
                    tv_next_page.setEnabled(false);
                    iv_next_page.setEnabled(false);
                }
                tv_pre_page.setEnabled(true);
                iv_pre_page.setEnabled(true);
                break;

        }
    }


    private void queryEventReportCountAndList(){
        // Zeroing the running count makes readDeviceEventListNextPage treat the next response as
        // the first page of a new load.
        mCurrentEventNum = mTotalEvent = 0L;
        if(pageEventInfoArray == null){
            pageEventInfoArray = new SparseArray<>();
        }else {
            pageEventInfoArray.clear();
        }

        swiperefreshUpdate(true);

        QueryDeviceEventTotalReqBody queryDeviceEventTotalReqBody = new QueryDeviceEventTotalReqBody();
        queryDeviceEventTotalReqBody.setProductId(Long.valueOf(String.valueOf(deviceInfo.getProductId())));
        queryDeviceEventTotalReqBody.setDeviceId(deviceInfo.getDeviceId());
        // The window runs from Utils.getAfterOrLaterDate(now, -31) to the current time; the list
        // request below uses the same bounds.
        queryDeviceEventTotalReqBody.setStartTime(Utils.getAfterOrLaterDate(new Date(),-31).getTime());
        queryDeviceEventTotalReqBody.setEndTime(new Date().getTime());

        QueryDeviceEventListReqBody queryDeviceEventListReqBody = new QueryDeviceEventListReqBody();
        queryDeviceEventListReqBody.setProductId(Long.valueOf(String.valueOf(deviceInfo.getProductId())));
        queryDeviceEventListReqBody.setDeviceId(deviceInfo.getDeviceId());
        queryDeviceEventListReqBody.setStartTime(Utils.getAfterOrLaterDate(new Date(),-31).getTime());
        queryDeviceEventListReqBody.setEndTime(new Date().getTime());
        // The list is requested in PAGE_SIZE chunks so that each server page maps to one display
        // page.
        queryDeviceEventListReqBody.setPageSize(PAGE_SIZE);


        // Both results come back through myAepListenerAdapter, and the total is expected before
        // the first list page.
        AepUtils.newInstance(getApplication(),productId).queryDeviceEventTotalAndListRx(queryDeviceEventTotalReqBody,queryDeviceEventListReqBody,myAepListenerAdapter);
    }

    private AepListenerAdapter myAepListenerAdapter = new AepListenerAdapter(){
        @Override
        public void onQueryDeviceEventTotalRsp(QueryDeviceEventTotalRspResult queryDeviceEventTotalRsp) {
            super.onQueryDeviceEventTotalRsp(queryDeviceEventTotalRsp);
            mTotalEvent = queryDeviceEventTotalRsp.getResult();
            // Ceiling division: 25 events gives 25 % 10 = 5, so 2 + 1 = 3 pages; 20 gives exactly
            // 2; 0 gives 0.
            if (mTotalEvent % PAGE_SIZE ==0){
                mTotalPage = mTotalEvent/PAGE_SIZE;
            }else {
                mTotalPage = mTotalEvent/PAGE_SIZE+1;
            }
            // These callbacks may run off the main thread, so the view changes are posted with
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_page_info.setText("共"+ mTotalEvent+ "条\t"+PAGE_SIZE+"条/页");
                    // Next is enabled only when there are at least ten events.
                    if (mTotalEvent / PAGE_SIZE >0) {
                        tv_next_page.setEnabled(true);
                        iv_next_page.setEnabled(true);
                    }
                }
            });
        }

        @Override
        public void onQueryDeviceEventTotalFailure(Throwable throwable) {
            super.onQueryDeviceEventTotalFailure(throwable);
            // A failure only stops the spinner, so counters stay at zero and no page is shown.
            swiperefreshUpdate(false);
        }

        @Override
        public void onQueryDeviceEventListRsp(QueryDeviceEventListRspResult queryDeviceEventListRsp) {
            super.onQueryDeviceEventListRsp(queryDeviceEventListRsp);
            // A fresh request is built for the following page, with the window recomputed from the
            // current time. Its cursor is the pageTimestamp returned in this response.
            QueryDeviceEventListReqBody queryDeviceEventListReqBody = new QueryDeviceEventListReqBody();
            queryDeviceEventListReqBody.setProductId(Long.valueOf(String.valueOf(deviceInfo.getProductId())));
            queryDeviceEventListReqBody.setDeviceId(deviceInfo.getDeviceId());
            queryDeviceEventListReqBody.setStartTime(Utils.getAfterOrLaterDate(new Date(),-31).getTime());
            queryDeviceEventListReqBody.setEndTime(new Date().getTime());
            queryDeviceEventListReqBody.setPageSize(PAGE_SIZE);

            if (queryDeviceEventListRsp ==null){
                System.out.println("事件列表为 null");
            }else {
                queryDeviceEventListReqBody.setPageTimestamp(queryDeviceEventListRsp.getResult().getPageTimestamp());
                readDeviceEventListNextPage(queryDeviceEventListRsp,queryDeviceEventListReqBody);
            }
        }

        @Override
        public void onQueryDeviceEventListFailure(Throwable throwable) {
            super.onQueryDeviceEventListFailure(throwable);
            swiperefreshUpdate(false);
            LogUtils.logger.info(throwable.getMessage());
        }
    };

    /**
     * Posted to the UI thread because network callbacks call this as well as the main thread.
     */
    private void swiperefreshUpdate(final boolean flag){
        EventReportActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swiperefresh.setRefreshing(flag);
            }
        });
    }

    /**
     * 读取下一页事件列表
     * @param queryDeviceEventListRsp
     */
    private void readDeviceEventListNextPage(final QueryDeviceEventListRspResult queryDeviceEventListRsp,QueryDeviceEventListReqBody queryDeviceEventListReqBody){
        List<EventInfo> list = queryDeviceEventListRsp.getResult().getList();
        int currentPageSize = queryDeviceEventListRsp.getResult().getList().size();
        // The first non-empty response of a load sets page 1 and appends the page label to the
        // text the total callback already wrote.
        if (mCurrentEventNum==0 && currentPageSize >0){
            mCurrentPage = 1L;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder sb = new StringBuilder();
                    String infoStr = tv_page_info.getText().toString();
                    sb.append(infoStr +"\t"+" 第"+ String.valueOf(mCurrentPage)+"页("+ String.valueOf(mTotalPage)+")");
                    tv_page_info.setText(sb.toString());
                }
            });
        }
        mCurrentEventNum = mCurrentEventNum + currentPageSize;
        int index;
        // The cache key is the running count divided by PAGE_SIZE, rounded up. Responses of 10, 10
        // and 5 events give counts 10, 20 and 25, stored as pages 1, 2 and 3.
        if (mCurrentEventNum % PAGE_SIZE == 0) {
            index = (int)(mCurrentEventNum/PAGE_SIZE);
        }else{
            index = (int) (mCurrentEventNum/PAGE_SIZE)+1;
        }
        pageEventInfoArray.put(index,list);

        // Loading continues only while fewer events than the total have arrived and the last page
        // was not empty, so an empty page ends the loop even if the count falls short.
        if(mCurrentEventNum<mTotalEvent && list.size()>0) {
            AepUtils.newInstance(getApplication(),productId).QueryDeviceEventList(queryDeviceEventListReqBody,myAepListenerAdapter);
        }else {

            // Every cached event is passed to eventReportDel with this device's id. The sticky
            // EventBus notice then lets subscribers pick up the change, even ones registered
            // later.
            EventReportInstance instance = EventReportInstance.newInstance(this);
            for (int j = 0; j< pageEventInfoArray.size(); j++){
                for (EventInfo eventInfo: pageEventInfoArray.valueAt(j)){
                    instance.eventReportDel(deviceInfo.getDeviceId(),eventInfo);
                }
            }
            EventBus.getDefault().postSticky(NBNoticeMsg.newInstance(EnumMessageType.eventReport));

            // After a load with no events, mCurrentPage can still be null, and updateEventList
            // then returns without touching the adapter.
            updateEventList();
            swiperefreshUpdate(false);
        }
    }

    private void updateEventList(){
        if (mCurrentPage==null)return;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A page number with no cached list gives null, and that null is handed to the adapter as
        // is.
        List<EventInfo> eventList = pageEventInfoArray.get(mCurrentPage.intValue());
        if (eventList!= null){
            // Each event of the page is logged to standard output, with its type name resolved
            // through EnumEventType and its creation time formatted.
            System.out.println("第"+mCurrentPage+"页事件数据：");
            for (EventInfo eventInfo: eventList){
                System.out.println(
                        eventInfo.getImei() + " "+
                                eventInfo.getDeviceId() + " "+
                                EnumEventType.getTypeNameByType(Integer.valueOf(eventInfo.getEventType().intValue())) + " "+
                                eventInfo.getEventContent() + " "
                                + sdf.format(new Date(eventInfo.getCreateTime()))
                );
            }
        }
        // The list is set on the calling thread, but notifyDataSetChanged is posted to the UI
        // thread.
        adapter.setEventReportList(eventList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

}
