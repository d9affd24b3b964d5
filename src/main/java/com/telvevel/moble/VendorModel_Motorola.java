/*
 * Sends vendor requests to mesh nodes and matches their answers back to the caller. send builds
 * the opcode and parameters. When a reply is wanted, it records a handle under a key made of node
 * address and composite id and arms a main-thread timer. newMessage looks incoming vendor messages
 * up by the same key, so only one request per node and id can be matched at a time. unadvise
 * cancels the timers and forgets pending requests.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Vendor model of the application (company 0x0030, application key). A request goes out as the
 * vendor opcode 0xC0 | composite_id with the element index and any parameters; when a reply is
 * asked for (deferred_reply), the answer with the same opcode from that node is reported by
 * onResponse with the handle that the request returned, or a timeout after MESSAGE_TIMEOUT.
 * Vendor messages that answer no request are reported by onUpdateRemoteData.
 */
final class VendorModel_Motorola extends ModelImpl implements MotorolaApplication {

    private static final ApplicationParameters.VendorModelID MODEL = ApplicationParameters.ModelID.ST_VENDOR_SERVER;
    private static final int COMPANY = 0x0030;

    private final MotorolaApplicationCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Requests waiting for their reply, by node address and composite id. */
    private final Map<Integer, Object> mPending = new ConcurrentHashMap<>();

    VendorModel_Motorola(MotorolaApplicationCallback callback) {
        super(1);
        mCallback = callback;
    }

    @Override
    void advise(mobleLayerApplication app) {
        super.advise(app);
        app.addVendorModel(MODEL, this);
    }

    @Override
    void unadvise() {
        mHandler.removeCallbacksAndMessages(null);
        mPending.clear();
        super.unadvise();
    }

    /**
     * The id's low 6 bits sit below the address: address 0x0005 with id 3 gives 0x0503.
     */
    private static int key(int address, int compositeId) {
        return (address << 8) | (compositeId & 0x3F);
    }

    private Object send(mobleAddress address, int compositeId, int elementIndex, byte[] data, boolean reply) {
        if (!isAdvised()) return null;
        final Object handle = new Object();
        final int key = key(address.mValue & 0xFFFF, compositeId);
        // The parameters are the element index byte followed by data, if there is any.
        byte[] params = new byte[1 + (data == null ? 0 : data.length)];
        params[0] = (byte) elementIndex;
        if (data != null) System.arraycopy(data, 0, params, 1, data.length);
        // The three opcode bytes are 0xC0 combined with the id, then the low and high bytes of the
        // company id.
        ApplicationOpcode opcode = new ApplicationOpcode(new int[]{0xC0 | (compositeId & 0x3F), COMPANY & 0xFF, COMPANY >> 8}, null);
        // Recorded before sending so that a reply arriving at once still finds its handle; it is
        // dropped again if sending fails, and null is returned.
        if (reply) mPending.put(key, handle);
        if (!sendPacket(new moblePacket(), new ApplicationParameters.Address(address.mValue & 0xFFFF), opcode, params).succeeded()) {
            mPending.remove(key);
            return null;
        }
        if (reply) {
            mHandler.postDelayed(() -> {
                // remove(key, handle) succeeds only while this exact request is still pending. An
                // answered request, or one replaced by a newer request with the same key,
                // therefore fires no timeout.
                if (mPending.remove(key, handle))
                    mCallback.onResponse(address, handle, MotorolaApplicationCallback.STATUS_FAIL_TIMEOUT, null);
            }, mobleLayerApplication.MESSAGE_TIMEOUT);
        } else {
            // Without a reply wanted, the handle is reported as sent at once, even before send
            // returns it.
            mCallback.onResponse(address, handle, MotorolaApplicationCallback.STATUS_GATT_SENT, null);
        }
        return handle;
    }

    @Override
    public Object readRemoteData(mobleAddress address, int composite_id, int element_index, boolean deferred_reply) {
        return send(address, composite_id, element_index, null, deferred_reply);
    }

    @Override
    public Object setRemoteData(mobleAddress address, int composite_id, int element_index, byte[] parameters, boolean deferred_reply) {
        return send(address, composite_id, element_index, parameters, deferred_reply);
    }

    @Override
    public Object readRemoteData(mobleAddress address, int composite_id, int element_index, byte[] req_buffer, boolean deferred_reply) {
        return send(address, composite_id, element_index, req_buffer, deferred_reply);
    }

    @Override
    boolean newMessage(moblePacket packet) {
        // Non-vendor messages and those of other companies are left to other models.
        if (!packet.mOpcode.isVendor() || packet.mOpcode.getVendor() != COMPANY) return false;
        int compositeId = packet.mOpcode.toArray()[0] & 0x3F;
        mobleAddress src = mobleAddress.deviceAddress(packet.SRC);
        // The first parameter byte is dropped, and data is the rest, empty when nothing follows.
        byte[] data = packet.mParameters.length > 1 ? Arrays.copyOfRange(packet.mParameters, 1, packet.mParameters.length) : new byte[0];
        Object handle = mPending.remove(key(packet.SRC, compositeId));
        if (handle != null) {
            mCallback.onResponse(src, handle, MotorolaApplicationCallback.STATUS_SUCCESS, data);
        } else {
            // A message that matches no pending request is passed on as an unsolicited update.
            mCallback.onUpdateRemoteData(src, null, (short) data.length, MotorolaApplicationCallback.STATUS_SUCCESS, data);
        }
        return true;
    }
}
