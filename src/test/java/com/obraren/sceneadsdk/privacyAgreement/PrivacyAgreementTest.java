package com.obraren.sceneadsdk.privacyAgreement;

import static com.obraren.sceneadsdk.ServicesTestSupport.awaitRequest;
import static com.obraren.sceneadsdk.ServicesTestSupport.startSdk;
import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyAgreementTest {

    /**
     * Both callbacks record into one list, so their order can be asserted.
     */
    private final List<String> calls = new ArrayList<>();
    private final IPrivacyAgreementCallback callback = new IPrivacyAgreementCallback() {
        @Override
        public void doAfterAgreed() {
            calls.add("agreed");
        }

        @Override
        public void callbackAction(int action) {
            calls.add("action " + action);
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        startSdk();
        // A fully set-up activity gives the dialog a window to show in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private AlertDialog awaitDialog() throws InterruptedException {
        // The dialog appears asynchronously after checkPrivacyAgreement, so it is polled for.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted before calls is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void agreeingRunsDoAfterAgreedAndReportsTheCategory() throws Exception {
        SceneAdSdk.checkPrivacyAgreement(activity, callback);
        AlertDialog dialog = awaitDialog();
        // Nothing is reported while the dialog is still open.
        assertTrue(calls.isEmpty());

        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // The action is reported before doAfterAgreed runs.
        assertEquals(Arrays.asList("action " + PrivacyAgreementUtils.ACTION_AGREE, "agreed"), calls);
        assertNotNull(awaitRequest(r -> "This feature counts your steps on the device.".equals(r.opt(""))));
        // Agreeing lifts the SIM-state restriction.
        assertFalse(PrivacyAgreementUtils.PrivacyState.isSimStateRestricted());
    }

    @Test
    public void anAgreementGivenBeforeIsNotAskedAgain() throws Exception {
        SceneAdSdk.checkPrivacyAgreement(activity, callback);
        click(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // Cleared so that only the second check's callbacks are seen.
        calls.clear();

        SceneAdSdk.checkPrivacyAgreement(activity, callback);

        // The earlier agreement is remembered: no action is reported, only doAfterAgreed runs.
        assertEquals(Arrays.asList("agreed"), calls);
    }

    @Test
    public void disagreeingOnlyReportsTheActionAndKeepsRestrictions() throws Exception {
        SceneAdSdk.checkPrivacyAgreement(activity, callback);

        click(awaitDialog(), DialogInterface.BUTTON_NEGATIVE);

        // Disagreeing never runs doAfterAgreed.
        assertEquals(Arrays.asList("action " + PrivacyAgreementUtils.ACTION_DISAGREE), calls);
        // The activate-id restriction stays in place after a refusal.
        assertTrue(PrivacyAgreementUtils.PrivacyState.isActivateIdRestricted());
    }
}
