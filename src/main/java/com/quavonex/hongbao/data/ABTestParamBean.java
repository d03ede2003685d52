package com.quavonex.hongbao.data;

/**
 * Signed identity of the experiment-mark request, sent as JSON in its Authorization header.
 */
public class ABTestParamBean {

    private String prdId;
    private String deviceId;
    private String sign;
    private long timestamp;

    public ABTestParamBean(String prdId, String deviceId, String sign, long timestamp) {
        this.prdId = prdId;
        this.deviceId = deviceId;
        this.sign = sign;
        this.timestamp = timestamp;
    }
}
