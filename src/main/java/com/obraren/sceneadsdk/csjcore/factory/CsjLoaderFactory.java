package com.obraren.sceneadsdk.csjcore.factory;

import android.content.Context;

import com.obraren.sceneadsdk.ad.source.BannerExpressAd;
import com.obraren.sceneadsdk.ad.source.CsjDrawFeedAdWorker;
import com.obraren.sceneadsdk.ad.source.CsjNativeAdWorker;
import com.obraren.sceneadsdk.ad.source.CsjSplashAdWorker;
import com.obraren.sceneadsdk.ad.source.DefaultTimeoutAd;
import com.obraren.sceneadsdk.ad.source.ExpressDrawFeedAd;
import com.obraren.sceneadsdk.ad.source.FeedAdAdapter;
import com.obraren.sceneadsdk.ad.source.FullScreenVideoAd2;
import com.obraren.sceneadsdk.ad.source.FullScreenVideoAdapter;
import com.obraren.sceneadsdk.ad.source.InteractionAdAdapter;
import com.obraren.sceneadsdk.ad.source.InteractionAdLoader;
import com.obraren.sceneadsdk.ad.source.InteractionExpressAd;
import com.obraren.sceneadsdk.ad.source.NativeInteractionAdLoader;
import com.obraren.sceneadsdk.ad.source.RewardVideoAdAdapter;
import com.obraren.sceneadsdk.ad.source.SplashAd;
import com.obraren.sceneadsdk.ad.source.TtBannerExpressAdWorker;
import com.obraren.sceneadsdk.ad.source.TtNativeAdWorker;
import com.obraren.sceneadsdk.ad.source.TtRewardVideoAdWorker;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.csjcore.CSJSource;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 穿山甲加载器工厂。adType 为 BASE 加上穿山甲在 AdSourceTypeOldDataManagement 中的类型号；
 * 自己给出广告类型（getAdSourceType）的加载器排在其后。各广告平台的ID相同，穿山甲的类型号因此放在 BASE 之上，
 * 与其他平台的类型号分开。加载器使用穿山甲广告源，以便加载前初始化穿山甲SDK。
 */
public class CsjLoaderFactory {

    private static final int BASE = 100;

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            AdSource source = adSource instanceof CSJSource ? adSource : CSJSource.getInstance();
            switch (adType) {
                case BASE + 1:
                    return new InteractionAdLoader(context, source, item, adListener, params, sceneAdId);
                case BASE + 2:
                    return new TtRewardVideoAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 4:
                    return new FeedAdAdapter(context, source, item, adListener, params, sceneAdId);
                case BASE + 5:
                    return new FullScreenVideoAdapter(context, source, item, adListener, params, sceneAdId);
                case BASE + 6:
                    return new InteractionExpressAd(context, source, item, adListener, params, sceneAdId);
                case BASE + 7:
                    return new CsjSplashAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 8:
                    return new CsjDrawFeedAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 12:
                    return new NativeInteractionAdLoader(context, source, item, adListener, params, sceneAdId);
                case BASE + 15:
                    return new CsjNativeAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 16:
                    return new ExpressDrawFeedAd(context, source, item, adListener, params, sceneAdId);
                case BASE + 17:
                    return new TtNativeAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 20:
                    return new TtBannerExpressAdWorker(context, source, item, adListener, params, sceneAdId);
                case BASE + 21:
                    return new BannerExpressAd(context, source, item, adListener, params, sceneAdId);
                case BASE + 23:
                    return new DefaultTimeoutAd(context, source, item, adListener, params, sceneAdId);
                case BASE + 24:
                    return new FullScreenVideoAd2(context, source, item, adListener, params, sceneAdId);
                case BASE + 25:
                    return new InteractionAdAdapter(context, source, item, adListener, params, sceneAdId);
                case BASE + 26:
                    return new RewardVideoAdAdapter(context, source, item, adListener, params, sceneAdId);
                case BASE + 27:
                    return new SplashAd(context, source, item, adListener, params, sceneAdId);
                default:
                    break;
            }
        }
        return null;
    }
}
