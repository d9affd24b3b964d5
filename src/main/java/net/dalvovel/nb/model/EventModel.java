/*
 * Wraps the device event endpoints of EventService. Each method turns a parameter map or id into a
 * request, enqueues it, and reports through one of three callback interfaces of identical shape.
 * createService must run before any request, since every method dereferences mService.
 * getEventData and getEventReport first hop onto a single-thread executor created per call and
 * shut down right after. Replies arrive through Retrofit callbacks. Failure handling differs per
 * method: some report every outcome, while others drop non-200 statuses, empty bodies or transport
 * errors without calling back.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalRspResult;
import net.dalvovel.nb.bean.event.EventData;
import net.dalvovel.nb.bean.event.EventDataRspResult;
import net.dalvovel.nb.bean.event.EventReport;
import net.dalvovel.nb.bean.event.EventReportRspResult;
import net.dalvovel.nb.bean.event.EventReport_rcdRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventModel extends RetrofitModel {
    /**
     * Callers receive raw Object results because the methods take the unparameterized interface
     * types. failure gets a plain message string, usually the exception's getMessage().
     */
    public interface LoadEventCallback<T>{
        void success(T t);
        void failure(String errorInfo);
    }

    public interface LoadEventDataCallback<T>{
        void success(T t);
        void failure(String errorInfo);
    }

    public interface LoadEventReportCallback<T>{
        void success(T t);
        void failure(String errorInfo);
    }

    /**
     * Stays null until createService builds it from the inherited mRetrofit.
     */
    EventService mService;
    public EventModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService(){
        mService = mRetrofit.create(EventService.class);
    }

    /**
     * Every value is read through toString(), so the map may hold numbers or strings. productId,
     * startTime, endTime, pageSize and eventType must parse as longs, and "20" and 20 both give
     * 20L. success receives the body as is, which Retrofit leaves null for a non-2xx response.
     */
    @Override
    public void queryDeviceEventList(Map queryParams, LoadEventCallback callback){
        String pageTimestamp = queryParams.get("pageTimestamp").toString();
        // An empty pageTimestamp ends the call with neither callback invoked.
        if(pageTimestamp != null && pageTimestamp.isEmpty()){
            return;
        }
        QueryDeviceEventListReqBody eventListReqBody = new QueryDeviceEventListReqBody();
        eventListReqBody.setProductId(Long.valueOf(queryParams.get("productId").toString()));
        eventListReqBody.setDeviceId(queryParams.get("deviceId").toString());
        eventListReqBody.setStartTime(Long.valueOf(queryParams.get("startTime").toString()));
        eventListReqBody.setEndTime(Long.valueOf(queryParams.get("endTime").toString()));
        eventListReqBody.setPageSize(Long.valueOf(queryParams.get("pageSize").toString()));
        eventListReqBody.setEventType(Long.valueOf(queryParams.get("eventType").toString()));
        eventListReqBody.setPageTimestamp(pageTimestamp);

        Call<QueryDeviceEventListRspResult> queryDeviceEventListRspResultCall = mService.QueryDeviceEventList(eventListReqBody);
        queryDeviceEventListRspResultCall.enqueue(new Callback<QueryDeviceEventListRspResult>() {
            @Override
            public void onResponse(Call<QueryDeviceEventListRspResult> call, Response<QueryDeviceEventListRspResult> response) {
                QueryDeviceEventListRspResult result = response.body();
                callback.success(result);
            }

            @Override
            public void onFailure(Call<QueryDeviceEventListRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });

    }

    /**
     * Uses the same map keys as queryDeviceEventList, minus pageSize and pageTimestamp. There is
     * no early exit, so every call reaches the server and then a callback.
     */
    @Override
    public void queryDeviceEventTotal(Map queryParams, LoadEventCallback callback){
        QueryDeviceEventTotalReqBody eventTotalReqBody = new QueryDeviceEventTotalReqBody();
        eventTotalReqBody.setProductId(Long.valueOf(queryParams.get("productId").toString()));
        eventTotalReqBody.setDeviceId(queryParams.get("deviceId").toString());
        eventTotalReqBody.setStartTime(Long.valueOf(queryParams.get("startTime").toString()));
        eventTotalReqBody.setEndTime(Long.valueOf(queryParams.get("endTime").toString()));
        eventTotalReqBody.setEventType(Long.valueOf(queryParams.get("eventType").toString()));
        Call<QueryDeviceEventTotalRspResult> queryDeviceEventTotalRspResultCall = mService.QueryDeviceEventTotal(eventTotalReqBody);
        queryDeviceEventTotalRspResultCall.enqueue(new Callback<QueryDeviceEventTotalRspResult>() {
            @Override
            public void onResponse(Call<QueryDeviceEventTotalRspResult> call, Response<QueryDeviceEventTotalRspResult> response) {
                QueryDeviceEventTotalRspResult result = response.body();
                callback.success(result);
            }

            @Override
            public void onFailure(Call<QueryDeviceEventTotalRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    /**
     * Builds the request on a fresh single-thread executor and blocks the calling thread for up to
     * 3 seconds waiting for the task's return value. The callback receives the fixed string
     * returned by call(), not the server's answer. The EventDataRspResult is only printed to
     * standard output when it arrives.
     */
    @Override
    public void getEventData(Map eventDataParams, LoadEventDataCallback callback){
        ExecutorService pool = Executors.newSingleThreadExecutor();
        Future<String> future = pool.submit(new Callable<String>() {// 使用future可以拿到子线程的结果
            @Override
            public String call() throws Exception {
                // The map must hold an Integer under eventType and Longs under startTime and
                // endTime, or the casts fail. An eventType outside 1..3 is passed as null: 5
                // becomes null, while 2 stays 2.
                Integer eventType = (Integer) eventDataParams.get("eventType");
                eventType = (eventType != null && eventType >= 1 && eventType <= 3)?eventType:null;
                Long stratTime= (Long) eventDataParams.get("startTime");
                // A start or end time of 0L means no bound and is passed to the service as null.
                stratTime = (stratTime == 0L)?null:stratTime;
                Long endTime = (Long) eventDataParams.get("endTime");
                endTime = (endTime == 0L)?null:endTime;
                Call<EventDataRspResult> eventData = mService.getEventData(mTenantId, mProductId,
                        (String)eventDataParams.get("deviceId"), eventType, stratTime, endTime);
                eventData.enqueue(new Callback<EventDataRspResult>() {
                    @Override
                    public void onResponse(Call<EventDataRspResult> call, Response<EventDataRspResult> response) {
                        EventDataRspResult result = response.body();
                        // A missing body ends the handler silently. Nothing in this handler
                        // reaches the caller's callback.
                        if (result == null){
                            return;
                        }
                        System.out.println("事件数据: code: "+result.getCode()+", mgs: "+result.getMsg());
                        if(result.getResult() != null){
                            for(EventData event: result.getResult()){
                                System.out.println(event.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EventDataRspResult> call, Throwable t) {
                        System.out.println("事件数据出错了：" + t.toString());
                    }
                });
                return "这是事件数据。。。。。。";
            }
        });
        try {
            // future.get returns once call() has enqueued the request, not when the response
            // arrives. A timeout or an exception thrown inside call() is only printed, and the
            // callback is then never invoked.
            callback.success(future.get(3, TimeUnit.SECONDS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases the executor's thread. The request already enqueued continues under Retrofit's
        // own asynchronous execution.
        pool.shutdownNow();// 立即中断线程任务池
    }

    /**
     * Enqueues the report lookup from a throwaway executor without waiting for it, passing ids
     * through as a single string. Only a non-null body from a response whose code is not -1
     * reaches success, carrying result.getResult(). Transport errors are ignored, so the caller
     * may never get a reply.
     */
    @Override
    public void getEventReport(Map eventReportParams, LoadEventReportCallback callback){
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String ids = (String) eventReportParams.get("ids");
                Call<EventReportRspResult> eventReport = mService.getEventReport(mTenantId,
                        mProductId,  ids);
                eventReport.enqueue(new Callback<EventReportRspResult>() {
                    @Override
                    public void onResponse(Call<EventReportRspResult> call, Response<EventReportRspResult> response) {
                        if(response.code() == -1){
                            return;
                        }
                        EventReportRspResult result = response.body();
                        if (result == null){
                            return;
                        }
                        callback.success(result.getResult());
                    }

                    @Override
                    public void onFailure(Call<EventReportRspResult> call, Throwable t) {
                    }
                });
                return "这是事件上报。。。。。。";
            }
        });
        // The Future from submit is not kept, so the string returned by call() is discarded.
        // shutdownNow is issued without waiting for the task.
        pool.shutdownNow();// 立即中断线程任务池
    }

    /**
     * Expects an EventReport object under the key eventReport. HTTP 200 hands the first element of
     * the result list to success. Any other status gives failure with the code appended, so 404
     * yields "updateEventReport:404". Transport errors are printed and forwarded with the
     * exception message.
     */
    @Override
    public void updateEventReport(Map eventReportParams, LoadEventReportCallback callback){
        EventReport eventReport = (EventReport) eventReportParams.get("eventReport");
        Call<EventReportRspResult> updateEventReportCall = mService.updateEventReport(eventReport);
        updateEventReportCall.enqueue(new Callback<EventReportRspResult>() {
            @Override
            public void onResponse(Call<EventReportRspResult> call, Response<EventReportRspResult> response) {
                if(response.code() == 200){
                    EventReportRspResult eventReportRspResult = response.body();
                    callback.success(eventReportRspResult.getResult().get(0));
                }else {
                    callback.failure("updateEventReport:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<EventReportRspResult> call, Throwable t) {
                System.out.println("更新事件失败："+t.getMessage());
                callback.failure("updateEventReport:" + t.getMessage());
            }
        });
    }
    /*
    *获取RCD 事件上报
    * */
    @Override
    public void getEventReport_rcd(Map parms, LoadEventReportCallback callback){
        // The parameter map goes to the service unchanged, so its keys must match what
        // EventService expects. Only HTTP 200 calls success. Other statuses and transport failures
        // reach no callback.
        Call<EventReport_rcdRspResult> eventReport_rcdCall = mService.getEventReport_rcd(parms);
        eventReport_rcdCall.enqueue(new Callback<EventReport_rcdRspResult>() {
            @Override
            public void onResponse(Call<EventReport_rcdRspResult> call, Response<EventReport_rcdRspResult> response) {
                System.out.println("返回事件记录："+response.body());
                if(response.code() == 200){
                    EventReport_rcdRspResult rspResult = response.body();
                    callback.success(rspResult.getResult());
                }
            }

            @Override
            public void onFailure(Call<EventReport_rcdRspResult> call, Throwable t) {
                System.out.println("获取RCD上报事件失败："+t.getMessage());
            }
        });
    }

    /**
     * Unlike getEventReport_rcd, this reports every outcome. A 200 gives success with the result,
     * another status gives failure such as "getEventReportById_rcd:500", and a transport error
     * gives failure with its message.
     */
    @Override
    public void getEventReportById_rcd(Integer eventId, LoadEventReportCallback callback){
        Call<EventReport_rcdRspResult> eventReport_rcdCall = mService.getEventReportById_rcd(eventId);
        eventReport_rcdCall.enqueue(new Callback<EventReport_rcdRspResult>() {
            @Override
            public void onResponse(Call<EventReport_rcdRspResult> call, Response<EventReport_rcdRspResult> response) {
                if(response.code() == 200){
                    EventReport_rcdRspResult rspResult = response.body();
                    callback.success(rspResult.getResult());
                }else {
                    callback.failure("getEventReportById_rcd:"+response.code());
                }
            }

            @Override
            public void onFailure(Call<EventReport_rcdRspResult> call, Throwable t) {
                callback.failure("getEventReportById_rcd:"+t.getMessage());
            }
        });
    }
}
