/*
 * Writes the purchase screens as PNGs under target/screens, showing member 1's seeded orders.
 * Member 1's id, token and mobile are saved in shared preferences first, so the screens open as
 * that member. The list opens, and then orders are opened from it by id. Each order is awaited
 * until it shows the given status text. Rating and audit history are reached by a click in a
 * finished order and in an audited one.
 */
package com.example.kagebang_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.MyBuyCarActivity;
import com.example.kagebang_user.activity.OrderAppraiseActivity;
import com.example.kagebang_user.activity.newview.PlatformAuditHistoryActivity;
import com.example.lxtool.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Writes target/screens/*.png of the purchase screens as they show the stand-in's
 * seeded orders of member 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppPurchase {

    @Test
    public void screens() throws Exception {
        SharedPreferencesUtil.saveString("memberId", "1");
        SharedPreferencesUtil.saveString("token", "token-1");
        SharedPreferencesUtil.saveString("mobile", "13800000001");
        MyBuyCarActivity list = PurchaseTest.openMyPurchases();
        // Tab 0's adapter must hold at least one row before the shot, so the picture is not of an
        // empty list.
        Run.until(() -> PurchaseTest.tab(list, 0).getAdapter().getItemCount() > 0);
        Run.screen(list, "my_purchases");

        BuyCarActivity paying = PurchaseTest.openOrder(list, "4005", "请支付定金款项至平台托管账户");
        Run.screen(paying, "buy_order_paying");
        BuyCarActivity viewing = PurchaseTest.openOrder(list, "4002", "等待看车");
        Run.screen(viewing, "buy_order_viewing");

        BuyCarActivity done = PurchaseTest.openOrder(list, "4006", "交易完成");
        // Under Robolectric the click only records the Intent it started. The appraise activity is
        // built from that Intent by hand and awaited until the shop name shows.
        done.findViewById(R.id.llPj).performClick();
        Intent rate = shadowOf(done).getNextStartedActivity();
        OrderAppraiseActivity appraise = Robolectric.buildActivity(OrderAppraiseActivity.class, rate).setup().get();
        Run.until(() -> PurchaseTest.shows(appraise.getWindow().getDecorView(), "示例车行"));
        Run.screen(appraise, "order_appraise");

        BuyCarActivity audited = PurchaseTest.openOrder(list, "4007", "看车凭证审核不通过：凭证不清晰");
        // The audit history is likewise built from the Intent this click recorded, and shot once
        // the 未见车辆 entry shows.
        audited.findViewById(R.id.tvLookMore).performClick();
        Activity history = Robolectric.buildActivity(PlatformAuditHistoryActivity.class,
                shadowOf(audited).getNextStartedActivity()).setup().get();
        Run.until(() -> PurchaseTest.shows(history.getWindow().getDecorView(), "未见车辆"));
        Run.screen(history, "platform_audit_history");
    }
}
