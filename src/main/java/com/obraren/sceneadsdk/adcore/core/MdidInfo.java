package com.obraren.sceneadsdk.adcore.core;

/**
 * 设备补充标识（移动安全联盟 MDID）
 */
public class MdidInfo {

    private final String oaid;

    public MdidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
