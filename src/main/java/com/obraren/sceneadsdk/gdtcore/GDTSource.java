package com.obraren.sceneadsdk.gdtcore;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广点通广告源：以 SceneAdParams 的广点通 appId 初始化广点通SDK
 */
public class GDTSource extends AdSource {

    private static final GDTSource SHARED = new GDTSource();

    private static volatile boolean ready;

    /**
     * 广点通加载器共用的广告源
     */
    public static GDTSource getInstance() {
        return SHARED;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        synchronized (GDTSource.class) {
            if (ready) {
                return;
            }
            String appId = params != null ? params.getGdtAppId() : null;
            ready = GDTAdSdk.init(context, appId);
            LogUtils.logi(null, "gdt sdk init " + appId + ": " + ready);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * 广点通应用ID
     */
    public String getAppId() {
        SceneAdParams params = AdCoreHelper.getParams();
        return params != null ? params.getGdtAppId() : null;
    }
}
