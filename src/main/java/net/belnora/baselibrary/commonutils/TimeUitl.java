/*
 * Keeps a server-synchronised clock and formats timestamps for display. setLocalServerTime records
 * a server time together with the device's elapsed-since-boot clock, both through SPUtils, and
 * synServerTimeAndPut later adds the elapsed time since then to the saved server time.
 * convertTimeToFormat turns a past timestamp into a relative Chinese phrase, falling back to a
 * full date string.
 */
package net.belnora.baselibrary.commonutils;

import android.os.SystemClock;
import android.text.format.DateFormat;

import net.belnora.baselibrary.base.BaseApplication;

public class TimeUitl {
    /**
     * 获取当前时间 long 类型
     *
     * @return
     */
    public static long getCurrentTimeInLong() {

        return System.currentTimeMillis();
    }

    /**
     * 得到同步后的服务器时间
     */

    public static String synServerTimeAndPut() {
        // relative_time is stored as a long, so a Long default is passed; if nothing is saved, the
        // default is the current elapsed time, which makes the added difference zero.
        long relativeTime = Long.parseLong(SPUtils.get(BaseApplication.getAppContext(), "relative_time", SystemClock.elapsedRealtime()).toString());
        // server_time is stored as an encrypted String, so the default must be a String; with no
        // saved value, the local clock is used instead.
        Long serverTime = Long.valueOf(SPUtils.get(BaseApplication.getAppContext(), "server_time", String.valueOf(getCurrentTimeInLong())).toString());
        // For example, a saved server time of 1000000 taken at elapsed 5000, read at elapsed 8000,
        // gives 1003000.
        serverTime = serverTime + (SystemClock.elapsedRealtime() - relativeTime);
        return serverTime + "";
    }

    /**
     * 最后一次同步后的本地服务器时间
     */

    public static void setLocalServerTime(String serverTime) {
        SPUtils.putAndApply(BaseApplication.getAppContext(), "server_time", serverTime);
        // Elapsed realtime is read after the server time is queued, so both saves mark the same
        // moment to within this call.
        long l = SystemClock.elapsedRealtime();
        SPUtils.putAndApply(BaseApplication.getAppContext(), "relative_time", l);
    }


    public static String convertTimeToFormat(long timeStamp) {
        LogUtils.loge("timeStamp:"+timeStamp);
        long curTime = System.currentTimeMillis();
        // The difference is in whole seconds; for example, a timestamp 150 seconds old gives 150,
        // which becomes "2分钟前".
        long time = (curTime - timeStamp) / 1000;
        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            return time / 60 + "分钟前";
        } else if (time >= 3600 && time < 3600 * 24) {
            return time / 3600 + "小时前";
        } else if (time >= 3600 * 24 && time <= 3600 * 24*7) {
            return time / (3600 * 24) + "天前";
        }else {
            return timeString(timeStamp);
        }
    }
    public static String timeString(long timeStamp){
        // Formats the timestamp in the device's default time zone with a 24-hour clock.
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", timeStamp).toString();
    }
}
