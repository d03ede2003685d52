package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.statistics.dispatch.StatisticsManager2;
import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 统计入口：事件交给StatisticsManager2的接收器，应用转入后台时上传
 */
public final class StatisticsManager {

    private static volatile StatisticsManager instance;

    private final Context context;
    private final StatisticsManager2 sink;

    private StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
        sink = StatisticsManager2.getInstance(this.context);
        sink.registerFlushOnBackground();
    }

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public void doStatistics(String event, JSONObject data) {
        sink.track(event, data);
    }

    /**
     * 统计接入的广告组件
     */
    public void doAdComponentContainStatistics(List<String> sourceIds) {
        doStatistics(StringDecoder.decode(""), listEvent(new JSONArray(sourceIds)));
    }

    /**
     * 统计已安装应用的包名
     */
    public void uploadPackages() {
        JSONArray packages = new JSONArray();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packages.put(info.packageName);
        }
        doStatistics(StringDecoder.decode(""), listEvent(packages));
    }

    private static JSONObject listEvent(JSONArray list) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), list);
        } catch (JSONException ignore) {
        }
        return data;
    }

    /**
     * 在启动参数的启动数据中加入页面来源
     *
     * @return 加入来源后的启动参数，解析失败时原样返回
     */
    public static String addEnterFromToLaunchParam(String launchParam, String enterFrom, String enterFromPage) {
        try {
            JSONObject root = new JSONObject(launchParam);
            JSONObject launchData = root.optJSONObject(StringDecoder.decode(""));
            if (launchData == null) {
                launchData = new JSONObject();
                root.put(StringDecoder.decode(""), launchData);
            }
            launchData.put(StringDecoder.decode(""), enterFrom);
            launchData.put(StringDecoder.decode(""), enterFromPage);
            return root.toString();
        } catch (JSONException e) {
            return launchParam;
        }
    }

    /**
     * 记录页面来源事件
     */
    public static void recordPageEnterFrom(String enterFrom) {
        if (!TextUtils.isEmpty(enterFrom) && AdCoreHelper.getContext() != null) {
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), enterFrom);
            } catch (JSONException ignore) {
            }
            getIns(AdCoreHelper.getContext()).doStatistics(StringDecoder.decode(""), data);
        }
    }
}
