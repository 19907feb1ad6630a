/*
 * Posts runnables to the main thread's looper, or to one shared background thread that runs tasks
 * one at a time in submission order.
 */
package net.belnora.o2o.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 保证回调在主线程中
 */
public class ThreadUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static void runOnMain(Runnable runnable) {
        // The runnable is always queued, so it runs later even when called from the main thread.
        mainHandler.post(runnable);
    }
    public static void runInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }
}
