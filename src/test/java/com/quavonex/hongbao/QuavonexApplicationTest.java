package com.quavonex.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.stubserver.AppRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.keeplive.KeepLiveService;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class QuavonexApplicationTest extends AppTestBase {

    @Test
    public void onCreate_loadsAppConfigFillsGlobalDataAndStartsTheSdk() {
        // These values come from the test build's app config, and the other tests rely on the same
        // server URL.
        assertEquals("hongbao", AppConfigDef.gameId);
        assertEquals("http://127.0.0.1:18080/game/version.xml", AppConfigDef.forceConfigUrl);
        assertEquals("local-ak", AppConfigDef.ak);
        assertEquals("Hongbao", AppConfigDef.gameName);
        assertEquals("1", AppConfigDef.splashId);
        assertTrue(AppConfigDef.debug);
        assertEquals("", AppConfigDef.channeldebug);

        assertEquals("com.quavonex.hongbao", AppGlobalData.packageName);
        assertEquals("1.0", AppGlobalData.versionName);
        assertEquals(1, AppGlobalData.versionCode);
        assertEquals("Hongbao", AppGlobalData.appName);

        // the main process starts the SDK with the config's product id
        assertSame(RuntimeEnvironment.getApplication(), AdCoreHelper.getApplication());
        assertEquals("hongbao", AdCoreHelper.getPrdId());
    }

    @Test
    public void background_andBack_gameHearsPauseAndResume_keepLiveRunsMeanwhile() {
        ActivityController<AppActivity> activity = startGame(AppConfigDef.gameServerUrl);
        UnityPlayer.sentMessages.clear();

        activity.pause().stop();
        // The process lifecycle reports going to the background only after a short delay (700 ms
        // in androidx), so the clock is moved on by a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(heard("xm_jsbridge_onpause()"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KeepLiveService.class.getName(), started.getComponent().getClassName());

        activity.restart().resume();
        // A return to the foreground is reported at once, with no idling needed.
        assertTrue(heard("xm_jsbridge_onresume()"));
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(KeepLiveService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void returnAfterMoreThanRestartGameMinutes_restartsTheApp_anEarlierReturnDoesNot() throws Exception {
        // RestartGame 0.01 minutes: 600 ms
        JSONObject config = StubServer.dataFile("game-config.json").handle(null, null).put("RestartGame", 0.01);
        StubServer.route(AppRoutes.GAME_CONFIG, AppRoutes.gameConfig(config));
        ActivityController<AppActivity> activity = startGame(AppConfigDef.gameServerUrl);
        runUntil(() -> GameEngineMgr.getInstance().isConfigReady());

        // Zero ms away is below the 600 ms limit, so the process must keep running.
        awayFor(activity, 0);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // At 1000 ms, above 600, the app kills its own process after scheduling an alarm to start
        // AppActivity again with REBOOT set.
        awayFor(activity, 1000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("reboot", restart.getStringExtra("REBOOT"));
    }

    /** In the background for the given real time (the app measures it on the wall clock). */
    private static void awayFor(ActivityController<AppActivity> activity, long millis) throws InterruptedException {
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(millis);
        activity.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
