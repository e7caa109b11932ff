package com.example.kagebang_user.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    /**
     * The value with exactly scale decimals, rounded half up: format1(1234.5, 2) gives "1234.50".
     */
    public static String format1(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Text form of format1(double, int). Empty text gives "".
     */
    public static String format1(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Plain text (never scientific notation) rounded half up to 4 decimals, trailing zeros
     * dropped: 5.0E-4 gives "0.0005", 0.0 gives "0".
     */
    public static String round(double value) {
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
