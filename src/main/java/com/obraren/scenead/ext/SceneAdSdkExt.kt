/*
 * Starts the ad core and then, unless risk control is turned off, a set of device-identity and
 * risk SDKs for the main process only, then uploads their tokens and device reports. init is the
 * entry point and must call AdCoreHelper.init first, because almost every later step reads
 * AdCoreHelper.getParams() or getApplication(). The ShuMeng ID callback sets the cdid and releases
 * initLatch. updateCdidIfChanged waits on that latch on a worker thread before sending a changed
 * cdid to the user service. The "SceneAdExt_SP" preferences are shared by the IP, twin-app,
 * risk-info and reward-video position lookups.
 */
package com.obraren.scenead.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.text.TextUtils
import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent
import com.android.volley.Request
import com.android.volley.Response
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper
import com.obraren.sceneadsdk.adcore.core.SceneAdParams
import com.obraren.sceneadsdk.base.net.NetSeverUtils
import com.obraren.sceneadsdk.base.net.RequestBuilder
import com.obraren.sceneadsdk.base.services.IUserService
import com.obraren.sceneadsdk.base.services.ServiceManager
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils
import com.obraren.sceneadsdk.base.utils.log.LogUtils
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper
import com.obraren.sceneadsdk.base.utils.thread.CachedExecutor
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils
import com.obraren.sceneadsdk.statistics.StatisticsManager
import ext.risk.core.internal.AppLogCallback
import ext.risk.core.internal.Config
import ext.risk.core.internal.InfoUploader
import ext.risk.core.internal.InitState
import ext.risk.core.internal.NetworkChangeReceiver
import ext.risk.core.internal.ReportHelper
import ext.risk.core.internal.RiskCollector
import ext.risk.core.internal.StatConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * All state here lives in a process-wide singleton, so initLatch, riskEnabled and the fallback ad
 * positions are shared by every caller and thread.
 */
object SceneAdSdkExt {

    /**
     * 初始化锁存器
     */
    @JvmField
    val initLatch = InitState(2)

    /**
     * 是否启用风控开关
     */
    @JvmField
    var riskEnabled = true

    /**
     * 默认的激励视频广告位ID列表
     */
    @JvmField
    var defaultRewardVideoAdPositions: Array<String>? = null

