/*
 * Wraps one private preferences file behind static getters and setters. Every call goes through
 * the sp field that init fills, so any call before init throws a NullPointerException.
 */
package com.example.lxtool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; init must run first, from the Application.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context keeps the preferences handle from holding on to a screen.
        sp = context.getApplicationContext().getSharedPreferences("kagebang", Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply updates the values in memory at once and writes them to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
