package com.obraren.sceneadsdk.adcore.core;

import static com.obraren.sceneadsdk.ServicesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWorkerTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void loadOfPositionWithoutConfigEndsInOnAdFailed() throws Exception {
        // One-element arrays let the listener callbacks write results back to the test.
        boolean[] loaded = new boolean[1];
        boolean[] failed = new boolean[1];
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(),
                new KeyedStringPair("no-such-position"), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onAdFailed(String msg) {
                failed[0] = true;
            }
        });

        worker.load();
        // Loading is asynchronous, so the test blocks until the failure callback fires.
        waitFor(() -> failed[0]);

        assertFalse(loaded[0]);
        // With no config for the position, no loader succeeds: the worker reports every loader
        // failed, is not ready and has no ad info.
        assertTrue(worker.allAdLoaderLoadError());
        assertFalse(worker.isReady());
        assertNull(worker.getAdInfo());
    }

    @Test
    public void adRequestReadBackFromAParcelledBundleKeepsItsKey() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", new KeyedStringPair("position-1"));
        Parcel parcel = Parcel.obtain();
        // Writing and reading back through a Parcel exercises the Parcelable code, which a plain
        // Bundle put and get would skip.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The class loader lets the bundle find KeyedStringPair's creator when it unparcels the
        // value.
        Bundle back = parcel.readBundle(KeyedStringPair.class.getClassLoader());

        KeyedStringPair request = back.getParcelable("request");
        parcel.recycle();
        assertEquals("position-1", request.getKey());
    }
}
