/*
 * Stand-in for the Baidu ad SDK's full-screen video (com.baidu.mobads.sdk.api.FullScreenVideoAd),
 * which is not available here. Only the members the project calls. A load answers on the main
 * thread: loaded and its video downloaded, or onAdFailed when the ad place id is empty. Showing
 * it plays through: shown, a click, play completion, closed.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class FullScreenVideoAd {

    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        boolean ok = BaiduAds.canServe(adPlaceId);
        BaiduAds.post(() -> {
            if (ok) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed("empty ad place id");
            }
        });
    }

    public void show() {
        Log.i(BaiduAds.TAG, "show full screen video " + adPlaceId);
        BaiduAds.post(() -> {
            listener.onAdShow();
            listener.onAdClick();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return BaiduAds.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) {
        BaiduAds.biddingSuccess(adPlaceId, price);
    }

    public void biddingFail(String reason) {
        BaiduAds.biddingFail(adPlaceId, reason);
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }
}
