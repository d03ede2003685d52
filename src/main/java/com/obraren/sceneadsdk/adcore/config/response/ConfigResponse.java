package com.obraren.sceneadsdk.adcore.config.response;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.common.BaseConfig;

public class ConfigResponse extends BaseConfig<ConfigBean> {

    public ConfigResponse(int errCode, ConfigBean data) {
        super(errCode, data);
    }
}
