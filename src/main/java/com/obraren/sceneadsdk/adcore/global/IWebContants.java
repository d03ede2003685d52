package com.obraren.sceneadsdk.adcore.global;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public interface IWebContants {

    interface URL {
        String SIGN_FULI = StringDecoder.decode("");

    }
}
