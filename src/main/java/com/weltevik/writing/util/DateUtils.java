/*
 * Converts epoch-millisecond values to display strings and back: fixed-pattern formatting, parsing
 * of yyyy-MM-dd dates, relative "ago" text and a chat-style timestamp. formatTime and formatDate
 * share one static SimpleDateFormat and each sets its own pattern before formatting; the other
 * formatters build a new instance per call. describeElapsed picks its unit from the gap to the
 * current time, and gets each count from a chain of truncating divisions (seconds, minutes, hours,
 * days, then months or years). formatSmartTime reads the device clock and chooses between a
 * "today" label, a weekday name and a full date, and uses formatTime and formatDate for the
 * pieces.
 */
package com.weltevik.writing.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1; Calendar.SUNDAY is 1, so index 0 is Sunday and
     * index 6 is Saturday.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * The pattern given here lasts only until formatTime or formatDate runs, because each of them
     * replaces it through applyPattern.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Divides by 3,600,000 ms per hour and keeps the fraction, so 5,400,000 gives 1.5.
     */
    public static double millisToHours(long i) {
        return i / 3.6E06;
    }

    /**
     * 获取GMT+8时区日历中的当前时间毫秒值
     */
    public static long getNowGmt8Millis() {
        Calendar gmt8Calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        Calendar nowCalendar = Calendar.getInstance();//当前的时间
        // Copying the instant leaves the epoch-millisecond value as it is, so the return value is
        // the current time; the GMT+8 zone affects only calendar field reads, and none are made
        // here.
        gmt8Calendar.setTimeInMillis(nowCalendar.getTimeInMillis());
        return gmt8Calendar.getTimeInMillis();
    }


    /**
     * 将 yyyy-MM-dd 格式的日期解析为毫秒值，解析失败返回0
     */
    public static long parseDate(String dataDate) {
        // Uses the default time zone, so "2020-01-02" gives the millis of local midnight that day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            return simpleDateFormat.parse(dataDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * 格式化为时间
     *
     */
    public static String formatTime(long time) {
        // Resets the pattern because formatDate may have left the shared formatter set to
        // yyyy/MM/dd.
        TIME_FORMAT.applyPattern("HH:mm:ss");
        return TIME_FORMAT.format(new Date(time));
    }

    /**
     * 格式化为天  yyyy/MM/dd
     *
     */
    public static String formatDate(long time) {
        TIME_FORMAT.applyPattern("yyyy/MM/dd");
        return TIME_FORMAT.format(new Date(time));
    }

    /**
     * 格式化为当前的时分
     *
     */
    public static String formatNowHourMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String formatDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    public static String formatMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月", Locale.getDefault());
        return sdf.format(new Date(time));
    }


    /**
     * 获得某个时间的描述，出错时返回空字符串
     *
     */
    public static String getDescriptionTime(long time) {
        // Stays empty when describeElapsed throws; the exception is logged, not rethrown.
        String strTime = "";
        try {
            strTime = describeElapsed(new Date(time));
        } catch (Exception e) {
            Logger.log("getDescriptionTimeFromDateString: " + e);
        }
        return strTime;
    }

    /**
     * 获得某个时间对应的描述，如：3分钟前
     *
     */
    public static String describeElapsed(Date date) {
        String strTime;
        // A date in the future gives a negative gap, which takes the first branch and reads "1秒前".
        long time = new Date().getTime() - date.getTime();
        if (time < 60000) { // 小于1分钟
            // Example: 30,500 ms gives 30秒前; under 1,000 ms the count is 0 and is shown as 1.
            strTime = (toSeconds(time) > 0 ? toSeconds(time) : 1) + "秒前";
        } else if (time < 45 * 60000) { // 小于45分钟
            // From 45 minutes on, hours are used, so a 50-minute gap truncates to 0 hours and
            // shows "1小时前".
            strTime = (toMinutes(time) > 0 ? toMinutes(time) : 1) + "分钟前";
        } else if (time < 1 * 24 * 60 * 60000) { // 小于1天
            strTime = (toHoursLong(time) > 0 ? toHoursLong(time) : 1) + "小时前";
        } else if (time < 2 * 24 * 60 * 60000) { // 小于2天
            // Any gap of 24 to 48 hours reads 昨天, even when it falls on the same calendar day.
            strTime = "昨天";
        } else if (time < 30L * 24 * 60 * 60000) { // 小于30天
            strTime = (toDays(time) > 0 ? toDays(time) : 1) + "天前";
        } else if (time < 336L * 24 * 60 * 60000) { // 小于336天
            // Months are days / 30, so 335 days gives 11月前 and 30 to 59 days gives 1月前.
            strTime = (toMonths(time) > 0 ? toMonths(time) : 1) + "月前";
        } else {
            // Years are days / 365, so 336 to 364 days truncate to 0 and show "1年前".
            strTime = (toYears(time) > 0 ? toYears(time) : 1) + "年前";
        }
        return strTime;
    }

    /**
     * 将毫秒转成秒
     */
    private static long toSeconds(long date) {
        // Each of these converters truncates, and each later one builds on the one before, so any
        // remainder is dropped at every step.
        return date / 1000L;
    }

    /**
     * 将毫秒转成分
     */
    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    /**
     * 将毫秒转成小时
     */
    private static long toHoursLong(long date) {
        return toMinutes(date) / 60L;
    }

    /**
     * 将毫秒转成天
     */
    private static long toDays(long date) {
        return toHoursLong(date) / 24L;
    }

    /**
     * 将毫秒转成月
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    /**
     * 将毫秒转成年
     */
    private static long toYears(long date) {
        return toDays(date) / 365L;
    }


    public static String formatSmartTime(long time) {
        String makeTime;
        long currentTime = System.currentTimeMillis();
        // 604,800,000 ms (seven days) still fits in an int. Future times give a negative gap and
        // also take this branch.
        if (currentTime - time < 7 * 24 * 3600 * 1000) {
            //一周内
            Calendar messageCalendar = Calendar.getInstance();
            messageCalendar.setTime(new Date(time));
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(System.currentTimeMillis());
            // The year and day of year are compared, so only a message from the same calendar
            // day is shown as 今天.
            if (messageCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                    && messageCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                makeTime = "今天" + "\n" + formatTime(time);
            } else {
                //一周内的其他天，显示星期
                int index = messageCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (index < 0) {
                    // DAY_OF_WEEK runs from 1 to 7, so the index is normally 0 to 6; the guard
                    // only clamps values below 0.
                    index = 0;
                }
                makeTime = WEEK_NAMES[index] + "\n" + formatTime(time);
            }
        } else {
            // Older than a week: "yyyy/MM/dd", a newline, then "HH:mm:ss".
            makeTime = formatDate(time) + "\n" + formatTime(time);
        }
        return makeTime;
    }
}
