package com.obraren.scenead.ext

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo

/**
 * AdWorkerExt的广告回调
 */
interface IAdListenerExt {
    fun onAdClicked()

    fun onAdShowed()

    /**
     * Both onAdShowFailed overloads have no default body, so every implementer must supply both.
     */
    fun onAdShowFailed(errorInfo: ErrorInfo?)

    fun onAdShowFailed()

    fun onStimulateSuccess()

    fun onAdClosed()

    fun onAdLoaded()

    fun onAdFailed(msg: String?)

    fun onRewardFinish()

    fun onVideoFinish()

    fun onSkippedVideo()
}
