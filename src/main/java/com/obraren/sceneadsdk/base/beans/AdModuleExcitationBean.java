package com.obraren.sceneadsdk.base.beans;

/**
 * 激励弹窗数据
 */
public class AdModuleExcitationBean {

    /** 剩余可领奖励次数 */
    private int usableAwardCount;
    /** 弹窗样式，1为弹跳样式 */
    private int bouncedStyle;

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }
}
