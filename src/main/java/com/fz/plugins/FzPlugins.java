/*
 * Bridges a Cordova web page to an ad SDK for rewarded-video and interstitial ads and reports ad
 * revenue to Singular. On start-up in the main process, initialize starts the SDK, and its success
 * callback builds both ad objects. After that, page calls routed through execute load or show
 * those ads. SDK callbacks report back to the page as window events injected into the WebView. The
 * two ad fields stay null until SDK initialisation succeeds, and until then load and show calls do
 * nothing.
 */
package com.fz.plugins;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATInitConfig;
import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;
import com.supergunner.powerassault.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class FzPlugins extends CordovaPlugin {
    private final static String TAG = "FzPlugins";
    /**
     * Created in initRewardVideoAd after SDK init succeeds; null before that, which the load and
     * show paths check for.
     */
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Created in initInterstitialAd after SDK init succeeds; null until then, so loadInterAd and
     * isInsertReady check for null first.
     */
    private ATInterstitial mInterstitialAd;
    /**
     * getLocalData is matched by its own if, and the other actions by a separate else-if chain, so
     * at most one handler runs per call. Every action returns true, including unknown ones, and
     * only getLocalData answers through callbackContext; ad results reach the page only as window
     * events.
     */
    @Override
    public boolean execute(String action, String args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("getLocalData")) {
            getLocalData(args,callbackContext);
        }
        if (action.equals("loadRewardAd")) {
                loadRewardAd(args,callbackContext);
        }
        else if (action.equals("rewardAdShow")) {
            rewardAdShow(args,callbackContext);
        }else if (action.equals("loadInterAd")) {
            loadInterAd(args,callbackContext);
        }
        else if (action.equals("insertAdShow")) {
            insertAdShow(args,callbackContext);
        }
        Log.i(TAG, "  execute fz plugins  and action is"+action);
        return true;
    }
    /**
     * The WebView may only be touched on the UI thread, so the script is posted there. The type is
     * spliced between single quotes and detail is inlined as a JSON literal, so an empty object
     * yields cordova.fireWindowEvent('X', {}).
     */
    private void fireWindowEvent(String type, JSONObject detail) {
        getCurrentActivity().runOnUiThread(() -> this.webView.loadUrl("javascript:cordova.fireWindowEvent('"+type+"', "+detail.toString()+");"));

    }
    /**
     * Builds a network config whose init-config list is empty, so no per-network settings are
     * passed.
     */
    private ATNetworkConfig getAtNetworkConfig() {
        List<ATInitConfig> customConfigList = new ArrayList<>(); //Integrate the customNetworkConfig configuration information, or construct a ATInitConfig object
        ATNetworkConfig.Builder builder = new ATNetworkConfig.Builder();
        builder.withInitConfigList(customConfigList);
        return builder.build();
    }
    private Activity getCurrentActivity() {
        return this.cordova.getActivity();
    }
    /**
     * Answers from the JVM default locale, for example {"language":"en","country":"US"}; country
     * is empty when the locale has no region. args is ignored.
     */
    private void getLocalData(String args, CallbackContext callbackContext){
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language",language);
            jsonObject.put("country",country);
            callbackContext.success(jsonObject);
        } catch (JSONException e) {
            callbackContext.error("error");
        }


    }
    /**
     * Scans the running processes for the entry whose pid matches this process. Returns null if
     * the list is null or no entry matches.
     */
    public String getProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        if (processInfos == null) {

            return null;
        } else {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
            return null;
        }
    }
    /**
     * The ad unit ID comes from a string resource. Only close and load-failure reach the page as
     * events; a successful load is only logged, so readiness is checked again at show time through
     * isInsertReady.
     */
    private void initInterstitialAd(){
        mInterstitialAd = new ATInterstitial(this.cordova.getContext(), this.cordova.getContext().getString(R.string.InsId));
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm: adInfo=" + adInfo.toString());
            }


            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdClicked:\n" + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdClose:\n" + atAdInfo.toString());
                // Sent with an empty payload; the page gets no detail about which ad closed.
                fireWindowEvent("OnInterstitialHiddenEvent",new JSONObject());
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());
                // The SDK error is only logged, and the page receives an empty object.
                fireWindowEvent("OnInterstitialLoadFailedEvent",new JSONObject());
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.i(TAG, "onInterstitialAdLoaded");
            }

            // Revenue is reported when the ad is shown, using one impression's share of the eCPM
            // (eCPM / 1000) as the value, labelled USD. reportAdRevenue drops values of zero or below.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdShow:\n" + atAdInfo.toString());
                reportAdRevenue(atAdInfo.getNetworkName(),"USD",atAdInfo.getEcpm() / 1000);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoEnd:\n" + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoStart:\n" + atAdInfo.toString());
            }

        });
        // Attaches per-source logging for bidding and loading attempts on this ad unit.
        mInterstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());
    }
    /**
     * Mirrors initInterstitialAd for the rewarded unit, also identified by a string resource.
     * Reward, close and load-failure are forwarded to the page.
     */
    private void initRewardVideoAd() {
        mRewardVideoAd = new ATRewardVideoAd(this.cordova.getContext(), this.cordova.getContext().getString(R.string.rewardId)); // Ad Unit ID
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAgainReward:\n" + atAdInfo.toString());
            }

            @Override
            public void onAgainRewardFailed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }


            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm: " + adInfo.toString());
            }

            // The page is told of a reward with a blank label and amount 0 whatever the SDK
            // reports. Any reward values must therefore be decided on the page side.
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.e(TAG, "onReward:\n" + atAdInfo.toString());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("rewardLabel","");
                    jsonObject.put("rewardAmount",0);
                    fireWindowEvent("OnRewardedAdReceivedRewardEvent",jsonObject);
                } catch (JSONException e) {
                    // The checked JSONException is rethrown unchecked because the listener method
                    // cannot declare it.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onRewardFailed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayClicked: " + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayEnd:\n" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayStart:\n" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdClosed:\n" + atAdInfo.toString());
                fireWindowEvent("OnRewardedAdHiddenEvent",new JSONObject());
            }


            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i(TAG, "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
                // Load failure is sent with an empty payload; the error text appears only in the
                // log.
                fireWindowEvent("OnRewardedAdLoadFailedEvent",new JSONObject());
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed:\n" + atAdInfo.toString());
            }

            // Revenue is counted when playback starts, not on reward or close. For example, an
            // eCPM of 12.0 reports 0.012 USD for this one impression.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + atAdInfo.toString());
                reportAdRevenue(atAdInfo.getNetworkName(),"USD",atAdInfo.getEcpm() / 1000);
            }
        });
        mRewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());

    }
    /**
     * Static, so it holds no reference to the plugin; each method only logs. TAG comes from the
     * runtime simple class name for each instance.
     */
    public static class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {
        private final String TAG = this.getClass().getSimpleName();

        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
        }

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
            Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
            // adError is checked for null here before it is logged.
            if (adError != null) Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
            Log.e(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
        }
    }


    /**
     * Guards against values of zero or below, such as an eCPM of 0 divided by 1000, so only
     * positive amounts reach Singular. The rejection is logged under a separate tag.
     */
    public void reportAdRevenue(String adPlatform, String currency,double revenueValue) {
        if (revenueValue <= 0) {
            Log.w("AdRevenue", "Invalid revenue value: " + revenueValue);
            return;
        }

        Singular.adRevenue(new SingularAdData(adPlatform, currency, revenueValue));

        Log.d(TAG, "Ad Revenue reported to Singular: "
                + "AdPlatform: " + adPlatform + ", "
                + "Currency: " + currency + ", "
                + "Revenue: " + revenueValue);
    }


    /**
     * Cordova sets this.cordova before calling initialize, so it can be used here although the
     * parameter is ignored. On Android P and later, a process other than the main package gets a
     * WebView data-directory suffix named after itself. That has to happen before any WebView is
     * created in that process.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this.cordova.getContext());
            if (!"com.supergunner.powerassault.game".equals(processName)) {
                // 设置唯一的路径，以便避免不同进程的数据目录冲突
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        // Only the main process initialises the ad SDK; other processes keep just the directory
        // suffix set above.
        if (!isMainProcess(this.cordova.getActivity())) return;
        // Set before ATSDK.init so it is in place when the SDK starts.
        ATSDK.setPersonalizedAdStatus(1);
        // App ID and key come from string resources. The ad objects are created only in onSuccess,
        // so on failure both fields stay null and every later load or show returns early.
        ATSDK.init(this.cordova.getContext(), this.cordova.getContext().getString(R.string.appId), this.cordova.getContext().getString(R.string.appKey),null,new ATSDKInitListener() {
            @Override
            public void onFail(String s) {
                Log.i(TAG,"ATSDK init failed: " + s);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG,"ATSDK init onSuccess: ");
                Log.i(TAG,"initRewardVideoAd: ");
                initRewardVideoAd();
                Log.i(TAG,"initInterstitialAd: ");
                initInterstitialAd();
            }
        });
    }
    /**
     * Returns silently when no ad is ready, so the page gets no event, unlike rewardAdShow. The
     * placement string is passed as it stands.
     */
    private void insertAdShow(String args, CallbackContext callbackContext){
        if (!isInsertReady()) return;
        mInterstitialAd.show(this.cordova.getActivity(), "reward_video_ad_show_1");
    }
    /**
     * False before SDK init has built the ad object; otherwise it asks the SDK whether a loaded ad
     * can be shown.
     */
    private boolean isRewardAdReady() {
        if (mRewardVideoAd == null) return false;
        return mRewardVideoAd.checkAdStatus().isReady();
    }
    private boolean isInsertReady() {
        if (mInterstitialAd == null) return false;
        return mInterstitialAd.checkAdStatus().isReady();
    }

    /**
     * Compares the current process name with the package name. A null context counts as the main
     * process, while any exception counts as not main, which makes initialize skip SDK start-up.
     */
    public boolean isMainProcess(Context context) {
        try {
            if (context != null) {
                return "com.supergunner.powerassault.game".equals(getProcessName(context));
            } else {
                return true;
            }
        }catch(Exception e) {
            return false;
        }
    }
    /**
     * A fresh empty extras map is set before each load, replacing whatever was set earlier.
     */
    private void loadInterAd(String args, CallbackContext callbackContext){
        if (mInterstitialAd == null) return;
        HashMap<String, Object> extra = new HashMap<>();
        mInterstitialAd.setLocalExtra(extra);

        mInterstitialAd.load();
    }
    /**
     * Sets fixed user_id and user_custom_data extras on every load before requesting an ad. Load
     * results arrive later through the listener set up in initRewardVideoAd.
     */
    private void loadRewardAd(String args,CallbackContext callbackContext) {
        if (mRewardVideoAd == null) return;
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("user_id", "test_userid_001");
        extra.put("user_custom_data", "test_userdata_001");
        mRewardVideoAd.setLocalExtra(extra);
        mRewardVideoAd.load();
    }
    /**
     * When nothing is ready, the page is told through OnRewardedAdFailedToDisplayEvent instead of
     * the call doing nothing.
     */
    private void rewardAdShow(String args, CallbackContext callbackContext) {
        if (!isRewardAdReady()) {
            fireWindowEvent("OnRewardedAdFailedToDisplayEvent",new JSONObject());
            return;
        }
        mRewardVideoAd.show(this.cordova.getActivity(), "reward_video_ad_show_1");
    }
}
