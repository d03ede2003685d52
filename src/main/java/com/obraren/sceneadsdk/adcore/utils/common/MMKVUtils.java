package com.obraren.sceneadsdk.adcore.utils.common;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.utils.MmkvFactory;

/**
 * MMKV工具类
 */
@Keep
public class MMKVUtils {


    @Keep
    public static MMKV mmkvWithID(String mmkvID) {
        return MmkvFactory.getMmkv(mmkvID);
    }
}
