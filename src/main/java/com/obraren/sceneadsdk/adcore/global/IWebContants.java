package com.obraren.sceneadsdk.adcore.global;

import app.text.codec.StringDecoder;

public interface IWebContants {

    interface URL {
        String SIGN_FULI = StringDecoder.decode("");

    }
}
