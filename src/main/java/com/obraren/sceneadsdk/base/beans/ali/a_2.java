package com.obraren.sceneadsdk.base.beans.ali;

/**
 * 支付宝登录结果；b()为openId
 */
public class a_2 {

    private String openId;

    public String b() {
        return openId;
    }
}
