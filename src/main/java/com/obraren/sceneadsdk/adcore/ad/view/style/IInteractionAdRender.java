package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 自渲染插屏广告的样式：在页面上弹出广告
 */
public interface IInteractionAdRender {

    /**
     * Shows the ad over the given activity's page, not inside a caller container.
     */
    void render(Activity activity, NativeAd<?> nativeAd);
}
