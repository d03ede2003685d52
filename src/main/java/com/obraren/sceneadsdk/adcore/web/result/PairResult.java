package com.obraren.sceneadsdk.adcore.web.result;

import com.obraren.sceneadsdk.base.common.BaseConfig;

public class PairResult extends BaseConfig<StringPair> {

	public PairResult(int code, StringPair result) {
		super(code, result);
	}
}
