/*
 * Converts between "yyyy-MM-dd HH:mm"-style date strings, epoch timestamps and calendar fields,
 * and computes time differences, weekdays and day or hour offsets. The parsing methods create a
 * new SimpleDateFormat on every call, in the device's default time zone, so their results follow
 * the device zone. toMillis is the only one that also fixes a locale. When parsing fails, the
 * error is printed and a fallback is returned: an empty string for text results, null for the
 * timestamp strings, -1 for the year, month and day readers, and 0 or false for toMillis and the
 * comparisons. Some methods are instance methods and need a DateUtils2 object; the rest are
 * static.
 */
package net.belnora.o2o.utils;

import android.text.format.Time;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    private static SimpleDateFormat dateFormat = null;

    /**
     * 返回当前时间，格式: yyyy-MM-dd HH:mm
     */
    public String getCurrentDateTime() {
        Time t = new Time();
        // android.text.format.Time counts month from 0, which is why one is added on the next
        // lines.
        t.setToNow();
        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour;    // 0-23
        int minute = t.minute;
        // The year goes through padTwoDigits too, but any year of 10 or more comes back unchanged.
        String s = padTwoDigits(year) + "-" + padTwoDigits(month) + "-"
                + padTwoDigits(day);
        s += " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
        return s;
    }

    /**
     * 返回数字val补位后的字符串
     */
    public String padTwoDigits(int val) {
        // Only values below 10 get a leading zero, e.g. 7 gives "07" and 12 gives "12".
        return val < 10 ? ("0" + val) : ("" + val);
    }

    /**
     * 计算两个时间相差的时间间隔,返回xx小时xx分
     */
    public String formatTimeDifference(String start, String end) {
        String dura = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(start);
            Date end1 = sdf.parse(end);
            // A negative result means end is earlier than start. Integer division truncates toward
            // zero, so the hour and minute parts below come out negative as well.
            long between = end1.getTime() - begin.getTime();// 得到两者的毫秒数

            long day = between / (24 * 60 * 60 * 1000);

            long hour = (between / (60 * 60 * 1000) - day * 24);

            long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);

            long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            long ms = (between - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000 - s * 1000);
            // Total hours, not hours within a day. For example, 95,400,000 ms (26 h 30 min) gives
            // h = 26 and m = 1590 - 1560 = 30.
            long h = between / (60 * 60 * 1000);
            String hours=h+"";
            long m = between / (60 * 1000) - h * 60;
            // The fixed unit text is joined straight after each number, with no spaces.
            dura = h + "\u5C0F" + "\u65F6" + m + "\u5206";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dura;
    }

    /**
     *  计算两个时间相差的时间间隔,超过24小时返回xx天,否则返回xx小时
     */
    public static String getHoursDiffDisplay(String start, String end) {
        String dura = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(start);
            Date end1 = sdf.parse(end);
            long between = end1.getTime() - begin.getTime();// 得到两者的毫秒数
            // The difference in hours as a float, e.g. 8,100,000 ms gives 2.25.
            float hourss = Float.parseFloat(Long.toString(between)) / (float) (60 * 60 * 1000);
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            DecimalFormat decimalFormat2 = new DecimalFormat("#");

            // Above 24 hours the result is in days with at most one decimal, e.g. 36 h gives "1.5"
            // plus the day suffix. Exactly 24 h still takes the hours branch.
            if (hourss > 24) {
                dura = decimalFormat.format(hourss / 24) + "\u5929";
            } else {
                // Partial hours round up, so 2.25 h shows as "3" and a difference of zero shows as
                // "0".
                dura = decimalFormat2.format(Math.ceil(hourss)) + 
                "\u5C0F" + "\u65F6"; 
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dura;
    }


    /**
     * The input is epoch seconds, not milliseconds, hence the multiply by 1000.
     */
    public static String formatTimestampMinutes(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = Long.valueOf(timeStamp);
        Date date = new Date(lt * 1000);
        String time = sdf.format(date);
        return time;
    }
    
    /**
     * Same as formatTimestampMinutes but keeps seconds in the output.
     */
    public static String formatTimestampSeconds(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.valueOf(timeStamp);
        Date date = new Date(lt * 1000);
        String time = sdf.format(date);
        return time;
    }

    /**
     * 日期格式字符串转换成时间戳精确到秒,格式 yyyy-MM-dd HH:mm:ss
     */
    public static String toTimestampSeconds(String dateStr) {
        String res = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long timeStamp = format.parse(dateStr).getTime();
            // Milliseconds are divided down to whole epoch seconds and returned as a decimal
            // string.
            res = String.valueOf(timeStamp / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 日期格式字符串转换成时间戳精确到分，格式 yyyy-MM-dd HH:mm
     */
    public static String toTimestampMinutes(String dateStr) {
        String res = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long timeStamp = format.parse(dateStr).getTime();
            // Although the input has only minute precision, the result is still in epoch seconds,
            // so it always ends in a multiple of 60.
            res = String.valueOf(timeStamp / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param dateStr 字符串日期，格式 yyyy-MM-dd HH:mm
     */
    public long toMillis(String dateStr) {
        // Returns epoch milliseconds, unlike the two toTimestamp methods, and 0 when parsing
        // fails.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date date = format.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isAfter(String start, String end) {
        boolean isAt = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(start);
            Date end1 = sdf.parse(end);
            long between = end1.getTime() - begin.getTime();// 得到两者的毫秒数
            // True only when end is strictly later than start; equal times or a parse failure give
            // false.
            if (between > 0) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAt;

    }

    /**
     * 判断end是否不早于start
     */
    public boolean isNotBefore(String start, String end) {
        boolean isAt = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(start);
            Date end1 = sdf.parse(end);
            long between = end1.getTime() - begin.getTime();// 得到两者的毫秒数
            // Unlike isAfter, equal times also count as true.
            if (between >= 0) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAt;

    }

    public static int getYear(Date dates) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates);
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public static String getWeekdayName(String dateStr) {
        String name = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dates = sdf.parse(dateStr);
            String[] weedays = {"\u5468\u65E5", "\u5468\u4E00", "\u5468\u4E8C",
                    "\u5468\u4E09", "\u5468\u56DB", "\u5468\u4E94",
                    "\u5468\u516D"};
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dates);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index runs from 0 to 6 and the label array
            // starts with Sunday.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (index < 0) {
                index = 0;
            }
            name = weedays[index];
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return name;
    }

    public static String getWeekdayFromMillis(long millis) {
        Date dates = new Date(millis);
        String[] weedays = {"\u5468\u65E5", "\u5468\u4E00", "\u5468\u4E8C",
                "\u5468\u4E09", "\u5468\u56DB", "\u5468\u4E94",
                "\u5468\u516D"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates);
        // The same Sunday-first lookup as getWeekdayName, but it takes epoch milliseconds.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weedays[index];
    }

    public static String getYearString(String dateStr) {
        String name = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // parse reads from the start of the string, so text after the minutes is ignored. A
            // string shorter than the pattern fails and leaves the result empty.
            Date dates = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dates);
            int year = calendar.get(Calendar.YEAR);
            name = year + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * 从format:  yyyy-MM-dd 格式字符串获取年份，解析异常时返回-1
     */
    public static int getYearOfDate(String dayOfMonth) {
        int year = -1;
        // Because parse reads only the leading part, a longer "yyyy-MM-dd HH:mm" string also
        // parses here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dayOfMonth);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return year;
    }

    /**
     * 从format:  yyyy-MM-dd 格式字符串获取月份，解析异常时返回-1
     */
    public static int getMonthOfDate(String dayOfMonth) {
        int month = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dayOfMonth);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH starts at 0, so one is added to give 1 to 12.
            month = calendar.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return month;
    }

    /**
     * 从format:  yyyy-MM-dd 格式字符串获取月份中的第几天 ，解析异常时返回-1
     */
    public static int getDayOfMonth(String dayOfMonth) {
        int day = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dayOfMonth);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day = calendar.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    /**
     * 取当前时间的中文周几，如 周一
     */
    public static String getChineseWeekday() {
        String s = "\u5468";
        Calendar calendar = Calendar.getInstance();   //当前日期
        // Any value outside 1 to 7 falls to default, and only the fixed prefix is returned.
        int i = calendar.get(Calendar.DAY_OF_WEEK);  //获取是本周第几天，周日是第一天
        switch (i) {
            case 1:
                s += "\u65E5";
                break;
            case 2:
                s += "\u4E00";
                break;
            case 3:
                s += "\u4E8C";
                break;
            case 4:
                s += "\u4E09";
                break;
            case 5:
                s += "\u56DB";
                break;
            case 6:
                s += "\u4E94";
                break;
            case 7:
                s += "\u516D";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 获取当前起num天的日期列表
     */
    public static ArrayList<String> getNextDays(int num) {
        ArrayList<String> days = new ArrayList<String>();
        // Index 0 is today. A num of zero or less gives an empty list.
        for (int k = 0; k < num; k++) {
            days.add(getDateAfterDays(k));
        }
        return days;
    }

    /**
     * 获取N天后对应日期
     * 例yyyy-MM-dd
     */
    public static String getDateAfterDays(int num) {
        Calendar calendar = Calendar.getInstance();
        // The default Calendar is lenient, so a day-of-year past the end of the year rolls into
        // the next year, and a negative num moves back in time.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + num);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String addHours(String begin, int num) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(begin);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Lenient rollover also applies here, e.g. 22:00 plus 5 becomes 03:00 on the next day.
            // A parse failure returns an empty string.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + num);
            Date dt = calendar.getTime();
            sdf.format(dt);
            result = sdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return result;
    }

}
