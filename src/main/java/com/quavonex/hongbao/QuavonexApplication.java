package com.quavonex.hongbao;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Process;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.excelliance.kxqp.nat.NativeHelper;
import com.qq.e.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.obraren.sceneadsdk.base.utils.device.ProcessUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide entry point. It loads static config from assets, then starts crash reporting, HTTP
 * and ads SDKs, and restarts the app after a long time in the background.
 */
public class QuavonexApplication extends Application {

    public static QuavonexApplication instance;
    /**
     * Zero means the app has not gone to the background yet in this process, so the first
     * foreground never triggers a restart.
     */
    private long lastBackgroundTime = 0;

    @Override
    protected void attachBaseContext(Context base) {
        // Native hook runs before super.attachBaseContext and before MultiDex.install. Moving it
        // after either changes which context and classes it sees.
        NativeHelper.onAttachBaseContext(base);
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Order matters: config must load before Bugly and the SDKs, because they read AppConfigDef
     * fields such as gameId and buglyid.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Logger.info("run step: onCreate");

        // app配置初始化
        initConfig();

        // app全局数据初始化
        initGlobalData();

        // bugly初始化
        initBugly();

        // 网络框架初始化
        initHttpClient();

        // quavonex sceneAdSdk初始化
        initQuavonexSdk();

        // 生命周期监听
        initLifecycleObserver();
    }

    /**
     * app配置初始化
     */
    private void initConfig() {
        AssetManager asset = getAssets();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(NetworkUtils2.streamToString(asset.open("AppConfig.json")));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Keys are split into three try blocks so that a missing key in one group does not skip
        // the others. Within a group, getString throws on the first missing key and leaves the
        // rest at their defaults.
        if (jsonObject != null) {
            try {
                AppConfigDef.gameId = jsonObject.getString("gameId");
                AppConfigDef.wxAppId = jsonObject.getString("wxAppId");
                AppConfigDef.wxAppSecret = jsonObject.getString("wxSecret");
                AppConfigDef.forceConfigUrl = jsonObject.getString("forceConfigUrl");
                AppConfigDef.hotUpdateUrl = jsonObject.getString("hotUpdateUrl");
                AppConfigDef.gameServerUrl = jsonObject.getString("gameServerUrl");
                AppConfigDef.peopleId = jsonObject.getString("peopleConfigId");
                AppConfigDef.ak = jsonObject.getString("ak");
                AppConfigDef.sk = jsonObject.getString("sk");
                AppConfigDef.isGroupPackages = jsonObject.getBoolean("isGroupPackages");
                AppConfigDef.buglyid = jsonObject.getString("buglyid");

                // Taken from resources, not JSON, so it is set only when every earlier key in this
                // group was present.
                AppConfigDef.gameName = getString(R.string.app_name);

                AppConfigDef.passCheckGameUrlXM = jsonObject.getString("passCheckGameUrlXM");
                AppConfigDef.passCheckGameUrlHW = jsonObject.getString("passCheckGameUrlHW");
                AppConfigDef.passCheckGameUrlOPPO = jsonObject.getString("passCheckGameUrlOPPO");
                AppConfigDef.passCheckGameUrlVIVO = jsonObject.getString("passCheckGameUrlVIVO");
            } catch (JSONException e) {
                Logger.debug("QuavonexApplication::initConfig-1>" + e.getMessage());
            }

            try {
                AppConfigDef.gdtAppId = jsonObject.getString("gdtAppId");
                AppConfigDef.csjAppId = jsonObject.getString("csjAppId");
                AppConfigDef.ksAppId = jsonObject.getString("ksAppId");
                AppConfigDef.shumeiid = jsonObject.getString("shumeiid");
                AppConfigDef.bingomobiId = jsonObject.getString("bingomobiId");
                AppConfigDef.splashId = jsonObject.getString("splashId");
            } catch (JSONException e) {
                Logger.debug("QuavonexApplication::initConfig-2>" + e.getMessage());
            }

            try {
                // Optional keys use has() checks, so they fall back to false, 0 and "" instead of
                // throwing. Logger debug output follows the debug flag.
                AppConfigDef.debug = jsonObject.has("debug") ? jsonObject.getBoolean("debug") : false;
                AppConfigDef.naturedebug = jsonObject.has("naturedebug") ? jsonObject.getInt("naturedebug") : 0;
                AppConfigDef.channeldebug = jsonObject.has("channeldebug") ? jsonObject.getString("channeldebug") : "";
                Logger.debugEnabled = AppConfigDef.debug;
            } catch (JSONException e) {
                Logger.debug("QuavonexApplication::initConfig-3>" + e.getMessage());
            }
        } else {
            Logger.debug("QuavonexApplication::initConfig->本地全局配置未加载");
        }

        Logger.info("run step: initConfig");
    }

