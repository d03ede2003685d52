package com.obraren.sceneadsdk.sensorsdata.storage;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 字符串内容处理工具类
 *
 */
public class JsonCache {

    private final SharedPreferenceHelper store =
            new SharedPreferenceHelper(AdCoreHelper.getContext(), StringDecoder.decode(""));

    /**
     * 设置字符串
     */
    public void setJson(JSONObject json) {
        store.putString(StringDecoder.decode(""), json.toString());
    }

    /**
     * 获取字符串，解析失败时返回null
     */
    public JSONObject getJson() {
        String value = store.getString(StringDecoder.decode(""));
        JSONObject json = null;
        if (TextUtils.isEmpty(value)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
