package com.obraren.sceneadsdk.base.services;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.net.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IUserService的实现，由ServiceManager注册：登录、金币增减和用户信息走SDK服务器，
 * 金币和用户信息的结果以AccountEvent发出（what见下面的常量）
 */
public class UserService implements IUserService {

    public static final int WHAT_USER_INFO = 2;
    public static final int WHAT_ADD_COIN_SUCCEED = 12;
    public static final int WHAT_ADD_COIN_FAILED = 13;
    public static final int WHAT_SUBTRACT_COIN_SUCCEED = 22;
    public static final int WHAT_SUBTRACT_COIN_FAILED = 23;
    private static final int NO_EVENT = 0;

    private static final UserService INSTANCE = new UserService();

    private UserService() {
    }

    public static UserService getInstance() {
        return INSTANCE;
    }

    /**
     * 以设备登录SDK服务器，成功时记下用户id
     */
    public void login(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(params("deviceId", SceneAdSdk.getDeviceId(AdCoreHelper.getContext()), "prdId", AdCoreHelper.getPrdId()), response -> {
            AdCoreHelper.setUserId(response.optString("userId", null));
            listener.onResponse(response);
        }, errorListener);
    }

    /**
     * 以微信授权码向SDK服务器换取用户的openId
     */
    public void wxLogin(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(params("code", code), listener, errorListener);
    }

    /**
     * 从SDK服务器取支付宝授权登录的授权信息（authInfo）
     */
    public void getAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(params("prdId", AdCoreHelper.getPrdId()), listener, errorListener);
    }

    @Override
    public void addCoin(int coin, int count, String source, ResponseCallback<UserInfoBean> callback) {
        userRequest(params("coin", coin, "count", count, "source", source),
                WHAT_ADD_COIN_SUCCEED, WHAT_ADD_COIN_FAILED);
    }

    @Override
    public void getUserInfoFromNet(ResponseCallback<UserInfoBean> callback) {
        userRequest(new JSONObject(), WHAT_USER_INFO, NO_EVENT);
    }

    @Override
    public void subtractCoin(int coin, int count, String source) {
        userRequest(params("coin", -coin, "count", count, "source", source),
                WHAT_SUBTRACT_COIN_SUCCEED, WHAT_SUBTRACT_COIN_FAILED);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(params("cdid", cdid), listener, errorListener);
    }

    private void userRequest(JSONObject params, int succeedWhat, int failedWhat) {
        post(params, response -> {
            UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            EventBus.getDefault().post(new AccountEvent(succeedWhat, userInfo));
        }, error -> {
            if (failedWhat != NO_EVENT) {
                EventBus.getDefault().post(new AccountEvent(failedWhat, error.getMessage()));
            }
        });
    }

    private static void post(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestBuilder.newBuilder(AdCoreHelper.getContext())
                .url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "", ""))
                .json(params)
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    private static JSONObject params(Object... keyValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignore) {
        }
        return params;
    }
}
