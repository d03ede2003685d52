package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.parcel.ParcelableStringPair;
import com.obraren.sceneadsdk.statistics.StatisticsUtil;

import org.json.JSONObject;

/**
 * web页面跳转处理类
 */
public class WebLaunchHandler extends BaseLaunchHandler {

    @Override
    public boolean tryHandle(Context context, String launchInfo) {
        try {
            JSONObject root = new JSONObject(launchInfo);
            String launchType = root.optString(StringDecoder.decode(""));
            JSONObject launchData = root.optJSONObject(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(launchType) && launchType.equals(StringDecoder.decode("")) && launchData != null) {
                int webstyle = launchData.optInt(StringDecoder.decode(""));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), webstyle);

                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));

                String url = launchData.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url);

                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), false));

                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));

                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), true));

                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));


                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));

                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), launchData.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode(""), true));

                String adPath = launchData.optString(StringDecoder.decode(""));
                String params = launchData.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), adPath);
                intent.putExtra(StringDecoder.decode(""), params);
                String injectedAdPathUrl = StatisticsUtil.insertAdPathToUrl(url, new ParcelableStringPair(adPath, params));
                intent.putExtra(StringDecoder.decode(""), injectedAdPathUrl);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(StringDecoder.decode(""), launchData.optBoolean(StringDecoder.decode("")));

                //将返回路由注入到intent中
                LaunchUtils.injectBackRouteIntoIntent(intent, launchData);
                //将来源类型注入
                LaunchUtils.injectLaunchTypeToIntent(intent, StringDecoder.decode(""), url);
                if (webstyle == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    launchData.optString(StringDecoder.decode(""));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
