package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 */
public class GdtInterstitialAdWorker extends GdtBaseAdLoader {

    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                   AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Object media = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object mAdConfig = ReflectUtils.getFieldValue(media, media.getClass(), StringDecoder.decode(""));
        Object mPositionPackage = ReflectUtils.getFieldValue(mAdConfig, mAdConfig.getClass(), StringDecoder.decode(""));
        Object mIconInfo = ReflectUtils.getFieldValue(mPositionPackage, mPositionPackage.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtils.getFieldValue(mIconInfo, mIconInfo.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void sendWinNotification() {
        // 发送push价格

        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }

    @Override
    protected void sendLossNotification(String winAdInfo, int winEcpm) {
        if (interstitialAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + winAdInfo + StringDecoder.decode("")
                    + winEcpm);
            interstitialAd.sendLossNotification(winEcpm, 1, winAdInfo);
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if (AdCoreHelper.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // 创建广告监听
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));

                // 给广告填入ecpm价格
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        LogUtils.logi(null, StringDecoder.decode("")
                                + (error != null ? StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode() : "")
                        );
                    }

                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long durationMillis) {
                        LogUtils.logi(null, StringDecoder.decode("") + durationMillis);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                reportLoss("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));

                if (adListener != null) {
                    // 关闭即视为激励完成
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        if (TextUtils.isEmpty(s2sToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, s2sToken);
        }

        interstitialAd.loadFullScreenAD();

    }
}