    /**
     * 初始化SDK
     *
     * @param application Application
     * @param adParams SceneAdParams
     * @param riskParams 风控参数
     * @param shuMengListener 回调
     */
    @JvmStatic
    fun init(application: Application, adParams: SceneAdParams,
             riskParams: RiskParams?,
             shuMengListener: ShuMengDeviceStateListener?) {
        // The main process is the one whose name equals the package name. Any other process
        // returns before even the ad core is initialized.
        if (!TextUtils.equals(DeviceUtils.getProcessName(application), application.packageName)) {
            return
        }
        //优先初始化业务核心类
        AdCoreHelper.init(application, adParams)

        // 从SharePreference中获取Android Id的值
        val androidId = SPUtils.getInstance().getString("localAndroidId")
        // Only in debug builds does a locally stored Android ID replace the core's value, and an
        // empty stored value changes nothing.
        if (adParams.isDebug && !TextUtils.isEmpty(androidId)) {
            AdCoreHelper.setAndroidId(androidId)
        }

        // 如果配置风控策略时禁用了风控策略，那么将riskEnabled置为false
        if (riskParams != null && !riskParams.isRiskEnabled()) {
            // A null riskParams counts as enabled, so only an explicit disable ends here. By then
            // the ad core is already running, without any of the risk SDKs below.
            riskEnabled = false
            LogUtils.logi("SceneAdExt", "risk disabled")
            return
        }
        // Resetting to true keeps a later init call from inheriting a disabled flag left by an
        // earlier one.
        riskEnabled = true

        // 设置风控监听器
        setupRiskMonitors(application)

        // 初始化数盟SDK
        initShuMengSdk(application, adParams, shuMengListener)

        StatConfig.init(adParams.prdid, adParams.isSupportGroupPackages)

        // 延迟上传数据到服务器
        scheduleDeferredUpload(adParams.shumeiAppId)

        // 初始化同盾SDK
        initTongDunSdk(application)

        //初始化火山SDK
        if (!TextUtils.isEmpty(riskParams?.huoShanAppId)
            && !TextUtils.isEmpty(riskParams?.huoShanLicense)) {
            // An empty activityChannel falls back to "default", and the MSConfig channel below
            // uses the same fallback.
            val channel =
                if (TextUtils.isEmpty(adParams.activityChannel)) "default" else adParams.activityChannel
            val appLogConfig =
                InitConfig(riskParams?.huoShanAppId!!, channel)
            // W and U are called on the config before AppLog.init starts the app log with it.
            appLogConfig.W(0)
            appLogConfig.U(true)
            AppLog.init(application, appLogConfig)
            // The observer is given riskParams so it can act on AppLog data as it arrives.
            AppLog.addDataObserver(AppLogCallback(riskParams))

            // 获取did和iid的方式：
            val deviceId = AppLog.getDid() // 获取did
            val installId = AppLog.getIid() // 获取iid

            // 初始化MSManager
            val msConfig = MSConfig.Builder(riskParams.huoShanAppId!!,
                riskParams.huoShanLicense!!) // 应用ID、应用License Id
                .setBDDeviceID(deviceId) // setDid，设备did
                .setClientType(1)
                .setInstallID(installId)
                .setChannel(if (!TextUtils.isEmpty(adParams.activityChannel)) adParams.activityChannel else "default")
                .build()
            // The manager is registered under the HuoShan app id, and setShuMeiDeviceIds later
            // fetches it with MSManagerUtils.get using that same id.
            MSManagerUtils.init(application, msConfig)
        } else {
            // This is reached when either the app id or the license is empty, and also by the
            // overload that passes no riskParams.
            LogUtils.logi("SceneAdExt", "AppId or License empty.Not init HuoShanSdk")
        }

    }


    /**
     * 获取数盟设备唯一ID结果回调
     */
    @JvmStatic
    fun onShuMengIdReceived(application: Application,
                            shuMengListener: ShuMengDeviceStateListener?, adParams: SceneAdParams,
                            code: String) {
        // An ID counts as obtained only if it is non-empty and, after trimming, not made only of
        // '0'. For " 000 " the trimmed text is "000", so hasGetShuMengId is false.
        val hasGetShuMengId = !(TextUtils.isEmpty(code) || code.trim { it <= ' ' }.all { it == '0' })
        LogUtils.logi("xmscenesdk_WIND_CONTROL", "获取数盟设备唯一ID：$code")
        // This runs before the cdid is updated. On failure with a listener it answers at once, and
        // otherwise it starts a background state query.
        handleShuMengId(application, hasGetShuMengId, code, shuMengListener)
        if (!hasGetShuMengId) {
            LogUtils.logw("xmscenesdk_WIND_CONTROL", "获取数盟设备唯一ID失败，请检查是否在数盟平台配置就该应用")
            // A null cdid makes updateCdidIfChanged find it empty and skip the server update.
            AdCoreHelper.setCdid(null)
        } else {
            LogUtils.logi("xmscenesdk_WIND_CONTROL", "获取数盟设备唯一ID成功")
            // A package list upload happens only after a valid ID.
            AdCoreHelper.setCdid(code)
            // 批量上传包名
            StatisticsManager.getIns(application).uploadPackages()
        }

        // Flag slot 2 is checked and set under the lock, so repeated callbacks count the latch
        // down only once.
        synchronized(initLatch) {
            if (!initLatch.flags.get(2)) {
                initLatch.flags.put(2, true)
                initLatch.latch.countDown()
            }
        }

        // 将数盟初始化结果通过回调出去
        adParams.shumengInitListener?.onInitResult(hasGetShuMengId, AdCoreHelper.getParams().cdid)
    }

