package com.example.lxtool.util;

/**
 * Null-safe string helpers for values read from server answers.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The string itself, or "" for null.
     */
    public static String getString(String s) {
        return s == null ? "" : s;
    }
}
