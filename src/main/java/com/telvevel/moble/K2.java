/*
 * Derives the NID and two keys from a network key N and data P by chaining CMACs under T =
 * CMAC(S1("smk2"), N).
 */
package com.telvevel.moble;

import java.util.Arrays;

/**
 * Mesh key derivation k2: NID, EncryptionKey and PrivacyKey from a network key and P.
 */
final class K2 {
    private K2() {}

    static K2CryptoParams generate(byte[] n, byte[] p) {
        byte[] t = AES_CMAC.generate(S1.generate("smk2".getBytes()), n);
        byte[] t1 = AES_CMAC.generate(t, concat(new byte[0], p, 1));
        byte[] t2 = AES_CMAC.generate(t, concat(t1, p, 2));
        byte[] t3 = AES_CMAC.generate(t, concat(t2, p, 3));
        // The NID is the low 7 bits of T1's last byte.
        return new K2CryptoParams(t1[15] & 0x7F, t2, t3);
    }

    /**
     * Builds prev ‖ P ‖ counter, so T1 hashes P ‖ 0x01 and T2 hashes T1 ‖ P ‖ 0x02.
     */
    private static byte[] concat(byte[] prev, byte[] p, int counter) {
        byte[] m = Arrays.copyOf(prev, prev.length + p.length + 1);
        System.arraycopy(p, 0, m, prev.length, p.length);
        m[m.length - 1] = (byte) counter;
        return m;
    }
}
