package com.obraren.sceneadsdk.kuaishoucore.loader.factory;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.kuaishoucore.adapter.FeedAd;
import com.obraren.sceneadsdk.kuaishoucore.adapter.FullScreenVideoAd2;
import com.obraren.sceneadsdk.kuaishoucore.adapter.KuaishouDrawAdWorker;
import com.obraren.sceneadsdk.kuaishoucore.adapter.KuaishouInterstitialAdWorker;
import com.obraren.sceneadsdk.kuaishoucore.adapter.KuaishouSplashAdWorker;
import com.obraren.sceneadsdk.kuaishoucore.adapter.NativeAd2;
import com.obraren.sceneadsdk.kuaishoucore.adapter.RewardVideoAd2;
import com.obraren.sceneadsdk.kuaishoucore.adapter.SplashAdLoader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class AdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String code){
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
                switch (adType) {
                    case 1:
                        return new SplashAdLoader(context, adSource, item, adListener, params, code);
                    case 2:
                        return new NativeAd2(context, adSource, item, adListener, params, code);
                    case 3:
                        return new FullScreenVideoAd2(context, adSource, item, adListener, params, code);
                    case 4:
                        return new RewardVideoAd2(context, adSource, item, adListener, params, code);
                    case 5:
                        return new FeedAd(context, adSource, item, adListener, params, code);
                    case 7:
                        return new KuaishouSplashAdWorker(context, adSource, item, adListener, params, code);
                    case 9:
                        return new KuaishouInterstitialAdWorker(context, adSource, item, adListener, params, code);
                    case 10:
                        return new KuaishouDrawAdWorker(context, adSource, item, adListener, params, code);
                }
        }
        return null;
    }
}
