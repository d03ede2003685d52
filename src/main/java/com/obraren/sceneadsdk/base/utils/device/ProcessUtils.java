package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;

/**
 * 进程工具
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * 当前进程名（utilcode）
     */
    public static String getProcessName(Context context) {
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }
}
