/*
 * Fetches a device's history records over HTTP and hands a filtered list to the caller's callback.
 * getHistoryData reads the device, service flag and time range from a raw map. It queues the
 * Retrofit request on a short-lived worker thread. The Retrofit callback then drops repeated or
 * unparsable service contents before calling success, or calls failure with a code and message.
 * The tenant, product, Gson and Retrofit objects come from the RetrofitModel base class.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.dalvovel.nb.bean.history.HistoryData;
import net.dalvovel.nb.bean.history.HistoryDataRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryDataModel extends RetrofitModel {

    /**
     * Results arrive through this callback: success gets the filtered List of HistoryData, and
     * failure gets a text message.
     */
    public static interface LoadHistoryDataCallback<T> {
        void success(T data);

        void failure(String error);
    }

    /**
     * Retrofit proxy set in createService and null until createService runs, so getHistoryData
     * needs it to have run first.
     */
    HistoryDataService mService;
    public HistoryDataModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        mService = mRetrofit.create(HistoryDataService.class);
    }

    @Override
    public void getHistoryData(Map params, LoadHistoryDataCallback callback) {
        // The executor is a new single-thread executor on each call, shut down once the request
        // is queued.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future future = executorService.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The map must hold String deviceId and serviceFlag and Long beginTime and
                // endTime. A value of another type throws inside the task; future.get wraps that
                // exception, the catch below only prints it, and the callback is never called.
                String deviceId = (String) params.get("deviceId");
                String serviceFlag = (String) params.get("serviceFlag");
                Long beginTime = (Long)params.get("beginTime");
                Long endTime = (Long)params.get("endTime");
                mService.getHistoryData(mTenantId, mProductId, deviceId, serviceFlag, beginTime, endTime).enqueue(new Callback<HistoryDataRspResult>() {
                    @Override
                    public void onResponse(Call<HistoryDataRspResult> call, Response<HistoryDataRspResult> response) {
                        HistoryDataRspResult result = response.body();
                        // Retrofit leaves the body null on a non-2xx status, so that case is
                        // reported with the HTTP code and message.
                        if (result == null) {
                            callback.failure(response.code() + " " + response.message());
                            return;
                        }
                        if (result.getCode() == 0) {
                            // skip repeated contents and consecutive entries with equal parsed contents
                            Map map = new HashMap();
                            // preMap holds the parsed content of the last kept entry, and an entry
                            // is kept only if it parses to a different map. Example: for contents
                            // '{"t":1}', '{"t":1}', '{ "t": 1 }' and '{"t":2}', only the first and
                            // last are kept. The second is a repeated string, and the third parses
                            // equal to preMap.
                            Map preMap = null;
                            List<HistoryData> list = new ArrayList();
                            for (HistoryData data : result.getResult()) {
                                if(data.getServiceContent() != null) {
                                    if (map.get(data.getServiceContent()) != null)
                                        continue;
                                    else
                                        map.put(data.getServiceContent(), data);
                                }
                                // Null or empty contents never reach the list. An empty string is
                                // still recorded in map above, so repeats of it are skipped
                                // earlier.
                                if(data.getServiceContent() != null && !data.getServiceContent().isEmpty()){
                                    try {
                                        Map curMap = mGson.fromJson(data.getServiceContent(), Map.class);
                                        if (preMap == null || !curMap.equals(preMap)) {
                                            list.add(data);
                                            preMap = mGson.fromJson(data.getServiceContent(), Map.class);
                                        }
                                    } catch (Exception e) {
                                        // Content that Gson cannot parse into a Map is only
                                        // printed. The entry is dropped, and preMap keeps the last
                                        // kept value.
                                        System.out.println("historyData parse err: "+ data.toString());
                                    }
                                }
                            }
                            callback.success(list);
                        } else {
                            callback.failure(result.getCode()+ " " + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<HistoryDataRspResult> call, Throwable t) {
                        // Covers network and conversion errors; the message carries device id,
                        // service flag and the throwable's message, but no HTTP code.
                        callback.failure(deviceId + " "+serviceFlag+" 获取历史数据出错了："+t.getMessage());
                    }
                });
                // The return value is unused; future.get only waits for this task to finish
                // queuing the request.
                return "";
            }
        });
        try {
            // This waits for the enqueue task, not for the HTTP response; the history list or the
            // failure is delivered by the Retrofit callback above. A timeout or task error is only
            // printed.
            future.get(3, TimeUnit.SECONDS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // shutdown lets a task still running after the timeout finish, then lets the worker thread
        // end.
        executorService.shutdown();
    }
}
