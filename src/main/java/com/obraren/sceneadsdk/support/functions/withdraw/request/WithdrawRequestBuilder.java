package com.obraren.sceneadsdk.support.functions.withdraw.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.AESUtils;
import com.obraren.sceneadsdk.support.functions.withdraw.ResultListener;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawError;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求构建器
 */
public class WithdrawRequestBuilder extends BaseNetRequest implements WithdrawRequest {
    private NetRequest.Builder builder;
    private JSONObject params;
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;

    public WithdrawRequestBuilder(Context context) {
        super(context);
    }

    private void checkNotNull(@Nullable Object value) {
        if (value == null)
            throw new NullPointerException(StringDecoder.decode(""));
    }

    private void sendRequest(String url) {
        builder
                .method(Request.Method.POST)
                .url(url)
                .json(params)
                .build()
                .request();
        //请求发出后清空，下次需重新调用 newRequest
        builder = null;
        params = null;
    }

    /**
     * 新建一个请求构造器
     */
    public WithdrawRequestBuilder newRequest() {
        builder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    /**
     * 设置请求失败回调
     *
     * @param errorListener 发生错误时候调用
     */
    public WithdrawRequestBuilder setErrorListener(ResultListener<WithdrawError> errorListener) {
        if (errorListener == null)
            return this;
        checkNotNull(builder);

        this.failListener = errorListener;
        builder.fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    /**
     * 添加提现请求参数，需在上一步“newRequest”中初始化后方可使用
     */
    public WithdrawRequestBuilder putParam(String key, Object value) {
        checkNotNull(params);

        try {
            params.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        return this;
    }

    public WithdrawRequestBuilder setSuccessListener(ResultListener<JSONObject> successListener) {
        if (successListener == null)
            return this;
        checkNotNull(builder);

        this.successListener = successListener;
        builder.success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (WithdrawRequestBuilder.this.successListener != null) {
                    WithdrawRequestBuilder.this.successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode("");
    }

    protected String buildUrl(String interfaceCode) {
        return NetSeverUtils.combineUrl(NetSeverUtils.getHostCommerceNew(), getServiceName(), interfaceCode);
    }

    public void submitEncrypted(String phone, int withDrawType, double silverPrice, int customPrice) {
        checkNotNull(builder);

        String uriStr = buildUrl(StringDecoder.decode(""));

        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(""), withDrawType);
            jo.put(StringDecoder.decode(""), silverPrice);
            jo.put(StringDecoder.decode(""), customPrice);

            if (!TextUtils.isEmpty(phone)) {
                jo.put(StringDecoder.decode(""), phone);
            }

            String encodeStr = AESUtils.encrypt(jo.toString());
            params.put(StringDecoder.decode(""), encodeStr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(uriStr);
    }

    /**
     * 提交提现查询
     */
    public void submitWithdrawQuery() {
        checkNotNull(builder);
        sendRequest(buildUrl(StringDecoder.decode("")));

    }

    public void submitWithdrawCommit() {
        checkNotNull(builder);
        sendRequest(buildUrl(StringDecoder.decode("")));
    }

}
