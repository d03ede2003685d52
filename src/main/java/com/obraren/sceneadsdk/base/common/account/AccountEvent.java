package com.obraren.sceneadsdk.base.common.account;

/**
 * 账号事件（EventBus）：what为事件码，data为用户信息或错误信息
 */
public class AccountEvent {

    private final int what;
    private final Object data;

    public AccountEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
