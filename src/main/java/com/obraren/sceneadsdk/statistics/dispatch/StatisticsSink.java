package com.obraren.sceneadsdk.statistics.dispatch;

import org.json.JSONObject;

/**
 * 统计数据接收器
 *
 */
public interface StatisticsSink {
    /**
     * 统计用户行为事件
     *
     * @param eventName 事件名称
     * @param data      数据内容
     */
    void track(String eventName, JSONObject data);

    /**
     * 提交缓存的统计数据
     */
    void flush();
}
