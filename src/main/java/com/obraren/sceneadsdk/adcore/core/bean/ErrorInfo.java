package com.obraren.sceneadsdk.adcore.core.bean;

/**
 * 错误信息
 */
public class ErrorInfo {

    private int code;
    private String message;

    /**
     * Values are set only here. There is no getter for code, only for message.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
