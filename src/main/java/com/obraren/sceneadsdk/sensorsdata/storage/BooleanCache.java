package com.obraren.sceneadsdk.sensorsdata.storage;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 类的作用：处理开关相关逻辑
 *
 * @see StringCache
 */
public class BooleanCache {
    private final SharedPreferenceHelper store =
            new SharedPreferenceHelper(AdCoreHelper.getContext(), StringDecoder.decode(""));

    /**
     * 开启状态存储
     *
     * @param flag true为开启
     */
    public void setEnabled(boolean flag) {
        store.putBoolean(StringDecoder.decode(""), flag);
    }

    /**
     * 是否开启状态
     *
     * @return true为开启
     */
    public boolean isEnabled() {
        return store.getBooleanOrDefault(StringDecoder.decode(""), true);
    }

}
