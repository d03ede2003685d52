package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;

import org.json.JSONObject;

/**
 * 打开主activity处理器。
 */
public class MainActivityLaunchHandler extends BaseLaunchHandler {
    @Override
    public boolean tryHandle(Context context, String launchInfo) {
        try {
            JSONObject root = new JSONObject(launchInfo);
            String launchType = root.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(launchType) && launchType.equals(StringDecoder.decode(""))) {
                if (AdCoreHelper.getParams() != null && AdCoreHelper.getParams().getMainActivityClass() != null) {
                    Intent launchIntent = new Intent(context, AdCoreHelper.getParams().getMainActivityClass());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }
}
