package com.obraren.sceneadsdk;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.csjcore.factory.CsjLoaderFactory;
import com.obraren.sceneadsdk.gdtcore.factory.GdtLoaderFactory;

/**
 * SDK 核心自带广告平台（穿山甲、广点通）的加载器入口，AdLoaderFactory 优先使用
 */
public class AdLoaderCreator {

    /**
     * @return 加载器，核心不处理该广告源或类型时为空
     */
    public static AdLoader create(Context context, AdSource source,
                                  PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String position) {
        // 核心自带广告平台按 广告源 + adType 的加载器在此加入
        AdLoader loader = CsjLoaderFactory.create(context, source, item, listener, params, position);
        // Order matters: Gdt is asked only when Csj returns null, and null from both goes back to
        // the caller.
        if (loader == null) {
            loader = GdtLoaderFactory.create(context, source, item, listener, params, position);
        }
        return loader;
    }
}
