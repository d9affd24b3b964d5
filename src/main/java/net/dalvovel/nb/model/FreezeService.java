/*
 * Declares the Retrofit GET endpoints for five per-day statistics, each in a single-day form and a
 * begin-to-end range form, read by FreezeModel. Retrofit's create() turns the interface into a
 * proxy whose methods build Calls. Device and time arguments fill path segments, and ch is sent as
 * a query parameter.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.freeze.Rd_cstat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_mrd_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_rcstat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_reset_stat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_vstat_dayRspResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No path has a leading slash, so each resolves relative to the base URL path of the Retrofit
 * instance. The single-day and range variants share the same .../day/ prefix and differ only by
 * one extra segment. With productId "p", deviceId "d", timestamp 1 and ch 2, the request is
 * electricEnergy/day/p/d/1?ch=2; with begin 1 and end 5, it is electricEnergy/day/p/d/1/5?ch=2. A
 * null ch is omitted, while Retrofit rejects a null path value, which is why FreezeModel replaces
 * null times with 0.
 */
public interface FreezeService {
    /**
     * 1. 查询电量某日冻结数据
     */
    @GET("electricEnergy/day/{productId}/{deviceId}/{timestamp}")
    Call<Rd_mrd_dayRspResult> queryElectricEnergyDayFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("timestamp") Long timestamp, @Query("ch") Integer ch);

    /**
     * 1.查询电量多日冻结数据
     */
    @GET("electricEnergy/day/{productId}/{deviceId}/{beginTime}/{endTime}")
    Call<Rd_mrd_dayRspResult> queryElectricEnergyDaysFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("beginTime") Long beginTime, @Path("endTime") Long endTime, @Query("ch") Integer ch);

    /**
     * 2. 查询漏电流某日冻结数据
     */
    @GET("leakageCurrent/day/{productId}/{deviceId}/{timestamp}")
    Call<Rd_rcstat_dayRspResult> queryLeakageCurrentDayFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("timestamp") Long timestamp, @Query("ch") Integer ch);

    /**
     * 2.查询漏电流多日冻结数据
     */
    @GET("leakageCurrent/day/{productId}/{deviceId}/{beginTime}/{endTime}")
    Call<Rd_rcstat_dayRspResult> queryLeakageCurrentDaysFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("beginTime") Long beginTime, @Path("endTime") Long endTime, @Query("ch") Integer ch);

    /**
     * 3. 查询电流某日冻结数据
     */
    @GET("currentStat/day/{productId}/{deviceId}/{timestamp}")
    Call<Rd_cstat_dayRspResult> queryCurrentStatDayFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("timestamp") Long timestamp, @Query("ch") Integer ch);

    /**
     * 3.查询电流多日冻结数据
     */
    @GET("currentStat/day/{productId}/{deviceId}/{beginTime}/{endTime}")
    Call<Rd_cstat_dayRspResult> queryCurrentStatDaysFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("beginTime") Long beginTime, @Path("endTime") Long endTime, @Query("ch") Integer ch);

    /**
     * 4. 查询电压某日冻结数据
     */
    @GET("voltageStat/day/{productId}/{deviceId}/{timestamp}")
    Call<Rd_vstat_dayRspResult> queryVoltageStatDayFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("timestamp") Long timestamp, @Query("ch") Integer ch);

    /**
     * 4.查询电压多日冻结数据
     */
    @GET("voltageStat/day/{productId}/{deviceId}/{beginTime}/{endTime}")
    Call<Rd_vstat_dayRspResult> queryVoltageStatDaysFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("beginTime") Long beginTime, @Path("endTime") Long endTime, @Query("ch") Integer ch);

    /**
     * 5. 查询复位次数某日冻结数据
     */
    @GET("resetStat/day/{productId}/{deviceId}/{timestamp}")
    Call<Rd_reset_stat_dayRspResult> queryResetStatDayFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("timestamp") Long timestamp, @Query("ch") Integer ch);

    /**
     * 5.查询复位次数多日冻结数据
     */
    @GET("resetStat/day/{productId}/{deviceId}/{beginTime}/{endTime}")
    Call<Rd_reset_stat_dayRspResult> queryResetStatDaysFreeze(@Path("productId") String productId, @Path("deviceId") String deviceId, @Path("beginTime") Long beginTime, @Path("endTime") Long endTime, @Query("ch") Integer ch);
}
