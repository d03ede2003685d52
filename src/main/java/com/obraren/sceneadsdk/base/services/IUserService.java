package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 用户服务：金币和用户信息。结果也以AccountEvent事件发出
 */
public interface IUserService {

    void addCoin(int coin, int count, String source, ResponseCallback<UserInfoBean> callback);

    void getUserInfoFromNet(ResponseCallback<UserInfoBean> callback);

    void subtractCoin(int coin, int count, String source);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
