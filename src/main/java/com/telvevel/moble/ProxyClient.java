/*
 * Keeps at most one GATT connection to a mesh proxy node and turns proxy PDUs into GATT writes and
 * back. start stores the context and callback, and addProxyServer then creates a mobleGattClient
 * subscribed to PROXY_OUT. ConnectionListener records the MTU, which sendData needs before it
 * writes, and DisconnectionListener clears the client. Outgoing data is tagged with its proxy PDU
 * type and split into MTU-1 byte chunks; NotificationListener reassembles incoming packets by SAR
 * bits and hands them to Callback as packets or beacons. setTargetAddress limits which address may
 * be connected, and the app callback receives connection events throughout.
 */
package com.telvevel.moble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/*******************************************************************************
 * Proxy Client
 * <p>
 *     Connects to a proxy server over GATT, segments outgoing proxy PDUs and
 *     reassembles incoming ones.
 * </p>
 */
class ProxyClient {
    /**
     * Set only by start, and null-checked before each delivery.
     */
    private Callback        mCallback;

    /**
     * Current connection or null; stop, a target mismatch in setTargetAddress, and
     * DisconnectionListener (for this same client) clear it.
     */
    private mobleGattClient   mClient = null;
    private Context         mContext;
    /**
     * Null until ConnectionListener fires; while it is null, sendData drops its data.
     */
    private Integer         mMTU = null;
    /**
     * Partial incoming PDU; SAR_FIRST replaces it, SAR_COMPLETE clears it, and SAR_LAST clears it
     * after delivery.
     */
    private Data            mIncoming = null;
    /**
     * When non-null, addProxyServer accepts only this address, compared case-insensitively.
     */
    private String          mTargetAddress = null;


    /**
     * stop clears mContext, so the context is saved and restored so that addProxyServer can
     * connect again; the target address is cleared along the way.
     */
    public void setCustomProxy(String address){
        // Stop connection if it exists
        Context context = mContext;
        stop();
        mContext = context;
        addProxyServer(address);
    }


    /**
     * Only records its arguments, connects nothing, and returns SUCCESS.
     */
    mobleStatus start(Context context, Callback callback) {
        // Keep arguments
        mContext = context;
        mCallback = callback;

        return mobleStatus.SUCCESS;
    }


    /**
     * Listeners are detached before stopping. Every field except the callback is reset, so
     * addProxyServer does nothing until start or setCustomProxy supplies a context again.
     */
    mobleStatus stop() {
        if (mClient != null) {
            mClient.setCompletionListener(null);
            mClient.setConnectionListener(null);
            mClient.stop();
        }

        mTargetAddress = null;
        mClient = null;
        mMTU = null;
        mContext = null;
        return mobleStatus.SUCCESS;
    }

    /**
     * If a different proxy is connected, it queues a stop and forgets that client, leaving its
     * listeners attached. DisconnectionListener then sees that the client is no longer mClient and
     * leaves newer state alone. A null address lifts the restriction without disconnecting.
     */
    void setTargetAddress(final String address) {
        String currentProxy = getProxyAddress();
        mTargetAddress = address;

        // Disconnect if another proxy is currently connected
        if (mTargetAddress != null && !mTargetAddress.equalsIgnoreCase(currentProxy) && currentProxy != null) {
            mClient.addStop();
            mClient = null;
            mMTU = null;
        }
    }


    String getProxyAddress() {
        return mClient == null ? null : mClient.mAddress;
    }

    //Add Proxy server to connect
    void addProxyServer(String address) {
        // Needs a context from start, a matching target if one is set, and no existing client.
        if (mContext == null) {
            return;
        }

        // Quick return if the target doesn't match with the given address
        if (mTargetAddress != null && !mTargetAddress.equalsIgnoreCase(address)) {
            return;
        }

        // Quick return if already a client has existed
        if (mClient != null) {
            return;
        }

        // Reports true before the client exists; the listeners later report false, either with the
        // address on connect or with null on disconnect.
        mobleNetwork.getAppCallback().onProxyConnectionEvent(true, null);
        mClient = mobleGattClient.create(mContext, address);

        // Set listeners
        mClient.setNotificationListener(new NotificationListener(this));
        mClient.addNotification(mobleGattClient.PROXY_OUT);
        mClient.setCompletionListener(new DisconnectionListener(this));
        mClient.setConnectionListener(new ConnectionListener(this));

        // Start
        mClient.start();
    }// addProxy


    void sendPacket(byte[] packet) {
        sendData(new Data(packet, TYPE_DATA));
    }

