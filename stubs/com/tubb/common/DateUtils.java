// Stand-in for com.tubb.common.DateUtils (tubb common library): date and duration formatting (times in milliseconds).
package com.tubb.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String fmt(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return fmt("yyyy-MM-dd", date);
    }

    /** month is 1-based, as shown by the date picker. */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /** A time in milliseconds becomes yyyy-MM-dd; any other text is returned as it is. */
    public static String formatDate(String time) {
        if (time != null && time.matches("\\d{10,}")) return formatDate(new Date(Long.parseLong(time)));
        return time;
    }

    public static String getCurrentDate() {
        return fmt("yyyy年MM月dd日", new Date());
    }

    public static String getCurrentDateLine() {
        return formatDate(new Date());
    }

    public static String getDateToString(long time) {
        return fmt("yyyy-MM-dd", new Date(time));
    }

    public static String getDateToStringYYMMDD(Date date) {
        return formatDate(date);
    }

    /** Drops the year when the record falls in the given year ("2016-05-03" with "2016" gives "05-03"). */
    public static String getDateToStringMMDD(String recordTime, String year) {
        String date = formatDate(recordTime);
        if (date != null && year != null && date.startsWith(year + "-")) return date.substring(year.length() + 1);
        return date;
    }

    public static String getDateToYMDHM(long time) {
        return fmt("yyyy-MM-dd HH:mm", new Date(time));
    }

    public static String getDateToYMDHMS(long time) {
        return fmt("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    public static String formatCallDate(long time) {
        return fmt("MM-dd HH:mm", new Date(time));
    }

    /** A duration in seconds as mm:ss (h:mm:ss from one hour on). */
    public static String formatTime(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** A duration in seconds down to whole minutes, e.g. "1小时5分钟". */
    public static String formatTimeEndMin(int seconds) {
        int h = seconds / 3600, m = (seconds % 3600 + 59) / 60;
        if (m == 60) { h++; m = 0; }
        return h > 0 ? h + "小时" + (m > 0 ? m + "分钟" : "") : m + "分钟";
    }

    /** A remaining time in milliseconds as mm:ss; zero or less gives "00:00". */
    public static String getTimeForViedo(long millis) {
        long total = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60);
    }
}
