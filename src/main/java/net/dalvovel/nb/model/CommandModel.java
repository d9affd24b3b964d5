/*
 * Issues device commands and queries or cancels them through CommandService, returning a Result on
 * failure. createCommand turns the caller's map into a params map with
 * Tools.ConstructCommandParams; handleCreateCommand wraps that map with the service flag in a
 * CreateCommandReqBody and posts it. The query, list and cancel methods pull ids out of their map
 * and forward them directly. SERVICE_IDENTIFIER and PARAMS, read from string resources in the
 * constructor, are the two keys of the command content. mServer is set only in createService,
 * which must have run before any request.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.R;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.aep.command.CancelCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CancelCommandRspResult;
import net.dalvovel.nb.bean.aep.command.CreateCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 指令下发模块
 * 包括：指令下发 指令查询 指令列表查询 指令撤销
 * */
public class CommandModel extends RetrofitModel {

    /**
     * failure receives a Result carrying a code and a message; for createCommand, most failure
     * paths also attach the request body as JSON.
     */
    public interface commandCallback<T> {
        void success(T data);
        void failure(Result result);
    }

    CommandService mServer;

    /**
     * Key names for the command content map, read once from resources so the server-side field
     * names are not fixed in code.
     */
    String SERVICE_IDENTIFIER;
    String PARAMS;

