/*
 * Keeps the stack's single Bluetooth link. start opens the preferences and hands ProxyClient a
 * callback that passes received network PDUs and secure network beacons to the layer above. It
 * also starts a scan for Mesh Proxy advertisements. An advertiser is offered to ProxyClient as a
 * server when its network ID matches mNid or its node identity hash matches one of mNodes under
 * mNodeIdentityKey. Sends succeed only while ProxyClient reports a proxy address. The instance
 * also keeps a bounded list of seen source and sequence pairs and the values stored in
 * preferences, and enumerateDevices runs its own timed scan for devices waiting to be provisioned.
 */
package com.telvevel.moble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelUuid;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Platform layer: finds a proxy node of our network (Mesh Proxy service advertising our network
 * ID or one of our nodes' identity), keeps one GATT proxy connection (ProxyClient) and passes network PDUs
 * and beacons both ways; also keeps the persistent values of the layers above.
 */
final class moblePal {

    interface callback {
        mobleStatus newPacket(BluetoothDevice device, moblePacket packet);

        mobleStatus newSecureNetworkBeacon(BluetoothDevice device, byte[] beacon);
    }

    private static final String TAG = "moble";
    private static final ParcelUuid MESH_PROXY = ParcelUuid.fromString("00001828-0000-1000-8000-00805f9b34fb");
    private static final ParcelUuid MESH_PROVISIONING = ParcelUuid.fromString("00001827-0000-1000-8000-00805f9b34fb");
    private static final byte BEACON_SECURE_NETWORK = 0x01;
    /**
     * At most this many source and sequence pairs are remembered by addToSeqList.
     */
    private static final int SEQ_LIST_SIZE = 256;
    private static final long ENUMERATE_TIME_MS = 5000;

    static byte[] ApplicationKey;
    /**
     * Default IV index when none has been stored under "ivindex".
     */
    static int IV_INDEX = 0;
    /** Test switches of the provisioning bearer: every acknowledged PDU completes its step. */
    static boolean meshpvnrprovbv_01_0C = false;
    static boolean meshpvnrprovbv_04_0C = false;
    static boolean meshpvnrprovbv_07_0C = false;
    /** Proxy link state before and after its last change. */
    static boolean prevStatus = false;
    static boolean newStatus = false;

    private static moblePal sInstance;

    private final ProxyClient mProxy = new ProxyClient();
    /**
     * Insertion-ordered, so the iterator returns the oldest pair first when the list overflows.
     */
    private final Set<Long> mSeqList = Collections.synchronizedSet(new LinkedHashSet<>());
    private callback mCallback;
    private SharedPreferences mPrefs;
    private BluetoothLeScanner mScanner;
    private byte[] mNid;
    private byte[] mNodeIdentityKey;
    /**
     * Empty until setNodes is called; the transport layer passes the live key set of its device
     * key map.
     */
    private Set<mobleAddress> mNodes = Collections.emptySet();
    /**
     * Selects low-latency rather than balanced scanning for scans started after it is set.
     */
    private boolean mHsm;

    static synchronized moblePal getInstance() {
        // Created lazily under the class lock, so every layer shares one instance.
        if (sInstance == null) sInstance = new moblePal();
        return sInstance;
    }

    static void trace_b(String text) {
        Log.d(TAG, text);
    }

    static String array2string(byte[] data) {
        StringBuilder sb = new StringBuilder();
        // Two lowercase hex digits per byte: {0x0a, (byte) 0xff} gives "0aff".
        for (byte b : data) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static byte[] arrayFromString(String hex) {
        // An odd-length string loses its last character; a non-hex pair throws
        // NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /** A scan mode can be chosen when the phone scans with the LE scanner. */
    static boolean isHsmSettingAvailable() {
        // True whenever the device has a Bluetooth adapter, whether or not it is on.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    void setHsmEnabled(boolean on) { mHsm = on; }

    boolean isHsmEnabled() { return mHsm; }

    /** The network ID that proxies of our network advertise. */
    void setNid(byte[] networkId) { mNid = networkId; }

    void setNodeIdentityKey(byte[] key) { mNodeIdentityKey = key; }

    /** The nodes whose node identity a proxy may advertise. */
    void setNodes(Set<mobleAddress> nodes) { mNodes = nodes; }

    /**
     * A node identity (hash, random) is one of our nodes' when the hash is the last 8 bytes of
     * e(IdentityKey, 6 zero bytes || random || address) for one of them.
     */
    private boolean isOurNodeIdentity(byte[] data) {
        // Service data: type byte, 8-byte hash at offsets 1 to 8, 8-byte random at offsets 9 to
        // 16.
        if (data.length < 17) return false;
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(mNodeIdentityKey, "AES"));
            byte[] block = new byte[16];
            // Bytes 0 to 5 stay zero and only bytes 14 and 15 change per node, so one block serves
            // the whole loop.
            System.arraycopy(data, 9, block, 6, 8);
            for (mobleAddress node : mNodes) {
                block[14] = (byte) (node.mValue >> 8);
                block[15] = (byte) node.mValue;
                // Matches when the last 8 bytes of the AES output equal the advertised hash; an
                // empty node set never matches.
                if (Arrays.equals(Arrays.copyOfRange(aes.doFinal(block), 8, 16), Arrays.copyOfRange(data, 1, 9))) return true;
            }
        } catch (GeneralSecurityException e) {
            // A cipher failure, such as a key of the wrong length, counts as not ours.
            return false;
        }
        return false;
    }

    mobleStatus start(callback cb, Context context) {
        // Preferences are opened before the adapter check, so loading and saving work even after a
        // start that returned FAIL.
        mPrefs = context.getSharedPreferences("moble", Context.MODE_PRIVATE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null)
            return mobleStatus.FAIL;
        mCallback = cb;
        mProxy.start(context, new ProxyClient.Callback() {
            @Override
            public void onNewPacket(byte[] pdu) {
                callback c = mCallback;
                // mCallback is read into a local on each PDU, so PDUs arriving after stop are
                // dropped.
                if (c != null) c.newPacket(proxyDevice(), new moblePacket(pdu));
            }

            @Override
            public void onNewBeacon(byte[] beacon) {
                callback c = mCallback;
                // Only secure network beacons are passed on, without their type byte.
                if (c != null && beacon.length > 1 && beacon[0] == BEACON_SECURE_NETWORK)
                    c.newSecureNetworkBeacon(proxyDevice(), Arrays.copyOfRange(beacon, 1, beacon.length));
            }
        });
        mScanner = adapter.getBluetoothLeScanner();
        // The scan filter keeps Mesh Proxy advertisers only; the callback still checks their
        // service data.
        mScanner.startScan(Collections.singletonList(new ScanFilter.Builder().setServiceUuid(MESH_PROXY).build()),
                scanSettings(), mProxyScan);
        return mobleStatus.SUCCESS;
    }

    mobleStatus stop() {
        // closGattConnection below does the same but keeps mCallback.
        if (mScanner != null) mScanner.stopScan(mProxyScan);
        mScanner = null;
        mCallback = null;
        return mProxy.stop();
    }

    mobleStatus closGattConnection() {
        if (mScanner != null) mScanner.stopScan(mProxyScan);
        mScanner = null;
        return mProxy.stop();
    }

    void setTargetAddress(String address) {
        mProxy.setTargetAddress(address);
    }

    private BluetoothDevice proxyDevice() {
        String address = mProxy.getProxyAddress();
        // Null when ProxyClient reports no address, so the layer above then gets a null device.
        return address == null ? null : BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    private ScanSettings scanSettings() {
        // Read when a scan starts, so a change to mHsm affects only later scans.
        return new ScanSettings.Builder().setScanMode(mHsm ? ScanSettings.SCAN_MODE_LOW_LATENCY
                : ScanSettings.SCAN_MODE_BALANCED).build();
    }

    private final ScanCallback mProxyScan = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            byte[] data = record == null ? null : record.getServiceData(MESH_PROXY);
            // Shorter service data cannot hold the type byte plus an 8-byte identifier.
            if (data == null || data.length < 9) return;
            // Type 0 carries a network ID, compared with the last 8 bytes of mNid; type 1 carries
            // a node identity, checked against our nodes.
            boolean ours = (data[0] == 0x00 && mNid != null
                    && Arrays.equals(Arrays.copyOfRange(data, 1, 9), Arrays.copyOfRange(mNid, mNid.length - 8, mNid.length)))
                    || (data[0] == 0x01 && mNodeIdentityKey != null && isOurNodeIdentity(data));
            // Offered on every matching advertisement, repeats included.
            if (ours) mProxy.addProxyServer(result.getDevice().getAddress());
        }
    };

    /** Sends a network PDU through the proxy. */
    mobleStatus sendPacket(byte[] networkPdu) {
        // Without a proxy address nothing is queued and the caller gets FAIL.
        if (mProxy.getProxyAddress() == null) return mobleStatus.FAIL;
        mProxy.sendPacket(networkPdu);
        return mobleStatus.SUCCESS;
    }

    mobleStatus sendBeacon(byte[] beacon) {
        if (mProxy.getProxyAddress() == null) return mobleStatus.FAIL;
        mProxy.sendBeacon(beacon);
        return mobleStatus.SUCCESS;
    }

    /** false when this source and sequence number was seen already (a copy of a PDU). */
    boolean addToSeqList(int src, int seq) {
        // 16-bit source above a 24-bit sequence number: source 0x0001 with SEQ 5 gives 0x01000005.
        long key = ((long) (src & 0xFFFF) << 24) | (seq & 0xFFFFFF);
        synchronized (mSeqList) {
            // A pair already present returns false and keeps its place, so eviction follows first
            // insertion.
            if (!mSeqList.add(key)) return false;
            if (mSeqList.size() > SEQ_LIST_SIZE) {
                // Drops the earliest inserted pair, which holds the size at 256.
                mSeqList.remove(mSeqList.iterator().next());
            }
        }
        return true;
    }

    void clearSeqList() {
        mSeqList.clear();
    }

    int getIvIndex() {
        // Needs start to have opened the preferences first, as the save and load methods below do.
        return loadInt("ivindex", IV_INDEX);
    }

    void saveInt(String key, int value) { mPrefs.edit().putInt(key, value).apply(); }

    int loadInt(String key, int defValue) { return mPrefs.getInt(key, defValue); }

    void saveLong(String key, long value) { mPrefs.edit().putLong(key, value).apply(); }

    long loadLong(String key, long defValue) { return mPrefs.getLong(key, defValue); }

    /** Scans a few seconds for devices waiting to be provisioned. */
    Future<DeviceCollection> enumerateDevices() {
        // The scan runs on its own thread, and the caller waits on the returned Future for about
        // five seconds' worth of results.
        FutureTask<DeviceCollection> task = new FutureTask<>(() -> {
            DeviceCollection found = new DeviceCollection();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            // Without an adapter or LE scanner the Future completes with an empty collection.
            if (scanner == null) return found;
            ScanCallback scan = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    ScanRecord record = result.getScanRecord();
                    byte[] data = record == null ? null : record.getServiceData(MESH_PROVISIONING);
                    // Only advertisements with at least 16 bytes of provisioning service data are
                    // kept, and only those first 16 bytes are stored.
                    if (data != null && data.length >= 16)
                        found.add(result.getDevice().getAddress(), record.getDeviceName(),
                                Arrays.copyOf(data, 16), result.getRssi());
                }
            };
            scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setServiceUuid(MESH_PROVISIONING).build()),
                    scanSettings(), scan);
            try {
                Thread.sleep(ENUMERATE_TIME_MS);
            } finally {
                scanner.stopScan(scan);
            }
            return found;
        });
        new Thread(task, "moble enumerate").start();
        return task;
    }
}
