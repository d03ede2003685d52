package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.controller.AdViewRemoveHandle;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class GdtBannerAdLoader extends GdtBaseAdLoader {

    private UnifiedBannerView bannerView;
    private boolean loadFailed;

    public GdtBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Object current = ReflectUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(""));

        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(""));

        current = ReflectUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(""));
        current = ReflectUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(""));

        return (JSONObject) current;
    }

    @Override
    public void destroy() {
        super.destroy();
        LogUtils.logi(null, StringDecoder.decode(""));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            if (bannerView.getParent() == null) {
                this.params.getBannerContainer().addView(bannerView);
                AdViewRemoveHandle.regAdView(this.params.getBannerContainer(), bannerView, this::destroy);
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void sendWinNotification() {
        if (bannerView != null) {
            bannerView.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }

    @Override
    protected void sendLossNotification(String adnType, int winECPMPrice) {
        if (bannerView != null) {
            LogUtils.logd(AD_LOG_TAG,
                    StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + adnType
                            + StringDecoder.decode("") + winECPMPrice
            );
            bannerView.sendLossNotification(winECPMPrice, 1, adnType);
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        if (activity == null) {
            String errorMessage = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errorMessage);
            loadNext();
            loadFailStat(errorMessage);

            if (AdCoreHelper.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adError.getErrorCode());
                // 加载失败
                if (!loadFailed) {
                    // 竞价竞败上报
                    reportLoss("", 0, 3);

                    loadNext();
                    // 加载失败埋点
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        };
        if (TextUtils.isEmpty(s2sToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, s2sToken);
        }
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }
}
