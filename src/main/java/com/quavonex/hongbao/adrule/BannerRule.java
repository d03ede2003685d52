/*
 * Keeps one banner ad object per placement id and passes the game's load, show and close requests
 * on to it. Every public method goes through getOrCreateAd, which builds an ad the first time an
 * id is seen and caches it in the map. Because of this, init must run before any other call; only
 * the close-all path copes with a map that is still null. When an ad can't be built, the failure
 * is logged and the game is told through a script whose function name ends with the placement id.
 */
package com.quavonex.hongbao.adrule;

import android.text.TextUtils;

import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.ads.banner.BannerAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.security.GameEngineMgr;

/**
 * @Description banner广告
 */
public class BannerRule {

    /**
     * Filled lazily by getOrCreateAd and keyed by placement id; nothing here ever removes an
     * entry, not even after close.
     */
    private Map<String, BannerAd> bannerAdMap;

    /**
     * 初始化广告
     */
    public void init() {
        bannerAdMap = new HashMap<>();
    }

    /**
     * 获取一个banner广告类
     *
     * @param placeId 广告位id
     * @return banner广告类
     */
    private BannerAd getOrCreateAd(String placeId) {
        BannerAd ad = bannerAdMap.get(placeId);
        // A null from BannerAd.create is not cached, so the next call for the same id tries to
        // create the ad again.
        if (ad == null) {
            ad = BannerAd.create(AppActivity.instance, placeId);
            if (ad != null) {
                bannerAdMap.put(placeId, ad);
            }
        }
        return ad;
    }


    /**
     * 加载banner广告
     */
    public void loadBannerAd(String placeId) {
        BannerAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            ad.load();
        } else {
            Logger.error("BannerRule::loadBannerAd->创建广告失败！！" + placeId);
            // For placeId "p1" this sends xm_jsbridge_loadbannerback_p1('fail') to the game.
            String script = "xm_jsbridge_loadbannerback_" + placeId + "('fail')";
            GameEngineMgr.getInstance().sendToGame(script);
        }
    }


    /**
     * 展示banner广告
     */
    public void showBannerAd(String placeId) {
        BannerAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            ad.refresh();
        } else {
            Logger.error("BannerRule::loadBannerAd->创建广告失败！！" + placeId);
            // The show path reports 'error', while the load path reports 'fail'.
            String script = "xm_jsbridge_showbannerback_" + placeId + "('error')";
            GameEngineMgr.getInstance().sendToGame(script);
        }
    }

    /**
     * 销毁banner，placeId为空时销毁全部
     */
    public void destroyBannerAd(String placeId) {
        if (TextUtils.isEmpty(placeId)) {
            if (bannerAdMap != null && bannerAdMap.size() > 0) {
                Iterator<String> keys = bannerAdMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Closing leaves each ad in the map, so a later load or show for that id
                    // reuses the same closed object.
                    bannerAdMap.get(key).close();
                }
            }
        } else {
            // This may create an ad just to close it.
            BannerAd ad = getOrCreateAd(placeId);
            if (ad != null) {
                ad.close();
            }
        }
    }
}
