/*
 * Drives one splash-ad position whose worker draws into the shared container from
 * AdContainerHolder. showSplash shows at once if the worker is ready; otherwise it loads and sets
 * pendingShow. onAdLoaded then uses load time, ecpm and retry count to decide whether to show,
 * leave the ad unshown, or rebuild the worker and try again. When SystemManager's keep-live switch
 * is on, load progress goes to the game script; launch splashes also send their own start and
 * close calls. Failures retry by loading or by showing as a launch ad, depending on which config
 * list contains the position, and a close hides the container and preloads the next ad.
 */
package com.quavonex.hongbao.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.quavonex.hongbao.ads.AdManager;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.security.SystemManager;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.stat.EventConstants;
import com.quavonex.hongbao.utils.stat.StatReporter;
import com.quavonex.hongbao.view.AdContainerHolder;
import com.quavonex.hongbao.view.SplashActivity;
import com.obraren.scenead.ext.AdWorkerExt;
import com.obraren.scenead.ext.SimpleAdListenerExt;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告
 */
public class SplashAd extends SimpleAdListenerExt {
    private AdWorkerExt adWorker;
    private SplashAdListener listener;
    private String adPosition;
    /**
     * Set by showSplash. It gates the new-user stats and the launch start/close calls, and with
     * keep-live on it stops showAdNow from showing.
     */
    private boolean launchAd = false;
    private Activity activity;
    /**
     * Set only by showSplash when the worker was not ready; showIfPending shows the ad only when
     * this is true, and loadAd clears it so a background preload does not pop up an ad.
     */
    private boolean pendingShow;
    /**
     * Incremented by each reloadAd and reset by showAdNow; once it is at least 1, onAdLoaded
     * accepts any ready ad without checking ecpm.
     */
    private int loadRetryCount = 0;
    /**
     * Set when a load starts and compared in onAdLoaded against the configured overtime.
     */
    private long loadStartTime = 0;
    /**
     * When set, it hosts the show in place of the activity given at construction.
     */
    private SplashActivity splashActivity;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface SplashAdListener {
        void onAdShow();
        void onAdClose();
    }

