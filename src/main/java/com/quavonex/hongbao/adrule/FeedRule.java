/*
 * Keeps one feed ad object per placement id and passes load, show and close requests from the game
 * on to it. All three public operations fetch the ad through getOrCreateAd, which creates and
 * caches it on first use, so init has to be called first. When creation fails, the game receives a
 * callback script named after the placement id: 'fail' for load and 'error' for show. Showing
 * passes the direction and the left/top position through to the ad unchanged.
 */
package com.quavonex.hongbao.adrule;

import android.text.TextUtils;

import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.ads.feed.FeedAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.security.GameEngineMgr;

/**
 * @Description 信息流广告
 */
public class FeedRule {

    /**
     * Holds one ad per placement id, created on demand; entries stay after close.
     */
    private Map<String, FeedAd> feedAdMap;

    /**
     * 初始化广告
     */
    public void init() {
        feedAdMap = new HashMap<>();
    }


    /**
     * 获取feed广告实例
     */
    private FeedAd getOrCreateAd(String placeId) {
        FeedAd ad = feedAdMap.get(placeId);
        // Failed creations are not stored, so each later request for that id retries the creation.
        if (ad == null) {
            ad = FeedAd.create(AppActivity.instance, placeId);
            if (ad != null) {
                feedAdMap.put(placeId, ad);
            }
        }
        return ad;
    }

    /**
     * 加载信息流广告
     */
    public void loadExpressAd(String placeId) {
        FeedAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            ad.load();
        } else {
            Logger.error("FeedRule::loadExpressAd->创建广告失败！！" + placeId);
            // For placeId "f2" the script is xm_jsbridge_loadexpressback_f2('fail').
            final String js = "xm_jsbridge_loadexpressback_" + placeId + "('fail')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }

    /**
     * 展示信息流广告
     */
    public void showExpressAd(String placeId, final int direction, final float left, final float top) {
        FeedAd ad = getOrCreateAd(placeId);
        if (ad != null) {
            // Direction, left and top go to FeedAd as given; no range check is made here.
            ad.refresh(direction, left, top);
        } else {
            Logger.error("FeedRule::showExpressAd->创建广告失败！！" + placeId);
            String js = "xm_jsbridge_showexpressback_" + placeId + "('error')";
            GameEngineMgr.getInstance().sendToGame(js);
        }
    }


    /**
     * 移除信息流广告，placeId为空时移除全部
     */
    public void destroyExpressAd(String placeId) {
        if (TextUtils.isEmpty(placeId)) {
            if (feedAdMap != null && feedAdMap.size() > 0) {
                Iterator<String> keys = feedAdMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every cached ad is closed but kept, so a later show for the same id reuses
                    // that instance.
                    feedAdMap.get(key).close();
                }
            }
        } else {
            FeedAd ad = getOrCreateAd(placeId);
            if (ad != null) {
                ad.close();
            }
        }
    }
}
