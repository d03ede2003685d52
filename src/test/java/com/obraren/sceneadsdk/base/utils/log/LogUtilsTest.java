package com.obraren.sceneadsdk.base.utils.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    /**
     * The tag is the prefix "sdk_" plus the group name WIND_CONTROL, which is how the disabled
     * group matches it.
     */
    private static final String TAG = "sdk_WIND_CONTROL";

    @After
    public void enableAll() {
        // The disabled groups live on a singleton, so every group is re-enabled after each test.
        LogConfigManager.getInstance().setDisabledConfigs(null);
    }

    @Test
    public void disabledConfigSuppressesMatchingTagOnly() {
        LogConfigManager.getInstance().setDisabledConfigs(new LogConfigE[]{LogConfigE.WIND_CONTROL});
        LogUtils.logi(TAG, "hidden");
        LogUtils.logi("sdk_PUSH", "shown");
        LogUtils.logi("other", "shown");
        assertEquals(0, ShadowLog.getLogsForTag(TAG).size());
        assertEquals(1, ShadowLog.getLogsForTag("sdk_PUSH").size());
        assertEquals(1, ShadowLog.getLogsForTag("other").size());

        // Passing null re-enables every group.
        LogConfigManager.getInstance().setDisabledConfigs(null);
        LogUtils.logi(TAG, "shown");
        assertEquals(1, ShadowLog.getLogsForTag(TAG).size());
    }
}
