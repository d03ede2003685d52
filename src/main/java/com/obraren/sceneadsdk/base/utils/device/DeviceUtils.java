package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;

/**
 * 设备工具
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getProcessName(Context context) {
        return ProcessUtils.getProcessName(context);
    }
}
