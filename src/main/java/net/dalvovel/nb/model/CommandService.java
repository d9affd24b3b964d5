/*
 * Declares the Retrofit endpoints for device commands: create via POST, list and single lookup via
 * GET with ids in the path, and cancel via PUT. The paths have no leading slash, so they resolve
 * relative to the base URL's path. The request bodies are converted with the Retrofit converter.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.aep.command.CancelCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CancelCommandRspResult;
import net.dalvovel.nb.bean.aep.command.CreateCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*
* 指令下发服务
* */
public interface CommandService {
    /**
     * The Content-Type header is set explicitly for this JSON POST; setOrGet travels as a query
     * parameter beside the body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("command")
    Call<CreateCommandRspResult> createCommand(@Query("setOrGet") String type, @Body CreateCommandReqBody reqBody);
    //分页查询下发设备指令列表
    @GET("commands/{productId}/{deviceId}")
    Call<QueryCommandListRspResult> queryCommandList(@Path("productId") Long productId, @Path("deviceId") String deviceId,
                                                     @Query("startTime") String startTime, @Query("endTime") String endTime,
                                                     @Query("pageNow") Long pageNo, @Query("pageSize") Long pageSize);
    //查询指定指令
    @GET("command/{productId}/{deviceId}/{commandId}")
    Call<QueryCommandRspResult> queryCommand(@Path("productId") Long productId, @Path("deviceId") String deviceId, @Path("commandId") String commandId);
    //指令撤销
    @Headers("Content-Type:application/json")
    @PUT("cancelCommand")
    Call<CancelCommandRspResult> cancelCommand(@Body CancelCommandReqBody reqBody);
}
