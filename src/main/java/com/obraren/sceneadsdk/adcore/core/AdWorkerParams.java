package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;

/**
 * 一次广告请求的展示参数
 */
public class AdWorkerParams {

    /**
     * Plain holder. Unset fields stay null, 0 or false.
     */
    private ViewGroup bannerContainer;
    /**
     * A non-null value turns on AdWorker.isSupportNativeRender.
     */
    private INativeAdRenderFactory cusStyleRenderFactory;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    /**
     * Draw 视频按钮的背景渐变色，为空时用默认色
     */
    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    /**
     * Draw 视频按钮的文字颜色，0 时用默认色
     */
    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    /**
     * 视频播放时的浮层提示
     */
    public String getVideoTips() {
        return videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
