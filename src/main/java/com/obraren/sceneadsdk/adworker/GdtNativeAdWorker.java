package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通原生广告
 */
public class GdtNativeAdWorker extends GdtBaseAdLoader {

    private NativeUnifiedADData unifiedAd;

    public GdtNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Object platformType = ReflectUtils.getFieldValue(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(""));
        Object mTy = ReflectUtils.getFieldValue(platformType, platformType.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtils.getFieldValue(mTy, mTy.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }

        renderNativeInteraction(activity);
    }

    @Override
    protected void sendWinNotification() {
        // 发送push价格
        if (unifiedAd != null) {
            unifiedAd.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }

    @Override
    protected void sendLossNotification(String winAdInfo, int winEcpm) {
        if (unifiedAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + winAdInfo + StringDecoder.decode("")
                    + winEcpm);
            unifiedAd.sendLossNotification(winEcpm, 1, winAdInfo);
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                } else {

                    // 直接选择第一个广告
                    unifiedAd = adList.get(0);

                    // 给广告填入ecpm价格
                    applyEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());

                    // 设置视频广告播放时是否静音的方法
                    VideoOption option = null;
                    if (mutedConfig != 0) {
                        boolean mute = mutedConfig == 1;
                        option = new VideoOption.Builder()
                                .setAutoPlayMuted(mute)
                                .setDetailPageMuted(mute).build();
                    }

                    nativeAdData = new GdtNativeAd(unifiedAd, option, sceneAdId, getSource().getSourceType(), positionId
                            , adListener);

                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportLoss("", 0, 3);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD unifiedAD;
        if (TextUtils.isEmpty(s2sToken)) {
            unifiedAD = new NativeUnifiedAD(application, positionId, listener);
        } else {
            unifiedAD = new NativeUnifiedAD(application, positionId, listener, s2sToken);
        }
        unifiedAD.loadData(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
    }
}
