/*
 * Handles the server's reply to a device-removal request and hands every UI change to the
 * activity's UI thread. A 2xx reply whose result code is 0 schedules RemoveDeviceSuccessRunnable.
 * Any other status or code, and any transport failure, schedules RemoveDeviceFailureRunnable.
 */
package net.dalvovel.duobao.activity;

import java.io.IOException;

import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Utils;

import okhttp3.Call;
import okhttp3.Response;

class RemoveDeviceResponseListener implements DatabaseUtils.HttpResponseListener {
    final RemoveDeviceClickListener clickListener;

    RemoveDeviceResponseListener(RemoveDeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void OnSuccessResult(Call call, Response response) throws IOException {
        // A non-success HTTP status or a result code other than 0 is reported as a failure.
        Result result = response.isSuccessful() ? clickListener.activity.httpUtils.getResult(response) : null;
        // The null check on getCode comes before the unboxed comparison; a code such as 3, or a
        // non-2xx status, goes the failure route.
        if (result == null || result.getCode() == null || result.getCode() != 0) {
            clickListener.activity.runOnUiThread(new RemoveDeviceFailureRunnable(this));
            return;
        }

        clickListener.activity.runOnUiThread(new RemoveDeviceSuccessRunnable(this));

        // Requested here in the callback right after the success runnable is queued, not inside
        // that runnable.
        Utils.ToastShow(clickListener.activity, "设备已被移除");
    }

    @Override
    public void OnFailureResult(Call call, IOException e) {
        clickListener.activity.runOnUiThread(new RemoveDeviceFailureRunnable(this));
    }
}
