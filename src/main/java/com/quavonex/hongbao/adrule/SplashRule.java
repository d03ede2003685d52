/*
 * Drives splash ads: it caches one ad per placement id, loads them, and shows one only if its ecpm
 * meets an optional minimum. It can also open SplashActivity with the splash id and options as
 * intent extras. The config path runs asynchronously: fetchSplashConfigByABTest fetches A/B test
 * data, stores the parsed SplashConfig and then calls showSplashFromConfig. showSplashFromConfig
 * loads the default splash id, then chooses a placement from the game config and shows it, or
 * tells the game there is no splash, depending on whether the user is new and on the open flags in
 * that stored config. init must run before any ad method.
 */
package com.quavonex.hongbao.adrule;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.ad.splash.SplashAd;
import com.quavonex.hongbao.data.ABTestConfigBean;
import com.quavonex.hongbao.data.SplashConfig;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.view.SplashActivity;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavonex.hongbao.utils.Logger;

/**
 * 开屏广告类
 */
public class SplashRule {

    /**
     * Only stored and returned here; no method in this class updates it.
     */
    private long lastShowTime = 0;
    private Map<String, SplashAd> splashAdMap;

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    //开屏配置
    private SplashConfig splashConfig;


    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    /**
     * 初始化广告
     */
    public void init() {
        splashAdMap = new HashMap<>();
    }

    /**
     * 获取开屏广告
     */
    public SplashAd getOrCreateAd(String placeId) {
        SplashAd ad = splashAdMap.get(placeId);
        if (ad == null) {
            ad = SplashAd.newInstance(AppActivity.instance, placeId);
            if (ad != null) {
                splashAdMap.put(placeId, ad);
            }
        }
        return ad;
    }


    /**
     * 加载开屏广告
     */
    public void loadSplashAd(String placeId) {
        SplashAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            ad.loadAd();
        } else {
            Logger.error("SplashRule创建广告失败！！" + placeId);
            String js = "xm_jsbridge_loadsplashback_" + placeId + "('fail')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }

    /**
     * 展示开屏广告，ecpm低于minEcpm时不展示
     */
    public void showSplashAd(String placeId, boolean needPreload, double minEcpm) {
        SplashAd ad = getOrCreateAd(placeId);
        boolean isShowSplashByEcpm = true;
        if (ad != null) {
            AdInfo adInfo = ad.getAdInfo();
            // A minEcpm of 0 or less, or an ad with no AdInfo yet, skips the check. Example:
            // minEcpm 5 with ad ecpm 3 blocks the show, and 5 with ecpm 5 passes.
            if (minEcpm > 0 && adInfo != null) {
                if (adInfo.getEcpm() < minEcpm) {
                    isShowSplashByEcpm = false;
                }
            }
            if (isShowSplashByEcpm) {
                ad.showSplash(needPreload);
            } else {
                // The ecpm rejection is only logged; unlike a creation failure, no callback script
                // goes to the game.
                Logger.error("SplashRule::showAd->ecpm低于预期值,不播放");
            }
        } else {
            Logger.error("SplashRule::showAd->创建广告失败！！" + placeId);
            String js = "xm_jsbridge_showsplashback_" + placeId + "('fail')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }

    public void startSplashActivity(String splashId, boolean isShowPreGame, double minEcpm) {
        // Skips the launch while AppActivity is finishing. overridePendingTransition(0, 0) turns
        // off the transition animation.
        if (!AppActivity.instance.isFinishing()) {
            Intent intent = new Intent(AppActivity.instance, SplashActivity.class);
            intent.putExtra("splashId", splashId);
            intent.putExtra("isShowPreGame", isShowPreGame);
            intent.putExtra("minEcpm", minEcpm);
            AppActivity.instance.startActivity(intent);
            AppActivity.instance.overridePendingTransition(0, 0);
        }
    }

    /**
     * 从ABTest中获取对应的开屏广告配置，然后展示开屏广告
     */
    public void fetchSplashConfigByABTest() {
        AppManager.getInstance().getABTestConfig(new AppManager.ABTestCallback() {
            @Override
            public void onSuccess(List<ABTestConfigBean> testConfigBeans) {

                // Every bean with the matching experiment id is handled, and each successful parse
                // replaces splashConfig and triggers another show attempt.
                for (ABTestConfigBean bean : testConfigBeans) {
                    if (bean.getExperimentId().equals("EID0000055")) {
                        String testBConfig = bean.getTest_B();
                        Logger.debug("SplashRule::showSplashByABTest->" + "splashAd config:" + testBConfig);
                        if (!TextUtils.isEmpty(testBConfig)) {
                            try {
                                JSONObject jsonObject = new JSONObject(testBConfig);
                                // The value under key "4" is itself a JSON string, which Gson then
                                // maps onto SplashConfig.
                                String splashConfigJson = jsonObject.getString("4");
                                SplashRule.this.splashConfig = new Gson().fromJson(splashConfigJson, SplashConfig.class);
                                showSplashFromConfig();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }



    public void showSplashFromConfig() {
        // The load runs before the readiness check, so the default splash id is loaded even when
        // the game is not ready or no config exists.
        loadSplashAd(AppConfigDef.splashId);
        if (GameEngineMgr.getInstance().isGameReady()) {
            if (splashConfig == null) {
                return;
            }
            try {
                //判断是否有广告
                String splashAds = AppManager.getInstance().getGameConfig(null) != null && AppManager.getInstance().getGameConfig(null).has("splashads") ? AppManager.getInstance().getGameConfig(null).getString("splashads") : null;
                String splashAdsHot = AppManager.getInstance().getGameConfig(null) != null && AppManager.getInstance().getGameConfig(null).has("splashads_hot") ? AppManager.getInstance().getGameConfig(null).getString("splashads_hot") : null;
                // "splashads" takes precedence, and "splashads_hot" is used only when the first is
                // missing or empty. If both are empty, nothing is shown and no callback is sent.
                String splashAdsConfig = TextUtils.isEmpty(splashAds) ? splashAdsHot : splashAds;
                Logger.debug("splashAd splashIdConfig:" + splashAdsConfig);

                if (!TextUtils.isEmpty(splashAdsConfig)) {
                    JSONObject object = new JSONObject(splashAdsConfig);
                    String splashAdId = object.getString("code");
                    //判断用户是否是第一次 是否开启开屏
                    if (splashConfig != null && ((AppManager.getInstance().isNewUser()
                            && splashConfig.getOpen_newPlayer() == 1) || (!AppManager.getInstance().isNewUser()
                            && splashConfig.getOpen_logon() == 1))) {
                        // The id shown comes from the config "code" and can differ from the
                        // AppConfigDef.splashId loaded above; passing 0 disables the ecpm minimum.
                        showSplashAd(splashAdId, true, 0);
                        Logger.debug("splashAd splashAd: show");
                    } else {
                        final String js = "xm_jsbridge_noSplashBack()";
                        GameEngineMgr.getInstance().sendToGame(js);
                        Logger.debug("splashAd splashAd: no");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
