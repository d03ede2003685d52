package com.obraren.sceneadsdk.ad.source;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class NativeInteractionAdLoader extends FeedAdAdapter {

    public NativeInteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
