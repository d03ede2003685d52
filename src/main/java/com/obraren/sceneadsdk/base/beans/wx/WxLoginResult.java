package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 微信（或支付宝）授权结果，用Gson序列化保存
 */
public class WxLoginResult {

    private boolean success;
    private int resultCode;
    private String errMsg;
    private String openId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
