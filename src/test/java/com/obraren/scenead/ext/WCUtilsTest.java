package com.obraren.scenead.ext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WCUtilsTest {

    /**
     * Each assert reads the state set on the line just before it, so both outcomes of each check
     * are covered by one test.
     */
    @Test
    public void deviceChecksFollowTheDeviceState() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // Set through the shadow of the application's own TelephonyManager, which is where the
        // following isSimCardReady call is expected to read it.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(WCUtils.INSTANCE.isSimCardReady());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(WCUtils.INSTANCE.isSimCardReady());

        // Checked before any write: in a fresh Robolectric environment the setting is unset, which
        // must read as off.
        assertFalse(WCUtils.INSTANCE.isUSBDebugSetting(app));
        // On a device Settings.Secure hands this moved key on to Settings.Global; Robolectric keeps
        // the two stores apart, so the setting is made where the code reads it.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(WCUtils.INSTANCE.isUSBDebugSetting(app));
    }
}
