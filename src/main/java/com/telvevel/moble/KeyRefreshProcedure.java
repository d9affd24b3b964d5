package com.telvevel.moble;

import com.telvevel.moble.ApplicationParameters.Address;
import com.telvevel.moble.ApplicationParameters.Key;
import com.telvevel.moble.ApplicationParameters.KeyIndex;
import com.telvevel.moble.ApplicationParameters.KeyPair;
import com.telvevel.moble.ApplicationParameters.KeyRefreshPhase;
import com.telvevel.moble.ApplicationParameters.Status;
import com.telvevel.moble.ConfigurationModelClient.AppKeyStatusCallback;
import com.telvevel.moble.ConfigurationModelClient.ConfigKeyRefreshPhaseStatusCallback;
import com.telvevel.moble.ConfigurationModelClient.NetKeyStatusCallback;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The Key refresh procedure replaces (refreshes) the network key or an application key on a set
 * of nodes of the mesh network.
 * <p>
 * The procedure is started for a network key index or an application key pair together with the
 * new key value and the list of target nodes.
 */
public class KeyRefreshProcedure {

    /**
     * Delay in milliseconds between the flag-1 and flag-0 secure beacons.
     */
    static final int BEACON_WAIT = 2000;

    /**
     * A weak reference, so a pending procedure does not keep the network alive.
     */
    final WeakReference<mobleNetwork> mNetwork;

    final Key mKey;
    final KeyIndex mIndex;
    final KeyPair mPair;

    /**
     * Each target node maps to true until it times out. Duplicate addresses collapse into one
     * entry.
     */
    final Map<Address, Boolean> mNodes;
    Address mCurrent;
    Iterator<Address> mIterator;

    final boolean mPhaseControl;
    final Callback mCallback;

    /**
     * Instantiate a new object of {@link KeyRefreshProcedure} for a network key refresh
     * procedure.
     * @param network {@link mobleNetwork} instance
     * @param nodes {@link Collection} of target node addresses
     * @param index {@link KeyIndex} index of a network key to replace
     * @param key {@link Key} new key value
     * @param phaseControl if {@code true}, the nodes are switched to PHASE2 and then PHASE3
     * @param callback notified when the procedure is completed, may be {@code null}
     */
    KeyRefreshProcedure(final mobleNetwork network,
                        final Collection<Address> nodes,
                        final KeyIndex index,
                        final Key key,
                        final boolean phaseControl,
                        final Callback callback) {
        if (nodes == null || index == null || key == null)
            throw new NullPointerException("Key refresh parameters shall not be null");

        mNetwork = new WeakReference<>(network);
        mNodes = new HashMap<>();
        // Every distinct node starts as not failed.
        for (final Address address : nodes)
            if (!mNodes.containsKey(address))
                mNodes.put(address, true);

        mKey = key;
        mIndex = index;
        // Only one of mIndex and mPair is set. This decides whether a network key or an
        // application key is updated.
        mPair = null;

        mPhaseControl = phaseControl;
        mCallback = callback;
    }

    /*
     * Instantiate a new object of {@link KeyRefreshProcedure} for an application key
     * refresh procedure.
     */
    KeyRefreshProcedure(final mobleNetwork network,
                        final Collection<Address> nodes,
                        final KeyPair pair,
                        final Key key,
                        final boolean phaseControl,
                        final Callback callback) {
        if (nodes == null || pair == null || key == null)
            throw new NullPointerException("Key refresh parameters shall not be null");

        mNetwork = new WeakReference<>(network);
        mNodes = new HashMap<>();
        for (final Address address : nodes)
            if (!mNodes.containsKey(address))
                mNodes.put(address, true);

        mKey = key;
        // Only one of mIndex and mPair is set. This decides whether a network key or an
        // application key is updated.
        mIndex = null;
        mPair = pair;

        mPhaseControl = phaseControl;
        mCallback = callback;
    }

    void resetSequence() {
        mIterator = mNodes.keySet().iterator();
    }

    void setNextItem() throws NoSuchElementException {
        // When every node has been visited, next() throws NoSuchElementException. The callers
        // catch it to run the closing step, so an empty node list goes straight there.
        mCurrent = mIterator.next();
    }

    boolean isItemSucceeded() {
        return mNodes.get(mCurrent);
    }

    void setItemFailed() {
        // This replaces the value of a key that is already present and does not change the map's
        // structure. The iterator from resetSequence stays valid while nodes are marked.
        mNodes.put(mCurrent, false);
    }

    void complete() {
        if (mCallback == null) return;

        // The callback receives a copy, so changes to mNodes afterwards do not reach it.
        mCallback.onCompleted(new HashMap<>(mNodes));
    }

    /*
     * Starts to execute procedure
     */
    void start() {
        resetSequence();
        refreshNextItem();
    }

