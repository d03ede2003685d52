/*
 * Stand-in for the Baidu ad SDK's interstitial (com.baidu.mobads.sdk.api.ExpressInterstitialAd),
 * which is not available here. Only the members the project calls. A load answers on the main
 * thread: loaded and its material downloaded, or onAdFailed when the ad place id is empty.
 * Showing it reports: exposed, a click, closed.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ExpressInterstitialAd {

    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean ok = BaiduAds.canServe(adPlaceId);
        BaiduAds.post(() -> {
            if (ok) {
                ready = true;
                listener.onADLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed(BaiduAds.ERROR_NO_AD, "empty ad place id");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        Log.i(BaiduAds.TAG, "show interstitial " + adPlaceId);
        BaiduAds.post(() -> {
            listener.onADExposed();
            listener.onAdClick();
            listener.onAdClose();
        });
    }

    public String getECPMLevel() {
        return BaiduAds.ECPM_LEVEL;
    }

    public void biddingFail(String reason) {
        BaiduAds.biddingFail(adPlaceId, reason);
    }
}
