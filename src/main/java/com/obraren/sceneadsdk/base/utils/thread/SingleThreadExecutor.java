/*
 * Wraps a single-threaded executor, so tasks run one at a time in submission order on one worker.
 * getInstance returns a lazily built shared instance.
 */
package com.obraren.sceneadsdk.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {

    private final ExecutorService executor;

    public static SingleThreadExecutor getInstance() {
        return SingletonHolder.instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * The constructor is public, so each direct new builds a separate queue and thread, apart from
     * the shared instance.
     */
    public SingleThreadExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }


    private static class SingletonHolder {

        private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }
}
