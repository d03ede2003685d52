package com.obraren.sceneadsdk.adcore.global;

import androidx.annotation.Keep;

/**
 * 广告位置类型
 */
@Keep
public interface AdPositionType {

    @Keep
    int FEED = 1;
    @Keep
    int BANNER = 2;
    @Keep
    int INTERSTITIAL = 3;
    @Keep
    int FULL_VIDEO = 4;
    @Keep
    int SPLASH = 5;
    @Keep
    int REWARD_VIDEO = 6;
    /**
     * draw视频
     */
    @Keep
    int DRAW_VIDEO = 7;
    @Keep
    int NATIVE_FEED = 8;
    @Keep
    int NATIVE_BANNER = 9;
    @Keep
    int NATIVE_INTERSTITIAL = 10;
    @Keep
    int NATIVE_DRAW_VIDEO = 14;
    int NOTIFICATION = 17;
}
