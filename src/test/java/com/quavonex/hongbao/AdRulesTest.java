package com.quavonex.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.scenead.ext.AdWorkerExt;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.quavonex.hongbao.ad.splash.SplashAd;
import com.quavonex.hongbao.ads.AdManager;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.view.AdContainerHolder;
import com.quavonex.hongbao.view.SplashActivity;
import com.quavonex.zszdx.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * The game's ad calls, through the rules, the app's ad slots, AdWorkerExt and the SDK's AdWorker.
 * SLOT has no position config on the stand-in server, so its loads end in the failure the code
 * reports; the reward video also runs on the config's slot 2, which the GDT stand-in fills.
 */
public class AdRulesTest extends AppTestBase {

    /**
     * No position config exists for this slot, so every load of it fails. Its callbacks all
     * contain "_90(".
     */
    private static final String SLOT = "90";

    private AppActivity startGameAndWaitForConfig() {
        AppActivity activity = startGame(AppConfigDef.gameServerUrl).get();
        // Waits for client-ready and the game config, then clears the messages so each test reads
        // only what its own calls produce.
        runUntil(() -> heard("xm_jsbridge_clientreadyback") && GameEngineMgr.getInstance().isConfigReady());
        UnityPlayer.sentMessages.clear();
        return activity;
    }

    /** What the game heard about the slot. */
    private static List<String> slotMessages() {
        // The "_" and "(" around the slot keep other slots out; for example, "_190(" does not
        // contain "_90(".
        return UnityPlayer.sentMessages.stream().filter(m -> m.contains("_" + SLOT + "(")).collect(Collectors.toList());
    }

    @Test
    public void rewardVideo_loadAndShow_gameHearsLoadedShownRewardAndClose() {
        startGameAndWaitForConfig();
        // the config's reward slot 2, filled by the GDT stand-in
        AdManager.getInstance().getMainModule().loadRewardVideoAd("2");
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_2('success')"));
        // The last argument is the toast text, expected between the reward and the close.
        AdManager.getInstance().getMainModule().showRewardedVideoAd("2", false, 0, 0, "", "well done");
        // after the close the slot loads the next video
        runUntil(() -> count("xm_jsbridge_loadrewardvideoback_2('success')") == 2);

        List<String> heard = UnityPlayer.sentMessages;
        // assertInOrder allows other messages in between, such as those from the follow-up load.
        assertInOrder(heard, "xm_jsbridge_loadrewardvideoback_2('start')", "xm_jsbridge_loadrewardvideoback_2('success')",
                "xm_jsbridge_showrewardvideoback_2('start')", "xm_jsbridge_showrewardvideoback_2('reward')",
                "xm_jsbridge_showVideoToast('well done')", "xm_jsbridge_showrewardvideoback_2('close')");
    }

    @Test
    public void rewardVideo_fillBelowMinEcpm_isReloadedUpToTheReloadLimit_thenPlayed() {
        startGameAndWaitForConfig();
        AdManager.getInstance().getMainModule().loadRewardVideoAd("2");
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_2('success')"));
        // Cleared so the count below sees only loads that come after the show.
        UnityPlayer.sentMessages.clear();

        // the stand-in's fill has ecpm 0.01: below 1, so it is loaded once more (limit 1) and then played
        AdManager.getInstance().getMainModule().showRewardedVideoAd("2", false, 1, 1, "", "");
        runUntil(() -> count("xm_jsbridge_loadrewardvideoback_2('success')") == 2);
        assertInOrder(UnityPlayer.sentMessages, "xm_jsbridge_loadrewardvideoback_2('start')",
                "xm_jsbridge_loadrewardvideoback_2('success')", "xm_jsbridge_showrewardvideoback_2('start')");
    }

