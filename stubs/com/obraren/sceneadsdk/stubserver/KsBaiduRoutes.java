/*
 * Stand-in server routes for the Kuaishou and Baidu ad sources (the SDK's own server is not
 * available here): their positions' configs, from data/ks-baidu-positions.json, and Kuaishou's
 * server-to-server bid. The bid request is posted to the SDK host's blank path, which also answers
 * the SDK's config requests: a request holding an sdkToken is a bid request, anything else gets
 * the SDK config as before.
 */
package com.obraren.sceneadsdk.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class KsBaiduRoutes {

    private KsBaiduRoutes() {
    }

    static void register() {
        StubServer.routePositions("ks-baidu-positions.json");

        StubServer.Handler sdkConfig = StubServer.routeOf("/");
        StubServer.route("/", (path, params) -> params != null && params.has("sdkToken")
                ? ksBid(params) : sdkConfig.handle(path, params));
    }

    /**
     * Kuaishou's bid answer: one bid for each position asked for that has a price in
     * data/ks-bid.json (fen), none without a token; a price under "ecpmOnly" comes with an empty bidEcpm.
     */
    private static JSONObject ksBid(JSONObject request) throws JSONException {
        JSONObject data = StubServer.readJson("ks-bid.json");
        JSONObject prices = data.getJSONObject("ecpm");
        JSONObject ecpmOnly = data.getJSONObject("ecpmOnly");
        String token = request.optString("sdkToken");
        JSONArray asked = request.optJSONArray("adImpInfo");
        JSONArray bids = new JSONArray();
        for (int i = 0; !token.isEmpty() && asked != null && i < asked.length(); i++) {
            String posId = asked.getJSONObject(i).optString("posId");
            String ecpm = prices.optString(posId, ecpmOnly.optString(posId, null));
            if (ecpm != null) {
                bids.put(new JSONObject().put("creativeId", "ks-creative-" + posId)
                        .put("bidEcpm", prices.has(posId) ? ecpm : "").put("ecpm", ecpm));
            }
        }
        JSONObject origin = new JSONObject().put("result", bids.length() > 0 ? "1" : "0").put("adBids", bids);
        return new JSONObject().put("requestId", "bid-" + token).put("ksOriginResponse", origin);
    }
}
