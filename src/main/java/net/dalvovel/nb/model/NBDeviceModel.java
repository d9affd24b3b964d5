/*
 * Wraps the device REST calls of NBDeviceService so that callers pass a Map of values, or plain
 * arguments, and get the outcome through an NBDeviceCallback instead of a Retrofit Callback. Each
 * public method reads its inputs, builds the path, query or body values, and enqueues the matching
 * NBDeviceService call on mService. It then maps the reply: an accepted status hands
 * response.body() to success, and anything else hands a text message to failure. mService is
 * created from the inherited mRetrofit in createService, so that must have run before any request
 * method is called.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.device.CreateDeviceOther;
import net.dalvovel.nb.bean.aep.device.CreateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.CreateDeviceRspBody;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryQRInfoListRspResult;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceOther;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceRspResult;
import net.dalvovel.nb.bean.channel.NBDeviceRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NBDeviceModel extends RetrofitModel {
    /**
     * Retrofit proxy for NBDeviceService; it stays null until createService runs, and every
     * request method uses it without a check.
     */
    NBDeviceService mService;

    /**
     * Result sink for all request methods. T is left raw at every call site, so success receives
     * whatever body type that request returns, possibly null. For HTTP errors, failure receives
     * the method name, a colon and the status code.
     */
    public interface NBDeviceCallback<T> {
        void success(T data);
        void failure(String errMsg);
    }

    public NBDeviceModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        // Builds the proxy from the base-class Retrofit instance; the relative paths in
        // NBDeviceService resolve against that instance's base URL.
        mService = mRetrofit.create(NBDeviceService.class);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void QueryDeviceList(Map params, NBDeviceCallback callback) {
        // params must hold a productId whose text is a decimal number, for example 42 or "42",
        // both giving 42L. A missing key throws NullPointerException and text like "abc" throws
        // NumberFormatException, both before any request is sent.
        Long productId = Long.valueOf(params.get("productId").toString());
        // The three nulls leave out searchValue, pageNow and pageSize, because Retrofit drops null
        // query parameters, so the request is just devices/{productId}.
        mService.QueryDeviceList(productId, null, null, null).enqueue(new Callback<QueryDeviceListRspResult>() {
            @Override
            public void onResponse(Call<QueryDeviceListRspResult> call, Response<QueryDeviceListRspResult> response) {
                // Any HTTP status lands here, so error codes are passed to failure.
                if (response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure("QueryDeviceList:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<QueryDeviceListRspResult> call, Throwable t) {
                    // Network and conversion errors arrive here. The text passed on has no method
                    // prefix, and Throwable.getMessage may itself be null.
                    callback.failure(t.getMessage());
            }
        });

    }

    @Override
    public void QueryQRInfoList(Map params, NBDeviceCallback callback) {
        Long productId = Long.valueOf(params.get("productId").toString()) ;
        // pageNow is cast, not parsed, so the map value must be a Long or absent. An Integer such
        // as 2 throws ClassCastException, while a missing key yields null and the query parameter
        // is omitted.
        Long pageNow = (Long) params.get("pageNow");

        // Only pageNow is forwarded; searchValue and pageSize stay null and are dropped from the
        // query.
        mService.QueryQRInfoList(productId, null, pageNow, null ).enqueue(new Callback<QueryQRInfoListRspResult>() {
            @Override
            public void onResponse(Call<QueryQRInfoListRspResult> call, Response<QueryQRInfoListRspResult> response) {
                if (response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure("QueryQRInfoList:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<QueryQRInfoListRspResult> call, Throwable t) {
                callback.failure("QueryQRInfoList:"+t.getMessage());
            }
        });
    }

    @Override
    public void QueryDevice(Map params, NBDeviceCallback callback) {
        Long productId = Long.valueOf(params.get("productId").toString());
        // deviceId is used as text in the path, so any value type works as long as the key is
        // present.
        String deviceId = params.get("deviceId").toString();

        mService.QueryDevice(productId, deviceId).enqueue(new Callback<QueryDeviceRspResult>() {
            @Override
            public void onResponse(Call<QueryDeviceRspResult> call, Response<QueryDeviceRspResult> response) {
                if (response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure("QueryDevice:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<QueryDeviceRspResult> call, Throwable t) {
                    callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void DeleteDevice(Map params, NBDeviceCallback callback, String ... deviceId) {
        Long productId = Long.valueOf(params.get("productId").toString());

        // Retrofit expands the varargs into one deviceIds query parameter per id, so the ids "a"
        // and "b" give ?deviceIds=a&deviceIds=b; with no ids, none is sent.
        mService.DeleteDevice(productId, deviceId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure("DeleteDevice:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                    callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void UpdateDevice(Map params, NBDeviceCallback callback) {
        // The device is addressed by deviceId in the path, while productId travels inside the
        // request body.
        String deviceId = params.get("deviceId").toString();          //设备ID
        //创建对象
        UpdateDeviceReqBody updateDeviceReqBody = new UpdateDeviceReqBody();
        //构建body
        updateDeviceReqBody.setProductId(Long.valueOf(params.get("productId").toString()));
        updateDeviceReqBody.setOperator(params.get("operator").toString());
        updateDeviceReqBody.setDeviceName(params.get("deviceName").toString());
        // autoObserver goes through Integer.valueOf on its text, so "1" and 1 both give 1. A
        // missing autoObserver or imsi key throws before the request is sent.
        UpdateDeviceOther updateDeviceOther = new UpdateDeviceOther(Integer.valueOf(params.get("autoObserver").toString()),params.get("imsi").toString());
        updateDeviceReqBody.setOther(updateDeviceOther);
        //回调
        mService.UpdateDevice(deviceId, updateDeviceReqBody).enqueue(new Callback<UpdateDeviceRspResult>() {
            @Override
            public void onResponse(Call<UpdateDeviceRspResult> call, Response<UpdateDeviceRspResult> response) {
                if (response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure("UpdateDevice:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<UpdateDeviceRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void CreateDevice(Map params, NBDeviceCallback callback) {
        // Requires the keys productId, deviceName, imei, operator, autoObserver, imsi and
        // pskValue. If any one is missing, a NullPointerException is thrown before the request is
        // enqueued, so nothing is sent.
        CreateDeviceReqBody deviceReqBody = new CreateDeviceReqBody();
        deviceReqBody.setProductId(Long.valueOf(params.get("productId").toString()));
        deviceReqBody.setDeviceName(params.get("deviceName").toString());
        deviceReqBody.setImei(params.get("imei").toString());
        deviceReqBody.setOperator(params.get("operator").toString());
        CreateDeviceOther createDeviceOther = new CreateDeviceOther();
        createDeviceOther.setAutoObserver(Integer.valueOf(params.get("autoObserver").toString()));
        createDeviceOther.setImsi(params.get("imsi").toString());
        createDeviceOther.setPskValue(params.get("pskValue").toString());
        deviceReqBody.setOther(createDeviceOther);
        // The whole CreateDeviceReqBody, including the nested other block, becomes the body of
        // POST device.
        mService.CreateDevice(deviceReqBody).enqueue(new Callback<CreateDeviceRspBody>() {
            @Override
            public void onResponse(Call<CreateDeviceRspBody> call, Response<CreateDeviceRspBody> response) {
                if (response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure("CreateDevice:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<CreateDeviceRspBody> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void bindHousehold(String productId, String deviceId, Integer householdId, NBDeviceCallback callback) {
        // The base-class method runs first with the same arguments; unless it throws, the request
        // is then issued regardless of what it did.
        super.bindHousehold(productId, deviceId, householdId, callback);
        mService.bindHousehold(productId, deviceId, householdId).enqueue(new Callback<NBDeviceRspResult>() {
            @Override
            public void onResponse(Call<NBDeviceRspResult> call, Response<NBDeviceRspResult> response) {
                // Only exactly 200 counts as success here, unlike the 2xx check of the query
                // methods, so a 204 reply, for example, is reported as bindHousehold:204.
                if (response.code() == 200) {
                    callback.success(response.body());
                }else {
                    callback.failure("bindHousehold:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<NBDeviceRspResult> call, Throwable t) {
                callback.failure("bindHousehold:" + t.getMessage());
            }
        });
    }

    @Override
    public void unbindHousehold(String productId, String deviceId, NBDeviceCallback callback) {
        super.unbindHousehold(productId, deviceId, callback);

        mService.unbindHousehold(productId, deviceId).enqueue(new Callback<NBDeviceRspResult>() {
            @Override
            public void onResponse(Call<NBDeviceRspResult> call, Response<NBDeviceRspResult> response) {
                // Only HTTP 200 reaches success; on error codes Retrofit leaves the body null.
                if (response.code() == 200) {
                    callback.success(response.body());
                }else {
                    callback.failure("unbindHousehold:" + response.code());
                }

            }

            @Override
            public void onFailure(Call<NBDeviceRspResult> call, Throwable t) {
                callback.failure("unbindHousehold:" + t.getMessage());
            }
        });
    }

    @Override
    public void shareDeviceToUser(String productId, String deviceId, List userIds, NBDeviceCallback callback) {
        // As with the household calls, the base method is invoked before the request is enqueued.
        super.shareDeviceToUser(productId, deviceId, userIds, callback);

        // userIds becomes the request body, for example [3, 7], for POST
        // /v2/nb/share/{productId}/{deviceId}.
        mService.shareDeviceToUser(productId, deviceId, userIds).enqueue(new Callback<NBDeviceRspResult>() {
            @Override
            public void onResponse(Call<NBDeviceRspResult> call, Response<NBDeviceRspResult> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                }else {
                    callback.failure("shareDeviceToUser:" + response.code());
                }
            }
            @Override
            public void onFailure(Call<NBDeviceRspResult> call, Throwable t) {
                callback.failure("shareDeviceToUser:" + t.getMessage());
            }
        });
    }

    @Override
    public void unShareDeviceToUser(String productId, String deviceId, List userIds, NBDeviceCallback callback) {
        super.unShareDeviceToUser(productId, deviceId, userIds, callback);

        // The raw Callback leaves Call and Response untyped here, so success receives the body as
        // a plain Object, converted to the service method's declared result type.
        mService.unShareDeviceToUser(productId, deviceId, userIds).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                }else {
                    callback.failure("unShareDeviceToUser:" + response.code());
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.failure("unShareDeviceToUser:" + t.getMessage());
            }
        });
    }
}
