package com.obraren.sceneadsdk.support.functions.launch;

public interface ResultCallback {

    void onResult(boolean success, String result);
}
