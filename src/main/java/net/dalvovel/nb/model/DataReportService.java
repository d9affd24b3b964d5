/*
 * Declares the two data report endpoints, both under /v2/dataReport and resolved from the host
 * root, which select reports by tenant, product and device identifiers.
 */
package net.dalvovel.nb.model;

import java.util.List;

import net.dalvovel.nb.bean.report.DataReportRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataReportService {
    /**
     * Single-device lookup by query parameters only.
     */
    @GET("/v2/dataReport")
    Call<DataReportRspResult> queryDataReport(@Query("tenantId") String tenantId, @Query("productId") String productId,
                                              @Query("imei") String imei, @Query("deviceId") String deviceId);

    /**
     * The device ids are posted as a JSON array body, while tenant and product stay in the query.
     */
    @POST("/v2/dataReport/queryByIMEIArray")
    Call<DataReportRspResult> queryDataReportList(@Query("tenantId") String tenantId, @Query("productId") String productId,
                                                  @Body List deviceIds);
}
