package com.obraren.sceneadsdk.statistics;

import static com.obraren.sceneadsdk.ServicesTestSupport.awaitRequest;
import static com.obraren.sceneadsdk.ServicesTestSupport.newStatisticsManagers;
import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.obraren.sceneadsdk.statistics.net.AdStatisticController;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void trackedEventsAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        Application app = startSdk();
        // New managers, so the upload counts only the two events tracked below.
        newStatisticsManagers();
        StatisticsManager.getIns(app).doStatistics("sdk_event", new JSONObject());
        ThirdPartyFactory.getStatistics().execUpload(app, "ad_event", new JSONObject());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        // Pausing and stopping the only activity sends the app to the background, which triggers
        // the upload.
        activity.pause().stop();

        JSONObject upload = awaitRequest(r -> r.opt("") instanceof JSONArray);
        assertNotNull(upload);
        // Both events go out in one upload: the SDK event and the one from ThirdPartyFactory.
        assertEquals(2, upload.getJSONArray("").length());
    }

    @Test
    public void adErrorStatisticsArePostedToTheServer() throws Exception {
        Application app = startSdk();

        AdStatisticController.getInstance(app).adErrorStat(1, "load failed", "title", "com.example", "2.0.1");

        // The request is picked out by the version string passed to adErrorStat.
        assertNotNull(awaitRequest(r -> "2.0.1".equals(r.opt(""))));
    }
}
