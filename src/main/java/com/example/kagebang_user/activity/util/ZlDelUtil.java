/*
 * Shows or hides a rent-mode text view: hidden for the "原户租赁" mode, shown for any other non-empty
 * mode text. Empty text or a null view changes nothing.
 */
package com.example.kagebang_user.activity.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ZlDelUtil {

    //原户租赁时隐藏，其他租赁模式显示
    public static void setRentModeVisibility(TextView tv3, String zlmodelText) {
        if (!TextUtils.isEmpty(zlmodelText) && tv3 != null) {
            if ("原户租赁".equals(zlmodelText)) {
                tv3.setVisibility(View.GONE);
            } else {
                tv3.setVisibility(View.VISIBLE);
            }
        }
    }
}
