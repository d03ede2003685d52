package com.obraren.sceneadsdk.csjcore;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲广告源：以 SceneAdParams 的穿山甲 appId 初始化穿山甲SDK
 */
public class CSJSource extends AdSource {

    private static final CSJSource SHARED = new CSJSource();

    private static volatile boolean ready;

    /**
     * 穿山甲加载器共用的广告源
     */
    public static CSJSource getInstance() {
        return SHARED;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        synchronized (CSJSource.class) {
            if (ready) {
                return;
            }
            String appId = params != null ? params.getCsjAppId() : null;
            ready = TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
            LogUtils.logi(null, "csj sdk init " + appId + ": " + ready);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
