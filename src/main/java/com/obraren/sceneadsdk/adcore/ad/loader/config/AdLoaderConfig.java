package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 广告加载器组配置（fastjson解析，字段未被读取）
 */
public class AdLoaderConfig {
}
