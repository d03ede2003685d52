/*
 * Wraps one interstitial placement around an ad SDK worker and reports load, show and click events
 * to the game as script calls. showOrLoad shows at once when an ad is ready. Otherwise it sets
 * waitingToPlay and loads, and onAdLoaded performs the show.
 */
package com.quavonex.hongbao.ads.interstitial;

import android.app.Activity;

import com.google.gson.Gson;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.Logger;
import com.obraren.scenead.ext.AdWorkerExt;
import com.obraren.scenead.ext.SimpleAdListenerExt;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;

public class InterstitialAd extends SimpleAdListenerExt {
    private Activity activity;
    private boolean waitingToPlay;
    private String placeId;
    private AdWorkerExt adWorker;


    public InterstitialAd(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;

        if (adWorker == null) {
            KeyedStringPair stringPair = new KeyedStringPair(placeId);
            // No worker params are passed, unlike the banner and feed, since there is no container
            // for the SDK to render into.
            adWorker = new AdWorkerExt(activity, stringPair, null, this);
        }
    }

    public static InterstitialAd create(Activity activity, String placeId) {
        return new InterstitialAd(activity, placeId);
    }

    private void showAdView() {
        adWorker.show(activity);
    }

    public void close() {
        adWorker.close();
        waitingToPlay = false;
    }

    /**
     * Skipped when an ad is already ready. It clears waitingToPlay, so a load started here does
     * not show the ad on its own.
     */
    public void load() {
        if (!adWorker.isReady()) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadinterstitialback_" + placeId + "('start')");
            adWorker.load();
            waitingToPlay = false;
        }
    }

    /**
     * When nothing is ready, the load is requested directly without the 'start' message that
     * load() sends.
     */
    public void showOrLoad() {
        Logger.debug("interstitial show isWaitPlay:" + waitingToPlay);
        if (adWorker.isReady()) {
            showAdView();
        } else {
            waitingToPlay = true;
            adWorker.load();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.debug("interstitial onAdClicked");
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showinterstitialback_" + placeId + "('click')");

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("interstitial onAdClosed");
    }

    @Override
    public void onAdFailed(String errorMsg) {
        Logger.debug("interstitial onAdFailed:" + errorMsg);
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadinterstitialback_" + placeId + "('fail')");
        // waitingToPlay is left as it was, so a later successful load still fulfils a pending
        // show.
        super.onAdFailed(errorMsg);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("interstitial onAdLoaded:" + new Gson().toJson(adWorker.getAdInfo()));
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadinterstitialback_" + placeId + "('success')");

        // The flag is not cleared after showing, so until close or load resets it, any later
        // onAdLoaded also shows an ad.
        if (waitingToPlay) {
            showAdView();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        Logger.debug("interstitial onAdShowed");
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showinterstitialback_" + placeId + "('start')");
    }
}
