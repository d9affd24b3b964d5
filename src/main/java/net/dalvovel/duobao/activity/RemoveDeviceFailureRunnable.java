/*
 * Runs on the UI thread after a removal request fails or is rejected; it dismisses the loader and
 * shows a network-error toast.
 */
package net.dalvovel.duobao.activity;

import net.dalvovel.duobao.util.Utils;

class RemoveDeviceFailureRunnable implements Runnable {
    final RemoveDeviceResponseListener responseListener;

    RemoveDeviceFailureRunnable(RemoveDeviceResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.clickListener.activity.loader.dismiss();
        Utils.ToastShow(responseListener.clickListener.activity, "网络异常，异常失败");
    }
}
