package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 没有对应广告类型实现的加载器：只承载统计信息，加载即失败
 */
public class DefaultAdLoader extends AdLoader {

    public DefaultAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String position) {
        super(context, source, positionConfigItem, listener, params, position);
    }

    @Override
    protected void loadAfterInit() {
        // The source may be null, in which case the message reads null instead of throwing.
        loadFailStat("no loader for " + (getSource() != null ? getSource().getSourceType() : null) + " adType " + getAdType());
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        showFailStat("no loader to show");
    }

    @Override
    public boolean isSupportCache() {
        return false;
    }
}
