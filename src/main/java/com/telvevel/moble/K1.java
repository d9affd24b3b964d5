package com.telvevel.moble;

/**
 * Mesh key derivation k1: T = CMAC(salt, N), result = CMAC(T, P).
 */
final class K1 {
    private K1() {}

    static byte[] generate(byte[] n, byte[] salt, byte[] p) {
        // The salt keys the first CMAC, and its result T keys the CMAC of P.
        return AES_CMAC.generate(AES_CMAC.generate(salt, n), p);
    }
}
