package com.telvevel.moble;

/**
 * Light lightness client model (application key).
 */
public final class LightLightnessModelClient extends ModelClient {

    LightLightnessModelClient() {
        // Key type 1, as for the other light clients.
        super(ApplicationParameters.ModelID.LIGHT_LIGHTNESS_CLIENT, 1);
    }
}
