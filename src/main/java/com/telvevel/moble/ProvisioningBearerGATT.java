/*
 * Runs one PB-GATT provisioning session on a dedicated HandlerThread, with the Provisioner
 * deciding each step. The constructor opens a mobleGattClient and registers listeners, and their
 * callbacks post messages onto this handler. prepare asks the Provisioner for its next operation
 * and sets mState to writing, reading or completing; handleMessage then dispatches on mState and
 * the message code. Outgoing PDUs are cut into proxy segments by transmit, with a repeat timer and
 * an ACK timeout, while incoming notifications are reassembled into ProvisionMessage objects for
 * Provisioner.setInputMessage. The end of the session is reported through StatusListener.
 */
package com.telvevel.moble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Provisioning PB-GATT link management
 *     Mainly responsible for PB-GATT links and provisioning PDU segmentation,
 *     transmission and reception management.
 */
class ProvisioningBearerGATT extends Handler {
    /**
     * Static, so every bearer shares it; in this class it is only ever set to true, on the ACK
     * path that consumes the confirmation-sent flag.
     */
    static Boolean ignore_once  = true;


    /**
     * Holds one of the STATE_* values set by prepare; it is 0 until the first prepare, and that
     * value matches no case in handleMessage, so non-notification messages are ignored until then.
     */
    int   mState;
    /**
     * Collects the raw packets of a segmented incoming PDU from SAR_FIRST through SAR_LAST; it is
     * cleared only after the SAR_LAST join.
     */
    List<byte[]> mInput  = new ArrayList<>();

    /* Local variables to handle PDU */
    private final mobleGattClient     mGattClient;
    private       GattListener        mGattListener;
    private final Provisioner         mProvisioner;
    private       StatusListener      mStatusListener;

    // GATT maintenance
    private final static   int STATE_WRITING    = 1;
    private final static   int STATE_READING    = 2;
    private final static   int STATE_COMPLETING = 3;

    /**
     * Codes posted to this handler; MESSAGE_NOTIFICATION is handled in any state, and the others
     * only mean something for the current mState.
     */
    private final static   int MESSAGE_START        = 0;
    private final static   int MESSAGE_SUCCEEDED    = 1;
    private final static   int MESSAGE_ACK          = 2;
    private final static   int MESSAGE_TIMEOUT      = 3;
    private final static   int MESSAGE_FAILED       = 4;
    private final static   int MESSAGE_NOTIFICATION = 5;
    private final static   int MESSAGE_REPEAT       = 6;

    // Segmentation and reassembly (SAR) field of the proxy PDU header
    private final static   int SAR_COMPLETE     = 0;
    /**
     * SAR values sit in the top two bits of the first octet (0x40 first, 0x80 continuation, 0xC0
     * last) and the low six bits carry the PDU type, 3 here; SAR_ACK is compared against the whole
     * first octet.
     */
    private final static   int SAR_FIRST        = 64;
    private final static   int SAR_CONTINUATION = 128;
    private final static   int SAR_LAST         = 192;
    private final static   int SAR_MASK         = 192;
    private final static   int SAR_ACK          = 13;

    // Generic provisioning control field
    private final static   int C_START_OF_TRANSACTION        = 0;
    /**
     * Control field in the low two bits of a generic provisioning segment's first octet, used by
     * split and join.
     */
    private final static   int C_CONTINUATION_OF_TRANSACTION = 2;
    private final static   int C_MASK                        = 3;

    /**
     * Milliseconds between re-sends of a message that is still unacknowledged.
     */
    static final int TIMEOUT_REPEAT = 5000; // 5sec

    /**
     * If no ACK arrives within this many milliseconds after MESSAGE_START in the writing state,
     * the client is stopped.
     */
    static final int TIMEOUT_ACK    = 30000; // 30sec
    /**
     * Mutable and static, so setCompletionDelay changes it for every bearer; prepare reads it each
     * time it schedules the final stop.
     */
    static int COMPLETION_DELAY     = 5000;  // 5 sec.

    private static Boolean executeOnce = Boolean.valueOf(true);
    private static int step = 0;
    /**
     * Last incoming ProvisionMessage, kept in a field so the SAR_LAST case can fall through into
     * the SAR_COMPLETE code that posts it.
     */
    ProvisionMessage message;


