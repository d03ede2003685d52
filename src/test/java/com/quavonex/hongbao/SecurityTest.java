package com.quavonex.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.stubserver.AppRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.quavonex.hongbao.data.SafeQureyResultBean;
import com.quavonex.hongbao.data.ShareInfoBean;
import com.quavonex.hongbao.data.VersionConfig;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.security.RiskControl;
import com.quavonex.hongbao.security.UpdateManager;
import com.quavonex.hongbao.security.WxShareManager;
import com.quavonex.hongbao.view.UpdateActivity;
import com.quavonex.zszdx.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class SecurityTest extends AppTestBase {

    @Test
    public void checkUpdate_newerVersionOfThisGame_opensUpdateActivity_whichOffersTheDownload() {
        AppActivity game = startGame(AppConfigDef.gameServerUrl).get();
        runUntil(() -> GameEngineMgr.getInstance().isConfigReady());
        // versionCode 2 is above the app's 1, and the gameid matches this game, so an update is
        // offered.
        StubServer.routeText(AppRoutes.VERSION_XML, "<update><gameid>hongbao</gameid><versionCode>2</versionCode>"
                + "<isForceUpdate>1</isForceUpdate><url>http://127.0.0.1:18080/download/hongbao-2.apk</url></update>");
        // Activities started during the start are dropped, so the next one must come from
        // checkUpdate.
        shadowOf(game).clearNextStartedActivities();

        UpdateManager.getInstance().checkUpdate();
        runUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        VersionConfig version = (VersionConfig) intent.getSerializableExtra(UpdateManager.versionConfigKey);
        assertEquals(2, version.getVersionCode());

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("http://127.0.0.1:18080/download/hongbao-2.apk", shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void riskyDevice_setsTheFlags_andIsSentToTheOutGameVersion() throws Exception {
        AppActivity game = startGame(AppConfigDef.gameServerUrl).get();
        // the start's own queries (ShuMeng, and the full report that also sets root) answered first
        runUntil(() -> GameEngineMgr.getInstance().isConfigReady() && RiskControl.getInstance().isSim()
                && RiskControl.getInstance().getIndicators().size() == 36);
        // This answer, with codes 11001 and 11003 at "1", is what must make isDanger and isRoot
        // true below. The wait above keeps the start's own report from overwriting it.
        JSONObject indicators = StubServer.dataFile("indicators.json").handle(null, null).put("11001", "1").put("11003", "1");
        StubServer.route(AppRoutes.INDICATORS, AppRoutes.indicators(indicators));
        shadowOf(game).clearNextStartedActivities();

        RiskControl.getInstance().queryShuMeng(game);
        runUntil(() -> RiskControl.getInstance().isDanger());
        assertTrue(RiskControl.getInstance().isRoot());
        // the stand-in's game config: shumeng_switch "1" and an out_game_config
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The risky device is sent to the out-game version's UpdateActivity rather than to an
        // update of this game.
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        VersionConfig out = (VersionConfig) intent.getSerializableExtra(UpdateManager.versionConfigKey);
        assertEquals("com.quavonex.lite", out.getPackageName());
    }

    @Test
    public void indicators_reportWithLoginKeepsEveryOne_aLaterQueryUpdatesJustItsCodes() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        runUntil(() -> RiskControl.getInstance().getIndicators().size() == 36);
        JSONObject indicators = StubServer.dataFile("indicators.json").handle(null, null).put("21002", "20");
        StubServer.route(AppRoutes.INDICATORS, AppRoutes.indicators(indicators));

        // Only 21002 is queried, so only its value may change. 22006 keeps the report's value, and
        // the count stays at 36.
        RiskControl.getInstance().queryIndicators(new String[]{"21002"}, false);
        runUntil(() -> "20".equals(indicator("21002")));
        assertEquals("20", indicator("21002"));
        assertEquals("30", indicator("22006"));
        assertEquals(36, RiskControl.getInstance().getIndicators().size());
    }

    private static String indicator(String code) {
        return RiskControl.getInstance().getIndicators().stream().filter(i -> i.getIndicatorCode().equals(code))
                .map(SafeQureyResultBean::getIndicatorValue).findFirst().orElse(null);
    }

    @Test
    public void shareToWx_sendsTheQrCardToWeChat_andTheClipboardIsRead() throws Exception {
        AppActivity game = startGame(AppConfigDef.gameServerUrl).get();
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records each sendReq. Methods returning boolean get true, and all others get
        // null, so a method returning another primitive would throw here.
        setField(WxShareManager.class, WxShareManager.getInstance(), "wxApi", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        ShareInfoBean info = new ShareInfoBean();
        info.setQrcodeUrl("http://127.0.0.1:18080/invite?code=42");
        info.setQuery("42");

        WxShareManager.getInstance().shareToWx(info);
        runUntil(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The open id sent to WeChat is the device's Android id, which the base class sets.
        assertEquals(DEVICE_ID, req.userOpenId);
        assertNotNull(((WXImageObject) req.message.mediaObject).imageData);

        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled after the share, and getClipboardText must return exactly its
        // text.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "code 42"));
        assertEquals("code 42", WxShareManager.getInstance().getClipboardText());
    }
}
