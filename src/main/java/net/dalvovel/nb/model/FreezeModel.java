/*
 * Queries day-by-day statistics for one device and channel over five series (electric energy,
 * leakage current, current, voltage and reset count), each as a single day or a begin-to-end
 * range, through the FreezeService proxy that createService stores in mService. Every query turns
 * a null time into 0, passes its arguments to the service in path-then-channel order, enqueues the
 * Call and reports back through the callback interface for that series. Single-day queries and the
 * energy range query pass only a status-200 body to success() and report any other status as its
 * numeric text. The other range queries hand response.body() to success() whatever the status.
 * Network and body-parsing errors reach failure() with the throwable's message.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import net.dalvovel.nb.bean.freeze.Rd_cstat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_mrd_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_rcstat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_reset_stat_dayRspResult;
import net.dalvovel.nb.bean.freeze.Rd_vstat_dayRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreezeModel extends RetrofitModel {

    /**
     * 1. 电量冻结服务
     */
    public interface ElectricEnergyFreezeCallback<T> {
        /**
         * Receives the parsed Rd_mrd_dayRspResult from both energy queries; they take this
         * interface as a raw type, so a T other than that type is not caught at compile time.
         */
        void success(T contract);
        /**
         * Receives either an HTTP status as text, such as "500", or a throwable's message, which
         * can be null.
         */
        void failure(String error);
    }

    /**
     * 2. 漏电流冻结服务
     */
    public interface LeakageCurrentFreezeCallback<T> {
        /**
         * Receives an Rd_rcstat_dayRspResult; from the range query it can be null, because that
         * query does not check the status.
         */
        void success(T contract);
        void failure(String error);
    }

    /**
     * 3. 电流冻结服务
     */
    public interface CurrentStatFreezeCallback<T> {
        /**
         * Receives an Rd_cstat_dayRspResult; the range query passes null here for a non-2xx reply.
         */
        void success(T contract);
        void failure(String error);
    }

    /**
     * 4. 电压冻结服务
     */
    public interface VoltageStatFreezeCallback<T> {
        /**
         * Receives an Rd_vstat_dayRspResult; as with current, the range query can pass null.
         */
        void success(T contract);
        void failure(String error);
    }

    /**
     * 5. 复位次数冻结服务
     */
    public interface ResetStatFreezeCallback<T> {
        /**
         * Receives an Rd_reset_stat_dayRspResult; the range query can pass null.
         */
        void success(T contract);
        void failure(String error);
    }


    FreezeService mService;   // set by createService() from the super constructor; an initializer here would reset it

    /**
     * The constructor only passes its arguments up to RetrofitModel, whose constructor calls
     * createService().
     */
    public FreezeModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        // mRetrofit must already be set when this runs; the proxy it returns builds a new Call on
        // each service method call.
        mService = mRetrofit.create(FreezeService.class);
    }


    /**
     * 1. 查询电量某日冻结数据
     */
    @Override
    public void queryElectricEnergyDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, final ElectricEnergyFreezeCallback callback) {
        // Retrofit rejects a null @Path value, so a missing day becomes 0 and the request is still
        // sent with 0 in that segment.
        timestamp = timestamp !=null ? timestamp : 0L;

        // The service puts the time before ch because the time is a path segment and ch a query
        // parameter. A null ch is simply left out of the URL. With productId "p", deviceId "d", ch
        // 1 and no timestamp, the request is electricEnergy/day/p/d/0?ch=1.
        Call<Rd_mrd_dayRspResult> call = mService.queryElectricEnergyDayFreeze(productId, deviceId, timestamp, ch);
        // enqueue returns at once, and Retrofit later calls exactly one of onResponse or
        // onFailure, so the callback is the only way a result comes back.
        call.enqueue(new Callback<Rd_mrd_dayRspResult>() {
            public void onResponse(Call<Rd_mrd_dayRspResult> call, Response<Rd_mrd_dayRspResult> response) {
                // As for the multi-day energy query, a status other than 200 goes to failure().
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    // Only exactly 200 counts as success, so a 201 or 204 also lands here, and a
                    // 500 reaches failure() as "500".
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<Rd_mrd_dayRspResult> call, Throwable t) {
                // onFailure covers I/O errors and failures to parse the body; a null getMessage()
                // is passed on unchanged.
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 1. 查询电量多日冻结数据
     */
    @Override
    public void queryElectricEnergyDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, final ElectricEnergyFreezeCallback callback) {
        // Each missing bound becomes 0 for the same null-path reason; with both null, the range
        // segments read /0/0.
        beginTime = beginTime != null ? beginTime :0L;
        endTime = endTime != null ?endTime :0L;
        // beginTime must stay before endTime to match the service's {beginTime}/{endTime} path
        // order; swapping them would send the range reversed.
        Call<Rd_mrd_dayRspResult> call = mService.queryElectricEnergyDaysFreeze(productId,deviceId,beginTime,endTime,ch);
        call.enqueue(new Callback<Rd_mrd_dayRspResult>() {
            public void onResponse(Call<Rd_mrd_dayRspResult> call, Response<Rd_mrd_dayRspResult> response) {
                // Any status other than 200 is passed to failure() as its numeric text, so a 404
                // arrives as "404".
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<Rd_mrd_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 2. 查询漏电流某日冻结数据
     */
    @Override
    public void queryLeakageCurrentDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, final LeakageCurrentFreezeCallback callback) {
        timestamp = timestamp !=null ? timestamp : 0L;

        Call<Rd_rcstat_dayRspResult> call = mService.queryLeakageCurrentDayFreeze(productId, deviceId, timestamp, ch);
        call.enqueue(new Callback<Rd_rcstat_dayRspResult>() {
            public void onResponse(Call<Rd_rcstat_dayRspResult> call, Response<Rd_rcstat_dayRspResult> response) {
                // As for the multi-day energy query, a status other than 200 goes to failure().
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<Rd_rcstat_dayRspResult> call, Throwable t) {
                // t.toString() adds the exception class name to the message that failure() alone
                // receives.
                System.out.println("queryLeakageCurrentDayFreeze error: " + t.toString());
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 2. 查询漏电流多日冻结数据
     */
    @Override
    public void queryLeakageCurrentDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, final LeakageCurrentFreezeCallback callback) {
        beginTime = beginTime != null ? beginTime :0L;
        endTime = endTime != null ?endTime :0L;
        Call<Rd_rcstat_dayRspResult> call = mService.queryLeakageCurrentDaysFreeze(productId,deviceId,beginTime,endTime,ch);
        call.enqueue(new Callback<Rd_rcstat_dayRspResult>() {
            public void onResponse(Call<Rd_rcstat_dayRspResult> call, Response<Rd_rcstat_dayRspResult> response) {
                // No status check here, unlike the day queries, so error replies reach
                // success() with a null body.
                callback.success(response.body());
            }

            public void onFailure(Call<Rd_rcstat_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 3. 查询电流某日冻结数据
     */
    @Override
    public void queryCurrentStatDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, final CurrentStatFreezeCallback callback) {
        timestamp = timestamp !=null ? timestamp : 0L;

        Call<Rd_cstat_dayRspResult> call = mService.queryCurrentStatDayFreeze(productId, deviceId, timestamp, ch);
        call.enqueue(new Callback<Rd_cstat_dayRspResult>() {
            public void onResponse(Call<Rd_cstat_dayRspResult> call, Response<Rd_cstat_dayRspResult> response) {
                // As for the multi-day energy query, a status other than 200 goes to failure().
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<Rd_cstat_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 3. 查询电流多日冻结数据
     */
    @Override
    public void queryCurrentStatDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, final CurrentStatFreezeCallback callback) {
        beginTime = beginTime != null ? beginTime :0L;
        endTime = endTime != null ?endTime :0L;
        Call<Rd_cstat_dayRspResult> call = mService.queryCurrentStatDaysFreeze(productId,deviceId,beginTime,endTime,ch);
        call.enqueue(new Callback<Rd_cstat_dayRspResult>() {
            public void onResponse(Call<Rd_cstat_dayRspResult> call, Response<Rd_cstat_dayRspResult> response) {
                // success() here gets whatever body Retrofit parsed, which is null for any non-2xx
                // status, so callers of this query must treat a null contract as an error.
                callback.success(response.body());
            }

            public void onFailure(Call<Rd_cstat_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 4. 查询电压某日冻结数据
     */
    @Override
    public void queryVoltageStatDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, final VoltageStatFreezeCallback callback) {
        // A missing day becomes 0, as in the other single-day queries.
        timestamp = timestamp !=null ? timestamp : 0L;

        Call<Rd_vstat_dayRspResult> call = mService.queryVoltageStatDayFreeze(productId, deviceId, timestamp, ch);
        call.enqueue(new Callback<Rd_vstat_dayRspResult>() {
            public void onResponse(Call<Rd_vstat_dayRspResult> call, Response<Rd_vstat_dayRspResult> response) {
                // As for the multi-day energy query, a status other than 200 goes to failure().
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<Rd_vstat_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    /**
     * 4. 查询电压多日冻结数据
     */
    @Override
    public void queryVoltageStatDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, final VoltageStatFreezeCallback callback) {
        beginTime = beginTime != null ? beginTime :0L;
        endTime = endTime != null ?endTime :0L;
        Call<Rd_vstat_dayRspResult> call = mService.queryVoltageStatDaysFreeze(productId,deviceId,beginTime,endTime,ch);
        call.enqueue(new Callback<Rd_vstat_dayRspResult>() {
            public void onResponse(Call<Rd_vstat_dayRspResult> call, Response<Rd_vstat_dayRspResult> response) {
                // Same as the current range query: a non-2xx reply reaches success() as null, and
                // failure() only sees transport or parsing errors.
                callback.success(response.body());
            }

            public void onFailure(Call<Rd_vstat_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    /**
     * 5. 查询复位次数某日冻结数据
     */
    @Override
    public void queryResetStatDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, final ResetStatFreezeCallback callback) {
        timestamp = timestamp !=null ? timestamp : 0L;

        Call<Rd_reset_stat_dayRspResult> call = mService.queryResetStatDayFreeze(productId, deviceId, timestamp, ch);
        call.enqueue(new Callback<Rd_reset_stat_dayRspResult>() {
            public void onResponse(Call<Rd_reset_stat_dayRspResult> call, Response<Rd_reset_stat_dayRspResult> response) {
                // As for the multi-day energy query, a status other than 200 goes to failure().
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<Rd_reset_stat_dayRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }


    /**
     * 5. 查询复位次数多日冻结数据
     */
    @Override
    public void queryResetStatDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, final ResetStatFreezeCallback callback) {
        beginTime = beginTime != null ? beginTime :0L;
        endTime = endTime != null ?endTime :0L;
        Call<Rd_reset_stat_dayRspResult> call = mService.queryResetStatDaysFreeze(productId,deviceId,beginTime,endTime,ch);
        call.enqueue(new Callback<Rd_reset_stat_dayRspResult>() {
            public void onResponse(Call<Rd_reset_stat_dayRspResult> call, Response<Rd_reset_stat_dayRspResult> response) {
                // No status check, so an error reply arrives at success() with a null body.
                callback.success(response.body());
            }

            public void onFailure(Call<Rd_reset_stat_dayRspResult> call, Throwable t) {
                // The message can be null for throwables built without one.
                callback.failure(t.getMessage());
            }
        });
    }

}
