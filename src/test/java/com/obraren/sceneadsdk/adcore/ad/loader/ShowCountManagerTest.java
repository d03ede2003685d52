package com.obraren.sceneadsdk.adcore.ad.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdConfigCache;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowCountManagerTest {

    /** A loader whose show is reported by its ad network at once. */
    private static class ShownLoader extends AdLoader {
        ShownLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item) {
            super(context, source, item, new SimpleAdListener(), null, "position");
        }

        @Override
        protected void doShow(Activity activity) {
            // Reports the show synchronously, so the counts are already updated when show returns.
            adListener.onAdShowed();
        }
    }

    private static class NamedSource extends AdSource {
        private final String type;

        NamedSource(String type) {
            this.type = type;
        }

        @Override
        public String getSourceType() {
            return type;
        }

        @Override
        public void init(Context context, SceneAdParams params) {
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Utils.init gives the blankj utilities an application before they are used. The singleton
        // is cleared so counts from earlier tests don't carry over.
        resetManager();
    }

    private static void resetManager() throws Exception {
        Field instance = ShowCountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static PositionConfigBean.PositionConfigItem item(String platform, String adId, int positionType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(adId);
        item.setAdPositionType(positionType);
        return item;
    }

    /**
     * A null activity is enough because ShownLoader's doShow never touches it.
     */
    private static AdLoader show(String platform, String adId, int positionType, boolean recordShowCount) {
        AdLoader loader = new ShownLoader(RuntimeEnvironment.getApplication(), new NamedSource(platform),
                item(platform, adId, positionType));
        loader.setNeedRecordShowCount(recordShowCount);
        loader.show(null, -1);
        return loader;
    }

    @Test
    public void shownLoadersAreCountedByTypePlatformAndRecordKey() {
        // first is a separate item with the same platform, adId and type as the two CSJ shows, so
        // its record key matches theirs.
        PositionConfigBean.PositionConfigItem first = item("CSJ", "1001", 2);
        show("CSJ", "1001", 2, true);
        show("CSJ", "1001", 2, true);
        show("GDT", "2001", 3, false);

        ShowCountManager counts = ShowCountManager.getInstance();
        // Two CSJ shows at type 2 and one GDT show at type 3 give counts 2 and 1, total 3. The
        // unrecorded GDT show still counts toward its type, its platform and the total.
        assertEquals(2, counts.getPositionShowCount(2));
        assertEquals(1, counts.getPositionShowCount(3));
        assertEquals(3, counts.getTotalShowCount());
        assertEquals(2, counts.getPlatformShowCount("CSJ"));
        assertEquals(1, counts.getPlatformShowCount("GDT"));
        assertEquals(2, counts.getShowCount(first.getRecordShowCountKey()));
        // a loader not marked for recording adds nothing under its key
        assertEquals(0, counts.getShowCount(item("GDT", "2001", 3).getRecordShowCountKey()));
    }

    @Test
    public void countsSavedTodayAreReadBackAndEarlierDaysAreDropped() throws Exception {
        AdConfigCache.PositionCount today = new AdConfigCache.PositionCount();
        // creationTime is both what saveAndWait watches and what decides whether the saved counts
        // belong to today.
        today.creationTime = System.currentTimeMillis();
        today.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        today.adPositionCurrentShowCountMap.put("key", 3);
        saveAndWait(today);
        assertEquals(3, ShowCountManager.getInstance().getShowCount("key"));

        // Cleared so the next getInstance reads the stored counts afresh instead of keeping the
        // ones loaded above.
        resetManager();
        AdConfigCache.PositionCount yesterday = new AdConfigCache.PositionCount();
        // 24 h back falls on the previous calendar day, outside daylight-saving changes, so the 5
        // saved with it must read back as 0.
        yesterday.creationTime = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        yesterday.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        yesterday.adPositionCurrentShowCountMap.put("key", 5);
        saveAndWait(yesterday);
        assertEquals(0, ShowCountManager.getInstance().getShowCount("key"));
    }

    private static void saveAndWait(AdConfigCache.PositionCount count) throws InterruptedException {
        AdConfigCache.saveAdPositionCountAsync(count);
        // The save is asynchronous. This polls until the stored creationTime matches, up to 200 ×
        // 10 ms = 2 s, and doesn't fail on timeout; the assertion after it does.
        for (int i = 0; i < 200 && AdConfigCache.loadAdPositionCount().creationTime != count.creationTime; i++) {
            Thread.sleep(10);
        }
    }
}
