/*
 * Converts epoch milliseconds to and from date strings in fixed patterns, using the default time
 * zone and locale, and turns a millisecond span into whole days. Two click throttles keep their
 * last accepted times in static fields shared by every caller. resetFastRequestTime clears the
 * request throttle.
 */
package com.qualezo.note.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class TimeUtil {
    private static long lastClickTime;
    private static long lastClickRequestTime;

    public static String getDateWithMinute(long time) {
        Date date = new Date(time);
        // A new SimpleDateFormat per call avoids sharing one formatter, which is not thread-safe,
        // across callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    public static String getDashedDateWithMinute(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(date);
    }

    public static String getDateWithYearMonthDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String getDateWithYearMonth(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    public static String getDateWithDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }
    public static String getDayOfMonth(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(date);
    }
    public static String getDateWithMinuteOnly(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Reads the minute and second fields of the clock time. In a whole-hour time zone, 3,690,000
     * ms (1 h 1 min 30 s) gives "01:30".
     */
    public static String getDateWithMinuteSecond(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(date);
    }

    public static long getLongTime(String time) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // If parsing fails, the stack trace is printed and the current time from new Date() is
            // returned instead.
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long getLongTimeOfDay(String time) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    /**
     * 将毫秒数换算为整天数
     */
    public static long getDayCount(long time) {
        if (time <= 0) {
            return 0;
        }
        time /= 1000;
        time /= 60;
        time /= 60;
        // Truncates at each step: 90,000,000 ms is 90,000 s, then 1,500 min, then 25 h, so 1 day.
        time /= 24;
        return time;
    }

    public static int[] getDateTimeFields(long time) {
        // Splitting "yyyy-MM-dd-HH-mm" on dashes gives year, 1-based month, day, hour and minute.
        // parseInt drops leading zeros, so "09" becomes 9.
        String[] times = getDashedDateWithMinute(time).split("-");
        int[] fields=new int[5];
        for (int i = 0; i < 5; i++) {
            fields[i]=Integer.parseInt(times[i]);
        }
        return fields;
    }


    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A fast click does not update lastClickTime, so each tap is measured from the last
        // accepted one. If a click was accepted at 5000, a tap at 5600 is fast and one at 6100 is
        // accepted. An interval of zero or less counts as accepted.
        if (0 < interval && interval < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static boolean isFastRequestTime() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickRequestTime;
        if (0 < interval && interval < 30000) {
            return true;
        }
        lastClickRequestTime = time;
        return false;
    }
    public static void resetFastRequestTime() {
        // With zero stored, the next interval equals the current epoch time, far above 30000, so
        // the next request is accepted.
        lastClickRequestTime = 0;
    }

}
