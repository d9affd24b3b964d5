/*
 * Computes an AES-CMAC tag over a message of any length, using the AES block cipher one block at a
 * time. A second overload first derives the key from a text salt through S1. Security errors are
 * rethrown unchecked.
 */
package com.telvevel.moble;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CMAC (RFC 4493) with a 128-bit key; the mesh key derivations (S1, K1 to K3) build on it.
 */
final class AES_CMAC {
    private AES_CMAC() {}

    static byte[] generate(byte[] key, byte[] m) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // The subkeys are AES of a zero block, doubled once for k1 and twice for k2.
            byte[] k1 = shift(aes.doFinal(new byte[16]));
            byte[] k2 = shift(k1);
            // A 20-byte message gives n=2 and an incomplete last block, copied zero-filled with
            // 0x80 at index 4 and xored with k2. A 32-byte message uses k1, and an empty one
            // becomes a single block starting with 0x80.
            int n = Math.max(1, (m.length + 15) / 16);
            boolean complete = m.length > 0 && m.length % 16 == 0;
            byte[] last = Arrays.copyOfRange(m, (n - 1) * 16, n * 16);
            if (!complete) last[m.length - (n - 1) * 16] = (byte) 0x80;
            xor(last, complete ? k1 : k2);
            byte[] x = new byte[16];
            // CBC chaining over every block but the last.
            for (int i = 0; i < n - 1; i++) {
                xor(x, Arrays.copyOfRange(m, i * 16, i * 16 + 16));
                x = aes.doFinal(x);
            }
            xor(x, last);
            return aes.doFinal(x);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CMAC of m keyed with the salt S1(saltText). */
    static byte[] generate(byte[] m, String saltText) {
        // Here the message comes first; the other overload takes the key first.
        return generate(S1.generate(saltText.getBytes()), m);
    }

    private static byte[] shift(byte[] in) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Shifts the 128 bits left by one; a top bit shifted out is folded back as 0x87 in the
            // last byte.
            out[i] = (byte) ((in[i] << 1) | (i < 15 ? (in[i + 1] & 0xFF) >>> 7 : 0));
        }
        if ((in[0] & 0x80) != 0) out[15] ^= (byte) 0x87;
        return out;
    }

    private static void xor(byte[] a, byte[] b) {
        for (int i = 0; i < 16; i++) a[i] ^= b[i];
    }
}
