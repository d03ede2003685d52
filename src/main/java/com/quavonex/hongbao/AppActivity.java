package com.quavonex.hongbao;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.XMUnityPlayerActivity;
import com.quavonex.hongbao.ads.AdManager;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.security.RiskControl;
import com.quavonex.hongbao.security.SystemManager;
import com.quavonex.hongbao.security.UpdateManager;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.stat.EventConstants;
import com.quavonex.hongbao.utils.stat.StatReporter;
import com.quavonex.hongbao.view.AdContainerHolder;
import com.quavonex.hongbao.view.ChooseClientDialog;

/**
 * Unity host activity that wires native managers to the player view. The static instance is set in
 * onCreate and is what the init callbacks pass on to risk control.
 */
public class AppActivity extends XMUnityPlayerActivity {

    public static AppActivity instance;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any manager init so that callbacks fired later from initSdks can reach this
        // activity through the static field.
        instance = this;

        Logger.info("run step: onCreate");

        // 游戏引擎初始化
        GameEngineMgr.getInstance().init(mUnityPlayer);

        // The ad container is the activity frame layout, so ad views share the window with the
        // Unity player and need onCreate to have run first.
        AdContainerHolder.getInstance().setContainer(mFrameLayout);

        // 系统管理器初始化
        SystemManager.getInstance().init(this);

        // 广告相关SDK初始化
        AdManager.getInstance().init();

        // 判断游戏服务器配置
        chooseClientThenStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Logger.debug("AppActivity::---------------onDestroy");

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("AppActivity::---------------onNewIntent");

        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Logger.debug("AppActivity::---------------onPause");
        // Going to the background starts the keep-alive service; onResume calls release on the
        // same manager to undo it.
        SystemManager.getInstance().startKeepLiveService();

        // 数据上报
        StatReporter.report(EventConstants.APP_STATE, "pause", "1");

        // Focus is cleared after the pause report, so the engine sees itself unfocused only once
        // the activity has already paused.
        GameEngineMgr.getInstance().setUnityFocused(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.debug("AppActivity::---------------onResume");
        // Mirrors startKeepLiveService in onPause; each resume releases what the previous pause
        // started.
        SystemManager.getInstance().release();

        // Calls the super method directly, not this class's override, so the engine is told it has
        // focus on every resume without the debug log. It does not wait for the real window focus
        // event.
        super.onWindowFocusChanged(true);

        // 数据上报
        StatReporter.report(EventConstants.APP_STATE, "start", "1");

        // 游戏焦点刷新到native
        GameEngineMgr.getInstance().setUnityFocused(true);

        // 游戏引擎恢复运行
        GameEngineMgr.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.debug("AppActivity::---------------onStop");

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.debug("AppActivity::---------------onWindowFocusChanged: " + hasFocus);

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 应用服务器地址后初始化其他SDK
     */
    private void applyGameServerUrl(String gameServerUrl) {
        // Overwrites the server URL read from AppConfig.json before any SDK starts, so the choice
        // from the dialog applies to the whole session.
        AppConfigDef.gameServerUrl = gameServerUrl;

        initSdks();
    }

    /**
     * 选择服务器配置
     */
    private void chooseClientThenStart() {
        // In debug builds startup waits on the dialog. initSdks runs only when the listener fires,
        // so closing the dialog without a choice leaves the app uninitialized.
        if (AppConfigDef.debug) {
            ChooseClientDialog dialog = new ChooseClientDialog(this);
            dialog.setListener(url -> applyGameServerUrl(url));
            dialog.show();
        }
        else {
            // 初始化其他SDK
            initSdks();
        }
    }

    /**
     * 初始化其他SDK
     */
    private void initSdks() {
        // 数据上报
        StatReporter.report(EventConstants.LAUNCH_EVENT, EventConstants.LAUNCH_STEP, "1000");

        // 游戏管理器初始化
        AppManager.getInstance().init(new AppManager.InitCallback() {

            // Launch step codes are reported in callback order and not numerically: 1000 here,
            // then 1001 on privacy consent, 1002 on login, 1003 on config load, as AppManager
            // fires them.
            @Override
            public void onLoggedIn() {
                // bugly设置设备ID
                CrashReport.setDeviceId(QuavonexApplication.instance, AppGlobalData.xmDeviceId);

                // 数据上报
                StatReporter.report(EventConstants.LAUNCH_EVENT, EventConstants.LAUNCH_STEP, "1002");
            }

            @Override
            public void onConfigLoaded() {
                // 风控判断
                RiskControl.getInstance().queryShuMeng(AppActivity.instance);
                // Risk queries run only after the remote config is loaded. The ShuMeng query needs
                // the activity taken from the static instance, not this anonymous class.
                RiskControl.getInstance().reportTongdun();

                // 拉取Bingo广告配置
                AdManager.getInstance().getEventModule().fetchSplashConfigByABTest();

                // 数据上报
                StatReporter.report(EventConstants.LAUNCH_EVENT, EventConstants.LAUNCH_STEP, "1003");
            }

            // Update check and engine polling wait for privacy consent, so nothing here starts
            // before the user agrees.
            @Override
            public void onPrivacyAgreed() {
                // 检测更新
                UpdateManager.getInstance().checkUpdate();

                // 数据上报
                StatReporter.report(EventConstants.LAUNCH_EVENT, EventConstants.LAUNCH_STEP, "1001");

                // 游戏引擎启动轮询
                GameEngineMgr.getInstance().startReadyPolling();

                // 游戏引擎可交互
                GameEngineMgr.getInstance().setGameEngineReady();
            }
        });
    }
}
