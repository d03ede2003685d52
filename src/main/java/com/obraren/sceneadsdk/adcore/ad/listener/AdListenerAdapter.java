package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 转发回调的适配器：每个回调先交给目标监听，再交给附加监听（可为空）
 */
public class AdListenerAdapter implements IAdListener2 {

    private final IAdListener target;
    private final IAdListener extra;

    public AdListenerAdapter(IAdListener target, IAdListener extra) {
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onAdLoaded() {
        if (target != null) target.onAdLoaded();
        if (extra != null) extra.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        if (target != null) target.onAdFailed(msg);
        if (extra != null) extra.onAdFailed(msg);
    }

    @Override
    public void onAdShowed() {
        if (target != null) target.onAdShowed();
        if (extra != null) extra.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        if (target != null) target.onAdShowFailed();
        if (extra != null) extra.onAdShowFailed();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        if (target instanceof IAdListener2) ((IAdListener2) target).onAdShowFailed(errorInfo);
        if (extra instanceof IAdListener2) ((IAdListener2) extra).onAdShowFailed(errorInfo);
    }

    @Override
    public void onAdClicked() {
        if (target != null) target.onAdClicked();
        if (extra != null) extra.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (target != null) target.onAdClosed();
        if (extra != null) extra.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        if (target != null) target.onVideoFinish();
        if (extra != null) extra.onVideoFinish();
    }

    @Override
    public void onRewardFinish() {
        if (target != null) target.onRewardFinish();
        if (extra != null) extra.onRewardFinish();
    }

    @Override
    public void onSkippedVideo() {
        if (target != null) target.onSkippedVideo();
        if (extra != null) extra.onSkippedVideo();
    }

    @Override
    public void onStimulateSuccess() {
        if (target != null) target.onStimulateSuccess();
        if (extra != null) extra.onStimulateSuccess();
    }
}
