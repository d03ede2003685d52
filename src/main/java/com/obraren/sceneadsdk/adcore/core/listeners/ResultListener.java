package com.obraren.sceneadsdk.adcore.core.listeners;

public interface ResultListener {

    /**
     * 结果回调
     *
     * @param success 成功或失败
     * @param message 提示消息
     */
    void onResult(boolean success, String message);
}
