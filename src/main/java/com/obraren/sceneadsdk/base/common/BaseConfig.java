package com.obraren.sceneadsdk.base.common;

/**
 * 带结果码和数据的消息基类（EventBus事件、接口结果）
 */
public class BaseConfig<T> {

    private int code;
    private T data;

    public BaseConfig() {
    }

    public BaseConfig(int code) {
        this.code = code;
    }

    public BaseConfig(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
