/*
 * Event interface that MotorolaApplicationCallbackProxy implements to queue events and then fans
 * each one out to its advised implementations. It covers data write, update and response events
 * (source address, opaque handle, status byte), plus adapter state, buffer load, proxy connection,
 * device discovery, RSSI, range, model, heartbeat and out-of-band provisioning events.
 */
package com.telvevel.moble;

public interface MotorolaApplicationCallback {

    void onWriteLocalData(mobleAddress src_address,
                          mobleAddress dst_address,
                          Object handle,
                          short length,
                          byte status,
                          byte[] response_buffer);

    void onUpdateRemoteData(mobleAddress src_address,
                            Object handle,
                            short length,
                            byte status,
                            byte[] parameters);

    void onResponse(mobleAddress src_address,
                    Object handle,
                    byte status,
                    byte[] response_buffer);

    void onDongleStateChanged(boolean state);

    void onBufferLoadChanged(int state);

    void onProxyConnectionEvent(boolean arrived, String address);

    void onDeviceAppeared(String deviceName);

    void onError(String error_text);

    void onDeviceRssiChanged(String deviceName, int RSSI);

    void inRange( boolean status, boolean enhancedAdvertising );

    void modelCallback( ApplicationParameters.Address modelAddr, ApplicationParameters.Address peerAddress );

    void onHeartBeatRecievedCallback( ApplicationParameters.Address swAddr, ApplicationParameters.TTL ttl, ApplicationParameters.Features features );

    void isOOB_Output( Provisioner prov, boolean flag );

    void isOOB_Input( Provisioner prov, String randomValue );

    /**
     * Interface fields are implicitly public static final. These status codes run 0 to 6 in
     * declaration order.
     */
    byte STATUS_SUCCESS = 0;
    byte STATUS_FAIL_COMMAND = 1;
    byte STATUS_FAIL_ADDRESS = 2;
    byte STATUS_FAIL_VALUE = 3;
    byte STATUS_FAIL_DEVICE = 4;
    byte STATUS_FAIL_TIMEOUT = 5;
    byte STATUS_GATT_SENT = 6;
}
