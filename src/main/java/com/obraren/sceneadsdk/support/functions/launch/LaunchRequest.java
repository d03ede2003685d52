package com.obraren.sceneadsdk.support.functions.launch;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

public class LaunchRequest extends BaseNetRequest {

    String endpoint = StringDecoder.decode("");

    protected LaunchRequest(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        return StringDecoder.decode("");
    }

    protected void sendRequest(int adPosition, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String route = getUrl(endpoint);
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), ServiceManager.getService(IModuleSceneAdService.class).getPrdId());
            data.put(StringDecoder.decode(""), adPosition);
            requestBuilder().url(route).json(data)
                    .success(successListener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
