package com.obraren.sceneadsdk.ad.source;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test support for the ad-network adapters: the SDK set up against the stand-in server, an
 * activity showing a banner container, and AdWorker loads whose listener records what it hears.
 */
public class AdNetworkRun {

    public static final String GDT_APP_ID = "gdt-app";

    /** What the AdWorker's listener heard, in order. */
    public static class Events extends SimpleAdListener {
        /**
         * Synchronized because listener callbacks can arrive off the test thread while waitFor
         * polls contains.
         */
        public final List<String> heard = Collections.synchronizedList(new ArrayList<>());
        /** The native ad data handed to the render of {@link #params(Events)}, when there was one. */
        public NativeAd<?> rendered;

        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            heard.add("failed");
        }

        @Override
        public void onAdShowed() {
            heard.add("shown");
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            heard.add("showFailed");
        }

        @Override
        public void onAdClicked() {
            heard.add("clicked");
        }

        @Override
        public void onAdClosed() {
            heard.add("closed");
        }

        @Override
        public void onRewardFinish() {
            heard.add("reward");
        }

        @Override
        public void onStimulateSuccess() {
            heard.add("stimulate");
        }
    }

    public final Activity activity;
    public final FrameLayout container;
    public final Events events = new Events();
    public final AdWorkerParams params = new AdWorkerParams();

    /**
     * Each run starts the server and the SDK, then gives the activity the container as its content
     * view, so banner views are attached to a live window.
     */
    public AdNetworkRun() throws Exception {
        StubServer.start(0);
        AdCoreHelper.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder()
                .prdid("test-prd").csjAppId("csj-app").gdtAppId(GDT_APP_ID).kuaiShouAppId("ks-app").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // These shared params are what load(String) uses. Tests change them before loading, as
        // with setShouldShowTTSplashAnim.
        params.setBannerContainer(container);
    }

    public void stop() {
        StubServer.stop();
    }

    /** Params with the banner container and a render that records the data it gets and registers the container. */
    public AdWorkerParams params(Events events) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // Inside the lambda, container is the factory's argument, not this run's field.
        // registerView gets that argument as both views.
        params.setCusStyleRenderFactory((adStyle, context, container, nativeAd) -> ad -> {
            // Kept so tests can inspect the native ad data after show.
            events.rendered = ad;
            ad.registerView(container, container);
        });
        return params;
    }

    /** Loads the position through AdWorker until it reports loaded or failed. */
    public AdWorker load(String position) throws InterruptedException {
        return load(position, params, events);
    }

    public AdWorker load(String position, Events events) throws InterruptedException {
        return load(position, params(events), events);
    }

    /**
     * waitFor fails the test after 30 s without a loaded or failed event. Events must not be
     * reused across loads, or contains would also match earlier events.
     */
    private AdWorker load(String position, AdWorkerParams params, Events events) throws InterruptedException {
        AdWorker worker = new AdWorker(activity, new KeyedStringPair(position), params, events);
        worker.load();
        waitFor(() -> events.heard.contains("loaded") || events.heard.contains("failed"));
        return worker;
    }

    /** Loads the position and, when it loaded, shows it; returns what the listener heard. */
    public List<String> loadAndShow(String position, Events events) throws InterruptedException {
        return show(load(position, events), events);
    }

    private List<String> show(AdWorker worker, Events events) {
        // Only a loaded worker is shown. After a failed load the list is returned as is, holding
        // "failed".
        if (events.heard.contains("loaded")) {
            worker.show(activity, -1);
            settle();
        }
        return events.heard;
    }

    /** Runs what is due on the main looper. */
    public static void settle() {
        // Five idle rounds also run work posted by callbacks from the earlier rounds. A longer
        // chain of posts would still be pending on return.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }
}
