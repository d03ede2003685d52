package com.obraren.sceneadsdk.kuaishoucore.adapter;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 模板信息流广告，按容器宽度加载
 */
public class FeedAd extends BaseKuaishouAdLoader{

    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener interactionListener = null;
    public FeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, configItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        KsScene.Builder ksScene = createSceneBuilder();
        ksScene.adNum(1);

        // 使用container的宽度，宽度为0时不设置
        if (params != null && params.getBannerContainer() != null){
            int width = params.getBannerContainer().getWidth();
            if (width != 0){
                ksScene.width(width);
            }
        }
        runWhenSdkReady(() -> loadFeedAd(ksScene));
    }

    /**
     * 加载模板信息流广告
     */
    private void loadFeedAd(KsScene.Builder ksScene) {

        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode("") + i + StringDecoder.decode("")+s);
                loadNext();
                loadFailStat(i + StringDecoder.decode("")+s);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode(""));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };

                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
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
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
