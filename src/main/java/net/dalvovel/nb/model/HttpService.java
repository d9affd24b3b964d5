/*
 * Declares the REST endpoints used by HttpModel as a Retrofit interface. Each method maps to one
 * HTTP verb and path: @Path values are substituted into the URL, @Query values are appended as
 * parameters, and @Body objects are sent as the request body through the converter configured on
 * the Retrofit instance. Each method returns an unexecuted Call that HttpModel enqueues.
 */
package net.dalvovel.nb.model;

import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.aep.product.ProductRspResult;
import net.dalvovel.nb.bean.param.DeviceParamResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlateRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpService {
    // 获取指定项目列表
    @GET("v2/aep/product/queryList")
    Call<ProductRspResult> queryProductList();

    /**
     * 获取指定项目下属性列表
     */
    @GET("/v2/aep/model/properties/{productId}")
    Call<QueryPropertyListRspResult> queryPropertyList(@Path("productId") String productId, @Query("searchValue") String searchValue);

    /**
     * 获取指定项目下服务列表
     */
    @GET("/v3/aep/model/services/{productId}")
    Call<QueryServiceListRspResult> queryServiceList(@Path("productId") String productId, @Query("searchValue") String searchValue, @Query("serviceType") Integer serviceType, @Query("type") Integer type);

    /**
     * 获取指定项目下服务列表(不建议使用)
     */
    @GET("/dm/app/model/services/{productId}")
    Call<QueryServiceListRspResult> queryServiceListDeprecated(@Path("productId") Long productId);



    /**
     * 查询拓展参数
     */
    @POST("/v2/device/param/{productId}")
    Call<DeviceParamResult> queryDeviceParams(@Path("productId") String productId, @Body List<String> names);



    /**
     * 新增二维码信息
     * @param qr_circuitBreaker
     * @param family_id
     * @param room_id
     */
    @POST("/v2/qr")
    Call<QRInfo_circuitBreakerRspResult> addQRInfo(@Body QRInfo_circuitBreaker qr_circuitBreaker, @Query("family_id") Integer family_id, @Query("room_id") Integer room_id);

    /**
     * 删除二维码信息
     * @param productId
     * @param imei
     * @param circuitBreakerID
     */
    @DELETE("/v2/qr")
    Call<BaseResponse> deleteQRInfo(@Query("productId") Long productId,
                                     @Query("imei") String imei,
                                     @Query("circuitBreakerID") Integer circuitBreakerID);


    /**
     * 通过二维码ID查询空开信息
     * @param id
     */
    @GET("/v2/qr/find/circuitBreaker/{id}")
    Call<QRInfo_circuitBreakerRspResult> findCircuitBreakerByID(@Path("id") String id);

    /**
     * 通过条件查询空开信息
     * @param id
     * @param circuitBreakId
     * @param imei
     */
    @GET("/v2/qr/find/circuitBreaker/byKey")
    Call<QRInfo_circuitBreakerRspResult> findCircuitBreakerByKey(@Query("id") Integer id, @Query("circuitBreakId") String circuitBreakId, @Query("imei") String imei);

    /**
     * 解绑（扫码方式）
     * @param qrInfo_circuitBreaker
     */
    @PUT("/v2/qr/qrScan")
    Call<QRInfo_closingPlateRspResult> unbindClosingPlateByQRScan(@Body QRInfo_circuitBreaker qrInfo_circuitBreaker);
    /**
     * 批量解绑（手动方式）
     * @param qrInfo_closingPlates
     */
    @PUT("/v2/qr/manual")
    Call<QRInfo_closingPlateRspResult> unbindClosingPlateByManual(@Body List<QRInfo_closingPlate> qrInfo_closingPlates);
    /**
     * 绑定住户
     * @param circuitBreakId
     * @param houseHoldId
     */
    @PUT("/v2/qr/bind/houseHold/{circuitBreakId}/{householdId}")
    Call<QRInfo_circuitBreakerRspResult> bindHousehold(@Path("circuitBreakId") Integer circuitBreakId, @Path("householdId") Integer houseHoldId);

    /**
     * 解绑住户
     * @param circuitBreakId
     */
    @PUT("/v2/qr/unbind/houseHold/{circuitBreakId}")
    Call<QRInfo_circuitBreakerRspResult> unbindHousehold(@Path("circuitBreakId") Integer circuitBreakId);

}
