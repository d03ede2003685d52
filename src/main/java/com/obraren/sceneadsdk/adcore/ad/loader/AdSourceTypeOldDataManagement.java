package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import com.obraren.sceneadsdk.adcore.ad.source.ProxyAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeOldDataManagement {
    public static final Map<String, Map<Integer, AdSourceType>> SOURCE_TYPE_MAPS = new HashMap<>();

    static {
        Map<Integer, AdSourceType> typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x03, AdSourceType.FEED);
        typeMap.put(0x05, AdSourceType.FEED);
        typeMap.put(0x06, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x07, AdSourceType.FEED);
        typeMap.put(0x08, AdSourceType.SPLASH);
        typeMap.put(0x09, AdSourceType.INTERACTION);
        typeMap.put(0x0A, AdSourceType.BANNER);
        typeMap.put(0x0B, AdSourceType.INTERACTION);
        typeMap.put(0x0C, AdSourceType.FULL_VIDEO);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.INTERACTION);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x04, AdSourceType.FEED);
        typeMap.put(0x05, AdSourceType.FULL_VIDEO);
        typeMap.put(0x06, AdSourceType.INTERACTION);
        typeMap.put(0x07, AdSourceType.SPLASH);
        typeMap.put(0x08, AdSourceType.FEED);
        typeMap.put(0x0C, AdSourceType.INTERACTION);
        typeMap.put(0x0F, AdSourceType.INTERACTION);
        typeMap.put(0x10, AdSourceType.FEED);
        typeMap.put(0x11, AdSourceType.FEED);
        typeMap.put(0x14, AdSourceType.BANNER);
        typeMap.put(0x15, AdSourceType.BANNER);
        typeMap.put(0x17, AdSourceType.BANNER);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x02, AdSourceType.SPLASH);
        typeMap.put(0x03, AdSourceType.FEED);
        typeMap.put(0x09, AdSourceType.FEED);
        typeMap.put(0x04, AdSourceType.FEED);
        typeMap.put(0x05, AdSourceType.FEED);
        typeMap.put(0x06, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x07, AdSourceType.BANNER);
        typeMap.put(0x08, AdSourceType.INTERACTION);
        typeMap.put(0x0A, AdSourceType.INTERACTION);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x02, AdSourceType.FEED);
        typeMap.put(0x03, AdSourceType.INTERACTION);
        typeMap.put(0x04, AdSourceType.BANNER);
        typeMap.put(0x05, AdSourceType.FULL_VIDEO);
        typeMap.put(0x06, AdSourceType.SPLASH);
        typeMap.put(0x07, AdSourceType.INTERACTION);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.FEED);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.INTERACTION);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.BANNER);
        typeMap.put(0x02, AdSourceType.FEED);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x02, AdSourceType.OTHER);
        typeMap.put(0x03, AdSourceType.FEED);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x02, AdSourceType.OTHER);
        typeMap.put(0x03, AdSourceType.FEED);
        typeMap.put(0x04, AdSourceType.INTERACTION);
        typeMap.put(0x05, AdSourceType.OTHER);
        typeMap.put(0x06, AdSourceType.REWARD_VIDEO);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.FEED);
        typeMap.put(0x02, AdSourceType.INTERACTION);
        typeMap.put(0x03, AdSourceType.FEED);
        typeMap.put(0x04, AdSourceType.SPLASH);
        typeMap.put(0x05, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x06, AdSourceType.FULL_VIDEO);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x02, AdSourceType.FEED);
        typeMap.put(0x03, AdSourceType.INTERACTION);
        typeMap.put(0x04, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x05, AdSourceType.FEED);
        typeMap.put(0x07, AdSourceType.BANNER);
        typeMap.put(0x06, AdSourceType.SPLASH);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x02, AdSourceType.FULL_VIDEO);
        typeMap.put(0x03, AdSourceType.FEED);
        typeMap.put(0x04, AdSourceType.FEED);
        typeMap.put(0x05, AdSourceType.FEED);
        typeMap.put(0x06, AdSourceType.OTHER);
        typeMap.put(0x07, AdSourceType.SPLASH);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x02, AdSourceType.INTERACTION);
        typeMap.put(0x03, AdSourceType.FEED);
        typeMap.put(0x04, AdSourceType.INTERACTION);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.BANNER);
        typeMap.put(0x02, AdSourceType.SPLASH);
        typeMap.put(0x03, AdSourceType.INTERACTION);
        typeMap.put(0x04, AdSourceType.FEED);
        typeMap.put(0x05, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x06, AdSourceType.FULL_VIDEO);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.SPLASH);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x04, AdSourceType.INTERACTION);
        typeMap.put(0x03, AdSourceType.FEED);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.SPLASH);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x03, AdSourceType.FULL_VIDEO);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.FEED);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x03, AdSourceType.INTERACTION);
        typeMap.put(0x04, AdSourceType.SPLASH);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.SPLASH);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.SPLASH);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x03, AdSourceType.FULL_VIDEO);
        typeMap.put(0x04, AdSourceType.INTERACTION);
        typeMap.put(0x05, AdSourceType.BANNER);
        typeMap.put(0x06, AdSourceType.FEED);
        typeMap.put(0x07, AdSourceType.INTERACTION);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x08, AdSourceType.FEED);
        typeMap.put(0x06, AdSourceType.FEED);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.SPLASH);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x04, AdSourceType.INTERACTION);
        typeMap.put(0x05, AdSourceType.BANNER);
        typeMap.put(0x08, AdSourceType.FEED);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x01, AdSourceType.SPLASH);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x04, AdSourceType.INTERACTION);
        typeMap.put(0x08, AdSourceType.FEED);
        typeMap.put(0x09, AdSourceType.FEED);
        typeMap.put(0x0C, AdSourceType.INTERACTION);

        typeMap = new HashMap<>();
        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), typeMap);
        typeMap.put(0x02, AdSourceType.REWARD_VIDEO);
        typeMap.put(0x04, AdSourceType.INTERACTION);
        typeMap.put(0x01, AdSourceType.SPLASH);

        SOURCE_TYPE_MAPS.put(StringDecoder.decode(""), new HashMap<>());
    }

    public static AdSourceType findAdSourceTypeByAdSource(AdLoader adLoader) {
        AdSourceType adSourceType = null;
        AdSource source = adLoader.getSource();
        if (source != null && !(source instanceof ProxyAdSource)) {
            Map<Integer, AdSourceType> adSourceTypeMap = SOURCE_TYPE_MAPS.get(adLoader.getSource().getSourceType());
            if (adSourceTypeMap != null) {
                adSourceType = adSourceTypeMap.get(adLoader.getAdType());
            }
        }
        return adSourceType == null ? AdSourceType.OTHER : adSourceType;
    }
}
