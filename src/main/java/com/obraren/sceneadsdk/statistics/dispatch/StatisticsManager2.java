package com.obraren.sceneadsdk.statistics.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.statistics.DefaultStatisticsSink;

import org.json.JSONObject;

/**
 * <p>
 * 统计管理类
 * <p>
 * 本类为单例模式
 */
public final class StatisticsManager2 implements StatisticsSink {
    private final StatisticsSink sink;
    private static volatile StatisticsManager2 instance;

    private StatisticsManager2(Context context) {
        sink = new DefaultStatisticsSink(context);
    }

    public static StatisticsManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager2.class) {
                if (instance == null) {
                    instance = new StatisticsManager2(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void track(String eventName, JSONObject data) {
        sink.track(eventName, data);
    }

    @Override
    public void flush() {
        sink.flush();
    }


    /**
     * 当应用切换至后台的时候，触发flush
     */
    public void registerFlushOnBackground() {
        final IModuleSceneAdService sceneAdService = ServiceManager.getService(IModuleSceneAdService.class);
        sceneAdService.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            private int startedActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount += 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount -= 1;
                flushOnBackground();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            /**
             * 判断后台
             */
            private void flushOnBackground() {
                if (startedActivityCount > 0) {
                    //非后台，直接return
                    return;
                }
                //在app转为后台时提交
                StatisticsManager2.this.flush();
            }

        });
    }

}
