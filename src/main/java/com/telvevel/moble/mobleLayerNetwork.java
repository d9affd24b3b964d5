/*
 * Derives the network-layer keys from a 16-byte network key, passes outgoing and incoming packets
 * to native routines, and keeps the sequence number and IV index in step with secure network
 * beacons. The constructor generates the credentials and gives the network ID and node identity
 * key to the object returned by moblePal.getInstance. start must succeed before traffic flows,
 * because it sets the client and loads the stored sequence number, update time and IV index. IV
 * index changes travel as IVIndexUpdateEvt messages through a main-looper handler into
 * processIVIndexUpdate. Incoming beacons reach updateIVIndex only after NewPacketWrapper has
 * checked their network ID and CMAC.
 */
package com.telvevel.moble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//
// --------------------------------
//          Network Layer
// --------------------------------
//
final class mobleLayerNetwork {

    //region Variable Declaration

    static final int MAX_TTL = 8;
    /**
     * Big-endian reader used to parse the flags byte and the IV index of received beacons.
     */
    static final EndiannessWrapper E_WRAPPER = EndiannessWrapperImpl.BE;

    static final int NETWORK_MESSAGE_HEADER_LENGTH = 9;
    static final byte SECURE_NETWORK_BEACON_NO_FLAG = (byte) 0x00;
    static final byte SECURE_NETWORK_BEACON_FLAG_KEY_REFRESH = (byte) 0x01;
    static final byte SECURE_NETWORK_BEACON_FLAG_IV_INDEX_UPDATE = (byte) 0x02;

    private static final int CACHED_HEADER_SIZE = 6;
    final mobleStatistic mStatistic;
    private final moblePal mPal;
    int mNID;
    byte[] mNetworkID;
    byte[] mEncryptionKey;
    byte[] mPrivacyKey;
    private final String mSeqKey = "seq";
    private final String IVINDEX_KEY = "ivindex";

    private long mIVindexUpdateTime;
    private final String IVINDEX_UPDATE_TIME_KEY = "ivindexupdatetime";

    /**
     * 10 plus getMicSize(0), which is 4, gives 14 bytes.
     */
    static final int PDU_MIN_SIZE = (10 + getMicSize(0));
    static final int PDU_MAX_SIZE = (29);

    /**
     * 0x800000 is 8,388,608; once mSEQ passes it, sendPacket and unlockIVIndex ask for IV index
     * plus one with the update flag set.
     */
    private static final int SEQ_MARGIN = 0x800000;
    private static final int CACHE_COUNT = 1;
    /**
     * 96 hours in milliseconds, 345,600,000, which still fits in an int.
     */
    private static final int IVINDEX_UPDATE_TIME_MIN = 96 * 60 * 60 * 1000;
    private static final int CACHE_SIZE = 16;
    private static final int CACHE_START = 0;
    final static int MSG_IVINDEX_UPDATE = 0;
    /**
     * Keeps the low 24 bits; it is passed to mobleStatistic as its mask.
     */
    final static int MASK = 0x00ffffff;

    byte[] mBeaconKey;
    byte[] nodeIdentiy;
    byte[] tmp;
    private final mobleAddress mAddress;
    byte[] mNetworkKey;
    private callback mClient = null;
    int mSEQ = 0;
    int mSEQ0 = 0;
    int mIVindex = 0;
    private boolean mIVIUpdate = false;
    private boolean mIVIUpdateLocked = false;
    private byte[] mCache = new byte[98];
    /**
     * Both the pal callback and the handler hold this layer through weak references.
     */
    private moblePal.callback mCallback = new NewPacketWrapper(this);
    MyHandler mHandler = new MyHandler(this);


    //endregion

    //region Constructor
    mobleLayerNetwork(mobleAddress addr, byte[] netKey) {

        //Generate All Security Credentials
        generateSecurityCredentials(netKey);

        mPal = moblePal.getInstance();
        mPal.setNid(this.mNetworkID);
        mPal.setNodeIdentityKey(nodeIdentiy);
        mAddress = addr;
        mStatistic = new mobleStatistic(MASK, new mobleStatistic.Comparison() {
            @Override
            public boolean isNew(int newSeq, int storedSeq) {
                // Strictly greater, so a repeated sequence number, such as 5 against a stored 5,
                // does not count as new.
                return newSeq > storedSeq;
            }
        });
    }
    //endregion

