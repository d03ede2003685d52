package com.obraren.sceneadsdk.adworker;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广点通自渲染插屏样式的包装：在页面上盖一层 NativeAdContainer 并注册给广告
 */
public class InteractionAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
    }

    @Override
    public void render(Activity activity, NativeAd<?> nativeAd) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        NativeAdContainer layer = new NativeAdContainer(activity);
        // Added last, so it draws above the page content and fills it.
        content.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAd.registerView(layer, layer);
    }
}
