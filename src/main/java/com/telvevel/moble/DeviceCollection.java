package com.telvevel.moble;

import java.util.ArrayList;

/**
 * The unprovisioned devices found by a scan, each once (by address).
 */
public final class DeviceCollection extends ArrayList<DeviceCollection.Device> {

    public static final class Device {
        public final String mAddress;
        public final String mName;
        /** Device UUID from the provisioning advertisement. */
        public final byte[] mUuid;
        public final int mRssi;

        Device(String address, String name, byte[] uuid, int rssi) {
            mAddress = address;
            mName = name;
            mUuid = uuid;
            mRssi = rssi;
        }
    }

    synchronized void add(String address, String name, byte[] uuid, int rssi) {
        // A later sighting of a known address is dropped, so the name, UUID and RSSI stay those of
        // the first sighting.
        for (Device d : this) if (d.mAddress.equals(address)) return;
        add(new Device(address, name, uuid, rssi));
    }
}
