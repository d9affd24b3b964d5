/*
 * Turns access payloads into lower transport PDUs and back. sendPacket encrypts with the
 * application key or the destination's device key, using a nonce built from a newly allocated
 * sequence number, and sends either one PDU or a run of segments through the network layer.
 * onNetworkPacket is registered with the network layer in start. It drops PDUs for other unicast
 * addresses, passes control PDUs to onControl, and collects segments in mSegments until all are
 * present. It then acknowledges them, decrypts the message and hands it to the client. mAppKey and
 * mAID always change together, and the live key set of mDeviceKeys is shared with moblePal.
 */
package com.telvevel.moble;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

//
// --------------------------------
//          Transport Layer
// --------------------------------
//
// Upper transport: access payloads are encrypted with the application key (AKF=1) or with the
// device key of the peer (AKF=0), AES-CCM with a 32-bit TransMIC. Lower transport: payloads of
// up to 15 bytes go unsegmented, longer ones in segments of 12 bytes, which the receiver
// acknowledges; incoming segments are put together and acknowledged here.
//
final class mobleLayerTransport {

    /**
     * Receives each decrypted access payload, with mKeyType set to 1 for the application key and 0
     * for a device key.
     */
    interface callback {
        void newPacket(moblePacket packet);
    }

    /**
     * Told of ping and pong control PDUs; a ping is answered with a pong whether or not this
     * callback is set.
     */
    interface PingPongProcedureCallback {
        void onPing(byte sqnZero, mobleAddress src);

        void onPong(byte current, byte lapIds, mobleAddress src);
    }

    /**
     * The 1-byte header plus an upper PDU of at most 15 bytes (payload and 4-byte MIC) makes one
     * unsegmented PDU, so access payloads of up to 11 bytes go unsegmented.
     */
    private static final int UNSEGMENTED_MAX = 15;
    private static final int SEGMENT_SIZE = 12;
    private static final int CONTROL_SEGMENT_ACK = 0x00;
    /** Ping and pong of the sequence numbers: control opcodes from the RFU range. */
    private static final int CONTROL_PING = 0x3E;
    private static final int CONTROL_PONG = 0x3F;

    final mobleLayerNetwork mNetwork;
    /**
     * Concurrent because moblePal reads its live key set while checking node identities.
     */
    final Map<mobleAddress, byte[]> mDeviceKeys = new ConcurrentHashMap<>();
    private final mobleAddress mAddress;
    private byte[] mAppKey;
    /**
     * 6-bit identifier derived by k4 from mAppKey; incoming application-key PDUs whose header
     * carries another value are dropped.
     */
    private int mAID;
    private callback mClient;
    private PingPongProcedureCallback mPingPong;
    /** Incoming segmented messages by source and SeqZero. */
    private final Map<Long, byte[][]> mSegments = new HashMap<>();

    private final mobleLayerNetwork.callback mNetworkCallback = this::onNetworkPacket;

    mobleLayerTransport(mobleAddress addr, byte[] appKey, byte[] netKey) {
        mAddress = addr;
        mNetwork = new mobleLayerNetwork(addr, netKey);
        // The key set view of the concurrent map follows later addDeviceKey calls, so moblePal
        // sees new nodes without being told again.
        moblePal.getInstance().setNodes(mDeviceKeys.keySet());
        updateAppKey(appKey);
    }

    static int getMicSize(int szMIC) {
        // szMIC 0 gives a 4-byte MIC and 1 gives 8 bytes.
        return (szMIC + 1) * 4;
    }

    void updateAppKey(byte[] appKey) {
        // The AID is derived from the same copy, so the key and the AID stay matched.
        mAppKey = appKey.clone();
        mAID = k4(mAppKey);
    }

    void updateNetKey(byte[] netKey) {
        mNetwork.updateNetKey(netKey);
    }

    void addDeviceKey(mobleAddress address, byte[] key) {
        mDeviceKeys.put(address, key.clone());
    }

    void setPingPongProcedureCallback(PingPongProcedureCallback callback) {
        mPingPong = callback;
    }

    mobleStatus start(callback client, Context context) {
        mobleStatus status = mNetwork.start(mNetworkCallback, context);
        // The client is kept only when the network layer started, so a failed start delivers
        // nothing.
        if (status.succeeded()) mClient = client;
        return status;
    }

    mobleStatus stop() {
        mClient = null;
        synchronized (mSegments) {
            // Partly received segmented messages are dropped here, so a message cut off by stop
            // must arrive again in full.
            mSegments.clear();
        }
        return mNetwork.stop();
    }

    mobleStatus close() {
        // Unlike stop, close leaves partial segments in mSegments.
        mClient = null;
        return mNetwork.close();
    }

