package com.obraren.sceneadsdk.ad.source;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.ABIDAdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdWorker extends ABIDAdLoader {

    protected String bidToken;

    protected boolean renderControlEnabled;

    protected BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, params, sceneAdId);
    }

    private void onLossNotifySuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onLossNotifyError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onWinNotifySuccess(String response) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
    }

    private void onWinNotifyError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
    }

    @Override
    protected void biddingLossNotifyServer() {
        if (lossNotifyUrl == null || !isBiddingMode()) {
            return;
        }
        String eCPMLevel = "";
        if (winEcpmAdLoader != null) {
            String source = winEcpmAdLoader.getSource().getSourceType();
            if (source.equals(StringDecoder.decode(""))) {
                eCPMLevel = StringDecoder.decode("");
            } else if (source.equals(StringDecoder.decode(""))) {
                eCPMLevel = StringDecoder.decode("");
            } else if (source.equals(StringDecoder.decode(""))) {
                eCPMLevel = StringDecoder.decode("");
            } else if (source.equals(StringDecoder.decode(""))) {
                eCPMLevel = StringDecoder.decode("");
            } else if (source.equals(StringDecoder.decode(""))) {
                eCPMLevel = StringDecoder.decode("");
            } else if (source.equals(StringDecoder.decode(""))) {
                eCPMLevel = StringDecoder.decode("");
            }
        }
        List<String> lossNotifyUrls = JSON.parseArray(lossNotifyUrl, String.class);
        if (lossNotifyUrls != null) {
            for (String lossNotify : lossNotifyUrls) {
                String url = lossNotify.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                url = url.replace(StringDecoder.decode(""), String.valueOf(winAdLoaderEcpmFen));
                url = url.replace(StringDecoder.decode(""), eCPMLevel);
                LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + winAdLoaderEcpmFen + StringDecoder.decode("") + eCPMLevel);
                NetRequest.requestBuilder(AdCoreHelper.getApplication())
                        .url(url)
                        .success(this::onLossNotifySuccess)
                        .fail(this::onLossNotifyError)
                        .build()
                        .request();

            }
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossNotifyUrls = JSON.parseArray(lossNotifyUrl, String.class);
        if (lossNotifyUrls != null) {
            for (String lossNotify : lossNotifyUrls) {
                String url = lossNotify.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
                NetRequest.requestBuilder(AdCoreHelper.getApplication())
                        .url(url)
                        .success(this::onNoAdNotifySuccess)
                        .fail(this::onNoAdNotifyError)
                        .build()
                        .request();

            }
        }
    }

    @Override
    protected void biddingWinNotifyServer() {
        if (winNotifyUrl == null || !isBiddingMode()) {
            return;
        }
        List<String> winNotifyUrls = JSON.parseArray(winNotifyUrl, String.class);
        if (winNotifyUrls != null) {
            for (String winNotify : winNotifyUrls) {
                NetRequest.requestBuilder(AdCoreHelper.getApplication())
                        .url(winNotify)
                        .success(this::onWinNotifySuccess)
                        .fail(this::onWinNotifyError)
                        .build()
                        .request();
            }
        }
    }

    private void onNoAdNotifySuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onNoAdNotifyError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    protected abstract String getBiddingToken();

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingToken())) {
                postLoadFail(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BiddingRequestManager.getInstance().requestBidding(getBiddingToken(), sceneAdId, positionId, new ResponseCallback<BiddingResponse>() {
                @Override
                public void onSuccess(final BiddingResponse biddingResponse) {
                    HandlerUtils.postToMain(()-> {
                        if (isTimeOut) {
                            return;
                        }
                        bidToken = biddingResponse.bidToken;
                        if (!TextUtils.isEmpty(bidToken)) {
                            try {
                                double ecpm = Double.parseDouble(biddingResponse.price);
                                String winNotifyUrl = JSON.toJSONString(biddingResponse.winNotifyUrls);
                                String loseNotifyUrl = JSON.toJSONString(biddingResponse.lossNotifyUrls);
                                loadAfterInitS2S(bidToken, ecpm, winNotifyUrl, loseNotifyUrl);
                                return;
                            } catch (Exception ignored) {

                            }
                        }
                        String code = biddingResponse.code;
                        String message = biddingResponse.message;
                        postLoadFail(code, TextUtils.isEmpty(message) ? StringDecoder.decode("") : message);
                    });
                }

                @Override
                public void onFail(String message) {
                    postLoadFail(String.valueOf(504), message);
                }
            });
        } else {
            loadAfterInitNormalOrS2S();
        }
    }

    private void postLoadFail(String code, String message) {
        HandlerUtils.postToMain(() -> handleLoadFail(code, message));
    }

    protected Object getAdInstance() {
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject jsonExtraData = null;
        try {
            JSONObject jsonData = (JSONObject) getAdvertisersInformation();
            if (jsonData != null && jsonData.has(StringDecoder.decode(""))) {
                jsonExtraData = new JSONObject(jsonData.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jsonExtraData.put(StringDecoder.decode(""), jsonData.optString(StringDecoder.decode(""), null));
                jsonExtraData.put(StringDecoder.decode(""), jsonData.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            LogUtils.loge(null, StringDecoder.decode(""));
            // 记录广告对象对应的类名
            Object ad = getAdInstance();
            if (ad != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(ad.getClass().getName());
            }
        } finally {
            if (jsonExtraData != null) {
                mStatisticsAdBean.setAdAppName(jsonExtraData.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonExtraData.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonExtraData.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(jsonExtraData.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(jsonExtraData.optString(StringDecoder.decode(""), null));
            }
        }
    }

    private void handleLoadFail(String code, String message) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + message);
        biddingLossNotifyServer();
    }

    protected TTAdNative createTTAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        configureAdSlot(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                width = container.getWidth();
                height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }

        return builder.build();
    }

    protected void configureAdSlot(AdSlot.Builder builder) {
        if (AdConfigHelper.getInstance().isPrimeRitEnabled()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + targetCSJPrimeId
                    + StringDecoder.decode("") + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + positionId
                    + StringDecoder.decode(""));
        }
    }

    protected void applyStatisticsIds(Map<String, Object> mediaExtraInfo) {
        if (mediaExtraInfo != null) {
            Object requestId = mediaExtraInfo.get(StringDecoder.decode(""));
            if (requestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) requestId);
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
    }

    @Override
    protected void loadADWhenS2SSuccess() {
        double winEcpmYuan = lossAdLoaderEcpmFen / 1000.0 / 100;
        bidToken = bidToken.replace(StringDecoder.decode(""), String.valueOf(winEcpmYuan));
        super.loadADWhenS2SSuccess();
    }
}
