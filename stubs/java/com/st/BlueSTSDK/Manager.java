// Stand-in for BlueSTSDK's Manager: scans with the BluetoothLeScanner for a while and keeps one
// Node per meter address found.
package com.st.BlueSTSDK;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.st.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Manager {

    public interface ManagerListener {
        void onDiscoveryChange(Manager m, boolean enabled);

        void onNodeDiscovered(Manager m, Node node);
    }

    private static Manager sInstance;

    public static synchronized Manager getSharedInstance() {
        if (sInstance == null) sInstance = new Manager();
        return sInstance;
    }

    private final List<Node> mNodes = new ArrayList<>();
    private final CopyOnWriteArrayList<ManagerListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mSeenInWindow = new HashSet<>();
    private BluetoothLeScanner mScanner;
    private boolean mDiscovering;

    private final Runnable mStopDiscovery = this::stopDiscovery;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            mHandler.post(() -> onAdvertise(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult r : results) onScanResult(0, r);
        }

        @Override
        public void onScanFailed(int errorCode) {
            mHandler.post(Manager.this::stopDiscovery);
        }
    };

    private Manager() {
    }

    public void addListener(ManagerListener listener) {
        if (listener != null) mListeners.addIfAbsent(listener);
    }

    public void removeListener(ManagerListener listener) {
        mListeners.remove(listener);
    }

    public synchronized List<Node> getNodes() {
        return new ArrayList<>(mNodes);
    }

    /** The known node with this address, or null. */
    public synchronized Node getNodeWithTag(String tag) {
        for (Node n : mNodes) if (n.getTag().equalsIgnoreCase(tag)) return n;
        return null;
    }

    public boolean isDiscovering() {
        return mDiscovering;
    }

    /** Scans for timeoutMs; false when Bluetooth is off or missing. */
    public boolean startDiscovery(int timeoutMs) {
        if (mDiscovering) return true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return false;
        mScanner = adapter.getBluetoothLeScanner();
        if (mScanner == null) return false;
        mSeenInWindow.clear();
        mScanner.startScan(mScanCallback);
        mDiscovering = true;
        mHandler.postDelayed(mStopDiscovery, timeoutMs);
        for (ManagerListener l : mListeners) l.onDiscoveryChange(this, true);
        return true;
    }

    public boolean stopDiscovery() {
        mHandler.removeCallbacks(mStopDiscovery);
        if (!mDiscovering) return false;
        mDiscovering = false;
        if (mScanner != null) mScanner.stopScan(mScanCallback);
        for (Node n : getNodes()) if (!mSeenInWindow.contains(n.getTag())) n.setLost();
        for (ManagerListener l : mListeners) l.onDiscoveryChange(this, false);
        return true;
    }

    /** Forgets the meters that are not connected, so the next scan reports them again. */
    public synchronized void resetDiscovery() {
        List<Node> keep = new ArrayList<>();
        for (Node n : mNodes) {
            if (n.isConnected() || n.getState() == Node.State.Connecting) keep.add(n);
        }
        mNodes.clear();
        mNodes.addAll(keep);
    }

    private void onAdvertise(ScanResult result) {
        String address = result.getDevice().getAddress();
        mSeenInWindow.add(address);
        Node known = null;
        synchronized (this) {
            for (Node n : mNodes) if (n.getTag().equals(address)) known = n;
        }
        if (known != null) {
            known.updateRssi(result.getRssi());
            return;
        }
        // Every advertising device becomes a Node here, with type GENERIC when no manufacturer
        // data names one. BlueSTSDK's Manager adds only devices whose advertisement one of its
        // advertise filters can parse.
        Node node = new Node(result.getDevice(), result.getRssi(), BlueSTSDKAdvertiseInfo.parse(address,
                result.getDevice().getName(), result.getScanRecord()));
        synchronized (this) {
            mNodes.add(node);
        }
        for (ManagerListener l : mListeners) l.onNodeDiscovered(this, node);
    }
}
