package com.telvevel.moble;

/**
 * Light LC (lightness control) client model (application key).
 */
public final class LightControlModeClient extends ModelClient {

    LightControlModeClient() {
        // Key type 1, as for the other light clients.
        super(ApplicationParameters.ModelID.LIGHT_LC_CLIENT, 1);
    }
}
