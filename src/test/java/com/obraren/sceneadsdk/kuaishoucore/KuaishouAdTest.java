package com.obraren.sceneadsdk.kuaishoucore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.result.KuaishouNativeAdData;
import com.obraren.sceneadsdk.ad.source.AdNetworkRun;
import com.obraren.sceneadsdk.ad.source.AdNetworkRun.Events;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Kuaishou ad forms through AdWorker (the app's rules are not in the build yet): the stand-in
 * server's position config names a Kuaishou adType, the adapter loads from the SDK stand-in, and
 * showing it reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouAdTest {

    /**
     * A fresh run for each test, stopped in tearDown, so nothing loaded carries into the next
     * test.
     */
    private AdNetworkRun run;

    @Before
    public void setUp() throws Exception {
        run = new AdNetworkRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private List<String> loadAndShow(String position) throws InterruptedException {
        // Each call gets its own Events, so the list holds only this position's callbacks.
        return run.loadAndShow(position, new Events());
    }

    @Test
    public void videoFormsLoadShowAndReward() throws Exception {
        // adType 1: a reward video, which verifies the reward before its page closes
        assertEquals(asList("loaded", "shown", "clicked", "stimulate", "reward", "closed"), loadAndShow("ks-reward-video"));
        // adType 3 and 4: full-screen videos; 4 is reported as a reward video
        assertEquals(asList("loaded", "shown", "clicked", "reward", "closed"), loadAndShow("ks-full-video"));
        // Loaded separately from show so the ad info can be checked before it is shown.
        Events events = new Events();
        AdWorker worker = run.load("ks-reward-full-video", events);
        assertEquals(AdSourceType.REWARD_VIDEO, worker.getAdInfo().getAdSourceType());
        worker.show(run.activity, -1);
        // settle lets the show's callbacks land before events.heard is read.
        AdNetworkRun.settle();
        assertEquals(asList("loaded", "shown", "clicked", "reward", "closed"), events.heard);
    }

    @Test
    public void viewFormsShowInTheContainer() throws Exception {
        // feed (5), draw (10) and splash (7) views go into the banner container and report once on screen
        assertEquals(asList("loaded", "shown", "clicked", "closed"), loadAndShow("ks-feed"));
        // The draw view reports no close, unlike feed and splash.
        assertEquals(asList("loaded", "shown", "clicked"), loadAndShow("ks-draw"));
        assertEquals(asList("loaded", "shown", "clicked", "closed"), loadAndShow("ks-splash"));
        // One child per view form above, checked before the interstitial runs.
        assertEquals(3, run.container.getChildCount());
        // interstitial (9) shows over the activity
        assertEquals(asList("loaded", "shown", "clicked", "closed"), loadAndShow("ks-interstitial"));
    }

    @Test
    public void nativeAdHandsItsDataToTheRender() throws Exception {
        Events events = new Events();
        assertEquals(asList("loaded", "shown", "clicked"), run.loadAndShow("ks-native", events));
        // The cast expects the render to have been handed the native ad data type.
        KuaishouNativeAdData data = (KuaishouNativeAdData) events.rendered;
        assertEquals("Kuaishou product 2000002", data.getTitle());
        assertEquals("Kuaishou ad description 2000002", data.getDescription());
        assertEquals(asList("https://ks.ad.example/2000002/image.jpg"), data.getImageUrlList());
        assertEquals("Learn more", data.getBtnText());
    }

    @Test
    public void standInErrorReachesTheFailurePath() throws Exception {
        // the position's posId is 0: the SDK has no ad for it
        assertEquals(asList("failed"), loadAndShow("ks-no-ad"));
    }

    @Test
    public void s2sBidPricesTheAdAndLoadsItWithTheBidResponse() throws Exception {
        Events events = new Events();
        AdWorker worker = run.load("ks-s2s", events);
        assertEquals(asList("loaded"), events.heard);
        // the server's bid (3000 fen) is the loader's price, and the ad loaded with the bid response carries it
        assertEquals(30.0, worker.getAdInfo().getEcpm(), 0.001);
        // The price is read before show, so it comes from the load alone.
        worker.show(run.activity, -1);
        AdNetworkRun.settle();
        assertEquals(asList("loaded", "shown", "clicked", "reward", "closed"), events.heard);

        // a bid with an empty bidEcpm is priced by its ecpm (2500 fen)
        events = new Events();
        worker = run.load("ks-s2s-ecpm-only", events);
        assertEquals(asList("loaded"), events.heard);
        // 2500 fen / 100 = 25.0.
        assertEquals(25.0, worker.getAdInfo().getEcpm(), 0.001);

        // no bid from the server for this posId: the load fails
        assertTrue(loadAndShow("ks-s2s-no-bid").contains("failed"));
    }
}
