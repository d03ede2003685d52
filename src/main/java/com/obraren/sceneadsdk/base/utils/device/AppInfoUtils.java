package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 应用信息工具
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * 应用名，包不存在时返回空串
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logw(null, e.getMessage());
            return "";
        }
    }
}
