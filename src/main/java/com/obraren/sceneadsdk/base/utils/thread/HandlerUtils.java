/*
 * Static helpers that route Runnables to the main thread through a shared main-looper Handler, or
 * to background work. Immediate background tasks go to the cached thread pool and delayed ones to
 * a HandlerThread. Handlers are created on first use under the class lock, and every public entry
 * point ignores a null Runnable.
 */
package com.obraren.sceneadsdk.base.utils.thread;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具类
 *
 */
public class HandlerUtils {
    /**
     * Shared by all main-thread posts and removals; stays null until the first main-thread post.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    /**
     * Started once and never quit, so its looper serves all later delayed background posts.
     */
    private static HandlerThread handlerThread;

    private static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Double-checked creation. The thread must be started before getLooper, which blocks until
     * that thread's looper exists.
     */
    private static void initBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (HandlerUtils.class) {
                if (backgroundHandler == null) {
                    handlerThread = new HandlerThread(StringDecoder.decode("Tl5bGFNSUFMZRFNIX1NXUUBSWRlDWF9UV1IbZ15AUlZUeEVfWkY="));
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * 移除 post 或者 postdelayed 的
     */
    public static void removeMainCallbacks(Runnable runnable) {
        // Acts only on the main handler, so background-delayed runnables cannot be cancelled here.
        // If no main post has happened yet, there is nothing to remove.
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 运行在后台
     */
    public static void runInBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Runs at once on the shared cached pool, not on the HandlerThread used for delayed
        // background work.
        CachedExecutor.executeTask(runnable);

    }

    public static void postBackgroundDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        initBackgroundHandler();

        backgroundHandler.postDelayed(runnable, delayMillis);
    }

    public static void postToMain(Runnable runnable) {
        // forcePost true means the runnable is always queued, even when the caller is already on
        // the main thread.
        postToMainIfNeeded(runnable, true);
    }

    public static void postToMainIfNeeded(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            return;
        }
        if (mainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Example: called on the main thread with forcePost false, the runnable runs synchronously
        // before this method returns. From any other thread it is always queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (forcePost) {
                mainHandler.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        initMainHandler();

        mainHandler.postDelayed(runnable, delayMillis);
    }
}