    // Events from GATT
    private static final class ConnectionListener implements mobleGattClient.voidListener {
        /**
         * Each listener holds the bearer weakly, so the client's reference does not keep the
         * bearer alive; once the bearer is collected, callbacks return early.
         */
        private final WeakReference<ProvisioningBearerGATT> mOuter;

        ConnectionListener(ProvisioningBearerGATT outer) {
            mOuter = new WeakReference<>(outer);
        }

        /**
         * Called once the link is up; it calls prepare directly on the callback's thread to fetch
         * the first operation.
         */
        @Override
        public void onComplete(mobleGattClient client) {
            ProvisioningBearerGATT bearer = mOuter.get();
            if (bearer == null) {
                // The bearer no longer exists
                return;
            }
            
            //Continue further provisioning actions
            bearer.prepare(false);
        }
    }

    /**
     * Cancels the timeout, repeat and start messages so none reaches handleMessage after the link
     * ends, then reports SUCCESS if the Provisioner finished or -5 otherwise.
     */
    private static final class CompletionListener implements mobleGattClient.operationListener {
        private final WeakReference<ProvisioningBearerGATT> mOuter;
        

        CompletionListener(ProvisioningBearerGATT outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void onComplete(mobleGattClient mobleGattClient, boolean succeeded) {
            ProvisioningBearerGATT bearer = mOuter.get();
            if (bearer == null) {
                // The bearer no longer exists
                return;
            }

            // Remove pending timeout message
            bearer.removeMessages(MESSAGE_TIMEOUT);
            bearer.removeMessages(MESSAGE_REPEAT);
            bearer.removeMessages(MESSAGE_START);

            if (bearer.mStatusListener != null) {
                // -16: provisioned, -5: canceled
                bearer.mStatusListener.onEvent(bearer.mProvisioner.isCompleted() ?
                                                    mobleProvisioningStatus.SUCCESS : (byte) -5, mOuter.get());
            }
        }
    }

    /**
     * Copies nothing; it posts the notification bytes as MESSAGE_NOTIFICATION so they are parsed
     * on the bearer thread, in arrival order.
     */
    private static final class NotificationListener implements mobleGattClient.notificationListener {
        private final WeakReference<ProvisioningBearerGATT> mOuter;

        NotificationListener(ProvisioningBearerGATT outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void onUpdate(mobleGattClient mobleGattClient, BluetoothGattCharacteristic notification, byte[] value) {
            ProvisioningBearerGATT bearer = mOuter.get();
            if (bearer == null) {
                // The bearer no longer exists
                return;
            }

            Message message = Message.obtain();
            message.what = MESSAGE_NOTIFICATION;
            message.obj = value;
            bearer.sendMessage(message);
        }
    }


    /**
     * Turns a GATT operation result into MESSAGE_SUCCEEDED or MESSAGE_FAILED on the handler.
     */
    private static final class GattListener implements mobleGattClient.operationListener {
        private final WeakReference<ProvisioningBearerGATT> mOuter;

        GattListener(ProvisioningBearerGATT outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void onComplete(mobleGattClient mobleGattClient, boolean succeeded) {
            ProvisioningBearerGATT bearer = mOuter.get();
            if (bearer == null) {
                // The bearer no longer exists
                return;
            }

            bearer.sendEmptyMessage(succeeded ? MESSAGE_SUCCEEDED : MESSAGE_FAILED);
        }
    }


    // Interface to outer module for events
    interface StatusListener {

        /**
         * Called on provisioning events such as completion, cancellation or errors.
         *
         * @param status   Status of the event.
         * @param bearer   Instance of the Provisioning Bearer
         */
        void onEvent(byte status, ProvisioningBearerGATT bearer);
    }


    /**
     * Create provisioning bearer object
     *
     * @param context context
     * @param address GATT address
     * @param provisioner provisioner to manage provisioning instance, not null
     * @param listener status notification endpoint
     *
     * @return created instance, null if create is failed, i.e. null is provided in arguments
     */
    static ProvisioningBearerGATT create(Context context, String address, Provisioner provisioner, StatusListener listener) {
        // Only a null provisioner yields null; context, address and listener are passed on
        // unchecked. Each call starts its own HandlerThread.
        if (provisioner == null) {
            return null;
        }

        HandlerThread th = new HandlerThread("PB-GATT thread");
        th.start();
        return new ProvisioningBearerGATT(context, th, address, provisioner, listener);
    }


