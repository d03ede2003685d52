package com.obraren.sceneadsdk.ad.source;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adworker.GdtBannerAdLoader;
import com.obraren.sceneadsdk.adworker.GdtInterstitialAdWorker;
import com.obraren.sceneadsdk.adworker.GdtNativeAdWorker;
import com.obraren.sceneadsdk.adworker.RewardVideoAd2;
import com.obraren.sceneadsdk.adworker.RewardVideoAdWorker;
import com.obraren.sceneadsdk.adworker.SplashAdWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collection;
import java.util.List;

/**
 * CSJ and GDT ad forms through AdWorker: the stand-in server's position config names the
 * network's adType, the adapter loads from the SDK stand-in, and showing it reaches the listener.
 * A slot the SDK can't serve ends in onAdFailed.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjGdtAdTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> forms() {
        // Each row holds the position id the stub server configures, the loader class that must
        // win (null where the load must fail), and the exact listener event order.
        return asList(new Object[][]{
                {"csj-reward", TtRewardVideoAdWorker.class, asList("loaded", "shown", "clicked", "stimulate", "reward", "closed")},
                {"csj-fullvideo", FullScreenVideoAdapter.class, asList("loaded", "shown", "clicked", "reward", "closed")},
                {"csj-interstitial", InteractionExpressAd.class, asList("loaded", "shown", "clicked", "closed")},
                {"csj-banner", TtBannerExpressAdWorker.class, asList("loaded", "shown", "clicked", "closed")},
                {"csj-feed", FeedAdAdapter.class, asList("loaded", "shown", "clicked")},
                {"csj-draw", ExpressDrawFeedAd.class, asList("loaded", "shown", "clicked")},
                {"csj-splash", CsjSplashAdWorker.class, asList("loaded", "shown", "clicked", "closed")},
                {"csj-empty", null, asList("failed")},
                {"gdt-reward", RewardVideoAdWorker.class, asList("loaded", "shown", "clicked", "stimulate", "reward", "closed")},
                {"gdt-fullvideo", RewardVideoAd2.class, asList("loaded", "shown", "clicked", "reward", "closed")},
                {"gdt-interstitial", GdtInterstitialAdWorker.class, asList("loaded", "shown", "clicked", "reward", "closed")},
                {"gdt-banner", GdtBannerAdLoader.class, asList("loaded", "shown", "clicked", "closed")},
                {"gdt-feed", GdtNativeAdWorker.class, asList("loaded", "shown", "clicked")},
                {"gdt-splash", SplashAdWorker.class, asList("loaded", "shown", "clicked")},
                {"gdt-empty", null, asList("failed")},
        });
    }

    private final String position;
    private final Class<?> adapter;
    private final List<String> expected;
    private AdNetworkRun run;

    public CsjGdtAdTest(String position, Class<?> adapter, List<String> expected) {
        this.position = position;
        this.adapter = adapter;
        this.expected = expected;
    }

    /**
     * Each row gets a fresh AdNetworkRun. tearDown stops the server before the next row starts it
     * again.
     */
    @Before
    public void setUp() throws Exception {
        run = new AdNetworkRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void loadsFromTheStandInAndShows() throws Exception {
        AdWorker worker = run.load(position);
        // The rows with a null adapter expect only "failed", so show is never called for them.
        if (adapter != null) {
            assertEquals(adapter, worker.getSucceedLoader().getClass());
            worker.show(run.activity, -1);
            AdNetworkRun.settle();
        }
        // Comparing whole lists checks order and count, so a repeated or reordered callback fails
        // the row.
        assertEquals(expected, run.events.heard);
    }
}
