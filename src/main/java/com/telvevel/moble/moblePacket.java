package com.telvevel.moble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data packet that is used for communications purpose.
 * <p>
 * This class disposes particular set of fields concerning the certain
 * protocol layer currently processing this instance of packet. For instance,
 * network layer operates certain set of packet fields that are different
 * from access layer.
 * <p>
 * The network layer packet is represented by following fields:
 * <ul>
 * <li>{@link #NID}</li>
 * <li>{@link #CTL}</li>
 * <li>{@link #TTL}</li>
 * <li>{@link #SEQ}</li>
 * <li>{@link #SRC}</li>
 * <li>{@link #DST}</li>
 * <li>{@link #mContent}: Network Layer Payload</li>
 * </ul>
 */
final class moblePacket{

    /**
     * Network Layer Payload
     */
    byte[] mContent = null;

    // Protocol header fields of the packet
    Integer NID = null;
    Integer IVI = null;
    Integer SZMICN = null;
    Integer FRND = null;
    Integer CTL = null;
    Integer TTL = null;
    Integer SEQ = null;
    Integer SRC = null;
    Integer DST = null;
    Integer TCF = null; //Transport Control Field of TransportPDU
    Integer SEG = null; //Segmented Message? of Lower Transport Message
    Integer OBO = null;
    Integer OPCODE = null;
    Integer MD = null;
    Integer SZMICT = null;
    Integer AKF = null;
    Integer AID = null;
    Integer SEQ0 = null;
    Integer Seg0 = null;
    Integer SegN = null;
    Integer BlockAck = null;

    // Relay Flag of Network Layer Payload
    Integer RLY = null;

    // PDU (Device) Authentication, see mobleLayerTransport
    Integer SEQAuth = null;
    Integer mKeyType = null;

    // Access, upper layers of Application field
    ApplicationOpcode mOpcode;
    byte[] mParameters;

    /**
     * Constructs empty PDU
     */
    moblePacket() {
    }

    /**
     * Constructs PDU with the specified payload size
     */
    moblePacket(int aSize) {
        mContent = new byte[aSize];
    }

    /**
     * Constructs PDU with specified payload
     */
    moblePacket(byte[] aPayload) {
        if (aPayload != null) {
            // The payload is copied, so later changes to the caller's array do not affect the
            // packet.
            mContent = Arrays.copyOf(aPayload, aPayload.length);
        } else {
            mContent = null;
        }
    }

    // GATT callbacks of particular packet
    private List<Callable<Void>> onGattFailure = new ArrayList<Callable<Void>>();
    private List<Callable<Void>> onGattSuccess = new ArrayList<Callable<Void>>();

    /**
     * Null callbacks are ignored.
     */
    void addGattCallback(boolean aExecuteOnSuccess, Callable<Void> aCallback) {
        if (aCallback != null) {
            if (aExecuteOnSuccess) {
                onGattSuccess.add(aCallback);
            } else {
                onGattFailure.add(aCallback);
            }
        }
    }

    /**
     * Purpose of this function is to call all gatt callbacks.
     *
     * @param success switch for callbacks onSuccess or onFailure.
     */
    void callGattCallbacks(boolean success) {
        // Each callback runs in registration order. An exception is printed and does not stop the
        // remaining callbacks. Lists are never cleared, so a repeated call runs them again.
        if (success) {
            for (Callable<Void> callback : onGattSuccess) {
                try {
                    callback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (Callable<Void> callback : onGattFailure) {
                try {
                    callback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
