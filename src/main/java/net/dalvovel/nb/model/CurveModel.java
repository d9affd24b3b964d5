/*
 * Wraps three curve data queries, each of which reports through a CurveDataCallback. One
 * queryCurveData overload posts a map body, the other asks for one day by timestamp, and
 * queryCurveDatas asks for a begin-to-end range. mService is only set in createService, which must
 * run before any query.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.Map;

import net.dalvovel.nb.bean.curve.CurveDataRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Curve queries pass a 200 reply on as success; any other status, as its numeric text, and a
 * transport error, as its message, go to failure.
 */
public class CurveModel extends RetrofitModel {

    /**
     * failure receives a plain string: either a numeric status or an exception message.
     */
    public interface CurveDataCallback<T> {
        void success(T data);
        void failure(String errorInfo);
    }

    /**
     * Null until createService runs.
     */
    CurveService mService;

    public CurveModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        mService = mRetrofit.create(CurveService.class);
    }

    /**
     * The raw Map is sent as the JSON body; ch goes as a query parameter and is left out when
     * null.
     */
    @Override
    public void queryCurveData(String productId, String deviceId, Integer ch, Map map, CurveDataCallback callback) {
        // map is the POST body.
        mService.queryCurveData(productId, deviceId, map, ch).enqueue(new Callback<CurveDataRspResult>() {
            @Override
            public void onResponse(Call<CurveDataRspResult> call, Response<CurveDataRspResult> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    // Only the status number is reported, e.g. a 500 reply becomes "500", without
                    // the HTTP message.
                    callback.failure(response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<CurveDataRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    /**
     * flag, productId, deviceId and time become path segments under curveData/day, so none of them
     * may be null.
     */
    @Override
    public void queryCurveData(String flag, String productId, String deviceId, Integer ch, Long time, CurveDataCallback callback) {
        // Arguments line up in order: flag, productId, deviceId, timestamp, ch.
        mService.queryCurveData(flag, productId, deviceId, time, ch).enqueue(new Callback<CurveDataRspResult>() {
            @Override
            public void onResponse(Call<CurveDataRspResult> call, Response<CurveDataRspResult> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<CurveDataRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    /**
     * beginTime and endTime are path segments in that order; ch is the only optional part.
     */
    @Override
    public void queryCurveDatas(String flag, String productId, String deviceId, Integer ch, Long beginTime, Long endTime, CurveDataCallback callback) {
        mService.queryCurveDatas(flag, productId, deviceId, beginTime, endTime, ch).enqueue(new Callback<CurveDataRspResult>() {
            @Override
            public void onResponse(Call<CurveDataRspResult> call, Response<CurveDataRspResult> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<CurveDataRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }
}
