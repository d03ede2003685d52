package com.obraren.sceneadsdk.statistics.dispatch;

import org.json.JSONObject;

public interface JsonConsumer {
    void accept(JSONObject json);
}
