/*
 * Creates one shared holder for five ad rules and starts them. getInstance builds the holder
 * lazily under a class lock, and init then creates and initializes the splash, reward, feed,
 * banner and interaction rules in that order before logging the step. Every getter returns null
 * until init has run. Each getter returns the rule its return type names, whatever the method is
 * called.
 */
package com.quavonex.hongbao.ads;

import com.quavonex.hongbao.adrule.BannerRule;
import com.quavonex.hongbao.adrule.FeedRule;
import com.quavonex.hongbao.adrule.InterActionRule;
import com.quavonex.hongbao.adrule.RewardRule;
import com.quavonex.hongbao.adrule.SplashRule;
import com.quavonex.hongbao.utils.Logger;

public class AdManager {
    private static AdManager instance;
    private RewardRule rewardRule;
    private SplashRule splashRule;
    private FeedRule feedRule;
    private InterActionRule interActionRule;
    private BannerRule bannerRule;

    private AdManager() {
    }

    /**
     * The null check runs once outside the lock and again inside it, so two threads racing on
     * first use still construct only one instance.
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
        return bannerRule;
    }

    public FeedRule getDataModule() {
        return feedRule;
    }

    public InterActionRule getStatsModule() {
        return interActionRule;
    }

    public RewardRule getMainModule() {
        return rewardRule;
    }

    public SplashRule getEventModule() {
        return splashRule;
    }

    /**
     * Calling this again replaces every rule with a new, freshly initialized one.
     */
    public void init() {
        splashRule = new SplashRule();
        splashRule.init();

        rewardRule = new RewardRule();
        rewardRule.init();

        feedRule = new FeedRule();
        feedRule.init();

        bannerRule = new BannerRule();
        bannerRule.init();

        interActionRule = new InterActionRule();
        interActionRule.init();

        Logger.log("run step: initAd");
    }
}
