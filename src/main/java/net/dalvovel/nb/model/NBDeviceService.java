/*
 * Declares the Retrofit HTTP endpoints for device listing, lookup, creation, update, deletion,
 * sharing and household binding; each method returns an unexecuted Call that NBDeviceModel
 * enqueues. Paths without a leading slash, such as devices/{productId} and device, resolve
 * relative to the Retrofit base URL. Paths that start with a slash, such as
 * /v3/aep/devices/{productId} and the /v2/nb ones, replace the base URL's path and keep only its
 * host. Null @Query arguments are left out of the URL, and @Path values are URL-encoded into their
 * segment.
 */
package net.dalvovel.nb.model;

import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.device.CreateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.CreateDeviceRspBody;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryQRInfoListRspResult;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceRspResult;
import net.dalvovel.nb.bean.channel.NBDeviceRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NBDeviceService {
    /**
     * Query Device list
     * GET /devices
     */
    @GET("devices/{productId}")
    Call<QueryDeviceListRspResult> QueryDeviceList(@Path("productId") Long productId,
                                                   @Query("searchValue") String searchValue,
                                                   @Query("pageNow") Long pageNow,
                                                   @Query("pageSize") Long pageSize
    );

    /**
     * 查询设备列表及其二维码信息
     * @param productId 产品id,非空
     * @param searchValue 查询条件值，字符串
     * @param pageNow 当前页
     * @param pageSize 每页条数
     */
    @GET("/v3/aep/devices/{productId}")
    Call<QueryQRInfoListRspResult> QueryQRInfoList(@Path("productId") Long productId,
                                                   @Query("searchValue") String searchValue,
                                                   @Query("pageNow") Long pageNow,
                                                   @Query("pageSize") Long pageSize
    );

    /**
     * Query Device
     * GET /device
     */
    @GET("device/{productId}/{deviceId}")
    Call<QueryDeviceRspResult> QueryDevice(@Path("productId") Long productId,
                                             @Path("deviceId") String deviceId
    );

    /**
     * Delete Device
     * DELETE /device
     */
    @DELETE("device/{productId}")
    Call<BaseResponse> DeleteDevice(@Path("productId") Long productId,
                                       @Query("deviceIds") String ... deviceId
    );


    /**
     * Update Device
     * PUT /device
     */
    @Headers({"Content-Type:application/json"})
    @PUT("device/{deviceId}")
    Call<UpdateDeviceRspResult> UpdateDevice(@Path("deviceId") String deviceId,
                                             @Body UpdateDeviceReqBody UpdateRequestBody);

    /**
     * Create Device
     * POST /device
     */
    @Headers({"Content-Type:application/json"})
    @POST("device")
    Call<CreateDeviceRspBody> CreateDevice(@Body CreateDeviceReqBody CreateDeviceRequestBody);

    /**
     * 绑定设备到指定家，已经废弃。
     */
    @GET("/v2/nb/bindHousehold/{productId}/{deviceId}/{householdId}")
    @Deprecated
    Call<NBDeviceRspResult> bindHousehold(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("householdId") Integer householdId);


    /**
     * 将设备从某一家中解绑
     * @param productId 产品id
     * @param deviceId 设备id
     */
    @GET("/v2/nb/unbindHousehold/{productId}/{deviceId}")
    @Deprecated
    Call<NBDeviceRspResult> unbindHousehold(@Path("productId") String productId, @Path("deviceId") String deviceId);

    /**
     * 分享设备到多个用户帐号中
     */
    @POST("/v2/nb/share/{productId}/{deviceId}")
    Call<NBDeviceRspResult> shareDeviceToUser(@Path("productId") String productId, @Path("deviceId") String deviceId, @Body List<Integer> userIds);

    /**
     * 取消分享给多个用户
     */
    @POST("/v2/nb/unShare/{productId}/{deviceId}")
    Call<NBDeviceRspResult> unShareDeviceToUser(@Path("productId") String productId, @Path("deviceId") String deviceId, @Body List<Integer> userIds);
}
