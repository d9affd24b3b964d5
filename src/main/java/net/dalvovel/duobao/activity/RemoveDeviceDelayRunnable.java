/*
 * Runs once the post-removal delay ends: it dismisses the activity's loader, sets RESULT_OK so the
 * caller sees a completed removal, and finishes the activity reached through the listener chain.
 */
package net.dalvovel.duobao.activity;

import android.app.Activity;

class RemoveDeviceDelayRunnable implements Runnable {
    final RemoveDeviceSuccessRunnable successRunnable;

    RemoveDeviceDelayRunnable(RemoveDeviceSuccessRunnable successRunnable) {
        this.successRunnable = successRunnable;
    }

    @Override
    public void run() {
        successRunnable.responseListener.clickListener.activity.loader.dismiss();
        successRunnable.responseListener.clickListener.activity.setResult(Activity.RESULT_OK);
        successRunnable.responseListener.clickListener.activity.finish();
    }
}
