package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.services.app.ApplicationService;

/**
 * SDK模块服务：Application和产品id
 */
public interface IModuleSceneAdService extends ApplicationService {

    String getPrdId();
}
