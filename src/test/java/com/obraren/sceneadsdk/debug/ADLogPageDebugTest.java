package com.obraren.sceneadsdk.debug;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import com.obraren.debugtools.DebugPageActivity;
import com.obraren.sceneadsdk.base.log.LogConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADLogPageDebugTest {

    @Test
    public void theDebugPageListsTheLogGroupsAndItsSwitchesTurnThemOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts with every group enabled so the switch state is known.
        LogConfigManager.getInstance().setDisabledConfigs(null);

        new ADLogPageDebug(Robolectric.buildActivity(Activity.class).get()).showDebugPage();

        Intent started = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(DebugPageActivity.class, started).setup().get();
        // The list is the first child of the first child of the content view.
        ViewGroup list = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        // The switch at index 1 is the one checked against the USER_TAG tag below; a change in
        // list order breaks this index.
        Switch userTag = (Switch) list.getChildAt(1);
        // An unchecked switch means the group is enabled; checking it turns the group off.
        assertFalse(userTag.isChecked());

        userTag.setChecked(true);

        assertFalse(LogConfigManager.getInstance().matchesEnabledConfig("xmscenesdk_USER_TAG"));
    }
}
