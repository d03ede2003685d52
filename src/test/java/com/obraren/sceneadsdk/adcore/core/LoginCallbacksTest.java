package com.obraren.sceneadsdk.adcore.core;

import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginCallbacksTest {

    /**
     * Each callback kind goes to its own list, so a test can tell which one fired.
     */
    private final List<WxLoginResult> authorizeResults = new ArrayList<>();
    private final List<WxUserLoginResult> userLogins = new ArrayList<>();
    private final IWxCallback wxCallback = new IWxCallback() {
        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            authorizeResults.add(result);
        }

        @Override
        public void loginCallback(WxUserLoginResult result) {
            userLogins.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        startSdk();
        // Clearing the user id means any id asserted afterwards was set by this test's login.
        AdCoreHelper.setUserId(null);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void registeringTheLoginCallbackLogsTheDeviceIntoTheSdkServer() throws Exception {
        SceneAdSdk.loginWithDevice(wxCallback);
        // Login is asynchronous; wait for the login callback.
        waitFor(() -> !userLogins.isEmpty());

        assertFalse(userLogins.get(0).isBindWeixinFlag());
        // The id the server answers with is stored on AdCoreHelper.
        assertEquals("10001", AdCoreHelper.getUserId());
        // A successful device login calls only loginCallback, never the authorize callback.
        assertEquals(0, authorizeResults.size());
    }

    @Test
    public void aServerLoginThatFailsReportsFailureWithItsCode() throws Exception {
        // Stopping the server before the call makes the login request fail.
        StubServer.stop();

        SceneAdSdk.loginWithDevice(wxCallback);
        waitFor(() -> !authorizeResults.isEmpty());

        assertFalse(authorizeResults.get(0).isSuccess());
        // The failure reaches the authorize callback with result code -1 and leaves the user id
        // unset.
        assertEquals(-1, authorizeResults.get(0).getResultCode());
        assertNull(AdCoreHelper.getUserId());
    }
}