    public CommandModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        SERVICE_IDENTIFIER = context.getResources().getString(R.string.ServiceIdentifier);
        PARAMS = context.getResources().getString(R.string.Params);
    }

    /**
     * Adds nothing to the superclass initialization.
     */
    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void createService() {
        mServer = mRetrofit.create(CommandService.class);
    }

    @Override
    public void createCommand(String type, Map map, commandCallback callback) {
        // Expected map keys are serviceInfo, mapParams or listParams, deviceId and optionally ttl;
        // serviceInfo is passed to the params builder and later read for its service flag.
        ServiceInfo serviceInfo = (ServiceInfo) map.get("serviceInfo");
        Map commandParams = (Map) map.get("mapParams");
        if (commandParams != null)
            commandParams = Tools.ConstructCommandParams(serviceInfo, commandParams);
        List listParams = (List) map.get("listParams");
        // If both mapParams and listParams are present, the list-built result replaces the
        // map-built one.
        if (listParams != null)
            commandParams = Tools.ConstructCommandParams(serviceInfo, listParams);

        handleCreateCommand(type, map, commandParams, callback);
    }

    private void handleCreateCommand(String type, Map map, Map params, commandCallback callback) {
        // With neither mapParams nor listParams, params is null and the method returns without
        // sending anything or calling either callback.
        if (params == null)
            return;
        ServiceInfo serviceInfo = (ServiceInfo) map.get("serviceInfo");
        CreateCommandReqBody reqBody = new CreateCommandReqBody();
        reqBody.setProductId(Long.valueOf(getProductId()));
        // deviceId is required; if it is missing, toString on null throws NullPointerException
        // before any request is made.
        reqBody.setDeviceId(map.get("deviceId").toString()); //设备Id
        reqBody.setOperator(getUser().toString());
        // ttl is optional and may be any object whose text is a whole number, e.g. Integer 30 or
        // "30" both give 30L.
        Object ttl = map.get("ttl");
        if (ttl != null)
            reqBody.setTtl(Long.valueOf(ttl.toString()));
        reqBody.setDeviceGroupId(null); //设备群组Id（现阶段为空）
        reqBody.setLevel(1L);
        // Content sent is a two-entry map, {SERVICE_IDENTIFIER: serviceFlag, PARAMS: params}, so
        // the server sees resource-named keys.
        Map<String, Object> reqBodyContent = new HashMap<>();
        reqBodyContent.put(SERVICE_IDENTIFIER, serviceInfo.getServiceFlag());
        reqBodyContent.put(PARAMS, params);
        reqBody.setContent(reqBodyContent);

        System.out.println("指令下发：" + reqBody.toString());
        // type is sent as the setOrGet query parameter next to the JSON body.
        mServer.createCommand(type, reqBody).enqueue(new Callback<CreateCommandRspResult>() {
            @Override
            public void onResponse(Call<CreateCommandRspResult> call, Response<CreateCommandRspResult> response) {
                // Success needs three checks in turn: HTTP 200, a non-null body, and a body code
                // of 0. A non-zero body code gives code -1 with the server message. An empty body
                // gives -1 without the request JSON. Any other status gives that status, e.g. 500,
                // with the HTTP message.
                if (response.code() == 200) {
                    CreateCommandRspResult result = response.body();
                    if (result != null) {
                        if (result.getCode() == 0) {
                            System.out.println("1.统一合并指令下发响应：" + result.toString());
                            callback.success(result);
                        } else {
                            callback.failure(new Result(-1, "createCommand: " + result.getMsg(), mGson.toJson(reqBody)));
                        }
                    } else {
                        callback.failure(new Result(-1, "createCommand: " + "返回为空"));
                    }
                } else {
                    callback.failure(new Result(response.code(), "createCommand: " + response.message(), mGson.toJson(reqBody)));
                }
            }

            @Override
            public void onFailure(Call<CreateCommandRspResult> call, Throwable t) {
                System.out.println("统一合并指令下发返回错误：" + t.getMessage());
                // Transport or conversion errors are reported as code -1 with the request JSON, so
                // the caller can show or log what was sent.
                callback.failure(new Result(-1, "createCommand: " + t.getMessage(), mGson.toJson(reqBody)));
            }
        });
    }

    @Override
    public void queryCommandList(Map map, commandCallback callback) {
        // productId and deviceId are required, and a missing one throws NullPointerException; the
        // other four are optional, and nulls are left out of the query string. Page values are
        // parsed from their text, e.g. "2" becomes 2L.
        Long productId = Long.valueOf(map.get("productId").toString());
        String deviceId = map.get("deviceId").toString();
        String startTime = map.get("startTime") == null ? null : map.get("startTime").toString();
        String endTime = map.get("endTime") == null ? null : map.get("endTime").toString();
        Long pageNow = map.get("pageNow") == null ? null : Long.valueOf(map.get("pageNow").toString());
        Long pageSize = map.get("pageSize") == null ? null : Long.valueOf(map.get("pageSize").toString());
        mServer.queryCommandList(productId, deviceId, startTime, endTime, pageNow, pageSize).enqueue(new Callback<QueryCommandListRspResult>() {
            @Override
            public void onResponse(Call<QueryCommandListRspResult> call, Response<QueryCommandListRspResult> response) {
                // success is called for every HTTP response; for a non-2xx status Retrofit's
                // body() is null, so the callback must handle a null result.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QueryCommandListRspResult> call, Throwable t) {
                callback.failure(new Result(-1, "queryCommandList: " + t.getMessage()));
            }
        });
    }

    @Override
    public void queryCommand(Map map, commandCallback callback) {
        // All three ids are required and are read as text; productId must parse as a Long.
        Long productId = Long.valueOf(map.get("productId").toString());
        String deviceId = map.get("deviceId").toString();
        String commandId = map.get("commandId").toString();
        mServer.queryCommand(productId, deviceId, commandId).enqueue(new Callback<QueryCommandRspResult>() {
            @Override
            public void onResponse(Call<QueryCommandRspResult> call, Response<QueryCommandRspResult> response) {
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<QueryCommandRspResult> call, Throwable t) {
                callback.failure(new Result(-1, "queryCommand: " + t.getMessage()));
            }
        });
    }


    @Override
    public void cancelCommand(Map map, commandCallback callback) {
        Long productId = Long.valueOf(map.get("productId").toString());
        String deviceId = map.get("deviceId").toString();
        String commandId = map.get("commandId").toString();
        // The same three ids are sent in the request body rather than in the path.
        CancelCommandReqBody reqBody = new CancelCommandReqBody(productId, deviceId, commandId);
        mServer.cancelCommand(reqBody).enqueue(new Callback<CancelCommandRspResult>() {
            @Override
            public void onResponse(Call<CancelCommandRspResult> call, Response<CancelCommandRspResult> response) {
                // Like the query methods, any HTTP status reaches success, with a null body when
                // the status is not 2xx.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<CancelCommandRspResult> call, Throwable t) {
                callback.failure(new Result(-1, "cancelCommand: " + t.getMessage()));
            }
        });
    }

}
