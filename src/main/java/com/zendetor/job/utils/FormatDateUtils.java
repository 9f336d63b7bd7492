/*
 * Turns IM timestamps and server date strings into short Chinese labels, and distances into metre
 * or kilometre text. translateDate works from epoch seconds and calendar days, and getRelativeTime
 * works from whole elapsed minutes. Both fall back to a dated string through the private format
 * helper. That helper builds a new SimpleDateFormat with the China locale on every call, so no
 * formatter is shared between calls or threads.
 */
package com.zendetor.job.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatDateUtils {

    /** An IM time (epoch seconds): HH:mm today, 昨天 yesterday, MM-dd this year, else yyyy-MM-dd. */
    public static String translateDate(long seconds) {
        Calendar time = Calendar.getInstance();
        // The argument is in seconds, so it is scaled to milliseconds here; passing milliseconds
        // instead would place the time far in the future and show it as a full date.
        time.setTimeInMillis(seconds * 1000);
        Calendar now = Calendar.getInstance();
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Days are compared by day of year only within the same year. So 31 Dec seen on 1 Jan
            // shows yyyy-MM-dd rather than 昨天, and a future time gives a negative count and shows
            // MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return format("HH:mm", time.getTime());
            }
            if (days == 1) {
                return "昨天";
            }
            return format("MM-dd", time.getTime());
        }
        return format("yyyy-MM-dd", time.getTime());
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss") as 刚刚 / N分钟前 / N小时前 / N天前, else its date. */
    public static String getRelativeTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            return "";
        }
        // Whole minutes, truncated: 90 minutes back gives 1小时前, 2 days 23 hours back gives 2天前,
        // and a time ahead of the clock gives a negative count and so 刚刚.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return format("yyyy-MM-dd", date);
    }

    /** A distance in metres: 850m, or 1.2km from a kilometre on. */
    public static String formatDistance(double metres) {
        // Below a kilometre the value is truncated, so 999.9 shows 999m; from 1000 on one decimal
        // is kept, so 1240 shows 1.2km.
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
