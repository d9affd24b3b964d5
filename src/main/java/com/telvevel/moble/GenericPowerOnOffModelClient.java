/*
 * Sends Generic OnPowerUp get and set requests and reports the status value a node returns.
 * Reliable requests pass the callback with the key MSG_POWER_ON_OFF. newMessage parses a Generic
 * OnPowerUp Status and, if a request is waiting, posts a container to MyHandler. MyHandler then
 * takes the callback out of mTransactions and invokes it on the main thread.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class GenericPowerOnOffModelClient extends ModelClient {

    /**
     * Serves as both the message what and the mTransactions key, so get and set requests share it.
     */
    private static final int MSG_POWER_ON_OFF = 0;

    GenericPowerOnOffModelClient() {
        super(ApplicationParameters.ModelID.GENERIC_POWER_ON_OFF_CLIENT, 1);
        setHandler(new GenericPowerOnOffModelClient.MyHandler(GenericPowerOnOffModelClient.this));
    }

    /**
     * Sends a GET with an empty payload. The no-argument container, with mTimeout true and a null
     * status, is the form MyHandler reports as a timeout.
     */
    public boolean getGenericOnPowerUpGet(ApplicationParameters.Address deviceAddress, GenericOnPowerUpStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), deviceAddress, ApplicationOpcode.GENERIC_ON_POWER_UP_GET,
                new byte[]{}, new Integer[]{MSG_POWER_ON_OFF}, 0, new GenericOnPowerUpParametersContainer(), callback);
    }

    /**
     * Sends a SET whose payload is only the status value, which is why the capacity is 1. The
     * acknowledged form supplies an OnPowerUp container, since MyHandler's cast needs one.
     */
    public boolean setGenericOnPowerUpGet(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.GenericOnPowerUpStatus status, GenericOnPowerUpStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(1);
        parameters.append(status);
        if (acknowledged) {
            return sendReliableCommand(new moblePacket(), app_addr,
                    ApplicationOpcode.GENERIC_ON_POWER_UP_SET,
                    parameters.toArray(),
                    new Integer[]{MSG_POWER_ON_OFF},
                    0, new GenericOnPowerUpParametersContainer(),
                    callback);
        } else {
            return sendUnreliableCommand(new moblePacket(), app_addr,
                    ApplicationOpcode.GENERIC_ON_POWER_UP_SET_UNACKNOWLEDGED,
                    parameters.toArray(),
                    callback);
        }
    }

    @Override
    boolean newMessage(moblePacket packet) {

        Message message = Message.obtain();
        // The status value is read at offset 0. If it cannot be loaded, the packet is still
        // consumed, with no callback.
        if (ApplicationOpcode.GENERIC_ON_POWER_UP_STATUS.equals(packet.mOpcode)) {
            ApplicationParameters.GenericOnPowerUpStatus status = ApplicationParameters.GenericOnPowerUpStatus.load(packet.mParameters, 0);

            if (status == null) {
                return true;
            }
            // Posts only when a request waits under MSG_POWER_ON_OFF, clearing any queued message
            // with that key first so the callback gets this status.
            if (mTransactions.containsKey(MSG_POWER_ON_OFF)) {
                mHandler.removeMessages(MSG_POWER_ON_OFF);
                message.what = MSG_POWER_ON_OFF;
                message.obj = new GenericPowerOnOffModelClient.GenericOnPowerUpParametersContainer(status);
                mHandler.sendMessage(message);
            }
            return true;
        }
        // Any opcode other than the status is left unhandled.
        return false;

    }

    /**
     * genericOnPowerUpStatus is null in the timeout form and holds the parsed value otherwise.
     */
    private static class GenericOnPowerUpParametersContainer extends ModelClient.ParametersContainer {
        ApplicationParameters.GenericOnPowerUpStatus genericOnPowerUpStatus;

        GenericOnPowerUpParametersContainer() {
            super(true);
            genericOnPowerUpStatus = null;
        }

        GenericOnPowerUpParametersContainer(ApplicationParameters.GenericOnPowerUpStatus status) {
            super(false);
            genericOnPowerUpStatus = status;
        }
    }

    public interface GenericOnPowerUpStatusCallback {
        void onOnPowerUpStatus(boolean timeout, ApplicationParameters.GenericOnPowerUpStatus genericOnPowerUpStatus);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<GenericPowerOnOffModelClient> mModel;

        MyHandler(GenericPowerOnOffModelClient model) {
            super(Looper.getMainLooper());
            mModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            GenericPowerOnOffModelClient model = mModel.get();
            // msg.obj must be a GenericOnPowerUpParametersContainer, or the cast throws; a null
            // obj fails when mTimeout is read.
            GenericPowerOnOffModelClient.GenericOnPowerUpParametersContainer parameters = (GenericPowerOnOffModelClient.GenericOnPowerUpParametersContainer) msg.obj;
            boolean is_timeout = parameters.mTimeout;
            if (model != null) {
                switch (msg.what) {
                    case MSG_POWER_ON_OFF: {
                        // remove clears the entry as it fetches it, so each stored callback runs
                        // at most once.
                        GenericOnPowerUpStatusCallback callback = (GenericOnPowerUpStatusCallback) model.mTransactions.remove(msg.what);
                        if (callback != null)
                            callback.onOnPowerUpStatus(parameters.mTimeout, parameters.genericOnPowerUpStatus);
                    }
                }
            }
        }
    }
}
