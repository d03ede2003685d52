package com.obraren.sceneadsdk.adworker;

import java.util.List;

/**
 * 广点通 S2S 竞价请求的响应：token 为广告的 S2S token，bids 为出价，没有出价时看 code
 */
public class BiddingResponse {

    public String token;

    public String code;

    public List<BidItem> bids;

    public static class BidItem {

        public List<BidDetail> details;

        public static class BidDetail {

            /** 出价（分） */
            public String price;

            public String winNoticeUrl;

            public String lossNoticeUrl;
        }
    }
}