    void refreshNextItem() {
        try {
            setNextItem();
            // Nodes marked failed are skipped without sending a request.
            if (isItemSucceeded()) {
                if (mIndex != null) {
                    // update network key
                    mobleNetwork.getConfigurationModelClient().updateNetKey(mCurrent, mIndex, mKey, new NetKeyStatusCallback() {
                        @Override
                        public void onNetKeyStatus(final boolean timeout,
                                                   final Status status,
                                                   final KeyIndex index) {
                            // set this item as failed
                            if (timeout)
                                KeyRefreshProcedure.this.setItemFailed();

                            // The next node is contacted only after this one answers or times out,
                            // so one request is outstanding at a time. Only a timeout marks the
                            // node failed.
                            refreshNextItem();
                        }
                    });
                } else if (mPair != null) {
                    // update application key
                    mobleNetwork.getConfigurationModelClient().updateAppKey(mCurrent, mPair, mKey, new AppKeyStatusCallback() {
                        @Override
                        public void onAppKeyStatus(final boolean timeout,
                                                   final Status status,
                                                   final KeyPair pair) {
                            // set this item as failed
                            if (timeout)
                                KeyRefreshProcedure.this.setItemFailed();

                            // The next node is contacted only after this one answers or times out,
                            // so one request is outstanding at a time. Only a timeout marks the
                            // node failed.
                            refreshNextItem();
                        }
                    });
                }
            } else
                refreshNextItem();
        } catch (NoSuchElementException e) {
            // The network is only weakly held. If it has been collected, the procedure stops here
            // and the callback is never called.
            final mobleNetwork network = mNetwork.get();
            if (network == null)
                return;

            // set key to data-plane
            if (mIndex != null) network.setNetKey(mKey.mValue);
            else network.setAppKey(mKey.mValue);

            // queue new procedure immediately
            if (mPhaseControl)
                switchToPhase(KeyRefreshPhase.PHASE2);
            else {
                // send beacon with key refresh flag=1
                network.mApplication.mTransport.mNetwork.sendSecureBeacon(
                        network.mApplication.mTransport.mNetwork.mNetworkID,
                        network.mApplication.mTransport.mNetwork.mBeaconKey,
                        network.mApplication.mTransport.mNetwork.mIVindex,
                        mobleLayerNetwork.SECURE_NETWORK_BEACON_FLAG_KEY_REFRESH); // key refresh = 1

                // wait a moment, then send beacon with key refresh flag=0
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // After 2000 ms the flag-0 beacon follows the flag-1 beacon. If the
                            // thread is interrupted, neither the second beacon nor complete()
                            // happens.
                            sleep(BEACON_WAIT);
                        } catch (InterruptedException e) {
                            return;
                        }

                        final mobleNetwork network = mNetwork.get();
                        if (network == null)
                            return;

                        network.mApplication.mTransport.mNetwork.sendSecureBeacon(
                                network.mApplication.mTransport.mNetwork.mNetworkID,
                                network.mApplication.mTransport.mNetwork.mBeaconKey,
                                network.mApplication.mTransport.mNetwork.mIVindex,
                                mobleLayerNetwork.SECURE_NETWORK_BEACON_NO_FLAG); // key refresh = 0

                        // complete current procedure
                        KeyRefreshProcedure.this.complete();
                    }
                }.start();
            }
        }
    }

    /*
     * Switch all nodes to the given phase
     */
    void switchToPhase(final KeyRefreshPhase phase) {
        resetSequence();
        switchNextItem(phase);
    }

    /*
     * Switch the next node to the given phase
     */
    private void switchNextItem(final KeyRefreshPhase phase) {
        try {
            setNextItem();
            if (isItemSucceeded()) {
                mobleNetwork.getConfigurationModelClient().setKeyRefreshPhase(mCurrent, mIndex != null ? mIndex : new KeyIndex(mPair.getNetKeyIndex()), phase, new ConfigKeyRefreshPhaseStatusCallback() {
                    @Override
                    public void onKeyRefreshPhaseStatus(final boolean timeout,
                                                        final Status status,
                                                        final KeyIndex index,
                                                        final KeyRefreshPhase currentPhase) {
                        // set this item as failed
                        if (timeout)
                            KeyRefreshProcedure.this.setItemFailed();

                        switchNextItem(phase);
                    }
                });
            } else switchNextItem(phase); // move to next item
        } catch (NoSuchElementException e) {
            // The PHASE3 pass reuses the same flags, so nodes that failed in an earlier pass are
            // skipped. complete() runs only after PHASE3.
            if (phase == KeyRefreshPhase.PHASE2)
                switchToPhase(KeyRefreshPhase.PHASE3);
            else if (phase == KeyRefreshPhase.PHASE3)
                complete();
        }
    }

    interface Callback {

        /**
         * The procedure is completed.
         *
         * @param nodes A Map of nodes that were included in the procedure. The boolean value
         * is {@code false} for nodes that failed.
         */
        void onCompleted(final Map<Address, Boolean> nodes);

    }

}
