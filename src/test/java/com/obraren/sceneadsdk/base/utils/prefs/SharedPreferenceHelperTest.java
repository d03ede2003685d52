package com.obraren.sceneadsdk.base.utils.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferenceHelperTest {

    @Test
    public void valuesRoundTripAndRemoveClearsKey() {
        Application app = RuntimeEnvironment.getApplication();
        new SharedPreferenceHelper(app, "scenesdkother").putString("key_cdid_record", "cdid-1");

        SharedPreferenceHelper store = new SharedPreferenceHelper(app, "scenesdkother");
        assertEquals("cdid-1", store.getString("key_cdid_record"));
        assertTrue(store.remove("key_cdid_record"));
        assertFalse(store.contains("key_cdid_record"));
        assertEquals("", store.getString("key_cdid_record"));
    }
}
