package com.obraren.sceneadsdk.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MmkvFactoryTest {

    @Test
    public void storeSurvivesNewInstanceAndIsSeparatePerId() {
        MmkvFactory.getMmkv("").encode("config", "{\"a\":1}");

        assertEquals("{\"a\":1}", MmkvFactory.getMmkv("").decodeString("config"));
        assertEquals("{\"a\":1}", MmkvFactory.getMmkv("").decodeString("config", null));
        assertNull(MmkvFactory.getMmkv("other").decodeString("config"));
        assertEquals("def", MmkvFactory.getMmkv("other").decodeString("config", "def"));
    }
}
