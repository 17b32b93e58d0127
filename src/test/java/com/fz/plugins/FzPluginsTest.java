package com.fz.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.webkit.JsPromptResult;

import com.anythink.core.api.ATAdUnit;
import com.supergunner.powerassault.game.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.engine.SystemWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the plug-in through Cordova's JS bridge, as the game's page does. */
@RunWith(RobolectricTestRunner.class)
public class FzPluginsTest {
    /**
     * Set by start; exec and events fail on a null webView if start has not run.
     */
    private SystemWebView webView;
    /**
     * The secret Cordova's bridge gives back on the gap_init prompt; exec passes it with each
     * call.
     */
    private int bridgeSecret;
    /**
     * Each test gets a new instance, so the first exec in a test uses callback id FzPlugins1.
     */
    private int callbackId;

    @Before
    public void setUp() {
        // The fill flag and eCPM are static in the stub, so a value set by an earlier test would
        // carry over without this reset.
        ATAdUnit.setFill(true, 0);
    }

    private void start() {
        // setup() runs create, start and resume, so onCreate has loaded the launch URL by the next
        // line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(100);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Robolectric's WebView loads nothing itself, so the page-load callbacks a real page would
        // trigger are fired by hand.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        JsPromptResult result = new JsPromptResult(r -> { });
        // Cordova's prompt bridge answers gap_init with the bridge secret as text.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, url, "", "gap_init:0", result);
        bridgeSecret = Integer.parseInt(result.getStringResult());
    }

    /** Runs the action on a thread of its own, as the WebView's bridge thread does; answers the callback's result. */
    private String exec(String action) throws Exception {
        // _cordovaNative is the name under which Cordova's SystemWebView engine registers its
        // ExposedJsApi.
        ExposedJsApi bridge = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        String callback = "FzPlugins" + ++callbackId;
        FutureTask<String> call = new FutureTask<>(() -> bridge.exec(bridgeSecret, "FzPlugins", action, callback, "[]"));
        new Thread(call).start();
        // Blocks until exec returns; the answer is the bridge's pending message text, which holds
        // any callback result.
        return call.get();
    }

