package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 自定义自渲染样式的工厂，由接入方设置到 AdWorkerParams
 */
public interface INativeAdRenderFactory {

    /**
     * adStyle picks the style. The returned render draws into container.
     */
    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd);
}