    @Test
    public void rewardVideo_noFill_failsToTheGame_andIsLoadedAgainAfterVideoReloadTimeSeconds() {
        startGameAndWaitForConfig();
        AdManager.getInstance().getMainModule().loadRewardVideoAd(SLOT);
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_90('fail')"));
        // Exactly start and fail: a failed load is not retried at once.
        assertEquals(List.of("xm_jsbridge_loadrewardvideoback_90('start')", "xm_jsbridge_loadrewardvideoback_90('fail')"), slotMessages());

        // a show before a fill waits for a new load
        UnityPlayer.sentMessages.clear();
        AdManager.getInstance().getMainModule().showRewardedVideoAd(SLOT, false, 0, 0, "wait for it", "");
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_90('fail')"));
        // The show's toast text reaches the game before anything about the load.
        assertEquals("xm_jsbridge_showVideoToast('wait for it')", UnityPlayer.sentMessages.get(0));
        assertEquals(List.of("xm_jsbridge_loadrewardvideoback_90('start')", "xm_jsbridge_showrewardvideoback_90('loading')",
                "xm_jsbridge_loadrewardvideoback_90('fail')"), slotMessages());

        // the stand-in's game config: videoReloadTime 30
        UnityPlayer.sentMessages.clear();
        // idleFor advances the looper's clock, so the delayed reload runs without real waiting.
        // Nothing is heard at 29 seconds, and the start comes at 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(slotMessages().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("xm_jsbridge_loadrewardvideoback_90('start')", slotMessages().get(0));
        // the reload ends before the test does, so its answer can't land in the next test
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_90('fail')"));
        assertTrue(heard("xm_jsbridge_loadrewardvideoback_90('fail')"));
    }

    @Test
    public void rewardVideo_showsDuringOneLoad_restartItOnlyOnTheSixthLoadingReply() {
        startGameAndWaitForConfig();
        // Eight shows in a row with no fill in between. Only the first and seventh start a load,
        // so two starts are heard.
        for (int i = 0; i < 8; i++) {
            AdManager.getInstance().getMainModule().showRewardedVideoAd(SLOT, false, 0, 0, "", "");
        }
        // the first show starts a load, the seventh starts it again, the eighth waits for that one
        assertEquals(2, count("xm_jsbridge_loadrewardvideoback_90('start')"));
        // Waits out the pending load so its fail cannot land in the next test.
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_90('fail')"));
    }

    @Test
    public void splash_startSplashActivity_showsTheSlotInItsOwnActivity() throws Exception {
        AppActivity game = startGameAndWaitForConfig();
        AdManager.getInstance().getEventModule().startSplashActivity(SLOT, true, 12.5);
        // The splash runs in its own activity, and minEcpm travels as an intent extra.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12.5, intent.getDoubleExtra("minEcpm", 0), 0);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashAd ad = AdManager.getInstance().getEventModule().getOrCreateAd(SLOT);
        // While the splash activity lives, the worker draws into its splash_container and the ad
        // holds that activity.
        assertSame(splash.get().findViewById(R.id.splash_container), splashWorker(ad).getParams().getBannerContainer());
        assertSame(splash.get(), getField(SplashAd.class, ad, "splashActivity"));

        splash.pause().stop().destroy();
        // After destroy the worker goes back to the shared container, so it no longer points at
        // the finished activity's view.
        assertSame(AdContainerHolder.getInstance().getContainer(), splashWorker(ad).getParams().getBannerContainer());
    }

    @Test
    public void splash_returningPlayer_withTheSplashOffForThem_gameHearsNoSplash() {
        // Both are stored before startGame so the boot reads them. The cached config has
        // open_newPlayer 1, open_logon 0 and ecpm 10.
        NetworkUtils2.putString("NEW_USER_LAUNCH_GAME", "1");
        NetworkUtils2.putString("ABTEST_CONFIG_CACHE", "[{\"experimentId\":\"EID0000055\","
                + "\"test_B\":\"{\\\"4\\\":{\\\"overtime\\\":3,\\\"ecpm\\\":10,\\\"open_newPlayer\\\":1,\\\"open_logon\\\":0}}\"}]");
        startGame(AppConfigDef.gameServerUrl);
        // the boot fetches the splash config once the game config is in
        runUntil(() -> heard("xm_jsbridge_noSplashBack()"));
        assertTrue(heard("xm_jsbridge_noSplashBack()"));
        // The ecpm from the cached config is what getSplashConfig reports.
        assertEquals(10, AdManager.getInstance().getEventModule().getSplashConfig().getEcpm(), 0);
    }

