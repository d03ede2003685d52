package com.obraren.sceneadsdk.sensorsdata.storage;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 字符串内容处理工具类
 *
 */
public class StringCache {

    private final SharedPreferenceHelper store =
            new SharedPreferenceHelper(AdCoreHelper.getContext(), StringDecoder.decode(""));

    /**
     * 设置字符串
     */
    public void setValue(String value) {
        store.putString(StringDecoder.decode(""), value);
    }

    /**
     * 获取字符串
     */
    public String getValue() {
        return store.getString(StringDecoder.decode(""));
    }
}
