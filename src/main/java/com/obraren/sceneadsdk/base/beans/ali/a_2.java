package com.obraren.sceneadsdk.base.beans.ali;

/**
 * 支付宝登录结果；b()为openId
 */
public class a_2 {

    private String openId;

    public a_2(String openId) {
        this.openId = openId;
    }

    public String b() {
        return openId;
    }
}
