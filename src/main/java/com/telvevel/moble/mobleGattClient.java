/*
 * Drives one BLE link through a chain of callbacks: connect, MTU request, service discovery, then
 * one CCC descriptor write per listed notification, each started by the previous callback.
 * mConnected turns true only at the end of that chain, and next() sends nothing before then, so
 * writes queued early wait. The write queue, mBusy and mPendingWrite are shared between callers
 * and the Bluetooth callback thread and are changed under the object's lock. A dropped link, or
 * stop() while a GATT handle exists, clears the queue and calls the completion listener.
 */
package com.telvevel.moble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * GATT client of one mesh node: connects, finds the characteristics, switches on the added
 * notifications, asks for a larger MTU and then reports the connection (connection listener).
 * Writes are queued and go out one at a time; stop() disconnects and reports the end of the
 * link (completion listener).
 */
class mobleGattClient {

    interface voidListener {
        void onComplete(mobleGattClient client);
    }

    interface operationListener {
        void onComplete(mobleGattClient client, boolean succeeded);
    }

    interface notificationListener {
        void onUpdate(mobleGattClient client, BluetoothGattCharacteristic characteristic, byte[] value);
    }

    /** Mesh Provisioning service: Data In and Data Out. */
    static final UUID PROVISION = uuid16(0x2ADB);
    static final UUID PROVISION_OUT = uuid16(0x2ADC);
    /** Mesh Proxy service: Data In and Data Out. */
    static final UUID PROXY = uuid16(0x2ADD);
    static final UUID PROXY_OUT = uuid16(0x2ADE);
    /**
     * This is the standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the peer send notifications.
     */
    private static final UUID CCC_DESCRIPTOR = uuid16(0x2902);
    /**
     * If the MTU request is granted, getMTU() returns 69 - 3 = 66 payload bytes.
     */
    private static final int MTU_WANTED = 69;
    private static final int ATT_HEADER = 3;

    final String mAddress;
    private final Context mContext;
    private BluetoothGatt mGatt;
    /**
     * This is the BLE default until onMtuChanged reports a successful exchange; 23 leaves 20
     * payload bytes.
     */
    private int mMTU = 23;
    /**
     * Set only after every notification is handled, and cleared by finish(); next() does nothing
     * while it is false.
     */
    private boolean mConnected;
    /**
     * True while one write waits for onCharacteristicWrite, which keeps writes strictly one at a
     * time.
     */
    private boolean mBusy;
    private operationListener mPendingWrite;
    /**
     * The index enableNextNotification resumes from when onDescriptorWrite arrives.
     */
    private int mNextNotification;
    private final List<UUID> mNotifications = new ArrayList<>();
    /**
     * Each entry is {UUID, byte[], operationListener}. An all-null entry is the stop marker that
     * addStop adds.
     */
    private final LinkedList<Object[]> mWrites = new LinkedList<>();
    private voidListener mConnectionListener;
    private operationListener mCompletionListener;
    private notificationListener mNotificationListener;

    private static UUID uuid16(int id) {
        // Expands a 16-bit id into the Bluetooth base UUID, e.g. 0x2902 becomes
        // 00002902-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }

    private mobleGattClient(Context context, String address) {
        mContext = context;
        mAddress = address;
    }

    static mobleGattClient create(Context context, String address) {
        return new mobleGattClient(context.getApplicationContext(), address);
    }

    void setConnectionListener(voidListener listener) { mConnectionListener = listener; }

    void setCompletionListener(operationListener listener) { mCompletionListener = listener; }

    void setNotificationListener(notificationListener listener) { mNotificationListener = listener; }

    void addNotification(UUID characteristic) { mNotifications.add(characteristic); }

    /** Bytes of payload that one write can carry. */
    int getMTU() { return mMTU - ATT_HEADER; }

    synchronized void start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter; the failure goes to the completion listener.
        if (adapter == null) {
            finish(false);
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mAddress);
        // autoConnect is false and the transport is LE; every result arrives through mCallback.
        mGatt = device.connectGatt(mContext, false, mCallback, BluetoothDevice.TRANSPORT_LE);
        if (mGatt == null) finish(false);
    }

