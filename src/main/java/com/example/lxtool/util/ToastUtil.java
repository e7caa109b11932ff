/*
 * Shows a short or long toast from any context in one call.
 */
package com.example.lxtool.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void toastShow(Context context, String msg) {
        // Same as show, with the short duration.
        show(context, msg);
    }
}