    @Test
    public void banner_loadShowDestroy_inTheBannerContainer() {
        startGameAndWaitForConfig();
        AdManager.getInstance().getAdModule().loadBannerAd(SLOT);
        // Load gives start then fail.
        runUntil(() -> slotMessages().size() == 2);
        AdManager.getInstance().getAdModule().showBannerAd(SLOT);
        // Showing with no fill reports a second load fail, not a show callback.
        runUntil(() -> slotMessages().size() == 3);
        assertEquals(List.of("xm_jsbridge_loadbannerback_90('start')", "xm_jsbridge_loadbannerback_90('fail')",
                "xm_jsbridge_loadbannerback_90('fail')"), slotMessages());

        AdManager.getInstance().getAdModule().destroyBannerAd(SLOT);
        // Destroy hides the banner container.
        assertEquals(View.GONE, AdContainerHolder.getInstance().getBannerContainer().getVisibility());
    }

    @Test
    public void feed_loadShowDestroy_drawnByFeedAdRender_whereTheGameSays() {
        startGameAndWaitForConfig();
        // a Kuaishou native slot: the stand-in fills it with a self-rendered ad
        AdManager.getInstance().getDataModule().loadExpressAd("ks-native");
        runUntil(() -> heard("xm_jsbridge_loadexpressback_ks-native('success')"));
        // The last two arguments become the feed container's left and bottom margins.
        AdManager.getInstance().getDataModule().showExpressAd("ks-native", 1, 20, 30);
        runUntil(() -> heard("xm_jsbridge_showexpressback_ks-native('start')"));

        FrameLayout feed = AdContainerHolder.getInstance().getFeedContainer();
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertNotNull(feed.findViewById(R.id.tv_feed_title));
        FrameLayout.LayoutParams position = (FrameLayout.LayoutParams) feed.getLayoutParams();
        assertEquals(Gravity.START | Gravity.BOTTOM, position.gravity);
        assertEquals(20, position.leftMargin);
        assertEquals(30, position.bottomMargin);

        AdManager.getInstance().getDataModule().destroyExpressAd("ks-native");
        assertEquals(View.GONE, feed.getVisibility());
    }

    @Test
    public void feed_aRefreshWhileItsLoadIsPending_startsNoSecondLoad() {
        startGameAndWaitForConfig();
        AtomicInteger configRequests = new AtomicInteger();
        // Counts every config request for the slot.
        StubServer.route("/" + SLOT, (path, params) -> {
            configRequests.incrementAndGet();
            return null;
        });
        AdManager.getInstance().getDataModule().showExpressAd(SLOT, 1, 0, 0);
        // The second show comes while the first load is still pending.
        AdManager.getInstance().getDataModule().showExpressAd(SLOT, 1, 0, 0);
        runUntil(() -> heard("xm_jsbridge_loadexpressback_90('fail')"));
        assertEquals(1, configRequests.get());
    }

    @Test
    public void interstitial_loadShowDestroy() {
        startGameAndWaitForConfig();
        AdManager.getInstance().getStatsModule().loadInterstitialAd(SLOT);
        runUntil(() -> slotMessages().size() == 2);
        AdManager.getInstance().getStatsModule().showInterstitialAd(SLOT);
        runUntil(() -> slotMessages().size() == 3);
        AdManager.getInstance().getStatsModule().destroyInterstitialAd(SLOT);
        assertEquals(List.of("xm_jsbridge_loadinterstitialback_90('start')", "xm_jsbridge_loadinterstitialback_90('fail')",
                "xm_jsbridge_loadinterstitialback_90('fail')"), slotMessages());
        // A slot that never filled never reports a show.
        assertFalse(heard("xm_jsbridge_showinterstitialback_90"));
    }

    private static long count(String message) {
        return UnityPlayer.sentMessages.stream().filter(message::equals).count();
    }

    /** The expected messages appear in this order (others may come between). */
    private static void assertInOrder(List<String> heard, String... expected) {
        int from = 0;
        for (String message : expected) {
            // Searching from just past the previous match enforces the order. For example, with
            // heard [a, b, c] and expected b, c: b is found at 1, from becomes 2, c is found at 0
            // in the sublist, and from becomes 3.
            int at = heard.subList(from, heard.size()).indexOf(message);
            assertTrue(message + " in " + heard, at >= 0);
            from += at + 1;
        }
    }

    private static AdWorkerExt splashWorker(SplashAd ad) throws Exception {
        // Read through reflection; the cast expects the ad's worker to be an AdWorkerExt.
        return (AdWorkerExt) getField(SplashAd.class, ad, "adWorker");
    }
}
