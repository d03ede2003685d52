package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射广告版本信息的工具类
 **/

public class AdReflectVersionUtils {

    /**
     * 版本信息
     */
    public static final class VersionInfo {

        /**
         * 版本号
         */
        public int mVersionCode;

        /**
         * 版本名
         */
        public String mVersionName;

        /**
         * 获取广告sdk版本号
         */
        public int getVersionCode() {
            return mVersionCode;
        }

        /**
         * 获取广告sdk版本名称
         */
        public String getVersionName() {
            return mVersionName;
        }
    }

    /**
     * 版本编码字段
     */
    public static final String versionCodeField = StringDecoder.decode("");

    /**
     * 版本名字段
     */
    public static final String versionNameField = StringDecoder.decode("");

    /**
     * 广告商对应广告版本关系表
     */
    public static final Map<String, AdVersion> adVersionMap;

    /**
     * 缓存广告商对应的版本信息
     */
    public static final Map<String, VersionInfo> versionInfoCache;

    static {
        adVersionMap = new HashMap<>();
        versionInfoCache = new HashMap<>();

        /*填充数据*/
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * 使用广告商映射 获取对应广告sdk的版本信息
     * <p>
     * 不使用反射，读取版本信息
     *
     * @param adSourceKey 广告商
     */
    @NonNull
    public static VersionInfo getVersionInfo(String adSourceKey) {
        VersionInfo versionInfo = new VersionInfo();
        AdVersion adVersion = adVersionMap.get(adSourceKey);
        if (adVersion == null) {
            return versionInfo;
        }

        versionInfo.mVersionCode = adVersion.getTargetCode();
        versionInfo.mVersionName = adVersion.getTargetName();
        return versionInfo;
    }

    /**
     * 根据广告商反射获取广告SDK的版本号和版本名字
     *
     * @param adSourceKey 广告商
     */
    public static VersionInfo reflectVersionInfoByAdSource(String adSourceKey) {
        AdVersion version = adVersionMap.get(adSourceKey);
        if (version == null)
            return null;

        if (versionInfoCache.containsKey(adSourceKey)) {
            return versionInfoCache.get(adSourceKey);
        }
        String tClassName = version.getBuildConfigName();
        if (TextUtils.isEmpty(tClassName)) {
            return null;

        }
        final VersionInfo versionInfo = new VersionInfo();

        try {
            Class<?> cls = Class.forName(tClassName);
            Field versionCode = cls.getDeclaredField(versionCodeField);
            Field versionName = cls.getDeclaredField(versionNameField);
            versionCode.setAccessible(true);
            versionName.setAccessible(true);

            Object versionCodeObj = versionCode.get(null);
            Object versionNameObj = versionName.get(null);

            versionInfo.mVersionCode = (int) versionCodeObj;
            versionInfo.mVersionName = (String) versionNameObj;
            return versionInfo;
        } catch (Exception e) {
            versionInfo.mVersionCode = Integer.MAX_VALUE;
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + adSourceKey + StringDecoder.decode("") + e.getMessage());
        } finally {
            versionInfoCache.put(adSourceKey, versionInfo);
        }
        return null;
    }

}
