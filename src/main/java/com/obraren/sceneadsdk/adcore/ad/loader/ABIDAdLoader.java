package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 支持竞价处理的广告加载器
 */
@Keep
public abstract class ABIDAdLoader extends AdLoader {

    /**
     * 竞胜的广告配置
     */
    protected AdLoader winEcpmAdLoader;
    protected int winAdLoaderEcpmFen;
    /**
     * 竞败的广告配置
     */
    protected AdLoader lossAdLoader;
    protected int lossAdLoaderEcpmFen;
    @Deprecated
    protected boolean isBiddingSuccess;
    protected AdLoader compareGroupAdLoader;

    /**
     * S2S信息
     */
    protected String s2sToken;
    protected Double s2sEcpm;
    protected String winNotifyUrl;
    protected String lossNotifyUrl;

    @Keep
    public ABIDAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams workerParams, String showType) {
        super(context, adSource, positionConfigItem, listener, workerParams, showType);
    }

    /**
     * 竞胜 通知服务器端
     */
    @Keep
    protected abstract void biddingWinNotifyServer();

    /**
     * 竞价失败 通知服务器端
     */
    @Keep
    protected abstract void biddingLossNotifyServer();

    @Keep
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        if (isBiddingMode()) {
            isBiddingSuccess = false;
            // 8：竞败，4：竞胜
            addLoadMode(8);
            removeLoadMode(4);
            this.winEcpmAdLoader = winLoader;
            //竞败本地计算 竞胜offset
            winAdLoaderEcpmFen = calculateWinEcpmFenWhenLoss(this.winEcpmAdLoader.getEcpmByProperty());
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + winEcpmAdLoader.getEcpmByProperty() + StringDecoder.decode("") + winAdLoaderEcpmFen + StringDecoder.decode(""));
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + winAdLoaderEcpmFen + StringDecoder.decode(""));
            //1. adn向服务器通知该广告竞价失败
            biddingLossNotifyServer();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + winAdLoaderEcpmFen);

            // 上报加载失败统计
            loadFailStat(StringDecoder.decode(""));
        }
    }

    @Keep
    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        super.biddingECPMWin(secondLoader);
        if (isBiddingMode()) {
            isBiddingSuccess = true;
            // 4：竞胜，8：竞败
            addLoadMode(4);
            removeLoadMode(8);
            this.lossAdLoader = secondLoader;
            // 竞胜本地计算 竞败 offset
            this.lossAdLoaderEcpmFen = calculateLossEcpmFenWhenWin();
            /**
             * 2. 通知服务器端 当前广告竞胜
             */
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + lossAdLoaderEcpmFen + StringDecoder.decode(""));
            biddingWinNotifyServer();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + lossAdLoaderEcpmFen);
        }
    }

    /**
     * 计算竞胜的ecpm + 竞败offset（单位：分）
     */
    @Keep
    protected int calculateWinEcpmFenWhenLoss(double winAdLoaderEcpm) {
        AdConfigHelper configHelper = AdConfigHelper.getInstance();
        // 竞胜ecpm 加上 竞败offset
        BigDecimal bigDecimal = configHelper.lossOffset();
        return BigDecimal.valueOf(winAdLoaderEcpm).add(bigDecimal).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN)
                .intValue();
    }

    /**
     * 计算竞败的ecpm（单位：分）
     */
    @Keep
    protected int calculateLossEcpmFenWhenWin() {
        AdConfigHelper configHelper = AdConfigHelper.getInstance();
        BigDecimal bigDecimal = configHelper.winOffset();
        double random = Math.floor(1 + Math.random() * 5);
        double lossAdLoaderEcpm = this.lossAdLoader != null ? this.lossAdLoader.getEcpmByProperty() : getEcpmByProperty();
        return BigDecimal.valueOf(Math.min(getEcpmByProperty() - (random * 0.01), lossAdLoaderEcpm + bigDecimal.doubleValue())).multiply(BigDecimal.valueOf(100))
                .intValue();
    }

    /**
     * 广告请求前S2S bidder成功
     */
    @Keep
    protected void loadAfterInitS2S(String s2sToken, Double s2sEcpm, String winNotifyUrl, String lossNotifyUrl) {
        this.s2sToken = s2sToken;
        this.s2sEcpm = s2sEcpm;
        this.winNotifyUrl = winNotifyUrl;
        this.lossNotifyUrl = lossNotifyUrl;
        // 更新当前资源位的eCPM
        setCurADSourceEcpmPrice(this.s2sEcpm);
        // 更新超时计时器时长
        resetLoadAdTimeOutHandler();
        //通知外部S2S获取价格成功
        biddingS2SGetPriceSuccess();
    }

    /**
     * S2S bidder成功 广告加载前 可自行处理
     */
    protected void loadADWhenS2SSuccess() {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode(""));
        startCountTime();
        loadAfterInitNormalOrS2S();
    }

    protected abstract void loadAfterInitNormalOrS2S();

    @Override
    @Keep
    protected boolean isBiddingModeS2s() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