    private ProvisioningBearerGATT(Context context, HandlerThread thread, String address, Provisioner provisioner, StatusListener listener) {
        // getLooper waits until the thread has a looper, which is why create starts the thread
        // first; handleMessage then runs on that thread.
        super(thread.getLooper());

        // Setup listeners
        mGattListener = new GattListener(this);

        // Keep the data
        mProvisioner = provisioner;
        mStatusListener = listener;
        mGattClient = mobleGattClient.create(context, address);

        mGattClient.setNotificationListener(new NotificationListener(this));
        // Subscribes to PROVISION_OUT, whose notifications feed the MESSAGE_NOTIFICATION path.
        mGattClient.addNotification(mobleGattClient.PROVISION_OUT);
        mGattClient.setCompletionListener(new CompletionListener(this));
        mGattClient.setConnectionListener(new ConnectionListener(this));
        mGattClient.start();    // after setting up listeners
    }
    

    /**
     * With reset true it only tears down: it cancels timers and detaches the completion and
     * connection listeners before stop(). With reset false it looks at the Provisioner: once
     * provisioning is completed it enters STATE_COMPLETING and schedules a delayed stop; otherwise
     * it maps the next operation (0 none, 1 read, 2 write) to a state, and any other value stops
     * the client.
     */
    void prepare(boolean reset) {
        if (reset) {
            removeMessages(MESSAGE_TIMEOUT);
            removeMessages(MESSAGE_REPEAT);
            mGattClient.setCompletionListener(null);
            mGattClient.setConnectionListener(null);
            mGattClient.stop();
            return;
        }

        // The do/while(false) lets the completed case break out before the operation switch runs.
        do {
            if (mProvisioner.isCompleted()) {
                mState = STATE_COMPLETING;
                sendEmptyMessageDelayed(MESSAGE_START, getCompletetionDelay());// Wait some time before disconnecting
                break;
            }

            final int operation = mProvisioner.getNextOperation();
            switch (operation) {
            case 0:
                // No operation is required
                break;

            // Reading only changes mState; progress resumes when a notification produces
            // MESSAGE_SUCCEEDED.
            case 1:
                // Wait for the incoming PDU
                mState = STATE_READING;
                break;

            case 2:
                // Send the next PDU
                mState = STATE_WRITING;
                // In the writing state, MESSAGE_START arms the ACK timeout and calls transmit.
                sendEmptyMessage(MESSAGE_START);
                break;

            default:
                mGattClient.stop();
                break;
            }
        } while (false);
    }

    
    /**
     * Writes the Provisioner's output message as 20-byte-or-smaller proxy PDUs of type 3. For
     * example, a 45-byte payload becomes 19 bytes with header 0x43, 19 with 0x83, then 7 with
     * 0xC3, while a payload of 19 bytes or fewer goes as one packet with 0x03. An empty payload
     * writes nothing and queues no repeat. A null message cancels the timers and stops the client.
     */
    void transmit() {
        ProvisionMessage message = mProvisioner.getOutputMessage();
        if (message == null) {
            removeMessages(MESSAGE_TIMEOUT);
            removeMessages(MESSAGE_REPEAT);
            mGattClient.stop();// serving as disconnect()
            return;
        }

        // Split the payload into proxy PDUs of type 3 (provisioning PDU)
        int len = message.getPayload().length;
        int offset = 0;
        while (len != 0) {
            // 19 data bytes plus the one header byte keep each write at 20 bytes.
            int valueSize = (len > 19 ? 19 : len);
            byte[] packet = new byte[valueSize + 1];
            // A chunk that takes all remaining bytes is complete or last; otherwise it is first or
            // continuation, depending on whether offset is still 0.
            if (valueSize == len) {
                if (offset == 0) {
                    packet[0] = (byte) (SAR_COMPLETE | 3);
                } else {
                    packet[0] = (byte) (SAR_LAST | 3);
                }
            } else {
                if (offset == 0 ) {
                    packet[0] = (byte) (SAR_FIRST | 3);
                } else {
                    packet[0] = (byte) (SAR_CONTINUATION | 3);
                }
            }
            System.arraycopy(message.getPayload(), offset, packet, 1, valueSize);

            offset += valueSize;
            len -= valueSize;
            mGattClient.addWriteNoResponse(mobleGattClient.PROVISION, packet, null);
            // One repeat is queued per message, after its last segment; it is cancelled on ACK or
            // timeout. Each repeat re-sends the whole message and queues the next repeat.
            if (len == 0) {
                sendEmptyMessageDelayed(MESSAGE_REPEAT, TIMEOUT_REPEAT);
            }
            // In the Provisioner's STATE_PUBLIC_KEY_EXCHANGE state, a MESSAGE_ACK is posted after
            // each segment, so the write counts as acknowledged without waiting for the peer.
            if (mProvisioner.getProvisonerState() == "STATE_PUBLIC_KEY_EXCHANGE") {
                sendEmptyMessage(MESSAGE_ACK);
            }
        }
    }



