/*
 * Keeps a Handler on the main looper for posting work to the UI thread and a single-thread
 * executor on which background tasks run one at a time in submission order.
 */
package net.belnora.o2o.upload;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runOnMain(Runnable task) {
        mainHandler.post(task);
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }
}
