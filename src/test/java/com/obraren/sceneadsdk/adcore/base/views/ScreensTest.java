package com.obraren.sceneadsdk.adcore.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoAdRecordHandle;
import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoPlayAd;
import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoPlayAdActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensTest {

    /**
     * Only the two fields the dialog reads in these tests are set; every other field keeps the
     * bean's defaults.
     */
    private static AdModuleExcitationBean bean(int usableAwardCount, int bouncedStyle) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(usableAwardCount);
        bean.setBouncedStyle(bouncedStyle);
        return bean;
    }

    @Test
    public void rewardDialogShowsTheRemainingAwardsAndClosesOnItsButton() {
        // setup() takes the activity through to resumed, so the dialog has a live window to attach
        // to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DayRewardDialog dialog = new DayRewardDialog(activity);

        dialog.show(bean(3, 0));

        assertTrue(dialog.isShowing());
        TextView title = dialog.getContentView().findViewById(R.id.tv_title);
        // The title carries the remaining award count from the bean, 3 here.
        assertEquals("今日还可领取3次奖励", title.getText().toString());
        dialog.getContentView().findViewById(R.id.tv_action).performClick();
        assertFalse(dialog.isShowing());
        // While awards remain, the button closes only the dialog and leaves the host activity
        // running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rewardDialogWithNoAwardsLeftClosesItsPageUnlessItPoppedByItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DayRewardDialog autoPopped = new DayRewardDialog(activity);
        // With no awards left, a dialog shown with the extra true flag closes only itself, so the
        // activity must still be running after its click.
        autoPopped.show(bean(0, 1), true);
        autoPopped.getContentView().findViewById(R.id.tv_action).performClick();
        assertFalse(activity.isFinishing());

        DayRewardDialog opened = new DayRewardDialog(activity);
        // The same activity is reused, so finishing it can only come from this second dialog,
        // shown without the flag.
        opened.show(bean(0, 0));
        opened.getContentView().findViewById(R.id.tv_action).performClick();

        assertFalse(opened.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordedVideoAdPlaysInItsActivityAndReportsToItsListener() {
        List<String> events = new ArrayList<>();
        // One-element arrays let the anonymous classes write values back, since captured locals
        // must be effectively final.
        Runnable[] complete = new Runnable[1];
        // record stores the ad and its listener on the default handle; open then starts the
        // activity that plays them.
        VideoAdRecordHandle.getDefault().record(new VideoPlayAd<String>("ad") {
            @Override
            public View createPlayView(Context context, Runnable onComplete) {
                complete[0] = onComplete;
                return new View(context);
            }
        }, new SimpleAdListener() {
            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onRewardFinish() {
                events.add("reward");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        Application app = RuntimeEnvironment.getApplication();

        VideoAdRecordHandle.open(app);
        // Robolectric does not launch started activities itself, so the intent is taken and the
        // activity is built from it by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayAdActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VideoPlayAdActivity> controller = Robolectric.buildActivity(VideoPlayAdActivity.class, started).setup();
        // Runs the completion callback handed to createPlayView, as the player would when the
        // video ends.
        complete[0].run();
        controller.get().findViewById(R.id.tv_close).performClick();
        // The activity goes through its remaining lifecycle before the events are compared, so the
        // order is checked after destroy.
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("showed", "reward", "closed"), events);
    }

    @Test
    public void webPagesLoadTheLaunchUrlAndStyleOneHidesTheTitleBar() {
        Intent intent = new Intent().putExtra("", "https://example.com/page");
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals("https://example.com/page", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_title).getVisibility());

        // Style one hides the title bar that the plain page above shows.
        Intent style1 = new Intent().putExtra("", false);
        CommonWebViewStyle1Activity page1 = Robolectric.buildActivity(CommonWebViewStyle1Activity.class, style1).setup().get();
        assertEquals(View.GONE, page1.findViewById(R.id.tv_title).getVisibility());
    }
}
