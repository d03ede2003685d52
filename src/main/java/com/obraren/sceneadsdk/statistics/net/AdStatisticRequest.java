package com.obraren.sceneadsdk.statistics.net;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.android.volley.Request;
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
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), errorType);
            data.put(StringDecoder.decode(""), msg);
            data.put(StringDecoder.decode(""), title);
            data.put(StringDecoder.decode(""), pkg);
            data.put(StringDecoder.decode(""), version);
            requestBuilder().url(getUrl(path)).json(data)
                    .success(successListener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
