package com.obraren.sceneadsdk.adcore.ad.data;

import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 展示中/已加载广告的信息
 */
public class AdInfo {

    /**
     * ecpm is 0 until set.
     */
    private double ecpm;
    private String adCodeId;
    private AdSourceType adSourceType;
    private String adAppName;
    private String adAppPackageName;
    private String adAppIconUrl;

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    /**
     * The three app fields have no setters here, so toString prints null for any of them never
     * filled.
     */
    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public String getAdAppIconUrl() {
        return adAppIconUrl;
    }

    @Override
    public String toString() {
        return "AdInfo{ecpm=" + ecpm
                + ", adCodeId=" + adCodeId
                + ", adSourceType=" + adSourceType
                + ", adAppName=" + adAppName
                + ", adAppPackageName=" + adAppPackageName
                + ", adAppIconUrl=" + adAppIconUrl + "}";
    }
}
