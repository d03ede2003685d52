package com.obraren.sceneadsdk.statistics.net;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;

import org.json.JSONObject;

/**
 * 广告统计请求
 */
public class AdStatisticRequest extends BaseNetRequest {

    private final String path = StringDecoder.decode("");

    protected AdStatisticRequest(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        return StringDecoder.decode("");
    }

    protected void sendRequest(int errorType, String msg, String title, String pkg, String version, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
    }

}