    void sendBeacon(byte[] beacon) {
        sendData(new Data(beacon, TYPE_BEACON));
    }

    void sendProxyConfiguration(byte[] message) {
        sendData(new Data(message, TYPE_PROXY_CONFIGURATION));
    }

    void sendProvisioningPDU(byte[] message){
        sendData(new Data(message, TYPE_PROVISIONING_PDU));
    }

    /**
     * Without a client or a known MTU, it reports a connection event and drops the data. For
     * example, with MTU 20 a 45-byte data payload goes out as 19 bytes with header 0x40, 19 with
     * 0x80 and 7 with 0xC0. A payload of MTU-1 bytes or fewer is one packet, such as 0x01 for a
     * beacon. An empty payload writes nothing.
     */
    void sendData(Data data) {
        int     len = data.mPayload.length;
        if (mClient == null || mMTU == null) {
            mobleNetwork.getAppCallback().onProxyConnectionEvent(false, null);
            return;
        }

        int valueSize;
        int offset = 0;
        while(len != 0) {
            if (len > mMTU - 1) {// consider 1 byte of SAR+type
                valueSize = mMTU - 1;
            } else {
                valueSize = len;
            }
            byte[] packet = new byte[valueSize + 1];
            if (valueSize == len) {
                if (offset == 0) {
                    packet[0] = (byte) (SAR_COMPLETE | data.mType);
                } else {
                    packet[0] = (byte) (SAR_LAST | data.mType);
                }
            } else {
                if (offset == 0) {
                    packet[0] = (byte)(SAR_FIRST | data.mType);
                } else {
                    packet[0] = (byte)(SAR_CONTINUATION | data.mType);
                }
            }

            System.arraycopy(data.mPayload, offset, packet, 1, valueSize);
            offset += valueSize;
            len -= valueSize;
            mClient.addWriteNoResponse(mobleGattClient.PROXY, packet, null);
        }

    }



    /*******************************************************************************
     * Embedded classes
     */
    interface Callback {
        void onNewPacket(byte[] pdu);
        void onNewBeacon(byte[] beacon);
    }


    // Proxy PDU payload with its type
    static class Data {
        /**
         * clone gives this object its own copy, so later changes to the caller's array do not
         * affect it.
         */
        final byte[] mPayload;
        /**
         * Proxy PDU type, ORed into the low bits of each header octet.
         */
        final int    mType;

        Data(byte[] value, int type) {
            mPayload = value.clone();
            mType = type;
        }
    }


    //GATT connection APIs
    private static final int SAR_MASK                   = 0xC0;
    /**
     * The same SAR bit layout as the provisioning bearer: the top two bits of the first octet.
     */
    private static final int SAR_CONTINUATION           = 0x80;
    private static final int SAR_FIRST                  = 0x40;
    private static final int SAR_LAST                   = 0xC0;
    private static final int SAR_COMPLETE               = 0x00;
    //Proxy PDU type
    private static final int TYPE_DATA                  = 0;
    private static final int TYPE_BEACON                = 1;
    private static final int TYPE_PROXY_CONFIGURATION   = 2;
    private static final int TYPE_PROVISIONING_PDU      = 3;
    /**
     * Applied to a received first octet to get the type used for dispatch and for matching
     * continuation segments.
     */
    private static final int TYPE_MASK                  = 0x1;

    /********************
     /* Listeners **
     ********************/
    private static final class NotificationListener implements mobleGattClient.notificationListener {
        private final WeakReference<ProxyClient> mOuter;

        NotificationListener(ProxyClient outer) {
            mOuter = new WeakReference<>(outer);
        }

        /**
         * The payload is the packet without its first octet; a null or empty packet is ignored.
         */
        @Override
        public void onUpdate(mobleGattClient client, BluetoothGattCharacteristic characteristic, byte[] incoming) {
            ProxyClient proxyClient = mOuter.get();
            if (proxyClient == null) {
                return;
            }

            if (incoming == null || incoming.length < 1) {
                return;
            }

            byte[] payload = Arrays.copyOfRange(incoming, 1, incoming.length);

            // Reassemble segmented proxy PDUs of the same type
            switch (incoming[0] & SAR_MASK) {
                // A complete packet discards any partial reassembly and is delivered at once.
                case SAR_COMPLETE:
                    if (proxyClient.mIncoming != null) {
                        proxyClient.mIncoming = null;
                    }

                    // Beacon and provisioning-PDU types go to onNewBeacon, while data and
                    // proxy-configuration types go to onNewPacket.
                    switch (incoming[0] & TYPE_MASK) {
                        case TYPE_BEACON:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewBeacon(payload);
                            }
                            break;

                        case TYPE_PROVISIONING_PDU:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewBeacon(payload);
                            }
                            break;

                        case TYPE_PROXY_CONFIGURATION:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewPacket(payload);
                            }
                            break;

