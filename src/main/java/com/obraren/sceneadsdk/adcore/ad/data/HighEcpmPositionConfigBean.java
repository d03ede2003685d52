package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * 高eCPM广告池配置：成功池和失败池，每项是一个带广告池ID的广告位配置
 */
public class HighEcpmPositionConfigBean {

    /**
     * Either list is null when it is absent from the parsed JSON.
     */
    public List<SuccessPositionConfigItem> successList;

    public List<ErrorPositionConfigItem> errorList;

    /**
     * 广告池配置项：以广告池ID代替播放单元ID
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {

        private String adPoolId;
        private String adPoolName;

        public String getAdPoolId() {
            return adPoolId;
        }

        public void setAdPoolId(String adPoolId) {
            this.adPoolId = adPoolId;
        }

        public String getAdPoolName() {
            return adPoolName;
        }

        public void setAdPoolName(String adPoolName) {
            this.adPoolName = adPoolName;
        }
    }

    /**
     * These empty subclasses only mark which list an item belongs to and add no fields.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