    /**
     * 初始化设置app全局数据
     */
    private void initGlobalData() {
        String packageName = "";
        String versionName = "";
        int versionCode = 0;
        try {
            packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;

            AppGlobalData.packageName = packageName;
            AppGlobalData.versionName = versionName;
            AppGlobalData.versionCode = versionCode;
            AppGlobalData.appName = getResources().getString(R.string.app_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Logger.info("run step: initGlobalData");
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        CrashReport.setDeviceModel(instance, Build.MODEL);
        // The gameId from config is used as the Bugly channel. If config failed to load, this is
        // whatever default AppConfigDef holds.
        CrashReport.setAppChannel(instance, AppConfigDef.gameId);

        try {
            CrashReport.setAppVersion(instance, getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CrashReport.setAppPackage(instance, getPackageName());

        // 初始化Bugly
        CrashReport.initCrashReport(instance, AppConfigDef.buglyid, false);

        Logger.info("run step: initBugly");
    }

    private void initHttpClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor(Logger.tag))
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .build();

        // 添加网络请求器
        OkHttpUtils.initClient(client);

        Logger.info("run step: initHttpUtil");
    }

    private void initQuavonexSdk() {
        String processName = ProcessUtils.getProcessName(getApplicationContext());
        // Application.onCreate runs in every process of the app. The SDK starts only in the main
        // process, whose name equals the package name.
        if (processName.equals(getPackageName())) {
            AppManager.getInstance().initSdk();
        }

        Logger.info("run step: initQuavonexSdk");
    }

    private void initLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // Process-level events, so ON_START/ON_STOP fire when the whole app enters or leaves
            // the foreground, not per activity.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private void onAppForeground() {
                GameEngineMgr.getInstance().setActivityResumed(true);
                GameEngineMgr.getInstance().onResume();

                // Captured before the async config request, so the background time is measured up
                // to the return to foreground, not up to the response.
                long now = System.currentTimeMillis();
                try {
                    // 读取服务器配置
                    AppManager.getInstance().getGameConfig(new AppManager.GameConfigCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                // The default is 10 minutes in ms. RestartGame is in minutes, for
                                // example 5 gives 300000 ms. The check only runs if the config
                                // request succeeds.
                                double maxRestartTime = 60 * 10 * 1000.0d;
                                if (jsonObject.has("RestartGame")) {
                                    double restartMinutes = jsonObject.getDouble("RestartGame");
                                    maxRestartTime = restartMinutes * 60 * 1000.0d;
                                }

                                Logger.debug("backTime: " + (now - lastBackgroundTime) + ", maxTime: " + maxRestartTime);

                                // With 10 min as the limit, a return after 600000 ms or more in
                                // the background restarts the app. A failed request or a JSON
                                // error never restarts it.
                                if (lastBackgroundTime != 0 && (now - lastBackgroundTime) >= maxRestartTime) {
                                    restartApp();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Logger.info("run step: ON_START");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private void onAppBackground() {
                // Overwritten on each stop, so only the latest background period counts.
                lastBackgroundTime = System.currentTimeMillis();

                GameEngineMgr.getInstance().setActivityResumed(false);
                GameEngineMgr.getInstance().onPause();

                Logger.info("run step: ON_STOP");
            }
        });

        Logger.info("run step: initLiftCycleListener");
    }

    /**
     * 重启
     */
    private void restartApp() {
        Intent restartIntent = new Intent(this, AppActivity.class).putExtra("REBOOT", "reboot");
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                restartIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Schedules the pending intent 300 ms ahead, then kills this process. The alarm must be
        // set before killProcess, since nothing after it runs.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 300, pendingIntent);
        Process.killProcess(Process.myPid());
    }
}
