/*
 * Implements the model's network calls over Retrofit. Each public method turns its arguments into
 * a call on the HttpService proxy held in mServer and reports back through one of the nested
 * success/failure callback interfaces. mServer is only set by createService, so that must have run
 * before any query. Requests are enqueued, so results arrive later through Retrofit's callback
 * rather than being returned. Three queries wrap the enqueue in a short-lived single-thread
 * executor and wait up to 3 seconds; in two of them a missing productId comes back as a
 * BaseResponse handed to success with no request sent.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.aep.product.ProductRspResult;
import net.dalvovel.nb.bean.param.DeviceParamResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlateRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpModel extends RetrofitModel {

    /**
     * Retrofit proxy for HttpService, null until createService runs; the query methods dereference
     * it without a check.
     */
    HttpService mServer;

    public HttpModel(Context context,String productId,Integer userId){
        super(context,productId,userId);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void createService() {
        // Builds the proxy from mRetrofit, held by the parent class; calling this again replaces
        // mServer with a fresh proxy.
        mServer = mRetrofit.create(HttpService.class);
    }

    @Override
    public void queryProductList(productListCallback callback){
        super.queryProductList(callback);

        mServer.queryProductList().enqueue(new Callback<ProductRspResult>() {
            @Override
            public void onResponse(Call<ProductRspResult> call, Response<ProductRspResult> response) {
                // Only HTTP 200 counts as success here, and the body is passed on without checking
                // its own code field, unlike the other list queries; a 404, for example, becomes
                // failure("queryProductList:404").
                if(response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure("queryProductList:"+response.code());
                }
            }

            @Override
            public void onFailure(Call<ProductRspResult> call, Throwable t) {
                callback.failure("queryProductList:"+t.getMessage());
            }
        });
    }

    /**
     * Work runs on a new single-thread executor, and the caller blocks for up to 3 seconds waiting
     * for the Callable. With a productId, only the parsed result reaches success; the summary
     * string is not passed on.
     */
    @Override
    public void queryPropertyList(Map params, propertyListCallback callback) {
        // A new executor per call, shut down at the end of the method so its thread ends once the
        // task finishes, even after a timeout.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Object> future = executorService.submit(new Callable<Object>() {
            public Object call() throws Exception {
                String productId = (String)params.get("productId");
                // A missing productId stops here with no request sent; the BaseResponse with code
                // -1 goes back through the Future to callback.success, not failure, so callers
                // must check the type they receive.
                if(null == productId){
                    return new BaseResponse(-1, "产品ID不能为空");
                }
                String searchValue = (String)params.get("searchValue");
                // enqueue returns at once, so the Callable finishes quickly and the 3-second wait
                // bounds only this setup, not the network round trip; the outcome arrives later
                // through this Callback.
                mServer.queryPropertyList(productId,searchValue).enqueue(new Callback<QueryPropertyListRspResult>() {
                    @Override
                    public void onResponse(Call<QueryPropertyListRspResult> call, Response<QueryPropertyListRspResult> response) {
                        if(response.code() == 200){
                            QueryPropertyListRspResult result = response.body();
                            // An HTTP 200 can still carry an error: only code 0 in the body counts
                            // as success, otherwise the body's msg is reported.
                            if(result.getCode() == 0){
                                callback.success(result);
                            }else{
                                callback.failure("queryPropertyList:"+result.getMsg());
                            }
                        }else {
                            callback.failure("queryPropertyList:"+response.code());
                        }
                    }
                    @Override
                    public void onFailure(Call<QueryPropertyListRspResult> call, Throwable t) {
                        // Transport errors pass the raw exception message, without the method-name
                        // prefix used in the other branches.
                        callback.failure(t.getMessage());
                    }
                });
                return "查询属性列表："+productId+" "+searchValue;
            };
        });
        try {
            // A timeout, an interrupt, or an exception inside the Callable (such as a productId
            // that is not a String and fails the cast) lands in the catch below, where it is only
            // printed and the callback is not invoked.
            Object obj = future.get(3L, TimeUnit.SECONDS);
            if(obj instanceof BaseResponse){
                callback.success(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        executorService.shutdown();
    }

    @Override
    public void queryServiceList(Map params,serverListCallback callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Object> future = executorService.submit(new Callable<Object>() {
            public Object call() throws Exception {
                String productId = (String)params.get("productId");
                if(null == productId){
                    return new BaseResponse(-1, "产品ID不能为空");
                }
                String searchValue = (String)params.get("searchValue");
                // serviceType arrives as a name and is mapped to its numeric code by
                // EnumServiceType; when absent it stays null, and Retrofit leaves a null query
                // parameter out of the URL.
                String serviceName = (String)params.get("serviceType");
                Integer serviceType = null;
                if(null != serviceName){
                    serviceType = EnumServiceType.getTypeByName(serviceName);
                }
                // type must already be an Integer; any other type throws ClassCastException inside
                // the Callable, which reaches the catch below wrapped in an ExecutionException.
                Integer type = params.get("type") == null ? null : (Integer)params.get("type");
                mServer.queryServiceList(productId,searchValue,serviceType,type).enqueue(new Callback<QueryServiceListRspResult>() {
                    @Override
                    public void onResponse(Call<QueryServiceListRspResult> call, Response<QueryServiceListRspResult> response) {
                        if(response.code() == 200){
                            QueryServiceListRspResult result = response.body();
                            if(result.getCode() == 0){
                                callback.success(result);
                            }else{
                                callback.failure("queryServiceList:"+result.getMsg());
                            }
                        }else {
                            callback.failure("queryServiceList:"+response.code());
                        }
                    }
                    @Override
                    public void onFailure(Call<QueryServiceListRspResult> call, Throwable t) {
                        callback.failure(t.getMessage());
                        System.out.println(t.toString());
                    }
                });
                // This summary is returned to the Future but, not being a BaseResponse, is never
                // passed to the callback.
                return "查询服务列表："+productId+" "+searchValue+" "+(null == serviceType ? "null" : EnumServiceType.getNameByType(Long.valueOf(serviceType)));
            };
        });
        try {
            Object obj = future.get(3L, TimeUnit.SECONDS);
            if(obj instanceof BaseResponse){
                callback.success(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike queryPropertyList, a timeout or Callable exception here is also reported
            // through failure with the exception's message.
            callback.failure(e.getMessage());
        }
        executorService.shutdown();
    }

    @Override
    public void queryServiceListDeprecated(Long productId, serverListCallback callback) {
        // The parent's version runs first, then this request is sent as well.
        super.queryServiceListDeprecated(productId,callback);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Object> future = executorService.submit(new Callable<Object>() {
            public Object call() throws Exception {
                mServer.queryServiceListDeprecated(productId).enqueue(new Callback<QueryServiceListRspResult>() {
                    @Override
                    public void onResponse(Call<QueryServiceListRspResult> call, Response<QueryServiceListRspResult> response) {
                        if(response.code() == 200){
                            QueryServiceListRspResult result = response.body();
                            if(result.getCode() == 0){
                                callback.success(result);
                            }else{
                                callback.failure("queryServiceListDeprecated:"+result.getMsg());
                            }
                        }else {
                            callback.failure("queryServiceListDeprecated:"+response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryServiceListRspResult> call, Throwable t) {
                        callback.failure("queryServiceListDeprecated:"+t.getMessage());
                    }
                });
                // Always null, so the non-null check below never fires and success can only come
                // from the network callback.
                return null;
            }
        });
        try {
            Object obj = future.get(3L, TimeUnit.SECONDS);
            if(null != obj){
                callback.success(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.failure(e.getMessage());
        }
        executorService.shutdown();


    }

    @Override
    public void queryDeviceParams(String productId, List paramNames, deviceParamCallback callback) {

        // No executor here: the request is enqueued directly, with paramNames sent as the POST
        // request body.
        mServer.queryDeviceParams(productId,paramNames).enqueue(new Callback<DeviceParamResult>() {
            @Override
            public void onResponse(Call<DeviceParamResult> call, Response<DeviceParamResult> response) {
                if(response.code() == 200){
                    DeviceParamResult result = response.body();
                    // Same rule as the list queries: body code 0 is success, anything else reports
                    // the body's msg.
                    if(result.getCode() == 0){
                        callback.success(result);
                    }else{
                        callback.failure("queryDeviceParams:"+result.getMsg());
                    }
                }else {
                    callback.failure("queryDeviceParams:"+response.code());
                }
            }

            @Override
            public void onFailure(Call<DeviceParamResult> call, Throwable t) {
                callback.failure(t.getMessage());

            }
        });

    }

    @Override
    public void addQRInfo(QRInfo_circuitBreaker qRInfo_circuitBreaker, Integer family_id, Integer room_id, qrInfoCallback callback) {
        // family_id and room_id travel as query parameters beside the QR body; a null one is left
        // out of the URL.
        mServer.addQRInfo(qRInfo_circuitBreaker,family_id,room_id).enqueue(new Callback<QRInfo_circuitBreakerRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_circuitBreakerRspResult> call, Response<QRInfo_circuitBreakerRspResult> response) {
                if(response.code() == 200) {
                    QRInfo_circuitBreakerRspResult result = response.body();
                    if (result.getCode() == 0) {
                        callback.success(result);
                    } else {
                        // The "" + turns msg and the status code into Strings with no prefix; a
                        // null msg becomes the text "null".
                        callback.failure(""+result.getMsg());
                    }
                }else {
                    callback.failure(""+response.code());
                }
            }

            @Override
            public void onFailure(Call<QRInfo_circuitBreakerRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });

    }

    @Override
    public void queryCircuitBreakerByID(String id, qrInfoCallback callback) {
        mServer.findCircuitBreakerByID(id).enqueue(new Callback<QRInfo_circuitBreakerRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_circuitBreakerRspResult> call, Response<QRInfo_circuitBreakerRspResult> response) {
                // Every HTTP response counts as success; for a non-2xx status Retrofit's body() is
                // null, so success may receive null and callers must handle that.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QRInfo_circuitBreakerRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void queryCircuitBreakerByKey(Integer id, String circuitBreakId, String imei, qrInfoCallback callback) {
        mServer.findCircuitBreakerByKey(id,circuitBreakId,imei).enqueue(new Callback<QRInfo_circuitBreakerRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_circuitBreakerRspResult> call, Response<QRInfo_circuitBreakerRspResult> response) {
                // As with the lookup by ID, any HTTP status reaches success, possibly with a null
                // body.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QRInfo_circuitBreakerRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void deleteQRInfo(Map params, qrInfoCallback callback) {
        // Each value is read through toString, so 42 or "42" both become Long 42; a missing key
        // gives null and that parameter is omitted; a non-numeric string throws
        // NumberFormatException here, before any request and without calling the callback.
        Long productId = params.get("productId") == null ? null : Long.valueOf(params.get("productId").toString());
        String imei = params.get("imei") == null ? null : params.get("imei").toString();
        Integer circuitBreakerID = params.get("circuitBreakerID") == null ? null : Integer.valueOf(params.get("circuitBreakerID").toString());
        mServer.deleteQRInfo(productId,imei,circuitBreakerID).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any HTTP status is passed to success; for a non-2xx reply the body is null.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void unbindClosingPlateByQRScan(QRInfo_circuitBreaker qRInfo_circuitBreaker, qrInfoCallback callback) {
        mServer.unbindClosingPlateByQRScan(qRInfo_circuitBreaker).enqueue(new Callback<QRInfo_closingPlateRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_closingPlateRspResult> call, Response<QRInfo_closingPlateRspResult> response) {
                // Any HTTP status reaches success, possibly with a null body.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QRInfo_closingPlateRspResult> call, Throwable t) {
                // Logs to stdout with a prefix that tells scan unbinding (1) from manual unbinding
                // (2) before reporting the failure.
                System.out.println("1.解绑失败："+t.getMessage());
                callback.failure("unbindClosingPlateByQRScan:"+t.getMessage());
            }
        });
    }

    @Override
    public void unbindClosingPlateByManual(List closingPlates, qrInfoCallback callback) {
        mServer.unbindClosingPlateByManual(closingPlates).enqueue(new Callback<QRInfo_closingPlateRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_closingPlateRspResult> call, Response<QRInfo_closingPlateRspResult> response) {
                // Any HTTP status reaches success, possibly with a null body.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QRInfo_closingPlateRspResult> call, Throwable t) {
                System.out.println("2.解绑失败："+t.getMessage());
                callback.failure("unbindClosingPlateByManual:"+t.getMessage());
            }
        });
    }

    @Override
    public void bindHousehold(Integer circuitBreakId, Integer householdId, qrInfoCallback callback) {
        // Both IDs are path segments and Retrofit rejects a null path value, so both are required.
        mServer.bindHousehold(circuitBreakId,householdId).enqueue(new Callback<QRInfo_circuitBreakerRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_circuitBreakerRspResult> call, Response<QRInfo_circuitBreakerRspResult> response) {
                // Any HTTP status reaches success, possibly with a null body.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QRInfo_circuitBreakerRspResult> call, Throwable t) {
                callback.failure("bindHousehold:"+t.getMessage());
            }
        });
    }

    @Override
    public void unbindHousehold(Integer circuitBreakId, qrInfoCallback callback) {

        mServer.unbindHousehold(circuitBreakId).enqueue(new Callback<QRInfo_circuitBreakerRspResult>() {
            @Override
            public void onResponse(Call<QRInfo_circuitBreakerRspResult> call, Response<QRInfo_circuitBreakerRspResult> response) {
                // Any HTTP status reaches success, possibly with a null body.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QRInfo_circuitBreakerRspResult> call, Throwable t) {
                callback.failure("unbindHousehold:"+t.getMessage());
            }
        });
    }
    /**
     * The five callback interfaces share one shape. success receives the parsed body or, from some
     * methods, a BaseResponse or null. failure receives a text message, often prefixed with the
     * calling method's name.
     */
    public interface propertyListCallback<T>{
        void success(T obj);
        void failure(String msg);
    }
    public interface serverListCallback<T>{
        void success(T obj);
        void failure(String msg);
    }
    public interface productListCallback<T>{
        void success(T obj);
        void failure(String msg);
    }
    public interface deviceParamCallback<T>{
        void success(T obj);
        void failure(String msg);
    }
    public interface qrInfoCallback<T>{
        void success(T obj);
        void failure(String msg);
    }
}
