package com.telvevel.moble;

public class mobleProvisioningStatus {

    /**
     * The provisioning operation has been successfully completed.
     */
    public static final byte SUCCESS = -16;

    /**
     * An invalid PDU was received.
     */
    static final byte INVALID_PDU = 0x01;

    /**
     * The provisioning data block was received with incorrect
     * length or when the link used for provisioning does not support
     * the use of the provisioning bearer.
     */
    static final byte INVALID_FORMAT = 0x02;

    /**
     * An unexpected provisioning PDU was received.
     */
    static final byte UNEXPECTED_PDU = 0x03;

    /**
     * The computed confirmation value was not successfully verified.
     */
    static final byte CONFIRMATION_FAILED = 0x04;

    /**
     * Insufficient resources on the device.
     */
    static final byte OUT_OF_RESOURCES = 0x05;

    /**
     * The Provisioning Data Block was not successfully decrypted.
     */
    static final byte DECRYPTION_FAILED = 0x06;

    /**
     * An unexpected error occurred which may require resetting
     * a device to restore to a safe state.
     */
    static final byte UNEXPECTED_ERROR = 0x07;

    /**
     * Provisioning failed due to an unsupported feature.
     */
    static final byte UNSUPPORTED_FEATURE = -0x11;

    /**
     * The provisioning operation was internal error.
     */
    static final byte INTERNAL_ERROR = -0x12;

    /**
     * The provisioning link was cancelled.
     */
    public static final byte CANCEL = -0x0F;

    /**
     * An error occurred in processing incoming or outgoing data.
     */
    static final byte BUFFER_EXCHANGING_ERROR = -0x02;

    /**
     * The operation was cancelled due to time-out.
     */
    static final byte OPERATION_TIMEOUT = -0x03;

    /**
     * The link was disconnected.
     */
    static final byte LINK_DISCONNECTED = -0x04;

    /**
     * A GATT failure occurred.
     */
    static final byte GATT_FAILURE = -0x05;

    /**
     * A message was not answered in time.
     */
    static final byte MESSAGE_TIMEOUT = -0x06;

    /**
     * An error occured in establishing the link with the remote device.
     */
    static final byte LINK_ESTABLISHMENT_ERROR = -0x01;
}
