package com.obraren.sceneadsdk.baiducore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.ad.source.AdNetworkRun;
import com.obraren.sceneadsdk.ad.source.AdNetworkRun.Events;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.baidu.nativead.BaiduNativeAd;
import com.obraren.sceneadsdk.baidu.nativead.BaiduPlainNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Baidu ad forms through AdWorker (the app's rules are not in the build yet), for the adTypes the
 * Baidu factory serves alone (6, 11, 12, 13; the Kuaishou factory, asked first, serves 2-5, 7, 9
 * and 10 since every platform id is blank: those are in BaiduLoaderFormsTest), and the bidding
 * report to the Baidu SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdTest {

    private AdNetworkRun run;

    @Before
    public void setUp() throws Exception {
        run = new AdNetworkRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Only the bidding lines under the BaiduAds tag, in the order they were logged.
     */
    private static List<String> biddingLog() {
        return ShadowLog.getLogsForTag("BaiduAds").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("bidding")).collect(Collectors.toList());
    }

    @Test
    public void nativeAdsHandTheirDataToTheRender() throws Exception {
        Events events = new Events();
        // Each form must load, show and take a click; events.rendered keeps the data handed to the
        // render.
        assertEquals(asList("loaded", "shown", "clicked"), run.loadAndShow("baidu-native", events));
        NativeAd<?> data = events.rendered;
        assertTrue(data instanceof BaiduNativeAd);
        assertEquals("Baidu ad baidu-native-001", data.getTitle());
        assertEquals("Baidu ad description baidu-native-001", data.getDescription());
        assertEquals(asList("https://baidu.ad.example/baidu-native-001/image_640x360.jpg"), data.getImageUrlList());
        // a landing-page ad: the detail button text from the Baidu module's resources
        assertEquals("查看详情", data.getBtnText());
        // The ad tag is the Baidu logo resource, and these ads give no advanced view.
        assertEquals(R.mipmap.sceneadsdk_module_baidu_ad_logo, data.getAdTag());
        assertNull(data.getAdvancedView());

        events = new Events();
        assertEquals(asList("loaded", "shown", "clicked"), run.loadAndShow("baidu-feed-styled", events));
        // The styled feed position yields the plain native type, not BaiduNativeAd.
        assertTrue(events.rendered instanceof BaiduPlainNativeAd);
        assertEquals("Baidu ad baidu-feed-styled-001", events.rendered.getTitle());

        events = new Events();
        assertEquals(asList("loaded", "shown", "clicked"), run.loadAndShow("baidu-native-feed", events));
        assertEquals("Baidu ad description baidu-native-feed-001", events.rendered.getDescription());
    }

    @Test
    public void interactionAdShowsOverTheActivity() throws Exception {
        assertEquals(asList("loaded", "shown", "clicked"), run.loadAndShow("baidu-interaction", new Events()));
    }

    @Test
    public void standInErrorReachesTheFailurePath() throws Exception {
        // the position's ad place id is empty
        assertEquals(asList("failed"), run.loadAndShow("baidu-no-ad", new Events()));
    }

    @Test
    public void biddingWinIsReportedOnShowAndLossAtTheDecision() throws Exception {
        Events events = new Events();
        AdWorker worker = run.load("baidu-bid-win", events);
        assertEquals(12.0, worker.getAdInfo().getEcpm(), 0.001);
        // Nothing is reported at load; the win waits for the show.
        assertTrue(biddingLog().isEmpty());
        worker.show(run.activity, -1);
        AdNetworkRun.settle();
        assertEquals(asList("loaded", "shown", "clicked"), events.heard);
        // The 12.00 price is reported as 1200, that is 12.00 × 100.
        assertEquals(asList("bidding success baidu-bid-001 1200"), biddingLog());

        // Kuaishou's S2S bid (30.00) beats Baidu's price (12.00): Baidu is told it lost
        events = new Events();
        worker = run.load("baidu-bid-lose", events);
        // Only loaded: this ad is not shown, so no shown or clicked follows.
        assertEquals(asList("loaded"), events.heard);
        assertEquals(30.0, worker.getAdInfo().getEcpm(), 0.001);
        List<String> log = biddingLog();
        // The log still holds the first load's success line, so the loss is the second entry.
        assertEquals(2, log.size());
        assertTrue(log.get(1), log.get(1).startsWith("bidding fail baidu-bid-002"));
    }
}
