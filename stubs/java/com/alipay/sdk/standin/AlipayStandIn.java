// Stand-in for Alipay's payment (com.alipay.sdk.app.PayTask). Not the real SDK: no Alipay app or
// server is reached and no payment is made. Billing is not rebuilt, so it answers unpaid.
package com.alipay.sdk.standin;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes an Alipay order string and answers at once with a result map shaped like PayTask.payV2's:
 * "resultStatus" "6001" (用户中途取消, not paid), "result" "" and "memo". Nothing in the app sets
 * {@link #paid}; only a test may set it to true, to have the next payments answer "9000".
 */
public final class AlipayStandIn {

    /** resultStatus of a completed payment. */
    public static final String RESULT_SUCCESS = "9000";
    /** resultStatus of a payment the user left unfinished. */
    public static final String RESULT_CANCEL = "6001";

    /** Default false: every payment answers RESULT_CANCEL. For tests only. */
    public static volatile boolean paid = false;

    private AlipayStandIn() {
    }

    public static Map<String, String> payV2(Activity activity, String orderInfo) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", RESULT_SUCCESS);
            result.put("memo", "");
        } else {
            result.put("resultStatus", RESULT_CANCEL);
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
