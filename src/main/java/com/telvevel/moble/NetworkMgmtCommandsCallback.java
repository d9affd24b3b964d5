/*
 * Callbacks for key-part acknowledgements and key update requests.
 */
package com.telvevel.moble;

interface NetworkMgmtCommandsCallback {
    void onNewKeyPartAck( mobleAddress src, byte address, boolean ack );
    void onKeyUpdateReq( mobleAddress src, boolean allElements ); 
}
