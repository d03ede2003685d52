/*
 * Manages rewarded video ads per placement id, created on demand and cached, and chooses which of
 * up to three placements to play. loadBestAd reads two extra placement ids from the game config.
 * It scores each placement by the ecpm of a ready ad and plays the highest. The class also holds
 * ecpm values reported from outside and keeps a running average of shown ecpm. Config lookups go
 * through AppManager.getGameConfig(null), and missing entries fall back to "" or 30. init must run
 * before any ad method.
 */
package com.quavonex.hongbao.adrule;

import android.text.TextUtils;

import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.ad.rewardvideo.RewardVideoAd2;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quavonex.hongbao.utils.Logger;

/**
 * 激励视频广告类
 */
public class RewardRule {

    /**
     * Keyed by placement id; the normal id and both high-price ids all share this map.
     */
    private Map<String, RewardVideoAd2> rewardAdMap;

    /**
     * Only read and written through its getter and setter; showRewardedVideoAd takes its own
     * minEcpm argument instead of using this field.
     */
    private float minEcpm;

    //激励视频唯一标识 类型 位置
    private String adUnitId;
    private String adType;
    private String adPosition;
    private String adScene;

    // 高价广告位最近一次加载的ecpm（失败为"0"），最近一次展示的广告与历次展示ecpm的合计
    private String highEcpm;
    private String highA6Ecpm;
    private String lastShowEcpm;
    private String lastShowCode;
    /**
     * Together with shownCount this accumulates every value passed to setLastShowEcpm, for use by
     * getAverageEcpm.
     */
    private double shownEcpmSum;
    private int shownCount;


    /**
     * 初始化广告
     */
    public void init() {
        rewardAdMap = new HashMap<>();
    }


    /**
     * 获取激励广告实例对象
     */
    private RewardVideoAd2 getOrCreateAd(String placeId) {
        RewardVideoAd2 ad = rewardAdMap.get(placeId);
        if (ad == null) {
            ad = RewardVideoAd2.create(AppActivity.instance, placeId);
            if (ad != null) {
                rewardAdMap.put(placeId, ad);
            }
        }
        return ad;
    }


