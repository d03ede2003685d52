package com.obraren.sceneadsdk.sensorsdata;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * SDK内部埋点：事件进入统计管理，随统计数据一起上传
 */
public final class SensorsTracker {

    private static final SensorsTracker INSTANCE = new SensorsTracker();

    private SensorsTracker() {
    }

    public static SensorsTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject data) {
        StatisticsManager.getIns(AdCoreHelper.getContext()).doStatistics(eventName, data);
    }
}
