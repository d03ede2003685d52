package com.obraren.sceneadsdk.base.beans.ali;

/**
 * 支付宝登录结果；getOpenId()为openId
 */
public class AliLoginResult {

    private String openId;

    public AliLoginResult(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
