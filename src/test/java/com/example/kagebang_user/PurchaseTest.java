/*
 * Robolectric tests drive the buyer's purchase screens by clicking through them, then check both
 * the text the screens show and the order rows that Run.backend() holds. Each test first stores a
 * login in shared preferences, launches the app, and opens MyBuyCarActivity or BuyCarActivity from
 * the intent the app itself sends or builds. Static helpers pick a tab's list, search view trees
 * for text, press the confirm button of the latest dialog, and read an order's status pair. Loads
 * are asynchronous, so the tests wait with Run.until or Run.settle before each assertion. Several
 * tests change order rows such as 4001, 4004 and 4009, then read them back.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.MyBuyCarActivity;
import com.example.kagebang_user.activity.OrderAppraiseActivity;
import com.example.kagebang_user.activity.SelectCarActivity;
import com.example.kagebang_user.activity.WebActivity5;
import com.example.kagebang_user.activity.newview.PlatformAuditHistoryActivity;
import com.example.kagebang_user.activity.newview.TenancyHistoryActivity;
import com.example.kagebang_user.fragment.BuyCarFragmet;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * My purchases, the buyer's order progress, the contract, rating the dealer and the
 * audit and lease histories, against the stand-in's seeded orders 4001-4009 of member 1.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Runs before every test and stores the member id, token and mobile number that the app reads
     * from shared preferences.
     */
    @Before
    public void login() {
        SharedPreferencesUtil.saveString("memberId", "1");
        SharedPreferencesUtil.saveString("token", "token-1");
        SharedPreferencesUtil.saveString("mobile", "13800000001");
    }

    /** My purchases from the Mine tab, as the user opens it. */
    static MyBuyCarActivity openMyPurchases() throws Exception {
        // Goes the user's way: main screen, fourth tab, then the purchases row, so the activity is
        // built from the intent the app started.
        Activity main = StartApp.launch();
        main.findViewById(R.id.tvTab4).performClick();
        Run.settle();
        Thread.sleep(1050); // the row's click guard drops a tap within a second of the last
        main.findViewById(R.id.llMc1).performClick();
        // getNextStartedActivity removes the recorded intent; checking its class fails at once if
        // the row opened a different screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyBuyCarActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyBuyCarActivity.class, intent).setup().get();
    }

    /** The list of the tab at index (全部, 预约中, 交易中, 已买, 交易失败). */
    static RecyclerView tab(MyBuyCarActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.vpPage)).setCurrentItem(index);
        // Settles after paging so the page's fragment exists before the fragment manager is
        // searched.
        Run.settle();
        // Maps the tab index to the status argument its fragment carries; for example index 1
        // (预约中) looks for status 4 and index 4 (交易失败) for status 3.
        int status = new int[]{0, 4, 1, 2, 3}[index];
        // Fragments are matched by their status argument rather than by pager position.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyCarFragmet && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.rcyList);
            }
        }
        // Reached when no created fragment carries that status.
        throw new AssertionError("no tab " + index);
    }

    /**
     * Depth-first search for a TextView whose text contains the string and that isShown, which
     * also needs every ancestor visible, so hidden labels do not count.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return true;
        }
        // Non-text containers recurse into each child and stop at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of a list that shows text, scrolled into view, or null. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView only has child views for rows on screen, so each position is scrolled
        // into view and the attached children are checked after each scroll.
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            Run.settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    // Returns the first attached child that matches, which need not be the row at
                    // pos.
                    return list.getChildAt(i);
                }
            }
        }
        // Null once every position has been tried; the tests use this with assertNull to prove a
        // row is absent.
        return null;
    }

    /** BuyCarActivity as a message card or list row opens it, once it shows state. */
    static BuyCarActivity openOrder(Activity from, String orderId, String state) {
        // Only the orderId extra is set, the same extra the list row sends in the first test.
        Intent intent = new Intent(from, BuyCarActivity.class).putExtra("orderId", orderId);
        BuyCarActivity screen = Robolectric.buildActivity(BuyCarActivity.class, intent).setup().get();
        // Waits for the state text so the order data has loaded before the test taps anything.
        Run.until(() -> shows(screen.getWindow().getDecorView(), state));
        return screen;
    }

    /**
     * Asserting the dialog first gives a clear failure when no confirmation appeared.
     */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Run.click(dialog.getWindow().getDecorView(), "确定");
    }

    static Map<String, Object> order(String id) {
        // Reads the order's current row by order_id.
        return Run.backend().find("order", "order_id", id);
    }

    static String state(String id) {
        // Joins the two columns, for example status 1 and sub_status 4 as "1/4"; each call reads
        // the row again.
        return order(id).get("status") + "/" + order(id).get("sub_status");
    }

    @Test
    public void myPurchasesListsByTabAndCancelMovesTheOrder() throws Exception {
        // Covers the list tabs, opening an order from a row, and the cancelled order moving to
        // another tab.
        MyBuyCarActivity list = openMyPurchases();
        // every tab and back to the first, each showing its rows
        for (int index : new int[]{1, 2, 3, 4, 0}) {
            // Each tab must load at least one row before the loop moves on.
            RecyclerView rows = tab(list, index);
            Run.until(() -> rows.getAdapter().getItemCount() > 0);
        }
        RecyclerView booking = tab(list, 1);
        // Waits for more than one row in the booking tab before searching it.
        Run.until(() -> booking.getAdapter().getItemCount() > 1);
        View row = row(booking, "订单编号：KGB4001");
        assertTrue(shows(row, "大众 朗逸 2019款 1.5L 自动舒适版"));
        assertTrue(shows(row, "8.5万"));
        // Order KGB4002 must not be listed under the booking tab.
        assertNull(row(booking, "KGB4002"));

        // the row opens the order; the buyer cancels the booking
        row.findViewById(R.id.llLayout).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("4001", open.getStringExtra("orderId"));
        BuyCarActivity order = Robolectric.buildActivity(BuyCarActivity.class, open).setup().get();
        Run.until(() -> shows(order.getWindow().getDecorView(), "等待卖家同意看车"));
        Run.click(order.getWindow().getDecorView(), "取消预约");
        confirm();
        Run.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling the booking moves 4001 to status 1 with sub_status 4.
        assertEquals("1/4", state("4001"));
        Run.until(() -> shows(order.getWindow().getDecorView(), "您取消看车预约 交易结束"));

        // A new purchases screen is opened so both tabs load again from the backend.
        MyBuyCarActivity again = openMyPurchases();
        RecyclerView failed = tab(again, 4);
        // The cancelled order now appears under 交易失败, tab index 4.
        Run.until(() -> row(failed, "KGB4001") != null);
        RecyclerView bookingNow = tab(again, 1);
        Run.until(() -> bookingNow.getAdapter().getItemCount() > 0);
        assertNull(row(bookingNow, "KGB4001"));
    }

    @Test
    public void buyerAnswersExtensionAndUploadsTheEarnestVoucher() throws Exception {
        Activity main = StartApp.launch();
        // Order 4003 waits on the seller's request to put the viewing off by two days.
        BuyCarActivity viewing = openOrder(main, "4003", "卖家申请延期2天看车 等待您同意");
        viewing.findViewById(R.id.tvTongyi).performClick();
        confirm();
        Run.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The buyer's agreement moves the order to 2/16.
        assertEquals("2/16", state("4003"));

        BuyCarActivity paying = openOrder(main, "4005", "请支付定金款项至平台托管账户");
        assertTrue(shows(paying.getWindow().getDecorView(), "1000元"));
        // This tap opens the upload dialog that is read below.
        Run.click(paying.getWindow().getDecorView(), "上传定金付款凭证");
        // the gallery answers with a picture the user took
        File pic = new File(paying.getCacheDir(), "voucher.png");
        // Writes a real 40 by 30 PNG into the cache directory so the upload has a readable file.
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getAbsolutePath());
        media.setRealPath(pic.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The upload dialog is the latest dialog; settling lets its views finish before they are
        // clicked.
        Dialog upload = ShadowDialog.getLatestDialog();
        Run.settle();
        upload.findViewById(R.id.ivSelect).performClick();
        // The select button starts the picker for a result; the test answers it directly with the
        // result intent that PictureSelector.putIntentResult builds from the list of one picture.
        Intent gallery = shadowOf(paying).getNextStartedActivityForResult().intent;
        shadowOf(paying).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        upload.findViewById(R.id.tvQueDing).performClick();
        // earnest_status becomes "2" once the voucher has been stored for 4005.
        Run.until(() -> "2".equals(order("4005").get("earnest_status")));
        assertTrue(String.valueOf(order("4005").get("earnest_voucher_img_url")).startsWith("upload/"));
        Run.until(() -> shows(paying.getWindow().getDecorView(), "等待平台审核"));
    }

    @Test
    public void actionOnAClosedOrderIsRefused() throws Exception {
        Activity main = StartApp.launch();
        // a booking the seller leaves unanswered closes as its countdown ends, and the open screen shows it
        Map<String, Object> late = new java.util.LinkedHashMap<>(order("4009"));
        late.put("order_id", "4010");
        late.put("sub_status", "1");
        late.put("node_oper_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 86397000L));
        Run.backend().table("order").add(late);
        BuyCarActivity waiting = openOrder(main, "4010", "等待卖家同意看车");
        // The row changes only after the screen is open, so the closed text can only come from the
        // screen loading the order again.
        late.put("sub_status", "2");
        late.put("auto_reject_appointment", "1");
        Run.until(() -> shows(waiting.getWindow().getDecorView(), "订单超时，交易结束"));
        // Removes 4010 so later reads of the order table do not see it.
        Run.backend().table("order").remove(late);

        // Two screens on the same order: the first cancels, the second keeps its old state and
        // buttons.
        BuyCarActivity first = openOrder(main, "4009", "取消预约");
        BuyCarActivity stale = openOrder(main, "4009", "取消预约");
        Run.click(first.getWindow().getDecorView(), "取消预约");
        confirm();
        Run.until(() -> "1/4".equals(state("4009")));
        Run.click(stale.getWindow().getDecorView(), "取消预约");
        confirm();
        // The stale screen's cancel is refused with this toast and the order stays at 1/4.
        Run.until(() -> "订单已结束，无法操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1/4", state("4009"));
    }

    @Test
    public void buyerFillsPreviewsAndSendsTheContract() throws Exception {
        Activity main = StartApp.launch();
        // Grants read and write storage up front for the contract flow.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        BuyCarActivity first = openOrder(main, "4004", "等待您发起购车合同");
        Run.click(first.getWindow().getDecorView(), "发起合同");
        // Waits for the contract dialog listing the order's own car.
        Run.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大众 朗逸 2023款"));
        // the buyer adds two more of the shop's cars, ticked in SelectCarActivity
        ShadowDialog.getLatestDialog().findViewById(R.id.llHb).performClick();
        // Builds SelectCarActivity from the intent that the llHb tap started.
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        RecyclerView cars = select.findViewById(R.id.rcyList);
        Run.until(() -> cars.getAdapter().getItemCount() > 1);
        String[] added = {"大众 朗逸 2019款 1.5L 自动舒适版", "丰田 卡罗拉 2018款 1.2T 自动GL"};
        for (String title : added) {
            // Clears the last tap held for OnMyClickListener so the second tick, made right after
            // the first, is not dropped by the one-second guard.
            Run.forgetLastTap(OnMyClickListener.class);
            row(cars, title).findViewById(R.id.llCheck).performClick();
        }
        select.findViewById(R.id.tvAdd).performClick();
        confirm();
        // The confirmed add finishes the selection screen.
        Run.until(select::isFinishing);
        // the order screen reloads the contract data and shows a dialog built from it
        Run.until(() -> shows(Run.dialog().getWindow().getDecorView(), added[0])
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added[1]));

        // the order opened again shows all three cars in the contract dialog
        BuyCarActivity order = openOrder(main, "4004", "等待您发起购车合同");
        Run.click(order.getWindow().getDecorView(), "发起合同");
        // The reopened order's dialog must list both added cars, so the selection was saved.
        Run.until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added[0])
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added[1]));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // an empty VIN, then too many payment days, are refused by the dialog
        dialog.findViewById(R.id.tvQueDing).performClick();
        assertEquals("请输入完整车架号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_)).setText("LSVAU2180N2123456");
        ((EditText) dialog.findViewById(R.id.etPrice)).setText("112900");
        ((EditText) dialog.findViewById(R.id.etFkTime)).setText("9");
        dialog.findViewById(R.id.tvQueDing).performClick();
        // Nine payment days are refused; the limit in the message is seven.
        assertEquals("付款天数不得大于7天", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etFkTime)).setText("3");
        ((EditText) dialog.findViewById(R.id.etJfTime)).setText("7");
        dialog.findViewById(R.id.tvQueDing).performClick();
        // Valid input starts the preview screen asynchronously, so the test waits for the intent.
        Run.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent preview = shadowOf(order).getNextStartedActivity();
        assertEquals(WebActivity5.class.getName(), preview.getComponent().getClassName());
        // The preview URL points at the PDF generated for order 4004.
        assertTrue(preview.getStringExtra("url").endsWith("/img/contract/4004.pdf"));

        WebActivity5 web = Robolectric.buildActivity(WebActivity5.class, preview).setup().get();
        Run.until(() -> web.findViewById(R.id.tvRight).getVisibility() == View.VISIBLE);
        // ISO-8859-1 maps each byte to one character, so the stored file's first bytes can be
        // compared with the PDF signature.
        assertTrue(new String(Run.backend().files.get("contract/4004.pdf"), "ISO-8859-1").startsWith("%PDF"));
        web.findViewById(R.id.tvRight).performClick();
        confirm();
        // Sending from the preview moves the order to 3/1 with the typed price as
        // transaction_amount.
        Run.until(() -> "3/1".equals(state("4004")));
        assertEquals("112900", order("4004").get("transaction_amount"));
        // one VIN for the first car, none for the two added: each car's VINs end with ";"
        assertEquals("LSVAU2180N2123456;;;", order("4004").get("vins"));
    }

    @Test
    public void buyerRatesTheDealerOfAFinishedOrder() throws Exception {
        Activity main = StartApp.launch();
        BuyCarActivity order = openOrder(main, "4006", "交易完成");
        // llPj opens the rating screen for a finished order.
        order.findViewById(R.id.llPj).performClick();
        Intent intent = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderAppraiseActivity.class.getName(), intent.getComponent().getClassName());
        OrderAppraiseActivity rate = Robolectric.buildActivity(OrderAppraiseActivity.class, intent).setup().get();
        Run.until(() -> shows(rate.getWindow().getDecorView(), "示例车行"));
        rate.findViewById(R.id.tvRight).performClick();
        // An empty rating is refused with a toast.
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.etPj)).setText("车况很好，交车快");
        rate.findViewById(R.id.tvRight).performClick();
        confirm();
        Run.until(() -> "评价成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A rated order moves to 6/2.
        assertEquals("6/2", state("4006"));
        // The order screen hides the rating entry once the rating is saved.
        Run.until(() -> order.findViewById(R.id.llPj).getVisibility() == View.GONE);
    }

    @Test
    public void auditAndLeaseHistoriesOpenFromTheOrder() throws Exception {
        Activity main = StartApp.launch();
        BuyCarActivity order = openOrder(main, "4007", "看车凭证审核不通过：凭证不清晰");
        // The audit history lists an earlier rejection whose reason differs from the latest one
        // shown on the order.
        order.findViewById(R.id.tvLookMore).performClick();
        Intent audit = shadowOf(order).getNextStartedActivity();
        assertEquals(PlatformAuditHistoryActivity.class.getName(), audit.getComponent().getClassName());
        PlatformAuditHistoryActivity history = Robolectric.buildActivity(PlatformAuditHistoryActivity.class, audit).setup().get();
        Run.until(() -> shows(history.getWindow().getDecorView(), "看车凭证审核不通过：未见车辆"));

        // The title bar's right button opens the lease history for the same order.
        order.findViewById(R.id.tvRight).performClick();
        Intent lease = shadowOf(order).getNextStartedActivity();
        assertEquals(TenancyHistoryActivity.class.getName(), lease.getComponent().getClassName());
        TenancyHistoryActivity rents = Robolectric.buildActivity(TenancyHistoryActivity.class, lease).setup().get();
        Run.until(() -> shows(rents.getWindow().getDecorView(), "示例融资租赁"));
    }
}
