package com.obraren.sceneadsdk.base.net;

/**
 * 网络请求结果回调
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onFail(String msg);
}
