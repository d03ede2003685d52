package com.obraren.sceneadsdk.adworker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广点通自渲染插屏样式的包装：有接入方的样式时交给它；没有时在页面上盖一层 NativeAdContainer，显示广告标题并注册给广告
 */
public class InteractionAdRenderWrapper implements IInteractionAdRender {

    private final IInteractionAdRender render;

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        this.render = render;
    }

    @Override
    public void render(Activity activity, NativeAd<?> nativeAd) {
        if (render != null) {
            render.render(activity, nativeAd);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        NativeAdContainer layer = new NativeAdContainer(activity);
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        layer.addView(title);
        content.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAd.registerView(layer, layer);
    }
}
