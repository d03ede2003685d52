package com.obraren.sceneadsdk.base.beans.ali;

/**
 * 支付宝登录回调
 */
public interface IAliCallback {

    void onLoginFailure(String errMsg);

    void onLoginSuccessful(AliLoginResult data);
}
