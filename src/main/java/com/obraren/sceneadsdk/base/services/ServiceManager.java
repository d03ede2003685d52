package com.obraren.sceneadsdk.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务注册表：接口类型到实现实例
 */
public final class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        registerService(IModuleSceneAdService.class, ModuleSceneAdService.getInstance());
        registerService(IUserService.class, UserService.getInstance());
        registerService(ISdkConfigService.class, SdkConfigService.getInstance());
    }

    private ServiceManager() {
    }

    /**
     * 注册（或替换）一个服务的实现
     */
    private static <T> void registerService(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /**
     * 取服务实现，未注册时返回null
     */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
