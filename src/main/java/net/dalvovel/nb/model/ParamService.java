/*
 * Declares the Retrofit GET endpoints for per-product configuration and for app information; each
 * returns an unexecuted Call that ParamModel enqueues.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.param.AppConfigRspResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All paths start with a slash, so they resolve against the host root rather than the base URL's
 * path. Alarm and error-code configuration put productId in the path, while privacy-code and
 * load-type configuration send it as a productId query parameter, which is omitted when null.
 */
public interface ParamService {
    /**
     * Query Alarm Configuration
     * GET /param/alarmConfiguration
     */
    @GET("/param/alarmConfiguration/{productId}")
    Call<Result> getAlarmConfiguration(
            @Path("productId") String productId
    );

    /**
     * ErrCode Configuration
     * GET /param/errCodeConfiguration
     */
    @GET("/param/errCodeConfiguration/{productId}")
    Call<Result> getErrCodeConfiguration(
            @Path("productId") String productId
    );

    /**
     * PrivacyCode Configuration
     * GET /param/privacyCodeConfiguration
     */
    @GET("/param/privacyCodeConfiguration")
    Call<Result> getPrivacyCodeConfiguration(
            @Query(value = "productId") String productId
    );

    /**
     * Load Type Map Configuration
     * GET /param/loadTypeMap
     */
    @GET("/param/loadTypeMap")
    Call<Result> getLoadTypeMapConfiguration(
            @Query(value = "productId") String productId
    );

    /**
     * 获取App信息
     * GET /param/app
     */
    @GET("/param/app")
    Call<AppConfigRspResult> getAppInfo(@Query("appType") String appType, @Query("appFlag") String appFlag);


}
