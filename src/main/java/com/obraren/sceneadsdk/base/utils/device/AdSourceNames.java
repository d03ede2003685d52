package com.obraren.sceneadsdk.base.utils.device;

import android.text.TextUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 广告源名称到竞价失败通知里adn类型的映射
 */
public final class AdSourceNames {

    private AdSourceNames() {
    }

    /**
     * 与GdtBaseAdLoader.biddingECPMLoss中相同的映射：一个广告源对应一种类型，其余为另一种
     */
    public static String toAdnType(String sourceType) {
        if (TextUtils.equals(sourceType, StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }
}
