package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应为 JSONObject 的网络请求，由 {@link #newBuilder(Context)} 的 build() 生成
 */
public class RequestBuilder extends NetRequest<JSONObject> {

    private RequestBuilder(Builder<JSONObject> builder) {
        super(builder);
    }

    public static NetRequest.Builder<JSONObject> newBuilder(Context context) {
        return new NetRequest.Builder<JSONObject>(context) {
            @Override
            public NetRequest<JSONObject> build() {
                return new RequestBuilder(this);
            }
        };
    }

    @Override
    protected JSONObject fromText(String text) throws JSONException {
        return new JSONObject(text);
    }
}
