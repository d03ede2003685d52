package com.obraren.sceneadsdk.support.functions.withdraw.data;

/**
 * 提现请求错误
 */
public class WithdrawError {

    private final int code;
    private final String msg;

    public WithdrawError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
