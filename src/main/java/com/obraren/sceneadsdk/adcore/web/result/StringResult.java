package com.obraren.sceneadsdk.adcore.web.result;

import com.obraren.sceneadsdk.base.common.BaseConfig;

public class StringResult extends BaseConfig {

	public StringResult(int code, String result) {
		super(code, result);
	}

}
