/*
 * Builds the SDK's fixed HTTPS endpoint URLs once, when the class initializes, by joining
 * per-service hosts with paths. The host fields are compile-time constants, so the getters can
 * read them no matter where the URL fields are declared. The region URL is the only one whose host
 * depends on runtime state: CN builds reuse the API host, and other builds ask the endpoint host
 * manager.
 */
package com.anythink.core.common.endpoint;

import com.anythink.core.api.ATSDK;

public final class ApiEndpoints {

    public static final String empty = "";

    protected static final String apiHost = "api.adplatform.example";

    private static final String tkHost = "tk.adplatform.example";

    private static final String daHost = "da.adplatform.example";

    private static final String adxHost = "adx.adplatform.example";

    private static final String adxTkHost = "adxtk.adplatform.example";

    public static final String appUrl = "https://" + getApiHost() + "/v2/open/app";

    public static final String placementUrl = "https://" + getApiHost() + "/v2/open/placement";

    public static final String realtimeWaterfallUrl = "https://" + getSsApiHost() + "/sdk/realtime_waterfall";

    public static final String plWaterfallUrl = "https://" + getApiHost() + "/v2/open/pl_wf";

    public static final String daUrl = "https://" + getDaHost() + "/v1/open/da";

    public static final String tkUrl = "https://" + getTkHost() + "/v1/open/tk";

    /**
     * The region host is resolved only once, during class initialization, so a host the manager
     * reports later never changes this URL.
     */
    public static final String euUrl = "https://" + getRegionHost() + "/v2/open/eu";

    public static final String bidUrl = "https://" + getAdxHost() + "/bid";

    public static final String requestUrl = "https://" + getAdxHost() + "/request";

    /**
     * Reads the host field directly instead of through a getter, which gives the same value.
     */
    public static final String adxTkUrl = "https://" + adxTkHost + "/v1";

    public static final String openApiReqUrl = "https://" + getAdxHost() + "/openapi/req";

    public static final String rrdUrl = "https://" + getTkHost() +"/ss/rrd";

    public static final String areaUrl = "https://" + getApiHost() +"/v2/open/area";

    public static final String privacyPolicyUrl = "https://img.adnetwork.example/gdpr/PrivacyPolicySetting.html";

    public static final String tpnIndexUrl = "https://cdn.adplatform.example/hostsetting/tpn/index.html";

    public static final String mAdapterUrl = "https://" + getApiHost() +"/v2/open/m_adapter";


    public static String getApiHost() {
        return apiHost;
    }

    private static String getTkHost() {
        return tkHost;
    }

    private static String getDaHost() {
        return daHost;
    }

    private static String getAdxHost() {
        return adxHost;
    }

    /**
     * Called only while the region URL field initializes; CN builds return before the host manager
     * is touched.
     */
    private static String getRegionHost() {
        if (ATSDK.isCnSDK()) {
            return apiHost;
        }
        // make sure the host manager is set up before its host is read
        EndpointHostManager.getInstance();
        return EndpointHostManager.getRegionHost();
    }

    /**
     * Returns a literal instead of a named constant like the other hosts.
     */
    private static String getSsApiHost() {
        return "ssapi.adplatform.example";
    }


}
