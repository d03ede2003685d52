package com.obraren.sceneadsdk.ad.source;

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
 * 穿山甲 S2S 竞价：把 SDK 给出的竞价 token 交给竞价服务，取回出价与广告的 bidToken
 */
public class BiddingRequestManager extends BaseNetRequest {

    /**
     * Uses AdCoreHelper's context when the holder class first loads, so that context must exist
     * before the first getInstance call.
     */
    private BiddingRequestManager() {
        super(AdCoreHelper.getContext());
    }

    /**
     * The holder class defers creation to the first call, and class loading makes it happen once
     * without locking.
     */
    public static BiddingRequestManager getInstance() {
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
     * @param biddingToken 穿山甲 SDK 给出的竞价 token
     * @param sceneAdId    场景广告位
     * @param positionId   穿山甲广告位ID
     */
    public void requestBidding(String biddingToken, String sceneAdId, String positionId, ResponseCallback<BiddingResponse> callback) {
        // A JSON building error reaches the callback as onFail instead of being thrown.
        try {
            JSONObject body = new JSONObject();
            body.put("biddingToken", biddingToken);
            body.put("sceneAdId", sceneAdId);
            body.put("positionId", positionId);
            // The whole response body is parsed into BiddingResponse; a lost bid leaves bidToken
            // null and fills code and message.
            RequestBuilder.newBuilder(context)
                    .url(getUrl("csj"))
                    .json(body)
                    .method(Request.Method.POST)
                    .success(response -> callback.onSuccess(JSON.parseObject(response.toString(), BiddingResponse.class)))
                    .fail(error -> callback.onFail(error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }

    private static class SingletonHolder {
        private static final BiddingRequestManager INSTANCE = new BiddingRequestManager();
    }
}
