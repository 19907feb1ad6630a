/*
 * Holds one process-wide executor from ThreadPools.newBoundedPool behind a synchronized lazy
 * singleton and forwards tasks to it.
 */
package net.belnora.baselibrary.thread;

import java.util.concurrent.ExecutorService;

public class ExecutorManager {


    private static ExecutorManager instance;
    private ExecutorService executor;

    private ExecutorManager() {
        executor = ThreadPools.newBoundedPool();
    }

    public static synchronized ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 尝试去停止所有正在执行的活动任务，暂停处理正在等待的任务
     */
    public void shutdownNow() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
            // Clearing the singleton lets the next getInstance build a new manager with a fresh
            // pool; shutdown does the same but lets queued tasks finish.
            instance = null;
        }
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
            instance = null;
        }
    }

}
