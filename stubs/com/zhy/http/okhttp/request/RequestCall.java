/*
 * Small replacement for zhy okhttputils' RequestCall (com.zhy.http.okhttp.request): runs the
 * request on the shared client and reports to the callback on the main thread. A request that
 * can't be built (a blank or bad URL) and an answer outside 2xx reach onError.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /**
     * Every callback gets id 0 here; the library passes the id set on the builder.
     */
    private static final int ID = 0;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callable<Request> request;

    public RequestCall(Callable<Request> request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        Call call;
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(request.call());
        } catch (Exception e) {
            MAIN.post(() -> callback.onError(null, e, ID));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    String body = response.body().string();
                    MAIN.post(() -> callback.onResponse(body, ID));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
