package com.obraren.sceneadsdk.support.functions.launch;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LaunchController {

    private static volatile LaunchController instance;
    private Context context;
    private Map<Integer, String> cache = new HashMap<>();
    private LaunchRequest request;

    public LaunchController(Context context) {
        this.request = new LaunchRequest(context);
        this.context = context.getApplicationContext();
    }

    public static LaunchController getInstance(Context context) {
        if (instance == null) {
            synchronized (LaunchController.class) {
                if (instance == null) {
                    instance = new LaunchController(context);
                }
            }
        }
        return instance;
    }

    private void dispatchResult(String result, ResultCallback listener) {
        if (TextUtils.isEmpty(result) || result.equals(StringDecoder.decode(""))) {
            listener.onResult(false, null);
        } else {
            listener.onResult(true, result);
        }
    }

    public void launch(int adPosition) {
        fetchUrl(adPosition, new ResultCallback() {
            @Override
            public void onResult(boolean success, String url) {
                if (success) {
                    LaunchUtils.launch(context, StringDecoder.decode("")
                            + url + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeToast(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void fetchUrl(int adPosition, ResultCallback listener) {
        if (adPosition <= 0) {
            listener.onResult(false, null);
        } else if (cache.containsKey(adPosition)) {
            dispatchResult(cache.get(adPosition), listener);
        } else {
            request.sendRequest(adPosition, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String url = response.optString(StringDecoder.decode(""));
                    cache.put(adPosition, url);
                    dispatchResult(url, listener);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onResult(false, null);
                }
            });
        }
    }

}
