package com.obraren.scenead.ext;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import com.obraren.sceneadsdk.ad.source.AdNetworkRun;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ext.risk.core.internal.ReportHelper;

/**
 * AdWorkerExt over the SDK's AdWorker, with the risk answer (cap, lists, reward positions) coming
 * from the stand-in server's risk report route. Position "2" is a reward video position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWorkerExtTest {

    /**
     * This is the risk report path on StubServer. The route and the stored answers both hang off
     * it.
     */
    private static final String REPORT = "/publish_indicator_collect_service/api/riskControl/report";
    /**
     * This is the exact failure text when the daily cap or the black list refuses a reward video
     * position.
     */
    private static final String REFUSED = "因风控等级限制，今日激励视频请求超过限制次数，无法加载";

    /** What the app-side listener heard. */
    private static class Events extends SimpleAdListenerExt {
        final List<String> heard = new CopyOnWriteArrayList<>();
        volatile String failMessage;

        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            failMessage = msg;
            heard.add("failed");
        }

        @Override
        public void onAdShowed() {
            heard.add("shown");
        }

        @Override
        public void onAdClosed() {
            heard.add("closed");
        }
    }

    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** The risk report route's answer. */
    private volatile JSONObject riskAnswer;
    private Application app;
    private Activity activity;
    private SharedPreferenceHelper sp;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sp = new SharedPreferenceHelper(app, "SceneAdExt_SP");
        StubServer.start(0);
        // Every received report is kept. The answer is read at request time, so replacing
        // riskAnswer changes the later replies.
        StubServer.route(REPORT, (path, params) -> {
            reports.add(params);
            return riskAnswer;
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The app's SDK start; waits until the risk answer is stored. */
    private void initSdk(JSONObject answer) throws Exception {
        riskAnswer = answer;
        SceneAdSdkExt.init(app, SceneAdParams.builder().prdid("prd-1").gdtAppId("gdt-app").build(), null, null);
        // Waiting for the raw answer in prefs ensures the flags, cap and positions are saved
        // before any load.
        waitFor(() -> answer.toString().equals(sp.getString("ext_user_risk_info")));
    }

    @Test
    public void adWorkerExtHandsOnAndTracksRewardVideo() throws Exception {
        // The answer comes from risk-report.json, the same content the route would return.
        initSdk(StubServer.dataFile("risk-report.json").handle(REPORT, null));
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensorManager);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // The gyroscope is added before show, so the worker can register a listener while the
        // video plays.
        shadowSensors.addSensor(gyroscope);

        AdWorkerExt worker = new AdWorkerExt(activity, new KeyedStringPair("2"), null, events);
        worker.load();
        waitFor(() -> events.heard.contains("loaded"));
        assertTrue(worker.isReady());
        assertNotNull(worker.getAdInfo());
        assertEquals(AdSourceType.REWARD_VIDEO, worker.getAdInfo().getAdSourceType());

        worker.show(activity);
        // This runs the main looper one task at a time, at most 50, until the shown callback
        // arrives.
        for (int i = 0; i < 50 && !events.heard.contains("shown"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("not shown", events.heard.contains("shown"));
        assertFalse(events.heard.contains("closed"));
        // Showing the video counts one play against today's key.
        assertEquals(1, sp.getInt(SceneAdSdkExt.getDateTimeKey()));
        // the phone is turned while the video plays: 0.5 rad/s about X for one second
        for (long second = 1; second <= 2; second++) {
            SensorEvent event = SensorEventBuilder.newBuilder(gyroscope, new float[]{0.5f, 0f, 0f})
                    .setTimestamp(second * 1_000_000_000L).build();
            shadowSensors.sendSensorEventToListeners(event);
        }
        waitFor(() -> events.heard.contains("closed"));
        // Closing the video must unregister the gyroscope listener.
        assertTrue(shadowSensors.getListeners().isEmpty());
        // The close report must carry the gyroscope change and the played flag together.
        waitFor(() -> reports.stream().anyMatch(r -> r.optBoolean("rewardVideoClosed")
                && r.optBoolean("gyroscopeChanged") && r.optBoolean("rewardVideoPlayed")));

        worker.destroy();
        assertTrue(worker.isDestroy());
    }

    @Test
    public void rewardVideoOverTheDailyCapIsRefused() throws Exception {
        // With a cap of 1 and 1 already played today, the load must be refused.
        initSdk(new JSONObject("{\"rewardVideoLimitCount\":1,\"rewardVideoAdPositions\":[{\"positionId\":\"2\"}]}"));
        sp.putInt(SceneAdSdkExt.getDateTimeKey(), 1);

        AdWorkerExt worker = new AdWorkerExt(activity, new KeyedStringPair("2"), null, events);
        worker.load();

        // The refusal arrives synchronously, right after load returns.
        assertEquals(REFUSED, events.failMessage);
        // Pending ad network work is let finish, so a late "loaded" would show up here.
        AdNetworkRun.settle();
        assertFalse(events.heard.contains("loaded"));
        assertFalse(worker.isReady());
    }

    @Test
    public void blackListRefusesAndWhiteListPassesTheCap() throws Exception {
        // The black list refuses the position, with a cap of 0 as well.
        initSdk(new JSONObject("{\"isBlack\":true,\"rewardVideoLimitCount\":0,"
                + "\"rewardVideoAdPositions\":[{\"positionId\":\"2\"}]}"));
        AdWorkerExt worker = new AdWorkerExt(activity, new KeyedStringPair("2"), null, events);
        worker.load();
        assertEquals(REFUSED, events.failMessage);

        JSONObject white = new JSONObject("{\"isBlack\":false,\"isWhite\":true,\"rewardVideoLimitCount\":1,"
                + "\"rewardVideoAdPositions\":[{\"positionId\":\"2\"}]}");
        riskAnswer = white;
        // A new report rewrites prefs from the white answer. isBlack false is explicit because
        // absent keys would keep the old true value.
        new ReportHelper(app).report(false, null, false, null, false, false, null, null);
        waitFor(() -> sp.getBooleanOrDefault("ext_white", false));
        // A count of 5 is over the cap of 1, so a successful load shows the white list passes the
        // cap.
        sp.putInt(SceneAdSdkExt.getDateTimeKey(), 5);
        worker.load();
        waitFor(() -> events.heard.contains("loaded"));
    }
}