    /**
     * Notifications are handled first, whatever the state; every other message is dispatched by
     * mState and then by message.what.
     */
    @Override
    public void handleMessage(Message message) {
         // Accept notifications from any states
         if (message.what == MESSAGE_NOTIFICATION) {
             byte[] incoming =  ((byte[]) message.obj);
             // Drops the array reference from the Message before the handler recycles it.
             message.obj = null;

             // Packets that are null, empty, or whose array2string text contains either fixed
             // pattern go to the else branch; the rest are parsed by their SAR bits.
             if (incoming != null && incoming.length >= 1 && !moblePal.array2string(incoming).contains("43038f428f21d63cbc655") && !moblePal.array2string(incoming).contains("30000000")) {
                 int segmentation = (incoming[0] & SAR_MASK);
                 switch (segmentation) {
                     // A continuation is stored and the handler waits for more. A last segment is
                     // stored, everything gathered is joined, and then, unless join gave null,
                     // control falls through to post the result.
                     case SAR_CONTINUATION:
                     case SAR_LAST:
                         //Continuation message
                         mInput.add(incoming);
                         if ((incoming[0] & SAR_MASK) != SAR_CONTINUATION) {
                             //Last page, process message
                             this.message = join(mInput, SAR_LAST);
                             mInput.clear();
                             if (this.message == null) {
                                 break;
                             }
                         } else {
                             break;
                         }
                     case SAR_COMPLETE:
                         //Single page message
                         if (segmentation == SAR_COMPLETE) {
                             if (incoming[0] == SAR_ACK) {
                                 //can be ACK or reject message
                                 sendEmptyMessage(MESSAGE_ACK);
                                 break;
                             }
                             // With fewer than 2 octets there is no PDU type octet to read.
                             if (incoming.length < 2) {
                                 mStatusListener.onEvent((byte) 2, this); // internal error
                                 break;
                             }
                             //Send ack packet
                             sendEmptyMessage(MESSAGE_ACK);
                             // For a single packet, the second octet is used as the type and the
                             // whole packet, header included, as the data.
                             this.message = getConvertToProvisionMessage(incoming, incoming[1]);
                         }
                         //If message is NOT continuation message
                         Message msg = Message.obtain();
                         msg.what = MESSAGE_SUCCEEDED;
                         msg.obj = this.message;
                         sendMessage(msg);
                         break;
                     // A first segment is appended to whatever mInput already holds.
                     case SAR_FIRST:
                         mInput.add(incoming);
                         break;
                     default:
                         mStatusListener.onEvent((byte) 2, this); // internal error
                 }
             }
             else {
                 // Packets carrying the reset patterns are ignored
                 moblePal.array2string(incoming);
                 // Only packets that match neither pattern, that is null or empty ones, are
                 // reported as internal error 2 and followed by MESSAGE_FAILED; packets matching a
                 // pattern are dropped silently.
                 if (!moblePal.array2string(incoming).contains("43038f428f21d63cbc655") && !moblePal.array2string(incoming).contains("30000000")) {
                     mStatusListener.onEvent((byte) 2, this); // internal error
                     sendEmptyMessage(MESSAGE_FAILED);
                 }
             }
             return;
         }

        switch (mState) {
        case STATE_WRITING:
            switch (message.what) {
                // The timeout is armed before transmit, so it covers the whole segment sequence
                // and any repeats.
                case MESSAGE_START:
                    // Start timer and then write the provisioning PDU
                    sendEmptyMessageDelayed(MESSAGE_TIMEOUT, TIMEOUT_ACK);
                    transmit();
                    break;

                case MESSAGE_SUCCEEDED:
                    message.obj = null;
                    break;

                // An ACK cancels the timeout and repeat, completes the operation and moves on with
                // prepare. One case differs: when flags 07_0C, 01_0C and 04_0C are all false and
                // the Provisioner is in STATE_AUTHENTICATION_0 with OPERATION_NONE, it advances
                // only if pdu_provision_confirmation_sent is set, and clears that flag as it does
                // so.
                case MESSAGE_ACK:
                    removeMessages(MESSAGE_TIMEOUT);       // Stop pending timeout
                    removeMessages(MESSAGE_REPEAT);        // Stop pending repeat
                    if (moblePal.meshpvnrprovbv_07_0C) {
                        mProvisioner.completeOperation();
                        prepare(false);
                    }
                    else if (!moblePal.meshpvnrprovbv_01_0C && !moblePal.meshpvnrprovbv_04_0C) {
                        if (Provisioner.mStates.get(Provisioner.mState) == "STATE_AUTHENTICATION_0" && Provisioner.mSubtates.get(Provisioner.mSubState) == "OPERATION_NONE") {
                            if (Provisioner.pdu_provision_confirmation_sent) {
                                Provisioner.pdu_provision_confirmation_sent = false;
                                ignore_once = true;
                                mProvisioner.completeOperation();
                                prepare(false);
                            }
                        } else {
                            mProvisioner.completeOperation();
                            prepare(false);
                        }
                    }
                    else {
                        mProvisioner.completeOperation();
                        prepare(false);
                    }
                    break;

                // transmit re-sends the whole message and queues the next repeat.
                case MESSAGE_REPEAT:
                    transmit();
                    break;

                // No StatusListener event is sent here; the stop that follows ends the link.
                case MESSAGE_TIMEOUT:
                    removeMessages(MESSAGE_REPEAT);
                    // Fall through to disconnect GATT
                case MESSAGE_FAILED: {
                    //Stop further actions
                    mGattClient.stop();
                    break;
                }
            }
            break;

        case STATE_READING:
            switch (message.what) {
            // A SUCCESS result advances to the next operation. Any other result is reported and
            // then followed by MESSAGE_FAILED, which stops the client. A null message reports
            // internal error 2 but leaves the link up.
            case MESSAGE_SUCCEEDED: {
                // Parse it
                ProvisionMessage pmsg = (ProvisionMessage) message.obj;
                message.obj = null;

                if (pmsg != null) {
                    byte result = mProvisioner.setInputMessage(pmsg);
                    if (result == mobleProvisioningStatus.SUCCESS) {
                        mProvisioner.completeOperation();
                        prepare(false);
                        break;
                    }
                    // Something wrong happened. Process it.
                    mStatusListener.onEvent(result, this);
                    sendEmptyMessage(MESSAGE_FAILED);
                } else {
                    mStatusListener.onEvent((byte) 2, this); // internal error
                }
                break;
            }

            // The timeout is reported with the MESSAGE_TIMEOUT status before falling through to
            // the stop.
            case MESSAGE_TIMEOUT:
                mStatusListener.onEvent(mobleProvisioningStatus.MESSAGE_TIMEOUT, this); // timeout
                // Fall through to disconnect GATT
            case MESSAGE_FAILED:
                mGattClient.stop();
                break;
            }
            break;

        // Only the delayed MESSAGE_START acts here, by closing the link; all other messages are
        // ignored.
        case STATE_COMPLETING:
            switch (message.what) {
            case MESSAGE_START:
                mGattClient.stop();
                break;
            }
            break;
        }
    }


