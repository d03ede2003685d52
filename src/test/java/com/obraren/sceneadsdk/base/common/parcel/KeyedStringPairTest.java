package com.obraren.sceneadsdk.base.common.parcel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyedStringPairTest {

    @Test
    public void keyAndPairSurviveParcel() {
        KeyedStringPair pair = new KeyedStringPair("position-1", new ParcelableStringPair("tab", "sub"));
        Parcel parcel = Parcel.obtain();
        pair.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        KeyedStringPair read = KeyedStringPair.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("position-1", read.getKey());
        assertEquals("position-1", read.getKeyAlias());
        assertEquals("tab", read.getFirst());
        assertEquals("sub", read.getSecond());
    }
}
