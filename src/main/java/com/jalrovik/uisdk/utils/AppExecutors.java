/*
 * Creates a single shared instance lazily with double-checked locking; the volatile field makes
 * the fully built object visible to other threads. diskIO runs tasks one at a time, in the order
 * they were submitted, on one worker thread. mainThread posts each task to the main looper, so a
 * task runs later even when submitted from the main thread.
 */
package com.jalrovik.uisdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide executors: one background thread for disk work and one that posts to the main
 * thread.
 */
public class AppExecutors {

    private static volatile AppExecutors instance;

    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
