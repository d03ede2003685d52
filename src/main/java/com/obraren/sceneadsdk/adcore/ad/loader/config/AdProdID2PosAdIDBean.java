package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 广告产品ID与广告位ID的映射（fastjson解析，字段未被读取）
 */
public class AdProdID2PosAdIDBean {
}
