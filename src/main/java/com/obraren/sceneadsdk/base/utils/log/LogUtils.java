package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogConfigManager;

/**
 * SDK 日志工具，输出到 android.util.Log。
 * 属于某个日志分组（tag 含 LogConfigE 的 value）但该分组被关闭的 tag 不输出；不属于任何分组的 tag 总是输出。
 */
public class LogUtils {

    private static final boolean LOG_ENABLE = true;

    public static boolean isLogEnable() {
        return LOG_ENABLE;
    }

    public static void logv(String tag, String msg) {
        if (canLog(tag)) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (canLog(tag)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (canLog(tag)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (canLog(tag)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (canLog(tag)) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void loge(String tag, Throwable tr) {
        if (canLog(tag)) {
            Log.e(tag, String.valueOf(tr), tr);
        }
    }

    private static boolean canLog(String tag) {
        if (!isLogEnable()) {
            return false;
        }
        if (tag == null || LogConfigManager.getInstance().matchesEnabledConfig(tag)) {
            return true;
        }
        for (LogConfigE config : LogConfigE.values()) {
            if (tag.contains(config.getValue())) {
                return false;
            }
        }
        return true;
    }
}
