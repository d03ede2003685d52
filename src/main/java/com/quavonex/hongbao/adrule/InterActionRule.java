/*
 * Keeps one interstitial ad object per placement id, created on first use and cached in a map that
 * init must set up before anything else runs. Load calls the ad's load, while show calls
 * showOrLoad and leaves the choice between showing and loading to the ad itself. When the ad can't
 * be created, the game is notified by a callback script whose name carries the placement id. Close
 * acts on one id, or on every cached ad when the id is empty.
 */
package com.quavonex.hongbao.adrule;

import android.text.TextUtils;

import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.security.GameEngineMgr;

/**
 * @Description 插屏广告
 */
public class InterActionRule {

    private Map<String, InterstitialAd> interAdMap;

    /**
     * 初始化广告
     */
    public void init() {
        interAdMap = new HashMap<>();
    }


    /**
     * Returns the cached ad or creates one; a null result is not cached, so creation is retried on
     * the next call.
     */
    private InterstitialAd getOrCreateAd(String placeId) {
        InterstitialAd ad = interAdMap.get(placeId);
        if (ad == null) {
            ad = InterstitialAd.create(AppActivity.instance, placeId);
            if (ad != null) {
                interAdMap.put(placeId, ad);
            }
        }
        return ad;
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd(String placeId) {
        InterstitialAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            ad.load();
        } else {
            Logger.error("InterActionRule::loadInterstitialAd->创建广告失败！！" + placeId);
            // For placeId "i3" the game receives xm_jsbridge_loadinterstitialback_i3('fail').
            String js = "xm_jsbridge_loadinterstitialback_" + placeId + "('fail')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }


    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(String placeId) {
        InterstitialAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            // One call serves both cases: whether a ready ad is shown or a load is started is
            // decided inside InterstitialAd.
            ad.showOrLoad();
        } else {
            Logger.error("InterActionRule::showInterActionAd->创建广告失败！！" + placeId);
            String js = "xm_jsbridge_showinterstitialback_" + placeId + "('error')";
            GameEngineMgr.getInstance().sendToGame(js);
        }

    }

    /**
     * 移除插屏广告，placeId为空时移除全部
     */
    public void destroyInterstitialAd(String placeId) {
        if (TextUtils.isEmpty(placeId)) {
            if (interAdMap != null && interAdMap.size() > 0) {
                Iterator<String> keys = interAdMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Ads are closed but not removed, so a later request for any of these ids
                    // reuses the closed object.
                    interAdMap.get(key).close();
                }
            }
        } else {
            // A non-empty id that was never used gets an ad created here, and that ad is then
            // closed right away.
            InterstitialAd ad = getOrCreateAd(placeId);
            if (ad != null) {
                ad.close();
            }
        }
    }
}
