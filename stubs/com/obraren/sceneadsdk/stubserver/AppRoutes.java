/*
 * Stand-in server routes for the app's own servers (not available here): the game config, the AB
 * test's experiment mark, the risk indicator query and the version file. The app reaches the
 * hosts written into its code through its OkHttp client, which the start and the tests point at
 * this server; the paths stay as the code writes them.
 */
package com.obraren.sceneadsdk.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppRoutes {

    public static final String GAME_CONFIG = "/commerce_developer_service/api/audience/getAudienceJsonInfo";
    public static final String EXPERIMENT_MARK = "/commerce_grouping_service/api/ad/group/experiment_mark";
    public static final String INDICATORS = "/commerce_developer_service/api/indicator/queryIndicator";
    public static final String VERSION_XML = "/game/version.xml";

    private AppRoutes() {
    }

    /** Registers the routes; called again, puts back any a test replaced. */
    public static void register() {
        StubServer.route(GAME_CONFIG, gameConfig(StubServer.readJson("game-config.json")));

        // The device's group in the experiment asked for: its mark from the data file, 0 when none.
        StubServer.route(EXPERIMENT_MARK, (path, params) -> {
            String experimentId = params.getJSONObject("data").getString("experimentId");
            int mark = StubServer.readJson("experiment-marks.json").optInt(experimentId);
            return answer(new JSONObject().put("experimentId", experimentId).put("status", mark > 0).put("markNum", mark));
        });

        StubServer.route(INDICATORS, indicators(StubServer.readJson("indicators.json")));

        StubServer.routeText(VERSION_XML, StubServer.readText("version.xml"));
    }

    /** The audience config answer: the game config travels as a JSON string under data.json. */
    public static StubServer.Handler gameConfig(JSONObject config) {
        return (path, params) -> answer(new JSONObject().put("json", config.toString()));
    }

    /** Each indicator asked for, with its value from the given ones ("0" when it has none). */
    public static StubServer.Handler indicators(JSONObject values) {
        return (path, params) -> {
            JSONArray asked = params.getJSONObject("data").getJSONArray("indicators");
            JSONArray result = new JSONArray();
            for (int i = 0; i < asked.length(); i++) {
                String code = asked.getString(i);
                result.put(new JSONObject().put("indicatorCode", code).put("indicatorValue", values.optString(code, "0")));
            }
            return answer(result);
        };
    }

    /** The app servers' envelope: code 0, success, and the data. */
    private static JSONObject answer(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("success", true).put("data", data);
    }
}
