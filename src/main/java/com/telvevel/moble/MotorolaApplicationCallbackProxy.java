/*
 * Moves event callbacks from any calling thread onto the Handler's looper thread and repeats each
 * event to every advised client there. Each callback packs its arguments into a Message, and
 * handleMessage unpacks and dispatches them. Registration and the enabled flag also change only
 * through queued messages, so the client list is touched only on the looper thread and in queue
 * order. start registers a receiver for Bluetooth adapter state changes and then queues enabling.
 * stop unregisters the receiver and then queues disabling, so stop must follow a start.
 */
package com.telvevel.moble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class MotorolaApplicationCallbackProxy extends Handler
	implements MotorolaApplicationCallback {
	/**
	 * Message codes for the what field. Event codes carry their arguments in obj, except buffer
	 * load, which uses arg1. Codes 8 to 11 are control messages that change the proxy's own state.
	 */
	final class MESSAGES {
        static final int MSG_ON_WRITE_LOCAL_DATA=0;
        static final int MSG_ON_READ_LOCAL_DATA=1;
        static final int MSG_ON_UPDATE_REMOTE_DATA=2;
        static final int MSG_ON_REQUEST_REMOTE_DATA=3;
        static final int MSG_ON_RESPONSE=4;
        static final int MSG_ON_DONGLE_STATE_CHANGED=5;
        static final int MSG_ON_BUFFER_LOAD_CHANGED=6;
        static final int MSG_ON_ERROR=7;
        final static int MSG_ENABLE=8;
        final static int MSG_DISABLE=9;
        final static int MSG_ADVISE=10;
        final static int MSG_UNADVISE=11;
        static final int MSG_ON_DEVICE_APPEARED = 12;
        static final int MSG_ON_PROXY_CONNECTION_EVENT = 13;
        static final int MSG_ON_DEVICE_RSSI_CHANGED = 14;
        static final int MSG_ON_NETWORK_STATUS_CHANGED = 15;
        public static final int MSG_ON_MODEL_CALLBACK = 16;
        public static final int MSG_ON_HEARTBEAT_RECIEVED_CALLBACK = 17;
        public static final int MSG_ON_GATT_DISCONNECTED = 18;
        public static final int MSG_ON_OOB_OUTPUT = 19;
        public static final int MSG_ON_OOB_INPUT = 20;
    }

	/**
	 * Changed only in handleMessage. Clients are called in the order they were advised.
	 */
	Collection<MotorolaApplicationCallback> mClients;
 	private Context mContext;
 	IntentFilter filter;
 	/**
 	 * Read by the callbacks on the caller's thread but written only on the looper thread by the
 	 * enable and disable messages.
 	 */
 	boolean mEnabled;

 	/**
 	 * Created with the proxy but registered only while started.
 	 */
 	private BroadcastReceiver mReceiver = new Receiver(this);

	/**
	 * Starts disabled with no clients. The filter admits only adapter state change broadcasts.
	 */
	MotorolaApplicationCallbackProxy( Looper looper ) {
	   	super(looper);

	    filter = new IntentFilter();
	    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
	   	mClients = new ArrayList<>();
	   	mEnabled=false;
	}

	/**
	 * Registers the receiver before queuing the enable, so a broadcast that arrives in between is
	 * dropped by the mEnabled check rather than lost in a race.
	 */
	void start( Context context ) {
    	Objects.requireNonNull(context, "Context is a null pointer");
   		mContext=context;
   		mContext.registerReceiver(mReceiver, filter);
	    sendEmptyMessage(MESSAGES.MSG_ENABLE);
	}

 	/**
 	 * Throws NullPointerException if start was never called or stop already ran. Events already
 	 * queued before the disable are still delivered, because handleMessage does not check
 	 * mEnabled.
 	 */
 	void stop() {
	    Objects.requireNonNull(mContext, "Context is a null pointer");
		mContext.unregisterReceiver(mReceiver);
 		mContext=null;
		sendEmptyMessage(MESSAGES.MSG_DISABLE);
 	}

 	/**
 	 * Queued rather than applied directly. A client that advises or unadvises from inside a
 	 * callback therefore changes the list only after the current dispatch loop ends.
 	 */
 	void advise(MotorolaApplicationCallback client) {
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ADVISE;
	    msg.obj=client;
	    sendMessage(msg);
	}

   	public void unadvise(MotorolaApplicationCallback client) {
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_UNADVISE;
	    msg.obj=client;
	    sendMessage(msg);
	}

 	@Override
 	public void onWriteLocalData(mobleAddress src_address,
                          mobleAddress dst_address,
                          Object handle,
                          short length,
                          byte status,
                          byte[] response_buffer) {
 		// Events that arrive before the queued enable has been handled, or after the disable has
 		// been handled, are dropped.
 		if( !mEnabled )
 			return;
		// length and status are boxed to Short and Byte here and unboxed by the casts in
		// handleMessage. The array order must match the indices read there.
		Object [] parameters={src_address, dst_address, handle, length, status, response_buffer};    	
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_WRITE_LOCAL_DATA;
	    msg.obj=parameters;
	    sendMessage(msg);
 	}

    @Override
	public void onUpdateRemoteData(mobleAddress src_address,
	                        Object handle,
	                        short length,
	                        byte status,
	                        byte[] parameters) {
 		if( !mEnabled )
 			return;
		Object [] object_parameters={src_address, handle, length, status, parameters};    	
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_UPDATE_REMOTE_DATA;
	    msg.obj=object_parameters;
	    sendMessage(msg);
	}

	@Override
	public void onResponse(mobleAddress src_address,
	                Object handle,
	                byte status,
	                byte[] response_buffer) {
 		if( !mEnabled )
 			return;
		Object [] parameters={src_address, handle, status, response_buffer};    	
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_RESPONSE;
	    msg.obj=parameters;
	    sendMessage(msg);
	}

    @Override
    public void onDongleStateChanged(boolean state) { 
 		if( !mEnabled )
 			return;
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_DONGLE_STATE_CHANGED;
	    msg.obj=state;
	    sendMessage(msg);

	}

    @Override
	public void onBufferLoadChanged(int state) {
 		if( !mEnabled )
 			return;
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_BUFFER_LOAD_CHANGED;
	    // The int goes in arg1, so no boxing is needed.
	    msg.arg1=state;
	    sendMessage(msg);
	}

	@Override
	public void onProxyConnectionEvent(boolean arrived, String address) {
 		if( !mEnabled )
 			return;
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_PROXY_CONNECTION_EVENT;
	    msg.obj=new Object[] {arrived, address};
	    sendMessage(msg);
	}

	@Override
	public void onDeviceAppeared(String deviceName) {
 		if( !mEnabled )
 			return;
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_DEVICE_APPEARED;
	    msg.obj=deviceName;
	    sendMessage(msg);
	}

	@Override
	public void onError(String error_text) {
 		if( !mEnabled )
 			return;
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_ERROR;
	    msg.obj=error_text;
	    sendMessage(msg);
	}

	@Override
	public void onDeviceRssiChanged(String deviceName, int RSSI) {
 		if( !mEnabled )
 			return;
	    Message msg=Message.obtain();
	    msg.what=MESSAGES.MSG_ON_DEVICE_RSSI_CHANGED;
	    msg.obj=new Object[] { deviceName, RSSI };
	    sendMessage(msg);
	}

	@Override
	public void inRange(boolean status, boolean enhancedAdvertising ) {
		if( !mEnabled )
			return;
		Message msg=Message.obtain();
		msg.what=MESSAGES.MSG_ON_NETWORK_STATUS_CHANGED;
		msg.obj=new Object[] { status, enhancedAdvertising };
		sendMessage(msg);
	}

	@Override
	public void modelCallback(ApplicationParameters.Address modelAddr, ApplicationParameters.Address peerAddress) {
		if( !mEnabled )
			return;
		Message msg=Message.obtain();
		msg.what=MESSAGES.MSG_ON_MODEL_CALLBACK;
		msg.obj=new Object[] {modelAddr, peerAddress };
		sendMessage( msg );
	}

	@Override
	public void onHeartBeatRecievedCallback(ApplicationParameters.Address swAddr, ApplicationParameters.TTL ttl, ApplicationParameters.Features features) {
		if( !mEnabled )
			return;
		Message msg=Message.obtain();
		msg.what=MESSAGES.MSG_ON_HEARTBEAT_RECIEVED_CALLBACK;
		msg.obj=new Object[] { swAddr, ttl, features };
		sendMessage( msg );
	}

	@Override
	public void isOOB_Output( Provisioner prov, boolean flag ) {
		if( !mEnabled )
			return;
		Message msg=Message.obtain();
		msg.what=MESSAGES.MSG_ON_OOB_OUTPUT;
		msg.obj=new Object[] {prov, flag };
		sendMessage(msg);
	}

	@Override
	public void isOOB_Input( Provisioner prov, String randomValue ) {
		if( !mEnabled )
			return;
		Message msg=Message.obtain();
		msg.what=MESSAGES.MSG_ON_OOB_INPUT;
		msg.obj=new Object[] {prov, randomValue};
		sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		// Each event case reads obj in the layout its callback built. A what value with no case
		// reaches only the line that clears obj.
		switch( msg.what) {
			case MESSAGES.MSG_ON_WRITE_LOCAL_DATA:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( MotorolaApplicationCallback client : mClients ) {
		    		client.onWriteLocalData((mobleAddress) parameters[0],
		                                          (mobleAddress) parameters[1],
		                                          parameters[2],
		                                          (short) parameters[3],
		                                          (byte) parameters[4],
		                                          (byte[]) parameters[5]);
		    	}
			}
			break;
			
			case MESSAGES.MSG_ON_UPDATE_REMOTE_DATA:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.onUpdateRemoteData((mobleAddress) parameters[0],
				                                parameters[1],
				                                (short) parameters[2],
				                                (byte) parameters[3],
				                                (byte[]) parameters[4]);
			}
			break;

			case MESSAGES.MSG_ON_RESPONSE:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( MotorolaApplicationCallback client : mClients )
				 	client.onResponse((mobleAddress) parameters[0],
		                                    parameters[1],
		                                    (byte) parameters[2],
		                                    (byte[]) parameters[3]);
			}
			break;

          	// obj holds a boxed Boolean, which is unboxed for each client.
          	case MESSAGES.MSG_ON_DONGLE_STATE_CHANGED:
 		    	for( MotorolaApplicationCallback client : mClients )
 		    		client.onDongleStateChanged((boolean) msg.obj);
			break;

			case MESSAGES.MSG_ON_BUFFER_LOAD_CHANGED:
			{
				int bufsize=msg.arg1;
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.onBufferLoadChanged(bufsize);
			}
			break;

			case MESSAGES.MSG_ON_ERROR:
			{
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.onError((String) msg.obj);
			}
			break;

			// From here on, the event callbacks queue messages instead of returning early.
			case MESSAGES.MSG_ENABLE:
		   		mEnabled=true;
		   	break;
	    	
			case MESSAGES.MSG_DISABLE:
		    	mEnabled=false;
		   	break;

			case MESSAGES.MSG_ADVISE:
		    	// A client advised twice is still called only once per event.
		    	if( !mClients.contains(msg.obj ))
		    		mClients.add((MotorolaApplicationCallback) msg.obj );
		   	break;

			case MESSAGES.MSG_UNADVISE:
		    	// Removing a client that was never advised leaves the list unchanged.
		    	mClients.remove(msg.obj);
		   	break;

			case MESSAGES.MSG_ON_DEVICE_APPEARED:
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.onDeviceAppeared((String) msg.obj);
			break;
			 
			case MESSAGES.MSG_ON_PROXY_CONNECTION_EVENT:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.onProxyConnectionEvent((boolean) parameters[0], (String) parameters[1]);
			}
			break;
		 
			case MESSAGES.MSG_ON_DEVICE_RSSI_CHANGED:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.onDeviceRssiChanged((String) parameters[0], (Integer) parameters[1]);
			}
			break;

			case MESSAGES.MSG_ON_NETWORK_STATUS_CHANGED:
			{
			   	Object [] parameters=(Object[]) msg.obj;
		    	for( MotorolaApplicationCallback client : mClients )
		    		client.inRange((boolean) parameters[0], (boolean) parameters[1] );
			}
			break;

			case MESSAGES.MSG_ON_MODEL_CALLBACK:
			{
				Object [] parameters=(Object[]) msg.obj;
				for( MotorolaApplicationCallback client : mClients )
					client.modelCallback((ApplicationParameters.Address) parameters[0], (ApplicationParameters.Address) parameters[1]);
			}
			break;

			case MESSAGES.MSG_ON_HEARTBEAT_RECIEVED_CALLBACK:
			{
				Object [] parameters=(Object[]) msg.obj;
				for( MotorolaApplicationCallback client : mClients )
					client.onHeartBeatRecievedCallback((ApplicationParameters.Address) parameters[0], (ApplicationParameters.TTL) parameters[1], (ApplicationParameters.Features) parameters[2]);
			}
			break;

			case MESSAGES.MSG_ON_OOB_OUTPUT:
			{
				Object [] parameters=(Object[]) msg.obj;
				for( MotorolaApplicationCallback client : mClients )
					client.isOOB_Output((Provisioner) parameters[0], (Boolean) parameters[1]);
			}
			break;

			case MESSAGES.MSG_ON_OOB_INPUT:
			{
				Object [] parameters=(Object[]) msg.obj;
				for( MotorolaApplicationCallback client : mClients )
					client.isOOB_Input((Provisioner) parameters[0], String.valueOf(parameters[1]));
			}
			break;
		}
		// Drops the message's reference to the delivered arguments once every client has been
		// called.
		msg.obj=null;
	}

	/**
	 * Holds the proxy only weakly, so the registered receiver does not keep it alive. After the
	 * proxy is collected, broadcasts are ignored.
	 */
	private static final class Receiver extends BroadcastReceiver {
		private final WeakReference<MotorolaApplicationCallbackProxy> wThat;

		Receiver(MotorolaApplicationCallbackProxy that) {
			wThat = new WeakReference<>(that);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			MotorolaApplicationCallbackProxy that = wThat.get();
			if (null == that)
				return;

			final String action=intent.getAction();
			if (null == action)
				return;

			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
				// A missing extra yields ERROR. Only STATE_OFF and STATE_ON are acted on, and
				// transitional states are ignored.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
	        	switch(state){ 
	            	case BluetoothAdapter.STATE_OFF:
	                	// Goes through the proxy's own callback, so the event obeys mEnabled and
	                	// is queued to the looper thread like any other.
	                	that.onDongleStateChanged(false);
	                break;
	            	case BluetoothAdapter.STATE_ON:
	                	that.onDongleStateChanged(true);
	                break;
	        	}
	        }
		}
	}
}
