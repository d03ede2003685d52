package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 占位广告源：服务端配置了、但本地没有集成适配器的广告源。不能初始化，也不产生广告
 */
public class FallbackAdSource extends AdSource {

    private final String sourceType;

    public FallbackAdSource(String sourceType) {
        // It keeps the configured id so the placeholder registers under the same key the server
        // uses.
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // This only logs, and isReady() stays false afterwards.
        LogUtils.logw(null, "no adapter for ad source " + sourceType);
    }

    @Override
    public boolean isReady() {
        // It always reports not ready, even after init() has been called.
        return false;
    }
}
