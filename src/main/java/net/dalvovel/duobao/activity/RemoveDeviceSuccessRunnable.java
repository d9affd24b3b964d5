/*
 * Runs on the UI thread after a successful removal: it removes the device's node by address
 * through the main activity, then waits 500 ms before RemoveDeviceDelayRunnable closes the screen.
 */
package net.dalvovel.duobao.activity;

import android.os.Handler;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.util.Utils;

class RemoveDeviceSuccessRunnable implements Runnable {
    final RemoveDeviceResponseListener responseListener;

    RemoveDeviceSuccessRunnable(RemoveDeviceResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        // Creating the Handler here binds it to the current UI thread's looper, so the delayed
        // close also runs on the main thread.
        Utils.removeNodeFromJson(((JtdlApplication) responseListener.clickListener.activity.getApplication()).mMainActivity, responseListener.clickListener.activity.baseInfo.devAddr);
        // 延时关闭当前界面
        new Handler().postDelayed(new RemoveDeviceDelayRunnable(this), 500);
    }
}
