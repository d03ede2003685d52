package com.obraren.sceneadsdk.baiducore;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 百度广告源：以 SceneAdParams 的百度 appId 初始化百度SDK
 */
public class BaiduSource extends AdSource {

    private static final BaiduSource SHARED = new BaiduSource();

    /**
     * volatile, so isReady() sees the flag without taking the lock.
     */
    private static volatile boolean ready;

    /**
     * 百度加载器共用的广告源
     */
    public static BaiduSource getInstance() {
        return SHARED;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // The class lock makes concurrent init calls start the Baidu SDK only once.
        synchronized (BaiduSource.class) {
            if (ready) {
                return;
            }
            String appId = params != null ? params.getBaiduAppId() : null;
            // Null params pass a null appId to the SDK.
            new BDAdConfig.Builder().setAppsid(appId).build(context).init();
            // Set only after init() returns. If init throws, the flag stays false and the next
            // call tries again.
            ready = true;
            LogUtils.logi(null, "baidu sdk init " + appId);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
