package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 转发回调的适配器：每个回调交给目标监听（第二个参数不再使用）
 */
public class AdListenerAdapter implements IAdListener2 {

    /**
     * The second constructor argument is never stored, so only target receives callbacks.
     */
    private final IAdListener target;

    public AdListenerAdapter(IAdListener target, IAdListener extra) {
        this.target = target;
    }

    @Override
    public void onAdLoaded() {
        // With a null target, every callback is silently dropped.
        if (target != null) target.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        if (target != null) target.onAdFailed(msg);
    }

    @Override
    public void onAdShowed() {
        if (target != null) target.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        if (target != null) target.onAdShowFailed();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // This overload reaches only targets that implement IAdListener2. A plain IAdListener gets
        // nothing here, not even the no-argument onAdShowFailed.
        if (target instanceof IAdListener2) ((IAdListener2) target).onAdShowFailed(errorInfo);
    }

    @Override
    public void onAdClicked() {
        if (target != null) target.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (target != null) target.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        if (target != null) target.onVideoFinish();
    }

    @Override
    public void onRewardFinish() {
        if (target != null) target.onRewardFinish();
    }

    @Override
    public void onSkippedVideo() {
        if (target != null) target.onSkippedVideo();
    }

    @Override
    public void onStimulateSuccess() {
        if (target != null) target.onStimulateSuccess();
    }
}
