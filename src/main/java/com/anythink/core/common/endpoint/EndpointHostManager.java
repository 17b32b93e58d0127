package com.anythink.core.common.endpoint;

/**
 * Holds the region host that ApiEndpoints builds its region URLs from. The one manager takes the
 * API host as its region host.
 */
public final class EndpointHostManager {

    private static EndpointHostManager instance;

    private final String regionHost;

    private EndpointHostManager(String regionHost) {
        this.regionHost = regionHost;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized EndpointHostManager getInstance() {
        if (instance == null) {
            // apiHost is read only once, here, so the region host keeps the value apiHost had at
            // the first call.
            instance = new EndpointHostManager(ApiEndpoints.apiHost);
        }
        return instance;
    }

    public static String getRegionHost() {
        return getInstance().regionHost;
    }
}
