/*
 * Stand-in for the Baidu ad SDK's interstitial listener (com.baidu.mobads.sdk.api.
 * ExpressInterstitialListener), which is not available here. Only the members the project
 * implements.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onNoAd(int reason, String message);

    void onAdFailed(int reason, String message);

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
