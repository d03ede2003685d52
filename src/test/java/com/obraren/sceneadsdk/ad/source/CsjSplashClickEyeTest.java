package com.obraren.sceneadsdk.ad.source;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.view.View;

import com.obraren.sceneadsdk.adcore.core.AdWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A CSJ splash whose config asks for the click-eye: once the splash closes, its view shrinks away
 * and the SDK's click-eye mini window takes its place in the container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjSplashClickEyeTest {

    private AdNetworkRun run;

    @Before
    public void setUp() throws Exception {
        run = new AdNetworkRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void closedSplashGivesWayToTheClickEye() throws Exception {
        // Set on the shared params before load, since load(String) hands run.params to AdWorker.
        run.params.setShouldShowTTSplashAnim(true);
        AdWorker worker = run.load("csj-splash-click-eye");
        worker.show(run.activity, -1);
        // Captured right after show and before settle, so the check below can tell the child was
        // replaced rather than kept.
        View splashView = run.container.getChildAt(0);
        AdNetworkRun.settle();
        // Moves the main looper clock on one second, so posts delayed up to then also run. settle
        // alone only runs what is already due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(asList("loaded", "shown", "clicked", "closed"), run.events.heard);
        assertEquals(1, run.container.getChildCount());
        // The container keeps exactly one child, and it is not the splash view captured above.
        assertNotSame(splashView, run.container.getChildAt(0));
        assertFalse(CsjSplashClickEyeManager.getInstance().isClickEyeShowing());
    }
}
