/*
 * Declares the history endpoint: tenant and product fill the path of a GET, while device id,
 * service flag and the begin and end times go as query parameters, which Retrofit omits when null.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.history.HistoryDataRspResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HistoryDataService {
    @GET("/v2/historyData/{tenantId}/{productId}")
    Call<HistoryDataRspResult> getHistoryData(@Path("tenantId") String tenantId,
                                              @Path("productId") String productId,
                                              @Query("deviceId") String deviceId,
                                              @Query("serviceFlag") String serviceFlag,
                                              @Query("beginTime") Long beginTime,
                                              @Query("endTime") Long endTime);
}
