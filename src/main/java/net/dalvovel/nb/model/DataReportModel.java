/*
 * Fetches device data reports, for one device or for a list of devices, through DataReportService,
 * and hands back the body or an error message through dataReportCallback. mService is set in
 * createService, which must run first. Neither request checks the HTTP status, so callers see a
 * null body on error replies.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.report.DataReportRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataReportModel extends RetrofitModel {

    /**
     * success receives the parsed DataReportRspResult; failure receives the exception message,
     * which may be null.
     */
    public interface dataReportCallback<T> {
        void success(T data);
        void failure(String errorInfo);
    }

    DataReportService mService;

    public DataReportModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        mService = mRetrofit.create(DataReportService.class);
    }

    /**
     * The four identifiers become query parameters; any that are null are left out of the URL.
     */
    @Override
    public void queryDataReport(String tenantId, String productId, String imei, String deviceId, dataReportCallback callback) {
        mService.queryDataReport(tenantId, productId, imei, deviceId).enqueue(new Callback<DataReportRspResult>() {
            @Override
            public void onResponse(Call<DataReportRspResult> call, Response<DataReportRspResult> response) {
                // Called for every HTTP status; a non-2xx reply gives a null body here.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<DataReportRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void queryDataReportList(String tenantId, String productId, List deviceIds, dataReportCallback callback) {
        // A null list is replaced by an empty one because Retrofit rejects a null @Body; the
        // server then receives "[]".
        List imeiArray = deviceIds == null ? new ArrayList() : deviceIds;
        mService.queryDataReportList(tenantId, productId, imeiArray).enqueue(new Callback<DataReportRspResult>() {
            @Override
            public void onResponse(Call<DataReportRspResult> call, Response<DataReportRspResult> response) {
                // As with the single query, any status reaches success, possibly with a null body.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<DataReportRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }
}