    /** packet: SRC, DST, mKeyType (1 application key, 0 device key) and mContent (access payload). */
    mobleStatus sendPacket(moblePacket packet) {
        // A null key type counts as the application key; only an explicit 0 selects the
        // destination's device key, and a missing key returns INVALIDARG before any sequence
        // number is used.
        boolean appKey = packet.mKeyType == null || packet.mKeyType != 0;
        byte[] key = appKey ? mAppKey : mDeviceKeys.get(mobleAddress.deviceAddress(packet.DST));
        if (key == null) return mobleStatus.INVALIDARG;
        // One sequence number per message; it also goes into the nonce so the receiver can rebuild
        // it.
        int seq = mNetwork.allocateIndex();
        byte[] nonce = nonce(appKey ? 0x01 : 0x02, 0, seq, packet.SRC, packet.DST, mNetwork.getIVIndex());
        byte[] upper = ccm(key, nonce, packet.mContent, getMicSize(0), true);
        // 0x40 sets AKF and the low 6 bits carry the AID; with a device key the whole header byte
        // is 0.
        int header = (appKey ? 0x40 | mAID : 0);
        if (upper.length <= UNSEGMENTED_MAX) {
            byte[] pdu = new byte[upper.length + 1];
            pdu[0] = (byte) header;
            System.arraycopy(upper, 0, pdu, 1, upper.length);
            return sendLower(packet, pdu, 0, seq);
        }
        // Example: a 20-byte payload gives a 24-byte upper PDU, segN = 23 / 12 = 1, so two 12-byte
        // segments with SegO 0 and 1.
        int segN = (upper.length - 1) / SEGMENT_SIZE;
        // SeqZero is the low 13 bits of the sequence number used in the nonce; the receiver
        // rebuilds SeqAuth from it.
        int seqZero = seq & 0x1FFF;
        mobleStatus status = mobleStatus.SUCCESS;
        for (int segO = 0; segO <= segN; segO++) {
            int from = segO * SEGMENT_SIZE;
            byte[] part = Arrays.copyOfRange(upper, from, Math.min(upper.length, from + SEGMENT_SIZE));
            byte[] pdu = new byte[part.length + 4];
            pdu[0] = (byte) (0x80 | header);
            // SeqZero spans bytes 1 and 2 and SegO spans bytes 2 and 3; for seqZero 837 (0x345)
            // and SegO 0, byte 1 is 13 and byte 2 is 0x14.
            pdu[1] = (byte) (seqZero >> 6);
            pdu[2] = (byte) ((seqZero << 2) | (segO >> 3));
            pdu[3] = (byte) ((segO << 5) | segN);
            System.arraycopy(part, 0, pdu, 4, part.length);
            // Only the first segment passes the allocated sequence number and the others pass
            // null; the loop stops at the first segment that fails.
            status = sendLower(packet, pdu, 0, segO == 0 ? seq : null);
            if (!status.succeeded()) break;
        }
        return status;
    }

    void sendPingPDU(mobleAddress dst) {
        // The ping carries the low byte of the network layer's mSEQ0.
        sendControl(dst.mValue, CONTROL_PING, new byte[]{(byte) mNetwork.mSEQ0});
    }

    private mobleStatus sendControl(int dst, int opcode, byte[] params) {
        moblePacket packet = new moblePacket();
        packet.SRC = (int) mAddress.mValue;
        // Masked to 16 bits because callers pass either an address value or a packet SRC.
        packet.DST = dst & 0xFFFF;
        byte[] pdu = new byte[params.length + 1];
        pdu[0] = (byte) opcode;
        System.arraycopy(params, 0, pdu, 1, params.length);
        // CTL 1 marks a control PDU whose first byte is the opcode; nothing is encrypted at this
        // layer.
        return sendLower(packet, pdu, 1, null);
    }

    private mobleStatus sendLower(moblePacket from, byte[] pdu, int ctl, Integer seq) {
        moblePacket packet = new moblePacket(pdu);
        packet.SRC = from.SRC;
        packet.DST = from.DST;
        packet.TTL = from.TTL;
        packet.CTL = ctl;
        packet.SEQ = seq;
        return mNetwork.sendPacket(packet);
    }

