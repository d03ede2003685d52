/*
 * Drives one banner placement: it loads through the ad SDK worker, shows the ad in the shared
 * banner container, and reports load and show progress to the game as script calls. After each
 * refresh, a countdown timer calls refresh again. Within maxShowCount refreshes and
 * onlyShowSeconds of a real show, a refresh only makes the container visible again instead of
 * showing a new ad. waitingToPlay links refresh and onAdLoaded, so an ad that was not ready at
 * refresh time is shown once it loads.
 */
package com.quavonex.hongbao.ads.banner;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import com.quavonex.hongbao.security.SystemManager;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.view.AdContainerHolder;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.obraren.scenead.ext.AdWorkerExt;
import com.obraren.scenead.ext.SimpleAdListenerExt;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;

public class BannerAd extends SimpleAdListenerExt {
    private Activity activity;
    private boolean waitingToPlay;
    private String placeId;
    private AdWorkerExt adWorker;

    /**
     * Starting at 3 means the first refresh, with the default maxShowCount of 3, fails the
     * onlyShow test and shows a real ad.
     */
    private int showCount = 3;
    private long lastShowTime = 0;
    private int maxShowCount = 3;
    private int onlyShowSeconds = 10;

    /**
     * The duration is fixed when fields are initialized, before the constructor applies config, so
     * the timer runs for 10 * 1000 + 1000 = 11000 ms whatever config says. onFinish re-enters
     * refresh, which restarts the timer, so refreshes repeat until close cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer((onlyShowSeconds * 1000) + 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            refresh();
        }
    };

    private boolean onlyShow = false;

    public BannerAd(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;

        // The entries are read as config[0] = seconds and config[1] = count. A non-numeric entry
        // makes Integer.valueOf throw NumberFormatException out of the constructor.
        String[] config = SystemManager.getInstance().getPicAdFreshConfig();
        if (config != null && config.length == 2) {
            maxShowCount = Integer.valueOf(config[1]);
            onlyShowSeconds = Integer.valueOf(config[0]);
        }

        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(AdContainerHolder.getInstance().getBannerContainer());

            KeyedStringPair stringPair = new KeyedStringPair(placeId);

            adWorker = new AdWorkerExt(activity, stringPair, adWorkerParams, this);
        }
    }

    public static BannerAd create(Activity activity, String placeId) {
        return new BannerAd(activity, placeId);
    }

    private void showBanner() {
        AdContainerHolder.getInstance().getBannerContainer().setVisibility(View.VISIBLE);
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showbannerback_" + placeId + "('start')");
    }

    /**
     * A real show stamps the time and resets showCount to 0, opening a new only-show window. The
     * container is cleared first so the new ad does not stack on old views.
     */
    private void showAd() {
        if (!onlyShow) {
            lastShowTime = System.currentTimeMillis();
            showCount = 0;

            AdContainerHolder.getInstance().getBannerContainer().removeAllViews();
            AdContainerHolder.getInstance().getBannerContainer().setVisibility(View.VISIBLE);

            adWorker.show(activity);
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showbannerback_" + placeId + "('start')");

        } else {
            showBanner();
        }
    }

    /**
     * In only-show mode the worker is left open and only the container is hidden, so a later
     * only-show refresh can reveal the same ad again.
     */
    public void close() {
        AdContainerHolder.getInstance().getBannerContainer().setVisibility(View.GONE);
        Logger.debug("banner close isOnlyShow:" + onlyShow);
        if (!onlyShow) {
            adWorker.close();
            waitingToPlay = false;
        }
        countDownTimer.cancel();
    }

    public void load() {
        if (!adWorker.isReady()) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadbannerback_" + placeId + "('start')");
            adWorker.load();
            waitingToPlay = false;
        }
    }

    public void refresh() {
        long passTime = System.currentTimeMillis() - lastShowTime;
        // Example with the defaults: showCount 1 and passTime 4000 give 1 < 3 and 4000 < 10000, so
        // onlyShow is true. With showCount 3 it is false and a new ad is requested.
        onlyShow = showCount < maxShowCount && passTime < onlyShowSeconds * 1000;

        Logger.debug("banner showCount:" + showCount + ", passtime: " + passTime + ", isOnlyShow:" + onlyShow);

        if (!onlyShow) {
            // This flag makes onAdLoaded show the ad only when nothing was ready yet. A load is
            // still issued when an ad was just shown, so the next one is prepared.
            waitingToPlay = !adWorker.isReady();
            if (!waitingToPlay) {
                showAd();
            }

            Logger.debug("banner onAdLoaded: isWaitPlay: " + waitingToPlay + ", isReady: " + adWorker.isReady());
            adWorker.load();//刷新前先加载广告

        } else {
            showBanner();
        }

        // This counts every refresh, real or not. After a real show sets it to 0, the next refresh
        // raises it to 1.
        showCount++;
        countDownTimer.start();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("banner onAdClosed:" + waitingToPlay);
    }

    @Override
    public void onAdFailed(String errorMsg) {
        Logger.debug("banner onAdFailed:" + waitingToPlay);
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadbannerback_" + placeId + "('fail')");
        super.onAdFailed(errorMsg);

        // Setting the count to 3 and the time to 0 makes the next refresh skip only-show mode and
        // try a real ad again.
        showCount = 3;//重置显示计数吧
        lastShowTime = 0;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("banner onAdLoaded" + (adWorker.getAdInfo() != null ? adWorker.getAdInfo().getAdAppPackageName() : null));
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadbannerback_" + placeId + "('success')");
        if (waitingToPlay) {
            showAd();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        Logger.debug("banner onAdShowed:" + waitingToPlay);
    }

}
