/*
 * Acts as the client side of the Light CTL mesh model. Each get or set method encodes its fields
 * into a byte payload with ApplicationParameters and sends it through ModelClient, either as a
 * reliable command registered under one of four message codes or as an unacknowledged one.
 * Incoming packets arrive in newMessage, which matches the status opcode and decodes fields at
 * fixed byte offsets. Only if a transaction for that code is pending in mTransactions does it post
 * a parameter container to MyHandler. MyHandler runs on the main looper, removes the pending
 * callback from mTransactions and invokes it, so a registered callback is taken out of the map
 * once. The four MSG_ codes are both handler what values and transaction keys.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class LightCTLModelClient extends ModelClient {
    /**
     * Each code below is both the Message.what value posted to MyHandler and the mTransactions key
     * a pending callback is looked up by, so the four values must stay distinct.
     */
    private static final int MSG_CTL = 0;
    private static final int MSG_CTL_TEMPERATURE = 1;
    private static final int MSG_CTL_TEMPERATURE_RANGE = 2;
    private static final int MSG_CTL_DEFAULT = 3;

    /**
     * The superclass receives the Light CTL client model identifier and the value 1. The handler
     * is installed here so that mHandler is set before newMessage posts to it.
     */
    LightCTLModelClient() {
        super(ApplicationParameters.ModelID.LIGHT_CTL_CLIENT, 1);

        setHandler(new MyHandler(this));
    }

    /**
     * An asynchronous callback, it is used when receiving a Light CTL Status message.
     */
    public interface LightCTLStatusCallback {
        /**
         * timeout is the delivered container's mTimeout. For a container built with the
         * no-argument constructor every other argument is null. For a decoded reply, at least one
         * of the two present values is non-null, because newMessage drops the reply only when both
         * are null.
         */
        void onLightCTLStatus(boolean timeout, ApplicationParameters.Lightness presentCTLLightness, ApplicationParameters.Temperature presentCTLtemperature, ApplicationParameters.Lightness targetCTLLightness, ApplicationParameters.Temperature targetCTLtemperature, ApplicationParameters.Time remainingTime);
    }

    /**
     * Carries decoded Light CTL Status fields from newMessage to MyHandler. The no-argument form
     * passes true to the base constructor and leaves every field null; it is the container the
     * reliable get and set calls hand to sendReliableCommand.
     */
    private static class LightCTLStatusParametersContainer extends ModelClient.ParametersContainer {
        final ApplicationParameters.Lightness mPresentCTLLightness;
        final ApplicationParameters.Temperature mPresentCTLtemperature;
        final ApplicationParameters.Lightness mTargetCTLLightness;
        final ApplicationParameters.Temperature mTargetCTLtemperature;
        final ApplicationParameters.Time mRemainingTime;

        LightCTLStatusParametersContainer() {
            super(true);
            this.mPresentCTLLightness = null;
            this.mPresentCTLtemperature = null;
            this.mTargetCTLLightness = null;
            this.mTargetCTLtemperature = null;
            this.mRemainingTime = null;
        }

        /**
         * Built by newMessage from a decoded reply; passes false to the base constructor, and any
         * field may be null except that both present values are not null together.
         */
        LightCTLStatusParametersContainer(ApplicationParameters.Lightness presentCTLLightness, ApplicationParameters.Temperature presentCTLtemperature, ApplicationParameters.Lightness targetCTLLightness, ApplicationParameters.Temperature targetCTLtemperature, ApplicationParameters.Time remainingTime) {
            super(false);
            this.mPresentCTLLightness = presentCTLLightness;
            this.mPresentCTLtemperature = presentCTLtemperature;
            this.mTargetCTLLightness = targetCTLLightness;
            this.mTargetCTLtemperature = targetCTLtemperature;
            this.mRemainingTime = remainingTime;
        }
    }

    /**
     * Sends a Get with an empty payload reliably, registering MSG_CTL as the expected reply code.
     * The boolean is whatever sendReliableCommand returns, and the callback later receives the
     * status decoded in newMessage.
     */
    public boolean getLightCTL(ApplicationParameters.Address destination, LightCTLStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_GET, new byte[0], new Integer[]{MSG_CTL}, MSG_CTL, new LightCTLStatusParametersContainer(), callback);
    }

    /**
     * Form without transition time. Because time is null, the delegate omits both time and delay,
     * so the delay given here is never sent.
     */
    public boolean setLightCTL(final boolean ack, final ApplicationParameters.Address destination, ApplicationParameters.Lightness lightness,
                               ApplicationParameters.Temperature temperature, ApplicationParameters.TemperatureDeltaUV deltaUV, ApplicationParameters.TID tid,
                               ApplicationParameters.Delay delay, LightCTLStatusCallback callback) {
        return setLightCTL(ack, destination, lightness, temperature, deltaUV, tid, null, delay, callback);
    }

    public boolean setLightCTL(final boolean ack, final ApplicationParameters.Address destination, ApplicationParameters.Lightness lightness,
                               ApplicationParameters.Temperature temperature, ApplicationParameters.TemperatureDeltaUV deltaUV, ApplicationParameters.TID tid,
                               ApplicationParameters.Time time, ApplicationParameters.Delay delay, LightCTLStatusCallback callback) {
        // Payload size follows the optional fields. Without time it is 2+2+2+1 = 7 bytes; with
        // time it is 9 bytes, adding one byte for transition time and one for delay.
        ApplicationParameters parameters;
        if (time == null) {
            parameters = new ApplicationParameters(2 + 2 + 2 + 1); //LIGHTNESS + TEMP + DELTAUV + TID
        } else {
            parameters = new ApplicationParameters(2 + 2 + 2 + 1 + 1 + 1); //LIGHTNESS + TEMP + DELTAUV + TID + TRANS TIME + DELAY
        }

        // Append order fixes the wire layout: lightness at byte 0, temperature at 2, delta UV at 4
        // and TID at 6.
        parameters.append(lightness);
        parameters.append(temperature);
        parameters.append(deltaUV);
        parameters.append(tid);

        // Time and delay are written only as a pair and only when time is non-null, at bytes 7 and
        // 8. A non-null delay with a null time is dropped.
        if (time != null) {
            parameters.append(time);
            parameters.append(delay);
        }

        // ack picks the opcode. The acknowledged Set is sent reliably and expects a status under
        // MSG_CTL. The unacknowledged Set hands the callback to sendUnreliableCommand, with no
        // reply code registered here.
        if (ack) {
            Log.i("moble client", "yes reliable command");
            return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_SET, parameters.toArray(), new Integer[]{MSG_CTL}, MSG_CTL, new LightCTLStatusParametersContainer(), callback);
        } else {
            Log.i("moble client", "not reliable command");
            return sendUnreliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_SET_UNACKNOWLEDGED, parameters.toArray(), callback);
        }
    }

    /**
     * An asynchronous callback, it is used when receiving a Light CTL Temperature Status message.
     */
    public interface LightCTLTemperatureStatusCallback {
        /**
         * Same delivery rules as the Light CTL callback. For a decoded reply,
         * presentCTLtemperature or presentCTLDeltaUV is non-null, and the target values and
         * remainingTime may be null.
         */
        void onLightCTLTemperatureStatus(boolean timeout, ApplicationParameters.Temperature presentCTLtemperature, ApplicationParameters.TemperatureDeltaUV presentCTLDeltaUV, ApplicationParameters.Temperature targetCTLtemperature, ApplicationParameters.TemperatureDeltaUV targetCTLDeltaUV, ApplicationParameters.Time remainingTime);
    }

    /**
     * Temperature status counterpart of LightCTLStatusParametersContainer. The no-argument form is
     * the all-null container given to sendReliableCommand, and the full form carries a decoded
     * reply.
     */
    private static class LightCTLTemperatureStatusParametersContainer extends ModelClient.ParametersContainer {
        final ApplicationParameters.Temperature mPresentCTLtemperature;
        final ApplicationParameters.TemperatureDeltaUV mPresentCTLDeltaUV;
        final ApplicationParameters.Temperature mTargetCTLtemperature;
        final ApplicationParameters.TemperatureDeltaUV mTargetCTLDeltaUV;
        final ApplicationParameters.Time mRemainingTime;

        LightCTLTemperatureStatusParametersContainer() {
            super(true);
            this.mPresentCTLtemperature = null;
            this.mPresentCTLDeltaUV = null;
            this.mTargetCTLtemperature = null;
            this.mTargetCTLDeltaUV = null;
            this.mRemainingTime = null;
        }

        LightCTLTemperatureStatusParametersContainer(ApplicationParameters.Temperature presentCTLtemperature, ApplicationParameters.TemperatureDeltaUV presentCTLDeltaUV, ApplicationParameters.Temperature targetCTLtemperature, ApplicationParameters.TemperatureDeltaUV targetCTLDeltaUV, ApplicationParameters.Time remainingTime) {
            super(false);
            this.mPresentCTLtemperature = presentCTLtemperature;
            this.mPresentCTLDeltaUV = presentCTLDeltaUV;
            this.mTargetCTLtemperature = targetCTLtemperature;
            this.mTargetCTLDeltaUV = targetCTLDeltaUV;
            this.mRemainingTime = remainingTime;
        }
    }

    /**
     * Empty-payload reliable Get whose reply is expected under MSG_CTL_TEMPERATURE.
     */
    public boolean getLightCTLTemperature(ApplicationParameters.Address destination, LightCTLTemperatureStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_TEMPERATURE_GET, new byte[0], new Integer[]{MSG_CTL_TEMPERATURE}, MSG_CTL_TEMPERATURE, new LightCTLTemperatureStatusParametersContainer(), callback);
    }

    /**
     * Form without transition time. The delegate receives null time, so neither time nor the given
     * delay is encoded.
     */
    public boolean setLightCTLTemperature(final boolean ack, final ApplicationParameters.Address destination, ApplicationParameters.Temperature ctlTemperature,
                                          ApplicationParameters.TemperatureDeltaUV deltaUV, ApplicationParameters.TID tid, ApplicationParameters.Delay delay,
                                          LightCTLTemperatureStatusCallback callback) {
        return setLightCTLTemperature(ack, destination, ctlTemperature, deltaUV, tid, null, delay, callback);
    }

    public boolean setLightCTLTemperature(final boolean ack, final ApplicationParameters.Address destination, ApplicationParameters.Temperature ctlTemperature,
                                          ApplicationParameters.TemperatureDeltaUV deltaUV, ApplicationParameters.TID tid, ApplicationParameters.Time time,
                                          ApplicationParameters.Delay delay, LightCTLTemperatureStatusCallback callback) {
        // Without time the payload is 2+2+1 = 5 bytes; with time it grows to 7.
        ApplicationParameters parameters;
        if (time == null) {
            parameters = new ApplicationParameters(2 + 2 + 1); //TEMP + DELTAUV + TID
        } else {
            parameters = new ApplicationParameters(2 + 2 + 1 + 1 + 1); //TEMP + DELTAUV + TID + TRANS TIME + DELAY
        }

        // Layout: temperature at byte 0, delta UV at 2 and TID at 4, then transition time at 5 and
        // delay at 6 when time is given.
        parameters.append(ctlTemperature);
        parameters.append(deltaUV);
        parameters.append(tid);

        if (time != null) {
            parameters.append(time);
            parameters.append(delay);
        }

        // The acknowledged form registers MSG_CTL_TEMPERATURE, so the reply is routed to the
        // temperature callback rather than the Light CTL one.
        if (ack) {
            return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_TEMPERATURE_SET, parameters.toArray(), new Integer[]{MSG_CTL_TEMPERATURE}, MSG_CTL_TEMPERATURE, new LightCTLTemperatureStatusParametersContainer(), callback);
        } else {
            return sendUnreliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_TEMPERATURE_SET_UNACKNOWLEDGED, parameters.toArray(), callback);
        }
    }

    /**
     * An asynchronous callback, it is used when receiving a Light CTL Range Temperature Status message.
     */
    public interface LightCTLTemperatureRangeStatusCallback {
        /**
         * For a decoded reply, statusCode, rangeMin and rangeMax are all non-null, because
         * newMessage drops the reply if any of them failed to load. Only the no-argument container
         * yields nulls.
         */
        void onLightCTLTemperatureRangeStatus(boolean timeout, ApplicationParameters.StatusCode statusCode, ApplicationParameters.Range rangeMin, ApplicationParameters.Range rangeMax);
    }

    /**
     * Carries the range status. The no-argument form passes true and holds nulls; the
     * three-argument form passes false.
     */
    private static class LightCTLTemperatureRangeStatusParametersContainer extends ModelClient.ParametersContainer {
        final ApplicationParameters.StatusCode mStatusCode;
        final ApplicationParameters.Range mRangeMin;
        final ApplicationParameters.Range mRangeMax;

        LightCTLTemperatureRangeStatusParametersContainer() {
            super(true);
            this.mStatusCode = null;
            this.mRangeMin = null;
            this.mRangeMax = null;
        }

        LightCTLTemperatureRangeStatusParametersContainer(ApplicationParameters.StatusCode statusCode, ApplicationParameters.Range rangeMin, ApplicationParameters.Range rangeMax) {
            super(false);
            this.mStatusCode = statusCode;
            this.mRangeMin = rangeMin;
            this.mRangeMax = rangeMax;
        }
    }

    /**
     * Empty-payload reliable Get expecting a reply under MSG_CTL_TEMPERATURE_RANGE.
     */
    public boolean getLightCTLTemperatureRange(ApplicationParameters.Address destination, LightCTLTemperatureRangeStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_TEMPERATURE_RANGE_GET, new byte[0], new Integer[]{MSG_CTL_TEMPERATURE_RANGE}, MSG_CTL_TEMPERATURE_RANGE, new LightCTLTemperatureRangeStatusParametersContainer(), callback);
    }

    public boolean setLightCTLTemperatureRange(final boolean ack, final ApplicationParameters.Address destination, ApplicationParameters.Range rangeMin,
                                               ApplicationParameters.Range rangeMax, LightCTLTemperatureRangeStatusCallback callback) {
        // Fixed 4-byte payload: range minimum at byte 0 and maximum at byte 2. This message has no
        // TID, transition time or delay.
        ApplicationParameters parameters = new ApplicationParameters(2 + 2); //Range min + Range max

        parameters.append(rangeMin);
        parameters.append(rangeMax);

        // The acknowledged Set waits for a range status under MSG_CTL_TEMPERATURE_RANGE; the
        // unacknowledged opcode registers no reply code here.
        if (ack) {
            return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_TEMPERATURE_RANGE_SET, parameters.toArray(), new Integer[]{MSG_CTL_TEMPERATURE_RANGE}, MSG_CTL_TEMPERATURE_RANGE, new LightCTLTemperatureRangeStatusParametersContainer(), callback);
        } else {
            return sendUnreliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_TEMPERATURE_RANGE_SET_UNACKNOWLEDGED, parameters.toArray(), callback);
        }
    }

    /**
     * An asynchronous callback, it is used when receiving a Light CTL Default Status message.
     */

    public interface LightCTLDefaultStatusCallback {
        /**
         * For a decoded reply all three values are non-null, since newMessage drops a default
         * status with any missing field.
         */
        void onLightCTLDefaultStatus(boolean timeout, ApplicationParameters.Lightness lightness, ApplicationParameters.Temperature temperature, ApplicationParameters.TemperatureDeltaUV deltaUV);
    }

    /**
     * Carries default status values. The no-argument form passes true and holds nulls, and the
     * decoded form passes false.
     */
    private static class LightCTLDefaultStatusParametersContainer extends ParametersContainer {
        final ApplicationParameters.Lightness mLightness;
        final ApplicationParameters.Temperature mTemperature;
        final ApplicationParameters.TemperatureDeltaUV mTemperatureDeltaUV;

        LightCTLDefaultStatusParametersContainer() {
            super(true);
            this.mLightness = null;
            this.mTemperature = null;
            this.mTemperatureDeltaUV = null;
        }

        LightCTLDefaultStatusParametersContainer(ApplicationParameters.Lightness lightness, ApplicationParameters.Temperature temperature, ApplicationParameters.TemperatureDeltaUV deltaUV) {
            super(false);
            this.mLightness = lightness;
            this.mTemperature = temperature;
            this.mTemperatureDeltaUV = deltaUV;
        }
    }

    /**
     * Empty-payload reliable Get expecting a reply under MSG_CTL_DEFAULT.
     */
    public boolean getLightCTLDefault(ApplicationParameters.Address destination, LightCTLDefaultStatusCallback callback) {
        return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_DEFAULT_GET, new byte[0], new Integer[]{MSG_CTL_DEFAULT}, MSG_CTL_DEFAULT, new LightCTLDefaultStatusParametersContainer(), callback);
    }

    public boolean setLightCTLDefault(final boolean ack, final ApplicationParameters.Address destination, ApplicationParameters.Lightness lightness,
                                      ApplicationParameters.Temperature temperature, ApplicationParameters.TemperatureDeltaUV deltaUV, final LightCTLDefaultStatusCallback callback) {
        // Fixed 6-byte payload: lightness at byte 0, temperature at 2 and delta UV at 4, with no
        // TID or timing fields.
        ApplicationParameters parameters = new ApplicationParameters(2 + 2 + 2); //LIGHTNESS + TEMP + DELTAUV

        parameters.append(lightness);
        parameters.append(temperature);
        parameters.append(deltaUV);

        // The acknowledged Set waits for a default status under MSG_CTL_DEFAULT, and the
        // unacknowledged one sends the callback to sendUnreliableCommand.
        if (ack) {
            return sendReliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_DEFAULT_SET, parameters.toArray(), new Integer[]{MSG_CTL_DEFAULT}, MSG_CTL_DEFAULT, new LightCTLDefaultStatusParametersContainer(), callback);
        } else {
            return sendUnreliableCommand(new moblePacket(), destination, ApplicationOpcode.LIGHT_CTL_DEFAULT_SET_UNACKNOWLEDGED, parameters.toArray(), callback);
        }
    }

    /**
     * This method will process all incoming messages for this particular model.
     *
     * @param message represents the incoming Bluetooth Mesh message.
     * @return true if the message was handled by this model.
     */
    @Override
    boolean newMessage(moblePacket message) {
        // Obtained up front and filled only in the branch whose opcode matches and whose
        // transaction is pending.
        final Message msg = Message.obtain();

        if (ApplicationOpcode.LIGHT_CTL_STATUS.equals(message.mOpcode)) {
            /**
             * Parsing received parameters for the Light CTL Status message
             */
            ApplicationParameters.Lightness presentCTLLightness = ApplicationParameters.Lightness.load(message.mParameters, 0);
            // Status layout: two-byte present lightness and temperature at 0 and 2, two-byte
            // targets at 4 and 6, and remaining time starting at byte 8.
            ApplicationParameters.Temperature presentCTLtemperature = ApplicationParameters.Temperature.load(message.mParameters, 2);
            ApplicationParameters.Lightness targetCTLLightness = ApplicationParameters.Lightness.load(message.mParameters, 4);
            ApplicationParameters.Temperature targetCTLtemperature = ApplicationParameters.Temperature.load(message.mParameters, 6);
            ApplicationParameters.Time remainingTime = ApplicationParameters.Time.load(message.mParameters, 8);
            // The reply is consumed without being forwarded only when both present values failed
            // to load. Targets and remaining time may still be null and are passed on as they are.
            if (presentCTLLightness == null && presentCTLtemperature == null)
                return true;

            // Forwarded only when a callback is pending under MSG_CTL; otherwise the status is
            // still reported as handled through the final return true. removeMessages drops any
            // MSG_CTL message still queued on the handler, so the pending callback is reached with
            // this reply.
            if (mTransactions.containsKey(MSG_CTL)) {
                mHandler.removeMessages(MSG_CTL);
                msg.what = MSG_CTL;
                msg.obj = new LightCTLStatusParametersContainer(presentCTLLightness, presentCTLtemperature, targetCTLLightness, targetCTLtemperature, remainingTime);
                mHandler.sendMessage(msg);
            }
        } else if (ApplicationOpcode.LIGHT_CTL_TEMPERATURE_STATUS.equals(message.mOpcode)) {
            /**
             * Parsing received parameters for the Light CTL Temperature Status message
             */
            ApplicationParameters.Temperature presentCTLtemperature = ApplicationParameters.Temperature.load(message.mParameters, 0);
            // Temperature status layout: present temperature and delta UV at 0 and 2, targets at 4
            // and 6, and remaining time from byte 8.
            ApplicationParameters.TemperatureDeltaUV presentCTLDeltaUV = ApplicationParameters.TemperatureDeltaUV.load(message.mParameters, 2);
            ApplicationParameters.Temperature targetCTLtemperature = ApplicationParameters.Temperature.load(message.mParameters, 4);
            ApplicationParameters.TemperatureDeltaUV targetCTLDeltaUV = ApplicationParameters.TemperatureDeltaUV.load(message.mParameters, 6);
            ApplicationParameters.Time remainingTime = ApplicationParameters.Time.load(message.mParameters, 8);
            // Dropped only when both present values are missing; the remaining fields may be null.
            if (presentCTLtemperature == null && presentCTLDeltaUV == null)
                return true;

            // Same routing as the Light CTL branch: queued MSG_CTL_TEMPERATURE messages are
            // cleared before this reply is posted.
            if (mTransactions.containsKey(MSG_CTL_TEMPERATURE)) {
                mHandler.removeMessages(MSG_CTL_TEMPERATURE);
                msg.what = MSG_CTL_TEMPERATURE;
                msg.obj = new LightCTLTemperatureStatusParametersContainer(presentCTLtemperature, presentCTLDeltaUV, targetCTLtemperature, targetCTLDeltaUV, remainingTime);
                mHandler.sendMessage(msg);
            }
        } else if (ApplicationOpcode.LIGHT_CTL_TEMPERATURE_RANGE_STATUS.equals(message.mOpcode)) {
            /**
             * Parsing received parameters for the Light CTL Temperature Range Status message
             */
            ApplicationParameters.StatusCode statusCode = ApplicationParameters.StatusCode.load(message.mParameters, 0);
            // The status code occupies one byte at offset 0, so the two-byte range values start at
            // 1 and 3.
            ApplicationParameters.Range rangeMin = ApplicationParameters.Range.load(message.mParameters, 1);
            ApplicationParameters.Range rangeMax = ApplicationParameters.Range.load(message.mParameters, 3);
            // Unlike the Light CTL and temperature statuses, any single missing field drops this
            // reply.
            if (statusCode == null || rangeMin == null || rangeMax == null)
                return true;

            // Posted only if a range request is pending; earlier queued messages for this code are
            // removed first.
            if (mTransactions.containsKey(MSG_CTL_TEMPERATURE_RANGE)) {
                mHandler.removeMessages(MSG_CTL_TEMPERATURE_RANGE);
                msg.what = MSG_CTL_TEMPERATURE_RANGE;
                msg.obj = new LightCTLTemperatureRangeStatusParametersContainer(statusCode, rangeMin, rangeMax);
                mHandler.sendMessage(msg);
            }
        } else if (ApplicationOpcode.LIGHT_CTL_DEFAULT_STATUS.equals(message.mOpcode)) {
            /**
             * Parsing received parameters for the Light CTL Default Status message
             */
            ApplicationParameters.Lightness lightness = ApplicationParameters.Lightness.load(message.mParameters, 0);
            // Default status layout: lightness at 0, temperature at 2 and delta UV at 4, six bytes
            // in all.
            ApplicationParameters.Temperature temperature = ApplicationParameters.Temperature.load(message.mParameters, 2);
            ApplicationParameters.TemperatureDeltaUV deltaUV = ApplicationParameters.TemperatureDeltaUV.load(message.mParameters, 4);
            // All three fields are required, so a reply missing any of them is consumed silently.
            if (lightness == null || temperature == null || deltaUV == null)
                return true;

            // Posted only if a default request is pending, after clearing queued MSG_CTL_DEFAULT
            // messages.
            if (mTransactions.containsKey(MSG_CTL_DEFAULT)) {
                mHandler.removeMessages(MSG_CTL_DEFAULT);
                msg.what = MSG_CTL_DEFAULT;
                msg.obj = new LightCTLDefaultStatusParametersContainer(lightness, temperature, deltaUV);
                mHandler.sendMessage(msg);
            }
        } else {
            // Opcodes other than these four statuses are not handled by this model.
            return false;
        }

        // Reached for every matched opcode, whether or not a transaction was pending.
        return true;
    }

    /**
     * Delivers parsed status messages to the pending callbacks on the main thread.
     */
    private static class MyHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep the client reachable. Once the client
         * has been collected, messages are dropped and no callback runs.
         */
        private final WeakReference<LightCTLModelClient> mModel;

        MyHandler(LightCTLModelClient model) {
            // Bound to the main looper, so every callback in the switch runs on the main thread.
            super(Looper.getMainLooper());
            mModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            LightCTLModelClient model = mModel.get();
            // msg.obj is cast before the model check, so any message posted to this handler must
            // carry a ParametersContainer.
            ParametersContainer parameters = (ParametersContainer) msg.obj;
            boolean timeout = parameters.mTimeout;

            // A status or a timeout reaches its callback while the model is still alive; a timeout
            // container carries mTimeout true and null values.
            if (model == null)
                return;

            // Dispatch relies on what matching the container type each branch casts to; newMessage
            // posts each container type under its own code.
            switch (msg.what) {
                case MSG_CTL: {
                    // Any exception, such as a wrong container type or one thrown from the
                    // callback, is caught and only traced, so it does not escape handleMessage.
                    try {
                        final LightCTLStatusParametersContainer container = (LightCTLStatusParametersContainer) msg.obj;
                        // remove both fetches and unregisters the callback. A later message with
                        // the same code finds nothing and invokes no callback.
                        final LightCTLStatusCallback callback = (LightCTLStatusCallback) model.mTransactions.remove(Integer.valueOf(msg.what));

                        if (callback != null) {
                            callback.onLightCTLStatus(container.mTimeout, container.mPresentCTLLightness, container.mPresentCTLtemperature, container.mTargetCTLLightness, container.mTargetCTLtemperature, container.mRemainingTime);
                        }
                    } catch (Exception e) {
                        // The callback was already removed before it ran, so a failure here is not
                        // retried.
                        moblePal.trace_b(e.getMessage());
                    }
                    break;
                }
                case MSG_CTL_TEMPERATURE: {
                    try {
                        final LightCTLTemperatureStatusParametersContainer container = (LightCTLTemperatureStatusParametersContainer) msg.obj;
                        // Unregisters the temperature callback before invoking it, as in the Light
                        // CTL branch.
                        final LightCTLTemperatureStatusCallback callback = (LightCTLTemperatureStatusCallback) model.mTransactions.remove(Integer.valueOf(msg.what));

                        if (callback != null) {
                            callback.onLightCTLTemperatureStatus(container.mTimeout, container.mPresentCTLtemperature, container.mPresentCTLDeltaUV, container.mTargetCTLtemperature, container.mTargetCTLDeltaUV, container.mRemainingTime);
                        }
                    } catch (Exception e) {
                        // Traces the exception message only; the pending transaction is already
                        // gone.
                        moblePal.trace_b(e.getMessage());
                    }
                    break;
                }
                case MSG_CTL_TEMPERATURE_RANGE: {
                    try {
                        final LightCTLTemperatureRangeStatusParametersContainer container = (LightCTLTemperatureRangeStatusParametersContainer) msg.obj;
                        // Unregisters the range callback before invoking it, so it receives one
                        // status at most.
                        final LightCTLTemperatureRangeStatusCallback callback = (LightCTLTemperatureRangeStatusCallback) model.mTransactions.remove(Integer.valueOf(msg.what));

                        if (callback != null) {
                            callback.onLightCTLTemperatureRangeStatus(container.mTimeout, container.mStatusCode, container.mRangeMin, container.mRangeMax);
                        }
                    } catch (Exception e) {
                        // Traces the exception message only; the callback is not called again.
                        moblePal.trace_b(e.getMessage());
                    }
                    break;
                }
                case MSG_CTL_DEFAULT: {
                    try {
                        final LightCTLDefaultStatusParametersContainer container = (LightCTLDefaultStatusParametersContainer) msg.obj;
                        // Unregisters the default callback before invoking it, matching the other
                        // branches.
                        final LightCTLDefaultStatusCallback callback = (LightCTLDefaultStatusCallback) model.mTransactions.remove(Integer.valueOf(msg.what));

                        if (callback != null) {
                            callback.onLightCTLDefaultStatus(container.mTimeout, container.mLightness, container.mTemperature, container.mTemperatureDeltaUV);
                        }
                    } catch (Exception e) {
                        // Traces the exception message only; the removed callback will not receive
                        // a later reply.
                        moblePal.trace_b(e.getMessage());
                    }
                    break;
                }
            }
        }
    }
}
