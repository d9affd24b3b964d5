/*
 * Application layer over a mobleLayerTransport built from the node address and the app and net
 * keys, holding models registered by model ID, with vendor models grouped by vendor ID. Outgoing
 * packets have their opcode and parameters joined into one payload, checked for size and
 * destination, stamped with this node's source address and handed to the transport. Incoming
 * packets arrive through Callback, are split back into opcode and parameters, and are offered to
 * models whose key type matches until one accepts. A successful start resets mTID to 1.
 */
package com.telvevel.moble;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class mobleLayerApplication {

	static final EndiannessWrapper E_WRAPPER = EndiannessWrapperImpl.LE;
	
	private final mobleAddress mAddr;
	private final Map<Integer, ModelImpl> mModels;
	private final Map<Integer, Map<Integer, ModelImpl>> mVendorModels;
	private mobleLayerTransport.callback mCallback = new Callback(this);

	/**
	 * Largest opcode-plus-parameter payload: 384 bytes less the MIC size the transport reports for
	 * argument 0.
	 */
	static final int PAYLOAD_MAX_SIZE = 384
			- mobleLayerTransport.getMicSize(0);
	static final int PAYLOAD_MIN_SIZE = 1;
	final mobleLayerTransport mTransport;
	static final int MESSAGE_TIMEOUT = 30000;
	private byte mTID;
	
	mobleLayerApplication(mobleAddress addr, byte[] aKey, byte[] nKey) {
		mTransport = new mobleLayerTransport(addr, aKey, nKey);
		mAddr = addr;
		mModels = new HashMap<Integer, ModelImpl>();
		mVendorModels = new HashMap<Integer, Map<Integer, ModelImpl>>();
	}

	void updateAppKey(byte[] appKey) {
		mTransport.updateAppKey(appKey);
	}

	void updateNetKey(byte[] netKey) {
		mTransport.updateNetKey(netKey);
	}

	void addModel(ApplicationParameters.ModelID id, ModelImpl model) {
		// Registering a second model under the same ID replaces the first.
		mModels.put(id.getModelID(), model);
	}

	void addVendorModel(ApplicationParameters.VendorModelID id, ModelImpl model) {
		// The per-vendor map is created on first use, so vendors without models have no entry.
		Map<Integer, ModelImpl> models = mVendorModels.get(id.getVendorID());
		if (models == null) {
			models = new HashMap<Integer, ModelImpl>();
			mVendorModels.put(id.getVendorID(), models);
		}

		models.put(id.getModelID(), model);
	}

	mobleStatus start(Context ctx) {
		mobleStatus status = mTransport.start(mCallback, ctx);
		if (status.succeeded())
			mTID = 1;
		return status;
	}

	mobleStatus stop() {
		return mTransport.stop();
	}

	mobleStatus close() {
		return mTransport.close();
	}

	mobleStatus sendPacket(moblePacket packet) {
		// Rebuilds mContent on every call from the opcode bytes followed by the parameters,
		// overwriting any earlier content.
		packet.mContent = new byte[packet.mOpcode.size()
				+ packet.mParameters.length];
		System.arraycopy(packet.mOpcode.toArray(), 0, packet.mContent, 0,
				packet.mOpcode.size());
		System.arraycopy(packet.mParameters, 0, packet.mContent,
				packet.mOpcode.size(), packet.mParameters.length);

		// Content must be 1 to PAYLOAD_MAX_SIZE bytes and the destination valid; otherwise
		// INVALIDARG is returned before the transport is reached.
		if ((packet.mContent.length < PAYLOAD_MIN_SIZE)
				|| (packet.mContent.length > PAYLOAD_MAX_SIZE))
			return mobleStatus.INVALIDARG;

		if (!mobleAddress.isValidDestination(packet.DST.shortValue()))
			return mobleStatus.INVALIDARG;

		// The source is always this node's address, whatever the caller set.
		packet.SRC = (int) mAddr.mValue;

		return mTransport.sendPacket(packet);
	}

	private static final class Callback implements
			mobleLayerTransport.callback {
		/**
		 * Held weakly so that the transport keeping this callback does not keep the application
		 * layer reachable; once it is collected, incoming packets are dropped.
		 */
		private final WeakReference<mobleLayerApplication> wThat;
		
		public Callback(mobleLayerApplication that) {
			this.wThat = new WeakReference<mobleLayerApplication>(that);
		}
		
		@Override
		public void newPacket(moblePacket packet) {
			mobleLayerApplication that = wThat.get();
			if (that == null)
				return;
			if ((packet.mContent.length < PAYLOAD_MIN_SIZE)
					|| (packet.mContent.length > PAYLOAD_MAX_SIZE))
				return;
			
			packet.mOpcode = ApplicationOpcode.load(packet.mContent, 0);
			// Packets whose opcode cannot be parsed are dropped.
			if (packet.mOpcode == null)
				return;
			
			packet.mParameters = Arrays.copyOfRange(packet.mContent,
					packet.mOpcode.size(), packet.mContent.length);
			Map<Integer, ModelImpl> targetModels = that.mModels;
			
			if (packet.mOpcode.isVendor()) {
				targetModels = that.mVendorModels.get(packet.mOpcode.getVendor());
				// A vendor with no registered models gets an empty map, so the packet reaches no
				// model.
				if (targetModels == null)
					targetModels = new HashMap<Integer, ModelImpl>();
			}
			
			// HashMap order is unspecified, so when several models could accept a packet the one
			// that receives it is not fixed; dispatch stops at the first newMessage that returns
			// true.
			for (Integer modelId : targetModels.keySet()) {
				ModelImpl model = targetModels.get(modelId);

				if (model == null)
					continue;
				
				if (model.mKeyType != packet.mKeyType.intValue())
					continue;

				if (model.newMessage(packet))
					return;
			}
		}
		
	}

	private static final class GattSucceeder extends GattCallback {

		GattSucceeder(mobleAddress destination, Object cookies) {
			super(destination, cookies);
		}

		@Override
		public Void call() throws Exception {
			// Reports STATUS_GATT_SENT for the destination, but only when the sender supplied
			// cookies.
			if (mCookies != null)
				mobleNetwork.getAppCallback().onResponse(mDestination, mCookies, MotorolaApplicationCallback.STATUS_GATT_SENT, null);
			return null;
		}
		
	}
	
	private static final class GattFailer extends GattCallback {

		GattFailer(mobleAddress destination, Object cookies) {
			super(destination, cookies);
		}

		@Override
		public Void call() throws Exception {
			// Same reporting as GattSucceeder, with STATUS_FAIL_TIMEOUT instead.
			if (mCookies != null)
				mobleNetwork.getAppCallback().onResponse(mDestination, mCookies, MotorolaApplicationCallback.STATUS_FAIL_TIMEOUT, null);
			return null;
		}
		
	}
	
	/**
	 * Base holding the destination and cookies that each subclass's call passes to the application
	 * callback.
	 */
	private static abstract class GattCallback implements Callable<Void> {
		protected final mobleAddress mDestination;
		protected final Object mCookies;

		protected GattCallback(mobleAddress destination, Object cookies) {
			mDestination = destination;
			mCookies = cookies;
		}
		
	}
}