    synchronized void stop() {
        mWrites.clear();
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            // With mGatt null, onConnectionStateChange ignores later events from this handle, so
            // the end is not reported a second time.
            mGatt = null;
            finish(true);
        }
    }

    /** Stops once the writes queued before are out. */
    synchronized void addStop() {
        mWrites.add(new Object[]{null, null, null});
        next();
    }

    synchronized void addWriteNoResponse(UUID characteristic, byte[] value, operationListener listener) {
        mWrites.add(new Object[]{characteristic, value, listener});
        next();
    }

    private void finish(boolean succeeded) {
        mConnected = false;
        operationListener l = mCompletionListener;
        if (l != null) l.onComplete(this, succeeded);
    }

    /**
     * Returns the first match over all discovered services, or null before discovery or after the
     * link ends.
     */
    private BluetoothGattCharacteristic find(UUID uuid) {
        if (mGatt == null) return null;
        for (BluetoothGattService s : mGatt.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(uuid);
            if (c != null) return c;
        }
        return null;
    }

    private synchronized void next() {
        if (!mConnected || mBusy || mWrites.isEmpty()) return;
        Object[] w = mWrites.poll();
        // The stop marker. Writes queued before it have already gone out, because only one entry
        // is taken per call.
        if (w[0] == null) {
            stop();
            return;
        }
        BluetoothGattCharacteristic c = find((UUID) w[0]);
        operationListener l = (operationListener) w[2];
        boolean sent = false;
        if (c != null) {
            c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            c.setValue((byte[]) w[1]);
            sent = mGatt.writeCharacteristic(c);
        }
        // The listener hears of failure at once when the characteristic is missing or the write is
        // refused. The recursive call then moves on to the next entry.
        if (l != null && !sent) l.onComplete(this, false);
        if (sent) {
            mBusy = true;
            // Held until onCharacteristicWrite, which reports the outcome and clears mBusy.
            mPendingWrite = l;
        } else {
            next();
        }
    }

    /** Switches on the next notification still off; reports the connection when none is left. */
    private synchronized void enableNextNotification(int index) {
        while (index < mNotifications.size()) {
            BluetoothGattCharacteristic c = find(mNotifications.get(index));
            index++;
            // Listed characteristics that the peer lacks are skipped. A descriptor write that is
            // refused also falls through to the next entry.
            if (c == null) continue;
            mGatt.setCharacteristicNotification(c, true);
            BluetoothGattDescriptor d = c.getDescriptor(CCC_DESCRIPTOR);
            if (d != null) {
                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mNextNotification = index;
                // Returns while the descriptor write is pending; onDescriptorWrite resumes the
                // loop at mNextNotification.
                if (mGatt.writeDescriptor(d)) return;
            }
        }
        // This point is reached only after every listed characteristic is enabled or skipped. It
        // then reports the connection and flushes writes queued in the meantime.
        mConnected = true;
        voidListener l = mConnectionListener;
        if (l != null) l.onComplete(this);
        next();
    }

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Events from a handle other than the current one are dropped, e.g. after stop() has
            // set mGatt to null.
            if (gatt != mGatt) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // If the MTU request is refused, discovery starts here; otherwise onMtuChanged
                // starts it.
                if (!gatt.requestMtu(MTU_WANTED)) gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (mobleGattClient.this) {
                    mWrites.clear();
                    mGatt = null;
                }
                gatt.close();
                // Success is reported only when the disconnect status is GATT_SUCCESS.
                finish(status == BluetoothGatt.GATT_SUCCESS);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // A failed exchange keeps the previous mMTU, but discovery still goes on.
            if (status == BluetoothGatt.GATT_SUCCESS) mMTU = mtu;
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                enableNextNotification(0);
            } else {
                stop();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Moves on to the next notification whatever the status is.
            enableNextNotification(mNextNotification);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            operationListener l;
            synchronized (mobleGattClient.this) {
                // The listener is taken under the lock and called outside it. next() then sends
                // the next queued write.
                mBusy = false;
                l = mPendingWrite;
                mPendingWrite = null;
            }
            if (l != null) l.onComplete(mobleGattClient.this, status == BluetoothGatt.GATT_SUCCESS);
            next();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Every notification is passed on, whichever characteristic it comes from.
            notificationListener l = mNotificationListener;
            if (l != null) l.onUpdate(mobleGattClient.this, characteristic, value);
        }
    };
}
