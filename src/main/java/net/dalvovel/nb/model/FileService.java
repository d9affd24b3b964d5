/*
 * Declares the Retrofit endpoints FileModel calls: an info lookup by app type and version, and two
 * downloads. Both downloads are marked @Streaming, so the body is read as it arrives instead of
 * being buffered whole in memory.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.file.DownloadPackageInfo;
import net.dalvovel.nb.bean.file.GetPackageInfoRspResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface FileService {
    /**
     * 测试下载
     */
    @Streaming
    @GET("/t3")
    Call<ResponseBody> testDownload();

    /**
     * 获取更新包的信息
     */
    @GET("/v1/download/info/{appType}")
    Call<GetPackageInfoRspResult> getAppPackageInfo(@Path("appType") String appType, @Query("versionNumber") String versionNumber);

    /**
     * 下载更新包
     */
    @Streaming
    @POST("/v1/download/package/{appType}")
    Call<ResponseBody> downloadAppPackage(@Path("appType") String appType, @Body DownloadPackageInfo downloadPackageInfo);
}
