package com.telvevel.moble;

import java.util.Arrays;

/**
 * Salt function: AES-CMAC of the input with an all-zero key.
 */
final class S1 {
    private S1() {}

    static byte[] generate(byte[] m) {
        byte[] Z = new byte[16];
        // Java already zeroes new arrays; the fill only makes the key explicit.
        Arrays.fill(Z, (byte) 0);
        return AES_CMAC.generate(Z, m);
    }
}
