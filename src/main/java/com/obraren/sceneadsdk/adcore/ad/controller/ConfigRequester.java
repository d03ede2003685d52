package com.obraren.sceneadsdk.adcore.ad.controller;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;

import org.json.JSONObject;

/**
 * 广告配置请求：广告配置、广告位配置、全局配置、加载器组配置、高eCPM配置、产品ID映射。
 * 都是POST，成功回调服务端返回的数据部分
 */
public class ConfigRequester extends BaseNetRequest {

    public ConfigRequester(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode("");
    }

    public void requestAdConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), listener, errorListener);
    }

    /**
     * 广告位配置，广告位ID在路径末尾
     */
    public void requestPositionConfig(String posId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // posId is appended as it is, without URL encoding.
        post(getUrl(StringDecoder.decode("") + posId), listener, errorListener);
    }

    public void requestGlobalConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), listener, errorListener);
    }

    public void requestConfigGroup(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), listener, errorListener);
    }

    public void requestHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), listener, errorListener);
    }

    public void requestAdProdList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), listener, errorListener);
    }

    /**
     * Every request sends an empty JSON object as its body, so the URL alone tells the requests
     * apart.
     */
    private void post(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(url)
                .json(new JSONObject())
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
