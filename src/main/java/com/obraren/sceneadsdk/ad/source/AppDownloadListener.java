package com.obraren.sceneadsdk.ad.source;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 穿山甲下载类广告的下载监听，交给广告对象的 setDownloadListener
 */
public class AppDownloadListener implements TTAppDownloadListener {

    public AppDownloadListener(AdLoader adLoader) {
    }
}
