package com.obraren.sceneadsdk.adcore.config.data;

/**
 * 产品配置（ConfigResponse的数据部分）
 */
public class ConfigBean {

    /**
     * 奖励单位
     */
    private String rewardUnit;

    /**
     * Plain value with no validation. It is null until set.
     */
    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }
}
