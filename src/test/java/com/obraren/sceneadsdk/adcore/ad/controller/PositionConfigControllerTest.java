package com.obraren.sceneadsdk.adcore.ad.controller;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositionConfigControllerTest {

    /** What one loadPositionConfig call handed to its listener. */
    private static class Result implements IPositionConfigListener {
        PositionConfigBean config;
        /**
         * Integer rather than int, so null means no failure was reported. done() relies on that.
         */
        Integer failCode;

        @Override
        public void onGetConfigSuccess(PositionConfigBean positionConfigBean) {
            config = positionConfigBean;
        }

        @Override
        public void onGetConfigFail(int code, String msg) {
            failCode = code;
        }

        boolean done() {
            return config != null || failCode != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private Result load(String positionId) throws InterruptedException {
        Result result = new Result();
        PositionConfigController.getInstance(RuntimeEnvironment.getApplication())
                .loadPositionConfig("prd", positionId, result);
        // Fails after 30 s if neither callback comes.
        waitFor(result::done);
        return result;
    }

    @Test
    public void serverConfigReachesListenerAndCacheServesItWhenServerIsDown() throws Exception {
        // The stub server's position "3" has strategy stg-feed and one item, adId 1000003 with
        // adType 5.
        Result fromServer = load("3");
        assertNull(fromServer.failCode);
        PositionConfigBean config = fromServer.config;
        assertEquals("stg-feed", config.getStgId());
        assertEquals(1, config.getAdConfig().size());
        PositionConfigBean.PositionConfigItem item = config.getAdConfig().get(0);
        assertEquals("1000003", item.getAdId());
        assertEquals(5, item.getAdType());
        // the position's own fields are copied into each item
        assertEquals("3", item.getAdPositionID());
        assertEquals("stg-feed", item.getStgId());
        assertEquals(1, item.getAdPositionType());

        // With the server stopped, only the cache can answer, so this load passes only if the
        // first one stored its config.
        StubServer.stop();
        Result fromCache = load("3");
        assertNull(fromCache.failCode);
        assertEquals("stg-feed", fromCache.config.getStgId());
        assertEquals("1000003", fromCache.config.getAdConfig().get(0).getAdId());
    }

    @Test
    public void unknownPositionFailsWithTheServerCode() throws Exception {
        Result result = load("no-such-position");
        assertNull(result.config);
        // -1 is the code the server answers for an unknown id. It reaches the listener as is.
        assertEquals(Integer.valueOf(-1), result.failCode);
    }
}
