package com.obraren.sceneadsdk.adcore.core;

import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceManagerTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void withoutInnerAttributionOnlyAForcedNaturalUserPreloads() throws Exception {
        // Both checks share the params set up by this one init.
        startSdk();
        // With no inner attribution, only forcing the natural-user flag makes a new instance
        // preload.
        assertFalse(preloads(false));
        assertTrue(preloads(true));
    }

    /** Whether a SourceManager built anew for the SDK's params, with the force-natural-user flag so, preloads. */
    private static boolean preloads(boolean forceNatureUser) throws Exception {
        // The private flag is set on the params AdCoreHelper already holds, so the next build
        // reads it.
        Field force = SceneAdParams.class.getDeclaredField("forceNatureUser");
        force.setAccessible(true);
        force.set(AdCoreHelper.getParams(), forceNatureUser);
        Field instance = SourceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static singleton before each build makes the result reflect this flag
        // rather than an earlier instance.
        instance.set(null, null);
        Field preloaded = SourceManager.class.getDeclaredField("preloaded");
        preloaded.setAccessible(true);
        return (boolean) preloaded.get(SourceManager.buildInstance(AdCoreHelper.getParams()));
    }
}
