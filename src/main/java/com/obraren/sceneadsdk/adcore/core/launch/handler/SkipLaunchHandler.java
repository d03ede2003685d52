package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;

/**
 * 跳过处理器
 */
public class SkipLaunchHandler extends BaseLaunchHandler {

    @Override
    public boolean tryHandle(Context context, String launchInfo) {
        return false;
    }
}