    // -- Generate Complete Security Credentials Required For Encryption And Decryption Process --
    void generateSecurityCredentials(byte[] netKey) {


        //The network key must be a 128-bit key.
        if (netKey.length != 16)
            throw new IllegalArgumentException("NetKey shall be 16-octet length");

        //Network Key = NetKey
        this.mNetworkKey = netKey.clone();
        //Generate Credentials
        K2CryptoParams k2Param = K2.generate(this.mNetworkKey, new byte[]{0x00});
        this.mNetworkID = K3.generate(this.mNetworkKey);
        this.mNID = k2Param.getnid();
        this.mEncryptionKey = k2Param.getEnc();
        this.mPrivacyKey = k2Param.getPrv();
        byte[] salt = S1.generate("nkbk".getBytes());
        // The info string is "id128" followed by a single 0x01 character.
        byte[] p = (new String("id128") + String.valueOf(Character.toChars(0x01))).getBytes();
        this.mBeaconKey = K1.generate(this.mNetworkKey, salt, p);
        // This check covers the privacy, encryption and beacon keys.
        if ((mPrivacyKey == null) || (mEncryptionKey == null) || (mBeaconKey == null))
            throw new RuntimeException("Unable to generate security credentials");

        // The node identity key is derived the same way as the beacon key, but with the "nkik"
        // salt.
        salt = S1.generate("nkik".getBytes());
        p = (new String("id128") + String.valueOf(Character.toChars(0x01))).getBytes();
        this.nodeIdentiy = K1.generate(this.mNetworkKey, salt, p);

    }

    /**
     * Rederives every credential and republishes the network ID and identity key; a key that is
     * not 16 bytes throws before any field is replaced.
     */
    void updateNetKey(byte[] netKey)
    {
        generateSecurityCredentials(netKey);
        mPal.setNid(this.mNetworkID);
        mPal.setNodeIdentityKey(nodeIdentiy);
    }


    mobleStatus start(callback client, Context context) {
        mobleStatus ret;

        ret = mPal.start(mCallback, context);
        if (ret.succeeded()) {

            mClient = client;

            // With nothing stored, the sequence number starts at 0 and the update time is taken as
            // now.
            mSEQ = mPal.loadInt(mSeqKey, 0);
            mIVindexUpdateTime = mPal.loadLong(IVINDEX_UPDATE_TIME_KEY, System.currentTimeMillis());
            mIVindex = mPal.getIvIndex();
            mCache[CACHE_START + 0] = 0;
            mCache[CACHE_START + 1] = 0;
        }

        return ret;
    }

    mobleStatus stop() {
        mobleStatus status = mPal.stop();
        mClient = null;

        return status;
    }

    mobleStatus close() {
        mobleStatus status = mPal.closGattConnection();
        mClient = null;

        return status;
    }

    /**
     * Flips the update state and applies the result at once, without the handler: index 5 in
     * normal state gives an event (6, true), and index 6 in update state gives (6, false).
     */
    void testUpdateIVIndex() {
        IVIndexUpdateEvt eve = new IVIndexUpdateEvt();

        eve.index = mIVindex;
        eve.time = System.currentTimeMillis();
        eve.state = !mIVIUpdate;
        if (eve.state)
            eve.index = eve.index + 1;

        processIVIndexUpdate(eve);
    }

    /**
     * Increments before returning and saves each value, so after a reset to -1 the first call
     * returns 0. mSEQ0 keeps the low 13 bits, so 0x2005 gives 0x0005.
     */
    int allocateIndex() {
        mSEQ++;
        mSEQ0 = mSEQ & 0x1FFF;
        mPal.saveInt(mSeqKey, mSEQ);
        return mSEQ;
    }

    void lockIVIndex() {
        mIVIUpdateLocked = true;
    }

