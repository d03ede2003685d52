package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 登录后的用户结果
 */
public class WxUserLoginResult {

    /** 是否已绑定微信 */
    private boolean bindWeixinFlag;

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    @Override
    public String toString() {
        return "WxUserLoginResult{bindWeixinFlag=" + bindWeixinFlag + "}";
    }
}
