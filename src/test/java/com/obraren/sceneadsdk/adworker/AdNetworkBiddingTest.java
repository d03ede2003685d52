package com.obraren.sceneadsdk.adworker;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.ad.source.AdNetworkRun;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.stubserver.BiddingRoutes;
import com.qq.e.comm.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The bidding paths of the CSJ and GDT adapters through AdWorker, for positions whose bidding
 * configs name them: the S2S token from the stand-in bidding server reaches the SDK's request, and
 * the win and loss are told to the server (CSJ) or to the SDK (GDT client-side bidding).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworkBiddingTest {

    private AdNetworkRun run;

    @Before
    public void setUp() throws Exception {
        run = new AdNetworkRun();
        // The recorders are reached statically and would otherwise still hold the previous test's
        // entries.
        BiddingRoutes.notices().clear();
        StandIn.requests().clear();
        StandIn.notices().clear();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void csjS2sBidTokenReachesTheSlotAndTheWinIsNoticed() throws Exception {
        AdWorker worker = run.load("csj-s2s");

        assertEquals(asList("loaded"), run.events.heard);
        // The worker's ecpm, 15.5, comes from the CSJ bid.
        assertEquals(15.5, worker.getAdInfo().getEcpm(), 0);
        // The win notice is sent after the load returns, so wait for it.
        waitFor(() -> !BiddingRoutes.notices().isEmpty());
        assertEquals(asList("/bidding/notice/csj/win"), BiddingRoutes.notices());
        // the server's bid for the SDK's token; the token's price macro is a blank hidden string,
        // so the price (digits) lands between the token's characters
        String serverToken = "csj-bid-csj-s2s-reward-001-csj-token-csj-s2s-reward-001-7-express";
        String bid = com.bytedance.sdk.openadsdk.StandIn.lastSlot().getBidAdm();
        // The length check proves a price was inserted; removing digits and dots from both must
        // then leave the same text.
        assertTrue(bid.length() > serverToken.length());
        assertEquals(serverToken.replaceAll("[0-9.]", ""), bid.replaceAll("[0-9.]", ""));
    }

    @Test
    public void gdtS2sTokenReachesTheSdkRequest() throws Exception {
        GlobalConfigBean config = globalConfig();
        // The global config is shared with later tests, so the mode is saved here and restored in
        // finally.
        int biddingMode = config.biddingMode;
        config.biddingMode = 1;
        try {
            AdWorker worker = run.load("gdt-s2s");

            assertEquals(asList("loaded"), run.events.heard);
            assertEquals(18.0, worker.getAdInfo().getEcpm(), 0);
            // The GDT request is the position id followed by the S2S token, which ends with the
            // app id.
            assertEquals(asList("gdt-s2s-reward-001 gdt-s2s-gdt-s2s-reward-001-gdt-buyer-" + AdNetworkRun.GDT_APP_ID),
                    StandIn.requests());
        } finally {
            config.biddingMode = biddingMode;
        }
    }

    @Test
    public void gdtClientBiddingTellsTheSdkItsWinAndLoss() throws Exception {
        AdWorker worker = run.load("gdt-bidding");

        assertEquals(asList("loaded"), run.events.heard);
        // Of the two native positions, the one bidding 1500 wins.
        assertEquals("gdt-native-1500", worker.getSucceedLoader().getPositionId());
        // the winner pays the second price, the loser hears the winner's price (fen)
        assertEquals(asList("gdt-native-1500 win 900", "gdt-native-900 loss 1500 1 "), StandIn.notices());
    }

    @Test
    public void gdtClientBiddingLoserHearsTheWinnersPriceToTheFen() throws Exception {
        run.load("gdt-bidding-fen");

        // 1555 reaches the loser unrounded, not as 1500 or 1600, while the winner still pays the
        // loser's 900.
        assertEquals(asList("gdt-native-1555 win 900", "gdt-native-900 loss 1555 1 "), StandIn.notices());
    }

    @Test
    public void csjS2sWithoutABidFails() throws Exception {
        run.load("csj-s2s-no-bid");

        // Without a bid from the server, the load ends in failure.
        assertEquals(asList("failed"), run.events.heard);
    }

    /** The global config the adapters read, once the one fetched at init has arrived. */
    private static GlobalConfigBean globalConfig() throws Exception {
        // Waits about half a second so the config fetched at init can land before the field is
        // read.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        Field field = AdConfigHelper.class.getDeclaredField("globalConfig");
        field.setAccessible(true);
        GlobalConfigBean config = (GlobalConfigBean) field.get(AdConfigHelper.getInstance());
        // If none has arrived, a new config is installed, so the caller always gets an object the
        // helper also holds.
        if (config == null) {
            config = new GlobalConfigBean();
            field.set(AdConfigHelper.getInstance(), config);
        }
        return config;
    }
}
