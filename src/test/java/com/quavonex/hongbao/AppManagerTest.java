package com.quavonex.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.stubserver.AppRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.quavonex.hongbao.data.ABTestConfigBean;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.NetworkUtils2;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AppManagerTest extends AppTestBase {

    @Test
    public void gameConfig_abTestConfig_andExperimentMark_areFetchedCachedAndServedFromTheCache() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        runUntil(() -> GameEngineMgr.getInstance().isConfigReady());
        JSONObject fetched = AppManager.getInstance().getGameConfig(null);
        assertEquals(10, fetched.getInt("RestartGame"));
        assertEquals(fetched.toString(), new JSONObject(NetworkUtils2.getString("USER_CONFIG_DATA", "")).toString());

        // A new process with the server failing: the config comes from the prefs cache.
        setField(AppManager.class, null, "instance", null);
        StubServer.route(AppRoutes.GAME_CONFIG, (path, params) -> null);
        AtomicReference<JSONObject> config = new AtomicReference<>();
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
        StubServer.route(AppRoutes.EXPERIMENT_MARK, (path, params) -> null);
        AppManager.getInstance().fetchExperimentMark("EID0000055", marks::add);
        assertEquals(List.of(1, 1), marks);
    }

    @Test
    public void loginWithWxAndAlipay_failWithoutTheApps_thenAnswerFromTheCachedLogin() {
        startGame(AppConfigDef.gameServerUrl);
        List<String> results = new ArrayList<>();
        AppManager.LoginCallback callback = new AppManager.LoginCallback() {
            @Override
            public void onLoginSuccess(String info) {
                results.add(info);
            }

            @Override
            public void onLoginFailure2(int code) {
                results.add("failure " + code);
            }
        };
        AppManager.getInstance().loginWithWx(callback);
        AppManager.getInstance().loginWithAlipay(callback);
        assertEquals(List.of("failure -1", "failure 10002"), results);

        NetworkUtils2.putString("WXUSER_INFO_KEY", "{\"openId\":\"wx-open-id\"}");
        NetworkUtils2.putString("ALIPAYUSER_INFO_KEY", "{\"openId\":\"ali-open-id\"}");
        AppManager.getInstance().loginWithWx(callback);
        AppManager.getInstance().loginWithAlipay(callback);
        assertEquals("{\"openId\":\"wx-open-id\"}", results.get(2));
        assertEquals("{\"openId\":\"ali-open-id\"}", results.get(3));
    }

    @Test
    public void newUser_onTheFirstLaunchOnly() throws Exception {
        startGame(AppConfigDef.gameServerUrl);
        assertTrue(AppManager.getInstance().isNewUser());
        assertTrue(AppGlobalData.isNewPlayer);

        // the next launch
        setField(AppManager.class, null, "instance", null);
        AppManager.getInstance().initSdk();
        AppManager.getInstance().init(null);
        assertFalse(AppManager.getInstance().isNewUser());
        assertFalse(AppGlobalData.isNewPlayer);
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
