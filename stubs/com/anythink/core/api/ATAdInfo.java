/* Stand-in for the ad SDK (an ad service that no registry here serves): no network, runs on the caller's thread. */
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final Map<String, Object> localExtra;
    private final double ecpm;

    ATAdInfo(String placementId, Map<String, Object> localExtra, double ecpm) {
        this.placementId = placementId;
        this.localExtra = localExtra;
        this.ecpm = ecpm;
    }

    public String getNetworkName() {
        return "StandInNetwork";
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", network=" + getNetworkName() + ", ecpm=" + ecpm + ", localExtra=" + localExtra + "}";
    }
}
