package com.example.lxtool.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PlayerUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Ratio of a to b as a float, e.g. a scroll distance over the title height: cffloat(50, 100)
     * gives 0.5. Callers clamp it to 0..1 themselves.
     */
    public static float cffloat(int a, int b) {
        return (float) a / b;
    }

    /**
     * Drops trailing zeros: 12.50 gives "12.5", 100.0 gives "100".
     */
    public static String formatZero(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Text form of formatZero(double): "12.50" gives "12.5". Empty text gives "", and text that
     * is not a number comes back unchanged.
     */
    public static String formatZero(String value) {
        if (StringUtil.isEmpty(value)) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Yuan to 万 (ten thousands), at most 2 decimals, trailing zeros dropped: "125000.0" gives
     * "12.5", "123456" gives "12.35". Empty text gives "", and text that is not a number comes
     * back unchanged.
     */
    public static String yuanToWan(String yuan) {
        if (StringUtil.isEmpty(yuan)) {
            return "";
        }
        try {
            return new BigDecimal(yuan.trim()).divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return yuan;
        }
    }

    /**
     * Dims (or restores, with 1f) the whole window behind a popup. context must be an Activity.
     */
    public static void setBackgroundAlpha(float bgAlpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
