package com.example.kagebang_user.util;

import android.content.Context;

import com.example.lxtool.util.SharedPreferencesUtil;

/**
 * The app icon's badge count, kept in the app's preferences.
 */
public class AppShortCutUtil {

    private static final String KEY_BADGE_COUNT = "badge_count";

    public static int getCount() {
        return SharedPreferencesUtil.getInt(KEY_BADGE_COUNT, 0);
    }

    public static void setCount(int count, Context context) {
        SharedPreferencesUtil.saveInt(KEY_BADGE_COUNT, count);
    }
}
