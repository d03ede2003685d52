package com.obraren.sceneadsdk;

import com.google.gson.Gson;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.LoadErrorRecord;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广告流程中的错误与拦截上报。没有统计服务时写入日志。
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    /**
     * One Gson is shared by every call; each entry serializes the whole bean into the log line.
     */
    private static final Gson GSON = new Gson();

    /**
     * 上报广告源创建/加载错误
     *
     * @param code 501 广告源未注册，502 没有对应的加载器，508 不支持预加载
     */
    public static void report(StatisticsAdBean bean, int code, String msg) {
        // Errors are logged at error level, while interceptions below use info level.
        LogUtils.loge(TAG, "code=" + code + " msg=" + msg + " ad=" + GSON.toJson(bean));
    }

    /**
     * 记录被截流器拦截的广告源
     *
     * @param reason 1 配额耗尽，2 广告位类型展示上限，3 广告源展示上限，4 单次流程投放次数上限
     */
    public static void record(StatisticsAdBean bean, int reason) {
        LogUtils.logi(TAG, "intercept reason=" + reason + " ad=" + GSON.toJson(bean));
    }

    /**
     * 上报本地缓存解析失败
     */
    public static void reportLoadError(LoadErrorRecord record) {
        LogUtils.loge(TAG, "load cache error: " + GSON.toJson(record));
    }
}
