package vendor.image.loader.cache.disk.naming;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * 缓存文件名生成器：以url的hashCode为文件名（Universal Image Loader的HashCodeFileNameGenerator）
 */
public class CacheFileNameGenerator extends HashCodeFileNameGenerator {
}
