package com.telvevel.moble;

/**
 * Result of k2: the 7-bit NID, the encryption key and the privacy key.
 */
final class K2CryptoParams {
    private final int mNid;
    private final byte[] mEnc;
    private final byte[] mPrv;

    /**
     * The arrays are stored and returned as given, so callers share them.
     */
    K2CryptoParams(int nid, byte[] enc, byte[] prv) {
        mNid = nid;
        mEnc = enc;
        mPrv = prv;
    }

    int getnid() { return mNid; }

    byte[] getEnc() { return mEnc; }

    byte[] getPrv() { return mPrv; }
}
