package com.obraren.sceneadsdk.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {

    /**
     * Called when the ad has loaded and can be shown.
     */
    void onAdLoaded();

    /**
     * 加载失败
     */
    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