    void unlockIVIndex() {
        mIVIUpdateLocked = false;
        // Cancels any pending update events before it schedules a new one.
        mHandler.removeMessages(MSG_IVINDEX_UPDATE);

        if (mIVIUpdate) {
            IVIndexUpdateEvt evt = new IVIndexUpdateEvt();

            evt.state = false;
            evt.time = System.currentTimeMillis();
            evt.index = mIVindex;
            Message msg = Message.obtain();
            msg.what = MSG_IVINDEX_UPDATE;
            msg.obj = evt;
            // With update time T and the current time at T+100h, the delay is negative, so leaving
            // update state is posted at once.
            long delay = mIVindexUpdateTime + IVINDEX_UPDATE_TIME_MIN - System.currentTimeMillis();
            if (delay > 0)
                mHandler.sendMessageDelayed(msg, delay);
            else
                mHandler.sendMessage(msg);
        } else {
            if (SEQ_MARGIN < mSEQ)
                updateIVIndex(mIVindex + 1, true);
        }
    }

    /**
     * Returns true only when IVIndex is greater than the current index. From index 5 in normal
     * state, (6, true) sets the flag, posts (6, true) at once and posts (6, false) 96 hours later.
     */
    boolean updateIVIndex(int IVIndex, boolean IVIUpdate) {
        boolean ret = false;

        do {
            // With an unchanged flag, a lower index is rejected before the flag is touched.
            if (IVIUpdate == mIVIUpdate)
                if (IVIndex < mIVindex)
                    break;

            // The flag is stored before the index check, so an equal or lower index with a new
            // flag still changes mIVIUpdate and returns false.
            mIVIUpdate = IVIUpdate;

            if (mIVindex >= IVIndex)
                break;
            // The earlier break leaves only IVIndex greater than mIVindex here, so this immediate
            // event is always posted.
            if (IVIUpdate || (IVIndex > mIVindex)) {
                if (IVIndex > mIVindex) {
                    moblePal.trace_b("IVI Recovery will start.... ");
                }
                IVIndexUpdateEvt evt = new IVIndexUpdateEvt();

                evt.state = IVIUpdate;
                evt.time = System.currentTimeMillis();
                evt.index = IVIndex;
                Message msg = Message.obtain();
                msg.what = MSG_IVINDEX_UPDATE;
                msg.obj = evt;
                mHandler.sendMessage(msg);
            }

            {
                // This second event returns the state to normal after 96 hours and keeps the same
                // index.
                IVIndexUpdateEvt evt = new IVIndexUpdateEvt();

                evt.state = false;
                evt.time = System.currentTimeMillis();
                evt.index = IVIndex;
                Message msg = Message.obtain();
                msg.what = MSG_IVINDEX_UPDATE;
                msg.obj = evt;
                mHandler.sendMessageDelayed(msg, IVINDEX_UPDATE_TIME_MIN);
            }

            ret = true;
        } while (false);

        return ret;
    }

    boolean getUpdateMode() {
        return mIVIUpdate;
    }

    /**
     * Applies an event's state, time and index, saves the index and time, resets the sequence
     * number, then announces the new state in a beacon.
     */
    void processIVIndexUpdate(IVIndexUpdateEvt evt) {
        mIVIUpdate = evt.state;
        mIVindexUpdateTime = evt.time;
        mIVindex = evt.index;


        moblePal.trace_b("processIVIndexUpdate 3 : " + mIVindex);
        mobleNative.e();
        mPal.saveInt(IVINDEX_KEY, mIVindex);
        mPal.saveLong(IVINDEX_UPDATE_TIME_KEY, mIVindexUpdateTime);

        moblePal.trace_b("processIVIndexUpdate 2 : " + mIVIUpdate);

        // The sequence number is reset on every IV index update.
        moblePal.trace_b("Sequence Number Resetted");
        // Set to -1 so that the next allocateIndex returns 0.
        mSEQ = -1;
        mPal.saveInt(mSeqKey,mSEQ);

        moblePal.trace_b("Sending Secure Network beacon 0>>>>");

        //Send Secure Network Beacon
        sendSecureBeacon(this.mNetworkID,this.mBeaconKey,this.mIVindex,
                mIVIUpdate ? SECURE_NETWORK_BEACON_FLAG_IV_INDEX_UPDATE : SECURE_NETWORK_BEACON_NO_FLAG);
    }

    int getIVIndex() {
        return mIVindex;
    }

    void clearSeqList() {
        mPal.clearSeqList();
    }

