/* Small working replacement for the Singular SDK, whose maker serves it only from its own Maven server: it hands each event on to the log under the tag "Singular". */
package com.singular.sdk;

public class SingularAdData {
    final String adPlatform;
    final String currency;
    final double revenue;

    public SingularAdData(String adPlatform, String currency, double revenue) {
        this.adPlatform = adPlatform;
        this.currency = currency;
        this.revenue = revenue;
    }
}
