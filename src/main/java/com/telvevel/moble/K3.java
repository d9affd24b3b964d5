package com.telvevel.moble;

import java.util.Arrays;

/**
 * Mesh key derivation k3: the 64-bit network ID of a network key.
 */
final class K3 {
    private K3() {}

    static byte[] generate(byte[] n) {
        // T is the CMAC of n, keyed with S1("smk3").
        byte[] t = AES_CMAC.generate(S1.generate("smk3".getBytes()), n);
        byte[] r = AES_CMAC.generate(t, new byte[]{'i', 'd', '6', '4', 0x01});
        // The network ID is the last 8 of the 16 CMAC bytes.
        return Arrays.copyOfRange(r, 8, 16);
    }
}
