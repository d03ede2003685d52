/*
 * Manages one native feed placement. It loads through the ad SDK worker, renders with FeedAdRender
 * into the shared feed container, places that container at the last position the game gave, and
 * reports progress to the game as script calls. loadState (0 unloaded, 1 loading, 2 loaded) gates
 * load requests, and waitingToPlay lets onAdLoaded show an ad that refresh asked for. As in the
 * banner, a countdown timer repeats refresh with the saved position, and refreshes inside the
 * count and time window only reposition and reveal the container. A failed load is retried after 5
 * s.
 */
package com.quavonex.hongbao.ads.feed;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quavonex.hongbao.security.SystemManager;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.view.AdContainerHolder;
import com.quavonex.hongbao.view.FeedAdRender;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.obraren.scenead.ext.AdWorkerExt;
import com.obraren.scenead.ext.SimpleAdListenerExt;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAd extends SimpleAdListenerExt {
    private Activity activity;
    private boolean waitingToPlay;
    private String placeId;
    private AdWorkerExt adWorker;

    /**
     * A load is requested only from 0. Close, onAdClosed and onAdFailed return it to 0, and
     * onAdLoaded sets it to 2.
     */
    private int loadState = 0;//0:unload, 1:loading, 2:loaded;
    private int lastPosition = 0;
    private float posX = 0;
    private float posY = 0;

    /**
     * Starting at 3 makes the first refresh, with the default maxShowCount of 3, do a real show.
     */
    private int showCount = 3;
    private long lastShowTime = 0;
    private int maxShowCount = 3;
    private int onlyShowSeconds = 10;

    private Handler handler = new Handler(Looper.getMainLooper());

    private String logTag = "FEED -> ";

    /**
     * The length is set at field initialization from the default onlyShowSeconds, so it is 11000
     * ms. onFinish replays refresh with the last position and coordinates.
     */
    private CountDownTimer countDownTimer = new CountDownTimer((onlyShowSeconds * 1000) + 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            refresh(lastPosition, posX, posY);
        }
    };

    private boolean onlyShow = false;

    public FeedAd() {

    }

    /**
     * Fields are assigned directly on the new instance. Config entries are config[0] = seconds and
     * config[1] = count, and a non-numeric entry throws NumberFormatException here.
     */
    public static FeedAd create(Activity activity, String placeId) {
        FeedAd ad = new FeedAd();
        ad.activity = activity;
        ad.placeId = placeId;
        ad.setLogTag("FEED_" + placeId + "-> ");

        String[] config = SystemManager.getInstance().getPicAdFreshConfig();
        if (config != null && config.length == 2) {
            ad.maxShowCount = Integer.valueOf(config[1]);
            ad.onlyShowSeconds = Integer.valueOf(config[0]);
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(AdContainerHolder.getInstance().getFeedContainer());
        adWorkerParams.setCusStyleRenderFactory(new INativeAdRenderFactory() {
            @Override
            public INativeAdRender getNativeAdRender(int position, Context context, ViewGroup root, NativeAd<?> nativeAd) {
                // Each native ad gets a new renderer bound to the shared feed container, ignoring
                // the position, context and root the SDK passes in.
                return new FeedAdRender(ad.activity, AdContainerHolder.getInstance().getFeedContainer());
            }
        });

        KeyedStringPair stringPair = new KeyedStringPair(ad.placeId);
        ad.adWorker = new AdWorkerExt(activity, stringPair, adWorkerParams, ad);

        return ad;
    }


    /**
     * Positioning runs on every call, so an only-show refresh can still move the container to new
     * coordinates.
     */
    private void showView() {
        AdContainerHolder.getInstance().getFeedContainer().setVisibility(View.VISIBLE);
        NetworkUtils2.positionView(AdContainerHolder.getInstance().getFeedContainer(), lastPosition, posX, posY);
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showexpressback_" + placeId + "('start')");
    }

    private void showOrRender() {
        if (!onlyShow) {
            lastShowTime = System.currentTimeMillis();
            showCount = 0;
            showView();
            adWorker.show(activity);
        } else {
            showView();
        }
    }

    /**
     * In only-show mode the worker stays open and loadState is kept, so the current ad can be
     * revealed again later.
     */
    public void close() {
        AdContainerHolder.getInstance().getFeedContainer().setVisibility(View.GONE);
        Logger.debug(logTag + " close isOnlyShow:" + onlyShow);
        if (!onlyShow) {
            adWorker.close();
            waitingToPlay = false;
            loadState = 0;
        }

        countDownTimer.cancel();
    }

    public void load() {
        if (loadState == 0) {
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadexpressback_" + placeId + "('start')");
            adWorker.load();
            waitingToPlay = false;
            loadState = 1;
        }
    }

    public void setLogTag(String tag) {
        this.logTag = tag;
    }

    /**
     * The position is saved before anything else, because showView and the timer's replay both
     * read these fields.
     */
    public void refresh(int position, float x, float y) {
        lastPosition = position;
        posY = y;
        posX = x;

        long passTime = System.currentTimeMillis() - lastShowTime;
        Logger.debug(logTag + " showCount:" + showCount + ", passtime: " + passTime);

        // Example: showCount 2, maxShowCount 3, passTime 9000 < 10000 gives only-show mode. At
        // 12000 ms a real ad is requested.
        onlyShow = showCount < maxShowCount && passTime < onlyShowSeconds * 1000;
        if (!onlyShow) {
            if (adWorker.isReady()) {
                showOrRender();
            }

            // This is set even when an ad was just shown, so the next onAdLoaded shows again, and
            // a load starts if none is pending.
            waitingToPlay = true;
            Logger.debug(logTag + " onAdLoaded:" + waitingToPlay + ", mLoadState: " + loadState);
            if (loadState == 0) {
                adWorker.load();//刷新前先加载广告
                loadState = 1;
            }
        } else {
            showView();
        }

        showCount++;
        countDownTimer.start();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.debug(logTag + " adinfo:" + new Gson().toJson(adWorker.getAdInfo()));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Returning to 0 lets the next load or refresh request a fresh ad.
        loadState = 0;
        Logger.debug(logTag + " onAdClosed");
    }

    /**
     * Failure clears loadState and retries after 5 s. Because each retry can fail again, retries
     * continue for as long as loading keeps failing. A show that a refresh asked for stays pending.
     */
    @Override
    public void onAdFailed(String errorMsg) {
        Logger.debug(logTag + " onAdFailed: " + errorMsg);
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadexpressback_" + placeId + "('fail')");
        super.onAdFailed(errorMsg);
        loadState = 0;
        handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                // load() clears waitingToPlay, so the flag is saved and put back. A show that a
                // refresh asked for still happens when the retry succeeds. The TimerTask is posted
                // as a plain Runnable on the main looper.
                boolean waiting = waitingToPlay;
                load();
                waitingToPlay = waiting;
            }
        }, 5000);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug(logTag + " onAdLoaded:" + waitingToPlay + ", info:" + (adWorker.getAdInfo() != null ? adWorker.getAdInfo().getAdAppPackageName() : null));
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadexpressback_" + placeId + "('success')");

        try {
            // The ad info is sent to the game as a JSON string inside single quotes, after the
            // plain 'success' message, escaped like the reward video's ad info.
            if (adWorker.getAdInfo() != null && !TextUtils.isEmpty(adWorker.getAdInfo().toString())) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "adInfo");
                jsonObject.put("param", new JSONObject(new Gson().toJson(adWorker.getAdInfo())));
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again.
                String escapedJson = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
                GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadexpressback_" + placeId + "('" + escapedJson + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Marking the ad as loaded makes load() skip requests until a close or a failure clears
        // the state.
        loadState = 2;
        if (waitingToPlay) {
            showOrRender();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        Logger.debug(logTag + " onAdShowed");
    }
}
