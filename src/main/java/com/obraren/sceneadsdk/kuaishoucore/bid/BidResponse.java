package com.obraren.sceneadsdk.kuaishoucore.bid;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 快手竞价请求的响应结构体
 */
public class BidResponse {


    @JSONField(name = "ksOriginResponse")
    public BidResponse.OriginResponse ksOriginResponse;
    @JSONField(name = "requestId")
    public String requestId;

    public static class OriginResponse {
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "adBids")
        public List<BidResponse.OriginResponse.AdBid> adBids;

        public static class AdBid {
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "ecpm")
            public String ecpm;
        }
    }
}
