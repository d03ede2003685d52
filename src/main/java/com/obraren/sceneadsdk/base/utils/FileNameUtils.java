package com.obraren.sceneadsdk.base.utils;

import com.blankj.utilcode.util.FileUtils;

/**
 * 文件名和目录工具
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * 把文件名里不能用的字符换成下划线
     */
    public static String convertFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * 目录不存在时创建
     */
    public static void prepareDirectory(String path) {
        FileUtils.createOrExistsDir(path);
    }
}
