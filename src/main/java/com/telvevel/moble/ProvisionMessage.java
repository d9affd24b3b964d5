/*
 * Stores a provisioning message as one array, with the code in byte 0 followed by the content. The
 * getters return copies, so only setPayload changes the stored bytes after construction.
 */
package com.telvevel.moble;

import java.util.Arrays;

class ProvisionMessage {
	private final byte [] mPayload;

    ProvisionMessage( byte code ) {
        mPayload=new byte [] { code };
	}

	/**
	 * The content holds size zero bytes, to be filled later through setPayload.
	 */
	ProvisionMessage( byte code, int size ) {
		mPayload=new byte [size+1];
		mPayload[0]=code;
	}

    ProvisionMessage( byte code, byte [] value ) {
        mPayload=new byte [value.length+1];
        System.arraycopy( value, 0, mPayload, 1, value.length );
        mPayload[0]=code;
    }

    ProvisionMessage( byte code, byte [] value, boolean segmented) {
    	// When code is 3 the whole value follows the code. Otherwise value needs at least two
    	// bytes: for example, a 5-byte value gives a 4-byte payload holding the code and then
    	// value[2..4].
    	if( code == 3 ) {
    		mPayload=new byte [value.length+1];
    		System.arraycopy( value, 0, mPayload, 1, value.length );
    		mPayload[0]=code;
    	} else {
			// skip the first two bytes of the value
			mPayload = new byte[ value.length - 1 ];
			System.arraycopy(value, 2, mPayload, 1, value.length - 2 );
			mPayload[0] = code;
		}
	}

    byte getType() {
        return mPayload[0];
    }

    byte [] getContent() {
        return Arrays.copyOfRange(mPayload, 1, mPayload.length);
    }

    int getContentLength() {
    	return mPayload.length-1;
    }

	/**
	 * The payload size is fixed, so each segment must fit within it, or arraycopy throws.
	 */
	void setPayload( byte[] payload, int sourceOffset, int destinationOffset, int segmentSize  ) {
		System.arraycopy( payload, sourceOffset, mPayload, destinationOffset, segmentSize );
	}

    byte [] getPayload() {
        return Arrays.copyOf(mPayload, mPayload.length);
    }
}
