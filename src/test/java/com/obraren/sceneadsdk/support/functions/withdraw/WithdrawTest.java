package com.obraren.sceneadsdk.support.functions.withdraw;

import static com.obraren.sceneadsdk.ServicesTestSupport.awaitRequest;
import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.obraren.sceneadsdk.base.common.compat.LegacyBaseConfig;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawBean;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawError;
import com.obraren.sceneadsdk.support.functions.withdraw.request.WithdrawManager;
import com.obraren.sceneadsdk.support.functions.withdraw.request.WithdrawRequestBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawTest {

    /**
     * Public, with a public on() method, so EventBus can call the subscriber.
     */
    public static class Events {
        final List<LegacyBaseConfig> received = new ArrayList<>();

        /**
         * Delivered on the main thread; waitFor polls the list from the test.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(LegacyBaseConfig event) {
            received.add(event);
        }
    }

    private final Events events = new Events();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = startSdk();
        // Unregistered in tearDown, so the default bus keeps no subscriber from an earlier test.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        StubServer.stop();
    }

    @Test
    public void loadingWithdrawInfoPostsLoadingThenTheWithdrawBean() throws Exception {
        WithdrawManager.getInstance(app).loadWithdrawInfo();
        // Two events always come: a loading one (code 1), then the result (2 on success, 3 on
        // failure).
        waitFor(() -> events.received.size() == 2);

        assertEquals(1, events.received.get(0).getCode());
        assertEquals(2, events.received.get(1).getCode());
        assertEquals("withdraw config loaded", ((WithdrawBean) events.received.get(1).getData()).getMsg());
        // The bean's message is also shown as a toast.
        assertEquals("withdraw config loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadPostsTheFailureEvent() throws Exception {
        // Stopped before the load, so the request fails.
        StubServer.stop();

        WithdrawManager.getInstance(app).loadWithdrawInfo();
        waitFor(() -> events.received.size() == 2);

        // Only the second event carries the outcome; the first is still the loading one.
        assertEquals(3, events.received.get(1).getCode());
    }

    @Test
    public void theBuilderSubmitsTheWithdrawEncrypted() throws Exception {
        List<JSONObject> results = new ArrayList<>();

        new WithdrawRequestBuilder(app).newRequest()
                .setSuccessListener(results::add)
                .putParam("channel", "wx")
                .submitEncrypted("13800000000", 1, 0.3, 30);

        // Matched by the plain "channel" parameter, which stays outside the encoded body.
        JSONObject request = awaitRequest(r -> "wx".equals(r.opt("channel")));
        assertNotNull(request);
        // The account value travels encoded; decoding the body gives it back unchanged.
        assertEquals("13800000000", new JSONObject(EncodeUtils.decode(request.getString(""))).getString(""));
        waitFor(() -> results.size() == 1);
    }

    @Test
    public void aFailedSubmitReachesTheErrorListener() throws Exception {
        StubServer.stop();
        List<WithdrawError> errors = new ArrayList<>();

        new WithdrawRequestBuilder(app).newRequest().setErrorListener(errors::add).submitWithdrawQuery();
        // With the server stopped the query cannot complete, so the error listener gets exactly
        // one error.
        waitFor(() -> errors.size() == 1);

        // A failed query reports code 11.
        assertEquals(11, errors.get(0).getCode());
    }
}
