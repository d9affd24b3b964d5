/*
 * Declares Retrofit endpoints for device events: listing and counting events from a request body,
 * fetching a device's event data with optional type and time filters, reading and updating
 * reported events by id, and reading RCD fault events. Each method only builds a Call, and nothing
 * is sent until it is executed or enqueued.
 */
package net.dalvovel.nb.model;

import java.util.Map;

import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalRspResult;
import net.dalvovel.nb.bean.event.EventDataRspResult;
import net.dalvovel.nb.bean.event.EventReport;
import net.dalvovel.nb.bean.event.EventReportRspResult;
import net.dalvovel.nb.bean.event.EventReport_rcdRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventService {
    /**
     * With no leading slash this path resolves under the base URL's own path, while the /v2 paths
     * below start at the host root and drop any base path.
     */
    @POST("device/events")
    Call<QueryDeviceEventListRspResult> QueryDeviceEventList(@Body QueryDeviceEventListReqBody reqBody);

    /**
     * Resolves relative to the base URL, the same way as the list endpoint above.
     */
    @POST("device/events/total")
    Call<QueryDeviceEventTotalRspResult> QueryDeviceEventTotal(@Body QueryDeviceEventTotalReqBody reqBody);

    /*
    获取设备的事件数据
    */
    @GET("/v2/eventData/{tenantId}/{productId}/{deviceId}")
    Call<EventDataRspResult> getEventData(@Path("tenantId") String tenantId, @Path("productId") String productId,
                                          @Path("deviceId") String deviceId, @Query("eventType") Integer evenType,
                                          @Query("startTime") Long startTime, @Query("endTime") Long endTime);

    /*
       按ids获取上报事件
    */
    @GET("/v2/eventReport/ids/{tenantId}/{productId}")
    Call<EventReportRspResult> getEventReport(@Path("tenantId") String tenantId, @Path("productId") String productId,
                                              @Query("ids") String ids);
    /*
     * 更新事件
     * */
    @PUT("/v2/eventReport")
    Call<EventReportRspResult> updateEventReport(@Body EventReport eventReport);

    /*
       获取RCD的故障事件
    */
    @POST("/v2/eventReport/rcd")
    Call<EventReport_rcdRspResult> getEventReport_rcd(@Body Map eventReport_RCD);
    /**
     * The id fills a path segment, so a null eventId makes Retrofit reject the call while building
     * the request rather than send it.
     */
    @GET("/v2/eventReport/rcd/{id}")
    Call<EventReport_rcdRspResult> getEventReportById_rcd(@Path("id") Integer eventId);

}
