package com.telvevel.moble;

import android.os.Handler;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the client models. A reliable command keeps its callback in mTransactions under its
 * message type until the status arrives (the subclass's newMessage posts it to mHandler) or
 * mobleLayerApplication.MESSAGE_TIMEOUT passes (the timeout container is posted instead).
 */
class ModelClient extends ModelImpl {

    /**
     * What the handler receives for a request: the parsed status fields (in subclasses), or, with
     * mTimeout set, the notice that no status came in time.
     */
    static class ParametersContainer {
        final boolean mTimeout;

        ParametersContainer(boolean timeout) {
            mTimeout = timeout;
        }
    }

    final ApplicationParameters.ModelID mModelId;
    /**
     * Keyed by message type; a present key means a request of that type is waiting.
     */
    final Map<Integer, Object> mTransactions = new ConcurrentHashMap<>();
    Handler mHandler;

    ModelClient(ApplicationParameters.ModelID modelId, int keyType) {
        super(keyType);
        mModelId = modelId;
    }

    void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    void advise(mobleLayerApplication app) {
        super.advise(app);
        // Registers under mModelId so incoming messages for this model reach it.
        app.addModel(mModelId, this);
    }

    @Override
    void unadvise() {
        // Drops waiting callbacks and queued timeouts, so nothing arrives after detach.
        mTransactions.clear();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.unadvise();
    }

    /**
     * False when not advised, when a request of one of the types in msgs is still pending, or
     * when the packet could not be sent.
     */
    boolean sendReliableCommand(moblePacket packet, ApplicationParameters.Address destination,
                                ApplicationOpcode opcode, byte[] parameters, Integer[] msgs,
                                int callbackMsgType, ParametersContainer timeoutContainer, Object callback) {
        if (!isAdvised()) return false;
        for (Integer msg : msgs) {
            if (mTransactions.containsKey(msg)) return false;
        }
        // Stored before sending so a fast status finds it. A null callback stores nothing, so that
        // type is not guarded against repeats.
        if (callback != null) mTransactions.put(callbackMsgType, callback);
        if (!sendPacket(packet, destination, opcode, parameters).succeeded()) {
            // A failed send must not leave the type marked as pending.
            mTransactions.remove(callbackMsgType);
            return false;
        }
        // mHandler must be set through setHandler before any reliable command; the timeout goes to
        // it with what = callbackMsgType.
        Message timeout = Message.obtain(mHandler, callbackMsgType, timeoutContainer);
        mHandler.sendMessageDelayed(timeout, mobleLayerApplication.MESSAGE_TIMEOUT);
        return true;
    }

    boolean sendReliableCommand(moblePacket packet, ApplicationParameters.Address destination,
                                ApplicationOpcode opcode, byte[] parameters, Integer msg,
                                int callbackMsgType, ParametersContainer timeoutContainer, Object callback) {
        return sendReliableCommand(packet, destination, opcode, parameters, new Integer[]{msg},
                callbackMsgType, timeoutContainer, callback);
    }

    /** Sends without waiting for a status; callback is not called. */
    boolean sendUnreliableCommand(moblePacket packet, ApplicationParameters.Address destination,
                                  ApplicationOpcode opcode, byte[] parameters, Object callback) {
        // callback is ignored here.
        return isAdvised() && sendPacket(packet, destination, opcode, parameters).succeeded();
    }
}
