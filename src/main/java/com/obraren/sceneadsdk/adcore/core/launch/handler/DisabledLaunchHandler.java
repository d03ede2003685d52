package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;

public class DisabledLaunchHandler extends BaseLaunchHandler {

    @Override
    public boolean tryHandle(Context context, String launchInfo) {
        return false;
    }
}
