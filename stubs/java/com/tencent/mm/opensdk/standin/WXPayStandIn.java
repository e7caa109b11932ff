// Stand-in for WeChat Pay (the com.tencent.mm.opensdk payment request). Not the real SDK: no
// WeChat app is reached and no payment is made. Billing is not rebuilt, so it answers unpaid.
package com.tencent.mm.opensdk.standin;

import android.content.Context;

/**
 * Takes a WeChat Pay request and answers at once, the way WeChat's payment response would come
 * back: errCode ERR_USER_CANCEL (the payment was not completed). Nothing in the app sets
 * {@link #paid}; only a test may set it to true, to have the next payments answer ERR_OK.
 */
public final class WXPayStandIn {

    /** errCode of a completed payment (as WeChat's BaseResp.ErrCode.ERR_OK). */
    public static final int ERR_OK = 0;
    /** errCode of a payment the user left unfinished (as BaseResp.ErrCode.ERR_USER_CANCEL). */
    public static final int ERR_USER_CANCEL = -2;

    /** Default false: every payment answers ERR_USER_CANCEL. For tests only. */
    public static volatile boolean paid = false;

    private WXPayStandIn() {
    }

    /**
     * payParams is the server's payment object (JSON) for WeChat, appId its app id. The answer
     * is delivered to callback before this returns.
     */
    public static void pay(Context context, String appId, String payParams, PayCallback callback) {
        callback.onResp(paid ? ERR_OK : ERR_USER_CANCEL);
    }

    public interface PayCallback {
        void onResp(int errCode);
    }
}
