package com.obraren.sceneadsdk.base.common;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * SDK使用的目录
 */
public final class AppDirs {

    private AppDirs() {
    }

    public static final class Paths {

        /** 图片缓存目录，在应用缓存目录下 */
        public static String IMAGE_CACHE_DIR =
                Utils.getApp().getCacheDir().getPath() + File.separator + "image_cache";

        private Paths() {
        }
    }
}
