package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * SDK 网络请求的基类。地址为 host + 服务名 + 接口路径；子类按需覆盖 getHost / getServiceName（或 getPath）。
 */
public abstract class BaseNetRequest {

    protected Context context;

    protected BaseNetRequest(Context context) {
        this.context = context;
    }

    protected String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    /**
     * 服务名，默认取 getPath()
     */
    protected String getServiceName() {
        return getPath();
    }

    protected String getPath() {
        return "";
    }

    protected String getUrl(String postfix) {
        return NetSeverUtils.getUrl(getHost(), getServiceName(), postfix);
    }

    protected String buildRequestUrl(String postfix) {
        return getUrl(postfix);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return RequestBuilder.newBuilder(context);
    }
}
