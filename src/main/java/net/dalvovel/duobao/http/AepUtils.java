/*
 * Wraps a Retrofit client for a device-management HTTP service, with one cached instance per
 * product id, and turns each call into an asynchronous request whose outcome goes to an
 * AepListenerAdapter. newInstance builds or reuses an instance. Its constructor picks the base
 * URL, adds a userId header to every request and creates the AepService proxy that all request
 * methods share. Several queries also fill instance-held caches: services split by type, the
 * property list and the command list. A device list that callers supply is cached too. The lookup
 * helpers such as getServiceNameById, getPropertyByflag and getServiceByJsonStr read these caches,
 * so they give useful results only after the matching query has answered. createCommand builds a
 * command body whose params map comes from ConstructCommandParams_, which turns string values into
 * typed values using each property's data type.
 */
package net.dalvovel.duobao.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.http.service.AepService;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.Utils.ServiceUtils;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.Enum.EnumTripStatus;
import net.dalvovel.nb.bean.aep.Enum.EnumTripStatus_2;
import net.dalvovel.nb.bean.aep.Enum.EnumUtil;
import net.dalvovel.nb.bean.aep.command.CancelCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CancelCommandRspResult;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.command.CreateCommandReqBody;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;
import net.dalvovel.nb.bean.aep.device.BindDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.BindDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.CreateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.CreateDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.PageOfDeviceList;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryProductInfoByImeiRspResult;
import net.dalvovel.nb.bean.aep.device.UnbindDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.UnbindDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalReqBody;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalRspResult;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.PropertyList;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.aep.model.ServiceList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The constructor is package-private, so code outside this package obtains instances through
 * newInstance, which caches them per product id.
 */
public class AepUtils {

