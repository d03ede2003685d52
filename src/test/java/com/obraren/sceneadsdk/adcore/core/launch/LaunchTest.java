package com.obraren.sceneadsdk.adcore.core.launch;

import static com.obraren.sceneadsdk.ServicesTestSupport.awaitRequest;
import static com.obraren.sceneadsdk.ServicesTestSupport.newStatisticsManagers;
import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.obraren.sceneadsdk.statistics.dispatch.StatisticsManager2;
import com.obraren.sceneadsdk.stubserver.ServiceRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.obraren.sceneadsdk.support.functions.launch.LaunchController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void launchByPositionFetchesTheLaunchDataAndRunsIt() throws Exception {
        Application app = startSdk();
        newStatisticsManagers();

        LaunchController.getInstance(app).launch(7);

        // Waits until a captured request names position 7.
        assertNotNull(awaitRequest(r -> Integer.valueOf(7).equals(r.opt(""))));
        // once the answer is handled, LaunchUtils has recorded the launch data's page source as one statistics event
        JSONObject upload = null;
        // Up to 150 rounds, each idling the main looper so the answer is handled, flushing
        // statistics and waiting 200 for an upload; requests that are not a batch are skipped.
        for (int i = 0; i < 150 && upload == null; i++) {
            ShadowLooper.idleMainLooper();
            StatisticsManager2.getInstance(app).flush();
            upload = ServiceRoutes.takeRequest(200);
            upload = upload != null && upload.opt("") instanceof JSONArray ? upload : null;
        }
        // Exactly one event in the batch and no toast shows the launch data was handled without
        // error.
        assertEquals(1, upload.getJSONArray("").length());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aPositionWithoutUrlShowsAToast() throws Exception {
        Application app = startSdk();

        // Position 0 must end in exactly one toast.
        LaunchController.getInstance(app).launch(0);

        waitFor(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void emptyLaunchDataIsNotHandled() {
        // An empty JSON object with a null context is handled by no link, so handle returns false.
        assertFalse(LaunchHandlerChain.handle(null, "{}"));
    }
}
