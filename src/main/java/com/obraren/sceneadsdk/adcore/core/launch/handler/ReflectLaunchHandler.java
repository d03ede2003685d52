package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反射实现的跳转
 */
public class ReflectLaunchHandler extends BaseLaunchHandler {

    @Override
    public boolean tryHandle(Context context, String launchInfo) {
        try {
            JSONObject root = new JSONObject(launchInfo);
            String launchType = root.optString(StringDecoder.decode(""));
            JSONObject launchData = root.optJSONObject(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(launchType) && launchType.equals(StringDecoder.decode(""))) {
                if (context instanceof Activity) {
                    String eventPath = launchData.optString(StringDecoder.decode(""));
                    String value = launchData.optString(StringDecoder.decode(""));
                    Class<?> utilClass = Class.forName(StringDecoder.decode(""));
                    Method method = utilClass.getDeclaredMethod(StringDecoder.decode(""), Activity.class, String.class, String.class);
                    method.setAccessible(true);
                    method.invoke(null, context, eventPath, value);
                    return true;
                } else {
                    String errorMsg = StringDecoder.decode("");
                    String errorType = StringDecoder.decode("");

                    LogUtils.loge(null, errorMsg);

                    // 统计错误信息
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StringDecoder.decode(""), errorType);
                        object.put(StringDecoder.decode(""), errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ClassNotFoundException) {
                String errorMsg = StringDecoder.decode("");
                LogUtils.loge(null, errorMsg);
            }
        }
        return false;
    }
}
