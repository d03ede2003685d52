package com.obraren.sceneadsdk.privacyAgreement;

/**
 * 隐私协议关口的回调
 */
public interface IPrivacyAgreementCallback {

    /**
     * 用户已同意隐私协议（之前同意过的立即回调）
     */
    void doAfterAgreed();

    /**
     * 用户在协议弹窗上的操作，见 PrivacyAgreementUtils.ACTION_*
     */
    void callbackAction(int action);
}
