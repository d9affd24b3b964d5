/*
 * Declares the Retrofit curve endpoints: two GETs under curveData/day that take ids and times in
 * the path, and one POST that takes a free-form map body.
 */
package net.dalvovel.nb.model;

import java.util.Map;

import net.dalvovel.nb.bean.curve.CurveDataRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CurveService {
    /**
     * A single timestamp selects the day; ch narrows the result as an optional query parameter.
     */
    @GET("curveData/day/{flag}/{productId}/{deviceId}/{timestamp}")
    Call<CurveDataRspResult> queryCurveData(@Path("flag") String flag, @Path("productId") String productId,
                                            @Path("deviceId") String deviceId, @Path("timestamp") Long time, @Query("ch") Integer ch);

    /**
     * Same as the single-day query but bounded by two timestamps.
     */
    @GET("curveData/day/{flag}/{productId}/{deviceId}/{beginTime}/{endTime}")
    Call<CurveDataRspResult> queryCurveDatas(@Path("flag") String flag, @Path("productId") String productId,
                                             @Path("deviceId") String deviceId, @Path("beginTime") Long beginTime, @Path("endTime") Long endTime, @Query("ch") Integer ch);

    /**
     * Overloaded with the GET by parameter list; the Map body makes this one a JSON POST.
     */
    @POST("curveData/{productId}/{deviceId}")
    Call<CurveDataRspResult> queryCurveData(@Path("productId") String productId, @Path("deviceId") String deviceId,
                                            @Body Map<String, Object> params, @Query("ch") Integer ch);
}
