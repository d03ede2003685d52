package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 微信登录回调
 */
public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
