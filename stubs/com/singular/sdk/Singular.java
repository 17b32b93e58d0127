/* Small working replacement for the Singular SDK, whose maker serves it only from its own Maven server: it hands each event on to the log under the tag "Singular". */
package com.singular.sdk;

import android.util.Log;

public class Singular {
    public static void adRevenue(SingularAdData data) {
        Log.i("Singular", "adRevenue platform=" + data.adPlatform + " currency=" + data.currency + " revenue=" + data.revenue);
    }
}
