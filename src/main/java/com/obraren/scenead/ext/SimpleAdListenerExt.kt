/*
 * Gives every IAdListenerExt callback an empty body, so a subclass of this open class overrides
 * only the events it handles and silently ignores the rest.
 */
package com.obraren.scenead.ext

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo

/**
 * 广告回调简单实现类
 *
 */
open class SimpleAdListenerExt : IAdListenerExt {
    override fun onAdClicked() {}

    override fun onAdShowed() {}

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {}

    override fun onAdShowFailed() {}

    override fun onStimulateSuccess() {}

    override fun onAdClosed() {}

    override fun onAdLoaded() {}

    override fun onAdFailed(msg: String?) {}

    override fun onRewardFinish() {}

    override fun onVideoFinish() {}

    override fun onSkippedVideo() {}
}
