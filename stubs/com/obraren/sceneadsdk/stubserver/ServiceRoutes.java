/*
 * Stand-in server answers for the SDK's services (statistics upload, error report, device
 * activation, privacy config and report, login, the WeChat code's openId, the Alipay auth info,
 * coins, withdraw, launch), which are not available here. Their requests, like the SDK's config
 * requests, have a blank path, so they share the blank-path answer: sdk-services.json adds the
 * fields their readers take. The launch request holds only the ad position, a number, under the
 * blank key: for a position in launch.json its answer carries that position's launch data. Each
 * blank-path request's parameters are kept, in order, for takeRequest.
 */
package com.obraren.sceneadsdk.stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ServiceRoutes {

    private static final BlockingQueue<JSONObject> REQUESTS = new LinkedBlockingQueue<>();

    private ServiceRoutes() {
    }

    /** Wraps the blank-path handler: its answer plus the services' fields (and launch data). */
    static void register() {
        StubServer.Handler config = StubServer.routeOf("/");
        StubServer.route("/", (path, params) -> {
            REQUESTS.add(params == null ? new JSONObject() : params);
            JSONObject data = config.handle(path, params);
            copy(StubServer.readJson("sdk-services.json"), data);
            Object position = params == null ? null : params.opt("");
            JSONObject launch = StubServer.readJson("launch.json").optJSONObject(String.valueOf(position));
            if (position instanceof Integer && launch != null) {
                copy(launch, data);
            }
            return data;
        });
    }

    /** The parameters of the next blank-path request, waiting up to timeoutMs; null if none came. */
    public static JSONObject takeRequest(long timeoutMs) throws InterruptedException {
        return REQUESTS.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public static void clearRequests() {
        REQUESTS.clear();
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            to.put(key, from.get(key));
        }
    }
}
