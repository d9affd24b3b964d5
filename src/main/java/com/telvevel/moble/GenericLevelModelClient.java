/*
 * Sends Generic Level get, set, delta and move requests to a mesh address and turns Generic Level
 * Status replies into callbacks on the main thread. Each request goes through the inherited
 * sendReliableCommand or sendUnreliableCommand, and reliable ones pass the callback together with
 * the key MSG_LEVEL. newMessage parses an incoming status, checks that its fields fit together and
 * posts it to MyHandler. MyHandler then takes the callback out of mTransactions under that key and
 * invokes it. Every reliable request here uses the same key, so a status goes to whichever
 * callback is stored under it, whatever opcode was sent.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class GenericLevelModelClient extends ModelClient {

    /**
     * Serves both as the Handler message what and as the mTransactions key, so the request
     * methods, newMessage and MyHandler must all use this same value.
     */
    private static final int MSG_LEVEL = 0;

    GenericLevelModelClient() {
        super(ApplicationParameters.ModelID.GENERIC_LEVEL_CLIENT, 1);
        // The handler is installed in the constructor so that mHandler is already set when
        // newMessage posts to it.
        setHandler(new MyHandler(GenericLevelModelClient.this));
    }

    /**
     * Sends a GET with an empty payload. The no-argument GenericLevelStatusParametersContainer has
     * mTimeout true and null values, so if that container is what reaches MyHandler, the callback
     * reports a timeout with nothing else. The result is whatever sendReliableCommand returns.
     */
    public boolean getGenericLevel(ApplicationParameters.Address deviceAddress, GenericLevelStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), deviceAddress, ApplicationOpcode.GENERIC_LEVEL_GET,
                new byte[]{}, new Integer[]{MSG_LEVEL}, 0, new GenericLevelStatusParametersContainer(), callback);
    }

    /**
     * Shorthand with no transition time. Delay is only appended together with a transition time,
     * so the delay passed here is never written into the payload.
     */
    public boolean setGenericLevel(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.Level level, ApplicationParameters.TID tid,
                                   ApplicationParameters.Delay delay, GenericLevelStatusCallback callback) {
        return setGenericLevel(acknowledged, app_addr, level, tid, null, delay, callback);
    }

    public boolean setGenericLevel(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.Level level, ApplicationParameters.TID tid,
                                   ApplicationParameters.Time transition_time, ApplicationParameters.Delay delay, GenericLevelStatusCallback callback) {
        // Capacity 3 holds the level and the tid; 5 adds room for the transition time and the
        // delay, which are only ever written as a pair.
        ApplicationParameters parameters = new ApplicationParameters(transition_time == null ? 3 : 5);
        parameters.append(level);
        parameters.append(tid);
        if (transition_time != null) {
            parameters.append(transition_time);
            parameters.append(delay);
        }

        // The acknowledged form passes a plain ParametersContainer(true). MyHandler replaces
        // anything that is not a GenericLevelStatusParametersContainer with an empty timeout
        // container, so that case is still reported as a timeout with null values.
        if (acknowledged)
            return sendReliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_LEVEL_SET,
                    parameters.toArray(), new Integer[]{MSG_LEVEL}, 0, new ModelClient.ParametersContainer(true), callback);
        else
            return sendUnreliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_LEVEL_SET_UNACKNOWLEDGED,
                    parameters.toArray(), callback);
    }

    /**
     * Same shape as setGenericLevel but carries an int delta; as no transition time is passed, the
     * delay is dropped here too.
     */
    public boolean setGenericDelta(boolean acknowledged, ApplicationParameters.Address app_addr, int delta, ApplicationParameters.TID tid,
                                   ApplicationParameters.Delay delay, GenericLevelStatusCallback callback) {
        return setGenericDelta(acknowledged, app_addr, delta, tid, null, delay, callback);
    }

    public boolean setGenericDelta(boolean acknowledged, ApplicationParameters.Address app_addr, int delta, ApplicationParameters.TID tid,
                                   ApplicationParameters.Time transition_time, ApplicationParameters.Delay delay, GenericLevelStatusCallback callback) {
        // Capacity is 5 without a transition and 7 with one, two more than setGenericLevel in each
        // case; the last two places are for the transition time and the delay.
        ApplicationParameters parameters = new ApplicationParameters(transition_time == null ? 5 : 7);
        parameters.append_(delta);
        parameters.append(tid);
        if (transition_time != null) {
            parameters.append(transition_time);
            parameters.append(delay);
        }

        if (acknowledged)
            return sendReliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_DELTA_SET,
                    parameters.toArray(), new Integer[]{MSG_LEVEL}, 0, new ModelClient.ParametersContainer(true), callback);
        else
            return sendUnreliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_DELTA_SET_UNACKNOWLEDGED,
                    parameters.toArray(), callback);
    }

    public boolean setGenericMove(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.Level level, ApplicationParameters.TID tid,
                                  ApplicationParameters.Delay delay, GenericLevelStatusCallback callback) {
        return setGenericMove(acknowledged, app_addr, level, tid, null, delay, callback);
    }

    /**
     * The payload layout matches setGenericLevel, a Level then the tid followed by the optional
     * time and delay pair; only the opcodes differ.
     */
    public boolean setGenericMove(boolean acknowledged, ApplicationParameters.Address app_addr, ApplicationParameters.Level level, ApplicationParameters.TID tid,
                                  ApplicationParameters.Time transition_time, ApplicationParameters.Delay delay, GenericLevelStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(transition_time == null ? 3 : 5);
        parameters.append(level);
        parameters.append(tid);
        if (transition_time != null) {
            parameters.append(transition_time);
            parameters.append(delay);
        }

        if (acknowledged)
            return sendReliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_MOVE_SET,
                    parameters.toArray(), new Integer[]{MSG_LEVEL}, 0, new ModelClient.ParametersContainer(true), callback);
        else
            return sendUnreliableCommand(new moblePacket(), app_addr, ApplicationOpcode.GENERIC_MOVE_SET_UNACKNOWLEDGED,
                    parameters.toArray(), callback);
    }

    @Override
    boolean newMessage(moblePacket packet) {
        Message message = Message.obtain();
        if (ApplicationOpcode.GENERIC_LEVEL_STATUS.equals(packet.mOpcode)) {
            ApplicationParameters.Level level = ApplicationParameters.Level.load(packet.mParameters, 0);
            ApplicationParameters.Level target_level = ApplicationParameters.Level.load(packet.mParameters, 2);
            ApplicationParameters.Time remaining_time = ApplicationParameters.Time.load(packet.mParameters, 4);

            // A status is accepted only when it has a present level and its target level and
            // remaining time are either both present or both absent, which is what the callback
            // Javadoc promises. A status that breaks this rule is consumed with no callback.
            if (level == null ||
                    (target_level == null && remaining_time != null) ||
                    (target_level != null && remaining_time == null)) {
                return true;
            }
            // Nothing is posted unless a reliable request is waiting under MSG_LEVEL.
            // removeMessages first drops any MSG_LEVEL message still queued, so the callback runs
            // with this status rather than with an earlier message.
            if (mTransactions.containsKey(MSG_LEVEL)) {
                mHandler.removeMessages(MSG_LEVEL);
                message.what = MSG_LEVEL;
                message.obj = new GenericLevelStatusParametersContainer(level, target_level, remaining_time);
                mHandler.sendMessage(message);
            }
            return true;
        } else
            return false;
    }

    /**
     * Holds either a parsed status, with mTimeout false, or, in its no-argument form, a timeout in
     * which all three values are null.
     */
    private static class GenericLevelStatusParametersContainer extends ParametersContainer {
        final ApplicationParameters.Level mLevel;
        final ApplicationParameters.Level mTargetLevel;
        final ApplicationParameters.Time mRemainingTime;

        GenericLevelStatusParametersContainer() {
            super(true);
            mLevel = null;
            mTargetLevel = null;
            mRemainingTime = null;
        }

        GenericLevelStatusParametersContainer(ApplicationParameters.Level level, ApplicationParameters.Level target_level, ApplicationParameters.Time remaining_time) {
            super(false);
            mLevel = level;
            mTargetLevel = target_level;
            mRemainingTime = remaining_time;
        }
    }

    /**
     * Invoked on the main thread. On a timeout, timeout is true and all levels and times are null.
     * Otherwise timeout is false and present_level is non-null. target_level and remaining_time
     * are either both null or both set.
     */
    public interface GenericLevelStatusCallback {
        void onLevelStatus(boolean timeout, ApplicationParameters.Level present_level, ApplicationParameters.Level target_level, ApplicationParameters.Time remaining_time);
    }

    /**
     * The handler is bound to the main looper, which is why callbacks run on the main thread. The
     * weak reference lets the client be collected, after which incoming messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<GenericLevelModelClient> mModel;

        MyHandler(GenericLevelModelClient model) {
            super(Looper.getMainLooper());
            mModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            // Everything below runs inside a catch-all, so any exception, including a
            // ClassCastException from the callback cast or an exception thrown inside the
            // callback, is discarded and never reaches the looper.
            try {
                GenericLevelModelClient model = mModel.get();//Get model client
                // Acknowledged sets supply a plain ParametersContainer, so any other obj,
                // including null, is replaced by an empty timeout container and reported as a
                // timeout.
                GenericLevelStatusParametersContainer parameters = msg.obj instanceof GenericLevelStatusParametersContainer
                        ? (GenericLevelStatusParametersContainer) msg.obj : new GenericLevelStatusParametersContainer();
                boolean is_timeout = parameters.mTimeout;
                // Messages with mTimeout true remove the transaction and report a timeout with no
                // values.
                if (model != null) {
                    switch (msg.what) {
                        case MSG_LEVEL: {
                            // remove both fetches and clears the entry, so a later message for the
                            // same key finds null and calls nothing; each stored callback runs at
                            // most once.
                            GenericLevelStatusCallback callback = (GenericLevelStatusCallback) model.mTransactions.remove(msg.what);
                            if (callback != null)
                                callback.onLevelStatus(
                                        parameters.mTimeout,
                                        parameters.mLevel,
                                        parameters.mTargetLevel,
                                        parameters.mRemainingTime);
                        }
                    }
                }
            } catch (Exception any) {

            }
        }
    }
}
