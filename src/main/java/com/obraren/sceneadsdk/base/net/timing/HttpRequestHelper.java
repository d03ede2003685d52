package com.obraren.sceneadsdk.base.net.timing;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {

    protected static final String TAG = StringDecoder.decode("");

    private static void logFailure(@NonNull Call call, String requestHeader, JSONObject requestBody, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (requestBody == null ? "" : requestBody.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + requestHeader);
            LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    private static void logResponse(@NonNull Call call, String requestHeader, JSONObject requestBody, JSONObject responseBody) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (requestBody == null ? "" : requestBody.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + requestHeader);
            LogUtils.logv(TAG, StringDecoder.decode("") + responseBody);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.factory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * 发送带签名请求头的请求，请求体与响应体均经过编码，回调在主线程执行
     */
    public static void postRequest(Context context, String url, JSONObject params,
                                   com.android.volley.Response.Listener<JSONObject> listener,
                                   com.android.volley.Response.ErrorListener errorListener) {
        JSONObject header = NetSeverUtils.buildRequestHeader(context);
        String timeKey = StringDecoder.decode("");
        try {
            header.put(timeKey, System.currentTimeMillis());
            String sign = EncodeUtils.sign(header);
            header.put(StringDecoder.decode(""), sign);
        } catch (JSONException ignore) {
        }
        final String headerString = header.toString();

        Headers.Builder hb = new Headers.Builder();
        hb.addUnsafeNonAscii(StringDecoder.decode(""), headerString);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(hb.build());


        if (params != null) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")),
                    EncodeUtils.encode(jsonObject.toString())));
        }

        Request request = requestBuilder.build();

        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                if (errorListener != null) {
                    HandlerUtils.postToMain(() -> {
                        logFailure(call, headerString, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String res = body.string();
                        String decodeRes = EncodeUtils.decode(res);
                        final JSONObject jsonObject = new JSONObject(decodeRes);
                        int errorCode = jsonObject.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (listener != null) {
                                HandlerUtils.postToMain(() -> {
                                    logResponse(call, headerString, params, jsonObject);
                                    JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                                    listener.onResponse(data);
                                });
                            }
                        } else {
                            String error = jsonObject.optString(StringDecoder.decode(""));
                            final StarbabaServerError serverError = new StarbabaServerError();
                            serverError.setErrorCode(errorCode);
                            serverError.setMessage(error);
                            if (errorListener != null) {
                                HandlerUtils.postToMain(() -> {
                                    logResponse(call, headerString, params, jsonObject);
                                    errorListener.onErrorResponse(serverError);
                                });
                            }
                        }
                    } else {
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                        final VolleyError volleyError = new ParseError(exception);
                        volleyError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            HandlerUtils.postToMain(() -> {
                                logFailure(call, headerString, params, exception);
                                errorListener.onErrorResponse(volleyError);
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }

                    final VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        HandlerUtils.postToMain(() -> {
                            logFailure(call, headerString, params, e);
                            errorListener.onErrorResponse(volleyError);
                        });
                    }
                }
            }
        });
    }
}