    /**
     * 更新CDID
     */
    @JvmStatic
    fun updateCdidIfChanged(lastCdid: String?, application: Application) {
        try {
            // This blocks for up to 20 seconds, which is why initShuMengSdk runs it on
            // CachedExecutor. Whether the wait ends by release, timeout or interruption, the code
            // goes on and reads whatever cdid is current.
            initLatch.latch.await(20, TimeUnit.SECONDS)
        } catch (e: Exception) {
            LogUtils.logw("xmscenesdk_WIND_CONTROL", "等待超时，不更新CDID")
        }

        if (AdCoreHelper.getParams() != null && !TextUtils.isEmpty(AdCoreHelper.getParams().cdid)) {
            val newCdid = AdCoreHelper.getParams().cdid
            // For example, a lastCdid of null (never recorded) and a new cdid "abc" differ, so the
            // update is sent.
            if (newCdid != lastCdid) {
                // 当前最新的cdid和记录的不一致，那么更新服务器；否则，不更新服务器
                LogUtils.logi("xmscenesdk_WIND_CONTROL", "登陆成功，更新CDID")
                // The record is written only in the success listener. After a failure the old
                // record stays, so the next launch compares against it and tries again.
                ServiceManager.getService(IUserService::class.java)!!.updateUserCdid(newCdid,
                    Response.Listener {
                        //记录如果cdid成功，然后记录，避免重复上传
                        SharedPreferenceHelper(application,
                            "scenesdkother").putString("key_cdid_record",
                            newCdid)
                        LogUtils.logi("xmscenesdk_WIND_CONTROL",
                            "更新用户Cdid成功：")
                    }, Response.ErrorListener {
                LogUtils.logi("xmscenesdk_WIND_CONTROL",
                    "更新用户Cdid失败：" + it.networkResponse)
            })
            } else {
                LogUtils.logw("xmscenesdk_WIND_CONTROL",
                    "CDID 没有发生变化，不更新用户字段")
            }
        } else {
            LogUtils.logw("xmscenesdk_WIND_CONTROL",
                "CDID 结果为空，不更新用户字段")
        }
    }

    /**
     * 查询数盟设备状态
     */
    @JvmStatic
    fun queryDeviceState(shuMengId: String, context: Context,
                         shuMengListener: ShuMengDeviceStateListener?) {
        // Only IOException and JSONException are caught, and both are reported to the listener as
        // failure with type -1 and no cheat type.
        try {
            if (TextUtils.isEmpty(shuMengId)) {
                LogUtils.logi("SceneAdExt", "数盟ID为空，无法查询设备状态")
                return
            }
            // Risk collection runs before the network query, on the same background thread.
            RiskCollector(context).collect(true)
            val urlString = String.format(
                "https://ddi2.shuzilm.cn/q?protocol=2&did=%s&pkg=%s",
                shuMengId, context.packageName)
            val url = URL(urlString)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty("Content-Type", "application/json")
            // A connect timeout of 5 s or a read timeout of 10 s surfaces as an IOException and so
            // becomes a failure callback.
            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 10000
            urlConnection.connect()

            // Any non-200 response ends the query as a failure.
            if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                shuMengListener?.onDeviceStateResult(false, -1, null)
                return
            }
            val responseText = StringBuilder()
            // The finally block disconnects even if reading throws. Lines are joined without
            // separators, which is fine for a single JSON body.
            try {
                BufferedReader(InputStreamReader(urlConnection.inputStream)).use { reader ->
                    reader.forEachLine {
                        responseText.append(it)
                    }
                }
            } finally {
                urlConnection.disconnect()
            }
            LogUtils.logi("SceneAdExt",
                "shumeng query response：\n$responseText")
            val response = JSONObject(responseText.toString())
            // A missing field gives -1 or an empty string, and the listener still receives success
            // = true in that case.
            val deviceType = response.optInt("device_type", -1)
            val cheatType = response.optString("cheat_type", "")
            shuMengListener?.onDeviceStateResult(true, deviceType, cheatType)

            // 上报风控数据
            if (deviceType >= 0) {
                // An event is reported only for device_type >= 0. A response without device_type
                // yields -1 and sends nothing, and cheat_type is added only when non-empty.
                val eventJson = JSONObject()
                eventJson.put("device_type", deviceType)
                if (!TextUtils.isEmpty(cheatType)) {
                    eventJson.put("cheat_type", cheatType)
                }
                LogUtils.logi("SceneAdExt",
                    "上报数盟设备状态到服务器 json = $eventJson")
                ReportHelper(context).report(false, eventJson.toString(),
                    false, null, false, false, null, null)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            shuMengListener?.onDeviceStateResult(false, -1, null)
        } catch (e: JSONException) {
            e.printStackTrace()
            shuMengListener?.onDeviceStateResult(false, -1, null)
        }
    }

