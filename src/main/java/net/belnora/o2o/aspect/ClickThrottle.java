/*
 * Decides, per object, whether a click may pass. The first call for an object passes, and later
 * calls pass only if more than INTERVAL_MS has gone by since the last click that passed. State
 * lives in one static weak-keyed map shared by all callers.
 */
package net.belnora.o2o.aspect;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ClickThrottle {

    public static long INTERVAL_MS = 500L;

    private static final Map<Object, ClickRecord> lastClickTimes = new WeakHashMap<>();

    /**
     * Example with INTERVAL_MS at 500: a click at 1000 passes, one at 1300 is refused (300 is not
     * > 500), and one at 1501 passes. Refused clicks leave the stored timestamp unchanged.
     */
    public static synchronized boolean isClickAllowed(Object obj) {
        boolean allowed;
        ClickRecord record = lastClickTimes.get(obj);
        long curTime = nowMillis();
        if (record == null) {
            record = new ClickRecord(obj, curTime);
            lastClickTimes.put(obj, record);
            allowed = true;
        } else {
            allowed = curTime - record.getTimestamp() > INTERVAL_MS;
            if (allowed) {
                record.setTimestamp(curTime);
            }
        }
        return allowed;
    }

    private static long nowMillis() {
        // nanoTime is monotonic, so wall-clock changes cannot skew the interval; only differences
        // between readings are meaningful.
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }

    /**
     * 表示点击事件的类, 使用WeakReference防止内存泄露
     */
    private static class ClickRecord extends WeakReference<Object> {

        /**
         * 时间戳
         */
        private long timestamp;

        ClickRecord(Object r, long timestamp) {
            super(r);
            this.timestamp = timestamp;
        }

        /**
         * 获取时间戳
         *
         * @return 时间戳
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * 设置时间戳
         *
         * @param timestamp 时间戳
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
