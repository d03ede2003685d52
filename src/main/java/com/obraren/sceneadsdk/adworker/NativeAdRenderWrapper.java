package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广点通自渲染样式的包装：交给接入方的样式渲染（广告视图由 GdtNativeAd 注册时放入 NativeAdContainer），没有样式时不渲染
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    private final INativeAdRender render;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        // With no style set, nothing is drawn. nativeAd must still be non-null for the log line.
        if (render == null) {
            LogUtils.logw(null, "no native ad render for " + nativeAd.getTitle());
            return;
        }
        render.render(nativeAd);
    }
}
