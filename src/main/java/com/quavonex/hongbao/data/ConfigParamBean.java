package com.quavonex.hongbao.data;

import java.util.List;

/**
 * Body of the game-config (audience config) request.
 */
public class ConfigParamBean {

    private DataDTO data;

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String ak;
        private String header;
        private List<String> audienceKeys;
        private String deviceId;
        private String prdid;
        private String sign;
        private Long timestamp;

        public DataDTO(String ak, String header, List<String> audienceKeys, String deviceId, String prdid, String sign, Long timestamp) {
            this.ak = ak;
            this.header = header;
            this.audienceKeys = audienceKeys;
            this.deviceId = deviceId;
            this.prdid = prdid;
            this.sign = sign;
            this.timestamp = timestamp;
        }
    }
}
