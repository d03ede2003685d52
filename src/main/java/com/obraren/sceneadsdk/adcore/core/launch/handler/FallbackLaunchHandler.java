package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;

public class FallbackLaunchHandler extends BaseLaunchHandler {

    @Override
    public boolean tryHandle(Context context, String launchInfo) {
        return false;
    }
}
