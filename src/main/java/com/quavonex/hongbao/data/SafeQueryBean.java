package com.quavonex.hongbao.data;

/**
 * Body of the risk indicator query.
 */
public class SafeQueryBean {

    private DataDTO data;

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String ak;
        private String deviceId;
        private String[] indicators;
        private String prdId;
        private String sign;
        private Long reqTime;

        public DataDTO(String ak, String deviceId, String[] indicators, String prdId, String sign, Long reqTime) {
            this.ak = ak;
            this.deviceId = deviceId;
            this.indicators = indicators;
            this.prdId = prdId;
            this.sign = sign;
            this.reqTime = reqTime;
        }
    }
}
