package com.obraren.sceneadsdk.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按id取MMKV实例
 */
public final class MmkvFactory {

    private MmkvFactory() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
