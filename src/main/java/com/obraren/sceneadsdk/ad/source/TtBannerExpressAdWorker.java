package com.obraren.sceneadsdk.ad.source;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
 * 穿山甲模板Banner
 */
public class TtBannerExpressAdWorker extends BaseAdWorker {

    protected int expressHeight = 0;

    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener expressListener;

    public TtBannerExpressAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        AdSlot adSlot = buildAdSlot();

        createTTAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadFailStat(code + StringDecoder.decode("") + message);

                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                expressAd = ads.get(0);

                applyStatisticsIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadListener(TtBannerExpressAdWorker.this));

                // 展示效果回调
                expressListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                        loadFailStat(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }
                };
                //设置广告互动监听回调
                expressAd.setExpressInteractionListener(expressListener);
                //调用render开始渲染广告
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, AdSlot.TYPE_BANNER);
    }

    /**
     * 创建广告参数
     */
    protected AdSlot buildAdSlot() {
        int realWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            realWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (realWidth > 0) {
                realWidth = PxUtils.px2dip(realWidth);
            } else {
                realWidth = 320;
            }
        }

        float expressViewWidth = realWidth;
        float expressViewHeight = expressHeight;

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320);

        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        configureAdSlot(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd == null || expressAd.getExpressAdView().getParent() != null) {
            return;
        }

        if (params != null && params.getBannerContainer() != null) {
            expressAd.setDownloadListener(new AppDownloadListener(TtBannerExpressAdWorker.this));

            expressAd.setExpressInteractionListener(expressListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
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
            });

            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Field mTTNativeExpressAd = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mTTNativeExpressAd.setAccessible(true);
        Object mTTNativeExpressAdList = mTTNativeExpressAd.get(expressAd);
        Method method = mTTNativeExpressAdList.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(mTTNativeExpressAdList);
    }
}
