package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * SDK内置广告源，无需第三方SDK，创建即可用
 */
public class BuiltinAdSource extends AdSource {

    @Override
    public String getSourceType() {
        // The id comes from StringDecoder. It must match the id this source is registered and
        // created under.
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public boolean isReady() {
        // This source is always ready, since there is nothing to initialize.
        return true;
    }
}
