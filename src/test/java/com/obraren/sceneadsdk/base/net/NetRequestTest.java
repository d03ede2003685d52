package com.obraren.sceneadsdk.base.net;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * NetRequest against the stand-in server (host from {@code sceneadsdk.host}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {

    /**
     * Holds the response or the error, whichever listener fires; the waits poll it.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void postSendsJsonBodyAndDeliversResponseOnMainThread() throws Exception {
        AtomicReference<JSONObject> received = new AtomicReference<>();
        // The route keeps the posted body so it can be compared with what was sent.
        StubServer.route("/svc/api/x", (path, params) -> {
            received.set(params);
            return new JSONObject().put("ok", true);
        });
        JSONObject body = new JSONObject().put("n", 1);
        RequestBuilder.newBuilder(RuntimeEnvironment.getApplication())
                .url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "svc", "/api/x"))
                .json(body).method(1)
                .success(response -> result.set(Looper.myLooper() == Looper.getMainLooper() ? response : "off main"))
                .fail(result::set)
                .build().request();
        waitFor(() -> result.get() != null);

        assertEquals(body.toString(), received.get().toString());
        assertTrue(((JSONObject) result.get()).getBoolean("ok"));
    }

    @Test
    public void failedRequestIsRetriedThenReachesErrorListener() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        StubServer.route("/notify", (path, params) -> {
            hits.incrementAndGet();
            // The route's null answer ends in a VolleyError at the listener.
            return null;
        });
        NetRequest.requestBuilder(RuntimeEnvironment.getApplication())
                .url(NetSeverUtils.getBaseHost() + "/notify")
                .retryCount(1)
                .success(result::set)
                .fail(result::set)
                .build().request();
        waitFor(() -> result.get() != null);

        assertTrue(result.get() instanceof VolleyError);
        assertEquals(2, hits.get());
    }
}
