package com.quavonex.hongbao;

import com.quavonex.hongbao.ads.AdManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app with Robolectric as the host. Robolectric creates the Application the
 * manifest names (QuavonexApplication); the launcher then starts AppActivity, the user takes the
 * offered game server and agrees to the privacy terms, and the app goes to the background and
 * back. The stand-in server answers the app's requests (AppTestBase does the host's part). The
 * Unity stand-in prints each message the app sends to the game ("[game] ..."). Run:
 *
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTestBase {

    @Test
    public void run() {
        // A fixed local game server is used here, while the tests use AppConfigDef.gameServerUrl.
        ActivityController<AppActivity> activity = startGame("http://127.0.0.1:18080/game/");
        runUntil(() -> heard("xm_jsbridge_clientreadyback"));

        // The game asks for a reward video (the config's slot 2) and shows it.
        AdManager.getInstance().getMainModule().loadRewardVideoAd("2");
        // Either load outcome is accepted, because the show step below waits only for the close.
        runUntil(() -> heard("xm_jsbridge_loadrewardvideoback_2('success')") || heard("xm_jsbridge_loadrewardvideoback_2('fail')"));
        AdManager.getInstance().getMainModule().showRewardedVideoAd("2", false, 0, 0, "", "");
        runUntil(() -> heard("xm_jsbridge_showrewardvideoback_2('close')"));

        activity.pause().stop();
        runUntil(() -> heard("xm_jsbridge_onpause"));
        activity.restart().resume();
        runUntil(() -> heard("xm_jsbridge_onresume"));
        // Destroying the activity at the end runs the app's own teardown, as the user leaving
        // would.
        activity.pause().stop().destroy();
    }
}
