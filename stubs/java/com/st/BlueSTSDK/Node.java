// Stand-in for BlueSTSDK's Node: one BLE meter, reached through android.bluetooth's GATT client.
// Once its services are found, its characteristics make up the ReadWriteNotify console and the
// meter features (Features.Meter) are attached; GATT requests go out one at a time.
package com.st.BlueSTSDK;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.st.BlueSTSDK.Utils.ConnectionOption;
import com.st.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node {

    public enum Type {
        GENERIC(0x00), SINGLE_METER(0x01), RAIL_METER(0x02), LEXING_METER(0x03);

        private final int mId;

        Type(int id) { mId = id; }

        public static Type fromId(int id) {
            for (Type t : values()) if (t.mId == (id & 0xFF)) return t;
            return GENERIC;
        }
    }

    public enum State { Init, Idle, Connecting, Connected, Disconnecting, Lost, Unreachable, Dead }

    public interface NodeStateListener {
        void onStateChange(Node node, State newState, State prevState);
    }

    public interface BleConnectionParamUpdateListener {
        void onRSSIChanged(Node node, int newRSSIValue);

        void onMtuChange(Node node, int mtu);
    }

    /** The meter features every node offers, matched to frames by their data identifiers. */
    private static final String[] METER_FEATURES = {"AccumuTotalRecord", "AfterCurrent", "BatteryVoltage",
            "Broadcast_Timing", "CommuicationAddr", "ControlWord", "Ctl_RemoteClosing", "Ctl_RemoteTrip",
            "Ctl_SimulateTrip", "Datatime", "ElecCurrent", "Energy", "Event_AfterCurAlarm", "Event_AfterCurOver",
            "Event_AfterCurRecord", "Event_Alarm", "Event_GatePosChange", "Event_HightVol_LossOrReset",
            "Event_ProtectAction", "Event_ProtectFun_OnOff", "Event_ProtectorSelfTest", "Event_ProtectorTrip",
            "Frequency", "MaxMinRecordPerDay", "NCurrent", "Param_AC", "Param_AfterCurrent", "Param_ElecCurrent",
            "Param_Other", "Param_ReversePhaseSeq", "Param_Voltage", "PositiveActiveEnergy",
            "PositiveReActiveEnergy", "Power", "PowerFactor", "RunningStatusWord", "Temperature", "UnbalanceRate",
            "Voltage", "_DeviceParam"};

    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** A GATT request whose callback has not come in this time is given up. */
    private static final long REQUEST_TIMEOUT_MS = 1000;

    private final BluetoothDevice mDevice;
    private final BlueSTSDKAdvertiseInfo mAdvertiseInfo;
    private int mRssi;
    private State mState = State.Idle;
    private BluetoothGatt mGatt;
    private ReadWriteNotify mReadWriteNotify;
    private final List<Feature> mFeatures = new ArrayList<>();
    private final CopyOnWriteArrayList<NodeStateListener> mStatusListener = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BleConnectionParamUpdateListener> mBleConnectionListeners =
            new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<Runnable> mRequests = new LinkedList<>();
    private boolean mRequestRunning;
    private final Runnable mRequestTimeout = this::nextRequest;

    public Node(BluetoothDevice device, int rssi, BlueSTSDKAdvertiseInfo advertiseInfo) {
        mDevice = device;
        mRssi = rssi;
        mAdvertiseInfo = advertiseInfo;
    }

    /** The meter's MAC address. */
    public String getTag() { return mDevice.getAddress(); }

    public String getName() { return mAdvertiseInfo.getName(); }

    public Type getType() { return mAdvertiseInfo.getBoardType(); }

    public BlueSTSDKAdvertiseInfo getAdvertiseInfo() { return mAdvertiseInfo; }

    public int getLastRssi() { return mRssi; }

    public State getState() { return mState; }

    public boolean isConnected() { return mState == State.Connected; }

    public List<Feature> getFeatures() { return new ArrayList<>(mFeatures); }

    @SuppressWarnings("unchecked")
    public <T extends Feature> T getFeature(Class<T> type) {
        for (Feature f : mFeatures) if (type.isInstance(f)) return (T) f;
        return null;
    }

    public ReadWriteNotify getReadWriteNotify() { return mReadWriteNotify; }

    public void setReadWriteNotifyConsole(ReadWriteNotify readWriteNotify) { mReadWriteNotify = readWriteNotify; }

    public List<NodeStateListener> getmStatusListener() { return mStatusListener; }

    public void addNodeStateListener(NodeStateListener listener) {
        if (listener != null) mStatusListener.addIfAbsent(listener);
    }

    public void removeNodeStateListener(NodeStateListener listener) { mStatusListener.remove(listener); }

    public List<BleConnectionParamUpdateListener> getmBleConnectionListeners() { return mBleConnectionListeners; }

    public void addBleConnectionParamListener(BleConnectionParamUpdateListener listener) {
        if (listener != null) mBleConnectionListeners.addIfAbsent(listener);
    }

    public void removeBleConnectionParamListener(BleConnectionParamUpdateListener listener) {
        mBleConnectionListeners.remove(listener);
    }

    /** A new advertisement of this meter was seen. */
    void updateRssi(int rssi) {
        mRssi = rssi;
        for (BleConnectionParamUpdateListener l : mBleConnectionListeners) l.onRSSIChanged(this, rssi);
        if (mState == State.Lost) updateState(State.Idle);
    }

    /** Scan window ended without an advertisement of this unconnected meter. */
    void setLost() {
        if (mState == State.Idle) updateState(State.Lost);
    }

    private void updateState(State newState) {
        State prev = mState;
        if (prev == newState) return;
        mState = newState;
        for (NodeStateListener l : mStatusListener) l.onStateChange(this, newState, prev);
    }

    public void connect(Context context, ConnectionOption option) {
        if (mState == State.Connecting || mState == State.Connected) return;
        updateState(State.Connecting);
        mGatt = mDevice.connectGatt(context, option.enableAutoConnect(), mGattCallback, BluetoothDevice.TRANSPORT_LE);
        if (mGatt == null) updateState(State.Unreachable);
    }

    public void disconnect() {
        if (mGatt == null) return;
        updateState(State.Disconnecting);
        mGatt.disconnect();
        closeGatt();
        updateState(State.Idle);
    }

    private void closeGatt() {
        synchronized (mRequests) {
            mRequests.clear();
            mRequestRunning = false;
        }
        mHandler.removeCallbacks(mRequestTimeout);
        if (mGatt != null) mGatt.close();
        mGatt = null;
        mFeatures.clear();
    }

    public boolean requestNewMtu(int mtu) {
        return mGatt != null && mGatt.requestMtu(mtu);
    }

    void enqueueCharacteristicsRead(BluetoothGattCharacteristic characteristic) {
        enqueue(() -> mGatt.readCharacteristic(characteristic));
    }

    void enqueueCharacteristicsWrite(BluetoothGattCharacteristic characteristic, byte[] data) {
        enqueue(() -> {
            characteristic.setValue(data);
            return mGatt.writeCharacteristic(characteristic);
        });
    }

    void changeNotificationStatus(BluetoothGattCharacteristic characteristic, boolean enable) {
        enqueue(() -> {
            if (!mGatt.setCharacteristicNotification(characteristic, enable)) return false;
            BluetoothGattDescriptor ccc = characteristic.getDescriptor(CCC_DESCRIPTOR);
            if (ccc == null) return false;
            ccc.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            return mGatt.writeDescriptor(ccc);
        });
    }

    private interface GattRequest {
        /** true: the request went out and its callback will follow. */
        boolean send();
    }

    private void enqueue(GattRequest request) {
        synchronized (mRequests) {
            mRequests.add(() -> {
                if (mGatt != null && request.send()) {
                    mHandler.postDelayed(mRequestTimeout, REQUEST_TIMEOUT_MS);
                } else {
                    nextRequest();
                }
            });
            if (mRequestRunning) return;
            mRequestRunning = true;
        }
        mHandler.post(this::runNextRequest);
    }

    private void runNextRequest() {
        Runnable r;
        synchronized (mRequests) {
            r = mRequests.poll();
            if (r == null) {
                mRequestRunning = false;
                return;
            }
        }
        r.run();
    }

    /** The request in flight is done: send the next one. */
    private void nextRequest() {
        mHandler.removeCallbacks(mRequestTimeout);
        mHandler.post(this::runNextRequest);
    }

    private void onServicesFound(BluetoothGatt gatt) {
        List<BluetoothGattCharacteristic> write = new ArrayList<>();
        List<BluetoothGattCharacteristic> read = new ArrayList<>();
        List<BluetoothGattCharacteristic> notify = new ArrayList<>();
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int p = c.getProperties();
                if ((p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) write.add(c);
                if ((p & BluetoothGattCharacteristic.PROPERTY_READ) != 0) read.add(c);
                if ((p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) notify.add(c);
            }
        }
        if (write.isEmpty()) {
            // not a meter: nothing to send the frames to
            disconnect();
            updateState(State.Dead);
            return;
        }
        mFeatures.clear();
        for (String name : METER_FEATURES) {
            try {
                Class<?> c = Class.forName("com.st.BlueSTSDK.Features.Meter.FeatureMeter" + name);
                mFeatures.add((Feature) c.getConstructor(Node.class).newInstance(this));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("meter feature " + name, e);
            }
        }
        mReadWriteNotify = new ReadWriteNotify(this, write, read, notify);
        updateState(State.Connected);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mHandler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        closeGatt();
                        updateState(State.Unreachable);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && mGatt == gatt) {
                    boolean wasConnected = mState == State.Connected;
                    closeGatt();
                    updateState(wasConnected ? State.Lost : State.Unreachable);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mHandler.post(() -> {
                if (mGatt != gatt) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onServicesFound(gatt);
                } else {
                    disconnect();
                    updateState(State.Unreachable);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            characteristic.setValue(value);
            ReadWriteNotify rwn = mReadWriteNotify;
            if (rwn != null) rwn.receiveCharacteristicsReadNotify(characteristic, getType());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                characteristic.setValue(value);
                ReadWriteNotify rwn = mReadWriteNotify;
                if (rwn != null) rwn.receiveCharacteristicsReadNotify(characteristic, getType());
            }
            nextRequest();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            ReadWriteNotify rwn = mReadWriteNotify;
            byte[] sent = characteristic.getValue();
            if (rwn != null && sent != null) {
                rwn.receiveCharacteristicsWrite(characteristic, sent, status == BluetoothGatt.GATT_SUCCESS, getType());
            }
            nextRequest();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            nextRequest();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            for (BleConnectionParamUpdateListener l : mBleConnectionListeners) l.onMtuChange(Node.this, mtu);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) updateRssi(rssi);
        }
    };

    @Override
    public String toString() {
        return "Node{" + getName() + ", " + getTag() + ", " + mState + "}";
    }
}
