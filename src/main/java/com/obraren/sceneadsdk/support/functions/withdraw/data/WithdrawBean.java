package com.obraren.sceneadsdk.support.functions.withdraw.data;

/**
 * 提现配置信息
 */
public class WithdrawBean {

    /** 提示信息，非空时提示给用户 */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
