/*
 * Wraps the parameter and app-configuration endpoints of ParamService so that callers receive
 * results through a ParamModelCallback. Each method first calls the base-class method of the same
 * name, then enqueues the matching ParamService request on mService. createService builds mService
 * from the inherited mRetrofit, so it must run before any request. An HTTP 200 hands the converted
 * body to success; any other status, or a transport failure, is wrapped in a BaseResponse and
 * handed to failure, so callers read error codes from a single type.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.param.AppConfigRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParamModel extends RetrofitModel {
    /**
     * failure always receives a BaseResponse. It carries the HTTP status and message for an error
     * reply, or code -1 with the exception message when no reply arrived; a timeout, for example,
     * gives code -1.
     */
    public interface ParamModelCallback<T> {
        void success(T data);

        void failure(BaseResponse data);
    }

    /**
     * Stays null until createService runs; every request method uses it without a check.
     */
    ParamService mService;

    public ParamModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        mService = mRetrofit.create(ParamService.class);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }


    @Override
    public void getAlarmConfiguration(String productId, ParamModelCallback callback) {
        // The base method runs first with the same arguments; unless it throws, the request is
        // sent regardless of what it did.
        super.getAlarmConfiguration(productId, callback);
        mService.getAlarmConfiguration(productId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Called for every HTTP status; non-200 replies go to failure with the HTTP code
                // and message.
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(new BaseResponse(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // An exception thrown from the caller's failure handler is caught and printed here
                // and in getPrivacyCodeConfiguration only; in the other three methods it
                // propagates out of onFailure.
                try {
                    callback.failure(new BaseResponse(-1, t.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getErrCodeConfiguration(String productId, ParamModelCallback callback) {
        super.getErrCodeConfiguration(productId, callback);

        mService.getErrCodeConfiguration(productId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(new BaseResponse(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                callback.failure(new BaseResponse(-1, t.getMessage()));
            }
        });
    }

    @Override
    public void getPrivacyCodeConfiguration(String productId, ParamModelCallback callback) {
        super.getPrivacyCodeConfiguration(productId, callback);
        mService.getPrivacyCodeConfiguration(productId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(new BaseResponse(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                try {
                    callback.failure(new BaseResponse(-1, t.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getLoadTypeMapConfiguration(String productId, ParamModelCallback callback) {
        super.getLoadTypeMapConfiguration(productId, callback);

        mService.getLoadTypeMapConfiguration(productId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(new BaseResponse(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                callback.failure(new BaseResponse(-1, t.getMessage()));
            }
        });
    }

    @Override
    public void getAppInfo(String appType, String appFlag, ParamModelCallback callback) {
        super.getAppInfo(appType, appFlag, callback);

        // Unlike the four configuration calls, which use the generic Result, this one returns a
        // typed AppConfigRspResult.
        mService.getAppInfo(appType, appFlag).enqueue(new Callback<AppConfigRspResult>() {
            @Override
            public void onResponse(Call<AppConfigRspResult> call, Response<AppConfigRspResult> response) {
                // Like the config calls, getAppInfo splits on status; any other code goes to failure
                // with the HTTP code and message.
                if (response.code() == 200) {
                    AppConfigRspResult result = response.body();
                    callback.success(result);
                }else {
                    // The three-argument BaseResponse also carries the label getAppInfo, which
                    // tells which call failed; the configuration methods use the two-argument form
                    // without a label.
                    callback.failure(new BaseResponse(response.code(), "getAppInfo", response.message()));
                }
            }

            @Override
            public void onFailure(Call<AppConfigRspResult> call, Throwable t) {
                // A transport failure uses the same -1 code as the other methods, plus the
                // getAppInfo label.
                callback.failure(new BaseResponse(-1, "getAppInfo", t.getMessage()));
            }
        });
    }


}
