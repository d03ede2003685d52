package com.obraren.sceneadsdk.base.common.compat;

import com.obraren.sceneadsdk.base.common.BaseConfig;

/**
 * BaseConfig的子类，沿用其构造方法
 */
public class LegacyBaseConfig extends BaseConfig {

    public LegacyBaseConfig(int code) {
        super(code);
    }

    public LegacyBaseConfig(int code, Object content) {
        super(code, content);
    }
}
