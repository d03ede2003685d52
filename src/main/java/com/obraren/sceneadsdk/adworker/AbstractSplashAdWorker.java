package com.obraren.sceneadsdk.adworker;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广点通开屏：按原生广告加载，展示时以自渲染样式画进容器（子类给出样式）
 */
public abstract class AbstractSplashAdWorker extends GdtNativeAdWorker {

    public AbstractSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * The activity argument is ignored; showing is left to the inherited native rendering.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
}
