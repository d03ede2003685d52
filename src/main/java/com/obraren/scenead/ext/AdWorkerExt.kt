/*
 * Wraps an AdWorker so that loading goes through a daily reward-video limit and reward-video
 * playback is watched with the gyroscope. load() and loadPushCacheSafe() check the risk switch,
 * then canShowRewardVideo(); a blocked request ends in onAdFailed plus a tracked event instead of
 * reaching the worker. The inner listener forwards every callback to adListener; for reward
 * videos, onAdLoaded clears a motion flag, onAdShowed starts the gyroscope and bumps today's play
 * count, onAngleChanged sets the flag, and onAdClosed stops listening and reports it. All of this
 * state lives in the "SceneAdExt_SP" preferences file, and the remaining methods delegate to the
 * wrapped worker.
 */
package com.obraren.scenead.ext

import android.app.Activity
import android.content.Context
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.adcore.global.AdSourceType
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair
import com.obraren.sceneadsdk.base.common.parcel.ParcelableStringPair
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper
import com.obraren.sceneadsdk.base.utils.log.LogUtils
import scenead.ext.risk.internal.GyroscopeHelper
import scenead.ext.risk.internal.GyroscopeListener
import scenead.ext.risk.internal.RewardVideoTracker
import scenead.ext.risk.internal.RiskControlReporter
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告更新器，在原来的广告逻辑上，增加风控以及反作弊处理
 */
