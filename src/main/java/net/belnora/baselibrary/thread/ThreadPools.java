/*
 * Factory methods for thread pools whose worker threads lower themselves to Android background
 * priority before running pool work.
 */
package net.belnora.baselibrary.thread;

import android.os.Process;
import android.support.annotation.NonNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    /**
     * 创建有界的，带优先级的
     * 核心线程数3，最大线程数5，空闲存活时间5S，阻塞队列容量为10
     *
     * @return 线程池
     */
    public static ExecutorService newBoundedPool() {
        // Tasks first fill 3 core threads, then queue up to 10, and only then grow the pool to 5
        // threads. For example, with 5 busy threads and 10 queued tasks, a 16th task runs on the
        // thread that submitted it. Extra threads exit after 5 idle seconds.
        return new ThreadPoolExecutor(
                3,
                5,
                5,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(10),   //有界的阻塞队列
                new PriorityThreadFactory(),
                //工作队列和线程池都满时，由提交任务的线程自己执行该任务
                new ThreadPoolExecutor.CallerRunsPolicy());
    }


    /**
     * 创建单线程的，带优先级的
     */
    public static ExecutorService newSingleThreadPool() {
        // With a single worker and a queue of no set capacity, tasks run one at a time in
        // submission order and are not rejected while the pool is running.
        return new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                //无界的阻塞队列：最大为Integer的最大值
                new LinkedBlockingQueue<Runnable>(),
                new PriorityThreadFactory());
    }


    /**
     * 创建优先级线程的工厂
     */
    static class PriorityThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new PriorityThread(r);
        }
    }


    /**
     * 以后台优先级执行任务的线程
     */
    static class PriorityThread extends Thread {
        private Runnable task;

        public PriorityThread(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            super.run();
            // Set inside run, so the priority applies to the worker thread itself, once, before it
            // starts taking pool tasks.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
        }
    }

}
