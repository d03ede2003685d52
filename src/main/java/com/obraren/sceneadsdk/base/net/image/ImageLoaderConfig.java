package com.obraren.sceneadsdk.base.net.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import com.obraren.sceneadsdk.base.common.AppDirs;
import com.obraren.sceneadsdk.base.utils.FileNameUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载引擎配置类
 */
public class ImageLoaderConfig {

    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        return DEFAULT_OPTIONS;
    }

    public static void initImageLoader(Context context) {
        String cacheDirPath = AppDirs.Paths.IMAGE_CACHE_DIR;
        File cacheDir = new File(cacheDirPath);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(cacheDir, null, new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        if (url == null || TextUtils.isEmpty(url)) {
                            return StringDecoder.decode("");
                        }

                        Uri uri = Uri.parse(url);
                        String fileName = uri.getLastPathSegment();

                        if (fileName != null) {
                            String tempFileName = FileNameUtils.convertFileName(fileName);
                            if (tempFileName != null && !tempFileName.equals(fileName)) {
                                return super.generate(url) + StringDecoder.decode("") + tempFileName;
                            }
                        }

                        return super.generate(url) + StringDecoder.decode("");
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    // 读取失败时返回null而不抛出异常
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        try {
                            return super.getStreamFromNetwork(imageUri, extra);
                        } catch(IOException e){
                            return null;
                        }
                    }
                })
                .build();

        ImageLoader.getInstance().init(config);
        FileNameUtils.prepareDirectory(cacheDirPath);
    }
}