    /**
     * 加载激励广告
     */
    public void loadRewardVideoAd(String placeId) {
        RewardVideoAd2 ad = getOrCreateAd(placeId);
        if (ad != null) {
            ad.load(placeId);
        } else {
            Logger.error("RewardRule::loadRewardVideoAd->创建广告失败！！" + placeId);
            // Load failure is reported through the show callback with 'error', the same script the
            // show path sends.
            String js = "xm_jsbridge_showrewardvideoback_" + placeId + "('error')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }

    /**
     * 展示激励广告
     */
    public void showRewardedVideoAd(String placeId, boolean needPreload, double minEcpm, int reloadTime, String waitingWord, String completedWord) {
        RewardVideoAd2 ad = getOrCreateAd(placeId);
        if (ad != null) {
            //设置展示最小ecpm
            ad.setMinEcpm(minEcpm);
            ad.setNeedsPreload(needPreload);
            ad.setReloadLimit(reloadTime);
            ad.setCompletedWord(completedWord);
            ad.setWaitingWord(waitingWord);
            ad.show(placeId);
        } else {
            Logger.error("RewardRule::showRewardedVideoAd->创建广告失败！！" + placeId);
            String js = "xm_jsbridge_showrewardvideoback_" + placeId + "('error')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }

    private double getEcpm(String placeId) {
        // An empty id, an ad that can't be created or one that is not ready scores 0.
        if (!TextUtils.isEmpty(placeId)) {
            RewardVideoAd2 ad = getOrCreateAd(placeId);
            if (ad != null && ad.isAdReady()) {
                // The second getOrCreateAd call returns the instance cached by the first, so no
                // new ad is created here.
                return getOrCreateAd(placeId).getAdInfo().getEcpm();
            }
        }
        return 0;
    }


    /**
     * 在普通与高价广告位中选择ecpm最高的一个展示
     */
    public void loadBestAd(String normalId) {

        String highId = "";
        String highId_A6 = "";
        JSONObject object = AppManager.getInstance().getGameConfig(null);
        // If either config entry is missing, its catch keeps that id as "", which scores 0 in the
        // comparison below.
        try {

            // Each config value is itself a JSON string that is parsed again to read its "code"
            // field.
            highId = new JSONObject(object.getString("rewardads_high")).getString("code");
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        try {
            highId_A6 = new JSONObject(object.getString("rewardads_high_A6")).getString("code");

        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        Logger.debug("highPriceAdID:" + highId + ", highA6PriceAdID:" + highId_A6);

        double normalVideoEcpm = getEcpm(normalId);
        double highEcpm = getEcpm(highId);
        double highA6Ecpm = getEcpm(highId_A6);

        //调试日志
        Logger.debug("normalVideoEcpm:" + normalVideoEcpm + ", highEcpm:" + highEcpm + ", highA6Ecpm:" + highA6Ecpm);

        // Ties go to the normal ad first, then the high one. With all three at 0, the normal ad is
        // shown even if nothing is loaded, unless it can't be created. The last else cannot be
        // reached, since one of the three values is always the largest.
        if (normalVideoEcpm >= highEcpm && normalVideoEcpm >= highA6Ecpm) {
            RewardVideoAd2 normalAd = getOrCreateAd(normalId);
            if (normalAd != null) {
                normalAd.playAd(normalId);
            }
        } else if (highEcpm >= normalVideoEcpm && highEcpm >= highA6Ecpm) {
            // This branch needs highEcpm above zero, so getEcpm has already created and cached
            // this ad.
            getOrCreateAd(highId).playAd(highId);
        } else if (highA6Ecpm >= normalVideoEcpm && highA6Ecpm >= highEcpm) {
            getOrCreateAd(highId_A6).playAd(highId_A6);
        } else {
            getOrCreateAd(normalId).playAd(normalId);
        }
    }


    public JSONArray getAdsJson() {
        JSONArray ads = new JSONArray();

        // Ads whose getAdInfoJson returns null are skipped, so the array can be shorter than the map.
        Iterator<String> keys = rewardAdMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            // Iterates every cached ad, including ones never loaded; the order follows the HashMap
            // and is not defined.
            JSONObject adInfoJson = rewardAdMap.get(key).getAdInfoJson();
            if (adInfoJson != null) {
                ads.put(adInfoJson);
            }
        }
        return ads;

    }


    /**
     * Reads the same config entry as loadBestAd; it returns "" if the entry or its "code" is
     * missing or malformed.
     */
    public String getHighAdId() {
        JSONObject object = AppManager.getInstance().getGameConfig(null);
        try {
            return new JSONObject(object.getString("rewardads_high")).getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    public String getHighA6AdId() {
        JSONObject object = AppManager.getInstance().getGameConfig(null);
        try {
            return new JSONObject(object.getString("rewardads_high_A6")).getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Uses the "videoReloadTime" config integer when present. If the key is absent or the value
     * isn't an int, it returns 30.
     */
    public Integer getVideoReloadTime() {
        try {
            if (AppManager.getInstance().getGameConfig(null).has("videoReloadTime")) {
                Logger.error("videoReloadTime:" + AppManager.getInstance().getGameConfig(null).getInt("videoReloadTime"));
                return AppManager.getInstance().getGameConfig(null).getInt("videoReloadTime");
            } else {
                return 30;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 30;
    }

    public void setHighEcpm(String highEcpm) {
        this.highEcpm = highEcpm;
    }

    public void setHighA6Ecpm(String highA6Ecpm) {
        this.highA6Ecpm = highA6Ecpm;
    }

    public void setLastShowEcpm(String lastShowEcpm) {
        this.lastShowEcpm = lastShowEcpm;
        // A value Double.parseDouble rejects throws after lastShowEcpm is already set, so the sum
        // and count stay unchanged. Example: "12.5" then "7.5" gives sum 20 and count 2.
        shownEcpmSum += Double.parseDouble(lastShowEcpm);
        shownCount++;
    }

    public void setLastShowCode(String lastShowCode) {
        this.lastShowCode = lastShowCode;
    }

    /**
     * Average ecpm of the videos shown so far, 0 before the first.
     */
    public double getAverageEcpm() {
        // With a sum of 20 over 2 shows this returns 10.
        return shownCount == 0 ? 0 : shownEcpmSum / shownCount;
    }

    public float getMinEcpm() {
        return minEcpm;
    }

    public void setMinEcpm(float minEcpm) {
        this.minEcpm = minEcpm;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }


    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }
}
