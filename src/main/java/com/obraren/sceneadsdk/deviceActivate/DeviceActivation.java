package com.obraren.sceneadsdk.deviceActivate;

/**
 * 设备激活状态
 */
public final class DeviceActivation {

    private static final DeviceActivation INSTANCE = new DeviceActivation();

    private DeviceActivation() {
    }

    public static DeviceActivation getInstance() {
        return INSTANCE;
    }

    /**
     * 是否已取得激活结果（包括之前启动时保存的结果）
     */
    public boolean isActivated() {
        return DeviceActivateManager.getInstance().getActivateResult() != null;
    }
}
