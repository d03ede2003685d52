package com.obraren.sceneadsdk.ad.source;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * banner广告
 *
 */
public class BannerExpressAd extends BaseAdWorker {

    public BannerExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, adPosition, adListener, params, sceneAdId);
    }

    private TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;
    private View adView;
    private int adViewWidth;
    private int adViewHeight;

    private TTNativeExpressAd expressAd;


    protected AdSlot buildAdSlot() {

        int wDp = 320;

        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (null != bannerContainer) {
                int w = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
                if (w > 0) {
                    wDp = PxUtils.px2dip(w);
                }
            }

        }

        int hDp = 0; //自适应

        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(wDp, hDp)
                .setImageAcceptedSize(640, 320);

        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        configureAdSlot(builder);

        return builder.build();
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Field source = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        source.setAccessible(true);
        Object sourceRealValue = source.get(expressAd);

        Method method = sourceRealValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(sourceRealValue);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != expressAd) {
            expressAd.destroy();
            expressAd = null;
        }
    }


    @Override
    protected void doShow(final Activity activity) {
        if (null == activity) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }


        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener(BannerExpressAd.this));

            expressAd.setExpressInteractionListener(expressAdInteractionListener);

            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }

                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }


        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {

            ViewGroup bannerContainer = params.getBannerContainer();
            FrameLayout.LayoutParams bannerContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            bannerContainerParams.gravity = Gravity.CENTER;
            bannerContainer.addView(frameLayout, bannerContainerParams);
            if (adViewWidth > 0 && adViewHeight > 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
                params.gravity = Gravity.CENTER;
                frameLayout.addView(adView, params);
            } else {
                frameLayout.addView(adView);
            }
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        AdSlot adSlot = buildAdSlot();
        createTTAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                loadFailStat(i + StringDecoder.decode("") + s);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                if (ttNativeExpressAds == null || ttNativeExpressAds.isEmpty()) {
                    loadNext();
                    return;
                }

                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                expressAd = ttNativeExpressAds.get(0);

                applyStatisticsIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadListener(BannerExpressAd.this));

                expressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                        loadFailStat(i + StringDecoder.decode("") + s);

                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        adView = view;
                        adViewWidth = PxUtils.dip2px(v);
                        adViewHeight = PxUtils.dip2px(v1);

                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }

                    }
                };

                expressAd.setExpressInteractionListener(expressAdInteractionListener);

                expressAd.render();
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }
}
