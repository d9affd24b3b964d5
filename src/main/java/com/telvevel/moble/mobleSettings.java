package com.telvevel.moble;

import android.content.Context;

/**
 * Settings of the mesh network: adds (provisions) a new device over PB-GATT with the network's
 * key and IV index; the device key it gets is kept by the transport layer.
 */
public class mobleSettings {

    /** status: mobleProvisioningStatus.SUCCESS, or why provisioning ended. */
    public interface onProvisionComplete {
        void onCompleted(byte status);
    }

    private final mobleLayerNetwork mNetwork;
    private final mobleLayerTransport mTransport;
    private ProvisioningBearerGATT mBearer;

    mobleSettings(mobleLayerNetwork network, mobleLayerTransport transport) {
        mNetwork = network;
        mTransport = transport;
    }

    /**
     * Provisions the unprovisioned device at the Bluetooth address as the node with the given
     * unicast address; false when one is already in progress.
     */
    public synchronized boolean provision(Context context, String address, mobleAddress unicast,
                                          byte attention, onProvisionComplete callback) {
        // Only one provisioning runs at a time. A second call is refused and does not replace the
        // running bearer.
        if (mBearer != null) return false;
        Provisioner provisioner = new Provisioner(mNetwork.mNetworkKey, mNetwork.getIVIndex(),
                mNetwork.getUpdateMode(), unicast, attention);
        // The provisioner takes the network key, IV index and update mode as they are now. It is
        // built once, so later network changes do not reach it.
        mBearer = ProvisioningBearerGATT.create(context, address, provisioner, (status, bearer) -> {
            synchronized (mobleSettings.this) {
                // A completion from a bearer that was cancelled or replaced is dropped, so neither
                // its device key nor its callback takes effect.
                if (mBearer != bearer) return;
                mBearer = null;
            }
            byte[] deviceKey = bearer.getProvisioner().getDeviceKey();
            // The device key is stored before the callback runs, so the callback can already reach
            // the new node.
            if (deviceKey != null) mTransport.addDeviceKey(unicast, deviceKey);
            if (callback != null) callback.onCompleted(status);
        });
        return true;
    }

    /** Stops the provisioning in progress; its callback is not called. */
    public synchronized void cancel() {
        if (mBearer != null) {
            mBearer.prepare(true);
            mBearer = null;
        }
    }
}
