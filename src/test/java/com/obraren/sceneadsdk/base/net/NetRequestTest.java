package com.obraren.sceneadsdk.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * NetRequest against a local HTTP server standing in for the SDK server (host from {@code sceneadsdk.host}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {

    private HttpServer server;
    private volatile String reply;
    private volatile int status = 200;
    private final AtomicInteger hits = new AtomicInteger();
    private final AtomicReference<String> received = new AtomicReference<>();
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            received.set(read(exchange.getRequestBody()));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(NetSeverUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(NetSeverUtils.HOST_PROPERTY);
    }

    @Test
    public void postSendsJsonBodyAndDeliversResponseOnMainThread() throws Exception {
        reply = "{\"ok\":true}";
        JSONObject body = new JSONObject().put("n", 1);
        RequestBuilder.newBuilder(RuntimeEnvironment.getApplication())
                .url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "svc", "/api/x"))
                .json(body).method(1)
                .success(response -> result.set(Looper.myLooper() == Looper.getMainLooper() ? response : "off main"))
                .fail(result::set)
                .build().request();
        awaitResult();

        assertEquals(body.toString(), received.get());
        assertTrue(((JSONObject) result.get()).getBoolean("ok"));
    }

    @Test
    public void failedRequestIsRetriedThenReachesErrorListener() throws Exception {
        status = 500;
        reply = "down";
        NetRequest.requestBuilder(RuntimeEnvironment.getApplication())
                .url(NetSeverUtils.getBaseHost() + "notify")
                .retryCount(1)
                .success(result::set)
                .fail(result::set)
                .build().request();
        awaitResult();

        assertTrue(result.get() instanceof VolleyError);
        assertEquals(2, hits.get());
    }

    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
