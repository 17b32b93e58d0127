/* Stand-in for the ad SDK (an ad service that no registry here serves): no network, runs on the caller's thread. */
package com.anythink.core.api;

import java.util.List;

public class ATNetworkConfig {
    public static class Builder {
        public Builder withInitConfigList(List<ATInitConfig> initConfigList) {
            return this;
        }

        public ATNetworkConfig build() {
            return new ATNetworkConfig();
        }
    }
}
