package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动工具类
 */
public class LaunchUtils {

    // 通过反射获取的启动方法，类或方法不存在时为null
    private static Method sLaunch2;
    static {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            sLaunch2 = clazz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    private static Method sLaunchContent;
    static {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            sLaunchContent = clazz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    /**
     * 启动处理
     *
     * @param context 用于启动页面的Context
     * @param launchJson 启动组件时传入的参数
     */
    public static void launch(Context context, String launchJson) {
        try {

            JSONObject launchObject = new JSONObject(launchJson);

            JSONObject launchData = launchObject.optJSONObject(StringDecoder.decode(""));
            if (launchData != null) {
                String launchRoute = launchData.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(launchRoute)) {
                    AdCoreHelper.setLaunchRoute(launchRoute);
                }

                // 记录来源类型
                StatisticsManager.recordPageEnterFrom(launchData.optString(StringDecoder.decode("")));

                // 按需打开主界面
                boolean openMain = launchData.optBoolean(StringDecoder.decode(""), false);
                if (openMain && AdCoreHelper.getParams() != null && AdCoreHelper.getParams().getMainActivityClass() != null) {
                    Intent launchIntent = new Intent(context, AdCoreHelper.getParams().getMainActivityClass());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        } catch (Exception ignore) {
        }

        boolean success = false;

        if (sLaunch2 != null && !success) {
            try {
                success = (Boolean) sLaunch2.invoke(null, context, launchJson);
            } catch (Exception ignore) {
            }
        }

        if (sLaunchContent != null && !success) {
            try {
                success = (Boolean) sLaunchContent.invoke(null, context, launchJson);
            } catch (Exception ignore) {
            }
        }

        // 反射方法都未处理时交给处理链
        if (!success) {
            LaunchHandlerChain.handle(context, launchJson);
        }
    }

    /**
     * 创建一个启动事件
     *
     * @param params json格式的字符串
     * @return json字符串
     */
    public static String makeLaunch(String actionType, String params) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), actionType);
            object.put(StringDecoder.decode(""), new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 填充backRoute属性到Intent中
     */
    public static void injectBackRouteIntoIntent(Intent intent, JSONObject jsonObject) {
        if (intent == null || jsonObject == null) {
            return;
        }
        String backRoute = jsonObject.optString(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), backRoute);
    }

    /**
     * 注入来源类型
     */
    public static void injectLaunchTypeToIntent(Intent intent, String launchType, String url){
        if (intent == null || TextUtils.isEmpty(launchType)){
            return;
        }

        intent.putExtra(StringDecoder.decode(""), launchType);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(StringDecoder.decode(""), url);
        }
    }
}
