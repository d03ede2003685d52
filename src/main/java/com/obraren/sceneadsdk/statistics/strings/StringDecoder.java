package com.obraren.sceneadsdk.statistics.strings;

public class StringDecoder {

    public static String decode(String code) {
        return StringLookup.lookup(code);
    }
}
