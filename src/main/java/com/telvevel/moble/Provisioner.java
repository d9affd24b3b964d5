/*
 * Runs the provisioner side of a mesh provisioning exchange as a fixed list of steps, each a PDU
 * either to write or to read. getNextOperation and completeOperation walk mStep through STEPS and
 * mirror it in the static mState and mSubState. getOutputMessage builds the PDU of a write step,
 * and setInputMessage checks the PDU of a read step. On the way, the invite, capabilities, start
 * and both public keys are collected for the confirmation, and the device's public key yields the
 * ECDH secret from which the later keys are derived.
 */
package com.telvevel.moble;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyAgreement;

/**
 * Provisioner side of the provisioning protocol (FIPS P-256 ECDH, no OOB authentication): invite,
 * capabilities, start, public keys, confirmations, randoms, then the encrypted provisioning data
 * and the device's complete. The bearer asks getNextOperation() what to do (2 write the output
 * message, 1 wait for the input message) and calls completeOperation() when that is done.
 */
class Provisioner {

    /**
     * Readable names for the state and sub-state codes; getProvisonerState looks up mStates.
     */
    static final Map<Integer, String> mStates = new HashMap<>();
    static final Map<Integer, String> mSubtates = new HashMap<>();
    /**
     * These are static, so every instance shares them, and each constructor resets them.
     */
    static int mState;
    static int mSubState;
    /** Set when the provisioner's confirmation went out, until the bearer takes its ACK. */
    static boolean pdu_provision_confirmation_sent = false;

    private static final int STATE_INVITE = 0, STATE_PUBLIC_KEY_EXCHANGE = 1, STATE_AUTHENTICATION = 2,
            STATE_DATA = 3, STATE_COMPLETE = 4;
    /**
     * These sub-state codes differ from the numbers getNextOperation returns.
     */
    private static final int OPERATION_NONE = 0, OPERATION_WRITE = 1, OPERATION_READ = 2;

    static {
        mStates.put(STATE_INVITE, "STATE_INVITE");
        mStates.put(STATE_PUBLIC_KEY_EXCHANGE, "STATE_PUBLIC_KEY_EXCHANGE");
        mStates.put(STATE_AUTHENTICATION, "STATE_AUTHENTICATION_0");
        mStates.put(STATE_DATA, "STATE_DATA");
        mStates.put(STATE_COMPLETE, "STATE_COMPLETE");
        mSubtates.put(OPERATION_NONE, "OPERATION_NONE");
        mSubtates.put(OPERATION_WRITE, "OPERATION_WRITE");
        mSubtates.put(OPERATION_READ, "OPERATION_READ");
    }

    /**
     * The steps in order: PDU type, whether the provisioner writes it, and its state. The device
     * answers no start and no public key of ours: the bearer takes those as done once written in
     * the public key exchange.
     */
    private static final byte[][] STEPS = {
            {ProvisioningProtocol.PDU_PROVISION_INVITE, 1, STATE_INVITE},
            {ProvisioningProtocol.PDU_PROVISION_CAPABILITIES, 0, STATE_INVITE},
            {ProvisioningProtocol.PDU_PROVISION_START, 1, STATE_PUBLIC_KEY_EXCHANGE},
            {ProvisioningProtocol.PDU_PROVISION_PUBLIC_KEY, 1, STATE_PUBLIC_KEY_EXCHANGE},
            {ProvisioningProtocol.PDU_PROVISION_PUBLIC_KEY, 0, STATE_PUBLIC_KEY_EXCHANGE},
            {ProvisioningProtocol.PDU_PROVISION_CONFIRMATION, 1, STATE_AUTHENTICATION},
            {ProvisioningProtocol.PDU_PROVISION_CONFIRMATION, 0, STATE_AUTHENTICATION},
            {ProvisioningProtocol.PDU_PROVISION_RANDOM, 1, STATE_AUTHENTICATION},
            {ProvisioningProtocol.PDU_PROVISION_RANDOM, 0, STATE_AUTHENTICATION},
            {ProvisioningProtocol.PDU_PROVISION_DATA_IN, 1, STATE_DATA},
            {ProvisioningProtocol.PDU_PROVISION_COMPLETE, 0, STATE_DATA},
    };

