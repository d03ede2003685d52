package com.obraren.sceneadsdk.deviceActivate;

import static com.obraren.sceneadsdk.ServicesTestSupport.awaitRequest;
import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceActivateTest {

    @After
    public void tearDown() {
        // Stopped after every test, even ones that stop it themselves, so no server is left
        // answering the next test.
        StubServer.stop();
    }

    @Test
    public void activationHandsTheServersResultToTheCallbackAndIsRemembered() throws Exception {
        startSdk();
        // Each test starts with the device not yet activated, so the first activation here is the
        // one that gets remembered.
        assertFalse(DeviceActivation.getInstance().isActivated());
        List<DeviceActivateBean> results = new ArrayList<>();

        SceneAdSdk.activateDevice(1, results::add);
        // The callback arrives asynchronously, so the assertions wait for it instead of reading
        // the list at once.
        waitFor(() -> !results.isEmpty());

        DeviceActivateBean bean = results.get(0);
        assertEquals("Shenzhen", bean.city);
        assertEquals("68", bean.activityChannel);
        assertFalse(bean.isNatureChannel);
        assertTrue(DeviceActivation.getInstance().isActivated());
        assertEquals("Guangdong", DeviceActivateManager.getInstance().getActivateResult().province);
    }

    @Test
    public void laterUploadsCarryTheActivateIdOfTheFirstActivation() throws Exception {
        startSdk();
        List<DeviceActivateBean> results = new ArrayList<>();
        SceneAdSdk.activateDevice(1, results::add);
        waitFor(() -> !results.isEmpty());
        // This id is kept from the first activation, and the second call must reuse it rather than
        // get a new one.
        String activateId = DeviceActivateManager.getInstance().getActivateId();
        assertFalse(activateId.isEmpty());

        SceneAdSdk.activateDevice(1, results::add);

        // The second activation's request must carry the first id as its array's first element,
        // and only then is its callback awaited.
        assertNotNull(awaitRequest(r -> r.opt("") instanceof JSONArray
                && activateId.equals(r.optJSONArray("").optString(0))));
        waitFor(() -> results.size() == 2);
        assertEquals(activateId, DeviceActivateManager.getInstance().getActivateId());
    }

    @Test
    public void failedActivationCallsNothingBackAndLeavesTheDeviceNotActivated() throws Exception {
        startSdk();
        // The server is stopped after startSdk, so only the activation request fails.
        StubServer.stop();
        List<DeviceActivateBean> results = new ArrayList<>();

        SceneAdSdk.activateDevice(2, results::add);
        // A failure calls nothing back, so the test waits for the activation log tag instead.
        waitFor(() -> !ShadowLog.getLogsForTag("xmscenesdk_DEVICE_ACTIVATE").isEmpty());

        assertTrue(results.isEmpty());
        assertFalse(DeviceActivation.getInstance().isActivated());
        assertNull(DeviceActivateManager.getInstance().getActivateResult());
    }
}
