/*
 * Formats and parses timestamps as Chinese-style date strings. Most formatters take seconds and
 * multiply by 1000, while getDateAndWeek1 and getDateAndWeek2 take milliseconds and getMillisTime
 * returns milliseconds. The weekday helpers first format a date with a shared static pattern and
 * then parse it back through getDayOfWeekZh, so the year-month-day pattern must stay the leading
 * part of both outputs.
 */
package com.tortarex.libs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeUtil {

    public TimeUtil() {

    }

    /**
     * dateFormat is also the parser in getDayOfWeekZh, so changing it changes what every weekday
     * lookup accepts.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyyMMddHHmm");
    private static SimpleDateFormat dateFormat4 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 将一个时间秒数转化成 yyyy-MM-dd HH:mm 格式的时间
     */
    public static String convertForTimeMillis2(long millis) {
        Calendar cal = Calendar.getInstance();
        // Input is in seconds, so it is scaled to milliseconds; formatting uses the default time
        // zone.
        cal.setTimeInMillis(millis * 1000);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf2.format(cal.getTime());
    }

    /**
     * 将一个时间秒数转化成 yy-MM-dd 格式的时间
     */
    public static String getDate(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis * 1000);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // substring(2) drops the first two year digits, turning yyyy-MM-dd into yy-MM-dd.
        return sdf2.format(cal.getTime()).substring(2);
    }

    public static String getDateAndWeek1(long millis) throws java.text.ParseException {
        Calendar cal = Calendar.getInstance();
        // No scaling here: the argument is already in milliseconds.
        cal.setTimeInMillis(millis);

        String date = dateFormat.format(cal.getTime());
        String week = getDayOfWeekZh(date);
        return date + " " + week;
    }

    public static String getDateAndWeek2(long millis) throws java.text.ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);

        String dateStr = dateFormat2.format(cal.getTime());
        String[] dateArr = dateStr.split(" ");

        // The date-only parser reads the leading date and ignores the trailing time, so the full
        // string can be passed.
        String week = getDayOfWeekZh(dateStr);
        return dateArr[0] + " " + week + " " + dateArr[1];
    }

    public static String getDayOfWeekZh(String date) throws java.text.ParseException {
        Calendar cal = GregorianCalendar.getInstance();
        // Throws ParseException if the text does not begin with the yyyy年MM月dd日 pattern.
        cal.setTime(dateFormat.parse(date));
        String result = "";
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                result = "星期日";
                break;
            case Calendar.MONDAY:
                result = "星期一";
                break;
            case Calendar.TUESDAY:
                result = "星期二";
                break;
            case Calendar.WEDNESDAY:
                result = "星期三";
                break;
            case Calendar.THURSDAY:
                result = "星期四";
                break;
            case Calendar.FRIDAY:
                result = "星期五";
                break;
            case Calendar.SATURDAY:
                result = "星期六";
                break;
        }
        return result;
    }

    /**
     * 将一个时间秒数转化成 yy-MM-dd HH:mm 格式的时间
     */
    public static String getDetailDate(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis * 1000);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf2.format(cal.getTime()).substring(2);
    }

    public static Long getMillisTime(String time) {
        Calendar cal = Calendar.getInstance();
        try {
            // On a parse failure the Calendar keeps the current time, so a malformed string yields
            // now in milliseconds rather than an error.
            cal.setTime(dateFormat3.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal.getTimeInMillis();
    }

    /**
     * Despite the ms prefix, every unit is in seconds, and a month counts as four weeks (28 days).
     * Example: an age of 7500 seconds is at least an hour but under a day, so 7500 / 3600 = 2
     * gives 2小时前.
     */
    public static String getTime(long timeInSeconds) {

        long msOne = 1;
        long msMinute = 60;
        long msHour = msMinute * 60;
        long msDay = msHour * 24;
        long msWeek = 7 * msDay;
        long msMonth = 4 * msWeek;

        long curTime = System.currentTimeMillis() / 1000;

        long time = curTime - timeInSeconds;
        // Ages under one second, including future timestamps, fall through to 刚刚.
        if (time >= msOne) {
            if (time < msMinute) {
                return time + "秒前";
            } else if (time < msHour) {
                return time / msMinute + "分钟前";
            } else if (time < msDay) {
                return time / msHour + "小时前";
            } else if (time < msWeek) {
                return time / msDay + "天前";
            } else if (time < msMonth) {
                return time / msWeek + "周前";
            } else {
                // From 28 days on, the absolute yyyy-MM-dd HH:mm form is shown.
                return convertForTimeMillis2(timeInSeconds);
            }
        } else {
            return "刚刚";
        }
    }

}
