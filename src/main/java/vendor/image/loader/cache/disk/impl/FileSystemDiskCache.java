package vendor.image.loader.cache.disk.impl;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

import vendor.image.loader.cache.disk.naming.CacheFileNameGenerator;

/**
 * 不限大小的图片磁盘缓存（Universal Image Loader的UnlimitedDiskCache）
 */
public class FileSystemDiskCache extends UnlimitedDiskCache {

    public FileSystemDiskCache(File cacheDir, File reserveCacheDir, CacheFileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
