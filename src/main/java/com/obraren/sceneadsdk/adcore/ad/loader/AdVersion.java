package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 各广告源sdk要求的最低版本，以及读取其实际版本所用的 BuildConfig 类。
 * <p>
 * 没有最低版本要求时版本号为 0；sdk 不在本工程中时 BuildConfig 类名为空，不做反射检查。
 */
public enum AdVersion {
    /**
     * Only the first three entries and BAIDU name a BuildConfig class, so only those get a
     * reflection check. Every minimum code here is 0, so no source currently demands a version.
     */
    CSJ(0, "", "com.bytedance.sdk.openadsdk.BuildConfig"),
    GDT(0, "", "com.qq.e.BuildConfig"),
    KuaiShou(0, "", "com.kwad.sdk.BuildConfig"),
    MOBVISTA(0, "", ""),
    AdTalk(0, "", ""),
    BAIDU(0, "", "com.baidu.mobads.sdk.api.BuildConfig"),
    HongYi(0, "", ""),
    OneWay(0, "", ""),
    Plb(0, "", ""),
    Sigmob(0, "", ""),
    TongWan(0, "", ""),
    Tuia(0, "", ""),
    TuiaFox(0, "", ""),
    Vloveplay(0, "", ""),
    WangMai(0, "", ""),
    YiXuan(0, "", ""),
    MUSTANG(0, "", ""),
    CSJMediation(0, "", ""),
    TopOn(0, "", ""),
    Bingomobi(0, "", ""),
    Inmobi(0, "", ""),
    MobTech(0, "", ""),
    Qiooh(0, "", ""),
    OPPO(0, "", ""),
    VIVO(0, "", "");

    /**
     * These are final and set only by the constants above, so the table changes only by editing
     * those entries.
     */
    private final int targetCode;
    private final String targetName;
    private final String buildConfigName;

    AdVersion(int targetCode, String targetName, String buildConfigName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
        this.buildConfigName = buildConfigName;
    }

    /**
     * 要求的最低版本号
     */
    public int getTargetCode() {
        return targetCode;
    }

    /**
     * 要求的最低版本名
     */
    public String getTargetName() {
        return targetName;
    }

    /**
     * sdk 的 BuildConfig 全类名
     */
    public String getBuildConfigName() {
        return buildConfigName;
    }
}