    private final byte[] mNetKey;
    private final int mIvIndex;
    private final byte mFlags;
    private final mobleAddress mAddress;
    private final byte mAttention;
    private final SecureRandom mRandom = new SecureRandom();
    /**
     * Index into STEPS; reaching STEPS.length, which is 11, means provisioning is complete.
     */
    private int mStep;
    /** Invite, capabilities, start, provisioner key, device key: the confirmation inputs. */
    private final byte[] mInputs = new byte[1 + 11 + 5 + 64 + 64];
    /**
     * Created on the first public key output and reused afterwards, so asking for that message
     * again gives the same key.
     */
    private KeyPair mKeyPair;
    /**
     * ECDH secret, set when the device's public key is accepted; every later key derivation uses
     * it.
     */
    private byte[] mSecret;
    private final byte[] mRandomProvisioner = new byte[16];
    private byte[] mRandomDevice;
    private byte[] mConfirmationDevice;
    /**
     * Derived once, on the first confirmation, so mInputs must be complete by then.
     */
    private byte[] mConfirmationKey;
    private byte[] mConfirmationSalt;
    private byte[] mDeviceKey;
    private int mElements;

    Provisioner(byte[] netKey, int ivIndex, boolean ivUpdate, mobleAddress address, byte attention) {
        mNetKey = netKey.clone();
        mIvIndex = ivIndex;
        // In the flags byte of the provisioning data, only the IV update bit is ever set.
        mFlags = (byte) (ivUpdate ? 0x02 : 0x00);
        mAddress = address;
        mAttention = attention;
        mState = STATE_INVITE;
        mSubState = OPERATION_NONE;
        pdu_provision_confirmation_sent = false;
    }

    boolean isCompleted() {
        return mStep >= STEPS.length;
    }

    /** Key of the provisioned device, once completed. */
    byte[] getDeviceKey() {
        return isCompleted() ? mDeviceKey : null;
    }

    int getElementCount() {
        return mElements;
    }

    String getProvisonerState() {
        return mStates.get(mState);
    }

    /** 0: nothing to do, 1: wait for the device's PDU, 2: write getOutputMessage(). */
    int getNextOperation() {
        if (isCompleted()) return 0;
        // Sets the state of the current step; write steps return 2 and read steps return 1, while
        // mSubState keeps its own codes.
        mState = STEPS[mStep][2];
        mSubState = STEPS[mStep][1] == 1 ? OPERATION_WRITE : OPERATION_READ;
        return mSubState == OPERATION_WRITE ? 2 : 1;
    }

    void completeOperation() {
        if (isCompleted()) return;
        // After the device's complete, mStep reaches 11, isCompleted turns true and the state
        // becomes STATE_COMPLETE.
        mStep++;
        mSubState = OPERATION_NONE;
        mState = isCompleted() ? STATE_COMPLETE : STEPS[mStep][2];
    }

