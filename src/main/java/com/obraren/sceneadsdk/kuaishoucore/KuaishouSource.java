package com.obraren.sceneadsdk.kuaishoucore;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 快手广告源：以 SceneAdParams 的快手 appId 初始化快手SDK
 */
public class KuaishouSource extends AdSource {

    private static final KuaishouSource SHARED = new KuaishouSource();

    private static volatile boolean ready;

    /**
     * 快手加载器共用的广告源
     */
    public static KuaishouSource getInstance() {
        return SHARED;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        synchronized (KuaishouSource.class) {
            if (ready) {
                return;
            }
            String appId = params != null ? params.getKuaiShouAppId() : null;
            ready = KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
            LogUtils.logi(null, "kuaishou sdk init " + appId + ": " + ready);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
