package com.obraren.sceneadsdk;

/**
 * 激励弹窗样式视图对所在页面的操作
 */
public interface RewardPageCallback {

    /** 关闭弹窗所在的页面 */
    void finishPage();

    /** 按启动参数跳转 */
    void handleJump(String url);

    /** 弹窗是否为自动弹出 */
    boolean isAutoPop();

    /** 关闭弹窗 */
    void requestClose();
}
