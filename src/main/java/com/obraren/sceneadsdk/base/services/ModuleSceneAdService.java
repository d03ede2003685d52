package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.services.app.BaseApplicationService;

/**
 * IModuleSceneAdService的实现，由ServiceManager注册；SDK初始化时交给它Application，产品id取自AdCoreHelper
 */
public class ModuleSceneAdService extends BaseApplicationService implements IModuleSceneAdService {

    private static final ModuleSceneAdService INSTANCE = new ModuleSceneAdService();

    private ModuleSceneAdService() {
    }

    public static ModuleSceneAdService getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPrdId() {
        return AdCoreHelper.getPrdId();
    }
}
