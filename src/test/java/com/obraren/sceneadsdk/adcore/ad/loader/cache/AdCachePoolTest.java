package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCachePoolTest {

    /** A loader priced at ecpm that stays valid in the cache for 30 minutes. */
    private static AdLoader loader(double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Both loaders in the test are priced at 10 through this, so neither outranks the other.
        item.setThirdEcpm(ecpm);
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "position") {
            @Override
            protected void doShow(Activity activity) {
            }
        };
        loader.setCacheExpireTime(30);
        return loader;
    }

    @Test
    public void aShownLoaderLeavesTheSharePoolBesideAnotherOfEqualEcpm() {
        SharePoolAdLoaderPool pool = new SharePoolAdLoaderPool();
        AdLoader shown = loader(10);
        pool.putSharePoolLoader("position", shown);
        pool.putSharePoolLoader("position", loader(10));
        // Shown only after both are pooled. The shown loader must leave and its equal-ecpm peer
        // stay, which leaves one loader under "position".
        shown.show(null, -1);

        assertTrue(pool.hasLoader("position"));
        assertEquals(1, pool.getLoaders("position").size());
    }
}
