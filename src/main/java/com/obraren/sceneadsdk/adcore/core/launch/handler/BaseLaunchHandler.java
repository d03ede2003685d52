package com.obraren.sceneadsdk.adcore.core.launch.handler;

import android.content.Context;

public abstract class BaseLaunchHandler implements LaunchHandler {
    protected LaunchHandler nextHandler;

    /**
     * 尝试处理请求，如果处理了则返回true，否则会交给下一个处理handler处理
     */
    public abstract boolean tryHandle(final Context context, String launchInfo);

    @Override
    public boolean handle(Context context, String launchInfo) {
        if (this.tryHandle(context, launchInfo)) {
            return true;
        }

        if (this.nextHandler != null) {
            return this.nextHandler.handle(context, launchInfo);
        }

        return false;
    }

    public void setNextHandler(LaunchHandler nextHandler) {
        this.nextHandler = nextHandler;
    }
}
