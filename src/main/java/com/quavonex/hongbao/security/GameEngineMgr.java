/*
 * Runs the startup handshake between the native app and the Unity game by tracking four readiness
 * flags: engine, account, channel and config. Each setXxxReady method flips its flag at most once
 * and reports a progress stat; the engine, account and channel setters then call
 * sendClientReadyCallback, which does nothing until those three flags are all set. Once they are,
 * it builds a JSON payload from config and global data and sends it to Unity, or hands it to
 * PassCheckActivity and keeps relaunching that activity on a timer. startReadyPolling separately
 * re-requests the account and config every 3000 ms until both are ready or 60 s pass. init must
 * run before the account, channel and config setters, because they dereference states that only
 * init creates.
 */
package com.quavonex.hongbao.security;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;
import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.utils.stat.EventConstants;
import com.quavonex.hongbao.utils.stat.StatReporter;
import com.quavonex.hongbao.view.PassCheckActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏引擎管理，用于调用游戏引擎的js桥接接口
 */
public class GameEngineMgr {

    private static GameEngineMgr instance;
    /**
     * Used both as the CountDownTimer tick interval and as the amount added to a state's elapsed
     * on each tick, so elapsed roughly tracks milliseconds of polling.
     */
    private final int tickInterval = 200;
    /**
     * Total lifetime in milliseconds of both timers, which is about 300 ticks of 200 ms.
     */
    private final int timeout = 60000;
    private UnityPlayer unityPlayer;
    /**
     * Created once and kept across init calls, so an engine marked ready before or between init
     * calls is not lost.
     */
    private ReadyState engineState;
    private ReadyState xmAccountState;
    private ReadyState xmChannelState;
    private ReadyState configState;

    /**
     * Combined with unityFocused in onResume; both are set from outside through their setters.
     */
    public boolean activityResumed = false;
    public boolean unityFocused = false;

    public GameEngineMgr() {

    }

    public static GameEngineMgr getInstance() {
        if (instance == null) {
            instance = new GameEngineMgr();
        }
        return instance;
    }

    /**
     * 保存Unity播放器并初始化各项准备状态
     */
    public void init(UnityPlayer player) {
        this.unityPlayer = player;
        // Only the engine state survives a repeated init; the other three are rebuilt below, which
        // clears their ready flags.
        if (engineState == null) {
            engineState = new ReadyState();
        }
        // Account and config get a 3000 ms retry interval that the polling checks use; the channel
        // state keeps the default -1.
        xmAccountState = new ReadyState(3000);
        xmChannelState = new ReadyState();
        configState = new ReadyState(3000);
        Logger.info("run step: unityPlayer");
    }

    /**
     * Native 发送消息给游戏
     */
    public void sendToGame(String msg) {
        // When the engine is not ready the message is only logged and dropped, not queued.
        if (isGameReady()) {
            // Delivered to the Unity object and method named here, with the call string as the
            // message argument.
            UnityPlayer.UnitySendMessage("NativeListenerSingleton", "OnNativeListener", msg);
        } else {
            Logger.error("GameEngineMgr::invoke->游戏引擎还未启动");
        }
    }

    public boolean isGameReady() {

        if (engineState == null) {
            return false;
        }
        return engineState.ready;
    }

    public boolean isXmAccountReady() {

        if (xmAccountState == null) {
            return false;
        }
        return xmAccountState.ready;
    }

    public boolean isXmChannelReady() {

        if (xmChannelState == null) {
            return false;
        }
        return xmChannelState.ready;
    }

    public boolean isConfigReady() {
        if (configState == null) {
            return false;
        }
        return configState.ready;
    }

    /**
     * 当程序进入后台，通知到引擎一个onpause事件
     */
    public void onPause() {
        if(isGameReady()) {
            sendToGame("xm_jsbridge_onpause()");
        }
    }

    /**
     * 当程序进入前台，通知到引擎一个onresume事件
     */
    public void onResume() {
        // All three conditions must hold. If focus arrives after the activity resumes, nothing is
        // sent unless onResume is called again.
        if(isGameReady() && unityFocused && activityResumed) {
            sendToGame("xm_jsbridge_onresume()");
        }
    }

