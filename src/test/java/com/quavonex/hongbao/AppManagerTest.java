package com.quavonex.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.obraren.sceneadsdk.stubserver.AppRoutes;
import com.obraren.sceneadsdk.stubserver.ServiceRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.quavonex.hongbao.data.ABTestConfigBean;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each test starts with a fresh process state, because AppTestBase clears the singletons and the
 * global data after every test.
 */
public class AppManagerTest extends AppTestBase {

    @Test
    public void gameConfig_abTestConfig_andExperimentMark_areFetchedCachedAndServedFromTheCache() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        runUntil(() -> GameEngineMgr.getInstance().isConfigReady());
        // Once the config is ready, the call returns the in-memory config directly. A null
        // callback is accepted on this path.
        JSONObject fetched = AppManager.getInstance().getGameConfig(null);
        assertEquals(10, fetched.getInt("RestartGame"));
        // The fetched config must also be written to the prefs under USER_CONFIG_DATA. The check
        // compares the serialised forms, so the cache has to hold the same fields with the same
        // values.
        assertEquals(fetched.toString(), new JSONObject(NetworkUtils2.getString("USER_CONFIG_DATA", "")).toString());

        // A new process with the server failing: the config comes from the prefs cache.
        setField(AppManager.class, null, "instance", null);
        // A handler that returns null stands for a failed request.
        StubServer.route(AppRoutes.GAME_CONFIG, (path, params) -> null);
        AtomicReference<JSONObject> config = new AtomicReference<>();
        AppManager.getInstance().getGameConfig(gameConfigCallback(config));
        runUntil(() -> config.get() != null);
        assertEquals(10, config.get().getInt("RestartGame"));

        // The same when the server answers with a non-zero code.
        setField(AppManager.class, null, "instance", null);
        StubServer.route(AppRoutes.GAME_CONFIG, (path, params) -> new JSONObject().put("code", 1));
        config.set(null);
        AppManager.getInstance().getGameConfig(gameConfigCallback(config));
        runUntil(() -> config.get() != null);
        assertEquals(10, config.get().getInt("RestartGame"));

        // The AB-test config's URL is blank, so it comes from its prefs cache only.
        NetworkUtils2.putString("ABTEST_CONFIG_CACHE", "[{\"experimentId\":\"EID0000055\",\"test_B\":\"{}\"}]");
        List<ABTestConfigBean> abTest = new ArrayList<>();
        AppManager.getInstance().getABTestConfig(new AppManager.ABTestCallback() {
            @Override
            public void onSuccess(List<ABTestConfigBean> configs) {
                abTest.addAll(configs);
            }

            @Override
            public void onFailure() {
            }
        });
        runUntil(() -> !abTest.isEmpty());
        assertEquals("EID0000055", abTest.get(0).getExperimentId());