    /** A network PDU addressed to us (or to a group) arrived, decrypted by the network layer. */
    private void onNetworkPacket(moblePacket packet) {
        byte[] pdu = packet.mContent;
        if (pdu == null || pdu.length < 1) return;
        // Unicast PDUs for another address are ignored; group and null destinations pass.
        if (packet.DST != null && mobleAddress.isUnicast(packet.DST.shortValue())
                && packet.DST.shortValue() != mAddress.mValue) return;
        if (packet.CTL != null && packet.CTL == 1) {
            onControl(packet, pdu);
            return;
        }
        byte[] upper;
        int seqAuth;
        // Bit 7 clear means unsegmented: the upper PDU follows the header byte and SeqAuth is the
        // packet's own SEQ.
        if ((pdu[0] & 0x80) == 0) {
            upper = Arrays.copyOfRange(pdu, 1, pdu.length);
            seqAuth = packet.SEQ;
        } else {
            // A segment needs its 4-byte header plus at least one byte.
            if (pdu.length < 5) return;
            int seqZero = ((pdu[1] & 0x7F) << 6) | ((pdu[2] & 0xFC) >> 2);
            int segO = ((pdu[2] & 0x03) << 3) | ((pdu[3] & 0xE0) >> 5);
            int segN = pdu[3] & 0x1F;
            // An offset past the last segment has no slot in the array and is dropped.
            if (segO > segN) return;
            // The 16-bit source sits above the 13-bit SeqZero, so messages from different sources
            // or with different SeqZero are collected apart.
            long id = ((long) (packet.SRC & 0xFFFF) << 16) | seqZero;
            byte[][] parts;
            synchronized (mSegments) {
                parts = mSegments.get(id);
                // A new message, or the same SeqZero with a different segment count, starts an
                // empty array and drops any earlier parts.
                if (parts == null || parts.length != segN + 1) {
                    parts = new byte[segN + 1][];
                    mSegments.put(id, parts);
                }
                parts[segO] = Arrays.copyOfRange(pdu, 4, pdu.length);
                // Returns while any slot is empty, so nothing is acknowledged or delivered before
                // the last segment; a duplicate segment just overwrites its slot.
                for (byte[] p : parts) if (p == null) return;
                mSegments.remove(id);
            }
            // The acknowledgment goes out before decryption, so a message whose MIC fails is still
            // acknowledged.
            sendAck(packet.SRC, seqZero, segN);
            int size = 0;
            for (byte[] p : parts) size += p.length;
            upper = new byte[size];
            size = 0;
            for (byte[] p : parts) {
                System.arraycopy(p, 0, upper, size, p.length);
                size += p.length;
            }
            // the SEQ of the first segment ends with SeqZero
            seqAuth = (packet.SEQ & ~0x1FFF) | seqZero;
            // Example: a last-segment SEQ of 0x4001 and SeqZero 0x1FFF give 0x5FFF, which is above
            // SEQ, so 0x2000 is taken off to give 0x3FFF.
            if (seqAuth > packet.SEQ) seqAuth -= 0x2000;
        }
        boolean appKey = (pdu[0] & 0x40) != 0;
        byte[] key;
        if (appKey) {
            // Application-key PDUs whose AID differs from ours are dropped without trying to
            // decrypt.
            if ((pdu[0] & 0x3F) != mAID) return;
            key = mAppKey;
        } else {
            key = mDeviceKeys.get(mobleAddress.deviceAddress(packet.SRC));
            if (key == null) return;
        }
        byte[] nonce = nonce(appKey ? 0x01 : 0x02, 0, seqAuth, packet.SRC, packet.DST, mNetwork.getIVIndex());
        // ccm returns null on a MIC mismatch, and the message is then dropped silently.
        byte[] access = ccm(key, nonce, upper, getMicSize(0), false);
        // Read once into a local so that a concurrent stop cannot clear it between the check and
        // the call.
        callback client = mClient;
        if (access == null || client == null) return;
        packet.mContent = access;
        // The incoming packet object is reused for delivery, with its content replaced by the
        // plaintext.
        packet.mKeyType = appKey ? 1 : 0;
        client.newPacket(packet);
    }

    private void onControl(moblePacket packet, byte[] pdu) {
        // Bit 7 of the first byte is masked off before the opcodes are compared.
        int opcode = pdu[0] & 0x7F;
        mobleAddress src = mobleAddress.deviceAddress(packet.SRC);
        PingPongProcedureCallback pingPong = mPingPong;
        if (opcode == CONTROL_PING && pdu.length >= 2) {
            if (pingPong != null) pingPong.onPing(pdu[1], src);
            // The pong carries our mSEQ0 byte and its difference from the ping's byte, wrapping in
            // 8 bits.
            sendControl(packet.SRC, CONTROL_PONG, new byte[]{(byte) mNetwork.mSEQ0, (byte) (mNetwork.mSEQ0 - pdu[1])});
        } else if (opcode == CONTROL_PONG && pdu.length >= 3) {
            if (pingPong != null) pingPong.onPong(pdu[1], pdu[2], src);
        }
    }

