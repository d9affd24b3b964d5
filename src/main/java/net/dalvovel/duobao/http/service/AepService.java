/*
 * Declares the HTTP endpoints of the device platform as a Retrofit interface. Each method's
 * annotations give the verb, the path, and where each argument goes: a path segment, a query
 * parameter, or the JSON body. Methods returning Call send nothing until the caller runs execute()
 * or enqueue(). Methods returning Flowable need an RxJava 3 call adapter on the Retrofit instance
 * and send the request when subscribed. Several operations come in both forms, sometimes on
 * different paths, and the response types are the same ones AepListener's callbacks receive.
 */
package net.dalvovel.duobao.http.service;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.command.CancelCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CancelCommandRspResult;
import net.dalvovel.nb.bean.aep.command.CreateCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;
import net.dalvovel.nb.bean.aep.device.BindDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.BindDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.CreateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.CreateDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryProductInfoByImeiRspResult;
import net.dalvovel.nb.bean.aep.device.UnbindDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.UnbindDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalRspResult;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths without a leading slash resolve against the Retrofit base URL, which Retrofit requires to
 * end with '/'. QueryEventReport's path starts with '/', so it resolves from the host root and
 * drops any path in the base URL. DeleteDevice's varargs become one deviceIds query parameter per
 * element; for example, ids a and b give ?deviceIds=a&deviceIds=b.
 */
public interface AepService {

    /**
     * 绑定设备
     */
    @POST("bindDevice")
    @Headers({"Content-Type:application/json"})
    Call<BindDeviceRspResult> BindDevice(@Body BindDeviceReqBody bindDeviceReqBody);

    /**
     * 创建设备，可指定家庭和房间
     */
    @Headers({"Content-Type:application/json"})
    @POST("v2/aep/device")
    Call<CreateDeviceRspResult> CreateDevice(@Body CreateDeviceReqBody body, @Query("family_id") Integer familyId, @Query("room_id") Integer roomId);

    /**
     * 删除设备
     */
    @DELETE("device/{productId}")
    Call<BaseResponse> DeleteDevice(@Path("productId") Long productId,
                                    @Query("deviceIds") String... deviceIdList);

    /**
     * 查询设备详情接口
     */
    @GET("device/{productId}/{deviceId}")
    Call<QueryDeviceRspResult> QueryDevice(@Path("productId") Long productId, @Path("deviceId") String deviceId);

    /**
     * 查询资源列表
     */
    @GET("devices/{productId}")
    Call<QueryDeviceListRspResult> QueryDeviceList(@Path("productId") Long productId,
                                                   @Query("searchValue") String searchValue,
                                                   @Query("pageNow") Long pageNow,
                                                   @Query("pageSize") Long pageSize);

    /**
     * 查询资源列表
     */
    @GET("v2/aep/devices/{productId}")
    Call<Result> QueryDeviceList2(@Path("productId") Long productId, @Query("searchValue") String searchValue,
                                  @Query("pageNow") Long pageNow,
                                  @Query("pageSize") Long pageSize);


    /**
     * 更新设备
     */
    @Headers({"Content-Type:application/json"})
    @PUT("device/{deviceId}")
    Call<UpdateDeviceRspResult> UpdateDevice(@Path("deviceId") String deviceId, @Body UpdateDeviceReqBody updateDeviceReqBody);


    /**
     * 解绑定设备接口
     */
    @POST("unbindDevice")
    @Headers({"Content-Type:application/json"})
    Call<UnbindDeviceRspResult> UnbindDevice(@Body UnbindDeviceReqBody unBindDeviceReqBody);

    /**
     * 查询设备事件上报次数
     */
    @POST("v2/aep/event/total")
    Flowable<QueryDeviceEventTotalRspResult> QueryDeviceEventTotalRx(@Body QueryDeviceEventTotalReqBody reqBody);

    /**
     * Uses the same body and result as QueryDeviceEventTotalRx but posts to device/events/total
     * instead of v2/aep/event/total. It returns a Call, so nothing is sent until execute() or
     * enqueue(). A non-2xx status still yields a Response, with a null body and the payload in
     * errorBody().
     */
    @POST("device/events/total")
    Call<QueryDeviceEventTotalRspResult> QueryDeviceEventTotal(@Body QueryDeviceEventTotalReqBody reqBody);

    /**
     * 查询设备事件上报详情
     */
    @POST("v2/aep/event/list")
    Flowable<QueryDeviceEventListRspResult> QueryDeviceEventListRx(@Body QueryDeviceEventListReqBody reqBody);

    /**
     * Call counterpart of QueryDeviceEventListRx on the device/events path. The Flowable reports a
     * non-2xx status as an HttpException on its error path, but this Call delivers that status as
     * a normal Response and reports only I/O failures through onFailure.
     */
    @POST("device/events")
    Call<QueryDeviceEventListRspResult> QueryDeviceEventList(@Body QueryDeviceEventListReqBody reqBody);

    /**
     * 下发指令接口
     */
    @POST("command")
    @Headers({"Content-Type:application/json"})
    Call<CreateCommandRspResult> createCommand(@Body CreateCommandReqBody createCommandReqBody);

    /**
     * 查询某条指令详情接口
     */
    @GET("command/{productId}/{deviceId}/{commandId}")
    Call<QueryCommandRspResult> queryCommand(@Path("productId") Long productId,
                                             @Path("deviceId") String deviceId,
                                             @Path("commandId") String commandId);

    /**
     * 获取设备指令列表接口
     */
    @GET("commands/{productId}/{deviceId}")
    Call<QueryCommandListRspResult> queryCommandList(@Path("productId") Long productId,
                                                     @Path("deviceId") String deviceId);

    /**
     * 获取设备指令列表接口
     */
    @GET("commands/{productId}/{deviceId}")
    Flowable<QueryCommandListRspResult> queryCommandListRx(@Path("productId") Long productId,
                                                           @Path("deviceId") String deviceId);

    /**
     * 取消下发指令接口
     */
    @PUT("cancelCommand")
    @Headers({"Content-Type:application/json"})
    Call<CancelCommandRspResult> cancelCommand(@Body CancelCommandReqBody cancelCommandReqBody);


    /**
     * 查询产品模型接口
     */
    @GET("dm/app/model/services/{productId}")
    Call<QueryServiceListRspResult> queryServiceList(@Path("productId") Long productId,
                                                     @Query("appType") String appType);

    /**
     * Same path as queryServiceList but without the appType parameter, so the request carries no
     * appType query at all. Calling queryServiceList with a null appType builds the same URL,
     * since Retrofit omits null query values.
     */
    @GET("dm/app/model/services/{productId}")
    Flowable<QueryServiceListRspResult> queryServiceListRx(@Path("productId") Long productId);

    /**
     * 查询产品属性模型接口
     */
    @GET("dm/app/model/properties/{productId}")
    Call<QueryPropertyListRspResult> queryPropertyList(@Path("productId") Long productId);


    /**
     * 查询产品信息接口
     */
    @GET("device/getProductInfoFormApiByImei/{imei}")
    Call<QueryProductInfoByImeiRspResult> QueryProductInfoByImei(@Path("imei") String imei);

    /**
     * 获取历史事件上报信息接口
     */
    @GET("/v2/eventReport/ids/{tenantId}/{productId}")
    Call<Result<List<Record_EventReport>>> QueryEventReport(@Path("tenantId") String tenantId,
                                                            @Path("productId") String productId,
                                                            @Query("ids") String device_name);
}
