package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.ad.source.AdNetworkRun;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mobads.sdk.api.XNativeView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.source.AdNetworkRun.Events;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.baidu.nativead.BaiduPlainNativeAd;
import com.obraren.sceneadsdk.baidu.nativead.BaiduVideoNativeAd;
import com.obraren.sceneadsdk.baiducore.BaiduSource;
import com.obraren.sceneadsdk.baiducore.factory.BaiduLoaderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The Baidu forms whose adTypes the Kuaishou factory serves first through AdWorker (every
 * platform id is blank): each loader from BaiduLoaderFactory loads from the SDK stand-in and shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduLoaderFormsTest {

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
     * The item is built here, not fetched. Its adId is "baidu-" plus adType, and it shows up in
     * the ad title, e.g. "Baidu ad baidu-2".
     */
    private AdLoader load(int adType, Events events) throws InterruptedException {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("baidu-" + adType);
        item.setAdType(adType);
        AdLoader loader = BaiduLoaderFactory.create(run.activity, BaiduSource.getInstance(), item, events,
                run.params(events), "baidu-forms");
        loader.load();
        // Fails after 30 s if the loader reports neither loaded nor failed.
        waitFor(() -> events.heard.contains("loaded") || events.heard.contains("failed"));
        return loader;
    }

    private List<String> loadAndShow(int adType, Events events) throws InterruptedException {
        AdLoader loader = load(adType, events);
        // show is called without checking for loaded. A failed load shows up in the assertion on
        // heard instead.
        loader.show(run.activity, -1);
        AdNetworkRun.settle();
        return events.heard;
    }

    @Test
    public void videoFormsLoadShowAndReward() throws Exception {
        // 3: reward video
        assertEquals(asList("loaded", "shown", "clicked", "reward", "stimulate", "closed"), loadAndShow(3, new Events()));
        // 9: full-screen video; 10: a reward video reported as full-screen video
        assertEquals(asList("loaded", "shown", "clicked", "closed"), loadAndShow(9, new Events()));
        Events events = new Events();
        AdLoader loader = load(10, events);
        // Type 10 loads a reward video but must report FULL_VIDEO. Its events lack the reward and
        // stimulate events that type 3 hears.
        assertEquals(AdSourceType.FULL_VIDEO, loader.getAdInfo().getAdSourceType());
        loader.show(run.activity, -1);
        AdNetworkRun.settle();
        assertEquals(asList("loaded", "shown", "clicked", "closed"), events.heard);
    }

    @Test
    public void interstitialAndSplashForms() throws Exception {
        // 5: express interstitial; 7: a splash ad shown in the banner container
        assertEquals(asList("loaded", "shown", "clicked", "closed"), loadAndShow(5, new Events()));
        assertEquals(asList("loaded", "shown", "clicked", "closed"), loadAndShow(7, new Events()));
    }

    @Test
    public void nativeFormsHandTheirDataToTheRender() throws Exception {
        // 2: feed banner, a video ad with its video view
        Events events = new Events();
        assertEquals(asList("loaded", "shown", "clicked"), loadAndShow(2, events));
        assertTrue(events.rendered instanceof BaiduVideoNativeAd);
        assertTrue(events.rendered.getAdvancedView() instanceof XNativeView);
        assertEquals("Baidu ad baidu-2", events.rendered.getTitle());
        assertNotNull(events.rendered.getImageUrlList().get(0));
        // 4: native, an image ad
        events = new Events();
        assertEquals(asList("loaded", "shown", "clicked"), loadAndShow(4, events));
        assertTrue(events.rendered instanceof BaiduPlainNativeAd);
        assertEquals("查看详情", events.rendered.getBtnText());
    }

    @Test
    public void retiredFormsFailAtOnce() throws Exception {
        // These adTypes must fail during load. waitFor returns on "failed", and the list must hold
        // nothing else, since each type gets its own Events.
        for (int adType : new int[]{8, 14}) {
            Events events = new Events();
            load(adType, events);
            assertEquals(asList("failed"), events.heard);
        }
    }
}