class AdWorkerExt @JvmOverloads constructor(
    private val context: Context,
    keyedPair: KeyedStringPair,
    params: AdWorkerParams? = null,
    private var adListener: IAdListenerExt? = null
) : GyroscopeListener {

    /**
     * The position key decides, through SceneAdSdkExt.isRewardVideoAdPosition, whether the daily
     * limit applies to a load.
     */
    private val adPositionId = keyedPair.key
    /**
     * Other methods open their own helper on the same "SceneAdExt_SP" file, so they all read and
     * write the same keys as this one.
     */
    private val spHelper = SharedPreferenceHelper(context, "SceneAdExt_SP")
    /**
     * The helper is created with this object as its listener, so angle changes land in
     * onAngleChanged.
     */
    private val gyroscopeHelper = GyroscopeHelper.create(context, this)

    /**
     * Assigned only here. The callbacks read adListener when they fire, so a listener set later
     * with setAdListener still receives them.
     */
    private var adWorker: AdWorker? = AdWorker(context, keyedPair, params, object : SimpleAdListener() {
        override fun onAdLoaded() {
            LogUtils.logi(TAG, "onAdLoaded")
            // 加载成功，将陀螺仪是否改变的标志恢复到默认值
            spHelper.putBoolean("ext_gyroscope_changed", false)
            adListener?.onAdLoaded()
        }

        override fun onAdShowFailed(error: ErrorInfo?) {
            LogUtils.logi(TAG, "onAdShowFailed msg = " + error?.message)
            adListener?.onAdShowFailed(error)
        }

        override fun onAdShowFailed() {
            LogUtils.logi(TAG, "onAdShowFailed")
            adListener?.onAdShowFailed()
        }

        override fun onAdShowed() {
            LogUtils.logi(TAG, "onAdShowed")
            // Whichever branch runs, onAdShowed is still forwarded to adListener at the end; the
            // checks only decide whether the risk bookkeeping happens.
            if (adWorker == null) {
                LogUtils.logi(TAG, "onAdShowed AdWorker is null")
            } else if (!SceneAdSdkExt.isRiskEnabled()) {
                LogUtils.logi(TAG, "onAdShowed risk disabled")
            } else {
                val adInfo = adWorker!!.adInfo
                // Only a REWARD_VIDEO source starts the gyroscope and counts as a play; other ad
                // types are only forwarded.
                if (adInfo != null && adInfo.adSourceType == AdSourceType.REWARD_VIDEO) {
                    // 激励视频广告展示，开始监听陀螺仪
                    gyroscopeHelper.startListening()

                    // 标记当前用户播放过激励视频
                    RewardVideoTracker(context).markPlayed(false)

                    // 激励视频展示完毕，激励视频播放计数加一
                    val sp = SharedPreferenceHelper(context, "SceneAdExt_SP")
                    // The counter is stored under the current date-time key, the same key
                    // canShowRewardVideo compares against the limit. Example: a stored 2 becomes
                    // 3, and with a limit of 3 the next guarded load is refused.
                    var nowCount = sp.getInt(SceneAdSdkExt.getDateTimeKey())
                    nowCount++
                    sp.putInt(SceneAdSdkExt.getDateTimeKey(), nowCount)
                    LogUtils.logi(TAG, "激励视频展示完毕，激励视频播放次数加一，当前激励视频次数为：$nowCount")
                } else {
                    LogUtils.logi(TAG, "非激励视频，不监听陀螺仪")
                }
            }
            adListener?.onAdShowed()
        }

        override fun onRewardFinish() {
            LogUtils.logi(TAG, "onRewardFinish")
            adListener?.onRewardFinish()
        }

        override fun onSkippedVideo() {
            LogUtils.logi(TAG, "onSkippedVideo")
            adListener?.onSkippedVideo()
        }

        override fun onStimulateSuccess() {
            LogUtils.logi(TAG, "onStimulateSuccess")
            adListener?.onStimulateSuccess()
        }

        override fun onVideoFinish() {
            LogUtils.logi(TAG, "onVideoFinish")
            adListener?.onVideoFinish()
        }

        override fun onAdClosed() {
            LogUtils.logi(TAG, "onAdClosed")

            // Same guard chain as onAdShowed, so the gyroscope is stopped and the report sent only
            // for reward videos while risk control is on.
            if (adWorker == null) {
                LogUtils.logi(TAG, "onAdClosed AdWorker is null")
            } else if (!SceneAdSdkExt.isRiskEnabled()) {
                LogUtils.logi(TAG, "onAdClosed risk disabled")
            } else {
                val adInfo = adWorker!!.adInfo
                if (adInfo != null && adInfo.adSourceType == AdSourceType.REWARD_VIDEO) {
                    // 激励视频广告播放完毕，停止监听陀螺仪
                    gyroscopeHelper.stopListening()

                    // The flag was cleared in onAdLoaded and may be set by onAngleChanged while
                    // the ad is on screen. The reported value therefore covers only the span from
                    // the last load to this close.
                    val isChange =
                        spHelper.getBooleanOrDefault("ext_gyroscope_changed", false)
                    LogUtils.logi(TAG, "上报当前陀螺仪是否变化到服务器 isGyroscopeAngleXChanged = $isChange")
                    // The motion flag is passed as the fourth argument; the other arguments are
                    // fixed for every call from here.
                    RiskControlReporter(context).report(
                        false, null, false,
                        isChange, false, true, null, null
                    )
                }
            }
            // Forwarded even when the ad was not a reward video or risk control is off.
            adListener?.onAdClosed()
        }

        override fun onAdClicked() {
            LogUtils.logi(TAG, "onAdClicked")
            adListener?.onAdClicked()
        }

        override fun onAdFailed(message: String?) {
            LogUtils.logi(TAG, "onAdFailed msg = $message")
            adListener?.onAdFailed(message)
        }
    })

    /**
     * Each delegating getter returns the worker's value, or null, 0 or false when adWorker is
     * null.
     */
    fun getAdSource() = adWorker?.adSource

    /** 获取广告加载器分层组的数量 */
    fun getAdLoaderStratifyGroupCount() = adWorker?.adLoaderStratifyGroupCount ?: 0

    fun getPosition() = adWorker?.position

    fun getCacheKey() = adWorker?.cacheKey

    fun getNormalCacheKey() = adWorker?.normalCacheKey

    fun getHighEcpmPoolCacheKey() = adWorker?.highEcpmPoolCacheKey

    fun appendDebugMessage(desc: String?) = adWorker?.appendDebugMessage(desc)

    fun getDebugMessage() = adWorker?.debugMessage

    fun getAdPositionType() = adWorker?.adPositionType ?: 0

    fun isPushCacheMode() = adWorker?.isPushCacheMode ?: false

    fun isFillVAdPosIdCacheMode() = adWorker?.isFillVAdPosIdCacheMode ?: false

    fun isVAdPosIdRequestMode() = adWorker?.isVAdPosIdRequestMode() ?: false

    fun isLoadVAdPosIdHostRequest() = adWorker?.isLoadVAdPosIdHostRequest ?: false

    fun isFillHighEcpmPoolMode() = adWorker?.isFillHighEcpmPoolMode ?: false

    fun isFillHighEcpmMode() = adWorker?.isFillHighEcpmMode ?: false

    fun isNormalMode() = adWorker?.isNormalMode ?: false

    fun isCacheMode() = adWorker?.isCacheMode ?: false

    fun isDestroy() = adWorker?.isDestroy ?: false

    fun getLoadMode() = adWorker?.loadMode

    fun getUnitRequestType(adUnitId: String?) = adWorker?.getUnitRequestType(adUnitId)

    fun updateAdPath(adPathPair: ParcelableStringPair?) {
        adWorker?.updateAdPath(adPathPair)
    }

    fun addAdLoadedSuccessCount(adUnitId: String?) {
        adWorker?.addAdLoadedSuccessCount(adUnitId)
    }

    fun uploadAdUnitRequestEvent(adUnitId: String?) {
        adWorker?.uploadAdUnitRequestEvent(adUnitId)
    }

    fun getUnitRequestNum(adUnitId: String?) = adWorker?.getUnitRequestNum(adUnitId) ?: 0

    fun setLoadVAdPosIdHostRequest() {
        adWorker?.setLoadVAdPosIdHostRequest()
    }

    fun getSucceedLoader() = adWorker?.succeedLoader

    /**
     * Reads adInfo from the succeeded loader and gives null while no loader has succeeded; the
     * callbacks above read adWorker.adInfo directly instead.
     */
    fun getAdInfo() = if (adWorker != null && adWorker!!.succeedLoader != null) adWorker!!.succeedLoader.adInfo else null

    fun close() {
        adWorker?.close()
    }

    fun destroy() {
        // Stopping the gyroscope here ends listening that onAdShowed started even if onAdClosed
        // never fires.
        adWorker?.destroy()
        gyroscopeHelper.stopListening()
    }

    fun getParams() = adWorker?.params

    fun trackMGet() {
        adWorker?.trackMGet()
    }

    fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    fun getVAdPosId() = adWorker?.vAdPosId

    fun isReady() = adWorker?.isReady ?: false

    fun isSupportNativeRender() = adWorker?.isSupportNativeRender ?: false

    /**
     * Unlike the other boolean delegates, a null worker counts as every loader having failed.
     */
    fun allAdLoaderLoadError() = adWorker?.allAdLoaderLoadError() ?: true

    fun addUnitRequestNum(adUnitId: String?) {
        adWorker?.addUnitRequestNum(adUnitId)
    }

    fun loadPushCache() {
        adWorker?.loadPushCache()
    }

    fun loadFillVADPosIdCache() {
        adWorker?.loadFillVADPosIdCache()
    }

    fun loadVAdPosIdRequest(loader: AdLoader?) {
        adWorker?.loadVAdPosIdRequest(loader)
    }

    fun loadFillHighEcpmPool(item: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?, requestConfigTimeCost: Long, delayTime: Long) {
        adWorker?.loadFillHighEcpmPool(item, requestConfigTimeCost, delayTime)
    }

    @JvmOverloads
    fun show(activity: Activity?, layoutId: Int = -1) {
        adWorker?.show(activity, layoutId)
    }

    fun getADListener() = adListener

    fun setAdListener(adListener: IAdListenerExt?) {
        this.adListener = adListener
    }

    /**
     * Gives 0.0, not null, when there is no worker.
     */
    fun getLowestEcmp(): Double? = if (adWorker != null) adWorker!!.lowestEcmp else 0.0

    /**
     * 安全模式加载，风控拦截后走onAdFailed回调
     * */
    fun loadPushCacheSafe() {
        if (context == null) {
            return
        } else if (adWorker == null) {
            return
        } else if (!SceneAdSdkExt.isRiskEnabled()) {
            adWorker!!.loadPushCacheSafe()
            return
        }

        // 判断当前是否可以展示激励视频
        val canShowRewardVideo = canShowRewardVideo()
        val isRewardVideoAdPosition = SceneAdSdkExt.isRewardVideoAdPosition(adPositionId)
        LogUtils.logi(TAG, "是否激励视频广告位ID = $isRewardVideoAdPosition")
        LogUtils.logi(TAG, "是否可以展示激励视频广告 = $canShowRewardVideo")
        LogUtils.logi(TAG, "当前请求广告位ID = $adPositionId")

        // 激励视频广告位且不可展示时，回调加载失败
        if (isRewardVideoAdPosition && !canShowRewardVideo) {
            val listener = adListener
            // With no listener attached, a blocked request returns silently: there is no failure
            // callback and no tracked event.
            if (listener != null) {
                listener.onAdFailed("因风控等级限制，今日激励视频请求超过限制次数，无法加载")

                // 上报风控拦截埋点
                reportRiskControl()
            }
            // Returning here means the worker never sends a request for a blocked reward-video
            // position.
            return
        }

        adWorker!!.loadPushCacheSafe()
    }

    /**
     * Same gate as loadPushCacheSafe, but a passing request ends in adWorker.load().
     */
    fun load() {
        if (context == null) {
            return
        } else if (adWorker == null) {
            return
        } else if (!SceneAdSdkExt.isRiskEnabled()) {
            adWorker!!.load()
            return
        }

        // 判断当前是否可以展示激励视频
        val canShowRewardVideo = canShowRewardVideo()
        LogUtils.logi(TAG, "是否激励视频广告位ID = ${SceneAdSdkExt.isRewardVideoAdPosition(adPositionId)}")
        LogUtils.logi(TAG, "是否可以展示激励视频广告 = $canShowRewardVideo")
        LogUtils.logi(TAG, "当前请求广告位ID = $adPositionId")

        // 激励视频广告位且不可展示时，回调加载失败
        if (SceneAdSdkExt.isRewardVideoAdPosition(adPositionId) && !canShowRewardVideo) {
            val listener = adListener
            if (listener != null) {
                listener.onAdFailed("因风控等级限制，今日激励视频请求超过限制次数，无法加载")

                // 上报风控拦截埋点
                reportRiskControl()
            }
            return
        }

        adWorker!!.load()
    }

    override fun onAngleChanged(angleXOffset: Int, angleYOffset: Int, angleZOffset: Int) {
        // 根据陀螺仪变化来修改本地陀螺仪变化保存标志
        LogUtils.logi(
            TAG, String.format(
                "陀螺仪发生变化 angleXOffset：%d, angleYOffset:%d, angleZOffset:%d",
                angleXOffset, angleYOffset, angleZOffset
            )
        )
        // Any reported offset sets the flag, and it stays true until the next onAdLoaded clears
        // it.
        spHelper.putBoolean("ext_gyroscope_changed", true)
    }

    /**
     * 当前激励视频广告是否可以展示
     *
     * @return true 可以展示，false不可展示
     */
    private fun canShowRewardVideo(): Boolean {
        // Checks run in a fixed order: blacklist first, then whitelist, then the limit. A
        // blacklisted user is refused even if also whitelisted.
        val sp = SharedPreferenceHelper(context, "SceneAdExt_SP")
        val configMaxCount = sp.getInt("ext_reward_video_limit_count")
        val nowCount = sp.getInt(SceneAdSdkExt.getDateTimeKey())
        val isBlacklist = sp.getBoolean("ext_black")
        val isWhitelist = sp.getBoolean("ext_white")
        return if (isBlacklist) {
            // 黑名单
            LogUtils.logi(TAG, "黑名单")
            false
        } else if (isWhitelist) {
            // 白名单
            LogUtils.logi(TAG, "白名单")
            true
        } else if (configMaxCount <= 0) {
            // 服务器返回的限制次数小于或等于 0 时不限制
            LogUtils.logi(TAG, "服务器返回激励视频限制次数<=0")
            true
        } else if (nowCount < configMaxCount) {
            // 当前激励视频展示次数不能大于激励视频限制的次数
            LogUtils.logi(TAG, "当前激励视频次数小于限制次数")
            true
        } else {
            LogUtils.logi(TAG, "当前激励视频次数大于限制次数")
            false
        }
    }

    /**
     * 上报风控等级等限制展示广告埋点
     */
    private fun reportRiskControl() {
        try {
            val sp = SharedPreferenceHelper(context, "SceneAdExt_SP")
            // The risk info must be a JSON object string. A parse failure is caught below, so
            // nothing is tracked, and any missing field falls back to the default given to its opt
            // call.
            val riskLevelJsonObject = JSONObject(SceneAdSdkExt.getUserRiskInfo(context))

            // strategyId 控制等级策略ID
            val strategyId: String = riskLevelJsonObject.optString("strategyId", "")
            // riskLevel 控制等级
            val riskLevel = riskLevelJsonObject.optString("riskLevel", "")
            // totalScore 控制得分
            val totalScore: Int = riskLevelJsonObject.optInt("totalScore", 0)
            // isBlack 是否是黑名单
            val isBlack: Boolean = riskLevelJsonObject.optBoolean("isBlack", false)
            // isWhite 是否是白名单
            val isWhite: Boolean = riskLevelJsonObject.optBoolean("isWhite", false)
            // rewardVideoLimitCount 当天激励视频展示次数限制
            val rewardVideoLimitCount: Int = riskLevelJsonObject.optInt("rewardVideoLimitCount", 0)
            // 当前激励视频次数
            val nowCount = sp.getInt(SceneAdSdkExt.getDateTimeKey())

            // 上报事件记录
            val trackJSONObject = JSONObject()
            trackJSONObject.put("control_tactics_id", strategyId)
            trackJSONObject.put("control_level", riskLevel)
            trackJSONObject.put("control_score", totalScore)
            trackJSONObject.put("blacklist", isBlack)
            trackJSONObject.put("whitelist", isWhite)
            trackJSONObject.put("reward_video_limit_count", rewardVideoLimitCount)
            trackJSONObject.put("current_reward_video_count", nowCount)

            // The event is tracked under the name "risk_control_ad" with the risk fields and
            // today's count.
            AdCoreHelper.trackEvent("risk_control_ad", trackJSONObject)
            LogUtils.logi(TAG, "风控等级限制无法展示广告，上报埋点：$trackJSONObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared log tag for every message in this wrapper.
         */
        const val TAG = "SceneAdExt"
    }
}
