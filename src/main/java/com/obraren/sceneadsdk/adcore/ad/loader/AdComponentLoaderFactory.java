package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.BaiduSource;
import com.obraren.sceneadsdk.baiducore.factory.BaiduLoaderFactory;
import com.obraren.sceneadsdk.csjcore.CSJSource;
import com.obraren.sceneadsdk.gdtcore.GDTSource;
import com.obraren.sceneadsdk.kuaishoucore.KuaishouSource;

/**
 * 广告源组件（各广告平台适配包）的加载器与广告源入口
 */
public class AdComponentLoaderFactory {

    /**
     * 各广告平台组件的加载器工厂依次尝试，第一个给出加载器的为准
     *
     * @return 加载器，没有对应实现时为空
     */
    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String position) {
        // 广告平台组件的工厂在此依次加入（快手、百度）；各平台的ID相同，加载器使用本平台的广告源，以便加载前初始化其SDK
        AdLoader loader = com.obraren.sceneadsdk.kuaishoucore.loader.factory.AdLoaderFactory.createAdLoader(context,
                KuaishouSource.getInstance(), item, listener, params, position);
        // The second factory is asked only when the first returns null. The order therefore
        // decides which component handles an item that both could load.
        if (loader == null) {
            loader = BaiduLoaderFactory.create(context,
                    BaiduSource.getInstance(), item, listener, params, position);
        }
        // Null when neither factory has a loader for the item.
        return loader;
    }

    /**
     * 按服务端配置的广告源ID创建本地集成的广告源；其 getSourceType() 即为该ID
     *
     * @return 广告源，ID 未知时为空
     */
    public static AdSource tryCreateAdSource(String sourceId) {
        // 广告平台组件的广告源在此按ID加入
        for (AdSource source : new AdSource[]{KuaishouSource.getInstance(), BaiduSource.getInstance(), CSJSource.getInstance(), GDTSource.getInstance()}) {
            // The first source whose type equals sourceId wins. A null sourceId never matches, so
            // the result is null.
            if (source.getSourceType().equals(sourceId)) {
                return source;
            }
        }
        return null;
    }
}
