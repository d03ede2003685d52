package com.obraren.sceneadsdk.gdtcore.factory;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adworker.AbstractRewardVideoWorker;
import com.obraren.sceneadsdk.adworker.BannerAd;
import com.obraren.sceneadsdk.adworker.GdtBannerAdLoader;
import com.obraren.sceneadsdk.adworker.GdtInterstitialAdWorker;
import com.obraren.sceneadsdk.adworker.GdtNativeAdWorker;
import com.obraren.sceneadsdk.adworker.RewardVideoAd2;
import com.obraren.sceneadsdk.adworker.RewardVideoAdWorker;
import com.obraren.sceneadsdk.adworker.SplashAdWorker;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 广点通加载器工厂。adType 为 BASE 加上广点通在 AdSourceTypeOldDataManagement 中的类型号；
 * 自己给出广告类型（getAdSourceType）的加载器排在其后。各广告平台的ID相同，广点通的类型号因此放在 BASE 之上，
 * 与其他平台的类型号分开。加载器使用广点通广告源（S2S 竞价从中取 appId，加载前初始化广点通SDK）。
 */
public class GdtLoaderFactory {

    private static final int BASE = 200;

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            AdSource source = adSource instanceof GDTSource ? adSource : GDTSource.getInstance();
            switch (adType) {
                case BASE + 3:
                    return new GdtNativeAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 5:
                    return new BannerAd(context, source, item, adListener, params, sceneAdId);
                case BASE + 6:
                    return new AbstractRewardVideoWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 8:
                    return new SplashAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 9:
                    return new GdtInterstitialAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 10:
                    return new GdtBannerAdLoader(context, source, item, adListener, params, sceneAdId);
                case BASE + 12:
                    return new RewardVideoAd2(context, source, item, adListener, params, sceneAdId);
                case BASE + 13:
                    return new RewardVideoAdWorker(context, source, item, adListener, params, sceneAdId);
                default:
                    break;
            }
        }
        return null;
    }
}
