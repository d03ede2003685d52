package com.obraren.sceneadsdk.support.functions.withdraw.request;

/**
 * 提现对象接口
 */
public interface WithdrawRequest {

}
