package com.obraren.scenead.ext;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;


/**
 * This covers a full SDK init against StubServer: core params, risk module start, risk reports,
 * token uploads, and the risk-disabled path.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class SceneAdSdkExtTest {

    private static final String REPORT = "/publish_indicator_collect_service/api/riskControl/report";
    private static final String UPLOAD = "/publish_indicator_collect_service/api/shuMei/uploadShuMeiInfo";

    /** Parameters of each risk report and token upload the stand-in server received. */
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final List<JSONObject> uploads = new CopyOnWriteArrayList<>();
    /**
     * Each listener call is recorded as success flag, device type and cheat type.
     */
    private final List<Object[]> deviceStates = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // This is set before the routes, so https calls in these tests reach StubServer by path.
        routeHttpsToStandIn();
        StubServer.Handler report = StubServer.dataFile("risk-report.json");
        StubServer.route(REPORT, (path, params) -> {
            reports.add(params);
            return report.handle(path, params);
        });
        StubServer.route(UPLOAD, (path, params) -> {
            uploads.add(params);
            return new JSONObject();
        });
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void initRunsCoreAndRiskModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = SceneAdParams.builder().prdid("prd-1").shuMengAppKey("shumeng-key")
                .shumeiAppId("shumei-app").build();
        RiskParams riskParams = new RiskParams();
        riskParams.setHuoShanAppId("huoshan-app");
        riskParams.setHuoShanLicense("huoshan-license");

        SceneAdSdkExt.init(app, params, riskParams,
                (isSuccess, deviceType, cheatType) -> deviceStates.add(new Object[]{isSuccess, deviceType, cheatType}));

        assertSame(params, AdCoreHelper.getParams());
        assertTrue(SceneAdSdkExt.isRiskEnabled());
        // ShuMeng id -> cdid; device state query (stand-in server) -> listener
        waitFor(() -> !deviceStates.isEmpty());
        assertEquals(true, deviceStates.get(0)[0]);
        assertEquals(0, deviceStates.get(0)[1]);
        assertEquals("", deviceStates.get(0)[2]);
        String cdid = params.getCdid();
        assertTrue(cdid, cdid != null && cdid.startsWith("D"));
        // the risk reports' answer is kept for the ad workers
        SharedPreferenceHelper sp = new SharedPreferenceHelper(app, "SceneAdExt_SP");
        // 20 is the cap in risk-report.json, which also lists position 2 as a reward position.
        waitFor(() -> sp.getInt("ext_reward_video_limit_count") == 20);
        assertTrue(SceneAdSdkExt.isRewardVideoAdPosition("2"));
        waitFor(() -> reports.stream().anyMatch(r -> r.has("shuMengDeviceState")));
        // TongDun blackBox and the AppLog device id
        waitFor(() -> uploads.stream().anyMatch(u -> u.optInt("tokenType") == 2));
        // tokenType 3 carries the tracker's did as bdDid along with its configured app id.
        waitFor(() -> uploads.stream().anyMatch(u -> u.optInt("tokenType") == 3
                && AppLog.getDid().equals(u.optString("bdDid")) && "huoshan-app".equals(u.optString("appId"))));
        // the device token, 3 s after init
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> uploads.stream().anyMatch(u -> u.optInt("tokenType") == 1
                && ext.risk.core.internal.Config.getInstance().getToken().equals(u.optString("shuMeiToken"))
                && "shumei-app".equals(u.optString("appId"))));
        // the new cdid reaches the user service, which records it
        SharedPreferenceHelper other = new SharedPreferenceHelper(app, "scenesdkother");
        waitFor(() -> cdid.equals(other.getString("key_cdid_record")));
    }

    @Test
    public void riskDisabledStopsAfterCoreInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = SceneAdParams.builder().prdid("prd-1").shuMengAppKey("shumeng-key")
                .shumeiAppId("shumei-app").build();
        RiskParams riskParams = new RiskParams();
        riskParams.setRiskEnabled(false);

        SceneAdSdkExt.init(app, params, riskParams,
                (isSuccess, deviceType, cheatType) -> deviceStates.add(new Object[]{isSuccess, deviceType, cheatType}));

        assertSame(params, AdCoreHelper.getParams());
        assertFalse(SceneAdSdkExt.isRiskEnabled());
        // This gives background work time to run. With risk off, nothing may reach the server or
        // the listener.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // This moves past the 3 s token delay, so a scheduled upload would have fired by now.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(deviceStates.isEmpty());
        assertEquals(null, params.getCdid());
        assertTrue(reports.isEmpty());
        assertTrue(uploads.isEmpty());
    }

    /**
     * Hosts written into the code (the ShuMeng device API) have no network here: https requests
     * go to the stand-in server, same path and query. Once per JVM.
     */
    private static void routeHttpsToStandIn() {
        try {
            // The factory can be set only once per JVM, and later calls throw Error. Returning
            // null keeps the default handler for other protocols.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // getFile keeps the path and query and drops the host, so routes match on the
                    // path alone.
                    return new URL(StubServer.getUrl() + u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM
        }
    }
}
