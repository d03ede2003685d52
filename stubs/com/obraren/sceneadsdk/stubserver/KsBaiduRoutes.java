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

import java.util.Iterator;

final class KsBaiduRoutes {

    private KsBaiduRoutes() {
    }

    static void register() {
        JSONObject positions;
        try {
            positions = StubServer.dataFile("ks-baidu-positions.json").handle(null, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (Iterator<String> it = positions.keys(); it.hasNext(); ) {
            String positionId = it.next();
            StubServer.route("/" + positionId, (path, params) -> positions.getJSONObject(positionId));
        }

        StubServer.Handler sdkConfig = StubServer.dataFile("sdk-config.json");
        StubServer.route("/", (path, params) -> params != null && params.has("sdkToken")
                ? ksBid(params) : sdkConfig.handle(path, params));
    }

    /**
     * Kuaishou's bid answer: one bid for each position asked for that has a price in
     * data/ks-bid.json (fen), none without a token.
     */
    private static JSONObject ksBid(JSONObject request) throws JSONException {
        JSONObject prices = StubServer.dataFile("ks-bid.json").handle(null, null).getJSONObject("ecpm");
        String token = request.optString("sdkToken");
        JSONArray asked = request.optJSONArray("adImpInfo");
        JSONArray bids = new JSONArray();
        for (int i = 0; !token.isEmpty() && asked != null && i < asked.length(); i++) {
            String posId = asked.getJSONObject(i).optString("posId");
            String ecpm = prices.optString(posId, null);
            if (ecpm != null) {
                bids.put(new JSONObject().put("creativeId", "ks-creative-" + posId)
                        .put("bidEcpm", ecpm).put("ecpm", ecpm));
            }
        }
        JSONObject origin = new JSONObject().put("result", bids.length() > 0 ? "1" : "0").put("adBids", bids);
        return new JSONObject().put("requestId", "bid-" + token).put("ksOriginResponse", origin);
    }
}
