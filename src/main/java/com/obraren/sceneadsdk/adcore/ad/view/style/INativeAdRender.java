package com.obraren.sceneadsdk.adcore.ad.view.style;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 自渲染广告的样式：把广告数据画进自己的容器，并把视图注册给广告sdk
 */
public interface INativeAdRender {

    /**
     * The render fills its own container and registers click targets.
     */
    void render(NativeAd<?> nativeAd);
}
