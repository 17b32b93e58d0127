/*
 * Checks the endpoint URLs in ApiEndpoints against fixed strings. Each general URL is https, a
 * service host and a path, and the EU URL is built on the region host that EndpointHostManager
 * holds.
 */
package com.anythink.core.common.endpoint;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiEndpointsTest {
    @Test
    public void urlsAreBuiltFromTheirHosts() {
        assertEquals("api.adplatform.example", ApiEndpoints.getApiHost());
        assertEquals("https://api.adplatform.example/v2/open/app", ApiEndpoints.appUrl);
        assertEquals("https://ssapi.adplatform.example/sdk/realtime_waterfall", ApiEndpoints.realtimeWaterfallUrl);
        assertEquals("https://da.adplatform.example/v1/open/da", ApiEndpoints.daUrl);
        assertEquals("https://tk.adplatform.example/ss/rrd", ApiEndpoints.rrdUrl);
        assertEquals("https://adx.adplatform.example/bid", ApiEndpoints.bidUrl);
        assertEquals("https://adxtk.adplatform.example/v1", ApiEndpoints.adxTkUrl);
    }

    @Test
    public void euUrlTakesTheRegionHost() {
        // EndpointHostManager takes ApiEndpoints.apiHost as its region host, so both checks expect
        // the same URL on the api host.
        assertEquals("https://" + EndpointHostManager.getRegionHost() + "/v2/open/eu", ApiEndpoints.euUrl);
        assertEquals("https://api.adplatform.example/v2/open/eu", ApiEndpoints.euUrl);
    }
}
