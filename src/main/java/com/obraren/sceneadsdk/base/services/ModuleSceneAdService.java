package com.obraren.sceneadsdk.base.services;

import android.app.Application;

import com.obraren.sceneadsdk.base.services.app.BaseApplicationService;

/**
 * IModuleSceneAdService的实现，由ServiceManager注册；SDK初始化时交给它Application和产品id
 */
public class ModuleSceneAdService extends BaseApplicationService implements IModuleSceneAdService {

    private static final ModuleSceneAdService INSTANCE = new ModuleSceneAdService();

    private String prdId;

    private ModuleSceneAdService() {
    }

    public static ModuleSceneAdService getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String prdId) {
        init(application);
        this.prdId = prdId;
    }

    @Override
    public String getPrdId() {
        return prdId;
    }
}
