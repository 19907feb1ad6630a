/*
 * Hands out shared thread-pool wrappers: three lazily created fixed pools of 2, 3 and 5 threads,
 * and single-thread pools keyed by name, one of which is the default. Each getter creates its pool
 * under its own lock on the first call and returns the same instance after that. A ManagedPool
 * builds its executor only when the first task arrives and builds a new one after a shutdown, so a
 * pool that has been shut down can still be used.
 */
package net.belnora.o2o.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public final static String DEFAULT_POOL_KEY = "DEFAULT_SINGLE_POOL_NAME";

    private static ManagedPool pool5 = null;
    private static Object lock5 = new Object();

    private static ManagedPool pool2 = null;
    private static Object lock2 = new Object();

    private static ManagedPool pool3 = null;
    private static Object lock3 = new Object();

    /**
     * An entry is added for each new key and never removed, so each name keeps one pool for the
     * life of the process.
     */
    private static Map<String, ManagedPool> namedPools = new HashMap<String, ManagedPool>();
    private static Object namedPoolsLock = new Object();

    public static ThreadPools.ManagedPool getPool3() {
        synchronized (lock3) {
            if (pool3 == null)
                pool3 = new ThreadPools.ManagedPool(3, 3, 5L);
        }
        return pool3;
    }

    public static ThreadPools.ManagedPool getPool5() {
        synchronized (lock5) {
            if (pool5 == null)
                pool5 = new ThreadPools.ManagedPool(5, 5, 5L);
        }
        return pool5;
    }

    public static ThreadPools.ManagedPool getPool2() {
        synchronized (lock2) {
            if (pool2 == null)
                pool2 = new ThreadPools.ManagedPool(2, 2, 5L);
        }
        return pool2;
    }

    public static ThreadPools.ManagedPool getDefaultPool() {
        return getNamedPool(DEFAULT_POOL_KEY);
    }

    public static ThreadPools.ManagedPool getNamedPool(String poolKey) {
        ThreadPools.ManagedPool p = null;
        synchronized (namedPoolsLock) {
            p = namedPools.get(poolKey);
            if (p == null) {
                // Each named pool has one thread, so tasks sent to the same name run one at a time
                // in submission order.
                p = new ThreadPools.ManagedPool(1, 1, 5L);
                namedPools.put(poolKey, p);
            }
        }
        return p;
    }

    /**
     * Holds the sizes and creates the executor lazily. Every method is synchronized on the
     * instance, so creation, shutdown and queue checks do not interleave.
     */
    public static class ManagedPool {

        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private long keepAliveTime;
        private int maxPoolSize;

        private ManagedPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable r) {
            if (r != null) {
                if (executor == null || executor.isShutdown()) {
                    // The queue is unbounded, so the thread count never grows past corePoolSize.
                    // AbortPolicy rejects a task only after the executor has shut down, and the
                    // check above replaces a shut-down executor first.
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
                executor.execute(r);
            }
        }

        public synchronized void remove(Runnable r) {
            // Runs while the executor is live or still finishing a shutdown. Only tasks still
            // waiting in the queue are dropped, matched by equals, and running ones continue.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.getQueue().remove(r);
            }
        }

        public synchronized boolean isQueued(Runnable r) {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                return executor.getQueue().contains(r);
            } else {
                return false;
            }
        }

        public synchronized void shutdown() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                // Calls shutdownNow, so queued tasks are dropped and running workers are
                // interrupted. The next execute builds a fresh executor.
                executor.shutdownNow();
            }
        }

        public synchronized void shutdownNow() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }
    }
}
