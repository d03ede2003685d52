/*
 * Process-wide wrapper around one cached thread pool. The holder class builds the single instance
 * on the first getInstance call, and executeTask is a static shortcut to it.
 */
package com.obraren.sceneadsdk.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {

    private final ExecutorService executor;

    public static CachedExecutor getInstance() {
        return SingletonHolder.instance;
    }

    public static void executeTask(Runnable runnable) {
        CachedExecutor.getInstance().execute(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private CachedExecutor() {
        // A cached pool creates threads as needed and reuses idle ones, so tasks run concurrently
        // with no fixed thread cap.
        executor = Executors.newCachedThreadPool();
    }


    private static class SingletonHolder {

        private static final CachedExecutor instance = new CachedExecutor();
    }
}
