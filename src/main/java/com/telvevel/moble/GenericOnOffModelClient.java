/*
 * Sends Generic OnOff get and set requests and turns Generic OnOff Status replies into main-thread
 * callbacks that also carry the replying node's address. Reliable requests pass the callback with
 * the key MSG_ONOFF. newMessage parses a status, checks it and posts a container to MyHandler,
 * which takes the callback out of mTransactions and invokes it. newMessage also passes the source
 * and destination of incoming unacknowledged OnOff sets to the application callback obtained from
 * mobleNetwork.
 */
package com.telvevel.moble;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class GenericOnOffModelClient extends ModelClient {

    /**
     * Used both as the message what and as the mTransactions key, so get and set share one key.
     */
    private static final int MSG_ONOFF = 0;

    GenericOnOffModelClient() {
        super(ApplicationParameters.ModelID.GENERIC_ONOFF_CLIENT, 1);
        setHandler(new MyHandler(GenericOnOffModelClient.this));
    }

    /**
     * Sends a GET with an empty payload. The no-argument container has mTimeout true and null
     * fields, which is the form MyHandler reports as a timeout.
     */
    public boolean getGenericOnOff(ApplicationParameters.Address address, GenericOnOffStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), address, ApplicationOpcode.GENERIC_ON_OFF_GET,
                new byte[]{}, new Integer[]{MSG_ONOFF}, 0, new GenericOnOffStatusParametersContainer(), callback);
    }

    /**
     * Shorthand with no transition time, so the delay is never written into the payload; it is
     * only appended together with a transition time.
     */
    public boolean setGenericOnOff(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.OnOff onoff, ApplicationParameters.TID tid,
                                   ApplicationParameters.Delay delay, GenericOnOffStatusCallback callback) {
        return setGenericOnOff(acknowledged, app_addr, onoff, tid, null, delay, callback);
    }

    public boolean setGenericOnOff(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.OnOff onoff, ApplicationParameters.TID tid,
                                   ApplicationParameters.Time transition_time, ApplicationParameters.Delay delay, GenericOnOffStatusCallback callback) {
        // Capacity 2 holds the on/off value and the tid; 4 adds the transition time and the delay,
        // which are written only together.
        ApplicationParameters parameters = new ApplicationParameters(transition_time == null ? 2 : 4);
        parameters.append(onoff);
        parameters.append(tid);
        if (transition_time != null) {
            parameters.append(transition_time);
            parameters.append(delay);
        }

        // The acknowledged set passes a GenericOnOffStatusParametersContainer. MyHandler needs
        // one, because it casts msg.obj without checking its type.
        if (acknowledged)
            return sendReliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_ON_OFF_SET,
                    parameters.toArray(), new Integer[]{MSG_ONOFF}, 0, new GenericOnOffStatusParametersContainer(), callback);
        else
            return sendUnreliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_ON_OFF_SET_UNACKNOWLEDGED,
                    parameters.toArray(), callback);
    }

    @Override
    boolean newMessage(moblePacket packet) {
        Message message = Message.obtain();

        // Status layout is present state at offset 0, target state at 1 and remaining time at 2.
        // The sender's address comes from packet.SRC, not from the payload.
        if (ApplicationOpcode.GENERIC_ON_OFF_STATUS.equals(packet.mOpcode)) {
            ApplicationParameters.OnOff onoff = ApplicationParameters.OnOff.load(packet.mParameters, 0);
            ApplicationParameters.OnOff target_onoff = ApplicationParameters.OnOff.load(packet.mParameters, 1);
            ApplicationParameters.Time remaining_time = ApplicationParameters.Time.load(packet.mParameters, 2);
            int source_address = packet.SRC;
            ApplicationParameters.Address address = new ApplicationParameters.Address(source_address);

            // The status needs a present state, and its target and remaining time must be both
            // present or both absent. Otherwise the packet is consumed with no callback.
            if (onoff == null ||
                    (target_onoff == null && remaining_time != null) ||
                    (target_onoff != null && remaining_time == null)) {
                return true;
            }
            // A container is posted only if a reliable request waits under MSG_ONOFF. Any queued
            // MSG_ONOFF message is cleared first, so the callback receives this status.
            if (mTransactions.containsKey(MSG_ONOFF)) {
                mHandler.removeMessages(MSG_ONOFF);
                Bundle b = message.getData();
                message.setData(b);
                message.what = MSG_ONOFF;
                message.obj = new GenericOnOffStatusParametersContainer(onoff, target_onoff, remaining_time, address);
                mHandler.sendMessage(message);
            }
        } else if (ApplicationOpcode.GENERIC_ON_OFF_SET_UNACKNOWLEDGED.equals(packet.mOpcode)) {
            int source_address = packet.SRC;
            ApplicationParameters.Address address_from = new ApplicationParameters.Address(source_address);
            int dest_address = packet.DST;
            ApplicationParameters.Address address_to = new ApplicationParameters.Address(dest_address);
            mobleNetwork.getAppCallback().modelCallback(address_from, address_to);
        } else
            return false;

        // Reached by both handled opcodes, including a status that arrived while no request was
        // waiting.
        return true;
    }

    /**
     * mNodeAddress is null in the timeout form and holds the packet's source address otherwise.
     */
    private static class GenericOnOffStatusParametersContainer extends ParametersContainer {
        final ApplicationParameters.OnOff mState;
        final ApplicationParameters.OnOff mTargetState;
        final ApplicationParameters.Time mRemainingTime;
        ApplicationParameters.Address mNodeAddress;

        GenericOnOffStatusParametersContainer() {
            super(true);
            mState = null;
            mTargetState = null;
            mRemainingTime = null;
            mNodeAddress = null;
        }

        GenericOnOffStatusParametersContainer(ApplicationParameters.OnOff onoff, ApplicationParameters.OnOff target_onoff, ApplicationParameters.Time remaining_time, ApplicationParameters.Address address) {
            super(false);
            mState = onoff;
            mTargetState = target_onoff;
            mRemainingTime = remaining_time;
            mNodeAddress = address;
        }
    }

    /**
     * Invoked on the main thread; on a timeout, timeout is true and the other values are null.
     * address is the source of the status packet.
     */
    public interface GenericOnOffStatusCallback {
        void onOnOffStatus(boolean timeout, ApplicationParameters.OnOff present_onoff, ApplicationParameters.OnOff target_onoff, ApplicationParameters.Time remaining_time, ApplicationParameters.Address address);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<GenericOnOffModelClient> mModel;

        MyHandler(GenericOnOffModelClient model) {
            super(Looper.getMainLooper());
            mModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            GenericOnOffModelClient model = mModel.get();
            // The cast requires msg.obj to be a GenericOnOffStatusParametersContainer. Any other
            // object makes the cast throw, and a null obj fails when mTimeout is read; no
            // exception is caught in this method.
            GenericOnOffStatusParametersContainer parameters = (GenericOnOffStatusParametersContainer) msg.obj;
            boolean is_timeout = parameters.mTimeout;
            // Messages with mTimeout true remove the transaction and report a timeout.
            if (model != null) {
                switch (msg.what) {
                    case MSG_ONOFF: {
                        // remove fetches and clears the entry in one step, so a second message
                        // under MSG_ONOFF finds null and each stored callback runs at most once.
                        GenericOnOffStatusCallback callback = (GenericOnOffStatusCallback) model.mTransactions.remove(msg.what);
                        if (callback != null)
                            callback.onOnOffStatus(
                                    parameters.mTimeout,
                                    parameters.mState,
                                    parameters.mTargetState,
                                    parameters.mRemainingTime,
                                    parameters.mNodeAddress);
                    }
                }
            }
        }
    }
}