    /** Runs what the action posted to the UI thread, and gives each URL that was loaded into the WebView. */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks the plug-in posts to the main looper wait until drained here. One URL is added per
        // task run, so the expected lists also count the tasks posted.
        while (!looper.isIdle()) {
            looper.runOneTask();
            events.add(shadowOf(webView).getLastLoadedUrl());
        }
        return events;
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        // Each message is followed by a newline, which is why the exact-match checks end in \n.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    private static String event(String type, String detail) {
        // For example, event("X", "{}") gives javascript:cordova.fireWindowEvent('X', {});.
        return "javascript:cordova.fireWindowEvent('" + type + "', " + detail + ");";
    }

    @Test
    public void startLoadsPluginAndSetsUpAdsInMainProcess() {
        start();
        String log = log("FzPlugins");
        assertTrue(log, log.contains("ATSDK init onSuccess"));
        assertTrue(log, log.contains("initRewardVideoAd") && log.contains("initInterstitialAd"));
    }

    @Test
    public void otherProcessSetsUpNoAds() throws Exception {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        // The ':remote' suffix puts this process outside the app's main process, so the plug-in
        // skips the SDK setup.
        info.processName = "com.supergunner.powerassault.game:remote";
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(info));
        start();
        assertFalse(log("FzPlugins").contains("ATSDK init"));
        exec("rewardAdShow");
        // Even with no SDK set up, a rewarded show still reports a display failure, while the
        // interstitial actions post nothing.
        assertEquals(List.of(event("OnRewardedAdFailedToDisplayEvent", "{}")), events());
        exec("loadInterAd");
        exec("insertAdShow");
        assertEquals(List.of(), events());
    }

    @Test
    public void getLocalDataAnswersDefaultLocale() throws Exception {
        Locale saved = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally.
        Locale.setDefault(new Locale("fr", "CA"));
        try {
            start();
            String answer = exec("getLocalData");
            // The answer carries the first callback id and the default locale's language and
            // country as JSON.
            assertTrue(answer, answer.contains("S01 FzPlugins1 {\"language\":\"fr\",\"country\":\"CA\"}"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void rewardedAdShowsOnlyWhenLoadedAndRewards() throws Exception {
        // eCPM 2.5 yields revenue 0.0025 in the Singular log, as 2.5 / 1000; the interstitial
        // test's 1.5 gives 0.0015 the same way.
        ATAdUnit.setFill(true, 2.5);
        start();
        String failed = event("OnRewardedAdFailedToDisplayEvent", "{}");
        exec("rewardAdShow");
        assertEquals(List.of(failed), events());
        exec("loadRewardAd");
        assertEquals(List.of(), events());
        // The user id reaches this log through the unit's localExtra map, which ATAdInfo.toString
        // prints.
        assertTrue(log("ATAdSourceStatusListenerImpl").contains("user_id=test_userid_001"));
        exec("rewardAdShow");
        // Of the stub's play start, play end, reward and close callbacks, only reward and close
        // post events.
        assertEquals(List.of(event("OnRewardedAdReceivedRewardEvent", "{\"rewardLabel\":\"\",\"rewardAmount\":0}"),
                event("OnRewardedAdHiddenEvent", "{}")), events());
        assertEquals("adRevenue platform=StandInNetwork currency=USD revenue=0.0025\n", log("Singular"));
        // show clears the filled ad, so a second show without a reload fails again.
        exec("rewardAdShow");
        assertEquals(List.of(failed), events());
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndReportsRevenue() throws Exception {
        ATAdUnit.setFill(true, 1.5);
        start();
        exec("insertAdShow");
        // Unlike the rewarded unit, an unloaded interstitial posts no event on show.
        assertEquals(List.of(), events());
        exec("loadInterAd");
        exec("insertAdShow");
        assertEquals(List.of(event("OnInterstitialHiddenEvent", "{}")), events());
        assertEquals("adRevenue platform=StandInNetwork currency=USD revenue=0.0015\n", log("Singular"));
    }

    @Test
    public void loadsWithNoFillFireLoadFailedEvents() throws Exception {
        ATAdUnit.setFill(false, 0);
        start();
        exec("loadRewardAd");
        assertEquals(List.of(event("OnRewardedAdLoadFailedEvent", "{}")), events());
        exec("loadInterAd");
        assertEquals(List.of(event("OnInterstitialLoadFailedEvent", "{}")), events());
        // The stub's no-fill message names the placement, and the source-status listener logs it.
        assertTrue(log("ATAdSourceStatusListenerImpl").contains("onAdSourceLoadFail error: no fill for placement 'b_placeholder_interstitial'"));
    }

    @Test
    public void bothUnitsLogAdSourceStatus() throws Exception {
        start();
        exec("loadRewardAd");
        exec("loadInterAd");
        String log = log("ATAdSourceStatusListenerImpl");
        // Both placements must log attempt and filled lines, so both units need the status
        // listener set.
        for (String placement : new String[] {"b_placeholder_reward", "b_placeholder_interstitial"}) {
            assertTrue(log, log.contains("onAdSourceAttempt: ATAdInfo{placementId=" + placement));
            assertTrue(log, log.contains("onAdSourceLoadFilled: ATAdInfo{placementId=" + placement));
        }
    }

    @Test
    public void reportAdRevenueSendsOnlyPositiveValues() {
        start();
        // Takes the plug-in instance Cordova created, to call reportAdRevenue directly rather than
        // over the bridge.
        FzPlugins plugins = (FzPlugins) webView.getCordovaWebView().getPluginManager().getPlugin("FzPlugins");
        plugins.reportAdRevenue("net", "USD", 0);
        assertEquals("", log("Singular"));
        // Zero is turned away: nothing reaches Singular and the value is logged under AdRevenue.
        assertEquals("Invalid revenue value: 0.0\n", log("AdRevenue"));
        plugins.reportAdRevenue("net", "EUR", 0.01);
        assertEquals("adRevenue platform=net currency=EUR revenue=0.01\n", log("Singular"));
    }
}
