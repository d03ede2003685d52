package com.obraren.sceneadsdk.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.parcel.ParcelableStringPair;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class StatisticsUtil {

    /**
     * 存放广告路径字段的子对象的key
     */
    private static final String CONTAINER_KEY = StringDecoder.decode("");

    /**
     * 把广告路径信息添加到json中
     *
     * @param json 原json
     * @return 带广告路径的新json，失败时返回原json
     */
    public static String insertAdPathToLaunchJson(String json, ParcelableStringPair adPath) {

        try {
            JSONObject object = new JSONObject(json);
            JSONObject containerObj = object.optJSONObject(CONTAINER_KEY);
            if (containerObj == null) {
                containerObj = new JSONObject();
            }
            containerObj.put(StringDecoder.decode(""), adPath.getFirst());
            containerObj.put(StringDecoder.decode(""), adPath.getSecond());
            object.put(CONTAINER_KEY, containerObj);

            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 在Url中插入广告路径参数
     */
    public static String insertAdPathToUrl(String link, ParcelableStringPair adPath) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }

        Uri.Builder builder = Uri.parse(link).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), adPath.getFirst());
        builder.appendQueryParameter(StringDecoder.decode(""), adPath.getSecond());
        return builder.toString();
    }
}
