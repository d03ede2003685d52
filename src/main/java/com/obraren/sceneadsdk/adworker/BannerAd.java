package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.controller.AdViewRemoveHandle;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 个性化模版-Banner（NativeExpressAD）
 * <p>
 * adcore banner广告控制器
 */
public class BannerAd extends GdtBaseAdLoader {

    private NativeExpressADView adView;

    public BannerAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, adConfig, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        //todo 如果adapter的sdk的AD类的路径或者属性修改了，该方法则无法正常运行
        Object current = adView;

        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) current;
    }
          
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        if (!(adView == null || adView.getParent() != null || params == null)) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                adView.render();
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout uiContainer = new FrameLayout(activity);
                containerLayoutParams.gravity = Gravity.CENTER;
                container.addView(uiContainer, containerLayoutParams);

                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerLayoutParams.gravity = Gravity.CENTER;

                uiContainer.addView(adView, bannerLayoutParams);
                AdViewRemoveHandle.regAdView(uiContainer, adView,this::destroyAdView);
            }
        }
    }

    @Override
    protected void sendWinNotification() {
        if (adView != null) {
            adView.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }

    @Override
    protected void sendLossNotification(String winnerSourceType, int priceFen) {
        if (adView != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + winnerSourceType
                    + StringDecoder.decode("") + priceFen);
            adView.sendLossNotification(priceFen, 1, winnerSourceType);
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                } else {
                    adView = adList.get(0);
                    AdData adData = adView.getBoundData();
                    if (adData != null) {
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }

                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                reportLoss("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        };

        Application application = this.application;
        Context context = this.activity;
        if (context == null) {
            context = application;
        }
        int viewWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup parent = params.getBannerContainer();
            int paramWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (paramWidth > 0) {
                viewWidth = SizeUtils.px2dp(paramWidth);
            }
        }

        NativeExpressAD adLoader;
        if (TextUtils.isEmpty(s2sToken)) {
            adLoader = new NativeExpressAD(context, new ADSize(viewWidth, ADSize.AUTO_HEIGHT), positionId, listener);
        } else {
            adLoader = new NativeExpressAD(context, new ADSize(viewWidth, ADSize.AUTO_HEIGHT), positionId, listener,s2sToken);
        }
        adLoader.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        adLoader.loadAD(1);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
