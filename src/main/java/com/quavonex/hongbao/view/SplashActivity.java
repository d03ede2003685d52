package com.quavonex.hongbao.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.quavonex.hongbao.ad.splash.SplashAd;
import com.quavonex.hongbao.ads.AdManager;
import com.quavonex.hongbao.adrule.SplashRule;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.zszdx.R;

/**
 * Full-screen host of one splash ad (SplashRule.startSplashActivity): the ad is shown in this
 * activity's container and the activity closes with the ad.
 */
public class SplashActivity extends Activity {

    private SplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        String splashId = getIntent().getStringExtra("splashId");
        boolean isShowPreGame = getIntent().getBooleanExtra("isShowPreGame", false);
        double minEcpm = getIntent().getDoubleExtra("minEcpm", 0);
        Logger.info("SplashActivity: " + splashId + ", isShowPreGame:" + isShowPreGame + ", minEcpm:" + minEcpm);

        SplashRule splashRule = AdManager.getInstance().getEventModule();
        splashAd = splashRule.getOrCreateAd(splashId);
        splashAd.setActivity(this);
        splashAd.setBannerContainer((FrameLayout) findViewById(R.id.splash_container));
        splashAd.setListener(new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
                Logger.info("SplashActivity: ad shown " + splashId);
            }

            @Override
            public void onAdClose() {
                finish();
            }
        });
        splashRule.showSplashAd(splashId, isShowPreGame, minEcpm);
    }

    @Override
    protected void onDestroy() {
        // The splash ad lives on in the rule: give its show back to the game's activity.
        splashAd.setActivity(null);
        splashAd.setListener(null);
        splashAd.setBannerContainer(AdContainerHolder.getInstance().getContainer());
        super.onDestroy();
    }
}
