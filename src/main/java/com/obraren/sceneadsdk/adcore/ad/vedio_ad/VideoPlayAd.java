package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

import android.content.Context;
import android.view.View;

/**
 * 交给VideoPlayAdActivity全屏播放的视频广告
 *
 * @param <T> 广告平台的广告对象
 */
public abstract class VideoPlayAd<T> {

    /**
     * This is the platform ad object given at construction, which subclasses render in
     * createPlayView().
     */
    protected final T ad;

    protected VideoPlayAd(T ad) {
        this.ad = ad;
    }

    /**
     * 播放视图；播放完成时调用onComplete
     */
    public abstract View createPlayView(Context context, Runnable onComplete);
}