    private void sendAck(int dst, int seqZero, int segN) {
        // One bit per segment starting at bit 0: segN 1 gives 0b11, and segN 31 sets all 32 bits
        // through the long shift.
        int blockAck = (int) ((1L << (segN + 1)) - 1);
        // The first two bytes hold SeqZero laid out as in the segment header with the top bit 0,
        // followed by the block ack, big-endian.
        sendControl(dst, CONTROL_SEGMENT_ACK, new byte[]{(byte) (seqZero >> 6), (byte) (seqZero << 2),
                (byte) (blockAck >> 24), (byte) (blockAck >> 16), (byte) (blockAck >> 8), (byte) blockAck});
    }

    /** Application (type 1) or device (type 2) nonce; the network layer uses type 0. */
    static byte[] nonce(int type, int second, int seq, int src, int dst, int ivIndex) {
        // 13 bytes: type, second byte, 24-bit SEQ, 16-bit SRC, 16-bit DST and 32-bit IV index,
        // each big-endian.
        return new byte[]{(byte) type, (byte) second, (byte) (seq >> 16), (byte) (seq >> 8), (byte) seq,
                (byte) (src >> 8), (byte) src, (byte) (dst >> 8), (byte) dst,
                (byte) (ivIndex >> 24), (byte) (ivIndex >> 16), (byte) (ivIndex >> 8), (byte) ivIndex};
    }

    /** 6-bit AID of an application key (k4). */
    static int k4(byte[] appKey) {
        // T is AES-CMAC of the key under S1 of the label; the AID is the low 6 bits of the last
        // byte of AES-CMAC keyed with T over the label and 0x01.
        byte[] t = AES_CMAC.generate(S1.generate("smk4".getBytes()), appKey);
        return AES_CMAC.generate(t, new byte[]{'i', 'd', '6', 0x01})[15] & 0x3F;
    }

    /**
     * AES-CCM with a 13-byte nonce and no additional data: encrypt appends the MIC, decrypt
     * checks it and returns null when it does not match.
     */
    static byte[] ccm(byte[] key, byte[] nonce, byte[] data, int micSize, boolean encrypt) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // When decrypting, the last micSize bytes are the MIC; data shorter than the MIC gives
            // null.
            int len = encrypt ? data.length : data.length - micSize;
            if (len < 0) return null;
            byte[] out = new byte[encrypt ? len + micSize : len];
            byte[] plain = encrypt ? data : out;
            byte[] ctr = new byte[16];
            // Counter block: flag 0x01, the nonce, then a 16-bit counter; payload blocks use
            // counters from 1, so a 20-byte payload uses 1 and 2.
            ctr[0] = 0x01;
            System.arraycopy(nonce, 0, ctr, 1, 13);
            for (int i = 0; i < len; i += 16) {
                int block = i / 16 + 1;
                ctr[14] = (byte) (block >> 8);
                ctr[15] = (byte) block;
                byte[] s = aes.doFinal(ctr);
                for (int j = 0; j < 16 && i + j < len; j++) out[i + j] = (byte) (data[i + j] ^ s[j]);
            }
            byte[] x = new byte[16];
            // B0 flags hold the MIC length code in bits 3 to 5 and 0x01 for a 2-byte length field,
            // so a 4-byte MIC gives 0x09; bytes 14 and 15 hold the payload length.
            x[0] = (byte) ((((micSize - 2) / 2) << 3) | 0x01);
            System.arraycopy(nonce, 0, x, 1, 13);
            x[14] = (byte) (len >> 8);
            x[15] = (byte) len;
            x = aes.doFinal(x);
            // CBC-MAC over the plaintext; bytes past the end of a short last block are XORed with
            // nothing, which is zero padding. When decrypting, plain is out, already filled by the
            // loop above.
            for (int i = 0; i < len; i += 16) {
                for (int j = 0; j < 16 && i + j < len; j++) x[j] ^= plain[i + j];
                x = aes.doFinal(x);
            }
            ctr[14] = 0;
            ctr[15] = 0;
            // Counter 0 gives the block that masks the MIC.
            byte[] s0 = aes.doFinal(ctr);
            byte[] mic = new byte[micSize];
            for (int j = 0; j < micSize; j++) mic[j] = (byte) (x[j] ^ s0[j]);
            if (encrypt) {
                System.arraycopy(mic, 0, out, len, micSize);
                return out;
            }
            return Arrays.equals(mic, Arrays.copyOfRange(data, len, data.length)) ? out : null;
        } catch (GeneralSecurityException e) {
            // Any JCA failure, such as a key of the wrong length, surfaces as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
