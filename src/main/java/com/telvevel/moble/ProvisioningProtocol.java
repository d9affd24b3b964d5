/*
 * Fixed codes for the provisioning exchange: PDU type octets 0 to 9, and a message timeout of
 * 120000.
 */
package com.telvevel.moble;

/*******************************************************************************
 * Constants
 *     Constants used for the provisioning protocol with provisionee.
 */
class ProvisioningProtocol {
    // Provisioning PDU types
    static final byte   PDU_PROVISION_INVITE      = 0;
    /**
     * The type numbers follow the exchange order from invite to complete, with failure last at 9.
     */
    static final byte   PDU_PROVISION_CAPABILITIES= 1;
    static final byte   PDU_PROVISION_START       = 2;
    static final byte   PDU_PROVISION_PUBLIC_KEY  = 3;
    static final byte   PDU_PROVISION_INPUT_COMPLETE = 4;
    static final byte   PDU_PROVISION_CONFIRMATION= 5;
    static final byte   PDU_PROVISION_RANDOM      = 6;
    static final byte   PDU_PROVISION_DATA_IN     = 7;
    static final byte   PDU_PROVISION_COMPLETE    = 8;
    static final byte   PDU_PROVISION_FAILED      = 9;

    static final int   TIMEOUT_MESSAGE        = 120000;
}
