// Stand-in for the native mesh library libMoble that mobleNative's methods call into: the network
// layer of the mesh (PDU encryption and obfuscation with the keys of mobleLayerNetwork, replay
// checks, delivery to the transport layer). Plain Java: a test shadow of mobleNative (with
// com.telvevel.moble instrumented, so that System.loadLibrary is skipped) hands a, b and e here.
package com.telvevel.moble;

import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class mobleNativeStandIn {
    private mobleNativeStandIn() {}

    /** A network PDU came from the proxy: decrypt it and pass it up, or say why not. */
    static mobleStatus a(Object networkObject, Object device, Object packetObject) {
        mobleLayerNetwork network = (mobleLayerNetwork) networkObject;
        moblePacket packet = (moblePacket) packetObject;
        byte[] pdu = packet.mContent;
        if (pdu == null || pdu.length < mobleLayerNetwork.PDU_MIN_SIZE) return mobleStatus.INVALIDARG;
        if ((pdu[0] & 0x7F) != network.mNID) return mobleStatus.FALSE;
        int ivIndex = network.getIVIndex();
        if (((pdu[0] >> 7) & 1) != (ivIndex & 1)) ivIndex--;
        byte[] header = Arrays.copyOfRange(pdu, 1, 7);
        xor(header, pecb(network.mPrivacyKey, ivIndex, pdu));
        int ctl = (header[0] >> 7) & 1;
        int seq = ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
        int src = ((header[4] & 0xFF) << 8) | (header[5] & 0xFF);
        byte[] plain = mobleLayerTransport.ccm(network.mEncryptionKey, nonce(header, ivIndex),
                Arrays.copyOfRange(pdu, 7, pdu.length), ctl == 1 ? 8 : 4, false);
        if (plain == null || plain.length < 3 || !mobleAddress.isUnicast((short) src)) return mobleStatus.FALSE;
        if (!moblePal.getInstance().addToSeqList(src, seq)
                || !network.mStatistic.isNew(mobleAddress.deviceAddress(src), seq, ivIndex)) return mobleStatus.FALSE;
        packet.NID = network.mNID;
        packet.IVI = ivIndex & 1;
        packet.CTL = ctl;
        packet.TTL = header[0] & 0x7F;
        packet.SEQ = seq;
        packet.SRC = src;
        packet.DST = ((plain[0] & 0xFF) << 8) | (plain[1] & 0xFF);
        packet.mContent = Arrays.copyOfRange(plain, 2, plain.length);
        mobleLayerNetwork.callback client = client(network);
        if (client == null) return mobleStatus.FALSE;
        client.newPacket(packet);
        return mobleStatus.SUCCESS;
    }

    /** Builds the network PDU of a transport PDU and sends it through the proxy. */
    static void b(Object networkObject, Object packetObject) {
        mobleLayerNetwork network = (mobleLayerNetwork) networkObject;
        moblePacket packet = (moblePacket) packetObject;
        int seq = packet.SEQ != null ? packet.SEQ : network.allocateIndex();
        int ctl = packet.CTL == null ? 0 : packet.CTL;
        // while an IV update is in progress, messages still go out under the previous index
        int ivIndex = network.getIVIndex() - (network.getUpdateMode() ? 1 : 0);
        byte[] header = {(byte) ((ctl << 7) | (packet.TTL & 0x7F)), (byte) (seq >> 16), (byte) (seq >> 8),
                (byte) seq, (byte) (packet.SRC >> 8), (byte) (int) packet.SRC};
        byte[] plain = new byte[packet.mContent.length + 2];
        plain[0] = (byte) (packet.DST >> 8);
        plain[1] = (byte) (int) packet.DST;
        System.arraycopy(packet.mContent, 0, plain, 2, packet.mContent.length);
        byte[] enc = mobleLayerTransport.ccm(network.mEncryptionKey, nonce(header, ivIndex), plain, ctl == 1 ? 8 : 4, true);
        byte[] pdu = new byte[7 + enc.length];
        pdu[0] = (byte) (((ivIndex & 1) << 7) | network.mNID);
        System.arraycopy(enc, 0, pdu, 7, enc.length);
        xor(header, pecb(network.mPrivacyKey, ivIndex, pdu));
        System.arraycopy(header, 0, pdu, 1, 6);
        packet.SEQ = seq;
        moblePal.getInstance().sendPacket(pdu);
    }

    /** The IV index changed: sequence numbers start again, so the list of seen ones is dropped. */
    static void e() {
        moblePal.getInstance().clearSeqList();
    }

    private static byte[] nonce(byte[] header, int ivIndex) {
        return new byte[]{0x00, header[0], header[1], header[2], header[3], header[4], header[5], 0, 0,
                (byte) (ivIndex >> 24), (byte) (ivIndex >> 16), (byte) (ivIndex >> 8), (byte) ivIndex};
    }

    /** PECB of the obfuscation: AES of zeros, IV index and the privacy random (PDU bytes 7 to 13). */
    private static byte[] pecb(byte[] privacyKey, int ivIndex, byte[] pdu) {
        byte[] in = new byte[16];
        in[5] = (byte) (ivIndex >> 24);
        in[6] = (byte) (ivIndex >> 16);
        in[7] = (byte) (ivIndex >> 8);
        in[8] = (byte) ivIndex;
        System.arraycopy(pdu, 7, in, 9, 7);
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(privacyKey, "AES"));
            return aes.doFinal(in);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void xor(byte[] a, byte[] b) {
        for (int i = 0; i < a.length; i++) a[i] ^= b[i];
    }

    private static mobleLayerNetwork.callback client(mobleLayerNetwork network) {
        try {
            Field f = mobleLayerNetwork.class.getDeclaredField("mClient");
            f.setAccessible(true);
            return (mobleLayerNetwork.callback) f.get(network);
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }
}