    /**
     * 处理数盟ID
     */
    @JvmStatic
    fun handleShuMengId(context: Context, hasGetShuMengId: Boolean,
                        shuMengId: String, shuMengListener: ShuMengDeviceStateListener?) {
        // With no listener, even an empty ID goes on to the background task, where
        // queryDeviceState returns at its empty check. An all-zero but non-empty ID with no
        // listener still makes the HTTP query.
        if (shuMengListener != null && (!hasGetShuMengId || TextUtils.isEmpty(shuMengId))) {
            shuMengListener.onDeviceStateResult(false, -1, null)
            RiskCollector(context).collect(true)
            return
        }
        // The query does blocking network I/O, so it must run off the calling thread.
        HandlerUtils.runInBackground(Runnable {
            queryDeviceState(shuMengId, context, shuMengListener)
        })
    }

    /**
     * This checks the main process again, here through ProcessUtils, because it is public and can
     * be called directly.
     */
    @JvmStatic
    fun setupRiskMonitors(application: Application) {
        // 如果不是在主进程初始化SDK，那么直接return（不再向下执行）
        if (application.packageName != ProcessUtils.getCurrentProcessName()) {
            return
        }
        // These preferences are shared with getUserRiskInfo and isRewardVideoAdPosition. The
        // gyroscope flag is reset to false on every main-process start.
        val sharedPreferenceHelper = SharedPreferenceHelper(application, "SceneAdExt_SP")
        // 重置陀螺仪初始数据
        sharedPreferenceHelper.putBoolean("ext_gyroscope_changed", false)

        // 注册网络变化监听，进入后台时注销，回到前台时重新注册
        val networkChangeReceiver = NetworkChangeReceiver(application)
        // The receiver is registered once here. After that, foreground events register it again
        // and background events unregister it.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        networkChangeReceiver.context.registerReceiver(networkChangeReceiver,
            intentFilter)
        AppUtils.registerAppStatusChangedListener(object :
            Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                try {
                    val filter = IntentFilter()
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    networkChangeReceiver.context.registerReceiver(networkChangeReceiver,
                        filter)
                } catch (e: Exception) {
                    LogUtils.logi("SceneAdExt",
                        "onForeground error = " + e.localizedMessage)
                }
            }

