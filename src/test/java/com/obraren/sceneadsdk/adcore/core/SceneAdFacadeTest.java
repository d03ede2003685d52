package com.obraren.sceneadsdk.adcore.core;

import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneAdFacadeTest {

    /**
     * Observer callbacks are recorded as strings in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private SceneAdFacade facade;

    @Before
    public void setUp() throws Exception {
        Application app = startSdk();
        facade = new SceneAdFacade(app, new ISceneAdObserver() {
            @Override
            public void userStateReturned(UserInfoBean userInfo) {
                heard.add("user " + userInfo.getUserCoin());
            }

            @Override
            public void onAddCoinSucceed(int awardCoin) {
                heard.add("added " + awardCoin);
            }

            @Override
            public void onCoinChanged(int userCoin) {
                heard.add("coins " + userCoin);
            }

            @Override
            public void onAddCoinFailed(String errMsg) {
                heard.add("add failed");
            }

            @Override
            public void onMinusCoinSucceed() {
                heard.add("minused");
            }

            @Override
            public void onMinusCoinFailed() {
                heard.add("minus failed");
            }
        });
    }

    @After
    public void tearDown() {
        facade.onDestroy();
        StubServer.stop();
    }

    @Test
    public void coinAndUserCallsReachTheUserServiceAndTheObserverHearsTheResults() throws Exception {
        facade.addCoin(100, 1, "sign");
        // Each successful coin call brings two callbacks, the result and the new balance, so the
        // waits count to 2 and then 4.
        waitFor(() -> heard.size() == 2);
        facade.minusCoin(50, 1, "withdraw");
        waitFor(() -> heard.size() == 4);
        facade.getUserInfo();
        // A user info request brings one callback, the fifth.
        waitFor(() -> heard.size() == 5);

        // The balance heard after minusing 50 is still 1100, so the test does not rely on the
        // server applying the amounts.
        assertEquals(Arrays.asList("added 100", "coins 1100", "minused", "coins 1100", "user 1100"), heard);
    }

    @Test
    public void failedCoinCallsReachTheObserverAsFailures() throws Exception {
        // With the server down, each coin call brings a single failure callback and no balance, so
        // the waits count to 1 and then 2.
        StubServer.stop();

        facade.addCoin(100, 1, "sign");
        waitFor(() -> heard.size() == 1);
        facade.minusCoin(50, 1, "withdraw");
        waitFor(() -> heard.size() == 2);

        assertEquals(Arrays.asList("add failed", "minus failed"), heard);
    }
}
