package com.obraren.sceneadsdk.adcore.core.value;

import com.obraren.sceneadsdk.base.common.BaseConfig;

public class MessageResult extends BaseConfig<String> {

}
