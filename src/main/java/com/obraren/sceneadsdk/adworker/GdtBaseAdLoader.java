package com.obraren.sceneadsdk.adworker;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.ABIDAdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdSourceTypeOldDataManagement;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.device.AdSourceNames;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class GdtBaseAdLoader extends ABIDAdLoader {
    private static final String ecpmPlaceholder = StringDecoder.decode("");

    private static final String lossSourcePlaceholder = StringDecoder.decode("");

    private static final String lossReasonPlaceholder = StringDecoder.decode("");

    protected Activity activity;

    protected final int biddingMode;

    public GdtBaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        this.biddingMode = AdConfigHelper.getInstance().getBiddingMode();
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    private void onLossNotifyError(VolleyError volleyError) {
        LogUtils.logd(
                AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode("")
        );
    }

    private void onLossNotifySuccess(String response) {
        LogUtils.logd(
                AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode("")
        );
    }

    private void onWinNotifyError(VolleyError volleyError) {
        LogUtils.logd(
                AD_LOG_TAG,
                StringDecoder.decode("")
        );
    }

    private void onWinNotifySuccess(String response) {
        LogUtils.logd(
                AD_LOG_TAG,
                StringDecoder.decode("")
        );
    }


    /**
     * 竞价失败，被经典模式ECPM广告竞胜
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);

        if (isBiddingMode() && !isBiddingModeS2s()) {
            String adnType;
            if (adLoader.getSource().getSourceType().equals(StringDecoder.decode(""))) {
                adnType = StringDecoder.decode("");
            } else {
                adnType = StringDecoder.decode("");
            }
            sendLossNotification(adnType, winAdLoaderEcpmFen);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            sendWinNotification();
        }
    }

    protected abstract void sendWinNotification();

    protected abstract void sendLossNotification(String adnType, int winECPMPrice);

    public String getGdtAppId() {
        return ((GDTSource) this.getSource()).getAppId();
    }

    @Override
    protected void biddingLossNotifyServer() {
        reportLoss(AdSourceNames.toAdnType(winEcpmAdLoader.getSource().getSourceType()), winAdLoaderEcpmFen, 1);
    }

    @Override
    protected void biddingWinNotifyServer() {
        if (winNotifyUrl != null && property == 5 && this.biddingMode == 1) {
            winNotifyUrl = winNotifyUrl.replace(ecpmPlaceholder, lossAdLoaderEcpmFen == 0 ? "" : String.valueOf(lossAdLoaderEcpmFen));
            NetRequest.requestBuilder(AdCoreHelper.getContext())
                    .url(winNotifyUrl)
                    .success(it -> onWinNotifySuccess(it))
                    .fail(it -> onWinNotifyError(it))
                    .build().request();
        }
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String positionId, RewardVideoADListener listener, String s2sToken) {

        Boolean volumeOn = null;
        if (mutedConfig != 0) {
            volumeOn = mutedConfig != 1;
        }

        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(s2sToken)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, positionId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, positionId, listener, volumeOn);
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(context, positionId, listener, volumeOn, s2sToken);
            } else {
                rewardVideoAD = new RewardVideoAD(context, positionId, listener, true, s2sToken);
            }
        }

        ServerSideVerificationOptions verificationOptions =
                new ServerSideVerificationOptions.Builder()
                        .setUserId(makeRewardCallbackUserid())
                        .setCustomData(makeRewardCallbackExtraData())
                        .build();

        rewardVideoAD.setServerSideVerificationOptions(verificationOptions);
        return rewardVideoAD;
    }

    protected void applyEcpmPrice(int ecpmFen, String ecpmLevel) {
        if (property == 5) {
            // 竞价广告
            if (biddingMode == 1) {
                // 使用服务端的数据
                if (s2sEcpm != null) {
                    setCurADSourceEcpmPrice(s2sEcpm);
                }
            } else {
                if (ecpmFen != -1) {
                    setCurADSourceEcpmPrice(ecpmFen / 100.0);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmLevel));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeOldDataManagement.findAdSourceTypeByAdSource(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == 1;
    }

    /**
     * 是否支持拉取出广告后再展示
     */
    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    protected void reportLoss(String adnType, int winPrice, int lossReason) {
        if (this.lossNotifyUrl != null && this.property == 5 && this.biddingMode == 1) {
            this.lossNotifyUrl = this.lossNotifyUrl
                    .replace(ecpmPlaceholder, winPrice == 0 ? "" : String.valueOf(winPrice))
                    .replace(lossSourcePlaceholder, adnType)
                    .replace(lossReasonPlaceholder, String.valueOf(lossReason));
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                    StringDecoder.decode("") + lossNotifyUrl
            );
            NetRequest.requestBuilder(AdCoreHelper.getContext())
                    .url(lossNotifyUrl)
                    .success(it -> onLossNotifySuccess(it))
                    .fail(it -> onLossNotifyError(it))
                    .build().request();
        }
    }

    @Override
    protected void loadAfterInit() {
        if (property == 5) {
            if (biddingMode == 1) {
                GDTAdSdk sdkManager = GDTAdSdk.getGDTAdManger();
                String token = sdkManager.getBuyerId(new HashMap<>());

                BiddingApi.getInstance().requestBidding(getGdtAppId(), positionId, token, new ResponseCallback<BiddingResponse>() {

                    @Override
                    public void onSuccess(BiddingResponse response) {
                        HandlerUtils.postToMain(() -> handleBiddingResponse(response));
                    }

                    @Override
                    public void onFail(String s) {
                        postFailure("" + 504, s);
                    }

                    private void handleBiddingResponse(BiddingResponse response) {
                        if (isTimeOut) {
                            return;
                        }
                        String adId = response.token;
                        List<BiddingResponse.BidItem> bidList = response.bids;
                        if (bidList != null && !bidList.isEmpty()) {
                            List<BiddingResponse.BidItem.BidDetail> bidDetails = bidList.get(0).details;
                            if (bidDetails != null && !bidDetails.isEmpty()) {
                                BiddingResponse.BidItem.BidDetail bidDetail = bidDetails.get(0);
                                String priceText = bidDetail.price;
                                try {
                                    if (priceText != null) {
                                        Double ecpmPrice = Double.parseDouble(priceText) / 100D;
                                        GdtBaseAdLoader.this.loadAfterInitS2S(adId, ecpmPrice, bidDetail.winNoticeUrl, bidDetail.lossNoticeUrl);
                                        return;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        postFailure(response.code, StringDecoder.decode(""));
                    }

                    private void postFailure(String errorCode, String errorMsg) {
                        HandlerUtils.postToMain(() -> handleFailure(errorCode, errorMsg));
                    }

                    private void handleFailure(String errorCode, String errorMsg) {
                        if (isTimeOut) {
                            // 已经超时
                            return;
                        }
                        // 加载失败
                        loadNext();
                        // 加载失败埋点
                        loadFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                        // 竞价竞败上报
                        reportLoss("", 0, 4);
                    }
                });
            } else {
                s2sEcpm = null;
                s2sToken = null;
                loadAfterInitNormalOrS2S();
            }
        } else {
            s2sEcpm = null;
            s2sToken = null;
            loadAfterInitNormalOrS2S();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject needRecordInfo = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                needRecordInfo = new JSONObject();

                needRecordInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                needRecordInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                needRecordInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));

                JSONObject extendInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                needRecordInfo.put(StringDecoder.decode(""), extendInfo.optString(StringDecoder.decode(""), null));
                needRecordInfo.put(StringDecoder.decode(""), extendInfo.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            if (needRecordInfo != null) {
                mStatisticsAdBean.setAdAppName(needRecordInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(needRecordInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(needRecordInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(needRecordInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(needRecordInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender renderer) {
        return new NativeAdRenderWrapper(renderer);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender renderer) {
        return new InteractionAdRenderWrapper(renderer);
    }
}
