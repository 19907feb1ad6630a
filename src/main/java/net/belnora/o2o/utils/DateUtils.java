/*
 * Small wrappers over the system clock, SimpleDateFormat and Calendar; times are formatted and
 * split in the device's default time zone and locale.
 */
package net.belnora.o2o.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 当前时间与日期格式化
 */
public class DateUtils {

    /**
     * 当前时间毫秒数
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the same value as currentTime and generateTimestamp: milliseconds since the Unix
     * epoch.
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 时间戳（毫秒），用作文件名
     */
    public static long generateTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * 毫秒时间转日期，格式 yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(millis));
    }

    /**
     * 小时，0-23
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute of the hour, 0-59, in the default time zone.
     */
    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }
}
