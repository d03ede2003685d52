package com.obraren.sceneadsdk.ad.source;

import java.util.List;

/**
 * 穿山甲 S2S 竞价请求的响应：竞得时有 bidToken 与价格（元）及竞胜、竞败通知地址，否则为 code 与 message
 */
public class BiddingResponse {

    public String bidToken;

    /**
     * A string in yuan, so it has to be parsed before any comparison.
     */
    public String price;

    public List<String> winNotifyUrls;

    public List<String> lossNotifyUrls;

    public String code;

    public String message;
}