    /*******************************************************************************
     * Private functions
     */
    private ProvisionMessage getConvertToProvisionMessage(byte[] message, byte type) {
        // Wraps the bytes with the given type and passes true for the constructor's third
        // argument.
        return new ProvisionMessage(type, message, true);
    }


    /**
     * If the payload plus 4 octets fits in MTU, it builds one segment: control 0, a 2-byte
     * little-endian length, FCS 0, then the payload. Otherwise the first segment is MTU bytes with
     * the start control, the segment count in bits 2 and up, the length, FCS, and MTU-4 payload
     * bytes, and continuation segments follow. For example, MTU 20 with a 30-byte payload gives a
     * count of (34-2)/19 = 1: the first segment carries 16 bytes and one continuation with header
     * 0x06 carries the last 14.
     */
    List<byte[]> split(ProvisionMessage message, int MTU) {
        List<byte[]> segments = new ArrayList<>();

        byte[]      provisioningPDU = message.getPayload();
        final int   length          = provisioningPDU.length + 4;
        final int   maxLength       = MTU;

        if (length <= maxLength) {
            byte[] segment = new byte[length];
            segment[0] = 0;
            segment[0] |= 0;                                                  // SAR = 0b00 complete
            // Low byte first, then high byte.
            segment[1] = (byte) (provisioningPDU.length & 0xFF);
            segment[2] = (byte) ((provisioningPDU.length >> 8) & 0xFF);
            segment[3] = 0;                                                   // FCS
            System.arraycopy(provisioningPDU, 0, segment, 4, provisioningPDU.length);
            segments.add(segment);
        }
        else {
            // Calculate the number of segments
            int segmentNo      = (length - 1 - 1) / (maxLength - 1);// 4 bytes are added as a header
            byte[] segment = new byte[maxLength];
            // The first segment has 4 octets of the segment header
            int segmentStart   = 0;
            segment[0] = C_START_OF_TRANSACTION;
            segment[0] |= segmentNo << 2;                                           // SN
            segment[1] = (byte) (provisioningPDU.length & 0xFF); // Length 1
            segment[2] = (byte) ((provisioningPDU.length >> 8) & 0xFF); // Length 2
            segment[3] = 0;                                                           // FCS
            segmentStart += maxLength - 4;
            System.arraycopy(provisioningPDU, 0, segment, 4, maxLength - 4);
            segments.add(segment);

            // Other than the first segment has 1 octet of the segment header
            for (int i = 0; i < segmentNo; i++) {
                // The last segment may have less data
                int copyLength = (i == segmentNo - 1) ? (provisioningPDU.length - segmentStart + 1) : maxLength;
                segment = new byte[copyLength];
                segment[0] = C_CONTINUATION_OF_TRANSACTION;
                segment[0] = (byte) (segment[0] | ((i + 1) << 2));           // SN
                System.arraycopy(provisioningPDU, segmentStart, segment, 1, segment.length - 1);
                segmentStart += segment.length - 1;
                segments.add(segment);
            }
        }
        return segments;
    }


