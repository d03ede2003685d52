package com.obraren.sceneadsdk.kuaishoucore.adapter;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.ABIDAdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.kuaishoucore.bid.AdBidRequester;
import com.obraren.sceneadsdk.kuaishoucore.bid.BidResponse;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseKuaishouAdLoader extends ABIDAdLoader {

    protected String bidResponse;
    public BaseKuaishouAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adParams, sceneAdId);
    }

    private void postLoadFailure(String code, String msg) {
        HandlerUtils.postToMain(() -> handleLoadFailure(code, msg));
    }

    /**
     * 获取bidToken
     */
    private String obtainBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    private void onWinNotifySuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onWinNotifyError(VolleyError volleyError) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void handleLoadFailure(String code, String msg) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + msg);
        biddingLossNotifyServer();
    }

    @Override
    protected void biddingLossNotifyServer() {
        // 暂不用处理
    }

    @Override
    protected void biddingWinNotifyServer() {
        String url = this.winNotifyUrl;
        if (null != url) {
            url = url.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()));
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
            NetRequest.requestBuilder(AdCoreHelper.getApplication())
                    .url(url)
                    .success(response -> onWinNotifySuccess(response))
                    .fail(error -> onWinNotifyError(error))
                    .build()
                    .request();
        }
    }

    protected void runWhenSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    protected KsScene.Builder createSceneBuilder() {
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        String userId = makeRewardCallbackUserid();
        String extraData = makeRewardCallbackExtraData();
        Map<String, String> rewardCallBackExtraData = new HashMap<>();
        rewardCallBackExtraData.put(StringDecoder.decode(""), userId);
        rewardCallBackExtraData.put(StringDecoder.decode(""), extraData);
        builder.rewardCallbackExtraData(rewardCallBackExtraData);
        //竞价，透传bidResponse
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // 竞价获得token，通过服务端请求接口
            String bidToken = obtainBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }

            AdBidRequester.getInstance().requestAds(bidToken, positionId, new ResponseCallback<BidResponse>() {
                @Override
                public void onSuccess(BidResponse response) {
                    BidResponse.OriginResponse originResponse = response.ksOriginResponse;
                    if (originResponse != null && originResponse.adBids != null && !originResponse.adBids.isEmpty()) {
                        BidResponse.OriginResponse.AdBid adBid = originResponse.adBids.get(0);
                        if (!TextUtils.isEmpty(adBid.ecpm)) {
                            try {
                                adBid.bidEcpm = adBid.ecpm;
                                String winUrl = adBid.winNoticeUrl;
                                if (winUrl != null) {
                                    winUrl = winUrl.replace(StringDecoder.decode(""), adBid.bidEcpm);
                                    adBid.winNoticeUrl = winUrl;
                                }
                                Double ecpm = Double.parseDouble(adBid.ecpm) / 100D;
                                bidResponse = JSON.toJSONString(originResponse);
                                loadAfterInitS2S(bidResponse, ecpm, adBid.winNoticeUrl, null);
                                return;
                            } catch (Exception e) {

                            }
                        }
                    }
                    postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                }

                @Override
                public void onFail(String msg) {
                    postLoadFailure(String.valueOf(504), msg);
                }
            });

        } else {
            loadAfterInitNormalOrS2S();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    @Override
    protected void setAdvertisersEvent() {
        Object object;
        AdInfo adInfo;
        try {
            object = getAdvertisersInformation();
            if (object == null) {
                return;
            }
            adInfo = (AdInfo) object;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        if (adInfo.adBaseInfo != null) {
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
