/*
 * Singleton client that sends JSON requests over OkHttp to a backend whose base URL is picked by
 * whether the package name contains "beta". Every request carries the same three headers: the
 * logged-in user's id, a device UUID and an app type string. The public endpoint methods each
 * build a request, wrap it in a Call and hand it to AsyncProcess. AsyncProcess reports the outcome
 * first to the listener passed with the call and then to every listener registered through
 * AddResListener. newInstance must be used to get the object, and each call to it reloads the
 * stored login user and recomputes the base URL.
 */
package net.dalvovel.duobao.http;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.gson.GsonTool;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.RxUtils;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.Utils.ServiceUtils;
import net.dalvovel.nb.bean.channel.BLEDevice;
import net.dalvovel.nb.bean.channel.NBCard;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.sms.SmsNotifyPhone;
import net.dalvovel.nb.bean.userAuth.Role;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DatabaseUtils {
    /**
     * Milliseconds, applied separately to the connect, read and write phases, so one call can run
     * for longer than 3000 ms in total.
     */
    private static final int TIME_OUT = 3000;
    private OkHttpClient mClient;
    private String httpsBaseUrl;
    private Context mContext;
    /**
     * Filled from the saved login JSON in newInstance; its id becomes the userId header, and when
     * it is set its id must be non-null because toString is called on it.
     */
    private User user;
    /**
     * Created by the first newInstance call and returned by every later call.
     */
    private static DatabaseUtils instance;

    private static final String TAG = DatabaseUtils.class.getSimpleName();
    /**
     * Computed once in the constructor and sent unchanged as the mobileDeviceId header on every
     * request.
     */
    private String mMobileDeviceUUId;

    /**
     * Private so that instances come only from newInstance; the base URL comes from the
     * ServiceUtils getter for beta or RC, each given a literal address as its argument.
     */
    private DatabaseUtils(Context context) {
        this.mContext = context;
        this.mClient = buildOkHttpClient(mContext);
        this.mMobileDeviceUUId = Tools.getDeviceUUID(mContext);
        if (mContext.getApplicationInfo().packageName.contains("beta")){
            this.httpsBaseUrl = ServiceUtils.getInstance(mContext).getHTTPS_BASE_URL_BETA("https://203.0.113.10:10015");
        }else{
            this.httpsBaseUrl = ServiceUtils.getInstance(mContext).getHTTPS_BASE_URL_RC("https://203.0.113.10:10005");
        }
    }

    /**
     * Shared by every call; AsyncProcess notifies these after the per-call listener, and
     * SyncProcess notifies only these.
     */
    private List<HttpResponseListener> mHttpResLinsteners = new ArrayList<>();
    private Gson gson;

    {
        // The instance initializer runs before the constructor body, so gson exists before any
        // method can use it; the pattern keeps milliseconds and a zone offset.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
    }

    /**
     * ArrayList allows duplicates, so a listener added twice is notified twice per response.
     */
    public void AddResListener(HttpResponseListener listener) {
        mHttpResLinsteners.add(listener);
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice must be removed
     * twice.
     */
    public void DelResListener(HttpResponseListener listener) {
        mHttpResLinsteners.remove(listener);
    }

    public void RemoveAllResListener() {
        mHttpResLinsteners.clear();
    }

    /**
     * On the first call the passed context is stored for good; later calls use it only to read
     * preferences, while URL selection uses the stored context.
     */
    public static DatabaseUtils newInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseUtils(context);
            MySharedPreferencesHelper mySharedPreferencesHelper = new MySharedPreferencesHelper(context, context.getResources().getString(R.string.BASE_INFO));
            String loginJson = mySharedPreferencesHelper.getString(context.getResources().getString(R.string.LOGIN));
            // An empty saved login leaves user unchanged, so a user loaded earlier stays in place
            // and is not cleared.
            if (!loginJson.isEmpty()) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
                instance.user = gson.fromJson(loginJson, User.class);
            }
        } else {
            MySharedPreferencesHelper mySharedPreferencesHelper = new MySharedPreferencesHelper(context, context.getResources().getString(R.string.BASE_INFO));
            String loginJson = mySharedPreferencesHelper.getString(context.getResources().getString(R.string.LOGIN));
            if (!loginJson.isEmpty()) {
                instance.user = instance.gson.fromJson(loginJson, User.class);
            }
            // Recomputed on every call so a base URL stored later through ServiceUtils takes
            // effect without rebuilding the singleton.
            if (instance.mContext.getApplicationInfo().packageName.contains("beta")) {
                instance.httpsBaseUrl = ServiceUtils.getInstance(instance.mContext).getHTTPS_BASE_URL_BETA("https://203.0.113.10:10015");
            } else {
                instance.httpsBaseUrl = ServiceUtils.getInstance(instance.mContext).getHTTPS_BASE_URL_RC("https://203.0.113.10:10005");
            }
        }
        return instance;
    }

    /**
     * One client is built per instance and reused for every call; retryOnConnectionFailure lets
     * OkHttp retry a request once a connection fails.
     */
    private OkHttpClient buildOkHttpClient(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .sslSocketFactory(RxUtils.createSSLSocketFactory(context),(X509TrustManager)RxUtils.createTrustManager(context))// 信任证书
                .hostnameVerifier(new RxUtils.TrustAllHostnameVerifier())// 校验主机名
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * With no logged-in user the userId header is "0", so requests can be sent before login.
     */
    private Request buildGetRequest(String url) {
        return new Request.Builder()
                .addHeader("userId", user == null ? "0" : user.getId().toString())
                .addHeader("mobileDeviceId", mMobileDeviceUUId)
                .addHeader("appType", mContext.getResources().getString(R.string.APP_TYPE))
                .url(url)
                .build();
    }

    /**
     * The body is the given JSON string, sent as UTF-8 with an application/json content type.
     */
    private Request buildPostRequest(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        return new Request.Builder()
                .addHeader("userId", user == null ? "0" : user.getId().toString())
                .addHeader("mobileDeviceId", mMobileDeviceUUId)
                .addHeader("appType", mContext.getResources().getString(R.string.APP_TYPE))
                .url(url)
                .post(body)
                .build();
    }

    private Request buildPutRequest(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        // header() replaces any existing userId value while addHeader appends; on a fresh builder
        // both produce a single header.
        return new Request.Builder()
                .header("userId", user == null ? "0" : user.getId().toString())
                .addHeader("mobileDeviceId", mMobileDeviceUUId)
                .addHeader("appType", mContext.getResources().getString(R.string.APP_TYPE))
                .url(url)
                .put(body)
                .build();
    }

    private Request buildDeleteRequest(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        return new Request.Builder()
                .header("userId", user == null ? "0" : user.getId().toString())
                .addHeader("mobileDeviceId", mMobileDeviceUUId)
                .addHeader("appType", mContext.getResources().getString(R.string.APP_TYPE))
                .url(url)
                .delete()
                .build();
    }

    private Call buildCall(OkHttpClient okhttpClient, Request request) {
        return okhttpClient.newCall(request);
    }

    /**
     * Runs the call with the blocking execute() on a new thread so the caller's thread is not held
     * up; only the registered listeners are told the result.
     */
    private void SyncProcess(final Call call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    // execute() blocks this worker thread until a response arrives or the timeouts
                    // above expire.
                    response = call.execute();
                    for (int i = 0; i < mHttpResLinsteners.size(); i++) {
                        HttpResponseListener listener = mHttpResLinsteners.get(i);
                        listener.OnSuccessResult(call, response);
                    }

                    Log.e(TAG, "toString() ==> " + response.body().toString()
                            + ", string() ==> " + response.body().string());
                } catch (Exception e) {
                    for (int i = 0; i < mHttpResLinsteners.size(); i++) {
                        HttpResponseListener listener = mHttpResLinsteners.get(i);
                        listener.OnFailureResult(call, (IOException) e);
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * enqueue runs the call on OkHttp's dispatcher thread, so both callbacks fire off the main
     * thread and listeners must switch threads themselves before touching UI.
     */
    private void AsyncProcess(final Call call, final HttpResponseListener listener) {
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A null per-call listener is allowed; the registered listeners are still
                // notified.
                if (listener != null) {
                    listener.OnFailureResult(call, e);
                }
                for (int i = 0; i < mHttpResLinsteners.size(); i++) {
                    HttpResponseListener l = mHttpResLinsteners.get(i);
                    l.OnFailureResult(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null) {
                    // An OkHttp response body can be read only once, so after one listener reads
                    // it (for example through getResult), later listeners get a body already
                    // consumed.
                    listener.OnSuccessResult(call, response);
                }
                for (int i = 0; i < mHttpResLinsteners.size(); i++) {
                    HttpResponseListener l = mHttpResLinsteners.get(i);
                    l.OnSuccessResult(call, response);
                }
            }
        });
    }

    /**
     * Reads the whole body as a string and maps it onto Result with the shared gson; returns null
     * if reading throws IOException, and Gson also yields null for an empty body.
     */
    public Result getResult(Response response){
        Result result = null;
        try {
            String json = response.body().string();
            result = gson.fromJson(json, Result.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据用户id查找用户信息
     */
    public void FindUserById(Integer id,HttpResponseListener listener){
        // The id is concatenated straight into the path, so a null id becomes the literal segment
        // "null".
        Request request = buildGetRequest(httpsBaseUrl+"/v2/user/id/"+id);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 根据电话查询用户
     */
    public void FindUserByPhone(String phone,HttpResponseListener listener){
        // The phone is placed in the path without URL encoding, so it must already be valid as a
        // single path segment.
        Request request = buildGetRequest(httpsBaseUrl+"/v2/user/phone/"+phone);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void FindUserByUserName(String userName,HttpResponseListener listener){
        Request request = buildGetRequest(httpsBaseUrl+"/v2/user/name/"+userName);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 根据下级查找上级用户
     */
    public void FindUserByChild(String child,HttpResponseListener listener){
        // child goes into the path as given, with no encoding, like the other lookups.
        String url = httpsBaseUrl+"/v2/user/byChild/"+child;
        Request request = buildGetRequest(url);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 注册用户
     */
    public void RegisterUser(User user,HttpResponseListener listener){
        // A local Gson with the same date pattern as the shared field is built for this call.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
        Request request = buildPostRequest(httpsBaseUrl+"/v2/user",gson.toJson(user));
        request.headers();
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 修改用户信息
     */
    public void UpdateUser(User user,HttpResponseListener listener){
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();
        // Despite its name this variable holds the URL; the user's telephone goes in the query
        // string and the full user goes as the PUT body.
        String json = httpsBaseUrl+"/v2/user?telephone="+user.getTelephone();
        System.out.println("修改用户信息："+gson.toJson(user));
        Request request = buildPutRequest(json,gson.toJson(user));
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 添加通道设备
     */
    public void AddDevice(BLEDevice bleDevice, HttpResponseListener listener){
        // The body is serialized through GsonTool rather than the shared gson, so its date format
        // follows that helper.
        Request request = buildPostRequest(httpsBaseUrl+"/v2/ble/device", GsonTool.convertObjecttoJson(bleDevice));
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 根据 mac 查找通道设备
     */
    public void FindDeviceByMac(String mac,HttpResponseListener listener){
        // The mac value is appended to the query string without encoding.
        Request request = buildGetRequest(httpsBaseUrl+"/device/findByMac?mac="+mac);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 根据 userId 查询设备
     */
    public void FindDeviceByUserId(Integer userId,HttpResponseListener listener){
        Request request = buildGetRequest(httpsBaseUrl+"/device/findByUserId?userId="+userId);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 根据 id 删除设备
     */
    public void delDeviceById(Integer id,HttpResponseListener listener){
        // Removes a device by putting its id in the path.
        Request request = buildDeleteRequest(httpsBaseUrl+"/v2/device/"+id,"");
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 根据id更新设备别名
     */
    public void UpdateDeviceAliasById(Integer id,String alias,HttpResponseListener listener){
        // The alias goes in the path and the id in the query string, and the request is sent as a
        // GET.
        Request request = buildGetRequest(httpsBaseUrl+"/device/updateAlias/"+alias+"?id="+id);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void FindNBDeviceByDeviceIds(List<String> deviceIds, HttpResponseListener listener) {
        // The list is serialized as a JSON array, e.g. ["a","b"], and sent as the POST body.
        Request request = buildPostRequest(httpsBaseUrl + "/v2/nb/get/device", gson.toJson(deviceIds));
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void updateNBDevice(NBDevice nbDevice, HttpResponseListener listener) {
        // The whole NBDevice is serialized with the shared gson and sent as the PUT body.
        Request request = buildPutRequest(httpsBaseUrl + "/v2/nb/device", gson.toJson(nbDevice));
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void saveNBCardInfo(NBCard nbCard, HttpResponseListener listener) {
        // Saves the card as a JSON body posted to the nbCard endpoint.
        Request request = buildPostRequest(httpsBaseUrl + "/v2/nbCard", gson.toJson(nbCard));
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void findNBCardInfo(String deviceId, HttpResponseListener listener) {
        // Looks up card info by device id taken from the path.
        Request request = buildGetRequest(httpsBaseUrl + "/v2/nbCard/" + deviceId);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void FindSmsNotifyPhone(String deviceId, HttpResponseListener listener) {
        // The device id selects the SMS notify phone record through the path.
        Request request = buildGetRequest(httpsBaseUrl + "/v2/smsNotifyPhone/" + deviceId);
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void UpdateSmsNotifyPhone(SmsNotifyPhone smsNotifyPhone, HttpResponseListener listener) {
        // The PUT body is the full SmsNotifyPhone as JSON.
        Request request = buildPutRequest(httpsBaseUrl + "/v2/smsNotifyPhone", gson.toJson(smsNotifyPhone));
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * 获取nb历史数据
     */
    public void findHistoryData(String deviceId, String serviceFlag, Long beginTime, Long endTime, HttpResponseListener listener) {
        // The bounds are appended as Long values, so a null beginTime or endTime is sent as the
        // text "null".
        Request request = buildGetRequest(httpsBaseUrl + "/v2/historyData/2000023159/15046274" +
                "?deviceId=" + deviceId +
                "&serviceFlag=" + serviceFlag +
                "&beginTime=" + beginTime +
                "&endTime=" + endTime
        );
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    public void findEventReportByIds(List<Integer> ids, HttpResponseListener listener) {
        // Duplicates are removed through a HashSet, so the order follows set iteration rather than
        // input: e.g. [5, 3, 5] leaves two ids, joined below as "3:5" or "5:3".
        List<Integer> arrayList = new ArrayList<>(new HashSet<>(ids));
        // With an empty list the loop never runs and sIds stays null, so the query becomes
        // ids=null.
        String sIds = null;
        for (Integer id : arrayList) {
            if (null == sIds) {
                sIds = id.toString();
            } else {
                // Ids are joined with colons, e.g. 7 then 9 gives "7:9".
                sIds = sIds + ":" + id.toString();
            }
        }
        SparseArray<Integer> sparseArray = new SparseArray<>();
        HashSet<Integer> set = new HashSet<>(ids);
        Request request = buildGetRequest(httpsBaseUrl + "/v2/eventReport/ids/2000023159/15046274" +
                "?ids=" + sIds
        );
        Call call = buildCall(mClient, request);
        AsyncProcess(call, listener);
    }

    /**
     * Returns false for a null user or a null role list, and true as soon as any role's name
     * equals the literal system-administrator name; a null role name simply fails the equals
     * check.
     */
    public static Boolean isSystemManager(User user) {
        if (user == null) {
            return false;
        }
        List<Role> roles = user.getRoles();
        if (roles == null) {
            return false;
        }
        for (Role role : roles) {
            if ("系统管理员".equals(role.getRoleName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * http请求结果监听
     */
    public interface HttpResponseListener {
        /**
         * 失败监听
         */
        void OnFailureResult(Call call, IOException e);

        /**
         * 成功监听
         */
        void OnSuccessResult(Call call, Response response) throws IOException;
    }
}
