/*
 * Lets a subclass do work on a background thread and then continue on the main thread. execute
 * runs onRun on a pool thread and, once it returns, posts onUiRun to the main looper.
 */
package com.example.lxtool.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs onRun off the main thread, then onUiRun on it.
 */
public abstract class UiTask {
    /**
     * Static, so all tasks share one cached pool that reuses idle threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public abstract void onRun();

    public abstract void onUiRun();

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If onRun throws, onUiRun is never posted.
                onRun();
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onUiRun();
                    }
                });
            }
        });
    }
}
