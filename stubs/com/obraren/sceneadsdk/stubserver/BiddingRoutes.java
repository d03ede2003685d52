/*
 * Stand-in server routes for the S2S bidding service of the CSJ and GDT adapters (not available
 * here), and the position configs that name those adapters (data/ad-network-positions.json).
 *
 * A bid request is answered from data/bidding.json, which gives the price per network and
 * position: a position listed there gets a bid whose token is built from the request, with win and
 * loss notice URLs on this server; any other request gets no bid (a code and a message). The
 * notices are GET requests on /bidding/notice/...: each one that arrives is kept, in order.
 */
package com.obraren.sceneadsdk.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BiddingRoutes {

    private static final String NO_BID_CODE = "204";
    private static final List<String> NOTICES = new CopyOnWriteArrayList<>();

    private BiddingRoutes() {
    }

    /** The paths of the notices that arrived, in order (e.g. "/bidding/notice/csj/win"). */
    public static List<String> notices() {
        return NOTICES;
    }

    static void register() {
        StubServer.routePositions("ad-network-positions.json");

        // CSJ: the SDK's bidding token and the CSJ position id in; the bid token, the price in yuan
        // and the notice URLs out.
        StubServer.route("/bidding/csj", (path, params) -> {
            String positionId = params != null ? params.optString("positionId") : "";
            String price = price("csj", positionId);
            if (price == null || params.optString("biddingToken").isEmpty()) {
                return new JSONObject().put("code", NO_BID_CODE).put("message", "no bid for " + positionId);
            }
            return new JSONObject()
                    .put("bidToken", "csj-bid-" + positionId + "-" + params.optString("biddingToken"))
                    .put("price", price)
                    .put("winNotifyUrls", new JSONArray().put(noticeUrl("csj/win")))
                    .put("lossNotifyUrls", new JSONArray().put(noticeUrl("csj/loss")));
        });

        // GDT: the app id, the GDT position id and the SDK's buyer id in; the S2S token and the bid
        // (price in fen, notice URLs) out.
        StubServer.route("/bidding/gdt", (path, params) -> {
            String positionId = params != null ? params.optString("positionId") : "";
            String price = price("gdt", positionId);
            if (price == null || params.optString("buyerId").isEmpty()) {
                return new JSONObject().put("code", NO_BID_CODE).put("bids", new JSONArray());
            }
            JSONObject detail = new JSONObject()
                    .put("price", price)
                    .put("winNoticeUrl", noticeUrl("gdt/win"))
                    .put("lossNoticeUrl", noticeUrl("gdt/loss"));
            return new JSONObject()
                    .put("token", "gdt-s2s-" + positionId + "-" + params.optString("buyerId"))
                    .put("code", "0")
                    .put("bids", new JSONArray().put(new JSONObject().put("details", new JSONArray().put(detail))));
        });

        for (String notice : new String[]{"csj/win", "csj/loss", "gdt/win", "gdt/loss"}) {
            StubServer.route("/bidding/notice/" + notice, (path, params) -> {
                NOTICES.add(path);
                return new JSONObject();
            });
        }
    }

    private static String price(String network, String positionId) throws JSONException {
        JSONObject prices = StubServer.readJson("bidding.json").getJSONObject(network);
        return prices.has(positionId) ? prices.getString(positionId) : null;
    }

    private static String noticeUrl(String notice) {
        return StubServer.getUrl() + "/bidding/notice/" + notice;
    }
}
