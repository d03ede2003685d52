package com.obraren.sceneadsdk.kuaishoucore.adapter;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.KuaishouNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 原生广告
 *
 */
public class NativeAd2 extends BaseKuaishouAdLoader{

    private KsNativeAd nativeAd;

    public NativeAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, configItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        runWhenSdkReady(this::loadNativeAd);
    }

    /**
     * 加载原生广告
     */
    private void loadNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                loadNext();
                loadFailStat(i + StringDecoder.decode("")+s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list != null && !list.isEmpty() && list.get(0) != null){
                    nativeAd = list.get(0);
                    //设置原生广告数据
                    nativeAdData = new KuaishouNativeAdData(nativeAd,adListener);
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
       renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(nativeAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
