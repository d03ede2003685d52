package com.obraren.sceneadsdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.statistics.dispatch.StatisticsManager2;
import com.obraren.sceneadsdk.stubserver.ServiceRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Starts the stand-in server and the SDK for the services' tests, and waits on their results. */
public final class ServicesTestSupport {

    private ServicesTestSupport() {
    }

    /**
     * Requests sent during SDK init are cleared after it, so awaitRequest only sees requests the
     * test itself causes.
     */
    public static Application startSdk() throws Exception {
        StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AdCoreHelper.init(app, SceneAdParams.builder().prdid("1").build());
        ServiceRoutes.clearRequests();
        return app;
    }

    /** Drops the per-process statistics managers: the next ones register on this test's application. */
    public static void newStatisticsManagers() throws Exception {
        // Both singletons are cleared the same way. The field name "instance" must exist on each
        // class, or getDeclaredField throws NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{StatisticsManager.class, StatisticsManager2.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until done holds (up to 30 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1500 rounds of 20 ms give the 30 s cap. The main looper is idled each round so callbacks
        // posted to it can run and make done true.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so running out of rounds fails the test with "timed
        // out" instead of returning quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The parameters of the next blank-path request that matches, or null within 10 s. */
    public static JSONObject awaitRequest(Predicate<JSONObject> matches) throws InterruptedException {
        // Requests that don't match are passed over. The main looper is idled on every poll so
        // queued work that sends requests can run.
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            JSONObject request = ServiceRoutes.takeRequest(20);
            if (request != null && matches.test(request)) {
                return request;
            }
        }
        // A timeout is not an assertion failure here: the caller decides whether no matching
        // request is an error.
        return null;
    }
}
