package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 全屏视频自定义回调处理
 * 主要控制页面间暂存数据传递
 */
public class VideoAdRecordHandle {

    private static volatile VideoAdRecordHandle instance;

    private volatile VideoPlayAd<?> videoPlayAd;
    private volatile IAdListener     adListener;

    private VideoAdRecordHandle() {
    }

    public static VideoAdRecordHandle getDefault() {
        if (instance == null) {
            synchronized (VideoAdRecordHandle.class) {
                if (instance == null) {
                    instance = new VideoAdRecordHandle();
                }
            }
        }
        return instance;
    }


    /**
     * 打开视频广告页
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, VideoPlayAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 取出广告
     */
    public Pair<VideoPlayAd<?>, IAdListener> poll() {
        Pair<VideoPlayAd<?>, IAdListener> result = new Pair<>(videoPlayAd, adListener);
        videoPlayAd = null;
        adListener = null;
        return result;
    }


    /**
     * 存储广告
     */
    public void record(VideoPlayAd<?> ad, IAdListener listener) {
        adListener = listener;
        videoPlayAd = ad;
    }


}
