package com.obraren.sceneadsdk.kuaishoucore.bid;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.net.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class AdBidRequester extends BaseNetRequest {

    protected AdBidRequester() {
        super(AdCoreHelper.getContext());
    }

    public static AdBidRequester getInstance() {
        return AdBidRequester.SingletonHolder.INSTANCE;
    }


    @Override
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode("");
    }


    /**
     * 请求广告数据
     */
    public final void requestAds(String sdkToken, String posId, ResponseCallback<BidResponse> callback) {
        try {
            String url = getUrl(StringDecoder.decode(""));
            BidRequest req = new BidRequest();
            req.sdkToken = sdkToken;
            BidRequest.AdImpInfo adImpInfo = new BidRequest.AdImpInfo();
            adImpInfo.posId = posId;
            List<BidRequest.AdImpInfo> list = new ArrayList<>();
            list.add(adImpInfo);
            req.adImpInfo = list;
            JSONObject requestBody = new JSONObject(JSON.toJSONString(req));
            RequestBuilder.newBuilder(context)
                    .url(url)
                    .json(requestBody)
                    .method(Request.Method.POST)
                    .success(response -> {
                        BidResponse bidResponse = JSON.parseObject(response.toString(), BidResponse.class);
                        callback.onSuccess(bidResponse);
                    })
                    .fail(error -> {
                        callback.onFail(error.getMessage());
                    })
                    .build()
                    .request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }

    private static class SingletonHolder {
        private static final AdBidRequester INSTANCE = new AdBidRequester();
    }
}