    /**
     * These are the keys under which createCommand places the service flag and the typed params
     * inside the command content. They are read from string resources, or take the literal
     * fallbacks when no Application is given.
     */
    private String mServiceIdentifier, mParams;
    /**
     * Used only to timestamp console lines in the Map overload of createCommand.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Long.parseLong runs first, so a non-numeric product id throws NumberFormatException before
     * anything else is set up. The context must be the app's JtdlApplication, because the
     * interceptor below casts it to read the user id.
     */
    AepUtils(Application context, String ProductId) {
        this.mProductId = Long.parseLong(ProductId);
        this.mServiceIdentifier = context == null ? "serviceIdentifier" : context.getResources().getString(net.dalvovel.duobao.R.string.ServiceIdentifier);
        this.mParams = context == null ? "params" : context.getResources().getString(net.dalvovel.duobao.R.string.Params);

        // A package name containing "beta" selects the beta base URL from ServiceUtils; any other
        // name selects the release-candidate one. Each lookup is given a default address.
        if (context.getApplicationInfo().packageName.contains("beta")) {
            httpBaseUrl = ServiceUtils.getInstance(context.getApplicationContext()).getHTTP_BASE_URL_BETA("http://203.0.113.10:10016/");
        } else {
            httpBaseUrl = ServiceUtils.getInstance(context.getApplicationContext()).getHTTP_BASE_URL_RC("http://203.0.113.10:10006/");
        }

        // Every AepService call made by this object goes through the OkHttp client built here, so
        // each request carries the userId header.
        builder = new Retrofit.Builder();
        mRetrofit = builder.baseUrl(httpBaseUrl)
                .client(
                        new OkHttpClient.Builder()
                                .addInterceptor(new Interceptor() {
                                    // This runs for every outgoing request, so the header holds
                                    // the user id stored in the application when the request is
                                    // sent, not when this object was built.
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        Request original = chain.request();

                                        // Request customization: add request headers
                                        Request.Builder requestBuilder = original.newBuilder()
                                                .addHeader("userId", String.valueOf(((JtdlApplication) context).userInfo.getId()));

                                        Request request = requestBuilder.build();
                                        return chain.proceed(request);
                                    }
                                })
                                .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // mRequest is the proxy that all request methods use. Responses are decoded by the plain
        // Gson converter above, while mGson below is a separate instance used for local
        // conversions.
        mRequest = mRetrofit.create(AepService.class);
        // This Gson reads and writes only fields annotated with @Expose. That matters for the JSON
        // round trip in QueryDeviceList, where unannotated PageOfDeviceList fields stay unset.
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * The product used by QueryDeviceList, queryPropertyList and queryServiceList. Other methods
     * that need a product take it as an argument.
     */
    private Long mProductId;
    private AepService mRequest;
    private Retrofit mRetrofit;
    private Gson mGson;

    /**
     * Drops every cached instance, so the next newInstance call for any product id builds a fresh
     * client with the context given at that time.
     */
    public static void clear() {
        aepUtilList.clear();
    }

    /**
     * The cache is keyed by the product id string exactly as passed. "001" and "1" are separate
     * entries even though both parse to the Long 1.
     */
    private static Map<String, AepUtils> aepUtilList = new HashMap<String, AepUtils>();

    /**
     * Only the first call for a product id uses its context. Later calls return the cached object
     * and ignore the context they pass.
     */
    public static AepUtils newInstance(Application context, String ProductId) {
        if (aepUtilList.get(ProductId) == null) {
            aepUtilList.put(ProductId, new AepUtils(context, ProductId));
        }
        return aepUtilList.get(ProductId);
    }

    /**
     * Empties an existing list in place instead of replacing it, so a list obtained earlier from
     * getCommandInfoList is emptied too.
     */
    private void initialCommandInfoList() {
        if (commandInfoList == null) {
            commandInfoList = new ArrayList<CommandInfo>();
        } else {
            commandInfoList.clear();
        }
    }

    // 批量操作指令
    private List<CommandInfo> commandInfoList;

    /**
     * Returns null until a command-list query has succeeded. After that it is the list object
     * taken from the most recent response.
     */
    public List<CommandInfo> getCommandInfoList() {
        return commandInfoList;
    }

    // 统一合并指令下发
    public void createCommand(final Long productId, final String deviceId, String operator,
                              final ServiceInfo info, final AepListenerAdapter listener,
                              final Map<String, String> values) {
        // Map overload: values are matched to properties by property flag, so they may come in any
        // order and keys that match no property are skipped. Any exception while building the
        // body, such as a number that fails to parse, is only printed, and the listener is not
        // told.
        try {
            CreateCommandReqBody body = new CreateCommandReqBody();
            body.setProductId(productId);
            body.setDeviceId(deviceId);
            body.setOperator(operator);
            // 2 * 60 * 60L evaluates to 7200. The L suffix makes the whole product a long.
            body.setTtl(2 * 60 * 60L);
            body.setDeviceGroupId(null);
            body.setLevel(1L);
            // A raw map is sent as the command content, holding the service flag under the
            // mServiceIdentifier key and the typed params under the mParams key. With the fallback
            // keys this looks like {serviceIdentifier: flag, params: {speed: 20}}.
            Map content = new HashMap();
            content.put(mServiceIdentifier, info.getServiceFlag());

            Map params = ConstructCommandParams_(info, values);
            content.put(mParams, params);
            body.setContent(content);
            System.out.println(body.toString());
            // enqueue sends the request asynchronously and returns at once. Results arrive only
            // through the callbacks below, so createCommand itself reports nothing to its caller.
            mRequest.createCommand(body).enqueue(new Callback<CreateCommandRspResult>() {
                @Override
                public void onResponse(Call<CreateCommandRspResult> call, retrofit2.Response<CreateCommandRspResult> response) {
                    // Unlike the List and varargs overloads, an empty body here goes to
                    // onCreateCommandRsp with a placeholder result whose message says the reply
                    // was empty. Any exception thrown while logging or inside the listener's
                    // success callback is routed to onCreateCommandFailure.
                    try {
                        if (response.body() != null) {
                            System.out.println(sdf.format(new Date()) + ": 统一合并指令下发 " + response.body().toString());
                            if (listener != null) listener.onCreateCommandRsp(response.body());
                        } else {
                            System.out.println(sdf.format(new Date()) + ": 统一合并指令下发2 " + response.toString());
                            CreateCommandRspResult body = new CreateCommandRspResult();
                            body.setMsg("指令下发返回为空");
                            if (listener != null) listener.onCreateCommandRsp(body);
                        }
                    } catch (Exception e) {
                        if (listener != null) listener.onCreateCommandFailure(e);
                    }
                }

                // Retrofit calls this for transport errors or when the body cannot be converted,
                // and the listener receives the original throwable.
                @Override
                public void onFailure(Call<CreateCommandRspResult> call, Throwable t) {
                    System.out.println(sdf.format(new Date()) + ": 统一合并指令下发返回错误 " + t.getMessage());
                    if (listener != null) listener.onCreateCommandFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 统一合并指令下发
    public void createCommand(final Long productId, final String deviceId, String operator,
                              final ServiceInfo info, final AepListenerAdapter listener,
                              final List<String> values) {
        // List overload: values are positional, so value i is converted with the data type of the
        // service's property i. The list needs at least as many entries as the service has
        // properties, and extra entries are ignored. A shorter list throws inside
        // ConstructCommandParams_, and that exception is only printed here.
        try {
            CreateCommandReqBody body = new CreateCommandReqBody();
            body.setProductId(productId);
            body.setDeviceId(deviceId);
            body.setOperator(operator);
            body.setTtl(2 * 60 * 60L);
            body.setDeviceGroupId(null);
            body.setLevel(1L);
            Map content = new HashMap();
            content.put(mServiceIdentifier, info.getServiceFlag());

            Map params = ConstructCommandParams_(info, values);
            content.put(mParams, params);
            body.setContent(content);
            System.out.println(body.toString());
            mRequest.createCommand(body).enqueue(new Callback<CreateCommandRspResult>() {
                @Override
                public void onResponse(Call<CreateCommandRspResult> call, retrofit2.Response<CreateCommandRspResult> response) {
                    // A non-2xx response has a null body, and it is reported as a failure.
                    if (response.body() == null) {
                        // The failure message is response.toString(), which describes the HTTP
                        // status and message rather than any server error body.
                        if (listener != null) listener.onCreateCommandFailure(new Throwable(response.toString()));
                        return;
                    }
                    System.out.println("2.统一合并指令下发：" + response.body().toString());
                    if (listener != null) listener.onCreateCommandRsp(response.body());
                }

                @Override
                public void onFailure(Call<CreateCommandRspResult> call, Throwable t) {
                    System.out.println("统一合并指令下发返回错误：" + t.getMessage());
                    if (listener != null) listener.onCreateCommandFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 统一合并指令下发
    public void createCommand(final Long productId, final String deviceId, String operator,
                              final ServiceInfo info, final AepListenerAdapter listener,
                              final String... values) {
        // Varargs overload, following the same positional rules because ConstructCommandParams_
        // wraps the array with Arrays.asList. For an Int32 property and a bool property, passing
        // "7", "true" gives params {flagA: 7, flagB: true}.
        try {
            CreateCommandReqBody body = new CreateCommandReqBody();
            body.setProductId(productId);
            body.setDeviceId(deviceId);
            body.setOperator(operator);
            body.setTtl(2 * 60 * 60L);
            body.setDeviceGroupId(null);
            body.setLevel(1L);
            Map content = new HashMap();
            content.put(mServiceIdentifier, info.getServiceFlag());

            Map params = ConstructCommandParams_(info, values);
            content.put(mParams, params);
            body.setContent(content);
            System.out.println(body.toString());
            mRequest.createCommand(body).enqueue(new Callback<CreateCommandRspResult>() {
                @Override
                public void onResponse(Call<CreateCommandRspResult> call, retrofit2.Response<CreateCommandRspResult> response) {
                    // Same as the list overload: a null body is reported as a failure.
                    if (response.body() == null) {
                        if (listener != null) listener.onCreateCommandFailure(new Throwable(response.toString()));
                        return;
                    }
                    System.out.println("3.统一合并指令下发：" + response.body().toString());
                    if (listener != null) listener.onCreateCommandRsp(response.body());
                }

                @Override
                public void onFailure(Call<CreateCommandRspResult> call, Throwable t) {
                    System.out.println("统一合并指令下发返回错误：" + t.getMessage());
                    if (listener != null) listener.onCreateCommandFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 批量查询操作指令
    public void queryCommandList(Long productId, String deviceId, final AepListenerAdapter listener) {
        // On success the response replaces the shared command list through updateCommandList, and
        // only then is the listener told.
        try {
            mRequest.queryCommandList(productId, deviceId).enqueue(new Callback<QueryCommandListRspResult>() {
                @Override
                public void onResponse(Call<QueryCommandListRspResult> call, retrofit2.Response<QueryCommandListRspResult> response) {
                    // An empty body only logs the HTTP message. Neither listener callback runs in
                    // that case, so a caller waiting on the listener gets no signal.
                    if (response.body() == null) {
                        LogUtils.logger.info(response.message());
                        return;
                    }
                    updateCommandList(response.body(), listener);
                }

                @Override
                public void onFailure(Call<QueryCommandListRspResult> call, Throwable t) {
                    System.out.println("批量查询指令返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryCommandListFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询单个指令
    public void queryCommand(Long productId, String deviceId, String commandId, final AepListenerAdapter listener) {
        // A single-command lookup whose result goes straight to the listener. No cache is touched.
        try {
            mRequest.queryCommand(productId, deviceId, commandId).enqueue(new Callback<QueryCommandRspResult>() {
                @Override
                public void onResponse(Call<QueryCommandRspResult> call, retrofit2.Response<QueryCommandRspResult> response) {
                    if (response.body() == null) {
                        if (listener != null) listener.onQueryCommandFailure(new Throwable(response.toString()));
                        return;
                    }
                    System.out.println("查询单个指令：" + response.body().toString());
                    if (listener != null) listener.onQueryCommandRsp(response.body());
                }

                @Override
                public void onFailure(Call<QueryCommandRspResult> call, Throwable t) {
                    System.out.println("查询单个指令返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryCommandFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消指令下发
    public void cancelCommand(CancelCommandReqBody body, final AepListenerAdapter listener) {
        try {
            String json = mGson.toJson(body);
            Map map = mGson.fromJson(json, Map.class);
            mRequest.cancelCommand(body).enqueue(new Callback<CancelCommandRspResult>() {
                @Override
                public void onResponse(Call<CancelCommandRspResult> call, retrofit2.Response<CancelCommandRspResult> response) {
                    // The listener is called before the result is logged. When the result field is
                    // null, only the code and message are printed, through a BaseResponse.
                    if (response.body() != null) {
                        if (listener != null) listener.onCancelCommandRsp(response.body());
                        CancelCommandRspResult body = response.body();

                        String result = body.getResult() == null ?
                                new BaseResponse(body.getCode(), body.getMsg()).toString() :
                                body.toString();
                        System.out.println("取消指令返回：" + result);
                    } else {
                        // An empty body is only printed, and the listener gets neither callback.
                        System.out.println("取消指令返回 null");
                    }
                }

                @Override
                public void onFailure(Call<CancelCommandRspResult> call, Throwable t) {
                    System.out.println("取消指令返回错误：" + t.getMessage());
                    if (listener != null) listener.onCancelCommandFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 设备列表 */
    private List<DeviceInfo> deviceInfoList;

    /**
     * Empties an existing list in place, so references returned earlier by getDeviceInfoList see
     * the change. No method in this class fills the list; callers supply it through
     * setDeviceInfoList.
     */
    public void initialDeviceInfoList() {
        if (deviceInfoList == null) {
            deviceInfoList = new ArrayList<DeviceInfo>();
        } else {
            deviceInfoList.clear();
        }
    }

    public List<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in
     * getDeviceNameById.
     */
    public void setDeviceInfoList(List<DeviceInfo> list) {
        deviceInfoList = list;
    }

    /**
     * Falls back to the id itself. With a list holding only device "A1" named "Pump", "A1" gives
     * "Pump" and "B2" gives "B2". The first matching entry wins.
     */
    public String getDeviceNameById(String deviceId) {
        String result = deviceId;
        if (deviceInfoList != null) {
            for (DeviceInfo info : deviceInfoList) {
                if (info.getDeviceId().equals(deviceId)) {
                    result = info.getDeviceName();
                    break;
                }
            }
        }
        return result;
    }

    // 获取设备列表
    public void QueryDeviceList(String deviceName, Long pageNum, Long pageSize, final AepListenerAdapter listener) {
        // Uses the instance's product id rather than a parameter, and calls QueryDeviceList2,
        // which returns a generic Result envelope instead of a typed response.
        try {
            mRequest.QueryDeviceList2(
                    mProductId,
                    deviceName,
                    pageNum,
                    pageSize
            ).enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, retrofit2.Response<Result> response) {

                    Result result = response.body();
                    // response.body() can be null on HTTP errors, which is reported as a failure.
                    // Code 0 means success.
                    if (result != null && result.getCode() == 0) {
                        // The envelope's result is an untyped object, so it is serialized back to
                        // JSON and parsed as a PageOfDeviceList with mGson. The page is then
                        // wrapped in a QueryDeviceListRspResult with code 0, so the listener
                        // receives a typed result.
                        PageOfDeviceList pageOfDeviceList = mGson.fromJson(mGson.toJson(result.getResult()), PageOfDeviceList.class);

                        if (listener != null) listener.onQueryDeviceListRsp(new QueryDeviceListRspResult(0, pageOfDeviceList));
                    } else {
                        // A non-zero code reports the server's message. A missing body reports the
                        // HTTP response description instead.
                        if (listener != null) listener.onQueryDeviceListFailure(new Throwable(result == null ? response.toString() : result.getMsg()));
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (listener != null) listener.onQueryDeviceListFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取单个设备详细信息
    public void QueryDevice(Long productId, String deviceId, final AepListenerAdapter listener) {
        // A missing body is passed to onQueryDeviceFailure as a Throwable describing the response,
        // so the listener hears about it as a failure.
        try {
            mRequest.QueryDevice(
                    productId,
                    deviceId
            ).enqueue(new Callback<QueryDeviceRspResult>() {
                @Override
                public void onResponse(Call<QueryDeviceRspResult> call, retrofit2.Response<QueryDeviceRspResult> response) {
                    if (response.body() == null) {
                        if (listener != null) listener.onQueryDeviceFailure(new Throwable(response.toString()));
                        return;
                    }
                    System.out.println("获取单个设备详情：" + response.body().toString());
                    if (listener != null) listener.onQueryDeviceRsp(response.body());
                }

                @Override
                public void onFailure(Call<QueryDeviceRspResult> call, Throwable t) {
                    System.out.println("获取单个设备详情返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryDeviceFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除设备
    public void DeleteDevice(Long productId, final AepListenerAdapter listener, String... deviceIds) {
        // The device ids are forwarded as an array to AepService.DeleteDevice. With no ids the
        // array is empty and the request is still sent.
        try {
            mRequest.DeleteDevice(
                    productId,
                    deviceIds
            ).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                    // Success is judged by HTTP status here, not by checking whether the body is
                    // null.
                    if (response.isSuccessful()) {
                        System.out.println("删除设备：" + response.body().toString());
                        if (listener != null) listener.onDeleteDeviceRsp(response.body());
                    } else {
                        // On an unsuccessful response, body() is null, so the response itself is
                        // described in the failure.
                        if (listener != null) listener.onDeleteDeviceFailure(new Throwable(response.toString()));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    System.out.println("删除设备返回错误：" + t.getMessage());
                    if (listener != null) listener.onDeleteDeviceFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新设备信息
    public void UpdateDevice(String deviceId, UpdateDeviceReqBody body, final AepListenerAdapter listener) {
        // The device id and body are forwarded as given, and the response body goes to
        // onUpdateDeviceRsp as received.
        try {
            mRequest.UpdateDevice(
                    deviceId,
                    body
            ).enqueue(new Callback<UpdateDeviceRspResult>() {
                @Override
                public void onResponse(Call<UpdateDeviceRspResult> call, retrofit2.Response<UpdateDeviceRspResult> response) {
                    System.out.println("更新设备：" + response.body().toString());
                    if (listener != null) listener.onUpdateDeviceRsp(response.body());
                }

                @Override
                public void onFailure(Call<UpdateDeviceRspResult> call, Throwable t) {
                    System.out.println("更新设备返回错误：" + t.getMessage());
                    if (listener != null) listener.onUpdateDeviceFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设备信息增加
    public void CreateDevice(CreateDeviceReqBody body,
                             Integer operateType,
                             Integer operateValue,
                             final AepListenerAdapter listener) {
        // The request body is logged as JSON with a default Gson, which, unlike mGson, also
        // includes fields that lack @Expose.
        try {
            Log.i("手动添加设备", new Gson().toJson(body));
            mRequest.CreateDevice(body, operateType, operateValue).enqueue(new Callback<CreateDeviceRspResult>() {
                @Override
                public void onResponse(Call<CreateDeviceRspResult> call, retrofit2.Response<CreateDeviceRspResult> response) {
                    // All response handling sits inside the listener check, so with a null
                    // listener the response is neither logged nor reported. A non-2xx status
                    // becomes a failure whose message is only the status code, such as "500".
                    if (listener != null) {
                        if (response.isSuccessful()) {
                            System.out.println("AAAAAA: " + response.body());
                            System.out.println("增加设备：" + response.body().toString() + ", " + response.message());
                            listener.onCreateDeviceRsp(response.body());
                        } else {
                            listener.onCreateDeviceFailure(new Throwable("" + response.code()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateDeviceRspResult> call, Throwable t) {
                    System.out.println("增加设备返回错误：" + t.getMessage());
                    if (listener != null) listener.onCreateDeviceFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 绑定物联网平台中已注册的NB设备
    public void BindDevice(BindDeviceReqBody body,
                           final AepListenerAdapter listener) {
        // The body is forwarded as given, and the response body goes to onBindDeviceRsp as
        // received.
        try {
            mRequest.BindDevice(body).enqueue(new Callback<BindDeviceRspResult>() {
                @Override
                public void onResponse(Call<BindDeviceRspResult> call, retrofit2.Response<BindDeviceRspResult> response) {
                    System.out.println("绑定物联网平台中已注册的NB设备：" + response.body().toString());
                    if (listener != null) listener.onBindDeviceRsp(response.body());
                }

                @Override
                public void onFailure(Call<BindDeviceRspResult> call, Throwable t) {
                    System.out.println("绑定物联网平台中已注册的NB设备返回错误：" + t.getMessage());
                    if (listener != null) listener.onBindDeviceFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 解绑物联网平台中已绑定的NB设备
    public void UnbindDevice(UnbindDeviceReqBody body,
                             final AepListenerAdapter listener) {
        try {
            mRequest.UnbindDevice(body).enqueue(new Callback<UnbindDeviceRspResult>() {
                @Override
                public void onResponse(Call<UnbindDeviceRspResult> call, retrofit2.Response<UnbindDeviceRspResult> response) {
                    // The listener is called even when the body is null, so onUnbindDeviceRsp has
                    // to accept null.
                    if (response.body() != null) {
                        System.out.println("解绑物联网平台中已绑定的NB设备：" + response.body().toString());
                    } else {
                        System.out.println("解绑物联网平台中已绑定的NB设备：null");
                    }
                    if (listener != null) listener.onUnbindDeviceRsp(response.body());
                }

                @Override
                public void onFailure(Call<UnbindDeviceRspResult> call, Throwable t) {
                    System.out.println("解绑物联网平台中已绑定的NB设备返回错误：" + t.getMessage());
                    if (listener != null) listener.onUnbindDeviceFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询产品名称产品ID
    public void QueryProductInfoByImei(String IMEI, final AepListenerAdapter listener) {
        // Looks up product information by IMEI alone; the instance's product id plays no part.
        try {
            mRequest.QueryProductInfoByImei(
                    IMEI
            ).enqueue(new Callback<QueryProductInfoByImeiRspResult>() {
                @Override
                public void onResponse(Call<QueryProductInfoByImeiRspResult> call, retrofit2.Response<QueryProductInfoByImeiRspResult> response) {
                    System.out.println("查询产品名称产品ID：" + response.body().toString());
                    if (listener != null) listener.onQueryProductInfoByImeiRsp(response.body());
                }

                @Override
                public void onFailure(Call<QueryProductInfoByImeiRspResult> call, Throwable t) {
                    System.out.println("查询产品名称产品ID返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryProductInfoByImeiFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询事件上报列表
    public void QueryDeviceEventList(QueryDeviceEventListReqBody body, final AepListenerAdapter listener) {
        try {
            mRequest.QueryDeviceEventList(body).enqueue(new Callback<QueryDeviceEventListRspResult>() {
                @Override
                public void onResponse(Call<QueryDeviceEventListRspResult> call, retrofit2.Response<QueryDeviceEventListRspResult> response) {
                    // When the body is empty only the log line is skipped, and
                    // onQueryDeviceEventListRsp then receives null.
                    if (response.body() != null) System.out.println("查询事件上报列表：" + response.body().toString());
                    if (listener != null) listener.onQueryDeviceEventListRsp(response.body());
                }

                @Override
                public void onFailure(Call<QueryDeviceEventListRspResult> call, Throwable t) {
                    System.out.println("查询事件上报列表返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryDeviceEventListFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 查询事件上报总数
    public void QueryDeviceEventTotal(QueryDeviceEventTotalReqBody body, final AepListenerAdapter listener) {
        try {
            mRequest.QueryDeviceEventTotal(body).enqueue(new Callback<QueryDeviceEventTotalRspResult>() {
                @Override
                public void onResponse(Call<QueryDeviceEventTotalRspResult> call, retrofit2.Response<QueryDeviceEventTotalRspResult> response) {
                    QueryDeviceEventTotalRspResult result = response.body();
                    // Unlike the event-list query, an empty body here is reported as
                    // onQueryDeviceEventTotalFailure.
                    if (result == null) {
                        if (listener != null) listener.onQueryDeviceEventTotalFailure(new Throwable(response.toString()));
                        return;
                    }
                    System.out.println("查询事件上报总数：" + result.toString());
                    if (listener != null) listener.onQueryDeviceEventTotalRsp(result);
                }

                @Override
                public void onFailure(Call<QueryDeviceEventTotalRspResult> call, Throwable t) {
                    System.out.println("查询事件上报总数返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryDeviceEventTotalFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 蓝牙上报事件查询
    public void QueryEventReport(String bt_imei, String reportTime, List<Integer> idItems, final AepListenerAdapter listener) {
        try {
            // Duplicates are removed through a HashSet, so the ids in the joined string follow the
            // set's iteration order, not the caller's order. idItems must not be null.
            List<Integer> listWithoutDuplicates = new ArrayList<>(new HashSet<>(idItems));
            // Ids are joined with ":", so [4, 9, 4] becomes "4:9" or "9:4". An empty list leaves
            // idList null, and that null is what the request receives.
            String idList = null;
            for(Integer item : listWithoutDuplicates){
                if(idList==null) idList = item.toString();
                else {
                    idList += ":";
                    idList += item.toString();
                }
            }

            // The response is a Result envelope of Record_EventReport rows, and the raw Result is
            // passed to the listener unchanged.
            mRequest.QueryEventReport(bt_imei, reportTime, idList).enqueue(new Callback<Result<List<Record_EventReport>>>() {
                @Override
                public void onResponse(Call<Result<List<Record_EventReport>>> call, retrofit2.Response<Result<List<Record_EventReport>>> response) {
                    Result result = response.body();
                    if (result == null) {
                        if (listener != null) listener.onQueryEventReportFailure(new Throwable(response.toString()));
                        return;
                    }
                    System.out.println("查询事件记录：" + result.toString());
                    if (listener != null) listener.onQueryEventReportRsp(result);
                }

                @Override
                public void onFailure(Call<Result<List<Record_EventReport>>> call, Throwable t) {
                    System.out.println("查询事件记录返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryEventReportFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 属性列表 */
    private List<PropertyInfo> propertyInfoList;

    /**
     * Both branches assign a new list. Any list returned earlier by getPropertyInfoList keeps its
     * old contents and is no longer the one being filled.
     */
    public void initialPropertyList() {
        if (propertyInfoList == null) {
            propertyInfoList = new ArrayList<PropertyInfo>();
        } else {
            propertyInfoList = new ArrayList<PropertyInfo>();
        }
    }

    /**
     * Null until queryPropertyList has received a response.
     */
    public List<PropertyInfo> getPropertyInfoList() {
        return propertyInfoList;
    }

    /**
     * Services split by type in updateServiceInfo into command issue, command issue response and
     * event up report. Each list holds clones of the response entries.
     */
    private List<ServiceInfo> commandIssueList;
    private List<ServiceInfo> commandIssueRspList;
    private List<ServiceInfo> eventUpReportList;

    /**
     * Searches the three service lists in that order and returns the name of the first service
     * whose id equals index. If id 7 is absent from all three, the result is "7". A null index
     * throws.
     */
    public String getServiceNameById(Integer index) {
        if (commandIssueList != null) {
            for (ServiceInfo info : commandIssueList) {
                // The long id and the int index are compared numerically after widening, so a
                // service id of 7L matches index 7.
                if (info.getServiceId().longValue() == index.intValue()) {
                    return info.getServiceName();
                }
            }
        }

        if (commandIssueRspList != null) {
            for (ServiceInfo info : commandIssueRspList) {
                if (info.getServiceId().longValue() == index.intValue()) {
                    return info.getServiceName();
                }
            }
        }

        if (eventUpReportList != null) {
            for (ServiceInfo info : eventUpReportList) {
                if (info.getServiceId().longValue() == index.intValue()) {
                    return info.getServiceName();
                }
            }
        }

        return String.valueOf(index);
    }

    /**
     * Clears existing lists in place, so lists previously returned by the three getters are
     * emptied as well. updateServiceInfo calls this first.
     */
    public void initialServiceList() {
        if (commandIssueList == null) {
            commandIssueList = new ArrayList<ServiceInfo>();
        } else {
            commandIssueList.clear();
        }

        if (commandIssueRspList == null) {
            commandIssueRspList = new ArrayList<ServiceInfo>();
        } else {
            commandIssueRspList.clear();
        }

        if (eventUpReportList == null) {
            eventUpReportList = new ArrayList<ServiceInfo>();
        } else {
            eventUpReportList.clear();
        }
    }

    public List<ServiceInfo> getCommandIssueList() {
        return commandIssueList;
    }

    public List<ServiceInfo> getCommandIssueRspList() {
        return commandIssueRspList;
    }

    /**
     * getServiceByJsonStr reads this list to match uploaded JSON to a service.
     */
    public List<ServiceInfo> getEventUpReportList() {
        return eventUpReportList;
    }

    // 按属性标识查找属性
    public PropertyInfo getPropertyByflag(String flag) {
        // propertyInfoList must exist, meaning queryPropertyList has answered at least once;
        // otherwise the loop throws. Returns the first property with the given flag, or null.
        for (PropertyInfo info : propertyInfoList) {
            if (info.getPropertyFlag().equals(flag)) {
                return info;
            }
        }
        return null;
    }

    // 按 JSON 的键匹配事件上报服务
    public ServiceInfo getServiceByJsonStr(String jsonStr) {
        // Matching uses top-level keys only. A service is chosen when its property count equals
        // the JSON object's key count and every property flag is one of those keys.
        // {"temp":21,"hum":40} matches a service with properties temp and hum, but not one with
        // temp alone. The first such service in list order is returned, otherwise null.
        if (jsonStr == null) return null;
        Gson gson = new Gson();
        Map map = gson.fromJson(jsonStr, Map.class);
        // eventUpReportList must already have been created by initialServiceList, which runs on
        // the success paths of queryServiceList and queryServiceAndCommandListRx.
        for (ServiceInfo info : eventUpReportList) {
            if (info.getProperties().size() == map.size()) {

                boolean isTarget = true;
                for (PropertyInfo _info : info.getProperties()) {
                    if (!map.containsKey(_info.getPropertyFlag())) {
                        isTarget = false;
                        break;
                    }
                }

                if (isTarget) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The base URL chosen in the constructor and the builder it used. Neither is read again after
     * construction.
     */
    private String httpBaseUrl;
    private Retrofit.Builder builder;

    // 获取属性列表
    public void queryPropertyList(final AepListenerAdapter listener) {
        try {
            mRequest.queryPropertyList(mProductId).enqueue(new Callback<QueryPropertyListRspResult>() {
                // @SneakyThrows lets the checked CloneNotSupportedException from info.clone()
                // escape onResponse, which cannot declare it.
                @SneakyThrows
                @Override
                public void onResponse(Call<QueryPropertyListRspResult> call, retrofit2.Response<QueryPropertyListRspResult> response) {
                    // The property list is reset before the null check, so even an empty body
                    // leaves getPropertyInfoList returning an empty list.
                    initialPropertyList();

                    if (response.body() == null) {
                        LogUtils.logger.info(response.message());
                        return;
                    }


                    if (response.body() instanceof QueryPropertyListRspResult) {
                        PropertyList list = response.body().getResult();
                        if (list != null) {
                            // Each property is cloned, so later edits to the cached entries do not
                            // touch the response object passed to the listener.
                            for (PropertyInfo info : list.getList()) {
                                propertyInfoList.add(info.clone());
                            }
                            System.out.println("属性列表：" + response.body().getClass().getName() + " ==> " + String.valueOf(response.body()));
                        } else {
                            System.out.println("属性列表为空：" + list);
                        }
                    } else {
                        LogUtils.logger.info("查询属性列表：返回数据类型不正确");
                    }

                    // The listener is called whether or not the result held a list, but not when
                    // the body was empty.
                    if (listener != null) listener.onQueryPropertyListRsp(response.body());
                }

                @Override
                public void onFailure(Call<QueryPropertyListRspResult> call, Throwable t) {
                    System.out.println("属性列表返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryPropertyListFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取服务列表
    public void queryServiceList(Context context, final AepListenerAdapter listener) {
        try {
            // The second query argument is passed as null, and the context parameter is not used
            // by this method.
            Call<QueryServiceListRspResult> call = mRequest.queryServiceList(mProductId, null);
            Log.e("TAG", "getNBServiceList: 获取服务列表。。。。。。。");
            call.enqueue(new Callback<QueryServiceListRspResult>() {
                @SneakyThrows
                @Override
                public void onResponse(Call<QueryServiceListRspResult> call, retrofit2.Response<QueryServiceListRspResult> response) {
                    // An empty body is only logged, and neither listener callback runs.
                    if (response.body() == null) {
                        LogUtils.logger.info(response.message());
                        return;
                    }

                    System.out.println("服务列表：" + response.body().toString());

                    if (response.body() instanceof QueryServiceListRspResult) {
                        // updateServiceInfo calls onQueryServiceListRsp only when the response
                        // holds every service. Otherwise the lists stay empty and the listener is
                        // not called.
                        updateServiceInfo(response.body(), listener);
                    } else {
                        LogUtils.logger.info("查询服务列表：返回数据类型不正确");
                    }
                }

                @Override
                public void onFailure(Call<QueryServiceListRspResult> call, Throwable t) {
                    System.out.println("服务列表返回错误：" + t.getMessage());
                    if (listener != null) listener.onQueryServiceListFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains two requests. The service list is fetched and cached through updateServiceInfo, and
     * only then is the device's command list requested and cached by updateCommandList.
     */
    public void queryServiceAndCommandListRx(Long productId, String deviceId, final AepListenerAdapter listener) {
        try {
            // subscribeOn(Schedulers.io()) makes both requests, and the flatMap body with
            // updateServiceInfo and its listener call, run on an io thread. observeOn moves only
            // the final updateCommandList and its listener call to the main thread.
            mRequest
                    .queryServiceListRx(productId)
                    .flatMap(new Function<QueryServiceListRspResult, Publisher<QueryCommandListRspResult>>() {
                        @Override
                        public Publisher<QueryCommandListRspResult> apply(QueryServiceListRspResult data) throws Throwable {
                            updateServiceInfo(data, listener);
                            return mRequest.queryCommandListRx(productId, deviceId);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            if (listener != null)
                                listener.onQueryCommandListFailure(throwable);
                        }
                    })
                    .onErrorComplete()
                    .onErrorReturn(new Function<Throwable, QueryCommandListRspResult>() {
                        @Override
                        public QueryCommandListRspResult apply(Throwable throwable) throws Throwable {
                            if (listener != null)
                                listener.onQueryServiceListFailure(throwable);
                            System.err.println("queryServiceAndCommandListRx: " + throwable.toString());
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<QueryCommandListRspResult>() {
                        @Override
                        public void accept(QueryCommandListRspResult data) throws Throwable {
                            // data is the command-list response, which replaces the cached command
                            // list before the listener is told.
                            updateCommandList(data, listener);
                        }
                    })
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-step pattern for events. The total is requested first and passed to
     * onQueryDeviceEventTotalRsp on the io thread; then the event list is requested and delivered
     * to onQueryDeviceEventListRsp on the main thread.
     */
    public void queryDeviceEventTotalAndListRx(QueryDeviceEventTotalReqBody body1, QueryDeviceEventListReqBody body2, final AepListenerAdapter listener) {
        try {
            mRequest
                    .QueryDeviceEventTotalRx(body1)
                    .flatMap(new Function<QueryDeviceEventTotalRspResult, Publisher<QueryDeviceEventListRspResult>>() {
                        @Override
                        public Publisher<QueryDeviceEventListRspResult> apply(QueryDeviceEventTotalRspResult result) throws Throwable {
                            System.out.println("查询事件上报总数：" + result.toString());
                            if (listener != null) listener.onQueryDeviceEventTotalRsp(result);
                            return mRequest.QueryDeviceEventListRx(body2);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            if (listener != null)
                                listener.onQueryDeviceEventTotalFailure(throwable);
                        }
                    })
                    .onErrorComplete()
                    .onErrorReturn(new Function<Throwable, QueryDeviceEventListRspResult>() {
                        @Override
                        public QueryDeviceEventListRspResult apply(Throwable throwable) throws Throwable {
                            if (listener != null)
                                listener.onQueryDeviceEventListFailure(throwable);
                            System.err.println("QueryDeviceEventTotalRx: " + throwable.toString());
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<QueryDeviceEventListRspResult>() {
                        @Override
                        public void accept(QueryDeviceEventListRspResult result) throws Throwable {
                            System.out.println("查询事件上报列表：" + result.toString());
                            if (listener != null) listener.onQueryDeviceEventListRsp(result);
                        }
                    })

            ;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the three service lists only when one response holds every service, that is, when the
     * list size equals total. With total 12 and 10 items the lists stay empty, since they were
     * just cleared, and the listener is not called. Services of any other type are dropped.
     */
    private void updateServiceInfo(QueryServiceListRspResult data, final AepListenerAdapter listener) throws CloneNotSupportedException {
        initialServiceList();

        ServiceList serviceList = data.getResult();

        if (serviceList.getList().size() == serviceList.getTotal()) {
            for (ServiceInfo info : serviceList.getList()) {
                // The service type and the enum type are compared as numbers after widening, so a
                // service type of 1L matches an enum type of 1.
                if (info.getServiceType().longValue() == EnumServiceType.SERVICE_COMMAND_ISSUE.getType().intValue()) {
                    commandIssueList.add(info.clone());
                } else if (info.getServiceType().longValue() == EnumServiceType.SERVICE_COMMAND_ISSUE_RSP.getType().intValue()) {
                    commandIssueRspList.add(info.clone());
                } else if (info.getServiceType().longValue() == EnumServiceType.SERVICE_EVENT_UP_REPORT.getType().intValue()) {
                    eventUpReportList.add(info.clone());
                }
            }
            System.out.println("指令下发：" + commandIssueList.size());
            System.out.println("指令下发响应：" + commandIssueRspList.size());
            System.out.println("事件上报：" + eventUpReportList.size());
            // The listener receives the response object itself, not the cloned lists.
            if (listener != null) listener.onQueryServiceListRsp(data);
        } else {
            LogUtils.logger.info("没有读取完所有的指令");
        }
    }

    /**
     * The existing list is cleared first, which empties any list handed out earlier by
     * getCommandInfoList. The field is then pointed at the list inside the response, so
     * data.getResult() must not be null.
     */
    private void updateCommandList(QueryCommandListRspResult data, final AepListenerAdapter listener) {
        initialCommandInfoList();
        commandInfoList = data.getResult().getList();
        System.out.println("批量查询指令：" + data.toString());
        if (listener != null) listener.onQueryCommandListRsp(data);
    }

    // 将实际值封装成数据结构
    public Map ConstructCommandParams_(ServiceInfo info, String... values) {
        // Arrays.asList wraps the array as a fixed-size list view, and the positional List version
        // does the work.
        return ConstructCommandParams_(info, Arrays.asList(values));
    }

    /**
     * Converts values by position: values.get(i) is parsed with the data type of property i and
     * stored under that property's flag. Properties [speed: Int32, on: bool] with values ["20",
     * "true"] give {speed: 20, on: true}. A value that fails to parse, or too few values, throws
     * out of this method. An unknown data type is logged and that property is left out.
     */
    public Map ConstructCommandParams_(ServiceInfo info, List<String> values) {
        Map params = new HashMap();

        for (int i = 0; i < info.getProperties().size(); i++) {
            PropertyInfo _info = info.getProperties().get(i);
            // Type names are matched case-sensitively, so "Int32" is accepted while "int32" falls
            // through to default.
            switch (_info.getDataType()) {
                case "Int32":
                    params.put(_info.getPropertyFlag(), Integer.valueOf(values.get(i)));
                    break;
                case "float":
                    params.put(_info.getPropertyFlag(), Float.valueOf(values.get(i)));
                    break;
                case "double":
                    params.put(_info.getPropertyFlag(), Double.valueOf(values.get(i)));
                    break;
                case "bool":
                    params.put(_info.getPropertyFlag(), Boolean.valueOf(values.get(i)));
                    break;
                case "enum":
                    // An enum value may be given as its number, stored as an Integer, or as a
                    // constant name. A name is resolved through EnumUtil and then Enum.valueOf,
                    // and the constant's getValue() is stored. A name that resolves to neither
                    // listed enum type is logged, and the property is left out.
                    if (Tools.strIsNumeric(values.get(i))) {
                        params.put(_info.getPropertyFlag(), Integer.valueOf(values.get(i)));
                    } else {
                        // 如果是字符串，那么需要匹配枚举的类型
                        Enum aClass = EnumUtil.getEnumClass(values.get(i));
                        if (aClass != null) {
                            if (aClass instanceof EnumTripStatus) {
                                // Enum.valueOf throws IllegalArgumentException when the name is
                                // not a constant of that enum type.
                                EnumTripStatus eTripStatus = Enum.valueOf(EnumTripStatus.class, values.get(i));
                                params.put(_info.getPropertyFlag(), eTripStatus.getValue());
                            } else if (aClass instanceof EnumTripStatus_2) {
                                EnumTripStatus_2 eTripStatus = Enum.valueOf(EnumTripStatus_2.class, values.get(i));
                                params.put(_info.getPropertyFlag(), eTripStatus.getValue());
                            } else {
                                LogUtils.logger.info("2.请添加枚举类型");
                            }
                        } else {
                            LogUtils.logger.info("1.请添加枚举类型");
                        }
                    }
                    break;
                case "date":
                    // Dates are sent as the numeric string parsed to a Long, so "123" becomes
                    // 123L.
                    params.put(_info.getPropertyFlag(), Long.valueOf(values.get(i)));
                    break;
                case "string":
                    params.put(_info.getPropertyFlag(), values.get(i));
                    break;
                default:
                    LogUtils.logger.info("未知的数据类型：" + _info.getDataType());
            }
        }

        return params;
    }

    // 按属性标识从 map 中取值并封装成数据结构
    public Map ConstructCommandParams_(ServiceInfo info, Map<String, String> values) {
        // Loops over the caller's keys and, for each key, over every property of the service. A
        // key that matches no property flag is skipped, and a property with no key is left out of
        // params. {"on": "false", "x": "1"} against properties [speed, on: bool] gives {on:
        // false}.
        Map params = new HashMap();
        for (String key : values.keySet()) {
            for (PropertyInfo _info : info.getProperties()) {
                if (_info.getPropertyFlag().equals(key)) {
                    switch (_info.getDataType()) {
                        case "Int32":
                            params.put(_info.getPropertyFlag(), Integer.valueOf(values.get(key)));
                            break;
                        case "float":
                            params.put(_info.getPropertyFlag(), Float.valueOf(values.get(key)));
                            break;
                        case "double":
                            params.put(_info.getPropertyFlag(), Double.valueOf(values.get(key)));
                            break;
                        case "bool":
                            params.put(_info.getPropertyFlag(), Boolean.valueOf(values.get(key)));
                            break;
                        case "enum":
                            // Tools.strIsNumeric decides whether the enum value is taken as a
                            // number or resolved as a constant name.
                            if (Tools.strIsNumeric(values.get(key))) {
                                params.put(_info.getPropertyFlag(), Integer.valueOf(values.get(key)));
                            } else {
                                // 如果是字符串，那么需要匹配枚举的类型
                                Enum aClass = EnumUtil.getEnumClass(values.get(key));
                                if (aClass != null) {
                                    if (aClass instanceof EnumTripStatus) {
                                        EnumTripStatus eTripStatus = Enum.valueOf(EnumTripStatus.class, values.get(key));
                                        params.put(_info.getPropertyFlag(), eTripStatus.getValue());
                                    } else if (aClass instanceof EnumTripStatus_2) {
                                        EnumTripStatus_2 eTripStatus = Enum.valueOf(EnumTripStatus_2.class, values.get(key));
                                        params.put(_info.getPropertyFlag(), eTripStatus.getValue());
                                    } else {
                                        LogUtils.logger.info("2.请添加枚举类型");
                                    }
                                } else {
                                    LogUtils.logger.info("1.请添加枚举类型");
                                }
                            }
                            break;
                        case "date":
                            params.put(_info.getPropertyFlag(), Long.valueOf(values.get(key)));
                            break;
                        case "string":
                            params.put(_info.getPropertyFlag(), values.get(key));
                            break;
                        default:
                            LogUtils.logger.info("未知的数据类型：" + _info.getDataType());
                    }
                }
            }
        }

        return params;
    }

}
