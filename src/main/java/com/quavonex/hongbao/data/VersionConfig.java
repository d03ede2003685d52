package com.quavonex.hongbao.data;

import java.io.Serializable;

/**
 * A published version: the game and package it belongs to, its version code, whether the update
 * is forced ("1"), and where to get it. Passed to UpdateActivity as an Intent extra.
 */
public class VersionConfig implements Serializable {

    private String gameid;
    private int versionCode;
    private String packageName;
    private String isForceUpdate;
    private String url;

    public String getGameid() {
        return gameid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "VersionConfig{gameid=" + gameid + ", versionCode=" + versionCode + ", packageName="
                + packageName + ", isForceUpdate=" + isForceUpdate + ", url=" + url + "}";
    }
}
