package com.obraren.sceneadsdk.adcore.core;

import java.util.List;

/**
 * SDK初始化参数，由 {@link #builder()} 构建，交给 AdCoreHelper.init
 */
public class SceneAdParams {

    /**
     * 数盟SDK初始化结果回调
     */
    public interface ShumengInitListener {
        /**
         * cdid is the id the Shumeng SDK returned for this init.
         */
        void onInitResult(boolean success, String cdid);
    }

    private boolean debug;
    /**
     * 网络访问模式：0 测试，1 正式
     */
    private int netMode;
    /**
     * Every field keeps its Java default until set: null for strings and objects, 0 for ints,
     * false for booleans.
     */
    private String prdid;
    private String appVersion;
    private int appVersionCode;
    private String appName;
    private String wxAppId;
    private String wxSecret;
    private boolean needInitOaid;
    private boolean enableInnerTrack;
    private boolean needRequestIMEI;
    private boolean canShowNotification;
    private String shuMengAppKey;
    private String shumeiAppId;
    private boolean supportGroupPackages;
    /**
     * Taken as given; neither the setter nor build() checks its range.
     */
    private int privacyMode;
    /**
     * Held by reference as passed to the Builder, not copied.
     */
    private List<String> forbiddenOaidChannels;

    private String activityChannel;
    private String cdid;
    private ShumengInitListener shumengInitListener;
    private boolean enableInnerAttribution;
    private boolean forceNatureUser;
    private boolean enableLocationAttribution;
    private Class<?> mainActivityClass;

    /**
     * 各广告平台的 appId / appKey
     */
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String kuaiShouAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String tuiaAppKey;
    private String baiduAppId;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String kleinAppId;
    private String mustangAppId;
    private String inmobiAppId;
    private String bingomobiAppId;
    private String iqiyiAppId;
    private String umAppKey;
    private String umAppSecret;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String oppoAppId;
    private String vivoAppId;

    /**
     * Private so that instances come only from builder().
     */
    private SceneAdParams() {
    }

    /**
     * Each call starts a new, empty parameter object.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPrdid() {
        return prdid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public String getShuMengAppKey() {
        return shuMengAppKey;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getCdid() {
        return cdid;
    }

    /**
     * Package-private, so only code in this package can fill in the cdid after build().
     */
    void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public ShumengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * Of the platform ids, the Builder sets only gdt, csj, kuaiShou and bingomobi. The other
     * getters return whatever the fields hold, null unless assigned elsewhere.
     */
    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    /**
     * Writes straight into one SceneAdParams instance rather than collecting values first.
     */
    public static class Builder {

        /**
         * The single instance that build() hands out. Setter calls made after build() still change
         * that returned object.
         */
        private final SceneAdParams params = new SceneAdParams();

        public Builder isDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        /**
         * Any int is accepted; the field comment documents only 0 and 1.
         */
        public Builder netMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder prdid(String prdid) {
            params.prdid = prdid;
            return this;
        }

        public Builder appVersion(String appVersion) {
            params.appVersion = appVersion;
            return this;
        }

        public Builder appVersionCode(int appVersionCode) {
            params.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder wxSecret(String wxSecret) {
            params.wxSecret = wxSecret;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            params.gdtAppId = gdtAppId;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            params.csjAppId = csjAppId;
            return this;
        }

        public Builder kuaiShouAppId(String kuaiShouAppId) {
            params.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder bingomobiAppId(String bingomobiAppId) {
            params.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder needInitOaid(boolean needInitOaid) {
            params.needInitOaid = needInitOaid;
            return this;
        }

        public Builder enableInnerTrack(boolean enableInnerTrack) {
            params.enableInnerTrack = enableInnerTrack;
            return this;
        }

        public Builder needRequestIMEI(boolean needRequestIMEI) {
            params.needRequestIMEI = needRequestIMEI;
            return this;
        }

        public Builder canShowNotification(boolean canShowNotification) {
            params.canShowNotification = canShowNotification;
            return this;
        }

        public Builder shuMengAppKey(String shuMengAppKey) {
            params.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder shumeiAppId(String shumeiAppId) {
            params.shumeiAppId = shumeiAppId;
            return this;
        }

        public Builder supportGroupPackages(boolean supportGroupPackages) {
            params.supportGroupPackages = supportGroupPackages;
            return this;
        }

        public Builder privacyMode(int privacyMode) {
            params.privacyMode = privacyMode;
            return this;
        }

        /**
         * The caller's list is stored itself, so later changes to it show up in the params.
         */
        public Builder forbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            params.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        /**
         * Returns the same instance on every call, without copying or validating. Required ids
         * left unset stay null.
         */
        public SceneAdParams build() {
            return params;
        }
    }
}
