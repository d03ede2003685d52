package com.obraren.sceneadsdk.baiducore.factory;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.loader.BaiduBannerAdLoader;
import com.obraren.sceneadsdk.baiducore.loader.BaiduSplashAdLoader;
import com.obraren.sceneadsdk.baiducore.loader.BaiduNativeExpressAdLoader;
import com.obraren.sceneadsdk.baiducore.loader.BaiduNativeFeedStyledAd;
import com.obraren.sceneadsdk.baiducore.loader.BaiduNativeFeedAd;
import com.obraren.sceneadsdk.baiducore.loader.BaiduFullScreenVideoAd;
import com.obraren.sceneadsdk.baiducore.loader.BaiduNativeInteractionAd;
import com.obraren.sceneadsdk.baiducore.loader.BaiduNativeLoader;
import com.obraren.sceneadsdk.baiducore.loader.UnsupportedNativeLoader;
import com.obraren.sceneadsdk.baiducore.loader.BaiduFeedBannerLoader;
import com.obraren.sceneadsdk.baiducore.loader.BaiduRewardVideoLoader;
import com.obraren.sceneadsdk.baiducore.loader.LegacyBannerLoader;
import com.obraren.sceneadsdk.baiducore.loader.BaiduNativeAdLoader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class BaiduLoaderFactory {

    public static AdLoader create(Context context,
                                  AdSource adSource,
                                  PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener,
                                  AdWorkerParams params,
                                  String posId) {
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        int positionType = -1;
        if (positionConfigItem != null) {
            positionType = positionConfigItem.getAdType();
        }

        if (sourceType.equals(StringDecoder.decode(""))) {
            switch (positionType) {
                case 2:
                    return new BaiduFeedBannerLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 3:
                    return new BaiduRewardVideoLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 4:
                    return new BaiduNativeAdLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 5:
                    return new BaiduSplashAdLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 6:
                    return new BaiduNativeLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 7:
                    return new BaiduBannerAdLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 8:
                    return new LegacyBannerLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 9:
                    return new BaiduFullScreenVideoAd(context, adSource, positionConfigItem, adListener, params, posId);
                case 10:
                    return new BaiduNativeExpressAdLoader(context, adSource, positionConfigItem, adListener, params, posId);
                case 11:
                    return new BaiduNativeFeedStyledAd(context, adSource, positionConfigItem, adListener, params, posId);
                case 12:
                    return new BaiduNativeFeedAd(context, adSource, positionConfigItem, adListener, params, posId);
                case 13:
                    return new BaiduNativeInteractionAd(context, adSource, positionConfigItem, adListener, params, posId);
                case 14:
                    return new UnsupportedNativeLoader(context, adSource, positionConfigItem, adListener, params, posId);
                default:
                    break;
            }
        }

        return null;
    }
}
