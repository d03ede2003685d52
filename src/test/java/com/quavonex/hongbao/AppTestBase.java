package com.quavonex.hongbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.obraren.sceneadsdk.stubserver.AppRoutes;
import com.obraren.sceneadsdk.stubserver.StubServer;
import com.quavonex.hongbao.ads.AdManager;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.security.RiskControl;
import com.quavonex.hongbao.security.SystemManager;
import com.quavonex.hongbao.security.UpdateManager;
import com.quavonex.hongbao.security.WxShareManager;
import com.quavonex.hongbao.view.AdContainerHolder;
import com.quavonex.zszdx.R;
import com.unity3d.player.UnityPlayer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

/**
 * The host's part, for the start (AppStart) and the tests: what the system and the user do around
 * the app. The stand-in server is up before Robolectric creates the Application; the manifest's
 * provider is installed; the app's requests to hosts written into its code go, through its own
 * client, to the stand-in server; the dialogs are answered; the main thread runs. Robolectric keeps
 * static state from test to test, so each test ends by dropping the app's singletons, its per-user
 * data and the process lifecycle's state, as a new process would start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The device the app runs on has an Android id, the SDK's device id. */
    protected static final String DEVICE_ID = "a1b2c3d4e5f60718";

    /**
     * These are the classes whose static "instance" is cleared after each test. A new singleton
     * has to be added here, or its state carries into the next test.
     */
    private static final Class<?>[] SINGLETONS = {AppManager.class, GameEngineMgr.class, AdManager.class,
            SystemManager.class, RiskControl.class, UpdateManager.class, WxShareManager.class, AdContainerHolder.class};

    /** On any free port: the SDK's host setting follows it, and the app's client is routed to it. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 takes any free port. StubServer.getUrl() then reports the port that was actually
        // used.
        StubServer.start(0);
    }

    @Before
    public void startAsTheSystemDoes() throws Exception {
        // The id is set before the app starts, so the SDK reads DEVICE_ID. shareToWx expects it as
        // userOpenId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // The system installs the manifest's providers, once per process; Robolectric doesn't.
        ((AtomicBoolean) getField(Class.forName("androidx.lifecycle.LifecycleDispatcher"), null, "sInitialized")).set(false);
        // Resetting sInitialized above lets LifecycleDispatcher initialise again. Without it, this
        // provider setup would do nothing after the first test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.quavonex.hongbao.lifecycle-process");
        routeToStubServer();
        // Clearing the messages means heard() only sees what this test's run sent.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void endProcess() throws Exception {
        // This restores the default routes that a test replaced.
        AppRoutes.register();
        for (Class<?> singleton : SINGLETONS) {
            setField(singleton, null, "instance", null);
        }
        // The global data goes back to the values a fresh process has before the app fills it in.
        AppGlobalData.xmDeviceId = null;
        AppGlobalData.xmUserId = null;
        AppGlobalData.isNatureChannel = false;
        AppGlobalData.channelCode = "-1";
        AppGlobalData.isNewPlayer = false;

        // The previous app's observers are removed, so they get no events from the next test's
        // app.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        List<LifecycleObserver> observers = new ArrayList<>();
        for (Object entry : (Iterable<?>) getField(LifecycleRegistry.class, registry, "mObserverMap")) {
            observers.add((LifecycleObserver) ((Map.Entry<?, ?>) entry).getKey());
        }
        observers.forEach(registry::removeObserver);
        // The process is moved to stopped. The counters then go to zero with pause and stop marked
        // as sent, so the next start dispatches ON_START and ON_RESUME again.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Object owner = ProcessLifecycleOwner.get();
        setField(ProcessLifecycleOwner.class, owner, "mStartedCounter", 0);
        setField(ProcessLifecycleOwner.class, owner, "mResumedCounter", 0);
        setField(ProcessLifecycleOwner.class, owner, "mPauseSent", true);
        setField(ProcessLifecycleOwner.class, owner, "mStopSent", true);
    }

    /** AppActivity started by the launcher; the user takes the given game server and agrees to the privacy terms. */
    protected static ActivityController<AppActivity> startGame(String gameServerUrl) {
        ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
        // The first dialog is the game server picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_server_url)).setText(gameServerUrl);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The privacy alert appears only after the confirm click's work has run on the main
        // thread.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The app's requests go, through its own client, to the stand-in server. */
    protected static void routeToStubServer() {
        HttpUrl server = HttpUrl.get(StubServer.getUrl());
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build())
                        .build()))
                .build());
    }

    /**
     * This is a prefix match, so callers can ignore the message's arguments.
     */
    protected static boolean heard(String prefix) {
        return UnityPlayer.sentMessages.stream().anyMatch(m -> m.startsWith(prefix));
    }

    /**
     * Runs the main thread's work (the stand-in server's answers arrive there, the app's timers tick
     * on it) until done, moving the clock on by 100 ms a step, for at most 10 s of real time.
     */
    protected static void runUntil(BooleanSupplier done) {
        // There are at most 1000 steps, each moving the looper clock 100 ms (100 s in all) and
        // sleeping 10 ms. The loop returns quietly on timeout, and the caller's assertions then
        // fail.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the test runner still sees it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * A null target reads a static field. setAccessible reaches private fields.
     */
    protected static Object getField(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