    ProvisionMessage getOutputMessage() {
        // Returns null on a read step, after the last step, or when key generation fails.
        if (isCompleted() || STEPS[mStep][1] != 1) return null;
        byte type = STEPS[mStep][0];
        try {
            switch (type) {
                case ProvisioningProtocol.PDU_PROVISION_INVITE:
                    // mInputs holds 145 bytes: the invite at 0, the capabilities at 1 to 11, the
                    // start at 12 to 16, our key at 17 to 80 and the device's key at 81 to 144.
                    // Each PDU is copied into its slot as it passes.
                    mInputs[0] = mAttention;
                    return new ProvisionMessage(type, new byte[]{mAttention});
                case ProvisioningProtocol.PDU_PROVISION_START: {
                    // FIPS P-256, no OOB public key, no OOB authentication
                    byte[] start = new byte[5];
                    System.arraycopy(start, 0, mInputs, 12, 5);
                    return new ProvisionMessage(type, start);
                }
                case ProvisioningProtocol.PDU_PROVISION_PUBLIC_KEY: {
                    if (mKeyPair == null) {
                        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
                        g.initialize(new ECGenParameterSpec("secp256r1"), mRandom);
                        mKeyPair = g.generateKeyPair();
                    }
                    // The point is sent as X and then Y, each 32 bytes, unsigned, most significant
                    // byte first.
                    ECPoint w = ((ECPublicKey) mKeyPair.getPublic()).getW();
                    byte[] key = new byte[64];
                    put32(key, 0, w.getAffineX());
                    put32(key, 32, w.getAffineY());
                    System.arraycopy(key, 0, mInputs, 17, 64);
                    return new ProvisionMessage(type, key);
                }
                case ProvisioningProtocol.PDU_PROVISION_CONFIRMATION: {
                    // Each call draws a new random, so the confirmation actually written must be
                    // the last one built, because the random step sends mRandomProvisioner as it
                    // stands then.
                    mRandom.nextBytes(mRandomProvisioner);
                    pdu_provision_confirmation_sent = true;
                    return new ProvisionMessage(type, confirmation(mRandomProvisioner));
                }
                case ProvisioningProtocol.PDU_PROVISION_RANDOM:
                    return new ProvisionMessage(type, mRandomProvisioner.clone());
                case ProvisioningProtocol.PDU_PROVISION_DATA_IN:
                    return new ProvisionMessage(type, provisioningData());
                default:
                    return null;
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** mobleProvisioningStatus.SUCCESS when the device's PDU is the one expected and correct. */
    byte setInputMessage(ProvisionMessage message) {
        // A read step also accepts a failed PDU: its first byte becomes the returned status, or
        // UNEXPECTED_ERROR if the PDU is empty.
        if (isCompleted() || STEPS[mStep][1] != 0) return mobleProvisioningStatus.UNEXPECTED_PDU;
        byte type = message.getType();
        byte[] content = message.getContent();
        if (type == ProvisioningProtocol.PDU_PROVISION_FAILED)
            return content.length > 0 ? content[0] : mobleProvisioningStatus.UNEXPECTED_ERROR;
        if (type != STEPS[mStep][0]) return mobleProvisioningStatus.UNEXPECTED_PDU;
        switch (type) {
            case ProvisioningProtocol.PDU_PROVISION_CAPABILITIES:
                if (content.length != 11) return mobleProvisioningStatus.INVALID_FORMAT;
                // algorithms must offer FIPS P-256
                if ((content[2] & 0x01) == 0) return mobleProvisioningStatus.UNSUPPORTED_FEATURE;
                // Byte 0 of the capabilities is the device's element count.
                mElements = content[0] & 0xFF;
                System.arraycopy(content, 0, mInputs, 1, 11);
                return mobleProvisioningStatus.SUCCESS;
            case ProvisioningProtocol.PDU_PROVISION_PUBLIC_KEY:
                if (content.length < 64) return mobleProvisioningStatus.INVALID_FORMAT;
                // Only the last 64 bytes are used when the content is longer. If the key factory
                // or the key agreement rejects the key, INVALID_FORMAT is returned.
                byte[] key = Arrays.copyOfRange(content, content.length - 64, content.length);
                try {
                    mSecret = ecdh(key);
                } catch (GeneralSecurityException e) {
                    return mobleProvisioningStatus.INVALID_FORMAT;
                }
                System.arraycopy(key, 0, mInputs, 81, 64);
                return mobleProvisioningStatus.SUCCESS;
            case ProvisioningProtocol.PDU_PROVISION_CONFIRMATION:
                if (content.length != 16) return mobleProvisioningStatus.INVALID_FORMAT;
                // Kept so it can be checked once the device's random arrives.
                mConfirmationDevice = content;
                return mobleProvisioningStatus.SUCCESS;
            case ProvisioningProtocol.PDU_PROVISION_RANDOM:
                if (content.length != 16) return mobleProvisioningStatus.INVALID_FORMAT;
                mRandomDevice = content;
                // The confirmation is recomputed from the device's random and must match the one
                // it sent, byte for byte.
                return Arrays.equals(confirmation(mRandomDevice), mConfirmationDevice)
                        ? mobleProvisioningStatus.SUCCESS : mobleProvisioningStatus.CONFIRMATION_FAILED;
            case ProvisioningProtocol.PDU_PROVISION_COMPLETE:
                return mobleProvisioningStatus.SUCCESS;
            default:
                return mobleProvisioningStatus.UNEXPECTED_PDU;
        }
    }

    /** Confirmation of a random with the all-zero AuthValue (no OOB). */
    private byte[] confirmation(byte[] random) {
        if (mConfirmationKey == null) {
            // The salt is S1 over all 145 input bytes, and the key is k1 of the ECDH secret with
            // that salt and "prck".
            mConfirmationSalt = S1.generate(mInputs);
            mConfirmationKey = K1.generate(mSecret, mConfirmationSalt, "prck".getBytes());
        }
        // The random followed by 16 zero bytes forms the 32-byte message.
        byte[] m = Arrays.copyOf(random, 32);
        return AES_CMAC.generate(mConfirmationKey, m);
    }

    private byte[] provisioningData() {
        // The salt input is the confirmation salt, the provisioner random and the device random,
        // 16 bytes each, 48 in all.
        byte[] saltIn = new byte[48];
        System.arraycopy(mConfirmationSalt, 0, saltIn, 0, 16);
        System.arraycopy(mRandomProvisioner, 0, saltIn, 16, 16);
        System.arraycopy(mRandomDevice, 0, saltIn, 32, 16);
        byte[] salt = S1.generate(saltIn);
        byte[] sessionKey = K1.generate(mSecret, salt, "prsk".getBytes());
        // The nonce is the last 13 bytes of this k1 result.
        byte[] nonce = Arrays.copyOfRange(K1.generate(mSecret, salt, "prsn".getBytes()), 3, 16);
        // Kept here, but getDeviceKey hands it out only once every step is done.
        mDeviceKey = K1.generate(mSecret, salt, "prdk".getBytes());
        // Plaintext layout: network key at 0 to 15, flags at 18, IV index at 19 to 22 and address
        // at 23 to 24, the last two most significant byte first.
        byte[] data = new byte[25];
        System.arraycopy(mNetKey, 0, data, 0, 16);
        // key index 0 at 16..17
        data[18] = mFlags;
        data[19] = (byte) (mIvIndex >> 24);
        data[20] = (byte) (mIvIndex >> 16);
        data[21] = (byte) (mIvIndex >> 8);
        data[22] = (byte) mIvIndex;
        data[23] = (byte) (mAddress.mValue >> 8);
        data[24] = (byte) mAddress.mValue;
        return mobleLayerTransport.ccm(sessionKey, nonce, data, 8, true);
    }

    private byte[] ecdh(byte[] deviceKey) throws GeneralSecurityException {
        ECPublicKey own = (ECPublicKey) mKeyPair.getPublic();
        // X and Y are read as unsigned numbers, and the point takes the curve parameters of our
        // own key.
        ECPoint point = new ECPoint(new BigInteger(1, Arrays.copyOf(deviceKey, 32)),
                new BigInteger(1, Arrays.copyOfRange(deviceKey, 32, 64)));
        PublicKey device = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, own.getParams()));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(mKeyPair.getPrivate());
        agreement.doPhase(device, true);
        return agreement.generateSecret();
    }

    private static void put32(byte[] dst, int offset, BigInteger value) {
        byte[] b = value.toByteArray();
        int n = Math.min(b.length, 32);
        // toByteArray may add a leading sign byte or return fewer than 32 bytes. A 33-byte result
        // loses its first byte, and a 31-byte one is right-aligned after a zero byte already
        // present in dst.
        System.arraycopy(b, b.length - n, dst, offset + 32 - n, n);
    }
}
