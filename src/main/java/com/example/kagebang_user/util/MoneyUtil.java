/*
 * Rounds the amount to fen and splits off the sign. It writes the yuan through integerPart, which
 * works in four-digit groups with sectionText, then adds jiao and fen or 整.
 */
package com.example.kagebang_user.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in yuan written out in Chinese capital numerals, as on contracts.
 */
public class MoneyUtil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * "125000.0" gives "壹拾贰万伍仟元整", "1005.5" gives "壹仟零伍元伍角", "0" gives "零元整".
     * Fen below one are rounded half up.
     */
    public static String toChinese(String money) {
        // Text that is not a number makes this constructor throw NumberFormatException.
        BigDecimal amount = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP);
        String prefix = "";
        if (amount.signum() < 0) {
            prefix = "负";
            amount = amount.negate();
        }
        long yuan = amount.longValue();
        // The fraction in whole fen: 1005.50 leaves 0.50, which moves two places to 50, giving
        // jiao 5 and fen 0.
        int cents = amount.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;

        StringBuilder sb = new StringBuilder();
        // With no yuan but some fen, the result starts at the jiao: "0.05" gives "伍分".
        if (yuan == 0) {
            if (cents == 0) {
                sb.append(DIGITS[0]).append("元");
            }
        } else {
            sb.append(integerPart(yuan)).append("元");
        }
        if (cents == 0) {
            sb.append("整");
        } else {
            if (jiao > 0) {
                sb.append(DIGITS[jiao]).append("角");
            } else if (yuan > 0) {
                sb.append(DIGITS[0]);
            }
            if (fen > 0) {
                sb.append(DIGITS[fen]).append("分");
            }
        }
        return prefix + sb.toString();
    }

    private static String integerPart(long value) {
        StringBuilder sb = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        // Groups are taken from the low end and inserted in front; SECTIONS has four entries, so
        // the integer part must stay below 10^16.
        while (value > 0) {
            int part = (int) (value % 10000);
            if (part != 0) {
                String text = sectionText(part) + SECTIONS[section];
                if (needZero) {
                    text = text + DIGITS[0];
                }
                sb.insert(0, text);
                // A group under 1000 lacks its thousands digit, so the next higher group gets a
                // trailing 零: 10005 gives "壹万零伍".
                needZero = part < 1000;
            } else if (sb.length() > 0) {
                // An all-zero group between nonzero ones also adds 零: 100000005 gives "壹亿零伍".
                needZero = true;
            }
            value /= 10000;
            section++;
        }
        String result = sb.toString();
        if (result.endsWith(DIGITS[0])) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * One group of four digits (1..9999) without its group unit: 5000 gives "伍仟", 205 gives
     * "贰佰零伍".
     */
    private static String sectionText(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            // The digit at place 10^i: for 205 and i = 2, 205 / 100.0 = 2.05, which casts to 2.
            int digit = (int) (part / Math.pow(10, i)) % 10;
            if (digit == 0) {
                // Leading zeros are skipped, a run of inner zeros becomes one 零 before the next
                // digit, and trailing zeros are dropped: 1001 gives "壹仟零壹".
                if (sb.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