        // The experiment mark comes from the server once, then from memory.
        List<Integer> marks = new ArrayList<>();
        AppManager.getInstance().fetchExperimentMark("EID0000055", marks::add);
        runUntil(() -> !marks.isEmpty());
        // With the route failing, a second mark can only come from memory. The assertion follows
        // without a wait, so that answer must also arrive at once.
        StubServer.route(AppRoutes.EXPERIMENT_MARK, (path, params) -> null);
        AppManager.getInstance().fetchExperimentMark("EID0000055", marks::add);
        assertEquals(List.of(1, 1), marks);
    }

    @Test
    public void loginWithWx_getsTheOpenIdForWeChatsCode_thenAnswersFromTheCachedLogin() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        List<String> results = new ArrayList<>();
        AppManager.getInstance().loginWithWx(loginCallback(results));
        // WeChat isn't installed yet, so the call fails with -1 before any request is made.
        assertEquals(List.of("failure -1"), results);

        // WeChat is installed; the user cancels, then agrees.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The SDK's own signature constant is used, so the installed package passes the SDK's
        // check for WeChat.
        weChat.signatures = new Signature[]{new Signature((String) getField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), null, "WX_APP_SIGNATURE"))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppManager.getInstance().loginWithWx(loginCallback(results));
        // Each login call must be followed by exactly one answerAsWeChat, which consumes the
        // activity that the call started.
        answerAsWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("failure " + BaseResp.ErrCode.ERR_USER_CANCEL, results.get(1));

        AppManager.getInstance().loginWithWx(loginCallback(results));
        answerAsWeChat(BaseResp.ErrCode.ERR_OK, "wx-auth-code");
        // The third result appears only after the server has exchanged the code for the login.
        runUntil(() -> results.size() == 3);
        JSONObject request;
        // The server keeps other requests too, so requests are taken until the one carrying
        // WeChat's code turns up.
        do {
            request = ServiceRoutes.takeRequest(0);
        } while (!request.has("code"));
        assertEquals("wx-auth-code", request.getString("code"));
        assertEquals("wx-open-id-10001", new JSONObject(results.get(2)).getString("openId"));

        // No WeChat round trip is run here, so this answer can only come from the cached login.
        AppManager.getInstance().loginWithWx(loginCallback(results));
        assertEquals(results.get(2), results.get(3));
    }

    @Test
    public void loginWithAlipay_signsInWithTheServersAuthInfo_failsWithoutIt_thenAnswersFromTheCachedLogin() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        List<String> results = new ArrayList<>();
        // The "/" route is wrapped so that its answer has an empty authInfo. The finally block
        // restores it even if the wait times out.
        StubServer.Handler blankPath = StubServer.routeOf("/");
        StubServer.route("/", (path, params) -> blankPath.handle(path, params).put("authInfo", ""));
        try {
            AppManager.getInstance().loginWithAlipay(loginCallback(results));
            runUntil(() -> !results.isEmpty());
        } finally {
            StubServer.route("/", blankPath);
        }
        // An empty authInfo fails with 10002 without signing in.
        assertEquals(List.of("failure 10002"), results);

        AppManager.getInstance().loginWithAlipay(loginCallback(results));
        runUntil(() -> results.size() == 2);
        assertEquals("2088000000010001", new JSONObject(results.get(1)).getString("openId"));

        // A third call must repeat the cached login unchanged.
        AppManager.getInstance().loginWithAlipay(loginCallback(results));
        assertEquals(results.get(1), results.get(2));
    }

    @Test
    public void newUser_onTheFirstLaunchOnly() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        assertTrue(AppManager.getInstance().isNewUser());
        assertTrue(AppGlobalData.isNewPlayer);

        // the next launch
        setField(AppManager.class, null, "instance", null);
        AppManager.getInstance().initSdk();
        List<String> steps = new ArrayList<>();
        AppManager.getInstance().init(new AppManager.InitCallback() {
            @Override
            public void onPrivacyAgreed() {
            }

            @Override
            public void onLoggedIn() {
                steps.add("logged in");
            }

            @Override
            public void onConfigLoaded() {
                steps.add("config");
            }
        });
        assertFalse(AppManager.getInstance().isNewUser());
        assertFalse(AppGlobalData.isNewPlayer);
        // The launch's login and config answers land before this process ends.
        runUntil(() -> steps.size() == 2);
    }

    /**
     * Failures are recorded as "failure <code>" in the same list, so both the order and the codes
     * can be checked.
     */
    private static AppManager.LoginCallback loginCallback(List<String> results) {
        return new AppManager.LoginCallback() {
            @Override
            public void onLoginSuccess(String info) {
                results.add(info);
            }

            @Override
            public void onLoginFailure2(int code) {
                results.add("failure " + code);
            }
        };
    }

    /** WeChat, asked for the user's authorisation, answers the app's WXEntryActivity through the SDK's channel. */
    private static void answerAsWeChat(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        // The login call must have launched WeChat. Taking that intent here also clears it for the
        // next call.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The SDK's send starts the app's WXEntryActivity. Creating it from that intent delivers
        // the response to the app's handler.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
    }

    private static AppManager.GameConfigCallback gameConfigCallback(AtomicReference<JSONObject> result) {
        return new AppManager.GameConfigCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                result.set(jsonObject);
            }

            @Override
            public void onFailure() {
            }
        };
    }
}
