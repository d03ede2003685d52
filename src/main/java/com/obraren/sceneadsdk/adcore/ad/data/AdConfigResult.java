package com.obraren.sceneadsdk.adcore.ad.data;

/**
 * 广告配置结果（fastjson解析，字段未被读取）
 */
public class AdConfigResult {
}
