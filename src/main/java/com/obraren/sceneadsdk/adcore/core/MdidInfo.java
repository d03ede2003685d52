package com.obraren.sceneadsdk.adcore.core;

/**
 * 设备补充标识（移动安全联盟 MDID）
 */
public class MdidInfo {

    private String oaid;

    public String getOaid() {
        // The OAID string, or null when it was never assigned.
        return oaid;
    }
}
