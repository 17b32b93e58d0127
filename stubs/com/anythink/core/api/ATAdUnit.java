/* Stand-in for the ad SDK (an ad service that no registry here serves): no network, runs on the caller's thread. */
package com.anythink.core.api;

import android.app.Activity;

import java.util.Map;

/** What the rewarded and the interstitial unit share: load, fill, ready until shown. */
public abstract class ATAdUnit {
    private static boolean fill = true;
    private static double ecpm;
    private final String placementId;
    private ATAdSourceStatusListener sourceStatusListener;
    private Map<String, Object> localExtra;
    private ATAdInfo filled;

    protected ATAdUnit(String placementId) {
        this.placementId = placementId;
    }

    /** For tests: whether loads fill, and the eCPM that the next fills carry. */
    public static void setFill(boolean fill, double ecpm) {
        ATAdUnit.fill = fill;
        ATAdUnit.ecpm = ecpm;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceStatusListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(filled != null);
    }

    public void load() {
        ATAdInfo info = new ATAdInfo(placementId, localExtra, ecpm);
        if (sourceStatusListener != null) sourceStatusListener.onAdSourceAttempt(info);
        if (fill && !placementId.isEmpty()) {
            filled = info;
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(info);
            onLoaded();
        } else {
            AdError error = new AdError("no fill for placement '" + placementId + "'");
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(info, error);
            onLoadFail(error);
        }
    }

    public void show(Activity activity, String scenario) {
        ATAdInfo info = filled;
        if (info == null) return;
        filled = null;
        onShow(info);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFail(AdError error);

    protected abstract void onShow(ATAdInfo info);
}
