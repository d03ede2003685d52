package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.timing.HttpRequestHelper;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求：POST（method 1）发送 JSON 请求体，其他方法发 GET，都经 {@link HttpRequestHelper#getClient()}；
 * 成功时在主线程回调响应。出错时最多再试 retryCount 次。
 *
 * @param <T> 成功回调的数据类型：{@link #requestBuilder(Context)} 为 String，{@link RequestBuilder} 为 JSONObject
 */
public class NetRequest<T> {

    private final Context context;
    private final String url;
    private final JSONObject json;
    private final int method;
    private final int retryCount;
    private final Response.Listener<T> successListener;
    private final Response.ErrorListener errorListener;

    protected NetRequest(Builder<T> builder) {
        context = builder.context;
        url = builder.url;
        json = builder.json;
        method = builder.method;
        retryCount = builder.retryCount;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    public static Builder<String> requestBuilder(Context context) {
        return new Builder<>(context);
    }

    public void request() {
        request(retryCount);
    }

    private void request(int retriesLeft) {
        Response.ErrorListener onError = error -> {
            if (retriesLeft > 0) {
                request(retriesLeft - 1);
            } else if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        };
        okhttp3.HttpUrl httpUrl = url == null ? null : okhttp3.HttpUrl.parse(url);
        if (httpUrl == null) {
            // 地址不合法时与网络错误一样交给失败回调
            HandlerUtils.postToMain(() -> onError.onErrorResponse(new VolleyError("Bad URL " + url)));
            return;
        }
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(httpUrl);
        if (method == Request.Method.POST) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    json == null ? "{}" : json.toString()));
        }
        HttpRequestHelper.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HandlerUtils.postToMain(() -> onError.onErrorResponse(new VolleyError(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        HandlerUtils.postToMain(() -> onError.onErrorResponse(new VolleyError("HTTP " + response.code())));
                        return;
                    }
                    T result = fromText(text);
                    HandlerUtils.postToMain(() -> deliver(result));
                } catch (IOException | JSONException e) {
                    HandlerUtils.postToMain(() -> onError.onErrorResponse(new ParseError(e)));
                }
            }
        });
    }

    private void deliver(T result) {
        if (successListener != null) {
            successListener.onResponse(result);
        }
    }

    /**
     * 响应原文转为回调类型；String 请求得到原文
     */
    @SuppressWarnings("unchecked")
    protected T fromText(String text) throws JSONException {
        return (T) text;
    }

    public static class Builder<T> {
        private final Context context;
        private String url;
        private JSONObject json;
        private int method = Request.Method.GET;
        private int retryCount;
        private Response.Listener<T> successListener;
        private Response.ErrorListener errorListener;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder<T> success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public NetRequest<T> build() {
            return new NetRequest<>(this);
        }
    }
}