    /**
     * Reverses segmentation by stripping two octets from the first segment and one from each of
     * the others. For example, segments of 20, 20 and 8 bytes give 18+19+7 = 44 payload bytes. The
     * type is the low two bits of the first segment's first octet. It returns null for a null or
     * empty list, a first segment shorter than 2, or any later segment that is null or empty.
     */
    ProvisionMessage join(List<byte[]> segments, int type) {
        if (segments == null || segments.isEmpty() || segments.get(0) == null || segments.get(0).length < 2) {
            return null;
        }

        // The first segment has two header octets, the others have one
        int payloadSize = segments.get(0).length - 2;
        for (int id = 1; id < segments.size(); id++) {
            byte[] segment = segments.get(id);
            if (segment == null || segment.length < 1) {
                return null;
            }
            payloadSize += segment.length - 1;
        }
        byte[] payload = new byte[payloadSize];

        // The first segment has the segment header
        int offset = segments.get(0).length - 2;
        System.arraycopy(segments.get(0), 2, payload, 0, offset);
        for (int id = 1; id < segments.size(); id++) {
            byte[] segment = segments.get(id);
            System.arraycopy(segment, 1, payload, offset, segment.length - 1);
            offset += segment.length - 1;
        }

        return new ProvisionMessage((byte) (segments.get(0)[0] & C_MASK), payload, true);
    }

    /**
     * Each pair of characters makes one byte, high nibble first, so "0aFF" gives 0x0A then 0xFF;
     * an odd-length string throws StringIndexOutOfBoundsException on its last character.
     */
    public static byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] byteArray = new byte[len / 2];
        for(int i = 0; i < len; i += 2) {
            byteArray[i/2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i+1), 16));
        }
        return byteArray;
    }
    /*******************************************************************************
     * Accessors
     */
    Provisioner getProvisioner() {
        return mProvisioner;
    }


    // Access to internal variables from other modules (getter/setter)
    static int getCompletetionDelay() {
        return COMPLETION_DELAY;
    }

    /**
     * Static, so it applies to every bearer from the next completion onward.
     */
    static void setCompletionDelay(int newCompletionDelay) {
        COMPLETION_DELAY = newCompletionDelay;
    }


    // Access to internal (private)
    String getProvisonerStateRWC() {
        // Maps mState to its name; before the first prepare, mState is 0 and this returns
        // "INVALID_STATE".
        String state = "INVALID_STATE";
        switch (mState) {
            case STATE_WRITING:
                state = "STATE_WRITING";
                break;
            case STATE_READING:
                state = "STATE_READING";
                break;
            case STATE_COMPLETING:
                state = "STATE_COMPLETING";
                break;
        }
        return state;
    }
}
