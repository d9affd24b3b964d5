/*
 * Fetches the current real-time data of one device through RealDataService. Tenant and product ids
 * come from the base model, and the device id comes from the caller's map. getRealData hands the
 * enqueue step to a one-off executor and waits only for that step. The HTTP reply later reaches
 * realDataCallback, the interface that RealDataRCDModel also reports through.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.dalvovel.nb.bean.RealDataRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealDataModel extends RetrofitModel {

    public RealDataModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    RealDataService mServer;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void createService() {
        mServer = mRetrofit.create(RealDataService.class);
    }

    /**
     * 功能描述：获取实时数据
     * @param params
     *              deviceId
     * @param callback
     */
    @Override
    public void getRealData(final Map params, final realDataCallback callback){
        // A new executor is made on every call and shut down once the request is queued.
        ExecutorService executorService= Executors.newSingleThreadExecutor();
        Future future=executorService.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // params must map "deviceId" to a String. If the key is missing, Retrofit rejects
                // the null path value; that surfaces as an ExecutionException from future.get, is
                // printed, and the callback is never called.
                final String deviceId = (String) params.get("deviceId");
                mServer.getRealData(
                        mTenantId,
                        mProductId,
                        deviceId
                ).enqueue(new Callback<RealDataRspResult>() {

                    @Override
                    public void onResponse(Call<RealDataRspResult> call, Response<RealDataRspResult> response) {
                        // Only 200 counts as success. Any other code, 204 included, goes to
                        // failure as "getRealData:" plus the code, for example "getRealData:204".
                        if(response.code() == 200) {
                            RealDataRspResult result = response.body();
                            callback.success(result);
                        }else{
                            callback.failure("getRealData:"+response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<RealDataRspResult> call, Throwable t) {
                        callback.failure("getRealData:"+t.getMessage());
                    }
                });

                // Only marks that the request was queued.
                return "查询实时数据："+deviceId;
            }
        });
        try {
            // The 3 s limit covers only enqueueing, not the HTTP reply. The description string
            // is not passed to the callback; the RealDataRspResult arrives later through the
            // success method.
            Object object=future.get(3, TimeUnit.SECONDS);
            if(object instanceof RealDataRspResult)
                callback.success(object);
        }catch (Exception e){
            // A timeout or failure of the queued task is printed only; callback.failure is not
            // called for it.
            e.printStackTrace();
        }
        // shutdown lets the submitted task finish, then frees the executor's thread.
        executorService.shutdown();
    }


    /**
     * 功能：接口回调监听
     */

    public interface realDataCallback<T> {
        /**
         * 成功回调
         *
         * @param result
         */
        void success(T result);

        /**
         * 失败回调
         *
         * @param error 错误信息
         */
        void failure(String error);
    }
}
