package com.obraren.sceneadsdk.sensorsdata.storage;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 时间存储工具类
 * @see BooleanCache
 */
public class ActiveTimeCache {

    private final SharedPreferenceHelper store =
            new SharedPreferenceHelper(AdCoreHelper.getContext(), StringDecoder.decode(""));

    private final long timeout = 30 * 1000;

    private long lastTime = 0;

    public long getTimeout() {
        return timeout;
    }

    public void setLastTime(long lastTime) {
        store.putLong(StringDecoder.decode(""), lastTime);
        this.lastTime = lastTime;
    }

    public long getLastTime() {
        if (System.currentTimeMillis() - lastTime > timeout) {
            lastTime = store.getLong(StringDecoder.decode(""));
        }
        return lastTime;
    }
}
