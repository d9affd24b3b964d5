/*
 * Declares the GET endpoint that returns one device's real-time data, with tenant, product and
 * device ids filled into the path.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.RealDataRspResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RealDataService {
    @GET("/v2/realData/{tenantId}/{productId}/{deviceId}")
    Call<RealDataRspResult> getRealData(@Path("tenantId") String tenantId, @Path("productId") String productId,
                               @Path("deviceId") String deviceId);

}
