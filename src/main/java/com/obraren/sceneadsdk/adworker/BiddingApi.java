package com.obraren.sceneadsdk.adworker;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通 S2S 竞价：把 SDK 的 buyerId 交给竞价服务，取回出价与广告的 S2S token
 */
public class BiddingApi extends BaseNetRequest {

    /**
     * The context is read once from AdCoreHelper, when the first getInstance() creates the
     * singleton.
     */
    private BiddingApi() {
        super(AdCoreHelper.getContext());
    }

    public static BiddingApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    @Override
    protected String getServiceName() {
        return "bidding";
    }

    /**
     * 请求竞价
     *
     * @param appId        广点通应用ID
     * @param positionId   广点通广告位ID
     * @param buyerIdToken SDK 给出的 buyerId
     */
    public void requestBidding(String appId, String positionId, String buyerIdToken, ResponseCallback<BiddingResponse> callback) {
        try {
            // JSONObject.put with a null value removes the key, so a null id or token is left out
            // of the body.
            JSONObject body = new JSONObject();
            body.put("appId", appId);
            body.put("positionId", positionId);
            body.put("buyerId", buyerIdToken);
            RequestBuilder.newBuilder(context)
                    .url(getUrl("gdt"))
                    .json(body)
                    .method(Request.Method.POST)
                    .success(response -> callback.onSuccess(JSON.parseObject(response.toString(), BiddingResponse.class)))
                    .fail(error -> callback.onFail(error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            // A failure while building the body is reported through onFail, like a network error.
            callback.onFail(e.getMessage());
        }
    }

    /**
     * Holder class: the instance is created on the first getInstance(), and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final BiddingApi INSTANCE = new BiddingApi();
    }
}
