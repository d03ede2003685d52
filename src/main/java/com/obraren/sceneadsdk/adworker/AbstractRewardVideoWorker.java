package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * @功能 激励视频广告
 */
public class AbstractRewardVideoWorker extends GdtBaseAdLoader {
    private RewardVideoAD rewardVideoAd;

    /**
     * ad是否加载
     */
    private boolean adLoaded = false;

    /**
     * 是否请求过show
     */
    private boolean showRequested = false;

    public AbstractRewardVideoWorker(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String sceneAdId) {
        super(context, adInfo, positionConfigItem, adListener, adParams, sceneAdId);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // 获取到广告对象，信息在对象里面
        Object object = ReflectUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        object = ReflectUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(""));
        object = ReflectUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (showRequested) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                rewardVideoAd.showAD();
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void sendWinNotification() {
        //上报ecpm给腾讯
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(lossAdLoaderEcpmFen);
        }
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
    public boolean isShow() {
        return showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }

    @Override
    protected void sendLossNotification(String adnType, int winECPMPrice) {
        if (rewardVideoAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adnType + StringDecoder.decode("") + winECPMPrice);
            rewardVideoAd.sendLossNotification(winECPMPrice, 1, adnType);
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADShow() {
                // ①此回调方法需要在实现IAdListener接口方法onAdShowed中实现
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
            }

            @Override
            public void onADClick() {
                //②此回调方法需要在实现IAdListener接口方法onAdClicked中实现
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode(""));
                //视频播放完成
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ((adError != null) ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    if (adLoaded) {
                        // 展示失败
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                        return;
                    }
                    // 加载失败
                    reportLoss("", 0, 3);
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    loadNext();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {

                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + StringDecoder.decode(""));
                Object transId = map.get(StringDecoder.decode(""));
                LogUtils.logd(AD_LOG_TAG, AbstractRewardVideoWorker.this.toString() + transId);
                if (null != adListener) {
                    adListener.onStimulateSuccess();
                }
            }
        };
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, s2sToken);
        rewardVideoAd.loadAD();
    }

}