    /**
     * Builds a 22-byte beacon: type 0x01, flags, the last 8 bytes of NetworkId, the big-endian IV
     * index and 8 CMAC bytes. The CMAC covers 13 bytes: the flags, the first 8 bytes of NetworkId
     * and the IV index. Both copies are the same bytes when NetworkId is exactly 8 long.
     */
    mobleStatus sendSecureBeacon(byte[] NetworkId, byte[] BeaconKey, int IvIndex ,byte flags)
    {
        // Network Beacon == Beacon PDU
        // Beacon PDU = [Beacon Type - 1byte] + [Auth Value - 8bytes]
        // (for secure network beacons) '0x01'
        // [Flags- 1byte] + [Network ID - 8bytes] + [IV Index - 4bytes]
        List<Byte> cache= new ArrayList<Byte>();

        //Authentication is done by calculating the CMAC across the flags,
        // the Network ID and the IV Index

        //FIRST BYTE = Beacon Type --  For Secure Network Beacon
        cache.add((byte)0x01);

        //SECOND BYTE - Flags Fields
        cache.add(flags);

        //THIRD TO 10 BYTES - Network ID
        byte[] tmp = new byte[8];

        moblePal.trace_b("Sending Secure Network beacon 1>>>>");
        // A NetworkId shorter than 8 bytes makes this copy throw.
        System.arraycopy(NetworkId, NetworkId.length - 8, tmp, 0, tmp.length);

        for (int i = 0; i < tmp.length; i++) {
            cache.add(tmp[i]);
        }

        //11 to 14 BYTES - Iv.Index (big-endian)
        cache.add((byte)((IvIndex >> 24)));
        // For example, 0x01020304 is added as 01 02 03 04.
        cache.add((byte)((IvIndex >> 16)));
        cache.add((byte)((IvIndex >> 8)));
        cache.add((byte)((IvIndex >> 0)));

        byte[] rnd = new byte[13];
        // Index 1 of the list holds the flags byte.
        rnd[0] = cache.get(1);
        System.arraycopy(NetworkId, 0, rnd, 1, 8);
        moblePal.trace_b("Sending Secure Network beacon 3_2>>>>");
        rnd[9] = cache.get(cache.size()-4);
        rnd[10] = cache.get(cache.size()-3);
        rnd[11] = cache.get(cache.size()-2);
        rnd[12]= cache.get(cache.size()-1);

        moblePal.trace_b("Sending Secure Network beacon 4>>>>");


        // Bytes 0 to 7 of the CMAC become the 8-byte authentication value. The packet is 1 + 1 +
        // 8 + 4 + 8 = 22 bytes.
        byte authcode[] = AES_CMAC.generate(BeaconKey, rnd);

        // Only the first 8 bytes of the CMAC are appended.
        cache.addAll(Arrays.asList(authcode[0], authcode[1], authcode[2], authcode[3],
                authcode[4], authcode[5], authcode[6], authcode[7]));

        // building the beacon packet

        byte[] ReBeaconPacket = new byte[cache.size()];
        for (int i = 0; i < cache.size(); i++) {
            ReBeaconPacket[i] = cache.get(i);
        }

        moblePal.trace_b("Sending Secure Network beacon>>>>");
        return mPal.sendBeacon(ReBeaconPacket);


    }

    mobleStatus sendPacket(moblePacket packet) {
        // A null TTL becomes MAX_TTL (8), and FRND is always cleared before the native send.
        if (null == packet.TTL)
            packet.TTL = MAX_TTL;
        packet.FRND = 0;

        mobleNative.b(this, packet);
        // The sequence check runs after the send and starts an update only when the state is
        // normal; this method returns SUCCESS whatever happens.
        if (SEQ_MARGIN < mSEQ && !mIVIUpdate)
            updateIVIndex(mIVindex + 1, true);

        return mobleStatus.SUCCESS;
    }

    /**
     * 0 gives 4 bytes and 1 gives 8 bytes.
     */
    static int getMicSize(int szMIC) {
        return ((szMIC + 1) * 4);
    }

    interface callback {
        void newPacket(moblePacket packet);
    }

    /**
     * Target state, the time it took effect and the IV index, all handed to processIVIndexUpdate.
     */
    class IVIndexUpdateEvt {
        boolean state;
        long time;
        int index;
    }

