/*
 * Base for network models: the constructor reads the tenant id, picks a base URL from the package
 * name, and builds two Retrofit clients that share one Gson and add productId, userId and appType
 * headers to every request. It then calls init and then the subclass hook createService.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.Executors;

import net.dalvovel.nb.R;
import net.dalvovel.nb.Utils.ServiceUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitModel extends ModelAdapter{
    String mTenantId; String mProductId; Integer mUserId; String mHttpBaseUrl; Context mContext;
    Gson mGson;
    Retrofit mRetrofit_download; //for download
    Retrofit mRetrofit;   //for http level 1
    public String getProductId(){ return mProductId;  }
    public Integer getUser(){ return mUserId; }

    public RetrofitModel(Context context,String productId, Integer userId) {  //耦合到Android的Context
        // A null context returns at once, so every field stays null, no client is built, and
        // neither init nor createService runs.
        if(context ==null) return;
        mContext =context;
        mTenantId = context.getResources().getString(R.string.tenantId);
        mProductId=productId;
        String packageName = context.getApplicationInfo().packageName;
        // A package name containing "beta" uses the beta getter from ServiceUtils, and any other
        // uses the RC getter; each getter receives its own literal address.
        if(packageName.contains("beta")) {
            mHttpBaseUrl =ServiceUtils.getInstance(context).getHTTP_BASE_URL_BETA("http://203.0.113.10:10016");
        }else {
            mHttpBaseUrl = ServiceUtils.getInstance(context).getHTTP_BASE_URL_RC("http://203.0.113.10:10006");
        }
        mUserId= userId;
        // Both clients share this Gson: parsing is lenient, dates use this pattern with a zone
        // offset, and only fields marked @Expose are read or written.
        mGson=new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").
                excludeFieldsWithoutExposeAnnotation().create();
      mRetrofit = new Retrofit.Builder().baseUrl(mHttpBaseUrl)
                .client(new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        // Headers use the constructor arguments captured here, not the fields. A
                        // null productId or userId leaves that header out, and appType is read
                        // from resources on each request.
                        if(productId!=null)  requestBuilder.header("productId", productId);
                        if(userId!=null) requestBuilder.header("userId", userId.toString());
                        requestBuilder.header("appType", mContext.getResources().getString(R.string.APP_TYPE));
                        return chain.proceed(requestBuilder.build());
                    }
                })
                .build())
                .addConverterFactory( GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // This client has the same base URL, converter and headers as mRetrofit, but callbacks of
        // enqueued calls run on one background thread instead of Android's main thread.
        mRetrofit_download = new Retrofit.Builder().baseUrl(mHttpBaseUrl)
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            public Response intercept(Chain chain) throws IOException {
                                Request.Builder requestBuilder = chain.request().newBuilder();
                                if(productId!=null)  requestBuilder.header("productId", productId);
                                if(userId!=null) requestBuilder.header("userId", userId.toString());
                                requestBuilder.header("appType", mContext.getResources().getString(R.string.APP_TYPE));
                                return chain.proceed(requestBuilder.build());
                            }
                        }).build()).callbackExecutor(Executors.newSingleThreadExecutor()) //for download
                .addConverterFactory( GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // createService is called from this constructor, so it runs before any subclass field
        // initializers, though both clients already exist.
        init(context);
        createService();
    }
    public abstract void createService();
}
