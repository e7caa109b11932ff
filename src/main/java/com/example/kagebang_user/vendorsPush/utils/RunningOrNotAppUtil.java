/*
 * Decides whether this app is in the background by finding its own process among the running app
 * processes.
 */
package com.example.kagebang_user.vendorsPush.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class RunningOrNotAppUtil {

    /**
     * True when this app's process is not in the foreground (or not found among the running
     * processes).
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; that case counts as background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches, so a separately named process
            // is skipped.
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; visible or service importance
                // counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
