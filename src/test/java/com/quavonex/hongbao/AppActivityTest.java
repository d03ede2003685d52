package com.quavonex.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.security.RiskControl;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.view.PassCheckActivity;
import com.quavonex.zszdx.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class AppActivityTest extends AppTestBase {

    private static final String CLIENT_READY = "xm_jsbridge_clientreadyback('";

    @Test
    public void boot_gameHearsClientReady_withTheChosenServerAndTheAccount() throws Exception {
        // A non-default server URL shows that the chosen one, not the default, reaches the game.
        startGame("http://127.0.0.1:18080/game-test/");
        // isSim is waited for too, because the risk query finishes separately from the config.
        runUntil(() -> heard(CLIENT_READY) && GameEngineMgr.getInstance().isConfigReady() && RiskControl.getInstance().isSim());

        String message = UnityPlayer.sentMessages.stream().filter(m -> m.startsWith(CLIENT_READY)).findFirst().get();
        // The message is CLIENT_READY + JSON + "')", so cutting 2 characters from the end removes
        // the closing quote and parenthesis.
        JSONObject ready = new JSONObject(message.substring(CLIENT_READY.length(), message.length() - 2));
        assertEquals("http://127.0.0.1:18080/game-test/", ready.getString("gameserverurl"));
        assertEquals("hongbao", ready.getString("gameid"));
        assertEquals(DEVICE_ID, ready.getString("deviceId"));
        assertEquals(AppGlobalData.xmUserId, ready.getString("userId"));
        assertEquals(AppGlobalData.channelCode, ready.getString("channelCode"));
        assertFalse(ready.getBoolean("isNatureChannel"));
        // the ShuMeng risk query read the stand-in's indicators: a SIM card, a native user
        assertTrue(RiskControl.getInstance().isSim());
        assertFalse(RiskControl.getInstance().isNotNative());
    }

    @Test
    public void organicUser_outsideChannels1_17_89_getsThePassCheckGame_notTheUnityGame() {
        // activated before as an organic user of channel 5
        NetworkUtils2.putString("DEVICEACTIVATE_DATA", "{\"isNatureChannel\":true,\"activityChannel\":\"5\"}");
        AppActivity activity = startGame(AppConfigDef.gameServerUrl).get();
        // The pass-check activity is started in place of the game, so the test waits for it.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassCheckActivity.class.getName(), intent.getComponent().getClassName());
        // The game itself never hears client-ready.
        assertFalse(heard(CLIENT_READY));

        PassCheckActivity passCheck = Robolectric.buildActivity(PassCheckActivity.class, intent).setup().get();
        WebView web = passCheck.findViewById(R.id.web_pass_check);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(AppConfigDef.passCheckGameUrlXM, shadowWeb.getLastLoadedUrl());
        // Called by hand because ShadowWebView never finishes a load itself. The page then gets
        // client-ready through JavaScript.
        shadowWeb.getWebViewClient().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        assertTrue(shadowWeb.getLastEvaluatedJavascript().startsWith(CLIENT_READY));
    }
}
