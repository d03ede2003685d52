package com.obraren.sceneadsdk.adcore.core.value;

import com.obraren.sceneadsdk.base.common.BaseConfig;

public class CodeResult extends BaseConfig {

	public CodeResult(int code) {
		super(code);
	}

}
