package com.obraren.sceneadsdk.baiducore.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

@Deprecated
public class LegacyBannerLoader extends AdLoader {

    private final AtomicBoolean loadedFlag = new AtomicBoolean(false);

    public LegacyBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
    }

    @Override
    public boolean isSupportCache() {
        return false;
    }
}
