package com.obraren.sceneadsdk.base.contract;

/**
 * 空的标记接口
 */
public interface DataMarker {
}
