package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 全屏播放VideoAdRecordHandle暂存的视频广告，并把展示、播放完成、跳过和关闭回调给广告监听
 */
public class VideoPlayAdActivity extends Activity {

    private IAdListener adListener;
    private boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A record missing its ad or its listener ends the activity at once. Its listener, if
        // present, gets onAdShowFailed.
        Pair<VideoPlayAd<?>, IAdListener> record = VideoAdRecordHandle.getDefault().poll();
        if (record.first == null || record.second == null) {
            if (record.second != null) {
                record.second.onAdShowFailed();
            }
            finish();
            return;
        }
        // adListener is set only after the record checks out, so onDestroy() sends no callbacks
        // for a failed start.
        adListener = record.second;
        setContentView(R.layout.sceneadsdk_video_play_ad_activity);
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        ViewGroup container = findViewById(R.id.fl_video_container);
        container.addView(record.first.createPlayView(this, () -> {
            // completed is set before the callbacks run, so onDestroy() will not report a skip.
            completed = true;
            adListener.onVideoFinish();
            adListener.onRewardFinish();
        }));
        adListener.onAdShowed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adListener != null) {
            // Closing before completion, by the close button or otherwise, counts as a skip.
            // onAdClosed always follows.
            if (!completed) {
                adListener.onSkippedVideo();
            }
            adListener.onAdClosed();
        }
    }
}
