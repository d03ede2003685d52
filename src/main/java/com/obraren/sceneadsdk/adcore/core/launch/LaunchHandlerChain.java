package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.launch.handler.BaseLaunchHandler;
import com.obraren.sceneadsdk.adcore.core.launch.handler.DisabledLaunchHandler;
import com.obraren.sceneadsdk.adcore.core.launch.handler.FallbackLaunchHandler;
import com.obraren.sceneadsdk.adcore.core.launch.handler.MainActivityLaunchHandler;
import com.obraren.sceneadsdk.adcore.core.launch.handler.ReflectLaunchHandler;
import com.obraren.sceneadsdk.adcore.core.launch.handler.SkipLaunchHandler;
import com.obraren.sceneadsdk.adcore.core.launch.handler.WebLaunchHandler;

/**
 * 启动处理链：跳过、禁用检查在前，然后是网页、主界面、反射调用，最后是兜底处理器
 */
public final class LaunchHandlerChain {

    private LaunchHandlerChain() {
    }

    /**
     * Builds a fresh chain on every call. Skip and disabled run first so they can stop a launch
     * before any handler opens something. The fallback must stay last.
     */
    static BaseLaunchHandler createChain() {
        BaseLaunchHandler[] handlers = {new SkipLaunchHandler(), new DisabledLaunchHandler(), new WebLaunchHandler(),
                new MainActivityLaunchHandler(), new ReflectLaunchHandler(), new FallbackLaunchHandler()};
        // Stops one short of the end, so the fallback has no next handler.
        for (int i = 0; i < handlers.length - 1; i++) {
            handlers[i].setNextHandler(handlers[i + 1]);
        }
        return handlers[0];
    }

    /**
     * 交给处理链，返回是否有处理器处理了
     */
    public static boolean handle(Context context, String launchJson) {
        return createChain().handle(context, launchJson);
    }
}
