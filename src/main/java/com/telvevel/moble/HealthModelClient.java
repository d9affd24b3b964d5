package com.telvevel.moble;

/**
 * Health client model, one for the whole application; it sends with the device key.
 */
public final class HealthModelClient extends ModelClient {

    private static HealthModelClient mInstance;

    private HealthModelClient() {
        super(ApplicationParameters.ModelID.HEALTH_MODEL_CLIENT, 0);
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    static synchronized HealthModelClient getInstance() {
        if (mInstance == null) mInstance = new HealthModelClient();
        return mInstance;
    }
}