    private SplashAd(Activity activity, String position) {
        this.activity = activity;
        this.adPosition = position;

        // The field is still null at this point, so the worker is always built with params that
        // use the shared container.
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(AdContainerHolder.getInstance().getContainer());
            KeyedStringPair adRequest = new KeyedStringPair(adPosition);
            adWorker = new AdWorkerExt(activity, adRequest, params, this);
        }
    }

    public static SplashAd newInstance(Activity activity, String position) {
        return new SplashAd(activity, position);
    }

    /**
     * Builds new params from the holder's current container, destroys the old worker and loads a
     * new one; this is the retry path for loads that onAdLoaded rejects.
     */
    private void reloadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(AdContainerHolder.getInstance().getContainer());
        adWorker.destroy();
        adWorker = null;
        adWorker = new AdWorkerExt(activity, new KeyedStringPair(adPosition), params, this);
        adWorker.load();
        loadStartTime = System.currentTimeMillis();
        loadRetryCount += 1;

        if (SystemManager.getInstance().isKeepLiveEnabled()) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadsplashback_" + adPosition + "('start')");
        }
    }

    private void showIfPending() {
        if (SystemManager.getInstance().isKeepLiveEnabled()) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadsplashback_" + adPosition + "('success')");
        }
        // Without a pending show, a successful load only sends the keep-live 'success' message and
        // leaves the ad ready for a later showSplash.
        if (pendingShow) {
            showAdNow();
        }
    }

    private void reportLoadResult(boolean success) {
        try {
            // Sent only for new users and only for launch splashes.
            if (AppManager.getInstance().isNewUser() && launchAd) {
                JSONObject params = new JSONObject();
                params.put("is_load_suc", success ? "是" : "否");
                StatReporter.report(EventConstants.SPLASH_AD, params);
            }
        } catch (JSONException e) {
            Logger.error("splashAd report error:" + e.getMessage());
        }
    }

    private void reportEcpm(double ecpm) {
        try {
            if (AppManager.getInstance().isNewUser() && launchAd) {
                JSONObject params = new JSONObject();
                params.put("splash_ecpm", ecpm);
                StatReporter.report(EventConstants.SPLASH_AD, params);
            }
        } catch (JSONException e) {
            Logger.error("splashAd report error:" + e.getMessage());
        }
    }


    private void showAdNow() {
        // Nature-channel users get the container hidden and no ad.
        if (AppGlobalData.isNatureChannel) {
            Logger.error("splashAd 自然量用户不播放插屏");
            AdContainerHolder.getInstance().getContainer().setVisibility(View.INVISIBLE);
            return;
        }

        // A launch splash with keep-live on is not shown either; the container is hidden in the
        // same way.
        if (launchAd && SystemManager.getInstance().isKeepLiveEnabled()) {
            Logger.error("splashAd 已经进入游戏，不播放开屏广告了");
            AdContainerHolder.getInstance().getContainer().setVisibility(View.INVISIBLE);
            return;
        }

        // The retry count is cleared and old views are removed before the container is made
        // visible for the new ad.
        loadRetryCount = 0;
        AdContainerHolder.getInstance().getContainer().removeAllViews();
        AdContainerHolder.getInstance().getContainer().setVisibility(View.VISIBLE);
        adWorker.show(splashActivity == null ? activity : splashActivity);
        Logger.info("splashAd 展示开屏广告");
        if (adWorker.getAdInfo() != null) {
            Logger.debug(adWorker.getAdInfo().toString());
            reportEcpm(adWorker.getAdInfo().getEcpm());
        }
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showsplashback_" + adPosition + "('start')");
        if (launchAd) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_laucnsplashadback('start')");
        }
    }


    public void closeAd() {
        adWorker.close();
        AdContainerHolder.getInstance().getContainer().setVisibility(View.INVISIBLE);
    }

    public AdInfo getAdInfo() {
        if (adWorker == null || adWorker.getAdInfo() == null) {
            return null;
        }
        return adWorker.getAdInfo();
    }


    /**
     * Clears pendingShow, so a load started here, for example the preload after a close, only
     * reports success and does not pop up an ad.
     */
    public void loadAd() {
        Logger.debug("splashAd loadAd():" + adPosition + ", " + adWorker.isReady());
        if (SystemManager.getInstance().isKeepLiveEnabled()) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadsplashback_" + adPosition + "('start')");
        }
        adWorker.load();
        loadStartTime = System.currentTimeMillis();
        pendingShow = false;
    }


    @Override
    public void onAdFailed(String errorMsg) {
        super.onAdFailed(errorMsg);
        Logger.debug("splashAd failed:" + errorMsg);
        reportLoadResult(false);
        if (SystemManager.getInstance().isKeepLiveEnabled()) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadsplashback_" + adPosition + "('fail')");
        }
        try {
            // The position is matched with String.contains against the config strings. Positions
            // in "splashads_hot" reload after 5000 ms. Those in "splashads" retry showSplash(true)
            // after 10 ms, but only when keep-live is off; otherwise no retry is scheduled. A
            // missing config key throws JSONException and skips both.
            if (AppManager.getInstance().getGameConfig(null) != null && AppManager.getInstance().getGameConfig(null).getString("splashads_hot").contains(adPosition)) {
                mainHandler.postDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                }, 5000);
            } else if (AppManager.getInstance().getGameConfig(null) != null && AppManager.getInstance().getGameConfig(null).getString("splashads").contains(adPosition)) {
                if (!SystemManager.getInstance().isKeepLiveEnabled()) {
                    mainHandler.postDelayed(new TimerTask() {
                        @Override
                        public void run() {
                            showSplash(true);
                        }
                    }, 10);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes only the current worker's params; reloadAd builds fresh params from
     * AdContainerHolder, so this container is not kept after a reload.
     */
    public void setBannerContainer(FrameLayout showView) {
        if (adWorker != null && adWorker.getParams() != null) {
            adWorker.getParams().setBannerContainer(showView);
        }
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setActivity(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }


    /**
     * When not ready, it loads and marks pendingShow so showIfPending shows the ad once onAdLoaded
     * accepts it.
     */
    public void showSplash(boolean launchAd) {
        this.launchAd = launchAd;
        if (adWorker != null) {
            Logger.debug("splashAd show():" + adPosition + ", isReady:" + adWorker.isReady());
            if (adWorker.isReady()) {
                showAdNow();
            } else {
                pendingShow = true;
                adWorker.load();
                loadStartTime = System.currentTimeMillis();
            }
        } else {
            Logger.error("splashAd 尚未初始化开屏广告！");
        }
    }


    @Override
    public void onAdShowed() {
        super.onAdShowed();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        reportLoadResult(true);
        long loadFinishTime = System.currentTimeMillis();
        Logger.debug("splashAd 加载时间:" + (loadFinishTime - loadStartTime));
        // Example: overtime 3 gives a 3000 ms limit, so a load that took 4000 ms is only logged;
        // it is neither shown nor reloaded. Both of the first two branches need ad info and a
        // splash config.
        if (adWorker.getAdInfo() != null && AdManager.getInstance().getEventModule().getSplashConfig() != null && loadFinishTime - loadStartTime > AdManager.getInstance().getEventModule().getSplashConfig().getOvertime() * 1000) {//开屏广告加载完成之后计算，超过overtime就不展示
            Logger.debug("splashAd Info:" + new Gson().toJson(adWorker.getAdInfo()));
            Logger.debug("splashAd 配置时间:" + AdManager.getInstance().getEventModule().getSplashConfig().getOvertime());
        } else if (adWorker.getAdInfo() != null && AdManager.getInstance().getEventModule().getSplashConfig() != null && adWorker.isReady() && adWorker.getAdInfo().getEcpm() >= AdManager.getInstance().getEventModule().getSplashConfig().getEcpm()) {
            Logger.debug("splashAd Info:" + new Gson().toJson(adWorker.getAdInfo()));
            showIfPending();
        } else if (loadRetryCount >= 1 && adWorker.isReady()) {
            Logger.debug("splashAd Info:" + new Gson().toJson(adWorker.getAdInfo()));
            showIfPending();
        } else {
            reloadAd();
        }
    }


    @Override
    public void onVideoFinish() {
        super.onVideoFinish();
        Logger.debug("splashAd finish");
        // The container is hidden as soon as the video ends; the close handling runs in
        // onAdClosed.
        closeAd();
    }



    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("splashAd close");

        if (launchAd) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_laucnsplashadback('close')");
        }

        if (listener != null) {
            listener.onAdClose();
        }

        AdContainerHolder.getInstance().getContainer().removeAllViews();
        AdContainerHolder.getInstance().getContainer().setVisibility(View.INVISIBLE);

        AdManager.getInstance().getEventModule().setLastShowTime(System.currentTimeMillis());

        // Preloads the next splash with pendingShow cleared, so it waits for the next showSplash.
        loadAd();
    }

}
