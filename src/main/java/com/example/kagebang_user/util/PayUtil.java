package com.example.kagebang_user.util;

import android.app.Activity;

import com.alipay.sdk.standin.AlipayStandIn;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.lxtool.util.ToastUtil;
import com.tencent.mm.opensdk.standin.WXPayStandIn;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Hands a top-up payment to WeChat Pay or Alipay (here their stand-ins in stubs/java, which
 * answer unpaid). A completed payment posts a PayEvent, which the paying screens take as the
 * top-up having gone through; an unfinished one only tells the user "支付未完成".
 */
public class PayUtil {

    /**
     * payJson is the server's WeChat payment object as JSON, appId its app id. type is the
     * payment kind the callers pass (always 0 so far).
     */
    public static void doWXPay(final Activity activity, int type, String payJson, String appId) {
        WXPayStandIn.pay(activity, appId, payJson, new WXPayStandIn.PayCallback() {
            @Override
            public void onResp(int errCode) {
                payResult(activity, errCode == WXPayStandIn.ERR_OK);
            }
        });
    }

    /**
     * orderInfo is the server's signed Alipay order string. type as in doWXPay.
     */
    public static void doAlipay(Activity activity, int type, String orderInfo) {
        Map<String, String> result = AlipayStandIn.payV2(activity, orderInfo);
        payResult(activity, AlipayStandIn.RESULT_SUCCESS.equals(result.get("resultStatus")));
    }

    private static void payResult(Activity activity, boolean paid) {
        if (paid) {
            EventBus.getDefault().post(new PayEvent());
        } else {
            ToastUtil.show(activity, "支付未完成");
        }
    }
}
