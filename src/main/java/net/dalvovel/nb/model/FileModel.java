/*
 * Fetches app update information and downloads update packages through a FileService built on the
 * download Retrofit instance, reporting through FileModelCallback. downloadAppPackage resumes a
 * partial download: it treats DownloadPackageInfo's break point as the bytes already on disk and
 * appends the response body to the file. It reports progress per chunk. Once the count reaches the
 * server's advertised total, it renames the file and reports completion a second later.
 * testDownload only reads and logs a stream.
 */
package net.dalvovel.nb.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.file.DownloadPackageInfo;
import net.dalvovel.nb.bean.file.GetPackageInfoRspResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileModel extends RetrofitModel {
    public interface FileModelCallback<T>{
        void success(T data);
        void failure(Result errorInfo);
    }

    FileService mService;
    public FileModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService(){

        // Uses mRetrofit_download rather than mRetrofit, so these endpoints follow that instance's
        // configuration.
        mService = mRetrofit_download.create(FileService.class);
    }

    /**
     * Reads the whole streamed body without saving it and logs running byte counts. success is
     * never called; failure is called only on a read error or transport failure.
     */
    @Override
    public void testDownload(FileModelCallback callback) throws IOException {
        super.testDownload(callback);
        Call<ResponseBody> downloadCall = mService.testDownload();
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(response.body() == null){
                        Log.e("TAG", "下载失败。。。");
                        return;
                    }
                    // The packageTotalSize header, when present, replaces the body's contentLength
                    // as the denominator. OkHttp reports -1 for contentLength when the length is
                    // unknown.
                    Long totalLength = (response.headers().get("packageTotalSize") == null)?null:Long.valueOf(response.headers().get("packageTotalSize"));
                    long length = response.body().contentLength();
                    byte[] buffer = new byte[4096];
                    InputStream inputStream = response.body().byteStream();
                    int len = -1;
                    long readed = 0L;
                    while ((len = inputStream.read(buffer)) != -1) {
                        readed += len;
                        String str = new String(buffer, 0, len, StandardCharsets.UTF_8);
                        Long total = (totalLength == null)?length:totalLength;

                        // Percentage is floor(readed / total * 100), so 2048 bytes of 8192 logs
                        // 25.0.
                        Log.e("TAG", "已经下载=" + readed + "("+Math.floor((float) readed / total * 100)+") 需要下载=" + total
                                +", 包总大小="+totalLength);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    callback.failure(new Result(-1, e.getMessage()));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("下载失败。。。。。。。。");
                callback.failure(new Result(-1, t.getMessage()));
            }
        });

    }

    @Override
    public void getAppPackageInfo(String appType, String versionNumber, FileModelCallback callback){
        super.getAppPackageInfo(appType, versionNumber, callback);
        Call<GetPackageInfoRspResult> getAppPackageInfoCall = mService.getAppPackageInfo(appType, versionNumber);
        getAppPackageInfoCall.enqueue(new Callback<GetPackageInfoRspResult>() {
            @Override
            public void onResponse(Call<GetPackageInfoRspResult> call, Response<GetPackageInfoRspResult> response) {
                // A non-2xx status becomes failure with code -1 and the HTTP reason phrase. A 2xx
                // passes the parsed body to success.
                if(!response.isSuccessful()){
                    callback.failure(new Result(-1, response.message()));
                    return;
                }
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<GetPackageInfoRspResult> call, Throwable t) {
                callback.failure(new Result(-1, t.getMessage()));
            }
        });
    }

    /**
     * downloadInfo is both the request body and the progress record. The method fills in total
     * size, position, name and file, and hands the same object back with each callback.
     */
    @Override
    public void downloadAppPackage(String appType, final DownloadPackageInfo downloadInfo, final FileModelCallback callback){
        super.downloadAppPackage(appType, downloadInfo, callback);
        Call<ResponseBody> downloadAppPackageCall = mService.downloadAppPackage(appType, downloadInfo);
        downloadAppPackageCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    if(response.code() == 200){
                        // Without a packageTotalSize header completion cannot be detected, so the
                        // download is abandoned before anything is written.
                        downloadInfo.setPackageTotalSize((response.headers().get("packageTotalSize") == null)?null:Long.valueOf(response.headers().get("packageTotalSize")));
                        if(downloadInfo.getPackageTotalSize() == null){
                            callback.failure(new Result(-1, "下载失败：包总大小未知"));
                            return;
                        }
                        // Counting starts at the break point because the file is opened for
                        // appending. A break point of 1000 plus 4000 received bytes reaches a
                        // total of 5000.
                        downloadInfo.setCurrentPosition(downloadInfo.getPackageBreakPoint());
                        // A missing Content-disposition header or an unusable name ends the
                        // handler without any callback.
                        if(response.headers().get("Content-disposition") == null){
                            return;
                        }
                        // The name is the text after the last '=', reduced by File.getName to its
                        // last path segment: "attachment; filename=app.apk.bak" gives
                        // "app.apk.bak". Empty, "." and ".." are rejected so the path cannot name
                        // the directory or its parent.
                        String[] strArray = response.headers().get("Content-disposition").split("=");
                        String downloadName = new File(strArray[strArray.length - 1]).getName();
                        if(downloadName.isEmpty() || downloadName.equals(".") || downloadName.equals("..")){
                            return;
                        }
                        downloadInfo.setDownloadName(downloadName);

                        downloadInfo.setFile(new File(downloadInfo.getDownloadPath() + "/" + downloadInfo.getDownloadName()));

                        byte[] buffer = new byte[4096];
                        inputStream = response.body().byteStream();
                        // append to the partially downloaded file
                        fileOutputStream = new FileOutputStream(downloadInfo.getFile(),true);
                        int len = -1;
                        while ((len = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                            // Flushing per chunk keeps the file length in step with
                            // currentPosition.
                            fileOutputStream.flush();
                            downloadInfo.setCurrentPosition(downloadInfo.getCurrentPosition() + len);
                            // Every chunk reports progress except one that lands exactly on the
                            // total. With total 5000 from break point 1000, chunks of 2048 and
                            // 1952 give progress at 3048 and none at 5000.
                            if(downloadInfo.getPackageTotalSize().longValue() != downloadInfo.getCurrentPosition().longValue()){
                                callback.success(new Result(0, "下载中...", downloadInfo));
                            }

                        }
                        // Completion requires the count to equal the total exactly. A stream
                        // ending at any other count leaves the file unrenamed and sends no
                        // completion.
                        if(downloadInfo.getPackageTotalSize().longValue() == downloadInfo.getCurrentPosition().longValue()){
                            changeFileName(downloadInfo);
                            // The completion callback runs one second later on the Timer's own
                            // thread, not the thread that read the stream.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    callback.success(new Result(0, "下载完成", downloadInfo));
                                }
                            },1000);
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        inputStream.close();
                    }else if(response.code() == 202){
                        callback.failure(new Result(-1, "开始生成补丁包，请稍等..."));
                    }else if(response.code() == 102){
                        callback.failure(new Result(-1, "正在生成补丁包，请稍等..."));
                    }else if(response.code() == 204){
                        String message = response.message();
                        ResponseBody result = response.body();
                        callback.failure(new Result(-1, "更新包("+downloadInfo.getNewVersionNumber()+")不存在"));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    callback.failure(new Result(-1, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("下载：onFailure"+t.getMessage()+", "+t.getLocalizedMessage());
                callback.failure(new Result(-1, t.getMessage()));
            }
        });
    }

    /**
     * Drops everything from the first ".bak" onward, so "app.apk.bak" becomes "app.apk", and
     * renames within the same directory. downloadName changes only if the rename succeeded.
     * getFile still returns the old File, so the log shows the old name.
     */
    private void changeFileName(DownloadPackageInfo downloadPackageInfo){
        String newFileName = downloadPackageInfo.getDownloadName().substring(0, downloadPackageInfo.getDownloadName().indexOf(".bak"));
        File newFile = new File(downloadPackageInfo.getDownloadPath() + "/" + newFileName);
        boolean f = downloadPackageInfo.getFile().renameTo(newFile);
        if (f){
            downloadPackageInfo.setDownloadName(newFileName);
        }
        Log.i("FileModel", "下载完成，更改名称" + downloadPackageInfo.getFile().getName() + " ==> " + newFile.getName()+", "+f);

    }


}
