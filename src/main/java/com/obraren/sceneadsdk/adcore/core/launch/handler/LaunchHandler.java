package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;

/**
 * 启动事件处理类
 */
public interface LaunchHandler {
    /**
     * 处理启动请求
     * @param launchInfo 启动参数
     * @return 是否消费了该事件
     */
    boolean handle(final Context context, final String launchInfo);
}