            override fun onBackground(activity: Activity) {
                try {
                    // Unregistering a receiver that is not registered throws, and that is caught
                    // and only logged, as are registration errors in onForeground.
                    networkChangeReceiver.context.unregisterReceiver(networkChangeReceiver)
                } catch (e: Exception) {
                    LogUtils.logi("SceneAdExt",
                        "onBackground error = " + e.localizedMessage)
                }

            }
        })
        HandlerUtils.runInBackground(Runnable {
            // 获取IP地址并上报设备信息到服务器
            NetworkUtils.getIPAddressAsync(true) {
                // The IP counts as changed when it is non-empty and differs from the stored value.
                // With "a" stored and "b" received, "b" is saved and the flag is true. An empty
                // result is never saved and gives false.
                var isIpAddressChanged = false
                val lastIpAddress = sharedPreferenceHelper.getString("ext_ip_address")
                if (!TextUtils.isEmpty(it) && (TextUtils.isEmpty(lastIpAddress)
                        || lastIpAddress != null && lastIpAddress != it)) {
                    sharedPreferenceHelper.putString("ext_ip_address", it)
                    isIpAddressChanged = true
                }
                LogUtils.logi("SceneAdExt",
                    "初始化SDK，上报当前设备信息到服务器 isIpAddressChanged = $isIpAddressChanged")
                // A device report is sent on every IP callback, and the change flag only marks
                // whether the address moved.
                ReportHelper(application).report(true, null, isIpAddressChanged,
                    null, false, false, null, null)
            }

            // The twin flag is cleared before the check, so each launch starts without a recorded
            // twin.
            sharedPreferenceHelper.putBoolean("ext_has_twins_app", false)

            // The flag makes the twin report and twin properties happen at most once per launch,
            // however often the callback fires. The non-twin properties are set right after the
            // check starts.
            VirtualApkCheckUtil.getSingleInstance()
                .checkByCreateLocalServerSocket {
                    if (!sharedPreferenceHelper.getBooleanOrDefault("ext_has_twins_app", false)) {
                        LogUtils.logi("SceneAdExt",
                            "当前App存在多个分身")
                        sharedPreferenceHelper.putBoolean("ext_has_twins_app", true)
                        // 上报存在双开应用
                        ReportHelper(application).report(false, null,
                            false, null, true, false, null, null)
                        // 设置公共风控属性
                        setRiskCommonProperties(application, true)
                    }
                }
            // 设置公共风控属性
            setRiskCommonProperties(application, false)
        })
    }

    /**
     * 初始化数盟SDK
     *
     */
    @JvmStatic
    fun initShuMengSdk(application: Application, adParams: SceneAdParams, shuMengListener: ShuMengDeviceStateListener?) {
        // App唯一标识，为申请的数盟id标识
        val appKey = if (TextUtils.isEmpty(adParams.shuMengAppKey))
            "YOUR_SHUMENG_APP_KEY"
        else adParams.shuMengAppKey
        //用lastCdid做对比，cdid未变化时不上传
        //若没有cdid则此处为null
        val lastCdid = SharedPreferenceHelper(application,
            "scenesdkother").getString("key_cdid_record")

        // 初始化数盟SDK服务
        Main.init(application, appKey)
        // 获取数盟设备唯一ID
        Main.getQueryID(application, adParams.activityChannel, null, 1
        ) { code -> onShuMengIdReceived(application, shuMengListener, adParams, code) }

        // lastCdid was read before Main.init, so it holds the cdid of the last successful upload.
        // The wait inside updateCdidIfChanged blocks, so it runs on an executor thread.
        CachedExecutor.executeTask(Runnable {
            // 等待数盟初始化成功后才去拿cdid
            updateCdidIfChanged(lastCdid, application)
        })
    }

    /**
     * 初始化同盾SDK，使用正式环境
     *
     * @param context Context
     */
    @JvmStatic
    fun initTongDunSdk(context: Context) {
        // The black box token from the callback goes straight to uploadBlackBox.
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION
        ) { blackBox -> uploadBlackBox(blackBox) }
        LogUtils.logi("SceneAdExt", "init TongDun SDK")
    }

    /**
     * 设置风控SDK公共属性
     */
    @JvmStatic
    fun setRiskCommonProperties(context: Context, hasTwins: Boolean) {
        // A JSONException leaves the common properties unset and is only printed.
        try {
            val commonProperties = JSONObject()
            // The twin branch sets only the twin key. The other branch sets SIM readiness, USB
            // debugging and the SDK version name.
            if (hasTwins) {
                commonProperties.put("risk_has_twins_app", true)
            } else {
                commonProperties.put("risk_sim_card_ready", WCUtils.isSimCardReady())
                commonProperties.put("risk_usb_debug_open", WCUtils.isUSBDebugSetting(context))
                commonProperties.put("risk_sdk_version_name", getVersion())
            }
            AdCoreHelper.setCommonProperties(commonProperties)
            LogUtils.logi("SceneAdExt", "设置神策公共属性:$commonProperties")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 延迟上传
     *
     * @param shumeiAppId 数美App ID：如果未配置appId，那么就不执行延迟上传
     */
    @JvmStatic
    fun scheduleDeferredUpload(shumeiAppId: String?) {
        // 延迟三秒上传
        if (!TextUtils.isEmpty(shumeiAppId)) {
            // The upload chain checks for a token at 3 s and, if it is still missing, once more at
            // 5 s. An empty shumeiAppId schedules nothing.
            HandlerUtils.postBackgroundDelayed(Runnable {
                uploadIfReady()
            }, 3000L)
        }
    }

    /**
     * 上传数据，token获取成功后才能上报，否则等待2000ms继续判断
     */
    @JvmStatic
    fun uploadIfReady() {
        // token不为空才进行上报
        // 如果为空，则延长判断token是否存在的时间
        if (!TextUtils.isEmpty(Config.getInstance().token)) {
            // Once a token exists, InfoUploader sends the collected info without further checks.
            InfoUploader(AdCoreHelper.getApplication()).upload()
        } else {
            // There is one more check 2000 ms later, through uploadPendingInfo.
            HandlerUtils.postBackgroundDelayed(Runnable {
                uploadPendingInfo()
            }, 2000L)
        }
    }

    /**
     * 上传令牌
     */
    @JvmStatic
    fun uploadPendingInfo() {
        // This is the last attempt. With no token nothing is uploaded and nothing is rescheduled.
        if (!TextUtils.isEmpty(Config.getInstance().token)) {
            InfoUploader(AdCoreHelper.getApplication()).upload()
        }
    }

    /**
     * 上传同盾指纹数据token
     */
    @JvmStatic
    fun uploadBlackBox(blackBox: String?) {
        LogUtils.logi("SceneAdExt", "同盾SDK BlackBox：$blackBox")
        // A null or empty black box is logged but not sent. TongDun tokens use tokenType 2, while
        // HuoShan ids use 3 and go to the same endpoint.
        if (!TextUtils.isEmpty(blackBox)) {
            val infoUploader = InfoUploader(AdCoreHelper.getApplication())
            val requestData = JSONObject()
            requestData.put("tokenType", 2)
            requestData.put("tongDunToken", blackBox)
            val url = NetSeverUtils.getUrl(infoUploader.baseUrl(),
                "publish_indicator_collect_service",
                "/api/shuMei/uploadShuMeiInfo")
            val builder =
                RequestBuilder.newBuilder(AdCoreHelper.getApplication()).url(url).json(requestData)
                    .method(Request.Method.POST)
            // The request is sent without a response listener, so its outcome is not observed
            // here.
            builder.build().request()
        }
    }

    /**
     * 设置火山设备ID并上报
     *
     * @param appid          火山应用ID
     * @param deviceId       设备did
     * @param installId      安装iid
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun setShuMeiDeviceIds(appid: String, deviceId: String,
                           installId: String) {
        // 设置火山获取的didi和iid
        val manager = MSManagerUtils.get(appid)
        // did and iid are set on the manager even when deviceId is empty. Only the upload is
        // skipped.
        manager.setBDDeviceID(deviceId)
        manager.setInstallID(installId)
        // 设备分配火山的did
        LogUtils.logi("SceneAdExt", "火山 BDDeviceID = $deviceId")
        // The did upload uses tokenType 3 together with the app id, so both are sent only when a
        // did exists.
        if (!TextUtils.isEmpty(deviceId)) {
            val infoUploader = InfoUploader(AdCoreHelper.getApplication())
            val requestData = JSONObject()
            requestData.put("tokenType", 3)
            requestData.put("appId", appid)
            requestData.put("bdDid", deviceId)
            val url = NetSeverUtils.getUrl(infoUploader.baseUrl(),
                "publish_indicator_collect_service",
                "/api/shuMei/uploadShuMeiInfo")
            val builder =
                RequestBuilder.newBuilder(AdCoreHelper.getApplication()).url(url).json(requestData)
                    .method(Request.Method.POST)
            builder.build().request()
        }
        // report("test") runs every time, even when the upload above was skipped.
        manager.report("test")
    }

    /**
     * 初始化SDK
     */
    @JvmStatic
    fun init(application: Application, adParams: SceneAdParams,
             shuMengListener: ShuMengDeviceStateListener?) {
        // Passing null riskParams keeps risk control enabled, and HuoShan is skipped because its
        // app id and license read as empty.
        init(application, adParams, null, shuMengListener)
    }

    /**
     * 获取用户风控信息
     */
    @JvmStatic
    fun getUserRiskInfo(context: Context): String? {
        // Nothing in this object writes "ext_user_risk_info", so the value comes from whatever
        // else stores it in "SceneAdExt_SP".
        return SharedPreferenceHelper(context, "SceneAdExt_SP")
            .getString("ext_user_risk_info")
    }

    /**
     * 获取当天激励视频计数的key
     */
    @JvmStatic
    fun getDateTimeKey(): String {
        // The suffix is the local date as yyyyMMdd in the default locale, so the key changes at
        // local midnight and yields one counter key per day.
        return "ext_current_reward_video_count" +
                SimpleDateFormat("yyyyMMdd").format(Date(System.currentTimeMillis()))
    }

    /**
     * 判断指定广告位ID是否是激励视频广告位
     */
    @JvmStatic
    fun isRewardVideoAdPosition(curAdPos: String?): Boolean {
        // 从SharePreference中获取激励视频广告位ID列表
        val adPosArray = SharedPreferenceHelper(AdCoreHelper.getApplication(),
            "SceneAdExt_SP").getString("ext_reward_video_ad_position_array")
        LogUtils.logi("SceneAdExt", "当前广告位ID = $curAdPos")
        LogUtils.logi("SceneAdExt",
            "服务器配置的激励视频广告位ID列表 = $adPosArray")
        LogUtils.logi("SceneAdExt",
            "本地兜底的激励视频广告位ID列表 = ${Arrays.toString(defaultRewardVideoAdPositions)}")

        // Malformed JSON or a non-object element is caught and leads to the final false.
        try {
            // 说明能获取到服务器返回的激励视频广告位ID列表
            if (!TextUtils.isEmpty(adPosArray)) {
                // A non-empty server list takes precedence. If curAdPos is missing from it, the
                // local fallback is not consulted, so server [{"positionId":"A"}] with curAdPos
                // "B" gives false even if the fallback holds "B".
                val array = JSONArray(adPosArray)
                if (array.length() > 0) {
                    val length = array.length()
                    var index = 0
                    while (index < length) {
                        val pos = array.getJSONObject(index)
                        val positionId = pos.optString("positionId")
                        // Empty positionIds never match, and a null curAdPos never equals a
                        // non-empty id.
                        if (!TextUtils.isEmpty(positionId) && positionId == curAdPos) {
                            return true
                        }
                        index++
                    }
                } else { // 服务器虽然返回了，但是服务器返回的列表中啥也没有
                    // 遍历使用本地兜底的激励视频广告位列表
                    defaultRewardVideoAdPositions?.let {
                        // The fallback array is used when the server list was stored but is empty.
                        if (it.isNotEmpty()) {
                            for (position in it) {
                                if (!TextUtils.isEmpty(position)
                                    && position == curAdPos) {
                                    return true
                                }
                            }
                        }
                    }
                }
            } else { // 完全获取不到
                // 遍历使用本地兜底的激励视频广告位列表
                defaultRewardVideoAdPositions?.let {
                    // The fallback array is also used when nothing at all is stored. A null or
                    // empty array returns false.
                    if (it.isNotEmpty()) {
                        for (position in it) {
                            if (!TextUtils.isEmpty(position)
                                && position == curAdPos) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 获取SDK版本名
     */
    @JvmStatic
    fun getVersion(): String {
        // The same string is sent as risk_sdk_version_name in setRiskCommonProperties.
        return "1.2.1.4"
    }

    /**
     * 是否启用风控
     */
    @JvmStatic
    fun isRiskEnabled(): Boolean {
        // This is true until an init call receives riskParams that disable risk control.
        return riskEnabled
    }

    /**
     * 设置默认的激励视频广告位ID列表
     */
    @JvmStatic
    fun setDefaultRewardVideoAdPosition(rewardVideoAdPositions: Array<String>?) {
        // The array reference is stored as given, and null turns off the local fallback in
        // isRewardVideoAdPosition.
        defaultRewardVideoAdPositions = rewardVideoAdPositions
    }
}
