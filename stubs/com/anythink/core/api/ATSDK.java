/* Stand-in for the ad SDK (an ad service that no registry here serves): no network, runs on the caller's thread. */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey, ATNetworkConfig config, ATSDKInitListener listener) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            listener.onFail("app id and app key must not be empty");
        } else {
            listener.onSuccess();
        }
    }

    public static boolean isCnSDK() {
        return false;
    }
}
