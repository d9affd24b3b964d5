/*
 * Moves the two network management callbacks from any calling thread onto the looper thread and
 * repeats each one to every advised client in advise order. start, stop, advise and unadvise only
 * post messages. As a result, mEnabled and mClients change only in handleMessage, in queue order,
 * and a client that registers during a callback takes effect after the current dispatch. Unlike
 * the other proxy, it has no broadcast receiver and needs no Context.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;

class NetworkMgmtCommandsCallbackProxy extends Handler
	implements NetworkMgmtCommandsCallback {

	final static int MSG_ON_NEW_KEY_PART_ACK=0;
	final static int MSG_ON_KEY_UPDATE_REQ=1;
	final static int MSG_ENABLE=2;
	final static int MSG_DISABLE=3;
	final static int MSG_ADVISE=4;
	final static int MSG_UNADVISE=5;

	Collection<NetworkMgmtCommandsCallback> mClients;
	boolean mEnabled;

	NetworkMgmtCommandsCallbackProxy(Looper looper) {
	   	super(looper);
		mClients = new ArrayList<NetworkMgmtCommandsCallback>();
	   	mEnabled=false;    		
	}

	void start() {
	    sendEmptyMessage(MSG_ENABLE);
	}

	void stop() {
		sendEmptyMessage(MSG_DISABLE);
	}

	void advise(NetworkMgmtCommandsCallback client) {
	    Message msg=Message.obtain();
	    msg.what=MSG_ADVISE;
	    msg.obj=client;
	    sendMessage(msg);
	}

	void unadvise(NetworkMgmtCommandsCallback client) {
	    Message msg=Message.obtain();
	    msg.what=MSG_UNADVISE;
	    msg.obj=client;
	    sendMessage(msg);
	}

	@Override
	public void onNewKeyPartAck( mobleAddress src, byte address, boolean ack ) {
 		// The flag is read on the caller's thread. Events before the queued enable has been
 		// handled are dropped, while events queued before a disable are still delivered because
 		// handleMessage does not recheck it.
 		if( !mEnabled )
 			return;
		// address and ack are boxed here and unboxed by the casts in handleMessage, so the index
		// order must match.
		Object [] parameters={src, address, ack};    	
	    Message msg=Message.obtain();
	    msg.what=MSG_ON_NEW_KEY_PART_ACK;
	    msg.obj=parameters;
	    sendMessage(msg);
	}

	@Override
    public void onKeyUpdateReq( mobleAddress src, boolean allElements ) {
 		if( !mEnabled )
 			return;
		Object [] parameters={src, allElements};    	
	    Message msg=Message.obtain();
	    msg.what=MSG_ON_KEY_UPDATE_REQ;
	    msg.obj=parameters;
	    sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		switch( msg.what) {
			case MSG_ON_NEW_KEY_PART_ACK:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( NetworkMgmtCommandsCallback client : mClients ) {
		    		client.onNewKeyPartAck((mobleAddress) parameters[0],
		    								(byte) parameters[1],
		    								(boolean) parameters[2]);
		    	}
			}
			break;
			
			case MSG_ON_KEY_UPDATE_REQ:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( NetworkMgmtCommandsCallback client : mClients )
		    		client.onKeyUpdateReq((mobleAddress) parameters[0],
		    							  (boolean) parameters[1]);
			}
			break;

			case MSG_ENABLE:
		   		mEnabled=true;
		   	break;
	    	
			case MSG_DISABLE:
		    	mEnabled=false;
		   	break;

			case MSG_UNADVISE:
		    	mClients.remove(msg.obj);
		   	break;

			case MSG_ADVISE:
		    	// Duplicate advise calls add the client only once.
		    	if( !mClients.contains(msg.obj ))
		    		mClients.add((NetworkMgmtCommandsCallback) msg.obj );
		   	break;
		}
	}
}