                        case TYPE_DATA:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewPacket(payload);
                            }
                            break;
                    }
                    break;

                // A new first segment starts reassembly again, dropping any earlier unfinished
                // one.
                case SAR_FIRST:
                    if (proxyClient.mIncoming != null) {
                        proxyClient.mIncoming = null;
                    }

                    proxyClient.mIncoming = new Data(payload, incoming[0] & TYPE_MASK);
                    break;

                // A segment with no reassembly in progress, or with a different type, is ignored,
                // and the partial data is kept. For example, 0x40+19 bytes, 0x80+19 bytes and
                // 0xC0+7 bytes deliver a 45-byte payload when the last one arrives.
                case SAR_CONTINUATION:
                case SAR_LAST: {
                    if (proxyClient.mIncoming == null) {
                        break;
                    }

                    if ((incoming[0] & TYPE_MASK) == proxyClient.mIncoming.mType) {
                        // Each segment builds a new, longer array, and Data clones it again.
                        byte[] concat = new byte[proxyClient.mIncoming.mPayload.length + payload.length];
                        System.arraycopy(proxyClient.mIncoming.mPayload, 0,
                                concat, 0, proxyClient.mIncoming.mPayload.length);
                        System.arraycopy(payload, 0,
                                concat, proxyClient.mIncoming.mPayload.length, payload.length);
                        proxyClient.mIncoming = new Data(concat, proxyClient.mIncoming.mType);
                        if ((incoming[0] & SAR_MASK) == SAR_CONTINUATION) {
                            break;
                        }
                    } else {
                        break;
                    }

                    switch (incoming[0] & TYPE_MASK) {

                        case TYPE_PROXY_CONFIGURATION:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewPacket(proxyClient.mIncoming.mPayload);
                            }
                            break;

                        case TYPE_DATA:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewPacket(proxyClient.mIncoming.mPayload);
                            }
                            break;

                        case TYPE_BEACON:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewBeacon(proxyClient.mIncoming.mPayload);
                            }
                        break;

                        case TYPE_PROVISIONING_PDU:
                            if (proxyClient.mCallback != null) {
                                proxyClient.mCallback.onNewBeacon(proxyClient.mIncoming.mPayload);
                            }
                        break;
                    }// outer switch


                    // Cleared after delivery so the next packet starts fresh.
                    proxyClient.mIncoming = null;
                    break;
                }// 0x80, SAR_LAST
            }// switch by SAR (segmentation)
        }// onUpdate()
    }// class NotificationListener


    private static final class ConnectionListener implements mobleGattClient.voidListener {
        private final WeakReference<ProxyClient> mOuter;

        ConnectionListener(ProxyClient outer) {
            mOuter = new WeakReference<>(outer);
        }

        /**
         * Sets the moblePal status flags to connected, stores the negotiated MTU so sendData can
         * write, and reports the connected address.
         */
        @Override
        public void onComplete(mobleGattClient client) {
            ProxyClient proxyClient = mOuter.get();
            if (proxyClient == null) {
                return;
            }
            moblePal.prevStatus = false;
            moblePal.newStatus = true;
            proxyClient.mMTU = client.getMTU();
            mobleNetwork.getAppCallback().onProxyConnectionEvent(false, client.mAddress);
        }
    }


    private static final class DisconnectionListener implements mobleGattClient.operationListener {
        private final WeakReference<ProxyClient> mOuter;

        DisconnectionListener(ProxyClient outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void onComplete(mobleGattClient client, boolean succeeded) {
            ProxyClient proxyClient = mOuter.get();
            if (proxyClient == null) {
                return;
            }
            moblePal.prevStatus = true;
            moblePal.newStatus = false;
            // The client is cleared only if it is still the current one, so a stale client's
            // disconnect cannot wipe a newer connection; the event is reported either way.
            if (proxyClient.mClient == client) {
                proxyClient.mClient = null;
                proxyClient.mMTU = null;
            }
            mobleNetwork.getAppCallback().onProxyConnectionEvent(false, null);
        }
    }// class DisconnectionListener

}// class ProxyClient