    private static class MyHandler extends Handler {
        private final WeakReference<mobleLayerNetwork> mNetwork;

        MyHandler(mobleLayerNetwork network) {
            // Uses the main looper, so queued IV index updates run on the main thread; messages
            // are dropped once the layer has been collected.
            super(Looper.getMainLooper());
            mNetwork = new WeakReference<>(network);
        }

        @Override
        public void handleMessage(Message msg) {
            mobleLayerNetwork network = mNetwork.get();

            if ((network != null) && (msg.what == mobleLayerNetwork.MSG_IVINDEX_UPDATE)) {
                network.processIVIndexUpdate((mobleLayerNetwork.IVIndexUpdateEvt) msg.obj);
            }
        }
    }

/**
 * Passes pal events on to the layer and returns FAIL for packets once the layer is gone.
 */
private static final class NewPacketWrapper implements moblePal.callback {
    private final WeakReference<mobleLayerNetwork> network;

    NewPacketWrapper(mobleLayerNetwork network) {
        this.network = new WeakReference<>(network);
    }

    @Override
    public mobleStatus newPacket(BluetoothDevice device, moblePacket packet) {
        mobleLayerNetwork instance = this.network.get();

        if (instance == null) {
            return mobleStatus.FAIL;
        }

        return mobleNative.a(instance, device, packet);
    }


    /**
     * Beacon here begins at the flags byte: network ID at offsets 1–8, IV index at 9–12 and the
     * authentication value at 13–20. It returns FALSE when the beacon is short, the ID does not
     * match or the CMAC does not match.
     */
    @Override
    public mobleStatus newSecureNetworkBeacon(BluetoothDevice device, byte[] Beacon) {
        boolean IvIUpdate;
        int IvIndex;
        byte[] tmpNID = new byte[8]; //Local network ID
        byte[] NID = new byte[8]; //Received network ID

        // Flags (1) + Network ID (8) + IV Index (4) + Authentication Value (8)
        if ((Beacon == null) || (Beacon.length < 21))
            return mobleStatus.FALSE;

        //Check the network ID in the beacon matches
        try {
            // The last 8 bytes of the local network ID are compared, which are the bytes
            // sendSecureBeacon places in a beacon.
            System.arraycopy(network.get().mNetworkID, network.get().mNetworkID.length - 8, tmpNID, 0, tmpNID.length);
        } catch (Exception e){}
        System.arraycopy(Beacon, 1, NID, 0, NID.length);

        // Compare Network ID
        if (!(Arrays.equals(tmpNID, NID)))
            return mobleStatus.FALSE;

        // Check the authentication value of the beacon is correct
        byte[] tmp = new byte[13];

        //snipped to 13 bytes for authentication
        tmp[0] = Beacon[0];

        try {
            // Rebuilds the same 13-byte CMAC input the sender uses: flags, the first 8 bytes of
            // the local network ID and the received IV index.
            System.arraycopy(network.get().mNetworkID, 0, tmp, 1, tmpNID.length);

        } catch (Exception e) {
            moblePal.trace_b(">>Exception_2 mobleLayerNetwork class : in newSecureNetworkBeacon for mNetworkID " + "Line : 276");
        }

        System.arraycopy(Beacon, 9, tmp, 9, 4);

        // Check the authentication value of the beacon is valid
        byte[] authcode = AES_CMAC.generate(network.get().mBeaconKey, tmp);


        // Check the Authentication Code
        for (int i = 0; i < 8; i++) {
            // Compares the first 8 CMAC bytes with Beacon[13..20].
            if (authcode[i] != Beacon[i + 13])
                return mobleStatus.FALSE;
        }

        // Save the data from the beacon to the network layer
        IvIUpdate = (E_WRAPPER.getByte(Beacon, 0) & SECURE_NETWORK_BEACON_FLAG_IV_INDEX_UPDATE) == SECURE_NETWORK_BEACON_FLAG_IV_INDEX_UPDATE;
        IvIndex = E_WRAPPER.getInt(Beacon, 9);

        mobleLayerNetwork instance = this.network.get();
        if (instance != null) {
            // updateIVIndex decides whether the received index and flag lead to any change.
            instance.updateIVIndex(IvIndex, IvIUpdate);
        }

        return mobleStatus.SUCCESS;
    }
}
}
