package com.obraren.sceneadsdk.ad.source;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 插屏
 *
 */
public class InteractionExpressAd extends BaseAdWorker {

    public InteractionExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, adPosition, adListener, params, sceneAdId);
        this.adStyle = adPosition.getAdStyle();
    }

    private int adStyle;
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.AdInteractionListener mExpressInteractionListener;

    // 按广告样式计算模板高度
    private int computeHeight(int width) {
        if (adStyle == 52) {
            return width;
        }else if (adStyle == 53) {
            return width / 2 * 3;
        }else if (adStyle == 54) {
            return width / 3 * 2;
        }


        return 0;
    }

    protected AdSlot buildAdSlot() {
        int imageAccepted = 350;
        int expressViewAccepted = computeHeight(350);
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(imageAccepted, expressViewAccepted)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        configureAdSlot(builder);
        return builder.build();
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Field source = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        source.setAccessible(true);
        Object sourceRealValue = source.get(expressAd);

        Method method = sourceRealValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(sourceRealValue);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(mExpressInteractionListener);
            expressAd.showInteractionExpressAd(activity);
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        AdSlot adSlot = buildAdSlot();
        createTTAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadFailStat(i + StringDecoder.decode("") + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = ttNativeExpressAds.get(0);

                applyStatisticsIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadListener(InteractionExpressAd.this));

                mExpressInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);

                        loadNext();

                        loadFailStat(i + StringDecoder.decode("") + s);
                    }
                };

                expressAd.setExpressInteractionListener(mExpressInteractionListener);


                expressAd.render();
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 2);
    }
}
