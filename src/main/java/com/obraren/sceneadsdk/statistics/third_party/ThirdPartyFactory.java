package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 统计上报通道：事件交给SDK的统计管理（缓存后批量上传）
 */
public final class ThirdPartyFactory {

    public interface IStatistics {
        void execUpload(Context context, String eventName, JSONObject data);
    }

    private static final IStatistics STATISTICS =
            (context, eventName, data) -> StatisticsManager.getIns(context).doStatistics(eventName, data);

    private ThirdPartyFactory() {
    }

    public static IStatistics getStatistics() {
        return STATISTICS;
    }
}
