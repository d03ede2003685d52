package com.obraren.sceneadsdk.kuaishoucore.bid;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "sdkToken")
    public String sdkToken;

    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfo;

    public static class AdImpInfo {
        @JSONField(name = "posId")
        public String posId;
    }
}
