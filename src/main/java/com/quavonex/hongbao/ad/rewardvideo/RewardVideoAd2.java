/*
 * Wraps the ad worker for one reward-video placement and passes its lifecycle to the game script
 * as calls whose names carry the placement id. The load callback gets 'start', 'success', 'fail'
 * or 'repeat', and the show callback gets 'loading', 'start', 'click', 'end', 'reward' and
 * 'close', plus JSON report strings. load and show start loads through reloadAdWorker, which
 * replaces the worker. The SDK callbacks then update loadState, the ecpm history and the clicked
 * flag. When a load succeeds with reloadPending set, or show finds the worker ready,
 * checkEcpmAndReload compares the newest ecpm with the previous one and the minimum, then either
 * hands the choice to the main ad module or reloads. playAd shows the ad and clears the per-show
 * state, and a close starts the next load.
 */
package com.quavonex.hongbao.ad.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavonex.hongbao.ads.AdManager;
import com.quavonex.hongbao.bridge.NativeBridge;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.utils.stat.EventConstants;
import com.quavonex.hongbao.utils.stat.StatReporter;
import com.obraren.scenead.ext.AdWorkerExt;
import com.obraren.scenead.ext.SimpleAdListenerExt;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAd2 extends SimpleAdListenerExt {
    /**
     * Starts empty until create sets it; every script callback name and every config comparison
     * uses this id.
     */
    private String placementId = "";
    private AdWorkerExt adWorker;
    private Activity activity;
    /**
     * toastMessage and toastTitle are read in onAdShowed, waitingWord in show when the worker is
     * not ready, and completedWord in onRewardFinish; each is skipped when null or empty.
     */
    private String toastMessage;
    private String toastTitle;
    private String waitingWord;
    private String completedWord;

    // 广告加载状态
    private int loadState; // 0: 未加载 1: 正在加载 2: 加载完成
    protected int loadAttempts;
    /**
     * Also set from outside by setNeedsPreload, and cleared by playAd so an ad that loads later is
     * not put through the ecpm check unasked.
     */
    private boolean reloadPending; // 为true时，加载成功后检查ecpm并播放
    private boolean clicked;//是否点击过广告

    // 重试机制
    private int showRetryCount = 0; // 展示广告 未成功重试
    private long showStartTime = 0;
    /**
     * Most low-ecpm reloads allowed between two playAd calls; at the default 0, a low ecpm never
     * triggers a reload.
     */
    private int reloadLimit = 0;
    private double minEcpm;
    /**
     * Gets one entry for each onAdLoaded with non-null ad info and is not cleared in this class,
     * so the last two entries are always the two most recent loads.
     */
    private List<Double> ecpmHistory = new ArrayList<>();

    private String logTag = "REWARDVIDEO -> ";

    /**
     * Bound to the main looper, so the delayed retry in onAdFailed runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());//延迟重试加载
    /**
     * Low-ecpm reloads made since the last playAd; compared against reloadLimit and used by
     * reportLoadingResult to decide whether to report.
     */
    private int reloadCount = 0;

    /**
     * Storage keys for NetworkUtils2; a stored non-empty value marks that the first-load or
     * first-show stat was already sent.
     */
    private final String firstLoadSignKey = "FIRTST_LOAD_VIDEO_SIGN";
    private final String firstShowSignKey = "FIRTST_SHOW_VIDEO_SIGN";

    /**
     * Private so instances come only from create, which wires the worker to this listener.
     */
    private RewardVideoAd2() {
    }


    /**
     * Sends the game a "reportpkgname" message describing the ad just shown. Each field is added
     * only when adInfo is non-null and the value is non-empty; isclick carries the clicked flag.
     */
    private void reportAdInfo() {
        AdInfo adInfo = adWorker.getAdInfo();
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "reportpkgname");
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdAppPackageName())) {
                json.put("packagename", adInfo.getAdAppPackageName());
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdCodeId())) {
                json.put("placementid", adInfo.getAdCodeId());
            }
            // getEcpm() + "" is never an empty string, so this test only checks adInfo != null,
            // and ecpm is sent whenever ad info exists.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getEcpm() + "")) {
                json.put("ecpm", adInfo.getEcpm());
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdAppName())) {
                json.put("appname", adInfo.getAdAppName());
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdAppIconUrl())) {
                json.put("appicon", adInfo.getAdAppIconUrl());
            }
            json.put("isclick", clicked);
            String jsonString = json.toString();
            Logger.info(logTag + "广告信息: " + jsonString);
            // 广告方提供的文本放进单引号脚本字符串前先转义
            String escapedJson = jsonString.replace("\\", "\\\\").replace("'", "\\'");
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('" + escapedJson + "')");
        } catch (JSONException e) {
            Logger.info("JSONException: " + e.getMessage());
        }
    }


    /**
     * 播放广告选择返回的是高ecpm填充还是低ecpm填充
     */
    private void checkEcpmAndReload() {

        Logger.info(logTag + "该代码位历次加载视频的ecpm:" + ecpmHistory.toString());

        // preEcpm is the second-to-last history entry, the load before the current one. With fewer
        // than two loads it stays 0, which rules out the first branch below.
        double preEcpm = 0;
        if (ecpmHistory != null && ecpmHistory.size() > 1) {
            preEcpm = ecpmHistory.get(ecpmHistory.size() - 2);
        }

        AdInfo adInfo = adWorker.getAdInfo();
        // The load-result stat is sent before the decision, so it describes this load whichever
        // branch runs.
        reportLoadingResult();

        // Example: history [30.0, 45.0] with a current ecpm of 45 gives 45 > 30, so the main
        // module picks the best ad for this placement instead of reloading.
        if (preEcpm != 0 && adInfo.getEcpm() > preEcpm) {
            Logger.info(logTag + "高于上一次加载到的ecpm,:" + adInfo.getEcpm() + ", preEcpm:" + preEcpm);
            AdManager.getInstance().getMainModule().loadBestAd(placementId);
        } else if (adInfo.getEcpm() < minEcpm && reloadCount < reloadLimit) {//广告的ecpm低于预期并且小于重新加载次数
            Logger.info(logTag + "本次播放的视频ecpm过低，重新加载:" + adInfo.getEcpm() + ", 上次加载到视频的ecpm:" + preEcpm + ",已经重新加载次数: " + reloadCount);
            reloadCount++;
            reloadPending = true;
            loadState = 0;
            reloadAdWorker();
        } else {
            Logger.info(logTag + "已经重新加载次数: " + reloadCount + ", ecpm:" + adInfo.getEcpm());
            AdManager.getInstance().getMainModule().loadBestAd(placementId);
        }

    }


    /**
     * The worker is built with this object as its listener but not loaded. The log tag includes
     * the id until load, show or playAd replace it with their argument.
     */
    public static RewardVideoAd2 create(Activity activity, String placementId) {
        RewardVideoAd2 ad = new RewardVideoAd2();
        ad.activity = activity;
        ad.placementId = placementId;
        ad.adWorker = new AdWorkerExt(activity, new KeyedStringPair(placementId), null, ad);
        ad.resetState();
        ad.setLogTag("REWARDVIDEO " + placementId + " -> ");
        return ad;
    }

    private void resetState() {
        loadState = 0;
        loadAttempts = 0;
        reloadPending = false;
        clicked = false;
    }

    // 处理加载成功逻辑
    private void handleLoadSuccess() {
        loadState = 2;
        clicked = false;
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadrewardvideoback_" + placementId + "('success')");

        if (reloadPending) {
            checkEcpmAndReload();
        }
    }

    private void reportFirstLoad(AdInfo adInfo) {
        // Only for new players whose first-load sign is still empty. The sign is written after the
        // report, so a JSON failure leaves it unset and a later load tries again.
        if (AppGlobalData.isNewPlayer && TextUtils.isEmpty(NetworkUtils2.getString(firstLoadSignKey, ""))) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("first_load_code", placementId);
                jsonObject.put("first_load_ecpm", adInfo.getEcpm());
                StatReporter.report(EventConstants.FIRST_LOAD_VIDEO, jsonObject);
                NetworkUtils2.putString(firstLoadSignKey, "sign");
            } catch (JSONException e) {
                Logger.error(e.getMessage());
            }
        }
    }

    private void reportFirstPlay(AdInfo adInfo) {
        // Same once-only rule as reportFirstLoad, using its own sign key, and skipped when no ad
        // info is available.
        if (AppGlobalData.isNewPlayer && TextUtils.isEmpty(NetworkUtils2.getString(firstShowSignKey, "")) && adInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("first_play_code", placementId);
                jsonObject.put("first_play_ecpm", adInfo.getEcpm());
                StatReporter.report(EventConstants.FIRST_PLAY_VIDEO, jsonObject);
                NetworkUtils2.putString(firstShowSignKey, "sign");
            } catch (JSONException e) {
                Logger.error(e.getMessage());
            }
        }
    }

    private void reportLoadingResult() {
        JSONObject json = new JSONObject();
        // Reports only after at least one low-ecpm reload and two recorded loads. Example: history
        // [20.0, 35.0] reports ad_loading_result true with ad_loading_ecpm 35.0, next to the main
        // module's average ecpm.
        if (reloadCount > 0 && this.ecpmHistory != null && this.ecpmHistory.size() >= 2) {

            //上报广告加载结果
            try {
                double lastLoadedEcpm = this.ecpmHistory.get(this.ecpmHistory.size() - 1);
                double preloadEcpm = this.ecpmHistory.get(this.ecpmHistory.size() - 2);
                boolean loadingResult = lastLoadedEcpm > preloadEcpm;
                json.put("ad_loading_result", loadingResult);
                json.put("ad_loading_ecpm", this.ecpmHistory.get(this.ecpmHistory.size() - 1));
                json.put("ad_loading_average_ecpm", AdManager.getInstance().getMainModule().getAverageEcpm());
                StatReporter.report("ad_loading", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    // 重置adWorker
    private void reloadAdWorker() {
        // The old worker is destroyed and a new one is created and loaded, rather than reloading
        // the old one. The new worker also uses this object as its listener, so callbacks keep
        // arriving here.
        adWorker.destroy();
        adWorker = null;
        adWorker = new AdWorkerExt(activity, new KeyedStringPair(placementId), null, this);
        adWorker.load();
        // Marks the load as in flight so load() does not start a second one and show() answers
        // 'loading' instead of reloading at once.
        loadState = 1;
        showRetryCount = 0;

        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadrewardvideoback_" + placementId + "('start')");
    }

    public boolean isAdReady() {
        return adWorker.isReady();
    }

    public AdInfo getAdInfo() {
        return adWorker.getAdInfo();
    }

    /**
     * Serialises the ad info with Gson and parses the result back into a JSONObject; it returns
     * null when that parse throws, as it does when there is no ad info and Gson writes "null".
     */
    public JSONObject getAdInfoJson() {
        try {
            AdInfo adInfo = adWorker.getAdInfo();
            String adInfoJson = new Gson().toJson(adInfo);
            return new JSONObject(adInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The argument only changes the log tag; callbacks use the id given to create. A ready worker
     * answers 'repeat' without loading. State 0 starts a load, and state 1 or 2 on a worker that
     * is not ready does nothing.
     */
    public void load(String placementId) {
        setLogTag(placementId);
        if (adWorker.isReady()) {
            loadState = 2;
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadrewardvideoback_" + this.placementId + "('repeat')");
            return;
        }
        if (loadState == 0) {
            reloadAdWorker();
        }
    }

    public void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    //SimpleAdListenerExt实现

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        // Read by reportAdInfo as isclick. It is reset on close, on load success and in playAd.
        clicked = true;

        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('click')");
        Logger.info(logTag + "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.info(logTag + "onAdClosed");
        clicked = false;
        // 'close' goes out first, then a "reportclose" JSON carrying the placement code, both on
        // the show callback.
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('close')");
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "reportclose");
            json.put("code", placementId);
            String jsonString = json.toString();
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('" + jsonString + "')");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts the next load at once so an ad can be ready for the next show; the last show time
        // is recorded after that.
        reloadAdWorker(); // 重新加载广告

        AdManager.getInstance().getEventModule().setLastShowTime(System.currentTimeMillis());
    }

    @Override
    public void onAdFailed(String errorMsg) {
        super.onAdFailed(errorMsg);
        Logger.info(logTag + "视频加载失败" + errorMsg);
        NetworkUtils2.showToast("加载失败：" + placementId);
        // Back to state 0, so a show() before the delayed retry starts its own load through its
        // else branch.
        loadState = 0;

        // Retries with no limit after getVideoReloadTime seconds, posted on the main looper; the
        // TimerTask is used only as a Runnable.
        handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                reloadAdWorker(); // 重新加载广告
            }
        }, AdManager.getInstance().getMainModule().getVideoReloadTime() * 1000);
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadrewardvideoback_" + placementId + "('fail')");

        //如果是配置的高价广告位加载失败了，则填充ecpm=0
        try {
            // If either config entry is missing or not valid JSON, the JSONException skips the
            // remaining check. A matching high-price placement records an ecpm of "0" after a
            // failure.
            if (placementId.equals(new JSONObject(AppManager.getInstance().getGameConfig(null).getString("rewardads_high_A6")).getString("code"))) {
                AdManager.getInstance().getMainModule().setHighA6Ecpm("0");
            }

            if (placementId.equals(new JSONObject(AppManager.getInstance().getGameConfig(null).getString("rewardads_high")).getString("code"))) {
                AdManager.getInstance().getMainModule().setHighEcpm("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        AdInfo adInfo = adWorker.getAdInfo();
        if (adInfo != null) {
            // The ecpm is added before handleLoadSuccess runs, so checkEcpmAndReload sees this
            // load as the last history entry.
            ecpmHistory.add(adInfo.getEcpm());
            Logger.info(logTag + "onAdLoaded," + adWorker.isReady() + ", info:" + new Gson().toJson(adInfo));
            NetworkUtils2.showToast("加载成功：" + placementId);

            reportFirstLoad(adInfo);

            try {
                //如果是配置的高价广告位加载成功，则记录它的ecpm
                if (placementId.equals(new JSONObject(AppManager.getInstance().getGameConfig(null).getString("rewardads_high_A6")).getString("code"))) {
                    AdManager.getInstance().getMainModule().setHighA6Ecpm(adInfo.getEcpm() + "");
                }

                if (placementId.equals(new JSONObject(AppManager.getInstance().getGameConfig(null).getString("rewardads_high")).getString("code"))) {
                    AdManager.getInstance().getMainModule().setHighEcpm(adInfo.getEcpm() + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            reloadAdWorker();
        }

        // A worker that reports loaded but not ready is rebuilt and loaded again; only a ready
        // worker counts as a success.
        if (!adWorker.isReady()) {
            reloadAdWorker();
        } else {
            handleLoadSuccess();
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Resets to state 0 so the next load or show starts a new load. It reports on the load
        // callback with 'fail', then a "reporterrorcode" JSON whose code is "0".
        super.onAdShowFailed();
        Logger.info(logTag + "onAdShowFailed:" + errorInfo.getMessage());
        loadState = 0;
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadrewardvideoback_" + placementId + "('fail')");
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "reporterrorcode");
            json.put("code", "0");
            json.put("pfcode", placementId);
            String jsonString = json.toString();
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_loadrewardvideoback_" + placementId + "('" + jsonString + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        Logger.info(logTag + "onAdShowed");

        // First-play stat, sent at most once while the stored sign stays set.
        reportFirstPlay(adWorker.getAdInfo());

        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('start')");
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "reportstart");
            json.put("code", placementId);
            // verifyStamp carries the current time in milliseconds with the "reportstart" message.
            json.put("verifyStamp", System.currentTimeMillis());
            String jsonString = json.toString();
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('" + jsonString + "')");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportAdInfo();
        if (adWorker.getAdInfo() != null) {
            // The main module stores this placement's ecpm and code as the most recent shown ad.
            AdManager.getInstance().getMainModule().setLastShowEcpm(adWorker.getAdInfo().getEcpm() + "");
        }
        AdManager.getInstance().getMainModule().setLastShowCode(placementId + "");

        // Message and title together give the custom toast, a message alone gives the video toast,
        // and no message gives no toast.
        if (!TextUtils.isEmpty(toastMessage) && !TextUtils.isEmpty(toastTitle)) {
            NativeBridge.xm_jsbridge_showCustomtoast(toastMessage, toastTitle);
        } else if (!TextUtils.isEmpty(toastMessage)) {
            NativeBridge.xm_jsbridge_showVideoToast(toastMessage);
        }
    }

    @Override
    public void onRewardFinish() {
        super.onRewardFinish();
        Logger.info(logTag + "onRewardFinish");
        // 'reward' goes out first, then the optional completed toast, then a "reportreward" JSON
        // with the placement code.
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('reward')");
        if (!TextUtils.isEmpty(completedWord)) {
            NativeBridge.xm_jsbridge_showVideoToast(completedWord);
        }

        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "reportreward");
            json.put("code", placementId);
            String jsonString = json.toString();
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('" + jsonString + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkippedVideo() {
        super.onSkippedVideo();
        Logger.info(logTag + "onSkippedVideo");
    }

    @Override
    public void onStimulateSuccess() {
        super.onStimulateSuccess();
        Logger.info(logTag + "onStimulateSuccess");

        // Records the show time here as well as in onAdClosed, so the event module's last show
        // time is updated as soon as the reward is confirmed.
        AdManager.getInstance().getEventModule().setLastShowTime(System.currentTimeMillis());
    }

    @Override
    public void onVideoFinish() {
        super.onVideoFinish();
        Logger.info(logTag + "onVideoFinish");
        // Playback end is reported on the show callback as 'end'; the close and the reload come
        // later from onAdClosed.
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('end')");
    }

    //set参数
    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public void setToastTitle(String toastTitle) {
        this.toastTitle = toastTitle;
    }

    public void setWaitingWord(String waitingWord) {
        this.waitingWord = waitingWord;
    }

    public void setCompletedWord(String completedWord) {
        this.completedWord = completedWord;
    }

    public void setNeedsPreload(boolean needsPreload) {
        // When true, the next load success runs checkEcpmAndReload, which either hands the choice
        // to the main module or reloads a low-ecpm ad.
        reloadPending = needsPreload;
    }

    public void setReloadLimit(int reloadLimit) {
        this.reloadLimit = reloadLimit;
    }

    /**
     * Does not play the ad itself. A ready worker goes to checkEcpmAndReload, and otherwise the
     * game is told 'loading' and a load is started or watched.
     */
    public void show(String placeId) {

        setLogTag(placeId);

        Logger.info(logTag + "show: isReady: " + adWorker.isReady() + ", id" + placementId + ", mLoadState" + loadState);
        if (adWorker.isReady()) {
            checkEcpmAndReload();
            return;
        }
        if (!TextUtils.isEmpty(waitingWord)) {
            NativeBridge.xm_jsbridge_showVideoToast(waitingWord);
        }
        if (loadState == 1) {
            // The first 'loading' reply of a load window records its start time for the one-minute
            // check below.
            if (showRetryCount++ == 0) {
                showStartTime = System.currentTimeMillis();
            }
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('loading')");
            // Forces a fresh load on the sixth "loading" reply during one load, or once a minute has
            // passed since the first. Each new load starts the count again.
            if (showRetryCount > 5 || System.currentTimeMillis() - showStartTime > 60 * 1000) {
                reloadAdWorker();
            }
        } else {
            // With state 0 or 2 and no ready worker, a load starts at once and the game is told
            // 'loading'.
            reloadAdWorker();
            GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showrewardvideoback_" + placementId + "('loading')");
        }
    }

    public void playAd(String placeId) {

        setLogTag(placeId);
        NetworkUtils2.showToast("播放广告：" + placeId);

        // State is reset after show is called, so reloadPending is cleared before any later load
        // success could trigger another automatic play. Loading state 0 lets the next load start
        // a fresh load.
        adWorker.show(activity);
        reloadPending = false;
        loadState = 0;
        reloadCount = 0;
        clicked = false;

    }

}
