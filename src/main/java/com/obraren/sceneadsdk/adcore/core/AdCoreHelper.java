package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adsourcecache.AdSourceConfigCache;
import com.obraren.sceneadsdk.base.log.LogConfigManager;
import com.obraren.sceneadsdk.base.services.ModuleSceneAdService;
import com.obraren.sceneadsdk.debug.ADLogPageDebug;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * SDK核心入口：保存初始化参数与运行时状态，并在 init 时建立广告源与配置
 */
public final class AdCoreHelper {

    /**
     * All state is static and shared across the process. Getters return null before init.
     */
    private static Application application;
    private static SceneAdParams params;
    private static ConfigBean config;
    private static String userId;
    private static String androidId;
    private static String launchRoute;
    private static JSONObject commonProperties;

    private AdCoreHelper() {
    }

    /**
     * SDK初始化：登记Application和产品id，载入后台下发的广告源ID，建立广告源，拉取全局广告配置
     */
    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;

        ModuleSceneAdService.getInstance().init(app);
        // 日志分组开关：调试页保存的选择
        LogConfigManager.getInstance().setDisabledConfigs(ADLogPageDebug.getSelectedConfigs());

        // The order follows the doc above: stored source ids first, then the sources built from
        // them, then the global config fetch.
        AdSourceConfigCache.init();
        SourceManager.buildInstance(sceneAdParams).checkDynamicIds();
        AdConfigHelper.getInstance().fetchGlobalConfig(app);
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns the Application itself, so it outlives any activity. It is null before init.
     */
    public static Context getContext() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isLogEnabled() {
        // Logging follows debug mode, so it is false before init.
        return isDebug();
    }

    public static String getPrdId() {
        return params != null ? params.getPrdid() : null;
    }

    /**
     * 登录用户id，登录前为 null
     */
    public static String getUserId() {
        return userId;
    }

    /**
     * 登录SDK服务器后记下用户id（UserService.login）
     */
    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * 产品配置，未下发时为 null
     */
    public static ConfigBean getConfig() {
        return config;
    }

    public static void setLaunchRoute(String route) {
        launchRoute = route;
    }

    public static void setAndroidId(String id) {
        androidId = id;
    }

    /**
     * 设备的 Android ID；setAndroidId 设置过的值优先
     */
    static String getAndroidId(Context context) {
        // Read lazily from system settings and cached. An empty result is read again on the next
        // call, and a null context returns whatever is stored.
        if (TextUtils.isEmpty(androidId) && context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static void setCdid(String cdid) {
        // Does nothing before init, because params is still null.
        if (params != null) {
            params.setCdid(cdid);
        }
    }

    /**
     * 每个埋点事件都附带的公共属性
     */
    public static void setCommonProperties(JSONObject properties) {
        commonProperties = properties;
    }

    /**
     * 上报埋点事件，附带公共属性（事件自身的同名属性优先）
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        JSONObject data = new JSONObject();
        try {
            // Common properties go in first, so an event key with the same name overwrites them.
            // For example, common {a:1,b:2} plus event {b:3} sends {a:1,b:3}.
            copyInto(commonProperties, data);
            copyInto(properties, data);
        } catch (JSONException ignored) {
        }
        StatisticsManager.getIns(application).doStatistics(eventName, data);
    }

    private static void copyInto(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