    /**
     * 进入游戏
     */
    public void sendClientReadyCallback() {

        // Config readiness is not part of this gate; only engine, account and channel are
        // required.
        if(isGameReady() && isXmAccountReady() && isXmChannelReady()) {

            Logger.debug("GameEngineMgr::runClientReadyback->all ready! ");
            //当拿不到XM_ID时，使用时间戳生成一个
            if(TextUtils.isEmpty(AppGlobalData.xmUserId)){
                AppGlobalData.xmUserId = "" + System.currentTimeMillis();
                Logger.debug("GameEngineMgr::runClientReadyback->xmUserId 未获取到,自动生成: " + AppGlobalData.xmUserId);
            }
            JSONObject object = new JSONObject();
            String jsonStr = "";
            try {

                // naturedebug 1 forces the non-natural path and 2 forces the natural path; any
                // other value leaves the flag as it is. These overrides run before both the
                // payload and the routing check, so both see the same values.
                if (AppConfigDef.naturedebug == 1){
                    AppGlobalData.isNatureChannel = false;
                }else if(AppConfigDef.naturedebug == 2) {
                    AppGlobalData.isNatureChannel = true;
                }

                // A non-empty channeldebug replaces the channel code for the payload, the routing
                // check and the client-info report.
                if(!TextUtils.isEmpty(AppConfigDef.channeldebug)) {
                    AppGlobalData.channelCode = AppConfigDef.channeldebug;
                }

                object.put("debug", AppConfigDef.debug);
                object.put("gameid", AppConfigDef.gameId);
                object.put("gameName", AppConfigDef.gameName);
                object.put("hotupdateurl", AppConfigDef.hotUpdateUrl);
                object.put("gameserverurl", AppConfigDef.gameServerUrl);
                object.put("versionCode", AppGlobalData.versionName);
                object.put("userId", AppGlobalData.xmUserId);
                object.put("deviceId", AppGlobalData.xmDeviceId);
                object.put("channelCode", AppGlobalData.channelCode);
                object.put("isNatureChannel", AppGlobalData.isNatureChannel);
                object.put("marketingPlatform", AppGlobalData.marketingPlatform);
                // Reported as false when no WeChat login result exists yet.
                object.put("isBindWx", AppGlobalData.xmWXUserLoginResult != null ? AppGlobalData.xmWXUserLoginResult.isBindWeixinFlag() : false);
                object.put("packageName", AppGlobalData.packageName);
                object.put("oaid", AppGlobalData.OAID);

                // If any put throws, jsonStr stays "" and the callback below still goes out, with
                // an empty argument.
                jsonStr = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.error("JSONException:" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("Exception:" + e.getMessage());
            }

            // For example, a payload {"gameid":"5"} gives
            // xm_jsbridge_clientreadyback('{"gameid":"5"}').
            final String callback = "xm_jsbridge_clientreadyback('" + jsonStr + "')";

            // Natural-channel users whose channel code is anything other than "1", "17" or "89"
            // are routed through PassCheckActivity, which receives the callback string.
            // channelCode must be non-null here.
            if (AppGlobalData.isNatureChannel && !AppGlobalData.channelCode.equals("1") && !AppGlobalData.channelCode.equals("17") && !AppGlobalData.channelCode.equals("89")) {
                startPassCheckActivity(callback);

                // Every 200 ms for up to 60 s, relaunches PassCheckActivity until its static
                // instance is non-null, then cancels.
                new CountDownTimer(timeout, tickInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if(PassCheckActivity.instance != null){
                            cancel();
                        }else {
                            startPassCheckActivity(callback);
                        }
                    }

                    @Override
                    public void onFinish() {
                        cancel();
                    }
                }.start();
            } else {
                //原生直接调用回调
                Logger.debug("GameEngineMgr::runClientReadyback->run back:" + callback);
                // On the direct path the callback reaches the game immediately, followed by the
                // login risk report and the "1004" progress stat.
                sendToGame(callback);
                RiskControl.getInstance().reportWithLogin();

                //上报统计
                StatReporter.reportProgress(EventConstants.PROGRESS_EVENT, EventConstants.PROGRESS_KEY, "1004");
            }

            // Client info is reported on both paths, after the routing decision.
            try {
                JSONObject clientInfo = new JSONObject();
                clientInfo.put("game_version", AppGlobalData.versionName);
                clientInfo.put("native", AppGlobalData.isNatureChannel);
                clientInfo.put("channel_code", AppGlobalData.channelCode);
                //ip
                clientInfo.put("ipAddress", NetworkUtils2.getIpAddress(AppActivity.instance));

                //上报客户端信息
                StatReporter.reportEvent(EventConstants.CLIENT_READY_EVENT, clientInfo);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        } else {

            // Lists each flag so the log shows which one is still blocking the handshake.
            Logger.debug("GameEngineMgr::runClientReadyback->some data not ready! " +
                    "isGameReady:" + isGameReady() +
                    "isXmAccountReady:" + isXmAccountReady() +
                    "isXmChannelReady:" + isXmChannelReady());
        }
    }

    /**
     * Needs AppActivity.instance to be non-null. NEW_TASK allows the launch from a timer callback,
     * and the zero transitions suppress the open animation.
     */
    private void startPassCheckActivity(String callback){
        Logger.debug("GameEngineMgr::startPassCheckActivity->");
        Intent intent = new Intent(AppActivity.instance, PassCheckActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("backString", callback);

        AppActivity.instance.startActivity(intent);
        AppActivity.instance.overridePendingTransition(0, 0);
    }

    public void setUnityFocused(boolean isFocused){
        unityFocused = isFocused;
    }

    public void setActivityResumed(boolean activityResumed) {
        this.activityResumed = activityResumed;
    }

    public void setGameEngineReady() {

        // Created lazily so the engine can be marked ready even if init has not yet run.
        if (engineState == null) {
            engineState = new ReadyState();
        }
        // The guard keeps the "900" stat and the callback attempt to one run per state.
        if(!engineState.ready) {
            Logger.debug("GameEngineMgr::setGameReady->游戏引擎准备完毕");
            engineState.ready = true;

            //游戏引擎准备完毕统计
            StatReporter.reportProgress(EventConstants.PROGRESS_EVENT, EventConstants.PROGRESS_KEY, "900");

            //当游戏引擎准备完毕后，尝试发送点
            sendClientReadyCallback();
        }
    }

    public void setXmAccountReady() {
        // Throws if init has not created xmAccountState yet; setXmChannelReady and setConfigReady
        // have the same precondition.
        if(!xmAccountState.ready) {
            Logger.debug("GameEngineMgr::setXmAccountReady->Acme账号准备完毕");
            xmAccountState.ready = true;

            //账号准备完毕统计
            StatReporter.reportProgress(EventConstants.PROGRESS_EVENT, EventConstants.PROGRESS_KEY, "902");

            //当账号准备完毕后，尝试发送点
            sendClientReadyCallback();
        }
    }

    public void setXmChannelReady() {
        if(!xmChannelState.ready) {
            Logger.debug("GameEngineMgr::setXmChannelReady->Acme渠道准备完毕");
            xmChannelState.ready = true;

            //渠道准备完毕统计
            StatReporter.reportProgress(EventConstants.PROGRESS_EVENT, EventConstants.PROGRESS_KEY, "903");

            //当渠道准备完毕后，尝试发送点
            sendClientReadyCallback();
        }
    }

    /**
     * Unlike the other setters, this one does not try the client-ready callback; config readiness
     * is only consumed by the polling below.
     */
    public void setConfigReady() {
        if(!configState.ready) {
            Logger.debug("GameEngineMgr::setGameReady->Acme配置准备完毕");
            configState.ready = true;

            //配置准备完毕统计
            StatReporter.reportProgress(EventConstants.PROGRESS_EVENT, EventConstants.PROGRESS_KEY, "901");

        }
    }

    /**
     * Each call starts an independent 60 s timer, which stops early once the account and config
     * are both ready.
     */
    public void startReadyPolling() {

        CountDownTimer timer = new CountDownTimer(timeout, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAccountAndConfigReady()) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };
        timer.start();
    }

    private boolean isAccountAndConfigReady() {
        // The && short-circuits, so the config check runs, and its elapsed time builds up, only
        // after the account is ready.
        return checkXmAccountReady() && checkConfigReady();
    }

    private boolean checkXmAccountReady() {

        if(isXmAccountReady()) {
            return true;
        }

        // elapsed grows by 200 on each unready tick. After 15 ticks it reaches 3000, triggers a
        // refresh and resets to 0, so a 60 s run makes at most about 20 refresh requests.
        xmAccountState.elapsed += tickInterval;
        if(xmAccountState.elapsed >= xmAccountState.timeout) {

            xmAccountState.elapsed = 0;

            Logger.debug("GameEngineMgr::checkXMUserIdReady->重新获取Acme账号");

            //未获取账号，重新获取账号id
            AppManager.getInstance().refreshUserId();
        }
        return false;
    }

    private boolean checkConfigReady() {

        if (isConfigReady()) {
            return true;
        }

        configState.elapsed += tickInterval;
        if (configState.elapsed >= configState.timeout) {

            configState.elapsed = 0;

            Logger.debug("GameEngineMgr::checkXMUserIdReady->重新获取Acme配置");

            //未获取配置，重新获取配置
            AppManager.getInstance().getGameConfig(null);
        }
        return false;
    }
}
