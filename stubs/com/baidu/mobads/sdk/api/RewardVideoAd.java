/*
 * Stand-in for the Baidu ad SDK's reward video (com.baidu.mobads.sdk.api.RewardVideoAd), which is
 * not available here. Only the members the project calls. A load answers on the main thread:
 * loaded and its video downloaded, or onAdFailed when the ad place id is empty. Showing it plays
 * through: shown, a click, play completion, the reward verified, closed.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class RewardVideoAd {

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private int downloadAppConfirmPolicy;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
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
        Log.i(BaiduAds.TAG, "show reward video " + adPlaceId + ", download confirm " + downloadAppConfirmPolicy);
        BaiduAds.post(() -> {
            listener.onAdShow();
            listener.onAdClick();
            listener.playCompletion();
            listener.onRewardVerify(true);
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

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdClose(float playScale);
    }
}
