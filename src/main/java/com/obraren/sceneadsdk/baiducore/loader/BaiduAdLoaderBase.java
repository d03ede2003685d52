package com.obraren.sceneadsdk.baiducore.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

abstract class BaiduAdLoaderBase extends AdLoader {
    private double ecpmPrice = Double.MIN_VALUE;

    public BaiduAdLoaderBase(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, adListener, params, posId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    final double parseEcpm(@Nullable String ecpm) {
        if (ecpm == null || ecpm.isEmpty()) {
            ecpmPrice = -1;
        } else {
            try {
                ecpmPrice = Double.parseDouble(ecpm);
                ecpmPrice = ecpmPrice / 100.0d;
            } catch (Exception e) {
                ecpmPrice = -2.0d;
            }
        }
        return ecpmPrice;
    }

    final boolean isBidding() {
        return property == 5;
    }

    final String getEcpmStatus() {
        if (ecpmPrice == -1) {
            return StringDecoder.decode("HwEH");
        } else if (ecpmPrice == Double.MIN_VALUE) {
            return isBidding() ? StringDecoder.decode("HAEG") : StringDecoder.decode("FAEG");
        } else {
            return StringDecoder.decode("HwEF");
        }
    }

    /**
     * 通知上层广告播放失败
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
