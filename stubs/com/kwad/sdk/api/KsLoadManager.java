/*
 * Stand-in for the Kuaishou ad SDK's load manager (com.kwad.sdk.api.KsLoadManager), which is not
 * available here. Only the members the project calls.
 *
 * Each load answers on the main thread with an ad built from the scene (its posId, size and, for a
 * server-to-server bid, the bid's price), or with onError when the scene can't be served: a posId
 * of 0 or less, or a bid response that holds no bid. The bid token is made from the scene's posId;
 * the SDK's server answers the bid request made with it.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    /** The error code for a scene the stand-in can't serve. */
    static final int ERROR_NO_AD = 40003;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    /**
     * The token here is plain text made from the posId, while the SDK generates its own token.
     */
    public String getBidRequestToken(KsScene scene) {
        return scene.posId > 0 ? "ks-bid-token-" + scene.posId : "";
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, ecpm -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, ecpm -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene, ecpm));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, ecpm -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene))));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, ecpm -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene))));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, ecpm -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene))));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, ecpm -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, ecpm -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    private interface Loaded {
        void deliver(int ecpm);
    }

    private interface Failed {
        void onError(int code, String msg);
    }

    /** Posts the scene's answer to the main thread: the ad, or the error when there is none. */
    private static void answer(KsScene scene, Failed failed, Loaded loaded) {
        int ecpm = scene.posId > 0 ? ecpmOf(scene) : -1;
        Log.i(KsAdSDK.TAG, "load posId " + scene.posId + (ecpm < 0 ? ": no ad" : ": ad, ecpm " + ecpm));
        MAIN.post(() -> {
            if (ecpm < 0) {
                failed.onError(ERROR_NO_AD, "no ad for posId " + scene.posId);
            } else {
                loaded.deliver(ecpm);
            }
        });
    }

    /** The price (fen) of the scene's bid; 0 without a bid, -1 when the bid response holds none. */
    private static int ecpmOf(KsScene scene) {
        if (TextUtils.isEmpty(scene.bidResponse)) {
            return 0;
        }
        try {
            JSONArray bids = new JSONObject(scene.bidResponse).optJSONArray("adBids");
            return bids != null && bids.length() > 0 ? bids.getJSONObject(0).optInt("ecpm") : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
