package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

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
        return AppUtils.getAppName(packageName);
    }
}
