package com.quavonex.hongbao.ads;

import com.quavonex.hongbao.adrule.BannerRule;
import com.quavonex.hongbao.adrule.FeedRule;
import com.quavonex.hongbao.adrule.InterActionRule;
import com.quavonex.hongbao.adrule.RewardRule;
import com.quavonex.hongbao.adrule.SplashRule;
import com.quavonex.hongbao.utils.Logger;

/**
 * Process-wide holder for the five ad rule objects. Every getter returns null until init() has
 * run.
 */
public class AdManager {
    private static AdManager instance;
    private RewardRule mainModule;
    private SplashRule eventModule;
    private FeedRule dataModule;
    private InterActionRule statsModule;
    private BannerRule adModule;

    private AdManager() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public BannerRule getAdModule() {
        return adModule;
    }

    public FeedRule getDataModule() {
        return dataModule;
    }

    public InterActionRule getStatsModule() {
        return statsModule;
    }

    public RewardRule getMainModule() {
        return mainModule;
    }

    public SplashRule getEventModule() {
        return eventModule;
    }

    /**
     * Builds and initialises each rule in a fixed order, splash first. Calling it again replaces
     * every rule with a fresh instance.
     */
    public void init() {
        eventModule = new SplashRule();
        eventModule.init();

        mainModule = new RewardRule();
        mainModule.init();

        dataModule = new FeedRule();
        dataModule.init();

        adModule = new BannerRule();
        adModule.init();

        statsModule = new InterActionRule();
        statsModule.init();

        Logger.log("run step: initAd");
    }
}
