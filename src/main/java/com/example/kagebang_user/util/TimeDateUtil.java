package com.example.kagebang_user.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeDateUtil {

    /**
     * The remaining seconds of a countdown field, as the number of seconds left.
     */
    public static long startTime(long second) {
        return second;
    }

    /**
     * A time in seconds since the epoch, to the minute: "2021-03-05 14:30".
     */
    public static String getMTime(long second) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(second * 1000));
    }

    /**
     * A time in seconds since the epoch, to the second: "2021-03-05 14:30:08".
     */
    public static String getTime(long second) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(second * 1000));
    }
}
